/*
 * Lists career categories. Each row shows a title, an icon, and the category's children as
 * tappable tags laid out by a FlexboxLayout. Tag views are inflated by hand on every bind with the
 * inflater created in onAttachedToRecyclerView, so that method must run before the first bind. A
 * tap on a tag goes to the listener set through setOnFlexboxListener, together with the parent
 * category, the child and the parent's position.
 */
package com.dalretro.lanlinghui.adapter.login;

import android.graphics.Color;
import android.text.TextUtils;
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

public class ChoosingCareerAdapter extends BaseQuickAdapter<NewAccountTag, BaseViewHolder> {

    /**
     * Receives tag taps; while it is null, taps do nothing.
     */
    private OnFlexboxListener mListener;
    private LayoutInflater inflater;

    public ChoosingCareerAdapter() {
        super(R.layout.item_choosing_career_parent);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAccountTag item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        FlexboxLayout flexboxLayout = (FlexboxLayout) helper.findView(R.id.flexboxLayout);
        tvTitle.setText(item.getCategoryName());
        // A blank colour falls back to color33. Otherwise the value is read as hex digits without
        // the hash, so "FF6600" becomes #FF6600.
        if (TextUtils.isEmpty(item.getColor())) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color33));
        } else {
            tvTitle.setTextColor(Color.parseColor("#" + item.getColor()));
        }
        // With no icon URL the row shows the default circle mipmap instead of starting a Glide
        // load.
        if (TextUtils.isEmpty(item.getCategoryIcon())) {
            ivIcon.setImageResource(R.mipmap.llh_circle_icon);
        } else {
            Glide.with(getContext()).load(item.getCategoryIcon()).into(ivIcon);
        }
        List<NewAccountTag.ChildrenBean> childrenBeans = item.getChildren();
        // Cleared first, so a recycled row of a category without children keeps no earlier tags.
        flexboxLayout.removeAllViews();
        if (childrenBeans != null && childrenBeans.size() > 0) {
            for (int i = 0; i < childrenBeans.size(); i++) {
                NewAccountTag.ChildrenBean entity = childrenBeans.get(i);
                // With a null parent the layout's root layout attributes are not applied; addView
                // then gives the child the FlexboxLayout's default parameters.
                final View childView = inflater.inflate(R.layout.item_major_child, null);
                final RoundTextView roundTextView = childView.findViewById(R.id.roundTextView);
                roundTextView.setText(entity.getCategoryName());
                flexboxLayout.addView(childView);
                // The child bean is stored on the view, and the click handler reads it back from
                // this tag.
                childView.setTag(entity);
                roundTextView.setOnClickListener(new View.OnClickListener() {
                    @ClickLimit
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            Object tag = childView.getTag();
                            if (tag != null && tag instanceof NewAccountTag.ChildrenBean) {
                                NewAccountTag.ChildrenBean bean = (NewAccountTag.ChildrenBean) tag;
                                // The position is looked up at tap time, not at bind time, so it
                                // follows the item's place in the list when the tag is tapped.
                                mListener.onClick(roundTextView, item, bean, getItemPosition(item));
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
     * Callback for a tag tap with the tapped view, its parent category, the child bean and the
     * parent's adapter position.
     */
    public interface OnFlexboxListener {
        void onClick(RoundTextView view, NewAccountTag bean, NewAccountTag.ChildrenBean childrenBean, int position);
    }
}
