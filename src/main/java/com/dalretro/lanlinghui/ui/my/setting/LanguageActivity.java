/*
 * Lets the user choose between following the system language, English and Chinese. The status
 * stored in Settings decides which single tick is shown: "en" and "zh" select their rows, and any
 * other value shows the system row. Tapping the option already stored does nothing. Tapping
 * another option saves the choice through LanguageHelper, redraws the ticks, then opens
 * MainActivity through startNew and finishes this screen.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.LanguageHelper;
import com.ui.Settings;
import com.ui.mvp.BasePresenter;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.systemTick)
    ImageView systemTick;
    @BindView(R.id.tv_system)
    TextView tvSystem;
    @BindView(R.id.tv_system2)
    TextView tvSystem2;
    @BindView(R.id.systemLayout)
    RelativeLayout systemLayout;
    @BindView(R.id.enTick)
    ImageView enTick;
    @BindView(R.id.tv_en)
    TextView tvEn;
    @BindView(R.id.tv_en2)
    TextView tvEn2;
    @BindView(R.id.enLayout)
    RelativeLayout enLayout;
    @BindView(R.id.zhTick)
    ImageView zhTick;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.tv_zh2)
    TextView tvZh2;
    @BindView(R.id.zhLayout)
    RelativeLayout zhLayout;

    @Override
    public int getContentViewId() {
        return R.layout.activity_language;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LanguageActivity.class));
    }


    @Override
    public void initData() {
        // The system row's two labels are set from string resources before the ticks are drawn.
        tvSystem.setText(getString(R.string.language_system));
        tvSystem2.setText(getString(R.string.language_following_system));
        refreshTrck();
    }


    /**
     * Reads the stored status on every call, so it reflects a switch made just before.
     */
    private void refreshTrck() {
        if (TextUtils.equals(Settings.INSTANCE.getLanguage_status(), "en")) {
            refreshEn();
        } else if (TextUtils.equals(Settings.INSTANCE.getLanguage_status(), "zh")) {
            refreshZh();
        } else {
            refreshSystem();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. bind looks the annotated ids up in the activity's window, so
        // the layout must already be set by then.
        ButterKnife.bind(this);
    }


    @ClickLimit
    @OnClick({R.id.systemLayout,R.id.zhLayout, R.id.enLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.systemLayout:
                // The early return stops a tap on the current choice from saving it again and
                // relaunching the main screen.
                if (currentIntercept("system")) {
                    return;
                }
                // The strings "system", "en" and "zh" passed here are the same values that
                // refreshTrck and currentIntercept compare against.
                LanguageHelper.INSTANCE.switchLanguage(MyApp.getInstance().getApplicationContext(), "system",false,false);
                refreshTrck();
                restart();
                break;
            case R.id.enLayout:
                if (currentIntercept("en")) {
                    return;
                }
                LanguageHelper.INSTANCE.switchLanguage(MyApp.getInstance().getApplicationContext(), "en",false,false);
                refreshTrck();
                restart();
                break;
            case R.id.zhLayout:
                if (currentIntercept("zh")) {
                    return;
                }
                LanguageHelper.INSTANCE.switchLanguage(MyApp.getInstance().getApplicationContext(), "zh",false,false);
                refreshTrck();
                restart();
                break;
        }
    }

    /**
     * Exact, case-sensitive comparison with the stored status; true means the tapped option is
     * already active.
     */
    private boolean currentIntercept(String language_status) {
        if (Settings.INSTANCE.getLanguage_status().equals(language_status)) {
            return true;
        }
        return false;
    }

    /**
     * Runs only after a successful switch. It opens MainActivity through startNew, then closes
     * this screen.
     */
    private void restart() {
        MainActivity.startNew(LanguageActivity.this);
        finish();
    }


    /**
     * Each of the three refresh helpers shows exactly one tick and hides the other two.
     */
    private void  refreshEn(){
        enTick.setVisibility(View.VISIBLE);
        zhTick.setVisibility(View.GONE);
        systemTick.setVisibility(View.GONE);
    }

    private void refreshZh(){
        enTick.setVisibility(View.GONE);
        zhTick.setVisibility(View.VISIBLE);
        systemTick.setVisibility(View.GONE);
    }

    private void refreshSystem(){
        enTick.setVisibility(View.GONE);
        zhTick.setVisibility(View.GONE);
        systemTick.setVisibility(View.VISIBLE);
    }

}
