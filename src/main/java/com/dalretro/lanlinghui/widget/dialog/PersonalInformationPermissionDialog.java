/*
 * Shows a bottom sheet with delete, permission and cancel actions. The delete and power buttons
 * call the matching listener method when a listener is set, then close the sheet. Cancel only
 * closes it. The listener is held in one field and read at tap time.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.ClickLimit;

public class PersonalInformationPermissionDialog extends BottomPopupView {

    private PersonalInformationPermissionListener listener;

    public PersonalInformationPermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, while the sheet is still showing. A null
                // listener just closes the sheet.
                if (listener != null)
                    listener.onDelete();
                dismiss();
            }
        });

        findViewById(R.id.tvPower).setOnClickListener(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onPower();
                dismiss();
            }
        });

        // Cancel reaches no listener method, so callers cannot tell a cancel from an outside
        // dismissal through this interface.
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * This can be set at any time before the tap, because each handler reads the field when
     * clicked.
     */
    public void setPersonalInformationPermissionListener(PersonalInformationPermissionListener listener) {
        this.listener = listener;
    }

    /**
     * onDelete answers tvDelete and onPower answers tvPower.
     */
    public interface PersonalInformationPermissionListener {
        void onDelete();

        void onPower();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_personal_information_permission;
    }
}
