/*
 * A centered dialog with one text field. Confirm passes the entered text to CallBack.onSure only
 * when it is not empty, and shows a prompt toast otherwise. Neither button dismisses the dialog,
 * so the callback has to close it.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.ToastUtil;

public class CommonInputDialog extends CenterPopupView {
    private TextView tvTitle;
    private EditText etContent;
    private TextView tvCancel,tvSure;
    /**
     * Optional; when it is unset, taps do nothing beyond the empty check.
     */
    private CallBack callBack;
    public CommonInputDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSure = (TextView) findViewById(R.id.tvSure);
        etContent = (EditText) findViewById(R.id.etProfession);


        tvCancel.setOnClickListener((v)->{
            if (callBack != null) {
                callBack.onCancel();
            }
        });

        tvSure.setOnClickListener((v)->{
            // Only true emptiness is rejected; whitespace-only input such as " " passes.
            if (TextUtils.isEmpty(etContent.getText().toString())){
                ToastUtil.showToast(getContext().getString(R.string.input_content_please));
                return;
            }
            if (callBack != null) {
                // The text is read again at tap time, so the latest input is sent.
                callBack.onSure(etContent.getText().toString());
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common_input;
    }


    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    public interface CallBack{
        void onCancel();

        void onSure(String content);
    }
}
