/*
 * Extends the app-compat edit text so that the soft keyboard offers a Done action key. When the
 * input connection is created, the editor attributes filled in by the superclass are rewritten
 * before the input method sees them.
 */
package com.dalretro.txlive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Function: 解决键盘某些按钮隐藏，强制显示
 */
public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The low byte holds the action. For example, search (3) & done (6) = 2, so the branch
        // runs: XOR with 3 clears the byte and OR sets done. None (1) & 6 = 0, so it is left as
        // is.
        int imeActions = outAttrs.imeOptions & 0xff;
        // If the action bits overlap IME_ACTION_DONE, clear the action
        // and force IME_ACTION_DONE so the action key is shown.
        if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            // XOR with the extracted bits clears exactly those bits, because each of them is set
            // in imeOptions.
            outAttrs.imeOptions ^= imeActions;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }
        if ((outAttrs.imeOptions&EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            // Multi-line editors set this flag, which tells the keyboard not to put the action on
            // the enter key. Clearing it keeps the action there.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        // Only outAttrs is changed; the connection from the superclass is returned unchanged.
        return connection;
    }
}
