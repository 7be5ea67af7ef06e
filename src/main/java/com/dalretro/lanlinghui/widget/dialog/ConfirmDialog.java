/*
 * A centered dialog with a title and a confirm button whose label comes from sure. Cancel closes
 * it, and confirm runs OnClickLis and then closes. The listener comes from the constructor, and
 * the public field can replace it before a tap.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class ConfirmDialog extends CenterPopupView {

    private final String title;
    private final String sure;


    public ConfirmDialog(Context context,String title,String sure,OnClickLis onClickLis) {
        super(context);
        this.title = title;
        this.sure = sure;
        this.onClickLis = onClickLis;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvSure = findViewById(R.id.tvSure);
        tvTitle.setText(title);
        tvSure.setText(sure);
        findViewById(R.id.tvCancel).setOnClickListener((v)->{
            dismiss();
        });
        tvSure.setOnClickListener((v)->{
            // Dismiss sits inside the null check, so confirm closes the dialog only when a
            // listener is present.
            if(onClickLis != null){
                onClickLis.onClick();
                dismiss();
            }
        });
    }

    public OnClickLis onClickLis;

    public interface OnClickLis{
        void onClick();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm;
    }
}
