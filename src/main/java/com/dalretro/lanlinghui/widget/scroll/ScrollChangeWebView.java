/*
 * Extends the WebView from the com.tencent.smtt.sdk package to forward every scroll change, with
 * all four offsets, to one optional ScrollInterface after the WebView's own handling.
 */
package com.dalretro.lanlinghui.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView that reports its scrolling (e.g. to tell when an agreement has been read to the end).
 */
public class ScrollChangeWebView extends WebView {

    private ScrollInterface scrollInterface;

    public ScrollChangeWebView(Context context) {
        super(context);
    }

    public ScrollChangeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomScrollChangeListener(ScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollInterface != null) {
            // l and t are the new horizontal and vertical offsets, and oldl and oldt the previous
            // ones, in pixels.
            scrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }
}
