/*
 * Runs the ID-card real-name page. On start it asks the server whether the user is already
 * certified. If so, it shows blurred copies of both stored card pictures and a finish button; if
 * not, it offers capture and submit. Each capture records its path, sends it for recognition and
 * merges the fields read into mUserInfo. Submit then runs a name check, fetches upload credentials
 * if needed, uploads the front and then the back, and opens IdentityAuthenticationActivity, whose
 * OK result closes this page with OK. mType names the side that every pending callback writes to.
 * isLoading and the stateButton tag block a second capture or submit while one is running.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.RealNameReadCardInfo;
import com.dalretro.lanlinghui.entry.my.Certification;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.net.service.impl.DataPayControl;
import com.dalretro.lanlinghui.ui.login.IdentityAuthenticationActivity;
import com.dalretro.lanlinghui.utils.RenderScriptGaussianBlur;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.camera.CameraActivity;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证页面
 */
public class RealAuthenticationActivity extends BaseActivity {
    /**
     * Request code used by start; callers compare against it to see that this page finished with
     * RESULT_OK.
     */
    public static final int REAL_AUTHENTICATION_REQUEST_CODE = 181;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.positiveLayout)
    ConstraintLayout positiveLayout;
    @BindView(R.id.reverseLayout)
    ConstraintLayout reverseLayout;
    @BindView(R.id.finishButton)
    RoundTextView finishButton;
    @BindView(R.id.positiveLL)
    LinearLayout positiveLL;
    @BindView(R.id.reverseLL)
    LinearLayout reverseLL;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    /**
     * Local path of the latest front capture. It is set before recognition runs, so it stays
     * replaced even when recognition fails.
     */
    private String positivePath;
    private String reversePath;
    /**
     * Upload credentials from ossSts. It stays null until that request succeeds, and submit
     * fetches them again while it is null.
     */
    private Upload mUpload;
    /**
     * Side that the current capture, recognition or upload refers to. Callbacks read it after
     * asynchronous work, so it must not change between starting a capture and its result arriving.
     */
    private int mType = PHONE_POSITIVE;
    private RenderScriptGaussianBlur blurRender;
    /**
     * Radius passed to every blur call; it starts at 20.
     */
    private float blurRadius = 20f;
    /**
     * Card data built up from the front and back recognitions. It carries the name and idcard for
     * the realName check and is later handed to IdentityAuthenticationActivity.
     */
    public RealNameReadCardInfo.DataBean mUserInfo = new RealNameReadCardInfo.DataBean();
    @BindView(R.id.positiveIv)
    RoundedImageView positiveIv;
    @BindView(R.id.reverseIv)
    RoundedImageView reverseIv;
    private static final int PHONE_POSITIVE = 1;
    private static final int PHONE_REVERSE = 2;
    /**
     * True from opening the camera until recognition ends or a result arrives that starts no
     * recognition. While true, taps on either photo area open nothing.
     */
    private boolean isLoading = false;

    /**
     * Starts this page for a result under REAL_AUTHENTICATION_REQUEST_CODE.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RealAuthenticationActivity.class);
        activity.startActivityForResult(intent, REAL_AUTHENTICATION_REQUEST_CODE);
    }

    @Override
    public void initData() {
        // The blur helper is created before the certification request because that request's
        // callbacks use it.
        blurRender = new RenderScriptGaussianBlur(this);
        // Disables submit at once, because both paths are still empty here.
        checkButton();
        // Prefetches upload credentials without continuing into an upload; submit reuses mUpload
        // if this request succeeds.
        loadUpload(false);
        RetrofitManager.getRetrofitManager().getCommonService()
                .certification()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Certification>() {
                    @Override
                    public void onNext(Certification certification) {
                        boolean certificateStatus = certification.getCertificateStatus();
                        // Stores the status where the photo-area click handlers read it, so a
                        // certified user cannot start a new capture.
                        CurrentInfoSetting.INSTANCE.saveCertificateStatus(certificateStatus);
                        if (certificateStatus) {
                            finishButton.setVisibility(View.VISIBLE);
                            stateButton.setVisibility(View.GONE);
                            positiveLL.setVisibility(View.GONE);
                            reverseLL.setVisibility(View.GONE);
                            // Certified: both prompt layouts are hidden and the stored front
                            // picture is loaded as a bitmap to be shown blurred.
                            Glide.with(RealAuthenticationActivity.this).asBitmap().load(certification.getIdcardNormalPicture()).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();

                                    Matrix matrix = new Matrix();
                                    float scaleWidth = 0.5f;
                                    float scaleHeight = 0.5f;
                                    // Halves both sides before blurring, for example 1200x800
                                    // becomes 600x400, which reduces the work the blur must do.
                                    matrix.postScale(scaleWidth, scaleHeight);
                                    Bitmap finalResource = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                                    // Blurs on the computation scheduler and delivers the result
                                    // on the main thread, where the image view can be set.
                                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                                            Bitmap bitmap = blurRender.blur(blurRadius, finalResource);
                                            // After the blur, a radius equal to 25 is replaced by
                                            // 1, so later blur calls use 1.
                                            if (blurRadius == 25f) {
                                                blurRadius = 1f;
                                            }
                                            e.onNext(bitmap);
                                            e.onComplete();
                                        }
                                    }).subscribeOn(Schedulers.computation())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<Bitmap>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                }

                                                @Override
                                                public void onNext(Bitmap bitmap) {
                                                    positiveIv.setImageBitmap(bitmap);
                                                    // The back picture is requested only after the front
                                                    // blur has been shown. If the front blur fails,
                                                    // onError does nothing and the back is never loaded.
                                                    loadGaussPicture(certification.getIdcardReversePicture());
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });

                        } else {
                            // Not certified: submit is shown in place of the finish button.
                            finishButton.setVisibility(View.GONE);
                            stateButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t instanceof BaseThrowable) {
                            BaseThrowable throwable = (BaseThrowable) t;
                            // Error code "100307" is handled the same as an uncertified result.
                            // Other errors leave the buttons as the layout set them.
                            if (TextUtils.equals(throwable.getErrorCode(), "100307")) {
                                finishButton.setVisibility(View.GONE);
                                stateButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        // The busy tag must hold a Boolean before any submit tap, because onViewClicked unboxes it
        // with a cast and would throw on null.
        stateButton.setTag(false);
    }

    /**
     * Loads the back picture, scales it to a width of 1000 while keeping its aspect ratio, blurs
     * it off the main thread and shows it. For example 2000x1250 gets factor 0.5 and becomes
     * 1000x625, and a 500-wide picture gets factor 2 and is enlarged.
     */
    private void loadGaussPicture(String url) {
        Glide.with(this).asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        float scaleWidth = 1000f / width;
                        float scaleHeight = scaleWidth;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        Bitmap finalResource = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);

                        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                                Bitmap bitmap = blurRender.blur(blurRadius, finalResource);
                                if (blurRadius == 25f) {
                                    blurRadius = 1f;
                                }
                                e.onNext(bitmap);
                                e.onComplete();
                            }
                        }).subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Bitmap>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(Bitmap bitmap) {
                                        reverseIv.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


    /**
     * Fetches upload credentials into mUpload. With isNext true it then continues straight into
     * the upload chain. On failure it resets the busy tag, hides the loading dialog and reports
     * the error, so the user can submit again.
     */
    private void loadUpload(final boolean isNext) {
        RetrofitManager.getRetrofitManager().getCommonService()
                .ossSts()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Upload>() {

                    @Override
                    public void onNext(Upload upload) {
                        mUpload = upload;
                        if (isNext) {
                            uploadIdCardSide();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        stateButton.setTag(false);
                        hideLoading();
                        RealAuthenticationActivity.this.onError(t);
                    }
                });
    }

    /**
     * Enables submit only when all four hold: both paths are set, and idcard and authority are
     * non-empty. Any missing item greys the button with color_b2d and makes it unclickable;
     * otherwise it uses color_0b6.
     */
    private void checkButton() {
        if (TextUtils.isEmpty(positivePath)) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }
        if (TextUtils.isEmpty(reversePath)) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        if (TextUtils.isEmpty(mUserInfo.idcard)) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        if (TextUtils.isEmpty(mUserInfo.authority)) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }
        stateButton.setEnabled(true);
        stateButton.setClickable(true);

        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
    }

    @Override
    public BasePresenter createPresenter() {
        // This page uses no presenter.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_real_authentication;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on any result that starts no recognition, including a cancelled camera, so the
        // photo areas can be tapped again. Otherwise recognition clears it when it ends.
        boolean recognising = (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK)
                || (requestCode == CameraActivity.REQUEST_CODE && (resultCode == 1 || resultCode == CameraActivity.RESULT_CODE) && null != data);
        if (!recognising) {
            isLoading = false;
        }
        // The identity step succeeded, so OK is passed back to whoever started this page and the
        // page closes.
        if (requestCode == IdentityAuthenticationActivity.IDENTITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // 选择裁剪后的图片
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first item is read, since the gallery in showPhoto allows a single
            // selection.
            LocalMedia localMedia = selectList.get(0);

            // Compresses the cropped image with Luban before recognition; files of 100 KB or less
            // are passed through uncompressed. The success callback continues into successively,
            // and both failure paths clear isLoading.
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
                                localMedia.setCompressPath(file.getAbsolutePath());
                                successively(localMedia.getCompressPath());
                            } else {
                                isLoading = false;
                                showToast(R.string.compression_failed);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            isLoading = false;
                        }
                    }).launch();
        }

        //拍照
        if (requestCode == CameraActivity.REQUEST_CODE) {
            // The camera reports in two forms. Result code 1 carries a LocalMedia whose compress
            // path is used, and RESULT_CODE carries a plain path under the "result" key. A null
            // data in either form starts no recognition.
            if (resultCode == 1) {
                if (null != data) {
                    LocalMedia localMedia = data.getParcelableExtra("LocalMedia");
                    successively(localMedia.getCompressPath());
                }
            } else if (resultCode == CameraActivity.RESULT_CODE) {
                if (null != data) {
                    final String path = data.getStringExtra("result");
                    successively(path);
                }

            }

        }
    }

    /**
     * Uploads one side and chains to the next. Called with mType front, it uploads positivePath,
     * stores the URL, switches mType to back and calls itself. The second call uploads
     * reversePath, stores that URL, clears the busy state and opens the identity step. A failure
     * on either side only clears the busy state and hides the loading dialog, and no URL from that
     * side is stored.
     */
    private void uploadIdCardSide() {
        String filePath = mType == PHONE_POSITIVE ? positivePath : reversePath;
        OSSKt.uploadSingleFile(this,
                mUpload,
                new File(filePath),
                uploadedUrl -> {
                    if (mType == PHONE_POSITIVE) {
                        mUserInfo.positiveUrl = uploadedUrl;
                        mType = PHONE_REVERSE;
                        uploadIdCardSide();
                    } else {
                        mUserInfo.reverseUrl = uploadedUrl;
                        stateButton.setTag(false);
                        hideLoading();
                        IdentityAuthenticationActivity.start(this, mUserInfo);
                    }
                    // Returns null to satisfy the callback's return type; the result is not used.
                    return null;
                },
                throwable -> {
                    stateButton.setTag(false);
                    hideLoading();
                    return null;
                });
    }

    @OnClick({R.id.finishButton, R.id.positiveLL, R.id.reverseLL, R.id.positiveLayout, R.id.reverseLayout, R.id.stateButton})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finishButton:
                finish();
                break;
            case R.id.positiveLL:
            case R.id.positiveLayout:
                // Capture is allowed only while the saved status says the user is not certified,
                // and it needs camera permission each time.
                if (!CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                    PermissionX
                            .init(this)
                            .permissions(
                                    Manifest.permission.CAMERA)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        // Skips opening the camera if a capture or recognition is
                                        // still pending. mType is set before the camera opens so
                                        // the result is stored under the front.
                                        if (!isLoading) {
                                            isLoading = true;
                                            mType = PHONE_POSITIVE;
                                            // The front side passes 2 to the camera and the back
                                            // side passes 1.
                                            CameraActivity.openCertificateCamera(RealAuthenticationActivity.this, 2);
                                        }
                                    } else {
                                        // A denied permission only shows a hint, and isLoading is
                                        // left unchanged.
                                        ToastUtil.showToast(getString(R.string.you_refuse_camera_permission_tip));
                                    }
                                }
                            });
                }
                break;
            case R.id.reverseLL:
            case R.id.reverseLayout:
                if (!CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                    PermissionX
                            .init(this)
                            .permissions(
                                    Manifest.permission.CAMERA)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        if (!isLoading) {
                                            isLoading = true;
                                            mType = PHONE_REVERSE;
                                            CameraActivity.openCertificateCamera(RealAuthenticationActivity.this, 1);
                                        }
                                    } else {
                                        ToastUtil.showToast(getString(R.string.you_refuse_camera_permission_tip));
                                    }
                                }
                            });
                }
                break;
            case R.id.stateButton:
                // A submission is already running, so the tap is ignored.
                if ((boolean) stateButton.getTag()) {
                    return;
                }

                // Repeats the checkButton gates in case the button was tapped while its state was
                // stale. Missing idcard or authority both show the back-photo hint.
                if (TextUtils.isEmpty(positivePath)) {
                    ToastUtil.showToast(getString(R.string.please_select_the_front_photo_of_id_card));
                    return;
                }
                if (TextUtils.isEmpty(reversePath)) {
                    ToastUtil.showToast(getString(R.string.please_select_the_photo_on_the_back_of_your_id_card));
                    return;
                }

                if (TextUtils.isEmpty(mUserInfo.idcard)) {
                    ToastUtil.showToast(getString(R.string.please_select_the_photo_on_the_back_of_your_id_card));
                    return;
                }

                if (TextUtils.isEmpty(mUserInfo.authority)) {
                    ToastUtil.showToast(getString(R.string.please_select_the_photo_on_the_back_of_your_id_card));
                    return;
                }

                // Marks the submission busy before any asynchronous call. Every failure path and
                // the end of the upload chain set it back to false.
                stateButton.setTag(true);
                showLoading(getString(R.string.in_loading));
                mUserInfo.positivePath = positivePath;
                mUserInfo.reversePath = reversePath;
                // Clears URLs from any earlier attempt, so a run that fails part-way does not keep
                // uploads from a previous run.
                mUserInfo.positiveUrl = "";
                mUserInfo.reverseUrl = "";
                // Checks the recognised name and ID number first; uploading starts only after that
                // check succeeds.
                DataPayControl.realName(this, mUserInfo.name, mUserInfo.idcard, new DataPayControl.RealNameListener() {
                    @Override
                    public void onRealNameSuccess() {
                        // The upload chain always starts from the front, so mType is reset here
                        // because it may still name the back after a capture.
                        mType = PHONE_POSITIVE;
                        if (mUpload == null) {
                            // Credentials are fetched now if the prefetch in initData failed, with
                            // isNext true so the upload continues once they arrive.
                            loadUpload(true);
                        } else {
                            uploadIdCardSide();
                        }
                    }

                    @Override
                    public void onRealNameError(Throwable value) {
                        RealAuthenticationActivity.this.onError(value);
                        stateButton.setTag(false);
                        hideLoading();
                    }
                });
                break;
        }
    }


    private void showPhoto() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageEngine(new GlideEngine())// 外部传入图片加载引擎
                .isEnableCrop(true)
                .isCompress(true)
                .withAspectRatio(16, 9)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Stores the new path under the current side, then sends the image for recognition. Results
     * and errors are applied to the side that mType names when the callback runs.
     */
    private void successively(final String path) {
        if (mType == PHONE_POSITIVE) {
            positivePath = path;
        } else {
            reversePath = path;
        }

        DataPayControl.realNameAuthentication(this, path, new DataPayControl.RealNameAuthenticationListener() {
            @Override
            public void onAuthenticationSuccess(@NonNull RealNameReadCardInfo.DataBean value) {
                // The front read only fills authority and timelimit. The back read fills idcard,
                // name and the other personal fields. A result with the side's key field empty
                // clears that key field and shows a toast instead.
                if (mType == PHONE_POSITIVE) {
                    if (!TextUtils.isEmpty(value.authority)) {
                        mUserInfo.authority = value.authority;
                        mUserInfo.timelimit = value.timelimit;
                        // The image is shown only after a successful read, so a rejected photo
                        // never replaces the preview.
                        setImageBitmap();
                    } else {
                        mUserInfo.authority = null;
                        showToast(getString(R.string.choose_front_photo_of_id_card));
                    }
                } else {
                    if (!TextUtils.isEmpty(value.idcard)) {
                        mUserInfo.address = value.address;
                        mUserInfo.birthday = value.birthday;
                        mUserInfo.idcard = value.idcard;
                        mUserInfo.name = value.name;
                        mUserInfo.nation = value.nation;
                        mUserInfo.sex = value.sex;
                        setImageBitmap();
                    } else {
                        mUserInfo.idcard = null;
                        showToast(getString(R.string.choose_a_photo_on_the_back_of_your_id_card));
                    }
                }

                // Re-evaluates submit after each read, then allows another capture.
                checkButton();
                isLoading = false;
            }

            @Override
            public void onAuthenticationError(@NonNull Throwable value) {
                // Recognition failure clears this side's key field and unblocks capture; the
                // stored path for this side stays replaced.
                RealAuthenticationActivity.this.onError(value);
                if (mType == PHONE_POSITIVE) {
                    mUserInfo.authority = null;
                } else {
                    mUserInfo.idcard = null;
                }
                checkButton();
                isLoading = false;
            }
        });
    }

    /**
     * Shows the captured image for the current side in its preview and hides that side's prompt
     * layout. Memory and disk caches are skipped, so a new photo saved at a path used before is
     * read from the file and not from a cache entry.
     */
    private void setImageBitmap() {
        String path = mType == PHONE_POSITIVE ? positivePath : reversePath;
        Glide.with(this)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new BitmapTransformation() {
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                        //竖图时旋转为横图
                        if (outWidth < outHeight) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(-90f);
                            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
                        }
                        return toTransform;
                    }

                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    }
                })
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // mType is read when the image arrives, so the drawable goes to the side
                        // that mType names at that moment.
                        if (mType == PHONE_POSITIVE) {
                            positiveIv.setImageDrawable(resource);
                            positiveLL.setVisibility(View.GONE);
                        } else {
                            reverseIv.setImageDrawable(resource);
                            reverseLL.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }
}
