/*
 * Shows a bottom sheet whose text view displays the string passed to the constructor. Both the
 * cancel and the confirm button only close the sheet.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;

public class NoteDialog extends BottomPopupView {

    private String mData="";
    public OnSingleListener onSingleListener;
    public NoteDialog(@NonNull Context context,String data,OnSingleListener onSingleListener) {
        super(context);
        // This always replaces the empty-string default, so the text shown is exactly the
        // constructor argument.
        this.mData = data;
        this.onSingleListener = onSingleListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The text is bound in onCreate, after the layout from getImplLayoutId has been inflated,
        // so tvContent can be found here.
        TextView tvContent = findViewById(R.id.tvContent);
        tvContent.setText(mData);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvSure).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_note;
    }

    public interface OnSingleListener {
    }
}
