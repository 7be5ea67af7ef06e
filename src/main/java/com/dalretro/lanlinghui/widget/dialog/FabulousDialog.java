/*
 * Centered popup that shows the logged-in user's nickname and praise count and forwards taps on
 * its single button to a caller-supplied listener. onCreate fills the text from the current login
 * info and wires the button. The click handler reads mListener at tap time, so setListener works
 * before or after the popup is shown.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

public class FabulousDialog extends CenterPopupView {

    private View.OnClickListener mListener;

    public FabulousDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tvContent);
        // When the user is not logged in, or the info is null, the layout's default text stays.
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo ();

            if (currentInfo != null) {
                // The co_acquisition_praise format takes the nickname first and the praise count
                // second.
                tvContent.setText(String.format(MyApp.getInstance().getString(R.string.co_acquisition_praise), currentInfo.getNickname(), currentInfo.getFavourNum()));
            }
        }

        RoundTextView stateButton = findViewById(R.id.stateButton);
        stateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return R.layout.layout_dialog_fabulous;
    }
}
