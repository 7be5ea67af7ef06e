/*
 * Shows the user's collected dynamics as a paged, pull-to-refresh list with video playback inside
 * the rows, and gives the host CollectManagerActivity a multi-select delete mode. requestData
 * builds the video helper, the adapter, the row click handlers and the share and comment dialogs,
 * then loads page 1. loadData fetches pages of 20 and either replaces or appends them. A row's
 * child click stores currentPosition, and the share dialog listener, the share callbacks and
 * accumulateVideoShare read it later to know which item to update. The isShare flag ties a started
 * share to whichever callback reports back: the SDK listener or a WxShareEvent on EventBus.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dalretro.lanlinghui.adapter.my.dynamic.CollectDynamicManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.my.DynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.manager.CollectManagerActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.ReportMoreDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;
import com.yanyusong.y_divideritemdecoration.Dp2Px;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All view setup happens in requestData rather than in a view-creation callback, so the adapter,
 * dialogs and video helper stay null until it has run.
 */
public class CollectDynamicManagerFragment extends LazyLoadFragment {

    public static CollectDynamicManagerFragment newInstance() {
        return new CollectDynamicManagerFragment();
    }

    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * One-based page index. Refresh resets it to 1, and load-more increments it before the request
     * and rolls it back if that request fails.
     */
    private int pageNo = 1;

    /**
     * True when the last page came back full. setSwipeEnable uses it to restore load-more after
     * edit mode instead of always turning load-more back on.
     */
    private boolean canLoad = true;

    private CollectDynamicManagerAdapter mAdapter;

    private ShareDialog shareDialog;

    private BaseCommentDialog commentDialog;

    private GSYVideoHelper smallVideoHelper;

    /**
     * Adapter position of the last child-clicked row. The share dialog and accumulateVideoShare
     * read it after the click, so it must be set before the share dialog opens.
     */
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_collect_dynamic_manager_fragment;
    }

    @Override
    protected void requestData() {
        // The helper plays clips inside list rows and uses videoFullContainer for full screen. The
        // same builder instance is handed to the adapter below, so rows play with these options.
        smallVideoHelper = new GSYVideoHelper(requireContext());

        smallVideoHelper.setFullViewContainer(videoFullContainer);

        GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOptionBuilder
                .setHideStatusBar(true)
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
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOptionBuilder);

        mAdapter = new CollectDynamicManagerAdapter(smallVideoHelper, gsyVideoOptionBuilder);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Checkbox changes are reported to the host activity, which this cast requires to be a
        // CollectManagerActivity, so it can redraw its toolbar's right side.
        mAdapter.setOnCheckedChangeListener(new CollectDynamicManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                ((CollectManagerActivity) getActivity()).setToolbarRight();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                DynamicBean item = mAdapter.getItem(position);
                // The fragment is passed along with the id. onActivityResult below takes a
                // DYNAMIC_DETAILS_REQUEST_CODE result and copies its counts onto the matching row.
                DynamicDetailsActivity.start(requireActivity(), CollectDynamicManagerFragment.this, item.getDynamicId());
            }
        });
        // Registers which row views send child clicks to the listener below; the switch then
        // dispatches on the clicked view's id.
        mAdapter.addChildClickViewIds(R.id.circleImageView, R.id.ivMore, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Stored before the switch so that later callbacks, such as the share dialog and
                // the share result, act on this row.
                currentPosition = position;
                DynamicBean dynamicBean = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.image:
                        PersonalCenterActivity.start(requireActivity(), dynamicBean.getAccountId());
                        break;
                    case R.id.ivMore:
                        // The popup is anchored to the more icon, opens below it without a dimmed
                        // background and is shifted 5dp to the left.
                        ReportMoreDialog reportMoreDialog = new ReportMoreDialog(requireContext(), 0);
                        new XPopup.Builder(requireContext())
                                .hasShadowBg(false)
                                .atView(view)
                                .popupPosition(PopupPosition.Bottom)
                                .offsetX(-Dp2Px.convert(requireContext(), 5))
                                .asCustom(reportMoreDialog)
                                .show();
                        reportMoreDialog.setReportMoreListener(new ReportMoreDialog.ReportMoreListener() {
                            @Override
                            public void onReport() {
                                int dynamicId = mAdapter.getItem(position).getDynamicId();
                                int id = view.getId();
                                if (id == R.id.ivMore) {
                                    ChooseReportTypeActivity.startDynamic(requireActivity(), dynamicId);
                                }
                            }
                        });
                        break;
                    case R.id.like:
                        // The server toggles the like. Only on success is the local flag flipped
                        // and the count adjusted: liked with 5 becomes unliked with 4, and unliked
                        // with 5 becomes liked with 6. Only this row is then redrawn.
                        RetrofitManager.getRetrofitManager().getDynamicService().dynamicLike(dynamicBean.getDynamicId(),null)
                                .compose(RxSchedulers.handleResult(CollectDynamicManagerFragment.this))
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        boolean likeStatus = dynamicBean.isLikeStatus();
                                        int likeNum = dynamicBean.getLikeNum();
                                        dynamicBean.setLikeStatus(!likeStatus);
                                        // The prefix operators change likeNum before it is passed,
                                        // so the new count, not the old one, is stored.
                                        dynamicBean.setLikeNum(likeStatus ? --likeNum : ++likeNum);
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
                        // Same toggle pattern for favour. On success, a favoured item with 3
                        // favours becomes unfavoured with 2.
                        RetrofitManager.getRetrofitManager().getDynamicService().dynamicFavour(dynamicBean.getDynamicId())
                                .compose(RxSchedulers.handleResult(CollectDynamicManagerFragment.this))
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        boolean favourStatus = dynamicBean.isFavourStatus();
                                        int favourNum = dynamicBean.getFavourNum();
                                        dynamicBean.setFavourStatus(!favourStatus);
                                        dynamicBean.setFavourNum(favourStatus ? --favourNum : ++favourNum);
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
                        String shareState = dynamicBean.getShareState();
                        // Any share state other than NONE, including null, opens the share dialog
                        // directly.
                        if (!TextUtils.equals(shareState, "NONE")) {
                            new XPopup.Builder(requireContext()).hasShadowBg(false)
                                    .asCustom(shareDialog)
                                    .show();
                        } else {
                            //未开放分享的动态仅本人可分享
                            if (dynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                                new XPopup.Builder(requireContext()).hasShadowBg(false)
                                        .asCustom(shareDialog)
                                        .show();
                            } else {
                                ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                            }
                        }
                        break;
                    case R.id.comment:
                        // The single comment dialog is pointed at this dynamic's id and comment
                        // count before it is shown.
                        commentDialog.setCommentTotalNum(dynamicBean.getCommentNum());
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
                }
            }
        });

        // One share dialog is built and reused for every row. Its listener looks up the item
        // through currentPosition at click time, not at build time.
        shareDialog = new ShareDialog(requireContext(), 23,false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @ClickLimit
            @Override
            public void onClick(OperatorItem operatorItem) {
                DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
                // REPORT and SAVE do nothing here. Every other operator starts a share and sets
                // isShare, so the result callbacks know a share from this fragment is pending.
                switch (operatorItem) {
                    case REPORT:
                        break;
                    case SAVE:
                        break;
                    default:
                        isShare=true;
                        ShareUtils.shareDynamic((CollectManagerActivity) requireActivity(), operatorItem, dynamicBean, iuiListener);
                }
            }
        });

        // Built after the adapter listeners. Those only use commentDialog when a row is clicked,
        // which is after requestData has finished.
        commentDialog = new BaseCommentDialog(requireActivity(), this, 13);

        // Pull-down reloads from page 1, and pull-up asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);
    }

    /**
     * Closes whichever indicator the request opened and passes success on as that indicator's
     * result state.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Moves pageNo before the request: refresh sets it to 1, and load-more moves from 2 to 3, for
     * example. The success branch replaces or appends the list, and the failure branch undoes the
     * page move.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getDynamicService().collectDynamic(pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<List<DynamicBean>>() {
                    @Override
                    public void accept(List<DynamicBean> dynamicBeanList) throws Exception {
                        for (DynamicBean dynamicBean : dynamicBeanList) {
                            // Every item from this endpoint is in the user's collection, so favour
                            // status is forced to true whatever the server sent.
                            dynamicBean.setFavourStatus(true);
                        }
                        if (isRefresh) {
                            mAdapter.setList(dynamicBeanList);
                        } else {
                            mAdapter.addData(dynamicBeanList);
                        }
                        updateRefresh(isRefresh, true);
                        // A page shorter than 20 ends paging: 20 items keep load-more on, 13 turn
                        // it off. When the last page is exactly full, load-more stays on until the
                        // next request returns fewer items.
                        canLoad = dynamicBeanList.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                        ((CollectManagerActivity) getActivity()).setToolbarTitle();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Undoing the increment makes the next load-more retry the same page.
                        // Refresh needs no rollback because it always sets 1.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        onError(throwable);
                    }
                });
    }


    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    public String getTitle() {
        return getString(R.string.study);
    }

    /**
     * Sets isShow on every loaded item and redraws the whole list, because every row changes at
     * once.
     */
    public void changeData(boolean isShow) {
        List<DynamicBean> data = mAdapter.getData();
        for (DynamicBean item : data) {
            item.isShow = isShow;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the selected items and asks for confirmation. The server request is sent only after
     * the user confirms, and no dialog appears when nothing is selected.
     */
    public void removeData() {
        List<DynamicBean> data = mAdapter.getData();
        List<Integer> deleteIdList = new ArrayList<>();
        List<DynamicBean> deleteList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            DynamicBean dynamicBean = data.get(i);
            if (dynamicBean.isSelect) {
                deleteIdList.add(dynamicBean.getDynamicId());
                deleteList.add(dynamicBean);
            }
        }
        if (deleteIdList.size() == 0) {
            return;
        }
        // The id list and the object list are built in the same loop, so they stay in step for the
        // removal below.
        ChooseDialog chooseDialog = new ChooseDialog(requireContext(), getString(R.string.are_you_sure_delete_select_content), getString(R.string.cancel), getString(R.string.determine));
        BasePopupView popupView = new XPopup.Builder(requireContext()).hasShadowBg(true).asCustom(chooseDialog).show();
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                popupView.dismiss();
                removeData(deleteIdList, deleteList);
            }
        });
    }

    /**
     * Sends the ids wrapped in an IdList. Rows are removed locally only after the server succeeds,
     * and they are removed by object, so positions that shift during the loop do not matter.
     */
    private void removeData(List<Integer> list, List<DynamicBean> deleteList) {
        IdList idList = new IdList(list);
        RetrofitManager.getRetrofitManager().getDynamicService().collectDynamicDelete(idList)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        for (DynamicBean item : deleteList) {
                            mAdapter.remove(item);
                        }
                        ((CollectManagerActivity) getActivity()).setToolbarRight();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                });
    }

    /**
     * Counts the items whose isSelect flag is set; an empty list gives 0.
     */
    public int getDeleteNum() {
        List<DynamicBean> data = mAdapter.getData();
        int num = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                num++;
            }
        }
        return num;
    }

    /**
     * Disabling turns off both gestures. Enabling always restores refresh, but restores load-more
     * only if the last page was full, so a list that has reached its end does not regain it.
     */
    public void setSwipeEnable(boolean isEnable) {
        if (isEnable) {
            swipeRefreshLayout.setEnableRefresh(true);
            swipeRefreshLayout.setEnableLoadMore(canLoad);
        } else {
            swipeRefreshLayout.setEnableLoadMore(isEnable);
            swipeRefreshLayout.setEnableRefresh(isEnable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the details request code, a RESULT_OK and non-null data. Any other result
        // leaves the list untouched.
        if (requestCode == DynamicDetailsActivity.DYNAMIC_DETAILS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            DynamicBean parcelableExtra = data.getParcelableExtra("dynamic_details_bean");
            if (parcelableExtra != null) {
                // indexOf uses DynamicBean's equals, so this probe, built from the dynamicId
                // alone, must compare equal to the loaded item for the row to be found.
                DynamicBean dynamicTemp = new DynamicBean(parcelableExtra.getDynamicId());
                int index = mAdapter.getData().indexOf(dynamicTemp);
                // The dynamic is no longer in the list, for example after it was deleted, so there
                // is nothing to update.
                if (index == -1) {
                    return;
                }
                DynamicBean item = mAdapter.getItem(index);
                item.setFavourStatus(parcelableExtra.isFavourStatus());
                item.setFavourNum(parcelableExtra.getFavourNum());
                item.setLikeStatus(parcelableExtra.isLikeStatus());
                item.setLikeNum(parcelableExtra.getLikeNum());
                item.setTranspondNum(parcelableExtra.getTranspondNum());
                item.setCommentNum(parcelableExtra.getCommentNum());
                mAdapter.notifyItemChanged(index);
            }
        }
    }


    /**
     * Share SDK callbacks. Each branch runs only while isShare is set and clears it first, so one
     * share produces one outcome. Only onComplete counts the share on the server.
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
                // super.onError is called explicitly because a plain onError here would resolve to
                // this listener's own onError(UiError) and not to the fragment's error handler.
                CollectDynamicManagerFragment.super.onError(new Throwable(uiError.errorMessage));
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
            // A warning is treated like a cancel: the flag is cleared and the cancel message is
            // shown.
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };


    /**
     * Volatile because it is written from the dialog, SDK and EventBus callbacks and read in each
     * of them.
     */
    private volatile boolean isShare;

    /**
     * Delivered on the main thread. The event payload is cast to BaseResp, and errCode 0 counts as
     * a completed share. Any other code only clears the pending flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent wxShareEvent) {
        if (isShare) {
            isShare = false;
            BaseResp bean = (BaseResp) wxShareEvent.getBean();
            if (bean.errCode == 0) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * Reports the share to the server. A true reply increments the local forward count, for
     * example 7 becomes 8; a false reply means the user already shared this dynamic and only shows
     * a toast. The row is still found through currentPosition.
     */
    private void accumulateVideoShare() {
        DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
        RetrofitManager.getRetrofitManager().getDynamicService().dynamicTranspond(dynamicBean.getDynamicId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean shared) throws Exception {
                        if (shared) {
                            int transpondNum = dynamicBean.getTranspondNum();
                            dynamicBean.setTranspondNum(transpondNum + 1);
                            mAdapter.notifyItemChanged(currentPosition);
                        } else {
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so share results that arrive while
        // the fragment is stopped still reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * True between onStart and onStop.
     */
    private volatile boolean isLife;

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
        // The helper exists only after requestData has run; the null check covers a fragment
        // destroyed before its first load.
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        EventBus.getDefault().unregister(this);
    }
}
