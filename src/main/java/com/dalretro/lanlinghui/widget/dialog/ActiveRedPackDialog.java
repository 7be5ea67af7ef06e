/*
 * Centered popup that shows a red pack amount and how many packs are left, and lets the user claim
 * another. The type chosen at construction picks both the title and the home service call the get
 * button makes: 1 for the publish-video pack, 2 for the invite pack. The amount and remainCount
 * fields hold the shown state; bindData() writes them to the views, first in onCreate and again
 * after each successful claim replaces them with values from the response. Dismissal notifies the
 * optional listener through beforeDismiss.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.ActiveRedPackBean;
import com.dalretro.lanlinghui.net.BaseResp;
import com.ui.ToastUtil;
import com.ui.utils.MyUtil;

public class ActiveRedPackDialog extends CenterPopupView {

    /**
     * Only 1 and 2 are handled; any other value keeps the layout's own title and makes the get
     * button do nothing.
     */
    private int type;
    private TextView tvTitle;
    private TextView tvMoney;
    private TextView tvRemainCount;
    private ImageView ivGet;

    /**
     * 剩余次数
     */
    int remainCount;
    /**
     * Amount passed to MyUtil.getAmountByFen for display.
     */
    int amount;
    private Listener listener;

    public ActiveRedPackDialog(@NonNull Context context, int type, int amount, int remainCount) {
        super(context);
        this.type = type;
        this.amount = amount;
        this.remainCount = remainCount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        tvMoney = findViewById(R.id.tv_money);
        tvRemainCount = findViewById(R.id.tv_remain_count);
        ivGet = findViewById(R.id.iv_get);

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        if (type == 1) {
            tvTitle.setText(getContext().getString(R.string.publish_video_reward_red_pack));
        } else if (type == 2) {
            tvTitle.setText(getContext().getString(R.string.invite_friends_red_pack));
        }
        // The views must already be found before this call, because bindData writes to them.
        bindData();

        ivGet.setOnClickListener(v -> {
            // With none left the tap does nothing; bindData has already shown the gray button for
            // that case.
            if (remainCount > 0) {
                if (type == 1) {
                    RetrofitManager.getRetrofitManager().getHomeService().getPublishVideoActiveRedPack()
                            .compose(RxSchedulers.rxFSchedulerHelper())
                            .subscribe(new LlhFlowableSubscriber<BaseResp<ActiveRedPackBean>>() {
                                @Override
                                public void onNext(BaseResp<ActiveRedPackBean> baseResp) {
                                    ActiveRedPackBean bean = baseResp.resultData;
                                    // The server's values replace the local ones, so the count
                                    // shown comes from the response rather than being decremented
                                    // here.
                                    amount = bean.getAmount();
                                    remainCount = bean.getRemainCount();
                                    bindData();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // A failure only shows the error message; amount and
                                    // remainCount keep their old values.
                                    ToastUtil.showToast(e.getMessage());
                                }
                            });
                } else if (type == 2) {
                    RetrofitManager.getRetrofitManager().getHomeService().getInviteActiveRedPack()
                            .compose(RxSchedulers.rxFSchedulerHelper())
                            .subscribe(new LlhFlowableSubscriber<BaseResp<ActiveRedPackBean>>() {
                                @Override
                                public void onNext(BaseResp<ActiveRedPackBean> baseResp) {
                                    ActiveRedPackBean bean = baseResp.resultData;
                                    amount = bean.getAmount();
                                    remainCount = bean.getRemainCount();
                                    bindData();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastUtil.showToast(e.getMessage());
                                }
                            });
                }
            }
        });
    }

    /**
     * Picks the button image from remainCount: the continue image above 0, the gray one at 0 or
     * below, matching the guard in the click handler.
     */
    final void bindData() {
        tvMoney.setText(MyUtil.getAmountByFen(amount));
        tvRemainCount.setText(String.format(getContext().getString(R.string.remain_xx_red_pack), remainCount));
        if (remainCount > 0) {
            ivGet.setImageResource(R.mipmap.btn_get_continue);
        } else {
            ivGet.setImageResource(R.mipmap.btn_get_continue_gray);
        }
    }

    @Override
    protected void beforeDismiss() {
        // Runs on the way to dismissal, such as from the close button, so the listener is told
        // before the popup goes.
        super.beforeDismiss();
        if (listener != null)
            listener.onDismiss();
    }

    public void setDismissListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_active_red_pack;
    }

    public interface Listener {
        void onDismiss();
    }
}
