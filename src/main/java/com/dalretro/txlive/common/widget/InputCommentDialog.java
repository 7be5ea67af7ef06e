/*
 * A bottom popup holding one single-line field and a send button. The field's key listener and the
 * button both funnel into `send`. `send` hands non-blank, trimmed text to the `CommentListener`,
 * after clearing the field and dismissing. A hint can be set before or after the popup builds its
 * views: it is stored, and also applied to the field once that exists.
 */
package com.dalretro.txlive.common.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretro.txlive.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * A one-line input above the keyboard with a send button (comments in the live room, blocked
 * words). Sending hands the trimmed text to the listener, clears the field and closes.
 */
public class InputCommentDialog extends BottomPopupView {

    private EditText etComment;
    private TextView tvSend;
    /**
     * Kept because `setHint` may run before `onCreate`, when there is no field yet to receive it.
     */
    private String hint;
    private CommentListener listener;

    public InputCommentDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_input_comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        etComment = findViewById(R.id.etLiveComment);
        tvSend = findViewById(R.id.tvLiveCommentSend);
        tvSend.setText(R.string.live_input_send);
        // Single line plus `IME_ACTION_SEND` makes the keyboard show a send key instead of
        // inserting a newline.
        etComment.setSingleLine(true);
        etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        if (hint != null) {
            etComment.setHint(hint);
        }
        // The button starts disabled and is re-enabled by the watcher only while the field holds
        // non-blank text.
        tvSend.setEnabled(false);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming first means a field of only spaces keeps the button disabled.
                tvSend.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the keyboard handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /**
     * Also reached from the keyboard's send key, which ignores the button's enabled state; hence
     * the blank check here too.
     */
    private void send() {
        String text = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The field is cleared before dismissing so that showing the popup again starts empty; the
        // listener is called last, after the popup is already closing.
        etComment.setText("");
        dismiss();
        if (listener != null) {
            listener.onComment(text);
        }
    }

    public void setHint(String hint) {
        // Stored for `onCreate`, and applied at once when the field already exists.
        this.hint = hint;
        if (etComment != null) {
            etComment.setHint(hint);
        }
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public interface CommentListener {
        void onComment(String comment);
    }
}
