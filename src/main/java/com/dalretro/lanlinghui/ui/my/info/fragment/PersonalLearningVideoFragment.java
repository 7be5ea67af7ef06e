/*
 * Shows one account's learning videos as a paged vertical list, with a horizontal strip of that
 * account's video collections above it, and only works inside PersonalCenterActivity because the
 * code casts the host to reach its full-screen container, profile and watch banner. requestData
 * reads the account id, self flag and optional watch id from the arguments, wires the adapters,
 * dialogs and scroll listener, then calls loadData(true); pull-to-refresh, load-more and the empty
 * view's retry also go through loadData. Row taps branch on the video's review state, and PASS
 * rows can open details, like, favour, comment, share, delete or report. External share results
 * from QQ callbacks and WeChat events meet in accumulateVideoShare through the shared isShare flag
 * and sharePosition, while checkWatch, goWatch and loadNextUntilFindJustWatch page forward and
 * scroll to the watch video.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.learn.PersonalLearnVideoAdapter2;
import com.dalretro.lanlinghui.adapter.personal.VideoSetAdapter;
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
import com.dalretro.lanlinghui.entry.personal.PersonalVideoSetBean;
import com.dalretro.lanlinghui.entry.personal.VideoSetChildBean;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.JustWatchListener;
import com.dalretro.lanlinghui.ui.my.info.LearnVideoPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalLearnVideoSetActivity;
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
import com.dalretro.lanlinghui.widget.empty.EmptyTopView;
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

public class PersonalLearningVideoFragment extends LazyLoadFragment implements MyDownloadTaskListener {

    /**
     * Drives both pull-to-refresh and load-more; updateRefresh closes whichever of the two a
     * finished request belongs to, and load-more is switched on or off by page size and by the
     * watch search.
     */
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Horizontal strip of the account's video collections; it is only made visible when
     * getPersonalVideoSet returns a non-empty collection list, and tapping an item opens that
     * collection.
     */
    @BindView(R.id.rvSet)
    RecyclerView rvSet;
    private VideoSetAdapter setAdapter;

    /**
     * Main list adapter, built in requestData, so it is null until then; checkWatch, goWatch,
     * updateData, onActivityResult and the comment count handler all test it for null first.
     */
    private PersonalLearnVideoAdapter2 mAdapter;
    /**
     * Shown by mAdapter whenever its data is empty and also handed to the list subscribers; its
     * tip text and publish button differ between the user's own page and someone else's.
     */
    private EmptyTopView emptyView;

    /**
     * Read from the arguments and used only to pick the empty view's text and button; the more and
     * forward branches compare mAccountId with the logged-in id instead.
     */
    private boolean isSelf;
    private int mAccountId;
    /**
     * Profile pushed in through setPersonalInfo; updateData copies it onto every loaded row, and
     * it stays null until the host calls that method.
     */
    private PersonalInfo mPersonalInfo;

    private BaseCommentDialog commentDialog;

    /**
     * One-based page number sent to personalLearnVideo. Refresh resets it to 1, load-more and the
     * watch search add one, and a failed or empty later page takes one back so the next attempt
     * asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Id of the video the list should jump to. Bundle.getInt gives 0 when the arguments carry no
     * watch id, and only values above 0 switch the watch banner logic on.
     */
    private int watchVideoId;
    /**
     * Becomes true once the watch video has been seen on screen or scrolled to; after that the
     * scroll listener stops scanning and checkWatch and goWatch just hide the banner.
     */
    private boolean watchClear = false;

    /**
     * Created once at the end of requestData and reused for every forward tap; setSelfAndDown
     * refreshes its options for the tapped row before it is shown.
     */
    private ShareDialog shareDialog;

    /**
     * Adapter position of the row whose share dialog was opened last; the share listener and
     * accumulateVideoShare read the row from it when the share result arrives later.
     */
    private int sharePosition;

    /**
     * True between onStart and onStop; the download callbacks only toast or save the file while it
     * is set.
     */
    private volatile boolean isLife;
    /**
     * Set right before an external share starts and cleared by the first QQ callback or WeChat
     * event that sees it, so one share result is counted at most once and results from shares
     * started elsewhere are ignored.
     */
    private volatile boolean isShare;


    /**
     * Plays list videos inline and can shrink the playing one into a floating small window;
     * created in requestData, which is why onResume and onDestroy check it for null.
     */
    private SmallVideoHelper smallVideoHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_learning_video_fragment;
    }

    /**
     * Stores only the account id and self flag, so requestData reads a watch id of 0 and all watch
     * logic stays off.
     */
    public static PersonalLearningVideoFragment newInstance(int accountId, boolean self) {
        Bundle bundle = new Bundle();
        bundle.putInt("personal_center_account_id", accountId);
        bundle.putBoolean("personal_center_self", self);

        PersonalLearningVideoFragment fragment = new PersonalLearningVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores the id of a video to scroll to; a value above 0 makes the adapter, scroll
     * listener and checkWatch track that video.
     */
    public static PersonalLearningVideoFragment newInstance(int accountId, boolean self, int watchId) {
        Bundle bundle = new Bundle();
        bundle.putInt("personal_center_account_id", accountId);
        bundle.putBoolean("personal_center_self", self);
        bundle.putInt("personal_center_watch_id", watchId);

        PersonalLearningVideoFragment fragment = new PersonalLearningVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * All view setup happens here, when the lazy-loading base asks for data; it has to run before
     * loadData, checkWatch, goWatch or the lifecycle player calls can reach the adapter and
     * helper.
     */
    @Override
    protected void requestData() {
        // Without arguments the fields keep their defaults: account 0, not self and no watch
        // video.
        if (getArguments() != null) {
            isSelf = getArguments().getBoolean("personal_center_self");
            mAccountId = getArguments().getInt("personal_center_account_id");
            watchVideoId = getArguments().getInt("personal_center_watch_id");
        }

        // The full-screen container comes from the host activity, so this cast needs the fragment
        // to sit inside PersonalCenterActivity.
        smallVideoHelper = new SmallVideoHelper(this.requireContext());
        smallVideoHelper.setFullViewContainer(((PersonalCenterActivity)requireActivity()).getVideoFullContainer());


        // Full-screen and caching options for the helper's player, set once here before any row
        // starts playing.
        SmallVideoHelper.GSYVideoHelperBuilder builder = new SmallVideoHelper.GSYVideoHelperBuilder();
        builder.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);
        smallVideoHelper.setGsyVideoOptionBuilder(builder);

        rvSet.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        setAdapter = new VideoSetAdapter();
        rvSet.setAdapter(setAdapter);

        // Opens the tapped collection's own screen by its collection id.
        setAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VideoSetChildBean item = setAdapter.getItem(position);
                PersonalLearnVideoSetActivity.start(requireContext(),item.getCollectionId());
            }
        });

        // The adapter gets the watch id when one was passed and an empty string otherwise, so it
        // can tell whether a watch video exists.
        if (watchVideoId > 0) {
            mAdapter = new PersonalLearnVideoAdapter2(watchVideoId);
        } else {
            mAdapter = new PersonalLearnVideoAdapter2("");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // Each scroll does two jobs: it moves the playing video between inline and the floating
        // small window, and while a watch video is pending it hides the host's banner as soon as
        // that video scrolls into view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                int playPosition = smallVideoHelper.getPlayPosition();

                // Only playback tagged LearnVideoManagerAdapter is managed. If the playing row is
                // within the visible range a small window goes back to normal; once the row leaves
                // the range the video shrinks into a square small window.
                if (playPosition >= 0 && smallVideoHelper.getPlayTAG().equals("LearnVideoManagerAdapter")) {
                    if (playPosition >= firstVisibleItemPosition && playPosition <= lastVisibleItemPosition) {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {
                        if (smallVideoHelper.isSmall() == false) {
                            // 150 dp turned into pixels and used for both sides; for example, on a
                            // screen with density 3.0 this gives 450 by 450 pixels.
                            int size = CommonUtil.dip2px(requireContext(), 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), false, true);
                        }
                    }
                }

                // Runs until watchClear is set: with no rows yet it returns early, otherwise it
                // checks each visible position for the watch id and hides the banner at the first
                // match.
                if (watchVideoId > 0 && !watchClear) {
                    if (mAdapter == null || mAdapter.getData().size() <= 0) {
                        return;
                    }
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        if (watchVideoId == mAdapter.getItem(i).getLearnVideoId()) {
                            ((PersonalCenterActivity) requireActivity()).hideWatch();
                            watchClear = true;
                            break;
                        }
                    }
                    return;
                }

            }
        });

        // Only child views whose ids are registered with the adapter reach onItemChildClick below.
        mAdapter.addChildClickViewIds(R.id.ivMore, R.id.list_item_btn, R.id.list_item_container);

        // Each child click first checks the row's review state: only PASS rows act on the tapped
        // view, REJECT, WAIT_CHECK and SHIELD rows show a toast, and any other state does nothing.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseAdapter, @NonNull View view, int position) {
                LearnVideoBean learnVideoBean = mAdapter.getItem(position);

                String videoState = learnVideoBean.getVideoState();

                switch (videoState) {
                    case "PASS":
                        int learnVideoId = learnVideoBean.getLearnVideoId();
                        if (view.getId() == R.id.ivMore) {


                            // On the user's own page the more button offers delete and permission
                            // settings; on any other account it offers a report menu anchored
                            // under the button.
                            if (CurrentInfoSetting.INSTANCE.currentId() == mAccountId) {
                                PersonalInformationPermissionDialog permissionDialog = new PersonalInformationPermissionDialog(requireContext());
                                new XPopup.Builder(getContext())
                                        .asCustom(permissionDialog)
                                        .show();

                                permissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                    @Override
                                    public void onDelete() {

                                        // Delete goes through a second dialog that advises
                                        // changing visibility instead; its cancel button means
                                        // delete anyway and its confirm button opens the
                                        // permission settings.
                                        ChooseDialog chooseDialog = new ChooseDialog(requireContext(), getString(R.string.it_is_not_recommended_to_delete_the_learning_video_you_can_set_the_video_as_visible_as_you_can),
                                                getString(R.string.delete_anyway), getString(R.string.go_to_settings));

                                        BasePopupView popupView = new XPopup.Builder(requireContext()).hasShadowBg(true)
                                                .asCustom(chooseDialog)
                                                .show();


                                        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                                            @Override
                                            public void onCancel(View view) {
                                                popupView.dismiss();

                                                // The delete endpoint takes a list of ids wrapped in
                                                // IdList; here the list holds just this one video.
                                                List<Integer> list = new ArrayList<>();

                                                list.add(learnVideoId);

                                                RetrofitManager.getRetrofitManager().getLearnVideoService().learnVideoDelete(new IdList(list))
                                                        .compose(RxSchedulers.handleFragmentResult(PersonalLearningVideoFragment.this))
                                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                                            @Override
                                                            public void onNext(Object o) {
                                                                // Removes the row by the position captured when it
                                                                // was tapped and then broadcasts REMOVE_LEARN_VIDEO
                                                                // on the event bus.
                                                                mAdapter.removeAt(position);
                                                                EventBus.getDefault().post(new EventBean(EventConstant.REMOVE_LEARN_VIDEO));
                                                            }

                                                            @Override
                                                            public void onError(Throwable throwable) {
                                                                // Both the subscriber's own error handling and the
                                                                // fragment's onError run, the same pairing every
                                                                // request in this class uses.
                                                                super.onError(throwable);
                                                                PersonalLearningVideoFragment.super.onError(throwable);
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void onDefine(View view) {
                                                popupView.dismiss();
                                                // Started for a result: the settings screen sends
                                                // back the new privacy and download states, which
                                                // onActivityResult writes onto the row under
                                                // DYNAMIC_PERMISSION_SETTING_REQUEST_CODE.
                                                LearnVideoPermissionSettingActivity.start(requireActivity(), PersonalLearningVideoFragment.this, learnVideoId, learnVideoBean.getPrivacyState(), learnVideoBean.getDownloadState());
                                            }
                                        });
                                    }

                                    @Override
                                    public void onPower() {
                                        LearnVideoPermissionSettingActivity.start(requireActivity(), PersonalLearningVideoFragment.this, learnVideoId, learnVideoBean.getPrivacyState(), learnVideoBean.getDownloadState());
                                    }
                                });

                            } else {
                                // Anchored below the tapped more button, shifted 5 dp to the left
                                // and drawn without a shadow.
                                ReportMoreDialog reportMoreDialog = new ReportMoreDialog(requireContext(), 1);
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
                                        // Reporting needs a logged-in user, so isLogin returning
                                        // false stops it here.
                                        if (isLogin()) {
                                            ChooseReportTypeActivity.startLearnVideo(requireActivity(), learnVideoId);
                                        }
                                    }
                                });
                            }

                        } else if (view.getId() == R.id.give) {
                            if (!isLogin()) {
                                return;
                            }
                            // The favour flag and count change locally only after the server
                            // accepts the request; the row is not fetched again.
                            RetrofitManager.getRetrofitManager().getLearnVideoService().favour(learnVideoId)
                                    .compose(RxSchedulers.handleFragmentResult(PersonalLearningVideoFragment.this))
                                    .subscribe(new LlhFlowableSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            boolean favourStatus = learnVideoBean.isFavourStatus();
                                            learnVideoBean.setFavourStatus(!favourStatus);

                                            // The count moves with the old flag: favoured with 8
                                            // favours becomes unfavoured with 7, while unfavoured
                                            // with 8 becomes favoured with 9.
                                            learnVideoBean.setFavourNum(favourStatus ? learnVideoBean.getFavourNum() - 1 : learnVideoBean.getFavourNum() + 1);

                                            mAdapter.notifyItemChanged(position);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            super.onError(throwable);
                                            PersonalLearningVideoFragment.super.onError(throwable);
                                        }
                                    });
                        } else if (view.getId() == R.id.like) {
                            if (!isLogin()) {
                                return;
                            }

                            // Mirrors the favour branch for likes, toggling the flag and count by
                            // one after the server answers.
                            RetrofitManager.getRetrofitManager().getLearnVideoService().like(learnVideoId, null)
                                    .compose(RxSchedulers.handleFragmentResult(PersonalLearningVideoFragment.this))
                                    .subscribe(new LlhFlowableSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            boolean likeStatus = learnVideoBean.isLikeStatus();
                                            learnVideoBean.setLikeStatus(!likeStatus);
                                            learnVideoBean.setLikeNum(likeStatus ? learnVideoBean.getLikeNum() - 1 : learnVideoBean.getLikeNum() + 1);
                                            mAdapter.notifyItemChanged(position);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            super.onError(throwable);
                                            PersonalLearningVideoFragment.super.onError(throwable);
                                        }
                                    });

                        } else if (view.getId() == R.id.forward) {
                            // Saved so the share listener and the later share callbacks can find
                            // this row again.
                            sharePosition = position;

                            // This local isSelf hides the field and is worked out from the current
                            // login, not from the arguments.
                            boolean isSelf = mAccountId == CurrentInfoSetting.INSTANCE.currentId();

                            // Tells the shared dialog whether the viewer owns the video and what
                            // ShareUtils.authority reports for this row before showing it.
                            shareDialog.setSelfAndDown(isSelf, ShareUtils.authority(learnVideoBean));

                            new XPopup.Builder(requireActivity())
                                    .hasShadowBg(false)
                                    .asCustom(shareDialog).show();

                        } else if (view.getId() == R.id.comment) {
                            if (!isLogin()) {
                                return;
                            }
                            // A new dialog per tap, given type 12 and the row's id and comment
                            // count; the CommentTotalCountEvent handler only reacts to events with
                            // the same type 12.
                            commentDialog = new BaseCommentDialog(requireActivity(), PersonalLearningVideoFragment.this, 12);
                            commentDialog.setCurrentId(learnVideoBean.getLearnVideoId());
                            commentDialog.setCommentTotalNum(learnVideoBean.getCommentNum());

                            // Destroyed on dismiss, which is why a fresh dialog is built for every
                            // comment tap.
                            new XPopup.Builder(requireActivity())
                                    .moveUpToKeyboard(false)
                                    .autoOpenSoftInput(true)
                                    .enableDrag(true)
                                    .hasShadowBg(false)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(commentDialog)
                                    .show();
                        } else if (view.getId() == R.id.list_item_btn || view.getId() == R.id.list_item_container) {

                            // Pauses inline playback before leaving; details are started for a
                            // result so onActivityResult can copy the new counts back onto the
                            // row.
                            if (smallVideoHelper.getGsyVideoPlayer().isInPlayingState()) {
                                smallVideoHelper.getGsyVideoPlayer().onVideoPause();
                            }

                            LearnVideoDetailsActivity.start(requireActivity(), PersonalLearningVideoFragment.this, learnVideoBean.getLearnVideoId());
                        }
                        break;

                    case "REJECT":
                        ToastUtil.showToast(getString(R.string.the_video_is_reject));
                        break;
                    case "WAIT_CHECK":
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        break;
                    case "SHIELD":
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        break;
                }
            }
        });

        // Whole-row taps use the same state filter as child clicks, and PASS rows go straight to
        // the details screen.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LearnVideoBean learnVideoBean = mAdapter.getItem(position);
                String videoState = learnVideoBean.getVideoState();

                switch (videoState) {
                    case "PASS":
                        if (smallVideoHelper.getGsyVideoPlayer().isInPlayingState()) {
                            smallVideoHelper.getGsyVideoPlayer().onVideoPause();
                        }
                        LearnVideoDetailsActivity.start(requireActivity(), PersonalLearningVideoFragment.this, learnVideoBean.getLearnVideoId());
                        break;
                    case "REJECT":
                        ToastUtil.showToast(getString(R.string.the_video_is_reject));
                        break;
                    case "WAIT_CHECK":
                        ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                        break;
                    case "SHIELD":
                        ToastUtil.showToast(getString(R.string.the_video_is_shield));
                        break;
                }
            }
        });


        emptyView = new EmptyTopView(requireContext());
        emptyView.setIvIcon(R.mipmap.empty_nostudy);


        // Retry reloads from page 1, while the publish button first asks the server for the user's
        // creator state.
        emptyView.setOnClickListener(new EmptyTopView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
                if (!isLogin()) {
                    return;
                }
                RetrofitManager.getRetrofitManager().getStudyService().composerExplain()
                        .compose(RxSchedulers.handleFragmentResult(PersonalLearningVideoFragment.this))
                        .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {

                            @Override
                            public void onNext(ComposerExplain composerExplain) {
                                // The fetched state is saved before CurrentInfo is read below, so
                                // the read comes after the save.
                                CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());

                                // A low credit score blocks publishing with a toast before the
                                // creator state is checked.
                                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                                    ToastUtil.showToast(getString(R.string.low_credit));
                                } else {
                                    CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                                    if (currentInfo != null) {
                                        String composerState = currentInfo.getComposerState();
                                        // OPEN goes straight to publishing; any other state,
                                        // including null, asks the server again through
                                        // seeSeniorCreatorStatus.
                                        if ("OPEN".equals(composerState)) {
                                            LearnVideoPublishActivity.start(requireActivity());
                                        } else {
                                            seeSeniorCreatorStatus();
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                PersonalLearningVideoFragment.super.onError(throwable);
                            }
                        });
            }
        });

        // Own page shows an invitation to publish with its button; another account's page shows a
        // plain no-videos tip without it.
        if (isSelf) {
            emptyView.setTip(getString(R.string.empty_learn_video_tip));
            emptyView.setBtnShow();
        } else {
            emptyView.setTip(getString(R.string.cur_user_haveno_study_video));
            emptyView.setBtnHide();
        }

        mAdapter.setEmptyView(emptyView);

        // Pull-down reloads page 1 and collections, while load-more asks for the next page only.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);

        // Built with the viewed account id and reused for every row; setSelfAndDown updates it for
        // each forward tap.
        shareDialog = new ShareDialog(requireContext(), 22, mAccountId, false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem operatorItem) {
                // Reads the row saved in sharePosition when the dialog was opened, not the row
                // currently on screen.
                LearnVideoBean learnVideoBean = mAdapter.getItem(sharePosition);

                switch (operatorItem) {
                    case SAVE:
                        break;
                    // Saving is banned for this video, so only a toast appears.
                    case SAVE_BAN:
                        ToastUtil.showToast(getString(R.string.cannot_download_tip));
                        break;
                    case REPORT:
                        if (isLogin()) {
                            ChooseReportTypeActivity.startLearnVideo(requireActivity(), learnVideoBean.getLearnVideoId());
                        }
                        break;
                    // Starts the in-app forward screen; its result returns to onActivityResult
                    // under INVITATION_RESULT_CODE.
                    case FRIEND:
                        if (isLogin()) {
                            ShortVideoShareActivity.start(PersonalLearningVideoFragment.this, learnVideoBean.getLearnVideoId(), 1);
                        }
                        break;
                    // Every other item is an external share target. The owner can share; others
                    // only when the row allows sharing, else a NoShareDialog is shown. isShare is
                    // set before sharing so the callbacks can count it.
                    default:
                        if (learnVideoBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                            isShare = true;
                            ShareUtils.shareLearnVideo((PersonalCenterActivity) requireActivity(), operatorItem, learnVideoBean, iuiListener);
                        } else {
                            if (learnVideoBean.isShare()) {
                                isShare = true;
                                ShareUtils.shareLearnVideo((PersonalCenterActivity) requireActivity(), operatorItem, learnVideoBean, iuiListener);
                            } else {
                                new XPopup.Builder(requireActivity())
                                        .hasShadowBg(true)
                                        .asCustom(new NoShareDialog(requireActivity()))
                                        .show();
                            }
                        }
                        break;
                }
            }
        });
    }


    /**
     * Fetches the creator state again and saves it. OPEN opens publishing; otherwise the introduce
     * flag decides: false opens publishing anyway, true opens the senior creator explanation with
     * the fetched data.
     */
    private void seeSeniorCreatorStatus() {
        RetrofitManager.getRetrofitManager().getStudyService().composerExplain()
                .compose(RxSchedulers.handleFragmentResult(this))
                .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {

                    @Override
                    public void onNext(ComposerExplain composerExplain) {
                        CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());

                        String composerState = composerExplain.getComposerState();
                        if ("OPEN".equals(composerState)) {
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
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        PersonalLearningVideoFragment.super.onError(throwable);
                    }
                });
    }


    /**
     * Reports a finished external share for the row at sharePosition using its target id, and adds
     * one to its forward count only when the server answers true, for example 4 becomes 5, then
     * redraws that row.
     */
    private void accumulateVideoShare() {

        LearnVideoBean shareLearnVideoBean = mAdapter.getItem(sharePosition);

        RetrofitManager.getRetrofitManager().getLearnVideoService().transpond(shareLearnVideoBean.getTargetId())
                .compose(RxSchedulers.handleFragmentResult(PersonalLearningVideoFragment.this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            shareLearnVideoBean.setTranspondNum(shareLearnVideoBean.getTranspondNum() + 1);
                            mAdapter.notifyItemChanged(sharePosition);
                        }
                    }
                });

    }


    /**
     * QQ share callbacks
     */
    private final IUiListener iuiListener = new IUiListener() {
        // Counts the share only while isShare is still set; clearing it first stops a second
        // callback from counting the same share again.
        @Override
        public void onComplete(Object response) {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.qq_share_success));
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError e) {
            // Hands the QQ error message to the fragment's onError as a Throwable.
            if (isShare) {
                isShare = false;
                PersonalLearningVideoFragment.super.onError(new Throwable(e.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        // Treated like a cancel, with the same toast.
        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * Ends the indicator that matches the request, refresh for page 1 and load-more otherwise,
     * marked as success or failure.
     */
    private void updateRefresh(boolean refresh, boolean success) {
        if (refresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * A refresh restarts at page 1 and also reloads the collection strip; otherwise the next page
     * is fetched and appended.
     */
    private void loadData(boolean refresh) {

        if (refresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        // The collection strip is reloaded only on refresh, and its errors are left to the
        // subscriber base.
        if (refresh) {
            RetrofitManager.getRetrofitManager().getMyService()
                    .getPersonalVideoSet(mAccountId)
                    .compose(RxSchedulers.handleFragmentResult(this))
                    .subscribe(new LlhFlowableSubscriber<PersonalVideoSetBean>() {

                        @Override
                        public void onNext(PersonalVideoSetBean personalVideoSetBean) {
                            // A missing response or an empty collection list hides the strip
                            // instead of showing an empty row.
                            if (personalVideoSetBean != null && personalVideoSetBean.getLearnVideoCollectionList().size() > 0) {
                                rvSet.setVisibility(View.VISIBLE);

                                setAdapter.setList(personalVideoSetBean.getLearnVideoCollectionList());
                            } else {
                                rvSet.setVisibility(View.GONE);
                            }
                        }
                    });
        }


        // Page size is fixed at 20, and the same number decides below whether load-more stays on.
        RetrofitManager.getRetrofitManager().getLearnVideoService().personalLearnVideo(mAccountId, pageNo, 20)
                .compose(RxSchedulers.handleFragmentResult(PersonalLearningVideoFragment.this))
                .subscribe(new LlhFlowableSubscriber<List<LearnVideoBean>>(emptyView, refresh) {
                    @Override
                    public void onNext(List<LearnVideoBean> list) {

                        // Each row takes the host's avatar and nickname and this fragment's
                        // account id; if the host has no profile yet, rows keep what the server
                        // sent.
                        PersonalInfo personalInfo = ((PersonalCenterActivity) requireActivity()).getPersonalInfo();

                        if (personalInfo != null && list != null && list.size() > 0) {
                            for (LearnVideoBean learnVideoBean : list) {
                                learnVideoBean.setAvatar(personalInfo.getAvatar());
                                learnVideoBean.setNickname(personalInfo.getNickname());
                                learnVideoBean.setAccountId(mAccountId);
                            }
                        }


                        if (list != null) {
                            if (refresh) {
                                // Refresh replaces the rows and then rechecks the watch banner
                                // against the new first page; load-more appends.
                                mAdapter.setList(list);
                                checkWatch();
                            } else {
                                mAdapter.addData(list);
                            }
                            updateRefresh(refresh, true);

                            // A full page keeps load-more on: 20 items enables it, while 13 items
                            // marks the last page and disables it.
                            swipeRefreshLayout.setEnableLoadMore(list.size() >= 20);

                            // Also applies mPersonalInfo to every row, if the host has already set
                            // it.
                            updateData();
                        } else {
                            // A null list still ends the indicator as success but leaves the
                            // adapter unchanged.
                            updateRefresh(refresh, true);
                        }
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        updateRefresh(refresh, false);
                        // A failed load-more takes pageNo back; for example, a failed page 3
                        // leaves pageNo at 2 so the next try asks for page 3 again.
                        if (!refresh) {
                            pageNo--;
                        }
                        PersonalLearningVideoFragment.super.onError(throwable);
                    }
                });
    }

    /**
     * Decides the host's watch banner: shown when the watch video is not loaded or not fully
     * visible; hidden with no watch id, no layout manager, once watchClear is set, or when the
     * video is fully on screen, which also sets watchClear. Empty rows change nothing.
     */
    public void checkWatch() {
        if (watchVideoId > 0 && mAdapter != null) {

            List<LearnVideoBean> data = mAdapter.getData();

            if (data.size() == 0) {
                return;
            }

            if (watchClear) {
                ((PersonalCenterActivity) requireActivity()).hideWatch();
                return;
            }

            // Uses completely visible positions, while the scroll listener counts partly visible
            // rows.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                boolean hasHere = false;
                int watchIndex = -1;
                for (LearnVideoBean item : data) {
                    if (item.getLearnVideoId() == watchVideoId) {
                        watchIndex = data.indexOf(item);
                        hasHere = true;
                        break;
                    }
                }

                if (hasHere) {
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    XLog.d("firstVisible:" + firstVisibleItemPosition + "/lastVisible:" + lastVisibleItemPosition);
                    // For example, watch index 5 with positions 2 to 6 fully visible hides the
                    // banner and sets watchClear; index 9 keeps it shown.
                    if (watchIndex >= firstVisibleItemPosition && watchIndex <= lastVisibleItemPosition) {
                        ((PersonalCenterActivity) requireActivity()).hideWatch();
                        watchClear = true;
                    } else {
                        ((PersonalCenterActivity) requireActivity()).showWatch();
                    }

                } else {
                    ((PersonalCenterActivity) requireActivity()).showWatch();
                }

                return;
            } else {
                ((PersonalCenterActivity) requireActivity()).hideWatch();
            }
            return;
        }
        ((PersonalCenterActivity) requireActivity()).hideWatch();
    }

    public boolean isWatchClear() {
        return watchClear;
    }

    /**
     * Answers a tap on the watch banner: already cleared reports failure and hides it; a loaded
     * watch video is scrolled to the top and reported as found; otherwise later pages are fetched.
     * With no adapter or no rows the listener is not called.
     */
    public void goWatch(JustWatchListener watchListener) {
        if (mAdapter != null) {

            List<LearnVideoBean> data = mAdapter.getData();

            if (data.size() == 0) {
                return;
            }

            if (watchClear) {
                watchListener.onFail();
                ((PersonalCenterActivity) requireActivity()).hideWatch();
            } else {

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    boolean hasHere = false;
                    int watchIndex = -1;
                    for (LearnVideoBean item : data) {
                        if (item.getLearnVideoId() == watchVideoId) {
                            watchIndex = data.indexOf(item);
                            hasHere = true;
                            break;
                        }
                    }

                    if (hasHere) {
                        ((PersonalCenterActivity) requireActivity()).hideWatch();
                        // Offset 0 puts the watch row at the top edge of the list.
                        layoutManager.scrollToPositionWithOffset(watchIndex, 0);
                        watchListener.onSuccess();
                        watchClear = true;
                        return;
                    } else {
                        loadNextUntilFindJustWatch(watchListener);
                    }
                    return;
                } else {
                    watchListener.onFail();
                    ((PersonalCenterActivity) requireActivity()).hideWatch();
                }
            }
        }
    }

    /**
     * Fetches the next page, appends it and calls itself again until a page holds the watch video
     * or comes back empty. Load-more stays off during the search and is switched back on when it
     * ends.
     */
    private void loadNextUntilFindJustWatch(JustWatchListener openWatchListener) {
        pageNo++;
        swipeRefreshLayout.setEnableLoadMore(false);
        RetrofitManager.getRetrofitManager().getLearnVideoService()
                .personalLearnVideo(mAccountId, pageNo, 20)
                .compose(RxSchedulers.handleFragmentResult(PersonalLearningVideoFragment.this))
                .subscribe(new LlhFlowableSubscriber<List<LearnVideoBean>>(emptyView, false) {
                    @Override
                    public void onNext(List<LearnVideoBean> list) {

                        PersonalInfo personalInfo = ((PersonalCenterActivity) requireActivity()).getPersonalInfo();

                        // A missing host profile takes the same path as an empty page. Otherwise
                        // each item gets the profile fields, and an item matching the watch id
                        // sets watchIndex to its place within this page.
                        if (personalInfo != null && list != null && list.size() > 0) {
                            int watchIndex = -1;
                            for (LearnVideoBean item : list) {
                                item.setAvatar(personalInfo.getAvatar());
                                item.setNickname(personalInfo.getNickname());
                                item.setAccountId(mAccountId);

                                if (watchVideoId == item.getLearnVideoId()) {
                                    watchIndex = list.indexOf(item);
                                }

                            }

                            if (watchIndex > -1) {
                                // Computed before addData, so getItemCount still holds the old
                                // count. For example, a match at index 3 of the new page with 20
                                // items already loaded gives 3 + 20 = 23.
                                watchIndex = watchIndex + mAdapter.getItemCount();
                            }

                            // Every fetched page is appended, so pages passed over during the
                            // search stay in the list.
                            mAdapter.addData(list);

                            if (watchIndex > -1) {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                // The bound check confirms the appended rows reach the computed
                                // index before scrolling.
                                if (layoutManager != null && mAdapter.getItemCount() > watchIndex) {
                                    openWatchListener.onSuccess();
                                    ((PersonalCenterActivity) requireActivity()).foldTopLayout();
                                    layoutManager.scrollToPositionWithOffset(watchIndex, 0);
                                    watchClear = true;
                                    // Load-more comes back on only when the page had at least 20
                                    // items.
                                    if (list.size() >= 20) {
                                        swipeRefreshLayout.setEnableLoadMore(true);
                                    } else {
                                        swipeRefreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                // No match in this page, so the next page is requested; each step
                                // is a separate network call.
                                loadNextUntilFindJustWatch(openWatchListener);
                            }
                        } else {
                            // An empty page, null list or missing profile ends the search: pageNo
                            // returns to the last page appended, the listener fails and load-more
                            // is switched back on.
                            pageNo--;
                            openWatchListener.onFail();
                            swipeRefreshLayout.setEnableLoadMore(true);
                        }
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed request ends the search with the same rollback as an empty
                        // page.
                        pageNo--;
                        openWatchListener.onFail();
                        swipeRefreshLayout.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Registers for event-bus events here and unregisters in onDestroy, so the three
     * onMessageEvent handlers run even while the fragment is stopped.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * Resumes the inline player once requestData has created the helper.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (smallVideoHelper!=null){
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

    /**
     * Pauses playback through the global GSYVideoManager rather than through the helper.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Releases the helper's player and removes the event-bus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smallVideoHelper!=null){

            smallVideoHelper.releaseVideoPlayer();

        }


        EventBus.getDefault().unregister(this);
    }

    /**
     * Three request codes: details copies back counts and states, permission settings copy back
     * privacy and download states, and the forward screen shows a success popup for result code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the details screen returns a LearnVideo under
                // learn_video_details_request_data.
                LearnVideo bean = data.getParcelableExtra("learn_video_details_request_data");
                if (bean != null) {
                    int learnVideoId = bean.getLearnVideoId();

                    // A bean built from the id alone is the search key for indexOf, so the lookup
                    // relies on LearnVideoBean's equals.
                    LearnVideoBean learnVideoBean = new LearnVideoBean(learnVideoId);

                    if (mAdapter == null) {
                        return;
                    }

                    List<LearnVideoBean> adapterData = mAdapter.getData();

                    int index = adapterData.indexOf(learnVideoBean);

                    if (index == -1) {
                        return;
                    }

                    LearnVideoBean videoBean = mAdapter.getItem(index);

                    videoBean.setCommentNum(bean.getCommentNum());
                    videoBean.setTranspondNum(bean.getTranspondNum());
                    videoBean.setLikeNum(bean.getLikeNum());
                    videoBean.setLikeStatus(bean.isLikeStatus());
                    videoBean.setFavourNum(bean.getFavourNum());
                    videoBean.setFavourStatus(bean.isFavourStatus());
                    videoBean.setShareStatus(bean.isShare());
                    videoBean.setViewNum(bean.getViewNum());

                    // Redraws the whole list rather than only the changed row.
                    mAdapter.notifyDataSetChanged();
                }

            }
        } else if (requestCode == LearnVideoPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE) {//权限设置

            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {

                    // A missing id reads as -1.
                    int learn_video_id = data.getIntExtra("learn_video_id", -1);
                    String privacy_state = data.getStringExtra("privacy_state");
                    String download_state = data.getStringExtra("download_state");

                    LearnVideoBean learnVideoBean = new LearnVideoBean(learn_video_id);

                    if (mAdapter == null) {
                        return;
                    }

                    List<LearnVideoBean> adapterData = mAdapter.getData();

                    int index = adapterData.indexOf(learnVideoBean);

                    if (index == -1) {
                        return;
                    }

                    LearnVideoBean videoBean = mAdapter.getItem(index);

                    // The row is changed without a notify call, so the new states only affect what
                    // reads the bean afterwards.
                    videoBean.setPrivacyState(privacy_state);

                    videoBean.setDownloadState(download_state);

                }
            }
        }else if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE) {

            // Only result code 1 shows the forward-success popup.
            switch (resultCode){
                case 1:
                    new XPopup.Builder(requireActivity())
                            .hasShadowBg(false)
                            .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success))
                            .show();
                    break;

            }
        }
    }

    /**
     * WeChat share result. It counts the share only for a share this fragment started and only
     * when errCode is 0, the SDK's success code; the flag is cleared either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent wxShareEvent) {
        if (isShare) {
            isShare = false;
            BaseResp baseResp = (BaseResp) wxShareEvent.getBean();
            int errCode = baseResp.errCode;
            if (errCode == 0) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * Keeps a row's comment count in step with the comment dialog: only events with type 12, the
     * value given to BaseCommentDialog, are handled, and the row is found by its id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent commentTotalCountEvent) {
        int count = commentTotalCountEvent.getTotalCount();
        int id = commentTotalCountEvent.getCurrentId();

        if (commentTotalCountEvent.getFromType() == 12 && mAdapter != null) {

            LearnVideoBean learnVideoBean = new LearnVideoBean(id);
            int index = mAdapter.getData().indexOf(learnVideoBean);
            if (index == -1) {
                return;
            }
            LearnVideoBean videoBean = mAdapter.getItem(index);
            videoBean.setCommentNum(count);
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Shows the same forward-success popup as the forward screen's result when a
     * FriendForwardSuccess event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        if (bean.getCode() == EventConstant.FriendForwardSuccess) {
            new XPopup.Builder(requireActivity())
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success), R.mipmap.ic_forward_success))
                    .show();
        }
    }

    /**
     * Called by the host with the profile; loaded rows update at once, and later pages get it
     * through updateData after each successful load.
     */
    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.mPersonalInfo = personalInfo;
        updateData();
    }

    /**
     * Does nothing until the adapter exists and a profile has been set; then puts the profile on
     * every row and redraws the list.
     */
    private void updateData() {
        if (mAdapter == null) {
            return;
        }

        if (mPersonalInfo == null) {
            return;
        }

        for (LearnVideoBean learnVideoBean : mAdapter.getData()) {
            learnVideoBean.setPersonalInfo(mPersonalInfo);
        }

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Download callbacks hide the loading indicator in any case, but only toast while the fragment
     * is started.
     */
    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        hideLoading();
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }
    }

    /**
     * Copies the finished file to the gallery only while the fragment is started.
     */
    @Override
    public void onTaskComplete(DownloadTask task) {
        hideLoading();
        if (isLife) {
            AlbumSaver.getInstance().saveVideoToDCIM(task.getFilePath(), null, 0);
        }
    }


}
