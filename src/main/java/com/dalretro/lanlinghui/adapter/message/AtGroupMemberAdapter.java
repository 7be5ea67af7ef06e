/*
 * Binds group members into a selectable list grouped by letter, where each row shows avatar,
 * nickname and signature. A letter header appears only on the first row of its letter. Tapping the
 * checkbox flips the member's selection, which is stored on the model, and reports the row
 * position to an optional listener. Headers are found by scanning the whole data list on each
 * bind, so the data should already be sorted by sortLetters for each letter's rows to sit under
 * one header.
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

public class AtGroupMemberAdapter extends BaseQuickAdapter<MessageGroupMember, BaseViewHolder> {

    private OnSmoothCheckBoxCheckedListener mListener;

    public AtGroupMemberAdapter() {
        super(R.layout.layout_messgae_at_group_member_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageGroupMember model) {

        SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
        TextView tvLetter = baseViewHolder.findView(R.id.tvLetter);
        LinearLayout letterLayout = baseViewHolder.findView(R.id.letterLayout);
        //根据position获取分类的首字母的Char ascii值
        int section = model.sortLetters.charAt(0);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (baseViewHolder.getLayoutPosition() == getPositionForSection(section)) {
            // Example: with sortLetters A, A, B, the row at position 2 gets section 'B',
            // getPositionForSection returns 2 and the header shows. Position 1 gets 0 back, so its
            // header hides. charAt(0) throws on an empty sortLetters.
            tvLetter.setVisibility(View.VISIBLE);
            letterLayout.setVisibility(View.VISIBLE);
            tvLetter.setText(model.sortLetters);

        } else {
            tvLetter.setVisibility(View.GONE);
            letterLayout.setVisibility(View.GONE);
        }


        TextView name = baseViewHolder.findView(R.id.tvTitle);
        name.setText(model.getNickname());

        // Checkbox visibility is a flag on each member, not adapter state.
        if (model.isShow()) {
            smoothCheckBox.setVisibility(View.VISIBLE);
        } else {
            smoothCheckBox.setVisibility(View.GONE);
        }

        Glide.with(getContext()).load(model.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.image));

        baseViewHolder.setText(R.id.tvBrief, TextUtils.isEmpty(model.getSignature()) ? getContext().getString(R.string.no_brief_introduction) : model.getSignature());

        // A fresh listener is set on every bind, so the captured model and holder always match the
        // row currently shown.
        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.setSelect(!model.isSelect());
                // Selection lives on the model, so it survives view recycling. The listener
                // receives the holder's current layout position.
                smoothCheckBox.setChecked(model.isSelect());
                if (mListener != null) {
                    mListener.onCheckedChanged(baseViewHolder.getLayoutPosition());
                }
            }
        });

        // Restores the box from the model, since a recycled view may still show the previous
        // item's check state.
        smoothCheckBox.setChecked(model.isSelect());
    }

    /**
     * Linear scan that returns the first index whose upper-cased first sort letter equals section,
     * or -1 if none matches. It costs O(n) for each bound row, and a null or empty sortLetters
     * before the match throws.
     */
    public int getPositionForSection(int section) {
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
        mListener = listener;
    }

    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged(int position);
    }
}
