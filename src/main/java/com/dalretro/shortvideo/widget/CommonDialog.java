/*
 * A centered confirm popup with a message plus cancel and confirm buttons. Each setter stores its
 * value in a field and also writes it to the view if the view is already inflated. onCreate then
 * applies the stored values, so setters work both before and after the popup is shown. Button
 * clicks go to the OnClickListener interface; the popup never dismisses itself here, so the
 * listener decides whether to close it.
 */
package com.dalretro.shortvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.shortvideo.R;

public class CommonDialog extends CenterPopupView implements View.OnClickListener {
    private CommonDialog.OnClickListener onClickListener;
    private TextView tvCancel, tvConfirm, tvContent;
    private String cancelText, confirmText, content;
    /**
     * These hold color resource ids, not color values, and are resolved through ContextCompat when
     * applied.
     */
    private int cancelTextColor = R.color.sv_color_66;
    private int confirmTextColor = R.color.sv_color_12;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sv_dialog_confirm_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvContent = findViewById(R.id.tvContent);
        tvCancel.setTextColor(ContextCompat.getColor(getContext(), cancelTextColor));
        tvConfirm.setTextColor(ContextCompat.getColor(getContext(), confirmTextColor));
        // Null or empty stored text leaves the layout's default text. The String setters, once the
        // views exist, will set an empty string and clear the text instead.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // With no listener, taps on either button do nothing and the popup stays open.
        if (onClickListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tvCancel) {
            onClickListener.onCancel();
        } else if (id == R.id.tvConfirm) {
            onClickListener.onConfirm();
        }
    }

    /**
     * Takes a color resource id; before onCreate it is only stored.
     */
    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        if(tvCancel != null){
            tvCancel.setTextColor(ContextCompat.getColor(getContext(), this.cancelTextColor));
        }
    }

    /**
     * The int overload resolves a string resource, then goes through the String overload so the
     * view is updated the same way.
     */
    public void setCancelText(int cancelText) {
        this.cancelText = getContext().getString(cancelText);
        setCancelText(this.cancelText);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if(tvCancel != null){
            tvCancel.setText(cancelText);
        }
    }

    public void setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        if(tvConfirm!=null){
            tvConfirm.setTextColor(ContextCompat.getColor(getContext(), confirmTextColor));
        }
    }

    public void setConfirmText(int confirmText) {
        this.confirmText = getContext().getString(confirmText);
        setConfirmText(this.confirmText);
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if(tvConfirm != null){
            tvConfirm.setText(confirmText);
        }
    }

    public void setContent(int content) {
        this.content = getContext().getString(content);
        setContent(this.content);
    }

    public void setContent(String content) {
        this.content = content;
        if(tvContent!=null){
            tvContent.setText(content);
        }
    }

    /**
     * Callbacks for the two buttons; neither is given the popup, so callers keep their own
     * reference to dismiss it.
     */
    public interface OnClickListener {
        void onCancel();

        void onConfirm();
    }
}
