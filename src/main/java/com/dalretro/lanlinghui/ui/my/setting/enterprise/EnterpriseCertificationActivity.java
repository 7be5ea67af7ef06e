/*
 * Shows the user's enterprise certification state and lets them apply. initData fetches a Security
 * record, stores it in mSecurity and calls updateLayout. updateLayout uses the certification
 * status to pick the visible button or panel and the third step's icon and text. A rejection
 * starts a per-second countdown through startTime, which sets the status to EXPIRED when it ends
 * and redraws the screen. Applying opens EnterpriseCertificationInfoActivity, and when that
 * returns RESULT_OK this screen passes RESULT_OK on to its own caller and closes.
 */
package com.dalretro.lanlinghui.ui.my.setting.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.my.Security;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.state.StateButton;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 企业认证
 */
public class EnterpriseCertificationActivity extends BaseActivity {

    /**
     * start launches with this request code, so callers match against it in their own
     * onActivityResult.
     */
    public static final int ENTERPRISE_CERTIFICATION_REQUEST_CODE = 103;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EnterpriseCertificationActivity.class);
        activity.startActivityForResult(intent, ENTERPRISE_CERTIFICATION_REQUEST_CODE);
    }

    @BindView(R.id.stateButton)
    StateButton stateButton;
    @BindView(R.id.reviewButton)
    StateButton reviewButton;
    @BindView(R.id.iv_review_three)
    ImageView ivReviewThree;
    @BindView(R.id.tv_review_three)
    TextView tvReviewThree;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.doubleLayout)
    RoundLinearLayout doubleLayout;

    /**
     * Holds the last fetched record. It is set before updateLayout first runs and is changed in
     * place when a cooldown ends, so updateLayout and the countdown both read and write it.
     */
    private Security mSecurity;

    @Override
    public void initData() {
        // The review button only shows the pending state, so it starts disabled and nothing here
        // enables it.
        reviewButton.setEnabled(false);
        RetrofitManager.getRetrofitManager().getMyService().security()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Security>() {
                    @Override
                    public void accept(Security security) throws Exception {
                        mSecurity = security;
                        updateLayout();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed fetch goes to the base activity's onError, and the views stay
                        // as the layout inflated them.
                        onError(throwable);
                    }
                });
    }

    /**
     * mSecurity must be non-null here. A null or empty status shows the apply button with the
     * passed text. Each known status below sets the visibility of the apply button, the review
     * button and the rejection panel.
     */
    private void updateLayout() {
        if (TextUtils.isEmpty(mSecurity.getEnterpriseCertificationStatus())) {
            stateButton.setVisibility(View.VISIBLE);
            reviewButton.setVisibility(View.GONE);
            doubleLayout.setVisibility(View.GONE);
            ivReviewThree.setBackgroundResource(R.mipmap.review_three);
            tvReviewThree.setTextColor(ContextCompat.getColor(this, R.color.color33));
            tvReviewThree.setText(getString(R.string.certification_passed));
            return;
        }
        switch (mSecurity.getEnterpriseCertificationStatus()) {
            case "WAIT_CHECK":
                stateButton.setVisibility(View.GONE);
                doubleLayout.setVisibility(View.GONE);
                reviewButton.setVisibility(View.VISIBLE);
                reviewButton.setText(R.string.under_review);
                ivReviewThree.setBackgroundResource(R.mipmap.review_three);
                tvReviewThree.setTextColor(ContextCompat.getColor(this, R.color.colorAAAAAA));
                tvReviewThree.setText(getString(R.string.certification_successful));
                break;
            // PASS and DISABLED change no views, so whatever the inflated layout or an earlier
            // call set stays on screen. DISABLED only writes a log entry.
            case "PASS":
                break;
            case "REJECT":
                stateButton.setVisibility(View.GONE);
                doubleLayout.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.GONE);
                tvState.setText(getString(R.string.the_audit_is_cooling_down));
                ivReviewThree.setBackgroundResource(R.mipmap.fail_three);
                tvReviewThree.setTextColor(ContextCompat.getColor(this, R.color.colorFB0000));
                tvReviewThree.setText(getString(R.string.authentication_failed));
                // seconds left of the 48-hour cooldown after rejection
                long time = (mSecurity.getEnterpriseCertificationRejectTime() + 172800000L - System.currentTimeMillis()) / 1000;
                // Integer division truncates, so less than one second left gives 0 and goes
                // straight to EXPIRED. For example, with a rejection at R and now at R + 172800000
                // - 90500 ms, time is 90 and the countdown starts at 90 seconds.
                if (time > 0) {
                    startTime(time);
                } else {
                    // The status is changed locally and updateLayout runs again, this time taking
                    // the EXPIRED branch. That branch does not recurse, so this happens at most
                    // once per call.
                    mSecurity.setEnterpriseCertificationStatus("EXPIRED");
                    updateLayout();
                }
                break;
            case "EXPIRED":
                stateButton.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.GONE);
                doubleLayout.setVisibility(View.GONE);
                ivReviewThree.setBackgroundResource(R.mipmap.review_three);
                tvReviewThree.setTextColor(ContextCompat.getColor(this, R.color.color33));
                tvReviewThree.setText(getString(R.string.certification_expired));
                break;
            case "DISABLED":
                XLog.e("DISABLED");
                break;
            // Any status that is non-empty and not listed above lands here and shows the apply
            // button with the plain step icon.
            default:
                stateButton.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.GONE);
                doubleLayout.setVisibility(View.GONE);
                ivReviewThree.setBackgroundResource(R.mipmap.three);
                tvReviewThree.setTextColor(ContextCompat.getColor(this, R.color.color33));
                tvReviewThree.setText(getString(R.string.certification_successful));
                break;
        }
    }

    /**
     * intervalRange emits 0 to time-1, the first value at once and then one per second, so times
     * counts down from time to 1. For time 3 the ticks give 3, 2 and 1. observeOn moves each tick
     * to the main thread, where the TextView updates have to run.
     */
    public void startTime(final long time) {
        Flowable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
                .compose(this.<Long>bindLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long elapsed) throws Exception {
                        long times = time - elapsed;
                        if (times > 3600) {
                            int hours = (int) (times / 3600);
                            // Because + is left-associative, hours + 1 is added as numbers before
                            // any text is joined. So 7300 seconds gives hours 2 and shows 3. The
                            // minutes branch rounds up the same way, so 125 seconds shows 3.
                            tvTime.setText(hours + 1 + " " + getString(R.string.you_can_reapply_after_24_hours));
                        } else if (times > 60) {
                            long minutes = times / 60;
                            tvTime.setText(minutes + 1 + " " + getString((R.string.you_can_reapply_in_minutes)));
                        } else {
                            tvTime.setText(times + " " + getString((R.string.you_can_reapply_in_seconds)));
                        }
                        // The last tick, where times is 1, switches the status to EXPIRED and
                        // redraws, which brings back the apply button.
                        if (times <= 1) {
                            mSecurity.setEnterpriseCertificationStatus("EXPIRED");
                            updateLayout();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the stateButton click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_enterprise_certification;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the info screen closes this one. Any other result leaves
        // it open in its current state.
        if (requestCode == EnterpriseCertificationInfoActivity.ENTERPRISE_CERTIFICATION_INFO_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @ClickLimit
    @OnClick(R.id.stateButton)
    public void onViewClicked() {
        EnterpriseCertificationInfoActivity.start(this);
    }
}
