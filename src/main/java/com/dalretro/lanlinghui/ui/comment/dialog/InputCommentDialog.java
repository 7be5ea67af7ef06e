/*
 * A bottom popup holds a single text field for writing a comment or a reply, and hands the text
 * back to the caller. Each setter stores its value in a field and applies it to the view only if
 * that view has already been found. initPopupContent then reapplies the stored values once the
 * layout is in place, so the setters work whether they are called before or after the popup is
 * built. Tapping the send icon returns the text and the reply position through CommentListener,
 * clears the field and closes the popup. Hiding the soft keyboard also closes it, and every edit
 * is forwarded to TextWatchListener.
 */
package com.dalretro.lanlinghui.ui.comment.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.comment.KeyboardStateListener;

public class InputCommentDialog extends BottomPopupView {
    private EditText etComment;
    private Button btnComment;
    private CommentListener listener;
    private ImageView ivSend;
    private TextWatchListener watchListener;
    private String replyTo;
    private String buttonText;
    private String hintText;
    private int parentCommentId;
    private int replyCommentId;
    /**
     * Stays -1 unless setReplyCommentPosition is called, and that -1 is what onComment receives in
     * that case.
     */
    private int replyCommentPosition = -1;
    private int inputType;
    private boolean isNeedInputType = false;
    private final Activity activity;

    public InputCommentDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        etComment = findViewById(R.id.etComment);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // ivSend is only assigned in initPopupContent, so this line relies on that method having
        // run before onCreate.
        ivSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etComment.getText().toString();
                // TextUtils.isEmpty only rejects null or zero length, so text made only of spaces,
                // for example "  ", is still sent.
                if (TextUtils.isEmpty(comment)) {
                    return;
                }
                if (listener != null) {
                    listener.onComment(replyCommentPosition, comment);
                }
                // Clearing the field before dismissing means the next time this instance is shown
                // it opens with an empty field.
                etComment.setText("");
                dismiss();
            }
        });

        // Close the input popup once the soft keyboard is hidden
        KeyboardStateListener.setListener(activity, new KeyboardStateListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Only dismisses while the popup is on screen, so a keyboard hide that happens
                // after the popup has closed does nothing.
                if (isShown()) {
                    dismiss();
                }
            }
        });


        setFocusable(true);
        setFocusableInTouchMode(true);
    }


    private boolean isKeyboardShown() {
        return false;
    }

    @Override
    public BasePopupView show() {
        return super.show();
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
    }

    @Override
    public void dismiss() {

        super.dismiss();

    }

    /**
     * Reads the same view by looking up its id each time instead of using the etComment field.
     */
    public String getComment() {
        return ((EditText) findViewById(R.id.etComment)).getText().toString();
    }

    public EditText getEtComment() {
        return etComment;
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public void setTextWatchListener(TextWatchListener listener) {
        this.watchListener = listener;
    }


    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
        if (etComment != null) {
            if (TextUtils.isEmpty(replyTo)) {
                etComment.setHint(R.string.leave_your_wonderful_comments);
            } else {
                etComment.setHint("@" + replyTo);
            }
        }
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (etComment != null) {
            etComment.setHint(hintText);
        }
    }

    /**
     * The type is always stored, but it is applied only when isNeedInputType is true; with false,
     * the field keeps the input type from the layout.
     */
    public void setInputType(int inputType, boolean isNeedInputType) {
        this.inputType = inputType;
        this.isNeedInputType = isNeedInputType;
        if (etComment != null && isNeedInputType) {
            etComment.setInputType(inputType);

        }
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        if (btnComment != null) {
            btnComment.setText(buttonText);
        }
    }


    public void setReplyCommentPosition(int replyCommentPosition) {
        this.replyCommentPosition = replyCommentPosition;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_popup_input_comment;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        etComment = findViewById(R.id.etComment);
        btnComment = findViewById(R.id.btnComment);
        ivSend = findViewById(R.id.iv_send);
        // The order sets precedence: the reply hint is set first, and a non-empty hintText then
        // overwrites it.
        if (TextUtils.isEmpty(replyTo)) {
            etComment.setHint(R.string.leave_your_wonderful_comments);
        } else {
            etComment.setHint("@" + replyTo);
        }

        if (!TextUtils.isEmpty(hintText)) {
            etComment.setHint(hintText);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            btnComment.setText(buttonText);
        }
        // Applied here too, so an input type set before the views existed still takes effect.
        if (isNeedInputType) {
            etComment.setInputType(inputType);
        }
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole current text after every change, not just the part that changed.
                if (watchListener != null) {
                    watchListener.onChange(s.toString());
                }
            }
        });

    }

    /**
     * Before the views have been found this does nothing.
     */
    public void clearText() {
        if (etComment != null) {
            etComment.setText("");
        }
    }

    public interface CommentListener {
        void onComment(int position, String comment);
    }

    public interface TextWatchListener {
        void onChange(String comment);
    }
}
