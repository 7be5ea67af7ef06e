// Stand-in for lib_zxing's DisplayUtil (com.uuzuche.lib_zxing), written from the app's use:
// LearningVideoChildAdapter reads DisplayUtil.screenWidthPx. Nothing in the app calls the library's
// initialiser, so the screen width is read from the system display metrics when the class loads.
package com.uuzuche.lib_zxing;

import android.content.res.Resources;

public class DisplayUtil {

    /** Width of the screen in pixels. */
    public static int screenWidthPx = Resources.getSystem().getDisplayMetrics().widthPixels;

    private DisplayUtil() {
    }
}
