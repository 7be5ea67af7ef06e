/*
 * Ranks videos by views added yesterday. Each row shows a sequence number, the date, the video
 * title, the added views with a "+" prefix, and a rank marker. The first three ranks use image
 * markers; the rest use a zero-padded text rank from getIndex.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.ComposerDataCenter;

public class ComposerYesterdayAddedAdapter extends BaseQuickAdapter<ComposerDataCenter.YesterdayAddedViewNumDescBean, BaseViewHolder> {

    public ComposerYesterdayAddedAdapter() {
        super(R.layout.item_composer_yesterday_added);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ComposerDataCenter.YesterdayAddedViewNumDescBean item) {
        // The sequence number is the layout position plus one, so the first row shows "1".
        baseViewHolder.setText(R.id.tvNum, String.valueOf(baseViewHolder.getLayoutPosition() + 1));
        baseViewHolder.setText(R.id.tvTime, item.getTotalDate());
        baseViewHolder.setText(R.id.videoTitle, item.getVideoTitle());
        baseViewHolder.setText(R.id.addedViewNum, "+" + item.getAddedViewNum());

        ImageView ivIndex = baseViewHolder.getView(R.id.ivIndex);
        TextView tvIndex = baseViewHolder.getView(R.id.tvIndex);
        // The rank comes from the item's index in the data list. Indexes 0, 1 and 2 map to the
        // three rank images.
        int position = getItemPosition(item);
        if (position < 3) {
            ivIndex.setVisibility(View.VISIBLE);
            if (position == 0) {
                ivIndex.setImageResource(R.mipmap.yesterday_index_1);
            } else if (position == 1) {
                ivIndex.setImageResource(R.mipmap.yesterday_index_2);
            } else {
                ivIndex.setImageResource(R.mipmap.yesterday_index_3);
            }

            // Each branch sets both views' visibility, so a recycled row never shows an image and
            // a text rank together.
            tvIndex.setVisibility(View.GONE);
        } else {
            ivIndex.setVisibility(View.GONE);
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText(getIndex(position));
        }
    }

    /**
     * Turns a zero-based position into a rank of at least two digits. Position 3 gives "04", and
     * position 11 gives "12".
     */
    private String getIndex(int position) {
        int rank = position + 1;
        if (rank < 10) {
            return "0" + rank;
        } else {
            return String.valueOf(rank);
        }
    }
}
