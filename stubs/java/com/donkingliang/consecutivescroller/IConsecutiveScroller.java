// Stand-in for ConsecutiveScroller's IConsecutiveScroller (com.donkingliang.consecutivescroller), written
// from the app's use: MyFrameLayout implements it to name the view inside it that does the scrolling.
package com.donkingliang.consecutivescroller;

import android.view.View;

import java.util.List;

public interface IConsecutiveScroller {

    /** The view that scrolls now, for the layout to scroll. */
    View getCurrentScrollerView();

    /** Every view inside that scrolls, for the layout to count their scroll offsets. */
    List<View> getScrolledViews();
}
