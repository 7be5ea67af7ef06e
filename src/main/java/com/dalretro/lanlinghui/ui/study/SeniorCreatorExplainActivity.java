/*
 * Shows the senior-creator explanation screen from a ComposerExplain passed in the launching
 * intent: its description, its content as a list of WebText rows whose videos play through one
 * shared SmallVideoHelper, and one of three action bars picked from the composer state. initData
 * builds the list and adds a scroll listener that moves the playing video into a 150dp floating
 * window when its row leaves the screen and back when the row returns, then calls updateLayout.
 * updateLayout and the startTime countdown share mComposerExplain: for a rejected application the
 * countdown runs to the end of a three-day cooldown, rewrites the state and calls updateLayout
 * again. Clicks go through onViewClicked to the application, progress, publish, criteria and
 * activity-center screens.
 */
package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.WebTextViewAdapter;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.ui.my.activity.ActiveCenterActivity;
import com.dalretro.lanlinghui.ui.publish.LearnVideoPublishActivity;
import com.dalretro.lanlinghui.ui.study.senior.SeniorCreatorSpeedActivity;
import com.dalretro.lanlinghui.widget.FullyLinearLayoutManager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.UploadVideoRightsDialog;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.GsonUtil;
import com.ui.setting.WebText;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 学习视频创作人
 */
public class SeniorCreatorExplainActivity extends BaseActivity {
    @BindView(R.id.toolbars)
    TitleToolBar toolbar;
    @BindView(R.id.application_criteria)
    TextView applicationCriteria;
    /**
     * openLayout, closeLayout and doubleLayout are alternative action bars: each branch of
     * updateLayout makes exactly one of them visible and hides the other two.
     */
    @BindView(R.id.openLayout)
    RoundLinearLayout openLayout;
    @BindView(R.id.closeLayout)
    RoundLinearLayout closeLayout;
    @BindView(R.id.doubleLayout)
    RoundLinearLayout doubleLayout;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    /**
     * applicationLayout and closeTipLayout are always toggled opposite to each other by
     * updateLayout, so exactly one of them is visible.
     */
    @BindView(R.id.applicationLayout)
    LinearLayout applicationLayout;
    @BindView(R.id.closeTipLayout)
    TextView closeTipLayout;

    /**
     * Intent extra keys written by both start overloads and read back in initData.
     */
    private static final String SENIOR_CREATOR_COMPOSER_EXPLAIN = "senior_creator_composer_explain";
    private static final String IS_SHOW = "is_show";
    /**
     * flBtnRoot, flStandard and ivPublish are hidden in initData when the IS_SHOW extra is true.
     */
    @BindView(R.id.fl_btn_root)
    FrameLayout flBtnRoot;
    @BindView(R.id.fl_standard)
    FrameLayout flStandard;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;

    /**
     * 启动页面
     */
    public static void start(Activity context, ComposerExplain mComposerExplain) {
        // Without the IS_SHOW extra, initData reads it as false and keeps all three areas visible.
        Intent intent = new Intent(context, SeniorCreatorExplainActivity.class);
        intent.putExtra(SENIOR_CREATOR_COMPOSER_EXPLAIN, mComposerExplain);
        context.startActivity(intent);
    }

    /**
     * 启动页面，isShow 为 true 时隐藏按钮区域、标准区域和发布入口
     */
    public static void start(Activity context, ComposerExplain mComposerExplain, boolean isShow) {
        Intent intent = new Intent(context, SeniorCreatorExplainActivity.class);
        intent.putExtra(SENIOR_CREATOR_COMPOSER_EXPLAIN, mComposerExplain);
        intent.putExtra(IS_SHOW, isShow);
        context.startActivity(intent);
    }

    /**
     * Read from the intent in initData and then changed in place by updateLayout and startTime.
     * The launching intent must carry it, because initData calls getDescription on it straight
     * away.
     */
    private ComposerExplain mComposerExplain;
    private boolean isShow;

    @Override
    public void initData() {
        mComposerExplain = getIntent().getParcelableExtra(SENIOR_CREATOR_COMPOSER_EXPLAIN);
        isShow = getIntent().getBooleanExtra(IS_SHOW, false);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        openLayout.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);
        doubleLayout.setVisibility(View.GONE);
        if (isShow) {
            flBtnRoot.setVisibility(View.GONE);
            flStandard.setVisibility(View.GONE);
            ivPublish.setVisibility(View.GONE);
        }
        // The same description is shown again by the criteria dialog in onViewClicked.
        tvDescription.setText(mComposerExplain.getDescription());
        List<WebText> result = GsonUtil.jsonWebText2(mComposerExplain.getContent());
        // The helper and the adapter are given the same option builder, so inline and full-screen
        // players use the same settings.
        smallVideoHelper = new SmallVideoHelper(this);

        smallVideoHelper.setFullViewContainer(videoFullContainer);
        SmallVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder = new SmallVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOptionBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOptionBuilder);
        mAdapter = new WebTextViewAdapter(smallVideoHelper, gsyVideoOptionBuilder);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Lets up to 10 views of view type 0 wait in the pool, so rows scrolled away can be reused
        // without being inflated again.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setList(result);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // A negative play position means no row is playing, so nothing is moved.
                int playPosition = smallVideoHelper.getPlayPosition();
                if (playPosition >= 0) {
                    if (smallVideoHelper.getPlayTAG().equals("LearnVideoManagerAdapter")) {
                        // Example: with rows 3 to 7 visible, a video playing in row 2 is shrunk
                        // into the floating window, while one in row 5 is put back inline if it
                        // was small.
                        if ((playPosition < firstVisibleItemPosition
                                || playPosition > lastVisibleItemPosition)) {
                            // 播放项滑出屏幕时切换为小窗播放
                            if (!smallVideoHelper.isSmall()) {
                                // The floating window is a 150dp by 150dp square, converted to
                                // pixels for this screen's density.
                                int width = CommonUtil.dip2px(SeniorCreatorExplainActivity.this, 150);
                                int height = CommonUtil.dip2px(SeniorCreatorExplainActivity.this, 150);
                                smallVideoHelper.showSmallVideo(new Point(width, height),
                                        false, true);

                            }
                        } else {
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }
                    }
                }
            }
        });
        // Runs last, once the list is filled, to pick the action bar for the current state.
        updateLayout();
    }

    private void updateLayout() {
        // OPEN maps to 1, CLOSE to 0, WAIT_CHECK to 3 and REJECT to 2. Any other string, including
        // "" and "NOT_OPEN", keeps -1 and reaches the default branch.
        int state = -1;//默认状态
        switch (mComposerExplain.getComposerState()) {
            case "OPEN":
                state = 1;
                break;
            case "CLOSE":
                state = 0;
                break;
            case "WAIT_CHECK":
                state = 3;
                break;
            case "REJECT":
                state = 2;
                break;
        }

        switch (state) {
            // States 1 and 0 look the same: a disabled closeLayout with the shutdown text and the
            // close tip in place of the application area.
            case 1:
                openLayout.setVisibility(View.GONE);
                closeLayout.setVisibility(View.VISIBLE);
                doubleLayout.setVisibility(View.GONE);
                tvClose.setText(getString(R.string.system_shutdown));
                applicationLayout.setVisibility(View.GONE);
                closeTipLayout.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(false);
                break;
            case 2:
                openLayout.setVisibility(View.GONE);
                closeLayout.setVisibility(View.GONE);
                doubleLayout.setVisibility(View.VISIBLE);
                tvState.setText(getString(R.string.cooling));
                tvTime.setVisibility(View.VISIBLE);
                applicationLayout.setVisibility(View.VISIBLE);
                closeTipLayout.setVisibility(View.GONE);
                //驳回后冷却三天，开始倒计时
                long time = (mComposerExplain.getApplyRejectTime() + 259200000L) - System.currentTimeMillis();
                // The check is done in whole seconds, so less than 1000 ms left is handled as if
                // the cooldown were over.
                if (time / 1000 > 0) {
                    startTime(time / 1000);
                } else {
                    // Clearing the state sends the recursive call to the default branch, so it
                    // recurses only once and then offers a new application.
                    mComposerExplain.setComposerState("");
                    updateLayout();
                }
                break;
            case 0:
                openLayout.setVisibility(View.GONE);
                closeLayout.setVisibility(View.VISIBLE);
                doubleLayout.setVisibility(View.GONE);
                tvClose.setText(getString(R.string.system_shutdown));
                applicationLayout.setVisibility(View.GONE);
                closeTipLayout.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(false);

                break;
            case 3:
                // "Under review" leaves closeLayout clickable: it opens the application's progress.
                openLayout.setVisibility(View.GONE);
                closeLayout.setVisibility(View.VISIBLE);
                doubleLayout.setVisibility(View.GONE);
                tvClose.setText(R.string.under_review);
                applicationLayout.setVisibility(View.VISIBLE);
                closeTipLayout.setVisibility(View.GONE);
                closeLayout.setEnabled(true);
                break;
            default:
                //未申请
                openLayout.setVisibility(View.VISIBLE);
                closeLayout.setVisibility(View.GONE);
                doubleLayout.setVisibility(View.GONE);
                tvOpen.setText(getString(R.string.got_it_start_uploading));
                applicationLayout.setVisibility(View.VISIBLE);
                closeTipLayout.setVisibility(View.GONE);
                break;
        }
    }

    //自定义倒计时
    public void startTime(long src) {
        // Emits 0, 1, …, src−1 one second apart, the first one at once. The interval runs on
        // RxJava's computation scheduler, so observeOn moves each tick to the main thread before
        // it touches tvTime.
        Flowable.intervalRange(0, src, 0, 1, TimeUnit.SECONDS)
                .compose(bindLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LlhFlowableSubscriber<Long>() {
                    @Override
                    public void onNext(Long o) {
                        // Remaining seconds, counting from src down to 1.
                        long value = src - o.longValue();
                        // Hours and minutes are truncated and then raised by one. Example: 7300 s
                        // shows 3 hours, 125 s shows 3 minutes, and 45 s shows 45 seconds.
                        if (value > 3600) {
                            int hours = (int) (value / (60 * 60));
                            tvTime.setText((1 + hours) + " " + getString(R.string.you_can_reapply_after_24_hours));
                        } else if (value > 60) {
                            long minutes = value / (60);
                            tvTime.setText((1 + minutes) + " " + getString(R.string.you_can_reapply_in_minutes));
                        } else {
                            tvTime.setText((value) + " " + getString(R.string.you_can_reapply_in_seconds));
                        }
                        // Reached on the last tick, where o is src−1. "NOT_OPEN" maps to the
                        // default branch, which brings back the application button.
                        if (value <= 1) {
                            mComposerExplain.setComposerState("NOT_OPEN");
                            updateLayout();
                        }
                    }
                });
    }

    /**
     * Created in initData. The helper is released in onDestroy.
     */
    private WebTextViewAdapter mAdapter;
    private SmallVideoHelper smallVideoHelper;

    @Override
    public BasePresenter createPresenter() {
        // The screen has no presenter.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_study_senior_creator_explain;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base class has created the activity. initData reads
        // these views, so it depends on this binding having been done.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the player held by the helper, including one showing in the floating window,
        // before the activity is torn down.
        smallVideoHelper.releaseVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the application video screen closes this screen. Other
        // requests and results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SeniorCreatorVideoActivity.SENIOR_CREATOR_VIDEO_REQUEST) {
                finish();
            }
        }
    }

    @OnClick({R.id.openLayout, R.id.closeLayout, R.id.application_criteria, R.id.iv_publish, R.id.tv_activity})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.openLayout:
                // Applying uploads a video; a submitted application comes back as request 130.
                SeniorCreatorVideoActivity.start(this);
                break;
            case R.id.closeLayout:
                // Enabled only while the application is under review: its progress.
                SeniorCreatorSpeedActivity.start(this);
                break;
            case R.id.iv_publish:
                CurrentInfoSetting.INSTANCE.set_come_in_video_introduce(false);
                LearnVideoPublishActivity.start(this);
                break;
            case R.id.application_criteria:
                // Shows the criteria in a popup built from the same description text as
                // tvDescription.
                new XPopup.Builder(this).asCustom(new UploadVideoRightsDialog(this, mComposerExplain.getDescription())).show();
                break;
            case R.id.tv_activity:
                //活动中心
                ActiveCenterActivity.start(this);
                break;
        }

    }
}
