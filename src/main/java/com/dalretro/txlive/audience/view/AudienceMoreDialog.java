/*
 * Bottom popup that offers viewers four actions (report, clear, gift toggle, block) and forwards
 * each tap to a MoreClickListener. onCreate wires the four entries to this click handler, and
 * onShow relabels the gift and block entries from ShareData and blockAnchorStatus. Every tap
 * closes the popup. The listener and the block status must be set before the popup shows for the
 * labels and callbacks to apply.
 */
package com.dalretro.txlive.audience.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.txlive.R;
import com.dalretro.txlive.common.ShareData;
import com.ui.ClickLimit;

/**
 * Function: 观众・更多操作弹框
 */
public class AudienceMoreDialog extends BottomPopupView implements View.OnClickListener {
    private MoreClickListener listener;
    private boolean blockAnchorStatus;
    private TextView tvGift, tvBlock;
    public interface MoreClickListener {
        void onReport();

        void onClear();

        void onGift();

        void onBlock();

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_audience_more;
    }

    public AudienceMoreDialog(@NonNull Context context) {
        super(context);

    }
    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.l_m_1).setOnClickListener(this);
        findViewById(R.id.l_m_2).setOnClickListener(this);
        findViewById(R.id.l_m_3).setOnClickListener(this);
        findViewById(R.id.l_m_4).setOnClickListener(this);
        // The gift and block entries are also kept as TextViews so that onShow and onClick can
        // change their text and icon.
        tvGift = findViewById(R.id.l_m_3);
        tvBlock= findViewById(R.id.l_m_4);
    }

    public void setBlockAnchorStatus(boolean blockAnchorStatus) {
        this.blockAnchorStatus = blockAnchorStatus;
    }

    @Override
    protected void onShow() {
        super.onShow();
        tvGift.setText(ShareData.getInstance().isShowGift()?StringUtils.getString(R.string.live_audience_more_gift): getContext().getString(R.string.gift_));
        // blockAnchorStatus is read only here, so calling setBlockAnchorStatus while the popup is
        // showing changes nothing until the next show.
        tvBlock.setText(blockAnchorStatus?getContext().getString(R.string.live_audience_more_block_): StringUtils.getString(R.string.live_audience_more_block));

    }

    @Override
    @ClickLimit
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.l_m_1) {
            if (listener != null) {
                listener.onReport();
            }
        } else if (id == R.id.l_m_2) {
            if (listener != null) {
                listener.onClear();
            }
        }else if (id == R.id.l_m_3) {
            if (listener != null) {
                // The icon is picked from the gift setting before onGift runs: the no-gift icon
                // while gifts are shown, the gift icon otherwise.
                Drawable img_off = null;
                if (ShareData.getInstance().isShowGift()){
                     img_off = ContextCompat.getDrawable(getContext(), R.mipmap.more_nogift);
                }else {
                     img_off = ContextCompat.getDrawable(getContext(), R.mipmap.broadcast_more_gift);
                }
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // or the icon has zero size.
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                tvGift.setCompoundDrawables(null, img_off, null, null);
                listener.onGift();
            }
        } else if (id == R.id.l_m_4) {
            if (listener != null) {
                listener.onBlock();
            }
        }
        // Runs on every tap, including when no listener is set.
        dismiss();
    }

    public void setAudienceMoreListener(MoreClickListener listener) {
        this.listener = listener;
    }

}
