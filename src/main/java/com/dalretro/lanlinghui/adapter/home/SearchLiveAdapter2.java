/*
 * Binds live-stream search results into cards without resizing them. It sets the avatar (with a
 * placeholder), nickname, formatted view count and cover. The title goes through
 * MyUtil.setSearchKeywordLightText with the current keyword, and setKeyword replaces that keyword
 * and rebinds every row.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.LiveBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.ui.utils.MyUtil;

public class SearchLiveAdapter2 extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    private int mScreenWidth;
    private String keyword;

    public SearchLiveAdapter2(String kw) {
        super(R.layout.layout_home_search_live_adapter2);
        keyword = kw;
    }

    /**
     * The keyword is read only inside convert, so without notifyDataSetChanged the visible rows
     * would keep their old rendering until they are rebound.
     */
    public void setKeyword(String kw) {
        keyword = kw;
        notifyDataSetChanged();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mScreenWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 30);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveBean bean) {
        // Every row shows the same type icon, whatever the item.
        holder.setImageResource(R.id.ivType, R.mipmap.video_view);

        Glide.with(this.getContext())
                .load(bean.getAvatar())
                .placeholder(R.mipmap.ic_video_preview)
                .error(R.mipmap.ic_video_preview)
                .into((ImageView) holder.getView(R.id.circleImageView));

        holder.setText(R.id.tvName, bean.getNickname());
        // The title view is looked up here but filled only at the end of convert, through the
        // keyword helper.
        TextView textView = holder.findView(R.id.tvTitleName);
        holder.setText(R.id.viewNum, NumberUtils.processMaxNumFormatW(bean.getViewNum()));

        Glide.with(this.getContext())
                .load(bean.getCoverUrl())
                .into((ImageView) holder.getView(R.id.ivCover));

        MyUtil.setSearchKeywordLightText(textView, bean.getLiveTitle(), keyword);
    }
}
