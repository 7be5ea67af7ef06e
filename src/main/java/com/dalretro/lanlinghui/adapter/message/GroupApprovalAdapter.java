/*
 * Binds requests to join a group, each showing the applicant's avatar, nickname and about text,
 * with controls that depend on status. Pending requests show agree and refuse buttons. Decided
 * requests show a single tip with the outcome.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.MessageGroupApply;
import com.ui.roundview.RoundTextView;

public class GroupApprovalAdapter extends BaseQuickAdapter<MessageGroupApply, BaseViewHolder> {
    public GroupApprovalAdapter() {
        super(R.layout.layout_message_group_approval_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageGroupApply model) {

        Glide.with(getContext()).load(model.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.image)); 
        baseViewHolder.setText(R.id.tvTitle, model.getNickname());

        // Falls back to the no-introduction string when about is null or empty.
        baseViewHolder.setText(R.id.tvBrief, TextUtils.isEmpty(model.getAbout()) ? getContext().getString(R.string.no_brief_introduction) : model.getAbout());

        RoundTextView tvTip = baseViewHolder.findView(R.id.tvTip);
        RoundTextView tvAgree = baseViewHolder.findView(R.id.tvAgree);
        RoundTextView tvRefuse = baseViewHolder.findView(R.id.tvRefuse);


        // TextUtils.equals accepts null, so a null status falls through to the last branch instead
        // of throwing.
        if (TextUtils.equals(model.getApplyStatus(), "WAIT_CHECK")) {
            //待审核
            tvTip.setVisibility(View.GONE);
            // Each branch sets all three views, since a recycled row may carry another request's
            // state.
            tvAgree.setVisibility(View.VISIBLE);
            tvRefuse.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(model.getApplyStatus(), "PASS")) {
            // 已同意
            tvTip.setVisibility(View.VISIBLE);
            tvAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            // Tip text is set only in the decided branches because pending rows hide the tip.
            tvTip.setText(R.string.agreed);
        } else {
            //已拒绝
            tvTip.setVisibility(View.VISIBLE);
            // Any status other than WAIT_CHECK or PASS, including null or an unknown value, is
            // shown as rejected.
            tvAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            tvTip.setText(R.string.rejected);
        }
    }
}
