/*
 * Shows a centred, full-width input dialog and reports the typed ID through a single callback
 * field. The sure handler reads that field at click time, so a listener set after show() still
 * receives the ID. The dialog also closes when no listener is set.
 */
package com.dalretro.lanlinghui.ui.message.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalretro.lanlinghui.R;

/**
 * 添加好友/群：按 ID 添加。
 * A centred dialog with one input for the user (or group) ID; "sure" hands the trimmed, non-empty
 * ID to the listener and closes, "cancel" just closes.
 */
public class AddUserDialog extends Dialog {

    private OnAddUserClick onAddUserClick;

    public AddUserDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }

    public void setOnAddUserClick(OnAddUserClick onAddUserClick) {
        this.onAddUserClick = onAddUserClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_user);
        Window window = getWindow();
        // getWindow() may return null, so gravity and width are only set when a window exists.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final EditText etUserId = findViewById(R.id.etUserId);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvSure = findViewById(R.id.tvSure);
        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            String userId = etUserId.getText().toString().trim();
            // Input of only spaces trims to empty and is ignored, and the dialog stays open for
            // another try.
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            if (onAddUserClick != null) {
                onAddUserClick.onAddUser(userId);
            }
            // Runs after the callback, so the listener gets the ID while the dialog is still
            // showing.
            dismiss();
        });
    }

    public interface OnAddUserClick {
        void onAddUser(String userId);
    }
}
