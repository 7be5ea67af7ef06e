/*
 * Shows invite records with the invitee's account name, creation time and a task status badge.
 * Missing names and times are shown as the literal text "null". Status 0 is shown as undone on a
 * grey badge, and 1 as completed in the bold accent colour. Any other value shows the daily-limit
 * message on a transparent background.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.InviteFriendHistoryBean;
import com.ui.roundview.RoundTextView;

public class InviteFriendRecordAdapter extends BaseQuickAdapter<InviteFriendHistoryBean.HistoryBean.Record, BaseViewHolder> {

    public InviteFriendRecordAdapter() {
        super(R.layout.item_invite_friend_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendHistoryBean.HistoryBean.Record item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        RoundTextView tvStatus = helper.getView(R.id.tv_status);
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder.
        if (TextUtils.isEmpty(item.getAccountName())) {
            tvName.setText("null");
        } else {
            tvName.setText(item.getAccountName());
        }
        if (TextUtils.isEmpty(item.getCreateTime())) {
            tvTime.setText("null");
        } else {
            tvTime.setText(item.getCreateTime());
        }

        // Each branch sets background, colour, typeface and text together, so a recycled badge
        // keeps nothing from its previous status. For example, statuses 2 and -1 both fall to the
        // last branch.
        if (item.getTaskStatus() == 0) {
            tvStatus.getDelegate().setBackgroundColor(Color.parseColor("#F1F1F1"));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.color99));
            tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvStatus.setText(getContext().getString(R.string.undone));
        } else if (item.getTaskStatus() == 1) {
            tvStatus.getDelegate().setBackgroundColor(Color.parseColor("#EFF5FD"));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.color_0b6));
            tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvStatus.setText(getContext().getString(R.string.completed));
        } else {
            tvStatus.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.transparent));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.color99));
            tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvStatus.setText(getContext().getString(R.string.the_limit_has_been_reached_for_the_day));
        }
    }
}
