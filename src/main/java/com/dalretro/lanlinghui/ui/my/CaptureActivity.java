/*
 * Runs a camera preview, decodes its frames as QR codes and acts on the first text read.
 * surfaceCreated opens the camera and makes this activity the frame receiver. onPreviewFrame hands
 * at most one frame at a time to a background decode thread, and a found text comes back to the
 * main thread as onScanned. The volatile flags decoding and done are shared by those threads: done
 * stops further scans once a code is accepted, and is cleared when a result is rejected or the
 * page resumes. onScanned leads to the promotion and web-login requests and to the login
 * confirmation dialog.
 */
package com.dalretro.lanlinghui.ui.my;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.AgentWebActivity;
import com.dalretro.lanlinghui.ui.my.activity.PromotionalSuccessActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫一扫。
 * The back camera's preview fills the container; frames are decoded as QR codes until one is
 * read. What was read decides what happens: a number is an account (its page opens, or — when
 * started for promotion — the account is marked as the promoter), a web-login code is confirmed
 * with the server, a web link opens in the browser page. The torch is switched with "flashlight".
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Intent extra read once in initData. The Fragment overload of start never sets it, so that
     * path always opens the scanned account's page.
     */
    private static final String IS_PROMOTE = "is_promote";
    /**
     * Key of the serial in a web-login code that is a link.
     */
    private static final String QR_CODE_SERIAL = "qrCodeSerial=";

    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.flashlight)
    LinearLayout flashlight;

    private boolean isPromote;
    private Camera camera;
    private boolean torchOn;
    /**
     * Set in onPreviewFrame and cleared by the decode job on its own thread; volatile so each side
     * sees the other's write.
     */
    private volatile boolean decoding;
    /**
     * True from the first accepted text until it is rejected (unrecognised, a failed request) or
     * onResume runs. While true, frames are ignored and a later decoded text is dropped.
     */
    private volatile boolean done;
    /**
     * Created in initData and quit in onDestroy. Every decode job runs on this one looper, so the
     * shared reader is used by one thread at a time.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Reused for every frame; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, CaptureActivity.class);
        fragment.startActivity(intent);
    }

    public static void start(Context context, boolean isPromote) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(IS_PROMOTE, isPromote);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initData() {
        isPromote = getIntent().getBooleanExtra(IS_PROMOTE, false);
        EventBus.getDefault().register(this);
        // Limiting the formats to QR_CODE keeps the reader from trying other barcode types on each
        // frame; the character set is used to turn the code's bytes into text.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        SurfaceView surfaceView = new SurfaceView(this);
        // Index 0 places the preview below any views the layout already put in the container.
        flContainer.addView(surfaceView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The camera is opened only in surfaceCreated, because setPreviewDisplay needs a holder
        // whose surface exists.
        surfaceView.getHolder().addCallback(this);
        flashlight.setOnClickListener(v -> switchTorch());
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() without an id opens the first back-facing camera and returns null when
            // there is none, which the next check handles.
            camera = Camera.open();
            if (camera == null) {
                ToastUtil.showToast(getString(R.string.unable_to_open_camera));
                return;
            }
            // Only the on-screen preview is turned for portrait; the bytes passed to
            // onPreviewFrame keep the sensor's orientation, and decode reads them as they are.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Setting a mode the camera does not list would make setParameters throw, so
            // continuous focus is applied only when it is supported.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening or configuring lands here; releaseCamera frees a camera
            // that opened but failed later.
            ToastUtil.showToast(getString(R.string.unable_to_open_camera));
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * One frame at a time is decoded off the main thread; frames arriving meanwhile are skipped.
     */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera cam) {
        // The camera null check drops frames that were already queued when releaseCamera ran.
        if (decoding || done || data == null || camera == null) {
            return;
        }
        final Camera.Size size;
        try {
            // The size is read here, before posting, so the decode job never touches the camera.
            size = cam.getParameters().getPreviewSize();
        } catch (Exception e) {
            return;
        }
        // Set before posting so the next frame sees it; the job clears it after decoding whether
        // or not text was found.
        decoding = true;
        decodeHandler.post(() -> {
            String text = decode(data, size.width, size.height);
            decoding = false;
            // done is checked again on the decode thread, so a text arriving after a code was
            // already accepted is not handled twice.
            if (text != null && !done) {
                done = true;
                runOnUiThread(() -> onScanned(text));
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // The crop rectangle is the whole frame (left 0, top 0, full width and height). With
            // the default NV21 preview format, the first width×height bytes are the luminance
            // plane this source reads.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            // Any failure, including a frame with no code in it, returns null, and that frame is
            // simply skipped.
            return null;
        } finally {
            // Reset in finally, so every attempt starts from a fresh reader state.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        // The order of the checks decides the case. All digits is an account. Otherwise, text
        // holding the serial key is a web login even when it is also a link. Other links open the
        // web page, any other non-empty text is sent whole as a serial, and empty text is
        // rejected.
        String content = text.trim();
        if (content.matches("\\d+")) {
            int accountId;
            try {
                // A digits-only text can still overflow int, e.g. "99999999999", which falls into
                // the catch and counts as unrecognised.
                accountId = Integer.parseInt(content);
            } catch (NumberFormatException e) {
                unrecognised();
                return;
            }
            if (isPromote) {
                promote(accountId);
            } else {
                PersonalCenterActivity.start(this, accountId);
                finish();
            }
        } else if (content.contains(QR_CODE_SERIAL)) {
            // Example: "...?qrCodeSerial=ab12&t=5" gives "ab12&t=5" after the key, and the cut at
            // '&' leaves "ab12". With no '&', the whole rest of the text is the serial.
            String serial = content.substring(content.indexOf(QR_CODE_SERIAL) + QR_CODE_SERIAL.length());
            int end = serial.indexOf('&');
            webLogin(end >= 0 ? serial.substring(0, end) : serial);
        } else if (content.startsWith("http://") || content.startsWith("https://")) {
            AgentWebActivity.newInstance(this, content);
            finish();
        } else if (!TextUtils.isEmpty(content)) {
            webLogin(content);
        } else {
            unrecognised();
        }
    }

    private void unrecognised() {
        // 无法识别的二维码
        ToastUtil.showToast(getString(R.string.unrecognized_qr_code));
        // Clearing done lets the next decoded frame be handled, so the user can aim at another
        // code without leaving.
        done = false;
    }

    private void promote(int accountId) {
        RetrofitManager.getRetrofitManager().getMyService()
                .scanPromote(accountId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The success page stays above this one: "scan again" closes it and
                        // scanning resumes here (see onResume); "home" posts event 165, which
                        // closes this page too.
                        PromotionalSuccessActivity.start(CaptureActivity.this);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CaptureActivity.this.onError(t);
                        // A failed promotion clears done so scanning continues on this page.
                        done = false;
                    }
                });
    }

    /**
     * The web page's code is reported first, then the login there is confirmed.
     */
    private void webLogin(String serial) {
        RetrofitManager.getRetrofitManager().getLoginService()
                .scanWebQrCode(serial)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<String>() {
                    @Override
                    public void onNext(String message) {
                        // An empty server message falls back to the default confirmation text.
                        confirmWebLogin(TextUtils.isEmpty(message) ? getString(R.string.confirm_login_web_page) : message);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CaptureActivity.this.onError(t);
                        done = false;
                    }
                });
    }

    private void confirmWebLogin(String content) {
        ChooseDialog dialog = new ChooseDialog(this, content, getString(R.string.cancel), getString(R.string.determine));
        final BasePopupView popup = new XPopup.Builder(this).asCustom(dialog).show();
        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(android.view.View v) {
                popup.dismiss();
                // Cancelling closes the scanner as well, so no further codes are read.
                finish();
            }

            @Override
            public void onDefine(android.view.View v) {
                popup.dismiss();
                // This request sends no serial; only the preceding scanWebQrCode call carried it.
                RetrofitManager.getRetrofitManager().getLoginService()
                        .sureLoginWebPage()
                        .compose(RxSchedulers.handleResult(CaptureActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                ToastUtil.showToast(getString(R.string.login_successful));
                                finish();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                CaptureActivity.this.onError(t);
                                // The page closes after the confirmation request whether it
                                // succeeds or fails.
                                finish();
                            }
                        });
            }
        });
    }

    private void switchTorch() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // The flag is flipped before the parameters are applied. If applying throws, the catch
            // sets it back to false, so the next tap asks for the torch on again.
            torchOn = !torchOn;
            parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            flashlight.setSelected(torchOn);
        } catch (Exception e) {
            torchOn = false;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed before stopping so no frame arrives for a released camera.
            // Setting camera to null makes a second call a no-op and makes switchTorch and
            // onPreviewFrame stop using it.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the promotion success page (or a failed attempt): read the next code.
        done = false;
    }

    /**
     * Event 165 comes from the promotion success page's "back to home".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.GO_BACK_HOME_PAGE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        releaseCamera();
        if (decodeThread != null) {
            // quitSafely lets an already-posted decode job finish before the looper stops.
            decodeThread.quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
