/*
 * Bottom sheet that lists gifts for a live room and sends the one the user confirms. onCreate
 * requests the gift list, and initGifts lays it out in pages of two rows by four columns with a
 * page indicator. Tapping a gift opens a confirmation popup; confirming calls sendGift, which
 * posts the live id and gift id, updates the cached coin count with the gift's price, tells the
 * listener, and closes both the confirmation and this sheet. Coin balance text is read from
 * CurrentInfoSetting on each show and on updateGoldBean.
 */
package com.dalretro.lanlinghui.ui.comment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.comment.LiveGift;
import com.dalretro.lanlinghui.entry.live.request.SendGiftReq;
import com.dalretro.lanlinghui.widget.comment.IndicatorView;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.ToastUtil;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog<Event> extends BottomPopupView {
    /**
     * Sent with each gift request to name the live room.
     */
    private final int mLiveId;
    private final LifecycleProvider<Event> mLifecycleProvider;
    /**
     * Most recent confirmation popup; sendGift's callbacks close whichever one this field holds
     * when the response arrives.
     */
    private CommonChooseDialog chooseDialog;

    public GiftDialog(Context context,int liveId,LifecycleProvider<Event> provider) {
        super(context);
        this.mLiveId = liveId;
        this.mLifecycleProvider = provider;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RoundTextView tvRecharge = findViewById(R.id.tvRecharge);
        tvRecharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes a listener was set through setGiftListener before the sheet is shown,
                // since liveClickListener is called here without a null check.
                liveClickListener.onRecharge();
            }
        });
        tvMyGoldBean = findViewById(R.id.tvMyGoldBean);
        pageMenuLayout = findViewById(R.id.pageMenuLayout);
        // Two rows by four columns gives eight gifts per page, the figure the indicator count in
        // initGifts divides by.
        pageMenuLayout.setRowCount(2);
        pageMenuLayout.setSpanCount(4);

        indicatorView = findViewById(R.id.indicatorView);
        // The list is fetched on each create; on failure only a toast is shown and initGifts never
        // runs, so the grid stays empty.
        RetrofitManager.getRetrofitManager().getMoneyService().fetchVideoGifts()
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<List<LiveGift>>() {
            @Override
            public void onNext(List<LiveGift> cashGifts) {
                // Copied into a new list held in videoGifts before the grid is built.
                videoGifts = new ArrayList<>();
                videoGifts.addAll(cashGifts);
                initGifts();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_query_gift_list));
            }
        });
    }

    private TextView tvMyGoldBean;
    private List<LiveGift> videoGifts;
    private PageMenuLayout<LiveGift> pageMenuLayout;
    private IndicatorView indicatorView;

    @Override
    protected void onShow() {
        super.onShow();
        // Shows the cached balance only; this sheet does not request the wallet itself.
        tvMyGoldBean.setText(""+ CurrentInfoSetting.INSTANCE.getCoinNum());
    }

    private void initGifts(){
        if(videoGifts == null){
            return;
        }
        pageMenuLayout.setPageDatas(videoGifts, new PageMenuViewHolderCreator() {
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<LiveGift>(itemView) {

                    private TextView tvGiftName;
                    private ImageView ivIcon;
                    private TextView tvName;
                    private RoundLinearLayout llParent;


                    protected void initView(View view) {
                        this.llParent = (RoundLinearLayout) view.findViewById(R.id.llParent);
                        this.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
                        this.tvName = (TextView) view.findViewById(R.id.tvName);
                        this.tvGiftName = (TextView) view.findViewById(R.id.tvGiftName);
                    }

                    public void bindView(RecyclerView.ViewHolder holder, LiveGift gift, int position) {
                        LiveGift cashGift = gift;

                        // Each cell shows the gift name, its coin price followed by the currency
                        // text, and the icon loaded by Glide into ivIcon.
                        this.tvGiftName.setText(cashGift.getGiftName());
                        this.tvName.setText(cashGift.getCoinNum()+MyApp.getInstance().getString(R.string.blue_collar));
                        cashGift.getAnimationType();
                        Glide.with(GiftDialog.this.getContext()).load(gift.getGiftIcon()).into(ivIcon);
                        // The click listener captures this cell's gift, so confirming sends the
                        // gift bound to that cell.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //点击
                                showSureDialog(cashGift);
                            }
                        });
                    }
                };
            }

            public int getLayoutId() {
                return R.layout.video_browser_rv_cash_gift_item;
            }
        });

        // Page count is the ceiling of size over eight: 10 gifts gives 10 / 8 + 1 = 2 pages, 16
        // gives exactly 2, and an empty list gives 0.
        indicatorView.setIndicatorCount(videoGifts.size() % 8 == 0 ? videoGifts.size() / 8 : videoGifts.size() / 8 + 1);
        indicatorView.setCurrentIndicator(0);
        // Keeps the indicator on the page the user swipes to.
        pageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                indicatorView.setCurrentIndicator(position);
            }
        });
    }

    /**
     * go send gift
     */
    private void sendGift(final LiveGift cashGift){
        // Request pairs the room id from the constructor with the chosen gift's id.
        SendGiftReq req = new SendGiftReq(mLiveId,cashGift.getGiftId());
        RetrofitManager.getRetrofitManager().getLiveService().giftGive(req)
                .compose(RxSchedulers.handleResult(mLifecycleProvider)).subscribe(new LlhFlowableSubscriber<Object>() {
            @Override
            public void onNext(Object integer) {
                // The cached coin count is adjusted by the gift's price only after the server
                // accepts the gift; the error path leaves the cache untouched.
                CurrentInfoSetting.INSTANCE.calculationCoinNum(cashGift.getCoinNum(),false);
                if(liveClickListener != null){
                    liveClickListener.onGiveCrashGift(cashGift);
                }
                if(chooseDialog != null){
                    chooseDialog.dismiss();
                }
                //发送礼物成功，自动关闭对话框
                dismiss();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // On failure the confirmation closes but this sheet stays open, and the toast
                // appends the error message to the gift-giving text.
                if(chooseDialog != null){
                    chooseDialog.dismiss();
                }
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.gift_giving)+t.getMessage());
            }
        });
    }

    /**
     * 直播确认发送礼物弹窗
     */
    private void showSureDialog(LiveGift gift){
        // A new confirmation is built on each tap and replaces the field, so an earlier one is no
        // longer reachable for dismissal from sendGift.
        chooseDialog = new CommonChooseDialog(getContext(),
                getContext().getString(R.string.reminder),
                getContext().getString(R.string.sure_send_gift),
                "","");
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view0) {
                chooseDialog.dismiss();
            }

            @Override
            public void onSure(View view1) {
                sendGift(gift);
            }
        });
        // Shown over this sheet without a shadow background.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .asCustom(chooseDialog)
                .show();
    }

    public void setGiftListener(GiftDialogListener listener) {
        this.liveClickListener = listener;
    }

    public interface GiftDialogListener{
        /**
         * 充值
         */
        void onRecharge();

        /**
         * 送现金礼物
         */
        void onGiveCrashGift(LiveGift cashGift);
    }

    private GiftDialogListener liveClickListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_gift;
    }

    /**
     * Lets the host refresh the balance text after the cache changes; does nothing before onCreate
     * has found the view.
     */
    public void updateGoldBean(){
        if(tvMyGoldBean != null){
            tvMyGoldBean.setText(""+CurrentInfoSetting.INSTANCE.getCoinNum());
        }
    }
}
