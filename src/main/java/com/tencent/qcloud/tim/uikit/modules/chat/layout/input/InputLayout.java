/*
 * Builds a horizontal input bar in code and turns what is typed or picked into messages handed to
 * a MessageHandler. Typing a single "@" in a group chat calls onStartActivityListener. The chosen
 * member comes back through updateInputText(name, userId), which inserts the name and records it
 * in mAtUsers, and sendText turns the names still present in the text into mention ids. The "+"
 * button runs a headless PickImageFragment that opens the system picker, and its result returns to
 * onImagePicked, which copies the image and sends it. With no MessageHandler set, sends do
 * nothing.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat's input bar: a "+" button (send a picture from the album), the text field and the send
 * button. In a group chat, typing "@" asks onStartActivityListener to pick a member; the chosen
 * names are then sent as mentions. Sent messages go to the MessageHandler (the chat layout).
 */
public class InputLayout extends LinearLayout {

    /**
     * Tag of the headless fragment that receives the picker result; looking it up by tag lets
     * every pick reuse one fragment.
     */
    private static final String PICK_TAG = "tuikit_pick_image";

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    /**
     * Asked before an action that needs a runtime permission; true lets it go on now.
     */
    public interface PermissionChecker {
        /**
         * A false answer makes pickImage stop without opening the picker.
         */
        boolean checkPermission(String permission);
    }

    private final EditText mTextInput;
    private final TextView mSendButton;
    private final TextView mMoreButton;
    private onStartActivityListener mStartActivityListener;
    private MessageHandler mMessageHandler;
    private PermissionChecker mPermissionChecker;
    /**
     * Mentions start enabled but only act once setGroup(true) has been called.
     */
    private boolean mEnableAtUser = true;
    private boolean mGroup;
    /**
     * Mentioned names ("@name") with the IM ids they stand for, in the order chosen.
     */
    private final Map<String, String> mAtUsers = new LinkedHashMap<>();

    /**
     * Of these flags only the photo one changes behaviour here, by hiding the "+" button and
     * blocking pickImage; the others are only stored for their getters.
     */
    private boolean mVideoRecordDisabled;
    private boolean mSendFileDisabled;
    private boolean mAudioCallDisabled;
    private boolean mSendGiftDisabled;
    private boolean mSendPhotoDisabled;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F6F6F6"));
        // All sizes go through dp so the bar scales with screen density; for example, 8 dp is 16
        // px at density 2.
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);

        mMoreButton = new TextView(context);
        mMoreButton.setText("+");
        mMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mMoreButton.setTextColor(Color.parseColor("#666666"));
        mMoreButton.setGravity(Gravity.CENTER);
        addView(mMoreButton, new LayoutParams(dp(36), dp(36)));

        mTextInput = new EditText(context);
        mTextInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTextInput.setMaxLines(4);
        mTextInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.WHITE);
        inputBg.setCornerRadius(dp(4));
        mTextInput.setBackground(inputBg);
        mTextInput.setPadding(dp(10), dp(8), dp(10), dp(8));
        // Width 0 with weight 1 makes the text field take all the width left between the two
        // buttons.
        LayoutParams inputLp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        inputLp.leftMargin = dp(6);
        inputLp.rightMargin = dp(6);
        addView(mTextInput, inputLp);

        mSendButton = new TextView(context);
        mSendButton.setText(R.string.chat_send);
        mSendButton.setTextColor(Color.WHITE);
        mSendButton.setGravity(Gravity.CENTER);
        GradientDrawable sendBg = new GradientDrawable();
        sendBg.setColor(Color.parseColor("#0B6BF2"));
        sendBg.setCornerRadius(dp(4));
        mSendButton.setBackground(sendBg);
        mSendButton.setPadding(dp(14), dp(8), dp(14), dp(8));
        addView(mSendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count 1 with before 0 means exactly one character was inserted, not pasted or
                // replaced. Example: typing "@" after "hi " gives start 3, so charAt(3) is "@" and
                // the member picker is asked for; pasting "@Ann" has count 4 and asks for nothing.
                if (mGroup && mEnableAtUser && count == 1 && before == 0
                        && s.charAt(start) == '@' && mStartActivityListener != null) {
                    mStartActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text keeps Send disabled and dimmed to half alpha.
                mSendButton.setEnabled(s.toString().trim().length() > 0);
                mSendButton.setAlpha(mSendButton.isEnabled() ? 1f : 0.5f);
            }
        });
        // The watcher runs only on edits, so the empty starting state has to be set here by hand.
        mSendButton.setEnabled(false);
        mSendButton.setAlpha(0.5f);
        mSendButton.setOnClickListener(v -> sendText());
        // The keyboard's Send action sends the same way the button does and consumes the event;
        // other actions fall through.
        mTextInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendText();
                return true;
            }
            return false;
        });
        mMoreButton.setOnClickListener(v -> pickImage());
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        this.mStartActivityListener = listener;
    }

    public void setMessageHandler(MessageHandler handler) {
        this.mMessageHandler = handler;
    }

    public void setPermissionChecker(PermissionChecker checker) {
        this.mPermissionChecker = checker;
    }

    /**
     * Group chats offer mentions.
     */
    public void setGroup(boolean group) {
        this.mGroup = group;
    }

    /**
     * While false, typing "@" does not ask for a member.
     */
    public void setEnableAtUser(boolean enable) {
        this.mEnableAtUser = enable;
    }

    public EditText getInputText() {
        return mTextInput;
    }

    /**
     * Inserts text at the cursor.
     */
    public void updateInputText(String text) {
        if (text == null) {
            return;
        }
        // getSelectionStart gives -1 when there is no cursor, so the text then goes in at the
        // start.
        int start = Math.max(mTextInput.getSelectionStart(), 0);
        mTextInput.getText().insert(start, text);
    }

    /**
     * Inserts a mention of userId shown as name (after an "@" already typed), followed by a space.
     */
    public void updateInputText(String name, String userId) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(userId)) {
            return;
        }
        // The key includes the "@" the user already typed, so it matches the text later; a second
        // member with the same name overwrites the first id. Example: "hi @" plus Ann/u1 gives "hi
        // @Ann " and {"@Ann": "u1"}.
        mAtUsers.put("@" + name, userId);
        updateInputText(name + " ");
        // Refocuses the field and asks for the keyboard so typing can go on after the mention.
        showSoftInput();
    }

    public void showSoftInput() {
        mTextInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mTextInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);
        }
        mTextInput.clearFocus();
    }

    public void disableVideoRecordAction(boolean disable) {
        mVideoRecordDisabled = disable;
    }

    public void disableSendFileAction(boolean disable) {
        mSendFileDisabled = disable;
    }

    public void disableAudioCallAction(boolean disable) {
        mAudioCallDisabled = disable;
    }

    public void disableSendGiftAction(boolean disable) {
        mSendGiftDisabled = disable;
    }

    public void disableSendPhotoAction(boolean disable) {
        mSendPhotoDisabled = disable;
        // Hiding "+" removes the way into pickImage from this bar; pickImage checks the flag
        // again.
        mMoreButton.setVisibility(disable ? GONE : VISIBLE);
    }

    public boolean isVideoRecordDisabled() {
        return mVideoRecordDisabled;
    }

    public boolean isSendFileDisabled() {
        return mSendFileDisabled;
    }

    public boolean isAudioCallDisabled() {
        return mAudioCallDisabled;
    }

    public boolean isSendGiftDisabled() {
        return mSendGiftDisabled;
    }

    private void sendText() {
        String text = mTextInput.getText().toString();
        // Without a handler nothing is cleared, so the text and the recorded mentions stay for a
        // later try.
        if (text.trim().isEmpty() || mMessageHandler == null) {
            return;
        }
        List<String> atIds = new ArrayList<>();
        Iterator<Map.Entry<String, String>> it = mAtUsers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            // A mention counts only if its "@name" is still in the text, and each id is kept once,
            // in the order chosen. Example: {"@Ann":"u1","@Bo":"u2"} with text "@Ann hi" gives
            // [u1].
            if (text.contains(entry.getKey()) && !atIds.contains(entry.getValue())) {
                atIds.add(entry.getValue());
            }
        }
        // Mentions are forgotten after every send, whether or not they were used.
        mAtUsers.clear();
        // Only a group chat with at least one kept mention gets a mention message; otherwise a
        // plain text message is built from the untrimmed text.
        MessageInfo info = mGroup && !atIds.isEmpty()
                ? MessageInfoUtil.buildTextAtMessage(atIds, text)
                : MessageInfoUtil.buildTextMessage(text);
        // The field is emptied before the handler runs, so the watcher disables Send again.
        mTextInput.setText("");
        mMessageHandler.sendMessage(info);
    }

    private void pickImage() {
        if (mSendPhotoDisabled) {
            return;
        }
        // READ_EXTERNAL_STORAGE is checked through the caller's checker; with no checker set, the
        // pick goes ahead.
        if (mPermissionChecker != null && !mPermissionChecker.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        // A view's context may be a wrapper, so the activity is found by unwrapping it; a
        // finishing activity gets no fragment.
        FragmentActivity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        PickImageFragment fragment = (PickImageFragment) fm.findFragmentByTag(PICK_TAG);
        if (fragment == null) {
            fragment = new PickImageFragment();
            // commitNowAllowingStateLoss attaches the fragment synchronously, so it can start the
            // picker a few lines below; it also does not throw if state was already saved.
            fm.beginTransaction().add(fragment, PICK_TAG).commitNowAllowingStateLoss();
        }
        // This is set on every pick because a reused fragment may still point at an earlier input
        // bar.
        fragment.setInputLayout(this);
        fragment.pick();
    }

    void onImagePicked(Uri uri) {
        if (uri == null || mMessageHandler == null) {
            return;
        }
        // The picked content is first copied to a file path; when that gives null, nothing is
        // sent.
        String path = FileUtil.copyToImageDir(getContext(), uri);
        if (path != null) {
            mMessageHandler.sendMessage(MessageInfoUtil.buildImageMessage(getContext(), path));
        }
    }

    private int dp(float dp) {
        // Converts density-independent pixels to pixels, truncating toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private static FragmentActivity findActivity(Context context) {
        // Walks down getBaseContext until a FragmentActivity is found; reaching a context that is
        // not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Keeps the album's answer for the input bar that asked.
     */
    public static class PickImageFragment extends Fragment {

        /**
         * Request code that onActivityResult matches to recognise this pick's answer.
         */
        private static final int REQUEST_PICK = 2301;
        private InputLayout mInputLayout;

        void setInputLayout(InputLayout inputLayout) {
            this.mInputLayout = inputLayout;
        }

        void pick() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                // ActivityNotFoundException is thrown when no app handles an image GET_CONTENT;
                // here it is only logged.
                startActivityForResult(intent, REQUEST_PICK);
            } catch (android.content.ActivityNotFoundException e) {
                com.tencent.qcloud.tim.uikit.utils.TUIKitLog.w("InputLayout", "no album: " + e);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A fragment recreated by the system has no input bar set, so its result is dropped by
            // the null check; cancelled picks and missing data are ignored too.
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && mInputLayout != null) {
                mInputLayout.onImagePicked(data.getData());
            }
        }
    }
}
