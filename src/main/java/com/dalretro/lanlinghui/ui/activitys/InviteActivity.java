/*
 * Runs the invite-campaign screen: it fetches the campaign data and the rule text from the home
 * service, writes counts and money figures into bound views, and puts the top three ranked
 * inviters into fixed slots and any later ones into a list. The inviteBean field ties everything
 * together: loadData sets it, bindData reads it, and the click handlers and the share callback
 * both check it before use. selectIndex records which of two reward tiers is showing, so bindData
 * and the tier buttons pick the same pair of amounts. Claiming a red packet lowers the remaining
 * count on screen, reloads the data from the server and shows the amount won in a dialog.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.home.InviteActivityBean;
import com.dalretro.lanlinghui.entry.home.InviteRankAdapter;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.my.wallet.WithdrawalActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.InviteDialog;
import com.dalretro.lanlinghui.widget.dialog.RedpackDialog;
import com.dalretro.lanlinghui.widget.scroll.MyScrollView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundFrameLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by ButterKnife from the layout returned by getContentViewId; no presenter is
 * used.
 */
public class InviteActivity extends BaseActivity {

    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.toolBar)
    TitleToolBar toolBar;
    @BindView(R.id.fl_invite_more)
    RoundFrameLayout flInviteMore;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.iv_reward1)
    ImageView ivReward1;
    @BindView(R.id.tv_reward_title1)
    TextView tvRewardTitle1;
    @BindView(R.id.iv_reward2)
    ImageView ivReward2;
    @BindView(R.id.tv_reward_title2)
    TextView tvRewardTitle2;
    @BindView(R.id.iv_reward3)
    ImageView ivReward3;
    @BindView(R.id.tv_reward_title3)
    TextView tvRewardTitle3;
    @BindView(R.id.cl_reward)
    ConstraintLayout clReward;
    @BindView(R.id.iv_rank_title)
    ImageView ivRankTitle;
    @BindView(R.id.tv_rank_title)
    TextView tvRankTitle;
    @BindView(R.id.iv_rank1_photo)
    CircleImageView ivRank1Photo;
    @BindView(R.id.tv_rank1_name)
    TextView tvRank1Name;
    @BindView(R.id.tv_rank1_invite_num)
    TextView tvRank1InviteNum;
    @BindView(R.id.tv_rank1_invite_amount)
    TextView tvRank1InviteAmount;
    @BindView(R.id.tv_rank1_invite_title)
    TextView tvRank1InviteTitle;
    @BindView(R.id.vRank1)
    View vRank1;
    @BindView(R.id.iv_rank2_photo)
    CircleImageView ivRank2Photo;
    @BindView(R.id.tv_rank2_name)
    TextView tvRank2Name;
    @BindView(R.id.tv_rank2_invite_num)
    TextView tvRank2InviteNum;
    @BindView(R.id.tv_rank2_invite_amount)
    TextView tvRank2InviteAmount;
    @BindView(R.id.vRank2)
    View vRank2;
    @BindView(R.id.iv_rank3_photo)
    CircleImageView ivRank3Photo;
    @BindView(R.id.tv_rank3_name)
    TextView tvRank3Name;
    @BindView(R.id.tv_rank3_invite_num)
    TextView tvRank3InviteNum;
    @BindView(R.id.tv_rank3_invite_amount)
    TextView tvRank3InviteAmount;
    @BindView(R.id.vRank3)
    View vRank3;
    @BindView(R.id.tv_cur_month_invite)
    TextView tvCurMonthInvite;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.fl_title_bar)
    RoundFrameLayout flTitleBar;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.iv_redpack)
    ImageView ivRedpack;
    @BindView(R.id.fl_get_redpack)
    RoundFrameLayout flGetRedpack;
    @BindView(R.id.tv_redpack_title1)
    TextView tvRedpackTitle1;
    @BindView(R.id.tv_redpack_title2)
    TextView tvRedpackTitle2;
    @BindView(R.id.tv_get_redpack)
    TextView tvGetRedpack;
    @BindView(R.id.cl_invite)
    ConstraintLayout clInvite;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_num)
    TextView tvUserNum;
    @BindView(R.id.tv_user_amount)
    TextView tvUserAmount;
    @BindView(R.id.iv_split_line1)
    ImageView ivSplitLine1;
    @BindView(R.id.iv_split_line2)
    ImageView ivSplitLine2;
    @BindView(R.id.tv_invite_one)
    TextView tvInviteOne;
    @BindView(R.id.ll_invite1)
    LinearLayout llInvite1;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_invite_amount)
    TextView tvInviteAmount;
    @BindView(R.id.tv_invite_num_title)
    TextView tvInviteNumTitle;
    @BindView(R.id.tv_invite_amount_title)
    TextView tvInviteAmountTitle;
    @BindView(R.id.ll_invite2)
    LinearLayout llInvite2;
    @BindView(R.id.ll_invite3)
    LinearLayout llInvite3;
    @BindView(R.id.tv_grand_total_amount)
    TextView tvGrandTotalAmount;
    @BindView(R.id.tv_grand_total_amount_title)
    TextView tvGrandTotalAmountTitle;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_earn_self)
    TextView tvEarnSelf;
    @BindView(R.id.tv_earn_other)
    TextView tvEarnOther;
    @BindView(R.id.ll_select_top)
    LinearLayout llSelectTop;
    @BindView(R.id.tv_less_10)
    TextView tvLess10;
    @BindView(R.id.tv_more_10)
    TextView tvMore10;
    @BindView(R.id.v_rank_level1)
    View vRankLevel1;
    @BindView(R.id.ll_amount3)
    LinearLayout llAmount3;
    @BindView(R.id.tv_reward_level1)
    RoundTextView tvRewardLevel1;
    @BindView(R.id.v_rank_level2)
    View vRankLevel2;
    @BindView(R.id.tv_reward_level2)
    RoundTextView tvRewardLevel2;
    @BindView(R.id.v_rank_level3)
    View vRankLevel3;
    @BindView(R.id.tv_reward_level3)
    RoundTextView tvRewardLevel3;
    @BindView(R.id.tv_earn_self_unit)
    TextView tvEarnSelfUnit;
    @BindView(R.id.tv_earn_other_unit)
    TextView tvEarnOtherUnit;
    @BindView(R.id.tv_earn_self_title)
    TextView tvEarnSelfTitle;
    @BindView(R.id.tv_earn_other_title)
    TextView tvEarnOtherTitle;
    @BindView(R.id.cl_rank)
    ConstraintLayout clRank;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_btn)
    RoundFrameLayout flBtn;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_withdraw)
    RoundTextView tvWithdraw;

    /**
     * Built once in initData and shown again on each invite tap, so its share listener only needs
     * to be attached once.
     */
    private InviteDialog inviteDialog;

    /**
     * Holds 0 while the first tier (tvLess10) is selected and 1 while the second (tvMore10) is
     * selected; it decides whether the ...Amount or ...Amount2 getters feed tvEarnSelf and
     * tvEarnOther.
     */
    private int selectIndex = 0;
    private InviteRankAdapter adapter;
    /**
     * Stays null until the first inviteActivity response arrives, so any handler that can fire
     * before then must check it.
     */
    private InviteActivityBean inviteBean;
    /**
     * Replaced by a new dialog on every successful claim.
     */
    private RedpackDialog tipDialog;

    /**
     * Logged-out users are sent to the login flow and this screen is not opened.
     */
    public static void start(Activity activity) {
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            Intent intent = new Intent(activity, InviteActivity.class);
            activity.startActivity(intent);
        } else {
            LoginUtils.login(activity);
        }
    }


    /**
     * The adapter must be attached before loadData runs, because bindData may call adapter.setList
     * as soon as the response comes in.
     */
    @Override
    public void initData() {
        // Light status-bar icons are chosen for the dark header drawn behind them.
        immersionBar.statusBarDarkFont(false).init();

        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The guard avoids dividing by zero before the toolbar has been measured. Alpha
                // rises with scroll and is capped at 1: with a height of 120, scrollY 60 gives 0.5
                // and scrollY 240 gives 2, which is clamped to 1.
                if (getToolBarHeight() > 0) {
                    float tempY = (float) scrollY / getToolBarHeight();
                    float alpha = tempY > 1 ? 1 : tempY;
                    toolBar.setAlpha(alpha);
                }
            }
        });

        inviteDialog = new InviteDialog(this);
        inviteDialog.setOperatorListener(new InviteDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                // The share URL comes from the loaded bean, so a tap made before data arrives does
                // nothing.
                if (inviteBean != null) {
                    ShareUtils.shareInvite(InviteActivity.this, item, inviteBean.getInviteUrl(), iuiListener);
                }
            }
        });

        adapter = new InviteRankAdapter();
        // Nested scrolling is turned off so the list moves with the enclosing MyScrollView instead
        // of scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadData();

        loadRule();
    }

    /**
     * Cached toolbar height; 0 means it has not been read yet.
     */
    private int toolBarHeight = 0;

    /**
     * While the cache is empty, each call returns 0 and posts a task that reads the height after
     * layout. Later calls return the cached value. Scrolls that happen before the first posted
     * task runs leave the alpha unchanged, because onScroll skips them.
     */
    private int getToolBarHeight() {
        if (toolBarHeight > 0) {
            return toolBarHeight;
        }
        toolBar.post(new Runnable() {
            @Override
            public void run() {
                toolBarHeight = toolBar.getHeight();
            }
        });
        return toolBarHeight;
    }

    /**
     * Each response replaces inviteBean completely and rebinds every view. It runs on start and
     * again after each red-packet claim.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getHomeService()
                .inviteActivity()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<InviteActivityBean>() {
                    @Override
                    public void onNext(InviteActivityBean bean) {
                        inviteBean = bean;
                        bindData();
                    }
                });
    }

    /**
     * Fills tvContent with the rule text as the server returns it, with no parsing.
     */
    private void loadRule() {
        RetrofitManager.getRetrofitManager().getHomeService().getInviteActivityRule()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        tvContent.setText(result);
                    }
                });
    }

    /**
     * Requires inviteBean to be non-null; it is called only from loadData's onNext, right after
     * the field is set.
     */
    private void bindData() {
        tvInviteNum.setText(String.valueOf(inviteBean.getInviteNum()));

        // Divides by 100 to two decimal places, and toPlainString avoids exponent notation: 12345
        // becomes "123.45" and 5 becomes "0.05". HALF_DOWN only matters when the value has its own
        // fraction, e.g. 100.5 gives 1.005, which rounds to "1.00".
        String inviteAmount = new BigDecimal(String.valueOf(inviteBean.getTotalAmount()))
                .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                .toPlainString();
        tvInviteAmount.setText(inviteAmount);

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // no claims remain.
        if (inviteBean.getCount() > 0) {
            flGetRedpack.setVisibility(View.VISIBLE);
            tvGetRedpack.setVisibility(View.VISIBLE);
        } else {
            flGetRedpack.setVisibility(View.INVISIBLE);
            tvGetRedpack.setVisibility(View.INVISIBLE);
        }
        // Shows the remaining-claims count even when it is 0 and the button is hidden.
        tvRedpackTitle2.setText(String.format(getString(R.string.remaining_times_xx), inviteBean.getCount()));

        String grandTotalAmount = new BigDecimal(String.valueOf(inviteBean.getInviteAmount()))
                .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                .toPlainString();
        tvGrandTotalAmount.setText(grandTotalAmount);

        tvRank.setText(String.valueOf(inviteBean.getRank()));

        // Reading selectIndex here keeps the tier the user chose when the data reloads after a
        // claim.
        if (selectIndex == 0) {
            tvEarnSelf.setText(inviteBean.getActivityAmount().getYourAmount());
            tvEarnOther.setText(inviteBean.getActivityAmount().getFriendAmount());
        } else {
            tvEarnSelf.setText(inviteBean.getActivityAmount().getYourAmount2());
            tvEarnOther.setText(inviteBean.getActivityAmount().getFriendAmount2());
        }

        // Up to three award tiers fill the three level labels in order. If the list is shorter,
        // labels with no entry keep their layout text or the value from an earlier load.
        List<Integer> awardList = inviteBean.getAwardList();
        if (awardList != null) {
            if (awardList.size() > 0) {
                String awardAmount1 = new BigDecimal(String.valueOf(awardList.get(0)))
                        .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                        .toPlainString();
                tvRewardLevel1.setText(awardAmount1);
            }
            if (awardList.size() > 1) {
                String awardAmount2 = new BigDecimal(String.valueOf(awardList.get(1)))
                        .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                        .toPlainString();
                tvRewardLevel2.setText(awardAmount2);
            }
            if (awardList.size() > 2) {
                String awardAmount3 = new BigDecimal(String.valueOf(awardList.get(2)))
                        .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                        .toPlainString();
                tvRewardLevel3.setText(awardAmount3);
            }
        }

        // The first three ranked entries go into fixed slots with avatars, and Glide shows
        // default_logo while an avatar loads.
        tvCurMonthInvite.setText(String.format(getString(R.string.cur_month_invite_person_xx), inviteBean.getRankInvite()));
        List<InviteActivityBean.RankBean> rankList = inviteBean.getRankList();
        if (rankList != null) {
            if (rankList.size() > 0) {
                Glide.with(this).load(rankList.get(0).getAvatar())
                        .placeholder(R.mipmap.default_logo)
                        .into(ivRank1Photo);
                tvRank1Name.setText(rankList.get(0).getNickname());
                tvRank1InviteNum.setText(String.valueOf(rankList.get(0).getInviteNum()));
                String awardAmount = new BigDecimal(String.valueOf(rankList.get(0).getAmount()))
                        .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                        .toPlainString();
                tvRank1InviteAmount.setText(awardAmount);
            }
            if (rankList.size() > 1) {
                Glide.with(this).load(rankList.get(1).getAvatar())
                        .placeholder(R.mipmap.default_logo)
                        .into(ivRank2Photo);
                tvRank2Name.setText(rankList.get(1).getNickname());
                tvRank2InviteNum.setText(String.valueOf(rankList.get(1).getInviteNum()));
                String awardAmount = new BigDecimal(String.valueOf(rankList.get(1).getAmount()))
                        .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                        .toPlainString();
                tvRank2InviteAmount.setText(awardAmount);
            }
            if (rankList.size() > 2) {
                Glide.with(this).load(rankList.get(2).getAvatar())
                        .placeholder(R.mipmap.default_logo)
                        .into(ivRank3Photo);
                tvRank3Name.setText(rankList.get(2).getNickname());
                tvRank3InviteNum.setText(String.valueOf(rankList.get(2).getInviteNum()));
                String awardAmount = new BigDecimal(String.valueOf(rankList.get(2).getAmount()))
                        .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                        .toPlainString();
                tvRank3InviteAmount.setText(awardAmount);
            }

            // Entries from index 3 onward go to the adapter as a subList view of rankList. With
            // three or fewer entries setList is not called, so the adapter keeps whatever list it
            // had before.
            if (rankList.size() > 3) {
                List<InviteActivityBean.RankBean> subList = rankList.subList(3, rankList.size());
                adapter.setList(subList);
            }
        }
    }

    /**
     * Returning null means this screen talks to the service directly instead of through a
     * presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite;
    }

    /**
     * A single handler serves all seven clickable views, switching on the view id.
     */
    @OnClick({R.id.iv_close, R.id.fl_get_redpack, R.id.fl_invite_more,
            R.id.tv_less_10, R.id.tv_more_10, R.id.fl_btn, R.id.tv_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Both the bottom button and the "invite more" block fall through to the same share
            // dialog.
            case R.id.fl_btn:
            case R.id.fl_invite_more:
                // No shadow background is drawn behind the share panel.
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .asCustom(inviteDialog)
                        .show();
                break;
            case R.id.tv_less_10:
                // The body only runs when switching away from the other tier, so repeated taps do
                // nothing. The selected button becomes 19sp with the rounded background and dark
                // text, and the other becomes 15sp, transparent and white.
                if (selectIndex == 1) {
                    selectIndex = 0;
                    tvLess10.setTextSize(19);
                    tvLess10.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_top_ff_r10));
                    tvLess10.setTextColor(ContextCompat.getColor(this, R.color.color_555));
                    tvMore10.setTextSize(15);
                    tvMore10.setBackground(null);
                    tvMore10.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
                    // The amounts are only swapped once data has loaded; before that only the
                    // button styles change.
                    if (inviteBean!=null && inviteBean.getActivityAmount()!=null){
                        tvEarnSelf.setText(inviteBean.getActivityAmount().getYourAmount());
                        tvEarnOther.setText(inviteBean.getActivityAmount().getFriendAmount());
                    }
                }
                break;
            case R.id.tv_more_10:
                // This mirrors the tv_less_10 branch with the roles reversed and reads the
                // ...Amount2 values.
                if (selectIndex == 0) {
                    selectIndex = 1;
                    tvLess10.setTextSize(15);
                    tvLess10.setBackground(null);
                    tvLess10.setTextColor(ContextCompat.getColor(this, R.color.color_fff));
                    tvMore10.setTextSize(19);
                    tvMore10.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_top_ff_r10));
                    tvMore10.setTextColor(ContextCompat.getColor(this, R.color.color_555));

                    if (inviteBean!=null && inviteBean.getActivityAmount()!=null){
                        tvEarnSelf.setText(inviteBean.getActivityAmount().getYourAmount2());
                        tvEarnOther.setText(inviteBean.getActivityAmount().getFriendAmount2());
                    }
                }
                break;
            case R.id.fl_get_redpack:
                // Claiming needs loaded data and at least one remaining chance; otherwise the tap
                // is ignored.
                if (inviteBean != null && inviteBean.getCount() > 0) {
                    RetrofitManager.getRetrofitManager().getHomeService().finishInviteActivity(true)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer result) {
                                    // The count is lowered on screen at once, e.g. 2 becomes 1
                                    // with the button still shown, or 1 becomes 0 and the button
                                    // is hidden. The loadData call that follows then overwrites it
                                    // with the server's figures.
                                    inviteBean.setCount(inviteBean.getCount() - 1);
                                    tvRedpackTitle2.setText(String.format(getString(R.string.remaining_times_xx), inviteBean.getCount()));
                                    if (inviteBean.getCount() > 0) {
                                        flGetRedpack.setVisibility(View.VISIBLE);
                                        tvGetRedpack.setVisibility(View.VISIBLE);
                                    } else {
                                        flGetRedpack.setVisibility(View.INVISIBLE);
                                        tvGetRedpack.setVisibility(View.INVISIBLE);
                                    }

                                    // 重新拉取新的领取奖励
                                    loadData();

                                    // The returned prize is scaled the same way as the other
                                    // amounts, so 888 is shown as "8.88".
                                    String amount = new BigDecimal(String.valueOf(result))
                                            .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                                            .toPlainString();
                                    showTipDialog(amount);
                                }
                            });
                }
                break;
            case R.id.tv_withdraw:
                WithdrawalActivity.start(this, 0, 0);
                break;
        }
    }

    /**
     * The dialog may be as wide as the app screen and has a shadow behind it to dim the page.
     */
    private void showTipDialog(String amount) {
        tipDialog = new RedpackDialog(this, amount);
        new XPopup.Builder(this)
                .maxWidth(ScreenUtils.getAppScreenWidth())
                .hasShadowBg(true)
                .asCustom(tipDialog)
                .show();
    }

    /**
     * QQ share callbacks handed to ShareUtils. Errors go to the activity's onError with the SDK
     * message, and a warning shows the same toast as a cancel.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            showToast(getString(R.string.qq_share_success));
        }

        @Override
        public void onError(UiError uiError) {
            InviteActivity.this.onError(new Throwable(uiError.errorMessage));
        }

        @Override
        public void onCancel() {
            showToast(getString(R.string.cancel_qq_sharing));
        }

        @Override
        public void onWarning(int i) {
            showToast(getString(R.string.cancel_qq_sharing));
        }
    };

    /**
     * Receives the WeChat share result on the main thread. errCode 0 is the SDK's success code,
     * and success is only logged; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (((BaseResp) event.getBean()).errCode == 0) {
            XLog.d("微信分享成功！");
        }
    }
}
