/*
 * Shows a row of six boxes on top of an invisible, full-size numeric EditText that holds the real
 * digits. The boxes only mirror how many digits the field holds. Each edit runs the TextWatcher,
 * which redraws the dots through showDots and then tells the listener: onChange every time, then
 * onNull or onFinished. A click routed to this layout focuses the hidden field and asks the input
 * method to show the keyboard. removeAllPwd goes through the same watcher, so clearing also
 * reports to the listener.
 */
package com.dalretro.lanlinghui.widget.verify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a numeric payment password: each typed digit shows as a dot in the next box.
 * The digits go to a hidden field that owns the keyboard; a tap on the boxes (or performClick)
 * opens the keyboard. The listener hears every change, the complete password and the emptied
 * state.
 */
public class CodeInputLayout extends FrameLayout {

    /**
     * Sets the box count, the input length cap and the length that counts as finished.
     */
    private static final int LENGTH = 6;

    private final EditText input;
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Null until setPwdChangeListener is called; until then the watcher only redraws the boxes.
     */
    private pwdChangeListener listener;

    public CodeInputLayout(Context context) {
        this(context, null);
    }

    public CodeInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        // The numeric class with the password variation asks the input method for a digit pad; the
        // typed text never shows, since only the boxes are visible.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the field at LENGTH characters, so digits past the sixth are dropped and onFinished
        // fires only when the sixth arrives.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        // A transparent text colour plus alpha 0 hide the field while it still takes focus and
        // input.
        input.setTextColor(Color.TRANSPARENT);
        input.setAlpha(0f);
        // Added before the row, so the boxes are drawn above the field.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 8 dp between neighbouring boxes, so six boxes have five gaps.
        int gap = dp(8);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F5F5F5"));
            bg.setCornerRadius(dp(4));
            box.setBackground(bg);
            // Width 0 with weight 1 splits the row's width equally among the boxes; each box is 48
            // dp tall.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(48), 1f);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The row is centred vertically in this layout.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws before the listener check, so the dots follow the input even with no
                // listener set.
                showDots(s.length());
                if (listener == null) {
                    return;
                }
                String pwd = s.toString();
                listener.onChange(pwd);
                // Empty text gives onNull and six digits give onFinished; lengths 1 to 5 only get
                // onChange. For example, typing the sixth digit calls onChange("123456") and then
                // onFinished("123456").
                if (pwd.isEmpty()) {
                    listener.onNull();
                } else if (pwd.length() == LENGTH) {
                    listener.onFinished(pwd);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openKeyboard();
            }
        });
    }

    public void setPwdChangeListener(pwdChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clears everything typed so far.
     */
    public void removeAllPwd() {
        // Runs through the TextWatcher, so a set listener gets onChange("") and then onNull.
        input.setText("");
    }

    private void openKeyboard() {
        // Focus comes first so the soft input request targets the focused hidden field.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showDots(int count) {
        for (int i = 0; i < LENGTH; i++) {
            // Boxes before index count get a dot and the rest are cleared. For example, count 3
            // fills boxes 0 to 2 and empties 3 to 5.
            boxes[i].setText(i < count ? "\u25CF" : "");
        }
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates the result; at density 2.0, dp(8) gives 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * What the password boxes report.
     */
    public interface pwdChangeListener {
        /** After every change, with what is typed so far. */
        default void onChange(String pwd) {
        }

        /** When all six digits are typed. */
        void onFinished(String pwd);

        /** When the boxes have been emptied. */
        default void onNull() {
        }
    }
}
