/*
 * Runs a portrait camera screen that photographs an ID card and hands the saved photo's path back
 * to the caller. onCreate builds the whole layout in code: the preview surface, a shaded
 * card-shaped frame drawn over it, the hint for the side asked for, a cancel label and a round
 * shutter. The camera is opened only once the preview surface exists, in surfaceCreated. It is
 * released either when that surface is destroyed or when the screen pauses while finishing. The
 * shutter hands the JPEG to a callback, which writes the file, sets the result and ends the screen
 * whether or not the write succeeded.
 */
package com.dalretro.lanlinghui.widget.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalretro.lanlinghui.R;
import com.elvishew.xlog.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera screen for photographing an ID card: live preview with a card-shaped frame and a hint
 * for the side asked for (1 back with the photo, 2 front with the emblem); the shutter saves the
 * picture and returns its path to the caller (request code 19, result code 20, extra "result").
 * The caller has already been granted the camera permission.
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public static final int REQUEST_CODE = 19;
    public static final int RESULT_CODE = 20;
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_RESULT = "result";

    /**
     * Only non-null between a successful surfaceCreated and releaseCamera; takePicture and
     * releaseCamera both check it for null.
     */
    private Camera camera;
    private SurfaceView surfaceView;
    /**
     * Set on the first shutter tap and never cleared, because the picture callback always finishes
     * the screen; extra taps while a capture is pending are ignored.
     */
    private boolean taking;

    /**
     * The caller receives the path in onActivityResult under REQUEST_CODE, with RESULT_CODE as the
     * result code, rather than RESULT_OK.
     */
    public static void openCertificateCamera(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(new FrameOverlay(this), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // A missing extra counts as 2, so the front-side hint is shown unless 1 is passed
        // explicitly.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 2);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setText(type == 1 ? R.string.id_card_back_hint : R.string.id_card_front_hint);
        FrameLayout.LayoutParams hintLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        hintLp.topMargin = dp(72);
        root.addView(hint, hintLp);

        TextView cancel = new TextView(this);
        cancel.setTextColor(Color.WHITE);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setText(R.string.cancel);
        cancel.setPadding(dp(24), dp(24), dp(24), dp(24));
        cancel.setOnClickListener(v -> finish());
        root.addView(cancel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        // The shutter is a plain View with an oval white background and a translucent stroke.
        View shutter = new View(this);
        android.graphics.drawable.GradientDrawable circle = new android.graphics.drawable.GradientDrawable();
        circle.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke(dp(4), Color.parseColor("#80FFFFFF"));
        shutter.setBackground(circle);
        shutter.setOnClickListener(v -> takePicture());
        FrameLayout.LayoutParams shutterLp = new FrameLayout.LayoutParams(dp(72), dp(72),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterLp.bottomMargin = dp(32);
        root.addView(shutter, shutterLp);
        setContentView(root);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open takes the first back-facing camera and returns null when the device has
            // none; a camera held by another app throws a RuntimeException instead, which is
            // caught below.
            camera = Camera.open();
            if (camera == null) {
                finish();
                return;
            }
            // The screen is locked to portrait, so the preview is turned 90 degrees to stand
            // upright.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the device lists it; setting a mode the device
            // does not support can make setParameters throw.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // Asks the camera to mark or turn the JPEG by 90 degrees; the callback still checks
            // the decoded size, because some devices only write the rotation as metadata.
            parameters.setRotation(90);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            XLog.e("camera not available: " + e.getMessage());
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The surface goes away when the screen is left, so the camera is freed here even when the
     * activity is not finishing.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        camera.takePicture(null, null, (data, cam) -> {
            // Writes to the external cache when it is available, otherwise to internal cache; the
            // millisecond timestamp gives each capture its own name.
            File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                    "id_card_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // A decoded landscape image, for example 4000 by 3000, is turned into 3000 by 4000
                // so the saved card photo is portrait.
                if (bitmap != null && bitmap.getWidth() > bitmap.getHeight()) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    // When the bytes cannot be decoded, the original JPEG data is saved unchanged.
                    out.write(data);
                }
                Intent result = new Intent();
                result.putExtra(EXTRA_RESULT, file.getAbsolutePath());
                // On an IOException this line is never reached, so the caller gets the default
                // cancelled result with no path.
                setResult(RESULT_CODE, result);
            } catch (IOException e) {
                XLog.e("photo not saved: " + e.getMessage());
            }
            // Runs on both success and failure; the camera is then released by onPause or
            // surfaceDestroyed.
            finish();
        });
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases early only when finishing; otherwise surfaceDestroyed does it.
        if (isFinishing()) {
            releaseCamera();
        }
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates the result; at density 3, for example, dp(72) is 216
        // pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Darkens everything but an ID-card-shaped window in the middle of the preview.
     */
    private static class FrameOverlay extends View {
        private final Paint shade = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF card = new RectF();

        FrameOverlay(android.content.Context context) {
            super(context);
            shade.setColor(Color.parseColor("#99000000"));
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.WHITE);
            border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The card is 85% of the view width and 1.58 times as wide as it is tall. On a 1080 by
            // 1920 view this gives w = 918, h ≈ 581, left = 81 and top ≈ 669.5.
            float w = getWidth() * 0.85f;
            float h = w / 1.58f;
            float left = (getWidth() - w) / 2f;
            float top = (getHeight() - h) / 2f;
            card.set(left, top, left + w, top + h);
            path.reset();
            // With even-odd fill, the area covered by both the full rectangle and the card is left
            // unfilled, so only the area outside the card is shaded.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // The corner radius of 16 is in pixels, not dp, and must match the border drawn below.
            path.addRoundRect(card, 16, 16, Path.Direction.CW);
            canvas.drawPath(path, shade);
            canvas.drawRoundRect(card, 16, 16, border);
        }
    }
}
