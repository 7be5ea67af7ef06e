// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer.utils), written from the app's
// calls (setShowType(0 / 4 / SCREEN_TYPE_DEFAULT / SCREEN_TYPE_FULL), getRenderType(), TEXTURE): how every
// player scales its video (a process-wide setting), and which surface renders it.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Fit inside the view, keeping the aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** 16:9 box. */
    public static final int SCREEN_TYPE_16_9 = 1;
    /** 4:3 box. */
    public static final int SCREEN_TYPE_4_3 = 2;
    /** Fill the view, keeping the aspect ratio and cropping what overflows. */
    public static final int SCREEN_TYPE_FULL = 4;
    /** Stretch to the view. */
    public static final int SCREEN_MATCH_FULL = -4;

    /** Rendered on a TextureView (the only renderer of this stand-in). */
    public static final int TEXTURE = 0;

    private static int showType = SCREEN_TYPE_DEFAULT;
    private static final int renderType = TEXTURE;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getRenderType() {
        return renderType;
    }
}
