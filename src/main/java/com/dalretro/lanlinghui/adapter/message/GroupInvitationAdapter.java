/*
 * Binds a buddy list grouped by letter, for picking whom to invite, with avatar, name, about text
 * and a check image in each row. Both the check image and the whole row toggle the same selection
 * flag on the Buddy, update the image and notify an optional listener. Letter headers appear only
 * on the first row of each letter, which is found by scanning the data on every bind.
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
import com.dalretro.lanlinghui.entry.message.Buddy;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

import java.util.List;

public class GroupInvitationAdapter extends BaseQuickAdapter<Buddy, BaseViewHolder> {

    private OnSmoothCheckBoxCheckedListener mListener;

    public GroupInvitationAdapter() {
        super(R.layout.layout_message_group_invitation_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Buddy model) {


        LinearLayout llLetter = baseViewHolder.findView(R.id.llLetter);
        TextView tvLetter = baseViewHolder.findView(R.id.tvLetter);
        SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
        ImageView ivCheck = baseViewHolder.findView(R.id.ivCheck);
        //根据position获取分类的首字母的Char ascii值
        int section = model.sortLetters.charAt(0);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (baseViewHolder.getLayoutPosition() == getPositionForSection(section)) {
            // Example: sortLetters M, M, N give headers at rows 0 and 2, while row 1 finds
            // position 0 and hides its header. An empty sortLetters makes charAt(0) throw.
            llLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.sortLetters);

        } else {
            llLetter.setVisibility(View.GONE);
        }


        TextView name = baseViewHolder.findView(R.id.tvTitle);
        name.setText(model.name);

        // The check image swaps between two drawables, so its look has to be updated by hand after
        // every toggle.
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setSelect(!model.isSelect());
                ivCheck.setImageResource(model.isSelect() ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
                if (mListener != null) {
                    // The listener gets no position and must read selection state from the data.
                    mListener.onCheckedChanged();
                }
            }
        });



        // Sets the image from the model on each bind, since a recycled view may still show another
        // buddy's check state.
        ivCheck.setImageResource(model.isSelect() ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);

        View cLayout = baseViewHolder.findView(R.id.cLayout);
        // Tapping anywhere on the row toggles the same flag as the check image, so the two click
        // handlers must stay identical.
        cLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.setSelect(!model.isSelect());
                ivCheck.setImageResource(model.isSelect() ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
                if (mListener != null) {
                    mListener.onCheckedChanged();
                }
            }
        });

        Glide.with(getContext()).load(model.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.image));

        // A null or empty about text shows the no-introduction string.
        baseViewHolder.setText(R.id.tvBrief, TextUtils.isEmpty(model.getAbout()) ? getContext().getString(R.string.no_brief_introduction) : model.getAbout());
    }


    /**
     * Linear scan for the first index whose upper-cased first sort letter equals section, or -1 if
     * there is none. It runs once for each bound row.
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
