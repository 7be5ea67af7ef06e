/*
 * Binds live-stream entries into cards whose height is derived from the usable screen width. It
 * then fills in the streamer avatar (a placeholder shows while loading and on failure), nickname,
 * title, formatted online count and cover image.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.txlive.Live;

public class LiveListAdapter extends BaseQuickAdapter<Live, BaseViewHolder> {

    private int mScreenWidth;

    public LiveListAdapter() {
        super(R.layout.item_live_list);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The usable width is the screen width minus 30 dp. It is computed when the adapter is
        // attached, which happens before any row is bound, and it is 0 until then.
        mScreenWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 30);
    }

    @Override
    protected void convert(BaseViewHolder holder, Live bean) {
        View v = holder.findView(R.id.rootView);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Integer math runs left to right: with a usable width of 990 px, 990*240 = 237600, then
        // /173 = 1373, then /2 = 686 px.
        params.height = (mScreenWidth * 240 / 173) / 2;
        v.setLayoutParams(params);

        holder.setImageResource(R.id.ivType, R.mipmap.video_view);

        Glide.with(this.getContext())
                .load(bean.getAvatar())
                .placeholder(R.mipmap.ic_video_preview)
                .error(R.mipmap.ic_video_preview)
                .into((ImageView) holder.getView(R.id.circleImageView));

        holder.setText(R.id.tvName, bean.getNickname());
        holder.setText(R.id.tvTitleName, bean.getLiveTitle());
        holder.setText(R.id.viewNum, NumberUtils.processMaxNumFormatW(bean.getOnlineNum()));

        Glide.with(this.getContext())
                .load(bean.getCoverUrl())
                .into((ImageView) holder.getView(R.id.ivCover));
    }
}
