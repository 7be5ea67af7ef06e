// Stand-in for SpEditTool's SpXTextView (com.sunhapper.x.spedit.view), written from the app's calls in
// CommentAdapter: the gift row's msg_tv, given text that holds SpUtilKt drawable spans. It redraws itself
// whenever such a drawable (an animated gif) asks to be redrawn.
package com.sunhapper.x.spedit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.sunhapper.x.spedit.SpUtilKt;

public class SpXTextView extends AppCompatTextView {

    // Drawables keep their callback weakly, so the view holds this one itself.
    private final Drawable.Callback redraw = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            invalidate();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            postDelayed(what, when - android.os.SystemClock.uptimeMillis());
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            removeCallbacks(what);
        }
    };

    public SpXTextView(Context context) {
        super(context);
    }

    public SpXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpXTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        CharSequence shown = getText();
        // TextView's constructor sets text before this class's fields exist.
        if (redraw != null && shown instanceof Spanned) {
            Spanned spanned = (Spanned) shown;
            for (SpUtilKt.ResizeDrawableSpan span : spanned.getSpans(0, spanned.length(), SpUtilKt.ResizeDrawableSpan.class)) {
                span.getDrawable().setCallback(redraw);
            }
        }
    }
}
