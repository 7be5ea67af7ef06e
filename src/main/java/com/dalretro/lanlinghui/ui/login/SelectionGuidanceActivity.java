/*
 * Shows a guidance screen that offers two ways forward: a skip button that first asks for
 * confirmation in a tip dialog, and a button that goes straight to ChoosingCareerActivity.
 * initData hides the toolbar's back area and stores the first-login flag as false. Both buttons
 * are handled by onViewClicked, and the back key is kept from its default handling.
 */
package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

public class SelectionGuidanceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.roundTextView)
    RoundTextView roundTextView;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;

    /**
     * Launches with a plain intent that carries no extras, so this screen reads nothing from its
     * caller.
     */
    public static void start(Activity startAty){
        startAty.startActivity(new Intent(startAty,SelectionGuidanceActivity.class));
    }

    @Override
    public void initData() {
        toolbar.getRlBack().setVisibility(View.GONE);
        // Writes only while the flag is still true, so later visits make no store call; after the
        // first setup the flag is saved as false.
        if (CurrentInfoSetting.INSTANCE.isFirstLogin()){
            CurrentInfoSetting.INSTANCE.saveFirstLogin(false);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_login_selection_guidance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Both ids share one handler and are told apart by view id; an id outside the two cases does
     * nothing.
     */
    @OnClick({R.id.roundTextView, R.id.stateButton})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.roundTextView:
                showTipDialog();
                break;
            case R.id.stateButton:
                ChoosingCareerActivity.start(this,true);
                break;
        }
    }

    /**
     * The cancel action leaves for MainActivity and the define action opens
     * ChoosingCareerActivity, the same target as stateButton; each path dismisses the dialog
     * before it starts the next screen.
     */
    private void showTipDialog(){
        ChooseDialog chooseDialog = new ChooseDialog(
                SelectionGuidanceActivity.this,getString(R.string.input_work_and_interest_tip),
                getString(R.string.sure_jump),getString(R.string.to_input)
        );
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                chooseDialog.dismiss();
                MainActivity.start(SelectionGuidanceActivity.this);
            }
            @Override
            public void onDefine(View view) {
                chooseDialog.dismiss();
                ChoosingCareerActivity.start(SelectionGuidanceActivity.this,true);
            }
        });
        // XPopup hosts the dialog with a dimmed shadow behind it.
        new XPopup.Builder(SelectionGuidanceActivity.this)
                .hasShadowBg(true)
                .asCustom(chooseDialog)
                .show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, which skips the default key tracking, so
        // pressing back does not close this screen; every other key keeps the normal handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
