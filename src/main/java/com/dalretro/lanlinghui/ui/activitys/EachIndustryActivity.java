/*
 * Runs the main page of one activity. initData reads the activity id, sets up a two-column video
 * grid, wires refresh, load-more and three clickable views, then calls loadIndex and loadVideos.
 * loadIndex fills the poster and the sign-up button state. loadVideos fetches a page of excellent
 * videos and keeps pageNo, the last page that loaded, in step with the adapter. Pull-to-refresh
 * repeats both loads from page 1, while load-more asks only for the next video page; a successful
 * sign-up switches the button to the signed-up state locally, without reloading the index.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.active.GoodVideoAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.EachIndustryIndexBean;
import com.dalretro.lanlinghui.entry.home.ExcellentVideoBean;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.home.SingleVideoBrowserActivity;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.state.StateButton;

/**
 * 各行各业 活动首页.
 * The activity's poster (scaled to its own width/height), the sign-up button (apply once; shows
 * whether already applied or the activity is closed), the way to the income and to the rules, and
 * the paged list of excellent videos (each opens in the video browser).
 */
public class EachIndustryActivity extends BaseActivity {

    private static final String ACTIVITY_ID = "ActivityId";
    /**
     * Number of videos requested for each page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * applyStatus of an account that has not applied yet.
     */
    private static final int NOT_APPLIED = 0;

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.stateButton)
    StateButton stateButton;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;

    private int activityId;
    /**
     * Last video page that loaded successfully; load-more asks for the page after it.
     */
    private int pageNo = 1;
    private GoodVideoAdapter adapter;

    public static void start(Context context, int activityId) {
        Intent intent = new Intent(context, EachIndustryActivity.class);
        intent.putExtra(ACTIVITY_ID, activityId);
        // A context that is not an Activity has no task to start into, so Android requires the
        // new-task flag for startActivity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_each_industry;
    }

    @Override
    public void initData() {
        activityId = getIntent().getIntExtra(ACTIVITY_ID, 0);
        adapter = new GoodVideoAdapter();
        rvVideo.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid does not take part in nested scrolling, which leaves scrolling to its
        // container.
        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setAdapter(adapter);
        // The clicked item's video id opens the single-video browser.
        adapter.setOnItemClickListener((a, view, position) ->
                SingleVideoBrowserActivity.start(this, adapter.getItem(position).getVideoId()));
        // A refresh reloads both the index and the first video page, so a changed sign-up state
        // also shows up.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadIndex();
            loadVideos(true);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadVideos(false));
        // The checked-in binding binds no clicks: the sign-up, income and rules are joined here.
        stateButton.setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_income).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_rule).setOnClickListener(this::onViewClicked);
        // The first load runs both requests at once. They write to different views and fields, so
        // the order in which they arrive does not matter.
        loadIndex();
        loadVideos(true);
    }

    private void loadIndex() {
        RetrofitManager.getRetrofitManager().getHomeService()
                .getEachIndustryIndex(activityId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<EachIndustryIndexBean>() {
                    @Override
                    public void onNext(EachIndustryIndexBean bean) {
                        showPoster(bean);
                        showApply(bean.isOpenStatus(), bean.getApplyStatus());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        EachIndustryActivity.this.onError(t);
                    }
                });
    }

    /**
     * Both poster sizes must be positive, which also keeps the division below away from zero;
     * otherwise the layout's own height stays.
     */
    private void showPoster(EachIndustryIndexBean bean) {
        // The poster keeps its aspect ratio across the screen width (when the size is known).
        if (bean.getWidth() > 0 && bean.getHeight() > 0) {
            ViewGroup.LayoutParams lp = ivActivity.getLayoutParams();
            // For example, a 1080 px wide screen and a 750 x 1000 poster give 1080 * 1000 / 750 =
            // 1440 px; integer division drops any fraction.
            lp.height = DisplayUtil.getScreenWidth(this) * bean.getHeight() / bean.getWidth();
            ivActivity.setLayoutParams(lp);
        }
        Glide.with(this).load(bean.getActivityImg()).into(ivActivity);
    }

    private void showApply(boolean open, int applyStatus) {
        // A closed activity takes precedence over the apply status, so the button reads as ended
        // even for an account that has applied.
        if (!open) {
            // 活动已结束
            stateButton.setText(getString(R.string.the_activity_has_ended));
            stateButton.setEnabled(false);
        } else if (applyStatus == NOT_APPLIED) {
            // 立即报名
            stateButton.setText(getString(R.string.sign_up_now));
            // Only this branch leaves the button enabled, so sign-up is possible only for an open
            // activity the account has not applied to.
            stateButton.setEnabled(true);
        } else {
            // 已报名
            stateButton.setText(getString(R.string.signed_up));
            stateButton.setEnabled(false);
        }
    }

    private void loadVideos(final boolean isRefresh) {
        // A refresh always restarts at page 1, while load-more asks for pageNo + 1; after pages 1
        // and 2 have loaded, it requests page 3.
        final int page = isRefresh ? 1 : pageNo + 1;
        RetrofitManager.getRetrofitManager().getHomeService()
                .getExcellentVideoList(page, PAGE_SIZE)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ExcellentVideoBean>() {
                    @Override
                    public void onNext(ExcellentVideoBean bean) {
                        // pageNo moves only on success, so a failed load-more retries the same
                        // page next time.
                        pageNo = page;
                        // Both finish calls run whichever gesture started the load, so whichever
                        // indicator is showing stops.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Load-more stays enabled while the current page is below the page count;
                        // with current 3 of 3 pages, it turns off.
                        smartRefreshLayout.setEnableLoadMore(bean.getCurrent() < bean.getPages());
                        if (bean.getRecords() != null) {
                            // A null record list leaves the grid as it was. Otherwise a refresh
                            // replaces the items and a load-more appends them.
                            if (isRefresh) {
                                adapter.setList(bean.getRecords());
                            } else {
                                adapter.addData(bean.getRecords());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed load only stops the indicators here; the grid keeps its items.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @ClickLimit
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.stateButton) {
            // Sign-up and income both require LoginUtils.isLogin to return true; when it returns
            // false, nothing further happens in this method.
            if (LoginUtils.isLogin(this)) {
                apply();
            }
        } else if (id == R.id.ll_income) {
            if (LoginUtils.isLogin(this)) {
                EachIndustryIncomeActivity.start(this);
            }
        } else if (id == R.id.tv_rule) {
            // The rules open without a login check.
            ActiveRuleActivity.start(this, activityId);
        }
    }

    private void apply() {
        RetrofitManager.getRetrofitManager().getHomeService()
                .applyEachIndustry(activityId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // 报名成功
                        ToastUtil.showToast(getString(R.string.sign_up_successfully));
                        // Any status other than NOT_APPLIED shows the disabled signed-up button,
                        // so passing NOT_APPLIED + 1 shows that state without another index
                        // request.
                        showApply(true, NOT_APPLIED + 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        EachIndustryActivity.this.onError(t);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; requests are issued directly from this activity.
        return null;
    }
}
