/*
 * Shows the user's own learn videos in a paged list with inline playback, and lets them like,
 * favour, comment on, share, save, delete or change the visibility of each one. initData wires
 * everything: the shared SmallVideoHelper and adapter, a scroll listener that shrinks the playing
 * video into a floating window, click handlers that branch on selection mode and review state, the
 * empty view and the share dialog. loadData then fetches pages of 20. Results from other screens
 * arrive through onActivityResult and EventBus events, and each one patches the matching bean by
 * learn video id. sharePosition and isShare link the share dialog to the QQ listener and the
 * WeChat event, so the forward count goes up at most once per share. Downloads run through Aria,
 * which is registered in onCreate and unregistered in onDestroy, and isLife decides whether their
 * results are shown.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.learn.LearnVideoManagerAdapter;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.listener.XLogGSYSampleCallBack;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.PageBean;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.LearnVideoPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.publish.LearnVideoPublishActivity;
import com.dalretro.lanlinghui.ui.study.MyLearnVideoDetailsActivity;
import com.dalretro.lanlinghui.ui.study.SeniorCreatorExplainActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.qcloud.ugckit.utils.AlbumSaver;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.PermissionsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Describe: 个人中心学习视频管理
 */
public class LearnVideoManagerActivity extends BaseActivity implements MyDownloadTaskListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Read when the class is initialised, so MyApp.getInstance() must already return the
     * application by then.
     */
    private static final String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Built in initData and handed to each page subscriber together with the refresh flag.
     */
    private EmptyView emptyView;

    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;

    /**
     * Holds the most recently built delete-confirmation popup; the choice callbacks and the
     * single-delete subscriber dismiss it through this field.
     */
    private BasePopupView tipPopup;
    private ShareDialog shareDialog;
    private LearnVideoManagerAdapter mAdapter;

    /**
     * 1-based page number: reset to 1 on refresh, raised before a load-more, and lowered again
     * when a load-more fails so the same page is requested on the next try.
     */
    private int pageNo = 1;

    private SmallVideoHelper smallVideoHelper;
    private BaseCommentDialog commentDialog;

    /**
     * Set just before ShareUtils is called; the QQ listener and the WeChat share event each clear
     * it when they act, so only the first callback after a share is handled and callbacks that
     * arrive when no share is pending are ignored.
     */
    private volatile boolean isShare = false;

    /**
     * Adapter position of the row whose forward button opened the share dialog; the dialog
     * callback, downloadVideo and accumulateVideoShare all read it later, so they expect the list
     * not to shift in the meantime.
     */
    private int sharePosition;
    /**
     * True while the last page came back full (20 records); setToolbarTitle copies it to the
     * load-more switch.
     */
    private boolean canLoad = true;

    /**
     * True between onStart and onStop; the Aria callbacks check it before showing a toast or
     * copying the file to DCIM.
     */
    private volatile boolean isLife;

    /**
     * Server total from the latest page, lowered by one after each single-item delete.
     */
    private int mTotalNum;

    /**
     * Starts the screen through the fragment's startActivity rather than through the context.
     */
    public static void start(Context context, Fragment fragment) {
        Intent starter = new Intent(context, LearnVideoManagerActivity.class);
        fragment.startActivity(starter);
    }

    @Override
    public void initData() {
        // The helper must exist before the adapter, because the adapter is built with it and with
        // the same option builder.
        smallVideoHelper = new SmallVideoHelper(this);
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        SmallVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder = new SmallVideoHelper.GSYVideoHelperBuilder();
        // One builder is shared by helper and adapter, so both play with the same settings: hidden
        // status bar, locked landscape full screen, caching while playing, no full-screen
        // animation and no auto rotation.
        gsyVideoOptionBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);
        smallVideoHelper.getGsyVideoPlayer().setThumbImageViewClick();
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOptionBuilder);
        mAdapter = new LearnVideoManagerAdapter(smallVideoHelper, gsyVideoOptionBuilder);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        smallVideoHelper.getGsyVideoPlayer().setVideoAllCallBack(new XLogGSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                mAdapter.setImageView();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 大于0说明有播放
                // 对应的播放列表TAG
                int firstVisibleItem, lastVisibleItem;
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A negative position means nothing is playing; the tag check limits this logic to
                // players started by this adapter.
                int playPosition = smallVideoHelper.getPlayPosition();
                if (playPosition >= 0 && smallVideoHelper.getPlayTAG().equals("LearnVideoManagerAdapter")) {
                    //当前播放的位置
                    if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                        //滑出屏幕时显示小窗口
                        if (!smallVideoHelper.isSmall()) {
                            //小窗口的宽度
                            int smallWidth = CommonUtil.dip2px(LearnVideoManagerActivity.this, 150);
                            Point point = new Point(smallWidth, smallWidth);
                            smallVideoHelper.showSmallVideo(point, false, true);
                        }
                    } else {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }

            }
        });

        setToolbarTitle();
        // Clicks on these ids are the ones delivered to the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.ivMore, R.id.rootView, R.id.list_item_btn, R.id.list_item_container);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // In selection mode (isShow) every child click only toggles the row's isSelect and
                // updates the delete count; outside it, the action depends on the clicked view and
                // on the review state.
                LearnVideoBean learnVideoBean = mAdapter.getItem(position);
                if (learnVideoBean.isShow) {
                    learnVideoBean.isSelect = !learnVideoBean.isSelect;
                    mAdapter.notifyItemChanged(position);
                    setToolbarRight();
                } else {
                    int learnVideoId = learnVideoBean.getLearnVideoId();
                    if (view.getId() == R.id.ivMore) {
                        // The options dialog has two branches: onDelete leads to a confirmation
                        // dialog, and onPower opens the permission screen with the row's current
                        // privacy and download states.
                        PersonalInformationPermissionDialog personalInformationPermissionDialog = new PersonalInformationPermissionDialog(LearnVideoManagerActivity.this);
                        new XPopup.Builder(LearnVideoManagerActivity.this).hasShadowBg(false)
                                .asCustom(personalInformationPermissionDialog)
                                .show();
                        personalInformationPermissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                            @Override
                            public void onDelete() {

                                // In this dialog onCancel deletes the video at once, while
                                // onDefine dismisses the dialog and opens the permission settings
                                // instead.
                                ChooseDialog chooseDialog = new ChooseDialog(LearnVideoManagerActivity.this
                                        , getString(R.string.it_is_not_recommended_to_delete_the_learning_video_you_can_set_the_video_as_visible_as_you_can)
                                        , getString(R.string.delete_anyway)
                                        , getString(R.string.go_to_settings));
                                chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                                    @Override
                                    public void onCancel(View dialogView) {
                                        tipPopup.dismiss();
                                        //直接删除
                                        List<Integer> longs = new ArrayList<>();
                                        longs.add(learnVideoId);
                                        RetrofitManager.getRetrofitManager().getLearnVideoService()
                                                .learnVideoDelete(new IdList(longs))
                                                .compose(RxSchedulers.handleResult(LearnVideoManagerActivity.this))
                                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                                    @Override
                                                    public void onNext(Object object) {
                                                        tipPopup.dismiss();
                                                        // Removes the bean captured at click time,
                                                        // and keeps mTotalNum in step with the server total.
                                                        mAdapter.remove(learnVideoBean);
                                                        mTotalNum--;
                                                    }

                                                    @Override
                                                    public void onError(Throwable t) {
                                                        super.onError(t);
                                                        tipPopup.dismiss();
                                                        LearnVideoManagerActivity.this.onError(t);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onDefine(View dialogView) {
                                        tipPopup.dismiss();
                                        LearnVideoPermissionSettingActivity.start(LearnVideoManagerActivity.this, learnVideoId,
                                                learnVideoBean.getPrivacyState(), learnVideoBean.getDownloadState());
                                    }
                                });
                                // Assigned after the listener is set but before any button can be
                                // pressed, so the callbacks' tipPopup.dismiss() reach this popup.
                                tipPopup = new XPopup.Builder(LearnVideoManagerActivity.this).asCustom(chooseDialog);
                                tipPopup.show();
                            }

                            @Override
                            public void onPower() {
                                LearnVideoPermissionSettingActivity.start(LearnVideoManagerActivity.this, learnVideoId,
                                        learnVideoBean.getPrivacyState(), learnVideoBean.getDownloadState());
                            }
                        });
                    } else {
                        // A switch on a String needs a non-null state; values not listed fall to
                        // default and do nothing.
                        String videoState = learnVideoBean.getVideoState();
                        //VideoState{PASS（审核通过），REJECT（审核拒绝），SHIELD（已屏蔽），WAIT_CHECK（待审核）}
                        switch (videoState) {
                            case "PASS":
                                // Only PASS videos respond to the action buttons; the other states
                                // only show a toast.
                                if (view.getId() == R.id.give) {
                                    //点赞
                                    RetrofitManager.getRetrofitManager().getLearnVideoService()
                                            .favour(learnVideoId)
                                            .compose(RxSchedulers.handleResult(LearnVideoManagerActivity.this))
                                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                                @Override
                                                public void onNext(Object object) {
                                                    // The flag is read before it is flipped so the count
                                                    // moves the right way: favoured with 5 becomes
                                                    // unfavoured with 4, and not favoured with 5 becomes
                                                    // favoured with 6.
                                                    boolean favourStatus = learnVideoBean.isFavourStatus();
                                                    learnVideoBean.setFavourStatus(!favourStatus);
                                                    learnVideoBean.setFavourNum(favourStatus ? learnVideoBean.getFavourNum() - 1 : learnVideoBean.getFavourNum() + 1);
                                                    mAdapter.notifyItemChanged(position);
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    super.onError(t);
                                                    LearnVideoManagerActivity.this.onError(t);
                                                }
                                            });
                                } else if (view.getId() == R.id.like) {
                                    //喜欢
                                    RetrofitManager.getRetrofitManager().getLearnVideoService()
                                            .like(learnVideoId, null)
                                            .compose(RxSchedulers.handleResult(LearnVideoManagerActivity.this))
                                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                                @Override
                                                public void onNext(Object object) {
                                                    // Same flip as for favour: liked with 10 becomes
                                                    // unliked with 9, and unliked with 10 becomes liked
                                                    // with 11.
                                                    boolean likeStatus = learnVideoBean.isLikeStatus();
                                                    learnVideoBean.setLikeStatus(!likeStatus);
                                                    learnVideoBean.setLikeNum(likeStatus ? learnVideoBean.getLikeNum() - 1 : learnVideoBean.getLikeNum() + 1);
                                                    mAdapter.notifyItemChanged(position);
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    super.onError(t);
                                                    LearnVideoManagerActivity.this.onError(t);
                                                }
                                            });
                                } else if (view.getId() == R.id.forward) {
                                    // Stores the row so the shared dialog's callback knows which
                                    // bean to act on; the same shareDialog instance, built at the
                                    // end of initData, is reused for every row.
                                    sharePosition = position;
                                    new XPopup.Builder(LearnVideoManagerActivity.this).hasShadowBg(false)
                                            .asCustom(shareDialog)
                                            .show();
                                } else if (view.getId() == R.id.comment) {
                                    //评论
                                    commentDialog = new BaseCommentDialog<>(LearnVideoManagerActivity.this, LearnVideoManagerActivity.this, 12);
                                    commentDialog.setCurrentId(learnVideoBean.getLearnVideoId());
                                    commentDialog.setCommentTotalNum(learnVideoBean.getCommentNum());
                                    //点击了评论按钮
                                    new XPopup.Builder(LearnVideoManagerActivity.this).moveUpToKeyboard(false)
                                            .autoOpenSoftInput(true)
                                            .enableDrag(true)
                                            .hasShadowBg(false)
                                            .isDestroyOnDismiss(true)
                                            .asCustom(commentDialog)
                                            .show();
                                } else if (view.getId() == R.id.rootView) {
                                    // Pauses the global player before the details screen opens, so
                                    // two videos do not play at once.
                                    GSYVideoManager.onPause();
                                    MyLearnVideoDetailsActivity.start(LearnVideoManagerActivity.this, learnVideoBean.getLearnVideoId());
                                } else if (view.getId() == R.id.list_item_btn || view.getId() == R.id.list_item_container) {
                                    //查看详情
                                    GSYVideoManager.onPause();
                                    MyLearnVideoDetailsActivity.start(LearnVideoManagerActivity.this, learnVideoBean.getLearnVideoId());
                                }
                                break;
                            case "WAIT_CHECK":
                                //待审核
                                ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                                break;
                            case "REJECT":
                                // 审核拒绝
                                ToastUtil.showToast(getString(R.string.the_video_is_reject));
                                break;
                            case "SHIELD":
                                //已屏蔽
                                ToastUtil.showToast(getString(R.string.the_video_is_shield));
                                break;
                            default:
                        }
                    }

                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A whole-row click toggles selection in selection mode; otherwise only PASS
                // videos open details, and the other states only show a toast.
                LearnVideoBean bean = mAdapter.getItem(position);
                if (bean.isShow) {
                    bean.isSelect = !bean.isSelect;
                    mAdapter.notifyItemChanged(position);
                    setToolbarRight();
                } else {
                    String videoState = bean.getVideoState();
                    //VideoState{PASS（审核通过），REJECT（审核拒绝），SHIELD（已屏蔽），WAIT_CHECK（待审核）}
                    switch (videoState) {
                        case "PASS":
                            //查看详情
                            GSYVideoManager.onPause();
                            MyLearnVideoDetailsActivity.start(LearnVideoManagerActivity.this, bean.getLearnVideoId());
                            break;
                        case "WAIT_CHECK":
                            //待审核
                            ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                            break;
                        case "REJECT":
                            // 审核拒绝
                            ToastUtil.showToast(getString(R.string.the_video_is_reject));
                            break;
                        case "SHIELD":
                            //已屏蔽
                            ToastUtil.showToast(getString(R.string.the_video_is_shield));
                            break;
                        default:
                    }
                }
            }
        });
        mAdapter.setOnCheckedChangeListener(new LearnVideoManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                // Recounts the selected rows whenever a row's checkbox changes.
                setToolbarRight();
            }
        });
        // Its retry click reloads the first page, and its button starts the publish flow in
        // goPublish.
        emptyView = new EmptyView(this, R.mipmap.empty_nostudy, getString(R.string.empty_learn_video_tip));
        emptyView.setBtnShow();
        emptyView.setBtnText(getString(R.string.go_publish));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
                RetrofitManager.getRetrofitManager().getStudyService().composerExplain()
                        .compose(RxSchedulers.handleResult(LearnVideoManagerActivity.this))
                        .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                            @Override
                            public void onNext(ComposerExplain object) {
                                // Saves the freshly fetched composer state and stops if the credit
                                // check fails. Otherwise OPEN in the stored current info opens
                                // publishing, and any other state goes through
                                // seeSeniorCreatorStatus. A null current info does nothing.
                                CurrentInfoSetting.INSTANCE.saveComposerState(object.getComposerState());
                                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                                    //信誉分不足
                                    ToastUtil.showToast(getString(R.string.low_credit));
                                    return;
                                }
                                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                                if (currentInfo != null) {
                                    if ("OPEN".equals(currentInfo.getComposerState())) {
                                        //发布学习视频页面
                                        LearnVideoPublishActivity.start(LearnVideoManagerActivity.this);
                                    } else {
                                        //未开通--查看开通状态
                                        seeSeniorCreatorStatus();
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                LearnVideoManagerActivity.this.onError(t);
                            }
                        });
            }
        });
        mAdapter.setEmptyView(emptyView);

        // Leaves selection mode: restores the back icon and right icon, hides this button, clears
        // isShow on every bean, redraws all rows and resets the right text to the manage label.
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickLimit
            public void onClick(View v) {
                toolbar.getTitleBar().setNavigationIcon(R.mipmap.login_icon_back);
                toolbar.setIvRightGone(false);
                toolbar.getTvLeft().setVisibility(View.GONE);
                for (LearnVideoBean bean : mAdapter.getData()) {
                    bean.isShow = false;
                }
                mAdapter.notifyDataSetChanged();
                TextView rightTitle = toolbar.getTvRight();
                rightTitle.setText(getString(R.string.administration));
                rightTitle.setTextColor(ContextCompat.getColor(LearnVideoManagerActivity.this, R.color.color50));
                setToolbarTitle();
            }
        });

        // A pull reloads page 1, and a load-more requests the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });

        loadData(true);

        shareDialog = new ShareDialog(LearnVideoManagerActivity.this, 22, CurrentInfoSetting.INSTANCE.currentId(), false);
        shareDialog.setSelfAndDown(true, true);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            @ClickLimit
            public void onClick(OperatorItem operatorItem) {
                // A null bean means sharePosition no longer maps to a row, so the click is
                // ignored.
                LearnVideoBean bean = mAdapter.getItem(sharePosition);
                if (bean == null) {
                    return;
                }
                switch (operatorItem) {
                    // REPORT does nothing here; FRIEND opens the in-app share screen; SAVE
                    // downloads, asking for write permission first on API 23 and up; every other
                    // item sets isShare and hands off to ShareUtils with iuiListener.
                    case REPORT:
                        break;
                    case FRIEND:
                        ShortVideoShareActivity.start(LearnVideoManagerActivity.this, bean.getLearnVideoId(), 1);
                        break;
                    case SAVE:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !EasyPermissions.hasPermissions(LearnVideoManagerActivity.this, PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                            // If permission is granted, onPermissionsGranted calls downloadVideo,
                            // which reads sharePosition again at that point.
                            PermissionsUtils.INSTANCE.requestWritePermissions(LearnVideoManagerActivity.this);
                        } else {
                            downloadVideo();
                        }
                        break;
                    default:
                        isShare = true;
                        ShareUtils.shareLearnVideo(LearnVideoManagerActivity.this, operatorItem, bean, iuiListener);
                }
            }
        });
    }

    private void downloadVideo() {
        // Only the upper bound is checked; a null item also ends the method without downloading.
        if (mAdapter != null && sharePosition < mAdapter.getItemCount()) {
            LearnVideoBean item = mAdapter.getItem(sharePosition);
            if (item == null) {
                return;
            }
            String publicDirectoryDownload;
            //存入公有目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                publicDirectoryDownload = PublishBitmapUtils.getFileRoot(LearnVideoManagerActivity.this) + "/Download";
            } else {
                publicDirectoryDownload = Environment.getExternalStorageDirectory().getPath() + "/Download";
            }
            // The name is the text after the last slash, e.g. ".../v/b.mp4" gives "b.mp4" and
            // "<millis>_b.mp4"; a URL with no slash gives lastIndexOf -1, so the whole URL is
            // used.
            String videoName = item.getVideoUrl().substring(item.getVideoUrl().lastIndexOf("/") + 1);
            String time = System.currentTimeMillis() + "_" + videoName;
            File fileDirectory = new File(publicDirectoryDownload);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }

            String path = publicDirectoryDownload + "/" + time;
            File fileVideo = new File(path);
            // Removes any file already at the target path so that Aria writes a new one.
            if (fileVideo.isFile() && fileVideo.exists()) {
                boolean delete = fileVideo.delete();
                XLog.e(delete);
            }
            // Aria is registered to this activity; the finished or failed task is handled in
            // onTaskComplete or onTaskFail, which hide the loading shown next.
            Aria.download(this)
                    .load(item.getVideoUrl())
                    .setFilePath(path)
                    .create();
            showLoading(getString(R.string.start_downloading_video_in_background), true);
        }

    }

    /**
     * Fetches the composer state again and saves it. OPEN opens publishing. Otherwise publishing
     * still opens while is_come_in_video_introduce is false, and the explain screen opens once it
     * is true.
     */
    private void seeSeniorCreatorStatus() {
        //查看高级创作者开通状态
        RetrofitManager.getRetrofitManager().getStudyService()
                .composerExplain()
                .compose(RxSchedulers.handleResult(LearnVideoManagerActivity.this))
                .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                    @Override
                    public void onNext(ComposerExplain object) {
                        CurrentInfoSetting.INSTANCE.saveComposerState(object.getComposerState());
                        if ("OPEN".equals(object.getComposerState())) {
                            //发布学习视频页面
                            LearnVideoPublishActivity.start(LearnVideoManagerActivity.this);
                        } else {
                            if (!CurrentInfoSetting.INSTANCE.is_come_in_video_introduce()) {
                                LearnVideoPublishActivity.start(LearnVideoManagerActivity.this);
                            } else {
                                //未开通--介绍详情页面--可重复进入
                                SeniorCreatorExplainActivity.start(LearnVideoManagerActivity.this, object);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LearnVideoManagerActivity.this.onError(t);
                    }
                });
    }

    /**
     * Reports the forward with the bean's targetId, not its learn video id. Only a true response
     * adds one to the transpond count and redraws that row; errors use the subscriber's default
     * handling.
     */
    private void accumulateVideoShare() {
        LearnVideoBean shareLearnItem = mAdapter.getItem(sharePosition);
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .transpond(shareLearnItem.getTargetId())
                .compose(RxSchedulers.handleResult(LearnVideoManagerActivity.this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean object) {
                        if (object) {
                            shareLearnItem.setTranspondNum(shareLearnItem.getTranspondNum() + 1);
                            mAdapter.notifyItemChanged(sharePosition);
                        }
                    }
                });
    }

    /**
     * longs holds the ids and deleteList the matching beans. An empty id list sends no request; on
     * success each bean is removed from the adapter, and then the delete count and refresh
     * switches are updated.
     */
    private void removeData(List<Integer> longs, List<LearnVideoBean> deleteList) {
        if (longs.size() == 0) {
            return;
        }
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .learnVideoDelete(new IdList(longs))
                .compose(RxSchedulers.handleResult(LearnVideoManagerActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        for (LearnVideoBean bean : deleteList) {
                            mAdapter.remove(bean);
                        }
                        setToolbarRight();
                        setToolbarTitle();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LearnVideoManagerActivity.this.onError(t);
                    }

                });
    }

    /**
     * Ends the indicator that matches the request type, passing on whether it succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; every request is made directly from this activity.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_learn_video_manager;
    }

    /**
     * Example: a refresh sets page 1; a load-more from page 2 asks for page 3 and goes back to 2
     * if it fails. A refresh replaces the list and a load-more appends to it; 20 records keep
     * load-more on, while 13 turn it off.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .learnVideo(pageNo, 20)
                .compose(RxSchedulers.handleResult(LearnVideoManagerActivity.this))
                .subscribe(new LlhFlowableSubscriber<PageBean<LearnVideoBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(PageBean<LearnVideoBean> object) {
                        mTotalNum = object.getTotalNum();
                        List<LearnVideoBean> records = object.getRecords();
                        if (isRefresh) {
                            mAdapter.setList(records);
                        } else {
                            mAdapter.addData(records);
                        }
                        updateRefresh(isRefresh, true);
                        canLoad = records.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                        setToolbarTitle();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        LearnVideoManagerActivity.this.onError(t);
                    }
                });
    }

    /**
     * 设置刷新与加载更多的开关
     */
    private void setToolbarTitle() {
        // Called after page loads, deletes and leaving selection mode; pull-to-refresh stays on
        // while load-more follows the last page size.
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadMore(canLoad);
    }

    /**
     * Counts isSelect across the whole data list, not just visible rows; e.g. three selected rows
     * show the delete label with " (3)" in red.
     */
    private void setToolbarRight() {
        //显示已选中的删除数量
        List<LearnVideoBean> data = mAdapter.getData();
        int selectNum = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                selectNum++;
            }
        }
        TextView rightTitle = toolbar.getTvRight();
        rightTitle.setText(getString(R.string.delete) + " (" + selectNum + ")");
        rightTitle.setTextColor(ContextCompat.getColor(LearnVideoManagerActivity.this, R.color.colorEC0000));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Each registration here is paired with a release in onDestroy; EventBus delivers the
        // three @Subscribe handlers' events only in between.
        Aria.download(this).register(); // 注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player only exists once initData has built the helper, hence the null check.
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
        // Pauses the shared player whenever the screen leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        Aria.download(this).unRegister(); // 解注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        //全屏时先退出全屏
        if ((smallVideoHelper != null && smallVideoHelper.backFromFull())) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context so the audio service comes from the application context, while
        // every other service still comes from this activity.
        super.attachBaseContext(new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                //音频服务使用 Application Context 获取
                if (TextUtils.equals(Context.AUDIO_SERVICE, name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Details result: copies the counts and like/favour/share flags onto the row, then redraws
        // every row.
        if (requestCode == MyLearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                //同步数据到列表
                LearnVideo parcelableExtra = data.getParcelableExtra("learn_video_details_request_data");
                if (parcelableExtra == null) {
                    return;
                }
                int currentId = parcelableExtra.getLearnVideoId();
                // indexOf compares against a bean built from the id alone, so it finds the row
                // only if LearnVideoBean equality covers the id; -1 means the row is gone.
                int position = mAdapter.getData().indexOf(new LearnVideoBean(currentId));
                if (position == -1) return;
                LearnVideoBean item = mAdapter.getItem(position);
                item.setCommentNum(parcelableExtra.getCommentNum());
                item.setTranspondNum(parcelableExtra.getTranspondNum());
                item.setLikeNum(parcelableExtra.getLikeNum());
                item.setLikeStatus(parcelableExtra.isLikeStatus());
                item.setFavourNum(parcelableExtra.getFavourNum());
                item.setFavourStatus(parcelableExtra.isFavourStatus());
                item.setShareStatus(parcelableExtra.isShare());
                item.setViewNum(parcelableExtra.getViewNum());
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == LearnVideoPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                //改变状态
                int currentId = data.getIntExtra("learn_video_id", -1);
                String privacyState = data.getStringExtra("privacy_state");
                String downloadState = data.getStringExtra("download_state");
                LearnVideoBean localVideo = new LearnVideoBean(currentId);
                int position = mAdapter.getData().indexOf(localVideo);
                if (position == -1) return;
                LearnVideoBean item = mAdapter.getItem(position);
                item.setPrivacyState(privacyState);
                item.setDownloadState(downloadState);
            }

        } else if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE) {
            // A result code of 1 from the share screen shows the forward-success toast dialog.
            if (resultCode == 1) {
                new XPopup.Builder(LearnVideoManagerActivity.this).hasShadowBg(false)
                        .asCustom(new ToastDialog(LearnVideoManagerActivity.this, getString(R.string.forward_success), R.mipmap.ic_forward_success))
                        .show();
            }
        }

        // Runs for every result so the Tencent SDK can send QQ outcomes to iuiListener;
        // REQUEST_API with a share result code is also passed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, iuiListener);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {

        int code = eventBean.getCode();
        if (code == EventConstant.DeleteStudyVideo) {
            // The event object must be an Integer id. The first matching row is removed straight
            // from the data list, all rows are redrawn, and the method returns.
            int deleteCurrentId = (int) eventBean.getObject();
            if (mAdapter != null) {
                int size = mAdapter.getData().size();
                for (int i = 0; i < size; i++) {
                    if (deleteCurrentId == mAdapter.getData().get(i).getLearnVideoId()) {
                        mAdapter.getData().remove(i);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        } else if (eventBean.getCode() == EventConstant.StudyVideoPermissionEdit) {
            // The map uses the same keys as the permission screen's result extras, and
            // learn_video_id must be an Integer; only the first matching row is changed.
            HashMap<String, Object> object = (HashMap<String, Object>) eventBean.getObject();
            //改变状态
            int currentId = (int) object.get("learn_video_id");
            String privacyState = (String) object.get("privacy_state");
            String downloadState = (String) object.get("download_state");
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                if (currentId == mAdapter.getData().get(i).getLearnVideoId()) {
                    //对应的数据进行更改
                    mAdapter.getData().get(i).setPrivacyState(privacyState);
                    mAdapter.getData().get(i).setDownloadState(downloadState);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (eventBean.getCode() == EventConstant.FriendForwardSuccess) {
            // Shows the same forward-success dialog as the share screen's result code 1.
            new XPopup.Builder(LearnVideoManagerActivity.this).hasShadowBg(false)
                    .asCustom(new ToastDialog(LearnVideoManagerActivity.this, getString(R.string.forward_success), R.mipmap.ic_forward_success))
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent wxShareEvent) {
        // Acts only while a share is pending and clears the flag first; the bean must be a WeChat
        // BaseResp, and only ERR_OK counts the forward.
        if (isShare) {
            isShare = false;
            BaseResp baseResp = (BaseResp) wxShareEvent.getBean();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                accumulateVideoShare();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        // Accepts only fromType 12, the value this list's comment dialog is built with; the
        // matching row takes the new total.
        if (event.getFromType() == 12) {
            int position = mAdapter.getData().indexOf(new LearnVideoBean(currentId));
            if (position == -1) return;
            LearnVideoBean videoBean = mAdapter.getItem(position);
            videoBean.setCommentNum(totalCount);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Field initialisers run at construction, so this listener exists before initData passes it to
     * ShareUtils.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object object) {
            // Success shows a toast, clears the flag and counts the forward once.
            if (isShare) {
                showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Errors go to BaseActivity's onError, wrapped in a Throwable that carries the SDK
            // message.
            if (isShare) {
                isShare = false;
                LearnVideoManagerActivity.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        @Override
        public void onWarning(int i) {
            // A warning is treated like a cancel: the flag is cleared and the cancel toast is
            // shown.
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        hideLoading();
        // The loading indicator is always hidden, but the failure toast appears only while the
        // screen is visible.
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }

    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        hideLoading();
        if (isLife) {
            // The file is copied into DCIM only while visible; otherwise it stays in the Download
            // folder only.
            AlbumSaver.getInstance().saveVideoToDCIM(task.getFilePath(), null, 0L);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("权限通过");
        // The request code is not checked; any grant starts a download of the row at
        // sharePosition.
        downloadVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("权限拒绝");
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }
}
