/*
 * Shows the current user's liked dynamics as a paged list with inline video playback, and handles
 * like, favour, share, comment, report, delete and permission actions on each entry. requestData
 * builds the video helper, adapter, dialogs and listeners, then loadData fetches pages of 20 into
 * showDataList and the adapter. The host activity drives manage mode through setSwipeEnable,
 * changeData, checkAllData, removeData and deleteAllData, and reads the selection back through
 * getDeleteNum and getCheckIds. currentPosition is set by a child click and read later by the
 * share dialog, the share result handlers and the comment count event. EventBus events, registered
 * in onCreate and unregistered in onDestroy, keep counts, permissions and the search keyword in
 * step with other screens.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.dynamic.DynamicTouchListener;
import com.dalretro.lanlinghui.adapter.my.dynamic.LikeDynamicManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.list.DeleteIdList;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.my.DynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.activity.collect.CollectSearchActivity;
import com.dalretro.lanlinghui.ui.my.info.DynamicPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.ui.my.manager.LikeManagerActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ReportMoreDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.yanyusong.y_divideritemdecoration.Dp2Px;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazily loaded fragment; all views, the adapter and the dialogs are created in requestData, so
 * the public methods called by the host activity expect requestData to have run first.
 */
@SuppressWarnings("all")
public class LikeDynamicManagerFragment extends LazyLoadFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Empty frame handed to the video helper as the place where a video is shown full screen.
     */
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    private LikeDynamicManagerAdapter mAdapter;
    /**
     * Every page loaded since the last refresh, in order; a refresh hands this list to the
     * adapter, and checkAllData walks it rather than the adapter's data.
     */
    private final List<DynamicBean> showDataList = new ArrayList<>();
    /**
     * Search filter sent with every page request; it stays empty unless the host is the search
     * screen or a COLLECT_SEARCH_KEYWORD event arrives.
     */
    private String keyword = "";
    /**
     * 1-based page index; a load-more raises it before the request and a failed load-more lowers
     * it again.
     */
    private int pageNo = 1;
    private boolean canLoad = true;
    private EmptyView emptyView;
    /**
     * True while the host has switched to manage mode through setSwipeEnable(false); pages loaded
     * in this state show their checkboxes straight away.
     */
    private boolean isManager;
    private BasePopupView deleteDialog;
    private ShareDialog shareDialog;
    /**
     * Adapter position of the entry whose child view was clicked last; the share dialog, the share
     * result handlers and the comment count event all act on this position later.
     */
    private int currentPosition;

    private BaseCommentDialog commentDialog;
    private GSYVideoHelper smallVideoHelper;//小视频
    /**
     * Set in onStart and cleared in onStop.
     */
    private volatile boolean isLife;

    public static LikeDynamicManagerFragment newInstance() {
        return new LikeDynamicManagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_like_dynamic_manager_fragment;
    }

    /**
     * Lazy-load entry point. It wires the video helper, adapter, empty view, click listeners,
     * share and comment dialogs and refresh callbacks, then decides whether to fetch the first
     * page.
     */
    @Override
    protected void requestData() {
        // On the search screen the keyword typed there becomes the filter for the first request.
        if (getActivity() instanceof CollectSearchActivity) {
            keyword = ((CollectSearchActivity) getActivity()).getKeyWord();
        }

        //屏幕旋转播放功能
        smallVideoHelper = new GSYVideoHelper(requireContext());
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOption = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOption.setHideStatusBar(true)//隐藏全屏状态栏
                .setNeedLockFull(true)//播放是显示锁定全屏按钮
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)//全屏播放是否自动旋转
                .setLockLand(false)//全屏播放是否锁定屏幕方向
                .setVideoAllCallBack(new GSYSampleCallBack() {//播放回调
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                    }
                });

        // The adapter gets both the helper and the same option builder, so list items play with
        // the settings chosen above.
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOption);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new LikeDynamicManagerAdapter(smallVideoHelper, gsyVideoOption);

        // Shown when the list is empty; tapping it retries with a refresh from page 1.
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_nodynamic, getString(R.string.no_like_dynamic));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);

        // In manage mode (isShow) a tap only flips the entry's selection and updates the host's
        // toolbar count; otherwise it opens the detail screen with this fragment as the caller.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                DynamicBean item = mAdapter.getItem(i);
                if (item.isShow) {
                    item.isSelect = !item.isSelect;
                    mAdapter.notifyDataSetChanged();
                    if (getActivity() instanceof LikeManagerActivity) {
                        ((LikeManagerActivity) getActivity()).setToolbarRight();
                    }
                    return;
                }

                DynamicDetailsActivity.start(getActivity(), LikeDynamicManagerFragment.this, item.getDynamicId());
            }
        });

        // Touches on the dynamic content itself follow the same rule as an item tap, but without
        // updating the host's toolbar.
        mAdapter.setDynamicTouchListener(new DynamicTouchListener() {
            @Override
            public void onDynamicTouch(DynamicBean item) {
                if (item.isShow) {
                    item.isSelect = !item.isSelect;
                    mAdapter.notifyDataSetChanged();
                    return;
                }

                DynamicDetailsActivity.start(getActivity(), LikeDynamicManagerFragment.this, item.getDynamicId());

            }
        });

        // Child views whose clicks reach the switch below.
        mAdapter.addChildClickViewIds(R.id.circleImageView, R.id.ivMore, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Stored before any branch so that the share dialog and later event handlers can
                // find this entry again.
                currentPosition = position;
                DynamicBean dynamicBean = mAdapter.getItem(position);
                // In manage mode any child click only toggles the selection and skips the action.
                if (dynamicBean.isShow) {
                    dynamicBean.isSelect = !dynamicBean.isSelect;
                    mAdapter.notifyDataSetChanged();
                    return;
                }

                switch (view.getId()) {
                    case R.id.like:
                        // Toggles the like on the server; on success the local state flips and the
                        // count moves with it, e.g. liked with 5 likes becomes not liked with 4,
                        // and not liked with 5 becomes liked with 6.
                        RetrofitManager.getRetrofitManager().getDynamicService()
                                .dynamicLike(dynamicBean.getDynamicId(), null)
                                .compose(RxSchedulers.handleResult(LikeDynamicManagerFragment.this))
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        boolean likeStatus = dynamicBean.isLikeStatus();
                                        int count = dynamicBean.getLikeNum();
                                        dynamicBean.setLikeStatus(!likeStatus);
                                        dynamicBean.setLikeNum(likeStatus ? --count : ++count);
                                        mAdapter.notifyItemChanged(position);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        onError(throwable);
                                    }
                                });
                        break;
                    case R.id.give:
                        // Same toggle for favour: e.g. favoured with 3 becomes not favoured with
                        // 2; the server call comes first, and only its success changes the local
                        // copy.
                        RetrofitManager.getRetrofitManager().getDynamicService()
                                .dynamicFavour(dynamicBean.getDynamicId())
                                .compose(RxSchedulers.handleResult(LikeDynamicManagerFragment.this))
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        boolean favourStatus = dynamicBean.isFavourStatus();
                                        int count = dynamicBean.getFavourNum();
                                        dynamicBean.setFavourStatus(!favourStatus);
                                        dynamicBean.setFavourNum(favourStatus ? --count : ++count);
                                        mAdapter.notifyItemChanged(position);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        onError(throwable);
                                    }
                                });
                        break;
                    case R.id.forward:
                        // A share state of "NONE" lets only the author open the share dialog;
                        // anyone else gets a toast. Other share states open the dialog for
                        // everyone.
                        if (TextUtils.equals(dynamicBean.getShareState(), "NONE")) {
                            if (dynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                                new XPopup.Builder(requireContext())
                                        .hasShadowBg(false)
                                        .asCustom(shareDialog)
                                        .show();
                            } else {
                                ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                            }

                        } else {
                            // 显示分享弹框
                            new XPopup.Builder(requireContext())
                                    .hasShadowBg(false)
                                    .asCustom(shareDialog)
                                    .show();
                        }
                        break;
                    // Loads the comment dialog with this entry's count and id before it opens; the
                    // count shown in the list is updated later by the CommentTotalCountEvent
                    // handler.
                    case R.id.comment:
                        int commentNum = dynamicBean.getCommentNum();
                        commentDialog.setCommentTotalNum(commentNum);
                        commentDialog.setCurrentId(dynamicBean.getDynamicId());
                        commentDialog.isNeedToRefresh(true);
                        new XPopup.Builder(requireContext())
                                .moveUpToKeyboard(false)
                                .autoOpenSoftInput(true)
                                .enableDrag(true)
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(commentDialog)
                                .show();
                        break;
                    // Opens the personal center of the dynamic's author.
                    case R.id.image:
                        PersonalCenterActivity.start(getActivity(), dynamicBean.getAccountId());
                        break;
                    // The author gets the permission dialog with delete and permission options;
                    // anyone else gets a report menu anchored below the clicked view and shifted
                    // 5dp to the left.
                    case R.id.ivMore:
                        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        // With no current user info the viewer is treated as not the author.
                        boolean isCurrentUserId = currentInfo != null && currentInfo.getAccountId()
                                == dynamicBean.getAccountId();
                        if (isCurrentUserId) {
                            PersonalInformationPermissionDialog personalInformationPermissionDialog = new PersonalInformationPermissionDialog(requireContext());
                            new XPopup.Builder(requireContext())
                                    .hasShadowBg(false)
                                    .asCustom(personalInformationPermissionDialog)
                                    .show();
                            personalInformationPermissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                @Override
                                public void onDelete() {
                                    showDeleteDialog(dynamicBean, position);
                                }

                                @Override
                                public void onPower() {
                                    DynamicPermissionSettingActivity.start(getActivity(), dynamicBean.getDynamicId(), dynamicBean.getPrivacyState(), dynamicBean.getShareState());
                                }
                            });
                        } else {
                            ReportMoreDialog dialog = new ReportMoreDialog(requireContext(), 0);
                            new XPopup.Builder(requireContext())
                                    .hasShadowBg(false)
                                    .atView(view)//参照View，弹窗在此View下方展示
                                    .popupPosition(PopupPosition.Bottom)
                                    .offsetX(-Dp2Px.convert(requireContext(), 5f))
                                    .asCustom(dialog)
                                    .show();
                            dialog.setReportMoreListener(new ReportMoreDialog.ReportMoreListener() {
                                @Override
                                public void onReport() {
                                    int dynamicId;
                                    // The entry is read again by position when report is chosen,
                                    // since the menu may stay open while the list changes.
                                    dynamicId = mAdapter.getItem(position).getDynamicId();
                                    if (view.getId() == R.id.ivMore) {
                                        ChooseReportTypeActivity.startDynamic(getActivity(), dynamicId);
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Built once and reused for every share; the listener reads currentPosition when an option
        // is picked, so it acts on the entry clicked last.
        shareDialog = new ShareDialog(requireContext(), 23, false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem operatorItem) {
                DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
                // SAVE and REPORT do nothing here; any other option marks a share as pending and
                // runs it only when the host is LikeManagerActivity.
                switch (operatorItem) {
                    case SAVE:
                        break;
                    case REPORT:
                        break;
                    default:
                        isShare = true;
                        if (getActivity() instanceof LikeManagerActivity) {
                            ShareUtils.shareDynamic((LikeManagerActivity) getActivity(), operatorItem, dynamicBean, iuiListener);
                        }
                        break;
                }
            }
        });

        // Type 13 here matches the fromType that the CommentTotalCountEvent handler accepts.
        commentDialog = new BaseCommentDialog<>(getActivity(), this, 13);
        // Checkbox changes inside an item refresh the host's selected count.
        mAdapter.setOnCheckedChangeListener(new LikeDynamicManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                if (getActivity() instanceof LikeManagerActivity) {
                    ((LikeManagerActivity) getActivity()).setToolbarRight();
                }
            }
        });
        // Pull-down reloads page 1; pull-up appends the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        // In LikeManagerActivity the first page loads at once; elsewhere it loads only when a
        // keyword is already set, otherwise it waits for a COLLECT_SEARCH_KEYWORD event.
        if (getActivity() instanceof LikeManagerActivity) {
            loadData(true);
        } else {
            if (!TextUtils.isEmpty(keyword)) {
                loadData(true);
            }
        }
    }


    /**
     * Stops whichever indicator the request came from, passing the result so the layout can show
     * success or failure.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }


    /**
     * Fetches one page of 20 liked dynamics, filtered by keyword. Example: a refresh asks for page
     * 1, two load-mores then ask for pages 2 and 3, and a failed third load-more puts pageNo back
     * to 2.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager
                .getRetrofitManager().getMyService()
                .getDynamicCollect(0, "DYNAMIC", pageNo, 20, keyword)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<DynamicBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<DynamicBean> data) {
                        // A null page changes neither the lists nor the refresh indicators.
                        if (data != null) {
                            if (isRefresh) {
                                showDataList.clear();
                            }
                            showDataList.addAll(data);
                            // Every entry in showDataList, not only the new page, is marked as
                            // liked, and in manage mode shows its checkbox.
                            for (DynamicBean dynamicBean : showDataList) {
                                dynamicBean.setLikeStatus(true);
                                if (isManager) {
                                    dynamicBean.setShow(true);
                                }
                            }
                            if (isRefresh) {
                                if (!TextUtils.isEmpty(keyword)) {
                                    mAdapter.setKeyword(keyword);
                                }

                                // A refresh that returns nothing while in manage mode makes the
                                // host leave manage mode, since there is nothing left to select.
                                if (data.size() == 0 && isManager && getActivity() instanceof LikeManagerActivity) {
                                    ((LikeManagerActivity) getActivity()).exitManager();
                                }
                                // Only a refresh replaces the adapter list. Load-more appends
                                // the new page to the adapter.
                                mAdapter.setList(showDataList);

                            } else {
                                mAdapter.addData(data);
                            }
                            updateRefresh(isRefresh, true);

                            // Load-more stays on only while the latest page holds at least 20
                            // items. A page of 12 turns it off; a page of 20 keeps it on.
                            canLoad = data.size() >= 20;
                            swipeRefreshLayout.setEnableLoadMore(canLoad);

                            // Updates the host's toolbar so its selection state matches the new
                            // list.
                            if (getActivity() instanceof LikeManagerActivity) {
                                ((LikeManagerActivity) getActivity()).setToolbarRight();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only a failed load-more rolls pageNo back, so the next pull-up asks for
                        // the same page again; a refresh already starts from 1.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        LikeDynamicManagerFragment.this.onError(t);
                    }
                });
    }

    /**
     * Gives the host access to the list data, e.g. to check whether it is empty.
     */
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    public String getTitle() {
        return getString(R.string.dynamic);
    }

    /**
     * Shows or hides the checkbox on every loaded entry; selection flags are left as they are.
     */
    public void changeData(boolean isShow) {
        for (DynamicBean datum : mAdapter.getData()) {
            datum.setShow(isShow);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the selected entries and asks for confirmation before deleting them; with nothing
     * selected no dialog opens.
     */
    public void removeData() {
        List<DynamicBean> data = mAdapter.getData();

        List<Integer> ids = new ArrayList<>();
        List<DynamicBean> list = new ArrayList<>();

        for (DynamicBean datum : data) {
            if (datum.isSelect) {
                ids.add(datum.getDynamicId());
                list.add(datum);
            }
        }

        if (ids.size() == 0) {
            return;
        }

        ChooseDialog chooseDialog = new ChooseDialog(requireContext(), getString(R.string.are_you_sure_delete_select_content), getString(R.string.cancel), getString(R.string.determine));
        BasePopupView basePopupView = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(chooseDialog)
                .show();

        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                basePopupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                basePopupView.dismiss();
                // The ids go to the server; the bean list is used to remove the same entries from
                // the adapter once the server agrees.
                removeData(ids, list);
            }
        });
    }

    /**
     * Selects every entry unless all are already selected, in which case it clears them all;
     * checkboxes are forced visible. An empty list counts as all selected, so the loop has nothing
     * to clear.
     */
    public void checkAllData() {
        boolean checkAll = !isCheckAll();
        for (DynamicBean datum : showDataList) {
            datum.setShow(true);
            datum.setSelect(checkAll);
        }
        mAdapter.notifyDataSetChanged();
        if (getActivity() instanceof LikeManagerActivity) {
            ((LikeManagerActivity) getActivity()).setToolbarRight();
        }
    }

    /**
     * An empty id list with the flag set to true asks the server to remove every liked dynamic; on
     * success the listener is told and page 1 reloads, on failure the listener gets the error
     * message.
     */
    public void deleteAllData(DeleteListener listener) {
        RetrofitManager.getRetrofitManager()
                .getDynamicService().likeDynamicDelete(new DeleteIdList(new ArrayList<>(), true))
                .compose(RxSchedulers.handleResult(LikeDynamicManagerFragment.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (listener != null) {
                            listener.onFail(t.getMessage());
                        }
                    }
                });
    }


    public void refreshData() {
        loadData(true);
    }

    /**
     * Sends the chosen ids to the like-delete call; on success each removed bean is taken out of
     * the adapter by object, not by position.
     */
    private void removeData(List<Integer> ids, List<DynamicBean> deleteList) {
        RetrofitManager.getRetrofitManager()
                .getDynamicService().likeDynamicDelete(new DeleteIdList(ids, false))
                .compose(RxSchedulers.handleResult(LikeDynamicManagerFragment.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for (DynamicBean dynamicBean : deleteList) {
                            mAdapter.remove(dynamicBean);
                        }

                        // After removal the host's count is refreshed, and if the list is now
                        // empty the host leaves manage mode.
                        if (getActivity() instanceof LikeManagerActivity) {
                            ((LikeManagerActivity) getActivity()).setToolbarRight();
                            if (mAdapter.getData().size() == 0) {
                                ((LikeManagerActivity) getActivity()).exitManager();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LikeDynamicManagerFragment.this.onError(t);
                    }
                });
    }


    /**
     * Number of selected entries in the adapter, e.g. 3 of 20 checked returns 3; 0 when nothing is
     * checked.
     */
    public int getDeleteNum() {
        List<DynamicBean> data = mAdapter.getData();
        int i = 0;
        for (int i1 = 0; i1 < data.size(); i1++) {
            if (data.get(i1).isSelect) {
                i++;
            }
        }
        return i;
    }


    /**
     * Ids of the selected entries in list order; empty when nothing is checked.
     */
    public List<Integer> getCheckIds() {
        List<Integer> result = new ArrayList<>();
        List<DynamicBean> data = mAdapter.getData();
        for (int i1 = 0; i1 < data.size(); i1++) {
            DynamicBean dynamicBean = data.get(i1);
            if (dynamicBean.isSelect) {
                result.add(dynamicBean.getDynamicId());
            }
        }
        return result;
    }


    /**
     * Passing false enters manage mode and turns pull-to-refresh off; passing true leaves it and
     * turns refresh back on. Load-more is left as it is.
     */
    public void setSwipeEnable(boolean isEnable) {
        isManager = !isEnable;
        swipeRefreshLayout.setEnableRefresh(!isManager);
    }


    /**
     * Deletes the dynamic itself through dynamicsDelete, not just the like, after the author
     * confirms; on success the entry at the position captured at click time is removed.
     */
    private void showDeleteDialog(DynamicBean dynamicBean,
                                  int position) {
        // rebuilt each time so the listener acts on the dynamic just chosen
        CommonChooseDialog chooseDialog = new CommonChooseDialog(getActivity(),
                getString(R.string.delete_dynamic),
                getString(R.string.sure_delete_dynamic),
                getString(R.string.cancel),
                getString(R.string.sure));
        deleteDialog = new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .asCustom(chooseDialog);
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                deleteDialog.dismiss();
            }

            @Override
            public void onSure(View view) {
                deleteDialog.dismiss();
                List<Integer> idsList = new ArrayList<>();
                idsList.add(dynamicBean.getDynamicId());

                RetrofitManager.getRetrofitManager().getDynamicService()
                        .dynamicsDelete(new IdList(idsList))
                        .compose(RxSchedulers.handleResult(LikeDynamicManagerFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {

                                mAdapter.removeAt(position);

                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                LikeDynamicManagerFragment.this.onError(t);
                            }
                        });
            }

        });
        deleteDialog.show();
    }


    /**
     * Handles the share SDK's result. Each callback runs only while isShare is set and clears it,
     * so one share started here is reported once; completion counts the share on the server.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                // 累加转发量
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                // The base fragment's error handling receives the SDK's message wrapped in a
                // Throwable.
                LikeDynamicManagerFragment.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        // A warning is reported to the user the same way as a cancel.
        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * Set when a share option is picked in the share dialog and cleared by whichever result
     * arrives first.
     */
    private volatile boolean isShare;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微信
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent even) {
        // An errCode of 0 is the success code of the WeChat SDK's BaseResp and counts the share;
        // other codes only clear the pending flag.
        if (isShare) {
            isShare = false;
            BaseResp resp = (BaseResp) even.getBean();
            if (resp.errCode == 0) {
                // 累加转发量
                accumulateVideoShare();
            }
        }
    }

    /**
     * 分享成功后，累加转发量
     */
    private void accumulateVideoShare() {
        // Uses currentPosition as it is when the result arrives. The server answers true when the
        // share was counted, so the local count rises by one, e.g. 7 becomes 8; false means this
        // user already shared it and only a toast is shown.
        DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
        RetrofitManager.getRetrofitManager().getDynamicService()
                .dynamicTranspond(dynamicBean.getDynamicId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {    // 转发成功，累加转发量
                            int transpondNum = dynamicBean.getTranspondNum();
                            dynamicBean.setTranspondNum(transpondNum + 1);
                            mAdapter.notifyItemChanged(currentPosition);
                        } else {
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so that events reach the fragment for its
        // whole lifetime, including while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        isLife = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isLife = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player the helper created; the helper is null if requestData never ran.
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        int fromType = event.getFromType();
        // The stored position may point past the end after entries were removed, so such events
        // are ignored.
        if (currentPosition >= mAdapter.getData().size()) {
            return;
        }
        DynamicBean item = mAdapter.getItem(currentPosition);
        // Only counts from the dialog of type 13 that match the entry at currentPosition are
        // applied.
        if (fromType == 13) {
            if (item.getDynamicId() == currentId) {
                item.setCommentNum(totalCount);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // Applies new privacy and share states from the permission screen to the first entry with
        // the same id.
        if (event.getCode() == EventConstant.DynamicPermissionSetupSuccess) {
            HashMap<String, Object> dynamicPermissionBean = (HashMap<String, Object>) event.getObject();
            if (dynamicPermissionBean == null) {
                return;
            }
            // The map carries dynamic_id, privacy_state and share_state.
            int mDynamicId = (int) dynamicPermissionBean.get("dynamic_id");
            String privacyState = (String) dynamicPermissionBean.get("privacy_state");
            String shareState = (String) dynamicPermissionBean.get("share_state");
            for (DynamicBean mData : mAdapter.getData()) {
                if (mDynamicId == (mData.getDynamicId())) {
                    mData.setPrivacyState(privacyState);
                    mData.setShareState(shareState);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (event.getCode() == EventConstant.DYNAMIC_GOOD_CHANGE) {
            // A favour change from another screen moves this entry's favour count by one in the
            // matching direction, e.g. 4 becomes 5 when favoured.
            HashMap<String, Object> hashMap = (HashMap<String, Object>) event.getObject();
            int dynamicId = (int) hashMap.get("Id");
            boolean agree = (boolean) hashMap.get("Status");
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDynamicId() == dynamicId) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                DynamicBean model = mAdapter.getData().get(index);
                model.setFavourStatus(agree);
                model.setFavourNum(agree ? model.getFavourNum() + 1 : model.getFavourNum() - 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (event.getCode() == EventConstant.DYNAMIC_LIKE_CHANGE) {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) event.getObject();
            int dynamicId = (int) hashMap.get("Id");
            boolean agree = (boolean) hashMap.get("Status");
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDynamicId() == dynamicId) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                // A new like raises the count; an unlike removes the entry, since this list holds
                // only liked dynamics.
                if (agree) {
                    DynamicBean model = mAdapter.getData().get(index);
                    model.setLikeStatus(true);
                    model.setLikeNum(model.getLikeNum() + 1);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.removeAt(index);
                }
            }
            // 搜索
        } else if (event.getCode() == EventConstant.COLLECT_SEARCH_KEYWORD) {
            // Only the search host reacts: the keyword is replaced and the list reloads from page
            // 1.
            if (getActivity() instanceof CollectSearchActivity) {
                keyword = event.getMessage();
                loadData(true);
            }
        }
    }

    /**
     * True only when every adapter entry is selected; an empty list also returns true.
     */
    private boolean isCheckAll() {
        List<DynamicBean> data = mAdapter.getData();
        for (DynamicBean datum : data) {
            if (!datum.isSelect) {
                return false;
            }
        }

        return true;
    }

}
