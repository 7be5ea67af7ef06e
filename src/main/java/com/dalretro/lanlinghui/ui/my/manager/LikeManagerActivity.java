/*
 * Shows the user's liked content in four swipeable tabs and lets them batch-delete, batch-transfer
 * or clear the items of the visible tab. Tapping the management label opens a two-choice list;
 * picking an entry locks paging and tab clicks, stores the visible page in currentFragment, shows
 * the matching bottom bar and puts that fragment into selection mode. Later actions (counting,
 * removing, clearing all, transferring, refreshing, toggling swipe) are forwarded to
 * currentFragment through instanceof chains. changeItem must therefore run first, or these calls
 * do nothing. isManager, optionType and the label text together record the screen's mode.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.my.activity.collect.CollectSearchActivity;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeDynamicManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeLearnVideoManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeShortVideoManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeVideoSetManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeVideoSetManagerFragment2;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.dialog.CollectTransferDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseListDialog;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LikeManagerActivity extends BaseActivity {
    /**
     * Read once from the application instance when the class is initialized, so MyApp must already
     * exist by then. setToolbarTitle compares the label against this exact string to tell normal
     * mode from management mode.
     */
    private static final String TAG_MANAGER= MyApp.getInstance().getString(R.string.administration);

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;

    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_all_select)
    TextView tvAllCheck;

    @BindView(R.id.tv_transfer)
    TextView tvTransfer;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;

    /**
     * Popup that wraps chooseDialog. It is kept in a field because the dialog's callbacks must
     * dismiss it after the fragment reports the delete result.
     */
    BasePopupView popupView;

    CommonChooseDialog chooseDialog;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.vStatus)
    View vStatus;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    /**
     * Tab labels. Their order must match the fragment order in paymentFragmentList, because the
     * tab layout pairs labels with pages by index.
     */
    String[] titles;

    /**
     * True while a batch mode is active. It decides whether tapping the management label exits the
     * mode or opens the choice dialog.
     */
    private boolean isManager;

    /**
     * Positions 0 to 3 hold the learning-video, short-video, dynamic and set fragments; changeItem
     * casts entries by these positions.
     */
    private final List<Fragment> paymentFragmentList = new ArrayList<>();
    private CommonChooseListDialog chooseListDialog;

    /**
     * Null until the first changeItem call. Until then every dispatch method below skips its work;
     * for example, getDeleteNum returns 0.
     */
    private Fragment currentFragment;
    private CollectTransferDialog transferDialog;
    private BaseQuickAdapter mAdapter;
    @BindView(R.id.ll_transfer)
    LinearLayout llTransfer;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;

    /**
     * Last page index reported by onPageSelected. getType turns it into the type string that is
     * sent to the transfer dialog.
     */
    private int selectPage = 0;

    /**
     * Chooses which button label setToolbarRight and clearNum update, and which action row
     * setBtmLayoutShow shows.
     */
    private int optionType = 0; // 0:删除 1:转移

    @Override
    public BasePresenter createPresenter() {
        // No presenter; all data work is delegated to the fragments.
        return null;
    }


    /**
     * 启动我的点赞管理
     */
    public static void start(Context context) {
        // Plain intent with no extras. The screen opens on the first tab because selectPage starts
        // at 0.
        Intent intent = new Intent(context, LikeManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_like_manager;
    }

    @Override
    public void initData() {
        // Sizes vStatus to the status bar height so the custom title bar sits below it.
        ImmersionBar.with(this).statusBarView(vStatus).init();

        titles = new String[]{getString(R.string.learning_videos), getString(R.string.short_video), getString(R.string.dynamic),getString(R.string.str_set)};

        paymentFragmentList.add(LikeLearnVideoManagerFragment.newInstance());
        paymentFragmentList.add(LikeShortVideoManagerFragment.newInstance());
        paymentFragmentList.add(LikeDynamicManagerFragment.newInstance());
        paymentFragmentList.add(LikeVideoSetManagerFragment.newInstance());

        magicViewPager.setUserInputEnabled(true);
        // The limit equals the page count (4), so the ViewPager keeps every page alive instead of
        // destroying pages that are far from the current one.
        magicViewPager.setOffscreenPageLimit(paymentFragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), paymentFragmentList));

        // Set before the tab layout is attached so the tab strip starts on the same page.
        magicViewPager.setCurrentItem(selectPage);
        tabLayout.setViewPager(magicViewPager, titles);

        magicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the index is tracked here. currentFragment does not follow swipes; it is
                // refreshed only by changeItem when a batch mode starts.
                selectPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    // 设置TabLayout能否点击切换
    private void setTabLayoutClickEnable(boolean isEnable) {
        // Assumes the tab layout's first child is the LinearLayout holding one view per tab.
        // Toggling each view's clickability blocks tab taps but leaves the strip visible.
        LinearLayout mTabLayout = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            View tabView = mTabLayout.getChildAt(i);
            if (null != tabView) {
                tabView.setClickable(isEnable);
            }
        }
    }


    /**
     * Forwards the selection on/off flag to the fragment that changeItem resolved. It is true when
     * entering a batch mode and false when leaving one.
     */
    private void changeData(boolean isShow) {
        if (currentFragment instanceof LikeShortVideoManagerFragment) {
            LikeShortVideoManagerFragment fragment = (LikeShortVideoManagerFragment) currentFragment;
            fragment.changeData(isShow);
        }
        else if (currentFragment instanceof LikeLearnVideoManagerFragment) {
            LikeLearnVideoManagerFragment fragment = (LikeLearnVideoManagerFragment) currentFragment;
            fragment.changeData(isShow);
        }
        else if (currentFragment instanceof LikeDynamicManagerFragment) {
            LikeDynamicManagerFragment fragment = (LikeDynamicManagerFragment) currentFragment;
            fragment.changeData(isShow);
        } else if (currentFragment instanceof LikeVideoSetManagerFragment) {
            LikeVideoSetManagerFragment fragment = (LikeVideoSetManagerFragment) currentFragment;
            fragment.changeData(isShow);
        }
    }

    /**
     * Tells the resolved fragment to remove its checked items; this is the delete button's only
     * action.
     */
    private void removeData() {
        if (currentFragment instanceof LikeShortVideoManagerFragment) {
            LikeShortVideoManagerFragment fragment = (LikeShortVideoManagerFragment) currentFragment;
            fragment.removeData();
        }
        else if (currentFragment instanceof LikeLearnVideoManagerFragment) {
            LikeLearnVideoManagerFragment fragment = (LikeLearnVideoManagerFragment) currentFragment;
            fragment.removeData();
        }
        else if (currentFragment instanceof LikeDynamicManagerFragment) {
            LikeDynamicManagerFragment fragment = (LikeDynamicManagerFragment) currentFragment;
            fragment.removeData();
        } else if (currentFragment instanceof LikeVideoSetManagerFragment) {
            LikeVideoSetManagerFragment fragment = (LikeVideoSetManagerFragment) currentFragment;
            fragment.removeData();
        }
    }

    private void showOneKeyDeleteDialog() {
        // Confirmation for clearing every liked item of the current tab. The listener is attached
        // before the popup is built and shown.
        chooseDialog = new CommonChooseDialog(this, getString(R.string.clear_data), getString(R.string.celar_data_tip), getString(R.string.cancel), getString(R.string.sure));
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                // popupView is assigned below before show(), so it is already set by the time
                // either button can be tapped.
                popupView.dismiss();
            }

            @Override
            public void onSure(View v) {
                // The loading view stays up until the fragment answers through DeleteListener.
                // Both outcomes hide it and close the dialog.
                showLoading("");
                deleteAllData(new DeleteListener() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        popupView.dismiss();
                        // On success the screen returns to normal mode with the same steps as
                        // exitManager, including re-enabling paging and tab taps.
                        isManager = false;

                        tvManager.setText(TAG_MANAGER);
                        tvManager.setTextColor(ContextCompat.getColor(LikeManagerActivity.this, R.color.color33));
                        ivSearch.setVisibility(View.VISIBLE);
                        changeData(false);
                        setViewPagerTabEnable(true);
                        llBtm.setVisibility(View.GONE);
                        llDelete.setVisibility(View.GONE);
                        llTransfer.setVisibility(View.GONE);

                        setToolbarRight();
                        setToolbarTitle();
                    }

                    @Override
                    public void onFail(String str) {
                        hideLoading();
                        // On failure the fragment's message is shown and management mode stays on,
                        // so the user can retry or exit.
                        ToastUtil.showToast(str);
                        popupView.dismiss();
                    }
                });
            }
        });
        popupView = new XPopup.Builder(this).hasShadowBg(true)
                .asCustom(chooseDialog);
        popupView.show();
    }



    /**
     * The result arrives later through the listener that the fragment calls, not as a return
     * value.
     */
    private void deleteAllData(DeleteListener listener) {
        if (currentFragment instanceof LikeShortVideoManagerFragment) {
            LikeShortVideoManagerFragment fragment = (LikeShortVideoManagerFragment) currentFragment;
            fragment.deleteAllData(listener);
        }
        else if (currentFragment instanceof LikeLearnVideoManagerFragment) {
            LikeLearnVideoManagerFragment fragment = (LikeLearnVideoManagerFragment) currentFragment;
            fragment.deleteAllData(listener);
        }
        else if (currentFragment instanceof LikeDynamicManagerFragment) {
            LikeDynamicManagerFragment fragment = (LikeDynamicManagerFragment) currentFragment;
            fragment.deleteAllData(listener);
        } else if (currentFragment instanceof LikeVideoSetManagerFragment) {
            LikeVideoSetManagerFragment fragment = (LikeVideoSetManagerFragment) currentFragment;
            fragment.deleteAllData(listener);
        }
    }

    /**
     * Asks the resolved fragment how many items are checked; the result is 0 when currentFragment
     * is null or of another type. It drives the button counters and the transfer guard in onClick.
     */
    private int getDeleteNum() {
        int num =0;
        if (currentFragment instanceof LikeShortVideoManagerFragment) {

            LikeShortVideoManagerFragment fragment = (LikeShortVideoManagerFragment) currentFragment;
            num=fragment.getDeleteNum();
        }
        else if (currentFragment instanceof LikeLearnVideoManagerFragment) {

            LikeLearnVideoManagerFragment fragment = (LikeLearnVideoManagerFragment) currentFragment;
            num=fragment.getDeleteNum();
        }
        else if (currentFragment instanceof LikeDynamicManagerFragment) {
            LikeDynamicManagerFragment fragment = (LikeDynamicManagerFragment) currentFragment;
            num=fragment.getDeleteNum();
        } else if (currentFragment instanceof LikeVideoSetManagerFragment) {
            LikeVideoSetManagerFragment fragment = (LikeVideoSetManagerFragment) currentFragment;
            num=fragment.getDeleteNum();
        }

        return num;
    }


    /**
     * Turns the resolved fragment's swipe behaviour on or off. setToolbarTitle passes true only
     * while the label shows the normal-mode text.
     */
    private void setSwipeEnable(boolean enable) {
        if (currentFragment instanceof LikeShortVideoManagerFragment) {
            LikeShortVideoManagerFragment fragment = (LikeShortVideoManagerFragment) currentFragment;
            fragment.setSwipeEnable(enable);
        }
        else if (currentFragment instanceof LikeLearnVideoManagerFragment) {
            LikeLearnVideoManagerFragment fragment = (LikeLearnVideoManagerFragment) currentFragment;
            fragment.setSwipeEnable(enable);
        }
        else if (currentFragment instanceof LikeDynamicManagerFragment) {
            LikeDynamicManagerFragment fragment = (LikeDynamicManagerFragment) currentFragment;
            fragment.setSwipeEnable(enable);
        } else if (currentFragment instanceof LikeVideoSetManagerFragment) {
            LikeVideoSetManagerFragment fragment = (LikeVideoSetManagerFragment) currentFragment;
            fragment.setSwipeEnable(enable);
        }
    }

    private void changeItem() {
        // The casts depend on the order in which initData added the fragments; reordering that
        // list would make these casts throw ClassCastException.
        int currentItem = magicViewPager.getCurrentItem();
        switch (currentItem) {
            case 0:
                LikeLearnVideoManagerFragment fragment0 = (LikeLearnVideoManagerFragment) paymentFragmentList.get(0);
                currentFragment=fragment0;
                mAdapter=fragment0.getAdapter();
                break;
            case 1:
                LikeShortVideoManagerFragment fragment1 = (LikeShortVideoManagerFragment) paymentFragmentList.get(1);
                currentFragment=fragment1;
                mAdapter=fragment1.getAdapter();
                break;
            case 2:
                LikeDynamicManagerFragment fragment2 = (LikeDynamicManagerFragment) paymentFragmentList.get(2);
                currentFragment=fragment2;
                mAdapter=fragment2.getAdapter();
                break;
            case 3:
                LikeVideoSetManagerFragment fragment3 = (LikeVideoSetManagerFragment) paymentFragmentList.get(3);
                currentFragment=fragment3;
                mAdapter=fragment3.getAdapter();
                break;
        }

    }

    /**
     * 非管理状态时允许侧滑
     */
    public void setToolbarTitle() {
        // The label text acts as the mode flag. While it equals TAG_MANAGER, swipe is enabled;
        // once it shows the exit text, swipe is disabled.
        String reason = tvManager.getText().toString();
        if (TextUtils.equals(reason, TAG_MANAGER)) {
            setSwipeEnable(true);
        } else {
            setSwipeEnable(false);
        }

    }

    public void setToolbarRight() {
        // Example: with optionType 0 and 3 checked items, the delete button shows the delete
        // string followed by " (3)". With 0 checked items the count is dropped. optionType 1
        // updates the transfer button in the same way.
        int num=getDeleteNum();
        if(optionType==0){
            if(num>0){
                tvDelete.setText(getString(R.string.delete)+" ("+num+")");
            }else{
                tvDelete.setText(getString(R.string.delete));
            }
        }else {
            if(num>0){
                tvTransfer.setText(getString(R.string.transfer_to)+" ("+num+")");
            }else{
                tvTransfer.setText(getString(R.string.transfer_to));
            }
        }


    }

    /**
     * 清除按钮上的选中数量
     */
    public void clearNum() {

        // Only the button for the active mode is reset; the other button keeps its current text.
        if(optionType==0){
            tvDelete.setText(getString(R.string.delete));
        }else {
            tvTransfer.setText(getString(R.string.transfer_to));
        }
    }
    /**
     * Returns the container bound from the layout, so other code can place views into this
     * activity.
     */
    public FrameLayout getVideoFullContainer() {
        return videoFullContainer;
    }

    @OnClick({R.id.iv_back, R.id.tv_manager, R.id.tv_delete,R.id.tv_all_transfer,
            R.id.tv_all_select, R.id.iv_search, R.id.tv_transfer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_manager:
                // While managing, the label acts as an exit: it restores paging, tab taps, search,
                // the bottom bar and the normal label text.
                if (isManager) {
                    isManager = false;
                    changeData(false);
                    setTabLayoutClickEnable(true);
                    magicViewPager.setUserInputEnabled(true);
                    llBtm.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);

                    // Uses the same text as TAG_MANAGER, so setToolbarTitle below sees normal mode
                    // and re-enables swipe.
                    tvManager.setText(getString(R.string.administration));
                    tvManager.setTextColor(ContextCompat.getColor(this, R.color.color33));

                    setToolbarTitle();
                } else {
                    // Outside management mode, the label opens the delete/transfer choice instead
                    // of toggling the mode directly.
                    showSelectDialog();
                }

                break;
            case R.id.iv_search:
                CollectSearchActivity.start(this, true,0);
                break;

            case R.id.tv_delete:
                removeData();

                break;
            case R.id.tv_all_select:
                // This button opens the clear-all confirmation; it does not check items itself.
                showOneKeyDeleteDialog();
                break;
            case R.id.tv_all_transfer:
                // Passes isSelectAll as true with no id list, unlike tv_transfer, which sends the
                // ids of the checked items.
                showTransferDialog(true,null);
                break;
            case R.id.tv_transfer:
                // Guarded by the checked count, so a tap with nothing checked does nothing.
                if(getDeleteNum()>0){
                    showTransferDialog(false,getTransferIds());
                }
                break;

        }
    }
    /**
     * Locks or unlocks both ways of changing page, swiping and tab taps. This keeps
     * currentFragment matched to the visible page while a batch mode is active.
     */
    private void setViewPagerTabEnable(boolean show) {
        magicViewPager.setUserInputEnabled(show);
        setTabLayoutClickEnable(show);
    }
    /**
     * Type 0 shows the delete row and type 1 shows the transfer row, so only one action row is
     * visible. Hiding sets all three views to GONE.
     */
    private void setBtmLayoutShow(boolean isShow,int type) {
        if(isShow){
            llBtm.setVisibility(View.VISIBLE);
            llDelete.setVisibility(type==0?View.VISIBLE:View.GONE);
            llTransfer.setVisibility(type==1?View.VISIBLE:View.GONE);

        }else{
            llBtm.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            llTransfer.setVisibility(View.GONE);
        }
    }
    /**
     * Maps the tab index to the type string for the transfer dialog; for example, page 2 yields
     * "DYNAMIC". Any index outside 0 to 3 yields the empty string.
     */
    private String getType() {
        String type="";
        switch (selectPage){
            case 0:
                type="LEARN_VIDEO";
                break;
            case 1:
                type="LIVE_VIDEO";
                break;
            case 2:
                type="DYNAMIC";
                break;

            case 3:
                type="COLLECTION";
                break;
        }
        return type;
    }
    /**
     * Returns the fragment's selected position only when currentFragment is a
     * LikeVideoSetManagerFragment2; otherwise it returns 0.
     */
    private int getCollectionType() {
        int collectionType=0;
        if(currentFragment instanceof LikeVideoSetManagerFragment2){
            LikeVideoSetManagerFragment2 fragment = (LikeVideoSetManagerFragment2) currentFragment;
            collectionType=fragment.getSelectPosition();
        }
        return collectionType;
    }
    private void showSelectDialog() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.batch_deletion));
        list.add(getString(R.string.batch_transfer));

        // The item order defines the positions handled below: 0 is batch delete and 1 is batch
        // transfer.
        chooseListDialog = new CommonChooseListDialog(this, list, -1);
        chooseListDialog.setCallBackListener(new CommonChooseListDialog.CallBackListener() {
            @Override
            public void setlect(int possition) {
                if(possition==0){  //批量删除
                    optionType=0;
                    // Order matters: paging is locked and changeItem resolves currentFragment
                    // before changeData(true), so selection mode starts in the visible tab.
                    setViewPagerTabEnable(false);
                    changeItem();
                    setBtmLayoutShow(true,0);
                    changeData(true);
                    // The dialog opens only when isManager is false, so this toggle normally sets
                    // it to true and takes the exit-label branch.
                    isManager = !isManager;
                    if (isManager) {
                        ivSearch.setVisibility(View.GONE);
                        tvManager.setText(getString(R.string.exit_management));
                        tvManager.setTextColor(ContextCompat.getColor(LikeManagerActivity.this, R.color.color_0b6));
                    } else {
                        ivSearch.setVisibility(View.VISIBLE);
                        tvManager.setText(getString(R.string.administration));
                        tvManager.setTextColor(ContextCompat.getColor(LikeManagerActivity.this, R.color.color33));
                    }
                    setToolbarTitle();
                }else if(possition==1){  //批量转移
                    // Same sequence as batch delete, except that optionType 1 makes the counter
                    // and bottom bar use the transfer button.
                    optionType=1;
                    setViewPagerTabEnable(false);
                    changeItem();
                    setBtmLayoutShow(true,1);
                    changeData(true);
                    isManager = !isManager;
                    if (isManager) {
                        ivSearch.setVisibility(View.GONE);
                        tvManager.setText(getString(R.string.exit_management));
                        tvManager.setTextColor(ContextCompat.getColor(LikeManagerActivity.this, R.color.color_0b6));
                    } else {
                        ivSearch.setVisibility(View.VISIBLE);
                        tvManager.setText(getString(R.string.administration));
                        tvManager.setTextColor(ContextCompat.getColor(LikeManagerActivity.this, R.color.color33));
                    }
                    setToolbarTitle();
                }


            }

            @Override
            public void onDismiss() {
            }


        });

        // Tapping outside closes the list without a choice; the screen then stays in normal mode
        // because onDismiss does nothing.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(chooseListDialog)
                .show();
    }

    private void showTransferDialog(boolean isSelectAll, List<Integer> ids) {
        // The dialog receives the current tab's type string, the collection type and, for a
        // partial transfer, the checked ids. It reports loading state and the outcome through the
        // callback below.
        transferDialog = new CollectTransferDialog<>(this, true,getType(), isSelectAll,0,getCollectionType(),ids, this);
        transferDialog.setCallBack(new CollectTransferDialog.CallBack() {
            @Override
            public void showLoading() {
                LikeManagerActivity.this.showLoading("");
            }

            @Override
            public void hidLoading() {
                LikeManagerActivity.this.hideLoading();

            }

            @Override
            public void refresh(boolean isSuccess) {
                // Success reloads the list and leaves management mode. Failure clears the counter
                // and reloads, but management mode stays on.
                if(isSuccess){
                    refreshData();
                    exitManager();
                }else {
                    clearNum();
                    refreshData();
                }
            }
        });
        new XPopup.Builder(this).hasShadowBg(true)
                .asCustom(transferDialog)
                .show();
    }

    /**
     * Public reset to normal mode; it is also used after a successful transfer. It clears every
     * management-only view and restores paging and tab taps.
     */
    public void exitManager() {
        isManager = false;
        tvManager.setText(TAG_MANAGER);
        tvManager.setTextColor(ContextCompat.getColor(LikeManagerActivity.this, R.color.color33));
        ivSearch.setVisibility(View.VISIBLE);
        changeData(false);
        setViewPagerTabEnable(true);
        llBtm.setVisibility(View.GONE);
        llDelete.setVisibility(View.GONE);
        llTransfer.setVisibility(View.GONE);

        // These calls must follow the label reset above, because setToolbarTitle reads the label
        // text to decide whether swipe is allowed.
        setToolbarRight();
        setToolbarTitle();
    }

    /**
     * Reloads the resolved fragment's data; it runs after both transfer outcomes.
     */
    private void refreshData() {
        if (currentFragment instanceof LikeShortVideoManagerFragment) {
            LikeShortVideoManagerFragment fragment = (LikeShortVideoManagerFragment) currentFragment;
            fragment.refreshData();
        }
        else if (currentFragment instanceof LikeLearnVideoManagerFragment) {
            LikeLearnVideoManagerFragment fragment = (LikeLearnVideoManagerFragment) currentFragment;
            fragment.refreshData();
        }
        else if (currentFragment instanceof LikeDynamicManagerFragment) {
            LikeDynamicManagerFragment fragment = (LikeDynamicManagerFragment) currentFragment;
            fragment.refreshData();
        } else if (currentFragment instanceof LikeVideoSetManagerFragment) {
            LikeVideoSetManagerFragment fragment = (LikeVideoSetManagerFragment) currentFragment;
            fragment.refreshData();
        }
    }

    /**
     * Starts as an empty list, so callers get a non-null result when no fragment matches;
     * otherwise it returns the list the fragment supplies.
     */
    private List<Integer> getTransferIds() {
        List<Integer> list=new ArrayList<>();
        if (currentFragment instanceof LikeShortVideoManagerFragment) {
            LikeShortVideoManagerFragment fragment = (LikeShortVideoManagerFragment) currentFragment;
            list=fragment.getCheckIds();
        }
        else if (currentFragment instanceof LikeLearnVideoManagerFragment) {
            LikeLearnVideoManagerFragment fragment = (LikeLearnVideoManagerFragment) currentFragment;
            list=fragment.getCheckIds();
        }
        else if (currentFragment instanceof LikeDynamicManagerFragment) {
            LikeDynamicManagerFragment fragment = (LikeDynamicManagerFragment) currentFragment;
            list=fragment.getCheckIds();
        } else if (currentFragment instanceof LikeVideoSetManagerFragment) {
            LikeVideoSetManagerFragment fragment = (LikeVideoSetManagerFragment) currentFragment;
            list=fragment.getCheckIds();
        }
        return list;
    }

    // QQ分享授权回调
    private final IUiListener iuiListener = new IUiListener() {
        // Only logs outcomes: errors are ignored, and a warning logs the same text as a cancel.
        @Override
        public void onComplete(Object o) {
            XLog.e(getString(R.string.qq_share_success));
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
            XLog.e(getString(R.string.cancel_qq_sharing));
        }

        @Override
        public void onWarning(int i) {
            XLog.e(getString(R.string.cancel_qq_sharing));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK first, so iuiListener receives its callbacks.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == Constants.REQUEST_API) {
            // For API requests, the three share result codes are also passed to handleResultData
            // with the same listener.
            if (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, iuiListener);
            }
        }
    }

}
