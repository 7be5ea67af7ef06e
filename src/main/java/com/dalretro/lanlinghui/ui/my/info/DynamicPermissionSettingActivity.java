/*
 * Lets the user choose who may view a dynamic and who may share it, then either saves the choice
 * to the server or only reports it. Callers open it with one of the start methods, which put the
 * dynamic id and the current privacy and share values into the intent. initData copies those
 * values into fields and makes the toolbar's right button call permissionPut. Row clicks in
 * onViewClicked rewrite mPrivacyState or mShareState and call updatePermission, which redraws the
 * tick icons and summary texts from those two fields. When the save succeeds, permissionPut posts
 * a DynamicPermissionSetupSuccess event carrying the chosen values and finishes.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * 动态权限 设置
 */
public class DynamicPermissionSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.privacyAll)
    ImageView privacyAll;
    @BindView(R.id.privacyFirend)
    ImageView privacyFirend;
    @BindView(R.id.privacyOnself)
    ImageView privacyOnself;
    @BindView(R.id.shareAll)
    ImageView shareAll;
    @BindView(R.id.shareFirend)
    ImageView shareFirend;
    @BindView(R.id.shareOnself)
    ImageView shareOnself;
    @BindView(R.id.tvPrivacyFold)
    TextView tvPrivacyFold;
    @BindView(R.id.ivPrivacyFold)
    ImageView ivPrivacyFold;
    @BindView(R.id.llPrivacy)
    LinearLayout llPrivacy;
    @BindView(R.id.tvShareFold)
    TextView tvShareFold;
    @BindView(R.id.ivShareFold)
    ImageView ivShareFold;
    @BindView(R.id.llShare)
    LinearLayout llShare;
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
     * These are the wire values. PRIVACY_ALL and SHARE_ALL are the same string "ALL", but the
     * only-self share value is "NONE" rather than "ONSELF", so share state must only be compared
     * against the SHARE_ constants.
     */
    public static final String PRIVACY_ALL = "ALL";
    public static final String PRIVACY_ONSELF = "ONSELF";
    public static final String PRIVACY_FIREND = "FRIEND";
    /**
     * This default lasts only until initData, which overwrites it with the intent extra.
     */
    private String mPrivacyState = PRIVACY_ALL;
    public static final String SHARE_ALL = "ALL";
    public static final String SHARE_ONSELF = "NONE";
    public static final String SHARE_FIREND = "FRIEND";
    private String mShareState = SHARE_ALL;
    public static final String DYNAMIC_ID = "dynamic_id";
    public static final String PRIVACY_STATE = "privacy_state";
    public static final String SHARE_STATE = "share_state";
    /**
     * Both start methods use this request code, so callers match it in onActivityResult.
     */
    public static final int DYNAMIC_PERMISSION_SETTING_REQUEST_CODE = 0x90;

    /**
     * Holds -1 when the intent has no id, and permissionPut then takes its local-only path.
     */
    private int mDynamicId;

    /**
     * Launches from an activity, so the result returns to that activity. privacyState and
     * shareState must be non-null values from the matching constants, because updatePermission
     * calls equals on them.
     */
    public static void start(Activity context, int dynamicId, String privacyState, String shareState) {
        Intent starter = new Intent(context, DynamicPermissionSettingActivity.class);
        starter.putExtra(DYNAMIC_ID, dynamicId);
        starter.putExtra(PRIVACY_STATE, privacyState);
        starter.putExtra(SHARE_STATE, shareState);
        context.startActivityForResult(starter, DYNAMIC_PERMISSION_SETTING_REQUEST_CODE);
    }

    /**
     * Carries the same extras as the activity overload, but launches through the fragment so the
     * fragment receives the result; context is only used to build the intent.
     */
    public static void start(Activity context, Fragment fragment, int dynamicId, String privacyState, String shareState) {
        Intent starter = new Intent(context, DynamicPermissionSettingActivity.class);
        starter.putExtra(DYNAMIC_ID, dynamicId);
        starter.putExtra(PRIVACY_STATE, privacyState);
        starter.putExtra(SHARE_STATE, shareState);
        fragment.startActivityForResult(starter, DYNAMIC_PERMISSION_SETTING_REQUEST_CODE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_dynamic_permission_setting;
    }

    @Override
    public void initData() {
        // A missing id becomes -1, which fails the mDynamicId > 0 check in permissionPut.
        mDynamicId = getIntent().getIntExtra(DYNAMIC_ID, -1);
        mPrivacyState = getIntent().getStringExtra(PRIVACY_STATE);
        mShareState = getIntent().getStringExtra(SHARE_STATE);
        // The right toolbar button is the save action on this screen, so it is shown explicitly.
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionPut();
            }
        });
        toolbar.getTvRight().setVisibility(View.VISIBLE);
        // Draws the incoming selection first, then starts with the share list collapsed so the
        // fold arrow shows the open icon.
        updatePermission();
        setShareGone();
        loadData();
    }

    /**
     * Only redraws from the current fields and fetches nothing, so calling it right after
     * initData's own updatePermission changes nothing visible.
     */
    private void loadData() {
        updatePermission();
    }

    /**
     * There is no presenter; the network call in permissionPut is made directly from the activity.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires click handlers, so any code touching those fields
        // must run after this.
        ButterKnife.bind(this);
    }

    /**
     * Each group shows one tick: the icon whose constant equals the current value is VISIBLE and
     * the others are INVISIBLE, keeping their space. For example, mShareState "NONE" shows only
     * shareOnself and sets the text to no_sharing. A value that matches no constant hides all
     * three ticks and leaves the summary text unchanged.
     */
    private void updatePermission() {
        privacyAll.setVisibility(mPrivacyState.equals(PRIVACY_ALL) ? View.VISIBLE : View.INVISIBLE);
        privacyFirend.setVisibility(mPrivacyState.equals(PRIVACY_FIREND) ? View.VISIBLE : View.INVISIBLE);
        privacyOnself.setVisibility(mPrivacyState.equals(PRIVACY_ONSELF) ? View.VISIBLE : View.INVISIBLE);
        switch (mPrivacyState) {
            case PRIVACY_ALL:
                tvPrivacyFold.setText(getString(R.string.visible_to_all));
                break;
            case PRIVACY_ONSELF:
                tvPrivacyFold.setText(getString(R.string.only_visible_to_oneself));
                break;
            case PRIVACY_FIREND:
                tvPrivacyFold.setText(getString(R.string.friends_only));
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
    }

    /**
     * With a positive id, the choice is sent for that dynamic and the screen closes only after the
     * server succeeds. With an id of 0 or -1 there is no network call; the event is posted and the
     * screen closes at once, and the map then has no DYNAMIC_ID entry.
     */
    private void permissionPut() {
        if (mDynamicId > 0){
            showLoading("");
            // Privacy and share travel in one request body, so the server receives both together.
            RetrofitManager.getRetrofitManager().getDynamicService().dynamicPermission(mDynamicId, new PermissionRequest(mPrivacyState, mShareState))
                    .compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<Object>() {
                @Override
                public void onNext(Object o) {
                    hideLoading();
                    ToastUtil.showToast(getString(R.string.set_successfully));
                    Map<String, Object> objectMap = new HashMap<>();
                    // Listeners read the new values under the same keys used for the intent
                    // extras.
                    objectMap.put(DYNAMIC_ID, mDynamicId);
                    objectMap.put(PRIVACY_STATE, mPrivacyState);
                    objectMap.put(SHARE_STATE, mShareState);
                    EventBus.getDefault().post(new EventBean(EventConstant.DynamicPermissionSetupSuccess, objectMap));
                    finish();
                }

                // On failure the screen stays open with the selection intact, so the user can
                // press save again.
                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    hideLoading();
                    DynamicPermissionSettingActivity.this.onError(throwable);
                }
            });
        }else {
            // This map holds only the two states, so listeners must not expect DYNAMIC_ID here.
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put(PRIVACY_STATE, mPrivacyState);
            objectMap.put(SHARE_STATE, mShareState);
            EventBus.getDefault().post(new EventBean(EventConstant.DynamicPermissionSetupSuccess, objectMap));
            finish();
        }
    }

    @OnClick({R.id.tvPrivacyFold, R.id.ivPrivacyFold, R.id.tvShareFold, R.id.ivShareFold, R.id.llPrivacyAll
            , R.id.llPrivacyFirend, R.id.llPrivacyOnself, R.id.llShareAll, R.id.llShareFirend, R.id.llShareOnself})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping either the share summary text or its arrow toggles the share list, depending
            // on its current visibility.
            case R.id.tvShareFold:
            case R.id.ivShareFold:
                if (llShare.getVisibility() == View.VISIBLE) {
                    setShareGone();
                } else {
                    setShareVisible();
                }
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
            // Choosing a share value also collapses the list, leaving the updated summary text on
            // screen.
            case R.id.llShareAll:
                mShareState = SHARE_ALL;
                updatePermission();
                setShareGone();
                break;
            case R.id.llShareFirend:
                mShareState = SHARE_FIREND;
                updatePermission();
                setShareGone();
                break;
            case R.id.llShareOnself:
                mShareState = SHARE_ONSELF;
                updatePermission();
                setShareGone();
                break;
            default:
                break;
        }
    }

    /**
     * The expanded state shows the close icon, and setShareGone restores the open icon; the
     * visibility and icon stay in step only because both change together here.
     */
    private void setShareVisible() {
        llShare.setVisibility(View.VISIBLE);
        ivShareFold.setImageResource(R.mipmap.permissions_close);
    }

    private void setShareGone() {
        llShare.setVisibility(View.GONE);
        ivShareFold.setImageResource(R.mipmap.permissions_open);
    }
}
