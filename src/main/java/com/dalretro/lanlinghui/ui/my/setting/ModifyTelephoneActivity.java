package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;

import com.dalretro.lanlinghui.R;

/**
 * 更换手机号 第一步：验证当前绑定的手机号。
 * After the SMS code of the bound number is confirmed, {@link BindNewPhoneActivity} takes the new
 * number (with that code); its result (the new number) is passed back to the caller.
 */
public class ModifyTelephoneActivity extends VerifyBoundPhoneActivity {

    /**
     * The caller (account security) reads the new number under "result_new_phone" for this code.
     */
    public static final int MODIFY_TELEPHONE_REQUEST_CODE = 20;

    public static void start(Activity activity, String phone) {
        activity.startActivityForResult(intent(activity, ModifyTelephoneActivity.class, phone), MODIFY_TELEPHONE_REQUEST_CODE);
    }

    @Override
    protected int getTitleId() {
        // 更换手机号
        return R.string.replace_mobile_phone_number;
    }

    @Override
    protected void openNextStep(String code) {
        BindNewPhoneActivity.start(this, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BindNewPhoneActivity.BIND_NEW_PHONE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Intent result = new Intent();
            result.putExtra(BindNewPhoneActivity.RESULT_NEW_PHONE, data.getStringExtra(BindNewPhoneActivity.RESULT_NEW_PHONE));
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
