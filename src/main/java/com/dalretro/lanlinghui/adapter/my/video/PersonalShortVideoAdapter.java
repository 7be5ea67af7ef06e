/*
 * Binds VideoDetail items into cells that show a cover and a favour count. Each item whose video
 * id equals watchId is marked by showing rl_watch and hiding iv_shadow, and every other row gets
 * the reverse. The keyword passed to one constructor or to setKeyword is stored, and setKeyword
 * rebinds all rows.
 */
package com.dalretro.lanlinghui.adapter.my.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.ui.roundview.RoundLinearLayout;

public class PersonalShortVideoAdapter extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {

    public PersonalShortVideoAdapter(int watchId) {
        super(R.layout.layout_my_short_video_adapter);
        this.watchId = watchId;
    }
    /**
     * This constructor leaves watchId at -1, so only an item whose video id is -1 would be marked.
     */
    public PersonalShortVideoAdapter(String keyword) {
        super(R.layout.layout_my_short_video_adapter);
        this.keyword = keyword;
    }

    private int watchId = -1;
    private String keyword ;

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
        holder.findView(R.id.rootView);

        RoundLinearLayout rl_watch = holder.findView(R.id.rl_watch);
        ImageView iv_shadow = holder.findView(R.id.iv_shadow);


        // Falls back to the video URL when the cover URL is null or empty.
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

        // Both branches set both views because rows are recycled. For example, with watchId 42 the
        // row for video 42 shows rl_watch and hides iv_shadow, and when that view is reused for
        // video 7 the marking is undone.
        if (item.getVideoId() == watchId) {
            rl_watch.setVisibility(View.VISIBLE);
            iv_shadow.setVisibility(View.GONE);
        } else {
            rl_watch.setVisibility(View.GONE);
            iv_shadow.setVisibility(View.VISIBLE);
        }

    }

}
