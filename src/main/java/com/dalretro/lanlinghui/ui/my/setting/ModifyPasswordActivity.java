package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.login.SetNewPasswordActivity2;

/**
 * 修改登录密码 第一步：验证当前绑定的手机号。
 * After the SMS code is confirmed, {@link SetNewPasswordActivity2} sets the new password with the
 * number and code; when it reports success this screen closes too.
 */
public class ModifyPasswordActivity extends VerifyBoundPhoneActivity {

    public static void start(Activity activity, String phone) {
        activity.startActivity(intent(activity, ModifyPasswordActivity.class, phone));
    }

    @Override
    protected int getTitleId() {
        // 修改密码
        return R.string.change_password;
    }

    @Override
    protected void openNextStep(String code) {
        SetNewPasswordActivity2.start(this, phone, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SetNewPasswordActivity2.SET_NEW_PASSWORD_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
