/*
 * Binds group members to a pick list with a letter header, name, avatar, signature and an
 * image-based check mark. The header appears on the first row of each letter, found by
 * getPositionForSection over the sorted data. Tapping either the check image or the whole row
 * flips the member's select flag, swaps the check image and tells the listener, which receives no
 * position.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.MessageGroupMember;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

import java.util.List;

public class GroupRemoveAdapter extends BaseQuickAdapter<MessageGroupMember, BaseViewHolder> {

    private OnSmoothCheckBoxCheckedListener mListener;

    public GroupRemoveAdapter() {
        super(R.layout.layout_message_group_invitation_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageGroupMember item) {
        LinearLayout llLetter = helper.findView(R.id.llLetter);
        TextView tvLetter = helper.findView(R.id.tvLetter);

        SmoothCheckBox smoothCheckBox = helper.findView(R.id.smoothCheckBox);

        final ImageView ivCheck = helper.findView(R.id.ivCheck);

        //根据position获取分类的首字母的Char ascii值
        int section = item.sortLetters.charAt(0);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            // Shown only on the first row of a letter; e.g. sortLetters A, B, B show it on rows 0
            // and 1.
            llLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(item.sortLetters);
        } else {
            llLetter.setVisibility(View.GONE);
        }

        TextView tvTitle = helper.findView(R.id.tvTitle);
        // Uses the name field, not the nickname getter the member adapters use.
        tvTitle.setText(item.name);

        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.isSelect());
                // The check mark is an image swap, not a check box, so its state comes only from
                // the item's flag.
                ivCheck.setImageResource(item.isSelect() ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
                if (mListener != null) {
                    mListener.onCheckedChanged();
                }
            }
        });

        // Reset on every bind so a reused ImageView matches this item.
        ivCheck.setImageResource(item.isSelect() ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);

        // Whole-row taps perform the same toggle as the check image.
        helper.findView(R.id.cLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.isSelect());
                ivCheck.setImageResource(item.isSelect() ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
                if (mListener != null) {
                    mListener.onCheckedChanged();
                }
            }
        });

        Glide.with(getContext())
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.image));

        helper.setText(R.id.tvBrief, TextUtils.isEmpty(item.getSignature()) ? getContext().getString(R.string.no_brief_introduction) : item.getSignature());

    }

    public int getPositionForSection(int section) {
        // First index whose uppercased first sort letter equals section, or -1 when none does.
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
        void onCheckedChanged();
    }
}
