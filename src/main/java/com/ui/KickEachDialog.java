/*
 * A centered popup built on the dialog_kick_each layout. Its confirm button finishes all
 * activities through AppManager and then routes to the main screen.
 */
package com.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.CenterPopupView;

public class KickEachDialog extends CenterPopupView {

    private final Context context;

    public KickEachDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_kick_each;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            // Uses ClickLimit at its default of 700; navigation uses the stored constructor
            // context because the activities have just been finished.
            @ClickLimit
            @Override
            public void onClick(View v) {
                AppManager.finishAllActivity();
                ARouter.getInstance().build("/main/MainActivity").navigation(context);
            }
        });
    }
}
