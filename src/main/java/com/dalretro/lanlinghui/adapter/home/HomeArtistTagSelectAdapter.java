/*
 * Renders category tags with one highlighted row, the one whose layout position equals
 * selectIndex. selectIndex starts at 0, so the first tag is selected by default. The selected row
 * gets a brighter translucent background and white bold text; the others get a fainter background
 * and dimmer normal text.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.login.NewMajorTag;
import com.ui.roundview.RoundTextView;

public class HomeArtistTagSelectAdapter extends BaseQuickAdapter<NewMajorTag, BaseViewHolder> {
    private int selectIndex = 0;

    public HomeArtistTagSelectAdapter() {
        super(R.layout.item_home_artist_tag_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMajorTag item) {
        RoundTextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(item.getCategoryName());
        // Each branch sets background, text colour and typeface, so a recycled row loses any
        // earlier highlight.
        if (helper.getLayoutPosition() == selectIndex) {
            tvTag.getDelegate().setBackgroundColor(Color.parseColor("#33FFFFFF"));
            tvTag.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
            tvTag.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvTag.getDelegate().setBackgroundColor(Color.parseColor("#12FFFFFF"));
            tvTag.setTextColor(ContextCompat.getColor(getContext(), R.color.color_70_fff));
            tvTag.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Only stores the index. The caller must notify the adapter so rows rebind and the highlight
     * moves.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
