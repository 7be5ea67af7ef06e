/*
 * Shows one question with its author, reward state, tags, rich content and a paged answer list,
 * and lets the viewer like, follow, share, answer, sort, comment on, adopt, delete or report.
 * initData reads the question id from a deep link or from extras, builds dialogs and adapters, and
 * then calls loadData. loadData fetches the detail, which setData renders from detailBean, and the
 * first answer page. Each server action updates detailBean or adapter rows only after the request
 * succeeds. State shared across callbacks includes detailBean, configBean, the page counter and
 * the isShare flag that the share callbacks clear. EventBus is registered in initData and
 * unregistered in onDestroy.
 */
package com.dalretro.lanlinghui.ui.question;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.draggable.library.extension.ImageViewerHelper;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;
import com.dalretro.lanlinghui.adapter.question.AnswerListAdapter;
import com.dalretro.lanlinghui.adapter.question.QuestionAnswerDetailAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.live.LiveShareBean;
import com.dalretro.lanlinghui.entry.question.QuestionAnswerBean;
import com.dalretro.lanlinghui.entry.question.QuestionConfigBean;
import com.dalretro.lanlinghui.entry.question.QuestionDetailBean;
import com.dalretro.lanlinghui.entry.question.RequestQuestion;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.InputCommentDialog;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.NoMoreView;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.QuestionAnswerMoreMenuDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works without a presenter: every request is issued directly in this class, and its result is
 * written back into fields and views in the subscriber callbacks.
 */
public class QuestionDetailActivity extends BaseActivity {

    /**
     * Stays -1 until a valid id arrives from the deep link or the extras. initData finishes the
     * activity while it is still -1, so every later request can rely on a real id.
     */
    private int questionId = -1;
    /**
     * Target answer and adapter row for the inline reply popup. The reply is posted to
     * replyAnswerId, and the new comment is mirrored into the list only when replyPosition is zero
     * or more.
     */
    private int replyAnswerId = 0;
    private int replyPosition = -1;

    CommonChooseDialog chooseDialog;
    private QuestionAnswerMoreMenuDialog dialog;
    private QuestionAnswerMoreMenuDialog childDialog;
    BasePopupView popupView;
    private BasePopupView inputCommentPopup;
    private EmptyView emptyView;
    private NoMoreView noMoreView;
    private QuestionDetailBean detailBean;
    private QuestionConfigBean configBean;
    private QuestionAnswerDetailAdapter detailAdapter;
    private AnswerListAdapter answerAdapter;
    private InputCommentDialog inputCommentDialog;
    private BaseCommentDialog commentDialog;
    private LiveShareBean shareBean;
    private ShareDialog shareDialog;
    /**
     * Set when the user picks a share target and cleared by whichever share callback handles the
     * result first, either the Tencent listener or the WxShareEvent subscriber. This way one pick
     * is counted at most once. It is volatile so a write is seen by any thread that reads it.
     */
    private volatile boolean isShare = false;
    /**
     * Passed straight to the answer list request. The two sort buttons set it to 1 or 0 and then
     * reload from page 1 through loadAnswerList(true).
     */
    private int sortType = 0;
    /**
     * One-based page of the answer list. loadAnswerList moves it before each request and rolls a
     * load-more step back if that request fails.
     */
    private int pageNo = 1;
    /**
     * True when the viewer asked this question. It comes from the extras and is forced false for
     * deep links; setData turns it on when the author id matches the logged-in account. It hides
     * the follow controls, greys the answer button and changes both more-menus.
     */
    private boolean isFromSelf;

    @BindView(R.id.titleToolBar) TitleToolBar titleToolBar;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scroll_view) ConsecutiveScrollerLayout scrollView;
    @BindView(R.id.rv_desc) RecyclerView rvDesc;
    @BindView(R.id.rv_answer) RecyclerView rvAnswer;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.iv_photo) CircleImageView ivPhoto;
    @BindView(R.id.tv_status) RoundTextView tvStatus;
    @BindView(R.id.rl_attention) RoundLinearLayout rlAttention;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_question) TextView tvQuestion;
    @BindView(R.id.ll_coin) LinearLayout llCoin;
    @BindView(R.id.tv_coin) TextView tvCoin;
    @BindView(R.id.ll_time) LinearLayout llTime;
    @BindView(R.id.tv_reward_time) RoundTextView tvRewardTime;
    @BindView(R.id.tag_layout) FlexboxLayout tagLayout;
    @BindView(R.id.ll_attention_question) LinearLayout llAttentionQuestion;
    @BindView(R.id.ll_like_question) LinearLayout llLikeQuestion;
    @BindView(R.id.ll_share_question) LinearLayout llShareQuestion;
    @BindView(R.id.tv_answer_num) TextView tvAnswerNum;
    @BindView(R.id.rl_answer) RoundLinearLayout rlAnswer;
    @BindView(R.id.rl_answer2) RoundLinearLayout rlAnswer2;
    @BindView(R.id.tvSortByHot) TextView tvSortByHot;
    @BindView(R.id.tvSortByTime) TextView tvSortByTime;
    @BindView(R.id.ll_tag) LinearLayout llTag;
    @BindView(R.id.fl_parent) FrameLayout flParent;
    @BindView(R.id.iv_collect) ImageView ivCollect;
    @BindView(R.id.tv_collect_num) TextView tvCollectNum;
    @BindView(R.id.ll_comment_title) LinearLayout llCommentTitle;
    @BindView(R.id.tv_attentiond) RoundTextView tvAttention;
    @BindView(R.id.tv_answer_title) TextView tvAnswerTitle;
    @BindView(R.id.iv_like) ImageView ivLike;
    @BindView(R.id.tv_like_num) TextView tvLikeNum;
    @BindView(R.id.iv_coin) ImageView ivCoin;
    @BindView(R.id.tv_share_num) TextView tvShareNum;
    @BindView(R.id.iv_share) ImageView ivShare;

    /**
     * Entry point for in-app navigation. initData reads the two extras back only when the
     * launching intent carries no data URI.
     */
    public static void start(Context context, int questionId, boolean isFromSelf) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("QuestionId", questionId);
        intent.putExtra("IsFromSelf", isFromSelf);
        context.startActivity(intent);
    }

    /**
     * No presenter is created; this screen issues its requests itself.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void initData() {
        // Registered before any early finish, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                // A deep link must carry the llhui scheme and a query whose first key is id. For
                // example, id=42 splits into [id, 42] and gives 42, and id=abc fails parsing and
                // falls back to -1. The query a=1&id=2 splits into [a, 1&id, 2] and is ignored
                // because its first token is not id.
                if ("llhui".equals(getIntent().getData().getScheme())) {
                    String query = getIntent().getData().getQuery();
                    String[] queryId = query == null ? new String[0] : query.split("=");
                    if (queryId.length > 1 && "id".equals(queryId[0])) {
                        try {
                            questionId = Integer.parseInt(queryId[1]);
                        } catch (NumberFormatException e) {
                            questionId = -1;
                        }
                        // Links always open as a visitor; setData may still switch this on if the
                        // author is the current account.
                        isFromSelf = false;
                    }
                }
            } else {
                questionId = getIntent().getIntExtra("QuestionId", -1);
                isFromSelf = getIntent().getBooleanExtra("IsFromSelf", false);
            }

        }
        // Any route that yields no usable id ends here, before views, dialogs or requests are set
        // up.
        if (questionId == -1) {
            finish();
            return;
        }

        noMoreView = new NoMoreView(this);
        // The toolbar menu reads status and type from detailBean, so taps before the detail
        // arrives are ignored.
        titleToolBar.setIvRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null) {
                    return;
                }
                showMorePopup(v);
            }
        });

        inputCommentDialog = new InputCommentDialog(this);
        // The popup is built once and reused; each time it shows, it focuses the input and opens
        // the soft keyboard.
        inputCommentPopup = new XPopup.Builder(this)
                .autoFocusEditText(true)
                .isRequestFocus(true)
                .autoOpenSoftInput(true)
                .asCustom(inputCommentDialog);
        inputCommentDialog.setListener(new InputCommentDialog.CommentListener() {
            @Override
            public void onComment(int commentType, String comment) {
                // The local comment row is filled from the current account, so a null account
                // aborts before any request is sent.
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                if (currentInfo == null) {
                    ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_get_user_information));
                    return;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("commentContent", comment);
                // Sent as a top-level comment: parent and reply ids are both 0, tagged with the
                // FAQS_TYPE business type.
                hashMap.put("parentCommentId",0);
                hashMap.put("replyCommentId",0);
                hashMap.put("commentBusinessType","FAQS_TYPE");
                RetrofitManager.getRetrofitManager()
                        .getQuestionAnswerService()
                        .commentAnswer(replyAnswerId, MyUtil.getRequestBodyObject(hashMap))
                        .compose(RxSchedulers.handleResult(QuestionDetailActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer commentId) {
                                // Builds the comment from the returned id so the list updates
                                // without a reload. CommentBean is a non-static inner class and
                                // needs an enclosing QuestionAnswerBean instance, hence the
                                // throwaway outer object.
                                QuestionAnswerBean.CommentBean commentBean = new QuestionAnswerBean().new CommentBean();
                                commentBean.setAvatar(currentInfo.getAvatar());
                                commentBean.setCommentContent(comment);
                                commentBean.setNickname(currentInfo.getNickname());
                                commentBean.setCreateTime(getString(R.string.just));
                                commentBean.setCommentId(commentId);

                                // Appends the comment to that row's list, raises its comment count
                                // by one and redraws the whole list.
                                if (replyPosition >= 0) {
                                    answerAdapter.getData().get(replyPosition).getCommentList().add(commentBean);
                                    int num = answerAdapter.getData().get(replyPosition).getCommentNum() + 1;
                                    answerAdapter.getData().get(replyPosition).setCommentNum(num);
                                    answerAdapter.notifyDataSetChanged();
                                }
                                ToastUtil.showToast(getString(R.string.reply_succeeded));
                                // The input popup closes only on success; on error it stays open
                                // and the failure goes to the activity's common error handling.
                                inputCommentPopup.dismiss();

                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                QuestionDetailActivity.this.onError(t);
                            }
                        });

            }
        });

        // One comment sheet serves every answer; the answer id and comment total are set on it
        // just before each show.
        commentDialog = new BaseCommentDialog(QuestionDetailActivity.this, this, 15);
        commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {
            @Override
            public void onDismiss() {
            }
        });

        //分享
        shareDialog = new ShareDialog(this, 27, false);
        // Picking a target raises isShare before handing off to ShareUtils with the share info,
        // question id and iuiListener. Only results that arrive while the flag is set are acted
        // on.
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem operatorItem) {
                isShare = true;
                ShareUtils.shareQuestion(QuestionDetailActivity.this, operatorItem, shareBean, questionId, iuiListener);
            }
        });

        // The refresh layout drives both directions: pulling down reloads the detail and the first
        // page through loadData, and pulling up fetches the next answer page.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadAnswerList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // The adapters must exist before loadData, because its callbacks feed detailAdapter and
        // answerAdapter and the answer request uses emptyView.
        initDescAdapter();
        initAnswerAdapter();

        // The detail, share info and config requests run side by side. shareBean stays null until
        // its reply arrives, so early share taps do nothing.
        loadData();

        //分享标识
        RetrofitManager.getRetrofitManager()
                .getLiveService()
                .getLiveShareInfo("FAQS", questionId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LiveShareBean>() {
                    @Override
                    public void onNext(LiveShareBean liveShareBean) {
                        shareBean = liveShareBean;
                    }
                });
        loadConfig();
    }

    /**
     * Fetches the question config whose free count and unadopted deduction scale go into the
     * finish and delete warnings. The toolbar menu calls it again whenever configBean is still
     * null.
     */
    private void loadConfig() {
        RetrofitManager.getRetrofitManager()
                .getQuestionAnswerService()
                .getFaqsConfigs()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<QuestionConfigBean>() {
                    @Override
                    public void onNext(QuestionConfigBean questionConfigBean) {
                        configBean = questionConfigBean;
                    }
                });
    }

    /**
     * Renders detailBean into the header. It runs on every detail reply, so it resets whatever it
     * may have changed before, such as the tag chips and the two follow views.
     */
    private void setData() {
        Glide.with(this).load(detailBean.getAccountAvatar()).into(ivPhoto);
        tvName.setText(detailBean.getAccountName());

        // Ownership can only be turned on here, never off, so a true value from the extras
        // survives every refresh.
        if (!isFromSelf && detailBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
            isFromSelf = true;
        }

        tvTime.setText(detailBean.getQuestionReleaseTime());
        // For the viewer's own question both follow controls hide and the answer button turns
        // grey. For anyone else's question, exactly one of the follow button or the followed label
        // shows, chosen by followStatus.
        if (isFromSelf) {
            rlAttention.setVisibility(View.GONE);
            tvAttention.setVisibility(View.GONE);
            rlAnswer.getDelegate().setBackgroundColor(Color.parseColor("#DBDBDB"));
        } else {
            if (detailBean.isFollowStatus()) {
                tvAttention.setVisibility(View.VISIBLE);
                rlAttention.setVisibility(View.GONE);
            } else {
                tvAttention.setVisibility(View.GONE);
                rlAttention.setVisibility(View.VISIBLE);
            }
            rlAnswer.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
        }
        tvQuestion.setText(detailBean.getQuestionTitle());
        // Question type 2 shows the coin reward row, and its status label follows a priority
        // order. questionStatus 1 shows end_question and hides the timer. Otherwise auditStatus 0
        // shows a second status text with its own colours and hides the timer. Otherwise the
        // status hides and the remaining reward time shows.
        if (detailBean.getQuestionType() == 2) {
            llCoin.setVisibility(View.VISIBLE);
            tvCoin.setText(String.valueOf(detailBean.getRewardBccNum()));
            if (detailBean.getQuestionStatus() == 1) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_f6f));
                tvStatus.setText(getString(R.string.end_question));
                llTime.setVisibility(View.GONE);
            } else if (detailBean.getAuditStatus() == 0) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.getDelegate().setBackgroundColor(Color.parseColor("#FDE9E8"));
                tvStatus.setTextColor(Color.parseColor("#EC6A68"));
                tvStatus.setText(getString(R.string.under_review));
                llTime.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);
                tvRewardTime.setText(detailBean.getRewardSurplusTime());
            }
        } else {
            // Other types hide both the coin row and the timer. The only status text that can
            // appear is the auditStatus 0 one, and only when questionStatus is not 1.
            llCoin.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);

            if (detailBean.getQuestionStatus() == 1) {
                tvStatus.setVisibility(View.GONE);
            } else if (detailBean.getAuditStatus() == 0) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.getDelegate().setBackgroundColor(Color.parseColor("#FDE9E8"));
                tvStatus.setTextColor(Color.parseColor("#EC6A68"));
                tvStatus.setText(getString(R.string.under_review));
            } else {
                tvStatus.setVisibility(View.GONE);
            }

        }
        //标签
        List<String> tagList = Arrays.asList(detailBean.getTagName().split(","));
        // Tags arrive as one comma-separated string; for example, a,b,c becomes three chips. The
        // old chips are removed first so a refresh does not duplicate them.
        tagLayout.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            RoundTextView tv = new RoundTextView(this);
            tv.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_eff));
            tv.setTextSize(11);
            tv.setText(tagList.get(i));
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_0b6));
            tv.getDelegate().setCornerRadius(DisplayUtil.dip2px(this, 8));
            tv.setPadding(DisplayUtil.dip2px(this, 8), 0, DisplayUtil.dip2px(this, 8), 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each chip gets a 7dp right margin and 8dp side padding, converted to pixels for the
            // current screen density.
            layoutParams.setMargins(0, 0, DisplayUtil.dip2px(this, 7), 0);
            tv.setLayoutParams(layoutParams);
            tagLayout.addView(tv);
        }

        //关注
        if (detailBean.isAttention()) {
            // The attention icon and label follow isAttention; the attention toggle in onClick
            // swaps them the same way after a successful request.
            ivCollect.setImageResource(R.mipmap.question_attentioned);
            tvCollectNum.setText(getString(R.string.attention_paid));
        } else {
            ivCollect.setImageResource(R.mipmap.question_attention);
            tvCollectNum.setText(getString(R.string.attention_question));
        }

        //点赞
        if (detailBean.isLike()) {
            ivLike.setImageResource(R.mipmap.home_niced);
        } else {
            ivLike.setImageResource(R.mipmap.ic_good_gray);
        }
        // A count of zero shows the give_the_thumbs_up label instead of a number; likeOrCancelLike
        // repeats this rule after each toggle.
        if (detailBean.getLikeNum() == 0) {
            tvLikeNum.setText(getString(R.string.give_the_thumbs_up));
        } else {
            tvLikeNum.setText(String.valueOf(detailBean.getLikeNum()));
        }

        // The share count uses the same zero rule here, while accumulateVideoShare later formats
        // the count through NumberUtils.
        if (detailBean.getShareNum() == 0) {
            tvShareNum.setText(getString(R.string.live_more_share));
        } else {
            tvShareNum.setText(String.valueOf(detailBean.getShareNum()));
        }

        // onMessageEvent rewrites this text when a new answer to this question is reported.
        tvAnswerNum.setText(String.format(getString(R.string.all_xx_answer), detailBean.getQuestionAnswerTotalNum()));
        // questionContent is a JSON array string of RequestQuestion blocks. The TypeToken keeps
        // the generic element type, so Gson builds a typed list for the content adapter.
        Type type = new TypeToken<List<RequestQuestion>>() {
        }.getType();
        List<RequestQuestion> requestQuestions = GsonUtils.fromJson(detailBean.getQuestionContent(), type);
        detailAdapter.setList(requestQuestions);

        // Waits 500 ms so layout and the content list can settle before measuring. If the inline
        // answer button is then off screen, the floating copy rlAnswer2 is shown instead. The
        // check runs once per setData.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Boolean isVisible = checkIsVisible(rlAnswer);
                if (isVisible) {
                    rlAnswer2.setVisibility(View.GONE);
                } else {
                    rlAnswer2.setVisibility(View.VISIBLE);
                }
            }
        }, 500);


    }

    /**
     * The content list turns image taps into a full-screen viewer, and text taps into a like
     * animation plus, when the question is not yet liked, a like request.
     */
    private void initDescAdapter() {
        rvDesc.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new QuestionAnswerDetailAdapter(this);
        detailAdapter.setCallBack(new QuestionAnswerDetailAdapter.CallBack() {
            @Override
            public void clickImg(String url) {
                ImageViewerHelper.INSTANCE.showSingleImage(QuestionDetailActivity.this, url);
            }

            @Override
            public void clickText(float x, float y) {
                // A fresh animation view is created for each tap and removed in onAnimationEnd, so
                // repeated taps do not pile up views in flParent.
                LottieAnimationView lottieAnimationView = new LottieAnimationView(QuestionDetailActivity.this);
                lottieAnimationView.setAnimation("home_good.json");
                lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        flParent.removeView(lottieAnimationView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // The view is a square of screen width centred on the tap. For example, with a
                // width of 1080 and a tap at (300, 800), the margins are 300-540 = -240 and
                // 800-540 = 260.
                int width = ScreenUtil.getScreenWidth(QuestionDetailActivity.this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
                layoutParams.setMargins((int) (x - width / 2), (int) (y - width / 2), 0, 0);
                flParent.addView(lottieAnimationView, layoutParams);
                lottieAnimationView.playAnimation();
                // Tapping text only ever likes and never undoes an existing like, unlike the like
                // button.
                if (detailBean != null && !detailBean.isLike()) {
                    likeOrCancelLike();
                }

            }
        });
        rvDesc.setAdapter(detailAdapter);
    }

    private void initAnswerAdapter() {
        // Nested scrolling is off so the outer ConsecutiveScrollerLayout carries the scrolling for
        // this list.
        rvAnswer.setNestedScrollingEnabled(false);
        rvAnswer.setLayoutManager(new LinearLayoutManager(this));
        rvAnswer.addItemDecoration(new DividerItemDecoration(this, 1,
                ColorUtils.getColor(R.color.color_ddd), 0.5f));

        // Shown when the list is empty; tapping it retries from page 1.
        emptyView = new EmptyView(this, R.mipmap.empty_answer, getString(R.string.no_answer));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadAnswerList(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });

        answerAdapter = new AnswerListAdapter();
        answerAdapter.setCallBack(new AnswerListAdapter.CallBack() {
            @Override
            public void clickImg(int position) {
                // Tapping an image inside an answer opens the answer detail, the same as tapping
                // the row.
                AnswerDetailActivity.start(QuestionDetailActivity.this, answerAdapter.getData().get(position).getAnswerId());
            }
        });
        answerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Row data is read by adapter position at click time; the like callback later
                // reuses that same position.
                QuestionAnswerBean bean = answerAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_more:
                        //回答菜单
                        List<String> itemData = new ArrayList<>();
                        //自己提问
                        if (isFromSelf) {
                            //悬赏提问
                            if (detailBean != null && detailBean.getQuestionStatus() == 2 && detailBean.getQuestionType() == 2) {
                                // The question owner gets 采纳 only when questionStatus is 2 and
                                // questionType is 2, and always gets 举报. Other viewers get 删除 for
                                // their own answers and 举报 for the rest.
                                itemData.add("采纳");
                            }
                            itemData.add("举报");
                        } else {
                            if (bean.isMyAnswer()) {
                                itemData.add("删除");
                            } else {
                                itemData.add("举报");
                            }
                        }

                        showChildMorePopup(view, itemData, bean.getAnswerId());

                        break;
                    case R.id.ll_like:
                        // Anonymous users are sent to login and no request is made.
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            LoginUtils.login(QuestionDetailActivity.this);
                            return;
                        }
                        int answerId = answerAdapter.getData().get(position).getAnswerId();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("businessTypeEnum", "ANSWER_TYPE");
                        hashMap.put("behaviorOperationType", "LIKE_TYPE");
                        RetrofitManager.getRetrofitManager()
                                .getQuestionAnswerService()
                                .operationQuestionAnswerInfo(answerId, MyUtil.getRequestBodyObject(hashMap))
                                .compose(RxSchedulers.handleResult(QuestionDetailActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        // The server call toggles the like, so after success the
                                        // row flips its flag and moves the count one step the same
                                        // way. For example, an unliked row with 4 likes becomes
                                        // liked with 5. Only that row is redrawn.
                                        boolean like = !answerAdapter.getData().get(position).isLike();
                                        int likeNum = like ? answerAdapter.getData().get(position).getLikeNum() + 1 : answerAdapter.getData().get(position).getLikeNum() - 1;
                                        answerAdapter.getData().get(position).setLike(like);
                                        answerAdapter.getData().get(position).setLikeNum(likeNum);
                                        answerAdapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        QuestionDetailActivity.this.onError(t);
                                    }
                                });

                        break;
                    case R.id.ll_comment:
                    case R.id.ll_reply:
                        // Both comment entry points open the shared comment sheet for this answer,
                        // seeded with its id and current comment total.
                        commentDialog.setCurrentId(bean.getAnswerId());
                        commentDialog.setCommentTotalNum(bean.getCommentNum());
                        showCommentDialog();
                        break;
                    case R.id.ivAvatar:
                    case R.id.tv_name:
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            LoginUtils.login(QuestionDetailActivity.this);
                            return;
                        }
                        PersonalCenterActivity.start(QuestionDetailActivity.this, answerAdapter.getData().get(position).getAccountId());
                        break;
                }
            }
        });
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AnswerDetailActivity.start(QuestionDetailActivity.this, answerAdapter.getData().get(position).getAnswerId());
            }
        });
        answerAdapter.setEmptyView(emptyView);
        rvAnswer.setAdapter(answerAdapter);
    }

    /**
     * Each call builds a new popup around the same commentDialog instance, with drag enabled and
     * no shadow.
     */
    private void showCommentDialog() {
        XPopup.Builder popup = new XPopup.Builder(this);
        popup
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(commentDialog).show();
    }

    @OnClick({R.id.ll_attention_question, R.id.rl_answer, R.id.ll_share_question, R.id.tvSortByTime, R.id.tvSortByHot,
            R.id.ll_like_question, R.id.rl_answer2, R.id.tv_attentiond, R.id.iv_photo, R.id.tv_name, R.id.rl_attention})
    public void onClick(View view) {
        // One ButterKnife handler serves all header buttons; the switch dispatches on the view id.
        switch (view.getId()) {
            //关注问题
            case R.id.ll_attention_question:
                // Needs the loaded detail for the question id and a login. The attention state is
                // flipped locally only after the server confirms.
                if (detailBean == null) {
                    return;
                }
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(this);
                    return;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("businessTypeEnum", "QUESTION_TYPE");
                hashMap.put("behaviorOperationType", "ATTENTION_TYPE");
                RetrofitManager.getRetrofitManager()
                        .getQuestionAnswerService()
                        .operationQuestionAnswerInfo(detailBean.getQuestionId(), MyUtil.getRequestBodyObject(hashMap))
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // Follows the same toggle rule as likes: flip isAttention, move
                                // attentionNum by one, swap icon and label, and notify other
                                // screens through CANCEL_OR_ATTENTION_QUESTION.
                                boolean isAttention = !detailBean.isAttention();
                                int attentionNum = detailBean.getAttentionNum();
                                if (isAttention) {
                                    attentionNum += 1;
                                    ivCollect.setImageResource(R.mipmap.question_attentioned);
                                    tvCollectNum.setText(getString(R.string.attention_paid));
                                } else {
                                    attentionNum -= 1;
                                    ivCollect.setImageResource(R.mipmap.question_attention);
                                    tvCollectNum.setText(getString(R.string.attention_question));
                                }
                                EventBus.getDefault().post(new EventBean(EventConstant.CANCEL_OR_ATTENTION_QUESTION));
                                detailBean.setAttention(isAttention);
                                detailBean.setAttentionNum(attentionNum);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                QuestionDetailActivity.this.onError(t);
                            }
                        });

                break;
            case R.id.ll_like_question:
                // likeOrCancelLike checks the detail and the login itself.
                likeOrCancelLike();

                break;
            case R.id.tv_name:
            case R.id.iv_photo:
                if (detailBean != null) {
                    PersonalCenterActivity.start(this, detailBean.getAccountId());
                }
                break;
            case R.id.ll_share_question:
                //分享问题
                if (shareBean != null) {
                    // The share sheet opens only after getLiveShareInfo has filled shareBean.
                    new XPopup.Builder(this)
                            .hasShadowBg(true)
                            .asCustom(shareDialog)
                            .show();
                }
                break;
            case R.id.rl_answer:
            case R.id.rl_answer2:
                // Answering needs a login and is refused with a toast for the viewer's own
                // question. It also waits for the detail, because the title and id are passed on.
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(this);
                    return;
                }
                if (isFromSelf) {
                    ToastUtil.showToast(getString(R.string.cant_answer_myself_question));
                } else {
                    // 详情未加载完成时不能回答
                    if (detailBean == null) {
                        return;
                    }
                    //回答问题
                    AnswerQuestionActivity.start(this, detailBean.getQuestionTitle(), detailBean.getQuestionId());
                }
                break;
            case R.id.rl_attention:
                //关注
                if (detailBean == null) {
                    return;
                }
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(this);
                    return;
                }

                // Only follows from here. Success shows the followed label, adds one to the stored
                // follow count and posts PersonalFollowStatusEvent; unfollowing goes through
                // showCancelFollowDialog.
                RetrofitManager.getRetrofitManager()
                        .getMyService()
                        .followAccount(detailBean.getAccountId())
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                tvAttention.setVisibility(View.VISIBLE);
                                rlAttention.setVisibility(View.GONE);
                                CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                EventBus.getDefault().post(new PersonalFollowStatusEvent(detailBean.getAccountId(),
                                        true));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Plain Consumers are used here instead of LlhFlowableSubscriber,
                                // so an error goes straight to the activity's onError.
                                onError(throwable);
                            }
                        });

                break;
            case R.id.tvSortByHot:
                // A click swaps which sort button is visible, sets the list title and reloads from
                // page 1 with the new sortType. tvSortByHot gives 1 with the new_answer title, and
                // tvSortByTime gives 0 with the hot_answer title.
                sortType = 1;
                tvSortByHot.setVisibility(View.GONE);
                tvSortByTime.setVisibility(View.VISIBLE);
                tvAnswerTitle.setText(getString(R.string.new_answer));
                loadAnswerList(true);
                break;
            case R.id.tvSortByTime:
                sortType = 0;
                tvSortByHot.setVisibility(View.VISIBLE);
                tvSortByTime.setVisibility(View.GONE);
                tvAnswerTitle.setText(getString(R.string.hot_answer));
                loadAnswerList(true);
                break;
            case R.id.tv_attentiond:
                //取消关注
                showCancelFollowDialog();
                break;
        }
    }

    /**
     * Shared by the like button and the text-tap like, and needs the detail and a login. It sends
     * LIKE_TYPE for the question; on success it flips isLike, moves likeNum by one, and redraws
     * the icon and count with the zero rule from setData.
     */
    private void likeOrCancelLike() {
        if (detailBean == null) {
            return;
        }
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            LoginUtils.login(this);
            return;
        }
        HashMap<String, Object> likeMap = new HashMap<>();
        likeMap.put("businessTypeEnum", "QUESTION_TYPE");
        likeMap.put("behaviorOperationType", "LIKE_TYPE");
        RetrofitManager.getRetrofitManager()
                .getQuestionAnswerService()
                .operationQuestionAnswerInfo(questionId, MyUtil.getRequestBodyObject(likeMap))
                .compose(RxSchedulers.handleResult(QuestionDetailActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        boolean isLike = !detailBean.isLike();
                        detailBean.setLike(isLike);
                        int likeNum = detailBean.getLikeNum();
                        if (isLike) {
                            likeNum += 1;
                        } else {
                            likeNum -= 1;
                        }
                        detailBean.setLikeNum(likeNum);

                        if (detailBean.isLike()) {
                            ivLike.setImageResource(R.mipmap.home_niced);
                        } else {
                            ivLike.setImageResource(R.mipmap.ic_good_gray);
                        }
                        if (detailBean.getLikeNum() == 0) {
                            tvLikeNum.setText(getString(R.string.give_the_thumbs_up));
                        } else {
                            tvLikeNum.setText(String.valueOf(detailBean.getLikeNum()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        QuestionDetailActivity.this.onError(t);
                    }
                });
    }

    /**
     * Full reload: it resets paging, fetches the detail (rendered by setData) and, in parallel,
     * the first answer page. It runs on pull-down and after finishing the question, adopting an
     * answer or deleting an answer succeeds.
     */
    private void loadData() {
        pageNo = 1;
        //详情
        RetrofitManager.getRetrofitManager()
                .getQuestionAnswerService()
                .getQuestionDetail(questionId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<QuestionDetailBean>() {
                    @Override
                    public void onNext(QuestionDetailBean questionDetailBean) {
                        detailBean = questionDetailBean;
                        setData();
                    }
                });
        loadAnswerList(true);
    }

    /**
     * When init is true, loading starts over at page 1 and replaces the list; when false, it asks
     * for the next page and appends. The counter moves before the request, so the call uses the
     * new page.
     */
    private void loadAnswerList(boolean init) {
        if (init) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getQuestionAnswerService()
                .getQuestionAnswerList(questionId, sortType, pageNo, 10)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<QuestionAnswerBean>>(emptyView, init) {
                    @Override
                    public void onNext(List<QuestionAnswerBean> questionAnswerBeans) {
                        finishRefreshMore();
                        // A page shorter than 10 is treated as the last one: load-more is turned
                        // off and the no-more footer is added once. For 23 answers, pages 1 and 2
                        // return 10 each and page 3 returns 3, so the footer appears after page 3.
                        // With exactly 20 answers, page 3 returns 0 and does the same.
                        if (questionAnswerBeans.size() < 10) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            if (!answerAdapter.hasFooterLayout()) {
                                answerAdapter.addFooterView(noMoreView);
                            }

                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                            // Only an init load removes the footer, since a fresh first page may
                            // follow a list that had already ended.
                            if (init) {
                                if (answerAdapter.hasFooterLayout()) {
                                    answerAdapter.removeFooterView(noMoreView);
                                }
                            }

                        }
                        if (init) {
                            answerAdapter.setList(questionAnswerBeans);
                        } else {
                            answerAdapter.addData(questionAnswerBeans);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed load-more gives the page number back, so the next pull-up asks
                        // for the same page again. Both indicators are stopped either way.
                        if (!init) {
                            pageNo--;
                        }
                        finishRefreshMore();
                    }
                });

    }

    /**
     * Called after every answer reply or error so that whichever indicator started the load is
     * stopped.
     */
    private void finishRefreshMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Built afresh on each toolbar tap. The owner sees 结题 only when questionStatus is 2 and
     * questionType is 2, and always sees 删除; anyone else sees 举报.
     */
    private void showMorePopup(View view) {
        dialog = new QuestionAnswerMoreMenuDialog(this);
        dialog.setCallBackListener(new QuestionAnswerMoreMenuDialog.CallBackListener() {
            @Override
            public void select(String type) {
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(QuestionDetailActivity.this);
                    return;
                }
                // The finish and delete warnings read configBean, so while it is null a tap only
                // retries loadConfig and returns; the user must tap again.
                if (configBean == null) {
                    loadConfig();
                    return;
                }
                if ("结题".equals(type)) {
                    showTipDialog(0);
                } else if ("删除".equals(type)) {
                    showTipDialog(1);
                } else {
                    // Any other label, which here means 举报, opens the report type screen for this
                    // question.
                    ChooseReportTypeActivity.startQuestion(QuestionDetailActivity.this, detailBean.getQuestionId());
                }
            }
        });
        List<String> data = new ArrayList<>();
        if (isFromSelf) {
            if (detailBean.getQuestionStatus() == 2 && detailBean.getQuestionType() == 2) {
                data.add("结题");
            }
            data.add("删除");
        } else {
            data.add("举报");
        }

        dialog.setData(data);
        dialog.setArrowStyle(false);
        dialog.showBtm(view);
    }

    /**
     * Menu for one answer row, with the labels chosen in the row click handler. 采纳 and 删除 open a
     * confirmation for answerId, and anything else goes straight to reporting that answer.
     */
    private void showChildMorePopup(View view, List<String> data, int answerId) {
        childDialog = new QuestionAnswerMoreMenuDialog(this);
        childDialog.setCallBackListener(new QuestionAnswerMoreMenuDialog.CallBackListener() {
            @Override
            public void select(String type) {
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(QuestionDetailActivity.this);
                    return;
                }
                if ("采纳".equals(type)) {
                    showChildTipDialog(0, answerId);
                } else if ("删除".equals(type)) {
                    showChildTipDialog(1, answerId);
                } else {
                    ChooseReportTypeActivity.startAnswer(QuestionDetailActivity.this, answerId);
                }
            }
        });
        childDialog.setData(data);
        childDialog.setArrowStyle(false);
        childDialog.showBtm2(view);
    }

    /**
     * Unfollow confirmation. On confirm it removes the author from follows, lowers the stored
     * follow count by one, shows the follow button again and posts PersonalFollowStatusEvent with
     * false. The popup is dismissed on both success and error.
     */
    private void showCancelFollowDialog() {
        chooseDialog = new CommonChooseDialog(this,
                getString(R.string.cancel_attention),
                getString(R.string.sure_cancel_attention_tip),
                getString(R.string.cancel),
                getString(R.string.sure));
        popupView = new XPopup.Builder(this).hasShadowBg(true).asCustom(chooseDialog);
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }
            @Override
            public void onSure(View view) {
                RetrofitManager.getRetrofitManager()
                        .getMyService()
                        .followsDelete(new AccountList(Collections.singletonList(detailBean.getAccountId())))
                        .compose(RxSchedulers.handleResult(QuestionDetailActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                popupView.dismiss();
                                CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                rlAttention.setVisibility(View.VISIBLE);
                                tvAttention.setVisibility(View.GONE);
                                EventBus.getDefault().post(new PersonalFollowStatusEvent(detailBean.getAccountId(),
                                        false));
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                popupView.dismiss();
                                QuestionDetailActivity.this.onError(t);
                            }
                        });
            }
        });
        popupView.show();
    }

    /**
     * Builds the confirmation for the toolbar menu, with type 0 for finishing and 1 for deleting.
     * Finishing a question with answers warns with the unadopted deduction percent and offers
     * go_adopt; without answers it uses tip1 and offers wait_again.
     */
    private void showTipDialog(int type) {
        //0==结题,1==删除问题、2==举报问题
        String title = "";
        String content = "";
        String left = "";

        if (type == 0) {
            title = getString(R.string.sure_finish_question);
            if (detailBean.getQuestionAnswerTotalNum() > 0) {
                boolean isADay = false;
                // configBean is non-null here because showMorePopup returns before calling this
                // while it is null. tip3 applies once freeCount is 0 or less, and tip2 otherwise.
                if (configBean != null && configBean.getFreeCount() <= 0) {
                    isADay = true;
                }
                if (isADay) {
                    content = String.format(getString(R.string.finish_question_tip3),
                            configBean.getUnAdoptDeductScale() + "%");
                } else {
                    content = String.format(getString(R.string.finish_question_tip2),
                            configBean.getUnAdoptDeductScale() + "%");
                }
                left = getString(R.string.go_adopt);
            } else {
                content = getString(R.string.finish_question_tip1);
                left = getString(R.string.wait_again);
            }

        } else if (type == 1) {
            title = getString(R.string.delete_question);
            // Deleting a type 2 question whose questionStatus is not 1 adds the deduction percent
            // to the warning; other deletions use the plain message.
            if (detailBean.getQuestionType() == 2) {
                if (detailBean.getQuestionStatus() == 1) {
                    content = getString(R.string.is_sure_delete_question);
                } else {
                    content = String.format(getString(R.string.is_sure_delete_question2),
                            configBean.getUnAdoptDeductScale() + "%");
                }
            } else {
                content = getString(R.string.is_sure_delete_question);
            }
            left = getString(R.string.cancel);
        } else {
            title = getString(R.string.report_question);
            content = getString(R.string.is_sure_report_question);
            left = getString(R.string.cancel);
        }

        // The sure label goes in the third position and the state-dependent label in the fourth.
        // In this dialog onCancel runs the confirmed action, and onSure only closes it; for type 0
        // with answers, onSure also scrolls to the answer header.
        CommonChooseDialog dialog = new CommonChooseDialog(this,
                title,
                content,
                getString(R.string.sure), left);
        dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                dialog.dismiss();
                if (type == 0) {
                    //sure 结题
                    RetrofitManager.getRetrofitManager()
                            .getQuestionAnswerService()
                            .finishQuestion(detailBean.getQuestionId())
                            .compose(RxSchedulers.handleResult(QuestionDetailActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    // Finishing changes the status and labels, so the whole page
                                    // reloads.
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    QuestionDetailActivity.this.onError(t);
                                }
                            });
                } else if (type == 1) {
                    //sure 删除问题
                    RetrofitManager.getRetrofitManager()
                            .getQuestionAnswerService()
                            .deleteQuestion(detailBean.getQuestionId())
                            .compose(RxSchedulers.handleResult(QuestionDetailActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    // Other screens are given the deleted id before this one
                                    // closes.
                                    EventBus.getDefault().post(new EventBean(EventConstant.QUESTION_DELETE, detailBean.getQuestionId()));
                                    QuestionDetailActivity.this.finish();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    QuestionDetailActivity.this.onError(t);
                                }
                            });
                } else {
                    //sure 举报问题
                    ChooseReportTypeActivity.startQuestion(QuestionDetailActivity.this, detailBean.getQuestionId());
                }

            }

            @Override
            public void onSure(View view) {
                if (type == 0) {
                    //去采纳
                    if (detailBean.getQuestionAnswerTotalNum() > 0) {
                        dialog.dismiss();
                        // scrollToChild brings the answer count header into view so the owner can
                        // pick an answer to adopt.
                        scrollView.scrollToChild(tvAnswerNum);
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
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
     * Same pattern for an answer, with type 0 for adopting and 1 for deleting. Adopt has sure on
     * the right and acts in onSure. Delete puts sure on the left with baoliu on the right, and
     * acts in onCancel.
     */
    private void showChildTipDialog(int type, int answerId) {
        //0==采纳,1==删除,2==举报
        String title = "";
        String content = "";
        String left = "";
        String right = "";

        if (type == 0) {
            title = getString(R.string.adopt_answer);
            // Type 2 questions get the adopt_answer_tip2 text, and all others get tip1.
            if (detailBean.getQuestionType() == 2) {
                content = getString(R.string.adopt_answer_tip2);
            } else {
                content = getString(R.string.adopt_answer_tip1);
            }
            left = getString(R.string.cancel);
            right = getString(R.string.sure);

        } else if (type == 1) {
            title = getString(R.string.delete_answer);
            content = getString(R.string.is_sure_delete_answer);
            left = getString(R.string.sure);
            right = getString(R.string.baoliu);
        } else {
            title = getString(R.string.report_answer);
            content = getString(R.string.is_sure_report_answer);
            left = getString(R.string.cancel);
            right = getString(R.string.sure);
        }

        CommonChooseDialog dialog = new CommonChooseDialog(this,
                title,
                content,
                left,
                right);
        dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                if (type == 0) {
                    dialog.dismiss();
                } else if (type == 1) {
                    //删除
                    dialog.dismiss();
                    RetrofitManager.getRetrofitManager()
                            .getQuestionAnswerService()
                            .deleteAnswer(answerId)
                            .compose(RxSchedulers.handleResult(QuestionDetailActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    // A removed answer changes both the list and the counts, so
                                    // the page reloads from scratch.
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    QuestionDetailActivity.this.onError(t);
                                }
                            });
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSure(View view) {
                if (type == 0) {
                    // Adoption is sent only when the loaded answer total is above zero; otherwise
                    // the dialog just closes.
                    if (detailBean.getQuestionAnswerTotalNum() > 0) {
                        dialog.dismiss();
                        RetrofitManager.getRetrofitManager()
                                .getQuestionAnswerService()
                                .adoptAnswer(answerId)
                                .compose(RxSchedulers.handleResult(QuestionDetailActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        loadData();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        QuestionDetailActivity.this.onError(t);
                                    }
                                });
                    } else {
                        dialog.dismiss();
                    }
                } else if (type == 1) {
                    dialog.dismiss();
                } else {
                    //sure 举报
                    dialog.dismiss();
                    ChooseReportTypeActivity.startAnswer(QuestionDetailActivity.this, answerId);
                }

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
     * 分享回调
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object object) {
            // Each callback acts only while isShare is set and clears it. A result delivered both
            // through onActivityResultData and through handleResultData is therefore handled once.
            if (isShare) {
                showToast(getString(R.string.qq_share_success));
                isShare = false;
                // Only a completed share raises the server share count.
                accumulateVideoShare();
            }
        }

        // 分享失败
        @Override
        public void onError(UiError e) {
            if (isShare) {
                isShare = false;
                // The SDK error message is wrapped in a Throwable for the activity's common error
                // handling.
                QuestionDetailActivity.super.onError(new Throwable(e.errorMessage));
            }
        }

        // 分享被取消
        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        @Override
        public void onWarning(int i) {
            // A warning is handled like a cancel: the flag clears and the cancel toast shows.
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * 问题分享数+1
     */
    private void accumulateVideoShare() {
        // Reports one share of this question. On success it adds one to the local count and shows
        // it formatted by NumberUtils, without re-reading the server value.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("accountTranspondType", "QUESTION");
        RetrofitManager.getRetrofitManager()
                .getQuestionAnswerService()
                .transponderQuestionAnswer(questionId, MyUtil.getRequestBodyObject(hashMap))
                .compose(RxSchedulers.handleResult(QuestionDetailActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (detailBean != null) {
                            detailBean.setShareNum(detailBean.getShareNum() + 1);
                            tvShareNum.setText(NumberUtils.processMaxNumFormatW(detailBean.getShareNum()));
                        }
                    }
                });
    }

    /**
     * Returns whether any part of the view is inside the visible area. getLocalVisibleRect
     * overwrites rect with the view's visible part and returns false when none of it is visible.
     */
    private Boolean checkIsVisible(View view) {
        int width = ScreenUtil.getScreenWidth(this);
        int height = ScreenUtil.getScreenHeight(this);
        Rect rect = new Rect(0, 0, width, height);
        int[] location = new int[2];
        view.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
        if (view.getLocalVisibleRect(rect)) {
            //在屏幕可视区域
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the Tencent share activity go to iuiListener. For REQUEST_API with one of
        // the three share result codes they are also passed to handleResultData, and the isShare
        // check keeps that from counting twice.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == Constants.REQUEST_API && (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE)) {
            Tencent.handleResultData(data, iuiListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        switch (event.getCode()) {
            case EventConstant.ANSWER_QUESTION_SUCCESS:
                //答疑（回答问题，追加回答）
                loadAnswerList(true);
                // The event object is the answered question's id, unboxed to int. The list reloads
                // for any answer event, but the total grows only when the id matches this
                // question.
                int id = (int) event.getObject();
                if (questionId == id) {
                    detailBean.setQuestionAnswerTotalNum(detailBean.getQuestionAnswerTotalNum() + 1);
                    tvAnswerNum.setText(String.format(getString(R.string.all_xx_answer), detailBean.getQuestionAnswerTotalNum()));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            // The share SDK result arrives as a BaseResp. Any result clears isShare, and only
            // ERR_OK counts the share.
            BaseResp baseResp = (BaseResp) event.getBean();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                //分享成功
                accumulateVideoShare();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call at the start of initData.
        EventBus.getDefault().unregister(this);
    }
}
