/*
 * Shows a centred popup with an optional message and a go button; the button notifies the listener
 * and then closes the popup. The content is read once, in onCreate, so setContent must be called
 * before the popup is created. The listener is read only when the button is tapped.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class OCRDialog extends CenterPopupView {

    private String content;
    private OCRListener ocrListener;

    public OCRDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView mContent = findViewById(R.id.tvContent);
        findViewById(R.id.go).setOnClickListener(v -> {
            // With no listener, the button still closes the popup.
            if (ocrListener != null){
                ocrListener.onGo();
            }
            dismiss();
        });

        // A null or empty content leaves the text view with whatever its layout defines.
        if (!TextUtils.isEmpty(content))
            mContent.setText(content);
    }

    public void setContent(String content){
        this.content = content;
    }

    public interface OCRListener{
        void onGo();
    }

    public void setOcrListener(OCRListener ocrListener) {
        this.ocrListener = ocrListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_ocr;
    }
}
