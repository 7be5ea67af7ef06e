/*
 * Lock screen for youth mode once its usage time is used up: the back arrow is hidden, back sends
 * the task to the background, and the code box takes the youth password. A complete password goes
 * to youthModeReset; on success YouthModeManager is reset and the screen closes, and on failure
 * the box is cleared. The forget link toggles a name and ID form whose button starts
 * IdentityAuthenticationActivity; a returned image path is uploaded as a JPEG form part, after
 * which youth mode is closed, a YouModelEvent is posted and the screen closes.
 */
package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.request.YouthResetRequest;
import com.dalretro.lanlinghui.event.YouModelEvent;
import com.dalretro.lanlinghui.ui.login.youth.YouthModeManager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.state.StateButton;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 青少年模式 时间锁。
 * Shown once the youth-mode usage time is used up: the youth password unlocks the timer again.
 * A forgotten password is replaced by a real-name face check ({@link IdentityAuthenticationActivity}
 * with the user's name and ID number); the captured face photo is sent to the server, which then
 * turns youth mode off.
 */
public class EnterYouthResetPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.tvForget)
    TextView tvForget;
    /**
     * llForget holds the name and ID fields; it starts hidden and tvForget toggles it.
     */
    @BindView(R.id.llForget)
    LinearLayout llForget;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.stateButton)
    StateButton stateButton;

    /**
     * Started from the usage timer with the application context, so it gets its own task.
     */
    public static void start(Context context) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity, such as the application context.
        Intent intent = new Intent(context, EnterYouthResetPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Casting to Context picks the overload above instead of calling itself; an Activity never
     * gets the new-task flag.
     */
    public static void start(Activity activity) {
        start((Context) activity);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_enter_youth_reset_password;
    }

    @Override
    public void initData() {
        // The lock can only be lifted, not skipped.
        toolbar.setShowBack(false);
        // 今日使用时长已达上限
        tvTitle.setText(R.string.youth_mode_time_lock_title);
        // 输入青少年模式密码后可继续使用
        tvInfo.setText(R.string.youth_mode_time_lock_tip);
        llForget.setVisibility(View.GONE);
        showSoftInputFromWindow(verifyCodeView.getEditText());
        verifyCodeView.getEditText().setHint("");
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The whole text of the code box is sent as the password as soon as the box
                // reports it complete.
                unlock(verifyCodeView.getEditText().getText().toString());
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    private void unlock(String password) {
        // The screen closes only after the server accepts the password, and the local lock state
        // is reset only then.
        RetrofitManager.getRetrofitManager().getLoginService()
                .youthModeReset(new YouthResetRequest(password))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        YouthModeManager.getInstance().reset();
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A rejected password empties the box so a fresh complete entry sends
                        // again.
                        verifyCodeView.getEditText().setText("");
                        EnterYouthResetPasswordActivity.this.onError(t);
                    }
                });
    }

    @OnClick({R.id.tvForget, R.id.stateButton})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvForget) {
            // Each tap on the forget link flips the form between shown and hidden.
            llForget.setVisibility(llForget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.stateButton) {
            // Both fields are trimmed, so input of only spaces counts as empty and stops here with
            // a toast.
            String name = etName.getText().toString().trim();
            String idCard = etIdCard.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                // 请输入真实姓名和身份证号
                ToastUtil.showToast(getString(R.string.youth_mode_input_name_and_id_card));
                return;
            }
            // onActivityResult acts only on a RESULT_OK reply with IDENTITY_REQUEST_CODE that
            // carries an image path.
            IdentityAuthenticationActivity.start(this, name, idCard);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled checks, other request codes and a missing intent are all ignored, leaving the
        // lock in place.
        if (requestCode == IdentityAuthenticationActivity.IDENTITY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra(IdentityAuthenticationActivity.IDENTITY_IMAGE_PATH);
            // No path means the face did not match the given identity.
            if (!TextUtils.isEmpty(path)) {
                certification(path);
            }
        }
    }

    private void certification(String path) {
        // The file at the returned path is sent as the multipart field file, under its own file
        // name with an image/jpeg type.
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        RetrofitManager.getRetrofitManager().getLoginService()
                .certification(part)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<String>() {
                    @Override
                    public void onNext(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(message);
                        }
                        // The order is local state, then the EventBus post, then finish; a
                        // subscriber that reads YouthModeManager on the event already sees the
                        // state after manualClose.
                        YouthModeManager.getInstance().manualClose();
                        EventBus.getDefault().post(new YouModelEvent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed upload leaves the form filled so the check can be tried again.
                        EnterYouthResetPasswordActivity.this.onError(t);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Leaving the lock screen sends the app to the background instead of back into it.
        moveTaskToBack(true);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
