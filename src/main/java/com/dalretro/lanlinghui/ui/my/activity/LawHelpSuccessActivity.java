/*
 * Opens a screen that shows the activity_law_help_success layout through start(context), with no
 * presenter and no data to load.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;

import com.dalretro.lanlinghui.R;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

public class LawHelpSuccessActivity extends BaseActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context,LawHelpSuccessActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_law_help_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

}
