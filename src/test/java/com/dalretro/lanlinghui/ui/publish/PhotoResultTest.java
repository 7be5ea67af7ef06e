/*
 * Drives the camera path for a dynamic's pictures under Robolectric: the publish screen's add slot
 * starts the record screen, and a press on its shutter starts the photo result screen. The test
 * launches each screen itself from the intent the one before it started. It then hands the record
 * screen's result back to the publish screen by hand. The camera clip is given through a system
 * property that the @After method clears.
 */
package com.dalretro.lanlinghui.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.shortvideo.module.record.view.RecordVideoActivity;
import com.tencent.ugc.TXUGCRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * A picture for a dynamic taken with the camera: the add slot opens the record screen in photo
 * mode, the shutter shows the photo result screen and hands the photo back to the dynamic.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoResultTest extends SignedInTestBase {

    @After
    public void noCamera() {
        // A system property outlives the test, so it is cleared after every test, pass or fail;
        // otherwise it would still hold the clip path for later tests in the same JVM.
        System.clearProperty(TXUGCRecord.CAMERA_CLIP_PROPERTY);
    }

    @Test
    public void photoTakenForADynamicIsShownAndAdded() throws Exception {
        signIn("13800000204");
        VideoSteps.grantMediaPermissions();
        // The decoder is told this clip lasts 20 seconds, and the property is set before the
        // record screen is launched.
        System.setProperty(TXUGCRecord.CAMERA_CLIP_PROPERTY, VideoSteps.clip("camera.mp4", 20_000));

        DynamicPublishActivity dynamic = launch(DynamicPublishActivity.class);
        RecyclerView pictures = dynamic.findViewById(R.id.rvImage);
        // Before any picture is added the list holds only the add slot, so it has one child once
        // the adapter has laid it out.
        await("the add slot", () -> pictures.getChildCount() == 1);
        tap(pictures.getChildAt(0).findViewById(R.id.image));
        // Kept so the record screen's result can later be delivered against this same request.
        Intent toCamera = nextStarted(dynamic);
        RecordVideoActivity camera = launch(RecordVideoActivity.class, toCamera);
        View shutter = camera.findViewById(R.id.record_button);
        // Both events carry one timestamp, so the press has no duration between down and up.
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));

        // The shutter press starts the photo result screen, and its intent carries the photo's
        // path under IMAGE_RESULT_DATA.
        Intent result = AppSteps.nextStarted(camera);
        assertEquals(PhotoFinishedActivity.class.getName(), result.getComponent().getClassName());
        File photo = new File(result.getStringExtra(RecordVideoActivity.IMAGE_RESULT_DATA));
        // File.length() is 0 for a missing file as well as an empty one, so this checks both that
        // the photo exists and that it was written.
        assertTrue("the photo is kept", photo.length() > 0);
        PhotoFinishedActivity finished = launch(PhotoFinishedActivity.class, result);
        assertTrue(showsText(decor(finished), finished.getString(R.string.layout_done)));

        // Delivers the record screen's result code and intent to the publish screen against the
        // intent it started, as the framework does when a started activity finishes.
        shadowOf(dynamic).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Two children: the add slot plus the one new photo.
        await("the photo among the dynamic's pictures", () -> pictures.getChildCount() == 2);
    }
}
