/*
 * Shows one top-level comment and its paged replies in a bottom sheet, and lets the user reply,
 * like, copy, report and delete. The constructors turn the parent into a FirstLevelComment.
 * onCreate then runs initView, which wires the header views, the input popup and two operator
 * popups, and loads the first reply page. New replies and likes of the parent go through the
 * comment data feeder, which reports back through onAddCommentSuccess and onLikeCommentSuccess.
 * Loading, liking and deleting replies call the Retrofit services directly, picking the endpoint
 * by mFromType. replyCommentPosition decides whom a sent reply targets, and mCommentTotalNum and
 * addCommentIds keep the count and the list consistent with local inserts.
 */
package com.dalretro.lanlinghui.ui.comment.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.VideoCommentChildNewAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.entry.comment.FirstLevelComment;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;
import com.dalretro.lanlinghui.entry.request.LikeRequest;
import com.dalretro.lanlinghui.ui.RecyclerViewEmptySupport;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.datafeeder.CommentDataFeeder;
import com.dalretro.lanlinghui.ui.comment.datafeeder.ICommentDataFeeder;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.BaseThrowable;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Event is the lifecycle event type of the provider passed in; every request in this class is
 * composed with that provider through RxSchedulers.handleResult.
 */
public class CommentChildDialog<Event> extends BottomPopupView implements ICommentDataFeeder.CommentDataCallback, View.OnClickListener {

    /**
     * Source codes stored in mFromType; they choose the service endpoints for loading, liking and
     * deleting, and the report screen that ChooseReportTypeActivity opens.
     */
    public static final int COMMENT_FROM_VIDEO = 11;
    public static final int COMMENT_FROM_LEARN_VIDEO = 12;
    public static final int COMMENT_FROM_DYNAMIC = 13;
    public static final int COMMENT_FORM_LAW = 14;
    public static final int COMMENT_FROM_ANSWER = 15;

    /**
     * Marker annotation placed on the fromType constructor parameters; it has no members.
     */
    public @interface CommentType {
    }

    private final Activity mActivity;
    private final int mFromType;
    /**
     * Built with this dialog as its callback, so commit and parent-like results arrive in the
     * CommentDataCallback methods below.
     */
    private final ICommentDataFeeder commentDataFeeder;
    private final LifecycleProvider<Event> mLifecycleProvider;
    /**
     * Set only when the source is not COMMENT_FROM_DYNAMIC; it keeps the Comment that was passed
     * in, before the conversion into firstLevelComment.
     */
    private Comment learnFirstComment;

    //避免重复添加评论（adapter模拟添加导致的重复添加）
    private final List<Integer> addCommentIds = new ArrayList<>();

    private NestedScrollView scrollView;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private CircleImageView ivAvatar;
    private ImageView ivChildLike;
    private ImageView ivClose;
    private TextView tvNickname;
    private TextView tvCreateTime;
    private TextView tvChildLike;
    private TextView tvChildComment;
    private TextView tvReplyNumber;
    private TextView tvNoComment;
    private TextView tvEdit;
    /**
     * The parent comment shown in the header; its total count and like state are changed in place
     * on add, delete and like.
     */
    private final FirstLevelComment firstLevelComment;
    private InputCommentDialog inputCommentDialog;
    private BasePopupView inputCommentPopup;
    private RecyclerViewEmptySupport rvComment;

    private CommentOperatorDialog childCommentOperatorDialog;
    private CommentOperatorDialog childRecycleOperatorDialog;
    private VideoCommentChildNewAdapter childNewAdapter;
    /**
     * One-based page of replies; it goes up before each load-more request and back down when a
     * load fails.
     */
    private int pageChildNo = 1;
    /**
     * Page size sent to the server; a page returning fewer items than this turns load-more off.
     */
    private final int pageChildSize = 10;
    /**
     * -1 means a sent reply targets the parent; a value of 0 or more is an index into the
     * adapter's data list for the reply being answered.
     */
    private int replyCommentPosition = -1;
    /**
     * Local copy of the reply total shown in tvReplyNumber, kept in step with firstLevelComment's
     * total.
     */
    private int mCommentTotalNum;

    private final int currentId;
    private boolean isAudit;         //为true时按videoState限制回复和点赞
    /**
     * Compared only with "WAIT_CHECK" and "SHIELD", and only while isAudit is true; any other
     * value lets the action proceed.
     */
    private String videoState;

    /**
     * Constructor without audit data; isAudit stays false and videoState stays null, so none of
     * the WAIT_CHECK/SHIELD checks ever block.
     */
    public CommentChildDialog(@NonNull Activity activity, LifecycleProvider<Event> lifecycleProvider,
                              @CommentType int fromType, MultiItemEntity firstLevelComment,
                              int currentId) {
        super(activity);
        this.mActivity = activity;
        this.mFromType = fromType;
        this.commentDataFeeder = new CommentDataFeeder<>(this, lifecycleProvider, fromType);
        this.mLifecycleProvider = lifecycleProvider;
        // Dynamic sources already pass a FirstLevelComment. The others pass a Comment, so the cast
        // here throws if the wrong type is given for the source.
        if (fromType == COMMENT_FROM_DYNAMIC) {
            this.firstLevelComment = (FirstLevelComment) firstLevelComment;
        } else {
            this.learnFirstComment = (Comment) firstLevelComment;
            // Serialising the Comment to JSON and parsing it as FirstLevelComment copies the
            // fields whose JSON names match into a new object. Later setTotalNum or setLikeStatus
            // calls therefore change this copy, not learnFirstComment.
            this.firstLevelComment = GsonUtils.fromJson(GsonUtils.toJson(learnFirstComment), new TypeToken<FirstLevelComment>() {
            }.getType());
        }
        this.currentId = currentId;
    }

    /**
     * Constructor used when replying and liking must respect a video's review state.
     */
    public CommentChildDialog(@NonNull Activity activity, LifecycleProvider<Event> lifecycleProvider,
                              @CommentType int fromType, MultiItemEntity firstLevelComment,
                              int currentId, boolean isAudit, String videoState) {
        super(activity);
        this.mActivity = activity;
        this.mFromType = fromType;
        this.commentDataFeeder = new CommentDataFeeder<>(this, lifecycleProvider, fromType);
        this.mLifecycleProvider = lifecycleProvider;
        if (fromType == COMMENT_FROM_DYNAMIC) {
            this.firstLevelComment = (FirstLevelComment) firstLevelComment;
        } else {
            this.learnFirstComment = (Comment) firstLevelComment;
            // Same Gson round trip as in the other constructor, producing a separate
            // FirstLevelComment for non-dynamic sources.
            this.firstLevelComment = GsonUtils.fromJson(GsonUtils.toJson(learnFirstComment), new TypeToken<FirstLevelComment>() {
            }.getType());
        }
        this.currentId = currentId;
        this.isAudit = isAudit;
        this.videoState = videoState;
    }

    /**
     * XPopup calls this after inflating getImplLayoutId's layout, so the findViewById calls in
     * initView can resolve the views.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        // The current ID is handed to the feeder before any commit or like can be triggered from
        // the views wired below.
        commentDataFeeder.setCurrentId(currentId);
        // Two separate operator popups are kept: this one for the header comment, the other for
        // items in the reply list. Each gets its own listener and position.
        childCommentOperatorDialog = new CommentOperatorDialog(mActivity);             //一级评论
        childRecycleOperatorDialog = new CommentOperatorDialog(mActivity);            //回复列表的评论
        inputCommentDialog = new InputCommentDialog(mActivity);
        // Receives the reply target index the dialog was given (setReplyCommentPosition) together
        // with the typed text. Sending from here and from ivSend in onClick build the same
        // request.
        inputCommentDialog.setListener((commentPosition, text) -> {
            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
            if (currentInfo == null) {
                ToastUtil.showToast(ResourceUtils.getString(R.string.failed_to_get_user_information));
                return;
            }
            // A target of 0 or more answers one reply. The index is read back from the adapter, so
            // it must still point at the same item; onAddCommentSuccess shifts it when a new item
            // is inserted at the front.
            if (commentPosition >= 0) {             //回复单条二级评论
                Comment item;
                item = childNewAdapter.getData().get(commentPosition);


                // The new reply carries the current user's account ID, avatar and nickname plus
                // the text. The target's comment ID, nickname and account ID go into the reply-to
                // fields.
                SecondLevelComment comment = new SecondLevelComment(item.getCommentId(), childNewAdapter.getItemCount(), currentInfo.getAccountId()
                        , currentInfo.getAvatar(), currentInfo.getNickname(), text
                        , item.getCommentId(), item.getNickname(), item.getAccountId(), 1);
                // Parent ID first, then the ID being answered; on success the feeder calls
                // onAddCommentSuccess with the new ID.
                commentDataFeeder.commitComment(firstLevelComment.getCommentId(), item.getCommentId(), comment);
            } else {                      //直接回复一级评论
                // Reply to the parent itself: the parent's ID is both the parent and the reply-to
                // target, and its position and total count are passed along.
                SecondLevelComment comment = new SecondLevelComment(firstLevelComment.getCommentId(), firstLevelComment.getPosition(), currentInfo.getAccountId()
                        , currentInfo.getAvatar(), currentInfo.getNickname(), text
                        , firstLevelComment.getCommentId(), firstLevelComment.getNickname(), firstLevelComment.getAccountId(), firstLevelComment.getTotalNum());
                commentDataFeeder.commitComment(firstLevelComment.getCommentId(), firstLevelComment.getCommentId(), comment);
            }

        });
        // Copies every change in the popup's field into tvEdit, so the sheet shows the draft and
        // ivSend can read it from tvEdit.
        inputCommentDialog.setTextWatchListener(new InputCommentDialog.TextWatchListener() {
            @Override
            public void onChange(String content) {
                tvEdit.setText(content);
            }
        });
        // The input popup focuses its edit text and opens the soft keyboard whenever it is shown.
        XPopup.Builder builder = new XPopup.Builder(mActivity)
                .autoFocusEditText(true)
                .isRequestFocus(true)
                .autoOpenSoftInput(true);
        // Built once and reused by every reply path, so text typed earlier stays until
        // onAddCommentSuccess clears it.
        inputCommentPopup = builder.asCustom(inputCommentDialog);

        scrollView = findViewById(R.id.scrollView);
        refreshLayout = findViewById(R.id.refresh_layout);
        ivClose = findViewById(R.id.ivClose);
        ivChildLike = findViewById(R.id.ivChildLike);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvNickname = findViewById(R.id.tvNickname);
        tvCreateTime = findViewById(R.id.tvCreateTime);
        tvChildLike = findViewById(R.id.tvChildLike);
        tvChildComment = findViewById(R.id.tvChildComment);
        tvReplyNumber = findViewById(R.id.tv_reply_number);
        tvNoComment = findViewById(R.id.tvNoComment);
        tvEdit = findViewById(R.id.etText);
        rvComment = findViewById(R.id.rvChild);

        findViewById(R.id.llChildLike).setOnClickListener(this);
        findViewById(R.id.ivSend).setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvChildComment.setOnClickListener(this);
        // Long-press on the parent's text opens the copy/reply/report/delete menu above it;
        // returning true consumes the press so it does not also trigger the click handler.
        tvChildComment.setOnLongClickListener(view -> {
            // In audit mode the press is consumed without showing any menu.
            if (isAudit) {
                return true;
            }
            CurrentInfo info = CurrentInfoSetting.INSTANCE.getCurrentInfo();
            // With no signed-in user the ID falls back to 0, and that 0 is compared with the
            // parent's account ID to decide whether the menu treats the comment as the user's own.
            int currentAccountId = info != null ? info.getAccountId() : 0;
            int accountId = firstLevelComment.getAccountId();
            childCommentOperatorDialog.setSelfComment(currentAccountId == accountId);
            // Position -1 marks the header comment, matching the -1 convention of
            // replyCommentPosition.
            childCommentOperatorDialog.setPosition(-1);
            childCommentOperatorDialog.setOperatorListener(new CommentOperatorDialog.CommentOperatorListener() {
                @Override
                public void onCopy(int position) {
                    MyUtil.copy(mActivity, firstLevelComment.getCommentContent());
                }

                @Override
                public void onReply(int position) {
                    // Replying from this menu requires getCreditScoreForChat to be true; otherwise
                    // a low-credit toast is shown and no input opens.
                    if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                        ToastUtil.showToast(mActivity.getString(R.string.low_credit));
                        return;
                    }
                    //直接回复一级评论，不回复二级评论
                    replyCommentPosition = -1;
                    //回复框显示要回复的人
                    inputCommentDialog.setReplyTo(firstLevelComment.getNickname());
                    inputCommentDialog.setReplyCommentPosition(-1);
                    inputCommentPopup.show();

                }

                @Override
                public void onReport(int position) {
                    // Reports the parent by its comment ID. For COMMENT_FROM_VIDEO none of the
                    // branches below match, and no report screen opens.
                    int reportTypeId = firstLevelComment.getCommentId();
                    if (mFromType == COMMENT_FROM_DYNAMIC) {
                        ChooseReportTypeActivity.startCommentDynamic(mActivity, reportTypeId);
                    } else if (mFromType == COMMENT_FORM_LAW) {
                        ChooseReportTypeActivity.startCommentLaw(mActivity, reportTypeId);
                    } else if (mFromType == COMMENT_FROM_LEARN_VIDEO) {
                        ChooseReportTypeActivity.startLearnVideo(mActivity, reportTypeId);
                    } else if (mFromType == COMMENT_FROM_ANSWER) {
                        ChooseReportTypeActivity.startCommentAnswer(mActivity, reportTypeId);
                    }
                }

                @Override
                public void onDelete(int position) {
                    // Asks for confirmation first; both buttons dismiss the confirm popup.
                    ChooseDialog chooseDialog = new ChooseDialog(mActivity, ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_the_current_comment), ResourceUtils.getString(R.string.cancel),
                            ResourceUtils.getString(R.string.delete));
                    BasePopupView popupView = new XPopup.Builder(mActivity).hasShadowBg(true).asCustom(chooseDialog).show();
                    chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                        @Override
                        public void onCancel(View view) {
                            popupView.dismiss();
                        }

                        @Override
                        public void onDefine(View view) {
                            popupView.dismiss();
                            // Deleting the parent makes no request here; it is handed to the owner
                            // through callBack.onDelete, and nothing happens if no listener is
                            // set.
                            if (callBack != null) {
                                callBack.onDelete();
                            }
                        }
                    });
                }
            });
            // Anchored at the long-pressed view, placed above it and centred horizontally, with no
            // dimmed background.
            new XPopup.Builder(mActivity)
                    .hasShadowBg(false)
                    .atView(view)
                    .popupPosition(PopupPosition.Top)     //点击处为轴心，弹窗显示在轴心上方正中
                    .isCenterHorizontal(true)
                    .asCustom(childCommentOperatorDialog)
                    .show();
            return true;
        });
        tvEdit.setOnClickListener(this);
        // The adapter is given the parent's comment ID.
        childNewAdapter = new VideoCommentChildNewAdapter(mActivity, firstLevelComment.getCommentId());
        // Long-press on a reply opens that reply's operator menu; in audit mode it is consumed
        // without a menu.
        childNewAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if (isAudit) {
                return true;
            }
            Comment item = childNewAdapter.getItem(position);
            showChildRecycleOperatorDialog(childNewAdapter, view, item, position);
            return true;
        });
        // Click dispatch for views inside a reply row, chosen by view ID.
        childNewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Comment item = childNewAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.ivAvatar:
                // Avatar and nickname both open the replier's profile.
                case R.id.tvNickname: {  //头像
                    int accountId = item.getAccountId();
                    PersonalCenterActivity.start(getContext(), accountId);
                    break;
                }
                // Tapping a reply's text makes it the reply target, unless audit mode blocks it
                // for a video waiting for review or shielded.
                case R.id.tvComment: {
                    if (isAudit) {
                        if (TextUtils.equals("WAIT_CHECK", videoState)) {
                            ToastUtil.showToast(ResourceUtils.getString(R.string.the_video_is_under_review));
                            return;
                        } else if (TextUtils.equals("SHIELD", videoState)) {
                            ToastUtil.showToast(ResourceUtils.getString(R.string.the_video_is_shield));
                            return;
                        }
                    }
                    //展示出评论框
                    replyCommentPosition = position;
                    //回复框显示要回复的人
                    inputCommentDialog.setReplyTo(item.getNickname());
                    inputCommentDialog.setReplyCommentPosition(position);
                    inputCommentPopup.show();
                    break;
                }
                case R.id.llLike:            //點贊
                case R.id.tvLike: {
                    if (isAudit) {
                        if (TextUtils.equals("WAIT_CHECK", videoState)) {
                            ToastUtil.showToast(ResourceUtils.getString(R.string.the_video_is_under_review));
                            return;
                        } else if (TextUtils.equals("SHIELD", videoState)) {
                            ToastUtil.showToast(ResourceUtils.getString(R.string.the_video_is_shield));
                            return;
                        }
                    }
                    // Picks the like endpoint by source; LikeRequest receives the status before
                    // the toggle, so the server sees whether this is a like or an unlike.
                    Flowable flowable = null;
                    if (mFromType == COMMENT_FROM_VIDEO) {

                    } else if (mFromType == COMMENT_FROM_LEARN_VIDEO) {
                        flowable = RetrofitManager.getRetrofitManager().getCommentService()
                                .learnVideoCommentLike(item.getCommentId(), new LikeRequest(item.isLikeStatus()));
                    } else if (mFromType == COMMENT_FROM_DYNAMIC) {
                        flowable = RetrofitManager.getRetrofitManager().getCommentService()
                                .dynamicCommentLike(item.getCommentId(), new LikeRequest(item.isLikeStatus()));
                    } else if (mFromType == COMMENT_FORM_LAW) {
                        flowable = RetrofitManager.getRetrofitManager().getCommentService()
                                .tutorialsCommentLike(item.getCommentId(), new LikeRequest(item.isLikeStatus()));
                    } else if (mFromType == COMMENT_FROM_ANSWER) {
                        // Answer comments use a generic operation endpoint; the body names the
                        // business type and the like operation instead of using a dedicated like
                        // call.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("businessTypeEnum", "COMMENT_TYPE");
                        hashMap.put("behaviorOperationType", "LIKE_TYPE");
                        flowable = RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                                .operationQuestionAnswerInfo(item.getCommentId(),
                                        MyUtil.getRequestBodyObject(hashMap));
                    }
                    flowable
                            .compose(RxSchedulers.handleResult(mLifecycleProvider))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    // On success the flag is flipped and the count adjusted from
                                    // the captured item. For example, not liked with 3 likes
                                    // becomes liked with 4, and liked with 4 becomes not liked
                                    // with 3; only that row is redrawn.
                                    boolean status = item.isLikeStatus();
                                    // Reads the row at the clicked index again, so the change
                                    // lands on whatever is at that index when the response
                                    // arrives.
                                    Comment changeCommentItem = childNewAdapter.getData().get(position);
                                    changeCommentItem.setLikeStatus(!status);
                                    changeCommentItem.setLikeNum(status ? item.getLikeNum() - 1 : item.getLikeNum() + 1);
                                    childNewAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    // Error code "000600" shows the server's own message; every
                                    // other error, including exceptions that are not
                                    // BaseThrowable, shows the generic like-failed text.
                                    if (t instanceof BaseThrowable) {
                                        BaseThrowable throwable = (BaseThrowable) t;
                                        if (TextUtils.equals(throwable.getErrorCode(), "000600")) {
                                            ToastUtil.showToast(((BaseThrowable) t).getMessage());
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
                default:
                    break;
            }
        });
        rvComment.setAdapter(childNewAdapter);
        // Pull-to-refresh is off; the only gesture is load-more, which fetches the next page and
        // appends it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError in loadChildCommentData steps
                // it back so the next attempt asks for the same page.
                pageChildNo++;
                loadChildCommentData(childNewAdapter, firstLevelComment, pageChildNo, pageChildSize, false, true);
            }
        });

        tvNickname.setText(firstLevelComment.getNickname());
        tvChildComment.setText(firstLevelComment.getCommentContent());
        tvCreateTime.setText(TimeUtil.formatCommentTime(firstLevelComment.getCreateTime()));


        Glide.with(this)
                .load(firstLevelComment.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvatar);

        // Zero likes shows an empty label rather than "0"; onLikeCommentSuccess later writes the
        // number even when it is 0.
        tvChildLike.setText(firstLevelComment.getLikeNum() > 0 ? firstLevelComment.getLikeNum() + "" : "");
        ivChildLike.setImageResource(firstLevelComment.isLikeStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
        mCommentTotalNum = firstLevelComment.getTotalNum();
        // The reply total comes from the parent and is formatted into the total-replies string;
        // add and delete keep it in step afterwards.
        tvReplyNumber.setText(String.format(ResourceUtils.getString(R.string.total_reply_num_xx_m), mCommentTotalNum));

        linearLayoutManager = new LinearLayoutManager(mActivity);
        // Items are laid out starting from the bottom of the list's area.
        linearLayoutManager.setStackFromEnd(true);
        rvComment.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the surrounding NestedScrollView does the scrolling;
        // onAddCommentSuccess scrolls that view, not the list.
        rvComment.setNestedScrollingEnabled(false);
        // First page: the list is replaced (isUnCountInRefresh true) and no load-more spinner is
        // finished (isAnimation false).
        loadChildCommentData(childNewAdapter, firstLevelComment, pageChildNo, pageChildSize, true, false);

    }

    /**
     * Requests one page of replies for the given parent and merges it into the adapter.
     * isUnCountInRefresh selects replace-with-preview versus append, and isAnimation says whether
     * a load-more spinner must be stopped.
     */
    private void loadChildCommentData(VideoCommentChildNewAdapter adapterOri,
                                      FirstLevelComment parentComment,
                                      int pageNo, int pageSize,
                                      boolean isUnCountInRefresh, boolean isAnimation) {
        Flowable flowable = null;
        if (mFromType == COMMENT_FROM_VIDEO) {

        } else if (mFromType == COMMENT_FROM_LEARN_VIDEO) {
            flowable = RetrofitManager.getRetrofitManager().getCommentService()
                    .learnVideoSecondComments(parentComment.getCommentId(), pageNo, pageSize, "");

        } else if (mFromType == COMMENT_FROM_DYNAMIC) {
            flowable = RetrofitManager.getRetrofitManager().getCommentService()
                    .dynamicSecondComments(parentComment.getCommentId(), pageNo, pageSize, "");

        } else if (mFromType == COMMENT_FORM_LAW) {
            flowable = RetrofitManager.getRetrofitManager().getCommentService()
                    .getTutorialsSecondComments(parentComment.getCommentId(), pageNo, pageSize, "");
        } else if (mFromType == COMMENT_FROM_ANSWER) {
            flowable = RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                    .getAnswerSecondCommendList(parentComment.getCommentId(), "", pageNo, pageSize, "FAQS_TYPE");
        }

        // The request is bound to mLifecycleProvider through handleResult, which unwraps the
        // result into the List<Comment> given to onNext.
        flowable
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<List<Comment>>() {
                    @Override
                    public void onNext(List<Comment> comments) {
                        // The first load prepends at most two of the parent's preloaded replies
                        // and then replaces the whole list. For example, 5 preloaded and 10
                        // fetched gives the first 2 preloaded followed by the 10 fetched, 12 rows
                        // in all.
                        if (isUnCountInRefresh) {
                            if (parentComment.getSecondComments() != null && parentComment.getSecondComments().size() > 0) {

                                List<Comment> secondComments = parentComment.getSecondComments();
                                if (secondComments.size() > 2) {
                                    secondComments = secondComments.subList(0, 2);
                                }
                                comments.addAll(0, secondComments);
                            }
                            adapterOri.setList(comments);
                        } else {
                            // Later pages are appended one by one, skipping any reply this dialog
                            // already inserted itself after sending it.
                            for (Comment comment : comments) {
                                if (!addCommentIds.contains(comment.getCommentId())) {
                                    adapterOri.addData(comment);
                                }
                            }
                        }
                        // The size is read after the preview items were added to the same list. So
                        // a first page of 8 plus 2 previews counts as 10 and keeps load-more on,
                        // while 7 fetched on a later page turns it off.
                        refreshLayout.setEnableLoadMore(comments.size() >= pageSize);
                        if (isAnimation) {
                            // Only a load-more call has a spinner to stop; the initial load passes
                            // false.
                            refreshLayout.finishLoadMore();
                        }
                        adapterOri.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undoes the increment made before the request. If the first load fails,
                        // the page drops to 0, and the next load-more asks for page 1 again.
                        pageChildNo--;
                        if (isAnimation) {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_load_comments));
                    }
                });

    }

    /**
     * Handles taps on the header comment, the input field, the close button, the parent's like
     * control and the send button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etText:
            // Tapping the input field or the parent's text opens the input with the parent as
            // target, unless audit mode blocks it with a review or shielded toast.
            case R.id.tvChildComment: {  //评论
                if (isAudit) {
                    if (TextUtils.equals("WAIT_CHECK", videoState)) {
                        ToastUtil.showToast(ResourceUtils.getString(R.string.the_video_is_under_review));
                        return;
                    } else if (TextUtils.equals("SHIELD", videoState)) {
                        ToastUtil.showToast(ResourceUtils.getString(R.string.the_video_is_shield));
                        return;
                    }
                }
                //直接回复一级评论，不回复二级评论
                showInputComment();
                break;
            }
            case R.id.ivAvatar: {  //头像
                int accountId = firstLevelComment.getAccountId();
                PersonalCenterActivity.start(mActivity, accountId);
                break;
            }
            case R.id.ivClose: {
                dismiss();
                break;
            }
            case R.id.llChildLike: {   //点赞
                if (isAudit) {
                    if (TextUtils.equals("WAIT_CHECK", videoState)) {
                        ToastUtil.showToast(ResourceUtils.getString(R.string.the_video_is_under_review));
                        return;
                    } else if (TextUtils.equals("SHIELD", videoState)) {
                        ToastUtil.showToast(ResourceUtils.getString(R.string.the_video_is_shield));
                        return;
                    }
                }
                // Position -1 marks the header comment; the feeder reports success to
                // onLikeCommentSuccess, which updates the icon and count.
                commentDataFeeder.likeComment(-1, firstLevelComment);
                break;
            }
            case R.id.ivSend: {
                if (isAudit) {
                    if (TextUtils.equals("WAIT_CHECK", videoState)) {
                        ToastUtil.showToast(ResourceUtils.getString(R.string.the_video_is_under_review));
                        return;
                    } else if (TextUtils.equals("SHIELD", videoState)) {
                        ToastUtil.showToast(ResourceUtils.getString(R.string.the_video_is_shield));
                        return;
                    }
                }
                // Sends what tvEdit shows, which the text watcher keeps equal to the popup's
                // draft; text that is empty after trimming is ignored without a message.
                String commentContent = tvEdit.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) return;
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                if (currentInfo == null) {
                    ToastUtil.showToast(ResourceUtils.getString(R.string.failed_to_get_user_information));
                    return;
                }
                // Same two cases as the input listener in initView. The target comes from
                // replyCommentPosition, set by whichever reply action was used last.
                if (replyCommentPosition >= 0) {             //回复单条二级评论
                    Comment comment = childNewAdapter.getData().get(replyCommentPosition);
                    SecondLevelComment secondLevelComment = new SecondLevelComment(comment.getCommentId(), childNewAdapter.getItemCount(), currentInfo.getAccountId()
                            , currentInfo.getAvatar(), currentInfo.getNickname(), commentContent
                            , comment.getCommentId(), comment.getNickname(), comment.getAccountId(), 1);
                    commentDataFeeder.commitComment(firstLevelComment.getCommentId(), comment.getCommentId(), secondLevelComment);

                } else {                      //直接回复一级评论
                    SecondLevelComment comment = new SecondLevelComment(firstLevelComment.getCommentId(), firstLevelComment.getPosition(), currentInfo.getAccountId()
                            , currentInfo.getAvatar(), currentInfo.getNickname(), commentContent
                            , firstLevelComment.getCommentId(), firstLevelComment.getNickname(), firstLevelComment.getAccountId(), firstLevelComment.getTotalNum());
                    commentDataFeeder.commitComment(firstLevelComment.getCommentId(), firstLevelComment.getCommentId(), comment);
                }
                break;
            }
            default:
                break;
        }
    }


    //直接回复一级评论，不回复二级评论
    private void showInputComment() {
        replyCommentPosition = -1;
        inputCommentDialog.setReplyTo("");
        inputCommentDialog.setReplyCommentPosition(-1);
        inputCommentPopup.show();
    }

    /**
     * Opens the operator menu for one reply row. Copy and reply use the captured item, report and
     * delete read the adapter at the given position, and delete goes to
     * deleteChildRecyclerPosition after confirmation.
     */
    private void showChildRecycleOperatorDialog(VideoCommentChildNewAdapter adapterOri, View view, Comment item, int position) {
        CurrentInfo info = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        // Same fallback as for the header: with no signed-in user 0 is compared with the reply's
        // account ID.
        int currentAccountId = info != null ? info.getAccountId() : 0;
        int accountId = item.getAccountId();
        childRecycleOperatorDialog.setSelfComment(currentAccountId == accountId);
        childRecycleOperatorDialog.setPosition(position);
        childRecycleOperatorDialog.setOperatorListener(new CommentOperatorDialog.CommentOperatorListener() {
            @Override
            public void onCopy(int position) {
                MyUtil.copy(mActivity, item.getCommentContent());
            }

            @Override
            public void onReply(int position) {
                // No audit check is needed here, because in audit mode the long-press that opens
                // this menu returns before showing it.
                replyCommentPosition = position;
                //回复框显示要回复的人
                inputCommentDialog.setReplyTo(item.getNickname());
                inputCommentDialog.setReplyCommentPosition(position);
                inputCommentPopup.show();
            }

            @Override
            public void onReport(int position) {
                // The ID is read from the adapter at the menu's position when Report is chosen.
                int reportTypeId = adapterOri.getData().get(position).getCommentId();
                if (mFromType == COMMENT_FROM_DYNAMIC) {
                    ChooseReportTypeActivity.startCommentDynamic(mActivity, reportTypeId);
                } else if (mFromType == COMMENT_FORM_LAW) {
                    ChooseReportTypeActivity.startCommentLaw(mActivity, reportTypeId);
                } else if (mFromType == COMMENT_FROM_LEARN_VIDEO) {
                    ChooseReportTypeActivity.startLearnVideo(mActivity, reportTypeId);
                } else if (mFromType == COMMENT_FROM_ANSWER) {
                    ChooseReportTypeActivity.startCommentAnswer(mActivity, reportTypeId);
                }
            }

            @Override
            public void onDelete(int position) {   //   删除
                ChooseDialog chooseDialog = new ChooseDialog(mActivity, ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_the_current_comment), ResourceUtils.getString(R.string.cancel),
                        ResourceUtils.getString(R.string.delete));
                BasePopupView popupView = new XPopup.Builder(mActivity).hasShadowBg(true).asCustom(chooseDialog).show();
                chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        popupView.dismiss();
                    }

                    @Override
                    public void onDefine(View view) {
                        popupView.dismiss();
                        // The comment ID is read at confirmation time from the item then at the
                        // position.
                        deleteChildRecyclerPosition(adapterOri, adapterOri.getItem(position).getCommentId(), position);
                    }
                });
            }
        });
        new XPopup.Builder(mActivity)
                .hasShadowBg(false)
                .atView(view)
                .popupPosition(PopupPosition.Top)     //点击处为轴心，弹窗显示在轴心上方正中
                .isCenterHorizontal(true)
                .asCustom(childRecycleOperatorDialog)
                .show();
    }

    /**
     * Deletes one reply on the server through the endpoint for mFromType, then removes it locally
     * by position and lowers the shown total.
     */
    public void deleteChildRecyclerPosition(VideoCommentChildNewAdapter adapter, int commetId, int position) {
        Flowable flowable = null;
        if (mFromType == COMMENT_FROM_VIDEO) {

        } else if (mFromType == COMMENT_FROM_LEARN_VIDEO) {
            flowable = RetrofitManager.getRetrofitManager().getCommentService().learnVideoCommentDelete(commetId);

        } else if (mFromType == COMMENT_FROM_DYNAMIC) {
            flowable = RetrofitManager.getRetrofitManager().getCommentService().dynamicCommentDelete(commetId);

        } else if (mFromType == COMMENT_FORM_LAW) {
            flowable = RetrofitManager.getRetrofitManager().getCommentService().tutorialsCommentDelete(commetId);
        } else if (mFromType == COMMENT_FROM_ANSWER) {
            flowable = RetrofitManager.getRetrofitManager().getQuestionAnswerService().deleteAnswerComment(commetId);
        }
        flowable
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object aBoolean) {
                        // The owner is told about the removed ID before the local list changes.
                        if (callBack != null) {
                            callBack.deleteChild(commetId);
                        }
                        // Removal is by index, so the position must still match the deleted reply
                        // when the response arrives.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        // The count drops by one and is copied into the parent, so its total stays
                        // in step. For example, 5 replies become 4 and the label shows 4.
                        mCommentTotalNum--;
                        firstLevelComment.setTotalNum(mCommentTotalNum);
                        tvReplyNumber.setText(String.format(ResourceUtils.getString(R.string.total_reply_num_xx_m), mCommentTotalNum));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_delete_comment));
                    }
                });
    }

    /**
     * Left empty; replies are loaded in loadChildCommentData rather than through the feeder.
     */
    @Override
    public void onLoadedSecondCommentData(List<SecondLevelComment> comments, int page) {

    }

    /**
     * Called by the feeder after a reply is stored. It clears both text fields, records the new ID
     * so later pages skip it, and inserts a locally built Comment at the top of the list.
     */
    @Override
    public void onAddCommentSuccess(int commentID, MultiItemEntity item) {
        tvEdit.setText("");
        if (inputCommentDialog != null) {
            inputCommentDialog.clearText();
        }
        addCommentIds.add(commentID);
        //adapter模拟添加数据
        SecondLevelComment secondItem = (SecondLevelComment) item;
        secondItem.setCommentId(commentID);
        Comment comment = new Comment();
        // The creation time is set in whole seconds since the epoch, cast to int.
        comment.setCreateTime((int) (System.currentTimeMillis() / 1000));
        comment.setAccountId(secondItem.getAccountId());
        comment.setAvatar(secondItem.getAvatar());
        comment.setNickname(secondItem.getNickname());
        comment.setCommentContent(secondItem.getCommentContent());
        comment.setCommentId(commentID);
        comment.setParentCommentId(firstLevelComment.getCommentId());

        //区分回复
        if (replyCommentPosition >= 0) {            //回复单条二级评论
            Comment replyComment = childNewAdapter.getItem(replyCommentPosition);
            comment.setReplyNickname(replyComment.getNickname());
            comment.setReplyAccountId(replyComment.getAccountId());
            comment.setReplyCommentId(replyComment.getCommentId());
        } else {
            comment.setReplyNickname(firstLevelComment.getNickname());
            comment.setReplyAccountId(firstLevelComment.getAccountId());
            comment.setReplyCommentId(firstLevelComment.getCommentId());
        }

        // The new comment goes to index 0, which moves every existing row down by one.
        childNewAdapter.getData().add(0, comment);
        // Keeps the same reply targeted after the shift. For example, a target at index 3 becomes
        // 4, and the popup is told the new index too.
        if (replyCommentPosition >= 0) {
            replyCommentPosition++;
            inputCommentDialog.setReplyCommentPosition(replyCommentPosition);
        }
        childNewAdapter.notifyDataSetChanged();
        // Posted so the scroll to the top runs after the list has been laid out with the new row.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(NestedScrollView.FOCUS_UP);
            }
        });

        // The count goes up by one and is copied into the parent before the owner is notified with
        // both the displayed Comment and the sent item.
        mCommentTotalNum++;
        firstLevelComment.setTotalNum(mCommentTotalNum);
        tvReplyNumber.setText(String.format(ResourceUtils.getString(R.string.total_reply_num_xx_m), mCommentTotalNum));
        if (callBack != null) {
            callBack.onComment(comment, secondItem);
        }
    }

    /**
     * Left empty; reply deletion is handled by deleteChildRecyclerPosition and parent deletion by
     * callBack.onDelete.
     */
    @Override
    public void onDeleteCommentSuccess(Integer commentID, MultiItemEntity item) {

    }

    @Override
    public void onLoadedVideoCommentData(List<FirstLevelComment> comments, int page) {

    }

    /**
     * Left empty; reply likes are sent and applied in the click handler in initView.
     */
    @Override
    public void onLikeChildCommentSuccess(int position, SecondLevelComment comment) {

    }

    /**
     * Toggles the parent's like flag first, then moves the count in the same direction. For
     * example, not liked with 2 becomes liked with 3. The owner receives the new state.
     */
    @Override
    public void onLikeCommentSuccess(int position, FirstLevelComment comment) {
        comment.setLikeStatus(!comment.isLikeStatus());
        if (callBack != null) {
            callBack.likeOrCancelComment(comment.isLikeStatus());
        }
        if (comment.isLikeStatus()) {
            comment.setLikeNum(comment.getLikeNum() + 1);
            ivChildLike.setImageResource(R.mipmap.home_niced);
        } else {
            comment.setLikeNum(comment.getLikeNum() - 1);
            ivChildLike.setImageResource(R.mipmap.ic_good_gray);
        }
        // Unlike the header set-up in initView, this writes the number even when it is 0.
        tvChildLike.setText(String.valueOf(comment.getLikeNum()));
    }

    /**
     * Optional owner listener; every call site checks it for null, so the dialog works without
     * one.
     */
    private CallBackListener callBack;

    /**
     * Tells the owner about replies added or deleted, about like changes on the parent, and about
     * a confirmed request to delete the parent.
     */
    public interface CallBackListener {        //增加或者删除评论
        void onComment(Comment comment, SecondLevelComment secondComment);

        void deleteChild(int commentId);

        void likeOrCancelComment(boolean addOrCancel);

        void onDelete();
    }

    public void setCallBackListener(CallBackListener callBack) {
        this.callBack = callBack;
    }

    /**
     * XPopup inflates this layout as the sheet's content before onCreate runs.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment_child;
    }

}
