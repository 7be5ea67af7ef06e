/*
 * Shows the rules of one activity as a vertical list. The id passed to start travels as an intent
 * extra, and initData requests the rules for that id from the home service. The reply is flattened
 * into a list of strings, heading first, which replaces the adapter's contents.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.ActiveRuleAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.ActiveRuleBean;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动规则.
 * Loads the rules of one activity; the heading is the first (unnumbered) row, the rules follow
 * numbered from 1.
 */
public class ActiveRuleActivity extends BaseActivity {

    /**
     * Extra key shared by start and initData; the id only arrives if both use it.
     */
    private static final String ACTIVITY_ID = "ActivityId";

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ActiveRuleAdapter adapter;

    public static void start(Context context, int activityId) {
        Intent intent = new Intent(context, ActiveRuleActivity.class);
        intent.putExtra(ACTIVITY_ID, activityId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_active_rule;
    }

    @Override
    public void initData() {
        adapter = new ActiveRuleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A missing extra reads as 0, and that 0 is still sent to the service.
        int activityId = getIntent().getIntExtra(ACTIVITY_ID, 0);
        RetrofitManager.getRetrofitManager().getHomeService()
                .getActiveRules(activityId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ActiveRuleBean>() {
                    @Override
                    public void onNext(ActiveRuleBean bean) {
                        List<String> rows = new ArrayList<>();
                        // A null or empty title falls back to the localized active_rule string, so
                        // the list always has a heading row.
                        rows.add(TextUtils.isEmpty(bean.getTitle()) ? getString(R.string.active_rule) : bean.getTitle());
                        // Null rules leave only the heading; for example, a reply with title "A"
                        // and no rules yields the single row "A".
                        if (bean.getRules() != null) {
                            rows.addAll(bean.getRules());
                        }
                        adapter.setList(rows);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the subscriber's own error handling, the activity's onError also
                        // runs.
                        ActiveRuleActivity.this.onError(t);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the request is made straight from initData.
        return null;
    }
}
