/*
 * Shows the invite-friends campaign screen: it fetches the campaign index from the home service,
 * fills the counters, notice marquee, intro and rule sections from it, and keeps the response in
 * indexBean for the actions that follow. Taps on the red-pack image claim a red pack and reload
 * the index once its dialog is dismissed, while the invite image opens a share dialog that either
 * hands the invite URL to the share helper or renders a poster with a QR code and saves it to the
 * gallery. Results of QQ sharing come back through a listener, and WeChat results through an
 * EventBus event.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.home.ActiveRedPackBean;
import com.dalretro.lanlinghui.entry.home.InviteActiveIndexBean;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ext.QRCodeExtKt;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.wallet.AssetsActivity;
import com.dalretro.lanlinghui.utils.ActiveIconUtils;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.ImageUtil;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ActiveRedPackDialog;
import com.dalretro.lanlinghui.widget.dialog.InviteShareDialog;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.utils.MyUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteFriendActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate injects these view fields from the layout returned by
     * getContentViewId, so they stay null until that call has run.
     */
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.cl_redpack)
    ConstraintLayout clRedpack;
    @BindView(R.id.tv_red_pack_num_title)
    TextView tvRedPackNumTitle;
    @BindView(R.id.rl_red_pack)
    RoundLinearLayout rlRedPack;
    @BindView(R.id.tv_red_pack_num)
    TextView tvRedPackNum;
    @BindView(R.id.cl_invite_num_title)
    ConstraintLayout clInviteNumTitle;
    @BindView(R.id.tv_invite_num_title)
    TextView tvInviteNumTitle;
    @BindView(R.id.tv_invite_amount_title)
    TextView tvInviteAmountTitle;
    @BindView(R.id.rl_reward)
    RoundLinearLayout rlReward;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_invite_amount)
    TextView tvInviteAmount;
    @BindView(R.id.marqueeView)
    MarqueeView<String> marqueeView;
    @BindView(R.id.tv_intro_title1)
    TextView tvIntroTitle1;
    @BindView(R.id.ll_intro1)
    LinearLayout llIntro1;
    @BindView(R.id.tv_intro_title2)
    TextView tvIntroTitle2;
    @BindView(R.id.ll_intro2)
    LinearLayout llIntro2;
    @BindView(R.id.cl_amount_title)
    ConstraintLayout clAmountTitle;
    @BindView(R.id.ll_rule_title)
    LinearLayout llRuleTitle;
    @BindView(R.id.iv_get_redpack)
    ImageView ivGetRedpack;
    @BindView(R.id.tv_rule_title1)
    TextView tvRuleTitle1;
    @BindView(R.id.tv_index1)
    TextView tvIndex1;
    @BindView(R.id.tv_rule1)
    TextView tvRule1;
    @BindView(R.id.ll_rule1)
    LinearLayout llRule1;
    @BindView(R.id.tv_rule_title2)
    TextView tvRuleTitle2;
    @BindView(R.id.tv_index2)
    TextView tvIndex2;
    @BindView(R.id.tv_rule2)
    TextView tvRule2;
    @BindView(R.id.ll_rule2)
    LinearLayout llRule2;
    @BindView(R.id.ll_condition)
    LinearLayout llCondition;
    @BindView(R.id.tv_rule_title3)
    TextView tvRuleTitle3;
    @BindView(R.id.tv_index3)
    TextView tvIndex3;
    @BindView(R.id.tv_rule3)
    TextView tvRule3;
    @BindView(R.id.ll_rule3)
    LinearLayout llRule3;
    @BindView(R.id.cl_my_invite)
    RoundConstraintLayout clMyInvite;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.tv_go_withdraw)
    TextView tvGoWithdraw;
    @BindView(R.id.v_placeholder)
    View vPlaceholder;
    @BindView(R.id.v_divide)
    View vDivide;
    @BindView(R.id.v_placeholder2)
    View vPlaceholder2;

    /**
     * Holds the latest campaign index response and stays null until the first request succeeds,
     * which is why the red-pack, share and invite paths check it before use; loadData replaces it
     * on each refresh.
     */
    private InviteActiveIndexBean indexBean;
    /**
     * Receives the result of a QQ or Qzone share started by invite; a warning shows the same
     * cancel message as a real cancel.
     */
    private final IUiListener iuiListener = new IUiListener() {

        @Override
        public void onComplete(Object o) {
            showToast(getString(R.string.qq_share_success));
        }

        @Override
        public void onError(UiError e) {
            // Wraps the SDK error message in a Throwable so the activity's shared onError handling
            // can report it.
            InviteFriendActivity.this.onError(new Throwable(e.errorMessage));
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
     * Starts the screen without the "to_main" extra, so leaving it does not open MainActivity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteFriendActivity.class));
    }

    @Override
    public void initData() {
        titleToolBar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View view) {
                // When the caller passed "to_main", MainActivity is opened before this screen
                // finishes, so closing from the toolbar does not leave the user with no screen
                // behind it.
                if (getIntent().getBooleanExtra("to_main", false)) {
                    MainActivity.startNew(InviteFriendActivity.this);
                }
                finish();
            }
        });
        // The invite image gets a touch handler from ActiveIconUtils whose click opens the share
        // dialog for logged-in users; the same view id is also listed in the @OnClick handler
        // below.
        new ActiveIconUtils().setOnTouchListener(this, ivInvite, 102, 82, 0, false,
                2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LoginUtils.isLogin(InviteFriendActivity.this)) {
                            showShareDialog();
                        }
                    }
                });
        // The first load; it runs again from showRedPackDialog's dismiss listener so the counters
        // reflect the claimed red pack.
        loadData();
    }

    /**
     * Requests the campaign index; RxSchedulers.handleResult applies the project's result
     * handling, and only a successful onNext stores the bean and rebuilds the views.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getHomeService().getInviteActiveIndex()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<InviteActiveIndexBean>() {

                    @Override
                    public void onNext(InviteActiveIndexBean bean) {
                        indexBean = bean;
                        bindData();
                    }
                });
    }

    /**
     * Copies indexBean into the views; it is safe to call again after a reload because addTextView
     * clears each container before filling it.
     */
    private void bindData() {
        tvInviteNum.setText(String.valueOf(indexBean.getInviteCount()));
        tvInviteAmount.setText(MyUtil.getAmountByFen(indexBean.getAmount()));
        // A closed campaign shows a toast and calls finish, but finish does not return, so the
        // grey image is still set and the rest of the binding still runs.
        if (!indexBean.isOpenStatus()) {
            ToastUtil.showToast("活动已结束");
            finish();
            ivGetRedpack.setImageResource(R.mipmap.active1_get_redpack2);
        } else if (indexBean.getRemainCount() > 0) {
            ivGetRedpack.setImageResource(R.mipmap.active1_get_redpack1);
        } else {
            ivGetRedpack.setImageResource(R.mipmap.active1_get_redpack2);
        }
        tvRedPackNum.setText(String.valueOf(indexBean.getRemainCount()));
        List<String> notices = indexBean.getNotices();
        marqueeView.startWithList(notices);
        if (indexBean.getActivityIntro() != null) {
            List<InviteActiveIndexBean.RuleBean> ruleBeans = indexBean.getActivityIntro();
            // Only the first two intro entries are shown because there are two fixed intro slots,
            // and any extra entries are ignored.
            if (ruleBeans.size() > 0) {
                tvIntroTitle1.setText(ruleBeans.get(0).getTitle());
                addTextView(llIntro1, ruleBeans.get(0).getContent());
            }
            if (ruleBeans.size() > 1) {
                tvIntroTitle2.setText(ruleBeans.get(1).getTitle());
                addTextView(llIntro2, ruleBeans.get(1).getContent());
            }
        }
        if (indexBean.getActivityRule() != null) {
            List<InviteActiveIndexBean.RuleBean> ruleBeans = indexBean.getActivityRule();
            // Rules fill up to three fixed slots in order; a list of two leaves the third slot
            // with its layout defaults.
            if (ruleBeans.size() > 0) {
                tvRuleTitle1.setText(ruleBeans.get(0).getTitle());
                addTextView(llRule1, ruleBeans.get(0).getContent());
            }
            if (ruleBeans.size() > 1) {
                tvRuleTitle2.setText(ruleBeans.get(1).getTitle());
                addTextView(llRule2, ruleBeans.get(1).getContent());
            }
            if (ruleBeans.size() > 2) {
                tvRuleTitle3.setText(ruleBeans.get(2).getTitle());
                addTextView(llRule3, ruleBeans.get(2).getContent());
            }
        }
    }

    /**
     * Replaces the layout's children with one TextView per content string, so a three-line list
     * yields three views separated by two 20dp gaps.
     */
    private void addTextView(LinearLayout layout, List<String> contents) {
        // Clearing first keeps reloads from stacking duplicate paragraphs under the same heading.
        layout.removeAllViews();
        for (int index = 0; index < contents.size(); index++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only views after the first get a 20dp top margin, so the block starts flush with its
            // title.
            if (index > 0) {
                layoutParams.setMargins(0, DisplayUtil.dip2px(this, 20), 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            textView.setTextSize(14f);
            textView.setGravity(Gravity.LEFT);
            // Adds 5dp of extra spacing between wrapped lines, with the multiplier left at 1.
            textView.setLineSpacing(DisplayUtil.dip2px(this, 5), 1f);
            textView.setTextColor(Color.parseColor("#72808F"));
            textView.setLayoutParams(layoutParams);
            textView.setText(contents.get(index));
            layout.addView(textView);
        }
    }

    @OnClick({R.id.iv_get_redpack, R.id.tv_invite_num, R.id.tv_invite_amount, R.id.iv_invite, R.id.tv_go_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_get_redpack:
                // A claim needs a logged-in user and a loaded index; when remainCount is zero or
                // less the tap does nothing.
                if (LoginUtils.isLogin(this) && indexBean != null) {
                    if (indexBean.getRemainCount() > 0) {
                        showLoading("");
                        RetrofitManager.getRetrofitManager().getHomeService().getInviteActiveRedPack()
                                .compose(RxSchedulers.handleResult(this))
                                .subscribe(new LlhFlowableSubscriber<ActiveRedPackBean>() {

                                    @Override
                                    public void onNext(ActiveRedPackBean bean) {
                                        // The loading indicator is hidden in both onNext and
                                        // onError so it cannot stay on screen after the request
                                        // ends.
                                        hideLoading();
                                        showRedPackDialog(bean.getAmount(), bean.getRemainCount());
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // The base subscriber's handling runs first, and the error
                                        // is then also passed to the activity's onError for
                                        // display.
                                        super.onError(throwable);
                                        hideLoading();
                                        InviteFriendActivity.this.onError(throwable);
                                    }
                                });
                    }
                }
                break;
            case R.id.tv_invite_num:
                if (LoginUtils.isLogin(this)) {
                    InviteFriendDetailActivity.start(this);
                }
                break;
            case R.id.tv_invite_amount:
                if (LoginUtils.isLogin(this)) {
                    // Opens the red-pack list in mode 2, the same number this screen passes to
                    // ActiveRedPackDialog.
                    RedPackGetListActivity.start(this, 2);
                }
                break;
            case R.id.iv_invite:
                if (LoginUtils.isLogin(this)) {
                    showShareDialog();
                }
                break;
            case R.id.tv_go_withdraw:
                if (LoginUtils.isLogin(this)) {
                    AssetsActivity.start(this);
                }
                break;
        }
    }

    /**
     * Shows the claimed amount and remaining count in a modal dialog that ignores outside touches,
     * and reloads the index when it closes so tvRedPackNum and the claim image update.
     */
    private void showRedPackDialog(int amount, int remainCount) {
        ActiveRedPackDialog activeRedPackDialog = new ActiveRedPackDialog(this, 2, amount, remainCount);
        activeRedPackDialog.setDismissListener(new ActiveRedPackDialog.Listener() {
            @Override
            public void onDismiss() {
                loadData();
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(activeRedPackDialog)
                .show();
    }

    private void showShareDialog() {
        // Without a loaded index there is no invite title or URL, so no dialog is shown.
        if (indexBean != null) {
            InviteShareDialog dialog = new InviteShareDialog(this, indexBean.getInviteTitle());
            dialog.setCallBack(new InviteShareDialog.CallBack() {
                @Override
                public void onShare(int code) {
                    // Codes 1 to 4 choose the share channel passed to invite, 5 saves the poster
                    // image, and any other code is ignored.
                    switch (code) {
                        case 1:
                            invite(OperatorItem.WECHAT_FRIEND);
                            break;
                        case 2:
                            invite(OperatorItem.WECHAT_CYCLE);
                            break;
                        case 3:
                            invite(OperatorItem.QQ);
                            break;
                        case 4:
                            invite(OperatorItem.QZONE);
                            break;
                        case 5:
                            saveCodeImg();
                            break;
                    }
                }
            });
            new XPopup.Builder(InviteFriendActivity.this)
                    .hasShadowBg(true).
                    dismissOnTouchOutside(true).
                    asCustom(dialog).
                    show();
        }
    }

    private void invite(OperatorItem items) {
        if (indexBean != null) {
            // The QQ and Qzone results arrive in iuiListener.
            ShareUtils.shareInvite(this, items, indexBean.getInviteUrl(), iuiListener);
        }
    }

    /**
     * Renders the invite poster off screen and saves it as an image; it reads
     * indexBean.getInviteUrl without a null check and is reached only through showShareDialog,
     * which has already checked indexBean.
     */
    private void saveCodeImg() {
        View shareView = LayoutInflater.from(this)
                .inflate(R.layout.layout_invite_share, null, false);
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // The inflated view has never been attached, so it must be measured and laid out by hand:
        // exactly the screen width, and at most the screen height.
        shareView.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        // Layout sets the size that getWidth and getHeight report later; without it they are 0 and
        // Bitmap.createBitmap throws for a zero size.
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        ImageView codeView = shareView.findViewById(R.id.iv_code);
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_round_launcher);
        int w = logoBitmap.getWidth();
        int h = logoBitmap.getHeight();
        // The launcher icon is scaled to a 30dp square for the QR centre, for example a 192px icon
        // at density 3 gives 90px and a scale of 90 / 192 = 0.46875 on each axis.
        int newWidth = DisplayUtil.dp2px(this, 30);
        int newHeight = DisplayUtil.dp2px(this, 30);
        float scaleWidth = (float) newWidth / w;
        float scaleHeight = (float) newHeight / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, w, h, matrix, true);
        // Encodes the invite URL as a 100dp square QR code with the logo on top; error-correction
        // level H is the highest QR level, which helps the code stay readable under the logo.
        Bitmap qrBitmap = QRCodeExtKt.createQRCodeBitmap(
                indexBean.getInviteUrl(),
                DisplayUtil.dp2px(this, 100),
                DisplayUtil.dp2px(this, 100), "UTF-8",
                ErrorCorrectionLevel.H, 2, Color.BLACK, Color.WHITE, logoBitmap, 0, 0);
        codeView.setImageBitmap(qrBitmap);
        // The bitmap uses the laid-out poster size, which matches its measured size, and is filled
        // white first so transparent parts of the layout come out white in the saved image.
        Bitmap bitmap = android.graphics.Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int color = Color.WHITE;
        canvas.drawColor(color);
        shareView.draw(canvas);
        // Hands the rendered poster to ImageUtil to save to the gallery under the "invite_share"
        // name.
        ImageUtil.saveImageToGallery(this, bitmap, "invite_share");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull WxShareEvent wxShareEvent) {
        // The event payload is cast to the WeChat SDK's BaseResp, and only ERR_OK is acted on, by
        // logging; failures and cancels are ignored here.
        if (((BaseResp) wxShareEvent.getBean()).errCode == BaseResp.ErrCode.ERR_OK) {
            //分享微信成功
            XLog.d("微信分享成功！");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate so it runs once the base activity has finished its own
        // setup.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first, and MainActivity is then started when
        // the "to_main" extra was given, the same as the toolbar's back action.
        super.onBackPressed();
        if (getIntent().getBooleanExtra("to_main", false)) {
            MainActivity.startNew(this);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used, so loadData and the claim request call RetrofitManager directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_friend;
    }
}
