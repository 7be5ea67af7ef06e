/*
 * Hosts three record-management tabs (learning videos, short videos, dynamics) in a pager with a
 * sliding tab bar, and switches between a normal mode and a management mode. The tv_manager button
 * first picks the visible page's fragment into currentFragment through changeItem, then flips
 * modes. Management mode locks paging and tab clicks, shows the bottom bar and marks items for
 * selection. Delete, clear-all, delete-count and swipe calls are forwarded to currentFragment by
 * instanceof checks. The current mode is read back from tvManager's text rather than kept in a
 * field. QQ share results from the Tencent SDK are routed to a logging listener.
 */
package com.dalretro.lanlinghui.ui.my.record;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.ui.my.record.fragment.RecordDynamicManagerFragment;
import com.dalretro.lanlinghui.ui.my.record.fragment.RecordLearnVideoManagerFragment;
import com.dalretro.lanlinghui.ui.my.record.fragment.RecordShortVideoManagerFragment;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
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

public class RecordManagerActivity extends BaseActivity {

    /**
     * Resolved once when the class loads, through the application instance. tvManager showing
     * exactly this text means normal mode; any other text means management mode.
     */
    private static final String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);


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

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;


    private final List<Fragment> paymentFragmentList = new ArrayList<>();
    /**
     * Target of every forwarding method. Only changeItem sets it, so it stays null, and forwarding
     * does nothing, until tv_manager is first tapped.
     */
    private Fragment currentFragment;
    String[] titles;
    BasePopupView popupView;
    CommonChooseDialog chooseDialog;
    @BindView(R.id.tv_all_select)
    TextView tvAllCheck;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    private boolean isManager;
    private BaseQuickAdapter mAdapter;

    /**
     * The intent is built from context but launched through the fragment.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, RecordManagerActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_record_manager;
    }

    @Override
    public void initData() {

        // Uses vStatus as the status-bar placeholder view.
        ImmersionBar.with(this).statusBarView(vStatus).init();


        // Order matters: changeItem casts index 0, 1 and 2 to exactly these three types, and
        // titles below follows the same order.
        paymentFragmentList.add(RecordLearnVideoManagerFragment.newInstance());
        paymentFragmentList.add(RecordShortVideoManagerFragment.newInstance());
        paymentFragmentList.add(RecordDynamicManagerFragment.newInstance());


        titles = new String[]{
                getString(R.string.learning_videos),
                getString(R.string.short_video),
                getString(R.string.dynamic)
        };

        magicViewPager.setUserInputEnabled(true);
        // Keeps all three pages attached, so switching tabs does not tear down a page's view.
        magicViewPager.setOffscreenPageLimit(paymentFragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), paymentFragmentList));

        tabLayout.setViewPager(magicViewPager, titles);

        magicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-applies swipe state for the current mode after a page change. The change goes
                // to currentFragment, which is the page chosen at the last manager tap.
                setToolbarTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Assumes the tab layout's first child is the LinearLayout that holds one view per tab. Making
     * those views unclickable stops tab switching while in management mode.
     */
    private void setTabLayoutClickEnable(boolean enable) {
        LinearLayout childAt = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < childAt.getChildCount(); i++) {
            View childAt1 = childAt.getChildAt(i);
            if (null != childAt1) {
                childAt1.setClickable(enable);
            }
        }
    }


    /**
     * This and the other forwarding methods below pass the call to whichever of the three fragment
     * types currentFragment is. A null currentFragment matches none of them.
     */
    private void changeData(boolean isShow) {
        if (currentFragment instanceof RecordShortVideoManagerFragment) {
            ((RecordShortVideoManagerFragment) currentFragment).changeData(isShow);
        } else if (currentFragment instanceof RecordLearnVideoManagerFragment) {
            ((RecordLearnVideoManagerFragment) currentFragment).changeData(isShow);
        } else if (currentFragment instanceof RecordDynamicManagerFragment) {
            ((RecordDynamicManagerFragment) currentFragment).changeData(isShow);
        }
    }

    private void removeData() {
        if (currentFragment instanceof RecordShortVideoManagerFragment) {
            ((RecordShortVideoManagerFragment) currentFragment).removeData();
        } else if (currentFragment instanceof RecordLearnVideoManagerFragment) {
            ((RecordLearnVideoManagerFragment) currentFragment).removeData();
        } else if (currentFragment instanceof RecordDynamicManagerFragment) {
            ((RecordDynamicManagerFragment) currentFragment).removeData();
        }
    }


    private void checkAllData() {
        if (currentFragment instanceof RecordShortVideoManagerFragment) {
            ((RecordShortVideoManagerFragment) currentFragment).checkAllData();
        } else if (currentFragment instanceof RecordLearnVideoManagerFragment) {
            ((RecordLearnVideoManagerFragment) currentFragment).checkAllData();
        } else if (currentFragment instanceof RecordDynamicManagerFragment) {
            ((RecordDynamicManagerFragment) currentFragment).checkAllData();
        }
    }

    /**
     * Bound to tv_all_select; asks for confirmation before clearing every record on the current
     * tab.
     */
    private void showOneKeyDeleteDialog() {

        chooseDialog = new CommonChooseDialog(this, getString(R.string.clear_data), getString(R.string.celar_data_tip),
                getString(R.string.cancel),
                getString(R.string.sure));
                // The listener reads popupView when a button is tapped, by which time it has been
                // assigned a few lines below.
                chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        popupView.dismiss();
                    }

                    @Override
                    public void onSure(View view) {
                        showLoading("");

                        deleteAllData(new DeleteListener() {
                            @Override
                            public void onSuccess() {
                                // On success, leaves management mode with the same steps as the
                                // exit branch in onClick, then refreshes the delete label and
                                // swipe state.
                                hideLoading();
                                popupView.dismiss();
                                magicViewPager.setUserInputEnabled(true);
                                tvManager.setText(TAG_MANAGER);
                                tvManager.setTextColor(ContextCompat.getColor(RecordManagerActivity.this, R.color.color33));
                                ivSearch.setVisibility(View.VISIBLE);
                                changeData(false);
                                setTabLayoutClickEnable(true);
                                llBtm.setVisibility(View.GONE);
                                setToolbarRight();
                                setToolbarTitle();
                            }

                            @Override
                            public void onFail(String msg) {
                                // On failure the screen stays in management mode and only the
                                // dialog closes.
                                hideLoading();
                                ToastUtil.showToast(msg);

                                popupView.dismiss();
                            }
                        });

                    }
                });


                popupView = new XPopup.Builder(this).hasShadowBg(true).asCustom(chooseDialog);
                popupView.show();

      }

    private void deleteAllData(DeleteListener listener) {
        if (currentFragment instanceof RecordShortVideoManagerFragment) {
            ((RecordShortVideoManagerFragment) currentFragment).deleteAllData(listener);
        } else if (currentFragment instanceof RecordLearnVideoManagerFragment) {
            ((RecordLearnVideoManagerFragment) currentFragment).deleteAllData(listener);
        } else if (currentFragment instanceof RecordDynamicManagerFragment) {
            ((RecordDynamicManagerFragment) currentFragment).deleteAllData(listener);
        }
    }


    /**
     * Returns 0 when currentFragment is null or not one of the three types, so the label shows no
     * count.
     */
    private int getDeleteNum() {
        if (currentFragment instanceof RecordShortVideoManagerFragment) {
            return  ((RecordShortVideoManagerFragment) currentFragment).getDeleteNum() ;
        } else if (currentFragment instanceof RecordLearnVideoManagerFragment) {
            return ((RecordLearnVideoManagerFragment) currentFragment).getDeleteNum() ;
        } else if (currentFragment instanceof RecordDynamicManagerFragment) {
            return  ((RecordDynamicManagerFragment) currentFragment).getDeleteNum() ;
        }

        return 0;
    }

    private void setSwipeEnable(boolean enable) {
        if (currentFragment instanceof RecordShortVideoManagerFragment) {
            ((RecordShortVideoManagerFragment) currentFragment).setSwipeEnable(enable);
        } else if (currentFragment instanceof RecordLearnVideoManagerFragment) {
            ((RecordLearnVideoManagerFragment) currentFragment).setSwipeEnable(enable);
        } else if (currentFragment instanceof RecordDynamicManagerFragment) {
            ((RecordDynamicManagerFragment) currentFragment).setSwipeEnable(enable);
        }
    }

    /**
     * Handles the back, search, manager, select-all and delete buttons.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_manager,R.id.tv_all_select,R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                RecordSearchActivity.start(this);
                break;
            case R.id.tv_manager:
                // Must run before the mode switch so that changeData and the other calls below
                // reach the visible page's fragment.
                changeItem();
                // Text equal to TAG_MANAGER means the screen is in normal mode, so this branch
                // enters management mode.
                if (TextUtils.equals(tvManager.getText().toString(), TAG_MANAGER)) {
                    magicViewPager.setUserInputEnabled(false);

                    tvManager.setText(getString(R.string.exit_management));
                    tvManager.setTextColor(ContextCompat.getColor(this, R.color.color_0b6));
                    ivSearch.setVisibility(View.GONE);

                    changeData(true);
                    setTabLayoutClickEnable(false);
                    llBtm.setVisibility(View.VISIBLE);


                } else {
                    magicViewPager.setUserInputEnabled(true);

                    tvManager.setText(TAG_MANAGER);
                    tvManager.setTextColor(ContextCompat.getColor(this, R.color.color33));
                    ivSearch.setVisibility(View.VISIBLE);

                    changeData(false);
                    setTabLayoutClickEnable(true);

                    llBtm.setVisibility(View.GONE);

                }

                // Both modes end by refreshing the delete count label and the fragment's swipe
                // state.
                setToolbarRight();
                setToolbarTitle();
                break;
            case R.id.tv_delete:
                removeData();
                break;
            case R.id.tv_all_select:
                showOneKeyDeleteDialog();
                break;

            default:
                break;
        }
    }


    /**
     * Maps the pager index to its fragment in paymentFragmentList and also keeps that fragment's
     * adapter. Indices other than 0 to 2 leave both fields unchanged.
     */
    private void changeItem() {
        int currentItem = magicViewPager.getCurrentItem();
        switch (currentItem) {
            case 0:
                RecordLearnVideoManagerFragment fragment0 = (RecordLearnVideoManagerFragment) paymentFragmentList.get(0);
                currentFragment = fragment0;
                mAdapter=fragment0.getAdapter();
                break;
            case 1:
                RecordShortVideoManagerFragment fragment = (RecordShortVideoManagerFragment) paymentFragmentList.get(1);
                currentFragment = fragment;
                mAdapter=fragment.getAdapter();
                break;
            case 2:
                RecordDynamicManagerFragment fragment2 = (RecordDynamicManagerFragment) paymentFragmentList.get(2);
                currentFragment = fragment2;
                mAdapter=fragment2.getAdapter();
                break;
            default:
                break;
        }

    }


    /**
     * Passes true to setSwipeEnable in normal mode and false in management mode, so pull gestures
     * do not interfere with selection.
     */
    public void setToolbarTitle() {
        boolean equals = TextUtils.equals(tvManager.getText().toString(), TAG_MANAGER);
        setSwipeEnable(equals);
    }

    /**
     * Builds the delete button label from the current selection count. For example, 3 selected
     * gives the delete string followed by " (3)"; 0 gives the plain string.
     */
    public void setToolbarRight() {
        int deleteNum = getDeleteNum();
        if (deleteNum >0){
             tvDelete.setText(getString(R.string.delete)+" ("+deleteNum+")");
         }else{
            tvDelete.setText(getString(R.string.delete));
            }
    }

    /**
     * Gives callers the FrameLayout bound from R.id.videoFullContainer.
     */
    public FrameLayout getVideoFullContainer() {
        return videoFullContainer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK. The share request codes below additionally go
        // through handleResultData, and both paths report to iuiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        // QQ share/login callback codes
        if (requestCode == Constants.REQUEST_API && (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE)) {
            Tencent.handleResultData(data, iuiListener);
        }
    }

    /**
     * Only logs: success and cancel each log their string, onWarning logs the cancel string too,
     * and errors are ignored.
     */
    private final IUiListener iuiListener = new IUiListener() {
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

    /**
     * This screen uses no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
