/*
 * Shows a paged list of blue coin bill records for one chosen month and one record type, with a
 * summary line of income and spending above it. initData wires the month picker, the
 * pull-to-refresh and load-more callbacks, the adapter and the empty view, and then loads page
 * one. Each filter change calls loadData(true) with the new startDate or type: a month comes from
 * the picker and a type from the popup dialog. loadData shares pageNo with the refresh-layout
 * callbacks. Each response updates the summary text, turns load-more on or off, and either
 * replaces or extends the adapter's list.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.BlueCoinBillAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.BlueCoinBillBean;
import com.dalretro.lanlinghui.widget.dialog.BlueCoinBillTypeSelectDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BlueCoinBillListActivity extends BaseActivity {

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.ivDateArrow)
    ImageView ivDateArrow;
    @BindView(R.id.tvDetailed)
    TextView tvDetailed;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private EmptyView emptyView;
    private BlueCoinBillAdapter adapter;
    private BlueCoinBillTypeSelectDialog dialog;

    /**
     * First day of the picked month as "yyyy-MM-01"; getTime sets it before the first request and
     * again on every pick.
     */
    private String startDate;
    /**
     * Filter sent with each request and read by setMainAmount: 0 shows income and spending, 2
     * shows income only, and any other value shows spending only.
     */
    private int type = 0;
    /**
     * 1-based page of the latest request. A refresh resets it, load-more increments it, and a
     * failed load-more rolls it back.
     */
    private int pageNo = 1;

    private TimePickerView pvTime;
    /**
     * format1 gives the year-month part of startDate; format2 gives the label shown in tvDate.
     */
    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private final SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);

    public static void start(Context context) {
        Intent intent = new Intent(context, BlueCoinBillListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The picker must exist before the date views can show it, and getTime must run before
        // loadData so that startDate is not null in the first request.
        initTimePicker();
        getTime(new Date());

        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlueCoinBillAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail screen with the tapped record's detail type and id. It reads
                // the activity's adapter field because the listener's own adapter parameter hides
                // it.
                BlueCoinBillDetailActivity.start(BlueCoinBillListActivity.this, BlueCoinBillListActivity.this.adapter.getItem(position).getDetailType(), BlueCoinBillListActivity.this.adapter.getItem(position).getDetailId());
            }
        });
        emptyView = new EmptyView(this);
        // Tapping the empty view retries from page one.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {

            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        loadData(true);
    }

    /**
     * Moves pageNo first and then requests 20 records for startDate and type. With isRefresh true
     * it asks for page 1 and replaces the list; with false it asks for the next page and appends
     * to the list.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getMoneyService()
                .getBlueCoinBillList(pageNo, 20, startDate, type)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BlueCoinBillBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(BlueCoinBillBean bean) {
                        finishRefreshLoadMore();
                        // Load-more stays on only when a full page came back. For example, 20
                        // records keep it enabled, while 7 records or a null list disable it
                        // because no further page is expected.
                        if (bean.getRecords() != null && bean.getRecords().size() >= 20) {
                            swipeRefreshLayout.setEnableLoadMore(true);
                        } else {
                            swipeRefreshLayout.setEnableLoadMore(false);
                        }
                        // The summary is rewritten on every page, load-more included, from the
                        // totals in this response.
                        setMainAmount(bean);
                        if (isRefresh) {
                            adapter.setList(bean.getRecords());
                        } else {
                            adapter.addData(bean.getRecords());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undoes the increment so the next load-more asks for the same page again.
                        // A failed refresh needs no undo because pageNo is already 1.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        // Stops whichever spinner was running, on failure as well as on success.
                        finishRefreshLoadMore();
                    }
                });
    }

    /**
     * Picks the summary template from the current type. Spending goes through Math.abs, so the
     * text always shows its size without a minus sign.
     */
    private void setMainAmount(BlueCoinBillBean bean) {
        int deposit = bean.getDepositNum();//收入
        int consume = Math.abs(bean.getConsumeNum());//支出
        String content;
        if (type == 0) {
            content = String.format(getString(R.string.blue_coin_main_amount1), deposit, consume);
            tvDetailed.setText(content);
        } else if (type == 2) {
            content = String.format(getString(R.string.blue_coin_main_amount2), deposit);
            tvDetailed.setText(content);
        } else {
            content = String.format(getString(R.string.blue_coin_main_amount3), consume);
            tvDetailed.setText(content);
        }
    }

    /**
     * Finishes both animations because the caller does not track which one is active.
     */
    private void finishRefreshLoadMore() {
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
    }

    @OnClick({R.id.ivDateArrow, R.id.ll_type, R.id.tvDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                showSelectDialog();
                break;
            case R.id.tvDate:
            case R.id.ivDateArrow:
                // Guards against a picker that was never built.
                if (pvTime != null)
                    pvTime.show(view);
                break;
        }
    }

    private void showSelectDialog() {
        // The dialog is created once and reused, so its select listener is attached only once.
        if (dialog == null) {
            dialog = new BlueCoinBillTypeSelectDialog(this);
            dialog.setSelectListener(new BlueCoinBillTypeSelectDialog.SelectListener() {
                @Override
                public void select(String typeName, int typeIndex) {
                    tvType.setText(typeName);
                    // Storing the new type before loadData(true) makes the reload use it and start
                    // from page one.
                    type = typeIndex;
                    loadData(true);
                }
            });
        }

        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(dialog)
                .show();
    }



    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_blue_coin_bill_list;
    }

    /**
     * Builds a picker with only year and month columns, shown through the first two setType flags.
     * Choosing a month sets startDate and reloads from page one.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                getTime(date);
                loadData(true);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // The bottom-aligned layout, slide animation and 0.3 dim are applied only when the picker
        // hands back a dialog and that dialog has a window.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0; params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void getTime(Date date) {
        // Appending "-01" to the yyyy-MM text gives the first day of the picked month, which is
        // the form the request expects.
        startDate = format1.format(date) + "-01";
        tvDate.setText(format2.format(date));
    }
}
