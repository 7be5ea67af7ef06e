/*
 * Collects a certificate name, number, level and photo, uploads the photo and submits everything,
 * then returns RESULT_OK to the activity that opened it through start. Text watchers on the two
 * input fields keep the submit button's enabled state in step with whether both are filled. A
 * picked photo goes from the gallery into onActivityResult, is compressed by Luban, and its path
 * is stored in mCompressPath for the preview and the upload. Submitting runs a chain: oos fetches
 * upload credentials, requestImage uploads the file, and request posts a CertificateRequest that
 * carries the returned URL.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.CertificationLevelBean;
import com.dalretro.lanlinghui.entry.my.request.CertificateRequest;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CertificateLevelDialog;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadCertificateActivity extends BaseActivity {

    @BindView(R.id.tvCertificateName)
    TextView tvCertificateName;
    @BindView(R.id.etCertificate)
    EditText etCertificate;
    @BindView(R.id.tvCertificateRank)
    TextView tvCertificateRank;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.textView35)
    TextView textView35;
    @BindView(R.id.tvCertificateNumber)
    TextView tvCertificateNumber;
    @BindView(R.id.etCertificateNumber)
    EditText etCertificateNumber;
    @BindView(R.id.tvCertificateGrade)
    TextView tvCertificateGrade;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.llCertificate)
    LinearLayout llCertificate;
    @BindView(R.id.image)
    ImageView image;

    /**
     * Request code used by start; the caller compares against it in its own onActivityResult to
     * learn that a certificate was submitted.
     */
    public static final int UPLOAD_CERTIFICATE_REQUEST_CODE = 101;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UploadCertificateActivity.class),
                UPLOAD_CERTIFICATE_REQUEST_CODE);
    }

    /**
     * Path of the compressed photo; empty until a photo has been picked and compressed, and
     * submission is refused while it is empty.
     */
    private String mCompressPath;
    /**
     * Set only by the level dialog's sure callback; its key is sent in the request and its value
     * is shown in tvCertificateRank.
     */
    private CertificationLevelBean mCertificateLevel;
    /**
     * Filled asynchronously by getCertificationLevel and null until that response arrives.
     */
    private List<CertificationLevelBean> levelBeanList;

    @BindView(R.id.fLayout)
    FrameLayout fLayout;



    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; every network call is made directly from this activity.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_upload_certificate;
    }

    @Override
    public void initData() {
        // Starts with the preview hidden and the placeholder layout shown; successively swaps the
        // two once a photo is ready.
        image.setVisibility(View.GONE);
        llCertificate.setVisibility(View.VISIBLE);
        etCertificate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        etCertificateNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        // Runs once up front so the button matches the fields before any typing; with both fields
        // empty it starts disabled.
        checkInput();

        getCertificationLevel();
    }

    /**
     * Enables the button only when both trimmed fields are non-empty, so a name of only spaces
     * counts as empty; level and photo are not checked here but at click time.
     */
    private void checkInput() {
        if (TextUtils.isEmpty(etCertificate.getText().toString().trim())) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
        } else if (TextUtils.isEmpty(etCertificateNumber.getText().toString().trim())) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
        } else {
            stateButton.setEnabled(true);
            stateButton.setClickable(true);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
        }
    }

    /**
     * Only onNext is overridden, so a failed fetch leaves levelBeanList null and the next tap on
     * the level row fetches again.
     */
    private void getCertificationLevel() {
        RetrofitManager.getRetrofitManager().getMyService().getCertificateLevel()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CertificationLevelBean>>() {
                    @Override
                    public void onNext(List<CertificationLevelBean> bean) {
                        levelBeanList = bean;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers after the superclass has created the
        // activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a completed gallery pick; a cancelled pick keeps whatever photo was chosen
        // before.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // Takes the first item because the picker is opened with maxSelectNum(1).
            LocalMedia media = localMedia.get(0);
            // Runs Luban on the picker's already compressed file; ignoreBy(100) leaves files under
            // 100 KB as they are, and on success Luban's output path replaces the media's compress
            // path before it is shown.
            Luban.with(this)
                    .load(media.getCompressPath())
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file != null) {
                                media.setCompressPath(file.getAbsolutePath());
                                successively(media);
                            } else {
                                showToast(R.string.compression_failed);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast(R.string.compression_failed);
                        }
                    }).launch();

        }
    }


    /**
     * Records the compressed path and shows it in the preview; since tapping the preview opens the
     * picker again, the user can replace the photo.
     */
    private void successively(LocalMedia media) {
        mCompressPath = media.getCompressPath();
        image.setVisibility(View.VISIBLE);
        llCertificate.setVisibility(View.GONE);
        Glide.with(this).load(mCompressPath).into(image);
    }

    @OnClick({R.id.tvCertificateRank, R.id.ivRight, R.id.stateButton, R.id.image, R.id.llCertificate})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
            case R.id.tvCertificateRank:
                // If the levels have not loaded yet, the tap only starts another fetch, and the
                // user must tap again once it has arrived.
                if (levelBeanList == null) {
                    getCertificationLevel();
                    return;
                }
                CertificateLevelDialog dialog = new CertificateLevelDialog(this, levelBeanList);
                BasePopupView popupView = new XPopup.Builder(this)
                        .asCustom(dialog).show();
                dialog.setOnCertificateLeveListener(new CertificateLevelDialog.OnCertificateLevelListener() {
                    @Override
                    public void sure(CertificationLevelBean bean) {
                        mCertificateLevel = bean;
                        // The "NONE" level shows its value alone; any other level has the
                        // certificate suffix string appended, so a value "X" is shown as X
                        // followed by that suffix.
                        if (TextUtils.equals(mCertificateLevel.getKey(), "NONE")) {
                            tvCertificateRank.setText(mCertificateLevel.getValue());
                        } else {
                            tvCertificateRank.setText(mCertificateLevel.getValue() + getString(R.string.certificate));
                        }
                    }

                    @Override
                    public void cancel() {
                        // Only cancel dismisses the popup here; sure just records the choice and
                        // updates the label.
                        popupView.dismiss();
                    }
                });
                break;
            case R.id.stateButton:
                // Checks the four inputs in order and stops at the first missing one with its own
                // message; the level and photo checks exist only here.
                if (TextUtils.isEmpty(etCertificate.getText().toString().trim())) {
                    showToast(getString(R.string.please_enter_the_full_name_of_the_certificate));
                    return;
                }
                if (TextUtils.isEmpty(etCertificateNumber.getText().toString().trim())) {
                    showToast(getString(R.string.please_enter_the_certificate_number));
                    return;
                }
                if (mCertificateLevel == null) {
                    showToast(getString(R.string.please_select_certificate_level));
                    return;
                }
                if (TextUtils.isEmpty(mCompressPath)) {
                    showToast(getString(R.string.please_select_certificate_photo));
                    return;
                }
                oos();
                break;
            case R.id.image:
            case R.id.llCertificate:
                // The gallery opens only after READ_EXTERNAL_STORAGE is granted, and its result
                // comes back to onActivityResult under CHOOSE_REQUEST; a denial shows a fixed
                // toast.
                PermissionX.init(this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    PictureSelector.create(UploadCertificateActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                            .maxSelectNum(1)
                                            .imageEngine(new GlideEngine())
                                            .isEnableCrop(false)
                                            .isCompress(true)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                }
                            }
                        });
                break;
        }
    }

    private void oos() {
        // Disables the button and shows loading while credentials are fetched, so a repeated tap
        // cannot start a second submission in that time.
        stateButton.setEnabled(false);
        stateButton.setClickable(false);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
        showLoading("");
        RetrofitManager.getRetrofitManager().getCommonService().ossSts()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Upload>() {
                    @Override
                    public void onNext(Upload upload) {
                        // The button is enabled again as soon as credentials arrive, before the
                        // upload itself starts.
                        hideLoading();
                        stateButton.setEnabled(true);
                        stateButton.setClickable(true);
                        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(UploadCertificateActivity.this, R.color.color_0b6));
                        requestImage(upload);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideLoading();
                        stateButton.setEnabled(true);
                        stateButton.setClickable(true);
                        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(UploadCertificateActivity.this, R.color.color_0b6));
                        // On failure the chain does not stop: the upload goes ahead with the
                        // Upload held by UploadInstance.
                        requestImage(UploadInstance.INSTANCE.getUpload());
                    }
                });
    }

    private void requestImage(Upload upload) {
        // Uploads the file at mCompressPath using the given credentials; the callback's string is
        // passed to request as the photo URL, and the lambda returns null because the callback
        // type requires a return value.
        OSSKt.uploadSingleFile(this, upload, new File(mCompressPath), (s) -> {
            request(s);
            return null;
        });
    }

    private void request(String url) {
        // Reads and trims both fields again at submit time; the arguments are name, photo URL,
        // level key and number, in that order.
        CertificateRequest mCertificateRequest = new CertificateRequest(etCertificate.getText().toString().trim(),
                url, mCertificateLevel.getKey(), etCertificateNumber.getText().toString().trim());
        RetrofitManager.getRetrofitManager().getMyService().certificate(mCertificateRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object bean) {
                        // RESULT_OK followed by finish is what the caller of start receives;
                        // failure keeps the screen open.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // After the subscriber's own error handling, the throwable is also passed
                        // to the activity's onError.
                        UploadCertificateActivity.this.onError(throwable);
                    }
                });
    }
}
