// Stand-in for EasySwipeMenuLayout's State (com.guanaj.easyswipemenulibrary), written from the app's
// calls: handlerSwipeMenu(State.CLOSE) on the swipe menu rows.
package com.guanaj.easyswipemenulibrary;

public enum State {
    /** The menu left of the content is showing. */
    LEFTOPEN,
    /** The menu right of the content is showing. */
    RIGHTOPEN,
    /** Only the content is showing. */
    CLOSE
}
