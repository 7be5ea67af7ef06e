/*
 * Shows a two-level comment thread in a bottom popup and lets the user post, reply to, like, copy,
 * report and delete comments. Data requests go through a CommentDataFeeder that is built with this
 * dialog as its callback; its results come back through the onLoaded…, onAdd…, onDelete… and
 * onLike… methods, which update the adapter and the header count. A few fields are shared across
 * these paths: replyCommentPosition decides whether posted text is a top-level comment or a reply,
 * mCommentTotalNum drives the count header, and isLoadComment, isNeedToRefresh and curVideoId
 * decide whether show() reloads. Set the target id with setCurrentId before show(), because
 * loading reads it from the feeder.
 */
package com.dalretro.lanlinghui.ui.comment.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.VideoDialogCommentAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.comment.FirstLevelComment;
import com.dalretro.lanlinghui.entry.comment.MoreComment;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.datafeeder.CommentDataFeeder;
import com.dalretro.lanlinghui.ui.comment.datafeeder.ICommentDataFeeder;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.MyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Event is the lifecycle event type of the provider that is handed to the feeder and to the
 * profile request's scheduling transformer.
 */
public class BaseCommentDialog<Event> extends BottomPopupView
        implements ICommentDataFeeder.CommentDataCallback, CommentOperatorDialog.CommentOperatorListener, View.OnClickListener {

    /**
     * Source codes for where the comments belong. The feeder receives them, onReport maps each one
     * to a report screen, and COMMENT_FROM_LEARN_VIDEO also makes the compose button refresh the
     * user profile first.
     */
    public static final int COMMENT_FROM_VIDEO = 11;
    public static final int COMMENT_FROM_LEARN_VIDEO = 12;
    public static final int COMMENT_FROM_DYNAMIC = 13;
    public static final int COMMENT_FROM_TUTORIALS = 14;
    public static final int COMMENT_FROM_ANSWER = 15;
    /**
     * Told when the dialog goes away; both dismiss() and doAfterDismiss() call it.
     */
    private OnCommentListener mListener;

    public @interface CommentType {
    }

    private TextView etText;
    private EmptyView emptyView;
    /**
     * Holds a flat mixed list of FirstLevelComment, SecondLevelComment and MoreComment entries, so
     * click handlers cast by position and item type.
     */
    private VideoDialogCommentAdapter commentAdapter;
    /**
     * Kept so the long-click handler can find the row view at an adapter position and anchor the
     * operator menu to it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Owns the target id, sort order and paging state, and makes every network call for this
     * dialog.
     */
    private final CommentDataFeeder commentDataFeeder;
    private RecyclerView rvComment;
    private ConstraintLayout clParent;
    private TextView tvSortTitle;
    private TextView tvSortByHot;
    private TextView tvSortByTime;
    /**
     * Single menu instance reused for every long press; its position and self-comment flag are
     * reset before each show.
     */
    private CommentOperatorDialog commentOperatorDialog;
    /**
     * 0 means hot order and 1 means time order. Starting at 0 makes initView show only the hot
     * button.
     */
    private int sortType = 0;
    /**
     * Pre-built popup wrapping inputCommentDialog, configured to focus the edit text and open the
     * keyboard on show.
     */
    private BasePopupView inputCommentPopup;
    private TextView tvTotalCommentCount;
    private TextView tvNoComment;
    private InputCommentDialog inputCommentDialog;
    private boolean mSortVisibility = false;
    /**
     * Id of the target whose comments were last requested. show() compares it with the feeder's
     * current id to detect a switch of target.
     */
    private int curVideoId;
    /**
     * Becomes true once a page of first-level comments arrives, and is cleared whenever the list
     * is reset.
     */
    private boolean isLoadComment;
    /**
     * Set from outside through isNeedToRefresh(boolean) to force the next show() to reload.
     * Cleared when that reload starts.
     */
    private boolean isNeedToRefresh;
    private final LifecycleProvider<Event> mLifecycleProvider;
    /**
     * Read from CurrentInfoSetting the first time show() finds it null, and reused after that.
     * Posting and the long-click self check need it.
     */
    private CurrentInfo mCurrentInfo;
    //回复评论小于0为主评论
    private int replyCommentPosition = -1;
    /**
     * Base count from the server, shifted by sendCommentTotalNumUpdate as comments are added or
     * deleted.
     */
    private int mCommentTotalNum;
    private int mFromType;

    /**
     * A value of 0 or less keeps the layout's own height. initView reads it only once, so
     * setHeight matters only before the popup is first created.
     */
    private int height = 0;
    private final Activity mActivity;

    /**
     * @param type              评论来源，详见声明@CommentType
     */
    public BaseCommentDialog(Activity context, LifecycleProvider<Event> lifecycleProvider, int type) {
        // Builds the feeder with this dialog as its callback, so feeder results arrive in this
        // class's callback methods.
        super(context);
        mActivity = context;
        mFromType = type;
        commentDataFeeder = new CommentDataFeeder<Event>(this, lifecycleProvider, type);
        mLifecycleProvider = lifecycleProvider;
    }

    /**
     * Same as the other constructor, but a positive height overrides the panel height when the
     * views are built.
     */
    public BaseCommentDialog(Activity context, LifecycleProvider<Event> lifecycleProvider, int type, int height) {
        super(context);
        mActivity = context;
        mFromType = type;
        commentDataFeeder = new CommentDataFeeder<Event>(this, lifecycleProvider, type);
        mLifecycleProvider = lifecycleProvider;
        this.height = height;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initListener();
    }

    private void initView() {
        clParent = findViewById(R.id.cl_parent);
        // Applies only for a positive height. The panel then gets that fixed height and a solid
        // background color.
        if (height > 0) {
            ViewGroup.LayoutParams lp = clParent.getLayoutParams();
            lp.height = height;
            clParent.setLayoutParams(lp);
            clParent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fff));
        }
        tvTotalCommentCount = findViewById(R.id.tvTotalCommentCount);
        etText = findViewById(R.id.etText);
        // Tapping the preview field opens the full input popup as a top-level comment, or starts
        // login for a guest.
        etText.setOnClickListener(v -> {
            if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                LoginUtils.login(getContext());
                return;
            }
            showInputComment();
        });

        ImageView ivSend = findViewById(R.id.iv_send);
        // Posts the preview text directly. It takes the same top-level or reply path as the input
        // popup's onComment, chosen by replyCommentPosition.
        ivSend.setOnClickListener(v -> {
            if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                LoginUtils.login(getContext());
                return;
            }
            String commentText = etText.getText().toString().trim();
            // Blank or whitespace-only text is ignored without feedback.
            if (!TextUtils.isEmpty(commentText)) {
                // A negative position means a top-level comment. Zeros for parent and reply-to ids
                // tell the feeder it has no parent.
                if (replyCommentPosition < 0) {
                    if (mCurrentInfo == null) {
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_get_user_information));
                        return;
                    }
                    FirstLevelComment firstLevelComment = new FirstLevelComment(mCurrentInfo.getAccountId(),
                            mCurrentInfo.getAvatar(),
                            mCurrentInfo.getNickname(),
                            commentText);
                    commentDataFeeder.commitComment(0, 0, firstLevelComment);
                } else {
                    FirstLevelComment replyTo = null;
                    int parentCommentId = 0;
                    int replyToCommentId = 0;
                    int replyToAccountId = 0;
                    int repliesToTotalNum = 0;
                    String replyToNickName = "";
                    // The stored position is looked up again in the current adapter list, so it
                    // must still point at the same entry when Send is tapped.
                    MultiItemEntity item = commentAdapter.getItem(replyCommentPosition);
                    // When replying to a top-level comment, that comment is both the parent and
                    // the reply target, so both ids are set to its id.
                    if (item instanceof FirstLevelComment) {
                        replyTo = (FirstLevelComment) item;
                        parentCommentId = replyTo.getCommentId();
                        replyToCommentId = replyTo.getCommentId();
                        replyToNickName = replyTo.getNickname();
                        replyToAccountId = replyTo.getReplyAccountId();
                    } else if (item instanceof SecondLevelComment) {
                        SecondLevelComment secondLevelComment = (SecondLevelComment) item;
                        replyTo = (FirstLevelComment) commentAdapter.getItem(secondLevelComment.getParentPosition());
                        parentCommentId = replyTo.getCommentId();
                        replyToCommentId = secondLevelComment.getCommentId();
                        replyToNickName = secondLevelComment.getNickname();
                        replyToAccountId = secondLevelComment.getReplyAccountId();
                        repliesToTotalNum = secondLevelComment.getTotalNum();
                    }
                    // Any other entry type, such as a "more replies" row, leaves replyTo null and
                    // cancels the post.
                    if (replyTo == null) {
                        return;
                    }
                    if (mCurrentInfo == null) {
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_get_user_information));
                        return;
                    }
                    // replyTo.getPosition() is passed on so the adapter can later insert the new
                    // reply under the right top-level row.
                    SecondLevelComment secondLevelComment = new SecondLevelComment(
                            parentCommentId,
                            replyTo.getPosition(),
                            mCurrentInfo.getAccountId(),
                            mCurrentInfo.getAvatar(),
                            mCurrentInfo.getNickname(),
                            commentText,
                            replyToCommentId,
                            replyToNickName,
                            replyToAccountId,
                            repliesToTotalNum
                    );
                    commentDataFeeder.commitComment(parentCommentId, replyToCommentId, secondLevelComment);
                }
            }
        });
        // The compose bar goes through onClick, which adds the credit check and the learn-video
        // profile refresh before the input opens.
        findViewById(R.id.clComment).setOnClickListener(this);
        tvNoComment = findViewById(R.id.tvNoComment);
        tvNoComment.setVisibility(GONE);
        tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_loading));
        emptyView = findViewById(R.id.empty_view);
        // Tapping the empty or error view retries the first page query.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                commentDataFeeder.queryVideoComments();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        emptyView.setIvIcon(R.mipmap.empty_comment);
        emptyView.setTip(ResourceUtils.getString(R.string.no_comment));
        // Visible from the start as the loading and empty placeholder. onLoadedVideoCommentData
        // hides it when data arrives.
        emptyView.setVisibility(View.VISIBLE);

        rvComment = findViewById(R.id.rvComment);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        rvComment.setLayoutManager(linearLayoutManager);
        commentAdapter = new VideoDialogCommentAdapter(mActivity, new ArrayList<MultiItemEntity>());
        rvComment.setAdapter(commentAdapter);
        commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Scrolling to the end asks the feeder for the next page. The result comes back in
        // onLoadedVideoCommentData, which ends or completes the load-more state.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                commentDataFeeder.loadMoreVideoComments();
            }
        });

        findViewById(R.id.ivClose).setOnClickListener(this);
        inputCommentDialog = new InputCommentDialog(mActivity);
        inputCommentPopup = new XPopup.Builder(mActivity)
                .autoFocusEditText(true)
                .isRequestFocus(true)
                .autoOpenSoftInput(true)
                .asCustom(inputCommentDialog);
        // Mirrors the popup's text into the preview field, so a draft survives closing the popup
        // and the send icon can post it.
        inputCommentDialog.setTextWatchListener(new InputCommentDialog.TextWatchListener() {
            @Override
            public void onChange(String text) {
                etText.setText(text);
            }
        });
        commentOperatorDialog = new CommentOperatorDialog(mActivity);
        tvSortTitle = findViewById(R.id.tvSortTitle);
        tvSortByHot = findViewById(R.id.tvSortByHot);
        // Tags feed sortComments: 0 on the hot button, 1 on the time button. Only the button for
        // the current order is visible.
        tvSortByHot.setTag(0);
        tvSortByTime = findViewById(R.id.tvSortByTime);
        tvSortByTime.setTag(1);
        tvSortByTime.setVisibility(sortType == 1 ? VISIBLE : GONE);
        tvSortByHot.setVisibility(sortType == 0 ? VISIBLE : GONE);
    }

    /**
     * Takes effect only if it is called before the views are created in onCreate.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    private void initListener() {
        commentOperatorDialog.setOperatorListener(this);
        // The popup reports its own reply position. Like replyCommentPosition, a negative value
        // means a top-level comment.
        inputCommentDialog.setListener(new InputCommentDialog.CommentListener() {
            @Override
            public void onComment(int position, String comment) {
                // Unlike the send icon, a missing cached profile is also sent to login here rather
                // than shown as a toast.
                if (!CurrentInfoSetting.INSTANCE.isLogin() || mCurrentInfo == null) {
                    //没登陆
                    LoginUtils.login(getContext());
                    return;
                }
                int parentCommentId = 0;
                if (position < 0) {
                    FirstLevelComment firstLevelComment = new FirstLevelComment(mCurrentInfo.getAccountId(),
                            mCurrentInfo.getAvatar(),
                            mCurrentInfo.getNickname(),
                            comment);
                    commentDataFeeder.commitComment(0, 0, firstLevelComment);
                } else {
                    FirstLevelComment replyTo = null;
                    int replyToCommentId = 0;
                    String replyToNickName = "";
                    int replyToAccountId = 0;
                    int repliesToTotalNum = 0;
                    MultiItemEntity item = commentAdapter.getItem(position);
                    if (item instanceof FirstLevelComment) {
                        replyTo = (FirstLevelComment) item;
                        parentCommentId = replyTo.getCommentId();
                        replyToCommentId = replyTo.getCommentId();
                        replyToNickName = replyTo.getNickname();
                        replyToAccountId = replyTo.getReplyAccountId();
                    } else if (item instanceof SecondLevelComment) {
                        SecondLevelComment secondLevelComment = (SecondLevelComment) item;
                        // Casts the entry at the reply's parent position to FirstLevelComment, so
                        // that position must hold a top-level comment.
                        replyTo = (FirstLevelComment) commentAdapter.getItem(secondLevelComment.getParentPosition());
                        parentCommentId = replyTo.getCommentId();
                        replyToCommentId = secondLevelComment.getCommentId();
                        replyToNickName = secondLevelComment.getNickname();
                        replyToAccountId = secondLevelComment.getReplyAccountId();
                        repliesToTotalNum = secondLevelComment.getTotalNum();
                    }
                    if (replyTo == null) {
                        //异常引用的评论
                        return;
                    }
                    SecondLevelComment secondLevelComment = new SecondLevelComment(
                            parentCommentId,
                            replyTo.getPosition(),
                            mCurrentInfo.getAccountId(),
                            mCurrentInfo.getAvatar(),
                            mCurrentInfo.getNickname(),
                            comment,
                            replyToCommentId,
                            replyToNickName,
                            replyToAccountId,
                            repliesToTotalNum
                    );
                    commentDataFeeder.commitComment(parentCommentId, replyToCommentId, secondLevelComment);
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            // Child clicks are annotated with ClickLimit, which the project uses on click
            // handlers.
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the text or the name area of either level starts a reply to that
                    // row.
                    case R.id.tvComment:
                    case R.id.nameLayout:
                    case R.id.nameChildLayout:
                    case R.id.ll_info:
                    case R.id.ll_child_info:
                        onReply(position);
                        break;
                    // Opens the profile of the row's author. Any other entry type leaves the
                    // account id at 0.
                    case R.id.ivAvatar:
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            LoginUtils.login(getContext());
                            return;
                        }
                        MultiItemEntity item = commentAdapter.getItem(position);
                        int accountId = 0;
                        if (item instanceof FirstLevelComment) {
                            accountId = ((FirstLevelComment) item).getAccountId();
                        } else if (item instanceof SecondLevelComment) {
                            accountId = ((SecondLevelComment) item).getAccountId();
                        }
                        PersonalCenterActivity.start(mActivity, accountId);
                        break;
                    // A "more" row either fetches the next page of replies, if its parent still
                    // has more, or collapses the replies and scrolls back to the parent.
                    case R.id.ivMoreComment:
                        MoreComment moreComment = (MoreComment) commentAdapter.getItem(position);
                        FirstLevelComment firstLevelComment1 = (FirstLevelComment) commentAdapter.getItem(moreComment.getParentPosition());
                        if (firstLevelComment1.isHasLoadMore()) {
                            loadMoreSecondComment(firstLevelComment1);
                        } else {
                            commentAdapter.hideSecondComment(position);
                            rvComment.smoothScrollToPosition(firstLevelComment1.getPosition());
                        }
                        break;
                    // Top-level and reply likes use separate feeder calls. The matching success
                    // callbacks flip the state and count locally.
                    case R.id.tvLike:
                    case R.id.llLike:
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            LoginUtils.login(getContext());
                            return;
                        }
                        FirstLevelComment firstLevelComment = (FirstLevelComment) commentAdapter.getItem(position);
                        commentDataFeeder.likeComment(position, firstLevelComment);
                        break;

                    case R.id.llChildLike:
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            LoginUtils.login(getContext());
                            return;
                        }
                        SecondLevelComment secondLevelComment = (SecondLevelComment) commentAdapter.getItem(position);
                        commentDataFeeder.likeChildComment(position, secondLevelComment);
                        break;

                    // Same logic as ivMoreComment, but the entry is read directly from the
                    // adapter's data list.
                    case R.id.llMoreComment:
                        MoreComment moreComment1 = (MoreComment) commentAdapter.getData().get(position);
                        FirstLevelComment parentComment = (FirstLevelComment) commentAdapter.getItem(moreComment1.getParentPosition());
                        if (parentComment.isHasLoadMore()) {
                            loadMoreSecondComment(parentComment);
                        } else {
                            commentAdapter.hideSecondComment(position);
                            rvComment.smoothScrollToPosition(parentComment.getPosition());
                        }
                        break;
                }
            }
        });
        commentAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts at -1 so that, with no matching view id, the self check only passes if
                // the user's id is also -1.
                int toCommentAccountId = -1;
                int accountId = 0;
                if (mCurrentInfo != null) {
                    accountId = mCurrentInfo.getAccountId();
                }
                // Assumes the row at this position is laid out, because the menu anchor is found
                // inside that row's view.
                View atView = linearLayoutManager.findViewByPosition(position);
                View moreMenuOwner = null;
                switch (view.getId()) {
                    case R.id.nameLayout:
                    case R.id.clFirstCommentItem:
                    case R.id.tvComment:
                        moreMenuOwner = atView.findViewById(R.id.nameLayout);
                        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
                        toCommentAccountId = ((FirstLevelComment) item).getAccountId();
                        break;
                    case R.id.nameChildLayout:
                    case R.id.tvChildComment:
                        moreMenuOwner = atView.findViewById(R.id.nameChildLayout);
                        SecondLevelComment secondLevelComment = (SecondLevelComment) adapter.getItem(position);
                        toCommentAccountId = secondLevelComment.getAccountId();
                        break;
                }
                // The menu compares the author with the current user, so it can offer owner-only
                // actions such as delete.
                commentOperatorDialog.setSelfComment(accountId == toCommentAccountId);
                commentOperatorDialog.setPosition(position);
                new XPopup.Builder(mActivity)
                        .hasShadowBg(false)
                        .atView(moreMenuOwner != null ? moreMenuOwner : atView)
                        .popupPosition(PopupPosition.Top)//手动指定位置，有可能被遮盖
                        .isCenterHorizontal(true)
                        .asCustom(commentOperatorDialog)
                        .show();
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
        tvSortByHot.setOnClickListener(this);
        tvSortByTime.setOnClickListener(this);
    }

    /**
     * Asks for the next page of replies using the parent's own page counter. The result is
     * inserted at the parent's position through onLoadedSecondCommentData.
     */
    private void loadMoreSecondComment(FirstLevelComment firstLevelComment) {
        commentDataFeeder.loadMoreSecondComments(firstLevelComment.getCommentId(),
                firstLevelComment.getPageNo(),
                firstLevelComment.getPosition());
    }

    @Override
    public BasePopupView show() {
        if (mCurrentInfo == null) {
            mCurrentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        }
        // For example, showing with id 7 after id 5 had loaded gives curVideoId 5 ≠ 7, so the list
        // is cleared and id 7 is queried.
        if (isNeedToRefresh || !isLoadComment || curVideoId != commentDataFeeder.getCurrentId()) {
            if (commentAdapter != null) {
                tvTotalCommentCount.setText(MyApp.getInstance().getString(R.string._0_comments));
                isNeedToRefresh = false;
                isLoadComment = false;
                commentAdapter.getData().clear();
                commentAdapter.notifyDataSetChanged();
                emptyView.setVisibility(VISIBLE);
                emptyView.showLoading();
                tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_loading));
                commentDataFeeder.queryVideoComments();
                curVideoId = commentDataFeeder.getCurrentId();
            }
        }
        return super.show();
    }

    @Override
    protected void onShow() {
        super.onShow();

        tvTotalCommentCount.setText(MyApp.getInstance().getString(R.string._0_comments));
        isNeedToRefresh = false;
        isLoadComment = false;
        commentAdapter.getData().clear();
        commentAdapter.notifyDataSetChanged();
        // Adds nothing; it only redraws the header from the current total.
        sendCommentTotalNumUpdate(0);
        curVideoId = commentDataFeeder.getCurrentId();
        commentDataFeeder.queryVideoComments();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_comment;
    }

    /**
     * Handles close, both sort toggles, and the compose bar, in that order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvSortByTime:
            case R.id.tvSortByHot:
                // The tag of the visible button selects the new order, so each tap toggles between
                // hot and time.
                sortComments((Integer) v.getTag());
                break;
            case R.id.clComment:
                // A guest is sent to login and the dialog closes.
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(getContext());
                    dismiss();
                    return;
                }

                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                    ToastUtil.showToast(mActivity.getString(R.string.low_credit));
                    return;
                }

                // For learn videos the profile is fetched first and saved. The input opens whether
                // the fetch succeeds or fails.
                if(mFromType==COMMENT_FROM_LEARN_VIDEO){
                    //更新用户信息
                    RetrofitManager.getRetrofitManager().getMyService()
                            .info()
                            .compose(RxSchedulers.handleResult(mLifecycleProvider))
                            .subscribe(new LlhFlowableSubscriber<MyInfo>() {
                                @Override
                                public void onNext(MyInfo myInfo) {
                                    CurrentInfoSetting.INSTANCE.saveCurrentInfoFromBean(null, myInfo);
                                    showInputComment();
                                }
                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    showInputComment();
                                }
                            });
                }else{
                    showInputComment();
                }
                break;
        }
    }

    /**
     * Resets the popup to top-level mode before opening it, so a reply target left from an earlier
     * onReply is dropped.
     */
    private void showInputComment() {
        //还原为一级评论
        inputCommentDialog.setReplyTo("");
        replyCommentPosition = -1;
        inputCommentDialog.setReplyCommentPosition(replyCommentPosition);
        inputCommentPopup.show();
    }

    /**
     * 排序评论
     */
    private void sortComments(int tag) {
        // Tag 0 comes from the hot button, shown while sorting by hot, so tapping it switches to
        // time order (sortType 1). Tag 1 switches back to hot (0).
        if (tag == 0) {
            sortType = 1;
            tvSortTitle.setText(ResourceUtils.getString(R.string.new_comment));
            tvSortByTime.setVisibility(VISIBLE);
            tvSortByHot.setVisibility(GONE);
        } else {
            sortType = 0;
            tvSortTitle.setText(ResourceUtils.getString(R.string.hot_comment));
            tvSortByTime.setVisibility(GONE);
            tvSortByHot.setVisibility(VISIBLE);
        }
        // The feeder stores the order, then the first page is queried again with it.
        commentDataFeeder.setSort(sortType);
        commentDataFeeder.queryVideoComments();
    }

    @Override
    public void onLoadedVideoCommentData(List<FirstLevelComment> datas, int totalNum) {
        tvNoComment.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        if (datas == null) {
            commentDataFeeder.getCurrentPage();
            commentAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        // Takes the server total as the new base. The update call with 0 only redraws the header.
        mCommentTotalNum = totalNum;
        //重置所显示的评论总数量
        sendCommentTotalNumUpdate(0);
        isLoadComment = true;
        // Page 1 replaces the list and decides the empty state; later pages are appended.
        if (commentDataFeeder.getCurrentPage() == 1) {
            if (CollectionUtils.isEmpty(datas)) {
                emptyView.setVisibility(VISIBLE);
                emptyView.emptyData();
                tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_no_comment));
            } else {
                emptyView.setVisibility(GONE);
            }
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
        }
        commentAdapter.addFirstLevelComments(datas);
        // Completing load-more lets the next scroll fetch another page. Ending it shows the
        // no-more-data footer.
        if (commentDataFeeder.hasMoreData()) {
            commentAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            commentAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onLoadedSecondCommentData(List<SecondLevelComment> datas, int position) {
        commentAdapter.addSecondLevelComments(datas, position);
    }

    @Override
    public void onAddCommentSuccess(int commentId, MultiItemEntity item) {
        // Item type 1 marks a top-level comment, which goes to the top of the list with a scroll
        // to row 0. Any other type is handled as a reply.
        if (item.getItemType() == 1) {
            FirstLevelComment firstLevelComment = (FirstLevelComment) item;
            firstLevelComment.setCommentId(commentId);
            commentAdapter.addFirstLevelReply(firstLevelComment);
            rvComment.smoothScrollToPosition(0);
        } else {
            SecondLevelComment secondLevelComment = (SecondLevelComment) item;
            secondLevelComment.setCommentId(commentId);
            commentAdapter.addSecondLevelReply(secondLevelComment);
        }
        // One new comment adds one to the header, then both inputs are cleared.
        sendCommentTotalNumUpdate(1);
        tvNoComment.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        etText.setText("");
        if (inputCommentDialog != null) {
            inputCommentDialog.clearText();
        }
    }

    @Override
    public void onDeleteCommentSuccess(Integer commentId, MultiItemEntity item) {
        // Deleting a top-level comment also removes its replies, so the total drops by its reply
        // count plus one. For example, 10 with a comment that has 3 replies gives 10 − 3 − 1 = 6.
        int deletedCommentTotal = 0;
        if (item instanceof FirstLevelComment) {
            FirstLevelComment firstLevelComment = (FirstLevelComment) item;
            commentAdapter.removeFirstLevelComment(firstLevelComment);
            deletedCommentTotal = firstLevelComment.getTotalNum();
            sendCommentTotalNumUpdate(-deletedCommentTotal - 1);
            rvComment.smoothScrollToPosition(firstLevelComment.getPosition());
        } else if (item instanceof SecondLevelComment) {
            SecondLevelComment secondLevelComment = (SecondLevelComment) item;
            commentAdapter.removeSecondLevelComment(secondLevelComment);
            sendCommentTotalNumUpdate(-1);
        }
        // When the last row is gone, the no-comment placeholder comes back.
        if (commentAdapter.getItemCount() == 0) {
            tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_no_comment));
            emptyView.setVisibility(VISIBLE);
            emptyView.emptyData();
        }
    }

    @Override
    public void onLikeCommentSuccess(int position, FirstLevelComment item) {
        // The flag is flipped first, so the count moves with the new state. Unliked with 5 likes
        // becomes liked with 6; liked with 6 becomes unliked with 5.
        item.setLikeStatus(!item.isLikeStatus());
        item.setLikeNum(item.isLikeStatus() ? item.getLikeNum() + 1 : item.getLikeNum() - 1);
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLikeChildCommentSuccess(int position, SecondLevelComment item) {
        item.setLikeStatus(!item.isLikeStatus());
        item.setLikeNum(item.isLikeStatus() ? item.getLikeNum() + 1 : item.getLikeNum() - 1);
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCopy(int position) {
        // Stays empty for any other entry type, so an empty string is copied.
        String content = "";
        MultiItemEntity item = commentAdapter.getItem(position);
        if (item instanceof FirstLevelComment) {
            FirstLevelComment firstLevelComment = (FirstLevelComment) item;
            content = firstLevelComment.getCommentContent();
        } else if (item instanceof SecondLevelComment) {
            SecondLevelComment secondLevelComment = (SecondLevelComment) item;
            content = secondLevelComment.getCommentContent();
        }
        // Places the comment text on the system clipboard as plain text, then confirms with a
        // toast.
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast(ResourceUtils.getString(R.string.video_browser_comment_operator_copy_tips));
    }

    @Override
    public void onReply(int position) {
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            LoginUtils.login(getContext());
            return;
        }
        if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
            ToastUtil.showToast(mActivity.getString(R.string.low_credit));
            return;
        }
        MultiItemEntity item = commentAdapter.getItem(position);
        if (item instanceof FirstLevelComment) {
            FirstLevelComment firstLevelComment = (FirstLevelComment) item;
            inputCommentDialog.setReplyTo(firstLevelComment.getNickname());
            // Stores the row's own position for the send-icon path and gives the same position to
            // the popup for its onComment path.
            replyCommentPosition = firstLevelComment.getPosition();
            inputCommentDialog.setReplyCommentPosition(firstLevelComment.getPosition());
        } else if (item instanceof SecondLevelComment) {
            SecondLevelComment secondLevelComment = (SecondLevelComment) item;
            inputCommentDialog.setReplyTo(secondLevelComment.getNickname());
            replyCommentPosition = secondLevelComment.getPosition();
            inputCommentDialog.setReplyCommentPosition(secondLevelComment.getPosition());
        }
        inputCommentPopup.show();
    }

    @Override
    public void onReport(int position) {
        int commentID = 0;
        MultiItemEntity item = commentAdapter.getItem(position);
        // Type 1 is read as a top-level comment. Any other type is cast to SecondLevelComment.
        if (item.getItemType() == 1) {
            commentID = ((FirstLevelComment) item).getCommentId();
        } else {
            commentID = ((SecondLevelComment) item).getCommentId();
        }
        // Each source code opens its own report screen with the comment id. An unknown code throws
        // IllegalStateException.
        switch (mFromType) {
            case COMMENT_FROM_VIDEO:
                ChooseReportTypeActivity.startCommentVideo(mActivity, commentID);
                break;
            case COMMENT_FROM_LEARN_VIDEO:
                ChooseReportTypeActivity.startCommentLearnVideo(mActivity, commentID);
                break;

            case COMMENT_FROM_DYNAMIC:
                ChooseReportTypeActivity.startCommentDynamic(mActivity, commentID);
                break;

            case COMMENT_FROM_TUTORIALS:
                ChooseReportTypeActivity.startCommentTutorials(mActivity, commentID);
                break;

            case COMMENT_FROM_ANSWER:
                ChooseReportTypeActivity.startCommentAnswer(mActivity, commentID);
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + mFromType);

        }
    }

    @Override
    public void onDelete(int position) {
        ChooseDialog chooseDialog = new ChooseDialog(mActivity,
                MyApp.getInstance().getString(R.string.are_you_sure_you_want_to_delete_the_current_comment),
                MyApp.getInstance().getString(R.string.cancel),
                MyApp.getInstance().getString(R.string.delete));
        BasePopupView popupView = new XPopup.Builder(mActivity).hasShadowBg(true).asCustom(chooseDialog).show();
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
     * Sends the delete for the row's comment id. The entry is passed along so
     * onDeleteCommentSuccess knows which level to remove and how far to lower the count.
     */
    public void deletePosition(int position) {
        MultiItemEntity item = commentAdapter.getItem(position);
        int commentID = 0;
        if (item instanceof FirstLevelComment) {
            commentID = ((FirstLevelComment) item).getCommentId();
        } else if (item instanceof SecondLevelComment) {
            commentID = ((SecondLevelComment) item).getCommentId();
        }
        commentDataFeeder.deleteComment(commentID, item);
    }

    /**
     * Adds a change to the running total and redraws the header. Passing 0 only redraws it.
     */
    private void sendCommentTotalNumUpdate(int num) {
        mCommentTotalNum += num;
        tvTotalCommentCount.setText(ResourceUtils.getString(R.string.whole) + mCommentTotalNum + MyApp.getInstance().getString(R.string.comments));
    }

    /**
     * Only stores the flag; initView bases button visibility on sortType.
     */
    public void setSortVisibility(boolean sortVisibility) {
        this.mSortVisibility = sortVisibility;
    }

    /**
     * Sets the base total that the next header redraw starts from; a page load replaces it with
     * the server total.
     */
    public void setCommentTotalNum(int commentTotalNum) {
        this.mCommentTotalNum = commentTotalNum;
    }

    /**
     * Forwarded to the feeder, whose id show() compares with curVideoId to decide on a reload.
     */
    public void setCurrentId(int currentId) {
        this.commentDataFeeder.setCurrentId(currentId);
    }

    public void setOnCommentListener(OnCommentListener listener) {
        mListener = listener;
    }

    public void isNeedToRefresh(boolean b) {
        this.isNeedToRefresh = b;
    }

    /**
     * Updates the local code used for reports and profile refresh, and the feeder's copy used for
     * requests.
     */
    public void setFromType(int fromType) {
        this.mFromType = fromType;
        if (commentDataFeeder != null)
            commentDataFeeder.setFromType(fromType);
    }

    public interface OnCommentListener {
        void onDismiss();
    }

}
