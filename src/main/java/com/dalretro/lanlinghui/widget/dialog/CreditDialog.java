/*
 * A centered dialog that shows the logged-in user's nickname and credit score in a formatted
 * message, and passes the button tap on to a View.OnClickListener set by the caller. It never
 * dismisses itself on tap, so the listener has to close it.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.state.StateButton;

public class CreditDialog extends CenterPopupView {
    private View.OnClickListener mListener;
    public CreditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tvContent);
        // When logged out, or when no current info is stored, the layout's own text stays.
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
            if (currentInfo != null) {
                // The nickname fills the first format argument and the credit score the second.
                tvContent.setText(String.format(MyApp.getInstance().getString(R.string.co_acquisition_praise2),
                        currentInfo.getNickname(),currentInfo.getCreditScore()));
            }
        }
        StateButton sure = findViewById(R.id.stateButton);
        sure.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The tap does nothing until setListener has supplied a listener.
                    if (mListener != null) {
                        mListener.onClick(v);
                    }
                }
        });
    }

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_credit;
    }
}
