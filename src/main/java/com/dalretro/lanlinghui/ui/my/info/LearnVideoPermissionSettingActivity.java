/*
 * Lets the user choose, for one learning video, who may see it, share it and download it, and then
 * hands that choice back to the caller. The static start helpers launch the screen for a result,
 * passing the video id and the current states. initData reads those extras, fills in defaults and
 * draws the selection through updatePermission. Row clicks only change the three state fields and
 * redraw the screen; nothing is saved until the toolbar's right button runs permissionPut, which
 * either saves to the server and broadcasts the change, or, with no positive id, just returns the
 * states.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.request.PermissionRequest;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 学习视频权限设置界面
 */

public class LearnVideoPermissionSettingActivity extends BaseActivity {


    /**
     * Request code used by both start overloads, so the caller can recognise this screen's result
     * in its onActivityResult.
     */
    public static final int DYNAMIC_PERMISSION_SETTING_REQUEST_CODE = 145;
    //传递进来的权限参数id
    public static final String LEARN_VIDEO_ID = "learn_video_id";
    /**
     * These extra keys are reused as map keys in the EventBus payload and in the result intent, so
     * all three carry the same names.
     */
    public static final String PRIVACY_STATE = "privacy_state";
    public static final String SHARE_STATE = "share_state";
    public static final String DOWNLOAD_STATE = "download_state";


    /**
     * Every group uses the same "ALL" value. The "only self" value is "ONSELF" for privacy but
     * "NONE" for share and download, so a value is only ever compared against constants of its own
     * group.
     */
    public static final String PRIVACY_ALL = "ALL";
    public static final String PRIVACY_FIREND = "FRIEND";
    public static final String PRIVACY_ONSELF = "ONSELF";

    public static final String SHARE_ALL = "ALL";
    public static final String SHARE_ONSELF = "NONE";
    public static final String SHARE_FIREND = "FRIEND";


    public static final String DOWNLOAD_ALL = "ALL";
    public static final String DOWNLOAD_ONSELF = "NONE";
    public static final String DOWNLOAD_FIREND = "FRIEND";

    /**
     * Stays -1 when the extra is absent. permissionPut then skips the network call and only
     * returns the states.
     */
    private int mLearnVideoId;
    /**
     * These initial values are replaced in initData, which also falls back to the ALL values, so
     * the fields are never null when updatePermission calls equals and switch on them.
     */
    private String mPrivacyState = PRIVACY_ALL;
    private String mShareState = SHARE_ALL;
    private String mDownloadState = DOWNLOAD_ALL;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.privacyAll)
    ImageView privacyAll;
    @BindView(R.id.privacyFirend)
    ImageView privacyFirend;
    @BindView(R.id.privacyOnself)
    ImageView privacyOnself;
    @BindView(R.id.llPrivacyAll)
    LinearLayout llPrivacyAll;
    @BindView(R.id.llPrivacyFirend)
    LinearLayout llPrivacyFirend;
    @BindView(R.id.llPrivacyOnself)
    LinearLayout llPrivacyOnself;
    @BindView(R.id.llPrivacy)
    LinearLayout llPrivacy;
    @BindView(R.id.shareAll)
    ImageView shareAll;
    @BindView(R.id.shareFirend)
    ImageView shareFirend;
    @BindView(R.id.shareOnself)
    ImageView shareOnself;
    @BindView(R.id.llShareAll)
    LinearLayout llShareAll;
    @BindView(R.id.llShareFirend)
    LinearLayout llShareFirend;
    @BindView(R.id.llShareOnself)
    LinearLayout llShareOnself;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.downloadAll)
    ImageView downloadAll;
    @BindView(R.id.downloadFirend)
    ImageView downloadFirend;
    @BindView(R.id.downloadOnself)
    ImageView downloadOnself;
    @BindView(R.id.llDownloadAll)
    LinearLayout llDownloadAll;
    @BindView(R.id.llDownloadFirend)
    LinearLayout llDownloadFirend;
    @BindView(R.id.llDownloadOnself)
    LinearLayout llDownloadOnself;
    @BindView(R.id.llDownload)
    LinearLayout llDownload;
    @BindView(R.id.ivPrivacyFold)
    ImageView ivPrivacyFold;
    @BindView(R.id.tvPrivacyFold)
    TextView tvPrivacyFold;
    @BindView(R.id.ivShareFold)
    ImageView ivShareFold;
    @BindView(R.id.tvShareFold)
    TextView tvShareFold;
    @BindView(R.id.ivDownloadFold)
    ImageView ivDownloadFold;
    @BindView(R.id.tvDownloadFold)
    TextView tvDownloadFold;


    /**
     * The result returns to this activity's onActivityResult. No share state is passed, so the
     * screen opens with SHARE_ALL selected.
     */
    public static void start(Activity activity, int learnVideoId, String privacyState,
                             String downloadState) {
        Intent intent = new Intent(activity, LearnVideoPermissionSettingActivity.class);
        intent.putExtra(LEARN_VIDEO_ID, learnVideoId);
        intent.putExtra(PRIVACY_STATE,privacyState);
        intent.putExtra(DOWNLOAD_STATE,downloadState);
        activity.startActivityForResult(intent, DYNAMIC_PERMISSION_SETTING_REQUEST_CODE);
    }


    /**
     * Same extras, but the fragment starts the screen, so the result goes to the fragment's
     * onActivityResult; the activity only serves as the Intent's context.
     */
    public static void start(Activity activity, Fragment fragment, int learnVideoId,
                             String privacyState, String downloadState) {
        Intent intent = new Intent(activity, LearnVideoPermissionSettingActivity.class);
        intent.putExtra(LEARN_VIDEO_ID, learnVideoId);
        intent.putExtra(PRIVACY_STATE,privacyState);
        intent.putExtra(DOWNLOAD_STATE,downloadState);
        fragment.startActivityForResult(intent, DYNAMIC_PERMISSION_SETTING_REQUEST_CODE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_learn_video_permission_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; permissionPut calls the video service directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                permissionPut();
            }
        });
        //获取传来的视频id
        mLearnVideoId = getIntent().getIntExtra(LEARN_VIDEO_ID, -1);
        mPrivacyState = getIntent().getStringExtra(PRIVACY_STATE);
        toolbar.getTvRight().setVisibility(View.VISIBLE);
        // getStringExtra returns null for a missing key, and isEmpty treats null and "" alike.
        // Example: after either start overload, SHARE_STATE is absent, so mShareState becomes
        // "ALL".
        if (TextUtils.isEmpty(mPrivacyState)) {
            mPrivacyState = PRIVACY_ALL;
        }
        mShareState = getIntent().getStringExtra(SHARE_STATE);
        if (TextUtils.isEmpty(mShareState)) {
            mShareState = SHARE_ALL;
        }

        mDownloadState = getIntent().getStringExtra(DOWNLOAD_STATE);
        if (TextUtils.isEmpty(mDownloadState)) {
            mDownloadState = DOWNLOAD_ALL;
        }

        updatePermission();
    }

    /**
     * Redraws all three groups from the state fields. In each group, the check icon whose constant
     * equals the state is shown. The others are made INVISIBLE rather than GONE, so the rows keep
     * their layout.
     */
    private void updatePermission() {

        privacyAll.setVisibility(mPrivacyState.equals(PRIVACY_ALL) ? View.VISIBLE : View.INVISIBLE);
        privacyFirend.setVisibility(mPrivacyState.equals(PRIVACY_FIREND) ? View.VISIBLE : View.INVISIBLE);
        privacyOnself.setVisibility(mPrivacyState.equals(PRIVACY_ONSELF) ? View.VISIBLE : View.INVISIBLE);


        // Sets the collapsed summary text for the group. A value matching no case leaves the
        // previous text and hides every icon in the group.
        switch (mPrivacyState) {
            case PRIVACY_ALL:
                tvPrivacyFold.setText(getString(R.string.visible_to_all));
                break;
            case PRIVACY_FIREND:
                tvPrivacyFold.setText(getString(R.string.friends_only));
                break;
            case PRIVACY_ONSELF:
                tvPrivacyFold.setText(getString(R.string.only_visible_to_oneself));
                break;
        }

        shareAll.setVisibility(mShareState.equals(SHARE_ALL) ? View.VISIBLE : View.INVISIBLE);
        shareFirend.setVisibility(mShareState.equals(SHARE_FIREND) ? View.VISIBLE : View.INVISIBLE);
        shareOnself.setVisibility(mShareState.equals(SHARE_ONSELF) ? View.VISIBLE : View.INVISIBLE);


        switch (mShareState) {
            case SHARE_ALL:
                tvShareFold.setText(getString(R.string.everyone_can_share));
                break;
            case SHARE_ONSELF:
                tvShareFold.setText(getString(R.string.no_sharing));
                break;
            case SHARE_FIREND:
                tvShareFold.setText(getString(R.string.only_friends_can_share));
                break;
        }

        downloadAll.setVisibility(mDownloadState.equals(DOWNLOAD_ALL) ? View.VISIBLE : View.INVISIBLE);
        downloadFirend.setVisibility(mDownloadState.equals(DOWNLOAD_FIREND) ? View.VISIBLE : View.INVISIBLE);
        downloadOnself.setVisibility(mDownloadState.equals(DOWNLOAD_ONSELF) ? View.VISIBLE : View.INVISIBLE);

        switch (mDownloadState) {
            case DOWNLOAD_ALL:
                tvDownloadFold.setText(getString(R.string.everyone_can_download));
                break;
            case DOWNLOAD_ONSELF:
                tvDownloadFold.setText(getString(R.string.no_download));
                break;
            case DOWNLOAD_FIREND:
                tvDownloadFold.setText(getString(R.string.only_friends_can_download));
                break;
        }
    }

    /**
     * Saves the current selection and closes the screen with RESULT_OK on success.
     */
    private void permissionPut() {
        // Only a positive id reaches the server; 0 and the -1 default take the local branch below.
        if (mLearnVideoId>0) {
            showLoading("");
            // The request body carries the privacy and download states only, with the id passed
            // separately.
            RetrofitManager.getRetrofitManager().getLearnVideoService()
                    .learnVideoPermission(mLearnVideoId,
                            new PermissionRequest(mPrivacyState, mDownloadState))
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {

                        @Override
                        public void onNext(Object o) {
                            hideLoading();
                            // Payload for listeners of StudyVideoPermissionEdit. It uses the same
                            // keys and values as the result intent, so bus subscribers and the
                            // launching screen see identical data.
                            Map<String,Object> map=new HashMap();
                            map.put(LEARN_VIDEO_ID,mLearnVideoId);
                            map.put(PRIVACY_STATE,mPrivacyState);
                            map.put(DOWNLOAD_STATE,mDownloadState);
                            EventBus.getDefault().post(new EventBean(EventConstant.StudyVideoPermissionEdit,map));

                            // The event is posted before finish, so open screens can update while
                            // this one closes.
                            ToastUtil.showToast(getString(R.string.set_successfully));
                            Intent intent = new Intent();
                            intent.putExtra(LEARN_VIDEO_ID, mLearnVideoId);
                            intent.putExtra(PRIVACY_STATE, mPrivacyState);
                            intent.putExtra(DOWNLOAD_STATE, mDownloadState);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Runs the subscriber's own error handling first, then clears the
                            // loading state and defers to the activity's onError. The screen stays
                            // open, so the user can save again.
                            super.onError(t);
                            hideLoading();
                            LearnVideoPermissionSettingActivity.this.onError(t);
                        }
                    });
        }else{
            // Without a saved video there is no LEARN_VIDEO_ID in the result; the caller receives
            // only the chosen states.
            Intent intent = new Intent();
            intent.putExtra(PRIVACY_STATE, mPrivacyState);
            intent.putExtra(DOWNLOAD_STATE, mDownloadState);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @OnClick({2131364326, 2131362833, 2131364359, 2131362847, 2131364229, 2131362794, R.id.llPrivacyAll, R.id.llPrivacyFirend, R.id.llPrivacyOnself, R.id.llShareAll, R.id.llShareFirend, R.id.llShareOnself,  R.id.llDownloadAll,R.id.llDownloadFirend,R.id.llDownloadOnself})
    @ClickLimit
    public void onViewClicked(View view) {
        // Each case sets one field and redraws. The choice lives only in memory until
        // permissionPut runs, so leaving the screen any other way discards it.
        switch (view.getId()) {
            case R.id.llDownloadAll:
                mDownloadState = DOWNLOAD_ALL;
                updatePermission();
                break;
            case R.id.llDownloadFirend:
                mDownloadState = DOWNLOAD_FIREND;
                updatePermission();
                break;
            case R.id.llDownloadOnself:
                mDownloadState = DOWNLOAD_ONSELF;
                updatePermission();
                break;
            case R.id.llPrivacyAll:
                mPrivacyState = PRIVACY_ALL;
                updatePermission();
                break;
            case R.id.llPrivacyFirend:
                mPrivacyState = PRIVACY_FIREND;
                updatePermission();
                break;
            case R.id.llPrivacyOnself:
                mPrivacyState = PRIVACY_ONSELF;
                updatePermission();
                break;

            case R.id.llShareAll:
                mShareState = SHARE_ALL;
                updatePermission();
                break;
            case R.id.llShareFirend:
                mShareState = SHARE_FIREND;
                updatePermission();
                break;
            case R.id.llShareOnself:
                mShareState = SHARE_ONSELF;
                updatePermission();
                break;

        }
    }

}
