/*
 * Binds live-stream search results. Each card is sized from the usable screen width, the avatar
 * and cover are loaded, and the nickname and formatted view count are shown. The title goes
 * through MyUtil.setSearchKeywordLightText together with the current keyword, which comes from the
 * constructor and can be replaced through setKeyword.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.view.View;
import android.view.ViewGroup;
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

public class SearchLiveAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    private int mScreenWidth;
    private String keyword;

    public SearchLiveAdapter(String kw) {
        super(R.layout.layout_home_search_live_adapter);
        keyword = kw;
    }

    /**
     * notifyDataSetChanged rebinds every row, so titles already on screen are rendered again with
     * the new keyword.
     */
    public void setKeyword(String kw) {
        keyword = kw;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This is computed on attach, before binding, so convert sees the final width.
        mScreenWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 30);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveBean bean) {
        View v = holder.findView(R.id.rootView);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // This uses the same sizing as the live list: a usable width of 990 px gives 990*240/173 =
        // 1373, then 686 px tall.
        params.height = (mScreenWidth * 240/173)/2;
        v.setLayoutParams(params);

        holder.setImageResource(R.id.ivType, R.mipmap.video_view);

        Glide.with(this.getContext())
                .load(bean.getAvatar())
                .placeholder(R.mipmap.ic_video_preview)
                .error(R.mipmap.ic_video_preview)
                .into((ImageView) holder.getView(R.id.circleImageView));

        holder.setText(R.id.tvName, bean.getNickname());
        holder.setText(R.id.viewNum, NumberUtils.processMaxNumFormatW(bean.getViewNum()));

        Glide.with(this.getContext())
                .load(bean.getCoverUrl())
                .into((ImageView) holder.getView(R.id.ivCover));

        // The title is set only through the keyword helper, so it reflects the keyword held at
        // bind time.
        TextView textView = holder.findView(R.id.tvTitleName);
        MyUtil.setSearchKeywordLightText(textView, bean.getLiveTitle(), keyword);
    }
}
