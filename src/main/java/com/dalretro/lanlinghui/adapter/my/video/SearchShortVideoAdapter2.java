/*
 * Binds search-result VideoDetail items into cells of layout_home_search_video_adapter2 with a
 * cover, a favour count, a nickname, an avatar and a description that MyUtil sets together with
 * the current keyword. Unlike SearchShortVideoAdapter, it leaves the cell height to the layout.
 * setKeyword stores the new keyword and rebinds every row, so each description is processed again.
 */
package com.dalretro.lanlinghui.adapter.my.video;

import android.text.TextUtils;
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

public class SearchShortVideoAdapter2 extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {

    /**
     * The keyword is stored as given and passed unchanged to MyUtil on each bind.
     */
    public SearchShortVideoAdapter2(String keyword) {
        super(R.layout.layout_home_search_video_adapter2);
        this.keyword = keyword;
    }

    private String keyword;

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
        // The cover URL is used when it is not empty; otherwise the video URL is loaded, with the
        // same placeholder and error image.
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
        // The count comes from getFavourNum and is formatted by NumberUtils before it is shown.
        holder.setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(item.getFavourNum()));
        ImageView ivLike = holder.findView(R.id.ivLike);
        TextView tvContent = holder.findView(R.id.tvContent);

        MyUtil.setSearchKeywordLightText(tvContent, item.getDescription(), keyword);

        holder.setText(R.id.tvName, item.getNickname());
        Glide.with(getContext()).load(item.getAvatar())
                .into((ImageView) holder.getView(R.id.circleImageView));

    }
}
