/*
 * Binds search-result VideoDetail items into grid cells whose height is set from the screen width.
 * Each cell shows a cover, a favour count, a nickname, an avatar and a description that MyUtil
 * sets together with the search keyword. onAttachedToRecyclerView caches the width that convert
 * needs, so binding depends on that call having happened first. Changing the keyword through
 * setKeyword rebinds every row.
 */
package com.dalretro.lanlinghui.adapter.my.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.ui.utils.MyUtil;

public class SearchShortVideoAdapter extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {

    public SearchShortVideoAdapter(String keyword) {
        super(R.layout.layout_home_search_video_adapter);
        this.keyword = keyword;
    }

    private String keyword;

    /**
     * notifyDataSetChanged redraws all rows, so every description is bound again with the new
     * keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    private int mScreenWidth;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mScreenWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 30);

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDetail item) {
        View rootView = holder.findView(R.id.rootView);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Integer math runs left to right: with mScreenWidth 660, 660*240 = 158400, /173 = 915, /2
        // = 457 px, which is half the width scaled to a 173:240 cell. A width of zero before
        // attachment gives a height of 0.
        layoutParams.height = mScreenWidth * 240 / 173 / 2;//计算比例
        rootView.setLayoutParams(layoutParams);

        // The video URL is the fallback when the cover URL is null or empty.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            Glide.with(getContext()).load(item.getCoverUrl())
                    .placeholder(R.mipmap.ic_video_preview)
                    .error(R.mipmap.ic_video_preview)
                    .into((ImageView) holder.getView(R.id.ivCover));
        } else {
            Glide.with(getContext()).load(item.getVideoUrl())
                    .placeholder(R.mipmap.ic_video_preview)
                    .error(R.mipmap.ic_video_preview)
                    .into((ImageView) holder.getView(R.id.ivCover));
        }
        holder.setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(item.getFavourNum()));
        ImageView ivLike = holder.findView(R.id.ivLike);
        TextView tvContent = holder.findView(R.id.tvContent);
        MyUtil.setSearchKeywordLightText(tvContent, item.getDescription(), keyword);

        holder.setText(R.id.tvName, item.getNickname());
        Glide.with(getContext()).load(item.getAvatar())
                .into((ImageView) holder.getView(R.id.circleImageView));

    }
}
