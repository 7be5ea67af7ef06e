/*
 * Runs a reward-task screen that fetches a TaskActivityBean from the home service, writes its
 * amounts and per-task statuses into the bound views, and makes each task button either open the
 * screen where the task is done or claim its reward. loadData stores the response in
 * taskActivityBean and calls bindData. bindData builds span-styled tip texts and then calls
 * setBtnStyle to restyle every button from its status string. onClick reads the same field, claims
 * with finishActivity(n, true), shows the returned amount in a RedpackDialog and reloads. Data
 * loads from initData and again on each later onResume, and the toolbar fades in as the page
 * scrolls.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.TaskActivityBean;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.SwitchHome;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.login.ChoosingCareerActivity;
import com.dalretro.lanlinghui.ui.my.CreatorCenterActivity;
import com.dalretro.lanlinghui.ui.my.info.RealAuthenticationActivity;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.ui.my.wallet.WithdrawalActivity;
import com.dalretro.lanlinghui.ui.publish.DynamicPublishActivity;
import com.dalretro.lanlinghui.ui.study.SeniorCreatorExplainActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.RedpackDialog;
import com.dalretro.lanlinghui.widget.scroll.MyScrollView;
import com.dalretro.shortvideo.module.record.view.RecordVideoActivity;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no presenter and inflates R.layout.activity_task. All task state lives in the single
 * taskActivityBean field, which rendering and click handling both read.
 */
public class TaskActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    TitleToolBar toolBar;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_withdrawal)
    RoundTextView tvWithdrawal;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.rl_daily_task)
    RoundLinearLayout rlDailyTask;
    @BindView(R.id.rl_sign)
    RoundConstraintLayout rlSign;
    @BindView(R.id.tv_sign)
    RoundTextView tvSign;
    @BindView(R.id.rl_watch)
    RoundConstraintLayout rlWatch;
    @BindView(R.id.tv_watch_amount)
    TextView tvWatchAmount;
    @BindView(R.id.rl_good)
    RoundConstraintLayout rlGood;
    @BindView(R.id.tv_go_good)
    RoundTextView tvGoGood;
    @BindView(R.id.rl_dynamic)
    RoundConstraintLayout rlDynamic;
    @BindView(R.id.tv_go_dynamic)
    RoundTextView tvGoDynamic;
    @BindView(R.id.tv_publish_dynamic_tip)
    TextView tvPublishDynamicTip;
    @BindView(R.id.tv_login_tip)
    TextView tvLoginTip;
    @BindView(R.id.rl_login)
    RoundConstraintLayout rlLogin;
    @BindView(R.id.tv_go_login)
    RoundTextView tvGoLogin;
    @BindView(R.id.rl_tag)
    RoundConstraintLayout rlTag;
    @BindView(R.id.tv_tag_tip)
    TextView tvTagTip;
    @BindView(R.id.tv_go_tag)
    RoundTextView tvGoTag;
    @BindView(R.id.rl_sahre)
    RoundConstraintLayout rlSahre;
    @BindView(R.id.tv_share_tip)
    TextView tvShareTip;
    @BindView(R.id.tv_go_share)
    RoundTextView tvGoShare;
    @BindView(R.id.rl_achievement_task)
    RoundLinearLayout rlAchievementTask;
    @BindView(R.id.tv_go_publish)
    RoundTextView tvGoPublish;
    @BindView(R.id.tv_money_tip)
    TextView tvMoneyTip;
    @BindView(R.id.rl_make_money)
    RoundConstraintLayout rlMakeMoney;
    @BindView(R.id.tv_watch_tip)
    TextView tvWatchTip;
    @BindView(R.id.tv_watch_continue)
    TextView tvWatchContinue;
    @BindView(R.id.tv_watch_title)
    TextView tvWatchTitle;
    @BindView(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @BindView(R.id.tv_sign_tip)
    TextView tvSignTip;
    @BindView(R.id.tv_sign_title)
    TextView tvSignTitle;
    @BindView(R.id.tv_good_tip)
    TextView tvGoodTip;
    @BindView(R.id.tv_go_short_video)
    RoundTextView tvGoShortVideo;
    @BindView(R.id.tv_publish_short_tip)
    TextView tvPublishShortTip;
    @BindView(R.id.rl_short_video)
    RoundConstraintLayout rlShortVideo;
    @BindView(R.id.tv_go_auth)
    RoundTextView tvGoAuth;
    @BindView(R.id.tv_go_create)
    RoundTextView tvGoCreate;
    @BindView(R.id.rl_creator)
    RoundConstraintLayout rlCreator;
    @BindView(R.id.tv_become_creator_tip)
    TextView tvBecomeCreatorTip;
    @BindView(R.id.rl_vrified)
    RoundConstraintLayout rlVrified;
    @BindView(R.id.rl_fans)
    RoundConstraintLayout rlFans;
    @BindView(R.id.tv_go_fans)
    RoundTextView tvGoFans;
    @BindView(R.id.tv_fans_tip)
    TextView tvFansTip;
    /**
     * Shown in place of ivInvite when the invite banner is hidden, so exactly one of the two is
     * visible after initData.
     */
    @BindView(R.id.vPlaceholder)
    View vPlaceholder;

    /**
     * Cached toolbar height in pixels. Zero means it has not been measured yet; getToolBarHeight
     * fills it lazily from a posted runnable.
     */
    private int toolBarHeight = 0;
    /**
     * Stays true until the first onResume so that resume does not repeat the load initData already
     * started. After that, every resume reloads.
     */
    private boolean isInit = true;
    /**
     * Holds the most recent reward dialog; each showTipDialog call replaces it with a new
     * instance.
     */
    private RedpackDialog tipDialog;

    /**
     * Latest server response, or null until the first load succeeds. Every task branch in onClick
     * checks it for null before use, while bindData and setBtnStyle run only after it has been
     * set.
     */
    private TaskActivityBean taskActivityBean;

    /**
     * Entry point used by callers. When CurrentInfoSetting reports no login, it hands off to
     * LoginUtils.login and returns without opening this screen.
     */
    public static void start(Activity activity) {
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            LoginUtils.login(activity);
            return;
        }
        activity.startActivity(new Intent(activity, TaskActivity.class));
    }

    @Override
    public void initData() {
        // Turns off the dark status-bar font, so status-bar icons and text use the light style on
        // this page.
        immersionBar.statusBarDarkFont(false).init();
        // Ties toolbar alpha to scroll distance: fully transparent at the top, fully opaque once
        // the page has scrolled one toolbar height.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Before the height is known, getToolBarHeight returns 0, and the alpha is left
                // unchanged rather than divided by zero.
                if (getToolBarHeight() > 0) {
                    // Example: with a 150 px toolbar, scrollY 75 gives 0.5. scrollY 300 gives 2.0,
                    // which the next line clamps to 1.
                    float percent = (float) scrollY / (float) getToolBarHeight();
                    if (percent > 1)
                        percent = 1f;
                    toolBar.setAlpha(percent);
                }
            }
        });
        // The app-wide isInviteActivity flag decides whether the invite image or the empty
        // placeholder takes the slot.
        if (MyApp.getInstance().isInviteActivity) {
            ivInvite.setVisibility(View.VISIBLE);
            vPlaceholder.setVisibility(View.GONE);
        } else {
            ivInvite.setVisibility(View.GONE);
            vPlaceholder.setVisibility(View.VISIBLE);
        }
        // First fetch. Later fetches come from onResume and from the success callback of every
        // reward claim.
        loadData();
    }

    /**
     * Returns the cached height when it is positive. Otherwise it posts a read of
     * toolBar.getHeight() to run after layout and returns the still-zero cache for this call. Each
     * call made while the cache is zero posts one more runnable, and the first scroll event after
     * one of them runs sees the real height.
     */
    private int getToolBarHeight() {
        if (toolBarHeight > 0)
            return toolBarHeight;
        toolBar.post(new Runnable() {
            @Override
            public void run() {
                toolBarHeight = toolBar.getHeight();
            }
        });
        return toolBarHeight;
    }

    /**
     * Fetches the whole task state in one request through RxSchedulers.handleResult(this). onError
     * is not overridden here, so a failed load falls to LlhFlowableSubscriber's own handling, and
     * the views keep whatever they last showed.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getHomeService().taskActivity()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<TaskActivityBean>() {
                    @Override
                    public void onNext(TaskActivityBean taskActivityBean) {
                        // The field must be assigned before bindData, because bindData and
                        // setBtnStyle read the field rather than this callback's argument.
                        TaskActivity.this.taskActivityBean = taskActivityBean;
                        bindData();
                    }
                });
    }

    /**
     * Writes every amount and tip text from taskActivityBean. Together with setBtnStyle it calls
     * getActivity1 through getActivity12 without null checks, so the response must carry all
     * twelve entries. Each highlighted span is located with indexOf on the formatted string, which
     * means the searched text must actually appear in the result.
     */
    private void bindData() {
        // The total arrives as an integer in fen and is divided by 100 to two places. Because an
        // integer divided by 100 never has more than two decimals, HALF_DOWN never actually
        // rounds. Unlike toFloat, toPlainString keeps trailing zeros: 12345 gives "123.45" and 100
        // gives "1.00".
        String totalAmount = new BigDecimal(String.valueOf(taskActivityBean.getTotalAmount())).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
        tvAmount.setText(totalAmount);
        // The score string is used twice: as the format argument and as the search key for the
        // highlighted range.
        String signAmount = taskActivityBean.getActivity1().getScore();
        String signTip = String.format(getString(R.string.sign_get_redpack_tip), signAmount);
        SpannableString signSpannable = new SpannableString(signTip);
        ForegroundColorSpan signForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0b6));
        // Colors the first occurrence of the score in the formatted tip. If the template's fixed
        // text contains the same characters earlier, that earlier occurrence is what gets colored.
        signSpannable.setSpan(signForegroundColorSpan, signTip.indexOf(signAmount), signTip.indexOf(signAmount) + signAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Bold is applied over the same range as the color, using a separate StyleSpan. Passing an
        // already-attached span object to setSpan again would only move it instead of adding a
        // second span.
        signSpannable.setSpan(getBoldSpan(), signTip.indexOf(signAmount), signTip.indexOf(signAmount) + signAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSignTip.setText(signSpannable);
        //watch
        tvWatchAmount.setText(taskActivityBean.getActivity2().getScore());
        //good
        String goodAmount = taskActivityBean.getActivity3().getScore();
        // The like tip takes two arguments: the reward converted by toFloat, followed by the raw
        // score string.
        String goodTip = String.format(getString(R.string.video_good_tip),
                toFloat(taskActivityBean.getActivity3().getAmount()), goodAmount);
        SpannableString goodSpannable = new SpannableString(goodTip);
        ForegroundColorSpan goodForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_222));
        ForegroundColorSpan goodForegroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0b6));
        // Locates the thumbs-up wording by looking up the same string resource and searching for
        // it in the formatted text, then colors it dark. The resource is looked up again for each
        // index and length.
        goodSpannable.setSpan(goodForegroundColorSpan, goodTip.indexOf(getString(R.string.give_the_thumbs_up)),
                goodTip.indexOf(getString(R.string.give_the_thumbs_up)) + getString(R.string.give_the_thumbs_up).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        goodSpannable.setSpan(getBoldSpan(), goodTip.indexOf(getString(R.string.give_the_thumbs_up)),
                goodTip.indexOf(getString(R.string.give_the_thumbs_up)) + getString(R.string.give_the_thumbs_up).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        goodSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_222)),
                goodTip.indexOf(getString(R.string.like)),
                goodTip.indexOf(getString(R.string.like)) + getString(R.string.like).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The next spans assume the progress part reads "(", then the score, then "/20)". For
        // example, if "(" sits at index 10 and the score is "5", then "(" covers 10–11, the score
        // covers 11–12 and "/20)" covers 12–16.
        goodSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_222)),
                goodTip.indexOf("("),
                goodTip.indexOf("(") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // "/20)" is four characters long, hence the +4. Only its first occurrence is styled.
        goodSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_222)),
                goodTip.indexOf("/20)"),
                goodTip.indexOf("/20)") + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Green for the score itself. Its start is fixed at one past "(", so the score must
        // directly follow the bracket.
        goodSpannable.setSpan(goodForegroundColorSpan2, goodTip.indexOf("(") + 1,
                goodTip.indexOf("(") + 1 + goodAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // From here the same four ranges are made bold, each with its own new StyleSpan.
        goodSpannable.setSpan(getBoldSpan(), goodTip.indexOf(getString(R.string.like)),
                goodTip.indexOf(getString(R.string.like)) + getString(R.string.like).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        goodSpannable.setSpan(getBoldSpan(), goodTip.indexOf("("),
                goodTip.indexOf("(") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        goodSpannable.setSpan(getBoldSpan(), goodTip.indexOf("/20)"),
                goodTip.indexOf("/20)") + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        goodSpannable.setSpan(getBoldSpan(), goodTip.indexOf("(") + 1,
                goodTip.indexOf("(") + 1 + goodAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The make-money tip below follows the same bracket layout, with "/1)" as the closing
        // part.
        tvGoodTip.setText(goodSpannable);
        //make money
        String makeMoneyAmount = taskActivityBean.getActivity4().getScore();
        // Arguments are the toFloat reward and the raw score, in the same order as the like tip.
        String makeMoneyTip = String.format(getString(R.string.make_money_tip), toFloat(taskActivityBean.getActivity4().getAmount()), makeMoneyAmount);
        SpannableString makeMoneySpannable = new SpannableString(makeMoneyTip);
        ForegroundColorSpan makeMoneyForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_222));
        ForegroundColorSpan makeMoneyForegroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0b6));
        makeMoneySpannable.setSpan(makeMoneyForegroundColorSpan,
                makeMoneyTip.indexOf("("),
                makeMoneyTip.indexOf("(") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // "/1)" is three characters long, hence the +3.
        makeMoneySpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_222)),
                makeMoneyTip.indexOf("/1)"),
                makeMoneyTip.indexOf("/1)") + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        makeMoneySpannable.setSpan(getBoldSpan(),
                makeMoneyTip.indexOf("("),
                makeMoneyTip.indexOf("(") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        makeMoneySpannable.setSpan(getBoldSpan(),
                makeMoneyTip.indexOf("/1)"),
                makeMoneyTip.indexOf("/1)") + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The score starts one character after "(" and runs for the score string's length, and is
        // shown in green.
        makeMoneySpannable.setSpan(makeMoneyForegroundColorSpan2, makeMoneyTip.indexOf("(") + 1,
                makeMoneyTip.indexOf("(") + 1 + makeMoneyAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        makeMoneySpannable.setSpan(getBoldSpan(),
                makeMoneyTip.indexOf("(") + 1,
                makeMoneyTip.indexOf("(") + 1 + makeMoneyAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMoneyTip.setText(makeMoneySpannable);
        // The six tips that follow are plain text: each fills its template with one reward amount
        // that toFloat converts from fen, and gets no spans. Activity 10 has no tip text and is
        // only used by setBtnStyle.
        tvLoginTip.setText(String.format(getString(R.string.login_money_tip), toFloat(taskActivityBean.getActivity5().getAmount())));
        tvTagTip.setText(String.format(getString(R.string.complete_tag_tip), toFloat(taskActivityBean.getActivity6().getAmount())));
        tvShareTip.setText(String.format(getString(R.string.share_forward_tip), toFloat(taskActivityBean.getActivity7().getAmount())));
        tvPublishDynamicTip.setText(String.format(getString(R.string.publish_dynamic_tip), toFloat(taskActivityBean.getActivity8().getAmount())));
        tvPublishShortTip.setText(String.format(getString(R.string.publish_short_video_tip), toFloat(taskActivityBean.getActivity9().getAmount())));
        tvBecomeCreatorTip.setText(String.format(getString(R.string.become_advanced_creator_tip), toFloat(taskActivityBean.getActivity11().getAmount())));
        //fans
        String vipAmount = taskActivityBean.getActivity12().getScore();
        String vipTip = String.format(getString(R.string.relatively_reputable_tip),
                toFloat(taskActivityBean.getActivity12().getAmount()), vipAmount);
        SpannableString vipSpannable = new SpannableString(vipTip);
        ForegroundColorSpan vipForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_222));
        ForegroundColorSpan vipForegroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0b6));
        // Dark color on "(" only, covering one character.
        vipSpannable.setSpan(vipForegroundColorSpan,
                vipTip.indexOf("("),
                vipTip.indexOf("(") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vipSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_222)),
                vipTip.indexOf("/20)"),
                vipTip.indexOf("/20)") + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vipSpannable.setSpan(getBoldSpan(),
                vipTip.indexOf("("),
                vipTip.indexOf("(") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vipSpannable.setSpan(getBoldSpan(),
                vipTip.indexOf("/20)"),
                vipTip.indexOf("/20)") + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The score range starts right after "(" and spans vipAmount.length() characters. A
        // two-digit score such as "12" covers two characters.
        vipSpannable.setSpan(vipForegroundColorSpan2, vipTip.indexOf("(") + 1,
                vipTip.indexOf("(") + 1 + vipAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vipSpannable.setSpan(getBoldSpan(),
                vipTip.indexOf("(") + 1,
                vipTip.indexOf("(") + 1 + vipAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFansTip.setText(vipSpannable);
        // Runs last, after all the texts are set, so button labels always come from the response
        // just bound.
        setBtnStyle();
    }

    /**
     * Returns a fresh instance on every call because one span object can occupy only one range in
     * a Spannable.
     */
    private StyleSpan getBoldSpan() {
        return new StyleSpan(Typeface.BOLD);
    }

    /**
     * Maps each task's status string to a button label, background, text color and weight. Strings
     * are compared with the literal first, so a null status matches no literal and falls into the
     * final else branch.
     */
    private void setBtnStyle() {
        // The sign button knows only two states: "REACHED" shows the muted completed look, and any
        // other value shows the green sign-now look.
        if ("REACHED".equals(taskActivityBean.getActivity1().getActivityStatus())) {
            tvSign.setText(getString(R.string.completed));
            tvSign.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvSign.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvSign.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvSign.setText(getString(R.string.sign_now));
            tvSign.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvSign.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvSign.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The watch link changes only its text and color; it has no background delegate to update.
        if ("REACHED".equals(taskActivityBean.getActivity2().getActivityStatus())) {
            tvWatchContinue.setText(getString(R.string.completed));
            tvWatchContinue.setTextColor(ContextCompat.getColor(this, R.color.color99));
        } else {
            tvWatchContinue.setText(getString(R.string.watch_continue));
            tvWatchContinue.setTextColor(ContextCompat.getColor(this, R.color.color_0b6));
        }
        // The tasks from here on use three states. NOT_COMPLETED and COMPLETED both get the green
        // bold look but different labels, and any other value gets the white, grey, normal-weight
        // completed look.
        if ("NOT_COMPLETED".equals(taskActivityBean.getActivity3().getActivityStatus())) {
            tvGoGood.setText(getString(R.string.go_to_now));
            tvGoGood.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoGood.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoGood.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("COMPLETED".equals(taskActivityBean.getActivity3().getActivityStatus())) {
            tvGoGood.setText(getString(R.string.get_award));
            tvGoGood.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoGood.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoGood.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoGood.setText(getString(R.string.completed));
            tvGoGood.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoGood.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvGoGood.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if ("NOT_COMPLETED".equals(taskActivityBean.getActivity4().getActivityStatus())) {
            tvGoPublish.setText(getString(R.string.publish_now));
            tvGoPublish.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoPublish.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoPublish.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("COMPLETED".equals(taskActivityBean.getActivity4().getActivityStatus())) {
            tvGoPublish.setText(getString(R.string.get_award));
            tvGoPublish.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoPublish.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoPublish.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoPublish.setText(getString(R.string.completed));
            tvGoPublish.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoPublish.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvGoPublish.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // For the login task, NOT_COMPLETED keeps a white background with grey-66 bold text and a
        // time-range label, so it does not look tappable. Any state other than the two named ones
        // is labelled received rather than completed.
        if ("NOT_COMPLETED".equals(taskActivityBean.getActivity5().getActivityStatus())) {
            tvGoLogin.setText(getString(R.string.time_range_get));
            tvGoLogin.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoLogin.setTextColor(ContextCompat.getColor(this, R.color.sv_color_66));
            tvGoLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("COMPLETED".equals(taskActivityBean.getActivity5().getActivityStatus())) {
            tvGoLogin.setText(getString(R.string.get_award));
            tvGoLogin.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoLogin.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoLogin.setText(getString(R.string.received));
            tvGoLogin.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoLogin.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvGoLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if ("NOT_COMPLETED".equals(taskActivityBean.getActivity6().getActivityStatus())) {
            tvGoTag.setText(getString(R.string.go_to_now));
            tvGoTag.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoTag.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoTag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("COMPLETED".equals(taskActivityBean.getActivity6().getActivityStatus())) {
            tvGoTag.setText(getString(R.string.get_award));
            tvGoTag.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoTag.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoTag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoTag.setText(getString(R.string.completed));
            tvGoTag.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoTag.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvGoTag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if ("NOT_COMPLETED".equals(taskActivityBean.getActivity7().getActivityStatus())) {
            tvGoShare.setText(getString(R.string.go_to_now));
            tvGoShare.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoShare.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoShare.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("COMPLETED".equals(taskActivityBean.getActivity7().getActivityStatus())) {
            tvGoShare.setText(getString(R.string.get_award));
            tvGoShare.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoShare.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoShare.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoShare.setText(getString(R.string.completed));
            tvGoShare.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoShare.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvGoShare.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if ("NOT_COMPLETED".equals(taskActivityBean.getActivity8().getActivityStatus())) {
            tvGoDynamic.setText(getString(R.string.go_to_now));
            tvGoDynamic.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoDynamic.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("COMPLETED".equals(taskActivityBean.getActivity8().getActivityStatus())) {
            tvGoDynamic.setText(getString(R.string.get_award));
            tvGoDynamic.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoDynamic.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoDynamic.setText(getString(R.string.completed));
            tvGoDynamic.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoDynamic.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvGoDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if ("NOT_COMPLETED".equals(taskActivityBean.getActivity9().getActivityStatus())) {
            tvGoShortVideo.setText(getString(R.string.go_to_now));
            tvGoShortVideo.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoShortVideo.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoShortVideo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("COMPLETED".equals(taskActivityBean.getActivity9().getActivityStatus())) {
            tvGoShortVideo.setText(getString(R.string.get_award));
            tvGoShortVideo.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoShortVideo.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoShortVideo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoShortVideo.setText(getString(R.string.completed));
            tvGoShortVideo.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoShortVideo.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvGoShortVideo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Activity 10 drives the real-name authentication button. No tip text is set for it in
        // bindData.
        if ("NOT_COMPLETED".equals(taskActivityBean.getActivity10().getActivityStatus())) {
            tvGoAuth.setText(getString(R.string.go_to_now));
            tvGoAuth.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoAuth.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoAuth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("COMPLETED".equals(taskActivityBean.getActivity10().getActivityStatus())) {
            tvGoAuth.setText(getString(R.string.get_award));
            tvGoAuth.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoAuth.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoAuth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoAuth.setText(getString(R.string.completed));
            tvGoAuth.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoAuth.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvGoAuth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if ("NOT_COMPLETED".equals(taskActivityBean.getActivity11().getActivityStatus())) {
            tvGoCreate.setText(getString(R.string.go_to_now));
            tvGoCreate.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoCreate.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoCreate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("COMPLETED".equals(taskActivityBean.getActivity11().getActivityStatus())) {
            tvGoCreate.setText(getString(R.string.get_award));
            tvGoCreate.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoCreate.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoCreate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoCreate.setText(getString(R.string.completed));
            tvGoCreate.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoCreate.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvGoCreate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The fans button is hidden while the task is not completed. INVISIBLE keeps its layout
        // space, so the row does not shift once the button appears.
        if ("NOT_COMPLETED".equals(taskActivityBean.getActivity12().getActivityStatus())) {
            tvGoFans.setVisibility(View.INVISIBLE);
        } else if ("COMPLETED".equals(taskActivityBean.getActivity12().getActivityStatus())) {
            tvGoFans.setVisibility(View.VISIBLE);
            tvGoFans.setText(getString(R.string.get_award));
            tvGoFans.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            tvGoFans.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoFans.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoFans.setVisibility(View.VISIBLE);
            tvGoFans.setText(getString(R.string.completed));
            tvGoFans.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            tvGoFans.setTextColor(ContextCompat.getColor(this, R.color.color99));
            tvGoFans.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * No presenter is used here; all requests go straight through RetrofitManager.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_task;
    }

    /**
     * One handler serves every bound button. Each task branch first returns when the bean or its
     * entry is null. NOT_COMPLETED then opens the place where the task is done, and COMPLETED
     * claims with finishActivity(n, true), where n is the entry's index. Any other status does
     * nothing.
     */
    @OnClick({R.id.iv_close, R.id.tv_sign, R.id.tv_watch_continue, R.id.tv_go_good, R.id.tv_go_publish,
            R.id.tv_go_login, R.id.tv_go_tag, R.id.tv_go_share, R.id.tv_go_dynamic, R.id.tv_go_short_video,
            R.id.tv_withdrawal,R.id.tv_go_auth,R.id.tv_go_create,R.id.tv_go_fans,R.id.tv_rule,R.id.iv_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_invite:
                // Opens the invite screen without finishing this one, so returning triggers
                // onResume and a reload.
                InviteActivity.start(this);
                break;
            case R.id.tv_sign://签到
                // Sign reacts only to COMPLETED; for every other status the tap is ignored.
                if (taskActivityBean == null
                        || taskActivityBean.getActivity1() == null
                        || !"COMPLETED".equals(taskActivityBean.getActivity1().getActivityStatus()))
                    return;
                // The claim returns the granted amount in fen, or null.
                RetrofitManager.getRetrofitManager().getHomeService().finishActivity(1, true)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer amount) {
                                // A null amount skips the dialog but still reloads. Example: 88
                                // becomes "0.88", and 500 becomes "5.00".
                                if (amount != null) {
                                    String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                    showTipDialog(toalAmount);
                                }
                                // Reloading pulls the new status, so the button that was just
                                // tapped is restyled by setBtnStyle.
                                loadData();
                            }

                            @Override
                            public void onError(Throwable ex) {
                                // The subscriber's default handling runs first, and then the
                                // activity's own onError is called with the same throwable.
                                super.onError(ex);
                                TaskActivity.this.onError(ex);
                            }
                        });
                break;
            case R.id.tv_watch_continue://继续看视频
                // Watching proceeds for either NOT_COMPLETED or COMPLETED. There is no claim
                // request here: both states post SwitchHome and close this screen.
                if (taskActivityBean == null
                        || taskActivityBean.getActivity2() == null
                        || !("NOT_COMPLETED".equals(taskActivityBean.getActivity2().getActivityStatus()) || "COMPLETED".equals(taskActivityBean.getActivity2().getActivityStatus())))
                    return;
                EventBus.getDefault().post(new SwitchHome());
                finish();
                break;
            case R.id.tv_go_good://立即点赞
                // The like task sends NOT_COMPLETED back to the home screen, and only COMPLETED
                // sends a claim for entry 3.
                if (taskActivityBean == null
                        || taskActivityBean.getActivity3() == null)
                    return;
                if ("NOT_COMPLETED".equals(taskActivityBean.getActivity3().getActivityStatus())) {
                    EventBus.getDefault().post(new SwitchHome());
                    finish();
                } else if ("COMPLETED".equals(taskActivityBean.getActivity3().getActivityStatus())) {
                    RetrofitManager.getRetrofitManager().getHomeService().finishActivity(3, true)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer amount) {
                                    if (amount != null) {
                                        String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                        showTipDialog(toalAmount);
                                    }
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    super.onError(ex);
                                    TaskActivity.this.onError(ex);
                                }
                            });

                }
                break;
            case R.id.tv_go_publish://立即发布
                if (taskActivityBean == null
                        || taskActivityBean.getActivity4() == null)
                    return;
                // NOT_COMPLETED posts an EventBean and closes the screen, the same way as the
                // SwitchHome branches.
                if ("NOT_COMPLETED".equals(taskActivityBean.getActivity4().getActivityStatus())) {
                    EventBus.getDefault().post(new EventBean(128));
                    finish();
                } else if ("COMPLETED".equals(taskActivityBean.getActivity4().getActivityStatus())) {
                    RetrofitManager.getRetrofitManager().getHomeService().finishActivity(4, true)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer amount) {
                                    if (amount != null) {
                                        String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                        showTipDialog(toalAmount);
                                    }
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    super.onError(ex);
                                    TaskActivity.this.onError(ex);
                                }
                            });

                }
                break;
            case R.id.tv_go_login://登录奖励
                // The login reward has nothing to navigate to, so only COMPLETED does anything.
                if (taskActivityBean == null
                        || taskActivityBean.getActivity5() == null
                        || !"COMPLETED".equals(taskActivityBean.getActivity5().getActivityStatus()))
                    return;
                RetrofitManager.getRetrofitManager().getHomeService().finishActivity(5, true)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer amount) {
                                if (amount != null) {
                                    String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                    showTipDialog(toalAmount);
                                }
                                loadData();
                            }

                            @Override
                            public void onError(Throwable ex) {
                                super.onError(ex);
                                TaskActivity.this.onError(ex);
                            }
                        });

                break;
            case R.id.tv_go_tag://完善标签
                if (taskActivityBean == null
                        || taskActivityBean.getActivity6() == null)
                    return;
                if ("NOT_COMPLETED".equals(taskActivityBean.getActivity6().getActivityStatus())) {
                    // Starts the tag screen without finishing this one. When the user returns,
                    // onResume reloads and picks up the new status.
                    ChoosingCareerActivity.start(this,false);
                } else if ("COMPLETED".equals(taskActivityBean.getActivity6().getActivityStatus())) {
                    RetrofitManager.getRetrofitManager().getHomeService().finishActivity(6, true)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer amount) {
                                    if (amount != null) {
                                        String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                        showTipDialog(toalAmount);
                                    }
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    super.onError(ex);
                                    TaskActivity.this.onError(ex);
                                }
                            });

                }
                break;
            case R.id.tv_go_share://分享或转发
                if (taskActivityBean == null
                        || taskActivityBean.getActivity7() == null)
                    return;
                if ("NOT_COMPLETED".equals(taskActivityBean.getActivity7().getActivityStatus())) {

                    EventBus.getDefault().post(new SwitchHome());
                    finish();
                } else if ("COMPLETED".equals(taskActivityBean.getActivity7().getActivityStatus())) {
                    RetrofitManager.getRetrofitManager().getHomeService().finishActivity(7, true)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer amount) {
                                    if (amount != null) {
                                        String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                        showTipDialog(toalAmount);
                                    }
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    super.onError(ex);
                                    TaskActivity.this.onError(ex);
                                }
                            });

                }
                break;
            case R.id.tv_go_dynamic://发布动态
                if (taskActivityBean == null
                        || taskActivityBean.getActivity8() == null)
                    return;
                if ("NOT_COMPLETED".equals(taskActivityBean.getActivity8().getActivityStatus())) {
                    // The publisher opens only when LoginUtils.isLogin(this) returns true, and
                    // this screen stays open underneath.
                    if (LoginUtils.isLogin(this)) {
                        DynamicPublishActivity.start(this);
                    }
                } else if ("COMPLETED".equals(taskActivityBean.getActivity8().getActivityStatus())) {
                    RetrofitManager.getRetrofitManager().getHomeService().finishActivity(8, true)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer amount) {
                                    if (amount != null) {
                                        String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                        showTipDialog(toalAmount);
                                    }
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    super.onError(ex);
                                    TaskActivity.this.onError(ex);
                                }
                            });

                }
                break;
            case R.id.tv_go_short_video://发布短视频
                if (taskActivityBean == null
                        || taskActivityBean.getActivity9() == null)
                    return;
                if ("NOT_COMPLETED".equals(taskActivityBean.getActivity9().getActivityStatus())) {
                    if (LoginUtils.isLogin(this)) {
                        // Same login gate as the dynamic publisher, but the short-video recorder
                        // is opened instead.
                        RecordVideoActivity.startVideo(this);
                    }

                } else if ("COMPLETED".equals(taskActivityBean.getActivity9().getActivityStatus())) {
                    RetrofitManager.getRetrofitManager().getHomeService().finishActivity(9, true)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer amount) {
                                    if (amount != null) {
                                        String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                        showTipDialog(toalAmount);
                                    }
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    super.onError(ex);
                                    TaskActivity.this.onError(ex);
                                }
                            });

                }
                break;
            case R.id.tv_withdrawal://提现
                // Withdrawal has no guard on taskActivityBean, so it works even before the first
                // load completes.
                WithdrawalActivity.start(this,0,0);
                break;
            case R.id.tv_go_auth://实名认证
                if (taskActivityBean == null
                        || taskActivityBean.getActivity10() == null)
                    return;
                if ("NOT_COMPLETED".equals(taskActivityBean.getActivity10().getActivityStatus())) {
                    // Opens real-name authentication. The returned status is picked up by the
                    // reload on resume.
                    RealAuthenticationActivity.start(this);
                } else if ("COMPLETED".equals(taskActivityBean.getActivity10().getActivityStatus())) {
                    RetrofitManager.getRetrofitManager().getHomeService().finishActivity(10, true)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer amount) {
                                    if (amount != null) {
                                        String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                        showTipDialog(toalAmount);
                                    }
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    super.onError(ex);
                                    TaskActivity.this.onError(ex);
                                }
                            });

                }
                break;
            case R.id.tv_go_create://去创作
                if (taskActivityBean == null
                        || taskActivityBean.getActivity11() == null)
                    return;
                if ("NOT_COMPLETED".equals(taskActivityBean.getActivity11().getActivityStatus())) {
                    // NOT_COMPLETED first asks the study service for the composer state, and the
                    // destination is chosen only after that state arrives.
                    RetrofitManager.getRetrofitManager().getStudyService().composerExplain()
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {

                                @Override
                                public void onNext(ComposerExplain composerExplain) {
                                    // The state is saved before branching, so later readers of
                                    // CurrentInfoSetting see the value from this response.
                                    CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());
                                    // "OPEN" goes straight to the creator center. For any other
                                    // state, the creator center opens when
                                    // is_come_in_video_introduce is false, and the explain screen,
                                    // given the fetched data, opens when it is true.
                                    if ("OPEN".equals(composerExplain.getComposerState())) {
                                        CreatorCenterActivity.start(TaskActivity.this);
                                    } else {
                                        if (!CurrentInfoSetting.INSTANCE.is_come_in_video_introduce()) {
                                            CreatorCenterActivity.start(TaskActivity.this);
                                        } else {
                                            SeniorCreatorExplainActivity.start(TaskActivity.this, composerExplain);
                                        }
                                    }
                                }
                            });
                } else if ("COMPLETED".equals(taskActivityBean.getActivity11().getActivityStatus())) {
                    RetrofitManager.getRetrofitManager().getHomeService().finishActivity(11, true)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer amount) {
                                    if (amount != null) {
                                        String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                        showTipDialog(toalAmount);
                                    }
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    super.onError(ex);
                                    TaskActivity.this.onError(ex);
                                }
                            });

                }
                break;
            case R.id.tv_go_fans://粉丝任务奖励
                // The fans reward can only be claimed; its button is hidden in the NOT_COMPLETED
                // state, and any status other than COMPLETED is ignored here.
                if (taskActivityBean == null
                        || taskActivityBean.getActivity12() == null
                        || !"COMPLETED".equals(taskActivityBean.getActivity12().getActivityStatus()))
                    return;
                RetrofitManager.getRetrofitManager().getHomeService().finishActivity(12, true)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer amount) {
                                if (amount != null) {
                                    String toalAmount = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
                                    showTipDialog(toalAmount);
                                }
                                loadData();
                            }

                            @Override
                            public void onError(Throwable ex) {
                                super.onError(ex);
                                TaskActivity.this.onError(ex);
                            }
                        });

                break;
            case R.id.tv_rule://规则
                // Opens the protocol screen with the ACTIVITY_AGREEMENT type.
                ProtocolActivity.start(this, ProtocolEnum.ACTIVITY_AGREEMENT);
                break;
            default:
                break;
        }

    }

    /**
     * Skips only the first resume, which directly follows initData's load. Every later resume,
     * such as coming back from a task screen, fetches fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isInit)
            loadData();
        isInit = false;
    }

    /**
     * Builds a new RedpackDialog for each reward and shows it through XPopup, capped at the app
     * screen width and with a dimmed background.
     */
    private void showTipDialog(String amount) {
        tipDialog = new RedpackDialog(this, amount);
        new XPopup.Builder(this).maxWidth(ScreenUtils.getAppScreenWidth())
                .hasShadowBg(true).asCustom(tipDialog).show();
    }

    //单位：分
    private String toFloat(int amount) {
        // The amount is in fen and is divided by 100 to two places. Because of the double
        // conversion and the '#' pattern below, trailing zeros are dropped: 150 gives "1.5", 100
        // gives "1", 5 gives "0.05", and -250 gives "-2.5".
        double amountDouble = new BigDecimal(String.valueOf(amount)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).doubleValue();
        // Every '#' is optional, so no decimal point or zero padding is forced. The pattern allows
        // up to eight fraction digits, but the value never has more than two. Built from a pattern
        // alone, DecimalFormat uses the default locale's separators.
        DecimalFormat df = new DecimalFormat("###########.########");
        return df.format(amountDouble);
    }
}
