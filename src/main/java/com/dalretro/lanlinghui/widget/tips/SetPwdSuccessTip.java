/*
 * Shows a centered popup built from pop_tips_set_pwd and, once created, sets the rl_bg background
 * to alpha 178 out of 255, about 70 percent opaque.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class SetPwdSuccessTip extends CenterPopupView {
    Context mContext;

    public SetPwdSuccessTip(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        RelativeLayout relativeLayout = findViewById(R.id.rl_bg);
        relativeLayout.getBackground().setAlpha(178);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_set_pwd;
    }
}
