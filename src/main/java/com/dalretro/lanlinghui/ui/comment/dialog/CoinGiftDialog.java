/*
 * Bottom sheet for giving coins: the user picks a preset unit of 1, 10, 20 or 100 from four round
 * buttons and a multiplier from a plus/minus counter, and the send button reports their product to
 * the listener. The balance shown comes from the CurrentInfoSetting cache; each time the sheet is
 * shown it requests the wallet, writes the coin count and balance back into that cache and
 * refreshes the label. The chosen unit lives in giveGoldBeanCount, which chooseGoldBean updates
 * along with the button colours and the send label. Recharge and give actions are only forwarded
 * to the listener; this class spends nothing itself.
 */
package com.dalretro.lanlinghui.ui.comment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.widget.comment.PlusMinusView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.ToastUtil;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

public class CoinGiftDialog<Event> extends BottomPopupView implements View.OnClickListener{

    /**
     * Passed to RxSchedulers.handleResult for the wallet request in loadData.
     */
    private final LifecycleProvider<Event> mLifecycleProvider;

    public CoinGiftDialog(Context context,LifecycleProvider<Event> lifecycleProvider) {
        super(context);
        this.mLifecycleProvider = lifecycleProvider;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvRecharge = findViewById(R.id.tvRecharge);
        // Recharge is delegated entirely; with no listener set the tap does nothing.
        tvRecharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(operatorListener != null){
                    operatorListener.onRecharge();
                }
            }
        });
        tvMyGoldBean = findViewById(R.id.tvMyGoldBean);
        // Shows the cached count at creation; loadData replaces it once the wallet response
        // arrives.
        tvMyGoldBean.setText(""+CurrentInfoSetting.INSTANCE.getCoinNum());
        tvBeanTip = (TextView) findViewById(R.id.tvBeanTip);
        tvGoldBean1 = (RoundTextView) findViewById(R.id.tvGoldBean1);
        // Each preset button carries its amount as an Integer tag, which onClick reads back and
        // passes to chooseGoldBean, so these tags and the case values in chooseGoldBean must stay
        // equal.
        tvGoldBean1.setTag(1);
        tvGoldBean10 = (RoundTextView) findViewById(R.id.tvGoldBean10);
        tvGoldBean10.setTag(10);
        tvGoldBean20 = (RoundTextView) findViewById(R.id.tvGoldBean20);
        tvGoldBean20.setTag(20);
        tvGoldBean100 = (RoundTextView) findViewById(R.id.tvGoldBean100);
        tvGoldBean100.setTag(100);
        tvGoldBean1.setSelected(true);tvGoldBean10.setSelected(true);tvGoldBean20.setSelected(true);tvGoldBean100.setSelected(true);
        tvGoldBean1.setOnClickListener(this);tvGoldBean10.setOnClickListener(this);tvGoldBean20.setOnClickListener(this);tvGoldBean100.setOnClickListener(this);
        PlusMinusView plusMinusView = findViewById(R.id.llNum);
        tvGiveGoldBean = (TextView) findViewById(R.id.tvGiveGoldBean);
        tvGiveGoldBean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(operatorListener != null){
                    // The check uses the cached coin count, not a fresh server value, so it is
                    // only as current as the last loadData or other saveCoinNum call.
                    int goldBean = CurrentInfoSetting.INSTANCE.getCoinNum();
                    int llNumValue = plusMinusView.getValue();
                    // Total is unit times counter value: preset 20 with the counter at 3 gives 60,
                    // and with a cached balance of 50 the toast is shown and the listener is not
                    // called.
                    int giveGoldBeanCount = CoinGiftDialog.this.giveGoldBeanCount * llNumValue;
                    if(giveGoldBeanCount <= goldBean){
                        operatorListener.onGiveGoldenBean(giveGoldBeanCount);
                    }else {
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.insufficient_blue_collar_coins_please_recharge));
                    }
                }
            }
        });
        // Label starts from the field default of 1 because no preset has been chosen yet.
        tvGiveGoldBean.setText(getContext().getString(R.string.video_browser_gift_gold_give)+giveGoldBeanCount+getContext().getString(R.string._blue_collar));
    }


    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    /**
     * Resets all four buttons to the unselected text and background colours, then stores the new
     * unit and paints only the matching button, so exactly one looks chosen when the value is one
     * of the four presets.
     */
    private void chooseGoldBean(int goldBeanCount) {
        tvGoldBean1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_66_2e3));
        tvGoldBean1.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f5f));
        tvGoldBean10.setTextColor(ContextCompat.getColor(getContext(), R.color.color_66_2e3));
        tvGoldBean10.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f5f));
        tvGoldBean20.setTextColor(ContextCompat.getColor(getContext(), R.color.color_66_2e3));
        tvGoldBean20.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f5f));
        tvGoldBean100.setTextColor(ContextCompat.getColor(getContext(), R.color.color_66_2e3));
        tvGoldBean100.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f5f));
        this.giveGoldBeanCount = goldBeanCount;
        // A value outside 1, 10, 20 and 100 still becomes the unit but leaves every button in the
        // unselected colours.
        switch (goldBeanCount){
            case 1:
                tvGoldBean1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
                tvGoldBean1.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_0b6));
                break;
            case 10:
                tvGoldBean10.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
                tvGoldBean10.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_0b6));
                break;
            case 20:
                tvGoldBean20.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
                tvGoldBean20.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_0b6));
                break;
            case 100:
                tvGoldBean100.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
                tvGoldBean100.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_0b6));
                break;

        }
        // Keeps the send label in step with the unit; the counter multiplier is not part of this
        // text.
        tvGiveGoldBean.setText(getContext().getString(R.string.video_browser_gift_gold_give)+giveGoldBeanCount+getContext().getString(R.string._blue_collar));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_gift_coin;
    }

    /**
     * Unit per counter step, 1 until a preset is tapped.
     */
    private int giveGoldBeanCount = 1;
    private TextView tvMyGoldBean;
    private TextView tvBeanTip;
    private TextView tvGiveGoldBean;
    private RoundTextView tvGoldBean1,tvGoldBean10,tvGoldBean20,tvGoldBean100;

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvGoldBean1:
            case R.id.tvGoldBean10:
            case R.id.tvGoldBean20:
            case R.id.tvGoldBean100:
                // Unboxing works because every listed button was given an Integer tag in onCreate.
                chooseGoldBean((Integer)view.getTag());
                break;
        }
    }

    public void updateGoldBean(){
        // Views are null until onCreate runs, so a call before the sheet is built only skips the
        // label; the cache is unchanged either way.
        if(tvMyGoldBean != null){
            tvMyGoldBean.setText(""+CurrentInfoSetting.INSTANCE.getCoinNum());
        }
    }

    public interface OperatorListener{
        void onRecharge();
        void onGiveGoldenBean(int count);
    }
    private OperatorListener operatorListener;

    /**
     * 刷新数据
     */
    public void refreshData(){
        loadData();
    }

    /**
     * 查询金币数量
     */
    private void loadData(){
        // Threading and result handling come from RxSchedulers.handleResult; only onNext is
        // overridden here, so failures go to LlhFlowableSubscriber's own handling.
        RetrofitManager.getRetrofitManager().getMoneyService().wallet()
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {
                        // Both values are written to the shared cache before the label refresh, so
                        // the label and the give check in onCreate read the new coin count.
                        CurrentInfoSetting.INSTANCE.saveCoinNum(wallet.getCoinNum());
                        CurrentInfoSetting.INSTANCE.saveBalance(wallet.getBalance());
                        updateGoldBean();
                    }
                });
    }



    /**
     * Reloads on every show, not just the first, so the balance is refetched each time the sheet
     * opens.
     */
    @Override
    protected void onShow() {
        super.onShow();
        loadData();
    }
}
