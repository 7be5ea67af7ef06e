/*
 * Binds each industry category row: it loads the icon, shows the name in an optional hex color,
 * and fills a FlexboxLayout with one rounded, bordered tag view per child category. A row with no
 * children hides the tag area and shows the empty-state text instead. Tapping a tag passes that
 * child's category id to the CallBack set through setCallBack. Until a callback is set, taps do
 * nothing.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.ui.ClickLimit;
import com.ui.roundview.RoundTextView;

import java.util.List;

public class LearnVideoAllIndustryAdapter extends BaseQuickAdapter<NewAllTag, BaseViewHolder> {

    /**
     * Receiver for tag taps. It is read when a tag is clicked, not when the row is bound, so it
     * can be set or replaced after rows are shown.
     */
    private CallBack callBack;

    public LearnVideoAllIndustryAdapter() {
        super(R.layout.item_learn_video_all_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAllTag item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        FlexboxLayout tag_layout = helper.getView(R.id.tag_layout);
        TextView tv_no_data = helper.getView(R.id.tv_no_data);
        Glide.with(getContext()).load(item.getCategoryIcon()).into(iv_icon);
        tv_name.setText(item.getCategoryName());
        // The stored color has no leading '#', so one is prepended; for example "FF6600" becomes
        // "#FF6600". Color.parseColor throws IllegalArgumentException on a value it cannot parse.
        if (!TextUtils.isEmpty(item.getColor()))
            tv_name.setTextColor(Color.parseColor("#" + item.getColor()));
        // A null child list and an empty one both take the empty-state branch.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            tag_layout.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            setAllTags(tag_layout, item.getChildren());
        } else {
            tag_layout.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }


    /**
     * @param mTagContainerLayout
     * @param children            设置所有标签列表
     */
    private void setAllTags(FlexboxLayout mTagContainerLayout, List<NewAllTag.ChildrenBean> children) {
        // Rows are recycled, so the container may still hold the previous item's tags. Clearing it
        // first keeps old tags from piling up.
        mTagContainerLayout.removeAllViews();
        for (int i = 0; i < children.size(); i++) {
            NewAllTag.ChildrenBean tag = children.get(i);
            RoundTextView itemTv = new RoundTextView(getContext());
            itemTv.setTextSize(15);
            Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.add_tag);
            // setCompoundDrawables draws with the drawable's current bounds, so they must be set
            // here or the icon would have no size.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            itemTv.setCompoundDrawables(null, null, rightDrawable, null);
            itemTv.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 5));
            itemTv.setText(tag.getCategoryName());
            itemTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color66));
            itemTv.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fff));
            itemTv.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_d6d));
            itemTv.getDelegate().setStrokeWidth(0.5f);
            itemTv.setPadding(DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 4));
            itemTv.getDelegate().setCornerRadius(DisplayUtil.dip2px(getContext(), 14));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the right and bottom margins are nonzero, so the gaps fall between tags on a
            // line and between wrapped lines.
            params.setMargins(DisplayUtil.dip2px(getContext(), 0), DisplayUtil.dip2px(getContext(), 0), DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 15));
            itemTv.setLayoutParams(params);
            mTagContainerLayout.addView(itemTv);

            itemTv.setOnClickListener(new View.OnClickListener() {
                @ClickLimit
                @Override
                public void onClick(View v) {
                    // tag is a new local in each iteration, so each listener reports its own
                    // child's id.
                    if (callBack != null) {
                        callBack.add(tag.getCategoryId());
                    }
                }
            });
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host to act on the category id of a tapped tag.
     */
    public interface CallBack {
        void add(int categoryId);
    }
}
