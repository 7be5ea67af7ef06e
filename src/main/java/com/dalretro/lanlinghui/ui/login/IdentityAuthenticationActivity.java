/*
 * Runs the real-name identity check. It launches a camera liveness scan, saves the captured face
 * image and compares it against the user's name and ID number. Two start overloads supply either a
 * parsed ID-card record or a bare name and ID number; both start this screen for result with
 * IDENTITY_REQUEST_CODE. The button's Boolean tag records whether a scan has completed. The
 * comparison score decides whether the next tap submits or asks for a new scan. With a card
 * record, a tap submits certification to the server; without one, the screen returns the approved
 * image path to its caller.
 */
package com.dalretro.lanlinghui.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.RealNameReadCardInfo;
import com.dalretro.lanlinghui.entry.my.request.CertificationRequest;
import com.dalretro.lanlinghui.net.service.impl.DataPayControl;
import com.dalretro.lanlinghui.utils.ImageUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.motion.ImageManager;
import com.dalretro.motion.MotionLivenessActivity;
import com.dalretro.motion.util.PreferenceUtil;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;
import com.ui.state.StateButton;

import java.io.File;
import java.util.List;

/**
 * 身份认证
 */

public class IdentityAuthenticationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.identityTip)
    TextView identityTip;
    @BindView(R.id.scanIv)
    ImageView scanIv;
    @BindView(R.id.stateButton)
    StateButton stateButton;
    /**
     * Non-null only when the card-record overload was used; certification uses this to choose
     * between a server call and returning the image path directly.
     */
    private RealNameReadCardInfo.DataBean mUserInfo;
    /**
     * Result extra key under which finishActivity returns mImagePath to the caller.
     */
    public static final String IDENTITY_IMAGE_PATH = "identity_image_path";
    public static final int IDENTITY_REQUEST_CODE = 80;
    private static final String IDENTITY_USER_INFO = "identity_user_info";
    private static final String IDENTITY_USER_NAME = "identity_user_name";
    private static final String IDENTITY_USER_ID_CARD = "identity_user_id_card";
    /**
     * Set only when a comparison scores at least 0.7, so the caller may receive null if no scan
     * passed.
     */
    private String mImagePath;
    private String name;
    private String idCard;
    /**
     * Last comparison score; it starts at 0.0, so a tap after a scan but before the comparison
     * returns is treated as a mismatch.
     */
    private double score;

    public static void start(Activity context, RealNameReadCardInfo.DataBean userInfo) {
        Intent intent = new Intent(context, IdentityAuthenticationActivity.class);
        intent.putExtra(IDENTITY_USER_INFO, userInfo);
        context.startActivityForResult(intent, IDENTITY_REQUEST_CODE);
    }

    public static void start(Activity context, String name, String idCard) {
        Intent intent = new Intent(context, IdentityAuthenticationActivity.class);
        intent.putExtra(IDENTITY_USER_NAME, name);
        intent.putExtra(IDENTITY_USER_ID_CARD, idCard);
        context.startActivityForResult(intent, IDENTITY_REQUEST_CODE);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // PreferenceUtil must be initialised here, before startDetectionActivity reads the
        // difficulty, voice and sequence settings from it.
        PreferenceUtil.init(this);
        // Tag false means no accepted scan yet, so the next tap starts scanning; onActivityResult
        // switches it to true after a capture.
        stateButton.setTag(false);
        stateButton.setText(getString(R.string.start_scanning));
        mUserInfo = getIntent().getParcelableExtra(IDENTITY_USER_INFO);
        // The card record wins when present; otherwise name and idCard come from the plain string
        // extras, and either may be null if the caller passed none.
        if (mUserInfo != null) {
            name = mUserInfo.name;
            idCard = mUserInfo.idcard;
        } else {
            name = getIntent().getStringExtra(IDENTITY_USER_NAME);
            idCard = getIntent().getStringExtra(IDENTITY_USER_ID_CARD);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_login_identity_authentication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful CompleteValidationActivity closes this screen with a result; every other
        // result, including the liveness scan launched with request code 0, falls through to the
        // image handling.
        if (requestCode == CompleteValidationActivity.COMPLETE_VALIDATION_REQUEST_CODE && resultCode == RESULT_OK) {
            finishActivity();
        } else {
            // Proceeds only when the liveness screen returned data without the
            // result_deal_error_inner flag, the result is RESULT_OK, and ImageManager holds at
            // least one image.
            if (data != null && !data.getBooleanExtra("result_deal_error_inner", false)) {
                List<byte[]> result = ImageManager.getInstance().getImageResult();
                if (resultCode == RESULT_OK && (result != null && result.size() > 0)) {
                    // Only the first captured frame is used; if it fails to decode, the screen
                    // stays in its pre-scan state.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(result.get(0), 0, result.get(0).length);
                    if (bitmap == null) {
                        return;
                    }
                    // Writes the frame as <millis>.jpg under the app file root's Download folder;
                    // mkdir creates only that last folder.
                    String fileRoot = PublishBitmapUtils.getFileRoot(this) + "/Download";
                    File file = new File(fileRoot);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    String path = ImageUtil.saveBitMap(bitmap, file, System.currentTimeMillis() + ".jpg");
                    scanIv.setImageBitmap(bitmap);
                    // The button is marked scanned before the comparison result arrives, so the
                    // score check in onViewClicked covers the gap.
                    stateButton.setText(getString(R.string.scan_completed));
                    stateButton.setTag(true);
                    uploadImg(path);
                }
            }
        }
    }

    /**
     * 上传图片
     */
    public void uploadImg(String path) {
        // Compares the saved image with name and idCard; a failed call only reports the error and
        // leaves the tag and score unchanged.
        DataPayControl.portraitComparison(this, path, name, idCard, new DataPayControl.PortraitComparisonListener() {
            @Override
            public void onComparisonSuccess(double data) {
                score = data;
                // The threshold is 0.7: a score of 0.65 resets the button to "start scanning",
                // while 0.82 keeps it scanned and records the path for the caller.
                if (data < 0.7) {
                    stateButton.setTag(false);
                    stateButton.setText(getString(R.string.start_scanning));
                    ToastUtil.showLongToast(getString(R.string.the_portrait_does_not_match_please_scan_again));
                } else {
                    mImagePath = path;
                }
            }

            @Override
            public void onComparisonError(Throwable throwable) {
                IdentityAuthenticationActivity.this.onError(throwable);
            }
        });


    }

    @OnClick({R.id.stateButton})
    @ClickLimit
    public void onViewClicked() {
        // The tag is cast from Object, so it relies on initData having set it before any click.
        if ((boolean) stateButton.getTag()) {
            // Checks the score again on tap, because the comparison may have failed or not
            // returned yet.
            if (score < 0.7) {
                stateButton.setTag(false);
                stateButton.setText(getString(R.string.start_scanning));
                ToastUtil.showToast(getString(R.string.the_portrait_does_not_match_please_scan_again));
                return;
            }
            certification();
        } else {
            startDetectionActivity();
        }
    }

    private void certification() {
        // When the screen was started with a card record, it sends name, ID number and both
        // card-image URLs to the server. Otherwise it skips the server call and returns the image
        // path.
        if (mUserInfo != null) {
            CertificationRequest certificationRequest = new CertificationRequest(
                    mUserInfo.name, mUserInfo.idcard, mUserInfo.positiveUrl, mUserInfo.reverseUrl);
            RetrofitManager.getRetrofitManager().getCommonService()
                    .certification(certificationRequest)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            //缓存认证状态
                            CurrentInfoSetting.INSTANCE.saveCertificateStatus(true);
                            ToastUtil.showToast(getString(R.string.real_name_authentication_successful));
                            CompleteValidationActivity.start(IdentityAuthenticationActivity.this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            IdentityAuthenticationActivity.this.onError(e);
                        }
                    });
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        Intent intent = new Intent();
        // Always reports RESULT_OK, even when mImagePath is still null.
        intent.putExtra(IDENTITY_IMAGE_PATH, mImagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void startDetectionActivity() {
        // Requests only the camera permission; if it is denied the callback does nothing, so the
        // user stays on this screen and can tap again.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            Intent intent = new Intent(IdentityAuthenticationActivity.this, MotionLivenessActivity.class);
                            // Scan options are passed as extras read from PreferenceUtil, and
                            // request code 0 routes the result into the image branch of
                            // onActivityResult.
                            intent.putExtra("extra_difficulty", PreferenceUtil.getDifficulty());
                            intent.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn());
                            intent.putExtra("extra_sequences", PreferenceUtil.getSequence());
                            startActivityForResult(intent, 0);
                        }

                    }
                });

    }

}
