/*
 * Settings screen that shows the currently chosen app language and opens the language picker when
 * its row is tapped. initData turns the stored language status into a label, and onViewClicked
 * launches LanguageActivity. onActivityResult compares the device locale with the stored one and
 * restarts the main screen when they differ.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.Settings;
import com.ui.mvp.BasePresenter;

import java.util.Locale;

public class LanguageSettingsActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar setNewPwdTitle;
    @BindView(R.id.tv_Language)
    TextView tvLanguage;
    @BindView(R.id.switchLanguage)
    LinearLayout switchLanguage;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,LanguageSettingsActivity.class));
    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        locale.getDisplayLanguage();// 语言
        locale.getDisplayCountry(); // 国家
        locale.getDisplayName(); // 国家+语言
        locale.getDisplayScript();
        locale.getDisplayVariant();

        // "en" and "zh" each pick their own label; any other value, including null or empty, is
        // shown as following the system.
        if (TextUtils.equals(Settings.INSTANCE.getLanguage_status(),"en")){
            tvLanguage.setText(getString(R.string.language_en));
        }else if (TextUtils.equals(Settings.INSTANCE.getLanguage_status(),"zh")){
            tvLanguage.setText(getString(R.string.language_zh));
        }else {
            tvLanguage.setText(getString(R.string.language_following_system));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_language_settings;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Request code that onActivityResult checks before it reacts.
     */
    private static final int LANGUAGE = 10;


    @OnClick(R.id.switchLanguage)
    @ClickLimit
    public void onViewClicked() {
        LanguageActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LANGUAGE){
            String my_locale = DataSettings.INSTANCE.getMy_locale();
            // The system-wide configuration is read rather than this activity's, so the comparison
            // uses the device locale.
            Locale locale = Resources.getSystem().getConfiguration().locale;

            // Joined with no separator: language "en" and country "US" give "enUS", and a locale
            // without a country gives just "en".
            String currentLocale = locale.getLanguage()+locale.getCountry();//语言+国家
            // Only a change from the stored value triggers the restart; the new value is stored
            // first, so a later return with the same locale does nothing.
            if (!TextUtils.equals(my_locale,currentLocale)){
                DataSettings.INSTANCE.setMy_locale(currentLocale);
                // Starts the main screen anew and closes this one.
                MainActivity.startNew(this);
                finish();
            }
        }
    }
}
