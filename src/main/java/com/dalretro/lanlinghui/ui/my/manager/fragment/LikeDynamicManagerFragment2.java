/*
 * Shows one favorite group's collected dynamics as a paged, pull-to-refresh list, and lets the
 * user like, favour, comment on, share, report or delete them. The host activity decides the mode.
 * Under CustomCollectActivity the list loads at once, sharing is enabled, and a management mode
 * adds selection boxes for batch deletion. Under CollectSearchActivity it is filtered by a keyword
 * that the host supplies directly or through an event. requestData must run first, since it builds
 * the adapter, dialogs and listeners that every later call uses. EventBus events keep comment
 * counts, like/favour state and privacy settings in step with other screens.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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
import com.dalretro.lanlinghui.ui.my.activity.collect.CustomCollectActivity;
import com.dalretro.lanlinghui.ui.my.info.DynamicPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ReportMoreDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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
 * 我的动态收藏
 */
public class LikeDynamicManagerFragment2 extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Created in requestData and handed both to the adapter and to each page subscriber; tapping
     * it reloads the first page.
     */
    private EmptyView emptyView;

    /**
     * Search term sent with every page request. It stays empty unless the host is
     * CollectSearchActivity, which sets it in requestData or through a COLLECT_SEARCH_KEYWORD
     * event.
     */
    private String keyword = "";

    private LikeDynamicManagerAdapter mAdapter;
    /**
     * Holds every page loaded since the last refresh. A refresh clears it and passes it to the
     * adapter with setList, while a later page is appended both here and to the adapter.
     */
    private final List<DynamicBean> showDataList = new ArrayList<>();

    /**
     * Read from the "FavoriteId" argument written by newInstance; sent with every page request.
     */
    private int favoriteId;
    /**
     * One-based page index. It is reset to 1 on refresh, incremented before a load-more request,
     * and decremented again if that request fails.
     */
    private int pageNo = 1;
    /**
     * True while the most recently loaded page came back full (20 items).
     */
    private boolean canLoad = true;

    /**
     * True between onStart and onStop.
     */
    private volatile boolean isLife;
    /**
     * Management mode, set through setSwipeEnable. While it is true, pull-to-refresh is disabled
     * and newly loaded items show their selection boxes.
     */
    private boolean isManager;
    /**
     * Set when a share target is picked. The QQ listener and the WeChat event handler act only
     * while it is true, and each clears it, so one share result is handled only once.
     */
    private volatile boolean isShare;

    /**
     * Built once in requestData and reused for every row; the row it shares is found through
     * currentPosition.
     */
    private ShareDialog shareDialog;
    /**
     * Built once with from-type 13 and reused. Before each show, it is given the id and comment
     * count of the clicked row.
     */
    private BaseCommentDialog commentDialog;
    /**
     * Position of the last child-clicked row. Share results, share counting and comment-count
     * events all read the item here, so it must still refer to the same row when they arrive.
     */
    private int currentPosition;
    /**
     * Holds the popup from the most recent showDeleteDialog call so its buttons can dismiss it.
     */
    private BasePopupView deleteDialog;

    /**
     * Receives QQ share results. A completed share shows a toast and reports the share to the
     * server. An error goes to the base fragment's error handling. A cancel or a warning shows the
     * cancel toast. Each callback does nothing unless isShare is set.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                // Wraps the QQ error message in a Throwable so it goes through the same error path
                // as network failures.
                LikeDynamicManagerFragment2.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * Stores the group id under "FavoriteId", the key that requestData reads back.
     */
    public static LikeDynamicManagerFragment2 newInstance(int favoriteId) {
        LikeDynamicManagerFragment2 instance = new LikeDynamicManagerFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("FavoriteId", favoriteId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_like_dynamic_manager_fragment;
    }

    /**
     * Reads the arguments and keyword, wires the adapter, its click listeners, the share and
     * comment dialogs and the refresh callbacks, and only then may load. Everything else in the
     * fragment assumes this setup has run.
     */
    @Override
    protected void requestData() {
        if (getArguments() != null) {
            favoriteId = getArguments().getInt("FavoriteId");
        }
        if (getActivity() instanceof CollectSearchActivity) {
            keyword = ((CollectSearchActivity) getActivity()).getKeyWord();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts empty; rows arrive later through setList on refresh or addData on load-more.
        mAdapter = new LikeDynamicManagerAdapter(null, null);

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
        // A row with its selection box showing (isShow) toggles its selection and asks a
        // CustomCollectActivity host to refresh its toolbar. Any other row opens the dynamic's
        // detail screen.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DynamicBean bean = mAdapter.getItem(position);
                if (bean.isShow) {
                    bean.isSelect = !bean.isSelect;
                    mAdapter.notifyDataSetChanged();
                    if (getActivity() instanceof CustomCollectActivity) {
                        ((CustomCollectActivity) getActivity()).setToolbarRight();
                    }
                } else {
                    DynamicDetailsActivity.start(getActivity(), LikeDynamicManagerFragment2.this, bean.getDynamicId());
                }
            }
        });
        // Same toggle-or-open rule as a row click, for touches the adapter reports from inside the
        // dynamic's content. This path does not refresh the host toolbar.
        mAdapter.setDynamicTouchListener(new DynamicTouchListener() {
            @Override
            public void onDynamicTouch(DynamicBean bean) {
                if (bean.isShow) {
                    bean.isSelect = !bean.isSelect;
                    mAdapter.notifyDataSetChanged();
                } else {
                    DynamicDetailsActivity.start(getActivity(), LikeDynamicManagerFragment2.this, bean.getDynamicId());
                }
            }
        });
        // Registers the child views whose clicks reach the listener below.
        mAdapter.addChildClickViewIds(R.id.circleImageView, R.id.ivMore, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Recorded before any branch, so the share dialog, share counting and comment
                // events later act on this row.
                currentPosition = position;
                DynamicBean bean = mAdapter.getItem(position);
                // In selection mode, a child click only toggles selection, just like a row click.
                if (bean.isShow) {
                    bean.isSelect = !bean.isSelect;
                    mAdapter.notifyDataSetChanged();
                } else {
                    switch (view.getId()) {
                        case R.id.image:
                            PersonalCenterActivity.start(getActivity(), bean.getAccountId());
                            break;
                        case R.id.give:
                            // The favour flag and count change only after the server confirms. For
                            // example, a count of 4 that is not favoured becomes favoured with 5,
                            // and favoured with 5 becomes unfavoured with 4.
                            RetrofitManager.getRetrofitManager().getDynamicService()
                                    .dynamicFavour(bean.getDynamicId())
                                    .compose(RxSchedulers.handleResult(LikeDynamicManagerFragment2.this))
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            boolean isSelect = bean.isFavourStatus();
                                            int num = bean.getFavourNum();
                                            bean.setFavourStatus(!isSelect);
                                            bean.setFavourNum(isSelect ? num - 1 : num + 1);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            onError(throwable);
                                        }
                                    });
                            break;
                        case R.id.like:
                            // Works like the favour toggle, but for the like flag and like count.
                            // Only the clicked row is redrawn.
                            RetrofitManager.getRetrofitManager().getDynamicService()
                                    .dynamicLike(bean.getDynamicId(), null)
                                    .compose(RxSchedulers.handleResult(LikeDynamicManagerFragment2.this))
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            boolean isSelect = bean.isLikeStatus();
                                            int num = bean.getLikeNum();
                                            bean.setLikeStatus(!isSelect);
                                            bean.setLikeNum(isSelect ? num - 1 : num + 1);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            onError(throwable);
                                        }
                                    });
                            break;
                        case R.id.comment:
                            // The reused dialog is primed with this row's id and comment count.
                            // Each show builds a fresh popup, because the popup is destroyed on
                            // dismiss.
                            commentDialog.setCommentTotalNum(bean.getCommentNum());
                            commentDialog.setCurrentId(bean.getDynamicId());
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
                        case R.id.forward:
                            // Any share state other than "NONE" lets anyone share. With "NONE",
                            // only the author (account id equal to the current user's) gets the
                            // share dialog, and everyone else gets a toast.
                            if (!TextUtils.equals(bean.getShareState(), "NONE")) {
                                new XPopup.Builder(requireContext())
                                        .hasShadowBg(false)
                                        .asCustom(shareDialog)
                                        .show();
                            } else {
                                if (bean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                                    new XPopup.Builder(requireContext())
                                            .hasShadowBg(false)
                                            .asCustom(shareDialog)
                                            .show();
                                } else {
                                    ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                                }
                            }
                            break;
                        case R.id.ivMore:
                            // isMe is false when no current user info exists, so that case falls
                            // through to the report menu.
                            CurrentInfo info = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                            boolean isMe = info != null && info.getAccountId() == bean.getAccountId();
                            if (isMe) {
                                // The author's menu offers deleting the dynamic or opening its
                                // privacy and share settings with the current values.
                                PersonalInformationPermissionDialog personalInformationPermissionDialog = new PersonalInformationPermissionDialog(requireContext());
                                new XPopup.Builder(requireContext()).hasShadowBg(false).asCustom(personalInformationPermissionDialog).show();
                                personalInformationPermissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                    @Override
                                    public void onDelete() {
                                        //删除
                                        showDeleteDialog(bean, position);
                                    }

                                    @Override
                                    public void onPower() {
                                        //权限
                                        DynamicPermissionSettingActivity.start(getActivity(), bean.getDynamicId(), bean.getPrivacyState(), bean.getShareState());
                                    }
                                });
                            } else {
                                // Others get a report menu anchored below the tapped view and
                                // shifted 5dp to the left.
                                ReportMoreDialog dialog = new ReportMoreDialog(requireContext(), 0);
                                new XPopup.Builder(requireContext())
                                        .hasShadowBg(false)
                                        .atView(view)
                                        .popupPosition(PopupPosition.Bottom)
                                        .offsetX(-Dp2Px.convert(requireContext(), 5.0F))
                                        .asCustom(dialog)
                                        .show();
                                dialog.setReportMoreListener(new ReportMoreDialog.ReportMoreListener() {
                                    @Override
                                    public void onReport() {
                                        // Re-reads the row at the clicked position when Report is
                                        // chosen, then opens the report-type screen for that
                                        // dynamic.
                                        int uniqueId = mAdapter.getItem(position).getDynamicId();
                                        if (view.getId() == R.id.ivMore) {
                                            ChooseReportTypeActivity.startDynamic(getActivity(), uniqueId);
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }
            }
        });

        // SAVE and REPORT do nothing here. Any other target marks a share in progress, and the
        // share is sent through ShareUtils only when the host is CustomCollectActivity.
        shareDialog = new ShareDialog(requireContext(), 23, false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                // Uses the row from the last child click, since the dialog is shared by all rows.
                DynamicBean bean = mAdapter.getItem(currentPosition);
                switch (item) {
                    case SAVE:
                    case REPORT:
                        break;
                    default:
                        isShare = true;
                        if (getActivity() instanceof CustomCollectActivity) {
                            ShareUtils.shareDynamic((CustomCollectActivity) getActivity(), item, bean, iuiListener);
                        }
                        break;
                }
            }
        });

        // From-type 13 ties this dialog to the CommentTotalCountEvent handler, which accepts only
        // that type.
        commentDialog = new BaseCommentDialog(getActivity(), this, 13);
        // Checkbox changes inside rows also refresh the host's toolbar, keeping its selected count
        // current.
        mAdapter.setOnCheckedChangeListener(new LikeDynamicManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                if (getActivity() instanceof CustomCollectActivity) {
                    ((CustomCollectActivity) getActivity()).setToolbarRight();
                }
            }
        });

        // Pull-to-refresh reloads page 1, and load-more asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(layout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(layout -> loadData(false));

        // Loads at once under CustomCollectActivity or when a keyword is already known. A search
        // host with no keyword yet waits for the COLLECT_SEARCH_KEYWORD event.
        if (getActivity() instanceof CustomCollectActivity || !TextUtils.isEmpty(keyword)) {
            loadData(true);
        }
    }

    /**
     * Ends whichever indicator the request started and marks it as succeeded or failed.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * Fetches one page of 20 collected dynamics of type "DYNAMIC" for this group and keyword. A
     * refresh replaces the list, and a load-more appends to it.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getMyService()
                .getDynamicCollect(favoriteId, "DYNAMIC", pageNo, 20, keyword)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<DynamicBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<DynamicBean> list) {
                        // A null page is ignored without ending the refresh or load-more
                        // indicator.
                        if (list == null) return;
                        if (isRefresh) {
                            showDataList.clear();
                        }
                        showDataList.addAll(list);
                        // Every row in showDataList is marked liked, not just the new page. In
                        // management mode each row also shows its selection box, so new rows match
                        // those already on screen.
                        for (DynamicBean bean : showDataList) {
                            bean.setLikeStatus(true);
                            if (isManager) {
                                bean.isShow = true;
                            }
                        }
                        if (isRefresh) {
                            if (!TextUtils.isEmpty(keyword)) {
                                mAdapter.setKeyword(keyword);
                            }
                            // An empty first page while managing tells the host to leave
                            // management mode, since nothing is left to select.
                            if (list.size() == 0) {
                                if (isManager && getActivity() instanceof CustomCollectActivity) {
                                    ((CustomCollectActivity) getActivity()).exitManager();
                                }
                            }
                            // A refresh replaces the adapter's data with the whole accumulated
                            // list. A load-more appends only the new page, because earlier rows
                            // are already shown.
                            mAdapter.setList(showDataList);
                        } else {
                            mAdapter.addData(list);
                        }
                        updateRefresh(isRefresh, true);
                        // Load-more stays enabled while the page just loaded holds at least 20
                        // items. For example, a first page of 12 items disables it.
                        canLoad = list.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment made before the request. For example, a failed
                        // request for page 3 puts pageNo back to 2, so the next load-more asks for
                        // page 3 again.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        // After the subscriber's own error handling, the error also goes to the
                        // fragment's general error handling.
                        LikeDynamicManagerFragment2.this.onError(e);
                    }
                });
    }

    /**
     * Lets the host reach the adapter directly.
     */
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    public String getTitle() {
        return getString(R.string.dynamic);
    }

    /**
     * Shows or hides the selection boxes on every loaded row, then redraws the list.
     */
    public void changeData(boolean isShow) {
        for (DynamicBean bean : mAdapter.getData()) {
            bean.isShow = isShow;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the ids and rows that are selected, and returns quietly when none are. Otherwise it
     * asks for confirmation before the server delete runs.
     */
    public void removeData() {
        List<DynamicBean> list = mAdapter.getData();
        List<Integer> idList = new ArrayList<>();
        List<DynamicBean> deleteList = new ArrayList<>();
        for (DynamicBean bean : list) {
            if (bean.isSelect) {
                idList.add(bean.getDynamicId());
                deleteList.add(bean);
            }
        }

        if (idList.size() == 0) {
            return;
        }

        ChooseDialog dialog = new ChooseDialog(requireContext(),
                getString(R.string.are_you_sure_delete_select_content),
                getString(R.string.cancel), getString(R.string.determine));
        BasePopupView popupView = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(dialog)
                .show();
        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                popupView.dismiss();
            }

            @Override
            public void onDefine(View v) {
                popupView.dismiss();
                // The captured lists are used, so rows selected after the dialog opened are not
                // included.
                removeData(idList, deleteList);
            }
        });
    }

    /**
     * Selects every row unless all are already selected, in which case it clears them. For
     * example, with 3 rows and 2 selected, all 3 become selected. This walks showDataList rather
     * than the adapter data, and it also forces every selection box visible.
     */
    public void checkAllData() {
        boolean isCheckAll = !isCheckAll();
        for (DynamicBean bean : showDataList) {
            bean.setShow(true);
            bean.setSelect(isCheckAll);
        }
        mAdapter.notifyDataSetChanged();
        if (getActivity() instanceof CustomCollectActivity) {
            ((CustomCollectActivity) getActivity()).setToolbarRight();
        }
    }

    /**
     * Sends an empty id list with the flag set to true. On success it notifies the listener first
     * and then reloads page 1. On failure it passes the error message to the listener.
     */
    public void deleteAllData(DeleteListener listener) {
        RetrofitManager.getRetrofitManager().getDynamicService()
                .likeDynamicDelete(new DeleteIdList(new ArrayList<>(), true))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Public entry point for the host to reload from page 1.
     */
    public void refreshData() {
        loadData(true);
    }

    /**
     * Deletes the given ids with the flag false. On success it removes each matching row from the
     * adapter, refreshes the host toolbar, and leaves management mode once no rows remain.
     */
    private void removeData(List<Integer> idList, List<DynamicBean> deleteList) {
        RetrofitManager.getRetrofitManager().getDynamicService()
                .likeDynamicDelete(new DeleteIdList(idList, false))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for (DynamicBean bean : deleteList) {
                            mAdapter.remove(bean);
                        }
                        if (getActivity() instanceof CustomCollectActivity) {
                            ((CustomCollectActivity) getActivity()).setToolbarRight();
                            if (mAdapter.getData().size() == 0) {
                                ((CustomCollectActivity) getActivity()).exitManager();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LikeDynamicManagerFragment2.this.onError(e);
                    }
                });
    }

    /**
     * Number of selected rows in the adapter's current data.
     */
    public int getDeleteNum() {
        List<DynamicBean> list = mAdapter.getData();
        int deleteNum = 0;
        for (int i = 0; i < list.size(); i++) {
            DynamicBean bean = list.get(i);
            if (bean.isSelect) {
                deleteNum++;
            }
        }
        return deleteNum;
    }

    /**
     * Ids of the selected rows, in list order.
     */
    public List<Integer> getCheckIds() {
        List<Integer> idList = new ArrayList<>();
        List<DynamicBean> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            DynamicBean bean = list.get(i);
            if (bean.isSelect) {
                idList.add(bean.getDynamicId());
            }
        }
        return idList;
    }

    /**
     * Passing false enters management mode and turns off pull-to-refresh. Rows already loaded keep
     * their box state until changeData is called.
     */
    public void setSwipeEnable(boolean enable) {
        isManager = !enable;
        swipeRefreshLayout.setEnableRefresh(!isManager);
    }

    /**
     * Deletes the author's own dynamic through dynamicsDelete. On success it removes the row at
     * the position captured when the menu was opened.
     */
    private void showDeleteDialog(DynamicBean dynamicBean, int position) {
        // Built per call so the listener acts on the dynamic that was actually chosen
        CommonChooseDialog dialog = new CommonChooseDialog(getActivity(), getString(R.string.delete_dynamic), getString(R.string.sure_delete_dynamic), getString(R.string.cancel), getString(R.string.sure));
        deleteDialog = new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .asCustom(dialog);
        dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                deleteDialog.dismiss();
            }

            @Override
            public void onSure(View view) {
                deleteDialog.dismiss();
                List<Integer> list = new ArrayList<>();
                list.add(dynamicBean.getDynamicId());
                RetrofitManager.getRetrofitManager().getDynamicService()
                        .dynamicsDelete(new IdList(list))
                        .compose(RxSchedulers.handleResult(LikeDynamicManagerFragment2.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                mAdapter.removeAt(position);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LikeDynamicManagerFragment2.this.onError(e);
                            }
                        });
            }
        });
        deleteDialog.show();
    }

    /**
     * Only passes the result on to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the WeChat share result. Any result clears isShare, but the share is reported to
     * the server only when the error code is ERR_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            BaseResp resp = (BaseResp) event.getBean();
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * Reports a share of the row at currentPosition. When the server answers true, the forward
     * count goes up by one (7 becomes 8) and that row is redrawn. When it answers false, a toast
     * says the dynamic was already shared.
     */
    private void accumulateVideoShare() {
        DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
        RetrofitManager.getRetrofitManager().getDynamicService()
                .dynamicTranspond(dynamicBean.getDynamicId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            int transpondNum = dynamicBean.getTranspondNum();
                            dynamicBean.setTranspondNum(transpondNum + 1);
                            mAdapter.notifyItemChanged(currentPosition);
                        } else {
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                        }
                    }
                });
    }

    /**
     * Registration here and unregistration in onDestroy keep the subscription for the whole life
     * of the fragment, even while its view is gone or it is stopped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Paired with onStop to mark whether the fragment is started.
     */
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Updates the comment count of the row at currentPosition once the comment dialog reports a
     * new total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        int fromType = event.getFromType();
        // Returns when requestData has not yet built the adapter, or when the recorded position is
        // beyond the current data.
        if (mAdapter == null || currentPosition >= mAdapter.getData().size()) {
            return;
        }
        DynamicBean bean = mAdapter.getItem(currentPosition);
        // Acts only on events from this fragment's dialog (type 13) whose id matches the recorded
        // row.
        if (fromType == 13 && bean.getDynamicId() == currentId) {
            bean.setCommentNum(totalCount);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles app-wide events by code: privacy changes, favour and like changes, and new search
     * keywords.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.DynamicPermissionSetupSuccess) {
            // Copies the new privacy and share states onto the first row with the matching id.
            // Without a map, nothing changes.
            HashMap<String, Object> map = (HashMap<String, Object>) event.getObject();
            if (map != null) {
                int dynamicId = (int) map.get("dynamic_id");
                String privacyState = (String) map.get("privacy_state");
                String shareState = (String) map.get("share_state");
                for (DynamicBean bean : mAdapter.getData()) {
                    if (dynamicId == bean.getDynamicId()) {
                        bean.setPrivacyState(privacyState);
                        bean.setShareState(shareState);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else if (event.getCode() == EventConstant.DYNAMIC_GOOD_CHANGE) {
            // Finds the first row with the event's id and moves its favour count by one in the
            // direction of the new status. Rows not in the list are ignored.
            HashMap<String, Object> map = (HashMap<String, Object>) event.getObject();
            int dynamicId = (int) map.get("Id");
            boolean isLike = (boolean) map.get("Status");
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                DynamicBean bean = mAdapter.getData().get(i);
                if (bean.getDynamicId() == dynamicId) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                DynamicBean bean = mAdapter.getData().get(index);
                bean.setFavourStatus(isLike);
                bean.setFavourNum(isLike ? bean.getFavourNum() + 1 : bean.getFavourNum() - 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (event.getCode() == EventConstant.DYNAMIC_LIKE_CHANGE) {
            // Finds the first row with the event's id. A like sets the flag and adds one to the
            // count. An unlike removes the row from this list instead of updating it.
            HashMap<String, Object> map = (HashMap<String, Object>) event.getObject();
            int dynamicId = (int) map.get("Id");
            boolean isLike = (boolean) map.get("Status");
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                DynamicBean bean = mAdapter.getData().get(i);
                if (bean.getDynamicId() == dynamicId) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                if (isLike) {
                    DynamicBean bean = mAdapter.getData().get(index);
                    bean.setLikeStatus(true);
                    bean.setLikeNum(bean.getLikeNum() + 1);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.removeAt(index);
                }
            }
        } else if (event.getCode() == EventConstant.COLLECT_SEARCH_KEYWORD) {
            // Only a search host takes the new keyword and reloads from page 1.
            if (getActivity() instanceof CollectSearchActivity) {
                keyword = event.getMessage();
                loadData(true);
            }
        }
    }

    /**
     * True when every row in the adapter is selected, including when the list is empty.
     */
    private boolean isCheckAll() {
        for (DynamicBean bean : mAdapter.getData()) {
            if (!bean.isSelect) {
                return false;
            }
        }
        return true;
    }
}
