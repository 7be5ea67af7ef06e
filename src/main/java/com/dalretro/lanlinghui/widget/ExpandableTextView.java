package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.dalretro.lanlinghui.R;

/**
 * A text (profile signature, video description) that is folded to a few lines with an ellipsis
 * and can be unfolded: expand() shows it all, putAway() folds it again, getStatus() says which
 * is shown. The folded line count comes from the ep_max_line attribute (2 by default).
 */
public class ExpandableTextView extends AppCompatTextView {

    private int collapsedLines = 2;
    private StatusType status = StatusType.STATUS_CONTRACT;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
            collapsedLines = ta.getInt(R.styleable.ExpandableTextView_ep_max_line, collapsedLines);
            ta.recycle();
        }
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(collapsedLines);
    }

    /**
     * Shows the text, folded.
     */
    public void setContent(String content) {
        setText(content);
        putAway();
    }

    public StatusType getStatus() {
        return status;
    }

    public void expand() {
        status = StatusType.STATUS_EXPAND;
        setMaxLines(Integer.MAX_VALUE);
    }

    public void putAway() {
        status = StatusType.STATUS_CONTRACT;
        setMaxLines(collapsedLines);
    }
}
