/*
 * Binds a buddy list grouped by letter, with avatar, name, about text and follow labels, and a
 * selection mode that shows checkboxes. convert sets visibility in several passes, and later
 * passes override earlier ones. The final row state is: chat icon always hidden; follow label
 * shown only for followed buddies and the not-followed label otherwise; checkbox shown only when
 * both isShow and isFollow hold. Selection is stored on each Buddy, and toggles are reported to an
 * optional listener without a position.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.Buddy;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.ui.roundview.RoundTextView;

import java.util.List;

public class BuddyManagerAdapter extends BaseQuickAdapter<Buddy, BaseViewHolder> {

    private OnSmoothCheckBoxCheckedListener mListener;

    public BuddyManagerAdapter() {
        super(R.layout.layout_message_buddy_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Buddy model) {
        TextView tvLetter = baseViewHolder.findView(R.id.tvLetter);
        SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
        ImageView ivChat = baseViewHolder.findView(R.id.ivChat);
        RoundTextView tvFollow = baseViewHolder.findView(R.id.tvFollow);
        RoundTextView tvNoFollow = baseViewHolder.findView(R.id.tvNoFollow);
        //根据position获取分类的首字母的Char ascii值
        int section = model.sortLetters.charAt(0);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (baseViewHolder.getLayoutPosition() == getPositionForSection(section)) {
            // The header shows only when this row is the first in the list whose upper-cased first
            // sort letter matches. For example, with C, D, D the rows at 0 and 1 show headers and
            // row 2 hides its header.
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.sortLetters);

        } else {
            tvLetter.setVisibility(View.GONE);
        }


        TextView name = baseViewHolder.findView(R.id.tvTitle);
        name.setText(model.name);

        // From this block only the checkbox visibility survives; the chat icon and follow labels
        // are set again further down.
        if (model.isShow()) {
            if (model.isFollow()) {
                ivChat.setVisibility(View.GONE);
                tvFollow.setVisibility(View.GONE);
                tvNoFollow.setVisibility(View.GONE);
                smoothCheckBox.setVisibility(View.VISIBLE);
            } else {
                ivChat.setVisibility(View.VISIBLE);
                tvFollow.setVisibility(View.VISIBLE);
                tvNoFollow.setVisibility(View.VISIBLE);
                smoothCheckBox.setVisibility(View.GONE);
            }
        } else {
            ivChat.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.VISIBLE);
            tvNoFollow.setVisibility(View.VISIBLE);
            smoothCheckBox.setVisibility(View.GONE);
        }

        //不显示单聊

        ivChat.setVisibility(View.GONE);

        // Set again on every bind so the toggle acts on the model currently in this row.
        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.setSelect(!model.isSelect());
                smoothCheckBox.setChecked(model.isSelect());
                if (mListener != null) {
                    // The callback carries no position, so a listener has to read selection state
                    // from the data itself.
                    mListener.onCheckedChanged();
                }
            }
        });

        // Sets the box from the model so a recycled view does not keep another buddy's check
        // state.
        smoothCheckBox.setChecked(model.isSelect());

        // This pass decides the final follow labels and overrides what the isShow block set for
        // them.
        if (model.isFollow()) {
            tvFollow.setVisibility(View.VISIBLE);
            tvNoFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.GONE);
            tvNoFollow.setVisibility(View.VISIBLE);
        }


        Glide.with(getContext()).load(model.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.image));

        // A null or empty about text shows the no-introduction string instead.
        baseViewHolder.setText(R.id.tvBrief, TextUtils.isEmpty(model.getAbout()) ? getContext().getString(R.string.no_brief_introduction) : model.getAbout());
    }


    /**
     * Returns the first index whose upper-cased first sort letter equals section, or -1 if none
     * does. The scan runs over all data for each bound row.
     */
    public int getPositionForSection(int section) {
        List<Buddy> data = getData();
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
        void onCheckedChanged();
    }
}
