/*
 * Shows where the current user's senior-creator application stands. initData fetches the
 * application record from the study service, and updateInfo fills the views from it. The start row
 * always shows the creation time. The end row's text, icon and extra rows are picked by the apply
 * status string. View fields are filled by ButterKnife in onCreate, and the layout comes from
 * getContentViewId.
 */
package com.dalretro.lanlinghui.ui.study.senior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.study.ComposerApply;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import io.reactivex.functions.Consumer;

/**
 *  资深创作者进度
 */
public class SeniorCreatorSpeedActivity extends BaseActivity {

    /**
     * Starts the screen with an empty intent and no extras, so the screen loads everything it
     * shows by itself.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SeniorCreatorSpeedActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.imageStart)
    ImageView imageStart;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.timeStart)
    TextView timeStart;
    @BindView(R.id.ivEnd)
    ImageView ivEnd;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.timeEnd)
    TextView timeEnd;
    @BindView(R.id.personEnd)
    TextView personEnd;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.bottomLayout)
    ConstraintLayout bottomLayout;

    @Override
    public void initData() {

        // handleResult, given this activity, turns the response into a ComposerApply for the first
        // consumer. Any Throwable from the chain goes to the base class's onError instead, and
        // then no view is updated.
        RetrofitManager.getRetrofitManager().getStudyService().composerApply()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<ComposerApply>() {
                    @Override
                    public void accept(ComposerApply composerApply) throws Exception {
                        updateInfo(composerApply);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                });
    }

    /**
     * The start time is set first in every case, then the status picks the end state. For example,
     * "REJECT" shows the decision time from getUpdateTime and the rejection reason. A status other
     * than the three cases leaves the end views as they were. The status must not be null, because
     * a Java switch on a null String throws NullPointerException.
     */
    private void updateInfo(ComposerApply composerApply) {

        timeStart.setText(getString(R.string.operation_time) + "：" + composerApply.getCreateTime());
        //PASS：通过  REJECT：驳回  WAIT_CHECK：等待审核
        switch (composerApply.getApplyStatus()) {
            // No decision has been made yet, so the time, person and reason rows are hidden.
            case "WAIT_CHECK":
                tvEnd.setText(R.string.to_be_reviewed);
                ivEnd.setBackgroundResource(R.mipmap.toaudit);
                timeEnd.setVisibility(View.GONE);
                personEnd.setVisibility(View.GONE);
                reason.setVisibility(View.GONE);
                break;
            // All three extra rows are shown. personEnd gets no text here, so it keeps whatever
            // text it already has.
            case "REJECT":
                tvEnd.setText(R.string.fail_to_pass_the_audit);
                ivEnd.setBackgroundResource(R.mipmap.failure);
                timeEnd.setText(getString(R.string.operation_time) + "：" + composerApply.getUpdateTime());
                reason.setText(getString(R.string.reasons_for_refusal) + "：" + composerApply.getRejectReason());
                timeEnd.setVisibility(View.VISIBLE);
                personEnd.setVisibility(View.VISIBLE);
                reason.setVisibility(View.VISIBLE);
                break;
            // An approval shows only the decision time; the person and reason rows are hidden.
            case "PASS":
                tvEnd.setText(R.string.approved);
                ivEnd.setBackgroundResource(R.mipmap.pass);
                timeEnd.setText(getString(R.string.operation_time) + "：" + composerApply.getUpdateTime());
                timeEnd.setVisibility(View.VISIBLE);
                personEnd.setVisibility(View.GONE);
                reason.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * No presenter is used; the one request is made directly in initData.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_study_senior_creator_speed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
