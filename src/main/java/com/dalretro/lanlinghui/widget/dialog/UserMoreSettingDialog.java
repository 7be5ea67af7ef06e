/*
 * Bottom sheet whose remark row and block row follow the two flags given at construction, with
 * each row forwarding its tap to OnClickListener. Only cancel dismisses the sheet; the other
 * choices leave closing to the listener.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * "More" sheet of a user's page: set a remark name (for someone followed), block or unblock
 * (the text follows the current state), report, cancel. The choices go to the OnClickListener.
 */
public class UserMoreSettingDialog extends BottomPopupView {

    /**
     * True when the user is followed; only then is the remark row shown.
     */
    private final boolean follow;
    /**
     * True when the user is already blocked; selects the text of the block row.
     */
    private final boolean black;
    private OnClickListener listener;

    public UserMoreSettingDialog(Context context, boolean follow, boolean black) {
        super(context);
        this.follow = follow;
        this.black = black;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_user_more_setting;
    }

    @Override
    protected void init() {
        super.init();
        TextView tvRemark = (TextView) findViewById(R.id.tv_remark);
        TextView tvBlack = (TextView) findViewById(R.id.tv_black);
        // GONE rather than INVISIBLE, so the hidden remark row takes no space in the sheet.
        tvRemark.setVisibility(follow ? View.VISIBLE : View.GONE);
        // Both cases call the same pullBlack; the listener has to tell block and unblock apart
        // itself.
        tvBlack.setText(black ? R.string.remove_from_blacklist : R.string.block);
        // Without a listener, this row and the block and report rows do nothing.
        tvRemark.setOnClickListener(v -> {
            if (listener != null) {
                listener.addRemark();
            }
        });
        tvBlack.setOnClickListener(v -> {
            if (listener != null) {
                listener.pullBlack();
            }
        });
        findViewById(R.id.tv_report).setOnClickListener(v -> {
            if (listener != null) {
                listener.report();
            }
        });
        // Cancel dismisses before calling the listener, and dismisses even when no listener is
        // set.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public interface OnClickListener {
        void addRemark();

        void pullBlack();

        void report();

        void cancel();
    }
}
