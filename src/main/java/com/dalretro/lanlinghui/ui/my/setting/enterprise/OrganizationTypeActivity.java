/*
 * Screen reached through start, which opens it for a result under request code 78. It supplies no
 * presenter and no data loading.
 */
package com.dalretro.lanlinghui.ui.my.setting.enterprise;

import android.app.Activity;
import android.content.Intent;

import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

public class OrganizationTypeActivity extends BaseActivity {
    /**
     * Request code 78 identifies this screen's result in the caller's onActivityResult.
     */
    public static final int ENTERPRISE_ORGANIZATION_TYPE=78;
    public static void start(Activity activity){
        Intent intent=new Intent(activity,OrganizationTypeActivity.class);
        activity.startActivityForResult(intent,ENTERPRISE_ORGANIZATION_TYPE);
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
