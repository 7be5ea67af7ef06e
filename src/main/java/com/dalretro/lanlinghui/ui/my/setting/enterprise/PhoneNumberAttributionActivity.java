/*
 * Screen opened only through start, which waits for its result under request code 77. It creates
 * no presenter and loads no data.
 */
package com.dalretro.lanlinghui.ui.my.setting.enterprise;

import android.app.Activity;
import android.content.Intent;

import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

public class PhoneNumberAttributionActivity extends BaseActivity {
    /**
     * Request code 77 lets the caller's onActivityResult tell this screen's result apart from the
     * other codes it uses, such as 78 and 102.
     */
    public static final int ENTERPRISE_PHONE_NUMBER_ATTRIBUTION_CODE=77;

    public static void start(Activity activity){
        Intent intent=new Intent(activity,PhoneNumberAttributionActivity.class);
        activity.startActivityForResult(intent,ENTERPRISE_PHONE_NUMBER_ATTRIBUTION_CODE);
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
