/*
 * Drives the scanner screen with a made-up camera frame. show() fires the surface callbacks so the
 * activity opens its camera, then sets a 360-by-360 preview. It encodes the text as a QR code with
 * ZXing and pushes it as one NV21 frame through Robolectric's camera shadow. The first test gets a
 * login serial from the backend over plain HTTP, scans a login URL carrying it from the my tab's
 * scan icon, and checks through a second HTTP call that the serial's status became CONFIRMED. The
 * second scans an account id from the promotion screen, then checks the next screen and the invite
 * count.
 */
package com.dalretro.lanlinghui.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.activity.PromotionalDataActivity;
import com.dalretro.lanlinghui.ui.my.activity.PromotionalSuccessActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The scanner (the camera's preview frames are made from a QR code here): the my tab's scan icon
 * signs a web page in once the login is confirmed, and a promoter's scan of an account's code
 * records the promoter as that account's inviter.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends SignedInTestBase {

    /**
     * Used as both the preview width and height and the QR code's size, so each encoded pixel maps
     * straight onto one luminance byte; the whole frame is then 360 * 360 * 3 / 2 = 194400 bytes.
     */
    private static final int SIZE = 360;

    /**
     * Runs before every test, since the scanner opens the back camera as soon as its surface is
     * created.
     */
    @Before
    public void cameraAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scanningAWebLoginCodeSignsTheWebPageIn() throws Exception {
        // The serial is fetched before any sign-in, and through web() rather than the app's
        // Retrofit client, so it plays the part of the web page asking for a login code.
        String serial = web("POST", "/web/v1/account/qrCode").get("qrCodeSerial").getAsString();
        signIn("13700001351");
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.main_my));
        tap(main.findViewById(R.id.ivScan));
        // The scan icon's start request is read with nextStarted and launched by hand, as
        // Robolectric does not start the next activity on its own.
        CaptureActivity scanner = launch(CaptureActivity.class, AppSteps.nextStarted(main));

        show(scanner, "https://web.videoapp.example/login?qrCodeSerial=" + serial);
        // The decoded login URL brings up a confirmation; idleUntil hands back the view showing
        // the determine string, which is then tapped.
        tap(AppSteps.idleUntil("the confirmation", () -> findText(decor(scanner), scanner.getString(R.string.determine))));

        await("the web login confirmed", scanner::isFinishing);
        // The status is read back from the backend's own endpoint, so the test checks the server's
        // state and not only that the scanner finished.
        assertEquals("CONFIRMED", web("GET", "/web/v1/account/qrCode/" + serial).get("status").getAsString());
    }

    @Test
    public void promotersScanRecordsTheInviter() throws Exception {
        // Only the invitee's id is taken, without signing in as it; the promoter signs in next and
        // stays signed in for the rest of the test.
        int invitee = account("13700001352").getAccountId();
        signIn("13700001353");
        PromotionalDataActivity data = launch(PromotionalDataActivity.class);
        tap(((TitleToolBar) data.findViewById(R.id.titleToolBar)).getIvRight());
        CaptureActivity scanner = launch(CaptureActivity.class, AppSteps.nextStarted(data));

        // The scanned text is the bare account id, not a URL.
        show(scanner, String.valueOf(invitee));

        // The success screen is checked by the class name of the intent the scanner started.
        assertEquals(PromotionalSuccessActivity.class.getName(), AppSteps.nextStarted(scanner).getComponent().getClassName());
        // Read through the app's own service as the signed-in promoter, one invite counts the
        // scanned account.
        assertEquals(1, RetrofitManager.getRetrofitManager().getMyService().getPromoteData().blockingFirst().resultData.getInviteCount());
    }

    /** The surface comes up and the back camera's next preview frame shows the QR code of text. */
    private static void show(CaptureActivity scanner, String text) throws Exception {
        // The container's first child is taken to be the scanner's camera SurfaceView.
        SurfaceView surface = (SurfaceView) ((FrameLayout) scanner.findViewById(R.id.flContainer)).getChildAt(0);
        // Every registered callback gets surfaceCreated, as a real surface would when it is ready;
        // the scanner's camera field is read only after this step.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The activity's private camera field is read by reflection, so the preview size and the
        // preview callback act on the same Camera object the scanner uses.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] frame = new byte[SIZE * SIZE * 3 / 2]; // NV21: the luminance plane, then chroma
        for (int i = 0; i < frame.length; i++) {
            // i % SIZE is the column and i / SIZE the row, so i = 361 reads module (1, 1). The
            // first 129600 bytes are luminance: 0 (black) for a set module, 255 otherwise. The
            // other 64800 bytes are 128, the neutral chroma, so the frame is plain grey-scale.
            frame[i] = i < SIZE * SIZE ? (byte) (code.get(i % SIZE, i / SIZE) ? 0 : 255) : (byte) 128;
        }
        // The frame goes to the preview callback the scanner registered on that camera, which
        // decodes it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** A call of the web page's own to the backend stand-in: its resultData. */
    private static JsonObject web(String method, String path) throws Exception {
        // The base URL ends with a slash (other tests append "oss/" to it directly), so the path's
        // leading slash is dropped to avoid a double slash.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.getBaseUrl() + path.substring(1)).openConnection();
        http.setRequestMethod(method);
        // HttpURLConnection throws from getInputStream on an error status, so a failed call fails
        // the test; the try closes the stream.
        try (InputStream in = http.getInputStream()) {
            // Only the resultData object of the JSON body is returned, the part both callers read.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("resultData");
        }
    }
}
