/*
 * Lets the user choose who can see their content and who can share it, three choices each, and
 * saves both choices in one request. The two choices live in mPrivacyState and mShareState.
 * initData draws the defaults, loadData replaces them with the server's values, and the row clicks
 * in onViewClicked change them locally. Every change is redrawn by updatePermission. Nothing is
 * sent until the toolbar's right button calls permissionPut, which closes the screen on success.
 */
package com.dalretro.lanlinghui.ui.my.setting;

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
import com.dalretro.lanlinghui.entry.my.Permission;
import com.dalretro.lanlinghui.entry.my.request.PermissionRequest;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

public class PermissionSettingActivity extends BaseActivity {

   /**
    * Privacy values as read from and sent to the server; updatePermission compares against them
    * with equals and switch, so they must match the server strings exactly.
    */
   private  static final String PRIVACY_ALL = "ALL";

   private   static  final String PRIVACY_FIREND = "FRIEND";

   private   static  final String PRIVACY_ONSELF = "ONSELF";


    /**
     * Share values; ALL and FRIEND equal their privacy counterparts, but the self-only share
     * choice is the string "NONE", not "ONSELF".
     */
    private static final String SHARE_ALL = "ALL";

    private   static  final String SHARE_FIREND = "FRIEND";

    private   static  final String SHARE_ONSELF = "NONE";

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
     * Both start at ALL so the screen shows a valid choice before loadData answers; both must stay
     * non-null because updatePermission calls equals on them.
     */
    private String mPrivacyState = PRIVACY_ALL;
    private String mShareState = SHARE_ALL;

    /**
     * Builds the intent with the activity as context but starts it through the fragment.
     */
    public static void start(Activity activity, Fragment fragment){
        Intent intent = new Intent(activity,PermissionSettingActivity.class);
        fragment.startActivity(intent);
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity,PermissionSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_permission_setting;
    }

    /**
     * Wires the save action, draws the ALL/ALL defaults at once, then asks the server for the
     * stored values, so the screen is complete while the request is pending.
     */
    @Override
    public void initData() {
        toolbar.rightOnclick(v -> {
            permissionPut();
        });
        updatePermission();
        loadData();
    }

    /**
     * On success both fields are replaced and the screen redrawn; on failure the current values
     * stay shown and the error goes to the activity's onError after the subscriber's own handling.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMyService().permission()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Permission>(){
                    @Override
                    public void onNext(Permission permission) {
                        mPrivacyState = permission.getPrivacyState();
                        mShareState = permission.getShareState();
                        updatePermission();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PermissionSettingActivity.this.onError(e);
                    }
                });
    }

    /**
     * Exactly one mark per group is VISIBLE for a known value; the others are INVISIBLE so the
     * rows keep their size. Example: mPrivacyState = "FRIEND" shows only privacyFirend and sets
     * the label to friends_only.
     */
    private void updatePermission() {
        privacyAll.setVisibility(mPrivacyState.equals(PRIVACY_ALL)?View.VISIBLE:View.INVISIBLE);
        privacyFirend.setVisibility(mPrivacyState.equals(PRIVACY_FIREND)?View.VISIBLE:View.INVISIBLE);
        privacyOnself.setVisibility(mPrivacyState.equals(PRIVACY_ONSELF)?View.VISIBLE:View.INVISIBLE);
        switch (mPrivacyState){
            case PRIVACY_ONSELF:
                tvPrivacyFold.setText(getString(R.string.only_visible_to_oneself));
                break;
            case PRIVACY_FIREND:
                tvPrivacyFold.setText(getString(R.string.friends_only));
                break;
            case PRIVACY_ALL:
                tvPrivacyFold.setText(getString(R.string.visible_to_all));
                break;
            // An unknown privacy value hides all three marks but still labels the group as visible
            // to all.
            default:
                tvPrivacyFold.setText(getString(R.string.visible_to_all));
                break;
        }

        shareAll.setVisibility(mShareState.equals(SHARE_ALL)?View.VISIBLE:View.INVISIBLE);
        shareFirend.setVisibility(mShareState.equals(SHARE_FIREND)?View.VISIBLE:View.INVISIBLE);
        shareOnself.setVisibility(mShareState.equals(SHARE_ONSELF)?View.VISIBLE:View.INVISIBLE);
        switch (mShareState){
            case SHARE_FIREND:
                tvShareFold.setText(getString(R.string.only_friends_can_share));
                break;
            case SHARE_ONSELF:
                tvShareFold.setText(getString(R.string.no_sharing));
                break;
            case SHARE_ALL:
                tvShareFold.setText(getString(R.string.everyone_can_share));
                break;
            // An unknown share value hides all three marks and leaves the label text as it was.
            default:
                break;
        }
    }

    /**
     * Sends the current pair together. On failure onError reports it and the screen stays open
     * with the local choices intact, so the user can press save again.
     */
    private void permissionPut() {
        RetrofitManager.getRetrofitManager().getMyService()
                .permissionPut(new PermissionRequest(mPrivacyState,mShareState))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(o -> {

                    ToastUtil.showToast(getString(R.string.set_successfully));
                    finish();

                },throwable -> {
                    onError((Throwable) throwable);
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated view fields and click handlers to this activity.
        ButterKnife.bind(this);
    }

    /**
     * No presenter; the screen calls the service directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Fold headers show or hide their option list. Option rows only change a local field and
     * redraw, so a choice is saved only when permissionPut runs.
     */
    @OnClick({R.id.tvShareFold, R.id.ivShareFold, R.id.llPrivacyAll, R.id.llPrivacyFirend, R.id.llPrivacyOnself,
            R.id.llShareAll, R.id.llShareFirend, R.id.llShareOnself, R.id.tvPrivacyFold, R.id.ivPrivacyFold})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShareFold:
            case R.id.ivShareFold:
                // Switches between VISIBLE and GONE, so a collapsed list takes no space.
                if (llShare.getVisibility() == View.VISIBLE) {
                    llShare.setVisibility(View.GONE);
                } else {
                    llShare.setVisibility(View.VISIBLE);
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
            case R.id.tvPrivacyFold:
            case R.id.ivPrivacyFold:
                if (llPrivacy.getVisibility() == View.VISIBLE) {
                    llPrivacy.setVisibility(View.GONE);
                } else {
                    llPrivacy.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
