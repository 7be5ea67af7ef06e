/*
 * Shows a bottom sheet of five share choices plus cancel, and reports a choice as an int code
 * through an optional CallBack. onCreate binds each choice view to a fixed code, 1 to 5 in the
 * order ll_wechat, ll_wechat_circle, ll_qq, ll_qq_zone, ll_invite_code. It also shows the given
 * title if that title is not empty.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;

public class InviteShareDialog extends BottomPopupView {
    private CallBack callBack;
    private String title;
    private TextView tvTitle;

    public InviteShareDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);

        findViewById(R.id.ll_wechat).setOnClickListener(view -> {
            // The sheet is dismissed before the callback runs, and all five choice handlers follow
            // that order. Cancel only dismisses and sends no code.
            dismiss();
            if (null != callBack)
                callBack.onShare(1);
        });

        findViewById(R.id.ll_wechat_circle).setOnClickListener(view -> {
            dismiss();
            if (null != callBack)
                callBack.onShare(2);
        });

        findViewById(R.id.ll_qq).setOnClickListener(view -> {
            dismiss();
            if (null != callBack)
                callBack.onShare(3);
        });

        findViewById(R.id.ll_qq_zone).setOnClickListener(view -> {
            dismiss();
            if (null != callBack)
                callBack.onShare(4);
        });

        findViewById(R.id.ll_invite_code).setOnClickListener(view -> {
            dismiss();
            if (null != callBack)
                callBack.onShare(5);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });

        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_invite_share;
    }

    public interface CallBack {
        void onShare(int culture);
    }
}
