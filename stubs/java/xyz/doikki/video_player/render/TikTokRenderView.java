// Stand-in for the custom render module's feed render view (xyz.doikki.video_player.render): a TextureView
// that fills the screen with portrait videos (center crop, as in a vertical swipe feed) and scales other
// videos by the chosen scale type.
package xyz.doikki.video_player.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

public class TikTokRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {
    private SurfaceListener surfaceListener;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;
    private int rotation;
    private int scaleType = SCALE_DEFAULT;

    public TikTokRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setSurfaceListener(SurfaceListener listener) {
        surfaceListener = listener;
        if (listener != null && surface != null) {
            listener.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        if (degree != rotation) {
            rotation = degree;
            setRotation(degree);
            requestLayout();
        }
    }

    @Override
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    @Override
    public Bitmap doScreenShot() {
        return getBitmap();
    }

    @Override
    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int vw = videoWidth;
        int vh = videoHeight;
        if (rotation == 90 || rotation == 270) {
            int t = vw;
            vw = vh;
            vh = t;
            t = viewWidth;
            viewWidth = viewHeight;
            viewHeight = t;
        }
        if (vw <= 0 || vh <= 0 || viewWidth <= 0 || viewHeight <= 0 || scaleType == SCALE_MATCH_PARENT) {
            setMeasuredDimension(viewWidth, viewHeight);
            return;
        }
        int type = vh > vw ? SCALE_CENTER_CROP : scaleType;
        float videoRatio = (float) vw / vh;
        if (type == SCALE_16_9) {
            videoRatio = 16f / 9f;
        } else if (type == SCALE_4_3) {
            videoRatio = 4f / 3f;
        }
        int width;
        int height;
        if (type == SCALE_ORIGINAL) {
            width = Math.min(vw, viewWidth);
            height = Math.min(vh, viewHeight);
        } else {
            boolean crop = type == SCALE_CENTER_CROP;
            float viewRatio = (float) viewWidth / viewHeight;
            if ((videoRatio > viewRatio) != crop) {
                width = viewWidth;
                height = (int) (viewWidth / videoRatio);
            } else {
                height = viewHeight;
                width = (int) (viewHeight * videoRatio);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Surface old = surface;
        surface = null;
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed(old);
        }
        if (old != null) {
            old.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
