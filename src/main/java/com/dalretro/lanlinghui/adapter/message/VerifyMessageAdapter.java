/*
 * Shows requests to join a group, one row per MessageGroupApply, with the applicant's avatar and
 * nickname and the group name in quotes. The applyStatus string decides the row's trailing area:
 * agree and refuse buttons while the request waits, or a coloured status tip once it is decided.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.MessageGroupApply;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VerifyMessageAdapter extends BaseQuickAdapter<MessageGroupApply, BaseViewHolder> {
    public VerifyMessageAdapter() {
        super(R.layout.layout_verify_message_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageGroupApply item) {

        // Shows the default logo while the avatar loads.
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.mipmap.default_logo)
                .into((CircleImageView) baseViewHolder.getView(R.id.image));
        baseViewHolder.setText(R.id.tvTitle, item.getNickname());
        // Wraps the group name in double quotes, e.g. Team is shown as "Team".
        baseViewHolder.setText(R.id.tvGroupName, "\"" + item.getGroupName() + "\"");

        RoundTextView tvTip = baseViewHolder.findView(R.id.tvTip);
        RoundTextView tvAgree = baseViewHolder.findView(R.id.tvAgree);
        RoundTextView tvRefuse = baseViewHolder.findView(R.id.tvRefuse);

        // TextUtils.equals accepts null, so any status other than WAIT_CHECK or PASS, null
        // included, falls through to the rejected branch. Every branch sets all three views'
        // visibility, so a recycled row cannot keep the previous item's buttons.
        if (TextUtils.equals(item.getApplyStatus(), "WAIT_CHECK")) {
            tvTip.setVisibility(View.GONE);
            tvAgree.setVisibility(View.VISIBLE);
            tvRefuse.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getApplyStatus(), "PASS")) {
            // Approved requests show the agreed tip in grey. The colour is set in both decided
            // branches because the same tip view is reused with different colours.
            tvTip.setVisibility(View.VISIBLE);
            tvAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            tvTip.setText(R.string.agreed);
            tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.color_888));
        } else {
            // Rejected requests show the tip in red.
            tvTip.setVisibility(View.VISIBLE);
            tvAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            tvTip.setText(R.string.rejected);
            tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF1212));
        }

    }
}
