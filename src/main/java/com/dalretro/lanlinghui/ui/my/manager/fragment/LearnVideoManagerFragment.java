/*
 * Shows a paged, pull-to-refresh list of learning videos below a horizontal strip of the current
 * user's video collections. From the list a video can be opened, deleted, have its privacy and
 * download settings changed, be favoured, liked, commented on, shared or saved to the device.
 * requestData builds both adapters, the empty view and the share dialog, then loadData fetches the
 * collections (on refresh only) and pages of 20 videos. sharePosition is written when a row's
 * share dialog opens and is read later by the dialog listener, downloadVideo and
 * accumulateVideoShare. isShare marks an outgoing share so that only the result that follows it
 * counts. Changes made on other screens return through onActivityResult and EventBus events and
 * are patched into the matching rows in place.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.learn.LearnVideoManagerAdapter;
import com.dalretro.lanlinghui.adapter.personal.VideoSetAdapter;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.PageBean;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.personal.PersonalVideoSetBean;
import com.dalretro.lanlinghui.entry.personal.VideoSetChildBean;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.ui.my.info.LearnVideoPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalLearnVideoSetActivity;
import com.dalretro.lanlinghui.ui.publish.LearnVideoPublishActivity;
import com.dalretro.lanlinghui.ui.study.MyLearnVideoDetailsActivity;
import com.dalretro.lanlinghui.ui.study.SeniorCreatorExplainActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.qcloud.ugckit.utils.AlbumSaver;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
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
 * Lazily loaded fragment that receives Aria download outcomes in onTaskFail and onTaskComplete,
 * and EasyPermissions callbacks so that a granted write permission resumes downloadVideo.
 */
public class LearnVideoManagerFragment extends LazyLoadFragment implements MyDownloadTaskListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rvSet)
    RecyclerView rvSet;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LearnVideoManagerAdapter mAdapter;
    /**
     * 1-based page of the video list: reset to 1 on refresh, incremented before a load-more, and
     * stepped back if that load-more fails, so a retry asks for the same page again.
     */
    private int pageNo = 1;
    private EmptyView emptyView;
    /**
     * True when the last page came back full (20 items); the same value is passed to
     * setEnableLoadMore.
     */
    private boolean canLoad = true;
    /**
     * Set just before a share is handed to ShareUtils and cleared by the first QQ listener
     * callback or WxShareEvent that sees it, so one share is acted on at most once.
     */
    private volatile boolean isShare;
    /**
     * Adapter position of the row whose share dialog was last opened; whatever row sits at this
     * position when the dialog listener, downloadVideo or accumulateVideoShare runs is the one
     * they use.
     */
    private int sharePosition;
    /**
     * True between onStart and onStop; the download callbacks show a toast or save to the album
     * only while it is set.
     */
    private volatile boolean isLife;
    private VideoSetAdapter setAdapter;

    /**
     * Rebuilt on every comment tap; the popup that shows it is destroyed on dismiss.
     */
    private BaseCommentDialog commentDialog;
    /**
     * Built once in requestData and reused for every row; the row it acts on comes from
     * sharePosition.
     */
    private ShareDialog shareDialog;
    /**
     * Holds the delete-confirmation popup so its button callbacks can dismiss it.
     */
    private BasePopupView tipPopup;



    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static LearnVideoManagerFragment newInstance(){
        return new LearnVideoManagerFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content_manager;
    }

    /**
     * Runs when the lazy-load base class decides to load. The Aria and EventBus registrations made
     * here are undone in onDestroy.
     */
    @Override
    public void requestData() {
        Aria.download(this).register();
        EventBus.getDefault().register(this);

        // Collections scroll horizontally; tapping one opens its own screen by collection id.
        rvSet.setLayoutManager(new LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false));
        setAdapter = new VideoSetAdapter();
        rvSet.setAdapter(setAdapter);

        setAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoSetChildBean item = setAdapter.getItem(position);
            PersonalLearnVideoSetActivity.start(requireContext(),item.getCollectionId());
        });

        // Starts with no data; rows arrive from loadData.
        mAdapter = new LearnVideoManagerAdapter(null,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(mAdapter);

        // Only views with these four ids produce onItemChildClick callbacks from the adapter.
        mAdapter.addChildClickViewIds(R.id.ivMore, R.id.rootView, R.id.list_item_btn,R.id.list_item_container);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LearnVideoBean learnVideoBean =  mAdapter.getItem(position);
                // While isShow is set on the row, a tap only toggles isSelect and redraws that
                // row; no navigation or network call happens.
                if (learnVideoBean.isShow){
                    learnVideoBean.isSelect = !learnVideoBean.isSelect;
                    mAdapter.notifyItemChanged(position);
                }else {
                    int learnVideoId = learnVideoBean.getLearnVideoId();
                    // The more button opens a popup offering delete or permission settings for
                    // this video.
                    if (view.getId() == R.id.ivMore){
                        PersonalInformationPermissionDialog dialog = new PersonalInformationPermissionDialog(requireActivity());
                        BasePopupView popupView = new XPopup.Builder(requireActivity())
                                .hasShadowBg(false)
                                .asCustom(dialog);
                        popupView.show();
                        dialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                            @Override
                            public void onDelete() {
                                // The dialog's onCancel callback performs the deletion and its
                                // onDefine callback opens the permission settings screen.
                                ChooseDialog dialog = new ChooseDialog(requireActivity(),getString(R.string.it_is_not_recommended_to_delete_the_learning_video_you_can_set_the_video_as_visible_as_you_can),getString(R.string.delete_anyway),getString(R.string.go_to_settings));
                                dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                                    @Override
                                    public void onCancel(View view) {
                                        tipPopup.dismiss();
                                        // The delete endpoint takes a list, so the single id is
                                        // wrapped in one.
                                        List<Integer> list = new ArrayList<>();
                                        list.add(learnVideoId);
                                        RetrofitManager.getRetrofitManager().getLearnVideoService()
                                                .learnVideoDelete(new IdList(list))
                                                .compose(RxSchedulers.handleResult(LearnVideoManagerFragment.this))
                                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                                    @Override
                                                    public void onNext(Object o) {
                                                        tipPopup.dismiss();
                                                        // Removes by the position captured when the tap
                                                        // happened, not by id.
                                                        mAdapter.removeAt(position);
                                                    }

                                                    @Override
                                                    public void onError(Throwable t) {
                                                        super.onError(t);
                                                        tipPopup.dismiss();
                                                        LearnVideoManagerFragment.this.onError(t);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onDefine(View view) {
                                        tipPopup.dismiss();
                                        // Passes the row's current privacy and download states so
                                        // the settings screen starts from them; the result comes
                                        // back through onActivityResult or a
                                        // StudyVideoPermissionEdit event.
                                        LearnVideoPermissionSettingActivity.start(requireActivity(),learnVideoId,learnVideoBean.getPrivacyState(),learnVideoBean.getDownloadState());
                                    }
                                });
                                // Assigned after the listener is set but before show, so the
                                // callbacks that dismiss it find it non-null.
                                tipPopup = new XPopup.Builder(requireActivity())
                                        .asCustom(dialog);
                                tipPopup.show();
                            }

                            @Override
                            public void onPower() {
                                LearnVideoPermissionSettingActivity.start(requireActivity(),learnVideoId,learnVideoBean.getPrivacyState(),learnVideoBean.getDownloadState());
                            }
                        });
                    }else {
                        // Dispatch on review state: WAIT_CHECK and SHIELD open the details screen
                        // in the mode selected by the extra true argument, REJECT shows a toast,
                        // PASS acts on the tapped view's id, and any other state does nothing.
                        boolean isList;
                        switch (learnVideoBean.getVideoState()){
                            case "WAIT_CHECK":
                            case "SHIELD":
                                isList=true;
                                break;
                            case "REJECT":
                                isList=false;
                                ToastUtil.showToast(getString(R.string.the_video_is_reject));
                                break;
                            case "PASS":
                                isList=false;
                                if (view.getId()==R.id.give){
                                    //学习视频点赞
                                    RetrofitManager.getRetrofitManager().getLearnVideoService()
                                            .favour(learnVideoId)
                                            .compose(RxSchedulers.handleResult(LearnVideoManagerFragment.this))
                                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                                @Override
                                                public void onNext(Object o) {
                                                    // The local state flips only after the server
                                                    // accepts; for example favoured with 5 becomes
                                                    // unfavoured with 4, and unfavoured with 5 becomes
                                                    // favoured with 6.
                                                    boolean isfavour = learnVideoBean.isFavourStatus();
                                                    learnVideoBean.setFavourStatus(!isfavour);
                                                    learnVideoBean.setFavourNum(isfavour?learnVideoBean.getFavourNum()-1:learnVideoBean.getFavourNum()+1);
                                                    mAdapter.notifyItemChanged(position);
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    super.onError(t);
                                                    LearnVideoManagerFragment.this.onError(t);
                                                }
                                            });
                                }else if (view.getId()==R.id.like){
                                    //学习视频赞赏
                                    RetrofitManager.getRetrofitManager().getLearnVideoService()
                                            .like(learnVideoId,null)
                                            .compose(RxSchedulers.handleResult(LearnVideoManagerFragment.this))
                                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                                @Override
                                                public void onNext(Object o) {
                                                    // Same toggle as favour: liked with 3 becomes
                                                    // unliked with 2, unliked with 3 becomes liked with
                                                    // 4.
                                                    boolean isLike = learnVideoBean.isLikeStatus();
                                                    learnVideoBean.setLikeStatus(!isLike);
                                                    learnVideoBean.setLikeNum(isLike?learnVideoBean.getLikeNum()-1:learnVideoBean.getLikeNum()+1);
                                                    mAdapter.notifyItemChanged(position);
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    super.onError(t);
                                                    LearnVideoManagerFragment.this.onError(t);
                                                }
                                            });
                                }else if (view.getId()==R.id.forward){
                                    //分享
                                    sharePosition=position;
                                    // Shows the shared dialog; its listener reads back the row
                                    // through the sharePosition just stored.
                                    BasePopupView shareDialogView = new XPopup.Builder(requireActivity()).hasShadowBg(false).asCustom(shareDialog);
                                    shareDialogView.show();
                                }else if (view.getId()==R.id.comment){
                                    ///评论
                                    commentDialog = new BaseCommentDialog(requireActivity(),LearnVideoManagerFragment.this,12);
                                    // The id and current total are used by the dialog; type 12
                                    // matches the fromType that
                                    // onMessageEvent(CommentTotalCountEvent) accepts.
                                    commentDialog.setCurrentId(learnVideoBean.getLearnVideoId());
                                    commentDialog.setCommentTotalNum(learnVideoBean.getCommentNum());
                                    // Dragging is enabled and the keyboard opens automatically;
                                    // the popup is destroyed on dismiss, which is why a new dialog
                                    // is built per tap.
                                    new XPopup.Builder(requireActivity())
                                            .moveUpToKeyboard(false)
                                            .autoOpenSoftInput(true)//如果inputView中有EditText、是否自动弹出键盘
                                            .enableDrag(true)
                                            .hasShadowBg(false)
                                            .isDestroyOnDismiss(true)//对于只使用一次的弹窗，推荐设置这个
                                            .asCustom(commentDialog).show();
                                }else if (view.getId() == R.id.rootView){
                                    // Stops any playing video before leaving for the details
                                    // screen.
                                    GSYVideoManager.onPause();
                                    MyLearnVideoDetailsActivity.start(requireActivity(),learnVideoBean.getLearnVideoId());
                                }else if (view.getId()==R.id.list_item_btn || view.getId() == R.id.list_item_container){
                                    GSYVideoManager.onPause();
                                    MyLearnVideoDetailsActivity.start(requireActivity(),learnVideoBean.getLearnVideoId());
                                }
                                break;
                            default:
                                isList=false;
                                break;
                        }
                        // Only WAIT_CHECK and SHIELD reach here with isList true.
                        if (isList){
                            MyLearnVideoDetailsActivity.start(requireActivity(),learnVideoBean.getLearnVideoId(),true);
                        }
                    }
                }
            }
        });

        // Whole-row taps follow the same selection and state rules as child taps, except that a
        // PASS video always opens its details.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LearnVideoBean item = mAdapter.getItem(position);
                if (item.isShow){
                    item.isSelect = !item.isSelect;
                    mAdapter.notifyItemChanged(position);
                }else {
                    boolean isList;
                    switch (item.getVideoState()){
                        case "WAIT_CHECK":
                        case "SHIELD":
                            isList=true;
                            break;
                        case "REJECT":
                            isList=false;
                            ToastUtil.showToast(getString(R.string.the_video_is_reject));
                            break;
                        case "PASS":
                            isList=false;
                            GSYVideoManager.onPause();
                            MyLearnVideoDetailsActivity.start(requireActivity(),item.getLearnVideoId());
                            break;
                        default:
                            isList=false;
                            break;
                    }
                    if (isList){
                        MyLearnVideoDetailsActivity.start(requireActivity(),item.getLearnVideoId(),true);
                    }
                }
            }
        });
        // Empty state for the list: its retry click reloads the first page, and its publish button
        // checks creator status first.
        emptyView = new EmptyView(requireActivity(),R.mipmap.empty_nostudy,getString(R.string.empty_learn_video_tip));
        emptyView.setBtnShow();
        emptyView.setBtnText(getString(R.string.go_publish));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {
                //跳转去发布大神解读
                RetrofitManager.getRetrofitManager()
                        .getStudyService()
                        .composerExplain()
                        .compose(RxSchedulers.handleResult(LearnVideoManagerFragment.this))
                        .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                            @Override
                            public void onNext(ComposerExplain composerExplain) {
                                // Saves the fresh state, then stops with a toast if the credit
                                // check fails; otherwise cached info in state OPEN goes straight
                                // to publishing, and any other state goes through
                                // seeSeniorCreatorStatus, which fetches the state again.
                                CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());
                                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()){
                                    ToastUtil.showToast(getString(R.string.low_credit));
                                    return;
                                }
                                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                                // With no cached user info nothing happens after the credit check.
                                if (currentInfo!=null){
                                    if ("OPEN".equals(currentInfo.getComposerState())){
                                        LearnVideoPublishActivity.start(requireActivity());
                                    }else {
                                        seeSeniorCreatorStatus();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                LearnVideoManagerFragment.this.onError(t);
                            }
                        });
            }
        });
        mAdapter.setEmptyView(emptyView);
        // Pull-down reloads from page 1; pull-up asks for the next page.
        swipeRefreshLayout.setOnRefreshListener((refreshLayout) -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener((refreshLayout) -> loadData(false));
        // The first load starts before shareDialog is built, which is fine because the dialog is
        // only used after a row tap.
        loadData(true);

        shareDialog = new ShareDialog(requireActivity(), 22,CurrentInfoSetting.INSTANCE.currentId(),false);
        shareDialog.setSelfAndDown(true,true);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @ClickLimit
            @Override
            public void onClick(OperatorItem operatorItem) {
                // Looks up the row whose share dialog was opened; a null item skips every action.
                LearnVideoBean shareBean = mAdapter.getItem(sharePosition);
                if (shareBean != null){
                    switch (operatorItem){
                        case FRIEND:
                            ShortVideoShareActivity.start(requireActivity(),shareBean.getLearnVideoId(),1);
                            break;
                        case REPORT:

                            break;
                        case SAVE:
                            // On API 23 and later without write permission, the permission is
                            // requested and the download resumes in onPermissionsGranted; older
                            // versions download directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !EasyPermissions.hasPermissions(requireContext(), PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())){
                                PermissionsUtils.INSTANCE.requestWritePermissions(LearnVideoManagerFragment.this);
                            }else {
                                downloadVideo();
                            }
                            break;
                        default:
                            // Marked before handing off so the QQ listener or WxShareEvent that
                            // follows can count the share.
                            isShare=true;
                            // The host activity must be an RxAppCompatActivity or this cast
                            // throws.
                            ShareUtils.shareLearnVideo((RxAppCompatActivity) requireActivity(), operatorItem, shareBean, iuiListener);
                            break;
                    }
                }
            }
        });
    }


    /**
     * 下载视频
     */
    private void downloadVideo() {
        // Guards against a sharePosition left past the end of the list, for example after a
        // refresh returned fewer rows.
        if (mAdapter==null || sharePosition>=mAdapter.getItemCount()) return;

        LearnVideoBean item = mAdapter.getItem(sharePosition);
        if (item==null) return;

        // Files go to the app's file root under /Download. The name is the current millisecond
        // time plus the URL's last path segment, so a URL ending in /clip.mp4 at time 1234 becomes
        // 1234_clip.mp4.
        String photoSavePath = PublishBitmapUtils.getFileRoot(requireActivity()) + "/Download";
        String s = item.getVideoUrl().substring(item.getVideoUrl().lastIndexOf("/") + 1);
        String videoName = System.currentTimeMillis() + "_" + s;
        File file = new File(photoSavePath);
        // Creates the whole directory chain on first use.
        if (!file.exists()) {
            file.mkdirs();
        }
        final String path = photoSavePath + "/" + videoName;
        File videoFile = new File(path);
        // Any file already at the target path is deleted first, and the result of the delete is
        // logged.
        if (videoFile.isFile() && videoFile.exists()) {
            boolean delete = videoFile.delete();
            XLog.e(delete);
        }
        // Aria creates the task in the background; completion or failure arrives in onTaskComplete
        // or onTaskFail, which both hide the loading indicator shown next.
        Aria.download(this)
                .load(item.getVideoUrl())
                .setFilePath(path)
                .create();
        showLoading(getString(R.string.start_downloading_video_in_background),true);
    }

    //查看大神创作者状态
    private void seeSeniorCreatorStatus(){
        // Fetches the creator state and saves it. OPEN goes to publishing; otherwise the user also
        // goes to publishing while is_come_in_video_introduce is false, and to the explanation
        // screen with the fetched data when it is true.
        RetrofitManager.getRetrofitManager()
                .getStudyService()
                .composerExplain()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                    @Override
                    public void onNext(ComposerExplain composerExplain) {
                        CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());
                        if ("OPEN".equals(composerExplain.getComposerState())){
                            LearnVideoPublishActivity.start(requireActivity());
                        }else {
                            if (!CurrentInfoSetting.INSTANCE.is_come_in_video_introduce()){
                                LearnVideoPublishActivity.start(requireActivity());
                            }else {
                                SeniorCreatorExplainActivity.start(requireActivity(),composerExplain);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LearnVideoManagerFragment.this.onError(t);
                    }
                });
    }

    //累加视频分享
    private void accumulateVideoShare() {
        // Counts one share for the row at sharePosition; the local forward count rises by one only
        // when the server returns true, and errors go to the base subscriber alone.
        LearnVideoBean shareLearnVideoBean = mAdapter.getItem(sharePosition);
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .transpond(shareLearnVideoBean.getTargetId())
                .compose(RxSchedulers.handleResult(this))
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
     * Batch delete: an empty id list makes no request, and on success each given bean is removed
     * from the adapter.
     */
    private void removeData(List<Integer> learnVideoIdList, List<LearnVideoBean> data) {
        if (learnVideoIdList.size()==0){
            return;
        }
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .learnVideoDelete(new IdList(learnVideoIdList))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for (LearnVideoBean learnVideoBean : data) {
                            mAdapter.remove(learnVideoBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LearnVideoManagerFragment.this.onError(t);
                    }
                });
    }

    /**
     * Closes whichever indicator the load used, marking it successful or failed.
     */
    private void updateRefresh(boolean refresh, boolean isSuccess) {
        if (refresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * Moves pageNo first, so both requests and the error path see the page being loaded.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // Collections are reloaded only on refresh; the strip is hidden when the response is null
        // or has no collections.
        if (refresh){
            //加载学习视频集合
            RetrofitManager.getRetrofitManager()
                    .getMyService()
                    .getPersonalVideoSet(CurrentInfoSetting.INSTANCE.currentId())
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<PersonalVideoSetBean>() {
                        @Override
                        public void onNext(PersonalVideoSetBean personalVideoSetBean) {
                            if (personalVideoSetBean!=null && personalVideoSetBean.getLearnVideoCollectionList().size()>0){
                                rvSet.setVisibility(View.VISIBLE);
                                setAdapter.setList(personalVideoSetBean.getLearnVideoCollectionList());
                            }else {
                                rvSet.setVisibility(View.GONE);
                            }
                        }
                    });
        }

        //加载学习视频列表
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .learnVideo(pageNo,20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PageBean<LearnVideoBean>>(emptyView,refresh) {
                    @Override
                    public void onNext(PageBean<LearnVideoBean> learnVideoBeanPageBean) {
                        List<LearnVideoBean> data = learnVideoBeanPageBean.getRecords();
                        if (refresh) {
                            mAdapter.setList(data);
                        } else {
                            mAdapter.addData(data);
                        }
                        updateRefresh(refresh,true);
                        // A full page means more may follow: 20 rows keep load-more enabled, 13
                        // rows disable it until the next refresh.
                        canLoad = data.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undo the earlier increment: a failed load of page 3 leaves pageNo at 2,
                        // so the next pull-up asks for page 3 again.
                        if (!refresh) {
                            pageNo--;
                        }
                        updateRefresh(refresh,false);
                        LearnVideoManagerFragment.this.onError(t);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the fragment visible for the download callbacks.
        isLife=true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so a download that ends while the fragment is stopped shows no toast and saves
        // nothing to the album.
        isLife=false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player whenever the fragment pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registrations made in requestData.
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen returns the latest counters. Rows are found with indexOf on a bean
        // built from the id alone, which relies on LearnVideoBean equality matching on
        // learnVideoId; an id not in the list is ignored.
        if (requestCode==MyLearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE){
            if (resultCode==Activity.RESULT_OK){
                LearnVideo learnVideo = data.getParcelableExtra("learn_video_details_request_data");
                if (learnVideo!=null){
                    int learnVideoId = learnVideo.getLearnVideoId();
                    LearnVideoBean learnVideoBean = new LearnVideoBean(learnVideoId);
                    int index = mAdapter.getData().indexOf(learnVideoBean);
                    if (index == -1) {
                        return;
                    }
                    LearnVideoBean videoBean = mAdapter.getItem(index);
                    videoBean.setCommentNum(learnVideo.getCommentNum());
                    videoBean.setTranspondNum(learnVideo.getTranspondNum());
                    videoBean.setLikeNum(learnVideo.getLikeNum());
                    videoBean.setLikeStatus(learnVideo.isLikeStatus());
                    videoBean.setFavourNum(learnVideo.getFavourNum());
                    videoBean.setFavourStatus(learnVideo.isFavourStatus());
                    videoBean.setShareStatus(learnVideo.isShare());
                    videoBean.setViewNum(learnVideo.getViewNum());
                    // Redraws the whole list, not just the matching row.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }else if (requestCode == LearnVideoPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE){
            // Copies the edited privacy and download states onto the matching row's model; a
            // missing id (-1) or an unmatched one is ignored.
            if (resultCode==Activity.RESULT_OK && data!=null){
                int learnVideoId = data.getIntExtra("learn_video_id",-1);
                String privacy_state = data.getStringExtra("privacy_state");
                String download_state = data.getStringExtra("download_state");
                LearnVideoBean learnVideoBean = new LearnVideoBean(learnVideoId);
                int index = mAdapter.getData().indexOf(learnVideoBean);
                if (index == -1) {
                    return;
                }
                LearnVideoBean videoBean = mAdapter.getItem(index);
                videoBean.setPrivacyState(privacy_state);
                videoBean.setDownloadState(download_state);
            }
        }else if (requestCode==ShortVideoShareActivity.INVITATION_RESULT_CODE){
            // A result code of 1 from the friend-share screen shows the forward-success popup.
            if (resultCode==1){
                BasePopupView basePopupView = new XPopup.Builder(requireActivity())
                        .hasShadowBg(false)
                        .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success),R.mipmap.ic_forward_success));
                basePopupView.show();
            }
        }
        // Qq.
        Tencent.onActivityResultData(requestCode, resultCode, data,iuiListener);
        // QQ and Qzone share results under REQUEST_API are also passed through handleResultData.
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, iuiListener);
            }
        }
    }

    /**
     * Every callback acts only while isShare is set and clears it; completion shows a toast and
     * counts the share, while error, cancel and warning only report.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare){
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare=false;
                //累加视频分享
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare){
                isShare=false;
                // Reports the SDK error message through the base fragment's onError.
                LearnVideoManagerFragment.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare){
                isShare=false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        @Override
        public void onWarning(int i) {
            if (isShare){
                isShare=false;
                // A warning is reported with the same toast as a cancel.
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };


    /**
     * Handles four codes: video deleted elsewhere, permissions edited elsewhere, friend forward
     * succeeded, and favour or like changed on the details screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean){
        if (bean.getCode()== EventConstant.DeleteStudyVideo){
            // Removes only the first row with this id, then stops scanning so the removal does not
            // disturb the loop.
            int learnVideoId = (int) bean.getObject();
            if (mAdapter != null) {
                int size = mAdapter.getData().size();
                for (int i = 0; i < size; i++) {
                    if (learnVideoId == mAdapter.getData().get(i).getLearnVideoId()) {
                        mAdapter.getData().remove(i);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }else if (bean.getCode()==EventConstant.StudyVideoPermissionEdit){
            // The payload is a map carrying the id and both state strings under these keys.
            HashMap<String,Object> data = (HashMap<String,Object>) bean.getObject();
            int learnVideoId = (int) data.get("learn_video_id");
            String privacy_state = (String) data.get("privacy_state");
            String download_state = (String) data.get("download_state");
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                if (learnVideoId == mAdapter.getData().get(i).getLearnVideoId()) {
                    mAdapter.getData().get(i).setPrivacyState(privacy_state);
                    mAdapter.getData().get(i).setDownloadState(download_state);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }else if (bean.getCode()==EventConstant.FriendForwardSuccess){
            // Shows the same forward-success popup as the result-code path in onActivityResult.
            BasePopupView basePopupView = new XPopup.Builder(requireActivity())
                    .hasShadowBg(false)
                    .asCustom(new ToastDialog(requireActivity(), getString(R.string.forward_success),R.mipmap.ic_forward_success));
            basePopupView.show();
        }else if (bean.getCode()==EventConstant.MY_LEARN_VIDEO_DETAIL_OPTION){
            // Copies only the favour and like fields; the details result in onActivityResult
            // covers the other counters.
            LearnVideo learnVideo = (LearnVideo) bean.getObject();
            for (LearnVideoBean videoBean : mAdapter.getData()) {
                if (videoBean.getLearnVideoId()==learnVideo.getLearnVideoId()){
                    videoBean.setFavourStatus(learnVideo.isFavourStatus());
                    videoBean.setFavourNum(learnVideo.getFavourNum());
                    videoBean.setLikeStatus(learnVideo.isLikeStatus());
                    videoBean.setLikeNum(learnVideo.getLikeNum());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event){
        // Whatever the result, isShare is cleared; errCode 0 marks success and is the only case
        // that counts the share.
        if (isShare){
            isShare=false;
            BaseResp bean = (BaseResp)event.getBean();
            if (bean.errCode==0){
                //累加视频分享
                accumulateVideoShare();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event){
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        // Only counts from comment dialogs created with type 12 are applied here; other lists use
        // other types.
        if (event.getFromType()==12){
            LearnVideoBean learnVideoBean = new LearnVideoBean(currentId);
            int index = mAdapter.getData().indexOf(learnVideoBean);
            if (index == -1) {
                return;
            }
            LearnVideoBean videoBean = mAdapter.getItem(index);
            // Replaces the count with the total from the event rather than adding to it.
            videoBean.setCommentNum(totalCount);
            mAdapter.notifyDataSetChanged();
        }
    }




    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // The loading indicator is hidden even when the fragment is stopped; only the toast
        // depends on isLife.
        hideLoading();
        if (isLife){
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        hideLoading();
        if (isLife){
            // Copies the finished file into the system video album only while the fragment is
            // visible.
            AlbumSaver.getInstance().saveVideoToDCIM(task.getFilePath(), null,0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, LearnVideoManagerFragment.this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        XLog.d("权限通过");
        // Resumes the save that asked for the permission, again using the current sharePosition.
        downloadVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        XLog.d("权限拒绝");
        // A denied write permission only shows a toast; no download starts.
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }
}
