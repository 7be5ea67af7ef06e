/*
 * Shows a single answer from the question-and-answer feature: it loads the answer's detail,
 * renders the author header, follow state, like count and content blocks, and pages the answer's
 * comments below it. initData wires listeners and dialogs, then calls loadData. loadData stores
 * the fetched AnswerDetailBean in detailBean before it calls loadComment(true) and setData, and
 * most later handlers read detailBean. Comment actions (posting, replying, liking, deleting,
 * opening a reply thread) call the Q&A service directly through RetrofitManager. They then patch
 * the adapter's list and the local comment count in place rather than reloading. Shared state is
 * answerId from the launching Intent, detailBean, the paging fields pageNo and sortType, and
 * adapter positions captured at tap time.
 */
package com.dalretro.lanlinghui.ui.question;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.draggable.library.extension.ImageViewerHelper;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.VideoCommentNewAdapter;
import com.dalretro.lanlinghui.adapter.question.QuestionAnswerDetailAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.question.AnswerDetailBean;
import com.dalretro.lanlinghui.entry.question.RequestQuestion;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CommentChildDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.CommentOperatorDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.InputCommentDialog;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.QuestionAnswerMoreMenuDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 答案详情
 */
public class AnswerDetailActivity extends BaseActivity implements CommentOperatorDialog.CommentOperatorListener {
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_status)
    RoundTextView tvStatus;
    @BindView(R.id.tv_my_answer)
    RoundTextView tvMyAnswer;
    @BindView(R.id.rv_desc)
    RecyclerView rvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_attention)
    RoundLinearLayout rlAttention;
    @BindView(R.id.tv_attentiond)
    RoundTextView tvAttentiond;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_answer_num)
    TextView tvAnswerNum;
    @BindView(R.id.tv_answer_title)
    TextView tvAnswerTitle;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;
    @BindView(R.id.etText)
    TextView etText;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.clComment)
    ConstraintLayout clComment;
    @BindView(R.id.tvSortByHot)
    TextView tvSortByHot;
    @BindView(R.id.tvSortByTime)
    TextView tvSortByTime;
    @BindView(R.id.vSplit)
    View vSplit;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollView;


    /**
     * Launches the screen for one answer; the id travels as the "AnswerId" extra that initData
     * reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("AnswerId", id);
        context.startActivity(intent);
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Id of the displayed answer, read from the Intent in initData; it is the path key for every
     * detail, comment, like, share and delete request here.
     */
    private int answerId;
    @BindView(R.id.ll_comment_title)
    LinearLayout llCommentTitle;
    /**
     * Comment sheet whose dismissal triggers a page-one reload of the comment list; loadComment
     * keeps its current id and total in step with the server.
     */
    private BaseCommentDialog commentDialog;
    /**
     * Sort value sent with every comment-list request; it starts at 1, tvSortByHot sets it to 1
     * and tvSortByTime sets it to 0.
     */
    private int sortType=1;
    /**
     * Adapter position of the top-level comment whose reply thread was last opened; it stays -1
     * until a reply-count or reply area is tapped.
     */
    private int clickMoreCommentPosition = -1;
    private VideoCommentNewAdapter mAdapter;
    private QuestionAnswerDetailAdapter detailAdapter;
    private EmptyView emptyView;
    /**
     * Last comment page requested; refresh resets it to 1, load-more advances it before the
     * request and a failed load-more steps it back.
     */
    private int pageNo = 1;
    /**
     * Answer detail from the last successful loadData; it stays null until then, which is why
     * several click handlers check it before use.
     */
    private AnswerDetailBean detailBean;
    private InputCommentDialog inputCommentDialog;
    /**
     * The first dialog reports its menu choices back to this activity (set in initDialog), so its
     * position drives onCopy, onReply, onReport and onDelete.
     */
    private CommentOperatorDialog commentOperatorDialog, childCommentOperatorDialog, childRecycleOperatorDialog;
    private BasePopupView inputCommentPopup;
    private CommentChildDialog commentChildDialog;

    /**
     * No presenter is created; every request in this screen is made directly through
     * RetrofitManager.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    public void initData() {
        // A missing extra yields 0, which is then used as the answer id in every request.
        answerId = getIntent().getIntExtra("AnswerId", 0);
        // The right toolbar button opens the delete/report menu only after the detail has loaded,
        // because showMorePopup reads detailBean.isMyAnswer().
        titleToolBar.setIvRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailBean != null) {
                    showMorePopup(view);
                }
            }
        });

        // Load-more starts disabled and is switched on by loadComment only when the server reports
        // more than one page.
        smartRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads the answer detail, and that reload in turn refreshes the
        // comments from page 1.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout ->
                loadComment(false)
        );

        // On dismissal the sheet reloads comments from page one so the list reflects anything
        // changed inside it.
        commentDialog = new BaseCommentDialog<>(this, this,14);
        commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {
            @Override
            public void onDismiss() {
                loadComment(true);
            }
        });

        // Adapters and dialogs must exist before loadData, because its callbacks fill
        // detailAdapter and mAdapter and use the dialogs.
        initDescAdapter();
        initCommentAdapter();
        initDialog();
        loadData();
    }

    /**
     * 初始化弹窗
     */
    private void initDialog() {
        inputCommentDialog = new InputCommentDialog(this);
        // The input dialog is wrapped once in a reusable popup that focuses its edit text and
        // opens the keyboard; both the top-level comment entry and onReply show this same popup.
        inputCommentPopup = new XPopup.Builder(this)
                .autoFocusEditText(true)
                .isRequestFocus(true)
                .autoOpenSoftInput(true)
                .asCustom(inputCommentDialog);
        // The dialog passes back the reply position set before it opened: -1 (from the comment
        // bar) posts a top-level comment, any other value is an index into mAdapter's list and
        // posts a reply under that comment.
        inputCommentDialog.setListener(new InputCommentDialog.CommentListener() {
            @Override
            public void onComment(int replyCommentPosition, String comment) {
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                // Both branches check for missing user info. They show a toast and send nothing
                // in that case.
                if (replyCommentPosition < 0) {//一级评论
                    if (currentInfo == null) {
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_get_user_information));
                        return;
                    }
                    // A top-level comment is sent with parent and reply ids of 0.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("commentContent", comment);
                    map.put("parentCommentId", 0);
                    map.put("replyCommentId", 0);
                    map.put("commentBusinessType", "FAQS_TYPE");
                    RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                            .commentAnswer(answerId,
                                    MyUtil.getRequestBodyObject(map))
                            .compose(RxSchedulers.handleResult(AnswerDetailActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    // On success the server returns the new comment id, and a
                                    // local Comment is built from it and the current user's info
                                    // so the list updates without a reload.
                                    Comment newComment = new Comment();
                                    newComment.setCommentId(integer);
                                    newComment.setCommentContent(comment);
                                    newComment.setNickname(currentInfo.getNickname());
                                    newComment.setAvatar(currentInfo.getAvatar());
                                    newComment.setAccountId(currentInfo.getAccountId());
                                    // Creation time is stored in whole seconds since the epoch,
                                    // cast to int.
                                    newComment.setCreateTime((int) (System.currentTimeMillis() / 1000));
                                    // An empty reply list is set so later reply appends and the
                                    // delete count (replies + 1) work on a list for this new
                                    // entry.
                                    newComment.setSecondComments(new ArrayList<>());
                                    // The new top-level comment is inserted at index 0 so it
                                    // appears first whatever sort is active.
                                    mAdapter.getData().add(0, newComment);
                                    mAdapter.notifyDataSetChanged();
                                    addCommentNum();
                                    ToastUtil.showToast(getString(R.string.reply_succeeded));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastUtil.showToast(StringUtils.getString(R.string.video_browser_video_comment_failed));
                                }
                            });
                } else {//二级评论
                    if (currentInfo == null) {
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_get_user_information));
                        return;
                    }
                    // The target comment is read from the adapter by position before the request,
                    // so the reply fields come from the comment that was tapped.
                    Comment replyComment = mAdapter.getItem(replyCommentPosition);
                    int commentId = mAdapter.getData().get(replyCommentPosition).getCommentId();
                    int replyCommentId = mAdapter.getData().get(replyCommentPosition).getCommentId();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("commentContent", comment);
                    // Both the parent id and the reply id are taken from the top-level comment at
                    // replyCommentPosition.
                    map.put("parentCommentId", commentId);
                    map.put("replyCommentId", replyCommentId);
                    map.put("commentBusinessType", "FAQS_TYPE");
                    RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                            .commentAnswer(answerId,
                                    MyUtil.getRequestBodyObject(map))
                            .compose(RxSchedulers.handleResult(AnswerDetailActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    Comment newComment = new Comment();
                                    newComment.setCommentId(integer);
                                    newComment.setCommentContent(comment);
                                    newComment.setNickname(currentInfo.getNickname());
                                    newComment.setAvatar(currentInfo.getAvatar());
                                    newComment.setAccountId(currentInfo.getAccountId());
                                    newComment.setReplyNickname(replyComment.getNickname());
                                    newComment.setReplyCommentId(replyComment.getCommentId());
                                    newComment.setReplyAccountId(replyComment.getAccountId());
                                    newComment.setCreateTime((int) (System.currentTimeMillis() / 1000));
                                    // The parent's reply total rises by one, for example 4 becomes
                                    // 5, and the reply is appended to the end of its
                                    // secondComments list.
                                    int totalNum = mAdapter.getData()
                                            .get(replyCommentPosition).getTotalNum() + 1;
                                    mAdapter.getData().get(replyCommentPosition).setTotalNum(totalNum);
                                    mAdapter.getData().get(replyCommentPosition).getSecondComments().add(newComment);
                                    mAdapter.notifyDataSetChanged();
                                    int clickPosition = clickMoreCommentPosition;
                                    addCommentNum();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastUtil.showToast(StringUtils.getString(R.string.video_browser_video_comment_failed));
                                }
                            });
                }
            }
        });
        // Only this first dialog gets the activity as listener; long-pressing a comment shows it
        // and its menu choices land in the CommentOperatorListener methods below.
        commentOperatorDialog = new CommentOperatorDialog(AnswerDetailActivity.this);
        commentOperatorDialog.setOperatorListener(AnswerDetailActivity.this);
        childCommentOperatorDialog = new CommentOperatorDialog(AnswerDetailActivity.this);
        childRecycleOperatorDialog = new CommentOperatorDialog(AnswerDetailActivity.this, false);
    }

    /**
     * 初始化详情adapter
     */

    private void initDescAdapter() {
        rvDesc.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new QuestionAnswerDetailAdapter(this);
        // Tapping an image in the answer content opens it in a single-image viewer; text taps do
        // nothing.
        detailAdapter.setCallBack(new QuestionAnswerDetailAdapter.CallBack() {
            @Override
            public void clickText(float x, float y) {

            }

            @Override
            public void clickImg(String url) {

                ImageViewerHelper.INSTANCE.showSingleImage(AnswerDetailActivity.this, url);

            }
        });
        rvDesc.setAdapter(detailAdapter);
    }

    /**
     * 初始化评论adapter
     */
    private void initCommentAdapter() {
        // Tapping the empty state retries the comment list from page one.
        emptyView = new EmptyView(this, R.mipmap.empty_comment, getString(R.string.no_comment));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadComment(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        rvAnswer.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VideoCommentNewAdapter(this);
        mAdapter.setEmptyView(emptyView);
        rvAnswer.setAdapter(mAdapter);
        // Long-pressing a comment child view opens the copy/reply/report/delete menu above that
        // view.
        mAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                // A logged-out user is treated as account 0. Only a long press on tvComment takes
                // the comment's account id; any other view gets -1, so it is never counted as the
                // user's own.
                int currentAccountId = currentInfo != null ? currentInfo.getAccountId() : 0;
                int commentAccountId = view.getId() == R.id.tvComment ? ((Comment) adapter.getItem(position)).getAccountId() : -1;
                // Example: user 42 long-presses the text of a comment by account 42, so the ids
                // match and the menu is set up for the user's own comment.
                commentOperatorDialog.setSelfComment(currentAccountId == commentAccountId);
                // The menu keeps the position so its callbacks (onCopy, onDelete, and so on) can
                // find the comment in mAdapter.
                commentOperatorDialog.setPosition(position);
                new XPopup.Builder(AnswerDetailActivity.this)
                        .hasShadowBg(false)
                        .atView(view)
                        .popupPosition(PopupPosition.Top)//手动指定位置
                        .isCenterHorizontal(true)
                        .asCustom(commentOperatorDialog)
                        .show();
                // Returning true consumes the long press so no ordinary click fires after it.
                return true;
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The comment is captured at tap time; the async callbacks below write back
                // through the same position, so they expect that index still to hold this comment.
                Comment comment = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvLike://点赞
                    case R.id.llLike://点赞
                        // 用户是否已登录
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            LoginUtils.login(AnswerDetailActivity.this);
                            return;
                        }
                        // Comment likes use the same operation endpoint as answer likes, told
                        // apart by businessTypeEnum COMMENT_TYPE and the comment's id.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("businessTypeEnum", "COMMENT_TYPE");
                        params.put("behaviorOperationType", "LIKE_TYPE");
                        RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                                .operationQuestionAnswerInfo(comment.getCommentId(), MyUtil.getRequestBodyObject(params))
                                .compose(RxSchedulers.handleResult(AnswerDetailActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object ignore) {
                                        // The server call toggles the like, so the local state
                                        // flips too. The count is read before it is changed: a
                                        // comment with 5 likes, not yet liked, becomes liked with
                                        // 6.
                                        boolean newLikeStatus = !comment.isLikeStatus();
                                        mAdapter.getData().get(position).setLikeStatus(newLikeStatus);
                                        mAdapter.getData().get(position).setLikeNum(newLikeStatus ? comment.getLikeNum() + 1 : comment.getLikeNum() - 1);
                                        mAdapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        super.onError(throwable);
                                        // Only a BaseThrowable with error code 000600 shows the
                                        // server's own message; every other failure shows the
                                        // generic like-failed text.
                                        if (throwable instanceof BaseThrowable) {
                                            BaseThrowable baseThrowable = (BaseThrowable) throwable;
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
                    case R.id.ivAvatar://头像
                    case R.id.tvNickname://昵称
                    {
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            LoginUtils.login(AnswerDetailActivity.this);
                            return;
                        }
                        // Avatar or nickname taps open the commenter's profile, but only for
                        // logged-in users.
                        int accountId = comment.getAccountId();
                        PersonalCenterActivity.start(AnswerDetailActivity.this, accountId);
                    }
                    break;
                    case R.id.tvComment://回复评论
                    {
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            LoginUtils.login(AnswerDetailActivity.this);
                            return;
                        }
                        // Replying reuses the menu's onReply path, which points the input dialog
                        // at this position.
                        onReply(position);
                    }
                    break;
                    case R.id.ll_reply:
                    case R.id.tv_reply_num: {
                        // Opening a reply thread records which top-level comment it belongs to.
                        clickMoreCommentPosition = position;
                        Comment comment1 = mAdapter.getItem(position);
                        // A fresh child dialog is built on every tap for the tapped comment and
                        // this answer; its callbacks patch the parent entry at the captured
                        // position.
                        commentChildDialog = new CommentChildDialog<>(AnswerDetailActivity.this,
                                AnswerDetailActivity.this,
                                15, comment1, answerId);
                        commentChildDialog.setCallBackListener(new CommentChildDialog.CallBackListener() {
                            @Override
                            public void onDelete() {
                                // Deleting the parent from inside the thread removes the whole
                                // entry and lowers the total by its replies plus itself; 3 replies
                                // subtract 4.
                                int subNum = mAdapter.getData().get(position).getSecondComments().size() + 1;
                                mAdapter.getData().remove(position);
                                mAdapter.notifyDataSetChanged();
                                subCommentNum(subNum);
                            }

                            @Override
                            public void onComment(Comment parentComment, SecondLevelComment secondLevelComment) {
                                //子评论添加成功回调
                                Comment comment = mAdapter.getItem(position);
                                // A reply added in the thread is appended to the parent's list
                                // here and the parent's total grows by one.
                                comment.getSecondComments().add(parentComment);
                                comment.setTotalNum(comment.getTotalNum() + 1);
                                mAdapter.notifyDataSetChanged();
                            }

                            // Only the like status is copied to the parent entry here; its like
                            // count is left as it was.
                            @Override
                            public void likeOrCancelComment(boolean isLike) {
                                //与父评论状态同步
                                mAdapter.getItem(position).setLikeStatus(isLike);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void deleteChild(int commentId) {
                                //删除子评论
                                Comment comment = mAdapter.getItem(position);
                                // Removal goes through the iterator, so the list is changed safely
                                // during the loop, and only the first reply with the matching id
                                // is removed.
                                for (Iterator<Comment> iter = comment.getSecondComments().iterator(); iter.hasNext(); ) {//迭代器删除
                                    Comment item = iter.next();
                                    if (item.getCommentId() == commentId) {
                                        iter.remove();
                                        break;
                                    }
                                }
                                // The answer's comment total drops by one for the deleted reply.
                                subCommentNum(1);
                                mAdapter.notifyDataSetChanged();

                            }
                        });


                        // isDestroyOnDismiss releases each thread dialog when it closes, which
                        // fits building a new one per tap; the keyboard opens automatically and
                        // the sheet can be dragged.
                        new XPopup.Builder(AnswerDetailActivity.this)
                                .moveUpToKeyboard(false)
                                .autoOpenSoftInput(true)
                                .enableDrag(true)
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(commentChildDialog)
                                .show();
                    }
                    break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 获取详情
     */
    private void loadData() {
        // Fetches the answer detail; pull-to-refresh also comes through here.
        RetrofitManager.getRetrofitManager().getQuestionAnswerService().getAnswerDetail(answerId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<AnswerDetailBean>() {
                    @Override
                    public void onNext(@NonNull AnswerDetailBean answerDetailBean) {
                        // detailBean must be assigned before loadComment runs, because
                        // loadComment's success handler reads detailBean.getAnswerId().
                        detailBean = answerDetailBean;
                        loadComment(true);
                        setData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the refresh indicators are stopped; the previous detail,
                        // if any, stays on screen.
                        finishRefreshMore();
                    }
                });

    }

    /**
     * Loads one page of 10 comments for the answer in the current sort; isRefresh replaces the
     * list, otherwise the page is appended.
     */
    private void loadComment(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            // Load-more moves to the next page before the request, for example from 2 to 3.
            pageNo = pageNo + 1;
        }
        RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                .getAnswerCommentList(answerId, sortType, pageNo, 10, "FAQS_TYPE")
                .compose(RxSchedulers.handleResult(AnswerDetailActivity.this))
                .subscribe(new LlhFlowableSubscriber<CommentDetail>(emptyView, isRefresh) {
                    @Override
                    public void onNext(CommentDetail commentDetail) {
                        finishRefreshMore();
                        int totalCount = commentDetail.getTotalNum();
                        if (totalCount > 0) {
                            // Load-more is switched on only when the server total exceeds one
                            // page of 10. A total of 15 enables it and a total of 10 disables it.
                            // A total of 0 leaves the previous setting untouched.
                            smartRefreshLayout.setEnableLoadMore(totalCount > 10);
                        }
                        // The comment sheet is kept pointed at this answer and given the server's
                        // comment total.
                        commentDialog.setCurrentId(detailBean.getAnswerId());
                        commentDialog.setCommentTotalNum(totalCount);
                        // The server total overwrites the count shown in the bottom bar, replacing
                        // any locally adjusted value.
                        tvCommentNum.setText(NumberUtils.processMaxNumFormatW(totalCount));
                        // A refresh replaces the adapter list and load-more appends to it.
                        if (isRefresh) {
                            mAdapter.setList(commentDetail.getRecords());
                        } else {
                            mAdapter.addData(commentDetail.getRecords());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isRefresh) {
                            // A failed load-more moves the page back, so page 3 failing returns
                            // pageNo to 2 and the next attempt asks for page 3 again.
                            pageNo = pageNo - 1;
                        }
                        finishRefreshMore();
                    }
                });

    }

    /**
     * Both indicators are stopped so whichever gesture started the request stops spinning.
     */
    private void finishRefreshMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Nothing is bound until a detail has been fetched.
        if (detailBean == null) {
            return;
        }
        Glide.with(this)
                .load(detailBean.getAccountAvatar())
                .into(ivPhoto);
        tvName.setText(detailBean.getAccountName());
        tvTime.setText(detailBean.getAnswerReleaseTime());
        if (detailBean.isAdoptStatus()) {
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        // For the user's own answer both follow controls are hidden and the my-answer tag is
        // shown; otherwise exactly one of the followed label and the follow button is visible.
        if (detailBean.isMyAnswer()) {
            tvMyAnswer.setVisibility(View.VISIBLE);
            rlAttention.setVisibility(View.GONE);
            tvAttentiond.setVisibility(View.GONE);
        } else {
            tvMyAnswer.setVisibility(View.GONE);
            if (detailBean.isFollowStatus()) {
                tvAttentiond.setVisibility(View.VISIBLE);
                rlAttention.setVisibility(View.GONE);
            } else {
                tvAttentiond.setVisibility(View.GONE);
                rlAttention.setVisibility(View.VISIBLE);
            }
        }
        // The section header and the bottom-bar counter both show the answer's comment count;
        // addCommentNum and subCommentNum rewrite the same two views.
        tvAnswerNum.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(detailBean.getCommentNum())));
        int commentNum = detailBean.getCommentNum();
        if (detailBean.isLike()) {//是否点赞
            ivLike.setImageResource(R.mipmap.home_niced);
        } else {
            ivLike.setImageResource(R.mipmap.ic_good_gray);
        }
        // A zero like count shows a placeholder string instead of the digit 0.
        if (detailBean.getLikeNum() == 0) {//点赞数
            tvLikeNum.setText(getString(R.string.give_the_thumbs_up));
        } else {
            tvLikeNum.setText(String.valueOf(detailBean.getLikeNum()));
        }
        tvCommentNum.setText(NumberUtils.processMaxNumFormatW(detailBean.getCommentNum()));
        // The answer body is stored as a JSON array of RequestQuestion blocks; Gson needs the
        // TypeToken to keep the generic list type when parsing it.
        Type type = new TypeToken<List<RequestQuestion>>() {
        }.getType();
        List<RequestQuestion> requestQuestions = GsonUtils.fromJson(detailBean.getAnswerContent(), type);

        detailAdapter.setList(requestQuestions);
    }

    /**
     * Share-callback gate: each callback below acts only while this is true and clears it, so one
     * share outcome is handled once.
     */
    private volatile boolean isShare;

    /**
     * Share result listener: success shows a toast and records the share with the server, while
     * error, cancel and warning each clear the flag and report to the user.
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
                // The error message is wrapped in a Throwable and passed to BaseActivity's onError
                // handler.
                AnswerDetailActivity.super.onError(new Throwable(uiError.errorMessage));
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
     * Records a forward of this answer with the server, type ANSWER; the response is ignored.
     */
    private void accumulateVideoShare() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountTranspondType", "ANSWER");
        RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                .transponderQuestionAnswer(answerId, MyUtil.getRequestBodyObject(map))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }


    /**
     * ButterKnife routes clicks from all the listed views to this method, which branches on the
     * view id.
     */
    @OnClick({R.id.ll_comment, R.id.iv_photo, R.id.tv_name,
            R.id.ll_like, R.id.rl_attention,
            R.id.tvSortByHot, R.id.tvSortByTime, R.id.clComment,
            R.id.tv_attentiond, R.id.iv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
            case R.id.tv_name:
                // The author's profile opens only once the detail is loaded, since the account id
                // comes from detailBean.
                if (detailBean != null) {
                    PersonalCenterActivity.start(this, detailBean.getAccountId());
                }
                break;
            case R.id.ll_like:
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(this);
                    return;
                }
                // Liking requires both a logged-in user and a loaded detail, because the success
                // handler edits detailBean.
                if (detailBean == null) {
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("businessTypeEnum", "ANSWER_TYPE");
                params.put("behaviorOperationType", "LIKE_TYPE");
                RetrofitManager.getRetrofitManager().getQuestionAnswerService()
                        .operationQuestionAnswerInfo(answerId, MyUtil.getRequestBodyObject(params))
                        .compose(RxSchedulers.handleResult(AnswerDetailActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // The answer's like flag and count are flipped locally after the
                                // server accepts the toggle. Example: liked with 1 like, tapping
                                // unlikes it to 0, and the label then shows the placeholder text.
                                boolean like = !detailBean.isLike();
                                int likeNum;
                                detailBean.setLike(like);
                                likeNum = detailBean.getLikeNum();
                                if (like) {
                                    likeNum = likeNum + 1;
                                } else {
                                    likeNum = likeNum - 1;
                                }
                                detailBean.setLikeNum(likeNum);
                                if (detailBean.isLike()) {//是否点赞
                                    ivLike.setImageResource(R.mipmap.home_niced);
                                } else {
                                    ivLike.setImageResource(R.mipmap.ic_good_gray);
                                }
                                if (detailBean.getLikeNum() == 0) {//点赞数
                                    tvLikeNum.setText(getString(R.string.give_the_thumbs_up));
                                } else {
                                    tvLikeNum.setText(String.valueOf(detailBean.getLikeNum()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                AnswerDetailActivity.this.onError(e);
                            }
                        });
                break;
            case R.id.rl_attention:
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(this);
                    return;
                }
                if (detailBean == null) {
                    return;
                }
                // Following the answer's author shows the followed label, adds one to the stored
                // follow count and posts PersonalFollowStatusEvent so other screens can update.
                RetrofitManager.getRetrofitManager()
                        .getMyService()
                        .followAccount(detailBean.getAccountId())
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object next) throws Exception {
                                tvAttentiond.setVisibility(View.VISIBLE);
                                rlAttention.setVisibility(View.GONE);
                                CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                EventBus.getDefault().post(new PersonalFollowStatusEvent(detailBean.getAccountId(), true));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                AnswerDetailActivity.this.onError(t);
                            }
                        });
                break;
            case R.id.ll_comment:
            case R.id.clComment:
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(this);
                    return;
                }
                // An empty reply target and position -1 make the input dialog post a top-level
                // comment.
                inputCommentDialog.setReplyTo("");
                inputCommentDialog.setReplyCommentPosition(-1);
                inputCommentPopup.show();
                break;
            case R.id.tvSortByHot:
                // Each sort button hides itself and shows the other, retitles the list and reloads
                // from page one with the new sort value.
                sortType = 1;
                tvSortByHot.setVisibility(View.GONE);
                tvSortByTime.setVisibility(View.VISIBLE);
                tvAnswerTitle.setText(getString(R.string.new_comment));
                loadComment(true);
                break;
            case R.id.tvSortByTime:
                sortType = 0;
                tvSortByHot.setVisibility(View.VISIBLE);
                tvSortByTime.setVisibility(View.GONE);
                tvAnswerTitle.setText(getString(R.string.hot_comment));
                loadComment(true);
                break;
            case R.id.tv_attentiond:
                showCancelFollowDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the most recent delete/report menu; showMorePopup replaces it on each open.
     */
    private QuestionAnswerMoreMenuDialog dialog;


    /**
     * Builds the more menu with a single entry: delete for the user's own answer, report
     * otherwise. detailBean must be non-null here, which the toolbar click checks.
     */
    private void showMorePopup(View view) {

        dialog = new QuestionAnswerMoreMenuDialog(this);
        dialog.setCallBackListener(new QuestionAnswerMoreMenuDialog.CallBackListener() {
            @Override
            public void select(String txt) {

                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(AnswerDetailActivity.this);
                    return;
                }

                // The entry's text chooses the action: "删除" maps to type 1 (delete) and any other
                // text to type 2 (report); a logged-out user is sent to login first.
                if ("删除".equals(txt)) {
                    showTipDialog(1);
                } else {
                    showTipDialog(2);
                }
            }

        });
        List<String> list = new ArrayList<>();
        if (detailBean.isMyAnswer()) {
            list.add("删除");
        } else {
            list.add("举报");

        }

        dialog.setData(list);

        dialog.setArrowStyle(false);
        dialog.showBtm(view);


    }

    /**
     * Asks for confirmation before the chosen action; type 1 uses the delete texts, any other
     * value the report texts.
     */
    private void showTipDialog(int type) {
        String content1;
        String content2;
        String content3;
        if (type == 1) {
            content1 = getString(R.string.delete_question);
            content2 = getString(R.string.is_sure_delete_answer);
            content3 = getString(R.string.cancel);
        } else {
            content1 = getString(R.string.report_answer);
            content2 = getString(R.string.is_sure_report_answer);
            content3 = getString(R.string.cancel);
        }
        // The sure label is passed third and cancel fourth, the reverse of showCancelFollowDialog;
        // here the action runs in onCancel and onSure only dismisses.
        CommonChooseDialog dialog = new CommonChooseDialog(this, content1, content2, getString(R.string.sure), content3);

        dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                dialog.dismiss();
                // Type 1 deletes the answer; on success it posts ANSWER_DELETE with the answer id
                // so other screens can drop it, then closes this screen. Other types open the
                // report screen.
                if (type == 1) {
                    //  删除
                    RetrofitManager.getRetrofitManager()
                            .getQuestionAnswerService()
                            .deleteAnswer(detailBean.getAnswerId())
                            .compose(RxSchedulers.handleResult(AnswerDetailActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(@NonNull Object object) {

                                    EventBus.getDefault().post(new EventBean(EventConstant.ANSWER_DELETE, detailBean.getAnswerId()));
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    AnswerDetailActivity.this.onError(e);
                                }
                            });


                } else {
                    ChooseReportTypeActivity.startAnswer(AnswerDetailActivity.this, detailBean.getAnswerId());
                }
            }

            @Override
            public void onSure(View view) {
                dialog.dismiss();
            }
        });
        dialog.setRightTextColor(ContextCompat.getColor(this, R.color.color_0b6));

        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(dialog)
                .show();
    }

    /**
     * The unfollow dialog and its popup are kept as fields so the listener callbacks can dismiss
     * the popup.
     */
    CommonChooseDialog chooseDialog;
    BasePopupView popupView;

    /**
     * 取消关注
     */
    private void showCancelFollowDialog() {
        // Cancel is passed third and sure fourth; onCancel only dismisses and onSure unfollows.
        chooseDialog = new CommonChooseDialog(this, getString(R.string.cancel_attention), getString(R.string.sure_cancel_attention_tip), getString(R.string.cancel), getString(R.string.sure));
        popupView = new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(chooseDialog);

        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View view) {
                // Unfollowing sends a list holding only the author's account id.
                RetrofitManager.getRetrofitManager()
                        .getMyService()
                        .followsDelete(new AccountList(Collections.singletonList(detailBean.getAccountId())))
                        .compose(RxSchedulers.handleResult(AnswerDetailActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(@NonNull Object object) {
                                popupView.dismiss();
                                // On success the stored follow count drops by one, the follow
                                // button returns, and PersonalFollowStatusEvent reports the
                                // unfollow.
                                CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                rlAttention.setVisibility(View.VISIBLE);
                                tvAttentiond.setVisibility(View.GONE);
                                EventBus.getDefault().post(new PersonalFollowStatusEvent(detailBean.getAccountId(), false));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                popupView.dismiss();
                                AnswerDetailActivity.this.onError(e);
                            }
                        });
            }
        });
        popupView.show();
    }

    /**
     * Raises detailBean's comment count by one and rewrites both count views, for example 9 to 10,
     * without refetching.
     */
    private void addCommentNum() {
        detailBean.setCommentNum(detailBean.getCommentNum() + 1);
        tvCommentNum.setText(NumberUtils.processMaxNumFormatW(detailBean.getCommentNum()));
        tvAnswerNum.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(detailBean.getCommentNum())));
    }

    /**
     * Lowers the comment count by num, replies plus the comment itself for a top-level delete, and
     * rewrites both count views.
     */
    private void subCommentNum(int num) {
        detailBean.setCommentNum(detailBean.getCommentNum() - num);
        tvCommentNum.setText(NumberUtils.processMaxNumFormatW(detailBean.getCommentNum()));
        tvAnswerNum.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(detailBean.getCommentNum())));
        int commentNum = detailBean.getCommentNum();
    }

    /**
     * 评论操作弹窗
     */

    /**
     * 复制
     */
    @Override
    public void onCopy(int position) {
        // Copies the comment text at the menu's position to the clipboard as plain text labelled
        // "Label".
        Comment comment = mAdapter.getItem(position);
        String commentContent = comment.getCommentContent();
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", commentContent);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showToast(getString(R.string.video_browser_comment_operator_copy_tips));
    }

    /**
     * 回复
     */
    @Override
    public void onReply(int position) {
        // Points the shared input dialog at this comment's nickname and position; a non-negative
        // position makes the submit a reply to this comment.
        Comment comment = mAdapter.getItem(position);
        inputCommentDialog.setReplyTo(comment.getNickname());
        inputCommentDialog.setReplyCommentPosition(position);
        inputCommentPopup.show();
    }

    /**
     * 举报
     */
    @Override
    public void onReport(int position) {
        // Opens the report screen for the comment at the menu's position.
        Comment comment = mAdapter.getItem(position);
        ChooseReportTypeActivity.startCommentLaw(this, comment.getCommentId());
    }

    /**
     * 删除
     */
    @Override
    public void onDelete(int position) {
        //show dialog
        ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.are_you_sure_you_want_to_delete_the_current_comment), getString(R.string.cancel), getString(R.string.delete));
        // The confirmation popup is shown first and its listener attached right after; confirming
        // closes it and deletes the comment at the same position.
        BasePopupView popupView = new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(chooseDialog)
                .show();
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
     * Deletes the top-level comment at position on the server, then removes it locally and lowers
     * the count.
     */
    public void deletePosition(int position) {
        int commentId = mAdapter.getItem(position).getCommentId();
        RetrofitManager.getRetrofitManager().getQuestionAnswerService().deleteAnswerComment(commentId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(@NonNull Object ignore) {
                        // The count drop covers the comment and every reply loaded under it; 2
                        // loaded replies mean 3 are subtracted.
                        int deleteNum = mAdapter.getData().get(position).getSecondComments().size() + 1;
                        mAdapter.getData().remove(position);
                        mAdapter.notifyDataSetChanged();
                        subCommentNum(deleteNum);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_delete_comment));
                    }
                });
    }

}
