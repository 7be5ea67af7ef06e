package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;

import com.dalretro.lanlinghui.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Welcome note shown the first time the user enters a home-town group room, closed with its
 * button.
 */
public class RoomFirstComeDialog extends CenterPopupView {

    public RoomFirstComeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_room_first_come;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}
