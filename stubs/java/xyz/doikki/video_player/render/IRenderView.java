// Stand-in for the custom render module (xyz.doikki.video_player.render) the app's DkVideoView takes a
// factory from (setRenderViewFactory(TikTokRenderViewFactory.create())): the view a video is drawn on.
package xyz.doikki.video_player.render;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.View;

public interface IRenderView {
    /** Scale types, as the app passes them to DkVideoView.setScreenScaleType. */
    int SCALE_DEFAULT = 0;
    int SCALE_16_9 = 1;
    int SCALE_4_3 = 2;
    int SCALE_MATCH_PARENT = 3;
    int SCALE_ORIGINAL = 4;
    int SCALE_CENTER_CROP = 5;

    /** The view to add to the player's container. */
    View getView();

    /** Tells the surface a player draws on, and when it goes away. */
    void setSurfaceListener(SurfaceListener listener);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoRotation(int degree);

    void setScaleType(int scaleType);

    /** The frame now shown, or null. */
    Bitmap doScreenShot();

    void release();

    interface SurfaceListener {
        void onSurfaceAvailable(Surface surface);

        void onSurfaceDestroyed(Surface surface);
    }
}
