/*
 * Centered popup with two buttons: stateButton simply dismisses it, while openYouth forwards the
 * tap to an OnYouthModeListener without dismissing, so closing after that is up to the listener.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class YouthModeDialog extends CenterPopupView {

    private OnYouthModeListener onYouthModeListener;

    public YouthModeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        findViewById(R.id.stateButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.openYouth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the openYouth tap does nothing.
                if (onYouthModeListener != null) {
                    onYouthModeListener.onOpenMode();
                }
            }
        });


    }

    public void setOnYouthModeListener(OnYouthModeListener onYouthModeListener) {
        this.onYouthModeListener = onYouthModeListener;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain stateButton and openYouth, since onCreate attaches listeners to
        // both.
        return R.layout.layout_login_youth_mode_dialog;
    }


    /**
     * Single callback fired by the openYouth button.
     */
    public interface OnYouthModeListener {
        void onOpenMode();
    }
}
