/*
 * Binds group members to rows like GroupMemberAdapter, but selection toggles only from the check
 * box, and a viewer with admin rights gets a different swipe menu. Each bind rebuilds the section
 * header from getPositionForSection over the sorted data and sets the follow badges, avatar and
 * signature. It then decides from getCanOperation and the target's roleType whether left swipe is
 * allowed. Selection state lives in each member's select flag and is reported to the listener with
 * the row's position at click time.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.CanOperation;
import com.dalretro.lanlinghui.entry.message.MessageGroupMember;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.tencent.qcloud.tim.uikit.widget.MyEasySwipeMenuLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import java.util.List;

public class GroupMemberAdapter2 extends BaseQuickAdapter<MessageGroupMember, BaseViewHolder> {

    /**
     * Null until setOnCheckedChangeListener is called; toggles still update the item.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public GroupMemberAdapter2() {
        super(R.layout.layout_messgae_group_member_adapter2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageGroupMember item) {
        final SmoothCheckBox smoothCheckBox = helper.findView(R.id.smoothCheckBox);

        TextView tvLetter = helper.findView(R.id.tvLetter);
        RelativeLayout letterLayout = helper.findView(R.id.letterLayout);

        RoundTextView tvFollow = helper.findView(R.id.tvFollow);
        RoundTextView tvNoFollow = helper.findView(R.id.tvNoFollow);

        //根据position获取分类的首字母的Char ascii值
        int section = item.sortLetters.charAt(0);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            // Header for the first row of each letter only, e.g. sortLetters C, D, D give headers
            // on rows 0 and 1.
            tvLetter.setVisibility(View.VISIBLE);
            letterLayout.setVisibility(View.VISIBLE);
            tvLetter.setText(item.sortLetters);
        } else {
            tvLetter.setVisibility(View.GONE);
            letterLayout.setVisibility(View.GONE);
        }

        TextView tvTitle = helper.findView(R.id.tvTitle);
        tvTitle.setText(item.getNickname());

        if (item.isShow()) {
            smoothCheckBox.setVisibility(View.VISIBLE);
        } else {
            smoothCheckBox.setVisibility(View.GONE);
        }

        // The viewer's own row shows neither badge; others show follow or not-follow from
        // getFollowStatus.
        if (item.getAccountId() != CurrentInfoSetting.INSTANCE.currentId()) {
            if (item.getFollowStatus()) {
                tvFollow.setVisibility(View.VISIBLE);
                tvNoFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.GONE);
                tvNoFollow.setVisibility(View.VISIBLE);
            }
        } else {
            tvFollow.setVisibility(View.GONE);
            tvNoFollow.setVisibility(View.GONE);
        }


        Glide.with(getContext())
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.image));

        // Null or empty signature falls back to the no-introduction string.
        helper.setText(R.id.tvBrief, TextUtils.isEmpty(item.getSignature()) ? getContext().getString(R.string.no_brief_introduction) : item.getSignature());

        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bound item, so selection follows the data when rows are recycled.
                item.setSelect(!item.isSelect());
                smoothCheckBox.setChecked(item.isSelect());
                if (mListener != null) {
                    mListener.onCheckedChanged(helper.getLayoutPosition());
                }
            }
        });

        // Restores this item's state on a possibly reused check box.
        smoothCheckBox.setChecked(item.isSelect());

        MyEasySwipeMenuLayout layout = helper.findView(R.id.easySwipeMenuLayout);
        TextView tvDelete = helper.findView(R.id.tvDelete);
        TextView tvAdmin = helper.findView(R.id.tvAdmin);

        boolean isSelf = CurrentInfoSetting.INSTANCE.currentId() == item.getAccountId();

        CanOperation canOperation = item.getCanOperation();
        // Owner viewer: every other member can be swiped to delete, and the admin action's text
        // flips on whether the target is already ADMIN.
        if (canOperation == CanOperation.OWNER) {
            if (isSelf) {
                layout.setCanLeftSwipe(false);
            } else {
                layout.setCanLeftSwipe(true);
                tvDelete.setVisibility(View.VISIBLE);
                if (TextUtils.equals(item.getRoleType(), "ADMIN")) {
                    tvAdmin.setText(R.string.cancel_administrator);
                } else {
                    tvAdmin.setText(R.string.set_as_administrator);
                }
            }
        } else if (canOperation == CanOperation.ADMIN) {
            // Admin viewer: owners, other admins and the viewer's own row stay locked.
            if (TextUtils.equals(item.getRoleType(), "OWNER") || TextUtils.equals(item.getRoleType(), "ADMIN")) {
                layout.setCanLeftSwipe(false);
            } else {
                if (isSelf) {
                    layout.setCanLeftSwipe(false);
                } else {
                    // Plain member seen by an admin: delete only, the admin action is hidden.
                    layout.setCanLeftSwipe(true);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvAdmin.setVisibility(View.GONE);
                }
            }
        } else {
            // Ordinary members, or no operation level, get no swipe menu.
            layout.setCanLeftSwipe(false);
        }

    }

    /**
     * 获取该字母第一次出现时的Position
     */
    public int getPositionForSection(int section) {
        // Returns the first index whose uppercased first sort letter equals section, or -1; runs a
        // full scan on each bind.
        List<MessageGroupMember> data = getData();
        for (int i = 0; i < data.size(); i++) {
            String sortStr = data.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        this.mListener = listener;
    }

    public interface OnSmoothCheckBoxCheckedListener {
        /**
         * Called with the toggled row's layout position.
         */
        void onCheckedChanged(int position);
    }
}
