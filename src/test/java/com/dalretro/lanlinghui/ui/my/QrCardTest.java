package com.dalretro.lanlinghui.ui.my;

import android.widget.ImageView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal QR card (QrDialog from PersonalInformationActivity) of a new account: the code is
 * drawn once the account's avatar (the stand-in's default) has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCardTest extends SignedInTestBase {

    @Test
    public void aNewAccountsCardShowsItsCode() {
        signIn("13800000621");
        PersonalInformationActivity info = launch(PersonalInformationActivity.class);
        tap(info.findViewById(R.id.qrLayout));
        await("the QR code", () -> {
            ImageView qr = decor(info).findViewById(R.id.ivQr);
            return qr != null && qr.isShown() && qr.getDrawable() != null;
        });
    }
}
