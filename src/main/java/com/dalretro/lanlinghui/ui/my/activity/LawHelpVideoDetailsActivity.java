/*
 * Shows one law-help course video and its discussion. initData sets up the player, comment list,
 * panels and clicks, then sends courseView and loadCourse. When the course arrives, showCourse
 * fills the header, builds the player options, starts playback and loads the first comment page.
 * mCourse is shared state: the counters, favour, sharing and most buttons read or change it and
 * redraw through showCounts. Comment paging (pageNo, sortType) and the reply panel (replyParent,
 * replyPageNo) keep separate state, and likeComment serves every place a comment can be liked.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.VideoCommentChildNewAdapter;
import com.dalretro.lanlinghui.adapter.comment.VideoCommentNewAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.GSYBaseActivity;
import com.dalretro.lanlinghui.base.video.MyStandardGSYVideoPlayer;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.RedpackResultBean;
import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.request.LikeRequest;
import com.dalretro.lanlinghui.entry.study.CourseVideo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.RecyclerViewEmptySupport;
import com.dalretro.lanlinghui.ui.activitys.TaskActivity;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.utils.CountDownBarUtils;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.MyExpandTextView;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.scroll.MyNestedScrollView;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 法律帮助视频详情。
 * A law-help video is an on-demand course: it plays at the top, with its title, time, views,
 * description and tags below, the like / comment / forward bar, and its comments listed on the
 * page (hot or newest first). Tapping a comment, or the input bar at the bottom, opens the comment
 * panel to write or reply; "replies" of a comment open in the reply panel on the page. Likes
 * are announced to the list with event 136 ({Id, Status}).
 */
public class LawHelpVideoDetailsActivity extends GSYBaseActivity {

    /**
     * Extra holding the course id. When it is absent the id is -1, which initData treats as no
     * course and closes the page.
     */
    public static final String DETAILS_LAW_VIDEO_ID = "details_law_video_id";
    /**
     * Comment-panel type of course comments.
     */
    private static final int COMMENT_TYPE_COURSE = 14;
    /**
     * Share-panel type of course videos.
     */
    private static final int SHARE_TYPE_COURSE = 26;
    /**
     * Page size for both comments and replies; a page with fewer rows than this is taken as the
     * last one.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivMovie)
    ImageView ivMovie;
    @BindView(R.id.tvMovie)
    TextView tvMovie;
    @BindView(R.id.ivTime)
    ImageView ivTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvBrief)
    MyExpandTextView tvBrief;
    @BindView(R.id.flexLayout)
    FlexboxLayout flexLayout;
    @BindView(R.id.give)
    LinearLayout give;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.forward)
    LinearLayout forward;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ivGive)
    ImageView ivGive;
    @BindView(R.id.tvGive)
    TextView tvGive;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.ivForward)
    ImageView ivForward;
    @BindView(R.id.tvForward)
    TextView tvForward;
    @BindView(R.id.detail_player)
    MyStandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    @BindView(R.id.tv_original)
    RoundTextView tvOriginal;
    @BindView(R.id.tv_reprint)
    RoundTextView tvReprint;
    @BindView(R.id.tv_tag)
    RoundTextView tvTag;
    @BindView(R.id.tv_category)
    RoundTextView tvcategory;
    @BindView(R.id.countdownBar)
    CountDownProgressBar countdownBar;
    @BindView(R.id.etText)
    TextView etText;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.clComment)
    ConstraintLayout clComment;
    @BindView(R.id.tv_reply_number)
    TextView tvReplyNumber;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_comment_title)
    LinearLayout llCommentTitle;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvTotalComment)
    TextView tvTotalComment;
    @BindView(R.id.rvChild)
    RecyclerViewEmptySupport rvChild;
    @BindView(R.id.ll_more_reply)
    LinearLayout llMoreReply;
    @BindView(R.id.scroll_view)
    MyNestedScrollView scrollView;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * Stays -1 when no id was passed. The requests below use this id, not the one inside mCourse.
     */
    private int courseId = -1;
    /**
     * Null until getCourseDetail answers. Code reached before showCourse checks it for null.
     */
    private CourseVideo mCourse;
    private BaseCommentDialog commentDialog;
    private ShareDialog shareDialog;
    private VideoCommentNewAdapter mAdapter;
    /**
     * 0 hot first, 1 newest first.
     */
    private int sortType = 0;
    /**
     * Page last requested for the main list. It is reset to 1 on refresh, raised before a
     * load-more request, and lowered again if that request fails.
     */
    private int pageNo = 1;
    /**
     * The comment whose replies are open in the reply panel, and its row.
     */
    private Comment replyParent;
    private int replyParentPosition = -1;
    /**
     * Same paging rule as pageNo, for the reply panel that is open.
     */
    private int replyPageNo = 1;
    private VideoCommentChildNewAdapter replyAdapter;

    public static void start(Activity activity, int courseId) {
        Intent intent = new Intent(activity, LawHelpVideoDetailsActivity.class);
        intent.putExtra(DETAILS_LAW_VIDEO_ID, courseId);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_law_help_video_details;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    public void initData() {
        courseId = getIntent().getIntExtra(DETAILS_LAW_VIDEO_ID, -1);
        if (courseId == -1) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        toolbar.setListener(v -> finish());
        GSYVideoType.setShowType(0);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setOnClickListener(v -> finish());
        detailPlayer.setOnlyRotateLand(true);
        // While the player is locked, orientation following is switched off so the locked screen
        // does not rotate.
        detailPlayer.setListener(isLock -> mOrientationUtils.setEnable(!isLock));
        initCountdownBar();

        mAdapter = new VideoCommentNewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
        // Child views are told apart by id. The like views toggle that comment's like and redraw
        // only its row. The reply-count views open the reply panel. Any other child opens the
        // comment panel.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Comment item = mAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.tvLike || id == R.id.llLike) {
                likeComment(item, () -> mAdapter.notifyItemChanged(position));
            } else if (id == R.id.tv_reply_num || id == R.id.ll_reply) {
                showReplies(item, position);
            } else {
                showCommentDialog();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> showCommentDialog());

        // Pull-to-refresh is off; this layout only fetches further pages, and loadComments sets
        // whether more may load after each page.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnLoadMoreListener(layout -> loadComments(false));
        llMoreReply.setVisibility(View.GONE);
        tvSort.setText(getString(R.string.sort_by_hot));
        tvRecommend.setText(getString(R.string.hot_comment));

        int videoHeight = DisplayUtil.dip2px(this, 200);
        // The panel gets the content height less the 200dp kept for the player. After a comment is
        // posted, the list reloads from page 1.
        commentDialog = new BaseCommentDialog<>(this, this, COMMENT_TYPE_COURSE, ScreenUtil.getContentHeight(this) - videoHeight);
        commentDialog.setOnCommentListener(() -> loadComments(true));
        initShareDialog();
        // Only a description longer than its line limit toggles. The close text is shown when it
        // expands and hidden when it collapses.
        tvBrief.setOnClickListener(v -> {
            if (tvBrief.isTextThanMaxLines()) {
                tvClose.setVisibility(tvBrief.isExpand() ? View.GONE : View.VISIBLE);
                tvBrief.toggle();
            }
        });
        // The answer to courseView is not used; it is sent once per opening, before the detail is
        // requested.
        courseView();
        loadCourse();
    }

    private void initCountdownBar() {
        CountDownBarUtils.setOnTouchListener(this, countdownBar, view -> TaskActivity.start(this));
        // When the bar completes its count the server is told, and the answer decides what the bar
        // shows next.
        countdownBar.setOnListener(() -> RetrofitManager.getRetrofitManager()
                .getHomeService()
                .finishWatchActivity(2, MyApp.activityTest, true)
                .compose(RxSchedulers.handleResult(LawHelpVideoDetailsActivity.this))
                .subscribe(new LlhFlowableSubscriber<RedpackResultBean>() {
                    @Override
                    public void onNext(RedpackResultBean result) {
                        if (result == null) {
                            return;
                        }
                        countdownBar.startBitmapAnimator(result.getAmount());
                        boolean isContinue = result.isContinue();
                        // isContinue false marks the activity finished app-wide: the bar is filled
                        // to its maximum and stopped. onPrepared reads the same flag, so later
                        // pages show it finished at once.
                        MyApp.getInstance().isActivityFinish = !isContinue;
                        if (!isContinue) {
                            countdownBar.setState(true);
                            countdownBar.setCurValue(countdownBar.getMaxValue());
                            countdownBar.stop();
                        }
                        countdownBar.showRedPack(!isContinue);
                    }
                }));
        // The bar runs only while the video is playing, and only for a logged-in user with the
        // activity on and not yet finished. Any other player state pauses it.
        detailPlayer.setGSYStateUiListener(state -> {
            if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity
                    && !MyApp.getInstance().isActivityFinish) {
                // 2: playing.
                if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                    countdownBar.start();
                } else {
                    countdownBar.stop();
                }
            }
        });
    }

    private void initShareDialog() {
        shareDialog = new ShareDialog(this, SHARE_TYPE_COURSE, 0, false);
        // Nothing happens before the course loads. Saving is refused. Report and chat-friend
        // forwarding need a login. Every other item shares to that platform.
        shareDialog.setOperatorListener(item -> {
            if (mCourse == null) {
                return;
            }
            if (item == OperatorItem.SAVE_BAN || item == OperatorItem.SAVE) {
                ToastUtil.showToast(getString(R.string.cannot_download_tip));
            } else if (item == OperatorItem.REPORT) {
                if (isLogin()) {
                    ChooseReportTypeActivity.startCommentTutorials(this, courseId);
                }
            } else if (item == OperatorItem.FRIEND) {
                if (isLogin()) {
                    // 3 builds a law-video card (2 would be an ordinary course card).
                    ShortVideoShareActivity.start(this, courseId, 3);
                }
            } else {
                ShareUtils.shareCourseVideo(this, item, mCourse, iuiListener);
                // The forward is counted as soon as the share starts, not when the platform
                // reports back; the QQ callbacks below do nothing.
                accumulateShare();
            }
        });
    }

    private void loadCourse() {
        RetrofitManager.getRetrofitManager().getStudyService().getCourseDetail(courseId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CourseVideo>() {
                    @Override
                    public void onNext(CourseVideo courseVideo) {
                        mCourse = courseVideo;
                        showCourse();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LawHelpVideoDetailsActivity.this.onError(e);
                    }
                });
    }

    private void showCourse() {
        shareDialog.setAccountId(mCourse.getAccountId());
        // Downloading is turned off, and the reprint label is set to the no-reprint icon and text.
        shareDialog.setCanDownload(false);
        tvTitle.setText(mCourse.getCourseTitle());
        ivShare.setImageResource(R.mipmap.video_detail_noreprint);
        tvShare.setText(R.string.no_reprint);
        tvMovie.setText(NumberUtils.processMaxNumFormatW(mCourse.getViewNum()));
        tvTime.setText(TimeUtil.formatCommentTime(mCourse.getCreateTime()));
        tvBrief.init(false, mCourse.getCourseAbout(), null);
        tvBrief.setExpandText();
        showCounts();

        List<String> tags = new ArrayList<>();
        // Tags come as one comma-separated string; e.g. "law,contract" gives two chips. Only the
        // whole string is trimmed, so a space after a comma stays in the next tag.
        if (!TextUtils.isEmpty(mCourse.getVideoTags())) {
            tags.addAll(Arrays.asList(mCourse.getVideoTags().trim().split(",")));
        }
        if (!TextUtils.isEmpty(mCourse.getCategoryName())) {
            tvcategory.setVisibility(View.VISIBLE);
            tvcategory.setText(mCourse.getCategoryName());
        } else {
            tvcategory.setVisibility(View.GONE);
        }
        // Old chips are removed first, so showing the course again does not duplicate them. The
        // row is hidden when there are no tags.
        flexLayout.removeAllViews();
        flexLayout.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        for (String tag : tags) {
            View item = getLayoutInflater().inflate(R.layout.layout_flex_item_video_details, flexLayout, false);
            RoundTextView tagView = item.findViewById(R.id.tvTag);
            tagView.setText(tag);
            flexLayout.addView(item);
        }
        // Order matters. The player options read mCourse, so they are built only now, and playback
        // starts after them. The comment panel also gets the course id and count before the first
        // page loads.
        initVideoBuilderMode();
        commentDialog.setCurrentId(mCourse.getCourseId());
        commentDialog.setCommentTotalNum(mCourse.getCommentNum());
        detailPlayer.startPlayLogic();
        loadComments(true);
    }

    private void showCounts() {
        tvGive.setText(NumberUtils.processMaxNumFormatW(mCourse.getFavourNum()));
        // Colour and icon follow the favour state, so every change to that state is followed by
        // showCounts.
        tvGive.setTextColor(ContextCompat.getColor(this, mCourse.isFavourStatus() ? R.color.color_0b6 : R.color.color99));
        ivGive.setImageResource(mCourse.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
        tvComment.setText(NumberUtils.processMaxNumFormatW(mCourse.getCommentNum()));
        tvForward.setText(NumberUtils.processMaxNumFormatW(mCourse.getTranspondNum()));
        tvTotalComment.setText(String.format(getString(R.string.all_xx_comment), NumberUtils.processMaxNumFormatW(mCourse.getCommentNum())));
    }

    private void loadComments(final boolean isRefresh) {
        // Example: after pages 1 and 2, a load-more asks for page 3. A refresh (first load, sort
        // change, new comment) goes back to page 1 and replaces the list instead of appending.
        pageNo = isRefresh ? 1 : pageNo + 1;
        RetrofitManager.getRetrofitManager().getCommentService()
                .getTutorialsVideoComments(courseId, pageNo, PAGE_SIZE, sortType)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CommentDetail>() {
                    @Override
                    public void onNext(CommentDetail detail) {
                        // A missing record list is treated as an empty page, which also ends
                        // paging.
                        List<Comment> records = detail.getRecords() == null ? new ArrayList<>() : detail.getRecords();
                        if (isRefresh) {
                            mAdapter.setList(records);
                        } else {
                            mAdapter.addData(records);
                        }
                        swipeRefreshLayout.finishLoadMore();
                        // A full page of 20 keeps load-more on; a page of, say, 13 rows turns it
                        // off until the next refresh.
                        swipeRefreshLayout.setEnableLoadMore(records.size() >= PAGE_SIZE);
                        if (mCourse != null) {
                            // Each page carries the server's total, which replaces the comment
                            // count in the counters and in the comment panel.
                            mCourse.setCommentNum(detail.getTotalNum());
                            commentDialog.setCommentTotalNum(detail.getTotalNum());
                            showCounts();
                        }
                        // The comment heading is hidden while the list is empty.
                        llCommentTitle.setVisibility(mAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            // Stepping back after a failed load-more makes the next attempt ask
                            // for the same page again. A failed refresh leaves the list as it was.
                            pageNo--;
                        }
                        swipeRefreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * Likes or unlikes a comment (the request carries the current state; the server flips it).
     */
    private void likeComment(final Comment item, final Runnable changed) {
        if (!isLogin()) {
            return;
        }
        RetrofitManager.getRetrofitManager().getCommentService()
                .tutorialsCommentLike(item.getCommentId(), new LikeRequest(item.isLikeStatus()))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The flip and the ±1 on the count run only after the server answers, so a
                        // failed request leaves the row unchanged. changed then redraws whichever
                        // row the caller passed in.
                        boolean liked = item.isLikeStatus();
                        item.setLikeStatus(!liked);
                        item.setLikeNum(liked ? item.getLikeNum() - 1 : item.getLikeNum() + 1);
                        changed.run();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LawHelpVideoDetailsActivity.this.onError(t);
                    }
                });
    }

    /**
     * Opens the reply panel with the comment's replies (paged, oldest first).
     */
    private void showReplies(Comment parent, int position) {
        // The parent and its row are kept so the panel's own like button can update that comment
        // in the main list.
        replyParent = parent;
        replyParentPosition = position;
        replyPageNo = 1;
        tvReplyNumber.setText(String.format(getString(R.string.total_reply_num_xx_m), parent.getTotalNum()));
        // A new adapter per opened comment replaces the previous panel's rows and like listener;
        // the load-more listener is replaced as well.
        replyAdapter = new VideoCommentChildNewAdapter(this, parent.getCommentId());
        replyAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            int id = view.getId();
            if (id == R.id.tvLike || id == R.id.llLike) {
                likeComment(replyAdapter.getItem(pos), () -> replyAdapter.notifyItemChanged(pos));
            }
        });
        rvChild.setLayoutManager(new LinearLayoutManager(this));
        rvChild.setAdapter(replyAdapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(layout -> loadReplies(false));
        llMoreReply.setVisibility(View.VISIBLE);
        loadReplies(true);
    }

    private void loadReplies(final boolean isRefresh) {
        // Once the panel is closed (replyParent null), a pending load-more does nothing.
        if (replyParent == null) {
            return;
        }
        replyPageNo = isRefresh ? 1 : replyPageNo + 1;
        // Captured before the request, so the previews belong to the comment that was open when it
        // was sent.
        final List<Comment> previews = replyParent.getSecondComments();
        RetrofitManager.getRetrofitManager().getCommentService()
                .getTutorialsSecondComments(replyParent.getCommentId(), replyPageNo, PAGE_SIZE, "ASC")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<Comment>>() {
                    @Override
                    public void onNext(List<Comment> list) {
                        if (isRefresh) {
                            // The server's pages hold the replies after the previews the comment carries.
                            List<Comment> all = new ArrayList<>();
                            if (previews != null) {
                                all.addAll(previews);
                            }
                            all.addAll(list);
                            replyAdapter.setList(all);
                        } else {
                            replyAdapter.addData(list);
                        }
                        refreshLayout.finishLoadMore();
                        // Same last-page rule as the main list; a null list also ends paging.
                        refreshLayout.setEnableLoadMore(list != null && list.size() >= PAGE_SIZE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            replyPageNo--;
                        }
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    @ClickLimit
    @OnClick({R.id.give, R.id.comment, R.id.forward, R.id.clComment, R.id.tvSort, R.id.tv_close, R.id.iv_close, R.id.llChildLike})
    public void onViewClicked(View view) {
        // Closing the description, closing the reply panel and changing the sort work before the
        // course loads. The empty branch below swallows every other id until mCourse exists.
        int id = view.getId();
        if (id == R.id.tv_close) {
            tvClose.setVisibility(View.GONE);
            tvBrief.toggle();
        } else if (id == R.id.iv_close) {
            llMoreReply.setVisibility(View.GONE);
            // Clearing replyParent stops further reply loads and disables the panel's like button.
            replyParent = null;
        } else if (id == R.id.tvSort) {
            if (sortType == 0) {
                sortType = 1;
                tvSort.setText(getString(R.string.sort_by_new));
                tvRecommend.setText(getString(R.string.new_comment));
            } else {
                sortType = 0;
                tvSort.setText(getString(R.string.sort_by_hot));
                tvRecommend.setText(getString(R.string.hot_comment));
            }
            // Each sort change reloads from page 1. sortType 0 and 1 swap the button text and the
            // heading together.
            loadComments(true);
        } else if (mCourse == null) {
            // The rest needs the loaded course.
        } else if (id == R.id.give) {
            if (isLogin()) {
                favour();
            }
        } else if (id == R.id.comment || id == R.id.clComment) {
            showCommentDialog();
        } else if (id == R.id.forward) {
            new XPopup.Builder(this).hasShadowBg(true).asCustom(shareDialog).show();
        } else if (id == R.id.llChildLike) {
            if (replyParent != null) {
                // The row is copied now, so the callback redraws the row the panel was opened
                // from.
                final int row = replyParentPosition;
                likeComment(replyParent, () -> mAdapter.notifyItemChanged(row));
            }
        }
    }

    private void favour() {
        RetrofitManager.getRetrofitManager().getStudyService()
                .favourCourse(courseId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object t) {
                        // Same flip as for comment likes: e.g. 10 favours, not liked, becomes 11
                        // and liked. The event then carries the new state.
                        boolean liked = mCourse.isFavourStatus();
                        mCourse.setFavourStatus(!liked);
                        mCourse.setFavourNum(liked ? mCourse.getFavourNum() - 1 : mCourse.getFavourNum() + 1);
                        showCounts();
                        HashMap<String, Object> msgs = new HashMap<>();
                        msgs.put("Id", mCourse.getCourseId());
                        msgs.put("Status", mCourse.isFavourStatus());
                        EventBus.getDefault().post(new EventBean(EventConstant.TUTORIALS_VIDEO_GOOD_CHANGE, msgs));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LawHelpVideoDetailsActivity.this.onError(t);
                    }
                });
    }

    private void accumulateShare() {
        RetrofitManager.getRetrofitManager().getStudyService().transpondCourse(courseId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Only an explicit true adds a forward; null, false or a missing course
                        // leaves the count as it is.
                        if (success != null && success && mCourse != null) {
                            mCourse.setTranspondNum(mCourse.getTranspondNum() + 1);
                            showCounts();
                        }
                    }
                });
    }

    private void courseView() {
        RetrofitManager.getRetrofitManager().getStudyService().courseView(courseId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    private void showCommentDialog() {
        // The same commentDialog instance is handed to each new popup. The popup opens the
        // keyboard itself, has no shadow and is destroyed on dismiss.
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(commentDialog)
                .show();
    }

    private boolean isLogin() {
        // When logged out, login is started and the state is read again; callers act only on true.
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            LoginUtils.login(this);
        }
        return CurrentInfoSetting.INSTANCE.isLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        // Only count events with from-type 12 for this very course are taken; the rest are
        // ignored.
        if (event.getFromType() == 12 && mCourse != null && mCourse.getCourseId() == event.getCurrentId()) {
            mCourse.setCommentNum(event.getTotalCount());
            showCounts();
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        // For a logged-in user with the activity on, the bar is sized and shown; otherwise it is
        // hidden. Only a bar in state 0 is set up here: it is filled and stopped if the activity
        // is already finished, or started if not.
        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
            CountDownBarUtils.setLayoutParams(this, countdownBar, 100);
            countdownBar.setVisibility(View.VISIBLE);
            if (countdownBar.getState() == 0) {
                if (MyApp.getInstance().isActivityFinish) {
                    countdownBar.setState(true);
                    countdownBar.setCurValue(countdownBar.getMaxValue());
                    countdownBar.stop();
                } else {
                    countdownBar.setState(false);
                    countdownBar.start();
                }
            }
        } else {
            countdownBar.setVisibility(View.GONE);
        }
    }

    @Override
    public MyStandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    protected FrameLayout getFullViewContainer() {
        return videoFullContainer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // mCourse is read without a null check. Here the options are built through
        // initVideoBuilderMode in showCourse, after mCourse is set.
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(mCourse.getCoverUrl()).into(imageView);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(mCourse.getVideoUrl())
                .setCacheWithPlay(true)
                .setVideoTitle(mCourse.getCourseTitle())
                .setIsTouchWiget(true)
                .setReleaseWhenLossAudio(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1f)
                .setEnlargeImageRes(R.mipmap.video_detail_full)
                .setShrinkImageRes(R.mipmap.video_detail_narrow);
    }

    @Override
    public void clickForFullScreen(GSYBaseVideoPlayer player) {
        if (player != null && mCourse != null) {
            // The full-screen player is a separate view, so it gets its own cover and the same
            // lock listener as the page's player.
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(mCourse.getCoverUrl()).into(imageView);
            player.setThumbImageView(imageView);
            if (player instanceof MyStandardGSYVideoPlayer) {
                ((MyStandardGSYVideoPlayer) player).setListener(isLock -> mOrientationUtils.setEnable(!isLock));
            }
        }
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    /**
     * QQ share results come back here.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share results reach iuiListener only when handed to Tencent.onActivityResultData
        // here.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        // Forwarding to chat friends reports result code 1 on success; it counts as a forward.
        if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE && resultCode == 1) {
            accumulateShare();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked because initData returns before registering when no id was passed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (countdownBar != null) {
            countdownBar.recycle();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
