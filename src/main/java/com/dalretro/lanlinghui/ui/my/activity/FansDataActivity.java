/*
 * Shows follower statistics: yesterday's totals in four text views, and a per-day table in a list,
 * for a period chosen in a time filter popup. loadData fetches data for the current timeDay and
 * fills both. Choosing a period updates timeDay, timePosition and the period label, then reloads.
 * The popup and its dialog are built on first use and reused after that.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.FansDataBean;
import com.dalretro.lanlinghui.widget.dialog.FilterTimeDialog;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;

/**
 * 粉丝数据
 */
public class FansDataActivity extends BaseActivity {

    @BindView(R.id.tv_crucial_title)
    TextView tvCrucialTitle;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.rl_fans_sum)
    RoundLinearLayout rlFansSum;
    @BindView(R.id.tv_real_add)
    TextView tvRealAdd;
    @BindView(R.id.rl_real_add)
    RoundLinearLayout rlRealAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rl_add)
    RoundLinearLayout rlAdd;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_cancel)
    RoundLinearLayout rlCancel;
    @BindView(R.id.tv_data_title)
    TextView tvDataTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_data)
    RoundLinearLayout rlData;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private BasePopupView popupView;
    private FilterTimeDialog dialog;

    /**
     * These defaults form one pair: 7 days matches position 1, whose one-week label initData
     * shows, so both must change together.
     */
    private int timeDay = 7;
    private int timePosition = 1;

    private FansDataAdapter adapter;


    public static void start(Context context) {
        Intent starter = new Intent(context, FansDataActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {

        tvTime.setText(getString(R.string.nearly_one_week));

        rvData.setNestedScrollingEnabled(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansDataAdapter();
        rvData.setAdapter(adapter);

        loadData();
    }

    /**
     * Each call asks for the current timeDay and replaces the table rows outright, so a new period
     * never mixes with old rows. The four summary figures always come from the response's
     * yesterday block, whatever period is chosen.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getFansData(timeDay)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<FansDataBean>() {
                    @Override
                    public void onNext(FansDataBean t) {
                        tvSum.setText(String.valueOf(t.getYesterday().getAllFansNum()));
                        tvRealAdd.setText(String.valueOf(t.getYesterday().getNetIncreaseFansNum()));
                        tvAdd.setText(String.valueOf(t.getYesterday().getNewFansNum()));
                        tvCancel.setText(String.valueOf(t.getYesterday().getReduceFansNum()));

                        adapter.setList(t.getDataList());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        FansDataActivity.this.onError(e);
                    }
                });
    }


    @OnClick(R.id.tv_time)
    public void onClick() {
        showTimeFilterDialog();
    }

    private void showTimeFilterDialog() {
        // Built only once: the dialog receives timePosition only when it is constructed, and later
        // openings reuse the same dialog and popup.
        if (dialog == null) {
            dialog = new FilterTimeDialog(this, timePosition);
            dialog.setOnTimeFilterListener(new FilterTimeDialog.OnTimeFilterListener() {
                @Override
                public void checkPosition(int day, int position) {
                    // popupView is assigned further down, before any show call, so it is set by
                    // the time the dialog reports a choice.
                    popupView.dismiss();

                    timeDay = day;
                    timePosition = position;
                    // Position picks the label: 0 is three days, 1 one week, 2 half a month, and
                    // any other value a month; the day count itself comes from the dialog.
                    if (timePosition == 0){
                        tvTime.setText(getString(R.string.nearly_three_days));
                    }else if (timePosition == 1){
                        tvTime.setText(getString(R.string.nearly_one_week));
                    }else if (timePosition == 2){
                        tvTime.setText(getString(R.string.nearly_half_month));
                    }else {
                        tvTime.setText(getString(R.string.nearly_month));
                    }

                    loadData();
                }

                @Override
                public void cancel() {
                    popupView.dismiss();
                }
            });
            popupView = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(dialog);
        }
        popupView.show();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_fans_data;
    }
}
