/*
 * Runs the settings screen. It shows or hides the logout button by login state, shows the current
 * cache size, and turns taps on ten rows into screen launches, a cache-clearing flow or a logout
 * flow. Logout goes from onLogout to out to removeSave: a server logout request, then an IM
 * logout, then local teardown of account state, push tags and stored chat tables. It ends with
 * every activity finished and MainActivity started. Cache clearing goes through a confirm dialog,
 * showLoadDialog, a one-second delay and CacheUtil.clearAllCache, then refreshes the size text.
 * loadingDialog is the state shared between showLoadDialog and the cache callback.
 */
package com.dalretro.lanlinghui.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.LoginSubject;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ext.MobileInfoExtKt;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.pushservice.UMPushManager;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.setting.AccountSecurityActivity;
import com.dalretro.lanlinghui.ui.my.setting.FeedbackHelpActivity2;
import com.dalretro.lanlinghui.ui.my.setting.LanguageSettingsActivity;
import com.dalretro.lanlinghui.ui.my.setting.NotificationSettingsNewActivity;
import com.dalretro.lanlinghui.ui.my.setting.PermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.setting.PrivacySettingsActivity;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolListActivity;
import com.dalretro.lanlinghui.utils.BlacklistManager;
import com.dalretro.lanlinghui.utils.CacheUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.LoadingDialog2;
import com.dalretro.txlive.TCLive;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.ui.AppManager;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class SetUpActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar setTitle;
    @BindView(R.id.agreement)
    LinearLayout agreement;
    @BindView(R.id.about)
    LinearLayout about;
    @BindView(R.id.logout)
    RoundTextView logout;
    @BindView(R.id.voice)
    LinearLayout voice;
    @BindView(R.id.notice)
    LinearLayout notice;
    @BindView(R.id.privacy)
    LinearLayout privacy;
    @BindView(R.id.account)
    RoundLinearLayout account;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.cache)
    LinearLayout cache;
    @BindView(R.id.help)
    LinearLayout help;

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_set_up;
    }

    public static void start(Context context, Fragment fragment) {
        // The intent is built from context but launched through the fragment's startActivity. The
        // fragment must therefore be attached to a host when this is called.
        Intent intent = new Intent(context, SetUpActivity.class);
        fragment.startActivity(intent);

    }

    @Override
    public void initData() {
        // Logout visibility is read once here; nothing else in this class sets it.
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            logout.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.GONE);
        }
        //显示缓存大小
        try {
            // A failure to measure the cache is only printed, and tvCache keeps whatever text the
            // layout gave it.
            String totalCacheSize = CacheUtil.getTotalCacheSize(this);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, because this screen uses no presenter.
        return null;
    }

    /**
     * All ten ids share this handler, which dispatches on view id. R.id.permission has no field
     * above and is bound for its click alone.
     */
    @OnClick({R.id.agreement, R.id.about, R.id.cache, R.id.logout, R.id.notice, R.id.privacy, R.id.help, R.id.account, R.id.voice, R.id.permission})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.voice:
                LanguageSettingsActivity.start(this);
                break;
            case R.id.account:
                // account, notice, privacy and permission open only when LoginUtils.isLogin
                // returns true. The other rows open whether or not the user is logged in.
                if (LoginUtils.isLogin(this)) {
                    AccountSecurityActivity.start(this);
                }

                break;
            case R.id.notice:
                if (LoginUtils.isLogin(this)) {
                    NotificationSettingsNewActivity.start(this);
                }

                break;
            case R.id.privacy:
                if (LoginUtils.isLogin(this)) {
                    PrivacySettingsActivity.start(this);
                }

                break;
            case R.id.agreement:
                ProtocolListActivity.start(this);
                break;
            case R.id.about:
                AboutUsActivity.start(this);
                break;
            case R.id.permission:
                if (LoginUtils.isLogin(this)) {
                    PermissionSettingActivity.start(this);
                }

                break;
            case R.id.help:
                FeedbackHelpActivity2.start(this);
                break;
            case R.id.logout:
                //退出后，清除数据
                ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.are_you_sure_you_want_to_log_out), getString(R.string.cancel), getString(R.string.determine));
                // The dialog is shown first and its listener is attached afterwards. Both
                // callbacks dismiss it through the popup view captured here, and only confirm goes
                // on to onLogout.
                BasePopupView basePopupView = new XPopup.Builder(this).hasShadowBg(true).asCustom(chooseDialog).show();
                chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        basePopupView.dismiss();
                    }

                    @Override
                    public void onDefine(View view) {
                        basePopupView.dismiss();
                        onLogout();
                    }
                });

                break;
            case R.id.cache:
                ChooseDialog chooseDialog1 = new ChooseDialog(this, getString(R.string.Are_you_sure_you_want_to_delete_all_caches), getString(R.string.cancel), getString(R.string.determine));
                // Passes a color resource id, not a resolved color value.
                chooseDialog1.setLeftBtnColor(R.color.color_0b6);
                BasePopupView popupView = new XPopup.Builder(this).hasShadowBg(true).asCustom(chooseDialog1).show();
                chooseDialog1.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        popupView.dismiss();
                    }

                    @Override
                    public void onDefine(View view) {
                        popupView.dismiss();
                        // showLoadDialog replaces loadingDialog before the delay starts, so the
                        // callback below completes the dialog opened by this tap.
                        showLoadDialog();
                        // Clearing starts 1 * 1000 = 1000 ms after confirm, on the main looper, so
                        // the loading dialog is already on screen when the work begins.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CacheUtil.clearAllCache(SetUpActivity.this, new CacheUtil.CallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Completes the loading dialog and then measures the cache
                                        // again, so tvCache shows the size left after clearing.
                                        // Only the success callback is handled here.
                                        if (loadingDialog != null) {
                                            loadingDialog.complete();
                                        }
                                        try {
                                            String totalCacheSize = CacheUtil.getTotalCacheSize(SetUpActivity.this);
                                            tvCache.setText(totalCacheSize);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                        }, 1 * 1000);
                    }
                });
                break;
        }
    }

    private void onLogout() {
        // The device id is sent as deviceToken and the response is ignored. This request does not
        // wait for the logout request below, and the logout request does not wait for it.
        HashMap<String, Object> map = new HashMap<>();
        String deviceId = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
        map.put("deviceToken", deviceId);
        RetrofitManager.getRetrofitManager().getHomeService().bindUMengPushToken(MyUtil.getRequestBodyObject(map)).compose(RxSchedulers.rxFSchedulerHelper()).subscribe(new LlhFlowableSubscriber<BaseResp>() {
            @Override
            public void onNext(BaseResp baseResp) {
            }
        });

        // handleResult(this) turns the response into either onNext or onError. out, and with it
        // all local teardown, runs only on success or on a BaseThrowable whose error code is
        // 100106.
        RetrofitManager.getRetrofitManager().getLoginService().logout().compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                out();

            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first for every error. An HttpException is then also passed
                // to the activity's onError, and any other error stops here without a local
                // logout.
                super.onError(e);
                if (e instanceof BaseThrowable) {
                    if (TextUtils.equals("100106", ((BaseThrowable) e).getErrorCode())) {
                        out();
                    }
                } else if (e instanceof HttpException) {
                    SetUpActivity.this.onError(e);
                }
            }
        });

    }

    private void out() {
        // Both callbacks call removeSave, so local state is cleared whether or not the IM logout
        // succeeds.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                removeSave();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                removeSave();
            }


        });
    }

    private void removeSave() {
        // Posts LOGOUT_ACCOUNT first. It then resets the account stores, live login info, login
        // observers, blacklist state, push tag and conversation manager, in that order.
        EventBus.getDefault().post(new EventBean(EventConstant.LOGOUT_ACCOUNT));
        DataSettings.INSTANCE.clearAccount();
        CurrentInfoSetting.INSTANCE.clearAccount();
        TCLive.instance().setLoginInfo(null);
        LoginSubject.INSTANCE.notifyObserver(false);
        BlacklistManager.INSTANCE.clearDelete();
        UMPushManager.getInstance().pushTag(false);
        ConversationManagerKit.getInstance().release();
        // Each DAO loads all of its rows and passes that list to deleteAll. The Boolean only
        // carries the pipeline through to onNext.
        Flowable.just(true).map((Function<Boolean, Boolean>) aBoolean -> {
            AppDatabase appDatabase = MyApp.getInstance().getAppDatabase();
            //删除会话
            appDatabase.messageStorageDao().deleteAll(appDatabase.messageStorageDao().loadAll());
            //删除忽略会话
            appDatabase.ignoreGroupIdDao().deleteAll(appDatabase.ignoreGroupIdDao().getAll());
            appDatabase.ignoreIdDao().deleteAll(appDatabase.ignoreIdDao().getAll());
            //删除群通知记录
            appDatabase.groupNoticeRecordDao().deleteAll(appDatabase.groupNoticeRecordDao().getAll());
            return aBoolean;
        }).compose(RxSchedulers.rxFSchedulerHelper()).subscribe(new LlhFlowableSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // onNext and onError navigate the same way: every activity is finished,
                // MainActivity is started from this one, and this one finishes. A failed table
                // wipe still ends in the same place.
                AppManager.finishAllActivity();
                MainActivity.start(SetUpActivity.this);
                finish();

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                AppManager.finishAllActivity();
                MainActivity.start(SetUpActivity.this);
                finish();
            }
        });


        // This log runs right after subscribing, so it may appear before the table wipe and
        // navigation finish.
        XLog.d("退出登录！");


    }


    /**
     * Set by showLoadDialog and read by the cache-clear callback, which checks it for null. Each
     * call to showLoadDialog replaces it.
     */
    private LoadingDialog2 loadingDialog;

    public void showLoadDialog() {
        // Takes the in-progress and completed texts. The popup returned by show is not kept, so
        // the dialog can be reached only through loadingDialog.
        loadingDialog = new LoadingDialog2(this, getString(R.string.cleaning_up), getString(R.string.clean_up_complete));
        BasePopupView basePopupView = new XPopup.Builder(this).hasShadowBg(true).asCustom(loadingDialog).show();
    }
}
