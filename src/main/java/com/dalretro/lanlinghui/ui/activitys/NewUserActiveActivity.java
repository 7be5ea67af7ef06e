/*
 * Shows the new-user reward tasks page. loadData fetches the task state from the home service. If
 * the campaign is open, bindData fills a countdown and six task rows; otherwise a toast is shown
 * and the screen closes. Each row gets a reward amount, a progress text with the current score
 * highlighted where there is one, and a status button styled from the server's status string.
 * Tapping a button checks that same status: COMPLETED claims the reward through getRedPack, which
 * shows a dialog and reloads, while NOT_COMPLETED opens somewhere the task can be done. The latest
 * response is kept in activeBean.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.NewUserActiveBean;
import com.dalretro.lanlinghui.event.SwitchHome;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.my.PersonalInformationActivity;
import com.dalretro.lanlinghui.ui.publish.DynamicPublishActivity;
import com.dalretro.lanlinghui.widget.dialog.CommonTipDialog;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import org.greenrobot.eventbus.EventBus;

public class NewUserActiveActivity extends BaseActivity {


    /**
     * Views bound by ButterKnife from activity_new_user_active. The six task rows run tag, share,
     * dynamic, like video, comment video and fans, and each has a description text and a
     * RoundTextView status button.
     */
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_tag_status)
    RoundTextView tvTagStatus;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_share_status)
    RoundTextView tvShareStatus;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_dynamic_status)
    RoundTextView tvDynamicStatus;
    @BindView(R.id.tv_like_video)
    TextView tvLikeVideo;
    @BindView(R.id.tv_like_video_status)
    RoundTextView tvLikeVideoStatus;
    @BindView(R.id.tv_comment_video)
    TextView tvCommentVideo;
    @BindView(R.id.tv_comment_video_status)
    RoundTextView tvCommentVideoStatus;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_fans_status)
    RoundTextView tvFansStatus;
    @BindView(R.id.tv_sysj)
    TextView tvSysj;
    @BindView(R.id.rl_tag)
    RoundConstraintLayout rlTag;
    @BindView(R.id.rl_share)
    RoundConstraintLayout rlShare;
    @BindView(R.id.rl_dynamic)
    RoundConstraintLayout rlDynamic;
    @BindView(R.id.rl_like_video)
    RoundConstraintLayout rlLikeVideo;
    @BindView(R.id.rl_comment_video)
    RoundConstraintLayout rlCommentVideo;
    @BindView(R.id.rl_fans)
    RoundConstraintLayout rlFans;
    @BindView(R.id.guideline)
    View guideline;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_invite_bg)
    ImageView ivInviteBg;


    /**
     * Starts the screen with a plain intent and no extras, so everything it shows comes from the
     * fetch in loadData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewUserActiveActivity.class);
        context.startActivity(intent);
    }

    /**
     * No presenter is used. Both requests go straight through RetrofitManager in loadData and
     * getRedPack, and their replies update the views directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * Called on the first load, on each later resume and after a successful claim. Each reply
     * replaces activeBean and redraws every row, so a button's state changes only once the server
     * reports the new status.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getHomeService().getNewUserActiveIndex()
                .compose(RxSchedulers.handleResult(NewUserActiveActivity.this))
                .subscribe(new LlhFlowableSubscriber<NewUserActiveBean>() {

                    @Override
                    public void onNext(NewUserActiveBean bean) {
                        activeBean = bean;
                        // A closed campaign ends the screen at once, so bindData only ever runs on
                        // a response whose open status is true.
                        if (activeBean.isOpenStatus()) {
                            bindData();
                        } else {
                            ToastUtil.showToast(getString(R.string.active_end));
                            finish();
                        }
                    }
                });
    }

    /**
     * Null until the first successful reply arrives. The status-button taps in onClick check it
     * for null, so taps made before data loads do nothing.
     */
    private NewUserActiveBean activeBean;

    private void bindData() {
        // With at least one day left, the two slots show days and hours. Otherwise both slots
        // shift down a unit: for days 0, hours 5 and minutes 30, they read 5 hour and 30 minute.
        if (activeBean.getDays() > 0) {
            tvDay.setText(String.valueOf(activeBean.getDays()));
            tvHour.setText(String.valueOf(activeBean.getHours()));
            tvTime1.setText(getString(R.string.day));
            tvTime2.setText(getString(R.string.hour));
        } else {
            tvDay.setText(String.valueOf(activeBean.getHours()));
            tvHour.setText(String.valueOf(activeBean.getMinutes()));
            tvTime1.setText(getString(R.string.hour));
            tvTime2.setText(getString(R.string.minute));
        }
        // descColor and money share one colour but are separate span objects, because setting the
        // same span object a second time on a spannable moves it instead of adding a second range.
        ForegroundColorSpan descColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color33));
        ForegroundColorSpan money = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color33));
        // Same red as the claim button, so the highlighted progress number matches the status
        // colour.
        ForegroundColorSpan allSpan = new ForegroundColorSpan(Color.parseColor("#E23217"));


        // The tag row shows only the formatted reward amount, with no score and no spans.
        String firstString = MyUtil.getAmountByFen(activeBean.getActivity16().getAmount());
        String content = String.format(getString(R.string.new_user_active_tag), firstString);
        tvTag.setText(content);
        setStatusStyle(tvTagStatus, activeBean.getActivity16().getActivityStatus(), true);

        // The progress count right after "(" is highlighted, the rest stays in the normal color
        String seconedInt = MyUtil.getAmountByFen(activeBean.getActivity17().getAmount());
        int seconedCount = activeBean.getActivity17().getScore();
        // The format receives the amount, the current score and a fixed 1 as its three arguments.
        String contentSeconed = String.format(getString(R.string.new_user_active_share), seconedInt, seconedCount, 1);
        int seconedIndex = contentSeconed.indexOf("(");
        SpannableString spSened = new SpannableString(contentSeconed);
        // Only the single character after "(" is painted red, so in this row and the dynamic row
        // the score is expected to print as one digit. For example, with "(" at index 8, the red
        // span covers 9 to 10, and the money span runs from 10 to the end.
        spSened.setSpan(descColor, seconedIndex, seconedIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spSened.setSpan(allSpan, seconedIndex + 1, seconedIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spSened.setSpan(money, seconedIndex + 2, contentSeconed.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvShare.setText(spSened);
        setStatusStyle(tvShareStatus, activeBean.getActivity17().getActivityStatus(), true);

        String three = MyUtil.getAmountByFen(activeBean.getActivity18().getAmount());
        int threeCount = activeBean.getActivity18().getScore();
        // Built the same way as the share row, with 1 as the third format argument and a
        // one-character red span.
        String contentThree = String.format(getString(R.string.new_user_active_dynamic), three, threeCount, 1);
        int threeIndex = contentThree.indexOf("(");
        SpannableString spThree = new SpannableString(contentThree);
        spThree.setSpan(descColor, threeIndex, threeIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spThree.setSpan(allSpan, threeIndex + 1, threeIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spThree.setSpan(money, threeIndex + 2, contentThree.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDynamic.setText(spThree);
        setStatusStyle(tvDynamicStatus, activeBean.getActivity18().getActivityStatus(), true);


        String four = MyUtil.getAmountByFen(activeBean.getActivity19().getAmount());
        int fourCount = activeBean.getActivity19().getScore();
        // Passes 10 as the third format argument. Unlike the two rows above, the red span length
        // follows the score's digit count.
        String contentFour = String.format(getString(R.string.new_user_active_like_video), four, fourCount, 10);
        int fourIndex = contentFour.indexOf("(");
        SpannableString spFour = new SpannableString(contentFour);
        spFour.setSpan(descColor, fourIndex, fourIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The span covers as many characters as the score has digits. For score 12 with "(" at
        // index 5, red covers 6 to 8 ("12") and the money span starts at 8.
        spFour.setSpan(allSpan, fourIndex + 1, fourIndex + String.valueOf(fourCount).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spFour.setSpan(money, fourIndex + String.valueOf(fourCount).length() + 1, contentFour.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLikeVideo.setText(spFour);
        setStatusStyle(tvLikeVideoStatus, activeBean.getActivity19().getActivityStatus(), true);


        String five = MyUtil.getAmountByFen(activeBean.getActivity20().getAmount());
        int fiveCount = activeBean.getActivity20().getScore();
        // Same digit-aware highlighting as the like-video row, with 3 as the third format
        // argument.
        String contentFive = String.format(getString(R.string.new_user_active_comment_video), five, fiveCount, 3);
        int fiveIndex = contentFive.indexOf("(");
        SpannableString spFive = new SpannableString(contentFive);
        spFive.setSpan(descColor, fiveIndex, fiveIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spFive.setSpan(allSpan, fiveIndex + 1, fiveIndex + String.valueOf(fiveCount).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spFive.setSpan(money, fiveIndex + String.valueOf(fiveCount).length() + 1, contentFive.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCommentVideo.setText(spFive);
        setStatusStyle(tvCommentVideoStatus, activeBean.getActivity20().getActivityStatus(), true);


        String six = MyUtil.getAmountByFen(activeBean.getActivity21().getAmount());
        int sixCount = activeBean.getActivity21().getScore();
        // Same digit-aware highlighting, with 20 as the third format argument.
        String contentSix = String.format(getString(R.string.new_user_active_fans), six, sixCount, 20);
        int sixIndex = contentSix.indexOf("(");
        SpannableString spSix = new SpannableString(contentSix);
        spSix.setSpan(descColor, sixIndex, sixIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spSix.setSpan(allSpan, sixIndex + 1, sixIndex + String.valueOf(sixCount).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spSix.setSpan(money, sixIndex + String.valueOf(sixCount).length() + 1, contentSix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFans.setText(spSix);
        // The fans row passes false, so a pending status shows the undone label instead of a go-to
        // button. This matches onClick, where this row only acts on COMPLETED.
        setStatusStyle(tvFansStatus, activeBean.getActivity21().getActivityStatus(), false);
    }

    /**
     * Maps a server status string to the button's label and colours. COMPLETED gets the receive
     * label on solid red, meaning the reward can be claimed. Any unrecognised or null status, as
     * well as NOT_COMPLETED, falls into the final branch.
     */
    private void setStatusStyle(RoundTextView textView, String status, boolean isCanGo) {
        if ("COMPLETED".equals(status)) {
            textView.setText(getString(R.string.receive));
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
            textView.getDelegate().setBackgroundColor(Color.parseColor("#E23217"));
            textView.getDelegate().setStrokeColor(Color.parseColor("#E23217"));

        } else if ("REACHED".equals(status)) {
            // REACHED shows the completed label greyed out. onClick has no branch for REACHED, so
            // tapping it does nothing.
            textView.setText(getString(R.string.completed));
            textView.setTextColor(Color.parseColor("#A9A7A6"));
            textView.getDelegate().setBackgroundColor(Color.parseColor("#ECEBEB"));
            textView.getDelegate().setStrokeColor(Color.parseColor("#ECEBEB"));
        } else {
            // Pending rows that have a destination get an outlined red go-to button on a
            // transparent fill; others get the same grey as REACHED.
            if (isCanGo) {
                textView.setText(getString(R.string.go_to_now));
                textView.setTextColor(Color.parseColor("#E23217"));
                textView.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                textView.getDelegate().setStrokeColor(Color.parseColor("#F06C6F"));

            } else {
                textView.setText(getString(R.string.undone));
                textView.setTextColor(Color.parseColor("#A9A7A6"));
                textView.getDelegate().setBackgroundColor(Color.parseColor("#ECEBEB"));
                textView.getDelegate().setStrokeColor(Color.parseColor("#ECEBEB"));

            }
        }
    }

    /**
     * Claims the reward for one task id, but only while LoginUtils reports a login; otherwise
     * nothing is sent.
     */
    private void getRedPack(int id) {
        if (LoginUtils.isLogin(this)) {
            RetrofitManager.getRetrofitManager().getHomeService().getNewUserActiveRedPack(id)
                    .compose(RxSchedulers.handleResult(NewUserActiveActivity.this))
                    .subscribe(new LlhFlowableSubscriber<Integer>() {

                        @Override
                        public void onNext(Integer amount) {
                            // The claimed amount from the server is what the dialog shows, not the
                            // amount from activeBean.
                            showRedPackDialog(amount);
                            // Reloading after the claim moves the claimed row from COMPLETED to
                            // its next status.
                            loadData();

                        }
                    });
        }
    }

    /**
     * Handles the invite image, the rules link and all six status buttons. Each status button acts
     * on the row's current activeBean status.
     */
    @OnClick({R.id.tv_rule, R.id.tv_tag_status, R.id.tv_share_status, R.id.tv_dynamic_status, R.id.tv_like_video_status, R.id.tv_comment_video_status, R.id.tv_fans_status, R.id.iv_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go:
                InviteFriendActivity.start(this);
                break;
            case R.id.tv_rule:
                ActiveRuleActivity.start(this, 9);
                break;
            case R.id.tv_tag_status:
                // Both conditions must hold. Without a login or before the first reply, a status
                // tap is ignored.
                if (LoginUtils.isLogin(this) && activeBean != null) {
                    if ("COMPLETED".equals(activeBean.getActivity16().getActivityStatus())) {
                        getRedPack(activeBean.getActivity16().getActivityId());
                    } else if ("NOT_COMPLETED".equals(activeBean.getActivity16().getActivityStatus())) {
                        // An unfinished tag task opens the personal information screen. Coming
                        // back triggers onResume, which reloads the statuses.
                        PersonalInformationActivity.start(this);
                    }

                }
                break;

            case R.id.tv_share_status:
                if (LoginUtils.isLogin(this) && activeBean != null) {
                    if ("COMPLETED".equals(activeBean.getActivity17().getActivityStatus())) {
                        getRedPack(activeBean.getActivity17().getActivityId());
                    } else if ("NOT_COMPLETED".equals(activeBean.getActivity17().getActivityStatus())) {
                        // Share, like and comment tasks are done elsewhere, so the screen posts
                        // SwitchHome on the default EventBus and closes itself. Whichever
                        // subscriber receives the event decides what is shown next.
                        EventBus.getDefault().post(new SwitchHome());
                        finish();
                    }

                }
                break;

            case R.id.tv_dynamic_status:
                if (LoginUtils.isLogin(this) && activeBean != null) {
                    if ("COMPLETED".equals(activeBean.getActivity18().getActivityStatus())) {
                        getRedPack(activeBean.getActivity18().getActivityId());
                    } else if ("NOT_COMPLETED".equals(activeBean.getActivity18().getActivityStatus())) {

                        // This repeats the login check already made by the enclosing condition, so
                        // here it always passes.
                        if (LoginUtils.isLogin(this)) {
                            DynamicPublishActivity.start(this);

                        }

                    }

                }
                break;

            case R.id.tv_like_video_status:
                if (LoginUtils.isLogin(this) && activeBean != null) {
                    if ("COMPLETED".equals(activeBean.getActivity19().getActivityStatus())) {
                        getRedPack(activeBean.getActivity19().getActivityId());
                    } else if ("NOT_COMPLETED".equals(activeBean.getActivity19().getActivityStatus())) {
                        EventBus.getDefault().post(new SwitchHome());
                        finish();
                    }

                }
                break;

            case R.id.tv_comment_video_status:
                if (LoginUtils.isLogin(this) && activeBean != null) {
                    if ("COMPLETED".equals(activeBean.getActivity20().getActivityStatus())) {
                        getRedPack(activeBean.getActivity20().getActivityId());
                    } else if ("NOT_COMPLETED".equals(activeBean.getActivity20().getActivityStatus())) {
                        EventBus.getDefault().post(new SwitchHome());
                        finish();
                    }

                }
                break;

            case R.id.tv_fans_status:
                // Fans has no NOT_COMPLETED branch, matching the undone label set in bindData.
                if (LoginUtils.isLogin(this) && activeBean != null) {
                    if ("COMPLETED".equals(activeBean.getActivity21().getActivityStatus())) {
                        getRedPack(activeBean.getActivity21().getActivityId());
                    }

                }
                break;
        }
    }

    /**
     * key is the claimed amount, formatted by MyUtil.getAmountByFen into the tip text. Outside
     * touches do not close the dialog, so the user must use its own button.
     */
    private void showRedPackDialog(int key) {
        String content = String.format(getString(R.string.get_xx_red_pack_tip), MyUtil.getAmountByFen(key));
        CommonTipDialog commonDialog = new CommonTipDialog(this, getString(R.string.congratulations_get_success), content, getString(R.string.i_got_it));
        commonDialog.setBackGroundColor(ContextCompat.getColor(this, R.color.color_fff));
        new XPopup.Builder(NewUserActiveActivity.this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(commonDialog)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload when coming back to the page, the first load happens in initData
        if (!isFirstCome) {
            loadData();
        }
        // Cleared after the first resume, so every later resume reloads the data.
        isFirstCome = false;
    }

    /**
     * Starts true so that the first onResume skips a reload, leaving the first fetch to initData.
     */
    private boolean isFirstCome = true;

    /**
     * Layout that the bound view ids above come from.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_new_user_active;
    }
}
