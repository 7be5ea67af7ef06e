// Stand-in for Y_DividerItemDecoration's Dp2Px (com.yanyusong.y_divideritemdecoration), written from
// the app's calls: Dp2Px.convert(context, dp) as a pixel offset for popups.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.util.TypedValue;

public class Dp2Px {

    private Dp2Px() {
    }

    /** Converts dp to whole pixels with the context's display density, rounded to nearest. */
    public static int convert(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        return Math.round(px);
    }
}
