/*
 * Shows one favorites folder, passed in as a serializable CollectBean, with a header of its name,
 * item count, creation time and cover, above four tabbed fragments for learning videos, short
 * videos, dynamics and sets. The management menu puts the page into a batch delete or batch
 * transfer mode. That mode locks the pager and tabs on the visible fragment, stores it in
 * currentFragment and shows a bottom bar. Every later selection, count, delete, transfer and
 * refresh call is forwarded to that fragment through instanceof chains. An EventBus edit event
 * reloads the folder from the server and rebinds the header.
 */
package com.dalretro.lanlinghui.ui.my.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.collect.CollectBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeDynamicManagerFragment2;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeLearnVideoManagerFragment2;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeShortVideoManagerFragment2;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeVideoSetManagerFragment2;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.dialog.CollectTransferDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseListDialog;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomCollectActivity extends BaseActivity {
    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.v_divide)
    View vDivide;
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_create_time_title)
    TextView tvCreateTimeTitle;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.v_divide2)
    View vDivide2;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_create_count_title)
    TextView     tvCreateCountTitle;
    @BindView(R.id.tv_create_count)
    TextView     tvCreateCount;
    @BindView(R.id.tab_layout)
    SlidingTabLayout     tabLayout;
    @BindView(R.id.magicViewPager)
    NoScrollViewPager     magicViewPager;
    @BindView(R.id.ll_btm)
    LinearLayout     llBtm;
    @BindView(R.id.tv_all_select)
    TextView     tvAllSelect;
    @BindView(R.id.ll_delete)
    LinearLayout     llDelete;
    @BindView(R.id.tv_delete)
    TextView     tvDelete;
    @BindView(R.id.ll_transfer)
    LinearLayout     llTransfer;
    @BindView(R.id.tv_transfer)
    TextView     tvTransfer;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;

    /**
     * Read from the intent extra in initData; replaced by the first result of loadData after an
     * edit event, so the header and later requests use the refreshed folder.
     */
    private CollectBean collectBean;
    /**
     * True while a batch delete or transfer mode is active; the manager label click reads it to
     * choose between leaving the mode and opening the mode menu.
     */
    private   boolean   isManager;

    /**
     * Filled once in initData in the same order as titles and getType, so pager index 0 to 3 means
     * learning video, short video, dynamic and set.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;
    /**
     * Assigned only in changeItem, so it stays null until a batch mode is first entered; while
     * null every forwarding method below does nothing, returns 0 or returns an empty list.
     */
    private Fragment     currentFragment;
    /**
     * Tracks the selected pager page through onPageSelected and picks the content type string sent
     * to the transfer dialog.
     */
    private int      selectPage = 0;
    /**
     * 0 means batch delete and 1 means batch transfer; it picks which bottom button is shown and
     * which label setToolbarRight and clearNum update.
     */
    private int      optionType = 0;

    /**
     * The extra key "Bean" must match the one read in initData, and the bean travels as a
     * Serializable.
     */
    public static void start(Context context, CollectBean collectBean) {
        Intent intent = new Intent(context, CustomCollectActivity.class);
        intent.putExtra("Bean", collectBean);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        //注册事件
        EventBus.getDefault().register(this);
        //状态栏透明和间距处理
        ImmersionBar.with(this)
                .statusBarView(vStatus)
                .init();
        // Registration happens before this check, so even when the activity finishes here,
        // onDestroy still unregisters it.
        collectBean = (CollectBean) getIntent().getSerializableExtra("Bean");
        // Without a bean there is no favorites id for the fragments, so the page returns before
        // any fragment or the pager is built.
        if (collectBean == null) {
            ToastUtil.showToast("数据异常");
            finish();
            return;
        } else {
            bindData();
        }
        // Titles pair one to one with the four fragments added below, all created with the same
        // favorites id.
        titles = new String[]{getString(R.string.learning_videos), getString(R.string.short_video), getString(R.string.dynamic), getString(R.string.str_set)};
        fragmentList.add(LikeLearnVideoManagerFragment2.newInstance(collectBean.getFavoritesId()));
        fragmentList.add(LikeShortVideoManagerFragment2.newInstance(collectBean.getFavoritesId()));
        fragmentList.add(LikeDynamicManagerFragment2.newInstance(collectBean.getFavoritesId()));
        fragmentList.add(LikeVideoSetManagerFragment2.newInstance(collectBean.getFavoritesId()));
        magicViewPager.setUserInputEnabled(true);
        // A limit equal to the fragment count (4) keeps every tab's fragment alive, so switching
        // tabs does not rebuild their lists or selections.
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), fragmentList));
        magicViewPager.setCurrentItem(selectPage);

        magicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Paging and tab clicks are disabled in batch mode, so selectPage stays on the
                // same page that changeItem stored in currentFragment.
                selectPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setViewPager(magicViewPager, titles);
    }

    /**
     * Copies the bean onto the header; when the picture is empty, no load is started and the cover
     * view keeps whatever it already shows.
     */
    private void bindData() {
        tvTitle2.setText(collectBean.getFavoritesName());
        tvCreateCount.setText(String.valueOf(collectBean.getCount()));
        tvCreateTime.setText(collectBean.getCreateTime());
        if (!TextUtils.isEmpty(collectBean.getFavoritesPicture())) {
            Glide.with(this).load(collectBean.getFavoritesPicture()).into(ivCover);
        }
    }

    /**
     * The fragment's swipe is enabled exactly when the manager label reads the administration
     * text, which is its text outside batch mode; callers must set the label before calling this.
     */
    public void setToolbarTitle() {
        setSwipeEnable(TextUtils.equals(tvManager.getText().toString(), getString(R.string.administration)));
    }
    /**
     * Puts the selected count from the current fragment into the label of the active mode; for
     * example, optionType 0 with 3 checked items gives the delete text followed by " (3)", and 0
     * checked gives the bare text.
     */
    public void setToolbarRight() {
        int deleteNum = getDeleteNum();
        if (optionType == 0) {
            if (deleteNum > 0) {
                tvDelete.setText(getString(R.string.delete) + " (" + deleteNum + ")");
            } else {
                tvDelete.setText(getString(R.string.delete));
            }

        } else {
            if (deleteNum > 0) {
                tvTransfer.setText(getString(R.string.transfer_to) + " (" + deleteNum + ")");
            } else {
                tvTransfer.setText(getString(R.string.transfer_to));
            }

        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_custom_collect;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    /**
     * Also listens to tv_all_transfer, which has no bound field here.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_manager,R.id.tv_all_select, R.id.tv_delete, R.id.tv_transfer,R.id.tv_all_transfer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Opens the folder search for this folder's id.
                CollectSearchActivity.start(this,false,collectBean.getFavoritesId());
                break;
            // Transfers everything of the current type, so no id list is passed.
            case R.id.tv_all_transfer:
                showTransferDialog(true, null);
                break;
            // Despite its id, this button opens the confirm dialog that clears all data of the
            // current type.
            case R.id.tv_all_select:
                showOneKeyDeleteDialog();
                break;
            case R.id.tv_delete:
                // With nothing checked, or with currentFragment still null, the count is 0 and the
                // click does nothing.
                if (getDeleteNum() > 0) {
                    removeData();
                }
                break;
            case R.id.tv_transfer:
                if (getDeleteNum() > 0) {
                    showTransferDialog(false, getTransferIds());
                }
                break;

            case R.id.tv_manager:
                // Leaves batch mode by hand: the fragment hides its check state, paging and tabs
                // unlock, and the bottom bar hides. The bottom labels keep their counts, unlike
                // exitManager.
                if (isManager) {
                    isManager = false;
                    showOptionAdapter(false);
                    setTabLayoutClickEnable(true);
                    magicViewPager.setUserInputEnabled(true);
                    llBtm.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);
                    tvManager.setText(getString(R.string.administration));
                    tvManager.setTextColor(ContextCompat.getColor(this, R.color.color33));
                    setToolbarTitle();
                } else {
                    // Outside batch mode the click opens the four-item menu instead.
                    showSelectDialog();
                }
                break;

        }
    }

    /**
     * Reaches into the tab layout's view tree, taking its first child as the LinearLayout that
     * holds one view per tab; the cast fails if that structure differs.
     */
    private void setTabLayoutClickEnable(boolean enable) {
        LinearLayout titleContainer = (LinearLayout) tabLayout.getChildAt(0);
        for (int index = 0; index < titleContainer.getChildCount(); index++) {
            View tabView = titleContainer.getChildAt(index);
            if (tabView != null) {
                tabView.setClickable(enable);
            }
        }
    }

    private CommonChooseListDialog chooseListDialog;

    private void showSelectDialog() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.edit_info));
        list.add(getString(R.string.batch_deletion));
        list.add(getString(R.string.batch_transfer));
        list.add(getString(R.string.delete_collect));
        chooseListDialog = new CommonChooseListDialog(CustomCollectActivity.this,list,-1);
        chooseListDialog.setCallBackListener(new CommonChooseListDialog.CallBackListener() {
            @Override
            public void setlect(int pos) {
                // pos follows the order of the list built above: 0 edit info, 1 batch delete, 2
                // batch transfer, 3 delete folder.
                if (pos==0){//修改信息
                    CreateCollectActivity.start(CustomCollectActivity.this,true,collectBean);

                }else if(pos==1){//批量删除
                    // optionType is set first, and changeItem runs before showOptionAdapter, so
                    // the fragment that receives changeData(true) is the one currently on screen.
                    optionType = 0;
                    setViewPagerTabEnable(false);
                    changeItem();
                    setBtmLayoutShow(true, 0);
                    showOptionAdapter(true);
                    // The menu is opened only from the branch where isManager is false, so this
                    // flip normally turns batch mode on.
                    isManager = !isManager;
                    if (isManager) {
                        ivSearch.setVisibility(View.GONE);
                        tvManager.setText(getString(R.string.exit_management));
                        tvManager.setTextColor(ContextCompat.getColor(CustomCollectActivity.this, R.color.color_0b6));
                    } else {
                        ivSearch.setVisibility(View.VISIBLE);
                        tvManager.setText(getString(R.string.administration));
                        tvManager.setTextColor(ContextCompat.getColor(CustomCollectActivity.this, R.color.color33));
                    }
                    setToolbarTitle();
                }else if(pos==2){//批量转移
                    // Same steps as batch delete, but with optionType 1, so the bottom bar shows
                    // the transfer button and the labels track transfer counts.
                    optionType = 1;
                    setViewPagerTabEnable(false);
                    changeItem();
                    setBtmLayoutShow(true, 1);
                    showOptionAdapter(true);
                    isManager = !isManager;
                    if (isManager) {
                        ivSearch.setVisibility(View.GONE);
                        tvManager.setText(getString(R.string.exit_management));
                        tvManager.setTextColor(ContextCompat.getColor(CustomCollectActivity.this, R.color.color_0b6));
                    } else {
                        ivSearch.setVisibility(View.VISIBLE);
                        tvManager.setText(getString(R.string.administration));
                        tvManager.setTextColor(ContextCompat.getColor(CustomCollectActivity.this, R.color.color33));
                    }
                    setToolbarTitle();
                }else if (pos==3){//删除该收藏夹
                    showDeleteDialog();
                }

            }

            @Override
            public void onDismiss() {

            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(true).dismissOnTouchOutside(true)
                .asCustom(chooseListDialog)
                .show();
    }

    /**
     * The clear-all confirm dialog and its popup wrapper are kept as fields because the listener
     * callbacks dismiss through popupView.
     */
    CommonChooseDialog chooseDialog;
    BasePopupView popupView;
    private void showOneKeyDeleteDialog() {
        chooseDialog = new CommonChooseDialog(this,getString(R.string.clear_data),
                getString(R.string.celar_data_tip),getString(R.string.cancel),getString(R.string.sure));
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View view) {
                // The current fragment performs the clear and reports back through the listener;
                // the loading indicator is hidden in both outcomes.
                showLoading("");
                deleteAllData(new DeleteListener() {
                    @Override
                    public void onSuccess() {
                        // After a successful clear, the page leaves batch mode with the same steps
                        // as exitManager, including resetting the count labels.
                        hideLoading();
                        popupView.dismiss();
                        isManager = false;
                        ivSearch.setVisibility(View.VISIBLE);
                        tvManager.setText(getString(R.string.administration));
                        tvManager.setTextColor(ContextCompat.getColor(CustomCollectActivity.this, R.color.color33));
                        showOptionAdapter(false);
                        setViewPagerTabEnable(true);
                        llBtm.setVisibility(View.GONE);
                        llDelete.setVisibility(View.GONE);
                        llTransfer.setVisibility(View.GONE);
                        setToolbarRight();
                        setToolbarTitle();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        hideLoading();
                        ToastUtil.showToast(errorMsg);
                        // On failure the error is shown but batch mode stays active.
                        popupView.dismiss();
                    }
                });
            }
        });
        // popupView is assigned before show, so it is set by the time either button callback runs.
        popupView = new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(chooseDialog);
        popupView.show();
    }

    /**
     * Locks or unlocks both ways of changing pages: swiping and tapping a tab.
     */
    private void setViewPagerTabEnable(boolean enable) {
        magicViewPager.setUserInputEnabled(enable);
        setTabLayoutClickEnable(enable);
    }

    /**
     * The optionType parameter shadows the field and decides which of the two action rows is
     * visible.
     */
    private void setBtmLayoutShow(boolean isShow, int optionType) {
        if (isShow) {
            llBtm.setVisibility(View.VISIBLE);
            llDelete.setVisibility(optionType == 0 ? View.VISIBLE : View.GONE);
            llTransfer.setVisibility(optionType == 1 ? View.VISIBLE : View.GONE);
        } else {
            llBtm.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            llTransfer.setVisibility(View.GONE);
        }
    }


    /**
     * Maps the page index to the type string the transfer dialog sends; any index outside 0 to 3
     * gives an empty string.
     */
    private String getType() {
        switch (selectPage) {
            case 0:
                return "LEARN_VIDEO";
            case 1:
                return "LIVE_VIDEO";
            case 2:
                return "DYNAMIC";
            case 3:
                return "COLLECTION";
            default:
                return "";

        }
    }


    /**
     * Only the set fragment has a sub-type, its selected position; every other page sends 0.
     */
    private int getCollectionType() {
        if (currentFragment instanceof LikeVideoSetManagerFragment2) {
            return ((LikeVideoSetManagerFragment2) currentFragment).getSelectPosition();
        }
        return 0;
    }

    private CollectTransferDialog transferDialog;

    /**
     * The dialog gets the folder id, the page type, the set sub-type and either the all flag or
     * the checked ids, and it reports progress and results through the callback below.
     */
    private void showTransferDialog(boolean isChoseAll, List<Integer> selectIds) {
        transferDialog = new CollectTransferDialog<>(CustomCollectActivity.this, false, getType(), isChoseAll, collectBean.getFavoritesId(), getCollectionType(), selectIds, CustomCollectActivity.this);
        transferDialog.setCallBack(new CollectTransferDialog.CallBack() {
            @Override
            public void showLoading() {
                CustomCollectActivity.this.showLoading("");
            }

            @Override
            public void hidLoading() {
                CustomCollectActivity.this.hideLoading();

            }

            @Override
            public void refresh(boolean isClear) {
                // When isClear is true the list reloads and batch mode ends; otherwise the count
                // label resets, the list reloads and batch mode stays.
                if (isClear) {
                    refreshData();
                    exitManager();
                } else {
                    clearNum();
                    refreshData();
                }
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(transferDialog)
                .show();
    }

    /**
     * Resets only the label of the active mode to its text without a count.
     */
    public void clearNum() {
        if (optionType==0) {
            tvDelete.setText(getString(R.string.delete));

        }else {
            tvTransfer.setText(getString(R.string.transfer_to));
        }
    }

    /**
     * Full exit from batch mode: check state hidden, paging and tabs unlocked, all bottom rows
     * hidden, labels reset and the fragment swipe re-enabled.
     */
    public void exitManager() {
        isManager = false;
        ivSearch.setVisibility(View.VISIBLE);
        tvManager.setText(getString(R.string.administration));
        tvManager.setTextColor(ContextCompat.getColor(this, R.color.color33));
        showOptionAdapter(false);
        setViewPagerTabEnable(true);
        llBtm.setVisibility(View.GONE);
        llDelete.setVisibility(View.GONE);
        llTransfer.setVisibility(View.GONE);
        setToolbarRight();
        setToolbarTitle();
    }

    /**
     * 删除
     */
    private void showDeleteDialog() {
        // This local dialog shadows the chooseDialog field, so the listener dismisses this
        // instance and not the clear-all dialog.
        CommonChooseDialog chooseDialog = new CommonChooseDialog(this,"确定删除收藏夹？",
                "删除收藏夹后，该收藏夹内所有内容都将取消收藏",getString(R.string.cancel),getString(R.string.sure));

        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                chooseDialog.dismiss();
            }

            @Override
            public void onSure(View view) {
                chooseDialog.dismiss();
                showLoading("");
                // Deletes the whole folder by its id on the server.
                RetrofitManager.getRetrofitManager().getMyService()
                        .deleteCollect(collectBean.getFavoritesId())
                        .compose(RxSchedulers.handleResult(CustomCollectActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                hideLoading();
                                ToastUtil.showToast(getString(R.string.delete_success));
                                // The folder no longer exists, so the page closes on success.
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();
                                // After the subscriber's own error handling, the activity's
                                // onError is called as well.
                                CustomCollectActivity.this.onError(e);
                            }
                        });

            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(chooseDialog)
                .show();
    }

    /**
     * The methods from here to setSwipeEnable all forward to whichever of the four fragment types
     * currentFragment is; when it is null or another type, they do nothing or return a neutral
     * value.
     */
    private void refreshData() {
        if (currentFragment instanceof LikeShortVideoManagerFragment2) {
            ((LikeShortVideoManagerFragment2) currentFragment).refreshData();
        } else if (currentFragment instanceof LikeLearnVideoManagerFragment2) {
            ((LikeLearnVideoManagerFragment2) currentFragment).refreshData();
        } else if (currentFragment instanceof LikeDynamicManagerFragment2) {
            ((LikeDynamicManagerFragment2) currentFragment).refreshData();
        } else if (currentFragment instanceof LikeVideoSetManagerFragment2) {
            ((LikeVideoSetManagerFragment2) currentFragment).refreshData();
        }
    }

    private void showOptionAdapter(boolean show) {
        if (currentFragment instanceof LikeShortVideoManagerFragment2) {
            ((LikeShortVideoManagerFragment2) currentFragment).changeData(show);
        } else if (currentFragment instanceof LikeLearnVideoManagerFragment2) {
            ((LikeLearnVideoManagerFragment2) currentFragment).changeData(show);
        } else if (currentFragment instanceof LikeDynamicManagerFragment2) {
            ((LikeDynamicManagerFragment2) currentFragment).changeData(show);
        } else if (currentFragment instanceof LikeVideoSetManagerFragment2) {
            ((LikeVideoSetManagerFragment2) currentFragment).changeData(show);
        }
    }

    /**
     * 删除数据
     */
    private void removeData() {
        if (currentFragment instanceof LikeShortVideoManagerFragment2) {
            ((LikeShortVideoManagerFragment2) currentFragment).removeData();
        } else if (currentFragment instanceof LikeLearnVideoManagerFragment2) {
            ((LikeLearnVideoManagerFragment2) currentFragment).removeData();
        } else if (currentFragment instanceof LikeDynamicManagerFragment2) {
            ((LikeDynamicManagerFragment2) currentFragment).removeData();
        } else if (currentFragment instanceof LikeVideoSetManagerFragment2) {
            ((LikeVideoSetManagerFragment2) currentFragment).removeData();
        }
    }

    /**
     * 获取已勾选的id
     */
    private List<Integer> getTransferIds() {
        if (currentFragment instanceof LikeShortVideoManagerFragment2) {
            return ((LikeShortVideoManagerFragment2) currentFragment).getCheckIds();
        } else if (currentFragment instanceof LikeLearnVideoManagerFragment2) {
            return ((LikeLearnVideoManagerFragment2) currentFragment).getCheckIds();
        } else if (currentFragment instanceof LikeDynamicManagerFragment2) {
            return ((LikeDynamicManagerFragment2) currentFragment).getCheckIds();
        } else if (currentFragment instanceof LikeVideoSetManagerFragment2) {
            return ((LikeVideoSetManagerFragment2) currentFragment).getCheckIds();
        }
        // No matching fragment gives an empty list and not null.
        return new ArrayList<>();
    }

    private void deleteAllData(DeleteListener listener) {
        if (currentFragment instanceof LikeShortVideoManagerFragment2) {
            ((LikeShortVideoManagerFragment2) currentFragment).deleteAllData(listener);
        } else if (currentFragment instanceof LikeLearnVideoManagerFragment2) {
            ((LikeLearnVideoManagerFragment2) currentFragment).deleteAllData(listener);
        } else if (currentFragment instanceof LikeDynamicManagerFragment2) {
            ((LikeDynamicManagerFragment2) currentFragment).deleteAllData(listener);
        } else if (currentFragment instanceof LikeVideoSetManagerFragment2) {
            ((LikeVideoSetManagerFragment2) currentFragment).deleteAllData(listener);
        }
    }

    /**
     * 获取勾选个数
     */
    private int getDeleteNum() {
        if (currentFragment instanceof LikeShortVideoManagerFragment2) {
            return ((LikeShortVideoManagerFragment2) currentFragment).getDeleteNum();
        } else if (currentFragment instanceof LikeLearnVideoManagerFragment2) {
            return ((LikeLearnVideoManagerFragment2) currentFragment).getDeleteNum();
        } else if (currentFragment instanceof LikeDynamicManagerFragment2) {
            return ((LikeDynamicManagerFragment2) currentFragment).getDeleteNum();
        } else if (currentFragment instanceof LikeVideoSetManagerFragment2) {
            return ((LikeVideoSetManagerFragment2) currentFragment).getDeleteNum();
        }
        // A null current fragment counts as nothing selected, which disables the delete and
        // transfer buttons.
        return 0;
    }

    private void setSwipeEnable(boolean bl) {
        if (currentFragment instanceof LikeShortVideoManagerFragment2) {
            ((LikeShortVideoManagerFragment2) currentFragment).setSwipeEnable(bl);
        } else if (currentFragment instanceof LikeLearnVideoManagerFragment2) {
            ((LikeLearnVideoManagerFragment2) currentFragment).setSwipeEnable(bl);
        } else if (currentFragment instanceof LikeDynamicManagerFragment2) {
            ((LikeDynamicManagerFragment2) currentFragment).setSwipeEnable(bl);
        } else if (currentFragment instanceof LikeVideoSetManagerFragment2) {
            ((LikeVideoSetManagerFragment2) currentFragment).setSwipeEnable(bl);
        }
    }

    /**
     * The only place currentFragment is set; it uses the pager's live position, not selectPage.
     */
    private void changeItem() {
        int currentItem = magicViewPager.getCurrentItem();
        currentFragment = fragmentList.get(currentItem);
    }

    /**
     * Fetches this folder by id and rebinds the header from the first entry; an empty or null
     * result leaves the header unchanged, and errors go only to the subscriber's default handling.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMyService()
                .getMyFavoriteList(collectBean.getFavoritesId())
                .compose(RxSchedulers.handleResult(CustomCollectActivity.this))
                .subscribe(new LlhFlowableSubscriber<List<CollectBean>>() {
                    @Override
                    public void onNext(List<CollectBean> beans) {
                        if (beans != null && beans.size() > 0) {
                            collectBean = beans.get(0);
                            bindData();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
    /**
     * Runs on the main thread, so loadData and the later header binding start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.EDIT_COLLECT_SUCCESS) {
            loadData();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the start of initData so the bus no longer holds this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
