/*
 * Drives real-name certification with the camera permission granted. The test signs in, then hands
 * each ID side to RealAuthenticationActivity as the result of the camera screen it starts, waiting
 * for that side's fields to fill. It continues to the face screen, passes liveness and waits for
 * the image path, then continues again. Finally it checks that CompleteValidationActivity was
 * started and that the service reports the account as certified. photograph answers each camera
 * request with a generated photo path; started drains started intents until it reaches the wanted
 * screen.
 */
package com.dalretro.lanlinghui.ui.login;

import static com.dalretro.lanlinghui.AppSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.ui.my.info.RealAuthenticationActivity;
import com.dalretro.lanlinghui.widget.camera.CameraActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Real-name certification from photos: the identity service stand-in reads both sides of the ID
 * card, checks the name against the number, and compares the liveness step's face with the card's
 * portrait; the backend stand-in then holds the account as certified.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest extends SignedInTestBase {

    /**
     * JUnit creates this folder before each test and deletes it afterwards; the generated card
     * photos are written into it.
     */
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    @Test
    public void realNameCertificationSucceedsFromPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signIn("13700001361");
        RealAuthenticationActivity card = launch(RealAuthenticationActivity.class);

        photograph(card, R.id.positiveLayout, IdentityPhotos.emblemSide(photos.getRoot()));
        // Waiting for authority before sending the portrait side keeps the two card reads in
        // order.
        idleUntil("the emblem side read", () -> card.mUserInfo.authority);
        photograph(card, R.id.reverseLayout, IdentityPhotos.portraitSide(photos.getRoot(), "王小红", "11010519491231002X"));
        idleUntil("the portrait side read", () -> card.mUserInfo.idcard);
        // The name read back must be the one the portrait photo was generated with.
        assertEquals("王小红", card.mUserInfo.name);
        tap(card.findViewById(R.id.stateButton));

        IdentityAuthenticationActivity face = launch(IdentityAuthenticationActivity.class, started(card, IdentityAuthenticationActivity.class));
        tap(face.findViewById(R.id.stateButton));
        IdentityPhotos.passLiveness(face, IdentityPhotos.face());
        // mImagePath is read by reflection; once it is non-null the face step is done and the
        // second tap can go on.
        idleUntil("the face matched", () -> ReflectionHelpers.getField(face, "mImagePath"));
        tap(face.findViewById(R.id.stateButton));

        started(face, CompleteValidationActivity.class);
        // Asks the certification service directly, not the screen, whether the account's
        // certificate status is set.
        assertTrue(RetrofitManager.getRetrofitManager().getCommonService().certification().blockingFirst()
                .resultData.getCertificateStatus());
    }

    /** The screen of that class the activity started (the cameras it started before are passed over). */
    private static Intent started(Activity from, Class<?> screen) throws Exception {
        // Each poll drains the activity's started intents until one names the screen; for example,
        // a camera followed by IdentityAuthenticationActivity yields the second. Intents passed
        // over are consumed, so later calls never see them, and an emptied queue gives null, which
        // leaves idleUntil polling.
        return idleUntil(screen.getSimpleName(), () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            while (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(from).getNextStartedActivity();
            }
            return next;
        });
    }

    /** Taps the side's photo area and returns the certificate camera's picture. */
    private static void photograph(Activity screen, int side, String path) throws Exception {
        tap(screen.findViewById(side));
        // The camera must be started for a result; its intent is checked to name CameraActivity
        // before the result is sent.
        ShadowActivity.IntentForResult camera = idleUntil("the camera", () -> shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // Sends CameraActivity's own result code with the path extra, as if the camera had
        // returned the picture stored at path.
        shadowOf(screen).receiveResult(camera.intent, CameraActivity.RESULT_CODE, new Intent().putExtra(CameraActivity.EXTRA_RESULT, path));
    }
}
