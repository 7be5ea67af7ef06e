/*
 * A centered notice with a title, a message and one button that closes the dialog and then calls
 * Listener. Views are bound and filled in init, so setSureText and setBackGroundColor only act
 * once init has run and are ignored before that. The sureText constructor argument, by contrast,
 * is stored and applied during init.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundConstraintLayout;

/**
 * 通用弹出层
 */
public class CommonTipDialog extends CenterPopupView {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvSure;
    private RoundConstraintLayout rlParent;
    /**
     * Alignment for the message text; the fourth constructor can override this centered default.
     */
    private int gravity = Gravity.CENTER;
    private String title, desc;
    /**
     * Set only by the third constructor; null or empty keeps the layout's button text.
     */
    private String sureText;

    public CommonTipDialog(Context context, String title, String desc) {
        super(context);
        this.title = title;
        this.desc = desc;
    }
    public CommonTipDialog(Context context, String title, String desc, int gravity) {
        super(context);
        this.title = title;
        this.desc = desc;
        this.gravity = gravity;
    }

    public CommonTipDialog(Context context, String title, String desc, String sureText) {
        super(context);
        this.title = title;
        this.desc = desc;
        this.sureText = sureText;
    }

    private Listener listener;

    public void setSureText(String sureText) {
        // Before init, tvSure is null and the call is ignored without being stored.
        if(tvSure != null){
            tvSure.setText(sureText);
        }
    }

    public void setBackGroundColor(int color){
        // Like setSureText, this needs init to have bound rlParent first.
        if(rlParent != null){
            rlParent.getDelegate().setBackgroundColor(color);
        }
    }


    @Override
    protected void init() {
        super.init();
        rlParent = (RoundConstraintLayout) findViewById(R.id.rl_parent);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvSure = (TextView)  findViewById(R.id.tv_sure);

        tvTitle.setText(title);
        tvContent.setText(desc);
        tvContent.setGravity(gravity);
        tvSure.setOnClickListener((v)->{
            // Dismiss is requested before the listener runs.
            dismiss();
            if(listener != null){
                listener.onClick();
            }
        });

        if (!TextUtils.isEmpty(sureText)) {
            tvSure.setText(sureText);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common_tip;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onClick();
    }
}
