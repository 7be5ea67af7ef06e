/*
 * Shows the signed-in user's own posts as a paged list with inline video, and lets the user like,
 * favour, comment on, share and delete posts, or change a post's permissions. loadData fetches
 * pages of 20 from the dynamic service, stamps each item with the current account, and either
 * replaces or extends the adapter's list. In manager mode, items flagged isShow toggle isSelect on
 * tap, and setToolbarRight shows the selected count. currentPosition is set by child clicks and
 * later read by the share dialog, comment-dialog dismissal, the share counter and comment-count
 * events. EventBus is registered in onCreate and unregistered in onDestroy; events from other
 * screens update items matched by dynamic id.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.dynamic.DynamicManagerAdapter;
import com.dalretro.lanlinghui.adapter.my.dynamic.DynamicTouchListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.my.MyDynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.info.DynamicPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.publish.DynamicPublishActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicManagerActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; videoFullContainer is the host the video helper uses
     * for full-screen playback.
     */
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;

    /**
     * Created in initVideoPlayer, shared with the adapter so rows can play through it, and
     * released in onDestroy.
     */
    private GSYVideoHelper smallVideoHelper;
    private DynamicManagerAdapter mAdapter;

    /**
     * Resolved once, when the class is initialised, through the application instance, so the
     * string keeps the locale that was active at that moment.
     */
    private final static String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);

    /**
     * Index of the row whose child view was clicked last; the share dialog, the comment dialog's
     * dismiss callback, accumulateVideoShare and the comment-count event all act on this row.
     */
    private int currentPosition;
    private ShareDialog shareDialog;
    //动态评论
    private BaseCommentDialog commentDialog;
    /**
     * Sort order sent with the comment-count request; nothing in this class changes it from 0.
     */
    private int sortType = 0;//评论排序方式
    /**
     * One-based page counter for the post list: reset to 1 on refresh, advanced before a load-more
     * request, and moved back if that request fails.
     */
    private int pageNo = 1;

    /**
     * Set after each successful page: true only when the page came back full (20 items).
     */
    private boolean canLoad = true;


    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter; each request goes straight through RetrofitManager.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_dynamic_manager;
    }


    //初始化视频播放器
    private void initVideoPlayer() {
        // The helper gets its full-screen container before the option builder is attached, so
        // entering full screen has a place to draw.
        smallVideoHelper = new GSYVideoHelper(this);
        smallVideoHelper.setFullViewContainer(videoFullContainer);

        GSYVideoHelper.GSYVideoHelperBuilder helperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // Playback caches while streaming, hides the status bar in full screen and allows locking,
        // with no full-screen animation and no automatic rotation.
        helperBuilder
                .setHideStatusBar(true)//隐藏状态栏
                .setNeedLockFull(true)//是否需要全屏锁定屏幕功能
                .setCacheWithPlay(true)//边播放边缓存
                .setShowFullAnimation(false)//不使用全屏动画
                .setRotateViewAuto(false)//全屏自动旋转
                .setLockLand(false)//一全屏就锁屏横屏，关闭重力旋转
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                    }
                });

        smallVideoHelper.setGsyVideoOptionBuilder(helperBuilder);

        // The adapter is created here because it needs the helper and builder, so initVideoPlayer
        // has to run before anything touches mAdapter.
        mAdapter = new DynamicManagerAdapter(smallVideoHelper, helperBuilder);
    }

    /**
     * The context only builds the Intent; the fragment launches it.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, DynamicManagerActivity.class);
        fragment.startActivity(intent);
    }


    @Override
    public void initData() {
        // Must come first: the lines below set up mAdapter, which initVideoPlayer creates.
        initVideoPlayer();

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Fired by the adapter's selection checkbox; recounts the selected items for the toolbar
        // label.
        mAdapter.setOnCheckedChangeListener(new DynamicManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                setToolbarRight();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // isShow marks manager mode. In that mode a tap flips isSelect and refreshes the
                // "delete (n)" label; otherwise the tap opens the detail screen for this item.
                DynamicBean data = mAdapter.getItem(position);
                //管理模式下
                if(data.isShow){
                    data.isSelect = !data.isSelect;
                    mAdapter.notifyDataSetChanged();
                    //选择删除
                    setToolbarRight();
                }else {
                    MyDynamicDetailsActivity.start(DynamicManagerActivity.this, data);
                }
            }
        });

        // Applies the same two-way choice as the item click to touches the adapter reports through
        // its own listener.
        mAdapter.setDynamicTouchListener(new DynamicTouchListener() {
            @Override
            public void onDynamicTouch(DynamicBean dynamicBean) {
                if (dynamicBean.isShow) {
                    dynamicBean.isSelect = !dynamicBean.isSelect;
                    mAdapter.notifyDataSetChanged();
                    //选择删除
                    setToolbarRight();
                } else {
                    MyDynamicDetailsActivity.start(DynamicManagerActivity.this, dynamicBean);
                }

            }
        });

        // Registers these ids so that taps on them reach onItemChildClick below.
        mAdapter.addChildClickViewIds(R.id.circleImageView, R.id.ivMore, R.id.image);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Stored before branching so that the share dialog and comment callbacks, which
                // run later, know which item they are for.
                currentPosition = position;
                DynamicBean dynamicBean = mAdapter.getItem(position);
                // In manager mode a tap on any child view only toggles selection, so none of the
                // actions in the switch run.
                if (dynamicBean.isShow) {
                    dynamicBean.isSelect = !dynamicBean.isSelect;
                    mAdapter.notifyDataSetChanged();
                    //选择删除
                    setToolbarRight();
                } else {
                    switch (view.getId()) {
                        case R.id.forward://转发

                            // A share state of "NONE" restricts sharing to the post's owner. A
                            // post from another account with "NONE" only shows a toast. Because
                            // loadData stamps every loaded item with the current account id, items
                            // loaded by this screen pass the owner check.
                            if (!TextUtils.equals(dynamicBean.getShareState(), "NONE")) {
                                new XPopup.Builder(DynamicManagerActivity.this)
                                        .hasShadowBg(false)
                                        .asCustom(shareDialog)
                                        .show();
                            } else {
                                //不能分享他人设为不可分享的动态
                                if (dynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                                    new XPopup.Builder(DynamicManagerActivity.this)
                                            .hasShadowBg(false)
                                            .asCustom(shareDialog)
                                            .show();
                                } else {
                                    ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                                }
                            }

                            break;
                        case R.id.comment://评论
                            // The dialog is reused, so the total, the post id and the refresh flag
                            // are set again before each show.
                            commentDialog.setCommentTotalNum(dynamicBean.getCommentNum());
                            commentDialog.setCurrentId(dynamicBean.getDynamicId());
                            commentDialog.isNeedToRefresh(true);
                            new XPopup.Builder(DynamicManagerActivity.this)
                                    .moveUpToKeyboard(false)
                                    .autoOpenSoftInput(true)
                                    .enableDrag(true)
                                    .hasShadowBg(false)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(commentDialog)
                                    .show();
                            break;

                        case R.id.like://点赞
                            // The local like state changes only after the server accepts the
                            // toggle. For example, liked with 5 likes becomes not liked with 4;
                            // not liked with 5 becomes liked with 6.
                            RetrofitManager.getRetrofitManager()
                                    .getDynamicService()
                                    .dynamicLike(dynamicBean.getDynamicId(), MyUtil.getNullRequest())
                                    .compose(RxSchedulers.handleResult(DynamicManagerActivity.this))
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            boolean isSelect = dynamicBean.isLikeStatus();
                                            int count = dynamicBean.getLikeNum();
                                            dynamicBean.setLikeStatus(!isSelect);
                                            dynamicBean.setLikeNum(isSelect ? --count : ++count);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            onError(throwable);
                                        }
                                    });


                            break;
                        case R.id.give://赠送

                            // Same toggle-after-success pattern as the like branch, applied to the
                            // favour flag and count; only the clicked row is redrawn.
                            RetrofitManager.getRetrofitManager()
                                    .getDynamicService()
                                    .dynamicFavour(dynamicBean.getDynamicId())
                                    .compose(RxSchedulers.handleResult(DynamicManagerActivity.this))
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            boolean isSelect = dynamicBean.isFavourStatus();
                                            int count = dynamicBean.getFavourNum();
                                            dynamicBean.setFavourStatus(!isSelect);
                                            dynamicBean.setFavourNum(isSelect ? --count : ++count);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            onError(throwable);
                                        }
                                    });

                            break;
                        case R.id.ivMore:
                            // A new permission dialog is built for each tap; its listener is
                            // attached after show and only handles the two menu actions.
                            PersonalInformationPermissionDialog permissionDialog = new PersonalInformationPermissionDialog(DynamicManagerActivity.this);
                            new XPopup.Builder(DynamicManagerActivity.this)
                                    .hasShadowBg(false)
                                    .asCustom(permissionDialog)
                                    .show();

                            permissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                @Override
                                public void onDelete() {

                                    // Delete goes through a confirmation dialog, which removes
                                    // this row by position once the server confirms.
                                    showDeleteDialog(dynamicBean, position);
                                }

                                @Override
                                public void onPower() {
                                    //动态权限设置
                                    DynamicPermissionSettingActivity.start(DynamicManagerActivity.this, dynamicBean.getDynamicId(), dynamicBean.getPrivacyState(), dynamicBean.getShareState());
                                }
                            });


                            break;
                        case R.id.image:
                            //查看个人中心
                            PersonalCenterActivity.start(DynamicManagerActivity.this, dynamicBean.getAccountId());
                            break;
                    }
                }
            }
        });

        // Inflated without a parent and shown when the list is empty. Its button opens the publish
        // screen only if the credit check passes.
        View view = LayoutInflater.from(this).inflate(R.layout.dynamic_empty, null);
        view.findViewById(R.id.empty_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                    DynamicPublishActivity.start(DynamicManagerActivity.this);
                } else {
                    ToastUtil.showToast(getString(R.string.low_credit));
                }
            }
        });
        mAdapter.setEmptyView(view);


        // Built once here and reused for every share. The child-click handler shows this instance,
        // so it must exist before a user can tap a row.
        shareDialog = new ShareDialog(this, 23, false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            @ClickLimit
            public void onClick(OperatorItem operatorItem) {
                // The item comes from currentPosition, so it is whichever row last received a
                // child click.
                DynamicBean dynamicBean = mAdapter.getItem(currentPosition);

                    switch (operatorItem) {
                        default:
                            // isShare is raised before the share starts, so the QQ listener or the
                            // WeChat event can tell that a share from this screen is pending.
                            isShare = true;
                            ShareUtils.shareDynamic(DynamicManagerActivity.this, operatorItem, dynamicBean, iuiListener);
                            break;
                        case SAVE:
                            //保存封面
                        case REPORT:
                            //投诉

                            break;

                    }
                }
        });


        // The 13 passed here is the fromType that the CommentTotalCountEvent handler checks for.
        commentDialog = new BaseCommentDialog(this, this, 13);
        commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {
            @Override
            public void onDismiss() {
                // After the dialog closes, the comment list is requested again only to read
                // totalNum, which replaces the row's comment count.
                DynamicBean dynamicBean = mAdapter.getItem(currentPosition);

                RetrofitManager.getRetrofitManager()
                        .getCommentService()
                        .dynamicComments(dynamicBean.getDynamicId(), pageNo, 20, sortType)
                        .compose(RxSchedulers.handleResult(DynamicManagerActivity.this))
                        .subscribe(new LlhFlowableSubscriber<CommentDetail>() {
                            @Override
                            public void onNext(CommentDetail commentDetail) {
                                int commentCount = commentDetail.getTotalNum();
                                dynamicBean.setCommentNum(commentCount);

                                mAdapter.notifyItemChanged(currentPosition);
                            }
                        });

            }
        });


        // Leaves manager mode: restores the back icon and the right icon, hides the left text,
        // clears isShow on every item and resets the right label to its normal text and colour.
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View view) {
                toolbar.getTitleBar().setNavigationIcon(R.mipmap.login_icon_back);
                toolbar.setIvRightGone(false);
                toolbar.getTvLeft().setVisibility(View.GONE);
                for (DynamicBean dataBean : mAdapter.getData()) {
                    dataBean.isShow = false;
                }
                mAdapter.notifyDataSetChanged();

                TextView rightTextView = toolbar.getTvRight();
                rightTextView.setText(getString(R.string.administration));
                rightTextView.setTextColor(ContextCompat.getColor(DynamicManagerActivity.this,R.color.color50));
            }
        });


        // Pull-to-refresh reloads page 1 and replaces the list; load-more requests the next page
        // and appends it.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        //获取动态列表
        loadData(true);


    }

    //显示删除
    private BasePopupView deleteDialog;
    /**
     * deleteBean and deletePosition are rewritten on each call because the dialog and its listener
     * are built only once and read these fields when the user confirms.
     */
    private DynamicBean deleteBean;
    private int deletePosition;

    private void showDeleteDialog(DynamicBean dynamicBean, int position) {
        deleteBean = dynamicBean;
        deletePosition = position;
        // The confirmation dialog is built lazily, on the first delete, and then reused.
        if (deleteDialog == null) {
            CommonChooseDialog commonChooseDialog = new CommonChooseDialog(this, getString(R.string.delete_dynamic), getString(R.string.sure_delete_dynamic), getString(R.string.cancel), getString(R.string.sure));
            deleteDialog = new XPopup.Builder(this)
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
                    //调用删除接口
                    final int removePosition = deletePosition;
                    List<Integer> ids = new ArrayList<>();
                    ids.add(deleteBean.getDynamicId());
                    RetrofitManager.getRetrofitManager()
                            .getDynamicService()
                            .dynamicsDelete(new IdList(ids))
                            .compose(RxSchedulers.handleResult(DynamicManagerActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    mAdapter.removeAt(removePosition);

                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    // Qualified with the activity so that it reaches the
                                    // activity's error handler; an unqualified onError here would
                                    // call this subscriber's own method.
                                    DynamicManagerActivity.this.onError(t);

                                }
                            });
                }
            });
        }

        deleteDialog.show();
    }


    /**
     * Batch delete. An empty id list returns without a request. On success, each selected bean is
     * removed by object rather than by index, and the label is recounted.
     */
    private void removeData(List<Integer> dynamicIds, List<DynamicBean> selectList) {
        if (dynamicIds.size() == 0) {
            return;
        }

        RetrofitManager.getRetrofitManager()
                .getDynamicService()
                .dynamicsDelete(new IdList(dynamicIds))
                .compose(RxSchedulers.handleResult(DynamicManagerActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {

                        for (DynamicBean dynamicBean : selectList) {
                            mAdapter.remove(dynamicBean);
                        }

                        setToolbarRight();

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        DynamicManagerActivity.this.onError(t);
                    }
                });
    }

    //刷新
    private void updateRefresh(boolean isRefresh, boolean success) {
        // Closes whichever indicator the request belongs to, passing success so the layout can
        // show the result.
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * For example, a refresh sets pageNo to 1. A load-more from page 2 asks for page 3, and if
     * that fails pageNo goes back to 2, so the next load-more asks for page 3 again.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager()
                .getDynamicService()
                .dynamics(pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<DynamicBean>>() {
                    @Override
                    public void onNext(List<DynamicBean> list) {
                        // Without current account info the result is treated as a failure, and the
                        // list is left as it was.
                        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        if(currentInfo == null){
                            updateRefresh(isRefresh, false);
                            return;
                        }

                        // Every item gets the current user's nickname, avatar and account id, so
                        // rows and owner checks treat each post as the user's own.
                        for (DynamicBean dynamicBean : list) {
                            dynamicBean.setNickname(currentInfo.getNickname());
                            dynamicBean.setAvatar(currentInfo.getAvatar());
                            dynamicBean.setAccountId(CurrentInfoSetting.INSTANCE.currentId());
                        }

                        if (isRefresh) {
                            mAdapter.setList(list);
                        } else {
                            mAdapter.addData(list);
                        }

                        updateRefresh(isRefresh, true);

                        // A full page of 20 leaves load-more enabled. A shorter page, for example
                        // 13 items, turns it off until a refresh returns a full page again.
                        canLoad = list.size() >= 20;

                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        // Qualified for the same reason as in the delete subscriber: an
                        // unqualified call would resolve to this subscriber's own onError.
                        DynamicManagerActivity.this.onError(t);
                    }
                });
    }

    /**
     * Counts isSelect across every loaded item, not only the visible ones. With three selected,
     * the label reads the delete string followed by " (3)", shown in the red colour resource.
     */
    private void setToolbarRight() {
        List<DynamicBean> dynamicBeans = mAdapter.getData();

        int total = 0;
        for (int i = 0; i < dynamicBeans.size(); i++) {
            if (dynamicBeans.get(i).isSelect) {
                total++;
            }
        }
        TextView rightTextView = toolbar.getTvRight();
        rightTextView.setText(getString(R.string.delete) + " (" + total + ")");
        rightTextView.setTextColor(ContextCompat.getColor(DynamicManagerActivity.this,R.color.colorEC0000));



    }


    /**
     * True between onStart and onStop.
     */
    private volatile boolean isLife = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate.
        ButterKnife.bind(this);
        //EventBus的注册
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

    @Override
    protected void onDestroy() {
        // The shared video player is released before the base class tears down.
        smallVideoHelper.releaseVideoPlayer();
        super.onDestroy();
        //EventBus的反注册
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads the id and the two states returned by the permission screen; a missing id defaults
        // to -1.
        if(requestCode == DynamicPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE){

            if(resultCode == Activity.RESULT_OK && data != null) {
                int dynamicId = data.getIntExtra("dynamic_id",-1);
                String shareState = data.getStringExtra("share_state");
                String privacyState = data.getStringExtra("privacy_state");

                // indexOf compares with equals, so a bean built from the id alone is found only if
                // DynamicBean.equals compares dynamic ids. If nothing matches, the method returns
                // before touching any item.
                DynamicBean dynamicBean = new DynamicBean(dynamicId);
                int position = mAdapter.getData().indexOf(dynamicBean);

                if (position  == -1){
                    return;
                }

                DynamicBean item = mAdapter.getItem(position);

                item.setPrivacyState(privacyState);
                item.setShareState(shareState);

                // "ALL" falls through to "FRIEND", so both allow sharing; "NONE" forbids it; any
                // other value leaves shareStatus unchanged.
                switch (shareState){
                    case "ALL":
                        //可被分享
                    case "FRIEND":
                        //可被分享
                        item.setShareStatus(true);
                        break;
                    case "NONE":
                        item.setShareStatus(false);
                        break;
                }


            }

        }

        //QQ分享结果回调
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        // QQ share results that arrive under REQUEST_API with one of the three share result codes
        // are also passed to handleResultData.
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, iuiListener);
            }
        }

    }


    /**
     * Volatile because it is set in the share click and cleared from the QQ listener or the WeChat
     * event handler.
     */
    private volatile boolean isShare = false;

    /**
     * Each callback acts only while isShare is set and clears it at once, so one share produces a
     * single toast and at most one call to the share counter.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                showToast(getString(R.string.qq_share_success));
                isShare = false;
                //分享视频
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                // super.onError reaches the activity's error handling; an unqualified onError
                // inside this listener would resolve to the listener's own onError(UiError).
                DynamicManagerActivity.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        // A warning is reported to the user as a cancelled share.
        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    //微信
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent wxShareEvent) {
        // A WeChat result arrives as an EventBus event. Only ERR_OK counts the share; any other
        // code just clears the flag.
        if (isShare) {
            isShare = false;
            BaseResp baseResp = (BaseResp) wxShareEvent.getBean();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                //分享视频
                accumulateVideoShare();
            }
        }
    }


    /**
     * Handles events from other screens by code: permission changes, deletion, favour and like
     * changes, which patch the item matched by dynamic id, and a successful publish, which reloads
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // The map carries the id and both states. A missing map or an id that is not loaded leaves
        // the list unchanged.
        if (eventBean.getCode() == EventConstant.DynamicPermissionSetupSuccess) {

            HashMap<String, Object> map = (HashMap<String, Object>) eventBean.getObject();
            if (map != null) {
                int id = (int) map.get("dynamic_id");
                String privacyState = (String) map.get("privacy_state");
                String shareState = (String) map.get("share_state");

                int position = -1;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (id == mAdapter.getData().get(i).getDynamicId()) {
                        position = i;
                        break;
                    }
                }

                if (position == -1) {
                    return;
                }
                mAdapter.getData().get(position).setPrivacyState(privacyState);
                mAdapter.getData().get(position).setShareState(shareState);
                mAdapter.notifyDataSetChanged();

            }

        } else if (eventBean.getCode() == EventConstant.DeleteDynamicById) {

            // Removes the row straight from the backing list, then redraws the whole list.
            int id = (int) eventBean.getObject();
            int position = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDynamicId() == id) {
                    position = i;
                    break;
                }
            }

            if (position > -1) {
                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
            }

        } else if (eventBean.getCode() == EventConstant.DYNAMIC_GOOD_CHANGE) {


            // The count moves by one from the current local value. For example, a favour count of
            // 7 with Status true becomes 8, and with Status false becomes 6.
            HashMap<String, Object> map = (HashMap<String, Object>) eventBean.getObject();

            int id = (int) map.get("Id");
            boolean isFavourStatus = (boolean) map.get("Status");

            int position = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDynamicId() == id) {
                    position = i;
                    break;
                }
            }

            if (position >= 0) {
                DynamicBean dynamicBean = mAdapter.getData().get(position);
                dynamicBean.setFavourStatus(isFavourStatus);
                dynamicBean.setFavourNum(isFavourStatus ? dynamicBean.getFavourNum() + 1 : dynamicBean.getFavourNum() - 1);
                mAdapter.notifyDataSetChanged();
            }


        } else if (eventBean.getCode() == EventConstant.DYNAMIC_LIKE_CHANGE) {

            // Same lookup and ±1 adjustment as the favour branch, applied to the like flag and
            // count.
            HashMap<String, Object> map = (HashMap<String, Object>) eventBean.getObject();

            int id = (int) map.get("Id");
            boolean isLikeStatus = (boolean) map.get("Status");

            int position = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDynamicId() == id) {
                    position = i;
                    break;
                }
            }

            if (position >= 0) {
                DynamicBean dynamicBean = mAdapter.getData().get(position);
                dynamicBean.setLikeStatus(isLikeStatus);
                dynamicBean.setLikeNum(isLikeStatus ? dynamicBean.getLikeNum() + 1 : dynamicBean.getLikeNum() - 1);
                mAdapter.notifyDataSetChanged();
            }


        } else if (eventBean.getCode() == EventConstant.DYNAMIC_PUBLISH_SUCCESS) {
            //刷新列表
            loadData(true);
        }

    }

    /**
     * Reports a completed share for the row at currentPosition. The server's Boolean decides
     * whether the forward count goes up or the user is told the post was already shared.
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
                        // True increments the forward count, for example from 4 to 5, and redraws
                        // only that row.
                        if (aBoolean) {
                            int count = dynamicBean.getTranspondNum();
                            dynamicBean.setTranspondNum(++count);
                            mAdapter.notifyItemChanged(currentPosition);
                        } else {
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                        }
                    }
                });
    }


    /**
     * Comment counts sent from the comment dialog. The update applies only to events from this
     * screen's dialog (fromType 13) and only when the row at currentPosition has the event's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent eventBean) {
        int num = eventBean.getTotalCount();
        int id = eventBean.getCurrentId();
        int fromType = eventBean.getFromType();

        // The bounds check guards against a list that has shrunk, after deletes or a refresh,
        // since currentPosition was recorded.
        if (fromType == 13 && currentPosition < mAdapter.getData().size()) {
            DynamicBean dynamicBean = mAdapter.getItem(currentPosition);

            if (dynamicBean.getDynamicId() == id) {
                dynamicBean.setCommentNum(num);
                mAdapter.notifyDataSetChanged();
            }
        }

    }
}
