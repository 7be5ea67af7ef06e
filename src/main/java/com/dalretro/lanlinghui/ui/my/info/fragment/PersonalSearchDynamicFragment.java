/*
 * Shows one account's dynamics that match a search keyword, page by page, inside the personal
 * search screen. From each row the viewer can open details, favour, like, comment, share, report,
 * delete or change permissions. requestData builds the adapter, video helper, dialogs and refresh
 * listeners, then calls loadData, which requests pages of 20 and stamps the host activity's
 * profile onto each record. Rows are kept current from server replies, EventBus events (keyword
 * changes, comment totals, share results) and results from the detail and permission screens.
 * currentPosition ties a tapped row to later share and comment callbacks, and isShare makes sure
 * only a share started here is counted.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

import android.app.Activity;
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
import com.dalretro.lanlinghui.adapter.my.dynamic.PersonalDynamicAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.my.PersonalDynamic;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.my.DynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.info.DynamicPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalSearchActivity;
import com.dalretro.lanlinghui.ui.publish.DynamicPublishActivity;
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
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;
import com.yanyusong.y_divideritemdecoration.Dp2Px;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 个人中心
 */
public class PersonalSearchDynamicFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Handed to the video helper as the container for full-screen playback.
     */
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;

    /**
     * Given to the adapter as its empty state and to the page subscriber; emptyData() is called on
     * it when a refresh has no keyword.
     */
    private EmptyView emptyView;
    private PersonalDynamicAdapter mAdapter;

    /**
     * Built on first use and reused afterwards; deleteDynamicBean and deletePosition are refilled
     * before each show so the single confirm listener acts on the latest target.
     */
    private BasePopupView deleteDialog;
    private DynamicBean deleteDynamicBean;
    private int deletePosition;
    /**
     * Shared with the adapter so rows play video through one helper; its player is released in
     * onDestroy.
     */
    private GSYVideoHelper smallVideoHelper;
    private BaseCommentDialog commentDialog;
    private ShareDialog shareDialog;

    /**
     * Adapter index of the row whose child view was clicked last; the share dialog,
     * accumulateVideoShare and the comment-count handler all read it later, not at click time.
     */
    private int currentPosition;
    /**
     * isShare is set just before a share is handed to ShareUtils, and each share callback clears
     * it, so one share yields at most one toast or count; isLife follows onStart/onStop.
     */
    private volatile boolean isShare, isLife;

    //第三方分享回调
    private final IUiListener iuiListener = new IUiListener() {
        // A completed share shows a toast and then reports the forward through
        // accumulateVideoShare, which updates the row's count.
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
                // Calls the fragment's inherited onError, not the listener's own method, passing
                // the share error message wrapped in a Throwable.
                PersonalSearchDynamicFragment.super.onError(new Throwable(uiError.errorMessage));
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
            // A warning is handled like a cancel: the flag is cleared and the cancel toast is
            // shown.
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * Owner of the listed dynamics; it is sent with every page request, stamped onto loaded
     * records and compared with the logged-in id to pick the row menu.
     */
    private int mAccountId;//账号id
    /**
     * Only chooses the empty-view tip and whether its publish button shows.
     */
    private boolean isSelf;//是否是用户自己
    /**
     * 1-based page counter: reset to 1 on refresh, raised before a load more and lowered again if
     * that load fails.
     */
    private int pageNo = 1;
    /**
     * Current search text; while it is empty, a refresh shows the empty state and sends no
     * request.
     */
    private String keyword = "";

    /**
     * The argument keys written here must match those read back in requestData.
     */
    public static PersonalSearchDynamicFragment newInstance(int accountId, boolean isSelf) {
        Bundle args = new Bundle();
        args.putInt("personal_center_account_id", accountId);
        args.putBoolean("personal_center_self", isSelf);
        PersonalSearchDynamicFragment fragment = new PersonalSearchDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_dynamic_fragment;
    }

    @Override
    protected void requestData() {

        // Without arguments, mAccountId stays 0 and isSelf stays false.
        if (getArguments() != null) {
            isSelf = getArguments().getBoolean("personal_center_self");
            mAccountId = getArguments().getInt("personal_center_account_id");
        }

        // The cast ties this fragment to PersonalSearchActivity; any other host throws
        // ClassCastException here and in the other casts below.
        keyword = ((PersonalSearchActivity) requireActivity()).getKeyWord();

        smallVideoHelper = new GSYVideoHelper(requireContext());
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        // The same builder goes to the helper and to the adapter, so every row plays video with
        // these options: status bar hidden, lockable full screen, caching while playing, no
        // auto-rotate.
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

        // The adapter receives the keyword as it is now; later keyword events change the request
        // but are not passed to the adapter here.
        mAdapter = new PersonalDynamicAdapter(keyword, smallVideoHelper, gsyVideoOption);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Passing the fragment matches onActivityResult below, which reads this screen's request
        // code to copy updated counters back into the row.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                DynamicBean item = mAdapter.getItem(i);
                DynamicDetailsActivity.start(requireActivity(), PersonalSearchDynamicFragment.this, item.getDynamicId());
            }
        });

        // A touch on the dynamic's content opens the same detail screen as a tap on the row.
        mAdapter.setDynamicTouchListener(new DynamicTouchListener() {
            @Override
            public void onDynamicTouch(DynamicBean dynamicBean) {
                DynamicDetailsActivity.start(requireActivity(), PersonalSearchDynamicFragment.this, dynamicBean.getDynamicId());
            }
        });

        mAdapter.addChildClickViewIds(R.id.circleImageView, R.id.ivMore, R.id.image);
        // Every case first records the row in currentPosition and then dispatches on the clicked
        // view's id.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                currentPosition = i;
                DynamicBean dynamicBean = mAdapter.getItem(i);
                switch (view.getId()) {
                    case R.id.forward://转发
                        // Sharing is open unless the share state is "NONE"; then only the author
                        // may share. Example: state "NONE", author id 7, viewer id 9, so the
                        // viewer gets the toast.
                        if (!TextUtils.equals(dynamicBean.getShareState(), "NONE")) {
                            new XPopup.Builder(requireContext())
                                    .hasShadowBg(false).asCustom(shareDialog).show();
                        } else {
                            if (dynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                                new XPopup.Builder(requireContext())
                                        .hasShadowBg(false).asCustom(shareDialog).show();
                            } else {
                                ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                            }
                        }
                        break;
                    case R.id.give://点赞
                        // The row changes only after the server confirms. Example: favoured with 5
                        // becomes unfavoured with 4, and the other way round.
                        if (isLogin()) {
                            //动态点赞，取消点赞
                            RetrofitManager.getRetrofitManager()
                                    .getDynamicService().dynamicFavour(dynamicBean.getDynamicId())
                                    .compose(RxSchedulers.handleResult(PersonalSearchDynamicFragment.this))
                                    .subscribe(new LlhFlowableSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            boolean giveStatus = dynamicBean.isFavourStatus();
                                            int girlNum = dynamicBean.getFavourNum();
                                            dynamicBean.setFavourStatus(!giveStatus);
                                            dynamicBean.setFavourNum(giveStatus ? --girlNum : ++girlNum);
                                            // Uses the index captured at click time, not
                                            // currentPosition.
                                            mAdapter.notifyItemChanged(i);
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            super.onError(t);
                                            PersonalSearchDynamicFragment.this.onError(t);
                                        }
                                    });
                        }
                        break;
                    case R.id.like://点赞
                        // The same toggle pattern as favour, for likes; the request sends null as
                        // its second argument.
                        if (isLogin()) {
                            //动态点赞，取消点赞
                            RetrofitManager.getRetrofitManager()
                                    .getDynamicService().dynamicLike(dynamicBean.getDynamicId(), null)
                                    .compose(RxSchedulers.handleResult(PersonalSearchDynamicFragment.this))
                                    .subscribe(new LlhFlowableSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            boolean isLike = dynamicBean.isLikeStatus();
                                            int likeNum = dynamicBean.getLikeNum();
                                            dynamicBean.setLikeStatus(!isLike);
                                            dynamicBean.setLikeNum(isLike ? --likeNum : ++likeNum);
                                            mAdapter.notifyItemChanged(i);
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            super.onError(t);
                                            PersonalSearchDynamicFragment.this.onError(t);
                                        }
                                    });
                        }
                        break;
                    case R.id.comment://评论
                        // The comment dialog is one shared instance, so the count and id are set
                        // again before each show; type 13 links it to the comment-count event
                        // handler.
                        if (isLogin()) {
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
                        }
                        break;
                    case R.id.ivMore://更多
                        // Compares the logged-in id with the list owner, not with the row's
                        // author; the owner gets delete and permission actions, everyone else gets
                        // report.
                        boolean isMe = CurrentInfoSetting.INSTANCE.currentId() == mAccountId;
                        if (isMe) {
                            //分享权限弹窗
                            PersonalInformationPermissionDialog personalInformationPermissionDialog = new PersonalInformationPermissionDialog(requireContext());
                            new XPopup.Builder(getContext())
                                    .asCustom(personalInformationPermissionDialog).show();
                            personalInformationPermissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                @Override
                                public void onDelete() {
                                    showDeleteDialog(dynamicBean, i);
                                }

                                @Override
                                public void onPower() {
                                    // Sends the row's current privacy and share states; the new
                                    // values come back through onActivityResult under the
                                    // permission request code.
                                    DynamicPermissionSettingActivity.start(requireActivity(), PersonalSearchDynamicFragment.this,
                                            dynamicBean.getDynamicId(), dynamicBean.getPrivacyState(), dynamicBean.getShareState());
                                }
                            });
                        } else {
                            ReportMoreDialog reportMoreDialog = new ReportMoreDialog(requireContext(), 0);
                            // The report popup is anchored below the tapped view and shifted left
                            // by 5 dp.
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
                                    // Reporting asks for login first and then opens the
                                    // report-type screen for this dynamic id.
                                    if (isLogin()) {
                                        int dynamicId = dynamicBean.getDynamicId();
                                        ChooseReportTypeActivity.startDynamic(requireActivity(), dynamicId);
                                    }
                                }
                            });
                        }
                        break;
                }
            }
        });

        emptyView = new EmptyView(requireContext());
        emptyView.setIvIcon(R.mipmap.empty_nodynamic);
        // Tapping the empty view retries a refresh; the publish button needs login and then the
        // credit check before the publish screen opens.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
                //跳转到发布动态
                if (isLogin()) {
                    //发布动态前的限制
                    if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                        ToastUtil.showToast(getString(R.string.low_credit));
                    } else {
                        DynamicPublishActivity.start(requireActivity());
                    }
                }
            }
        });
        // Owners see a publish prompt with a button; other viewers see a plain "no dynamics" tip.
        if (isSelf) {
            emptyView.setTip(getString(R.string.empty_dynamic_tip));
            emptyView.setBtnShow();
        } else {
            emptyView.setTip(getString(R.string.cur_user_haveno_dynamic));
            emptyView.setBtnHide();
        }
        mAdapter.setEmptyView(emptyView);

        // 转发
        shareDialog = new ShareDialog(requireContext(), 23, false);
        // One share dialog serves all rows; the row is looked up at currentPosition when an option
        // is picked.
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem operatorItem) {
                DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
                // Only options other than SAVE and REPORT start a share.
                if (OperatorItem.SAVE == operatorItem) {

                } else if (OperatorItem.REPORT == operatorItem) {
                    // 被举报
                } else {
                    // Raised before the share begins so the listener or WxShareEvent can tell that
                    // the result belongs to this fragment.
                    isShare = true;
                    ShareUtils.shareDynamic((PersonalSearchActivity) requireActivity(), operatorItem, dynamicBean, iuiListener);
                }
            }
        });

        // 13 is the fromType checked in the CommentTotalCountEvent handler.
        commentDialog = new BaseCommentDialog(requireActivity(), this, 13);

        // Pull-to-refresh restarts at page 1, load more asks for the next page, and the first page
        // loads straight away.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        loadData(true);
    }

    /**
     * Stores the target in fields because the dialog and its listener are created once and read
     * these fields when the user confirms.
     */
    private void showDeleteDialog(DynamicBean dynamicBean, int i) {
        deleteDynamicBean = dynamicBean;
        deletePosition = i;
        if (deleteDialog == null) {
            CommonChooseDialog commonChooseDialog = new CommonChooseDialog(requireActivity(),
                    getString(R.string.delete_dynamic),
                    getString(R.string.sure_delete_dynamic),
                    getString(R.string.cancel),
                    getString(R.string.sure));
            deleteDialog = new XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .asCustom(commonChooseDialog);

            commonChooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View view) {
                    deleteDialog.dismiss();
                }

                @Override
                public void onSure(View view) {
                    deleteDialog.dismiss();
                    // Copies the index at confirm time, so the removal uses the position chosen
                    // now even if deletePosition is reassigned before the reply arrives.
                    int position = deletePosition;
                    List<Integer> list = new ArrayList<>();
                    list.add(deleteDynamicBean.getDynamicId());
                    RetrofitManager.getRetrofitManager().getDynamicService().dynamicsDelete(new IdList(list))
                            .compose(RxSchedulers.handleResult(PersonalSearchDynamicFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    //删除动态
                                    mAdapter.removeAt(position);
                                    EventBus.getDefault().post(new EventBean(EventConstant.REMOVE_LEARN_DYNAMIC));
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    PersonalSearchDynamicFragment.this.onError(t);
                                }
                            });
                }
            });
        }

        deleteDialog.show();
    }

    //累加视频分享
    private void accumulateVideoShare() {
        DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
        RetrofitManager.getRetrofitManager()
                .getDynamicService().dynamicTranspond(dynamicBean.getDynamicId())
                .compose(RxSchedulers.handleResult(PersonalSearchDynamicFragment.this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean is_share) {
                        if (is_share) {
                            int shareNum = dynamicBean.getTranspondNum();
                            dynamicBean.setTranspondNum(++shareNum);
                            mAdapter.notifyItemChanged(currentPosition);
                        } else {
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                        }
                    }
                });
    }

    /**
     * Share results arrive on the main thread; they are handled only while a share from here is
     * pending, the flag is always cleared, and only ERR_OK is counted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            BaseResp baseResp = (BaseResp) event.getBean();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * A new keyword from the host restarts at page 1; an empty keyword shows the empty state
     * without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.PERSONAL_CENTER_SEARCH_KEYWORD) {
            keyword = event.getMessage();
            loadData(true);
        }
    }

    /**
     * Registered here and unregistered in onDestroy, so events reach this fragment for its whole
     * lifetime, not only while its view is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    /**
     * The video player is released before unregistering; the helper is null only if requestData
     * never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends whichever indicator the request started, passing whether it succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否刷新
     */
    private void loadData(boolean isRefresh) {
        // Example: a refresh sets 1, two loads more give 3, and if the third fails the counter
        // drops back to 2.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        // The empty-keyword shortcut applies only to refresh; a load more still sends the request.
        if (isRefresh && TextUtils.isEmpty(keyword)) {
            updateRefresh(true, true);
            emptyView.emptyData();
            return;
        }

        // Asks for 20 items per page, the same size the load-more check below uses.
        RetrofitManager.getRetrofitManager()
                .getDynamicService().personalDynamic(mAccountId, pageNo, 20, keyword)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PersonalDynamic>(emptyView, isRefresh) {
                    @Override
                    public void onNext(PersonalDynamic personalDynamic) {
                        // Every loaded record gets the host activity's avatar, nickname and this
                        // account id, but only when the activity has profile data and the page is
                        // not empty.
                        PersonalInfo personalInfo = ((PersonalSearchActivity) requireActivity()).getPersonalInfo();
                        List<DynamicBean> record = personalDynamic.getRecord();
                        if (personalInfo != null && record != null && record.size() > 0) {
                            for (DynamicBean dynamicBean : record) {
                                dynamicBean.setAvatar(personalInfo.getAvatar());
                                dynamicBean.setNickname(personalInfo.getNickname());
                                dynamicBean.setAccountId(mAccountId);
                            }
                        }

                        if (record != null) {
                            // A refresh replaces the list, while a load more appends to it.
                            if (isRefresh) {
                                mAdapter.setList(record);
                            } else {
                                mAdapter.addData(record);
                            }
                            updateRefresh(isRefresh, true);

                            // 数据长度小于一页时，禁止加载
                            swipeRefreshLayout.setEnableLoadMore(record.size() >= 20);
                        } else {
                            // A null record list ends the indicator but leaves the list and
                            // load-more state unchanged.
                            updateRefresh(isRefresh, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Lowers the page counter after a failed load more, so the next attempt
                        // asks for the same page again.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        PersonalSearchDynamicFragment.this.onError(t);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        int fromType = event.getFromType();
        //更新评论数
        // 13 is the type this fragment passes to its comment dialog. The count only changes when
        // the event comes from that dialog and the id matches the row at currentPosition.
        if (fromType != 13 || mAdapter == null || currentPosition >= mAdapter.getData().size()) {
            return;
        }
        DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
        if (dynamicBean.getDynamicId() == currentId) {
            dynamicBean.setCommentNum(totalCount);
            // The whole list is refreshed, not only one row, after the new total is stored.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies the favour, like, forward and comment counters from the returned bean into the
        // matching row and redraws only that row.
        if (requestCode == DynamicDetailsActivity.DYNAMIC_DETAILS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                DynamicBean intentDynamicBean = data.getParcelableExtra("dynamic_details_bean");
                if (intentDynamicBean != null) {
                    DynamicBean dynamicBean = new DynamicBean(intentDynamicBean.getDynamicId());
                    // indexOf relies on DynamicBean.equals; a bean built from just the id finds
                    // the row only if equality compares dynamic ids, and -1 means the row is not
                    // loaded.
                    int indexDynamicBean = mAdapter.getData().indexOf(dynamicBean);
                    if (indexDynamicBean == -1) return;

                    DynamicBean existDynamicBean = mAdapter.getItem(indexDynamicBean);
                    // give
                    existDynamicBean.setFavourStatus(intentDynamicBean.isFavourStatus());
                    existDynamicBean.setFavourNum(intentDynamicBean.getFavourNum());
                    // like
                    existDynamicBean.setLikeStatus(intentDynamicBean.isLikeStatus());
                    existDynamicBean.setLikeNum(intentDynamicBean.getLikeNum());
                    // forward
                    existDynamicBean.setTranspondNum(intentDynamicBean.getTranspondNum());
                    // comment
                    existDynamicBean.setCommentNum(intentDynamicBean.getCommentNum());

                    mAdapter.notifyItemChanged(indexDynamicBean);
                }
            }
        } else if (requestCode == DynamicPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing id defaults to -1, which normally matches no row, so nothing changes.
                int dynamic_id = data.getIntExtra("dynamic_id", -1);
                String privacyState = data.getStringExtra("privacy_state");
                String shareState = data.getStringExtra("share_state");

                DynamicBean dynamicBean = new DynamicBean(dynamic_id);
                int indexDynamicBean = mAdapter.getData().indexOf(dynamicBean);
                if (indexDynamicBean == -1) return;

                DynamicBean existDynamicBean = mAdapter.getItem(indexDynamicBean);
                existDynamicBean.setPrivacyState(privacyState);
                existDynamicBean.setShareState(shareState);
                // Share state "ALL" or "FRIEND" sets the share flag, "NONE" clears it, and any
                // other value leaves it as it was.
                switch (shareState) {
                    case "ALL":
                    case "FRIEND":
                        existDynamicBean.setShareStatus(true);
                        break;
                    case "NONE":
                        existDynamicBean.setShareStatus(false);
                        break;
                }
            }
        }
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
    }
}
