/*
 * Shows the user's history of dynamics as a paged list, either unfiltered inside
 * RecordManagerActivity or filtered by a search keyword inside RecordSearchActivity, with a manage
 * mode for picking rows to delete. requestData builds the video helper, adapter, empty view, share
 * and comment dialogs and all listeners, then loadData pulls 20-row pages from historyDynamic into
 * the adapter. Row taps either toggle selection, when a row's isShow is set, or run the row
 * actions: favour, like, share, comment, profile, permissions, delete or report. currentPosition,
 * set by child clicks, is the row that the share dialog, the share counter and the comment-count
 * event act on. EventBus is registered in onCreate and unregistered in onDestroy, so share
 * results, comment counts, permission changes and like/favour changes made on other screens flow
 * back into the loaded rows.
 */
package com.dalretro.lanlinghui.ui.my.record.fragment;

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
import com.dalretro.lanlinghui.adapter.my.dynamic.RecordDynamicManagerAdapter;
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
import com.dalretro.lanlinghui.ui.my.info.DynamicPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.ui.my.record.RecordManagerActivity;
import com.dalretro.lanlinghui.ui.my.record.RecordSearchActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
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
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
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
 * All wiring happens in requestData, so mAdapter, the dialogs and smallVideoHelper stay null until
 * it has run; the public methods called by the host activity read mAdapter and need that setup
 * first.
 */
public class RecordDynamicManagerFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView                   recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout             swipeRefreshLayout;
    @BindView(R.id.videoFullContainer)
    FrameLayout                    videoFullContainer;
    private RecordDynamicManagerAdapter mAdapter;
    private GSYVideoHelper              smallVideoHelper;
    private EmptyView                   emptyView;
    /**
     * Set only through setSwipeEnable; when true, loadData marks every fetched row isShow so pages
     * loaded during manage mode arrive in selection mode too.
     */
    private boolean                     isManager;
    /**
     * Stays empty unless the host is RecordSearchActivity; it is sent as the filter on every
     * historyDynamic call and decides in requestData whether the first load runs at all.
     */
    private String                      keyword = "";
    /**
     * One-based page index: loadData resets it to 1 on refresh, increments it before a load-more
     * request and steps it back if that request fails.
     */
    private int                         pageNo  = 1;
    /**
     * Becomes false once a page returns fewer than 20 rows, which also turns load-more off in the
     * refresh layout.
     */
    private boolean                     canLoad = true;
    private volatile boolean isLife;
    /**
     * Raised just before ShareUtils.shareDynamic; whichever QQ callback or WeChat event arrives
     * first clears it, so the other handlers ignore later results and accumulateVideoShare runs at
     * most once per share.
     */
    private volatile boolean isShare;
    private ShareDialog            shareDialog;
    /**
     * Kept as a field so the cancel and confirm callbacks built inside showDeleteDialog can
     * dismiss the popup they belong to.
     */
    private BasePopupView          deleteDialog;
    /**
     * Adapter index of the last child-clicked row; the share dialog, accumulateVideoShare and the
     * CommentTotalCountEvent handler all act on this row rather than on a position passed to them.
     */
    private int                    currentPosition;
    private BaseCommentDialog      commentDialog;

    public static RecordDynamicManagerFragment newInstance() {
        return new RecordDynamicManagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_record_dynamic_manager_fragment;
    }

    @Override
    protected void requestData() {
        // The search host's keyword is read once here; later keyword changes arrive through the
        // RECORD_SEARCH_KEYWORD event.
        if (getActivity() instanceof RecordSearchActivity) {
            keyword = ((RecordSearchActivity) getActivity()).getKeyWord();
        }
        // One helper plays the inline videos for the list, puts its full-screen view into
        // videoFullContainer, and shares the same option builder with the adapter.
        smallVideoHelper = new GSYVideoHelper(requireContext());
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOption = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOption.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOption);
        mAdapter = new RecordDynamicManagerAdapter(smallVideoHelper, gsyVideoOption);
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_novideo, getString(R.string.no_data_available));
        // Tapping the empty view retries a page-1 refresh.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Checkbox changes only tell the manager activity to refresh its toolbar, which reads the
        // selection count through getDeleteNum.
        mAdapter.setOnCheckedChangeListener(new RecordDynamicManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                ((RecordManagerActivity) getActivity()).setToolbarRight();
            }
        });
        // In selection mode (isShow) a tap toggles the row's isSelect and refreshes the host
        // toolbar; otherwise it opens the detail screen, passing this fragment along with the
        // dynamic id.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicBean dynamicBean = mAdapter.getItem(position);
                if (dynamicBean.isShow) {
                    dynamicBean.isSelect = !dynamicBean.isSelect;
                    mAdapter.notifyDataSetChanged();
                    ((RecordManagerActivity) getActivity()).setToolbarRight();
                } else {
                    DynamicDetailsActivity.start(requireActivity(), RecordDynamicManagerFragment.this, dynamicBean.getDynamicId());
                }
            }
        });
        // Same rule as the item click, applied to touches the adapter reports on a row's content
        // area.
        mAdapter.setDynamicTouchListener(new DynamicTouchListener() {
            @Override
            public void onDynamicTouch(DynamicBean bean) {
                if (bean.isShow) {
                    bean.isSelect = !bean.isSelect;
                    mAdapter.notifyDataSetChanged();
                    ((RecordManagerActivity) getActivity()).setToolbarRight();
                } else {
                    DynamicDetailsActivity.start(requireActivity(), RecordDynamicManagerFragment.this, bean.getDynamicId());
                }
            }
        });

        // Registers the avatar, more and image views as child click targets; the listener below
        // routes them by view id.
        mAdapter.addChildClickViewIds(R.id.circleImageView, R.id.ivMore, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before any branch so the share dialog and the comment-count event later
                // act on this same row.
                currentPosition = position;
                final DynamicBean dynamicBean = mAdapter.getItem(position);
                // Selection mode overrides every child action: any child tap just toggles
                // selection like a row tap.
                if (dynamicBean.isShow) {
                    dynamicBean.isSelect = !dynamicBean.isSelect;
                    mAdapter.notifyDataSetChanged();
                    ((RecordManagerActivity) getActivity()).setToolbarRight();
                } else {
                    switch (view.getId()) {
                        case R.id.image:
                            // Opens the profile of the dynamic's author, not of the current user.
                            PersonalCenterActivity.start(requireActivity(), dynamicBean.getAccountId());
                            break;
                        case R.id.give:
                            RetrofitManager.getRetrofitManager()
                                    .getDynamicService()
                                    .dynamicFavour(dynamicBean.getDynamicId())
                                    .compose(RxSchedulers.handleResult(RecordDynamicManagerFragment.this))
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            // Local state flips only after the server accepts the
                                            // toggle: favoured with 5 becomes not favoured with 4,
                                            // not favoured with 5 becomes favoured with 6.
                                            boolean favourStatus = dynamicBean.isFavourStatus();
                                            int favourNum = dynamicBean.getFavourNum();
                                            dynamicBean.setFavourStatus(!favourStatus);
                                            dynamicBean.setFavourNum(favourStatus ? --favourNum : ++favourNum);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable e) throws Exception {
                                            onError(e);
                                        }
                                    });
                            break;
                        case R.id.like:
                            RetrofitManager.getRetrofitManager()
                                    .getDynamicService()
                                    .dynamicLike(dynamicBean.getDynamicId(), null)
                                    .compose(RxSchedulers.handleResult(RecordDynamicManagerFragment.this))
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            // Same flip as favour: liked with 3 becomes unliked
                                            // with 2, unliked with 3 becomes liked with 4, and
                                            // only after the server call succeeds.
                                            boolean likeStatus = dynamicBean.isLikeStatus();
                                            int likeNum = dynamicBean.getLikeNum();
                                            dynamicBean.setLikeStatus(!likeStatus);
                                            dynamicBean.setLikeNum(likeStatus ? --likeNum : ++likeNum);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable e) throws Exception {
                                            onError(e);
                                        }
                                    });
                            break;
                        case R.id.forward:
                            // Sharing is allowed when shareState is anything but "NONE", or when
                            // the current account wrote the dynamic; anyone else gets a toast.
                            // Both allowed paths show the single shareDialog, which reads the row
                            // back through currentPosition.
                            if (!TextUtils.equals(dynamicBean.getShareState(), "NONE")) {
                                new XPopup.Builder(requireContext()).hasShadowBg(false)
                                        .asCustom(shareDialog)
                                        .show();
                            } else if (dynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                                new XPopup.Builder(requireContext()).hasShadowBg(false)
                                        .asCustom(shareDialog)
                                        .show();
                            } else {
                                ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                            }
                            break;
                        case R.id.comment:
                            // The one commentDialog is pointed at this row's id and count before
                            // every show; updated totals come back through CommentTotalCountEvent.
                            commentDialog.setCommentTotalNum(dynamicBean.getCommentNum());
                            commentDialog.setCurrentId(dynamicBean.getDynamicId());
                            commentDialog.isNeedToRefresh(true);
                            new XPopup.Builder(requireContext()).moveUpToKeyboard(false)
                                    .autoOpenSoftInput(true)
                                    .enableDrag(true)
                                    .hasShadowBg(false)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(commentDialog)
                                    .show();
                            break;
                        case R.id.ivMore:
                            // The author gets the permission dialog with delete and settings
                            // actions; anyone else, including the case where no current info is
                            // available, gets the report popup anchored under the tapped view.
                            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                            if (currentInfo != null && currentInfo.getAccountId() == dynamicBean.getAccountId()) {
                                PersonalInformationPermissionDialog personalInformationPermissionDialog
                                        = new PersonalInformationPermissionDialog(requireContext());
                                new XPopup.Builder(requireContext()).hasShadowBg(false)
                                        .asCustom(personalInformationPermissionDialog)
                                        .show();
                                personalInformationPermissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                    @Override
                                    public void onDelete() {
                                        // Deletion goes through a confirmation popup before any
                                        // request is sent.
                                        showDeleteDialog(dynamicBean, position);
                                    }

                                    @Override
                                    public void onPower() {
                                        // The settings screen receives the row's current privacy
                                        // and share states; its result returns through the
                                        // DynamicPermissionSetupSuccess event.
                                        DynamicPermissionSettingActivity.start(requireActivity(),
                                                dynamicBean.getDynamicId(), dynamicBean.getPrivacyState(), dynamicBean.getShareState());
                                    }
                                });
                            } else {
                                ReportMoreDialog reportMoreDialog = new ReportMoreDialog(requireContext(), 0);
                                new XPopup.Builder(requireContext())
                                        .hasShadowBg(false).atView(view)
                                        .popupPosition(PopupPosition.Bottom)
                                        .offsetX(-Dp2Px.convert(requireContext(), 5))
                                        .asCustom(reportMoreDialog)
                                        .show();
                                reportMoreDialog.setReportMoreListener(new ReportMoreDialog.ReportMoreListener() {
                                    @Override
                                    public void onReport() {
                                        // The row is looked up again by position at the moment
                                        // report is chosen.
                                        int dynamicId = mAdapter.getItem(position).getDynamicId();
                                        if (view.getId() == R.id.ivMore) {
                                            ChooseReportTypeActivity.startDynamic(requireActivity(), dynamicId);
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }
            }
        });

        // Built once and reused for every row; it learns which dynamic to share only through
        // currentPosition when an option is picked.
        shareDialog = new ShareDialog(requireActivity(), 23, false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                // currentPosition is the row whose child click opened this dialog.
                final DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
                switch (item) {
                    // Save and report do nothing here; every other option sets isShare first so
                    // the QQ listener or the WeChat event can match the result to this share.
                    case SAVE:
                    case REPORT:
                        break;
                    default:
                        isShare = true;
                        ShareUtils.shareDynamic((RxAppCompatActivity) requireActivity(), item, dynamicBean, iuiListener);
                        break;
                }
            }
        });

        // 13 is the fromType that the CommentTotalCountEvent handler filters on, so only counts
        // from this dialog update rows here.
        commentDialog = new BaseCommentDialog(requireActivity(), this, 13);

        // Pull-down reloads page 1; pull-up fetches the next page.
        swipeRefreshLayout.setOnRefreshListener(layout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(layout -> loadData(false));
        // Loads at once inside the manager activity; inside the search activity it waits until a
        // keyword exists, either from setup or from the keyword event.
        if (getActivity() instanceof RecordManagerActivity || !TextUtils.isEmpty(keyword)) {
            loadData(true);
        }
    }

    /**
     * Asks for confirmation, deletes the one dynamic through dynamicsDelete, then removes that
     * dynamic's row.
     */
    private void showDeleteDialog(DynamicBean dynamicBean, int position) {
        // Built per call so the listener deletes the dynamic that was chosen this time
        CommonChooseDialog commonChooseDialog = new CommonChooseDialog(requireActivity(),
                getString(R.string.delete_dynamic), getString(R.string.sure_delete_dynamic),
                getString(R.string.cancel), getString(R.string.sure));
        // Assigned before the listener is set so both callbacks dismiss this popup.
        deleteDialog = new XPopup.Builder(requireActivity()).hasShadowBg(true)
                .asCustom(commonChooseDialog);
        commonChooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                deleteDialog.dismiss();
            }

            @Override
            public void onSure(View view) {
                deleteDialog.dismiss();
                List<Integer> integerList = new ArrayList<>();
                integerList.add(dynamicBean.getDynamicId());
                // Sends a one-element id list; on success the row is removed by object rather than
                // by index, so rows that moved since the click do not matter.
                RetrofitManager.getRetrofitManager()
                        .getDynamicService()
                        .dynamicsDelete(new IdList(integerList))
                        .compose(RxSchedulers.handleResult(RecordDynamicManagerFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object value) {
                                mAdapter.remove(dynamicBean);
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Lets the base subscriber run its own failure handling first,
                                // then the fragment's error handling.
                                super.onError(t);
                                RecordDynamicManagerFragment.this.onError(t);
                            }
                        });
            }
        });
        deleteDialog.show();
    }

    /**
     * Ends whichever gesture started the load, refresh or load-more, and passes the success flag
     * so the layout shows the matching finish state.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * Page size is fixed at 20. A refresh sets pageNo to 1 and replaces the rows; a load-more
     * bumps pageNo, say from 2 to 3, and appends. A failed load-more rolls it back to 2 so the
     * next pull asks for page 3 again.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            ++pageNo;
        }
        RetrofitManager.getRetrofitManager()
                .getDynamicService()
                .historyDynamic(pageNo, 20, keyword)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<DynamicBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<DynamicBean> list) {
                        // In manage mode new rows must show their checkbox too, or a page loaded
                        // mid-selection would open details on tap.
                        if (isManager) {
                            for (DynamicBean dynamicBean : list) {
                                dynamicBean.setShow(true);
                            }
                        }
                        if (isRefresh) {
                            // The adapter receives the keyword only on a refresh with a non-empty
                            // keyword.
                            if (!TextUtils.isEmpty(keyword)) {
                                mAdapter.setKeyword(keyword);
                            }
                            mAdapter.setList(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        updateRefresh(isRefresh, true);
                        // A short page ends paging: 20 rows keep load-more on, 13 rows turn it
                        // off. A final page of exactly 20 keeps it on until a later request
                        // returns fewer.
                        canLoad = (list.size() < 20 ? false : true);
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                        // The manager host refreshes its title after each successful load; the
                        // search host is left alone.
                        if (getActivity() instanceof RecordManagerActivity) {
                            ((RecordManagerActivity) getActivity()).setToolbarTitle();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undo the increment made before the request, so a failed page can be
                        // asked for again.
                        if (!isRefresh) {
                            --pageNo;
                        }
                        updateRefresh(isRefresh, false);
                        RecordDynamicManagerFragment.this.onError(t);
                    }
                });
    }

    /**
     * The host activity uses this to read the list, for example to decide whether manage actions
     * apply.
     */
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    public String getTitle() {
        return getString(R.string.study);
    }

    /**
     * Shows or hides the selection UI on every loaded row; leaving it also clears every selection
     * so no checked state carries into the next manage session.
     */
    public void changeData(boolean isShow) {
        List<DynamicBean> dynamicBeanList = mAdapter.getData();
        for (DynamicBean bean : dynamicBeanList) {
            bean.isShow = isShow;
            if (!isShow) {
                bean.setSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles select-all: if every row is already selected all are cleared, otherwise all are
     * selected, and each row is put in selection mode. With an empty list isCheckAll is true, so
     * nothing changes but the toolbar.
     */
    public void checkAllData() {
        boolean isCheckAll = !isCheckAll();
        List<DynamicBean> dynamicBeanList = mAdapter.getData();
        for (DynamicBean bean : dynamicBeanList) {
            bean.setShow(true);
            bean.setSelect(isCheckAll);
        }
        mAdapter.notifyDataSetChanged();
        ((RecordManagerActivity) getActivity()).setToolbarRight();
    }

    /**
     * Clears the whole history on the server by sending an empty id list with the flag set to
     * true. On success the listener hears first and then page 1 reloads; on failure it gets the
     * error message. A null listener is allowed.
     */
    public void deleteAllData(DeleteListener listener) {
        RetrofitManager.getRetrofitManager()
                .getDynamicService()
                .historyDynamicDelete(new DeleteIdList(new ArrayList<Integer>(), true))
                .compose(RxSchedulers.handleResult(RecordDynamicManagerFragment.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object value) {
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

    /**
     * Collects ids and rows in one pass so exactly the rows whose ids were sent are removed after
     * success; rows selected while the request is pending stay in the list.
     */
    public void removeData() {
        List<DynamicBean> data = mAdapter.getData();
        List<Integer> idList = new ArrayList<>();
        List<DynamicBean> deleteList = new ArrayList<>();
        for (DynamicBean bean : data) {
            if (bean.isSelect) {
                idList.add(bean.getDynamicId());
                deleteList.add(bean);
            }
        }
        RetrofitManager.getRetrofitManager()
                .getDynamicService()
                .historyDynamicDelete(new DeleteIdList(idList, false))
                .compose(RxSchedulers.handleResult(RecordDynamicManagerFragment.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    // Removes each deleted row by object, then lets the manager host update its
                    // toolbar count.
                    @Override
                    public void onNext(Object bean) {
                        for (DynamicBean bean1 : deleteList) {
                            mAdapter.remove(bean1);
                        }
                        ((RecordManagerActivity) getActivity()).setToolbarRight();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        RecordDynamicManagerFragment.this.onError(t);
                    }
                });
    }

    /**
     * Counts rows with isSelect set: three selected out of ten returns 3.
     */
    public int getDeleteNum() {
        List<DynamicBean> data = mAdapter.getData();
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                index++;
            }
        }
        return index;
    }

    /**
     * isEnable true means normal mode with pull-to-refresh on. false enters manage mode and turns
     * refresh off.
     */
    public void setSwipeEnable(boolean isEnable) {
        // This flag only affects rows fetched later by loadData; rows already shown switch through
        // changeData.
        isManager = !isEnable;
        swipeRefreshLayout.setEnableRefresh(!isManager);
    }

    /**
     * Returns false at the first unselected row; an empty list gives true.
     */
    private boolean isCheckAll() {
        List<DynamicBean> dynamicBeanList = mAdapter.getData();
        for (DynamicBean bean : dynamicBeanList) {
            if (!bean.isSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports a finished share for the row at currentPosition. A true reply bumps the row's
     * transpondNum by one, say 4 to 5, and redraws that row; false shows the already-shared toast.
     */
    private void accumulateVideoShare() {
        DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
        RetrofitManager.getRetrofitManager()
                .getDynamicService()
                .dynamicTranspond(dynamicBean.getDynamicId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            dynamicBean.setTranspondNum(dynamicBean.getTranspondNum() + 1);
                            mAdapter.notifyItemChanged(currentPosition);
                        } else {
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                        }
                    }
                });
    }

    /**
     * Handles QQ share results. Each callback acts only while isShare is set and clears it:
     * success toasts and counts the share, error goes to the base error handler with the QQ
     * message, cancel and warning show the cancel toast.
     */
    private final IUiListener iuiListener
            = new IUiListener() {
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
                RecordDynamicManagerFragment.super.onError(new Throwable(uiError.errorMessage));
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
     * Handles WeChat share results sent through EventBus; any result clears isShare, but the share
     * is counted only when errCode is ERR_OK.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach this fragment
        // while it is alive, even before requestData has run.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isLife is true between onStart and onStop.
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
        // Null check because requestData, which creates the helper, may never have run.
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies only to counts from this fragment's comment dialog (type 13) that match the dynamic
     * at currentPosition; the size check guards against a list that shrank through deletion or
     * refresh after the click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        int fromType = event.getFromType();
        if (currentPosition >= mAdapter.getData().size()) {
            return;
        }
        DynamicBean item = fromType == 13 ? mAdapter.getItem(currentPosition) : null;
        if (fromType == 13 && item.getDynamicId() == currentId) {
            item.setCommentNum(totalCount);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        if (bean.getCode() == EventConstant.DynamicPermissionSetupSuccess) {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) bean.getObject();
            if (hashMap != null) {
                // Copies the new privacy and share states into the first row with the same dynamic
                // id; a null map is skipped.
                int dynamicId = (int) hashMap.get("dynamic_id");
                String privacyState = (String) hashMap.get("privacy_state");
                String shareState = (String) hashMap.get("share_state");
                for (DynamicBean datum : mAdapter.getData()) {
                    if (dynamicId == datum.getDynamicId()) {
                        datum.setPrivacyState(privacyState);
                        datum.setShareState(shareState);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else if (bean.getCode() == EventConstant.DYNAMIC_GOOD_CHANGE) {
            // Favour changes made elsewhere: the matching row takes the new status, and its count
            // moves by one, so status true with 7 gives 8 and false with 7 gives 6.
            HashMap<String, Object> data = (HashMap<String, Object>) bean.getObject();
            int id = (int) data.get("Id");
            boolean status = (boolean) data.get("Status");
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDynamicId() == id) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                DynamicBean dynamicBean = mAdapter.getData().get(index);
                dynamicBean.setFavourStatus(status);
                dynamicBean.setFavourNum(status ? dynamicBean.getFavourNum() + 1 : dynamicBean.getFavourNum() - 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (bean.getCode() == EventConstant.DYNAMIC_LIKE_CHANGE) {
            // Same handling for likes: find the row by id, set the status, and move the count by
            // one in the matching direction.
            HashMap<String, Object> data = (HashMap<String, Object>) bean.getObject();
            int id = (int) data.get("Id");
            boolean status = (boolean) data.get("Status");
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDynamicId() == id) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                DynamicBean dynamicBean = mAdapter.getData().get(index);
                dynamicBean.setLikeStatus(status);
                dynamicBean.setLikeNum(status ? dynamicBean.getLikeNum() + 1 : dynamicBean.getLikeNum() - 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (bean.getCode() == EventConstant.RECORD_SEARCH_KEYWORD) {
            // Only the search host reacts: the new keyword replaces the old one and page 1 reloads
            // with it.
            if (getActivity() instanceof RecordSearchActivity) {
                keyword = bean.getMessage();
                loadData(true);
            }
        }

    }
}
