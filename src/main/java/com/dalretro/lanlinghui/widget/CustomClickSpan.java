package com.dalretro.lanlinghui.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable text span without underline. When marked answered, the text takes the colour
 * getAnsweredColor gives (by default the paint's link colour); otherwise it keeps the text
 * colour around it. Subclasses say what a tap does in onClick.
 */
public abstract class CustomClickSpan extends ClickableSpan {

    private boolean answered;

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    /**
     * The colour of an answered span, taken from the given paint's link colour.
     */
    protected int getAnsweredColor(TextPaint textPaint) {
        return textPaint.linkColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (answered) {
            ds.setColor(getAnsweredColor(ds));
        }
        ds.setUnderlineText(false);
    }
}
