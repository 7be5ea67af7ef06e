package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.state.StateButton;

/**
 * 实名认证完成。
 * Shown after the real-name certification went through. "Done" (or back) reports RESULT_OK to the
 * identity check, which then closes with its own result.
 */
public class CompleteValidationActivity extends BaseActivity {

    /**
     * The identity check finishes itself on this request code with RESULT_OK.
     */
    public static final int COMPLETE_VALIDATION_REQUEST_CODE = 120;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.stateButton)
    StateButton stateButton;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CompleteValidationActivity.class);
        activity.startActivityForResult(intent, COMPLETE_VALIDATION_REQUEST_CODE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_complete_validation;
    }

    @Override
    public void initData() {
        toolbar.setTitle(getString(R.string.real_name_authentication));
        stateButton.setText(getString(R.string.complete));
        toolbar.setListener(v -> complete());
    }

    @OnClick(R.id.stateButton)
    @ClickLimit
    public void onViewClicked(View view) {
        complete();
    }

    @Override
    public void onBackPressed() {
        complete();
    }

    private void complete() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
