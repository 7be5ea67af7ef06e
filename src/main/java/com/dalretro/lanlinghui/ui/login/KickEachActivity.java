/*
 * Shows a notice that the account was signed in elsewhere. The notice can only be left through its
 * confirm button, which closes every tracked activity, opens MainActivity and finishes this one.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.ui.AppManager;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

/**
 * 被顶下线
 */

public class KickEachActivity extends BaseActivity {
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_kick_each;
    }

    @Override
    public void initData() {
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickLimit
            public void onClick(View v) {
                // Closes all activities tracked by AppManager before MainActivity starts, so the
                // user does not land back on an earlier screen.
                AppManager.finishAllActivity();
                MainActivity.start(KickEachActivity.this);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽back 键
        return true;
    }
}
