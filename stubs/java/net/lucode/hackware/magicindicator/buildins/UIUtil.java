// Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator.buildins), written from
// the app's calls: UIUtil.dip2px(context, 350) to size a popup in pixels.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
