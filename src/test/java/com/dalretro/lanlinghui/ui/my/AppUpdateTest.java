package com.dalretro.lanlinghui.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * "About us" checks the version against the backend stand-in, which offers the newer package the
 * operator published (backend-data.json appVersions): the row says so, "check for updates" shows
 * the update prompt, and "update" hands the download address to the system.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends SignedInTestBase {

    @Test
    public void checkForUpdatesShowsTheUpdatePrompt() {
        AboutUsActivity about = launch(AboutUsActivity.class);
        TextView row = about.findViewById(R.id.tvNewVersion);
        await("the newer version on the row", () -> row.getText().toString().equals(about.getString(R.string.new_version_found) + " V2"));

        tap(about.findViewById(R.id.llCheckUpdate));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(R.id.tv_version_number)).getText().toString().endsWith("V 2"));
        assertTrue(((TextView) prompt.findViewById(R.id.tv_update_content)).getText().toString().contains("直播间分享"));

        prompt.findViewById(R.id.btn_confirm).performClick();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("lanlinghui-2.apk"));
    }
}
