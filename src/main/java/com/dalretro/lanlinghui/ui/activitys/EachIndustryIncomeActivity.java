/*
 * Shows the user's activity income. initData makes one request and writes four amounts, each
 * turned into display text by MyUtil.getAmountByFen; showAmount splits the predicted and actual
 * totals into an integer view and a decimal view. The click handler shows tips for the two totals,
 * opens a bottom sheet with the excellent-video reward history or the play-count reward screen, or
 * closes this screen. The sheet builds its own list and adapter on each opening and loads the
 * history separately.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.active.EachIndustryActiveRewardAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.active.EachIndustryIncomeBean;
import com.dalretro.lanlinghui.entry.home.ActiveRedPackHistoryBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.TipPopupWindow;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

/**
 * 各行各业 活动收益.
 * The predicted and actual activity income (in yuan, integer and decimals shown apart), and the
 * two kinds of reward it is made of: the excellent-video reward (its history opens in a sheet) and
 * the play-count reward ({@link EachIndustryPlayRewardActivity}).
 */
public class EachIndustryIncomeActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.v_divide)
    View vDivide;
    @BindView(R.id.iv_pre_income)
    ImageView ivPreIncome;
    @BindView(R.id.tv_pre_amount1)
    TextView tvPreAmount1;
    @BindView(R.id.tv_pre_amount2)
    TextView tvPreAmount2;
    @BindView(R.id.iv_real_income)
    ImageView ivRealIncome;
    @BindView(R.id.tv_real_amount1)
    TextView tvRealAmount1;
    @BindView(R.id.tv_real_amount2)
    TextView tvRealAmount2;
    @BindView(R.id.cl_income)
    ConstraintLayout clIncome;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.tv_good_reward)
    TextView tvGoodReward;
    @BindView(R.id.cl_good_reward)
    ConstraintLayout clGoodReward;
    @BindView(R.id.iv_arrow2)
    ImageView ivArrow2;
    @BindView(R.id.tv_play_reward)
    TextView tvPlayReward;
    @BindView(R.id.cl_play_reward)
    ConstraintLayout clPlayReward;

    public static void start(Context context) {
        Intent intent = new Intent(context, EachIndustryIncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_each_industry_income;
    }

    @Override
    public void initData() {
        RetrofitManager.getRetrofitManager().getHomeService()
                .getEachIndustryIncome()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<EachIndustryIncomeBean>() {
                    @Override
                    public void onNext(EachIndustryIncomeBean bean) {
                        // Predicted income goes to the first pair of views and total income to the
                        // second pair.
                        showAmount(MyUtil.getAmountByFen(bean.getPreIncome()), tvPreAmount1, tvPreAmount2);
                        showAmount(MyUtil.getAmountByFen(bean.getTotalIncome()), tvRealAmount1, tvRealAmount2);
                        // The two reward rows show the whole amount plus the yuan suffix, without
                        // splitting it.
                        tvGoodReward.setText(MyUtil.getAmountByFen(bean.getExcellentIncome()) + getString(R.string.yuan));
                        tvPlayReward.setText(MyUtil.getAmountByFen(bean.getViewNumIncome()) + getString(R.string.yuan));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        EachIndustryIncomeActivity.this.onError(t);
                    }
                });
    }

    /**
     * "12.50" shows "12" and ".50" in the two views.
     */
    private static void showAmount(String amount, TextView integerPart, TextView decimalPart) {
        // Without a dot, the whole text is the integer part and the decimal view is cleared; for
        // example, "8" shows "8" and "".
        if (amount.contains(".")) {
            // split takes a regular expression, so the dot must be escaped; a bare "." would match
            // every character.
            String[] parts = amount.split("\\.");
            integerPart.setText(parts[0]);
            // split removes the dot, so it is put back in front of the decimals.
            decimalPart.setText("." + parts[1]);
        } else {
            integerPart.setText(amount);
            decimalPart.setText("");
        }
    }

    @OnClick({R.id.iv_pre_income, R.id.iv_real_income, R.id.cl_good_reward, R.id.cl_play_reward, R.id.tv_go})
    public void onClick(View view) {
        int id = view.getId();
        // Each of the five ids in the annotation has a branch here; any other id does nothing.
        if (id == R.id.iv_pre_income) {
            // The two tips differ only in their text, their gravity and the info icon they are
            // anchored to.
            showTip(getString(R.string.each_industry_pre_income_desc), Gravity.START, ivPreIncome);
        } else if (id == R.id.iv_real_income) {
            showTip(getString(R.string.each_industry_real_income_desc), Gravity.END, ivRealIncome);
        } else if (id == R.id.cl_good_reward) {
            showGoodRewardHistory();
        } else if (id == R.id.cl_play_reward) {
            EachIndustryPlayRewardActivity.start(this);
        } else if (id == R.id.tv_go) {
            // Back to the activity page to take part.
            finish();
        }
    }

    private void showTip(String content, int gravity, View anchor) {
        // The two sizes, 215 and 18, are given in dp and converted to pixels for the screen's
        // density before reaching the popup.
        TipPopupWindow popupWindow = new TipPopupWindow(this, content, gravity, DisplayUtil.dp2px(this, 215),
                DisplayUtil.dp2px(this, 18), anchor);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * The excellent-video reward records (latest page) in a bottom sheet.
     */
    private void showGoodRewardHistory() {
        // The sheet and its list are created on every click, so nothing carries over between
        // openings.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final EachIndustryActiveRewardAdapter adapter = new EachIndustryActiveRewardAdapter(2);
        recyclerView.setAdapter(adapter);
        // The list gets a fixed height of 400 dp inside the sheet.
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dp2px(this, 400)));
        dialog.setContentView(recyclerView);
        // The sheet shows at once and stays empty until the records arrive.
        dialog.show();
        // Only page 1 is requested, with up to 50 records, so records beyond those are not shown.
        RetrofitManager.getRetrofitManager().getHomeService()
                .getEachIndustryExcellentHistory(1, 50, null)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ActiveRedPackHistoryBean>() {
                    @Override
                    public void onNext(ActiveRedPackHistoryBean bean) {
                        // A missing page or record list leaves the sheet's list empty.
                        if (bean.getPage() != null && bean.getPage().getRecords() != null) {
                            adapter.setList(bean.getPage().getRecords());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure, the sheet is closed before the activity's error handling
                        // runs.
                        dialog.dismiss();
                        EachIndustryIncomeActivity.this.onError(t);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the activity calls the service itself.
        return null;
    }
}
