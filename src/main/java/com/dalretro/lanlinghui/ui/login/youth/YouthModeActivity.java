/*
 * Youth-mode settings screen. It shows whether the mode is on and offers a button to switch it and
 * a second button that leads to EnterOldPasswordActivity. Texts and visibility come from
 * CurrentInfoSetting each time the screen starts. Both buttons act only when real-name
 * verification is recorded, and otherwise show a toast.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

/**
 * 青少年模式 界面
 */
public class YouthModeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.roundTextView)
    RoundTextView roundTextView;
    @BindView(R.id.tvYouthTip)
    TextView tvYouthTip;

    /**
     * Plain launch from an activity; no extras.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, YouthModeActivity.class);
        context.startActivity(starter);
    }


    /**
     * The launch goes through the fragment's startActivity. The activity argument only supplies
     * the Intent's context.
     */
    public static void start(Activity context, Fragment fragment) {
        Intent starter = new Intent(context, YouthModeActivity.class);
        fragment.startActivity(starter);
    }


    @Override
    public int getContentViewId() {
        return R.layout.layout_login_youth_mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing in onStart rather than once in initData makes the screen show the new state
        // after the open or close screens finish.
        setYouthMode();
    }

    private void setYouthMode() {
        // Reads the mode flag at this moment. The texts and visibility below always follow it,
        // never a stored copy.
        if (CurrentInfoSetting.INSTANCE.isYouthMode()) {
            tvYouthTip.setText(getString(R.string.youth_mode_is_on));
            stateButton.setText(getString(R.string.turn_off_youth_mode));
            // The second button is shown only while youth mode is on.
            roundTextView.setVisibility(View.VISIBLE);
        } else {
            tvYouthTip.setText(getString(R.string.youth_mode_not_open));
            stateButton.setText(getString(R.string.open_the_youth_mode));
            // INVISIBLE keeps the hidden button's space in the layout, unlike GONE.
            roundTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.stateButton, R.id.roundTextView})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stateButton:
                // Both buttons first require real-name verification via isCertificateStatus;
                // otherwise only a toast appears.
                if (CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                    // The current mode picks the target. If on, the close screen takes one
                    // password entry. If off, the open screens take two entries.
                    if (CurrentInfoSetting.INSTANCE.isYouthMode()) {
                        YouModeCloseActivity.start(this);
                    } else {
                        YouModeOpenActivity.start(this);
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.please_verify_your_real_name_in_your_personal_information_first));
                }

                break;
            case R.id.roundTextView:
                if (CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                    // Also gated on real-name verification. It does not check the youth-mode flag
                    // itself.
                    EnterOldPasswordActivity.start(this);
                } else {
                    ToastUtil.showToast(getString(R.string.please_verify_your_real_name_in_your_personal_information_first));
                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
