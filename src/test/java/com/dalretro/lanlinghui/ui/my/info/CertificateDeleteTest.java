/*
 * askForTheDeleteCode does the shared part. It signs in and saves a certificate through the app's
 * service, opens it from the certificate list, picks delete in the popup menu and confirms,
 * leaving the code input shown. One test asks for the code again before entering the backend's
 * latest code. The other enters the first code and checks the toast. Both wait for the detail
 * screen to finish and then check that the backend lists no certificates.
 */
package com.dalretro.lanlinghui.ui.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.my.request.CertificateRequest;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Deleting a certificate from its detail (menu, confirmation, SMS code): the stand-in drops it and
 * the toast says that it was deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateDeleteTest extends MyTabTestBase {

    @Test
    public void aResentCodeDeletesTheCertificate() throws Exception {
        String phone = "13800001742";
        CertificateDetailsActivity details = askForTheDeleteCode(phone, "焊工证", "No.2");
        // A second send is asked for, so the code entered below must be the one from this send.
        tap(decor(details).findViewById(R.id.tv_get_code));
        // The resend toast is awaited before the code is read, so lastCode is read only after the
        // second send.
        await("the code sent again", () -> details.getString(R.string.verification_code_sent_successfully)
                .equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) decor(details).findViewById(R.id.et_code)).setText(backend.lastCode(phone));
        tap(decor(details).findViewById(R.id.tv_sure));

        await("deleted", details::isFinishing);
        // The empty list is read through the app's service as the same signed-in account.
        assertTrue(RetrofitManager.getRetrofitManager().getMyService().certificates().blockingFirst().resultData.isEmpty());
    }

    @Test
    public void deletingACertificateSaysItWasDeleted() throws Exception {
        String phone = "13800001741";
        CertificateDetailsActivity details = askForTheDeleteCode(phone, "电工证", "No.1");
        ((EditText) decor(details).findViewById(R.id.et_code)).setText(backend.lastCode(phone));
        tap(decor(details).findViewById(R.id.tv_sure));

        await("deleted", details::isFinishing);
        assertEquals("证书已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(RetrofitManager.getRetrofitManager().getMyService().certificates().blockingFirst().resultData.isEmpty());
    }

    /** Signs in, saves a certificate, and asks to delete it from its detail up to the code input. */
    private CertificateDetailsActivity askForTheDeleteCode(String phone, String name, String number) throws Exception {
        signIn(phone);
        // The save finishes with blockingFirst before the list opens, so the certificate is
        // already on the backend when the list loads.
        RetrofitManager.getRetrofitManager().getMyService()
                .certificate(new CertificateRequest(name, "http://127.0.0.1/c.png", null, number)).blockingFirst();

        MyCertificateActivity mine = launch(MyCertificateActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        await("the certificate", () -> showsText(list, name));
        tap(rowOf(findText(list, name)));
        CertificateDetailsActivity details = launch(CertificateDetailsActivity.class, AppSteps.nextStarted(mine));
        await("the detail", () -> showsText(decor(details), name));

        tap(details.findViewById(R.id.iv_right));
        // The menu is a PopupWindow outside the activity's views, so it is reached through the
        // shadow application's latest popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cl_parent));
        await("the confirmation", () -> decor(details).findViewById(R.id.tvDefine) != null);
        tap(decor(details).findViewById(R.id.tvDefine));
        // Callers fill this input with the code from the backend and tap sure.
        await("the code input", () -> decor(details).findViewById(R.id.et_code) != null
                && decor(details).findViewById(R.id.et_code).isShown());
        return details;
    }
}
