/*
 * Shows one account's learning videos in a paged, pull-to-refresh list with inline playback, and
 * routes taps on each row to review-state toasts, the detail screen, the owner's permission and
 * delete menu, reporting, like and favourite calls, comments and sharing. requestData builds the
 * player helper, the adapter, every listener and the share dialog, then loadData fetches pages of
 * 20 for mAccountId. Results from the detail, permission and friend-share screens, and EventBus
 * events for comment counts and WeChat share results, find their row by building a LearnVideoBean
 * from just an id and looking it up with indexOf, then patch its counters in place. The isShare
 * flag ties a launched share to the first QQ callback or WeChat event that follows, and
 * sharePosition remembers which row that share belongs to.
 */
package com.dalretro.lanlinghui.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.learn.PersonalLearnVideoAdapter;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.LearnVideoPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.NoShareDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ReportMoreDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.qcloud.ugckit.utils.AlbumSaver;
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
 * 个人主页学习视频fragment
 */
public class HomePersonalLearningVideoFragment extends LazyLoadFragment implements MyDownloadTaskListener {
    /**
     * Bundle key under which newInstance stores the account id and from which requestData reads it
     * back.
     */
    private static final String KEY_ACCOUNT_ID = "personal_center_account_id";
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PersonalLearnVideoAdapter mAdapter;
    private EmptyView emptyView;
    private ShareDialog shareDialog;

    /**
     * 1-based page index. loadData resets it to 1 on refresh, increments it before a load-more
     * request and decrements it again when that load-more request fails.
     */
    private int pageNo = 1;
    /**
     * 账号id
     */
    private int mAccountId;

    /**
     * Profile passed in through setPersonalInfo; updateData copies it onto every loaded row, so it
     * is applied again each time a page arrives.
     */
    private PersonalInfo mPersonalInfo;
    /**
     * Set at the end of requestData. setAccountId reloads only when this is true, because before
     * that recyclerView, mAdapter and the refresh layout have not been wired.
     */
    private boolean isInit;
    /**
     * Adapter position of the row whose share button was tapped last. The share dialog listener
     * and accumulateVideoShare both read the row from here, so it must be set before the share
     * dialog is shown.
     */
    private int sharePosition;

    /**
     * Stores the account id in the fragment arguments, so requestData can read it when the lazy
     * load finally runs.
     */
    public static HomePersonalLearningVideoFragment newInstance(int accountId) {
        Bundle args = new Bundle();
        HomePersonalLearningVideoFragment fragment = new HomePersonalLearningVideoFragment();
        args.putInt(KEY_ACCOUNT_ID, accountId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True from the moment a third-party share is launched until the first QQ callback or WeChat
     * event clears it. Every share-result handler checks it first, so a result only counts for a
     * share this fragment started.
     */
    private volatile boolean isShare;

    /**
     * Lazy first load. It reads the account id, builds the video helper and adapter, attaches the
     * scroll, click, empty-view and refresh listeners, creates the shared ShareDialog and requests
     * page 1. The order matters: mAccountId must be read before the adapter and share dialog
     * receive it, and emptyView must exist before loadData passes it to the subscriber.
     */
    @Override
    protected void requestData() {
        // Without arguments mAccountId keeps whatever it already held, such as a value stored
        // earlier by setAccountId.
        if (getArguments() != null) {
            mAccountId = getArguments().getInt(KEY_ACCOUNT_ID);
        }

        smallVideoHelper = new SmallVideoHelper(requireContext());
        // The host must be MainActivity, since the cast fails otherwise; fullscreen playback is
        // placed in that activity's video container.
        smallVideoHelper.setFullViewContainer(((MainActivity) requireActivity()).getVideoFullContainer());
        SmallVideoHelper.GSYVideoHelperBuilder gsyVideoOption = new SmallVideoHelper.GSYVideoHelperBuilder();
        // One option set shared by the helper and the adapter: status bar hidden and landscape
        // locked in fullscreen, caching while playing, no automatic rotation and no fullscreen
        // animation.
        gsyVideoOption.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);

        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOption);

        // The adapter gets the same helper and option builder, so rows start playback through the
        // very helper whose play position the scroll listener below checks.
        mAdapter = new PersonalLearnVideoAdapter(mAccountId, smallVideoHelper, gsyVideoOption);

        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //大于0说明有播放,//对应的播放列表TAG
                int firstPosition = manager.findFirstVisibleItemPosition();
                int lastPosition = manager.findLastVisibleItemPosition();
                // Only a playback tagged "LearnVideoManagerAdapter" is tracked here; a negative
                // play position means nothing is playing and the listener does nothing.
                if (smallVideoHelper.getPlayPosition() >= 0 &&
                        smallVideoHelper.getPlayTAG().equals("LearnVideoManagerAdapter")) {//当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的时候，小窗口
                    if (position < firstPosition || position > lastPosition) {//小窗口已经开了。不需要再次打开
                        //小窗口
                        if (!smallVideoHelper.isSmall()) {
                            // Worked case: playing row 3 while rows 5 to 8 are visible puts the
                            // player into a 150dp square floating window; scrolling back until row
                            // 3 is between first and last visible returns it to normal through
                            // smallVideoToNormal.
                            int size = CommonUtil.dip2px(requireContext(), 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), false, true);
                        }
                    } else {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }

            }
        });

        // Registers the views whose taps reach onItemChildClick instead of the whole-row
        // onItemClick handler.
        mAdapter.addChildClickViewIds(R.id.ivMore, R.id.list_item_btn, R.id.list_item_container);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LearnVideoBean item = mAdapter.getItem(position);
                String state = item.getVideoState();
                // Only PASS rows are interactive. WAIT_CHECK, SHIELD and REJECT each show their
                // own toast, and any other state string does nothing.
                switch (state) {
                    case "WAIT_CHECK":
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        break;
                    case "PASS":
                        int videoId = item.getLearnVideoId();
                        if (view.getId() == R.id.ivMore) {
                            // The owner viewing their own profile gets the permission and delete
                            // menu; any other viewer gets a report popup anchored to the more
                            // button.
                            if (CurrentInfoSetting.INSTANCE.currentId() == mAccountId) {
                                PersonalInformationPermissionDialog dialog = new PersonalInformationPermissionDialog(requireContext());
                                new XPopup.Builder(getContext())
                                        .asCustom(dialog)
                                        .show();
                                dialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                    @Override
                                    public void onPower() {
                                        // Passes the row's current privacy and download states so
                                        // the settings screen opens with them; the updated values
                                        // come back through onActivityResult.
                                        LearnVideoPermissionSettingActivity.start(requireActivity(),
                                                HomePersonalLearningVideoFragment.this,
                                                videoId,
                                                item.getPrivacyState(),
                                                item.getDownloadState());
                                    }

                                    @Override
                                    public void onDelete() {
                                        ChooseDialog dialog = new ChooseDialog(requireContext(),
                                                getString(R.string.it_is_not_recommended_to_delete_the_learning_video_you_can_set_the_video_as_visible_as_you_can
                                                ), getString(R.string.delete_anyway), getString(R.string.go_to_settings));

                                        BasePopupView view = new XPopup.Builder(requireContext())
                                                .hasShadowBg(true)
                                                .asCustom(dialog)
                                                .show();

                                        // In this dialog onCancel performs the deletion and
                                        // onDefine opens the permission settings screen; both
                                        // dismiss the popup first.
                                        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                                            @Override
                                            public void onCancel(View value) {
                                                view.dismiss();
                                                // The delete call takes a list of ids, so the single
                                                // video is wrapped in a one-element IdList.
                                                List<Integer> list = new ArrayList<>();
                                                list.add(videoId);
                                                RetrofitManager.getRetrofitManager().getLearnVideoService()
                                                        .learnVideoDelete(new IdList(list))
                                                        .compose(RxSchedulers.handleResult(HomePersonalLearningVideoFragment.this))
                                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                                            @Override
                                                            public void onNext(Object o) {
                                                                // The row holding the deleted item is looked up again,
                                                                // since the list may have changed meanwhile.
                                                                int index = mAdapter.getData().indexOf(item);
                                                                // -1 means the row is no longer in the list, so
                                                                // nothing is removed.
                                                                if (index != -1) {
                                                                    mAdapter.removeAt(index);
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable throwable) {
                                                                super.onError(throwable);
                                                                HomePersonalLearningVideoFragment.this.onError(throwable);
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onDefine(View value) {
                                                view.dismiss();
                                                LearnVideoPermissionSettingActivity.start(requireActivity(),
                                                        HomePersonalLearningVideoFragment.this,
                                                        videoId,
                                                        item.getPrivacyState(),
                                                        item.getDownloadState());
                                            }
                                        });
                                    }
                                });
                            } else {
                                ReportMoreDialog itemView_dialog = new ReportMoreDialog(requireContext(), 1);
                                new XPopup.Builder(requireContext())
                                        .hasShadowBg(false)
                                        .atView(view)
                                        .popupPosition(PopupPosition.Bottom)
                                        .offsetX(-Dp2Px.convert(requireContext(), 5))
                                        .asCustom(itemView_dialog)
                                        .show();

                                itemView_dialog.setReportMoreListener(new ReportMoreDialog.ReportMoreListener() {
                                    @Override
                                    public void onReport() {
                                        ChooseReportTypeActivity.startLearnVideo(requireActivity(), videoId);
                                    }
                                });
                            }

                        } else if (view.getId() == R.id.give) {
                            // The server call toggles the favourite. On success the local flag
                            // flips and the count moves with it, e.g. favoured with 10 becomes
                            // unfavoured with 9, and the row at the position captured at tap time
                            // is redrawn.
                            RetrofitManager.getRetrofitManager().getLearnVideoService().favour(videoId)
                                    .compose(RxSchedulers.handleResult(HomePersonalLearningVideoFragment.this))
                                    .subscribe(new LlhFlowableSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            boolean status = item.isFavourStatus();
                                            item.setFavourStatus(!status);
                                            item.setFavourNum(status ? item.getFavourNum() - 1 : item.getFavourNum() + 1);
                                            mAdapter.notifyItemChanged(position);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            super.onError(throwable);
                                            HomePersonalLearningVideoFragment.this.onError(throwable);
                                        }
                                    });
                        } else if (view.getId() == R.id.like) {//点赞
                            // Same toggle pattern for likes: a row not liked with 4 likes becomes
                            // liked with 5, and a liked row with 5 drops back to 4.
                            RetrofitManager.getRetrofitManager().getLearnVideoService().like(videoId, null)
                                    .compose(RxSchedulers.handleResult(HomePersonalLearningVideoFragment.this))
                                    .subscribe(new LlhFlowableSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            boolean status = item.isLikeStatus();
                                            item.setLikeStatus(!status);
                                            item.setLikeNum(status ? item.getLikeNum() - 1 : item.getLikeNum() + 1);
                                            mAdapter.notifyItemChanged(position);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            super.onError(throwable);
                                            HomePersonalLearningVideoFragment.this.onError(throwable);
                                        }
                                    });
                        } else if (view.getId() == R.id.forward) {//分享
                            // Remembers the row for the share dialog listener. setSelfAndDown gets
                            // whether the viewer owns this profile and the download permission
                            // that ShareUtils.authority computes for the item.
                            sharePosition = position;
                            shareDialog.setSelfAndDown(mAccountId == CurrentInfoSetting.INSTANCE.currentId(), ShareUtils.authority(item));
                            new XPopup.Builder(requireActivity())
                                    .hasShadowBg(false)
                                    .asCustom(shareDialog)
                                    .show();

                        } else if (view.getId() == R.id.comment) {//评论
                            // A new dialog is built for each tap with 12, the same value
                            // onMessageEvent(CommentTotalCountEvent) checks, so count updates from
                            // this dialog reach this list; isDestroyOnDismiss discards it when
                            // closed.
                            commentDialog = new BaseCommentDialog(requireActivity(), HomePersonalLearningVideoFragment.this, 12);
                            commentDialog.setCurrentId(item.getLearnVideoId());
                            commentDialog.setCommentTotalNum(item.getCommentNum());
                            new XPopup.Builder(requireActivity())
                                    .moveUpToKeyboard(false)//如果不加这个，评论弹窗会移动到软键盘上面
                                    .autoOpenSoftInput(true)
                                    .enableDrag(true)
                                    .hasShadowBg(false)//是否有阴影效果
                                    .isDestroyOnDismiss(true)
                                    .asCustom(commentDialog)
                                    .show();
                        } else if (view.getId() == R.id.list_item_btn || view.getId() == R.id.list_item_container) {
                            // Opens the detail screen; onActivityResult handles
                            // LEARN_VIDEO_DETAILS_REQUEST_CODE by copying the returned counters
                            // back into the matching row.
                            LearnVideoDetailsActivity.start(requireActivity(),
                                    HomePersonalLearningVideoFragment.this, item.getLearnVideoId());
                        }
                        break;
                    case "SHIELD":
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        break;
                    case "REJECT":
                        ToastUtil.showToast(getString(R.string.the_video_is_reject));
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Whole-row taps follow the same review-state rules as child taps, but a PASS row
                // goes straight to the detail screen.
                LearnVideoBean item = mAdapter.getItem(position);
                String state = item.getVideoState();
                switch (state) {
                    case "WAIT_CHECK":
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        break;
                    case "PASS":
                        LearnVideoDetailsActivity.start(requireActivity(),
                                HomePersonalLearningVideoFragment.this, item.getLearnVideoId());
                        break;
                    case "SHIELD":
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        break;
                    case "REJECT":
                        ToastUtil.showToast(getString(R.string.the_video_is_reject));
                        break;
                }
            }
        });

        // Shown while the adapter has no rows; tapping it reloads page 1, and its goPublish
        // callback does nothing here.
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_nostudy, getString(R.string.cur_user_haveno_study_video));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);

        // Pull-down reloads from page 1 and replaces the list; pull-up requests the next page and
        // appends it.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        loadData(true);

        // Built once and reused for every row; which video a chosen option applies to is decided
        // by sharePosition when the option is clicked.
        shareDialog = new ShareDialog(requireContext(),
                22, mAccountId, false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            @ClickLimit
            public void onClick(OperatorItem item) {
                // The row is read at click time, so it is the one saved by the latest share tap.
                LearnVideoBean mShortVideo = mAdapter.getItem(sharePosition);
                switch (item) {
                    // SAVE_BAN shows a tip, SAVE does nothing here, REPORT and FRIEND open their
                    // screens, and every other option is treated as a third-party share.
                    case SAVE_BAN:
                        ToastUtil.showToast(getString(R.string.cannot_download_tip));
                        break;
                    case SAVE:
                        break;
                    case REPORT: //举报

                        ChooseReportTypeActivity.startLearnVideo(requireActivity(), mShortVideo.getLearnVideoId());
                        break;
                    case FRIEND: //分享给好友
                        ShortVideoShareActivity.start(HomePersonalLearningVideoFragment.this, mShortVideo.getLearnVideoId(), 1);
                        break;
                    default:

                        // Sharing goes ahead when the video belongs to the viewer or the item
                        // allows sharing; otherwise a NoShareDialog is shown. isShare is set
                        // before the launch so the QQ callback or WeChat event that follows is
                        // accepted.
                        if (mShortVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                            isShare = true;
                            ShareUtils.shareLearnVideo((MainActivity) requireActivity(), item, mShortVideo, iuiListener);
                        } else if (mShortVideo.isShare()) {
                            isShare = true;
                            ShareUtils.shareLearnVideo((MainActivity) requireActivity(), item, mShortVideo, iuiListener);
                        } else {
                            new XPopup.Builder(requireActivity())
                                    .hasShadowBg(true)
                                    .asCustom(new NoShareDialog(requireActivity()))
                                    .show();
                        }

                        break;
                }
            }
        });

        loadData(true);
        // From here on setAccountId may reload the list directly.
        isInit = true;
    }

    /**
     * QQ share callbacks. Each one acts only while isShare is set and clears it, so a repeated or
     * unrelated callback is ignored; only onComplete shows success and reports the share to the
     * server.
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
                // Wraps the QQ error message in a Throwable so the base class's error handling
                // shows it.
                HomePersonalLearningVideoFragment.super.onError(new Throwable(uiError.errorMessage));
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
            // A warning is handled the same way as a cancel.
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * 累计视频分享累计
     */
    private void accumulateVideoShare() {
        // Reports a finished share using the row at sharePosition and its target id. The item is
        // captured before the request, so when the server answers true that same object's forward
        // count rises by one, e.g. 7 to 8; false leaves it unchanged.
        LearnVideoBean item = mAdapter.getItem(sharePosition);
        RetrofitManager.getRetrofitManager().getLearnVideoService().transpond(item.getTargetId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            item.setTranspondNum(item.getTranspondNum() + 1);
                            mAdapter.notifyItemChanged(sharePosition);
                        }
                    }
                });
    }

    /**
     * Ends whichever indicator the request belongs to, refresh or load-more, passing whether it
     * succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean status) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(status);
        } else {
            swipeRefreshLayout.finishLoadMore(status);
        }
    }

    /**
     * Requests 20 rows per page for mAccountId. Refresh replaces the list and load-more appends to
     * it. Load-more stays enabled only after a full page, e.g. 20 rows keeps it on while 13 turns
     * it off. A failed load-more steps pageNo back, so if page 3 fails pageNo returns to 2 and the
     * next pull asks for page 3 again.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager().getLearnVideoService().personalLearnVideo(mAccountId, pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<LearnVideoBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<LearnVideoBean> entryList) {
                        if (entryList != null) {
                            if (isRefresh) {
                                mAdapter.setList(entryList);
                            } else {
                                mAdapter.addData(entryList);
                            }

                            updateRefresh(isRefresh, true);
                            swipeRefreshLayout.setEnableLoadMore(entryList.size() >= 20);

                            // Newly added rows need the profile attached as well, so it is copied
                            // onto the whole list again.
                            updateData();
                        } else {
                            // A null list only ends the indicator; the rows and the load-more
                            // setting stay as they were.
                            updateRefresh(isRefresh, true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        HomePersonalLearningVideoFragment.this.onError(throwable);
                    }
                });

    }

    /**
     * The comment dialog from the latest comment tap; each tap replaces it.
     */
    private BaseCommentDialog commentDialog;

    /**
     * True between onStart and onStop; the download callbacks use it to skip the toast and album
     * saving while the fragment is not started.
     */
    private volatile boolean isLife;
    //短视频助手

    private SmallVideoHelper smallVideoHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The helper is null until requestData has run, so a resume before the lazy load skips the
        // player.
        if (smallVideoHelper != null) {
            smallVideoHelper.getGsyVideoPlayer().onVideoResume();
        }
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
    public void onPause() {
        super.onPause();
        // Pauses whatever GSYVideoManager is currently playing whenever the fragment pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smallVideoHelper != null) {
            // Releases the player only if requestData created one.
            smallVideoHelper.releaseVideoPlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_learning_video_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only on RESULT_OK is the returned LearnVideo read; its id locates the row, and its
        // counters, like and favour states, share flag and view count replace the row's values
        // before a full redraw.
        if (requestCode == LearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                LearnVideo videoBean = data.getParcelableExtra("learn_video_details_request_data");
                if (videoBean != null) {
                    int topicId = videoBean.getLearnVideoId();
                    LearnVideoBean target = new LearnVideoBean(topicId);
                    int position = mAdapter.getData().indexOf(target);
                    // The row may have been removed or the list refreshed since the detail screen
                    // opened; then there is nothing to update.
                    if (position == -1) {
                        return;
                    }
                    target = mAdapter.getItem(position);

                    target.setCommentNum(videoBean.getCommentNum());
                    target.setTranspondNum(videoBean.getTranspondNum());
                    target.setLikeNum(videoBean.getLikeNum());
                    target.setLikeStatus(videoBean.isLikeStatus());

                    target.setFavourNum(videoBean.getFavourNum());
                    target.setFavourStatus(videoBean.isFavourStatus());
                    target.setShareStatus(videoBean.isShare());
                    target.setViewNum(videoBean.getViewNum());

                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == LearnVideoPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The permission screen returns the video id and its new privacy and download
                    // states; the missing-id default is -1.
                    int topicId = data.getIntExtra("learn_video_id", -1);
                    String privacyState = data.getStringExtra("privacy_state");
                    String downloadState = data.getStringExtra("download_state");
                    LearnVideoBean target = new LearnVideoBean(topicId);
                    int position = mAdapter.getData().indexOf(target);
                    if (position == -1) {
                        return;
                    }
                    // Updating the list's own object matters because the more menu reads
                    // getPrivacyState and getDownloadState from it the next time it opens.
                    target = mAdapter.getItem(position);
                    target.setPrivacyState(privacyState);
                    target.setDownloadState(downloadState);
                }
            }
        } else if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE) {
            // A result code of 1 from the friend-share screen shows the forward-success toast.
            if (resultCode == 1) {
                new XPopup.Builder(requireActivity())
                        .hasShadowBg(false)
                        .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success),
                                R.mipmap.ic_forward_success))
                        .show();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        // WeChat results count only while isShare is set, and the flag is cleared either way; only
        // ERR_OK reports the share, so cancels and errors just reset it.
        if (isShare) {
            isShare = false;
            if (((BaseResp) event.getBean()).errCode == BaseResp.ErrCode.ERR_OK) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * 监听目标评论总数，动态更新
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        // Only events tagged 12, the value used when the comment dialog is built, update this
        // list; the matching row takes the new total, and an unknown id is ignored.
        if (event.getFromType() == 12) {
            LearnVideoBean target = new LearnVideoBean(currentId);
            int position = mAdapter.getData().indexOf(target);
            if (position == -1) {
                return;
            }
            target = mAdapter.getItem(position);
            target.setCommentNum(totalCount);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 监听相关事件
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // A friend-forward success event shows the same toast as a successful return from the
        // friend-share screen.
        if (event.getCode() == EventConstant.FriendForwardSuccess) {
            new XPopup.Builder(requireActivity())
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success),
                            R.mipmap.ic_forward_success))
                    .show();
        }
    }

    /**
     * May be called before requestData; the profile is stored and applied once rows load, since
     * updateData does nothing while mAdapter or the profile is null.
     */
    public void setPersonalInfo(PersonalInfo info) {
        mPersonalInfo = info;
        updateData();
    }

    /**
     * Sets the profile on every row currently held and redraws the whole list; with no rows it
     * only redraws.
     */
    private void updateData() {
        if (mAdapter != null && mPersonalInfo != null) {
            List<LearnVideoBean> data = mAdapter.getData();
            for (LearnVideoBean item : data) {
                item.setPersonalInfo(mPersonalInfo);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // The loading indicator is hidden in every case; the failure toast appears only while the
        // fragment is started.
        hideLoading();
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        hideLoading();
        if (isLife) {
            // The downloaded file is saved to the album only while the fragment is started.
            AlbumSaver.getInstance().saveVideoToDCIM(task.getFilePath(), null, 0);
        }
    }


    /**
     * Passing the id already held does nothing. After requestData a new id scrolls to the top and
     * reloads page 1; before it the id is only stored, and requestData then replaces it with the
     * argument value when arguments are present.
     */
    public void setAccountId(int accountId) {
        LogUtils.d("学习视频accountId：" + accountId);
        if (mAccountId != accountId) {
            this.mAccountId = accountId;
            if (isInit) {
                recyclerView.scrollToPosition(0);
                loadData(true);
            }
        }
    }
}
