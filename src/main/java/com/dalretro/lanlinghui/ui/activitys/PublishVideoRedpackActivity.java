/*
 * Shows a publish-video red-packet campaign. initData sets up the toolbar and rule list, then
 * loads the campaign index from the home service and fills in the countdown, amount, remaining
 * count, today's publish state and rules. Tapping the red-packet image claims a packet through a
 * second request and shows a dialog. Dismissing that dialog reloads the index, so the counts
 * refresh after each claim. Other taps open the claim list or the assets screen, or, if nothing
 * has been published today, post an event and close the screen. The "to_main" extra, checked on
 * both back paths, makes leaving open MainActivity; start never sets it.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.Active1RuleAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.ActiveRedPackBean;
import com.dalretro.lanlinghui.entry.home.PublishVideoActiveIndexBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.wallet.AssetsActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ActiveRedPackDialog;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishVideoRedpackActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar toolbar;
    @BindView(R.id.rv_rule)
    RecyclerView rvRule;

    @BindView(R.id.tv_withdraw)
    RoundTextView tvWithdraw;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time_type)
    TextView tvTimeType;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_decimal_money)
    TextView tvDecimalMoney;
    @BindView(R.id.tv_get_num)
    TextView tvGetNum;
    @BindView(R.id.tv_publish_status)
    TextView tvPublishStatus;
    @BindView(R.id.tv_publish)
    RoundTextView tvPublish;
    @BindView(R.id.cl_redpack)
    ConstraintLayout clRedpack;
    @BindView(R.id.iv_get_redpack)
    ImageView ivGetRedpack;

    @BindView(R.id.tv_total_get)
    TextView tvTotalGet;
    /**
     * Latest index that was both loaded and open. It stays null until then, and the claim and
     * publish click paths return early while it is null.
     */
    private PublishVideoActiveIndexBean mIndexBean;

    /**
     * Adapter for the rule list. It gets its items in loadData's onNext, so it must be created
     * before loadData runs.
     */
    private Active1RuleAdapter mAdapter;


    /**
     * Launches with no "to_main" extra, so leaving returns to the caller without opening
     * MainActivity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PublishVideoRedpackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used. Both network calls are made directly from this activity.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_publish_video_redpack;
    }

    @Override
    public void initData() {
        // Toolbar back opens MainActivity first when the extra is true, then finishes. This
        // matches onBackPressed.
        toolbar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View view) {
                if (getIntent().getBooleanExtra("to_main", false)) {
                    MainActivity.startNew(PublishVideoRedpackActivity.this);
                }
                finish();
            }
        });

        rvRule.setLayoutManager(new LinearLayoutManager(this));
        // The list does not run its own nested scrolling, so scrolling is left to the surrounding
        // layout.
        rvRule.setNestedScrollingEnabled(false);
        mAdapter = new Active1RuleAdapter();
        rvRule.setAdapter(mAdapter);

        // Called after the adapter is attached, because onNext writes the rules into mAdapter.
        loadData();
    }


    private void loadData() {
        RetrofitManager.getRetrofitManager().getHomeService()
                .getPublishVideoActiveIndex()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PublishVideoActiveIndexBean>() {
                    @Override
                    public void onNext(PublishVideoActiveIndexBean indexBean) {
                        // A null index is ignored, and the screen keeps whatever it showed before.
                        if (indexBean != null) {
                            // A closed campaign shows a fixed toast and finishes before mIndexBean
                            // is stored. Click handlers therefore never see a closed index.
                            if(!indexBean.isOpenStatus()){
                               ToastUtil.showToast("活动已结束");
                                PublishVideoRedpackActivity.this.finish();
                                return;
                            }
                            mIndexBean = indexBean;
                            tvDay.setText(indexBean.getTimeCount());
                            // The time unit label is the hour text for timeType 1 and the minute
                            // text for 2. Any other value keeps the day string resource.
                            String timeType = getString(R.string.day);
                            if (indexBean.getTimeType() == 1) {
                                timeType = "小时";
                            } else if (indexBean.getTimeType() == 2) {
                                timeType = "分钟";
                            }
                            tvTimeType.setText(timeType);
                            // The amount string is split at the point, escaped because split takes
                            // a regex, so the whole and fractional parts show in separate views.
                            // For example, "12.5" shows "12" and ".5", while "12" with no point
                            // shows "12" and ".00".
                            String totalAmount = MyUtil.getAmountByFen(indexBean.getAmount());
                            if (totalAmount.contains(".")) {
                                String[] amounts = totalAmount.split("\\.");
                                tvTotalMoney.setText(amounts[0]);
                                tvDecimalMoney.setText("." + amounts[1]);
                            } else {
                                tvTotalMoney.setText(totalAmount);
                                tvDecimalMoney.setText(".00");
                            }
                            tvGetNum.setText(String.valueOf(indexBean.getRemainCount()));
                            // A publish count of 1 or more shows the already-published text with
                            // one fixed color pair. A count of 0 shows the not-published text with
                            // an accent background and a color resource for the text.
                            if (indexBean.getPublishCount() >= 1) {
                                tvPublishStatus.setText(getString(R.string.today_already_publish_active_video));
                                tvPublish.getDelegate().setBackgroundColor(Color.parseColor("#EAE8EB"));
                                tvPublish.setTextColor(Color.parseColor("#888484"));
                            } else {
                                tvPublishStatus.setText(getString(R.string.today_no_publish_active_video));
                                tvPublish.getDelegate().setBackgroundColor(Color.parseColor("#720DFD"));
                                tvPublish.setTextColor(ContextCompat.getColor(PublishVideoRedpackActivity.this, R.color.color_fff));
                            }
                            // The image variant follows the remaining count, so it looks different
                            // exactly when a claim tap would be ignored.
                            if (indexBean.getRemainCount() > 0) {
                                ivGetRedpack.setImageResource(R.mipmap.active1_get_redpack1);
                            } else {
                                ivGetRedpack.setImageResource(R.mipmap.active1_get_redpack2);
                            }
                            if (indexBean.getRules() != null) {
                                List<String> rules = indexBean.getRules();
                                // A fixed participation notice is appended as the last rule. It is
                                // added to the list the bean returns, so each load's bean gets it
                                // once.
                                rules.add("参与本活动即视为您了解并同意《参与规则》");
                                mAdapter.setList(rules);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Load failures only get the base subscriber's handling. The screen keeps
                        // its previous contents.
                        super.onError(t);
                    }
                });
    }

    @OnClick({R.id.tv_publish, R.id.iv_get_redpack, R.id.tv_total_money, R.id.tv_withdraw, R.id.tv_decimal_money})
    public void onClick(View view) {
        // One handler serves five ids, and the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_get_redpack:

                // When isLogin returns false, the claim tap is dropped.
                if (!LoginUtils.isLogin(this)) {
                    return;
                }
                // Nothing is claimed when no index is loaded or the remaining count is 0 or less.
                if (mIndexBean == null || mIndexBean.getRemainCount() <= 0) {
                    return;
                }

                // The loading indicator stays up until onNext or onError hides it.
                showLoading("");
                RetrofitManager.getRetrofitManager().getHomeService()
                        .getPublishVideoActiveRedPack()
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<ActiveRedPackBean>() {
                            @Override
                            public void onNext(ActiveRedPackBean redPackBean) {
                                hideLoading();
                                // The dialog takes its amount and remaining count from the claim
                                // response, not from mIndexBean, which is refreshed only after the
                                // dialog is dismissed.
                                showRedPackDialog(redPackBean.getAmount(), redPackBean.getRemainCount());
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                hideLoading();
                                // After the base handling, the activity's own onError also gets
                                // the failure.
                                PublishVideoRedpackActivity.this.onError(t);
                            }
                        });

                break;
            // Both parts of the amount open RedPackGetListActivity with the same argument.
            case R.id.tv_decimal_money:
            case R.id.tv_total_money:
                if (!LoginUtils.isLogin(this)) {
                    return;
                }
                RedPackGetListActivity.start(this, 1);
                break;
            case R.id.tv_withdraw:
                if (!LoginUtils.isLogin(this)) {
                    return;
                }
                AssetsActivity.start(this);
                break;
            case R.id.tv_publish:
                if (mIndexBean == null) {
                    return;
                }
                // Publish acts only when nothing was published today: it posts an EventBean
                // through the default EventBus and closes. With a count of 1 or more, the tap does
                // nothing.
                if (mIndexBean.getPublishCount() == 0) {
                    EventBus.getDefault().post(new EventBean(128));
                    finish();
                }
                break;
        }
    }


    private void showRedPackDialog(int amount, int remain) {

        ActiveRedPackDialog dialog = new ActiveRedPackDialog(this,1, amount, remain);
        // Reloading on dismiss updates the remaining count, the image and the publish state after
        // a claim.
        dialog.setDismissListener(new ActiveRedPackDialog.Listener() {
            @Override
            public void onDismiss() {
                loadData();
            }
        });
        // Touches outside do not dismiss the popup, so it closes only through its own controls,
        // and that triggers the reload.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. MainActivity is then started when the extra is true,
        // matching the toolbar path.
        super.onBackPressed();
        if (getIntent().getBooleanExtra("to_main", false)) {
            MainActivity.startNew(this);
        }
    }
}
