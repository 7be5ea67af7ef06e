// Plain stand-in for the face liveness engine's detection screen (a device/SDK part: the motion
// detection engine is not available here). It shows the front camera, asks for the motions of
// the sequence one after another (a fixed time each, set by the difficulty; nothing is detected),
// then takes a picture of the face and hands it over through ImageManager.
package com.dalretro.motion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;

/**
 * onCreate reads the extras and builds the views. surfaceCreated opens the camera and starts the
 * nextStep timer, which runs one prompt per stepMillis and then calls capture. The picture
 * callback turns the JPEG, stores it in ImageManager and finishes with RESULT_OK. Each failure
 * path goes through finishWithError and finishes with RESULT_CANCELED. The finished flag keeps a
 * result from being set twice.
 */
public class MotionLivenessActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Motion codes used in the EXTRA_SEQUENCES int array; prompt shows the blink text for any
     * unknown code.
     */
    public static final int MOTION_BLINK = 0;
    public static final int MOTION_MOUTH = 1;
    public static final int MOTION_NOD = 2;
    public static final int MOTION_YAW = 3;

    /**
     * Difficulty codes read from EXTRA_DIFFICULTY; they only choose the time each prompt stays up.
     */
    public static final int DIFFICULTY_EASY = 1;
    public static final int DIFFICULTY_NORMAL = 2;
    public static final int DIFFICULTY_HARD = 3;

    public static final String EXTRA_DIFFICULTY = "extra_difficulty";
    public static final String EXTRA_VOICE = "extra_voice";
    public static final String EXTRA_SEQUENCES = "extra_sequences";
    /** Result extra: true when the check could not be run (no camera, capture failed). */
    public static final String RESULT_DEAL_ERROR_INNER = "result_deal_error_inner";

    /**
     * Runs the step timer on the main thread; removeCallbacksAndMessages(null) clears every
     * pending step at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceView surfaceView;
    private TextView tvPrompt;
    private Camera camera;
    /**
     * Stays -1 until openCamera picks a camera; displayOrientation and uprightJpeg read this id.
     */
    private int cameraId = -1;
    private int[] sequence;
    private long stepMillis;
    private boolean voice;
    private ToneGenerator toneGenerator;
    /**
     * Index of the next motion to prompt; reset to 0 each time the surface is created.
     */
    private int step;
    /**
     * Set once a result has been chosen; it stops nextStep and makes finishWithError do nothing.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Difficulty 1 or below gets 3000 ms per motion, 3 or above gets 1500 ms, and anything
        // else gets 2000 ms, so an unset value gets the normal 2000 ms.
        int difficulty = intent.getIntExtra(EXTRA_DIFFICULTY, DIFFICULTY_NORMAL);
        voice = intent.getBooleanExtra(EXTRA_VOICE, true);
        sequence = intent.getIntArrayExtra(EXTRA_SEQUENCES);
        // A missing or empty sequence becomes a single blink prompt.
        if (sequence == null || sequence.length == 0) {
            sequence = new int[]{MOTION_BLINK};
        }
        // Harder settings give less time per motion.
        stepMillis = difficulty <= DIFFICULTY_EASY ? 3000 : difficulty >= DIFFICULTY_HARD ? 1500 : 2000;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvPrompt = new TextView(this);
        tvPrompt.setTextColor(Color.WHITE);
        tvPrompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvPrompt.setGravity(Gravity.CENTER);
        tvPrompt.setBackgroundColor(0x66000000);
        // 16 dp of padding; the prompt's top margin is four times that, 64 dp.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        tvPrompt.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams promptParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        promptParams.gravity = Gravity.TOP;
        promptParams.topMargin = pad * 4;
        root.addView(tvPrompt, promptParams);
        setContentView(root);
        tvPrompt.setText(text("请将脸部对准屏幕", "Face the screen"));
        // Camera work waits for surfaceCreated, since the preview needs a surface.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // No usable camera ends the check at once with the error result.
        if (!openCamera(holder)) {
            finishWithError();
            return;
        }
        step = 0;
        // The first prompt comes 1 s after the preview starts. If the surface is recreated, the
        // sequence restarts from its first motion.
        handler.postDelayed(nextStep, 1000);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the pending steps and frees the camera when the surface goes away; a new surface
        // reopens both through surfaceCreated.
        handler.removeCallbacksAndMessages(null);
        releaseCamera();
    }

    private boolean openCamera(SurfaceHolder holder) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Takes the first front-facing camera. If there is none, it takes camera 0; with no
            // cameras at all it returns false.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            if (cameraId < 0 && Camera.getNumberOfCameras() > 0) {
                cameraId = 0;
            }
            if (cameraId < 0) {
                return false;
            }
            // Camera.open and startPreview can throw RuntimeException and setPreviewDisplay can
            // throw IOException; the catch frees whatever camera was opened.
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            return true;
        } catch (RuntimeException | IOException e) {
            releaseCamera();
            return false;
        }
    }

    private final Runnable nextStep = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            // Each run shows one prompt, beeps, advances step and schedules itself again. After
            // the last prompt one more stepMillis passes before capture. For example, four motions
            // at 2000 ms prompt at 1, 3, 5 and 7 s and capture at 9 s.
            if (step < sequence.length) {
                tvPrompt.setText(prompt(sequence[step]));
                beep();
                step++;
                handler.postDelayed(this, stepMillis);
            } else {
                tvPrompt.setText(text("请保持不动", "Hold still"));
                capture();
            }
        }
    };

    private void capture() {
        // A camera that is already released gives the error result instead of a picture.
        if (camera == null) {
            finishWithError();
            return;
        }
        try {
            // Only the JPEG callback is set; the result is chosen later, when the picture arrives.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    byte[] face = uprightJpeg(data);
                    if (face == null) {
                        finishWithError();
                        return;
                    }
                    // The single image goes to ImageManager before the result is set, so the
                    // caller can read it when the activity returns.
                    ImageManager.getInstance().setImageResult(Collections.singletonList(face));
                    // Set before finish so a later finishWithError cannot replace the OK result.
                    finished = true;
                    Intent result = new Intent();
                    result.putExtra(RESULT_DEAL_ERROR_INNER, false);
                    setResult(RESULT_OK, result);
                    finish();
                }
            });
        } catch (RuntimeException e) {
            finishWithError();
        }
    }

    /** Turns the camera's JPEG the way the face was seen on screen (front camera: mirrored). */
    private byte[] uprightJpeg(byte[] data) {
        if (data == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Matrix matrix = new Matrix();
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The front camera adds the screen rotation to its sensor orientation and the back camera
        // subtracts it. For example, a front sensor at 270 with the screen at 0 rotates the JPEG
        // by 270; a back sensor at 90 with the screen at 90 rotates it by 0.
        int rotation = front ? (info.orientation + screenDegrees()) % 360 : (info.orientation - screenDegrees() + 360) % 360;
        matrix.postRotate(rotation);
        if (front) {
            // The horizontal flip comes after the rotation, so the saved face matches the mirrored
            // preview.
            matrix.postScale(-1, 1);
        }
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encodes the turned bitmap as JPEG at quality 90.
        upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private int screenDegrees() {
        // Maps the display's rotation constant to degrees; any other value counts as 0.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For the front camera, the preview is turned the opposite way to cancel the mirror.
            // For example, sensor 270 with screen 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + screenDegrees()) % 360) % 360;
        }
        return (info.orientation - screenDegrees() + 360) % 360;
    }

    private void beep() {
        if (!voice) {
            return;
        }
        try {
            // Created lazily on the first beep, at volume 80 on the music stream, and reused for
            // later prompts; onDestroy releases it.
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException ignored) {
            // no sound on this device
        }
    }

    private String prompt(int motion) {
        switch (motion) {
            case MOTION_MOUTH:
                return text("请张嘴", "Open your mouth");
            case MOTION_NOD:
                return text("请点头", "Nod your head");
            case MOTION_YAW:
                return text("请摇头", "Shake your head");
            case MOTION_BLINK:
            default:
                return text("请眨眼", "Blink your eyes");
        }
    }

    private static String text(String zh, String en) {
        // English only when the default locale's language is "en"; every other language gets the
        // Chinese text.
        return "en".equals(Locale.getDefault().getLanguage()) ? en : zh;
    }

    private void finishWithError() {
        // Later calls do nothing, so only the first outcome is returned.
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacksAndMessages(null);
        Intent result = new Intent();
        result.putExtra(RESULT_DEAL_ERROR_INNER, true);
        setResult(RESULT_CANCELED, result);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // stopPreview can throw if the preview is already stopped; release still runs.
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // preview already stopped
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the timer and camera here as well, in case the activity ends without
        // surfaceDestroyed having run.
        handler.removeCallbacksAndMessages(null);
        releaseCamera();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
