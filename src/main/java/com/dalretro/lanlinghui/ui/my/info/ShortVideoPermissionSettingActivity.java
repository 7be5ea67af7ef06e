/*
 * Lets the user pick a short video's visibility (everyone, friends, only self) and download rule
 * (everyone, friends, nobody), then save the pair. Callers open it for a result through start with
 * the video id and current states. initData reads those, falling back to ALL when a state is
 * empty. updatePermission redraws the check marks and summary texts from mPrivacyState and
 * mDownloadState; onViewClicked changes one state per row tap and redraws. The toolbar's right
 * button runs permissionPut, which for a positive id sends both states to the server, posts an
 * event and returns them as the result, and otherwise returns them without a request.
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

public class ShortVideoPermissionSettingActivity extends BaseActivity {
    /**
     * Both start overloads use this code (0x92, i.e. 146), so callers compare against it when the
     * result arrives.
     */
    public static final int SHORT_VIDEO_PERMISSION_SETTING_REQUEST_CODE = 0x92;

    /**
     * These keys name the extras in the launch intent, the result intent and the event map alike,
     * so every receiver reads the same names.
     */
    public static final String VIDEO_ID = "video_id";
    public static final String PRIVACY_STATE = "privacy_state";
    public static final String DOWNLOAD_STATE = "download_state";

    /**
     * Privacy values are sent as the first field of PermissionRequest; PRIVACY_ALL and
     * DOWNLOAD_ALL share the string "ALL", which works because each state lives in its own field.
     */
    public static final String PRIVACY_ALL = "ALL";//全部可见
    public static final String PRIVACY_FIREND = "FRIEND";//仅好友可见
    public static final String PRIVACY_ONSELF = "ONSELF";//私密

    public static final String DOWNLOAD_ALL = "ALL";//全部可下载
    public static final String DOWNLOAD_FIREND = "FRIEND";//仅允许好友下载
    /**
     * Unlike the privacy group, "no download" is sent as "NONE" rather than "ONSELF".
     */
    public static final String DOWNLOAD_ONSELF = "NONE";//不允许下载

    public static void start(Activity activity, int videoId, String privacyState, String downloadState) {
        Intent intent = new Intent(activity, ShortVideoPermissionSettingActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(PRIVACY_STATE, privacyState);
        intent.putExtra(DOWNLOAD_STATE, downloadState);
        activity.startActivityForResult(intent, SHORT_VIDEO_PERMISSION_SETTING_REQUEST_CODE);
    }

    /**
     * Launching through the fragment delivers the result to the fragment's onActivityResult rather
     * than to its host activity's.
     */
    public static void start(Fragment fragment, int videoId, String privacyState, String downloadState) {
        Intent intent = new Intent(fragment.getContext(), ShortVideoPermissionSettingActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(PRIVACY_STATE, privacyState);
        intent.putExtra(DOWNLOAD_STATE, downloadState);
        fragment.startActivityForResult(intent, SHORT_VIDEO_PERMISSION_SETTING_REQUEST_CODE);
    }

    @BindView(R.id.ivShareFold)
    ImageView ivShareFold;
    /**
     * The share* image views are the check marks of the download rows; updatePermission drives
     * them from mDownloadState.
     */
    @BindView(R.id.shareAll)
    ImageView shareAll;
    @BindView(R.id.shareFirend)
    ImageView shareFirend;
    @BindView(R.id.shareOnself)
    ImageView shareOnself;
    @BindView(R.id.tvPrivacyFold)
    TextView tvPrivacyFold;
    @BindView(R.id.privacyAll)
    ImageView privacyAll;
    @BindView(R.id.privacyFirend)
    ImageView privacyFirend;
    @BindView(R.id.privacyOnself)
    ImageView privacyOnself;
    @BindView(R.id.ivPrivacyFold)
    ImageView ivPrivacyFold;
    @BindView(R.id.tvShareFold)
    TextView tvShareFold;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llPrivacy)
    LinearLayout llPrivacy;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.llPrivacyAll)
    LinearLayout llPrivacyAll;
    @BindView(R.id.llPrivacyFirend)
    LinearLayout llPrivacyFirend;
    @BindView(R.id.llPrivacyOnself)
    LinearLayout llPrivacyOnself;
    @BindView(R.id.llShareAll)
    LinearLayout llShareAll;
    @BindView(R.id.llShareFirend)
    LinearLayout llShareFirend;
    @BindView(R.id.llShareOnself)
    LinearLayout llShareOnself;

    /**
     * Stays -1 when no id extra was passed; any value of 0 or below makes permissionPut skip the
     * server call.
     */
    private int mVideoId;
    /**
     * Both defaults are overwritten in initData, which keeps them non-null by restoring ALL when
     * the extra is null or empty.
     */
    private String mPrivacyState = PRIVACY_ALL;//隐私状态
    private String mDownloadState = DOWNLOAD_ALL;//下载状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; permissionPut calls the network service directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_short_video_permission_setting;
    }

    @Override
    public void initData() {
        // Saving is triggered only by the toolbar's right-hand button, which is made visible two
        // lines below.
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionPut();
            }
        });
        mVideoId = getIntent().getIntExtra(VIDEO_ID, -1);
        toolbar.getTvRight().setVisibility(View.VISIBLE);
        mPrivacyState = getIntent().getStringExtra(PRIVACY_STATE);
        // TextUtils.isEmpty treats null as empty, so a missing extra also falls back here and the
        // equals and switch calls in updatePermission never see null.
        if (TextUtils.isEmpty(mPrivacyState)) {
            mPrivacyState = PRIVACY_ALL;
        }
        mDownloadState = getIntent().getStringExtra(DOWNLOAD_STATE);
        if (TextUtils.isEmpty(mDownloadState)) {
            mDownloadState = DOWNLOAD_ALL;
        }
        // First draw of both groups from the states just read.
        updatePermission();
    }

    /**
     * 更新权限状态
     */
    private void updatePermission() {
        // For a known value exactly one mark per group is visible; INVISIBLE instead of GONE keeps
        // the row widths fixed. An unknown value, e.g. "PUBLIC", hides all three marks.
        privacyAll.setVisibility(mPrivacyState.equals(PRIVACY_ALL) ? View.VISIBLE : View.INVISIBLE);
        privacyFirend.setVisibility(mPrivacyState.equals(PRIVACY_FIREND) ? View.VISIBLE : View.INVISIBLE);
        privacyOnself.setVisibility(mPrivacyState.equals(PRIVACY_ONSELF) ? View.VISIBLE : View.INVISIBLE);
        // With no default branch, an unknown value leaves the summary text as it was.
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
        shareAll.setVisibility(mDownloadState.equals(DOWNLOAD_ALL) ? View.VISIBLE : View.INVISIBLE);
        shareFirend.setVisibility(mDownloadState.equals(DOWNLOAD_FIREND) ? View.VISIBLE : View.INVISIBLE);
        shareOnself.setVisibility(mDownloadState.equals(DOWNLOAD_ONSELF) ? View.VISIBLE : View.INVISIBLE);
        switch (mDownloadState) {
            case DOWNLOAD_ALL:
                tvShareFold.setText(getString(R.string.everyone_can_download));
                break;
            case DOWNLOAD_FIREND:
                tvShareFold.setText(getString(R.string.only_friends_can_download));
                break;
            case DOWNLOAD_ONSELF:
                tvShareFold.setText(getString(R.string.no_download));
                break;
        }
    }

    private void permissionPut() {
        // Example: an id of 0, or the -1 default when no id was passed, takes the else branch and
        // sends nothing.
        if (mVideoId > 0) {
            // Both callbacks below call hideLoading, so the indicator is cleared whether the
            // request succeeds or fails.
            showLoading("");
            RetrofitManager.getRetrofitManager().getShortVideoService().shortVideoPermission(mVideoId, new PermissionRequest(mPrivacyState, mDownloadState))
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            hideLoading();
                            // The event lets listeners that do not receive this activity's result
                            // update the same video; its map carries the id and both states under
                            // the extra key names.
                            Map<String, Object> map = new HashMap<>();
                            map.put(VIDEO_ID, mVideoId);
                            map.put(PRIVACY_STATE, mPrivacyState);
                            map.put(DOWNLOAD_STATE, mDownloadState);
                            EventBus.getDefault().post(new EventBean(EventConstant.ShortVideoPermissionEdit, map));
                            ToastUtil.showToast(getString(R.string.set_successfully));
                            Intent intent = new Intent();
                            intent.putExtra(VIDEO_ID, mVideoId);
                            intent.putExtra(PRIVACY_STATE, mPrivacyState);
                            intent.putExtra(DOWNLOAD_STATE, mDownloadState);
                            // The result is set before finish so the caller's onActivityResult
                            // sees RESULT_OK with the saved states.
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            hideLoading();
                            ShortVideoPermissionSettingActivity.this.onError(t);
                        }
                    });
        } else {
            // In this branch the result carries only the two states with no VIDEO_ID extra, and
            // nothing is saved remotely.
            Intent intent = new Intent();
            intent.putExtra(PRIVACY_STATE, mPrivacyState);
            intent.putExtra(DOWNLOAD_STATE, mDownloadState);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @ClickLimit
    @OnClick({2131364326, 2131362833, 2131364359, 2131362847, R.id.llPrivacyAll, R.id.llPrivacyFirend, R.id.llPrivacyOnself, R.id.llShareAll, R.id.llShareFirend, R.id.llShareOnself})
    public void onViewClicked(View view) {
        // Each row tap replaces one state and redraws both groups; an id that matches no case,
        // including the four numeric ids in the annotation, changes nothing here.
        switch (view.getId()) {
            case R.id.llPrivacyAll://隐私-公开
                mPrivacyState = PRIVACY_ALL;
                updatePermission();
                break;
            case R.id.llPrivacyFirend://隐私-好友
                mPrivacyState = PRIVACY_FIREND;
                updatePermission();
                break;
            case R.id.llPrivacyOnself://隐私-私密
                mPrivacyState = PRIVACY_ONSELF;
                updatePermission();
                break;
            case R.id.llShareAll://下载-全部可下载
                mDownloadState = DOWNLOAD_ALL;
                updatePermission();
                break;
            case R.id.llShareFirend://下载-仅允许好友下载
                mDownloadState = DOWNLOAD_FIREND;
                updatePermission();
                break;
            case R.id.llShareOnself://下载-不允许下载
                mDownloadState = DOWNLOAD_ONSELF;
                updatePermission();
                break;
        }
    }
}
