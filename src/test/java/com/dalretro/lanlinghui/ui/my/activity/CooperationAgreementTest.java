/*
 * Opens the agreement through the creation grid, scrolls its web view, ticks the box and signs,
 * and expects the success screen. It then opens the agreement on a fresh screen, where the signed
 * label can only come from the state the backend kept.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cooperation agreement from the my tab: read, ticked and signed; the stand-in keeps the
 * signature, so the agreement shows as signed afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class CooperationAgreementTest extends MyTabTestBase {

    @Test
    public void agreementIsSignedFromTheMyTab() throws Exception {
        signIn("13800001761");
        CooperationAgreementActivity agreement = openAgreement();
        await("the agreement", () -> showsText(decor(agreement), "创作者合作协议") && showsText(decor(agreement), "确认签订"));
        // Read to the end, then tick.
        agreement.findViewById(R.id.webView).scrollTo(0, 20);
        // The scroll comes first, so the tick happens on an agreement that has been scrolled.
        tap(agreement.findViewById(R.id.ll_checkbox));
        tap(agreement.findViewById(R.id.tv_sign));
        // Signing starts OptionSuccessActivity; the intent is only checked, not launched.
        Intent done = AppSteps.nextStarted(agreement);
        assertEquals(OptionSuccessActivity.class.getName(), done.getComponent().getClassName());

        CooperationAgreementActivity again = openAgreement();
        await("signed", () -> showsText(decor(again), "已签订"));
    }

    private static CooperationAgreementActivity openAgreement() throws Exception {
        // The grid item is found by its label text; the class check fails early if it leads
        // elsewhere.
        Intent next = fromCreationGrid("合作协议");
        assertEquals(CooperationAgreementActivity.class.getName(), next.getComponent().getClassName());
        return launch(CooperationAgreementActivity.class, next);
    }
}
