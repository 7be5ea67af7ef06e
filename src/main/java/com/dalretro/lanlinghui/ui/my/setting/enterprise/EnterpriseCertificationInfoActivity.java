/*
 * Collects an enterprise's certification details, two sets of supporting images and a verification
 * code sent to the entered phone number, then submits them. initData wires two image grids, and it
 * attaches text watchers and a checkbox listener that rerun checkInput, which decides whether the
 * submit button is enabled. Gallery picks come back through onActivityResult, are compressed, and
 * are inserted by successively into whichever grid isLicense names. On submit, ossUpload obtains
 * an Upload from ossSts, uploads both image lists, stores comma-joined URL strings in the request
 * and passes it to requestCertification. Tapping the letter keyword in a tip fetches a PDF
 * address, downloads it through Aria after a write-permission check, and onTaskComplete opens the
 * saved file.
 */
package com.dalretro.lanlinghui.ui.my.setting.enterprise;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Browser;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.draggable.library.extension.ImageViewerHelper;
import com.elvishew.xlog.XLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.ChoseImageAdapter;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.ChoseImage;
import com.dalretro.lanlinghui.entry.PlaceNumber;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.my.request.CertificationEnterpriseRequest;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.ext.UploadResult;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.utils.CountDownTimerUtils2;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.PlaceNumberDialog;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;
import com.ui.span.QMUISpanTouchFixTextView;
import com.ui.span.QMUITouchableSpan;
import com.ui.state.StateButton;
import com.ui.utils.PermissionsUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements MyDownloadTaskListener so Aria reports download outcomes here, and
 * EasyPermissions.PermissionCallbacks so the result of the write-permission request can trigger
 * the pending download.
 */
public class EnterpriseCertificationInfoActivity extends BaseActivity  implements MyDownloadTaskListener , EasyPermissions.PermissionCallbacks {

    /**
     * Request code used by start(). The caller receives RESULT_OK in two cases: after a successful
     * submission, or when the server answers with the error code that requestCertification treats
     * as already certified.
     */
    public static final int ENTERPRISE_CERTIFICATION_INFO_REQUEST_CODE = 102;
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.etCorporateNickname)
    EditText etCorporateNickname;
    @BindView(R.id.tvCheckRepetition)
    TextView tvCheckRepetition;
    @BindView(R.id.tvNicknameSpecification)
    TextView tvNicknameSpecification;
    @BindView(R.id.etNameOperator)
    EditText etNameOperator;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tvPlaceAttribution)
    TextView tvPlaceAttribution;
    @BindView(R.id.tvSendVerification)
    TextView tvSendVerification;
    @BindView(R.id.etContactEmail)
    EditText etContactEmail;
    @BindView(R.id.etFullEnterprise)
    EditText etFullEnterprise;
    @BindView(R.id.etCreditCode)
    EditText etCreditCode;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.etOrganizationType)
    EditText etOrganizationType;
    @BindView(R.id.tvBusinessLicenseTip)
    QMUISpanTouchFixTextView tvBusinessLicenseTip;
    @BindView(R.id.tvBusinessLicenseNum)
    TextView tvBusinessLicenseNum;
    @BindView(R.id.recyclerViewLicense)
    RecyclerView recyclerViewLicense;
    @BindView(R.id.tvConfirmationLetterTip)
    QMUISpanTouchFixTextView tvConfirmationLetterTip;
    @BindView(R.id.tvConfirmationLetterNum)
    TextView tvConfirmationLetterNum;
    @BindView(R.id.recyclerViewLetter)
    RecyclerView recyclerViewLetter;
    @BindView(R.id.smoothCheckBox)
    SmoothCheckBox smoothCheckBox;
    @BindView(R.id.tvUserAgreement)
    TextView tvUserAgreement;
    @BindView(R.id.stateButton)
    StateButton stateButton;

    /**
     * Each grid holds its chosen images first. These are the items the code tests as item type 0.
     * At most one add slot, made with ChoseImage("",-1), follows them. The slot is dropped once
     * maxNum images are present and is appended again when a delete leaves no slot.
     */
    private final ChoseImageAdapter mLicenseAdapter = new ChoseImageAdapter();
    private final ChoseImageAdapter mLetterAdapter = new ChoseImageAdapter();

    /**
     * Set by whichever grid was tapped last. successively reads it when compressed images arrive,
     * so it decides which grid receives the gallery result.
     */
    private boolean isLicense = false;

    /**
     * Image limit per grid. An adapter's size reaches maxNum + 1 only briefly, inside
     * successively, which then removes the add slot, so at rest it holds at most maxNum items.
     */
    private final int maxNum = 5;

    /**
     * Dialing region whose area code is sent with the request. It stays at 86 unless the user
     * picks another region in PlaceNumberDialog.
     */
    private PlaceNumber placeNumber = new PlaceNumber(86, MyApp.getInstance().getString(R.string.chinese_mainland));

    /**
     * Opens this screen for a result, so the caller can react to RESULT_OK after a submission or
     * an already-certified answer.
     */
    public static void start(Activity context){
        context.startActivityForResult(new Intent(context, EnterpriseCertificationInfoActivity.class),ENTERPRISE_CERTIFICATION_INFO_REQUEST_CODE);
    }

    @Override
    public void initData() {
        // Span touch handling is enabled before the spanned text is set. The licence tip gets only
        // example-image spans. The letter tip also gets a span that downloads the letter.
        tvBusinessLicenseTip.setMovementMethodDefault();
        tvBusinessLicenseTip.setText(generateSp(getString(R.string.business_license),getString(R.string.see_examples)));
        tvConfirmationLetterTip.setMovementMethodDefault();
        tvConfirmationLetterTip.setText(generateSp(getString(R.string.confirmation_letter),getString(R.string.official_letter),getString(R.string.see_examples)));
        //初始化营业执照RecyclerView
        recyclerViewLicense.setAdapter(mLicenseAdapter);
        // Both grids use four columns. With at most five images plus a slot, a grid fits in two
        // rows.
        recyclerViewLicense.setLayoutManager(new GridLayoutManager(this,4));
        // Registering both child ids lets one listener handle the two actions: tapping the image
        // of the add slot, and tapping an item's delete icon.
        mLicenseAdapter.addChildClickViewIds(R.id.ivDelete,R.id.image);
        mLicenseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Set before the permission request and the gallery open, so the later
                // onActivityResult/successively path inserts into this grid.
                isLicense = true;
                if(view.getId() == R.id.image){
                    //add
                 if( mLicenseAdapter.getItem(position).getItemType()!= 0){
                     PermissionX.init(EnterpriseCertificationInfoActivity.this)
                             .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                             .request(new RequestCallback() {
                                 @Override
                                 public void onResult(boolean allGranted, @NotNull List<String> grantedList, @NotNull List<String> deniedList) {
                                     if (allGranted) {
                                         PictureSelector.create(EnterpriseCertificationInfoActivity.this)
                                                 .openGallery(PictureMimeType.ofImage())
                                                 .maxSelectNum(maxLicenseSelectNum())
                                                 .imageEngine(new GlideEngine())
                                                 .isEnableCrop(true)
                                                 .isCompress(true)
                                                 .forResult(PictureConfig.CHOOSE_REQUEST);
                                     }else {
                                         // The gallery is not opened when read-storage access is
                                         // refused. A denial toast is shown instead.
                                         ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                     }
                                 }
                             });
                    }
            }else if(view.getId() ==  R.id.ivDelete){
                    //delete
                mLicenseAdapter.removeAt(position);

                // After a removal, a chosen image in the last position means there is no add slot,
                // because the slot was dropped at maxNum, so one is appended. For example, 5
                // images, delete one: 4 images remain, the last has type 0, and the slot returns.
                // If the slot is already last, nothing is added.
                if(mLicenseAdapter.getItem(mLicenseAdapter.getData().size() -1).getItemType() == 0){
                    mLicenseAdapter.addData(new ChoseImage("",-1));
                }
                }
          }
        });
        //初始化确认函RecyclerView
        recyclerViewLetter.setAdapter(mLetterAdapter);
        recyclerViewLetter.setLayoutManager(new GridLayoutManager(this,4));
        mLetterAdapter.addChildClickViewIds(R.id.ivDelete,R.id.image);
        mLetterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Same handling as the licence grid, but it marks the letter grid as the target
                // and sizes the gallery by maxLetterSelectNum.
                isLicense = false;
                if(view.getId() == R.id.image){
                    //add
                    if( mLetterAdapter.getItem(position).getItemType()!= 0){
                        PermissionX.init(EnterpriseCertificationInfoActivity.this)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, @NotNull List<String> grantedList, @NotNull List<String> deniedList) {
                                        if (allGranted) {
                                            PictureSelector.create(EnterpriseCertificationInfoActivity.this)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .maxSelectNum(maxLetterSelectNum())
                                                    .imageEngine(new GlideEngine())
                                                    .isEnableCrop(true)
                                                    .isCompress(true)
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        }else {
                                            ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                        }
                                    }
                                });
                    }
                }else if(view.getId() ==  R.id.ivDelete){
                    //delete
                    mLetterAdapter.removeAt(position);

                    if(mLetterAdapter.getItem(mLetterAdapter.getData().size() -1).getItemType() == 0){
                        mLetterAdapter.addData(new ChoseImage("",-1));
                    }
                }
            }
        });
        // Each grid starts with only its add slot. checkInput therefore finds zero chosen images
        // and keeps the button disabled until both grids have one.
        mLicenseAdapter.addData(new ChoseImage("",-1));
        mLetterAdapter.addData(new ChoseImage("",-1));

        // Each field watcher reruns checkInput after every edit, so clearing any field disables
        // submission immediately.
        etCorporateNickname.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        etNameOperator.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        etContactEmail.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        etFullEnterprise.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        etCreditCode.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        etOrganizationType.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        // Ticking or unticking the agreement box also reruns the enable check, since an unchecked
        // box alone keeps the button disabled.
        smoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
                checkInput();
            }
        });
    }

    /**
     * Assumes the add slot is present, which it is whenever the gallery can be opened. For
     * example, 2 images plus the slot gives size 3, and 5 + 1 - 3 = 3.
     */
    private int maxLicenseSelectNum() {
        return maxNum + 1- mLicenseAdapter.getData().size();
    }
    /**
     * Same arithmetic for the letter grid. With 4 images plus the slot it allows exactly 1 more.
     */
    private int maxLetterSelectNum() {
        return maxNum + 1 - mLetterAdapter.getData().size();
    }

    /**
     * Enables the submit button only if all of these hold: the seven text fields checked first are
     * non-empty, each grid holds at least one chosen image, the verification code is non-empty,
     * and the checkbox is ticked. The first failing check disables the button and returns. Callers
     * are the field watchers, the checkbox listener and successively.
     */
    private void checkInput(){
        if(TextUtils.isEmpty(etCorporateNickname.getText().toString())){
            stateButton.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(etNameOperator.getText().toString())){
            stateButton.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(etPhoneNumber.getText().toString())){
            stateButton.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(etContactEmail.getText().toString())){
            stateButton.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(etFullEnterprise.getText().toString())){
            stateButton.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(etOrganizationType.getText().toString())){
            stateButton.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(etCreditCode.getText().toString())){
            stateButton.setEnabled(false);
            return;
        }
        //营业执照
        List<File> licenseList = new ArrayList<>();
        List<ChoseImage> licenseAdapterData = mLicenseAdapter.getData();
        for (int i = 0; i < licenseAdapterData.size(); i++) {
            ChoseImage item = licenseAdapterData.get(i);
            if (item.getItemType() == 0) {
                licenseList.add(new File(item.path));
            }
        }
        if(licenseList.size() == 0){
            stateButton.setEnabled(false);
            return;
        }
        //确认函
        List<File> letterList = new ArrayList<>();
        // Same count for the letter grid. The add slot is skipped because its type is not 0.
        List<ChoseImage> letterAdapterData = mLetterAdapter.getData();
        for (int i = 0; i < letterAdapterData.size(); i++) {
            ChoseImage item = letterAdapterData.get(i);
            if (item.getItemType() == 0) {
                letterList.add(new File(item.path));
            }
        }
        if(letterList.size() == 0){
            stateButton.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(etVerificationCode.getText().toString())){
            stateButton.setEnabled(false);
            return;
        }
        if(!smoothCheckBox.isChecked()){
            stateButton.setEnabled(false);
            return;
        }
        stateButton.setEnabled(true);
    }


    /**
     * Views are bound right after super.onCreate. Registering with Aria lets download callbacks
     * reach this activity. onDestroy undoes this with unRegister.
     */
    @Override protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //注册下载监听器
        Aria.download(this).register();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        //取消注册下载监听器
        Aria.download(this).unRegister();
    }


    /**
     * Cancelled results and other request codes are ignored. Each selected item is compressed from
     * its crop output, since cropping is enabled when the gallery opens. Luban's ignoreBy(100)
     * leaves files under 100 KB uncompressed. Each compression reports separately, and every
     * success calls successively, so images are inserted as they finish.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if(requestCode == PictureConfig.CHOOSE_REQUEST){
                List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : select) {
                    Luban.with(this)
                            .load(localMedia.getCutPath())
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override public void onStart() {

                                }

                                // A null file counts as a failure and only shows the compression
                                // toast. The picked image is then not added to any grid.
                                @Override public void onSuccess(File file) {
                                    if(file != null){
                                        localMedia.setCompressPath(file.getAbsolutePath());
                                        successively(localMedia);
                                    }else {
                                        showToast(R.string.compression_failed);
                                    }
                                }

                                @Override public void onError(Throwable e) {
                                    showToast(R.string.compression_failed);
                                }
                            })
                            .launch();
                }
            }
        }
    }

    /**
     * Inserts at index size-1, just before the add slot, and shows the count as size-1 over
     * maxNum. For example, 4 images plus the slot is 5 items. Inserting makes 6, the label shows
     * (5/5), and because 6 == maxNum + 1 the trailing slot is removed. The method ends with
     * checkInput so the button reflects the new image.
     */
    private void successively(LocalMedia localMedia){
        if(isLicense ){
            mLicenseAdapter.addData(mLicenseAdapter.getData().size() -1,new ChoseImage(localMedia.getCompressPath()));
            tvBusinessLicenseNum.setText("（"+(mLicenseAdapter.getData().size() -1)+"/" +maxNum + ")");
            if(mLicenseAdapter.getData().size() == maxNum +1){
                mLicenseAdapter.removeAt(mLicenseAdapter.getData().size() -1);
            }
        }else {
            mLetterAdapter.addData(mLetterAdapter.getData().size() -1,new ChoseImage(localMedia.getCompressPath()));
            tvConfirmationLetterNum.setText("（"+(mLetterAdapter.getData().size() -1)+"/" +maxNum + ")");
            if(mLetterAdapter.getData().size() == maxNum +1){
                mLetterAdapter.removeAt(mLetterAdapter.getData().size() -1);
            }
        }
        checkInput();
    }


    /**
     * No presenter. This screen calls its services directly through RetrofitManager.
     */
    @Override public BasePresenter createPresenter() {
        return null;
    }

    @Override public int getContentViewId() {
        return R.layout.activity_enterprise_certification_info;
    }

    /**
     * Handles the tappable texts and the submit button through one switch on the view id.
     */
    @ClickLimit
    @OnClick({R.id.tvNicknameSpecification, R.id.tvCheckRepetition, R.id.tvPlaceAttribution, R.id.tvSendVerification, R.id.stateButton, R.id.tvUserAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNicknameSpecification:
                //昵称规范
                ProtocolActivity.start(this, ProtocolEnum.PLATFORM_NICKNAME_SPECIFICATION);
                break;
            case R.id.tvCheckRepetition:
                //检查重复
                String nickname = etCorporateNickname.getText().toString();
                if(TextUtils.isEmpty(nickname)){
                    ToastUtil.showToast(getString(R.string.please_enter_the_corporate_nickname));
                    return;
                }
                RetrofitManager.getRetrofitManager().getMyService().enterpriseCheckNickname(nickname).compose(RxSchedulers.handleResult(this)).subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean aBoolean) throws Exception {
                        //true重复
                        if(aBoolean){
                            ToastUtil.showToast(getString(R.string.duplicate_nickname ));
                        }else {
                            ToastUtil.showToast(getString(R.string.no_duplicate_nicknames ));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        EnterpriseCertificationInfoActivity.this.onError(throwable);
                    }
                });
                break;
            case R.id.tvPlaceAttribution:
                //选择归属地
                PlaceNumberDialog placeNumberDialog = new PlaceNumberDialog(this);
                new XPopup.Builder(this)
                        .asCustom(placeNumberDialog)
                        .show();
                placeNumberDialog.setPlaceNumberListener(new PlaceNumberDialog.PlaceNumberListener() {
                    @Override @ClickLimit public void onItemClick(PlaceNumber placeNumber) {
                        EnterpriseCertificationInfoActivity.this.placeNumber = placeNumber;
                        tvPlaceAttribution.setText("+"+placeNumber.getAreaCode() + " ("+placeNumber.getRegionName()+")");
                    }
                });
                break;
            case R.id.tvSendVerification:
                //发送验证码
                String phoneNumber  = etPhoneNumber .getText().toString();
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUtil.showToast(getString(R.string.please_input_mobile_phone_number));
                    return;
                }
                RetrofitManager.getRetrofitManager().getMyService().enterpriseSendValidateCode(phoneNumber).compose(RxSchedulers.handleResult(this)).subscribe(new Consumer<Object>() {
                    @Override public void accept(Object o) throws Exception {
                        ToastUtil.showToast(getString(R.string.verification_code_requested));
                        // A new CountDownTimerUtils2 is built for each accepted request and given
                        // the button view, 60000 and 1000.
                        CountDownTimerUtils2 countDownTimerUtils2 = new CountDownTimerUtils2(tvSendVerification, 60000, 1000);
                        countDownTimerUtils2.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        EnterpriseCertificationInfoActivity.this.onError(throwable);
                    }
                });
                break;
            case R.id.stateButton:
                //立即认证
                String etCorporateNicknameText  = etCorporateNickname.getText().toString();
                if(TextUtils.isEmpty(etCorporateNicknameText)){
                    ToastUtil.showToast(getString(R.string.please_enter_the_corporate_nickname));
                    return;
                }
                String etNameOperatorText  = etNameOperator.getText().toString();
                if(TextUtils.isEmpty(etNameOperatorText)){
                    ToastUtil.showToast(getString(R.string.please_enter_the_real_name_of_the_operator));
                    return;
                }
                String etPhoneNumberText  = etPhoneNumber.getText().toString();
                if(TextUtils.isEmpty(etPhoneNumberText)){
                    ToastUtil.showToast(getString(R.string.please_input_mobile_phone_number));
                    return;
                }
                String etContactEmailText  = etContactEmail.getText().toString();
                if(TextUtils.isEmpty(etContactEmailText)){
                    ToastUtil.showToast(getString(R.string.please_enter_your_email_address));
                    return;
                }
                String etFullEnterpriseText  = etFullEnterprise.getText().toString();
                if(TextUtils.isEmpty(etFullEnterpriseText)){
                    ToastUtil.showToast(getString(R.string.please_enter_the_full_name_of_the_enterprise));
                    return;
                }
                String etOrganizationTypeText  = etOrganizationType.getText().toString();
                if(TextUtils.isEmpty(etOrganizationTypeText)){
                    ToastUtil.showToast(getString(R.string.please_input_organization_type));
                    return;
                }
                String etCreditCodeText  = etCreditCode.getText().toString();
                if(TextUtils.isEmpty(etCreditCodeText)){
                    ToastUtil.showToast(getString(R.string.please_input_unified_social_credit_code));
                    return;
                }
                //营业执照
                List<File> licenseList = new ArrayList<>();
                List<ChoseImage> licenseAdapterData = mLicenseAdapter.getData();
                for (int i = 0; i < licenseAdapterData.size(); i++) {
                    ChoseImage item = licenseAdapterData.get(i);
                    if (item.getItemType() == 0) {
                        licenseList.add(new File(item.path));
                    }
                }

                if(licenseList.size() == 0){
                    ToastUtil.showToast(getString(R.string.please_upload_the_certificate_or_business_license_of_the_institution));
                    return;
                }
                //确认函
                List<File> letterList = new ArrayList<>();
                List<ChoseImage> letterAdapterData = mLetterAdapter.getData();
                for (int i = 0; i < letterAdapterData.size(); i++) {
                    ChoseImage item = letterAdapterData.get(i);
                    if (item.getItemType() == 0) {
                        letterList.add(new File(item.path));
                    }
                }
                if(letterList.size() == 0){
                    ToastUtil.showToast(getString(R.string.please_upload_the_confirmation_letter_of_operation_authorization));
                    return;
                }
                String etVerificationCodeText  = etVerificationCode.getText().toString();
                if(TextUtils.isEmpty(etVerificationCodeText)){
                    ToastUtil.showToast(getString(R.string.please_enter_the_verification_code));
                    return;
                }

                // The area code becomes a string, e.g. 86 becomes "86". The File lists travel
                // inside the request until ossUpload replaces them with URLs.
                CertificationEnterpriseRequest certificationEnterpriseRequest =  new CertificationEnterpriseRequest(etCorporateNicknameText,etNameOperatorText,etPhoneNumberText,placeNumber.getAreaCode()+"",etContactEmailText,etFullEnterpriseText,etOrganizationTypeText,etCreditCodeText,etVerificationCodeText,licenseList,letterList);
                ossUpload(certificationEnterpriseRequest,0);

                break;
            case R.id.tvUserAgreement:
                //用户协议
                ProtocolActivity.start(this, ProtocolEnum.USER_AGREEMENT);
                break;
        }
    }

    /**
     * ossSts supplies an Upload. Inside map, both uploads run in the stream, the joined URLs are
     * stored in the request, the file lists are cleared and can is set to true, and then
     * requestCertification runs. retry counts failed attempts: a failure re-enters with 1, 2, then
     * 3, and a failure at 3 stops, so there are at most four attempts. Each failure shows the
     * retry toast, and all attempts reuse the same request object.
     */
    private void ossUpload(CertificationEnterpriseRequest certificationEnterpriseRequest,int retry){
        RetrofitManager.getRetrofitManager().getCommonService().ossSts().map(new Function<BaseResp<Upload>,CertificationEnterpriseRequest >() {
            @Override public CertificationEnterpriseRequest apply(BaseResp<Upload> uploadResp) throws Exception {
                Upload upload = uploadResp.resultData;
                if(upload == null){
                    // When the response carries no Upload, the one held by UploadInstance is used
                    // instead.
                    upload = UploadInstance.INSTANCE.getUpload();
                }
                List<UploadResult> uploadResults = OSSKt.uploadMultipleFile(EnterpriseCertificationInfoActivity.this,upload,certificationEnterpriseRequest.getLicenseList());
                String urlStr = splicingPicture(uploadResults);
                certificationEnterpriseRequest.setBusinessLicensePictures(urlStr);
                certificationEnterpriseRequest.getLicenseList().clear();

                List<UploadResult> uploadLetterResults = OSSKt.uploadMultipleFile(EnterpriseCertificationInfoActivity.this,upload,certificationEnterpriseRequest.getLetterList());
                String urlLetterStr = splicingPicture(uploadLetterResults);
                certificationEnterpriseRequest.setOperatingLicensePictures(urlLetterStr);
                certificationEnterpriseRequest.getLetterList().clear();
                certificationEnterpriseRequest.setCan(true);
                return certificationEnterpriseRequest;
            }
        }).compose(RxSchedulers.executeFlow(this)).subscribe(new Consumer<CertificationEnterpriseRequest>() {
            @Override public void accept(CertificationEnterpriseRequest cc) throws Exception {
                requestCertification(cc);
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToast("提交失败，正在重试");

                if(retry<3) {
                    ossUpload(certificationEnterpriseRequest,retry + 1);
                }
            }
        });
    }

    /**
     * On success it shows a toast, sets RESULT_OK and finishes. A BaseThrowable with code "100141"
     * is handled as an already-certified enterprise: it shows a toast, records "PASS" in
     * CurrentInfoSetting, and also finishes with RESULT_OK. Every other error goes to onError.
     */
    private void requestCertification(CertificationEnterpriseRequest cc){
        RetrofitManager.getRetrofitManager().getMyService().certificationEnterprise(cc).compose(RxSchedulers.handleResult(this)).subscribe(new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                ToastUtil.showToast(getString(R.string.submitted_successfully));
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {

                if(throwable instanceof BaseThrowable){
                    String code = ((BaseThrowable)throwable).getErrorCode();
                    //已完成企业认证
                    if(TextUtils.equals(code,"100141")) {
                        ToastUtil.showToast(getString(R.string.enterprise_certification_completed ));
                        CurrentInfoSetting.INSTANCE.saveEnterpriseCertificationStatus("PASS");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else {
                        onError(throwable);
                    }
                }else {
                    onError(throwable);
                }
            }
        });
    }

    /**
     * Prefixes each non-empty OssUrl with a comma and then drops the first character. For example,
     * URLs "a", "" and "b" build ",a,b" and return "a,b". A null list, an empty list, or a list
     * with only empty URLs returns "".
     */
    private  String splicingPicture( List<UploadResult> uploadResults){
        if(uploadResults != null) {
            if (uploadResults.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < uploadResults.size(); i++) {
                    UploadResult uploadResult = uploadResults.get(i);
                    if (!TextUtils.isEmpty(uploadResult.getOssUrl())) {
                        sb.append(",");
                        sb.append(uploadResult.getOssUrl());
                    }
                }
                if (sb.toString().startsWith(",")) {
                    return sb.substring(1, sb.toString().length());
                } else {
                    return "";
                }
            }
        }
        return "";
    }


    /**
     * Marks each non-overlapping occurrence of key as touchable. The search resumes at the end of
     * each match, so summary "abxab" with key "ab" gets spans [0,2) and [3,5). A tap shows a fixed
     * example image. If there is no match, the text stays plain.
     */
    private SpannableString generateSp(String summary, String key) {
        SpannableString sp = new SpannableString(summary);
        int start = 0;
        int indexOfKey = summary.indexOf(key, start);
        while (indexOfKey > -1) {
            final int startIndex = indexOfKey;
            final int endIndex = startIndex + key.length();
            sp.setSpan(new QMUITouchableSpan(this) {
                @Override public void onSpanClick(View widget) {
                    //图片大图查看
                    ImageViewerHelper.INSTANCE.showSingleImage(EnterpriseCertificationInfoActivity.this, "https://i1.hoopchina.com.cn/hupuapp/kanqiu/202011/9ea31f9d90bf4018a809944578039acb.jpg");
                }
            }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start = endIndex;
            indexOfKey = summary.indexOf(key, start);
        }
        return sp;
    }

    /**
     * key spans start the letter download, and key2 spans show the example image. The key2 search
     * begins at start, which is the end of the last key match (or 0 if there was none), so a key2
     * occurrence earlier in the text gets no span.
     */
    private SpannableString generateSp(String summary, String key,String key2) {
        SpannableString sp = new SpannableString(summary);
        int start = 0;
        int indexOfKey = summary.indexOf(key, start);
        while (indexOfKey > -1) {
            final int startIndex = indexOfKey;
            final int endIndex = startIndex + key.length();
            sp.setSpan(new QMUITouchableSpan(this) {
                @Override public void onSpanClick(View widget) {
                    //下载确认函
                    RetrofitManager.getRetrofitManager().getMyService().systemConfirmation().compose(RxSchedulers.handleResult(EnterpriseCertificationInfoActivity.this)).subscribe(new LlhFlowableSubscriber<String>() {
                        @Override public void onNext(String s) {
                            mDownloadUrl = s;
                            fileName = key+".pdf";
                            if(EasyPermissions.hasPermissions(
                                    EnterpriseCertificationInfoActivity.this,
                                    PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE()))
                                download();
                             else {
                                // Do not have permissions, request them now
                                PermissionsUtils.INSTANCE.requestWritePermissions(EnterpriseCertificationInfoActivity.this);
                            }
                        }

                        @Override public void onError(Throwable t) {
                            super.onError(t);
                            EnterpriseCertificationInfoActivity.this.onError(t);
                        }
                    });
                }
            }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start = endIndex;
            indexOfKey = summary.indexOf(key, start);
        }
        indexOfKey = summary.indexOf(key2, start);
        while (indexOfKey > -1) {
            final int startIndex = indexOfKey;
            final int endIndex = startIndex + key2.length();
            sp.setSpan(new QMUITouchableSpan(this) {
                @Override public void onSpanClick(View widget) {
                    //图片大图查看
                    ImageViewerHelper.INSTANCE.showSingleImage(EnterpriseCertificationInfoActivity.this, "https://i1.hoopchina.com.cn/hupuapp/kanqiu/202011/9ea31f9d90bf4018a809944578039acb.jpg");
                }
            }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start = endIndex;
            indexOfKey = summary.indexOf(key2, start);
        }
        return sp;
    }

    /**
     * mDownloadUrl is also the key that the Aria callbacks compare against task.getKey to
     * recognise this screen's download.
     */
    private String mDownloadUrl;
    private String mDownloadPath;

    /**
     * On API 30 (R) and above it saves under PublishBitmapUtils.getFileRoot plus "/Download".
     * Below that it uses the external storage root plus "/Download". It creates the folder when
     * missing and deletes any existing file of the same name, so each download writes a fresh
     * copy, and only then creates the Aria task.
     */
    private void download() {
        //先判断文件是否存在
        String dirPath;
        //判断是否是Android 11 以上版本
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dirPath = PublishBitmapUtils.getFileRoot(this)+"/Download";
        }else {
            dirPath = Environment.getExternalStorageDirectory().getPath()+"/Download";

        }
        File file = new File(dirPath);

        if(!file.exists())
            file.mkdirs();

        mDownloadPath = dirPath+"/"+fileName;
        File targetFile = new File(mDownloadPath);
        if(targetFile.isFile() && targetFile.exists()){
            XLog.e(targetFile.delete());
        }

        Aria.download(this)
                .load(mDownloadUrl)     //读取下载地址
                .setFilePath(mDownloadPath) //设置文件保存的完整路径
                .create();   //启动下载
        // The toast appears as soon as the task is created, not when it finishes. Completion is
        // reported later in onTaskComplete.
        ToastUtil.showToast(getString(R.string.download3)+getString(R.string.official_letter));
    }

    /**
     * Logs progress only for the task whose key matches this screen's download address.
     */
    protected void running(DownloadTask task) {
        if (task.getKey().equals(mDownloadUrl)) {
            XLog.d("isRunning");
        }
    }

    protected void taskComplete(DownloadTask task) {
        if (task.getKey().equals(mDownloadUrl)) {
            XLog.e("");
        }
    }

    /**
     * Shows the failure toast for any failing task, without comparing its key to mDownloadUrl.
     */
    @Override public void onTaskFail(DownloadTask task, Exception e) {
        ToastUtil.showToast(getString(R.string.video_download_failed));
    }

    /**
     * Only the task keyed by mDownloadUrl triggers the success toast and opens the file saved at
     * mDownloadPath, the path download() built.
     */
    @Override public void onTaskComplete(DownloadTask task) {
        if (task.getKey().equals(mDownloadUrl)) {
            ToastUtil.showToast(getString(R.string.download_success));
            openPDFInNative(this,mDownloadPath);
        }
    }

    /**
     * Set in onNext to the letter keyword plus ".pdf". download() appends it to the Download
     * folder path.
     */
    private String fileName = "";

    /**
     * Parses the given string directly as a Uri and passes the caller's package name as the
     * browser application id. If no app can view it, the exception is caught and printed.
     */
    public static void openPDFInBrowser(Context context,String filePath) {
        Uri uri = Uri.parse(filePath);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a file Uri for the local path and declares it as application/pdf. NEW_TASK allows the
     * method to be called with a non-activity context. If no viewer app exists, the exception is
     * caught and printed.
     */
    public static void openPDFInNative(Context context,String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri path = Uri.fromFile(file);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(path, "application/pdf");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards permission results to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        XLog.d("权限通过");
        // Calls download() whatever the request code. It depends on onNext having already set
        // mDownloadUrl and fileName.
        download();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        XLog.d("权限拒绝");
        // On denial, only logs and shows a toast. The fetched address stays in mDownloadUrl until
        // another tap on the letter keyword.
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }


}
