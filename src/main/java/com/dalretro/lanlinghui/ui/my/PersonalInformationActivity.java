/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, city, birthday,
 * gender, career, real-name status and credit score. Every redraw goes through updateInfo, which
 * reads the cached CurrentInfo from CurrentInfoSetting. loadData fetches fresh info from the
 * server, stores it in that cache and redraws. Edits either open another activity and return
 * through onActivityResult, or are sent with infoPut and, only on success, written to the cache
 * before updateInfo runs. An avatar change chains picture selection, Luban compression, an OSS
 * credential fetch, the upload and a final infoPut, and EventBus registration in initData is
 * paired with unregistration in onDestroy.
 */
package com.dalretro.lanlinghui.ui.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.draggable.library.extension.ImageViewerHelper;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.request.InfoRequest;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.pushservice.UMPushManager;
import com.dalretro.lanlinghui.ui.login.ChoosingCareerActivity;
import com.dalretro.lanlinghui.ui.my.info.ChangeNicknameActivity;
import com.dalretro.lanlinghui.ui.my.info.ChangeSignatureActivity;
import com.dalretro.lanlinghui.ui.my.info.MyCertificateActivity;
import com.dalretro.lanlinghui.ui.my.info.RealAuthenticationActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.citypickerview.CityPickerView;
import com.dalretro.lanlinghui.widget.citypickerview.Interface.OnCityItemClickListener;
import com.dalretro.lanlinghui.widget.citypickerview.bean.CityBean;
import com.dalretro.lanlinghui.widget.citypickerview.bean.DistrictBean;
import com.dalretro.lanlinghui.widget.citypickerview.bean.ProvinceBean;
import com.dalretro.lanlinghui.widget.citywheel.CityConfig;
import com.dalretro.lanlinghui.widget.dialog.CreditDialog;
import com.dalretro.lanlinghui.widget.dialog.FilterSexDialog;
import com.dalretro.lanlinghui.widget.dialog.OCRDialog;
import com.dalretro.lanlinghui.widget.dialog.PictureDialog;
import com.dalretro.lanlinghui.widget.dialog.QrDialog;
import com.dalretro.lanlinghui.widget.tips.AddressSelectedTip;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.AccountTitleIconsBean;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.MyInfo;
import com.ui.utils.MyUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Fields annotated with BindView stay null until ButterKnife.bind runs in onCreate, so nothing may
 * touch them before that call.
 */
public class PersonalInformationActivity extends BaseActivity{
    @BindView(R.id.titleToolBar)
    TitleToolBar setTitle;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.headLayout)
    LinearLayout headLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.nameLayout)
    FlexboxLayout nameLayout;//名字标签布局
    @BindView(R.id.nikeLayout)
    LinearLayout nikeLayout;
    @BindView(R.id.tvBrief)
    TextView tvBrief;
    @BindView(R.id.autographLayout)
    RelativeLayout autographLayout;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.cityLayout)
    LinearLayout cityLayout;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.birthdayLayout)
    LinearLayout llBirthday;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.sexLayout)
    LinearLayout llSex;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.occupationLayout)
    LinearLayout occupationLayout;
    @BindView(R.id.ivReal)
    ImageView ivReal;
    @BindView(R.id.tvReal)
    TextView tvReal;
    @BindView(R.id.readLayout)
    LinearLayout readLayout;
    @BindView(R.id.tvCredit)
    TextView tvCredit;
    @BindView(R.id.rReal)
    RoundedImageView rReal;
    @BindView(R.id.creditLayout)
    LinearLayout creditLayout;
    @BindView(R.id.qrLayout)
    LinearLayout qrLayout;

    /**
     * Selection limit handed to the gallery through maxSelectNum; one image, matching
     * onActivityResult, which only ever reads the first returned item.
     */
    private final int maxNum = 1;
    private AddressSelectedTip addressSelectedTip;
    /**
     * Read from the IsSetCityComeIn extra in initData; when true, the city picker opens by itself
     * and a successful city save finishes the screen and posts SETUP_CITY_SUCCESS.
     */
    private boolean isSetCityComeIn;    //判断是否完善信息进入
    /**
     * Popup wrapping the sex dialog; created together with that dialog on first use and reused
     * afterwards, and dismissed from the dialog's own callbacks.
     */
    private BasePopupView popupView;
    private FilterSexDialog dialog;//选择性别弹窗
    /**
     * Built once in initTimePicker during initData, and shown from the birthday row only if it
     * exists.
     */
    private TimePickerView pvTime;//时间选择器
    /**
     * Needs init(this), done in initData, before showSelectCity can show anything.
     */
    private final CityPickerView mCityPickerView = new CityPickerView();
    private final String expectedAgent = "";
    private String startDate;
    @BindView(R.id.rMajor)
    RoundedImageView rMajor;
    @BindView(R.id.certificateLayout)
    LinearLayout certificateLayout;//证书

    /**
     * The context only builds the Intent; the activity is launched through the fragment rather
     * than through that context.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        fragment.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 首次登陆选择城市界面
     *
     * @param context
     */
    public static void startAndSetupCity(Context context) {
        // Same target as start, plus the boolean extra that initData reads to switch on the
        // first-login city set-up flow.
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        intent.putExtra("IsSetCityComeIn", true);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; every network call here goes straight through RetrofitManager.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_personal_information;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        isSetCityComeIn = getIntent().getBooleanExtra("IsSetCityComeIn", false);
        // The picker is built before any click can reach the birthday row; updateInfo draws cached
        // data at once while loadData refreshes it from the server.
        initTimePicker();
        updateInfo();
        loadData();
        // Must come before showSelectCity, which the delayed task below may call.
        mCityPickerView.init(this);
        if (isSetCityComeIn) {
            // Opens the city picker 1000 ms later on the looper current here, only when the screen
            // was started for city set-up.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSelectCity();
                }
            }, 1000);
        }
    }

    private void loadData() {
        // On success the whole cache is rebuilt from the returned MyInfo (with null as the first
        // argument) and the screen redrawn; failures pass through the subscriber's handling and
        // then the activity's onError.
        RetrofitManager.getRetrofitManager().getMyService()
                .info()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MyInfo>() {
                    @Override
                    public void onNext(MyInfo myInfo) {
                        CurrentInfoSetting.INSTANCE.saveCurrentInfoFromBean(null, myInfo);
                        updateInfo();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        PersonalInformationActivity.this.onError(t);
                    }
                });
    }

    private void updateInfo() {
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        // With nothing cached no view is touched, so the screen keeps its layout defaults until
        // loadData stores info.
        if (currentInfo == null) return;

        tvId.setText(String.valueOf(currentInfo.getUid()));
        Glide.with(this).load(currentInfo.getAvatar()).into(head);
        //昵称
        tvName.setText(currentInfo.getNickname());
        //签名
        tvBrief.setText(currentInfo.getSignature());
        //城市
        if (currentInfo.getProvince() != null && currentInfo.getCity() != null) {
            // Shown as province-city-district, e.g. A, B and C give "A-B-C"; when province or city
            // is null the previous text stays as it was.
            tvCity.setText(String.format("%s-%s-%s", currentInfo.getProvince(), currentInfo.getCity(), currentInfo.getDistrict()));
        }
        //生日
        String birthday = currentInfo.getBirthDate();
        // Birthday is shown exactly as stored, which is the yyyy-MM-dd text saved by saveBirthday.
        tvBirthday.setText(birthday);

        //性别
        String gender = currentInfo.getGender();
        // Maps the API gender string to the index used by the sex dialog: MALE gives 0, FEMALE
        // gives 1, and anything else, including null or UNKNOWN, gives 2 and the secret label.
        if (TextUtils.equals(gender, "MALE")) {//男
            sexPosition = 0;
            tvSex.setText(getString(R.string.male));
        } else if (TextUtils.equals(gender, "FEMALE")) {//女
            sexPosition = 1;
            tvSex.setText(getString(R.string.female));
        } else {
            sexPosition = 2;
            tvSex.setText(getString(R.string.secret));
        }

        //职业
        tvMajor.setText(currentInfo.getMajorCategoryName() != null ? currentInfo.getMajorCategoryName() : getString(R.string.please_go_to_choose_a_career));
        //是否显示设置的选项 有职业不显示
        rMajor.setVisibility(currentInfo.getMajorCategoryName() != null ? View.GONE : View.VISIBLE);
        // A null career name shows a prompt string in the lighter colour and keeps the rMajor hint
        // visible; a set name uses the darker colour and hides the hint.
        tvMajor.setTextColor(currentInfo.getMajorCategoryName() != null ? ContextCompat.getColor(this, R.color.color33) : ContextCompat.getColor(this, R.color.colorD9));

        //实名认证
        ivReal.setBackgroundResource(R.mipmap.certification);
        // Certification status drives four views together: badge visible, certified text and dark
        // colour when true; badge hidden, not-certified text, light colour and rReal hint shown
        // when false.
        ivReal.setVisibility(currentInfo.getCertificateStatus() ? View.VISIBLE : View.GONE);
        tvReal.setText(currentInfo.getCertificateStatus() ? getString(R.string.certified) : getString(R.string.not_certified));
        tvReal.setTextColor(currentInfo.getCertificateStatus() ? ContextCompat.getColor(this, R.color.color33) : ContextCompat.getColor(this, R.color.colorD9));

        //已经进行实名认证的不用显示
        rReal.setVisibility(currentInfo.getCertificateStatus() ? View.GONE : View.VISIBLE);

        //信用度
        tvCredit.setText(currentInfo.getCreditScore() + "");

        // updateInfo runs many times, so the title icons are cleared first; without this each
        // refresh would append another copy of every icon.
        nameLayout.removeAllViews();
        List<AccountTitleIconsBean> accountTitles = currentInfo.getAccountTitles();
        if (accountTitles != null && accountTitles.size() > 0) {//包含一个以上标签
            for (AccountTitleIconsBean accountTitleIconsBean : accountTitles) {
                // Inflated with attachToRoot false so the item gets FlexboxLayout params from its
                // parent and is then added explicitly by addView.
                View iconView = getLayoutInflater().inflate(R.layout.item_personal_center_icon,
                        nameLayout, false);
                ImageView imageView = iconView.findViewById(R.id.titleIcon);
                Glide.with(this).load(accountTitleIconsBean.getTitleIcon()).into(imageView);
                nameLayout.addView(iconView);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, once the base class has had its chance to set the
        // content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code, including picture
        // selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Redraws from the cache without a new server request and refreshes the push tags,
                // since career affects them.
                case ChoosingCareerActivity.CHOOSING_CAREER_REQUEST_CODE:
                    updateInfo();
                    UMPushManager.getInstance().pushTag(false);
                    break;
                case RealAuthenticationActivity.REAL_AUTHENTICATION_REQUEST_CODE:
                    updateInfo();
                    break;
                // Camera and gallery results share this branch; only the first selected item is
                // used, and its cropped file is what gets compressed.
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias != null && localMedias.size() > 0) {
                        LocalMedia localMedia = localMedias.get(0);

                        // Luban compresses the cropped image off the UI path; ignoreBy(100) leaves
                        // files of about 100 KB or less uncompressed and reports them as they are.
                        Luban.with(this)
                                .load(localMedia.getCutPath())
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        if (file != null) {
                                            // The compressed path is stored on the LocalMedia
                                            // because successively and uploadAvatar read it from
                                            // there.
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
                    break;
                // 30 and 31 are the request codes this screen expects back from the nickname and
                // signature editors; only the field that changed gets a real value in
                // saveCurrentInfoFromPart.
                case 30: // 修改昵称更新个人信息
                    if (data != null) {
                        String name = data.getStringExtra("change_nike_name_data");
                        if (name != null) {
                            CurrentInfoSetting.INSTANCE.saveCurrentInfoFromPart(name, "", "");
                        }
                        // The screen is redrawn whenever data came back, even if the nickname
                        // extra was missing.
                        updateInfo();
                    }
                    break;
                case 31://修改签名更新个人信息
                    if (data != null) {
                        String sign = data.getStringExtra("change_signature_data");
                        if (sign != null) {
                            CurrentInfoSetting.INSTANCE.saveCurrentInfoFromPart("", sign, "");
                        }
                        // Same pattern as the nickname branch: cache updated only when the
                        // signature extra is present, redraw either way.
                        updateInfo();
                    }
                    break;
                    default:
                        break;
            }
        }
    }

    /**
     * Fetches fresh OSS upload credentials first; if that request fails, the Upload kept by
     * UploadInstance is used instead, so the upload is still attempted.
     */
    private void successively(LocalMedia localMedia) {
        RetrofitManager.getRetrofitManager().getCommonService()
                .ossSts()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Upload>() {
                    @Override
                    public void onNext(Upload upload) {
                        uploadAvatar(upload, localMedia.getCompressPath());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        uploadAvatar(UploadInstance.INSTANCE.getUpload(), localMedia.getCompressPath());
                    }
                });
    }

    private void uploadAvatar(Upload upload, String path) {
        // The callback receives the uploaded file's URL and hands it to requestAvatar; it returns
        // null to satisfy the Kotlin function type it implements.
        OSSKt.uploadSingleFile(this, upload, new File(path), url -> {
            //上传资料接口
            requestAvatar(url);
            return null;
        });
    }

    /**
     * The cache gets the new avatar URL only after the server accepts it, so a failed infoPut
     * leaves the old avatar on screen.
     */
    private void requestAvatar(String url) {
        InfoRequest infoRequest = new InfoRequest();
        infoRequest.setAvatar(url);
        RetrofitManager.getRetrofitManager().getMyService()
                .infoPut(infoRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        CurrentInfoSetting.INSTANCE.saveCurrentInfoFromPart("", "", url);
                        updateInfo();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        PersonalInformationActivity.this.onError(t);
                    }
                });
    }

    /**
     * One handler for every clickable row; currentInfo is read once per click and may be null, so
     * the branches that need it check before use.
     */
    @OnClick({R.id.tv_id, R.id.headLayout, R.id.nikeLayout, R.id.autographLayout, R.id.cityLayout, R.id.birthdayLayout, R.id.sexLayout, R.id.occupationLayout, R.id.readLayout, R.id.creditLayout, R.id.qrLayout, R.id.medalLayout, R.id.certificateLayout})
    @ClickLimit
    public void onViewClicked(View view) {

        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        switch (view.getId()) {
            case R.id.occupationLayout://职业
                // Passes the cached career name, or an empty string when none is cached, so the
                // career screen can show the current choice.
                ChoosingCareerActivity.start(this, false, currentInfo != null && currentInfo.getMajorCategoryName() != null ? currentInfo.getMajorCategoryName() : "");
                break;
            case R.id.autographLayout:
                if (currentInfo != null) {
                    ChangeSignatureActivity.start(PersonalInformationActivity.this, currentInfo.getSignature());
                }
                break;
            case R.id.birthdayLayout://生日
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.tv_id:
                // Copies the ID exactly as displayed, which is the uid text set by updateInfo.
                MyUtil.copy(this, tvId.getText().toString());
                break;
            case R.id.sexLayout://性别
                showSexFilterDialog();
                break;
            case R.id.qrLayout://二维码
                // A new QR popup is built on each click; nothing is kept between clicks.
                new XPopup.Builder(this).asCustom(new QrDialog(this)).show();
                break;
            case R.id.medalLayout://我的勋章
                MyMedalActivity.start(this);
                break;
            case R.id.creditLayout://信用分
                // The credit dialog's listener closes the popup it was shown in; this local
                // popupView is separate from the field used for the sex dialog.
                CreditDialog creditDialog = new CreditDialog(this);
                BasePopupView popupView = new XPopup.Builder(this)
                        .asCustom(creditDialog)
                        .show();
                creditDialog.setListener(v -> popupView.dismiss());
                break;
            case R.id.readLayout://实名认证
                RealAuthenticationActivity.start(this);
                break;
            case R.id.certificateLayout://证书
                // Certificates require real-name verification: verified users go straight to their
                // certificates, others get a prompt whose go action opens the verification screen.
                if (CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                    MyCertificateActivity.start(this);
                } else {
                    OCRDialog ocrDialog = new OCRDialog(this);
                    ocrDialog.setContent(getString(R.string.real_name_authentication_is_needed_for_upload_certificate));
                    new XPopup.Builder(this)
                            .asCustom(ocrDialog)
                            .show();
                    ocrDialog.setOcrListener(new OCRDialog.OCRListener() {
                        @Override
                        public void onGo() {
                            RealAuthenticationActivity.start(PersonalInformationActivity.this);
                        }
                    });
                }
                break;
            case R.id.cityLayout://城市
                showSelectCity();
                break;
            // The picture dialog offers camera, album, view and cancel; each action dismisses the
            // popup right after starting its request, without waiting for the permission result.
            case R.id.headLayout:
                PictureDialog pictureDialog = new PictureDialog(this);
                BasePopupView popupView1 = new XPopup.Builder(this).asCustom(pictureDialog).show();
                pictureDialog.setOnPictureClickDialogListener(new PictureDialog.OnPictureClickDialogListener() {
                    @Override
                    public void take() {
                        // The camera path asks for both storage permissions and the camera; all
                        // three must be granted or only a toast is shown.
                        PermissionX.init(PersonalInformationActivity.this)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        if (allGranted) {
                                            // Cropped to a 1:1 square and compressed; the result
                                            // returns to onActivityResult under REQUEST_CAMERA and
                                            // follows the same compression and upload path as the
                                            // gallery.
                                            PictureSelector.create(PersonalInformationActivity.this)
                                                    .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                                    .imageEngine(new GlideEngine())// 外部传入图片加载引擎，必传项
                                                    .isEnableCrop(true)// 是否裁剪
                                                    .isCompress(true)//是否压缩
                                                    .withAspectRatio(1, 1)//裁剪比例
                                                    .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult code
                                        } else {
                                            ToastUtil.showToast("您拒绝了相关权限，无法使用该功能");
                                        }
                                    }
                                });
                        popupView1.dismiss();
                    }

                    @Override
                    public void album() {
                        // The gallery path needs only read access to storage.
                        PermissionX.init(PersonalInformationActivity.this)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        if (allGranted) {
                                            // Limited to one image by maxSelectNum and locked to
                                            // portrait; CHOOSE_REQUEST routes the result into the
                                            // shared camera and gallery branch.
                                            PictureSelector.create(PersonalInformationActivity.this)
                                                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                                    .maxSelectNum(maxSelectNum())
                                                    .imageEngine(new GlideEngine())// 外部传入图片加载引擎，必传项
                                                    .isEnableCrop(true)// 是否裁剪
                                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                    .isCompress(true)//是否压缩
                                                    .withAspectRatio(1, 1)//裁剪比例
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                                        } else {
                                            ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                        }
                                    }
                                });
                        popupView1.dismiss();
                    }

                    @Override
                    public void see() {
                        // The viewer opens only when an avatar URL is cached; otherwise the dialog
                        // just closes.
                        if (currentInfo != null && !TextUtils.isEmpty(currentInfo.getAvatar())) {
                            ImageViewerHelper.INSTANCE.showSingleImage(PersonalInformationActivity.this, currentInfo.getAvatar());
                        }
                        popupView1.dismiss();
                    }

                    @Override
                    public void cancel() {
                        popupView1.dismiss();
                    }
                });
                break;
            case R.id.nikeLayout://昵称
                if (currentInfo != null) {
                    ChangeNicknameActivity.start(this, currentInfo.getNickname());
                }
                break;
            default:
        }
    }

    /**
     * 城市联动选择器
     */
    private void showSelectCity() {
        // Three linked wheels for province, city and district, five rows visible, none of them
        // cyclic, using the custom item layout.
        CityConfig cityConfig = new CityConfig.Builder()
                .title(getString(R.string.choose_a_city))
                .visibleItemsCount(5)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//县级滚轮是否循环
                .build();

        // Preselects the cached location, skipping empty parts so the picker keeps its own default
        // for those wheels.
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (currentInfo != null) {
            if (!TextUtils.isEmpty(currentInfo.getProvince()))
                cityConfig.setDefaultProvinceName(currentInfo.getProvince());
            if (!TextUtils.isEmpty(currentInfo.getCity()))
                cityConfig.setDefaultCityName(currentInfo.getCity());
            if (!TextUtils.isEmpty(currentInfo.getDistrict()))
                cityConfig.setDefaultDistrict(currentInfo.getDistrict());//默认
        }

        //设置
        mCityPickerView.setConfig(cityConfig);
        // The listener is set again each time the picker is shown; a choice sends the three names
        // to the server rather than saving them locally first.
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                requestProvinceAndCity(province.getName(), city.getName(), district.getName());
            }
        });
        mCityPickerView.showCityPicker();
    }

    private void requestProvinceAndCity(String province, String city, String district) {
        InfoRequest infoRequest = new InfoRequest();
        infoRequest.setProvince(province);
        infoRequest.setCity(city);
        infoRequest.setDistrict(district);
        RetrofitManager.getRetrofitManager().getMyService()
                .infoPut(infoRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Cache written only after the server accepts the change, then redrawn and
                        // push tags refreshed since location affects them.
                        CurrentInfoSetting.INSTANCE.saveCity(province, city, district);
                        CurrentInfo info = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        if (info != null) {
                            tvCity.setText(String.format("%s-%s-%s", info.getProvince(), info.getCity(), info.getDistrict()));
                        }
                        updateInfo();
                        UMPushManager.getInstance().pushTag(false);

                        // In the first-login flow the screen finishes after a successful save and
                        // then posts SETUP_CITY_SUCCESS; finish() does not stop this method, so
                        // the event is still posted.
                        if (isSetCityComeIn) {
                            finish();
                            EventBus.getDefault().post(new EventBean(EventConstant.SETUP_CITY_SUCCESS));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        PersonalInformationActivity.this.onError(t);
                    }
                });
    }

    /**
     * date arrives as yyyy-MM-dd text from getTime; it is sent as is and cached only after the
     * server accepts it.
     */
    private void saveBirthday(String date) {
        InfoRequest infoRequest = new InfoRequest();
        infoRequest.setBirthDate(date);
        RetrofitManager.getRetrofitManager().getMyService()
                .infoPut(infoRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        CurrentInfoSetting.INSTANCE.saveBirthday(date);
                        CurrentInfo info = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        if (info != null) {
                            tvBirthday.setText(info.getBirthDate());
                        }
                        updateInfo();
                        UMPushManager.getInstance().pushTag(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        PersonalInformationActivity.this.onError(t);
                    }
                });
    }

    /**
     * position is the dialog index and apiStringSex its API string; the index is stored only after
     * the server accepts the change, and updateInfo then recomputes it from the saved gender
     * anyway.
     */
    private void saveSex(int position, String apiStringSex) {
        InfoRequest infoRequest = new InfoRequest();
        infoRequest.setGender(apiStringSex);
        RetrofitManager.getRetrofitManager().getMyService()
                .infoPut(infoRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        sexPosition = position;
                        CurrentInfoSetting.INSTANCE.saveSex(apiStringSex);
                        updateInfo();
                        UMPushManager.getInstance().pushTag(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        PersonalInformationActivity.this.onError(t);
                    }
                });

    }

    /**
     * Dialog index kept in step with the cached gender by updateInfo; stays 2 until info is drawn.
     */
    private int sexPosition = 2;// 0 男, 1 女, 2 保密

    /**
     * 选择时间
     */
    private void initTimePicker() {
        // Allowed range runs from 1 January 1900 (month 0 is January in Calendar) to the current
        // moment; the picker opens on today.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                saveBirthday(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .isDialog(false)//是否显示为对话框样式
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // Bottom-sheet styling is applied only when the picker supplies a dialog; with no dialog
        // this block is skipped and the defaults stay.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//改变窗口背景
            }
        }
    }

    /**
     * Formats picked dates as year-month-day with zero padding, e.g. 5 March 1990 becomes
     * 1990-03-05.
     */
    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private String getTime(Date date) {
        return format1.format(date);
    }

    /**
     * 显示选择弹窗
     */
    private void showSexFilterDialog() {

        // Dialog and popup are built together on first open and reused; the dialog receives the
        // sexPosition value current at that moment.
        if (dialog == null) {
            dialog = new FilterSexDialog(this, sexPosition);
            dialog.setOnSexFilterListener(new FilterSexDialog.OnSexFilterListener() {
                @Override
                public void checkPosition(int position) {
                    popupView.dismiss();

                    // 0 maps to MALE, 1 to FEMALE, any other index to UNKNOWN, which updateInfo
                    // later shows as secret.
                    String apiStringSex = position == 0 ? "MALE" :
                            position == 1 ? "FEMALE" : "UNKNOWN";

                    saveSex(position, apiStringSex);
                }

                @Override
                public void cancel() {
                    popupView.dismiss();
                }
            });

            //弹出弹窗
            popupView = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(dialog);
        }
        // Shows the same popup on every later click; the dialog and its listener are not rebuilt.
        popupView.show();
    }

    /**
     * Feeds the gallery limit from maxNum, so only one image can be picked.
     */
    private int maxSelectNum() {
        return maxNum;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // Only a medal status change triggers a full reload from the server; every other event
        // code is ignored here.
        if (eventBean.getCode() == EventConstant.MEDAL_STATUS_CHANGE) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, balancing the register call in initData so the bus
        // holds no reference to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
