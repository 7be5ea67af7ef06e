/*
 * Shows one posted dynamic (the author, text, images, counters and privacy label) together with a
 * paged comment section, and handles liking, collecting, favouring, sharing, reporting, deleting
 * and commenting on it. initData resolves the post id from a deep link or an intent extra, builds
 * the dialogs and the comment adapter, records a view and then fetches the post. When the post
 * arrives, setData renders it and the first successful load starts the first comment query through
 * the CommentDataFeeder, whose callbacks (onLoaded…, onAdd…, onDelete…, onLike…) write back into
 * the comment adapter. The loaded DynamicBean is shared by every click handler and is handed back
 * to the caller in finish(). The isShare flag links a share started here to the QQ listener or the
 * WeChat EventBus event that ends it, and only a successful end raises the forward counter.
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
import com.dalretro.lanlinghui.widget.dialog.ReportMoreDialog;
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
import com.yanyusong.y_divideritemdecoration.Dp2Px;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 动态详情
 */
public class DynamicDetailsActivity extends BaseActivity implements
        ICommentDataFeeder.CommentDataCallback, CommentOperatorDialog.CommentOperatorListener {

    /**
     * Request code used by both start overloads; the caller matches it in its own onActivityResult
     * to read the DYNAMIC_DETAILS_BEAN extra that finish() puts into the result.
     */
    public static final int DYNAMIC_DETAILS_REQUEST_CODE = 155;

    /**
     * Intent extra key for the integer post id. initData reads it with -1 as the default, and -1
     * makes the screen close at once.
     */
    public static final String DYNAMIC_DETAILS_ID = "dynamic_details_id";

    /**
     * Result extra key under which finish() returns mDynamicBean. The value can be null when the
     * detail request never succeeded, for example after the early exit for an unknown id.
     */
    public static final String DYNAMIC_DETAILS_BEAN = "dynamic_details_bean";

    /**
     * Starts the screen for a result from an activity, so the caller gets the possibly changed
     * post back when this screen finishes.
     */
    public static void start(Activity context, int id) {
        Intent intent = new Intent(context, DynamicDetailsActivity.class);
        intent.putExtra(DYNAMIC_DETAILS_ID, id);
        context.startActivityForResult(intent, DYNAMIC_DETAILS_REQUEST_CODE);
    }

    /**
     * The activity only builds the Intent here; the fragment starts it, so the result goes to the
     * fragment's onActivityResult and not to the host activity's.
     */
    public static void start(Activity context, Fragment fragment, int id) {
        Intent intent = new Intent(context, DynamicDetailsActivity.class);
        intent.putExtra(DYNAMIC_DETAILS_ID, id);
        fragment.startActivityForResult(intent, DYNAMIC_DETAILS_REQUEST_CODE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_dynamic_details;
    }

    @BindView(R.id.contentLayout)
    ConstraintLayout contentLayout;

    @BindView(R.id.nameLayout)
    LinearLayout nameLayout;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;

    @BindView(R.id.imageSingle)
    RoundedImageView imageSingle;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @BindView(R.id.tv_private)
    TextView tvPrivate;

    @BindView(R.id.like)
    LinearLayout like;

    @BindView(R.id.comment)
    LinearLayout comment;

    @BindView(R.id.give)
    LinearLayout give;

    @BindView(R.id.forward)
    LinearLayout forward;

    @BindView(R.id.likeNum)
    TextView likeNum;

    @BindView(R.id.commentNum)
    TextView commentNum;

    @BindView(R.id.favourNum)
    TextView favourNum;

    @BindView(R.id.transpondNum)
    TextView transpondNum;

    @BindView(R.id.etText)
    TextView etText;

    @BindView(R.id.ivComment)
    ImageView ivComment;

    @BindView(R.id.ivForward)
    ImageView ivForward;

    @BindView(R.id.iv_send)
    ImageView ivSend;

    /**
     * Confirmation popup for deleting the whole post. showDeleteDialog builds it on the first call
     * and reuses it on later calls.
     */
    private BasePopupView deleteDialog;

    /**
     * Id of the shown post, with -1 meaning none was resolved. It also feeds the view-count call,
     * the forward counter, post deletion and the comment feeder.
     */
    private int dynamicId = -1;

    /**
     * Null until the dynamicDetail request returns. Click handlers check for null before they use
     * it, and finish() returns it as it stands.
     */
    private DynamicBean mDynamicBean;

    /**
     * Share sheet created once in initData and shown again on each forward tap; its listener
     * starts the actual share.
     */
    private ShareDialog shareDialog;

    /**
     * Set to true just before ShareUtils.shareDynamic and cleared by whichever callback ends that
     * share. A QQ callback or a WeChat event that arrives with no share pending from this screen
     * is ignored, so one share can raise the forward counter at most once. It is volatile, so a
     * write made on one thread is seen by another.
     */
    private volatile boolean isShare;

    /**
     * True between onStart and onStop.
     */
    private volatile boolean isLife;

    /**
     * Receives the QQ SDK results that onActivityResult passes on. Only onComplete counts the
     * share through accumulateVideoShare; onWarning is reported the same way as a cancel.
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
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                // Wraps the SDK's error text in a Throwable and passes it to the base activity's
                // error handling.
                DynamicDetailsActivity.super.onError(new Throwable(uiError.errorMessage));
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
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * Resolves the post id, wires up every dialog, adapter and listener, then sends the view and
     * detail requests. It must leave early when no id is found, because every request below uses
     * dynamicId.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            // When the Intent carries a URI, only the URI is read and the DYNAMIC_DETAILS_ID extra
            // is ignored. A URI with any scheme other than "llhui" leaves the id at -1.
            if (getIntent().getData() != null) {
                if ("llhui".equals(getIntent().getData().getScheme())) {
                    String query = getIntent().getData().getQuery();
                    // Only a query of the form id=<number> is accepted: "id=42" splits into ["id",
                    // "42"] and gives 42. A missing query gives an empty array and keeps -1.
                    String[] split = query == null ? new String[0] : query.split("=");
                    if (split.length > 1 && "id".equals(split[0])) {
                        try {
                            dynamicId = Integer.parseInt(split[1]);
                        } catch (NumberFormatException e) {
                            // A non-numeric value such as "id=abc" falls back to -1, which the
                            // check below turns into an immediate finish.
                            dynamicId = -1;
                        }
                    }
                }
            } else {
                dynamicId = getIntent().getIntExtra(DYNAMIC_DETAILS_ID, -1);
            }
        }
        // Ends the screen before any view is touched or any request is sent. finish() still sets
        // RESULT_OK with a null bean in this case.
        if (dynamicId == -1) {
            this.finish();
            return;
        }
        // Creates the operator and input dialogs that the adapter listeners below read when they
        // are clicked, so this must happen before any of those listeners can fire.
        initDialog();

        toolbar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View view) {
                // When the launcher set "to_main", the main screen is opened before this one
                // closes; onBackPressed applies the same rule for the system back key.
                if (getIntent().getBooleanExtra("to_main", false)) {
                    MainActivity.startNew(DynamicDetailsActivity.this);
                }
                finish();
            }
        });

        toolbar.setIvRightOnClick(view -> clickMore(view));

        // Default grid of three columns; setData replaces the layout manager to match the number
        // of images.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        shareDialog = new ShareDialog(this, 23, false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                // REPORT and SAVE items do nothing here. Every other item is treated as a share
                // target once the post has loaded.
                switch (item) {
                    case REPORT:
                    case SAVE:
                        break;
                    default:
                        if (mDynamicBean == null) {
                            return;
                        }
                        // The flag is raised before the share call, so a result that comes back
                        // while the SDK is still inside shareDynamic is already recognised.
                        isShare = true;
                        ShareUtils.shareDynamic(DynamicDetailsActivity.this, item, mDynamicBean, iuiListener);
                        break;
                }
            }
        });

        // Records one view of the post; the empty onNext discards the response.
        RetrofitManager.getRetrofitManager().getDynamicService()
                .dynamicView(dynamicId).compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });

        // The comment area stays hidden until the detail request succeeds; its onNext then toggles
        // both views.
        clComment.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);

        //评论
        commentDataFeeder = new CommentDataFeeder(this, this, 13);
        // Ties the feeder to this post; the detail callback compares getCurrentId with the loaded
        // post to decide whether comments must be reloaded.
        commentDataFeeder.setCurrentId(dynamicId);

        // Kept in a field because the long-press handler looks up row views through it.
        linearLayoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(linearLayoutManager);
        commentAdapter = new VideoCommentAdapter(this, new ArrayList<>());
        rvComment.setAdapter(commentAdapter);
        //开启自动加载
        commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The adapter calls this near the end of the list; the next page comes back through
        // onLoadedVideoCommentData, which then calls loadMoreComplete or loadMoreEnd.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多数据
                commentDataFeeder.loadMoreVideoComments();
            }
        });

        //item的点击
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's flat list, which mixes first-level rows,
                // second-level rows and MoreComment rows, so each case casts the row to the type
                // its view belongs to.
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        FirstLevelComment item = (FirstLevelComment) commentAdapter.getItem(position);
                        int accountId = item.getAccountId();
                        PersonalCenterActivity.start(DynamicDetailsActivity.this, accountId);
                        break;
                    case R.id.llLike:
                    case R.id.tvLike:
                        FirstLevelComment childItem = (FirstLevelComment) commentAdapter.getItem(position);
                        // The feeder sends the like request; onLikeCommentSuccess then flips the
                        // status and the count locally.
                        commentDataFeeder.likeComment(position, childItem);
                        break;
                    case R.id.llMoreComment:
                        // A MoreComment row stores the adapter position of its first-level parent.
                        // While the parent still has pages, the next page is requested; otherwise
                        // its replies are folded away and the list scrolls back to the parent.
                        MoreComment moreComment = (MoreComment) commentAdapter.getData().get(position);
                        FirstLevelComment parent = (FirstLevelComment) commentAdapter.getItem(moreComment.getParentPosition());

                        if (parent.isHasLoadMore()) {
                            loadMoreSecondComment(parent);
                        } else {
                            commentAdapter.hideSecondComment(position);
                            rvComment.smoothScrollToPosition(parent.getPosition());
                        }
                        break;
                    case R.id.ivMoreComment:
                        // Same handling as llMoreComment, started from the arrow icon of the same
                        // row.
                        MoreComment more = (MoreComment) commentAdapter.getItem(position);
                        FirstLevelComment moreParent = (FirstLevelComment) commentAdapter.getItem(more.getParentPosition());

                        if (moreParent.isHasLoadMore()) {
                            loadMoreSecondComment(moreParent);
                        } else {
                            commentAdapter.hideSecondComment(position);
                            rvComment.smoothScrollToPosition(moreParent.getPosition());
                        }
                        break;
                    case R.id.tvComment:
                        onReply(position);
                        break;
                    case R.id.ll_reply:
                    case R.id.tv_reply_num:
                        // Remembers which first-level row opened the thread, so onViewClicked and
                        // onAddCommentSuccess can treat new comments as replies to it.
                        clickMoreCommentPosition = position;
                        FirstLevelComment itemAllReply = (FirstLevelComment) commentAdapter.getItem(position);
                        // A new thread dialog is built on each tap for this comment and post; its
                        // callbacks below mirror changes made inside the dialog back into the main
                        // list by the position captured here.
                        commentChildDialog = new CommentChildDialog(DynamicDetailsActivity.this, DynamicDetailsActivity.this, 13, itemAllReply, dynamicId);
                        commentChildDialog.setCallBackListener(new CommentChildDialog.CallBackListener() {
                            @Override
                            public void onDelete() {
                                // Relies on position still pointing at the same row, so the main
                                // list must not change order while the dialog is open.
                                commentAdapter.getData().remove(position);
                                commentAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onComment(Comment item, SecondLevelComment smallReply) {
                                FirstLevelComment comment = (FirstLevelComment) commentAdapter.getItem(position);
                                // A reply is stored in two parallel lists on the parent
                                // (SecondLevelComment rows and plain Comment records), and both
                                // are appended so they stay in step.
                                comment.getSecondLevelCommentList().add(smallReply);
                                comment.getSecondComments().add(item);
                                commentAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void likeOrCancelComment(boolean isLikeStatus) {
                                FirstLevelComment item = (FirstLevelComment) commentAdapter.getItem(position);
                                item.setLikeStatus(isLikeStatus);
                                commentAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void deleteChild(int childCommentId) {
                                FirstLevelComment item = (FirstLevelComment) commentAdapter.getItem(position);
                                List<Comment> comments = item.getSecondComments();
                                for (Iterator<Comment> iterator = comments.iterator(); iterator.hasNext(); ) {
                                    Comment itemComment = iterator.next();
                                    if (itemComment.getCommentId() == childCommentId) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                                List<SecondLevelComment> secondLevelComments = item.getSecondLevelCommentList();
                                for (Iterator<SecondLevelComment> iterator = secondLevelComments.iterator(); iterator.hasNext(); ) {
                                    SecondLevelComment itemComment = iterator.next();
                                    if (itemComment.getCommentId() == childCommentId) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                                commentAdapter.notifyDataSetChanged();
                            }
                        });

                        // The dialog can be dragged away, has no shadow and is destroyed on
                        // dismiss, which matches building a new CommentChildDialog on every tap.
                        new XPopup.Builder(DynamicDetailsActivity.this)
                                .moveUpToKeyboard(false)
                                .autoOpenSoftInput(true)
                                .enableDrag(true)
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(commentChildDialog)
                                .show();
                        break;
                }
            }
        });

        //长按复制或者举报评论
        commentAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                int currentId = 0;
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                if (currentInfo != null) {
                    currentId = currentInfo.getAccountId();
                }

                int targetId = -1;
                switch (view.getId()) {
                    case R.id.clSecondCommentItem:
                        SecondLevelComment secondComment = (SecondLevelComment) adapter.getItem(position);
                        targetId = secondComment.getAccountId();
                        break;
                    case R.id.tvComment:
                        FirstLevelComment firstComment = (FirstLevelComment) adapter.getItem(position);
                        targetId = firstComment.getAccountId();
                        break;
                }

                // The shared operator dialog got this activity as its listener in initDialog, so
                // its copy, reply, report and delete choices come back to onCopy, onReply,
                // onReport and onDelete with this position.
                commentOperatorDialog.setSelfComment(currentId == targetId);
                commentOperatorDialog.setPosition(position);

                View centerView = linearLayoutManager.findViewByPosition(position);

                new XPopup.Builder(DynamicDetailsActivity.this)
                        .hasShadowBg(false)
                        .atView(view)
                        .popupPosition(PopupPosition.Top)
                        .isCenterHorizontal(true)
                        .asCustom(commentOperatorDialog)
                        .show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        // Fetches the post. onNext stores it, renders it, and then toggles the comment area that
        // was hidden above.
        RetrofitManager.getRetrofitManager().getDynamicService().dynamicDetail(dynamicId).compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<DynamicBean>() {
            @Override
            public void onNext(DynamicBean bean) {
                mDynamicBean = bean;
                setData();

                // Both views start GONE, so the first successful load takes the else branch and
                // shows them; a second onNext while they are visible would hide them again.
                if (clComment.getVisibility() == View.VISIBLE) {
                    clComment.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.GONE);
                } else {
                    clComment.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.VISIBLE);

                    // Comments are reloaded only when none have loaded yet or the feeder is tied
                    // to another post id. The list is cleared and a loading text is shown until
                    // onLoadedVideoCommentData answers.
                    if (!isLoadComment || mDynamicBean.getDynamicId() != commentDataFeeder.getCurrentId()) {
                        if (commentAdapter == null) {
                            return;
                        }
                        isLoadComment = false;
                        commentAdapter.getData().clear();
                        commentAdapter.notifyDataSetChanged();
                        tvNoComment.setVisibility(View.VISIBLE);
                        tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_loading));
                        //加载数据
                        commentDataFeeder.queryVideoComments();
                    }
                }
            }
        });
    }

    /**
     * Renders the loaded post into the header views. dynamicUrl holds comma-separated image URLs,
     * the counters are formatted by NumberUtils, and the privacy label is shown only to the
     * author.
     */
    private void setData() {
        String dynamicUrl = mDynamicBean.getDynamicUrl();
        if (!TextUtils.isEmpty(dynamicUrl)) {
            recyclerView.setVisibility(View.VISIBLE);
            // String.split drops trailing empty parts, so "a.jpg," still counts as one image and
            // takes the single-image branch.
            String[] split = dynamicUrl.split(",");
            List<String> list = Arrays.asList(split);

            // One image is shown in the large rounded view and opens the viewer at index 0; the
            // grid is hidden.
            if (list.size() == 1) {
                imageSingle.setVisibility(View.VISIBLE);
                imageSingle.setOnClickListener(v -> {
                    ImageViewerHelper.INSTANCE.showMultipleImage(DynamicDetailsActivity.this, list, 0);
                });
                recyclerView.setVisibility(View.GONE);

                // The image is loaded as a Bitmap into a custom target instead of straight into
                // the view; the empty onLoadCleared leaves the last bitmap in place.
                Glide.with(this).asBitmap().load(list.get(0)).into(new CustomTarget<Bitmap>() {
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
                // Each grid cell opens the viewer on the full list at the tapped index, so the
                // viewer can swipe through all images.
                LikeDynamicChildAdapter likeDynamicChildAdapter = new LikeDynamicChildAdapter(list);
                recyclerView.setAdapter(likeDynamicChildAdapter);
                likeDynamicChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        ImageViewerHelper.INSTANCE.showMultipleImage(DynamicDetailsActivity.this, list, position);
                    }
                });

                // The column count follows the image count: "a,b" gives two columns, while
                // "a,b,c,d" gives three columns over two rows.
                if (split.length == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                } else if (split.length == 2) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                }
            }
        } else {
            // A post without images hides the grid; the single-image view keeps its layout
            // default.
            recyclerView.setVisibility(View.GONE);
        }
        tvName.setText(mDynamicBean.getNickname());
        Glide.with(this).load(mDynamicBean.getAvatar()).into(circleImageView);
        tvTime.setText(TimeUtil.formatCommentTime(mDynamicBean.getCreateTime()));
        if (TextUtils.isEmpty(mDynamicBean.getContent())) {
            tvDetail.setVisibility(View.GONE);
        } else {
            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setText(mDynamicBean.getContent());
        }
        // Every counter goes through processMaxNumFormatW, the same formatter the click handlers
        // use when a count changes, so the labels look the same after updates.
        likeNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getLikeNum()));
        favourNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getFavourNum()));
        commentNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getCommentNum()));
        tvTotalComment.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(mDynamicBean.getCommentNum())));
        transpondNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getTranspondNum()));
        // The favour state drives the thumb icon and the like state drives the collect icon; the
        // click handlers update the same two icons with the same resource pairs.
        ivGive.setImageResource(mDynamicBean.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
        ivLike.setImageResource(mDynamicBean.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);

        // The privacy label is shown only to the author. "ALL" hides it, "FRIEND" and "ONSELF" set
        // its text, and any other value shows it with its layout text. onMessageEvent(EventBean)
        // repeats this mapping, so both places must stay in step.
        if (mDynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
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
        } else {
            tvPrivate.setVisibility(View.GONE);
        }
    }

    /**
     * Container of the comment list; it is shown and hidden together with clComment by the detail
     * callback.
     */
    @BindView(R.id.commentLayout)
    ConstraintLayout commentLayout;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_reply_number)
    TextView tvReplyNumber;

    /**
     * Inline panel for the replies of one comment. Its visibility decides in onViewClicked whether
     * a new comment becomes a reply to clickMoreCommentPosition.
     */
    @BindView(R.id.ll_more_reply)
    LinearLayout llMoreReply;

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;

    @BindView(R.id.tvNickname)
    TextView tvNickname;

    @BindView(R.id.tvChildComment)
    TextView tvChildComment;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    @BindView(R.id.tvChildLike)
    TextView tvChildLike;

    @BindView(R.id.ivChildLike)
    ImageView ivChildLike;

    /**
     * List of replies inside the inline panel; onAddCommentSuccess reads its adapter to put a new
     * reply at the top.
     */
    @BindView(R.id.rvChild)
    RecyclerViewEmptySupport rvChild;

    /**
     * Wraps the reply list and provides only load-more paging, driven by pageChildNo and
     * pageChildSize.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.llChildLike)
    LinearLayout llChildLike;

    /**
     * Tapping this bar opens the comment input, like the comment button in the action row.
     */
    @BindView(R.id.clComment)
    ConstraintLayout clComment;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.lineView)
    View lineView;

    @BindView(R.id.ivLike)
    ImageView ivLike;

    @BindView(R.id.ivGive)
    ImageView ivGive;

    /**
     * Does the paging and network work for top-level and second-level comments, and reports back
     * through the CommentDataCallback methods this activity implements.
     */
    private ICommentDataFeeder commentDataFeeder;

    /**
     * Becomes true once a non-null page of comments arrives; together with the feeder's current id
     * it decides whether the detail callback reloads comments.
     */
    private boolean isLoadComment;

    @BindView(R.id.rvComment)
    RecyclerView rvComment;

    @BindView(R.id.ll_comment_title)
    LinearLayout llCommentTitle;

    @BindView(R.id.clFirstCommentItem)
    ConstraintLayout clFirstCommentItem;

    @BindView(R.id.vSplit)
    View vSplit;

    @BindView(R.id.tvCommentTitle)
    TextView tvCommentTitle;

    @BindView(R.id.tvSort)
    TextView tvSort;

    @BindView(R.id.tvNoComment)
    TextView tvNoComment;

    @BindView(R.id.tvTotalComment)
    TextView tvTotalComment;

    VideoCommentAdapter commentAdapter;

    /**
     * Long-press menu for rows of the main comment list; its listener is set once to this
     * activity.
     */
    private CommentOperatorDialog commentOperatorDialog;

    /**
     * Long-press menu for the comment shown at the top of the inline reply panel; its listener is
     * replaced on every long press.
     */
    private CommentOperatorDialog childCommentOperatorDialog;

    /**
     * Long-press menu for rows inside the inline reply list; showChildRecycleOperatorDialog
     * replaces its listener on every use.
     */
    private CommentOperatorDialog childRecycleOperatorDialog;

    private LinearLayoutManager linearLayoutManager;

    /**
     * 0 sorts by hot and 1 by newest, as the tvSort handler switches the labels; it is passed to
     * the feeder before each new query.
     */
    private int sortType = 0;

    private InputCommentDialog inputCommentDialog;

    /**
     * Popup wrapper built once around inputCommentDialog and shown again for every new comment or
     * reply.
     */
    private BasePopupView inputCommentPopup;

    /**
     * Adapter position of the comment whose reply thread is open, with -1 meaning none;
     * hideReplyData resets it.
     */
    private int clickMoreCommentPosition = -1;

    private CommentChildDialog commentChildDialog;

    /**
     * Builds the three operator menus and the input dialog. The input dialog's listener turns the
     * typed text into a first-level comment or a reply and hands it to the feeder.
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
            public void onComment(int position, String message) {
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                int firstParentId = 0;
                int targetId = 0;
                int accountId = 0;
                int totalNum = 0;
                String nickName = "";
                //评论视频的第一级评论
                if (position < 0) {
                    if (currentInfo == null) {
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_get_user_information));
                        return;
                    }

                    FirstLevelComment firstLevelComment = new FirstLevelComment(currentInfo.getAccountId(), currentInfo.getAvatar(), currentInfo.getNickname(), message);
                    commentDataFeeder.commitComment(0, 0, firstLevelComment);
                } else {
                    //获取顶层评论
                    Object reply = commentAdapter.getItem(position);
                    FirstLevelComment parent = null;
                    // For a first-level target, its id serves as both parent and reply target. For
                    // a second-level target, the parent is found through the reply's parent
                    // position: replying to reply 88 under comment 7 commits with (7, 88).
                    if (reply instanceof FirstLevelComment) {
                        parent = (FirstLevelComment) reply;
                        firstParentId = parent.getCommentId();
                        targetId = parent.getCommentId();
                        nickName = parent.getNickname();
                        accountId = parent.getAccountId();
                        totalNum = parent.getTotalNum();
                    } else if (reply instanceof SecondLevelComment) {
                        SecondLevelComment secondLevelComment = (SecondLevelComment) reply;
                        parent = (FirstLevelComment) commentAdapter.getItem(secondLevelComment.getParentPosition());
                        firstParentId = parent.getCommentId();
                        targetId = secondLevelComment.getCommentId();
                        nickName = secondLevelComment.getNickname();
                        accountId = secondLevelComment.getAccountId();
                        totalNum = secondLevelComment.getTotalNum();
                    }

                    // A row of another type, such as a MoreComment row, leaves parent null, and
                    // nothing is sent.
                    if (parent == null) {
                        return;
                    }
                    if (currentInfo == null) {
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_get_user_information));
                        return;
                    }

                    // A local reply carrying the user's profile, the parent's position and the
                    // target's author; it is shown once the server returns its id.
                    SecondLevelComment secondLevelComment = new SecondLevelComment(firstParentId,
                            parent.getPosition(),
                            currentInfo.getAccountId(),
                            currentInfo.getAvatar(),
                            currentInfo.getNickname(),
                            message,
                            targetId,
                            nickName,
                            accountId,
                            totalNum);
                    // The server call happens in the feeder; the new id arrives in
                    // onAddCommentSuccess together with this same object.
                    commentDataFeeder.commitComment(firstParentId, targetId, secondLevelComment);
                }
            }
        });
    }

    /**
     * Fills the inline reply panel for one first-level comment. Paging is reset to page 1 with 20
     * items per page, and the method wires the like button, the long-press menu, the reply list
     * and load-more before requesting the first page.
     */
    private void setMoreReplyData(FirstLevelComment itemAllReply, int position) {
        pageChildNo = 1;
        pageChildSize = 20;
        if (itemAllReply != null) {
            tvNickname.setText(itemAllReply.getNickname());
            tvChildComment.setText(itemAllReply.getCommentContent());
            tvCreateTime.setText(TimeUtil.formatCommentTime(itemAllReply.getCreateTime()));
            Glide.with(this).load(itemAllReply.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
            // Zero likes show an empty label rather than "0".
            tvChildLike.setText(itemAllReply.getLikeNum() > 0 ? itemAllReply.getLikeNum() + "" : "");
            ivChildLike.setImageResource(itemAllReply.isLikeStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
            llChildLike.setOnClickListener(v -> {
                // The request carries the current like state; on success the count moves one step
                // the other way, so a liked comment with 5 likes shows 4 and the icon turns grey.
                RetrofitManager.getRetrofitManager().getCommentService().dynamicCommentLike(itemAllReply.getCommentId(), new LikeRequest(itemAllReply.isLikeStatus())).compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        boolean like = itemAllReply.isLikeStatus();
                        int num = itemAllReply.getLikeNum();
                        if (like) {
                            --num;
                        } else {
                            ++num;
                        }
                        tvChildLike.setText(String.valueOf(num));
                        ivChildLike.setImageResource(like ? R.mipmap.ic_good_gray : R.mipmap.home_niced);
                        ((FirstLevelComment) commentAdapter.getData().get(position)).setLikeStatus(!like);
                        ((FirstLevelComment) commentAdapter.getData().get(position)).setLikeNum(num);
                        commentAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (e instanceof BaseThrowable) {
                            BaseThrowable baseThrowable = (BaseThrowable) e;
                            // A BaseThrowable with this error code shows the server's own message;
                            // every other failure shows the generic like-failed text.
                            if (TextUtils.equals(baseThrowable.getErrorCode(), "000600")) {
                                ToastUtil.showToast(baseThrowable.getMessage());
                            } else {
                                ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                            }
                        } else {
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                        }
                    }
                });
            });

            tvChildComment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int currentId = 0;
                    CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                    if (currentInfo != null) {
                        currentId = currentInfo.getAccountId();
                    }
                    int targetId = itemAllReply.getAccountId();
                    childCommentOperatorDialog.setSelfComment(currentId == targetId);
                    childCommentOperatorDialog.setPosition(position);
                    // The listener is replaced on every press so that its callbacks use this
                    // itemAllReply; the reply choice does nothing from this menu.
                    childCommentOperatorDialog.setOperatorListener(new CommentOperatorDialog.CommentOperatorListener() {
                        @Override
                        public void onCopy(int position) {
                            MyUtil.copy(DynamicDetailsActivity.this, itemAllReply.getCommentContent());
                        }

                        @Override
                        public void onReply(int position) {
                        }

                        @Override
                        public void onReport(int position) {
                            // position is the main-list position given to setPosition above, so
                            // the report uses that first-level comment's id.
                            int commentId = ((FirstLevelComment) commentAdapter.getData().get(position)).getCommentId();
                            ChooseReportTypeActivity.startCommentDynamic(DynamicDetailsActivity.this, commentId);
                        }

                        @Override
                        public void onDelete(int position) {
                            ChooseDialog chooseDialog = new ChooseDialog(DynamicDetailsActivity.this, getString(R.string.are_you_sure_you_want_to_delete_the_current_comment), getString(R.string.cancel), getString(R.string.delete));

                            BasePopupView popupView = new XPopup.Builder(DynamicDetailsActivity.this).hasShadowBg(true).asCustom(chooseDialog).show();

                            chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                                @Override
                                public void onCancel(View view) {
                                    popupView.dismiss();
                                }

                                @Override
                                public void onDefine(View view) {
                                    popupView.dismiss();
                                    // deleteChildPosition deletes the whole first-level comment
                                    // and closes the panel when it succeeds.
                                    deleteChildPosition(position);
                                }
                            });

                        }
                    });

                    new XPopup.Builder(DynamicDetailsActivity.this)
                            .hasShadowBg(false)
                            .atView(view)
                            .popupPosition(PopupPosition.Top)
                            .isCenterHorizontal(true)
                            .asCustom(childCommentOperatorDialog)
                            .show();
                    return true;
                }
            });

            int totalNum = itemAllReply.getTotalNum();
            tvReplyNumber.setText(String.format(getString(R.string.total_reply_num_xx_m), totalNum));

            //回复二级评论的列表
            VideoCommentChildNewAdapter videoCommentChildAdapter = new VideoCommentChildNewAdapter(this, itemAllReply.getCommentId());
            videoCommentChildAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                    showChildRecycleOperatorDialog(videoCommentChildAdapter, view, itemAllReply, position);
                    return true;
                }
            });
            //点击头像或者点赞
            videoCommentChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read before the switch, so each case acts on the reply that was
                    // tapped.
                    Comment item = (Comment) videoCommentChildAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.ivAvatar:
                        case R.id.tvNickname:
                            PersonalCenterActivity.start(DynamicDetailsActivity.this, item.getAccountId());
                            break;
                        case R.id.llLike:
                        case R.id.tvLike:
                            // Same toggle as the header like: the request carries the old state
                            // and on success the count moves by one. A liked reply with 3 likes
                            // becomes unliked with 2.
                            RetrofitManager.getRetrofitManager().getCommentService().dynamicCommentLike(item.getCommentId(), new LikeRequest(item.isLikeStatus())).compose(RxSchedulers.handleResult(DynamicDetailsActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    boolean status = item.isLikeStatus();
                                    ((Comment) videoCommentChildAdapter.getData().get(position)).setLikeStatus(!status);
                                    ((Comment) videoCommentChildAdapter.getData().get(position)).setLikeNum(status ? item.getLikeNum() - 1 : item.getLikeNum() + 1);
                                    videoCommentChildAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (e instanceof BaseThrowable) {
                                        BaseThrowable baseThrowable = (BaseThrowable) e;
                                        if (TextUtils.equals(baseThrowable.getErrorCode(), "000600")) {
                                            ToastUtil.showToast(baseThrowable.getMessage());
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
            // Leaves scrolling to the outer NestedScrollView, so the reply list scrolls with the
            // rest of the page.
            rvChild.setNestedScrollingEnabled(false);
            rvChild.setLayoutManager(new LinearLayoutManager(this));
            rvChild.setAdapter(videoCommentChildAdapter);

            // Only load-more is offered. Each load-more raises pageChildNo before its request, and
            // a failed request lowers it again in loadChildCommentData.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    pageChildNo++;
                    loadChildCommentData(videoCommentChildAdapter, itemAllReply, pageChildNo, pageChildSize, false, true);
                }
            });
            // First page: isRefresh replaces the list contents and isAnimator is false because no
            // load-more footer is running.
            loadChildCommentData(videoCommentChildAdapter, itemAllReply, pageChildNo, pageChildSize, true, false);
        }

    }

    /**
     * Shows the long-press menu for one row in the inline reply list; report and delete act on
     * that row through the reply adapter.
     */
    private void showChildRecycleOperatorDialog(VideoCommentChildNewAdapter videoCommentChildAdapter, View view, FirstLevelComment comment, int position) {
        int currentId = 0;
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (currentInfo != null) {
            currentId = currentInfo.getAccountId();
        }
        int targetId = comment.getAccountId();

        // Ownership is judged from the account of the first-level comment that was passed in.
        childRecycleOperatorDialog.setSelfComment(currentId == targetId);
        childRecycleOperatorDialog.setPosition(position);
        childRecycleOperatorDialog.setOperatorListener(new CommentOperatorDialog.CommentOperatorListener() {
            @Override
            public void onCopy(int position) {
                MyUtil.copy(DynamicDetailsActivity.this, comment.getCommentContent());
            }

            @Override
            public void onReply(int position) {
            }

            @Override
            public void onReport(int position) {
                // Reads the reply id at the pressed position in the reply adapter, not in the main
                // list.
                int commentId = ((Comment) videoCommentChildAdapter.getData().get(position)).getCommentId();
                ChooseReportTypeActivity.startCommentDynamic(DynamicDetailsActivity.this, commentId);
            }

            @Override
            public void onDelete(int position) {
                ChooseDialog chooseDialog = new ChooseDialog(DynamicDetailsActivity.this, getString(R.string.are_you_sure_you_want_to_delete_the_current_comment), getString(R.string.cancel), getString(R.string.delete));

                BasePopupView popupView = new XPopup.Builder(DynamicDetailsActivity.this).hasShadowBg(true).asCustom(chooseDialog).show();

                chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        popupView.dismiss();
                    }

                    @Override
                    public void onDefine(View view) {
                        popupView.dismiss();

                        // The id is read when the user confirms, from the row at the same
                        // position.
                        Comment item = (Comment) videoCommentChildAdapter.getItem(position);
                        int commentId = item.getCommentId();
                        deleteChildRecyclerPosition(videoCommentChildAdapter, commentId, position);
                    }
                });

            }
        });

        new XPopup.Builder(DynamicDetailsActivity.this)
                .hasShadowBg(false)
                .atView(view)
                .popupPosition(PopupPosition.Top)
                .isCenterHorizontal(true)
                .asCustom(childRecycleOperatorDialog)
                .show();
    }

    /**
     * Deletes the first-level comment at a main-list position on the server. On success it removes
     * that row and closes the reply panel, which belonged to this comment.
     */
    public void deleteChildPosition(int position) {
        FirstLevelComment itemAllReply = (FirstLevelComment) commentAdapter.getData().get(position);
        int commentId = itemAllReply.getCommentId();
        RetrofitManager.getRetrofitManager().getCommentService().dynamicCommentDelete(commentId).compose(RxSchedulers.handleResult(DynamicDetailsActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                commentAdapter.getData().remove(position);
                commentAdapter.notifyDataSetChanged();
                hideReplyData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_delete_comment));
            }
        });
    }

    /**
     * Current page of the inline reply list. loadChildCommentData has a parameter with the same
     * name, so its error path writes to this field explicitly.
     */
    int pageChildNo;

    /**
     * Page size of the inline reply list, set to 20 by setMoreReplyData and used as the threshold
     * for load-more.
     */
    int pageChildSize;

    /**
     * Fetches one page of replies to itemAllReply. isRefresh replaces the list and isAnimator ends
     * a running load-more footer.
     */
    private void loadChildCommentData(VideoCommentChildNewAdapter videoCommentChildAdapter, FirstLevelComment itemAllReply, int pageChildNo, int pageChildSize, boolean isRefresh, boolean isAnimator) {
        RetrofitManager.getRetrofitManager().getCommentService().dynamicSecondComments(itemAllReply.getCommentId(), pageChildNo, pageChildSize, "").compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<List<Comment>>() {
            @Override
            public void onNext(List<Comment> list) {
                // Load-more stays enabled only while a full page comes back: with a size of 20, a
                // page of 20 keeps it on and a page of 13 turns it off.
                refreshLayout.setEnableLoadMore(list.size() >= pageChildSize);
                if (isRefresh) {
                    List<Comment> secondComments = itemAllReply.getSecondComments();
                    if (itemAllReply.getSecondComments() != null && itemAllReply.getSecondComments().size() > 0) {
                        // On the first page, up to two replies the parent already holds are put in
                        // front of the server page: a parent holding 5 adds its first 2, and one
                        // holding 1 adds that one.
                        if (secondComments.size() > 2) {
                            list.addAll(0, secondComments.subList(0, 2));
                        } else {
                            list.addAll(0, secondComments);
                        }
                    }

                    videoCommentChildAdapter.setList(list);
                } else {
                    videoCommentChildAdapter.addData(list);
                }

                if (isAnimator) {
                    refreshLayout.finishLoadMore();
                }

                videoCommentChildAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the page raised in onLoadMore, so the next attempt asks for the same
                // page again: page 3 fails, the field goes back to 2, and the next load-more asks
                // for 3 again.
                DynamicDetailsActivity.this.pageChildNo--;
                if (isAnimator) {
                    refreshLayout.finishLoadMore();
                }
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_load_comments));
            }
        });
    }

    /**
     * Deletes one reply from the inline panel and removes it by its position once the server
     * confirms.
     */
    public void deleteChildRecyclerPosition(VideoCommentChildNewAdapter videoCommentChildAdapter, int commentId, int position) {
        RetrofitManager.getRetrofitManager().getCommentService().dynamicCommentDelete(commentId).compose(RxSchedulers.handleResult(DynamicDetailsActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                videoCommentChildAdapter.getData().remove(position);
                videoCommentChildAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_delete_comment));
            }
        });
    }

    /**
     * Asks the feeder for the parent's next page of replies; they come back in
     * onLoadedSecondCommentData together with the parent's position.
     */
    private void loadMoreSecondComment(FirstLevelComment parent) {
        commentDataFeeder.loadMoreSecondComments(parent.getCommentId(), parent.getPageNo(), parent.getPosition());
    }

    private void loadData() {
        // A delta of 0 changes no count; it only redraws both comment-count labels before the
        // query.
        sendCommentTotalNumUpdate(0);

        //加载数据
        commentDataFeeder.queryVideoComments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every way of closing the screen returns RESULT_OK with the current bean, so the caller can
     * pick up changed counters, privacy or like state, and must cope with null when the post never
     * loaded.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(DYNAMIC_DETAILS_BEAN, mDynamicBean);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the QQ SDK with iuiListener, so a QQ share ends in one of its
        // callbacks.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        // result of a QQ share
        if (requestCode == Constants.REQUEST_API && (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE)) {
            Tencent.handleResultData(data, iuiListener);
        }
    }

    /**
     * Asks the server to count one forward. true means it counted and the local counter rises by
     * one (9 becomes 10); false shows a toast that the post was already shared.
     */
    private void accumulateVideoShare() {
        RetrofitManager.getRetrofitManager().getDynamicService().dynamicTranspond(dynamicId).compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean play) {
                if (play) {
                    if (mDynamicBean != null) {
                        int transpondNum = mDynamicBean.getTranspondNum();
                        mDynamicBean.setTranspondNum(transpondNum + 1);
                        DynamicDetailsActivity.this.transpondNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getTranspondNum()));
                    }
                } else {
                    ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                }
            }
        });
    }

    /**
     * A WeChat share reports its result through EventBus. Only ERR_OK counts the forward, while
     * any result clears isShare.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            // The event's payload is cast to the WeChat BaseResp, so this event must carry that
            // type.
            BaseResp baseResp = (BaseResp) event.getBean();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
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
        isLife = false;
    }

    @ClickLimit
    @OnClick({R.id.circleImageView, R.id.like, R.id.comment, R.id.give, R.id.forward, R.id.tvSort, R.id.clComment, R.id.iv_close, R.id.ivMore, 2131363170})
    public void onViewClicked(View view) {
        // Always true; it only sets the shadow of the share popup below.
        Boolean isLoadMore = true;
        switch (view.getId()) {
            case R.id.clComment:
            case R.id.comment:
                // Commenting requires a login and a sufficient credit score; a user who is not
                // logged in is sent to the login flow instead.
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(this);
                    return;
                }

                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                    ToastUtil.showToast(getString(R.string.low_credit));
                    return;
                }

                // With the reply panel open, the new comment becomes a reply to the comment at
                // clickMoreCommentPosition; otherwise -1 makes onComment treat it as a comment on
                // the post itself.
                if (llMoreReply.getVisibility() == View.VISIBLE) {
                    inputCommentDialog.setReplyTo(((FirstLevelComment) commentAdapter.getItem(clickMoreCommentPosition)).getNickname());
                    inputCommentDialog.setReplyCommentPosition(clickMoreCommentPosition);
                } else {
                    inputCommentDialog.setReplyTo("");
                    inputCommentDialog.setReplyCommentPosition(-1);
                }

                inputCommentPopup.show();
                break;
            case R.id.ivMore:
                clickMore(view);
                break;
            case R.id.circleImageView:
                if (mDynamicBean != null) {
                    PersonalCenterActivity.start(this, mDynamicBean.getAccountId());
                }
                break;
            case R.id.like:
                if (mDynamicBean != null) {
                    // An uncollected post goes through the collect dialog, which calls success
                    // once it is done; a collected post is uncollected directly through
                    // dynamicLike.
                    if (!mDynamicBean.isLikeStatus()) {
                        DialogUtils.showCollectSelectDialog(this, "DYNAMIC", mDynamicBean.getDynamicId(), 0, this, new CollectSelectDialog.CallBack() {
                            @Override
                            public void success() {
                                boolean likeStatus = mDynamicBean.isLikeStatus();
                                int num = mDynamicBean.getLikeNum();
                                mDynamicBean.setLikeStatus(!likeStatus);
                                // The ternary reads the state from before the toggle, so a
                                // collected post with 12 collects goes to 11, and an uncollected
                                // one with 12 goes to 13.
                                mDynamicBean.setLikeNum(likeStatus ? --num : ++num);
                                ivLike.setImageResource(mDynamicBean.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
                                Map<String, Object> map = new HashMap<>();
                                map.put("Id", mDynamicBean.getDynamicId());
                                map.put("Status", mDynamicBean.isLikeStatus());
                                // Other screens listening for DYNAMIC_LIKE_CHANGE receive the post
                                // id and its new state under "Id" and "Status".
                                EventBus.getDefault().post(new EventBean(EventConstant.DYNAMIC_LIKE_CHANGE, map));
                                likeNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getLikeNum()));
                            }

                            @Override
                            public void fail(Throwable e) {

                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    } else {
                        RetrofitManager.getRetrofitManager().getDynamicService().dynamicLike(mDynamicBean.getDynamicId(), MyUtil.getNullRequest()).compose(RxSchedulers.handleResult(this)).subscribe(
                                new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        boolean likeStatus = mDynamicBean.isLikeStatus();
                                        int num = mDynamicBean.getLikeNum();
                                        mDynamicBean.setLikeStatus(!likeStatus);
                                        mDynamicBean.setLikeNum(likeStatus ? --num : ++num);
                                        ivLike.setImageResource(mDynamicBean.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("Id", mDynamicBean.getDynamicId());
                                        map.put("Status", mDynamicBean.isLikeStatus());
                                        EventBus.getDefault().post(new EventBean(EventConstant.DYNAMIC_LIKE_CHANGE, map));
                                        likeNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getLikeNum()));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        DynamicDetailsActivity.this.onError(e);
                                    }
                                }
                        );
                    }
                }
                break;
            case R.id.give:
                if (mDynamicBean != null) {
                    // Favouring toggles on the server and then locally by the same rule as
                    // collecting, and posts DYNAMIC_GOOD_CHANGE with the id and the new state.
                    RetrofitManager.getRetrofitManager().getDynamicService().dynamicFavour(mDynamicBean.getDynamicId()).compose(RxSchedulers.handleResult(this)).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            boolean favourStatus = mDynamicBean.isFavourStatus();
                            int num = mDynamicBean.getFavourNum();
                            mDynamicBean.setFavourStatus(!favourStatus);
                            mDynamicBean.setFavourNum(favourStatus ? --num : ++num);
                            ivGive.setImageResource(mDynamicBean.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
                            Map<String, Object> map = new HashMap<>();
                            map.put("Id", mDynamicBean.getDynamicId());
                            map.put("Status", mDynamicBean.isFavourStatus());
                            EventBus.getDefault().post(new EventBean(EventConstant.DYNAMIC_GOOD_CHANGE, map));
                            favourNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getFavourNum()));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }
                    });
                }
                break;
            case R.id.forward:
                if (mDynamicBean != null) {
                    // Any share state other than "NONE" opens the share sheet; with "NONE", only
                    // the author may still share.
                    if (!TextUtils.equals(mDynamicBean.getShareState(), "NONE")) {
                        new XPopup.Builder(this).hasShadowBg(isLoadMore).asCustom(shareDialog).show();
                    } else {
                        if (mDynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                            new XPopup.Builder(this).hasShadowBg(isLoadMore).asCustom(shareDialog).show();
                        } else {
                            ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                        }
                    }
                }
                break;
            case R.id.tvSort:
                // Switches between hot and newest, updates both labels and queries again; the
                // first page that comes back clears the list in onLoadedVideoCommentData.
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
                //加载数据
                commentDataFeeder.queryVideoComments();
                break;
            case R.id.iv_close:
                hideReplyData();
                break;
        }
    }

    /**
     * Asks for confirmation before deleting the whole post; the dialog and its listener are built
     * once and reused.
     */
    private void showDeleteDialog() {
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
                    // The delete endpoint takes a list of ids, so the single post id is wrapped in
                    // a list of one.
                    List<Integer> intList = new ArrayList<>();
                    intList.add(dynamicId);
                    RetrofitManager.getRetrofitManager().getDynamicService().dynamicsDelete(new IdList(intList)).compose(RxSchedulers.handleResult(DynamicDetailsActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // Other screens are told a post was removed; finish() then returns the
                            // deleted post's bean to the caller.
                            EventBus.getDefault().post(new EventBean(EventConstant.REMOVE_LEARN_DYNAMIC));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            DynamicDetailsActivity.this.onError(e);
                        }
                    });
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Closes the inline reply panel and shows the main list again. Resetting the position stops
     * onAddCommentSuccess from updating the panel.
     */
    private void hideReplyData() {
        clickMoreCommentPosition = -1;
        llMoreReply.setVisibility(View.GONE);
        rvComment.setVisibility(View.VISIBLE);
        scrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
    }

    /**
     * The author gets the delete and permission menu; anyone else gets a report menu anchored
     * below the tapped view and shifted right by 15dp. Nothing happens until the post has loaded.
     */
    private void clickMore(View view) {
        if (mDynamicBean == null) {
            return;
        }
        if (CurrentInfoSetting.INSTANCE.currentId() == mDynamicBean.getAccountId()) {
            PersonalInformationPermissionDialog personalInformationPermissionDialog = new PersonalInformationPermissionDialog(this);
            new XPopup.Builder(this).asCustom(personalInformationPermissionDialog).show();
            personalInformationPermissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                @Override
                public void onDelete() {
                    showDeleteDialog();
                }

                @Override
                public void onPower() {
                    // When a DynamicPermissionSetupSuccess event for this post arrives,
                    // onMessageEvent(EventBean) updates the bean and the privacy label.
                    DynamicPermissionSettingActivity.start(DynamicDetailsActivity.this, mDynamicBean.getDynamicId(), mDynamicBean.getPrivacyState(), mDynamicBean.getShareState());
                }
            });
        } else {
            ReportMoreDialog reportMoreDialog = new ReportMoreDialog(this, 0);
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(view)
                    .popupPosition(PopupPosition.Bottom)
                    .offsetX(Dp2Px.convert(this, 15))
                    .asCustom(reportMoreDialog)
                    .show();

            reportMoreDialog.setReportMoreListener(new ReportMoreDialog.ReportMoreListener() {
                @Override
                public void onReport() {
                    // This local id shadows the field but comes from the loaded post, so it refers
                    // to the same post.
                    int dynamicId = mDynamicBean.getDynamicId();
                    ChooseReportTypeActivity.startDynamic(DynamicDetailsActivity.this, dynamicId);
                }
            });
        }
    }

    /**
     * Applies new privacy and share settings for this post. Events for other posts, or events that
     * arrive before the post has loaded, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.DynamicPermissionSetupSuccess) {
            HashMap<String, Object> map = (HashMap<String, Object>) event.getObject();
            if (map == null) {
                return;
            }
            // The map must hold an Integer under "dynamic_id", because the cast unboxes it.
            int dynamicId = (int) map.get("dynamic_id");
            String privacyState = (String) map.get("privacy_state");
            String shareState = (String) map.get("share_state");
            if (mDynamicBean == null) {
                return;
            }
            if (dynamicId != mDynamicBean.getDynamicId()) {
                return;
            }
            mDynamicBean.setPrivacyState(privacyState);
            mDynamicBean.setShareState(shareState);
            // Repeats the label mapping from setData, so a change in one place needs the same
            // change in the other.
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

    @Override
    public void onLoadedVideoCommentData(List<FirstLevelComment> commentList, int currentInfoId) {
        if (commentList == null) {
            commentDataFeeder.getCurrentPage();
            commentAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            isLoadComment = true;
            if (commentDataFeeder.getCurrentPage() == 1) {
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

            // Rows are appended after any clearing; hasMoreData then chooses whether the adapter
            // may ask for another page.
            commentAdapter.addFirstLevelComments(commentList);
            //判断是否还有更多数据
            if (commentDataFeeder.hasMoreData()) {
                //该方法是继续加载
                commentAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                //该方法是加载结束
                commentAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadedSecondCommentData(List<SecondLevelComment> commentList, int position) {
        commentAdapter.addSecondLevelComments(commentList, position);
    }

    @Override
    public void onAddCommentSuccess(int id, MultiItemEntity entity) {
        if (entity.getItemType() == 1) {
            FirstLevelComment comment = (FirstLevelComment) entity;
            comment.setCommentId(id);

            commentAdapter.addFirstLevelReply(comment);
            rvComment.smoothScrollToPosition(0);
        } else {
            // For a reply, the parent's reply total rises by one, and a plain Comment copy is
            // added next to the SecondLevelComment so the two parallel lists stay in step.
            SecondLevelComment comment = (SecondLevelComment) entity;
            comment.setCommentId(id);

            FirstLevelComment parent = (FirstLevelComment) commentAdapter.getItem(comment.getParentPosition());
            int totalNum = parent.getTotalNum();
            parent.setTotalNum(totalNum + 1);

            Comment itemComment = new Comment();
            itemComment.setCommentId(id);
            itemComment.setAccountId(comment.getAccountId());
            itemComment.setParentCommentId(comment.getParentCommentId());
            itemComment.setAvatar(comment.getAvatar());
            itemComment.setNickname(comment.getNickname());
            itemComment.setCommentContent(comment.getCommentContent());
            itemComment.setLikeNum(comment.getLikeNum());
            itemComment.setReplyNickname(comment.getReplyNickname());
            itemComment.setReplyAccountId(comment.getReplyAccountId());
            itemComment.setReplyCommentId(comment.getReplyCommentId());
            // The time is stored in whole seconds: milliseconds divided by 1000, then narrowed to
            // int.
            itemComment.setCreateTime((int) (System.currentTimeMillis() / 1000));

            //更新
            parent.getSecondComments().add(itemComment);
            parent.getSecondLevelCommentList().add(comment);

            commentAdapter.notifyDataSetChanged();

            // totalNum was read before the increment, so the panel header adds one to match the
            // parent's new total.
            if (clickMoreCommentPosition > -1 && rvChild.getAdapter() != null) {
                tvReplyNumber.setText(String.format(getString(R.string.total_reply_num_xx_m), totalNum + 1));
                VideoCommentChildNewAdapter videoCommentChildAdapter = (VideoCommentChildNewAdapter) rvChild.getAdapter();
                videoCommentChildAdapter.getData().add(0, itemComment);
                videoCommentChildAdapter.notifyDataSetChanged();
            }
        }
        // Every added comment raises the post's comment count by one, and the empty text is
        // cleared.
        sendCommentTotalNumUpdate(1);
        tvNoComment.setText("");
        tvNoComment.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteCommentSuccess(Integer id, MultiItemEntity entity) {
        if (entity instanceof FirstLevelComment) {
            FirstLevelComment firstLevelComment = (FirstLevelComment) entity;
            commentAdapter.removeFirstLevelComment(firstLevelComment);
            // Deleting a first-level comment also removes its replies, so the count drops by their
            // total plus one: a comment with 4 replies lowers it by 5.
            sendCommentTotalNumUpdate(-firstLevelComment.getTotalNum() - 1);
            rvComment.smoothScrollToPosition(firstLevelComment.getPosition());
        } else if (entity instanceof SecondLevelComment) {
            SecondLevelComment secondLevelCommentList = (SecondLevelComment) entity;
            commentAdapter.removeSecondLevelComment(secondLevelCommentList);
            sendCommentTotalNumUpdate(-1);
        }

        // When no rows are left, the no-comment text is shown again.
        if (commentAdapter.getItemCount() == 0) {
            tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_no_comment));
            tvNoComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLikeCommentSuccess(int position, FirstLevelComment comment) {
        comment.setLikeStatus(!comment.isLikeStatus());
        comment.setLikeNum(comment.isLikeStatus() ? comment.getLikeNum() + 1 : comment.getLikeNum() - 1);
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLikeChildCommentSuccess(int position, SecondLevelComment comment) {
        comment.setLikeStatus(!comment.isLikeStatus());
        comment.setLikeNum(comment.isLikeStatus() ? comment.getLikeNum() + 1 : comment.getLikeNum() - 1);
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * Adds a delta to the post's comment count and redraws both labels. Nothing happens before the
     * post loads, and a delta of 0 only reformats.
     */
    private void sendCommentTotalNumUpdate(int interval) {
        if (mDynamicBean != null) {
            mDynamicBean.setCommentNum(mDynamicBean.getCommentNum() + interval);
            commentNum.setText(NumberUtils.processMaxNumFormatW(mDynamicBean.getCommentNum()));
            tvTotalComment.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(mDynamicBean.getCommentNum())));
        }
    }

    @Override
    public void onCopy(int position) {
        // Copies the text of a first-level or second-level row to the clipboard; any other row
        // type copies an empty string.
        Object entity = commentAdapter.getItem(position);
        String content = "";
        if (entity instanceof FirstLevelComment) {
            content = ((FirstLevelComment) entity).getCommentContent();
        } else if (entity instanceof SecondLevelComment) {
            content = ((SecondLevelComment) entity).getCommentContent();
        }

        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        cmb.setPrimaryClip(clipData);
        ToastUtil.showToast(getString(R.string.video_browser_comment_operator_copy_tips));
    }

    @Override
    public void onReply(int position) {
        // Replying needs a sufficient credit score; the position stored on the comment is passed
        // on, and onComment later reads that row from the adapter.
        if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
            ToastUtil.showToast(getString(R.string.low_credit));
            return;
        }

        Object entity = commentAdapter.getItem(position);
        if (entity instanceof FirstLevelComment) {
            FirstLevelComment comment = (FirstLevelComment) entity;
            inputCommentDialog.setReplyTo(comment.getNickname());
            inputCommentDialog.setReplyCommentPosition(comment.getPosition());
        } else if (entity instanceof SecondLevelComment) {
            SecondLevelComment comment = (SecondLevelComment) entity;
            inputCommentDialog.setReplyTo(comment.getNickname());
            inputCommentDialog.setReplyCommentPosition(comment.getPosition());
        }

        inputCommentPopup.show();
    }

    @Override
    public void onReport(int position) {
        // Item type 1 is read as a first-level comment and every other type as a reply when the id
        // to report is taken.
        MultiItemEntity entity = commentAdapter.getItem(position);
        int commentId = entity.getItemType() == 1 ? ((FirstLevelComment) entity).getCommentId() : ((SecondLevelComment) entity).getCommentId();

        ChooseReportTypeActivity.startCommentDynamic(this, commentId);
    }

    /**
     * Asks for confirmation, then deletes the comment at position through deletePosition.
     */
    @Override
    public void onDelete(int position) {
        ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.are_you_sure_you_want_to_delete_the_current_comment), getString(R.string.cancel), getString(R.string.delete));

        BasePopupView popupView = new XPopup.Builder(this).hasShadowBg(true).asCustom(chooseDialog).show();

        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                popupView.dismiss();
                deletePosition(position);
            }
        });
    }

    /**
     * Sends the delete through the feeder, which calls onDeleteCommentSuccess with the same
     * entity. A row of neither comment type sends id 0.
     */
    public void deletePosition(int position) {
        MultiItemEntity entity = commentAdapter.getItem(position);

        int commentId = 0;
        if (entity instanceof FirstLevelComment) {
            commentId = ((FirstLevelComment) entity).getCommentId();

        } else if (entity instanceof SecondLevelComment) {
            commentId = ((SecondLevelComment) entity).getCommentId();
        }

        commentDataFeeder.deleteComment(commentId, entity);
    }

    /**
     * Same "to_main" rule as the toolbar's back arrow: the main screen is opened after the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent().getBooleanExtra("to_main", false)) {
            MainActivity.startNew(this);
        }
    }

    /**
     * No presenter is created; every request in this screen goes straight through RetrofitManager.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
