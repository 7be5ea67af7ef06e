/*
 * Lets a broadcaster enter a live title, optionally pick and crop a cover image, accept the anchor
 * agreement, and then start a live session. The title watcher, the checkbox and the cover preview
 * each call updateNextBtn so the start button reflects the current inputs. Pressing start asks for
 * camera and microphone permission. It then either posts the title straight to the live-start
 * service, or first fetches upload credentials, uploads the compressed cover and posts the title
 * with the cover URL. isRequest blocks repeat submissions until a terminal callback clears it, and
 * a start failure with one particular error code ends the previous session once and retries.
 */
package com.dalretro.lanlinghui.ui.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.live.request.CreateLiveReq;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.txlive.LiveEnd;
import com.dalretro.txlive.LiveStart;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.common.bean.StopLiveReq;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class StartLiveActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.live_edit)
    EditText liveEdit;
    @BindView(R.id.llCertificate)
    LinearLayout llCertificate;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.smoothCheckBox)
    ImageView smoothCheckBox;
    @BindView(R.id.agreement)
    TextView agreement;

    /**
     * Whether the anchor agreement is accepted; it is seeded from DataSettings in initData and
     * gates updateNextBtn.
     */
    private boolean isChecked = false;

    /**
     * Absolute path of the compressed cover; it stays null until a cover is picked, and an empty
     * value makes the start flow skip the upload.
     */
    private String mCompressPath;

    /**
     * Request built just before startLive; on success its title and cover URL are copied into the
     * LiveStart result.
     */
    private CreateLiveReq createLiveReq;

    /**
     * Set only after an end-session call succeeds and never cleared, so the end-and-retry path in
     * startLive runs at most once per activity instance.
     */
    private boolean isFirst;

    /**
     * True from the moment a start begins until a success or failure callback resets it;
     * permission results that arrive while it is set return early.
     */
    private boolean isRequest;

    /**
     * Launches with no extras, so the screen always opens with an empty title and no cover.
     */
    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, StartLiveActivity.class));
    }

    @Override
    public void initData() {

        // Restores the saved agreement choice, so a user who ticked it before does not have to
        // tick it again.
        isChecked = DataSettings.INSTANCE.getLive_publish_protocol_choose();

        toolbar.getTvLeft().setVisibility(View.VISIBLE);
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts with the add-cover placeholder shown and the preview hidden; successively swaps
        // them once a cover has been compressed.
        image.setVisibility(View.GONE);
        llCertificate.setVisibility(View.VISIBLE);
        liveEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                MyUtil.checkLimitTip(StartLiveActivity.this, editable.toString(), 50);
                updateNextBtn();

                // Shows the length against the 50 limit, e.g. 12 characters gives "12/50"; the
                // field can go past 50, and updateNextBtn then disables the button.
                tvNum.setText(editable.length() + "/50");
            }
        });

        if (isChecked) {
            smoothCheckBox.setImageResource(R.mipmap.checkbox_check);
        } else {
            smoothCheckBox.setImageResource(R.mipmap.checkbox_uncheck);
        }
        smoothCheckBox.setOnClickListener(view -> {
            // Only the checked state is written back; unchecking changes the field but leaves the
            // stored value as it was.
            isChecked = !isChecked;
            if (isChecked) {
                DataSettings.INSTANCE.setLive_publish_protocol_choose(true);
            }
            smoothCheckBox.setImageResource(isChecked ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
            updateNextBtn();
        });

        // With an empty title the button starts disabled, even if the agreement is already ticked.
        tvNum.setText("0/50");
        updateNextBtn();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick with the request code used in onViewClicked is handled; a
        // cancel leaves the current cover unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // The gallery was opened with one selection and cropping, so the first item is the
            // pick and its cut path holds the cropped image; Luban then compresses it, and
            // ignoreBy(100) sets the size threshold in kilobytes below which Luban skips
            // compression.
            LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            //压缩
            Luban.with(this)
                    .load(localMedia.getCutPath())
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // A null file is treated like a compression error and leaves any
                            // previous cover in place.
                            if (file != null) {
                                localMedia.setCompressPath(file.getAbsolutePath());
                                successively(localMedia);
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
     * Records the compressed path, replaces the placeholder with a Glide preview and re-evaluates
     * the button; a cover is optional, so the enabled state still depends only on the title and
     * the checkbox.
     */
    private void successively(LocalMedia localMedia) {
        mCompressPath = localMedia.getCompressPath();
        image.setVisibility(View.VISIBLE);
        llCertificate.setVisibility(View.GONE);
        Glide.with(this).load(mCompressPath).into(image);
        updateNextBtn();
    }


    /**
     * 更新下一步按钮状态
     */
    private void updateNextBtn() {
        // Checks run in order, and the first one that fails disables and greys the button:
        // agreement not ticked, title over 50 characters, title empty. With the box ticked and
        // "Hello" (5 characters) all three pass, and the button is enabled with the active color.
        if (!isChecked) {
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        if (liveEdit.getText().toString().length() > 50) {
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        // Whitespace counts here, so a title of only spaces enables the button; the trimmed check
        // in onViewClicked then rejects it.
        if (TextUtils.isEmpty(liveEdit.getText().toString())) {
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        stateButton.setEnabled(true);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
    }


    @Override
    public int getContentViewId() {
        return R.layout.live_activity_start_live;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; this screen calls the services directly.
        return null;
    }

    /**
     * One handler for the cover placeholder, the cover preview, the start button and the agreement
     * link.
     */
    @OnClick({R.id.llCertificate, R.id.stateButton, R.id.image, R.id.agreement})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping either the placeholder or an existing preview reopens the gallery, so a
            // cover can be replaced but not removed.
            case R.id.llCertificate:
            case R.id.image: {
                PermissionX.init(this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // The gallery opens only if storage read access is granted;
                                // otherwise a toast reports the denial.
                                if (allGranted) {
                                    PictureSelector.create(StartLiveActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                            .maxSelectNum(1)
                                            .imageEngine(new GlideEngine())
                                            .isEnableCrop(true)
                                            .isCompress(true)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                }
                            }
                        });
                break;
            }
            case R.id.stateButton: {
                // Trims before checking, which catches a spaces-only title that updateNextBtn let
                // through.
                if (TextUtils.isEmpty(liveEdit.getText().toString().trim())) {
                    showToast(R.string.please_input_live_title_5_30_words);
                    return;
                }
                PermissionX.init(this)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    // A second permission result that arrives while a start is in
                                    // flight is dropped.
                                    if (isRequest) {
                                        return;
                                    }
                                    isRequest = true;
                                    // The button is disabled and loading shown before any network
                                    // call; every failure path below re-enables the button, clears
                                    // isRequest and hides the loading.
                                    stateButton.setEnabled(false);
                                    showLoading(getString(R.string.in_loading));
                                    // No cover picked: build a title-only request and start at
                                    // once.
                                    if (TextUtils.isEmpty(mCompressPath)) {
                                        String s = liveEdit.getText().toString();
                                        createLiveReq = new CreateLiveReq();
                                        createLiveReq.setLiveTitle(s);
                                        startLive();
                                    } else {
                                        oos();
                                    }
                                } else {
                                    ToastUtil.showToast(getString(R.string.use_it_need_open_all_permission));
                                }
                            }
                        });
                break;
            }
            case R.id.agreement: {
                ProtocolActivity.start(this, ProtocolEnum.LIVE_ANCHOR_ENTRY_AGREEMENT);
                break;
            }
        }
    }

    /**
     * Fetches upload credentials for the cover; if that call fails it falls back to the Upload
     * stored in UploadInstance, so the upload is still attempted with the last stored credentials.
     */
    private void oos() {
        RetrofitManager.getRetrofitManager().getCommonService()
                .ossSts()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Upload>() {
                    @Override
                    public void onNext(Upload upload) {
                        requestImage(upload);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Upload upload = UploadInstance.INSTANCE.getUpload();
                        requestImage(upload);
                    }
                });
    }

    /**
     * The success callback builds the request from the current title and the returned URL and
     * hands off to startLive, which hides the loading itself; the failure callback only restores
     * the button and the request flag.
     */
    private void requestImage(Upload upload) {
        OSSKt.uploadSingleFile(this, upload, new File(mCompressPath), url -> {
            String s = liveEdit.getText().toString();
            createLiveReq = new CreateLiveReq(s, url);
            startLive();
            return null;
        }, (Function1<String, Unit>) s -> {
            hideLoading();
            isRequest = false;
            stateButton.setEnabled(true);
            return null;
        });
    }

    /**
     * Posts createLiveReq. On success it fills the returned LiveStart with the request's cover and
     * title and the signed-in user's name, avatar and account id from TCLive, opens
     * AnchorLiveActivity and closes this screen.
     */
    private void startLive() {
        RetrofitManager.getRetrofitManager().getLiveService()
                .liveStart(createLiveReq)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LiveStart>() {
                    @Override
                    public void onNext(LiveStart liveStart) {
                        hideLoading();
                        isRequest = false;
                        stateButton.setEnabled(true);
                        LoginInfo loginInfo = TCLive.instance().getLoginInfo();
                        liveStart.setLiveImg(createLiveReq.getCoverUrl());
                        liveStart.setLiveTitle(createLiveReq.getLiveTitle());
                        liveStart.setNickname(loginInfo.userName);
                        liveStart.setAvatar(loginInfo.userAvatar);
                        liveStart.setAccountId(loginInfo.accountId);
                        AnchorLiveActivity.start(StartLiveActivity.this, liveStart);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t instanceof BaseThrowable){
                            BaseThrowable e= (BaseThrowable) t;
                            // On error code "400416" during the first attempt, the previous
                            // session is ended and the start retried; the same code after that
                            // retry, or any other error, resets the state and goes to the
                            // activity's onError.
                            if (TextUtils.equals(e.getErrorCode(),"400416")){
                                if (!isFirst){
                                    endLive();
                                }else {
                                    hideLoading();
                                    isRequest = false;
                                    stateButton.setEnabled(true);
                                    StartLiveActivity.this.onError(e);
                                }
                            }else {
                                hideLoading();
                                isRequest = false;
                                stateButton.setEnabled(true);
                                StartLiveActivity.this.onError(e);
                            }
                        }else {
                            hideLoading();
                            isRequest = false;
                            stateButton.setEnabled(true);
                            StartLiveActivity.this.onError(t);
                        }

                    }
                });
    }


    /**
     * Sends StopLiveReq(0); on success it sets isFirst before calling startLive again, so a second
     * "400416" failure is reported instead of looping.
     */
    private void endLive() {
        RetrofitManager.getRetrofitManager().getLiveService()
                .liveEnd(new StopLiveReq(0))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LiveEnd>() {
                    @Override
                    public void onNext(LiveEnd liveEnd) {
                        isFirst=true;
                        startLive();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // If ending the session fails, the error is reported and the button
                        // restored, and isFirst stays false.
                        super.onError(t);
                        StartLiveActivity.this.onError(t);
                        stateButton.setEnabled(true);
                        isRequest = false;
                        hideLoading();
                    }
                });
    }
}
