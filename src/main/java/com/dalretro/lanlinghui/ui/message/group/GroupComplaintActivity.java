/*
 * Shows the list of report reasons for a group and opens the report screen for the chosen one.
 * initData sets up the list with dividers and an empty view whose click reloads it. loadData then
 * fetches reasons of the GROUP kind and puts them in the adapter. Tapping a reason's name adds its
 * inform type to this activity's own intent, which still carries the group id, and hands that
 * intent to GroupReportActivity. A successful result with the report request code closes this
 * screen as well.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.ReportTypeAdapter;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.InformBean;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import java.util.List;

/**
 * 群举报
 */
public class GroupComplaintActivity extends BaseActivity {
    public static final String GROUP_INFORM_TYPE = "inform_type";
    public static final String GROUP_INFORM_REPORT_TYPE = "inform_report_type";
    public static final String GROUP_FROM_TYPE = "from_type";

    /**
     * Takes an Activity. The group id is stored under the same extra key the approval screen uses
     * and is forwarded unchanged to the report screen.
     */
    public static void start(Activity context, int id) {
        Intent intent = new Intent(context, GroupComplaintActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", id);
        context.startActivity(intent);
    }


    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.rvReportType)
    RecyclerView rvReportType;
    private ReportTypeAdapter mAdapter;
    private EmptyView emptyView;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_complaint;
    }

    @Override
    public void initData() {
        mAdapter = new ReportTypeAdapter();
        rvReportType.setLayoutManager(new LinearLayoutManager(this));
        rvReportType.setAdapter(mAdapter);
        rvReportType.addItemDecoration(new DividerItemDecoration(this, 1, ColorUtils.getColor(R.color.video_browser_color_F2), 1));

        // Created before the first loadData call so that it can be passed to the subscriber and
        // shown by the adapter when the list is empty. Clicking it runs the load again.
        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }

            // Left empty because this screen has no publish action.
            @Override
            public void goPublish(View view) {

            }
        });

        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the name view react, and the item is read at the tapped position.
                // Repeated taps overwrite the same extra, so the last chosen type is the one sent.
                int id = view.getId();
                if (id == R.id.tvName) {
                    InformBean item = mAdapter.getItem(position);
                    getIntent().putExtra(GROUP_INFORM_TYPE, item.getInformType());

                    GroupReportActivity.start(GroupComplaintActivity.this, getIntent());

                }

            }
        });

        loadData();

    }

    /**
     * Called at startup and from the empty view. Each successful response replaces the whole list.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getCommonService()
                .getInformList("GROUP")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<InformBean>>(emptyView, true) {
                    @Override
                    public void onNext(List<InformBean> informBeans) {
                        mAdapter.setList(informBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Once a report succeeds, this screen closes too, so the user goes back past the reason list.
     * Other request codes and results that are not OK leave the list open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GroupReportActivity.REPORT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
