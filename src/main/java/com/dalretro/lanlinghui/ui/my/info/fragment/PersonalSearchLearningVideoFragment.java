/*
 * Shows one account's learning videos as a paged list filtered by a search keyword, with inline
 * playback, likes, favourites, comments, sharing, reporting and owner-only delete or permission
 * actions. requestData builds the video helper, adapter, click listeners, empty view and share
 * dialog, then loads the first page. Keyword events from the event bus replace the keyword and
 * reload page 1. Item actions call the learn-video service and patch the affected LearnVideoBean
 * in place. Results from the details and permission screens, and comment-count events, find the
 * row by id and copy the new values back. sharePosition and isShare link a share-dialog click to
 * the later share callback that raises the forward count.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.learn.PersonalLearnVideoAdapter2;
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
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.LearnVideoPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalSearchActivity;
import com.dalretro.lanlinghui.ui.publish.LearnVideoPublishActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.ui.study.SeniorCreatorExplainActivity;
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
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.yanyusong.y_divideritemdecoration.Dp2Px;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as a download listener as well as a list fragment. A finished download is saved to the
 * gallery and a failed one shows a toast, but only while isLife says the fragment is started; all
 * other download callbacks keep the interface defaults.
 */
public class PersonalSearchLearningVideoFragment extends LazyLoadFragment implements MyDownloadTaskListener {
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null until requestData runs. The keyword event, onActivityResult and updateData check
     * it first, because they can fire before the lazy setup.
     */
    private PersonalLearnVideoAdapter2 mAdapter;
    private EmptyView emptyView;
    /**
     * One-based page index. A refresh resets it to 1, and load-more increments it before the
     * request and rolls it back if the request fails.
     */
    private int pageNo = 1;

    /**
     * Read from the arguments in requestData. It only picks the empty-view tip and the publish
     * button; ownership checks on item clicks compare mAccountId with the logged-in id instead.
     */
    private boolean isSelf;
    private int mAccountId;
    private SmallVideoHelper smallVideoHelper;
    private PersonalInfo mPersonalInfo;
    private ShareDialog shareDialog;
    /**
     * Adapter position of the row whose forward button was pressed last. The share dialog reads it
     * on click, and accumulateVideoShare reads it again when the share callback arrives, so it
     * must still point at that row.
     */
    private int sharePosition;
    private boolean watchClear = false;
    /**
     * True between onStart and onStop. Download callbacks check it before saving a file or showing
     * a toast. Volatile makes a write from one thread visible to the others.
     */
    private volatile boolean isLife;
    /**
     * Set just before a share is handed to ShareUtils. The first callback to see it, the share
     * listener or a WxShareEvent, clears it, so a share bumps the forward count at most once and
     * callbacks for shares started elsewhere are ignored.
     */
    private volatile boolean isShare;
    private BaseCommentDialog commentDialog;
    /**
     * getInt yields 0 when the key was never put, so instances from the two-argument factory build
     * the adapter with the keyword instead.
     */
    private int watchVideoId;
    /**
     * Starts empty, so the first refresh shows an empty list without a request until a keyword
     * event sets a search text.
     */
    private String keyword = "";

    /**
     * Stores the values in the argument bundle rather than in fields, so they survive recreation;
     * requestData reads them back.
     */
    public static PersonalSearchLearningVideoFragment newInstance(int accountId, boolean isSelf) {
        PersonalSearchLearningVideoFragment personalLearningVideoFragment = new PersonalSearchLearningVideoFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("personal_center_account_id", accountId);
        arguments.putBoolean("personal_center_self", isSelf);
        personalLearningVideoFragment.setArguments(arguments);
        return personalLearningVideoFragment;
    }

    /**
     * Like the two-argument factory, but adds a video id; a value above 0 makes requestData use
     * the adapter constructor that takes that id.
     */
    public static PersonalSearchLearningVideoFragment newInstance(int accountId, boolean isSelf, int watchVideoId) {
        PersonalSearchLearningVideoFragment personalLearningVideoFragment = new PersonalSearchLearningVideoFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("personal_center_account_id", accountId);
        arguments.putBoolean("personal_center_self", isSelf);
        arguments.putInt("personal_center_watch_id", watchVideoId);
        personalLearningVideoFragment.setArguments(arguments);
        return personalLearningVideoFragment;
    }

    @Override
    protected void requestData() {
        if (getArguments() != null) {
            isSelf = getArguments().getBoolean("personal_center_self");
            mAccountId = getArguments().getInt("personal_center_account_id");
            watchVideoId = getArguments().getInt("personal_center_watch_id");
        }
        Context mContext = requireContext();

        // Configures the shared player: hidden status bar, lockable full screen, caching while
        // playing, no full-screen animation, no auto-rotate and locked landscape.
        smallVideoHelper = new SmallVideoHelper(mContext);
        SmallVideoHelper.GSYVideoHelperBuilder builder = new SmallVideoHelper.GSYVideoHelperBuilder();
        builder.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);
        smallVideoHelper.setGsyVideoOptionBuilder(builder);
        if (watchVideoId > 0) {
            mAdapter = new PersonalLearnVideoAdapter2(watchVideoId);
        } else {
            mAdapter = new PersonalLearnVideoAdapter2(keyword);
        }
        // 设置RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Turns the playing video into a floating window when its row scrolls out of view, and
        // restores it when the row returns. This applies only while the helper's play tag is
        // "LearnVideoManagerAdapter".
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

                int playPosition = smallVideoHelper.getPlayPosition();
                // A negative play position is skipped, so a scroll without a valid playing row
                // changes nothing.
                if (playPosition >= 0) {
                    if (smallVideoHelper.getPlayTAG().equals("LearnVideoManagerAdapter")) {
                        // Example: visible rows 3 to 7 and playing row 1 means row 1 is out of
                        // range, so it shrinks. Scrolling until rows 0 to 4 show puts it back to
                        // normal.
                        if (playPosition < firstPosition || playPosition > lastPosition) {
                            if (!smallVideoHelper.isSmall()) {
                                //如果移除中
                                int size = CommonUtil.dip2px(requireContext(), 150);
                                //小窗口
                                smallVideoHelper.showSmallVideo(new Point(size, size), false, true);
                            }
                        } else {
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }
                    }
                }
            }
        });
        // The adapter only reports child clicks for view ids registered here; the listener below
        // then branches on view.getId().
        mAdapter.addChildClickViewIds(R.id.ivMore, R.id.list_item_btn, R.id.list_item_container);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                // 判断当前学习视频的状态
                LearnVideoBean learnVideoBean = mAdapter.getItem(position);
                // Only "PASS" videos get actions. The other three known states just toast, and any
                // other state does nothing, because the switch has no default.
                String videoState = learnVideoBean.getVideoState();
                switch (videoState) {
                    case "PASS":
                        if (view.getId() == R.id.ivMore) {
                            int learnVideoId = learnVideoBean.getLearnVideoId();
                            // Owner case: the logged-in id equals the page's account id, so the
                            // permission dialog (delete or privacy settings) opens. Everyone else
                            // gets an anchored report menu.
                            if (CurrentInfoSetting.INSTANCE.currentId() == mAccountId) {  // 自己
                                PersonalInformationPermissionDialog dialog =
                                        new PersonalInformationPermissionDialog(requireContext());
                                new XPopup.Builder(getContext())
                                        .asCustom(dialog)
                                        .show();
                                dialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                    @Override
                                    public void onDelete() {
                                        // The buttons are the "delete anyway" and "go to settings"
                                        // texts in that order. In the listener below, onCancel
                                        // performs the delete and onDefine opens the settings
                                        // screen.
                                        ChooseDialog dialog = new ChooseDialog(requireContext(),
                                                getString(R.string.it_is_not_recommended_to_delete_the_learning_video_you_can_set_the_video_as_visible_as_you_can),
                                                getString(R.string.delete_anyway), getString(R.string.go_to_settings)
                                        );
                                        BasePopupView popupView = new XPopup.Builder(requireContext())
                                                .hasShadowBg(true)
                                                .asCustom(dialog)
                                                .show();
                                        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                                            @Override
                                            public void onCancel(View view) {
                                                popupView.dismiss();
                                                // The delete endpoint takes a list wrapped in
                                                // IdList; here it holds just this one id.
                                                List<Integer> list = new ArrayList<>();
                                                list.add(learnVideoId);
                                                RetrofitManager.getRetrofitManager()
                                                        .getLearnVideoService()
                                                        .learnVideoDelete(new IdList(list))
                                                        .compose(RxSchedulers.handleResult(PersonalSearchLearningVideoFragment.this))
                                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                                            @Override
                                                            public void onNext(Object o) {
                                                                // Uses the position captured at click time. The row
                                                                // is removed only after the server confirms.
                                                                mAdapter.removeAt(position);
                                                                // Broadcasts the removal so other screens listening
                                                                // for REMOVE_LEARN_VIDEO can update.
                                                                EventBus.getDefault().post(new EventBean(EventConstant.REMOVE_LEARN_VIDEO));
                                                            }

                                                            @Override
                                                            public void onError(Throwable t) {
                                                                super.onError(t);
                                                                PersonalSearchLearningVideoFragment.this.onError(t);
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onDefine(View view) {
                                                popupView.dismiss();
                                                // Passes this fragment as the result target; the new
                                                // privacy and download states come back through
                                                // onActivityResult under
                                                // DYNAMIC_PERMISSION_SETTING_REQUEST_CODE.
                                                LearnVideoPermissionSettingActivity.start(requireActivity(), PersonalSearchLearningVideoFragment.this, learnVideoId,
                                                        learnVideoBean.getPrivacyState(), learnVideoBean.getDownloadState());
                                            }
                                        });
                                    }

                                    @Override
                                    public void onPower() {
                                        LearnVideoPermissionSettingActivity.start(requireActivity(), PersonalSearchLearningVideoFragment.this, learnVideoId,
                                                learnVideoBean.getPrivacyState(), learnVideoBean.getDownloadState());
                                    }
                                });

                            } else {
                                ReportMoreDialog dialog = new ReportMoreDialog(requireContext(), 1);
                                // Anchors the menu below the tapped "more" view, shifted 5 dp to
                                // the left, without dimming the background.
                                new XPopup.Builder(requireContext())
                                        .hasShadowBg(false)
                                        .atView(view)
                                        .popupPosition(PopupPosition.Bottom)//手动指定相对话框的显示位置
                                        .offsetX(-Dp2Px.convert(requireContext(), 5))//dialog相对于目标view在x轴上的偏移
                                        .asCustom(dialog)
                                        .show();
                                dialog.setReportMoreListener(new ReportMoreDialog.ReportMoreListener() {
                                    @Override
                                    public void onReport() {
                                        if (isLogin()) {
                                            ChooseReportTypeActivity.startLearnVideo(requireActivity(), learnVideoId);
                                        }
                                    }
                                });
                            }
                        } else if (view.getId() == R.id.give) {
                            // isLogin gates every server action on a row, so guests get no
                            // request.
                            if (isLogin()) {
                                RetrofitManager.getRetrofitManager()
                                        .getLearnVideoService()
                                        .favour(learnVideoBean.getLearnVideoId())
                                        .compose(RxSchedulers.handleResult(PersonalSearchLearningVideoFragment.this))
                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                // The flag and the counter are flipped locally only
                                                // after the server accepts the toggle. Example:
                                                // favoured with 10 becomes unfavoured with 9;
                                                // unfavoured with 9 becomes favoured with 10.
                                                boolean favourStatus = learnVideoBean.isFavourStatus();
                                                learnVideoBean.setFavourStatus(!favourStatus);
                                                learnVideoBean.setFavourNum(favourStatus ?
                                                        learnVideoBean.getFavourNum() - 1 :
                                                        learnVideoBean.getFavourNum() + 1);
                                                mAdapter.notifyItemChanged(position);
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                super.onError(t);
                                                PersonalSearchLearningVideoFragment.this.onError(t);
                                            }
                                        });
                            }
                        } else if (view.getId() == R.id.like) {
                            if (isLogin()) {
                                RetrofitManager.getRetrofitManager()
                                        .getLearnVideoService()
                                        .like(learnVideoBean.getLearnVideoId(), null)
                                        .compose(RxSchedulers.handleResult(PersonalSearchLearningVideoFragment.this))
                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                // Same local toggle as favour: likeStatus is
                                                // inverted, and likeNum moves by one in the matching
                                                // direction before the row redraws.
                                                boolean likeStatus = learnVideoBean.isLikeStatus();
                                                learnVideoBean.setLikeStatus(!likeStatus);
                                                learnVideoBean.setLikeNum(likeStatus ?
                                                        learnVideoBean.getLikeNum() - 1 :
                                                        learnVideoBean.getLikeNum() + 1);
                                                mAdapter.notifyItemChanged(position);
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                super.onError(t);
                                                PersonalSearchLearningVideoFragment.this.onError(t);
                                            }
                                        });
                            }
                        } else if (view.getId() == R.id.forward) {
                            // 点击分享
                            sharePosition = position;
                            // The dialog is told whether the viewer owns the video and what
                            // ShareUtils.authority reports for this bean, before it is shown.
                            shareDialog.setSelfAndDown(mAccountId == CurrentInfoSetting.INSTANCE.currentId(), ShareUtils.authority(learnVideoBean));
                            new XPopup.Builder(requireActivity())
                                    .hasShadowBg(false)
                                    .asCustom(shareDialog)
                                    .show();
                        } else if (view.getId() == R.id.comment) {
                            // 评论
                            if (isLogin()) {
                                // fromType 12 matches the check in the CommentTotalCountEvent
                                // handler, so count updates from this dialog flow back to the row.
                                // isDestroyOnDismiss means a fresh dialog is built on each tap.
                                commentDialog = new BaseCommentDialog(requireActivity(),
                                        PersonalSearchLearningVideoFragment.this, 12);
                                commentDialog.setCurrentId(learnVideoBean.getLearnVideoId());
                                commentDialog.setCommentTotalNum(learnVideoBean.getCommentNum());
                                new XPopup.Builder(requireActivity())
                                        .moveUpToKeyboard(false)
                                        .autoOpenSoftInput(true)
                                        .enableDrag(true)
                                        .hasShadowBg(false)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(commentDialog)
                                        .show();
                            }
                        } else if (view.getId() == R.id.list_item_btn || view.getId() == R.id.list_item_container) {
                            // 点击进入详情
                            if (smallVideoHelper.getGsyVideoPlayer().isInPlayingState()) {
                                smallVideoHelper.getGsyVideoPlayer().onVideoPause();
                            }
                            LearnVideoDetailsActivity.start(requireActivity(), PersonalSearchLearningVideoFragment.this, learnVideoBean.getLearnVideoId());
                        }
                        break;
                    case "WAIT_CHECK":
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        break;
                    case "REJECT":
                        ToastUtil.showToast(getString(R.string.the_video_is_reject));
                        break;
                    case "SHIELD":
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        break;
                }
            }
        });
        // A whole-row click does the same as the detail branch of the child-click handler,
        // including the state toasts for videos that are not PASS.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LearnVideoBean item = mAdapter.getItem(position);
                String videoState = item.getVideoState();
                switch (videoState) {
                    case "PASS":
                        if (smallVideoHelper.getGsyVideoPlayer().isInPlayingState()) {
                            smallVideoHelper.getGsyVideoPlayer().onVideoPause();
                        }
                        LearnVideoDetailsActivity.start(requireActivity(), PersonalSearchLearningVideoFragment.this, item.getLearnVideoId());
                        break;
                    case "WAIT_CHECK":
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        break;
                    case "REJECT":
                        ToastUtil.showToast(getString(R.string.the_video_is_reject));
                        break;
                    case "SHIELD":
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        break;
                }
            }
        });
        // The empty view's retry reloads page 1. Its publish button checks login and composer
        // status before opening the publish screen.
        emptyView = new EmptyView(mContext);
        emptyView.setIvIcon(R.mipmap.empty_nostudy);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {
                if (isLogin()) {
                    // Fetches the composer status, saves it, then checks the chat credit flag. It
                    // opens publishing directly when the saved state is "OPEN"; otherwise it
                    // defers to seeSeniorCreatorStatus, which fetches the status again.
                    RetrofitManager.getRetrofitManager()
                            .getStudyService()
                            .composerExplain()
                            .compose(RxSchedulers.handleResult(PersonalSearchLearningVideoFragment.this))
                            .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                                @Override
                                public void onNext(ComposerExplain composerExplain) {
                                    CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());
                                    if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                                        ToastUtil.showToast(getString(R.string.low_credit));
                                    } else {
                                        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                                        // If no current user info is stored, nothing happens after
                                        // the credit check passes.
                                        if (currentInfo != null) {
                                            if ("OPEN".equals(currentInfo.getComposerState())) {
                                                LearnVideoPublishActivity.start(requireActivity());
                                            } else {
                                                seeSeniorCreatorStatus();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    PersonalSearchLearningVideoFragment.this.onError(t);
                                }
                            });
                }
            }
        });
        // Own profile: invites publishing and shows the button. Someone else's: a plain "no
        // videos" tip with the button hidden.
        if (isSelf) {
            emptyView.setTip(getString(R.string.empty_learn_video_tip));
            emptyView.setBtnShow();
        } else {
            emptyView.setTip(getString(R.string.cur_user_haveno_study_video));
            emptyView.setBtnHide();
        }
        mAdapter.setEmptyView(emptyView);
        // Pull-to-refresh restarts at page 1; pulling up asks loadData for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });
        // 加载数据
        loadData(true);
        // One dialog is shared by every row; its listener looks the row up by sharePosition at
        // click time rather than holding a bean.
        shareDialog = new ShareDialog(requireContext(), 22, mAccountId, false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                LearnVideoBean learnVideoBean = mAdapter.getItem(sharePosition);
                // The default branch covers the external share targets; FRIEND, REPORT, SAVE and
                // SAVE_BAN are handled separately.
                switch (item) {
                    default:
                        // Sharing goes ahead if the viewer owns the video or the video allows
                        // sharing; otherwise a NoShareDialog explains why. isShare is set first so
                        // the callback will count it. The cast requires the host to be
                        // PersonalSearchActivity.
                        if (learnVideoBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                            isShare = true;
                            ShareUtils.shareLearnVideo((PersonalSearchActivity) requireActivity(), item, learnVideoBean, iuiListener);
                        } else if (learnVideoBean.isShare()){
                            isShare = true;
                            ShareUtils.shareLearnVideo((PersonalSearchActivity) requireActivity(), item, learnVideoBean, iuiListener);
                        } else {
                            new XPopup.Builder(requireActivity())
                                    .hasShadowBg(true)
                                    .asCustom(new NoShareDialog(requireActivity()))
                                    .show();
                        }
                        break;
                    case FRIEND:
                        // Opens the in-app forward screen with this fragment as result target;
                        // success returns under INVITATION_RESULT_CODE with result 1.
                        if (isLogin()) ShortVideoShareActivity.start(PersonalSearchLearningVideoFragment.this, learnVideoBean.getLearnVideoId(), 1);
                        break;
                    case REPORT:
                        // 举报
                        if (isLogin()) {
                            ChooseReportTypeActivity.startLearnVideo(requireActivity(), learnVideoBean.getLearnVideoId());
                        }
                        break;
                    case SAVE:
                        break;
                    case SAVE_BAN:
                        ToastUtil.showToast(getString(R.string.cannot_download_tip));
                        break;
                }
            }
        });
    }

    /**
     * Asks the server for the composer status again and saves it. "OPEN" goes straight to
     * publishing. Otherwise the explanation screen opens only when is_come_in_video_introduce is
     * true; when false, publishing opens anyway.
     */
    private void seeSeniorCreatorStatus() {
        RetrofitManager.getRetrofitManager()
                .getStudyService()
                .composerExplain()
                .compose(RxSchedulers.handleResult(PersonalSearchLearningVideoFragment.this))
                .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                    @Override
                    public void onNext(ComposerExplain composerExplain) {
                        CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());
                        if ("OPEN".equals(composerExplain.getComposerState())) {
                            LearnVideoPublishActivity.start(requireActivity());
                        } else {
                            if (!CurrentInfoSetting.INSTANCE.is_come_in_video_introduce()) {
                                LearnVideoPublishActivity.start(requireActivity());
                            } else {
                                SeniorCreatorExplainActivity.start(requireActivity(), composerExplain);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        PersonalSearchLearningVideoFragment.this.onError(t);
                    }
                });
    }

    /**
     * Each callback acts only while isShare is set and clears it first. Completion toasts and
     * bumps the forward count; an error is reported through the base error handler; cancel and
     * warning both show the cancel toast.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                // 分享成功,累加学习视频的转发数
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError e) {
            if (isShare) {
                isShare = false;
                // Qualified with super, because an unqualified onError here would bind to this
                // listener's own onError(UiError) and not accept a Throwable.
                PersonalSearchLearningVideoFragment.super.onError(new Throwable(e.errorMessage));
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
     * 累加 视频的分享数
     */
    private void accumulateVideoShare() {
        // Reads the row at sharePosition when the callback arrives. The server answers with a
        // Boolean: true adds one to transpondNum and redraws that row, false leaves it unchanged.
        LearnVideoBean shareLearnVideoBean = mAdapter.getItem(sharePosition);
        RetrofitManager.getRetrofitManager().getLearnVideoService()
                .transpond(shareLearnVideoBean.getTargetId())
                .compose(RxSchedulers.handleResult(PersonalSearchLearningVideoFragment.this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean status) {
                        if (status) {
                            shareLearnVideoBean.setTranspondNum(shareLearnVideoBean.getTranspondNum() + 1);
                            mAdapter.notifyItemChanged(sharePosition);
                        }
                    }
                });
    }

    /**
     * Ends whichever indicator matches the request kind, passing the success flag through.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Example: a refresh sets page 1; a load-more after pages 1 and 2 sets 3, and if that fails
     * onError puts it back to 2. A refresh with an empty keyword clears the list, shows the empty
     * view and ends the refresh without a request.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        if (isRefresh) {
            if (TextUtils.isEmpty(keyword)) {
                mAdapter.setList(new ArrayList<>());
                emptyView.emptyData();
                swipeRefreshLayout.finishRefresh();
                return;
            }
        }
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .personalLearnVideo(mAccountId, pageNo, 20, keyword)
                .compose(RxSchedulers.handleResult(PersonalSearchLearningVideoFragment.this))
                .subscribe(new LlhFlowableSubscriber<List<LearnVideoBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<LearnVideoBean> data) {
                        if (data != null && data.size() > 0) {
                            for (LearnVideoBean datum : data) {
                                // Stamps each row with this page's account id, because the share
                                // dialog compares getAccountId with the logged-in id to decide
                                // ownership.
                                datum.setAccountId(mAccountId);
                            }
                        }
                        if (data != null) {
                            if (isRefresh) {
                                mAdapter.setList(data);
                            } else {
                                mAdapter.addData(data);
                            }
                            updateRefresh(isRefresh, true);
                            // Load-more stays enabled only after a full page: 20 rows means there
                            // may be more, 13 rows means the end was reached.
                            swipeRefreshLayout.setEnableLoadMore(data.size() >= 20);
                            // Copies any stored PersonalInfo onto the newly loaded rows.
                            updateData();
                        } else {
                            // A null list still ends the indicator as successful but leaves the
                            // list and the load-more flag as they were.
                            updateRefresh(isRefresh, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updateRefresh(isRefresh, false);
                        // Undoes the increment made at the top, so the next load-more asks for the
                        // same page again.
                        if (!isRefresh) pageNo--;
                        PersonalSearchLearningVideoFragment.this.onError(t);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in onCreate and unregisters in onDestroy, so keyword events can arrive even
        // before the lazy requestData has built the list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is null until requestData runs, so a resume before lazy loading skips the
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
        // Pauses playback through the global player manager whenever the fragment leaves the
        // foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player once, at the end of the fragment's life.
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies counters, like and favour states, share status and view count from the details
        // screen into the matching row. Matching builds a bean holding only the id and uses
        // indexOf, so it depends on LearnVideoBean.equals; -1 means the row is not in the current
        // list and the result is dropped.
        if (requestCode == LearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                LearnVideo learnVideo = data.getParcelableExtra("learn_video_details_request_data");
                if (learnVideo == null) return;
                int learnVideoId = learnVideo.getLearnVideoId();
                LearnVideoBean tempItem = new LearnVideoBean(learnVideoId);
                if (mAdapter == null) return;
                int index = mAdapter.getData().indexOf(tempItem);
                if (index == -1) return;
                LearnVideoBean item = mAdapter.getItem(index);
                item.setCommentNum(learnVideo.getCommentNum());
                item.setTranspondNum(learnVideo.getTranspondNum());
                item.setLikeNum(learnVideo.getLikeNum());
                item.setLikeStatus(learnVideo.isLikeStatus());
                item.setFavourNum(learnVideo.getFavourNum());
                item.setFavourStatus(learnVideo.isFavourStatus());
                item.setShareStatus(learnVideo.isShare());
                item.setViewNum(learnVideo.getViewNum());
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == LearnVideoPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A missing id reads as -1.
                    int learnVideoId = data.getIntExtra("learn_video_id", -1);
                    String privacyState = data.getStringExtra("privacy_state");
                    String downloadState = data.getStringExtra("download_state");

                    LearnVideoBean tempItem = new LearnVideoBean(learnVideoId);
                    if (mAdapter == null) return;
                    int index = mAdapter.getData().indexOf(tempItem);
                    if (index == -1) return;
                    LearnVideoBean item = mAdapter.getItem(index);
                    item.setPrivacyState(privacyState);
                    item.setDownloadState(downloadState);
                }
            }
        } else if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE && resultCode == 1) {
            new XPopup.Builder(requireActivity())
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success))
                    .show();

        }
    }

    @Override
    protected int getLayoutId() {
        // The layout supplies the refresh layout and recycler view bound above.
        return R.layout.layout_my_learning_video_fragment;
    }

    /**
     * The WeChat-side share result. A pending share is cleared whatever the code, and only ERR_OK
     * bumps the forward count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare= false;
            BaseResp response = (BaseResp) event.getBean();
            if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                accumulateVideoShare();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        // Only events with fromType 12, the type given to the comment dialog here, update a row,
        // matched by id the same way as onActivityResult.
        int commentNum = event.getTotalCount();
        int currentId = event.getCurrentId();
        int fromType = event.getFromType();
        if (fromType == 12) {
            LearnVideoBean tempItem = new LearnVideoBean(currentId);
            int index = mAdapter.getData().indexOf(tempItem);
            if (index == -1) return;
            mAdapter.getItem(index).setCommentNum(commentNum);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This and the other pass-through download callbacks only call the interface defaults; only
     * completion and failure add behaviour.
     */
    @Override
    public void onTaskPre(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskPre(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskResume(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        MyDownloadTaskListener.super.onPre(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskStart(task);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        MyDownloadTaskListener.super.onNoSupportBreakPoint(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        // Hides the loading indicator before the isLife check, so it is cleared even when the
        // fragment is stopped; the file is saved to DCIM only while started.
        hideLoading();
        if (isLife) AlbumSaver.getInstance().saveVideoToDCIM(task.getFilePath(), null, 0);
    }

    @Override
    public void onWait(DownloadTask task) {
        MyDownloadTaskListener.super.onWait(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskRunning(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        hideLoading();
        if (isLife) ToastUtil.showToast(getString(R.string.video_download_failed));
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskStop(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskCancel(task);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // Another screen reports a successful friend forward; the same toast dialog as the
        // forward-screen result is shown.
        if (event.getCode() == EventConstant.FriendForwardSuccess) {
            // 资源转发成功
            new XPopup.Builder(requireActivity())
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success))
                    .show();

        } else if (event.getCode() == EventConstant.PERSONAL_CENTER_SEARCH_KEYWORD) {
            String message = event.getMessage();
            // Code 164 carries the search text. It replaces the keyword and, once requestData has
            // built the list, reloads from page 1, which clears the list even when the new keyword
            // is empty. Before that, requestData loads with the stored keyword.
            keyword = message;
            if (mAdapter != null) loadData(true);
        }
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        // May be called before requestData; updateData then returns early, and the next successful
        // load applies the stored info.
        this.mPersonalInfo = personalInfo;
        updateData();
    }

    /**
     * Needs both the adapter and the info. It assigns the same PersonalInfo instance to every
     * loaded row, then redraws the whole list.
     */
    private void updateData() {
        if (mAdapter == null) return;
        if (mPersonalInfo == null) return;
        List<LearnVideoBean> data = mAdapter.getData();
        for (LearnVideoBean datum : data) {
            datum.setPersonalInfo(mPersonalInfo);
        }
        mAdapter.notifyDataSetChanged();
    }



}
