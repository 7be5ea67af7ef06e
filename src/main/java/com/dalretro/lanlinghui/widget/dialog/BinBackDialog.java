/*
 * A centered popup that shows a message with a single go button; tapping it calls the listener's
 * onGo() and then closes the popup.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class BinBackDialog extends CenterPopupView {
    private OCRListener ocrListener;
    private String content;

    public BinBackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent=findViewById(R.id.tvContent);
        findViewById(R.id.go).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ocrListener != null){
                    ocrListener.onGo();
                }
                dismiss();
            }
        });
        // The content is read only when the popup is created, so setContent must come before
        // showing. A null or empty string leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
    }

    public void setContent(String content){
        this.content=content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_bin_back;
    }

    public void setOcrListener(OCRListener listener){
        this.ocrListener=listener;
    }

    public interface OCRListener{
        void onGo();
    }
}
