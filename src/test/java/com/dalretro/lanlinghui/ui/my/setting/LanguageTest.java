/*
 * Checks the language switch in LanguageActivity: the first instance starts in Chinese, and
 * tapping English stores "en" in Settings, starts MainActivity and finishes the screen. A second,
 * newly launched instance then shows the English tick and the English text.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.ui.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The language setting (LanguageActivity): Chinese until the user picks another; picking English
 * restarts the main screen, and screens opened afterwards speak English.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends SignedInTestBase {

    @Test
    public void pickingEnglishSwitchesTheTexts() {
        LanguageActivity chinese = launch(LanguageActivity.class);
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.zhTick).getVisibility());
        // The system-language label is the text that changes with the language, so it is compared
        // in both languages.
        assertEquals("系统语言", text(chinese, R.id.tv_system));

        tap(chinese.findViewById(R.id.enLayout));
        // The choice is stored in the Settings singleton right away, which is why a screen
        // launched later reads English.
        assertEquals("en", Settings.INSTANCE.getLanguage_status());
        assertEquals(MainActivity.class.getName(), nextStarted(chinese).getComponent().getClassName());
        assertTrue(chinese.isFinishing());

        // A new launch is needed because the finished instance keeps the texts it was inflated
        // with.
        LanguageActivity english = launch(LanguageActivity.class);
        assertEquals(View.VISIBLE, english.findViewById(R.id.enTick).getVisibility());
        assertEquals(View.GONE, english.findViewById(R.id.zhTick).getVisibility());
        assertEquals("System language", text(english, R.id.tv_system));
    }

    private static String text(LanguageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
