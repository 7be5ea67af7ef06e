/*
 * Shows the signed-in user's own learning videos as a paged list and lets them open, like, favour,
 * comment on, share, download or delete each one. A second "management" mode turns rows into
 * checkboxes for deleting several videos at once. The text of the toolbar's right button records
 * which mode is active, and both setToolbarTitle and the right-button handler read it. Paging
 * state, the shared row index (sharePosition) and the isShare and isLife flags link the click
 * handlers to the network, share, permission and download callbacks that complete later. Row
 * counts are changed on the spot after server calls, activity results and EventBus events.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.dalretro.lanlinghui.adapter.my.learn.LearnVideoManagerAdapter2;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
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
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.ui.study.SeniorCreatorExplainActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements MyDownloadTaskListener for the background video download, and EasyPermissions
 * callbacks so that a storage permission granted later can restart that download.
 */
public class LearnVideoManagerActivity2 extends BaseActivity implements MyDownloadTaskListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    /**
     * The page last requested. It is reset to 1 on refresh, raised before a load-more request, and
     * lowered again if that request fails.
     */
    private int pageNo = 1;
    /**
     * True while the last page was full (20 records), meaning more pages may exist.
     * setToolbarTitle uses it to restore load-more when leaving management mode.
     */
    private boolean canLoad = true;
    private LearnVideoManagerAdapter2 mAdapter;
    private BasePopupView tipPopup;
    /**
     * The server's total video count, shown in brackets in the title. It is lowered by hand after
     * deletes, without a reload.
     */
    private int mTotalNum;
    /**
     * Resolved once, when the class is loaded, from the application's string resource. It is
     * compared with the right button's text to detect normal (not management) mode.
     */
    private static final String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);

    private BaseCommentDialog commentDialog;
    /**
     * Set just before a third-party share starts. The first WeChat event or QQ callback to see it
     * clears it, so one share is handled once and unrelated callbacks are ignored.
     */
    private volatile boolean isShare;

    private ShareDialog shareDialog;
    /**
     * Adapter index of the row whose share dialog was last opened. The share dialog listener,
     * downloadVideo and accumulateVideoShare all read it later, after the click has returned.
     */
    private int sharePosition;
    /**
     * True between onStart and onStop. Download callbacks check it so they only save or toast
     * while the screen is visible.
     */
    private volatile boolean isLife;

    /**
     * Starts the activity through the fragment, so any result is delivered through the fragment's
     * startActivity path and not the host activity's.
     */
    public static void start(Context fromContext, Fragment fragment) {
        fragment.startActivity(new Intent(fromContext, LearnVideoManagerActivity2.class));
    }



    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; every request goes straight through RetrofitManager in this class.
        return null;
    }


    @Override
    public int getContentViewId() {
        return R.layout.layout_my_learn_video_manager2;
    }

    @Override
    public void initData() {

        // The adapter is given the full-screen container, presumably so its players can expand
        // into it; nothing else in this class uses that view.
        mAdapter = new LearnVideoManagerAdapter2(videoFullContainer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        setToolbarTitle();
        // Only these child view ids reach onItemChildClick below; any other tap on a row goes to
        // onItemClick.
        mAdapter.addChildClickViewIds(R.id.ivMore, R.id.give, R.id.like, R.id.forward, R.id.comment, R.id.rootView);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LearnVideoBean learnVideoBean = mAdapter.getItem(position);
                // isShow is true for every row while in management mode. A tap then only toggles
                // the row's selection and refreshes the "delete (n)" count, so no action runs.
                if (learnVideoBean.isShow) {
                    learnVideoBean.isSelect = !learnVideoBean.isSelect;
                    mAdapter.notifyItemChanged(position);
                    setToolbarRight();
                } else {
                    // Only PASS videos accept actions. SHIELD, REJECT and WAIT_CHECK show a state
                    // toast, and any other state string does nothing.
                    switch (learnVideoBean.getVideoState()) {
                        case "SHIELD":
                            //屏蔽
                            ToastUtil.showToast(getString(R.string.the_video_is_shield));
                            break;
                        case "REJECT":
                            //驳回
                            ToastUtil.showToast(getString(R.string.the_video_is_reject));
                            break;
                        case "WAIT_CHECK":
                            //审核中
                            ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                            break;
                        case "PASS":
                            // Captured by the async callbacks below, together with learnVideoBean
                            // and position, so each reply updates the row that was tapped.
                            int videoId = learnVideoBean.getLearnVideoId();
                            if (view.getId() == R.id.ivMore) {
                                // The "more" dialog has two choices: onDelete asks for
                                // confirmation and deletes this one video, and onPower opens the
                                // privacy/download permission screen.
                                PersonalInformationPermissionDialog dialog = new PersonalInformationPermissionDialog(LearnVideoManagerActivity2.this);
                                new XPopup.Builder(LearnVideoManagerActivity2.this).asCustom(dialog).show();
                                dialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                    @Override
                                    public void onDelete() {
                                        CommonChooseDialog chooseDialog = new CommonChooseDialog(LearnVideoManagerActivity2.this, getString(R.string.reminder), getString(R.string.sure_delete_learn_video), getString(R.string.cancel), getString(R.string.str_sure));
                                        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                                            @Override
                                            public void onCancel(View v) {
                                                // tipPopup is assigned just below, before show(), so
                                                // it already holds this confirm dialog when either
                                                // button can be pressed.
                                                tipPopup.dismiss();
                                            }

                                            @Override
                                            public void onSure(View v) {
                                                List<Integer> integerList = new ArrayList<>();
                                                integerList.add(videoId);
                                                // Single delete reuses the batch endpoint with a
                                                // one-element id list, e.g. [videoId].
                                                RetrofitManager.getRetrofitManager().getLearnVideoService().learnVideoDelete(new IdList(integerList))
                                                        .compose(RxSchedulers.handleResult(LearnVideoManagerActivity2.this))
                                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                                            @Override
                                                            public void onNext(Object o) {
                                                                tipPopup.dismiss();
                                                                // Removes the item captured when it was clicked, and
                                                                // lowers the total shown in the title by one.
                                                                mAdapter.remove(learnVideoBean);
                                                                mTotalNum -= 1;
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                super.onError(e);
                                                                tipPopup.dismiss();
                                                                LearnVideoManagerActivity2.this.onError(e);
                                                            }
                                                        });
                                            }
                                        });
                                        // Stored in a field so that onCancel and the request
                                        // callbacks, which run later, can dismiss this dialog.
                                        tipPopup = new XPopup.Builder(LearnVideoManagerActivity2.this)
                                                .asCustom(chooseDialog);
                                        tipPopup.show();
                                    }

                                    @Override
                                    public void onPower() {
                                        // The current privacy and download states are passed in.
                                        // The changed values come back in onActivityResult under
                                        // DYNAMIC_PERMISSION_SETTING_REQUEST_CODE.
                                        LearnVideoPermissionSettingActivity.start(LearnVideoManagerActivity2.this, videoId, learnVideoBean.getPrivacyState(), learnVideoBean.getDownloadState());
                                    }
                                });
                            } else if (view.getId() == R.id.give) {
                                // The same favour call is used both to add and to remove a favour.
                                // The local flag and count change only after the server accepts
                                // it.
                                RetrofitManager.getRetrofitManager().getLearnVideoService().favour(videoId).
                                        compose(RxSchedulers.handleResult(LearnVideoManagerActivity2.this))
                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                boolean isCustomFavour = learnVideoBean.isFavourStatus();
                                                learnVideoBean.setFavourStatus(!isCustomFavour);
                                                int favourNum = learnVideoBean.getFavourNum();
                                                // Flips the state and moves the count the matching
                                                // way. For example, favoured with 5 becomes not
                                                // favoured with 4, and not favoured with 5 becomes
                                                // favoured with 6.
                                                favourNum = isCustomFavour ? favourNum - 1 : favourNum + 1;
                                                learnVideoBean.setFavourNum(favourNum);
                                                mAdapter.notifyItemChanged(position);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                LearnVideoManagerActivity2.this.onError(e);
                                            }
                                        });
                            } else if (view.getId() == R.id.like) {
                                // Handled like favour: the server toggles the like, and onNext
                                // flips isLikeStatus and moves likeNum by one in the same
                                // direction.
                                RetrofitManager.getRetrofitManager().getLearnVideoService().like(videoId, null)
                                        .compose(RxSchedulers.handleResult(LearnVideoManagerActivity2.this))
                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                boolean isCustomLike = learnVideoBean.isLikeStatus();
                                                learnVideoBean.setLikeStatus(!isCustomLike);
                                                int likeNum = learnVideoBean.getLikeNum();
                                                likeNum = isCustomLike ? likeNum - 1 : likeNum + 1;
                                                learnVideoBean.setLikeNum(likeNum);
                                                mAdapter.notifyItemChanged(position);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                LearnVideoManagerActivity2.this.onError(e);
                                            }
                                        });
                            } else if (view.getId() == R.id.forward) {
                                // Records the row before the shared dialog opens, because the
                                // dialog's listener only receives the chosen item and looks the
                                // video up by this index.
                                sharePosition = position;
                                new XPopup.Builder(LearnVideoManagerActivity2.this).hasShadowBg(false).asCustom(shareDialog).show();
                            } else if (view.getId() == R.id.comment) {
                                // The 12 is the source type.
                                // onMessageEvent(CommentTotalCountEvent) accepts only events with
                                // this same fromType, so comment totals from this dialog update
                                // the row's count.
                                commentDialog = new BaseCommentDialog<>(LearnVideoManagerActivity2.this, LearnVideoManagerActivity2.this, 12);
                                commentDialog.setCurrentId(learnVideoBean.getLearnVideoId());
                                commentDialog.setCommentTotalNum(learnVideoBean.getCommentNum());
                                new XPopup.Builder(LearnVideoManagerActivity2.this)
                                        .moveUpToKeyboard(false)
                                        .autoOpenSoftInput(true)
                                        .enableDrag(true)
                                        .hasShadowBg(false)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(commentDialog)
                                        .show();
                            } else if (view.getId() == R.id.rootView) {
                                // Pauses the inline player before opening details, so two players
                                // are not running at once.
                                GSYVideoManager.onPause();
                                LearnVideoDetailsActivity.start(LearnVideoManagerActivity2.this, learnVideoBean.getLearnVideoId());
                            }
                            break;
                    }
                }
            }
        });
        // Handles taps on the row outside the registered child views, with the same selection and
        // state rules as above. A PASS video opens its details page.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LearnVideoBean learnVideoBean = mAdapter.getItem(position);
                if (learnVideoBean.isShow) {
                    learnVideoBean.isSelect = !learnVideoBean.isSelect;
                    mAdapter.notifyItemChanged(position);
                    setToolbarRight();
                } else {
                    switch (learnVideoBean.getVideoState()) {
                        case "SHIELD":
                            //屏蔽
                            ToastUtil.showToast(getString(R.string.the_video_is_shield));
                            break;
                        case "REJECT":
                            //驳回
                            ToastUtil.showToast(getString(R.string.the_video_is_reject));
                            break;
                        case "WAIT_CHECK":
                            //审核中
                            ToastUtil.showToast(getString(R.string.the_video_is_under_review));
                            break;
                        case "PASS":
                            GSYVideoManager.onPause();
                            LearnVideoDetailsActivity.start(LearnVideoManagerActivity2.this, learnVideoBean.getLearnVideoId());
                            break;
                    }
                }
            }
        });
        // Selection changes made through the row checkbox also refresh the "delete (n)" button.
        mAdapter.setOnCheckedChangeListener(new LearnVideoManagerAdapter2.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                setToolbarRight();
            }
        });
        // Shown when the list is empty. Its button leads the user toward publishing a first video.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.learn_video_empty, null);
        emptyView.findViewById(R.id.empty_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the composer state and saves it first, so the CurrentInfo read below
                // sees the fresh value.
                RetrofitManager.getRetrofitManager().getStudyService().composerExplain()
                        .compose(RxSchedulers.handleResult(LearnVideoManagerActivity2.this))
                        .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                            @Override
                            public void onNext(ComposerExplain composerExplain) {
                                CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());
                                // A failed credit check ends the flow here with a toast, and the
                                // user is not sent to publishing.
                                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                                    ToastUtil.showToast(getString(R.string.low_credit));
                                    return;
                                }
                                // If no current user info is stored, nothing happens. For any
                                // composer state other than OPEN, a second query decides between
                                // publishing and the introduction page.
                                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                                if (currentInfo != null) {
                                    String composerState = currentInfo.getComposerState();
                                    boolean isSeniorCreator = "OPEN".equals(composerState);
                                    if (isSeniorCreator) {
                                        LearnVideoPublishActivity.start(LearnVideoManagerActivity2.this);
                                    } else {
                                        //查看用户状态  --- 用户是否看过介绍页面  组成器是否开启
                                        seeSeniorCreatorStatus();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LearnVideoManagerActivity2.this.onError(e);
                            }
                        });
            }
        });
        mAdapter.setEmptyView(emptyView);
        // The right button does two jobs. When its text equals TAG_MANAGER it enters management
        // mode; otherwise it shows "delete (n)" and deletes the selected rows.
        toolbar.rightOnclick(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View v) {
                TextView tvRight = toolbar.getTvRight();
                List<LearnVideoBean> data = mAdapter.getData();
                // Text comparison is the only mode flag, so any change to how setToolbarRight or
                // the cancel handler set this text changes the mode logic.
                if (TextUtils.equals(tvRight.getText().toString(), TAG_MANAGER)) {
                    //管理模式
                    toolbar.getTitleBar().setNavigationIcon(null);
                    toolbar.getTvLeft().setVisibility(View.VISIBLE);
                    toolbar.getTvLeft().setText(R.string.cancel);
                    for (LearnVideoBean data1 : data) {
                        data1.isShow = true;
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    //删除
                    toolbar.getTitleBar().setNavigationIcon(null);
                    toolbar.getTvLeft().setVisibility(View.VISIBLE);
                    toolbar.getTvLeft().setText(R.string.cancel);
                    for (LearnVideoBean data1 : data) {
                        data1.isShow = true;
                    }
                    mAdapter.notifyDataSetChanged();
                    // Collects the ids to send and the matching beans, so the rows can be removed
                    // one by one after the server confirms.
                    List<Integer> learnVideoIds = new ArrayList<>();
                    List<LearnVideoBean> deleteList = new ArrayList<>();
                    for (LearnVideoBean datum : data) {
                        if (datum.isSelect) {
                            learnVideoIds.add(datum.getLearnVideoId());
                            deleteList.add(datum);
                        }
                    }
                    // With nothing selected, removeData returns without a request and the list
                    // stays as it is.
                    removeData(learnVideoIds, deleteList);
                }

                // This order matters. setToolbarRight first writes "delete (n)", then
                // setToolbarTitle sees a non-administration text and shows the management title
                // with refresh and load-more turned off.
                setToolbarRight();
                setToolbarTitle();
            }
        });
        // Cancel leaves management mode: it restores the back icon, hides the rows' checkboxes and
        // writes the administration text back, which setToolbarTitle then reads as normal mode.
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View v) {
                // The back icon was cleared on entering management mode, so it is set again here.
                toolbar.getTitleBar().setNavigationIcon(R.mipmap.login_icon_back);
                toolbar.setIvRightGone(false);
                toolbar.getTvLeft().setVisibility(View.GONE);
                // Only isShow is reset here; each row's isSelect value stays as it was.
                for (LearnVideoBean data : mAdapter.getData()) {
                    data.isShow = false;
                }
                mAdapter.notifyDataSetChanged();

                TextView textView = toolbar.getTvRight();
                textView.setText(getString(R.string.administration));
                textView.setTextColor(ContextCompat.getColor(LearnVideoManagerActivity2.this, R.color.color50));
                setToolbarTitle();
            }
        });
        // Pull-to-refresh reloads page 1 and replaces the list; load-more appends the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        loadData(true);

        // The dialog is created once and reused for every row. Which video it acts on comes from
        // sharePosition when an item is chosen.
        shareDialog = new ShareDialog(this, 22, CurrentInfoSetting.INSTANCE.currentId(), false);
        shareDialog.setSelfAndDown(true, true);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @ClickLimit
            @Override
            public void onClick(OperatorItem item) {
                // Checked against null because the row at sharePosition may have been removed
                // since the dialog opened.
                LearnVideoBean shareLearnVideoBean = mAdapter.getItem(sharePosition);
                if (shareLearnVideoBean == null) return;
                switch (item) {
                    case SAVE:
                        //下载
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!EasyPermissions.hasPermissions(LearnVideoManagerActivity2.this, PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                                PermissionsUtils.INSTANCE.requestWritePermissions(LearnVideoManagerActivity2.this);
                                return;
                            }
                        }
                        // The download itself always goes through downloadVideo, whether reached
                        // here or after permission is granted.
                        downloadVideo();
                        break;
                    case FRIEND:
                        // In-app forwarding to a friend. Success comes back either as an EventBean
                        // with FriendForwardSuccess or through onActivityResult.
                        ShortVideoShareActivity.start(LearnVideoManagerActivity2.this, shareLearnVideoBean.getLearnVideoId(), 1);
                        break;
                    case REPORT:
                        // REPORT does nothing on this screen.
                        break;
                    default:
                        // Every other item is a third-party share. isShare must be set before the
                        // share starts, because the result arrives later through iuiListener or
                        // the WeChat event.
                        isShare = true;
                        ShareUtils.shareLearnVideo(LearnVideoManagerActivity2.this, item, shareLearnVideoBean, iuiListener);
                        break;
                }
            }
        });
    }

    /**
     * Downloads the video at sharePosition into a "Download" folder in the background. The file is
     * saved to the gallery when the task finishes.
     */
    private void downloadVideo() {
        // Checks the bounds again because this also runs after a permission grant, when the list
        // may have shrunk.
        if (null != mAdapter && sharePosition < mAdapter.getItemCount()) {
            LearnVideoBean shareLearnVideoBean = mAdapter.getItem(sharePosition);
            if (shareLearnVideoBean == null) return;
            String dirPath;
            // On Android 11 and later the app's own file root from PublishBitmapUtils is used;
            // earlier versions write under shared external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dirPath = PublishBitmapUtils.getFileRoot(this) + "/Download";
            } else {
                dirPath = Environment.getExternalStorageDirectory().getPath() + "/Download";
            }
            String videoPath = shareLearnVideoBean.getVideoUrl();
            // The file name is the last URL segment with the current time in milliseconds as a
            // prefix. For example, ".../v/b.mp4" at time 123 becomes "123_b.mp4", so repeated
            // downloads get different names.
            String name = videoPath.substring(videoPath.lastIndexOf("/") + 1);
            name = System.currentTimeMillis() + "_" + name;
            File persistDir = new File(dirPath);
            if (!persistDir.exists()) {
                persistDir.mkdirs();
            }
            String filePath = dirPath + "/" + name;
            File file = new File(filePath);
            // Removes a file that already exists at the exact target path, so the download writes
            // a new file. The result of the delete is only logged.
            if (file.isFile() && file.exists()) {
                XLog.e(file.delete());
            }
            // Starts an Aria task for this activity. Registration in onCreate is what routes
            // completion and failure back to onTaskComplete or onTaskFail.
            Aria.download(this)
                    .load(shareLearnVideoBean.getVideoUrl())
                    .setFilePath(filePath)
                    .create();
            // The loading view stays up until onTaskComplete or onTaskFail hides it.
            showLoading(getString(R.string.start_downloading_video_in_background), true);
        }
    }

    /**
     * Queries the composer state again and saves it. OPEN goes straight to publishing; otherwise
     * the introduction flag decides between publishing and the senior-creator explanation page.
     */
    private void seeSeniorCreatorStatus() {
        RetrofitManager.getRetrofitManager().getStudyService().composerExplain()
                .compose(RxSchedulers.handleResult(LearnVideoManagerActivity2.this))
                .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                    @Override
                    public void onNext(ComposerExplain composerExplain) {
                        CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());
                        boolean isSeniorCreator = "OPEN".equals(composerExplain.getComposerState());
                        if (isSeniorCreator) {
                            LearnVideoPublishActivity.start(LearnVideoManagerActivity2.this);
                        } else {
                            // When the introduction flag is false the user goes straight to
                            // publishing; when it is true, the explanation page is opened with the
                            // fetched data.
                            if (!CurrentInfoSetting.INSTANCE.is_come_in_video_introduce()) {
                                LearnVideoPublishActivity.start(LearnVideoManagerActivity2.this);
                            } else {
                                SeniorCreatorExplainActivity.start(LearnVideoManagerActivity2.this, composerExplain);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LearnVideoManagerActivity2.this.onError(e);
                    }
                });
    }

    /**
     * Reports a completed third-party share to the server for the row at sharePosition, keyed by
     * its target id rather than the video id.
     */
    private void accumulateVideoShare() {
        LearnVideoBean shareLearnVideoBean = mAdapter.getItem(sharePosition);
        RetrofitManager.getRetrofitManager().getLearnVideoService().transpond(shareLearnVideoBean.getTargetId())
                .compose(RxSchedulers.handleResult(LearnVideoManagerActivity2.this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The forward count is raised by one only when the server returns true.
                        // This request has no error handler of its own.
                        if (aBoolean) {
                            shareLearnVideoBean.setTranspondNum(shareLearnVideoBean.getTranspondNum() + 1);
                            mAdapter.notifyItemChanged(sharePosition);
                        }
                    }
                });
    }


    /**
     * Deletes the given ids in one request and, only after the server succeeds, removes the
     * matching beans from the adapter.
     */
    private void removeData(List<Integer> list, List<LearnVideoBean> deleteList) {
        // An empty selection sends no request.
        if (list.size() == 0) return;
        RetrofitManager.getRetrofitManager().getLearnVideoService().learnVideoDelete(new IdList(list))
                .compose(RxSchedulers.handleResult(LearnVideoManagerActivity2.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Removes by bean reference, so these must be the same objects collected
                        // from the adapter's data.
                        for (LearnVideoBean learnVideoBean : deleteList) {
                            mAdapter.remove(learnVideoBean);
                        }
                        // For example, a total of 10 with 3 deleted shows 7 in the title without a
                        // reload.
                        mTotalNum -= deleteList.size();
                        setToolbarRight();
                        setToolbarTitle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LearnVideoManagerActivity2.this.onError(e);
                    }
                });
    }

    /**
     * Ends whichever indicator is running, pull-to-refresh or load-more, and passes on whether the
     * request succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * Requests pages of 20 videos. A refresh replaces the list and a load-more appends to it; the
     * title and paging flags are updated from the reply.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            // Raised before the request. A failed load-more lowers it again in onError, so the
            // same page is asked for next time.
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getLearnVideoService().learnVideo(pageNo, 20)
                .compose(RxSchedulers.handleResult(LearnVideoManagerActivity2.this))
                .subscribe(new LlhFlowableSubscriber<PageBean<LearnVideoBean>>() {
                    @Override
                    public void onNext(PageBean<LearnVideoBean> learnVideoBeanPageBean) {
                        // Taken from the server on every page, replacing any count that deletes
                        // lowered by hand.
                        mTotalNum = learnVideoBeanPageBean.getTotalNum();
                        List<LearnVideoBean> records = learnVideoBeanPageBean.getRecords();
                        if (isRefresh) {
                            // setList replaces all rows, including any management-mode
                            // isShow/isSelect flags on the old rows.
                            mAdapter.setList(records);
                        } else {
                            mAdapter.addData(records);
                        }
                        updateRefresh(isRefresh, true);
                        // A short page ends paging. For example, 20 records keep load-more on,
                        // while 13 turn it off.
                        canLoad = records.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                        setToolbarTitle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only load-more moved pageNo forward. A failed refresh stays at page 1.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        LearnVideoManagerActivity2.this.onError(e);
                    }
                });
    }

    /**
     * Sets the title from the current mode and total count, and turns refresh and load-more on or
     * off to match.
     */
    private void setToolbarTitle() {
        // Normal mode is detected from the right button's text, as in the right button handler.
        if (TextUtils.equals(toolbar.getTvRight().getText().toString(), getString(R.string.administration))) {
            toolbar.setTitle(getString(R.string.learning_videos) + " (" + mTotalNum + ")");
            swipeRefreshLayout.setEnableRefresh(true);
            // Load-more comes back only if the last page was full. Management mode turns off both
            // refresh and load-more.
            swipeRefreshLayout.setEnableLoadMore(canLoad);
        } else {
            toolbar.setTitle(getString(R.string.learning_videos_management) + " (" + mTotalNum + ")");
            swipeRefreshLayout.setEnableLoadMore(false);
            swipeRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Counts the selected rows and shows the count on the right button. Writing this text is also
     * what puts the screen into management mode.
     */
    private void setToolbarRight() {
        int selectSize = 0;
        List<LearnVideoBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                selectSize++;
            }
        }
        TextView tvRight = toolbar.getTvRight();
        // For example, 2 of 5 rows selected shows "delete (2)" in red.
        tvRight.setText(getString(R.string.delete) + " (" + selectSize + ")");
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.colorEC0000));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Aria needs this registration to deliver task events to this activity; onDestroy
        // unregisters it.
        Aria.download(this).register();
        // Needed for the three @Subscribe handlers below, with the matching unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set from here on; the download callbacks check it before saving or toasting.
        isLife = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared once the screen is hidden, so a download that finishes in the background is not
        // saved and shows no toast.
        isLife = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops inline playback whenever the screen leaves the foreground.
        GSYVideoManager.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from Aria and EventBus, matching the registrations in onCreate.
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 音频服务改从 ApplicationContext 获取
    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so that only the audio service lookup is redirected; every other
        // name still resolves through the wrapped context.
        super.attachBaseContext(new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {
                if (TextUtils.equals(AUDIO_SERVICE, name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    /**
     * Applies results returned from details, permission settings and friend forwarding to the
     * matching row, then forwards every result to the QQ SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    LearnVideo learnVideo = data.getParcelableExtra("learn_video_details_request_data");
                    if (learnVideo != null) {
                        int learnVideoId = learnVideo.getLearnVideoId();
                        LearnVideoBean learnVideoBean = new LearnVideoBean(learnVideoId);
                        // indexOf uses LearnVideoBean.equals, so a bean built from just the id
                        // matches a listed row only if equals compares ids. With no match, index
                        // is -1 and the method returns at once.
                        int index = mAdapter.getData().indexOf(learnVideoBean);
                        if (index == -1) return;
                        LearnVideoBean bean = mAdapter.getItem(index);
                        // Copies the counts and flags changed on the details screen into the
                        // listed row, then redraws the whole list.
                        bean.setCommentNum(learnVideo.getCommentNum());
                        bean.setTranspondNum(learnVideo.getTranspondNum());
                        bean.setLikeNum(learnVideo.getLikeNum());
                        bean.setLikeStatus(learnVideo.isLikeStatus());
                        bean.setFavourNum(learnVideo.getFavourNum());
                        bean.setFavourStatus(learnVideo.isFavourStatus());
                        bean.setShareStatus(learnVideo.isShare());
                        bean.setViewNum(learnVideo.getViewNum());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case LearnVideoPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE:
                // A null Intent is guarded here, and the id defaults to -1 when missing. A -1 id
                // finds no row unless one is equal to it.
                if (resultCode == RESULT_OK && data != null) {
                    int learnVideoId = data.getIntExtra("learn_video_id", -1);
                    String privacyState = data.getStringExtra("privacy_state");
                    String downloadState = data.getStringExtra("download_state");
                    LearnVideoBean learnVideoBean = new LearnVideoBean(learnVideoId);
                    int index = mAdapter.getData().indexOf(learnVideoBean);
                    // Returning here, like at -1 in the first case, also skips the QQ result
                    // forwarding at the end of this method.
                    if (index == -1) return;
                    LearnVideoBean bean = mAdapter.getItem(index);
                    bean.setPrivacyState(privacyState);
                    bean.setDownloadState(downloadState);
                }
                break;
            case ShortVideoShareActivity.INVITATION_RESULT_CODE:
                // A result code of 1 means the friend forward succeeded, and a success toast
                // dialog is shown.
                if (resultCode == 1) {
                    //分享成功
                    new XPopup.Builder(this).hasShadowBg(false).asCustom(new ToastDialog(this, getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
                }
                break;
        }
        // Runs for every request code not returned above, so the QQ SDK can send its share results
        // to iuiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        // The QQ share result codes are also passed to handleResultData, which reports them to the
        // same listener.
        if (requestCode == Constants.REQUEST_API && (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE)) {
            Tencent.handleResultData(data, iuiListener);
        }
    }

    /**
     * Hides the loader in every case; the file is copied into the gallery only while the screen is
     * visible.
     */
    @Override
    public void onTaskComplete(DownloadTask task) {
        hideLoading();
        // AlbumSaver receives the path Aria wrote, which is the filePath set in downloadVideo.
        if (isLife) {
            //保存本地相册
            AlbumSaver.getInstance().saveVideoToDCIM(task.getFilePath(), null, 0);
        }
    }

    /**
     * On failure the loader is hidden, and the failure toast appears only while the screen is
     * visible.
     */
    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        hideLoading();
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }
    }

    /**
     * WeChat share results arrive through EventBus. Only a share started here (isShare set) is
     * handled, and only ERR_OK counts as a forward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            // Cleared before the result code is checked, so a failed or cancelled WeChat share
            // also ends the pending state.
            isShare = false;
            BaseResp baseResp = (BaseResp) event.getBean();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * Updates a row's comment count when a comment dialog reports a new total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        // 12 is the fromType given to BaseCommentDialog in the comment click, which keeps counts
        // from other screens' dialogs out of this list.
        if (event.getFromType() == 12) {
            LearnVideoBean learnVideoBean = new LearnVideoBean(currentId);
            int index = mAdapter.getData().indexOf(learnVideoBean);
            if (index == -1) return;
            mAdapter.getItem(index).setCommentNum(totalCount);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the forward success dialog when friend forwarding reports success through EventBus,
     * not through an activity result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        if (bean.getCode() == EventConstant.FriendForwardSuccess) {
            new XPopup.Builder(this).hasShadowBg(false).asCustom(new ToastDialog(LearnVideoManagerActivity2.this, getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
        }
    }

    /**
     * EasyPermissions needs the raw result to call onPermissionsGranted or onPermissionsDenied on
     * this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs after the write permission requested from the SAVE item is granted. It starts the
     * download for the row at sharePosition.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        XLog.d("权限通过");
        downloadVideo();
    }

    /**
     * On denial the download is not attempted and a toast tells the user the feature cannot be
     * used.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        XLog.d("权限拒绝");
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }

    /**
     * Receives QQ share results. Each callback acts only while isShare is set and clears it, so
     * one share produces one outcome.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // A completed QQ share shows a toast and reports the share through
            // accumulateVideoShare, like a WeChat ERR_OK.
            if (isShare) {
                showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                // Calls BaseActivity's onError with the QQ error message wrapped in a Throwable,
                // the same error path used by the network callbacks.
                LearnVideoManagerActivity2.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        // A warning is treated like a cancel: the same cancelled-share toast is shown.
        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };
}
