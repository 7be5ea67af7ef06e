/*
 * Bottom sheet where the user picks the WX or ALI account for a withdrawal and confirms it.
 * onCreate finds the views, selects WX, wires the clicks and calls bindData, which shows either a
 * bind link or the bound nickname for each account from the Security object. payType holds the
 * current choice and changes only through update, which also keeps one box ticked. The confirm
 * button hands payType to the onWithdrawal listener only if that account is bound, otherwise it
 * shows a toast.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.Security;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.ui.ToastUtil;

public class WithdrawalPersonDialog extends BottomPopupView implements View.OnClickListener {

    private onWithdrawal mListener;
    private ImageView ivClose;
    private SmoothCheckBox wxSmoothCheckBox;
    private SmoothCheckBox aliSmoothCheckBox;
    /**
     * Current choice, either "WX" or "ALI"; these exact strings are what the confirm branch in
     * onClick switches on and what withdrawal receives.
     */
    private String payType = "WX";
    private TextView tvBindWx;
    private TextView tvBindAli;
    private TextView tvWxAccount;
    private TextView tvAliAccount;
    private Security mSecurity;

    /**
     * security must be non-null: onCreate calls bindData, which reads it right away.
     */
    public WithdrawalPersonDialog(@NonNull Context context, Security security) {
        super(context);
        mSecurity = security;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());

        wxSmoothCheckBox = findViewById(R.id.wxSmoothCheckBox);
        aliSmoothCheckBox = findViewById(R.id.aliSmoothCheckBox);

        tvBindWx = findViewById(R.id.tv_bind_wx);
        tvBindAli = findViewById(R.id.tv_bind_ali);
        tvWxAccount = findViewById(R.id.tv_wx_account);
        tvAliAccount = findViewById(R.id.tv_ali_account);

        // Starts with WX selected so payType and the ticked box agree from the first frame.
        update("WX", true, false);

        // Each box's tap calls update, which sets both boxes explicitly, keeping them mutually
        // exclusive.
        wxSmoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update("WX", true, false);
            }
        });

        aliSmoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update("ALI", false, true);
            }
        });

        // The two rows, the confirm button and both bind links share this class's onClick, which
        // dispatches by view id.
        findViewById(R.id.wxLayout).setOnClickListener(this);
        findViewById(R.id.aliLayout).setOnClickListener(this);
        findViewById(R.id.stateButton).setOnClickListener(this);
        tvBindWx.setOnClickListener(this);
        tvBindAli.setOnClickListener(this);


        bindData();

    }

    /**
     * For each account, shows either the bind link or the nickname, never both; ALI and WX are
     * handled independently.
     */
    private void bindData() {
        if (mSecurity.isAliStatus()) {
            tvBindAli.setVisibility(View.GONE);
            tvAliAccount.setVisibility(View.VISIBLE);
            tvAliAccount.setText(mSecurity.getAliNickname());
        } else {
            tvBindAli.setVisibility(View.VISIBLE);
            tvAliAccount.setVisibility(View.GONE);
        }


        if (mSecurity.isWxStatus()) {
            tvBindWx.setVisibility(View.GONE);
            tvWxAccount.setVisibility(View.VISIBLE);
            tvWxAccount.setText(mSecurity.getWxNickname());
        } else {
            tvBindWx.setVisibility(View.VISIBLE);
            tvWxAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the Security snapshot and redraws; call it only after onCreate, since bindData uses
     * views found there.
     */
    public void refreshData(Security security) {
        mSecurity = security;
        bindData();
    }

    /**
     * The only place payType changes; callers here always pass the two flags as opposites.
     */
    private void update(String payType, boolean wxTag, boolean aliTag) {
        this.payType = payType;
        wxSmoothCheckBox.setChecked(wxTag);
        aliSmoothCheckBox.setChecked(aliTag);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_withdrawal_person;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_wx: {
                if (mListener != null) {
                    mListener.bindWx();
                }
                break;
            }
            case R.id.aliLayout: {
                update("ALI", false, true);
                break;
            }
            case R.id.wxLayout: {
                update("WX", true, false);
                break;
            }
            // The listener is called only when the account for the current payType is bound; e.g.
            // with payType "ALI" and isAliStatus() false, a toast is shown and nothing is sent.
            case R.id.stateButton: {
                switch (payType) {
                    case "WX": {
                        if (mSecurity.isWxStatus()) {
                            if (mListener != null) {
                                mListener.withdrawal(payType);
                            }
                        } else {
                            ToastUtil.showToast(getContext().getString(R.string.please_bind_wx));
                        }
                        break;
                    }
                    case "ALI": {
                        if (mSecurity.isAliStatus()) {
                            if (mListener != null) {
                                mListener.withdrawal(payType);
                            }
                        } else {
                            ToastUtil.showToast(getContext().getString(R.string.please_bind_ali));
                        }
                        break;
                    }
                }
                break;
            }
            case R.id.tv_bind_ali: {
                if (mListener != null) {
                    mListener.bindAli();
                }
                break;
            }
            default:
                break;
        }
    }

    public void setListener(onWithdrawal listener) {
        mListener = listener;
    }

    /**
     * Callbacks for the host; withdrawal gets "WX" or "ALI", and bindWx and bindAli come from the
     * two bind links.
     */
    public interface onWithdrawal {
        void withdrawal(String payType);

        void bindWx();

        void bindAli();
    }
}
