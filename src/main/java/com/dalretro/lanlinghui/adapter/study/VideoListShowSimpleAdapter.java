/*
 * Binds CategoryVideo rows as static cards with no inline player. Each card shows a rounded cover,
 * view count, duration, author, title and description. It also carries an optional category chip,
 * an excellence badge, and counts with state icons for favour, like and share. Every view is set
 * on each bind, with both branches of each condition written out, so a recycled holder carries
 * nothing over from an earlier item.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.ui.roundview.RoundTextView;

public class VideoListShowSimpleAdapter extends BaseQuickAdapter<CategoryVideo, BaseViewHolder> {

    public static final String TAG = "VideoListShowSimpleAdapter";


    public VideoListShowSimpleAdapter() {
        super(R.layout.layout_video_list_show_simple_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryVideo item) {
        TextView viewNum = baseViewHolder.getView(R.id.viewNum);
        TextView duration = baseViewHolder.getView(R.id.duration);

        RoundTextView rtvCategoryName = baseViewHolder.getView(R.id.tv_major);
        TextView good = baseViewHolder.getView(R.id.tv_like_num);
        TextView collectNum = baseViewHolder.getView(R.id.tv_collect_num);
        TextView shareNum = baseViewHolder.getView(R.id.tv_share_num);
        ImageView ivGood = baseViewHolder.getView(R.id.iv_like);
        ImageView ivCollect = baseViewHolder.getView(R.id.iv_collect);
        // The badge's visibility follows isExcellentStatus.
        baseViewHolder.setVisible(R.id.iv_good,item.isExcellentStatus());

        RoundedImageView roundedImageView = new RoundedImageView(getContext());
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // All four corners are rounded by 8 dp converted to pixels, unlike the top-only rounding
        // of the player card.
        roundedImageView.setCornerRadius(DisplayUtil.dip2px(getContext(), 8));
        // The video URL is loaded as a fallback when the cover URL is null or empty.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            Glide.with(getContext()).load(item.getCoverUrl()).into(roundedImageView);
        } else {
            Glide.with(getContext()).load(item.getVideoUrl()).into(roundedImageView);
        }
        FrameLayout frameLayout = baseViewHolder.getView(R.id.list_item_container);
        // Emptying the container first keeps exactly one cover in a recycled card.
        frameLayout.removeAllViews();
        frameLayout.addView(roundedImageView);
        // A positive count is formatted and followed by first_watch; otherwise the label is
        // INVISIBLE and keeps its space.
        if (item.getViewNum() > 0) {
            viewNum.setVisibility(View.VISIBLE);
            viewNum.setText(NumberUtils.processMaxNumFormatW(item.getViewNum()) + MyApp.getInstance().getString(R.string.first_watch));
        } else {
            viewNum.setVisibility(View.INVISIBLE);
        }
        // Duration text is written for a positive value, otherwise it is cleared.
        if (item.getVideoDuration() > 0) {
            duration.setText(NumberUtils.stringForTime(item.getVideoDuration()));
        } else {
            duration.setText("");
        }

        Glide.with(getContext()).load(item.getAvatar())
                .into((ImageView) baseViewHolder.getView(R.id.circleImageView));

        baseViewHolder.setText(R.id.tvName, item.getNickname());
        baseViewHolder.setText(R.id.tvTitle, item.getVideoTitle());
        baseViewHolder.setText(R.id.tvDetail, item.getVideoAbout());

        // A null or empty category name hides the chip with GONE, which removes its space;
        // otherwise the chip is shown with the name.
        if (TextUtils.isEmpty(item.getCategoryName())){
            rtvCategoryName.setVisibility(View.GONE);
        }else {
            rtvCategoryName.setVisibility(View.VISIBLE);
            rtvCategoryName.setText(item.getCategoryName());
        }
        // The like-count view shows getFavourNum and the collect-count view shows getLikeNum, each
        // formatted by processMaxNumFormatW; the share count uses getTranspondNum.
        good.setText(NumberUtils.processMaxNumFormatW(item.getFavourNum()));
        collectNum.setText(NumberUtils.processMaxNumFormatW(item.getLikeNum()));
        shareNum.setText(NumberUtils.processMaxNumFormatW(item.getTranspondNum()));
        // Each icon follows its flag: isFavourStatus picks the favoured or the gray like icon, and
        // isLikeStatus picks the collected or the gray collect icon.
        ivGood.setImageResource(item.isFavourStatus() ?R.mipmap.home_niced:R.mipmap.ic_good_gray);
        ivCollect.setImageResource(item.isLikeStatus() ?R.mipmap.home_collected:R.mipmap.ic_collect_gray);
    }
}
