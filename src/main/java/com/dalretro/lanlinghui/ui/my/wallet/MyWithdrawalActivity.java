/*
 * Lets the user choose how to withdraw a given amount and hands that choice to
 * InputPayPasswordActivity. start passes the amount, in hundredths, as an extra. initData displays
 * it along with the balance, leaves both method checkboxes unchecked, and asks the security
 * endpoint whether a Wx account is bound. Tapping the Wx row starts a Wx login tagged with a fresh
 * UUID; the matching WxLoginEvent arrives through EventBus between onCreate and onDestroy and
 * triggers a third-party bind, after which the security status is reloaded. The submit button
 * opens a two-field dialog for the ALI method, or goes straight to the password screen for Wx.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.Either;
import com.dalretro.lanlinghui.entry.login.request.LoginThirdRequest;
import com.dalretro.lanlinghui.entry.money.request.WithdrawRequest;
import com.dalretro.lanlinghui.entry.my.Security;
import com.dalretro.lanlinghui.event.WxLoginEvent;
import com.dalretro.lanlinghui.ext.WxInfo;
import com.dalretro.lanlinghui.ext.WxLoginExtKt;
import com.dalretro.lanlinghui.ext.WxResult;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.EditTextDoubleDialog;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;
import com.ui.state.StateButton;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWithdrawalActivity extends BaseActivity {


    /**
     * Request code used by start; the calling activity can compare against it in onActivityResult
     * to recognise results from this screen.
     */
    public static final int MY_WITHDRAWAL_REQUEST_CODE = 100;

    @BindView(R.id.wxSmoothCheckBox)
    SmoothCheckBox wxSmoothCheckBox;

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;

    @BindView(R.id.tv_selected_amount)
    TextView tvSelectedAmount;

    @BindView(R.id.tv_withdrawable_income)
    TextView tvWithdrawableIncome;

    @BindView(R.id.wxLayout)
    LinearLayout wxLayout;

    @BindView(R.id.tvWx)
    TextView tvWx;

    @BindView(R.id.wxBindLayout)
    LinearLayout wxBindLayout;

    @BindView(R.id.aliSmoothCheckBox)
    SmoothCheckBox aliSmoothCheckBox;

    @BindView(R.id.aliLayout)
    LinearLayout aliLayout;

    @BindView(R.id.tvAli)
    TextView tvAli;

    @BindView(R.id.aliBindLayout)
    LinearLayout aliBindLayout;

    @BindView(R.id.stateButton)
    StateButton stateButton;

    /**
     * Amount chosen by the caller, in hundredths of a unit, read from the withdrawAmount extra; -1
     * means the extra was absent.
     */
    private int mWithdrawAmount;

    /**
     * The result goes back to the given activity. withdrawAmount must not be -1, because initData
     * treats that value as missing and closes the screen.
     */
    public static void start(Activity activity, int withdrawAmount) {
        Intent intent = new Intent(activity, MyWithdrawalActivity.class);
        intent.putExtra("withdrawAmount", withdrawAmount);
        activity.startActivityForResult(intent, MY_WITHDRAWAL_REQUEST_CODE);

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_withdrawal;
    }

    @Override
    public void initData() {


        mWithdrawAmount = getIntent().getIntExtra("withdrawAmount", -1);

        // Without a valid amount there is nothing to withdraw, so the screen closes before any
        // view is filled.
        if (mWithdrawAmount == -1) {
            finish();
            return;
        }

        // Cached here because the dialog callbacks use it to show and hide the keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        BigDecimal d100 = new BigDecimal(100);

        BigDecimal dwithdrawAmount = new BigDecimal(mWithdrawAmount);
        // Dividing by 100 always gives a finite decimal, so BigDecimal.divide without a rounding
        // mode cannot throw. For 1250 the text shows 12.5; for 1000, stripTrailingZeros gives
        // 1E+1, which toPlainString turns back into 10.
        tvSelectedAmount.setText(String.format(getString(R.string.selected_amount), dwithdrawAmount.divide(d100).stripTrailingZeros().toPlainString()));


        BigDecimal balance = new BigDecimal(CurrentInfoSetting.INSTANCE.getBalance());
        // The stored balance goes through the same hundredths-to-units conversion.
        tvWithdrawableIncome.setText(String.format(getString(R.string.withdrawable_income), balance.divide(d100).stripTrailingZeros().toPlainString()));


        // Wx stays hidden until loadData confirms a bound account, and neither method is
        // preselected, so the user's choice decides the submit button's state.
        wxSmoothCheckBox.setVisibility(View.GONE);
        aliSmoothCheckBox.setVisibility(View.VISIBLE);
        wxSmoothCheckBox.setChecked(false);
        aliSmoothCheckBox.setChecked(false);

        wxBindLayout.setVisibility(View.GONE);
        aliBindLayout.setVisibility(View.GONE);

        // Both checkboxes call updateStateButton, so a change to either one recomputes whether
        // submitting is allowed.
        wxSmoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {

                updateStateButton();

            }
        });

        aliSmoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                updateStateButton();
            }
        });


        // These click handlers make the two checkboxes act like radio buttons: tapping one checks
        // it and unchecks the other.
        wxSmoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxSmoothCheckBox.setChecked(true);
                aliSmoothCheckBox.setChecked(false);
            }
        });

        aliSmoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxSmoothCheckBox.setChecked(false);
                aliSmoothCheckBox.setChecked(true);
            }
        });


        loadData();


    }

    /**
     * Fetches Security and puts the Wx row into one of two states. If bound, the bind prompt is
     * hidden and the checkbox is shown already checked. If unbound, the checkbox is hidden and
     * unchecked, and the bind prompt shows the click_bind text. It is also called after a
     * successful bind so the row refreshes.
     */
    private void loadData() {

        RetrofitManager.getRetrofitManager().getMyService()
                .security()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Security>() {
                    @Override
                    public void accept(Security security) throws Exception {
                        if (security.isWxStatus()) {
                            wxBindLayout.setVisibility(View.GONE);

                            wxSmoothCheckBox.setVisibility(View.VISIBLE);
                            wxSmoothCheckBox.setChecked(true);

                        } else {
                            wxBindLayout.setVisibility(View.VISIBLE);
                            tvWx.setText(getString(R.string.click_bind));
                            wxSmoothCheckBox.setVisibility(View.GONE);
                            wxSmoothCheckBox.setChecked(false);
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                });

    }

    /**
     * Submit is enabled when at least one method is checked, and disabled when neither is.
     */
    private void updateStateButton() {
        stateButton.setEnabled(aliSmoothCheckBox.isChecked() || wxSmoothCheckBox.isChecked());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) searches the activity's window, so the layout must already be in
        // place when it runs; until then the @BindView fields are null.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles the WeChat login result and binds the account when it matches this request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxLoginEvent event) {
        // Events whose getOk is false are ignored.
        if (event.getOk()) {
            // fold runs the first function on a WxResult and the second on a Throwable, so exactly
            // one branch handles the event.
            event.getBean().fold(new Function1<WxResult, Object>() {
                @Override
                public Object invoke(WxResult wxResult) {
                    // The state must equal the UUID sent by the latest tap on wxLayout, so an
                    // event that answers a different login request is ignored.
                    if (TextUtils.equals(wxResult.getState(), wxLoginUUID)) {


                        WxInfo info = wxResult.getWxInfo();
                        if (info != null) {
                            // Builds a bind request of type "WX" from the returned profile,
                            // leaving the last two fields null.
                            LoginThirdRequest request = new LoginThirdRequest(info.getOpenid(),
                                    "WX",
                                    info.getUnionid(),
                                    info.getNickname(),
                                    info.getHeadimgurl(),
                                    null,
                                    null);

                            loginThird(request);

                        }

                    }
                    return null;
                }
            }, new Function1<Throwable, Object>() {
                @Override
                public Object invoke(Throwable throwable) {
                    onError(throwable);
                    return null;
                }
            });
        }

    }

    /**
     * On success, reloads Security so the Wx row switches to its bound state with the checkbox
     * checked.
     */
    private void loginThird(LoginThirdRequest request) {

        RetrofitManager.getRetrofitManager().getLoginService()
                .thirdBind(request)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        loadData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                });

    }

    private InputMethodManager inputMethodManager;

    /**
     * UUID of the latest Wx login started here; each tap on wxLayout replaces it, so only the
     * newest login's event is accepted.
     */
    private String wxLoginUUID;

    @OnClick({R.id.wxLayout,
            R.id.aliLayout,
            R.id.stateButton})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wxLayout:

                wxLoginUUID = UUID.randomUUID().toString();

                WxLoginExtKt.loginWx(this, wxLoginUUID);


                break;
            case R.id.stateButton:

                // ALI takes precedence when checked; it collects two text fields in a dialog
                // before the password screen opens.
                if (aliSmoothCheckBox.isChecked()) {


                    BigDecimal d100 = new BigDecimal(100);

                    BigDecimal dwithdrawAmount = new BigDecimal(mWithdrawAmount);

                    EditTextDoubleDialog.EditTextDialogBuilder builder = new EditTextDoubleDialog.EditTextDialogBuilder(this);

                    // The placeholder shows the amount in units; for example, 1250 becomes ￥12.5.
                    builder.setPlaceholder("￥" + dwithdrawAmount.divide(d100).stripTrailingZeros().toPlainString())
                            .setOnBeforeListener(new Function3<EditTextDoubleDialog, EditText, EditText, Unit>() {
                                @Override
                                public Unit invoke(EditTextDoubleDialog dialog, EditText etName, EditText etSecond) {

                                    // Focus and the forced keyboard are delayed 300 ms so the
                                    // dialog has time to appear before the field takes focus.
                                    etName.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            etName.setFocusable(true);
                                            etName.setFocusableInTouchMode(true);
                                            etName.setCursorVisible(true);
                                            etName.requestFocus();
                                            inputMethodManager.showSoftInput(etName, InputMethodManager.SHOW_FORCED);
                                        }
                                    }, 300);

                                    return null;
                                }
                            })
                            .setOnAfterListener(new Function3<EditTextDoubleDialog, EditText, EditText, Unit>() {
                                @Override
                                public Unit invoke(EditTextDoubleDialog dialog, EditText etName, EditText etSecond) {

                                    // Hides the keyboard for both fields, whichever one held
                                    // focus.
                                    inputMethodManager.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                                    inputMethodManager.hideSoftInputFromWindow(etSecond.getWindowToken(), 0);
                                    return null;
                                }
                            })
                            .setOnCancelListener(new Function3<EditTextDoubleDialog, EditText, EditText, Unit>() {
                                @Override
                                public Unit invoke(EditTextDoubleDialog dialog, EditText etName, EditText etSecond) {
                                    inputMethodManager.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                                    inputMethodManager.hideSoftInputFromWindow(etSecond.getWindowToken(), 0);
                                    dialog.dismiss();
                                    return null;
                                }
                            })
                            .setOnDefineListener(new Function3<EditTextDoubleDialog, EditText, EditText, Unit>() {
                                @Override
                                public Unit invoke(EditTextDoubleDialog dialog, EditText etName, EditText etSecond) {

                                    String name = etName.getText().toString();
                                    String second = etSecond.getText().toString();

                                    // Returning without dismissing keeps the dialog open until
                                    // both fields are filled.
                                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(second)) {
                                        return null;
                                    }

                                    // Passes -1 as the first argument, the same as the Wx branch,
                                    // along with the method "ALI" and the amount in hundredths.
                                    InputPayPasswordActivity.start(MyWithdrawalActivity.this, -1, "ALI", mWithdrawAmount);
                                    inputMethodManager.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                                    inputMethodManager.hideSoftInputFromWindow(etSecond.getWindowToken(), 0);
                                    dialog.dismiss();

                                    return null;
                                }
                            }).create()
                            .show();


                } else if (wxSmoothCheckBox.isChecked()) {

                    // Wx skips the dialog and opens the password screen directly with method "WX".
                    InputPayPasswordActivity.start(MyWithdrawalActivity.this, -1, "WX", mWithdrawAmount);


                } else {
                    ToastUtil.showToast(getString(R.string.please_choose_the_withdrawal_method));
                }

                break;
        }

    }

    private void request(WithdrawRequest request) {

        RetrofitManager.getRetrofitManager().getMoneyService()
                .withdraw(request)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        ToastUtil.showToast(getString(R.string.apply_successful_withdrawal));
                        finish();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                });

    }


}
