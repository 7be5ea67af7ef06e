// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils), written from the app's
// calls (setEnable, getIsLand/setIsLand, resolveByClick, backToProtVideo, setOnlyRotateLand,
// setRotateWithSystem, setIsPause, setClick, releaseListener): turns the activity between portrait and
// landscape, on a click and, while enabled, with the device's orientation sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    /** Delay (ms) callers wait after backToProtVideo() before restoring the normal layout. */
    private static final int BACK_TO_PORTRAIT_DELAY = 300;

    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private final OrientationOption option;
    private OrientationEventListener orientationListener;

    /** 0 portrait, 1 landscape, 2 reverse landscape. */
    private int mIsLand = 0;
    /** Set by a click or back press: the sensor waits until the device reaches the chosen orientation. */
    private boolean mClick;
    private boolean mClickLand;
    private boolean mClickPort;
    private boolean mEnable = true;
    private boolean mRotateWithSystem = true;
    private boolean mIsPause;
    private boolean mOnlyRotateLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this(activity, videoPlayer, null);
    }

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer, OrientationOption option) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        this.option = option != null ? option : new OrientationOption();
        initGravity();
    }

    private void initGravity() {
        orientationListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                onSensorRotation(rotation);
            }
        };
        orientationListener.enable();
    }

    private void onSensorRotation(int rotation) {
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN || !mEnable || mIsPause) {
            return;
        }
        if (mRotateWithSystem && !systemAutoRotate()) {
            return;
        }
        if (videoPlayer != null && videoPlayer.getCurrentPlayer() != null
                && videoPlayer.getCurrentPlayer().isLockCurScreen()) {
            return;
        }
        if (rotation <= option.getNormalPortraitAngleStart() || rotation >= option.getNormalPortraitAngleEnd()) {
            if (mClick) {
                if (mIsLand > 0 && !mClickLand) {
                    return;
                }
                mClickPort = true;
                mClick = false;
                mIsLand = 0;
            } else if (mIsLand > 0 && !mOnlyRotateLand) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mIsLand = 0;
            }
        } else if (rotation >= option.getNormalLandAngleStart() && rotation <= option.getNormalLandAngleEnd()) {
            if (mClick) {
                if (mIsLand != 1 && !mClickPort) {
                    return;
                }
                mClickLand = true;
                mClick = false;
                mIsLand = 1;
            } else if (mIsLand != 1) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mIsLand = 1;
            }
        } else if (rotation > option.getNormalReverseLandAngleStart()
                && rotation < option.getNormalReverseLandAngleEnd()) {
            if (mClick) {
                if (mIsLand != 2 && !mClickPort) {
                    return;
                }
                mClickLand = true;
                mClick = false;
                mIsLand = 2;
            } else if (mIsLand != 2) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                mIsLand = 2;
            }
        }
    }

    private boolean systemAutoRotate() {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    private void setOrientation(int requested) {
        activity.setRequestedOrientation(requested);
    }

    /** Turns to landscape when portrait, and back to portrait otherwise. */
    public void resolveByClick() {
        // Only requests the orientation; the library's resolveByClick also sets the player's
        // full-screen button to its shrink image when entering landscape and to its enlarge image
        // when leaving it.
        mClick = true;
        if (mIsLand == 0) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = 1;
            mClickLand = false;
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
            mClickPort = false;
        }
    }

    /**
     * Turns back to portrait if the screen is in landscape.
     *
     * @return how long (ms) to wait before restoring the normal player, 0 when nothing turned
     */
    public int backToProtVideo() {
        // Changes no icon, unlike the library, which also sets the player's full-screen button
        // back to its enlarge image here.
        if (mIsLand > 0) {
            mClick = true;
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
            mClickPort = false;
            return BACK_TO_PORTRAIT_DELAY;
        }
        return 0;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
        if (orientationListener != null) {
            if (enable) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void releaseListener() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    public int getIsLand() {
        return mIsLand;
    }

    public void setIsLand(int isLand) {
        mIsLand = isLand;
    }

    public void setClick(boolean click) {
        mClick = click;
    }

    public void setIsPause(boolean isPause) {
        mIsPause = isPause;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public void setOnlyRotateLand(boolean onlyRotateLand) {
        mOnlyRotateLand = onlyRotateLand;
    }
}
