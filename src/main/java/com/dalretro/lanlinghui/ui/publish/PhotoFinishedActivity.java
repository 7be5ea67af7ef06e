/*
 * Activity that shows the layout_photo_finished layout with no presenter. In initData it styles
 * the system bars through ImmersionBar: dark status-bar text, and a black navigation bar with
 * light icons.
 */
package com.dalretro.lanlinghui.ui.publish;

import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

public class PhotoFinishedActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        this.getIntent().getStringExtra("image_result_data");
        // titleBarMarginTop pushes the view with id toolbar below the status bar, and
        // keyboardEnable lets the layout adjust when the soft keyboard opens.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBarMarginTop(R.id.toolbar)
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.black)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_photo_finished;
    }
}
