/*
 * Shows career categories as rows whose child tags sit in a FlexboxLayout, and marks checked tags
 * in the category's own colour. Tags are rebuilt on each bind from the children list, using the
 * inflater created in onAttachedToRecyclerView. Each tag's look comes from its isCheck flag at
 * bind time, so a changed flag shows only after the row is rebound. A tap reports the child bean
 * and the parent row's position to the listener set through setOnFlexboxListener.
 */
package com.dalretro.lanlinghui.adapter.login;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.login.NewAccountTag;
import com.ui.ClickLimit;
import com.ui.roundview.RoundTextView;

import java.util.List;

public class ChoosingCareerAdapter2 extends BaseQuickAdapter<NewAccountTag, BaseViewHolder> {

    private OnFlexboxListener mListener;
    private LayoutInflater inflater;

    public ChoosingCareerAdapter2() {
        super(R.layout.item_choosing_career_parent);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAccountTag item) {
        int position = getItemPosition(item);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        FlexboxLayout flexboxLayout = (FlexboxLayout) helper.findView(R.id.flexboxLayout);
        tvTitle.setText(item.getCategoryName());
        //文字颜色的
        String color = "#" + item.getColor();
        //背景颜色的
        String backgroundColor = "#" + "1A" + item.getColor();
        // The colour field is read as hex digits without the hash. For "FF6600" the text colour is
        // #FF6600 and the checked-tag background is #1AFF6600: the same hue at alpha 0x1A, about
        // 10 percent opacity.
        tvTitle.setTextColor(Color.parseColor(color));
        //设置图片
        Glide.with(getContext()).load(item.getCategoryIcon()).into(ivIcon);

        // Children may be null or empty; then the row shows only its title and icon.
        List<NewAccountTag.ChildrenBean> childrenBeans = item.getChildren();
        // findView returns null when the layout lacks the id, and the tags are skipped in that
        // case. Cleared first, so a recycled row of a category without children keeps no earlier
        // tags.
        if (flexboxLayout != null) {
            flexboxLayout.removeAllViews();
        }
        if (childrenBeans != null && childrenBeans.size() > 0 && flexboxLayout != null) {
            for (int i = 0; i < childrenBeans.size(); i++) {
                NewAccountTag.ChildrenBean entity = childrenBeans.get(i);
                // Tags are inflated afresh on every bind, so listeners and colours never carry
                // over from a recycled row.
                final View childView = inflater.inflate(R.layout.item_major_child, null);
                final RoundTextView roundTextView = childView.findViewById(R.id.roundTextView);
                roundTextView.setText(entity.getCategoryName());
                flexboxLayout.addView(childView);
                childView.setTag(entity);
                // Checked tags use the category colour for stroke and text over the pale tinted
                // background. Unchecked tags use a fixed white background with a grey stroke and
                // grey text.
                if (entity.isCheck()) {//选中
                    roundTextView.getDelegate().setBackgroundColor(Color.parseColor(backgroundColor));//选中的背景色
                    roundTextView.getDelegate().setStrokeColor(Color.parseColor(color));
                    roundTextView.setTextColor(Color.parseColor(color));
                } else {
                    roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fff));//未选中的背景色
                    roundTextView.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_d6d));
                    roundTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color66));
                }
                roundTextView.setOnClickListener(new View.OnClickListener() {
                    @ClickLimit
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The callback gets the same ChildrenBean instance that is held in the
                            // category's children list.
                            Object tag = childView.getTag();
                            if (tag != null && tag instanceof NewAccountTag.ChildrenBean) {
                                NewAccountTag.ChildrenBean bean = (NewAccountTag.ChildrenBean) tag;
                                // The parent row's position is looked up at tap time, so it
                                // follows the item if rows have moved since the bind.
                                mListener.onClick(roundTextView, bean, getItemPosition(item));
                            }
                        }
                    }
                });
            }
        }
    }

    public void setOnFlexboxListener(OnFlexboxListener listener) {
        mListener = listener;
    }

    /**
     * Callback for a tag tap with the tag view, its child bean and the parent row's position.
     */
    public interface OnFlexboxListener {
        void onClick(RoundTextView view,  NewAccountTag.ChildrenBean childrenBean, int position);
    }
}
