/*
 * Shows one dynamic post, received as a DynamicBean extra, with its images, text, privacy label
 * and counters, and lets the viewer favour, collect, share or delete it or change its permissions.
 * initData draws the passed bean at once and then asks the server for a fresh copy; when that copy
 * arrives, the comment area opens and comments load through an ICommentDataFeeder. The feeder
 * reports back through the CommentDataCallback methods this activity implements. Comment menus,
 * the reply input and an inline reply panel with its own paged child list all read and change the
 * same VideoCommentAdapter by position. Changes to counters and states are written into
 * mDynamicBean, which finish hands back to the caller; favour, collect, delete and permission
 * changes are also sent over EventBus. Share results arrive through the Tencent listener or a
 * WxShareEvent, and are counted only while isShare is set.
 */
package com.dalretro.lanlinghui.ui.my;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.draggable.library.extension.ImageViewerHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.VideoCommentAdapter;
import com.dalretro.lanlinghui.adapter.comment.VideoCommentChildNewAdapter;
import com.dalretro.lanlinghui.adapter.my.LikeDynamicChildAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.entry.comment.FirstLevelComment;
import com.dalretro.lanlinghui.entry.comment.MoreComment;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.request.LikeRequest;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.RecyclerViewEmptySupport;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.datafeeder.CommentDataFeeder;
import com.dalretro.lanlinghui.ui.comment.datafeeder.ICommentDataFeeder;
import com.dalretro.lanlinghui.ui.comment.dialog.CommentChildDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CommentOperatorDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.InputCommentDialog;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.info.DynamicPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.DialogUtils;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CollectSelectDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 动态详情
 *
 */

public class MyDynamicDetailsActivity extends BaseActivity implements ICommentDataFeeder.CommentDataCallback, CommentOperatorDialog.CommentOperatorListener {
    /**
     * Intent extra key for the bean in both directions: the start methods put it in, and finish
     * puts the current bean back under the same key for the caller to read.
     */
    public static final String DYNAMIC_DETAILS_BEAN ="dynamic_details_bean";
    /**
     * Request code used by both start overloads, so the launching activity or fragment can match
     * this screen's result in its onActivityResult.
     */
    public static final int DYNAMIC_DETAILS_REQUEST_CODE = 155;
    /**
     * The instance read from the Intent is replaced by the dynamicDetail response in initData;
     * every later counter or state change is made on whichever instance is current at that moment.
     */
    DynamicBean mDynamicBean;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.nameLayout)
    LinearLayout nameLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.give)
    LinearLayout give;
    @BindView(R.id.forward)
    LinearLayout forward;
    @BindView(R.id.like)
    LinearLayout like;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.ivGive)
    ImageView ivGive;
    @BindView(R.id.ivForward)
    ImageView ivForward;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.transpondNum)
    TextView transpondNum;
    @BindView(R.id.likeNum)
    TextView likeNum;
    @BindView(R.id.favourNum)
    TextView favourNum;
    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvNoComment)
    TextView tvNoComment;
    @BindView(R.id.commentLayout)
    ConstraintLayout commentLayout;
    /**
     * Built once in initData and shown again on each forward click, so its operator listener is
     * only set up once.
     */
    private ShareDialog shareDialog;
    /**
     * Created the first time showDeleteDialog runs and reused on later calls; the confirm listener
     * is attached only at creation.
     */
    private BasePopupView deleteDialog;
    @BindView(R.id.clComment)
    ConstraintLayout clComment;
    /**
     * Set right before a share starts and cleared by the first share callback that sees it. Both
     * the Tencent listener and the WxShareEvent handler do nothing while it is false, so one
     * launched share is counted at most once.
     */
    private volatile boolean isShare;
    //评论区
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.llChildLike)
    LinearLayout llChildLike;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvChildLike)
    TextView tvChildLike;
    @BindView(R.id.ivChildLike)
    ImageView ivChildLike;
    @BindView(R.id.tvChildComment)
    TextView tvChildComment;
    @BindView(R.id.rvChild)
    RecyclerViewEmptySupport rvChild;
    /**
     * Its visibility decides the target of the comment bar: when visible, onViewClicked makes the
     * input reply to the comment at clickMoreCommentPosition instead of posting a top-level
     * comment.
     */
    @BindView(R.id.ll_more_reply)
    LinearLayout llMoreReply;
    @BindView(R.id.ll_comment_title)
    LinearLayout llCommentTitle;
    @BindView(R.id.tv_reply_number)
    TextView tvReplyNumber;
    @BindView(R.id.clFirstCommentItem)
    ConstraintLayout clFirstCommentItem;
    @BindView(R.id.etText)
    TextView etText;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tvTotalComment)
    TextView tvTotalComment;
    @BindView(R.id.tvCommentTitle)
    TextView tvCommentTitle;
    @BindView(R.id.vSplit)
    View vSplit;
    @BindView(R.id.imageSingle)
    RoundedImageView imageSingle;

    /**
     * Launches from an activity with the bean attached; that activity's onActivityResult receives
     * the bean returned by finish.
     */
    public static void start(Activity activity, DynamicBean dynamicBean) {
        Intent intent = new Intent(activity, MyDynamicDetailsActivity.class);
        intent.putExtra(DYNAMIC_DETAILS_BEAN, dynamicBean);
        activity.startActivityForResult(intent, DYNAMIC_DETAILS_REQUEST_CODE);
    }

    /**
     * The activity only provides the Context for the Intent; the launch goes through the fragment,
     * so the fragment's onActivityResult receives the result under DYNAMIC_DETAILS_REQUEST_CODE.
     */
    public static void start(Activity activity, Fragment fragment, DynamicBean dynamicBean) {
        Intent intent = new Intent(activity, MyDynamicDetailsActivity.class);
        intent.putExtra(DYNAMIC_DETAILS_BEAN, dynamicBean);
        fragment.startActivityForResult(intent, DYNAMIC_DETAILS_REQUEST_CODE);
    }

    /**
     * Draws the post from the passed bean, sets up the toolbar, share dialog and comment list, and
     * then sends two requests: dynamicView, whose response is ignored, and dynamicDetail, which
     * swaps in the server copy of the bean and opens the comment area.
     */
    @Override
    public void initData() {
        // Callers must pass a bean under DYNAMIC_DETAILS_BEAN; the rest of initData uses
        // mDynamicBean without a null check.
        mDynamicBean = getIntent().getParcelableExtra(DYNAMIC_DETAILS_BEAN);
        initDialog();
        toolbar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View v) {
                // When the launching Intent has the to_main flag, the main screen is started
                // before this one closes, so back navigation lands somewhere. The overridden
                // finish still sets the result.
                if (getIntent().getBooleanExtra("to_main", false)){
                    MainActivity.startNew(MyDynamicDetailsActivity.this);
                }
                finish();
            }
        });
        // The toolbar's right icon opens the same delete/permission menu as ivMore. Deleting goes
        // through showDeleteDialog; the permission screen gets the current id, privacy state and
        // share state.
        toolbar.setIvRightOnClick(v -> {
            PersonalInformationPermissionDialog dialog = new PersonalInformationPermissionDialog(this);
            new XPopup.Builder(this).hasShadowBg(false).asCustom(dialog).show();
            dialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                //删除动态
                @Override
                public void onDelete() {
                    showDeleteDialog();
                }
                // 设置权限
                @Override
                public void onPower() {
                    DynamicPermissionSettingActivity.start(MyDynamicDetailsActivity.this,mDynamicBean.getDynamicId(),mDynamicBean.getPrivacyState(),mDynamicBean.getShareState());
                }
            });
        });

        // A default 3-column grid is set before the image count is known; the multi-image branch
        // below replaces it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        String dynamicUrl = mDynamicBean.getDynamicUrl();
        if (!TextUtils.isEmpty(dynamicUrl)) {
            recyclerView.setVisibility(View.VISIBLE);
            // Image URLs arrive as one comma-separated string, for example "a.jpg,b.jpg,c.jpg"
            // splits into three entries. String.split drops trailing empty strings, so
            // "a.jpg,b.jpg," gives two.
            String[] split = dynamicUrl.split(",");
            List<String> data = Arrays.asList(split);
            // A lone image goes into imageSingle and the grid is hidden. Tapping it opens the
            // image viewer on the one-item list at index 0.
            if (data.size() == 1) {
                imageSingle.setVisibility(View.VISIBLE);
                imageSingle.setOnClickListener(view -> ImageViewerHelper.INSTANCE.showMultipleImage(this,data,0));
                recyclerView.setVisibility(View.GONE);
                // The image loads as a raw Bitmap into a CustomTarget and is set by hand.
                // onLoadCleared is empty, so the view keeps whatever bitmap it last had.
                Glide.with(this).asBitmap().load(data.get(0)).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageSingle.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            } else {
                imageSingle.setVisibility(View.GONE);
                // Two or more images go into the grid. A tap opens the viewer on the full list,
                // starting at the tapped index.
                LikeDynamicChildAdapter adapter = new LikeDynamicChildAdapter(data);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                                ImageViewerHelper.INSTANCE.showMultipleImage(MyDynamicDetailsActivity.this,data,i);
                            }
                        }
                );
                // The column count follows the image count: two images give a 2-column grid, three
                // or more give 3 columns, for example five images make rows of 3 and 2.
                if (split.length == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                } else if (split.length == 2) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                }
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        tvName.setText(mDynamicBean.getNickname());
        Glide.with(this).load(mDynamicBean.getAvatar()).into(circleImageView);

        // "ALL" hides the privacy label. "FRIEND" and "ONSELF" show it with their own text. Any
        // other value shows the label with whatever text it already had. onMessageEvent repeats
        // this same logic when the permissions change.
        if ("ALL".equals(mDynamicBean.getPrivacyState())) {
            tvPrivate.setVisibility(View.GONE);
        } else {
            tvPrivate.setVisibility(View.VISIBLE);
            if ("FRIEND".equals(mDynamicBean.getPrivacyState())) {
                tvPrivate.setText(getString(R.string.friends_only));
            } else if ("ONSELF".equals(mDynamicBean.getPrivacyState())) {
                tvPrivate.setText(getString(R.string.only_visible_to_oneself));
            }
        }

        // Each counter goes through NumberUtils.processMaxNumFormatW for display. The same
        // formatted comment count also fills the "all comments" header.
        tvTime.setText(TimeUtil.formatCommentTime(mDynamicBean.getCreateTime()));

        if (TextUtils.isEmpty(mDynamicBean.getContent())) {
            tvDetail.setVisibility(View.GONE);
        } else {
            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setText(mDynamicBean.getContent());
        }
        likeNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getLikeNum()));
        favourNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getFavourNum()));
        commentNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getCommentNum()));
        tvTotalComment.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(mDynamicBean.getCommentNum())));
        transpondNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getTranspondNum()));

        // The favour (give) and collect (like) icons show filled or gray art from the bean's
        // boolean states. The click handlers later redraw them with the same mapping.
        ivGive.setImageResource(mDynamicBean.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
        ivLike.setImageResource(mDynamicBean.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);

        shareDialog = new ShareDialog(this, 23, false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                // SAVE and REPORT do nothing here. Any other item is treated as a share target:
                // isShare is set before ShareUtils starts the share, so the result callbacks will
                // accept the reply.
                switch (item) {
                    case SAVE:
                        break;
                    case REPORT:
                        //举报
                        break;
                    default:
                        isShare = true;
                        ShareUtils.shareDynamic(MyDynamicDetailsActivity.this, item, mDynamicBean, iuiListener);
                        break;
                }
            }
        });

        // Sends the dynamicView request for this id as soon as the screen opens. The onNext body
        // is empty, so only failures handled by the base subscriber have any visible effect.
        RetrofitManager.getRetrofitManager().getDynamicService().dynamicView(mDynamicBean.getDynamicId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {

                    }


                });


        //--------------评论-----------------
        clComment.setVisibility(View.GONE);
        // The comment bar and comment area stay hidden until the dynamicDetail response arrives;
        // that response decides whether they are shown and whether comments load.
        commentLayout.setVisibility(View.GONE);
        // The feeder gets this activity as both Context and callback and is tied to the dynamic
        // id. Its getCurrentId is compared later to decide whether comments must be reloaded.
        commentDataFeeder = new CommentDataFeeder<>(this, this, 13);
        commentDataFeeder.setCurrentId(mDynamicBean.getDynamicId());
        linearLayoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(linearLayoutManager);
        commentAdapter = new VideoCommentAdapter(this, new ArrayList<>());
        rvComment.setAdapter(commentAdapter);
        // Reaching the end of the list asks the feeder for the next page. onLoadedVideoCommentData
        // then reports complete or end to the load-more module, based on hasMoreData.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                commentDataFeeder.loadMoreVideoComments();
            }
        });

        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    //点赞或取消点赞
                    case R.id.llLike:
                    case R.id.tvLike:
                        // Liking goes through the feeder. The toggle of the state and count
                        // happens in onLikeCommentSuccess only after the server agrees.
                        FirstLevelComment item = (FirstLevelComment) commentAdapter.getItem(position);
                        commentDataFeeder.likeComment(position, item);
                        break;
                    //回复评论
                    case R.id.tvComment:
                        onReply(position);
                        break;
                    //打开回复列表弹窗
                    case R.id.ll_reply:
                    case R.id.tv_reply_num:
                        // Remembering the position lets a later reply from the comment bar target
                        // this comment, and lets onAddCommentSuccess know the reply panel is open.
                        clickMoreCommentPosition = position;
                        FirstLevelComment bean = (FirstLevelComment) commentAdapter.getItem(position);
                        // The child dialog loads and changes replies for this one comment. Its
                        // callbacks close over the clicked position and bean, and patch the main
                        // adapter in place so the list matches what happened in the dialog.
                        commentChildDialog = new CommentChildDialog<>(MyDynamicDetailsActivity.this, MyDynamicDetailsActivity.this,
                                13, bean, mDynamicBean.getDynamicId());
                        commentChildDialog.setCallBackListener(new CommentChildDialog.CallBackListener() {


                            @Override
                            public void onDelete() {
                                // Removes by the position captured when the dialog opened, then
                                // redraws the whole list, because removal shifts the positions of
                                // later rows.
                                commentAdapter.getData().remove(position);
                                commentAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onComment(Comment itemBean, SecondLevelComment bean) {
                                FirstLevelComment item = (FirstLevelComment) commentAdapter.getItem(position);
                                item.getSecondComments().add(itemBean);
                                item.getSecondLevelCommentList().add(bean);
                                commentAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void likeOrCancelComment(boolean status) {
                                ((FirstLevelComment) commentAdapter.getItem(position)).setLikeStatus(status);
                                commentAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void deleteChild(int commentId) {
                                // Removes the first reply with a matching id from each of the
                                // comment's two reply lists, the Comment list and the
                                // SecondLevelComment list. The break stops the loop right after
                                // the removal, so the for-each never advances past a changed list.
                                for (Comment itemBean : bean.getSecondComments()) {
                                    if (itemBean.getCommentId() == commentId) {
                                        bean.getSecondComments().remove(itemBean);
                                        break;
                                    }
                                }
                                for (SecondLevelComment itemBean : bean.getSecondLevelCommentList()) {
                                    if (itemBean.getCommentId() == commentId) {
                                        bean.getSecondLevelCommentList().remove(itemBean);
                                        break;
                                    }
                                }
                                commentAdapter.notifyDataSetChanged();
                            }
                        });
                        new XPopup.Builder(MyDynamicDetailsActivity.this)
                                .moveUpToKeyboard(false)
                                .autoOpenSoftInput(true)
                                .enableDrag(true)
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(commentChildDialog).show();

                        break;
                    //展开二级评论，或隐藏二级评论
                    case R.id.ivMoreComment:
                        // A MoreComment row stores the adapter position of its first-level parent.
                        // If the parent has more replies on the server, the next page is fetched;
                        // otherwise the replies are collapsed and the list scrolls back to the
                        // parent.
                        MoreComment moreComment = (MoreComment) commentAdapter.getItem(position);
                        FirstLevelComment parentComment = (FirstLevelComment) commentAdapter.getItem(moreComment.getParentPosition());
                        if (parentComment.isHasLoadMore()) {
                            loadMoreSecondComment(parentComment);
                        } else {
                            commentAdapter.hideSecondComment(position);
                            rvComment.smoothScrollToPosition(parentComment.getPosition());
                        }
                        break;
                    case R.id.llMoreComment:
                        MoreComment comment = (MoreComment) commentAdapter.getData().get(position);
                        FirstLevelComment levelComment = (FirstLevelComment) commentAdapter.getItem(comment.getParentPosition());
                        if (levelComment.isHasLoadMore()) {
                            loadMoreSecondComment(levelComment);
                        } else {
                            commentAdapter.hideSecondComment(position);
                            rvComment.smoothScrollToPosition(levelComment.getPosition());
                        }
                        break;
                    //头像
                    case R.id.ivAvatar:
                        // Tapping a first-level avatar opens that author's personal center.
                        int accountId = ((FirstLevelComment) commentAdapter.getItem(position)).getAccountId();
                        PersonalCenterActivity.start(MyDynamicDetailsActivity.this, accountId);
                        break;
                }
            }
        });

        // Long-pressing a comment sets up the shared operator dialog and shows it above the
        // pressed view. The dialog's actions come back to this activity's onReply, onCopy,
        // onReport and onDelete with the stored position.
        commentAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // When no one is signed in, selfAccountId stays 0. commentAccountId stays -1 for
                // views other than the two handled ids. So for example a press on another view
                // makes isSelf false unless the current id is also -1.
                int selfAccountId = 0;
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                if (currentInfo != null) {
                    selfAccountId = currentInfo.getAccountId();
                }
                int commentAccountId = -1;
                switch (view.getId()) {
                    case R.id.clSecondCommentItem:
                        commentAccountId = ((SecondLevelComment) adapter.getItem(position)).getAccountId();
                        break;
                    case R.id.tvComment:
                        commentAccountId = ((FirstLevelComment) adapter.getItem(position)).getAccountId();
                        break;
                }
                commentOperatorDialog.setSelfComment(selfAccountId == commentAccountId);
                commentOperatorDialog.setPosition(position);
                linearLayoutManager.findViewByPosition(position);
                new XPopup.Builder(MyDynamicDetailsActivity.this)
                        .hasShadowBg(false)
                        .atView(view)
                        .popupPosition(PopupPosition.Top)//手动指定位置，有可能显示不下
                        .isCenterHorizontal(true)//是否与目标水平居中对齐
                        .asCustom(commentOperatorDialog)
                        .show();
                return true;
            }
        });


        //动态数据加载完成后再加载数据
        RetrofitManager.getRetrofitManager().getDynamicService().dynamicDetail(mDynamicBean.getDynamicId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<DynamicBean>() {
                    @Override
                    public void onNext(@NonNull DynamicBean bean) {
                        // The server copy replaces the passed bean, so later counters and finish
                        // use its values. The comment area starts hidden, so on the first response
                        // this branch shows it and may start loading.
                        mDynamicBean = bean;
                        if (clComment.getVisibility() == View.VISIBLE) {
                            clComment.setVisibility(View.GONE);
                            commentLayout.setVisibility(View.GONE);
                        } else {
                            clComment.setVisibility(View.VISIBLE);
                            commentLayout.setVisibility(View.VISIBLE);

                            //当动态id发生变化重新加载
                            if (!isLoadComment || mDynamicBean.getDynamicId() != commentDataFeeder.getCurrentId()) {
                                // Comments are reloaded only when none have loaded yet or the
                                // feeder is tied to a different dynamic id. The list is cleared
                                // and a loading label is shown until onLoadedVideoCommentData
                                // replaces it.
                                if (commentAdapter != null) {
                                    isLoadComment = false;
                                    commentAdapter.getData().clear();
                                    commentAdapter.notifyDataSetChanged();
                                    tvNoComment.setVisibility(View.VISIBLE);
                                    tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_loading));
                                    commentDataFeeder.queryVideoComments();
                                }
                            }
                        }

                    }

                });

    }

    /**
     * Menus for the reply panel: one for the opened first-level comment and one for its child
     * rows. Both get a fresh listener each time they open, so the listener closes over the current
     * comment and adapter.
     */
    private CommentOperatorDialog childCommentOperatorDialog;
    private CommentOperatorDialog childRecycleOperatorDialog;

    /**
     * Builds the dialogs the comment actions need. initData calls it before any click or
     * long-press listener exists, so those listeners never find these fields null. Only
     * commentOperatorDialog routes to this activity's own CommentOperatorListener methods.
     */
    private void initDialog() {
        childCommentOperatorDialog = new CommentOperatorDialog(this);
        childRecycleOperatorDialog = new CommentOperatorDialog(this, false);
        commentOperatorDialog = new CommentOperatorDialog(this);
        commentOperatorDialog.setOperatorListener(this);
        inputCommentDialog = new InputCommentDialog(this);
        inputCommentPopup = new XPopup.Builder(this)
                .autoFocusEditText(true)
                .isRequestFocus(true)
                .autoOpenSoftInput(true)
                .asCustom(inputCommentDialog);
        inputCommentDialog.setListener(new InputCommentDialog.CommentListener() {
            @Override
            public void onComment(int position, String commentContent) {
                // Without a signed-in user, nothing is sent and a toast is shown, since the new
                // comment needs the user's id, avatar and nickname.
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                if (currentInfo == null) {
                    ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_get_user_information));
                    return;
                }
                // A negative position means a top-level comment, so parent and reply ids are both
                // 0. The comment bar passes -1 when the reply panel is closed.
                if (position < 0) {
                    //一级评论
                    FirstLevelComment bean = new FirstLevelComment(currentInfo.getAccountId(),
                            currentInfo.getAvatar(),
                            currentInfo.getNickname(),
                            commentContent);
                    commentDataFeeder.commitComment(0, 0, bean);
                } else {
                    FirstLevelComment firstLevelComment = null;
                    int parentCommentId = 0;
                    int replyCommentId = 0;
                    String replyNickname = "";
                    int replyAccountId = 0;
                    int likeNum = 0;

                    // The reply target is resolved from the adapter row. A first-level row is both
                    // parent and reply target. A second-level row finds its parent through
                    // getParentPosition and replies to itself. For example, replying to reply 42
                    // under comment 7 commits with parent 7 and reply 42.
                    Object object = commentAdapter.getItem(position);
                    if (object instanceof FirstLevelComment) {
                        firstLevelComment = (FirstLevelComment) object;
                        parentCommentId = firstLevelComment.getCommentId();
                        replyCommentId = firstLevelComment.getCommentId();
                        replyNickname = firstLevelComment.getNickname();
                        replyAccountId = firstLevelComment.getAccountId();
                        likeNum = firstLevelComment.getTotalNum();
                    } else if (object instanceof SecondLevelComment) {
                        SecondLevelComment bean = (SecondLevelComment) object;
                        firstLevelComment = (FirstLevelComment) commentAdapter.getItem(bean.getParentPosition());
                        parentCommentId = firstLevelComment.getCommentId();
                        replyCommentId = bean.getCommentId();
                        replyNickname = bean.getNickname();
                        replyAccountId = bean.getAccountId();
                        likeNum = bean.getTotalNum();
                    }
                    // Rows of other types, such as MoreComment, leave firstLevelComment null, and
                    // nothing is sent.
                    if (null == firstLevelComment) {
                        return;
                    }
                    SecondLevelComment secondLevelComment = new SecondLevelComment(parentCommentId,
                            firstLevelComment.getPosition(),
                            currentInfo.getAccountId(),
                            currentInfo.getAvatar(),
                            currentInfo.getNickname(),
                            commentContent,
                            replyCommentId,
                            replyNickname,
                            replyAccountId, likeNum);
                    // The new SecondLevelComment carries the parent's adapter position.
                    // onAddCommentSuccess uses it to find the parent and update its reply count.
                    commentDataFeeder.commitComment(parentCommentId, replyCommentId, secondLevelComment);
                }
            }
        });
    }


    private CommentChildDialog commentChildDialog;

    /**
     * Paging state of the reply panel's child list. setMoreReplyData resets it to page 1 with size
     * 20, load-more raises it, and a failed load lowers it again.
     */
    int pageChildNo;
    int pageChildSize;

    /**
     * 设置更多回复数据
     */
    private void setMoreReplyData(FirstLevelComment comment, int position) {
        // Fills the reply panel header from a first-level comment, wires its like, long-press and
        // child-list handlers, and loads page 1 of its replies. A null comment leaves the panel as
        // it is.
        pageChildNo = 1;
        pageChildSize = 20;
        if (comment != null) {
            tvNickname.setText(comment.getNickname());
            tvChildComment.setText(comment.getCommentContent());
            tvCreateTime.setText(TimeUtil.formatCommentTime(comment.getCreateTime()));
            Glide.with(this).load(comment.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
            tvChildLike.setText(comment.getLikeNum() > 0 ? comment.getLikeNum() + "" : "");
            ivChildLike.setImageResource(comment.isLikeStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
            // The like request sends the comment's current state. On success the new count is
            // worked out from the values at click time: for example, liked with 10 becomes unliked
            // with 9, unliked with 10 becomes liked with 11. The same change is written to the
            // main list row at position.
            llChildLike.setOnClickListener(view -> {
                RetrofitManager.getRetrofitManager().getCommentService()
                        .dynamicCommentLike(comment.getCommentId(), new LikeRequest(comment.isLikeStatus()))
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {

                            @Override
                            public void onNext(@NonNull Object o) {
                                boolean likeStatus = comment.isLikeStatus();
                                int num = comment.getLikeNum();
                                num = likeStatus ? num - 1 : num + 1;
                                tvChildLike.setText(String.valueOf(num));
                                ivChildLike.setImageResource(likeStatus ? R.mipmap.ic_good_gray : R.mipmap.home_niced);
                                ((FirstLevelComment) (commentAdapter.getData().get(position))).setLikeStatus(!likeStatus);
                                ((FirstLevelComment) (commentAdapter.getData().get(position))).setLikeNum(num);
                                commentAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onError(@NotNull Throwable e) {
                                super.onError(e);
                                if (e instanceof BaseThrowable) {
                                    BaseThrowable throwable = (BaseThrowable) e;
                                    // For that one server error code the server's own message is
                                    // shown; any other failure, or a throwable that is not a
                                    // BaseThrowable, shows the generic like-failed text.
                                    if (TextUtils.equals(throwable.getErrorCode(), "000600")) {
                                        ToastUtil.showToast(throwable.getMessage());
                                    } else {
                                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                                    }
                                } else {
                                    ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                                }
                            }
                        });
            });
            // The long-press menu here treats the header comment as its target. Copy, report and
            // delete act on the first-level comment; delete first asks for confirmation and then
            // calls deleteChildPosition.
            tvChildComment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int selfAccountId = 0;
                    CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                    if (currentInfo != null) {
                        selfAccountId = currentInfo.getAccountId();
                    }
                    int commentAccountId = comment.getAccountId();
                    childCommentOperatorDialog.setSelfComment(selfAccountId == commentAccountId);
                    childCommentOperatorDialog.setPosition(position);
                    childCommentOperatorDialog.setOperatorListener(new CommentOperatorDialog.CommentOperatorListener() {
                        @Override
                        public void onReply(int position) {

                        }

                        @Override
                        public void onCopy(int position) {
                            MyUtil.copy(MyDynamicDetailsActivity.this, comment.getCommentContent());
                        }

                        /**
                         * 举报
                         */
                        @Override
                        public void onReport(int position) {
                            int commentId = ((FirstLevelComment) commentAdapter.getData().get(position)).getCommentId();
                            ChooseReportTypeActivity.startCommentDynamic(MyDynamicDetailsActivity.this, commentId);
                        }

                        /**
                         * 删除
                         */
                        @Override
                        public void onDelete(int position) {
                            ChooseDialog chooseDialog = new ChooseDialog(MyDynamicDetailsActivity.this, getString(R.string.are_you_sure_you_want_to_delete_the_current_comment), getString(R.string.cancel), getString(R.string.delete));
                            BasePopupView show = new XPopup.Builder(MyDynamicDetailsActivity.this)
                                    .hasShadowBg(true)
                                    .asCustom(chooseDialog).show();
                            chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                                @Override
                                public void onCancel(View view) {
                                    show.dismiss();
                                }

                                @Override
                                public void onDefine(View view) {
                                    show.dismiss();
                                    deleteChildPosition(position);
                                }
                            });
                        }
                    });
                    new XPopup.Builder(MyDynamicDetailsActivity.this)
                            .hasShadowBg(false)
                            .atView(view)
                            .popupPosition(PopupPosition.Top)//手动指定位置，有可能显示不下
                            .isCenterHorizontal(true)//是否与目标水平居中对齐
                            .asCustom(childCommentOperatorDialog)
                            .show();
                    return true;
                }
            });
            // The header shows the comment's total reply count, taken from getTotalNum, not the
            // number of replies loaded so far.
            int totalNum = comment.getTotalNum();
            tvReplyNumber.setText(String.format(getString(R.string.total_reply_num_xx_m), totalNum));

            // Each call builds a new child adapter for this comment id. The like and long-press
            // handlers close over it, and onAddCommentSuccess later reaches it through
            // rvChild.getAdapter().
            VideoCommentChildNewAdapter childNewAdapter = new VideoCommentChildNewAdapter(this, comment.getCommentId());
            childNewAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    showChildRecycleOperatorDialog(childNewAdapter, view, comment, position);
                    return true;
                }
            });
            childNewAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    switch (view.getId()) {
                        case R.id.llLike:
                        case R.id.tvLike:

                            // Sends the reply's current like state. On success it flips the state
                            // and changes the count by one, for example unliked with 3 becomes
                            // liked with 4, and redraws just that row.
                            Comment item = (Comment) childNewAdapter.getItem(position);
                            RetrofitManager.getRetrofitManager().getCommentService()
                                    .dynamicCommentLike(item.getCommentId(), new LikeRequest(item.isLikeStatus()))
                                    .compose(RxSchedulers.handleResult(MyDynamicDetailsActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {

                                @Override
                                public void onNext(@NonNull Object o) {
                                    boolean likeStatus = item.isLikeStatus();
                                    ((Comment) childNewAdapter.getData().get(position)).setLikeStatus(!likeStatus);
                                    ((Comment) childNewAdapter.getData().get(position)).setLikeNum(likeStatus ? item.getLikeNum() - 1 : item.getLikeNum() + 1);
                                    childNewAdapter.notifyItemChanged(position);
                                }


                                @Override
                                public void onError(@NotNull Throwable e) {
                                    super.onError(e);
                                    if (e instanceof BaseThrowable) {
                                        BaseThrowable throwable = (BaseThrowable) e;
                                        if (TextUtils.equals(throwable.getErrorCode(), "000600")) {
                                            ToastUtil.showToast(throwable.getMessage());
                                        } else {
                                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                                        }
                                    } else {
                                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                                    }
                                }
                            });
                            break;
                    }

                }
            });
            // The child list sits inside the NestedScrollView, so its own nested scrolling is off.
            // Paging comes from the SmartRefreshLayout's load-more instead of the list scrolling.
            rvChild.setNestedScrollingEnabled(false);
            rvChild.setLayoutManager(new LinearLayoutManager(this));
            rvChild.setAdapter(childNewAdapter);
            // Only load-more is turned on. Each load-more raises pageChildNo and appends the next
            // page; loadChildCommentData ends the footer because isImmediate is true.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    pageChildNo++;
                    loadChildCommentData(childNewAdapter, comment, pageChildNo, pageChildSize, false, true);
                }
            });
            // The first load replaces the list (isDefaultLoad) and does not end a load-more
            // footer, since none is running.
            loadChildCommentData(childNewAdapter, comment, pageChildNo, pageChildSize, true, false);
        }
    }

    /**
     * Sets up and shows the menu for one row of the reply panel's child list. Report and delete
     * act on the child at the pressed position. Delete asks for confirmation, then calls
     * deleteChildRecyclerPosition with that child's id.
     */
    private void showChildRecycleOperatorDialog(@NonNull VideoCommentChildNewAdapter adapter, @NonNull View view, FirstLevelComment comment, int position) {
        int selfAccountId = 0;
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (currentInfo != null) {
            selfAccountId = currentInfo.getAccountId();
        }
        int commentAccountId = comment.getAccountId();
        childRecycleOperatorDialog.setSelfComment(selfAccountId == commentAccountId);
        childRecycleOperatorDialog.setPosition(position);
        childRecycleOperatorDialog.setOperatorListener(new CommentOperatorDialog.CommentOperatorListener() {
            @Override
            public void onReply(int position) {

            }

            @Override
            public void onCopy(int position) {
                MyUtil.copy(MyDynamicDetailsActivity.this, comment.getCommentContent());
            }

            /**
             * 举报
             */
            @Override
            public void onReport(int position) {
                int commentId = ((Comment) adapter.getData().get(position)).getCommentId();
                ChooseReportTypeActivity.startCommentDynamic(MyDynamicDetailsActivity.this, commentId);
            }

            /**
             * 删除
             */
            @Override
            public void onDelete(int position) {
                ChooseDialog chooseDialog = new ChooseDialog(MyDynamicDetailsActivity.this, getString(R.string.are_you_sure_you_want_to_delete_the_current_comment), getString(R.string.cancel), getString(R.string.delete));
                BasePopupView show = new XPopup.Builder(MyDynamicDetailsActivity.this)
                        .hasShadowBg(true)
                        .asCustom(chooseDialog).show();
                chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        show.dismiss();
                    }

                    @Override
                    public void onDefine(View view) {
                        show.dismiss();
                        deleteChildRecyclerPosition(adapter, ((Comment) adapter.getItem(position)).getCommentId(), position);

                    }
                });
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .atView(view)
                .popupPosition(PopupPosition.Top)//手动指定位置，有可能显示不下
                .isCenterHorizontal(true)//是否与目标水平居中对齐
                .asCustom(childRecycleOperatorDialog)
                .show();
    }


    /**
     * Deletes the first-level comment at position on the server. On success it drops the row from
     * the main list and closes the reply panel, since its header comment no longer exists.
     */
    public void deleteChildPosition(int position) {
        int commentId = ((FirstLevelComment) (commentAdapter.getData().get(position))).getCommentId();

        RetrofitManager.getRetrofitManager().getCommentService().dynamicCommentDelete(commentId)
                .compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<Object>() {

            @Override
            public void onNext(@NonNull Object s) {
                commentAdapter.getData().remove(position);
                commentAdapter.notifyDataSetChanged();
                hideReplyData();
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_delete_comment));
            }
        });
    }

    /**
     * Fetches one page of replies for a comment. isDefaultLoad replaces the list and adds cached
     * replies in front; otherwise the page is appended. isImmediate ends a running load-more
     * footer on both success and failure.
     */
    private void loadChildCommentData(VideoCommentChildNewAdapter adapter, FirstLevelComment comment, int pageNo, int pageSize, boolean isDefaultLoad, boolean isImmediate) {

        RetrofitManager.getRetrofitManager().getCommentService().dynamicSecondComments(comment.getCommentId(), pageNo, pageSize, "")
                .compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<List<Comment>>() {

            @Override
            public void onNext(@NonNull List<Comment> commentList) {
                // A full page suggests more may follow: with pageSize 20, 20 results keep
                // load-more on and 13 turn it off. The check runs before the cached replies are
                // added, so it counts server results only.
                refreshLayout.setEnableLoadMore(commentList.size() >= pageSize);
                if (isDefaultLoad) {
                    //拼接原有的两条数据
                    if (comment.getSecondComments() != null && comment.getSecondComments().size() > 0) {
                        List<Comment> secondComments = comment.getSecondComments();
                        // Up to two replies already cached on the comment are put in front of the
                        // loaded page. For example, with five cached only the first two are added;
                        // with one, that one is added.
                        commentList.addAll(0, secondComments.size() > 2 ? secondComments.subList(0, 2) : secondComments);
                    }
                    adapter.setList(commentList);
                } else {
                    adapter.addData(commentList);
                }
                if (isImmediate) {
                    refreshLayout.finishLoadMore();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                // Steps the page counter back, so the next load-more asks for the same page again:
                // for example, a failed page 3 sets pageChildNo to 2, and the next scroll retries
                // 3.
                pageChildNo = pageChildNo - 1;
                if (isImmediate) {
                    refreshLayout.finishLoadMore();
                }
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_load_comments));
            }
        });
    }

    /**
     * Deletes one reply on the server and, on success, removes it from the child adapter by
     * position. The parent's counts in the main list are not changed here.
     */
    public void deleteChildRecyclerPosition(VideoCommentChildNewAdapter adapter, int commentId, int position) {

        RetrofitManager.getRetrofitManager().getCommentService().dynamicCommentDelete(commentId).compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {

                    @Override
                    public void onNext(@NonNull Object s) {
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_delete_comment));
                    }
                });

    }

    /**
     * Asks the feeder for the parent's next page of replies. The parent's adapter position comes
     * back with the data so onLoadedSecondCommentData can insert the replies under it.
     */
    private void loadMoreSecondComment(FirstLevelComment firstLevelComment) {
        commentDataFeeder.loadMoreSecondComments(firstLevelComment.getCommentId(), firstLevelComment.getPageNo(), firstLevelComment.getPosition());
    }

    /**
     * A delta of 0 only redraws the comment counters from the bean before the feeder reloads the
     * first page.
     */
    private void loadData() {
        sendCommentTotalNumUpdate(0);
        commentDataFeeder.queryVideoComments();
    }
//----------评论区------------------


    private ICommentDataFeeder commentDataFeeder;
    /**
     * Set once any page of comments has loaded. The dynamicDetail handler uses it with the
     * feeder's id to avoid reloading comments that are already shown.
     */
    private boolean isLoadComment;
    private InputCommentDialog inputCommentDialog;
    private BasePopupView inputCommentPopup;
    /**
     * True between onStart and onStop.
     */
    private volatile boolean isLife;
    VideoCommentAdapter commentAdapter;
    private LinearLayoutManager linearLayoutManager;
    private CommentOperatorDialog commentOperatorDialog;
    /**
     * Adapter position of the comment whose replies were opened, or -1 when none. hideReplyData
     * resets it, and onAddCommentSuccess checks it before adding to the panel's child list.
     */
    private int clickMoreCommentPosition = -1;
    /**
     * Sort mode sent to the feeder. tvSort flips it between 0 and 1 and reloads the comments.
     */
    private int sortType = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binds the views, then registers with EventBus so both @Subscribe handlers receive
        // WxShareEvent and EventBean posts. onDestroy unregisters.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter; it calls the services directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_dynamic_details;
    }

    /**
     * Every exit except after a delete, back key included, returns RESULT_OK with the current bean. The caller gets
     * counters and states changed on this screen.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(DYNAMIC_DETAILS_BEAN,mDynamicBean);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    /**
     * Result listener for Tencent SDK shares. Each callback first checks isShare and then clears
     * it, so a result counts only once for a share started here. Only onComplete leads to the
     * server share count.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError e) {
            if (isShare) {
                isShare = false;
                // Hands the SDK's error message to BaseActivity.onError, wrapped in a Throwable.
                MyDynamicDetailsActivity.super.onError(new Throwable(e.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        // A warning is reported to the user the same way as a cancel.
        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the Tencent SDK with iuiListener. For its API request code
        // with one of the three share result codes, handleResultData also runs, so the listener
        // can get the share outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, iuiListener);
            }
        }
    }

    /**
     * Records one share on the server. A true reply adds 1 to the local transpond count, for
     * example 7 becomes 8. A false reply means the server did not count it, and a toast says the
     * post was already shared.
     */
    private void accumulateVideoShare() {
        RetrofitManager.getRetrofitManager().getDynamicService().dynamicTranspond(mDynamicBean.getDynamicId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean isTranspond) {
                        if (isTranspond) {
                            int num = mDynamicBean.getTranspondNum();
                            mDynamicBean.setTranspondNum(num + 1);
                            transpondNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getTranspondNum()));
                        } else {
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                        }

                    }

                });
    }

    /**
     * Share result posted on EventBus. Like the Tencent listener, it acts only while isShare is
     * set and clears it; only a BaseResp with ERR_OK gets counted through accumulateVideoShare.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            if (((BaseResp) event.getBean()).errCode == BaseResp.ErrCode.ERR_OK) {
                accumulateVideoShare();
            }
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
        this.isLife = false;
    }


    @OnClick({R.id.circleImageView, R.id.give, R.id.like, R.id.comment, R.id.forward, R.id.clComment, R.id.ivMore, R.id.iv_close, 2131363170, R.id.tvSort})
    @ClickLimit
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.clComment:
            case R.id.comment:
                // Commenting needs a signed-in user and a sufficient credit score. A guest is sent
                // to login and the input is not opened.
                if (!(CurrentInfoSetting.INSTANCE.isLogin())) {
                    LoginUtils.login(this);
                    return;
                }
                if (!(CurrentInfoSetting.INSTANCE.getCreditScoreForChat())) {
                    ToastUtil.showToast(getString(R.string.low_credit));
                    return;
                }
                // With the reply panel open, the input replies to the opened comment. Otherwise
                // position -1 makes InputCommentDialog's onComment post a top-level comment.
                if (llMoreReply.getVisibility() == View.VISIBLE) {
                    inputCommentDialog.setReplyTo(((FirstLevelComment) commentAdapter.getItem(clickMoreCommentPosition)).getNickname());
                    inputCommentDialog.setReplyCommentPosition(clickMoreCommentPosition);
                } else {
                    inputCommentDialog.setReplyTo("");
                    inputCommentDialog.setReplyCommentPosition(-1);
                }
                inputCommentPopup.show();
                break;

            case R.id.forward:
                // Any share state except "NONE" opens the share sheet. With "NONE", only the
                // author, whose account id equals the current user's, may still share.
                if (!TextUtils.equals(mDynamicBean.getShareState(), "NONE")) {
                    new XPopup.Builder(this)
                            .hasShadowBg(true)
                            .asCustom(shareDialog)
                            .show();
                } else {
                    if (mDynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                        new XPopup.Builder(this)
                                .hasShadowBg(true)
                                .asCustom(shareDialog)
                                .show();
                    } else {
                        ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                    }

                }
                break;
            case R.id.give:

                // Favour toggles on the server. The local state and count then flip, for example
                // favoured with 5 becomes unfavoured with 4. Errors from this Consumer-based
                // subscribe go to the activity's onError.
                RetrofitManager.getRetrofitManager().getDynamicService().dynamicFavour(mDynamicBean.getDynamicId())
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object o) throws Exception {
                                boolean favourStatus = mDynamicBean.isFavourStatus();
                                int num = mDynamicBean.getFavourNum();
                                mDynamicBean.setFavourStatus(!favourStatus);
                                mDynamicBean.setFavourNum(favourStatus ? num - 1 : num + 1);
                                ivGive.setImageResource(mDynamicBean.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
                                // Other screens receive the new state as a map under the keys "Id"
                                // and "Status" with the DYNAMIC_GOOD_CHANGE code. The like
                                // branches below post the same shape with DYNAMIC_LIKE_CHANGE.
                                HashMap<String, Object> resultMap = new HashMap<>();
                                resultMap.put("Id", mDynamicBean.getDynamicId());
                                resultMap.put("Status", mDynamicBean.isFavourStatus());
                                EventBus.getDefault().post(new EventBean(EventConstant.DYNAMIC_GOOD_CHANGE, resultMap));
                                favourNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getFavourNum()));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NotNull Throwable e) throws Exception {
                                onError(e);
                            }
                        });
                break;
            case R.id.ivMore:
                PersonalInformationPermissionDialog personalInformationPermissionDialog = new PersonalInformationPermissionDialog(this);
                new XPopup.Builder(this).hasShadowBg(false).asCustom(personalInformationPermissionDialog).show();
                personalInformationPermissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                    //删除动态
                    @Override
                    public void onDelete() {
                        showDeleteDialog();
                    }

                    // 设置权限
                    @Override
                    public void onPower() {
                        DynamicPermissionSettingActivity.start(MyDynamicDetailsActivity.this, mDynamicBean.getDynamicId(), mDynamicBean.getPrivacyState(), mDynamicBean.getShareState());
                    }
                });
                break;
            case R.id.iv_close:
                hideReplyData();
                break;

            case R.id.circleImageView:
                PersonalCenterActivity.start(MyDynamicDetailsActivity.this, mDynamicBean.getAccountId());
                break;
            case R.id.like:


                // Collecting goes through the collect-select dialog, which only calls success once
                // it has finished. Un-collecting calls dynamicLike directly. Both paths then flip
                // the state and change the count by one in the same way.
                if (!mDynamicBean.isLikeStatus()) {
                    DialogUtils.showCollectSelectDialog(this, "DYNAMIC", mDynamicBean.getDynamicId(), 0, this, new CollectSelectDialog.CallBack() {
                        @Override
                        public void success() {
                            boolean likeStatus = mDynamicBean.isLikeStatus();
                            int num = mDynamicBean.getLikeNum();
                            mDynamicBean.setLikeStatus(!likeStatus);
                            mDynamicBean.setLikeNum(likeStatus ? num - 1 : num + 1);
                            ivLike.setImageResource(mDynamicBean.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
                            HashMap<String, Object> resultMap = new HashMap<>();
                            resultMap.put("Id", mDynamicBean.getDynamicId());
                            resultMap.put("Status", mDynamicBean.isLikeStatus());
                            EventBus.getDefault().post(new EventBean(EventConstant.DYNAMIC_LIKE_CHANGE, resultMap));
                            likeNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getLikeNum()));
                        }

                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void fail(Throwable e) {

                        }
                    });

                } else {
                    RetrofitManager.getRetrofitManager().getDynamicService().dynamicLike(mDynamicBean.getDynamicId(), MyUtil.getNullRequest())
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(@NonNull Object o) {
                                    boolean likeStatus = mDynamicBean.isLikeStatus();
                                    int num = mDynamicBean.getLikeNum();
                                    mDynamicBean.setLikeStatus(!likeStatus);
                                    mDynamicBean.setLikeNum(likeStatus ? num - 1 : num + 1);
                                    ivLike.setImageResource(mDynamicBean.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
                                    HashMap<String, Object> resultMap = new HashMap<>();
                                    resultMap.put("Id", mDynamicBean.getDynamicId());
                                    resultMap.put("Status", mDynamicBean.isLikeStatus());
                                    EventBus.getDefault().post(new EventBean(EventConstant.DYNAMIC_LIKE_CHANGE, resultMap));
                                    likeNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getLikeNum()));
                                }


                                @Override
                                public void onError(@NotNull Throwable e) {
                                    super.onError(e);
                                    MyDynamicDetailsActivity.this.onError(e);
                                }
                            });
                }
                break;
            case R.id.tvSort:
                // Flips sortType between 0 and 1 and sets the labels to match; the feeder gets the
                // new sort and reloads comments from the first page.
                if (sortType == 0) {
                    sortType = 1;
                    tvSort.setText(getString(R.string.sort_by_new));
                    tvCommentTitle.setText(getString(R.string.new_comment));
                } else {
                    sortType = 0;
                    tvSort.setText(getString(R.string.sort_by_hot));
                    tvCommentTitle.setText(getString(R.string.hot_comment));
                }

                commentDataFeeder.setSort(sortType);
                commentDataFeeder.queryVideoComments();
                break;

        }
    }

    /**
     * The confirm dialog is built on first use and kept in deleteDialog, so later calls only show
     * it again.
     */
    final void showDeleteDialog() {
        if (null == deleteDialog) {
            CommonChooseDialog commonChooseDialog = new CommonChooseDialog(this, getString(R.string.delete_dynamic), getString(R.string.sure_delete_dynamic), getString(R.string.cancel), getString(R.string.sure));
            deleteDialog = new XPopup.Builder(this).hasShadowBg(true).asCustom(commonChooseDialog);
            commonChooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View view) {
                    deleteDialog.dismiss();
                }

                @Override
                public void onSure(View view) {
                    deleteDialog.dismiss();
                    List<Integer> list = new ArrayList<>();
                    list.add(mDynamicBean.getDynamicId());
                    RetrofitManager.getRetrofitManager().getDynamicService().dynamicsDelete(new IdList(list))
                            .compose(RxSchedulers.handleResult(MyDynamicDetailsActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(@NonNull Object o) {
                                    // After a successful delete, the id is posted on EventBus. The
                                    // result is set to RESULT_CANCELED, and super.finish is called
                                    // directly, because the overridden finish would replace it
                                    // with RESULT_OK and the deleted bean.
                                    EventBus.getDefault().post(new EventBean(EventConstant.DeleteDynamicById, mDynamicBean.getDynamicId()));
                                    setResult(RESULT_CANCELED);
                                    MyDynamicDetailsActivity.super.finish();
                                }


                                @Override
                                public void onError(@NotNull Throwable e) {
                                    super.onError(e);
                                    MyDynamicDetailsActivity.this.onError(e);
                                }
                            });

                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Closes the inline reply panel. It resets clickMoreCommentPosition so the comment bar posts
     * top-level comments again, and shows the main comment list.
     */
    private void hideReplyData() {
        clickMoreCommentPosition = -1;
        llMoreReply.setVisibility(View.GONE);
        rvComment.setVisibility(View.VISIBLE);
        scrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
    }

    /**
     * Feeder callback with a page of first-level comments. A null list ends load-more without
     * touching the rows already shown.
     */
    @Override
    public void onLoadedVideoCommentData(List<FirstLevelComment> commentList, int pageNo) {
        if (null == commentList) {
            commentDataFeeder.getCurrentPage();
            commentAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }

        // Any non-null page, even an empty one, marks comments as loaded for the check in the
        // dynamicDetail handler.
        isLoadComment = true;

        int currentPage = commentDataFeeder.getCurrentPage();
        // Page 1 replaces the list: old rows are cleared, and an empty result shows the no-comment
        // label and hides the comment title. Later pages are only appended.
        if (currentPage == 1) {
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
            if (CollectionUtils.isEmpty(commentList)) {
                llCommentTitle.setVisibility(View.GONE);
                tvNoComment.setVisibility(View.VISIBLE);
                tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_no_comment));
            } else {
                llCommentTitle.setVisibility(View.VISIBLE);
                tvNoComment.setVisibility(View.GONE);
            }
        }
        commentAdapter.addFirstLevelComments(commentList);
        // The feeder decides whether more pages exist; the load-more module is told complete,
        // which allows another load, or end, which stops further loads.
        if (commentDataFeeder.hasMoreData()) {
            commentAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            commentAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onLoadedSecondCommentData(List<SecondLevelComment> commentList, int position) {
        // Replies fetched through loadMoreSecondComment are inserted under the parent at position.
        commentAdapter.addSecondLevelComments(commentList, position);
    }

    @Override
    public void onAddCommentSuccess(int commentId, MultiItemEntity bean) {


        // 1: 一级评论
        boolean isFirstLevelComment = bean.getItemType() == 1;
        // An item type of 1 is a first-level comment: it gets the server id, goes to the top of
        // the list, and the list scrolls up to show it.
        if (isFirstLevelComment) {
            FirstLevelComment firstLevelComment = (FirstLevelComment) bean;
            firstLevelComment.setCommentId(commentId);
            commentAdapter.addFirstLevelReply(firstLevelComment);
            rvComment.smoothScrollToPosition(0);

        } else {
            SecondLevelComment secondLevelComment = (SecondLevelComment) bean;
            secondLevelComment.setCommentId(commentId);
            FirstLevelComment firstLevelComment = (FirstLevelComment) commentAdapter.getItem(secondLevelComment.getParentPosition());
            //外层更多评论总数+1
            int totalNum = firstLevelComment.getTotalNum() + 1;
            // For a reply, the parent's total rises by one, for example 4 becomes 5, and the reply
            // is mirrored into a Comment. That keeps both of the parent's reply lists and the
            // reply panel in step.
            firstLevelComment.setTotalNum(totalNum);
            Comment itemBean = new Comment();
            itemBean.setCommentId(commentId);
            itemBean.setAccountId(secondLevelComment.getAccountId());
            itemBean.setParentCommentId(secondLevelComment.getParentCommentId());
            itemBean.setAvatar(secondLevelComment.getAvatar());
            itemBean.setNickname(secondLevelComment.getNickname());
            itemBean.setCommentContent(secondLevelComment.getCommentContent());
            itemBean.setLikeNum(secondLevelComment.getLikeNum());
            itemBean.setReplyNickname(secondLevelComment.getReplyNickname());
            itemBean.setReplyAccountId(secondLevelComment.getReplyAccountId());
            itemBean.setReplyCommentId(secondLevelComment.getReplyCommentId());
            // The local creation time is the current time in whole seconds since the epoch, cast
            // to int.
            itemBean.setCreateTime((int) (System.currentTimeMillis() / 1000));
            firstLevelComment.getSecondComments().add(itemBean);
            firstLevelComment.getSecondLevelCommentList().add(secondLevelComment);
            commentAdapter.notifyDataSetChanged();
            // When the reply panel is open and has a child adapter, the new reply goes to the top
            // of the child list and the header count is updated.
            if (clickMoreCommentPosition > -1 && rvChild.getAdapter() != null) {
                tvReplyNumber.setText(String.format(getString(R.string.total_reply_num_xx_m), totalNum));
                VideoCommentChildNewAdapter adapter = (VideoCommentChildNewAdapter) rvChild.getAdapter();
                adapter.getData().add(0, itemBean);
                adapter.notifyDataSetChanged();
            }
        }
        // Every added comment, first-level or reply, raises the total by one and hides the
        // empty-state label.
        sendCommentTotalNumUpdate(1);
        tvNoComment.setText("");
        tvNoComment.setVisibility(View.GONE);
    }


    @Override
    public void onDeleteCommentSuccess(Integer commentId, MultiItemEntity bean) {
        if (bean instanceof FirstLevelComment) {
            FirstLevelComment commentBean = (FirstLevelComment) bean;
            commentAdapter.removeFirstLevelComment(commentBean);
            //计算当前删除的一级和二级评论数
            int deleteSize = -commentBean.getTotalNum() - 1;
            // Deleting a first-level comment also removes its replies, so the total drops by the
            // reply count plus one: for example, 3 replies give a delta of -4. A deleted reply
            // gives -1.
            sendCommentTotalNumUpdate(deleteSize);
            rvComment.smoothScrollToPosition(commentBean.getPosition());
        } else if (bean instanceof SecondLevelComment) {
            SecondLevelComment commentBean = (SecondLevelComment) bean;
            commentAdapter.removeSecondLevelComment(commentBean);
            sendCommentTotalNumUpdate(-1);
        }

        // When the last row goes, the no-comment label comes back.
        if (commentAdapter.getItemCount() == 0) {
            tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_no_comment));
            tvNoComment.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onLikeCommentSuccess(int position, FirstLevelComment bean) {
        // The state is flipped first, and the count then follows the new state: for example,
        // unliked with 7 becomes liked with 8.
        bean.setLikeStatus(!bean.isLikeStatus());
        bean.setLikeNum(bean.isLikeStatus() ? bean.getLikeNum() + 1 : bean.getLikeNum() - 1);
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLikeChildCommentSuccess(int position, SecondLevelComment bean) {
        bean.setLikeStatus(!bean.isLikeStatus());
        bean.setLikeNum(bean.isLikeStatus() ? bean.getLikeNum() + 1 : bean.getLikeNum() - 1);
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * Adds the signed delta to the bean's comment count and redraws both places that show it.
     * Callers pass 0 to redraw only, positive values for additions and negative values for
     * deletions.
     */
    private void sendCommentTotalNumUpdate(int delete) {
        mDynamicBean.setCommentNum(mDynamicBean.getCommentNum() + delete);
        commentNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getCommentNum()));
        tvTotalComment.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(mDynamicBean.getCommentNum())));
    }

    @Override
    public void onCopy(int position) {
        // Content is read by row type; for rows that are neither first- nor second-level, an empty
        // string is copied.
        String content = "";
        Object object = commentAdapter.getItem(position);
        if (object instanceof FirstLevelComment) {
            content = ((FirstLevelComment) object).getCommentContent();
        } else if (object instanceof SecondLevelComment) {
            content = ((SecondLevelComment) object).getCommentContent();
        }
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast(getString(R.string.video_browser_comment_operator_copy_tips));
    }

    @Override
    public void onReply(int position) {
        // Replying needs a sufficient credit score. The reply position comes from the row's own
        // getPosition, which onComment later resolves back to the row.
        if (!(CurrentInfoSetting.INSTANCE.getCreditScoreForChat())) {
            ToastUtil.showToast(getString(R.string.low_credit));
            return;
        }
        Object object = commentAdapter.getItem(position);
        if (object instanceof FirstLevelComment) {
            FirstLevelComment bean = (FirstLevelComment) object;
            inputCommentDialog.setReplyTo(bean.getNickname());
            inputCommentDialog.setReplyCommentPosition(bean.getPosition());
        } else if (object instanceof SecondLevelComment) {
            SecondLevelComment bean = (SecondLevelComment) object;
            inputCommentDialog.setReplyTo(bean.getNickname());
            inputCommentDialog.setReplyCommentPosition(bean.getPosition());
        }
        inputCommentPopup.show();

    }

    @Override
    public void onReport(int position) {
        MultiItemEntity multiItemEntity = commentAdapter.getItem(position);
        int commentId = 0;
        // Item type 1 reads the id as a first-level comment; any other type is cast as a
        // second-level comment.
        if (multiItemEntity.getItemType() == 1) {
            commentId = ((FirstLevelComment) multiItemEntity).getCommentId();
        } else {
            commentId = ((SecondLevelComment) multiItemEntity).getCommentId();
        }
        ChooseReportTypeActivity.startCommentDynamic(this, commentId);
    }

    @Override
    public void onDelete(int position) {
        ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.are_you_sure_you_want_to_delete_the_current_comment), getString(R.string.cancel), getString(R.string.delete));
        BasePopupView show = new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(chooseDialog).show();
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                show.dismiss();
            }

            @Override
            public void onDefine(View view) {
                show.dismiss();
                deletePosition(position);
            }
        });
    }

    /**
     * Finds the comment id by row type, with 0 for other types, and hands the delete to the
     * feeder. The visible change happens in onDeleteCommentSuccess.
     */
    public void deletePosition(int position) {
        MultiItemEntity multiItemEntity = commentAdapter.getItem(position);
        int commentId = 0;
        if (multiItemEntity instanceof FirstLevelComment) {
            commentId = ((FirstLevelComment) multiItemEntity).getCommentId();
        } else if (multiItemEntity instanceof SecondLevelComment) {
            commentId = ((SecondLevelComment) multiItemEntity).getCommentId();
        }
        commentDataFeeder.deleteComment(commentId, multiItemEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // The permission screen reports new states in a map under "dynamic_id", "privacy_state"
        // and "share_state". Updates for other dynamics are ignored; a matching one updates the
        // bean and redraws the privacy label, so finish returns the new states.
        if (event.getCode() == EventConstant.DynamicPermissionSetupSuccess) {
            HashMap<String, Object> result = (HashMap<String, Object>) event.getObject();
            if (null != result) {
                int dynamicId = (int) result.get("dynamic_id");
                String privacyState = (String) result.get("privacy_state");
                String shareState = (String) result.get("share_state");
                if (dynamicId == mDynamicBean.getDynamicId()) {
                    mDynamicBean.setPrivacyState(privacyState);
                    mDynamicBean.setShareState(shareState);
                    if ("ALL".equals(mDynamicBean.getPrivacyState())) {
                        tvPrivate.setVisibility(View.GONE);
                    } else {
                        tvPrivate.setVisibility(View.VISIBLE);
                        if ("FRIEND".equals(mDynamicBean.getPrivacyState())) {
                            tvPrivate.setText(getString(R.string.friends_only));
                        } else if ("ONSELF".equals(mDynamicBean.getPrivacyState())) {
                            tvPrivate.setText(getString(R.string.only_visible_to_oneself));
                        }
                    }
                }
            }
        }
    }


}
