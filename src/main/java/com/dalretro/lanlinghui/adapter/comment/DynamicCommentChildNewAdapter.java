/*
 * Binds reply entries into item_video_comment_child rows. Each row shows a nickname, the comment
 * text, a formatted creation time, a circle-cropped avatar, a like count and a like icon. The
 * constructor registers tvLike and llLike for child clicks and tvComment for child long clicks.
 * Taps on those views therefore reach the click listeners set on the adapter.
 */
package com.dalretro.lanlinghui.adapter.comment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;
import com.dalretro.lanlinghui.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicCommentChildNewAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Context kept for Glide avatar loads for as long as the adapter lives.
     */
    private final Context context;

    public DynamicCommentChildNewAdapter(Context context) {
        super(R.layout.item_video_comment_child);
        this.context = context;
        addChildClickViewIds(R.id.tvLike,R.id.llLike);
        addChildLongClickViewIds(R.id.tvComment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // There is only one layout, so every item goes through the same binder.
        bindFirstLevelComment(helper, item);
    }

    private void bindFirstLevelComment(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // Every item must be a SecondLevelComment even though the list type is MultiItemEntity;
        // any other item throws ClassCastException here.
        SecondLevelComment comment = (SecondLevelComment) item;
        holder.setText(R.id.tvNickname, comment.getNickname());
        holder.setText(R.id.tvComment, comment.getCommentContent());
        holder.setText(R.id.tvCreateTime, TimeUtil.formatCommentTime(comment.getCreateTime()));
        // CircleCrop crops the bitmap before it reaches the CircleImageView.
        Glide.with(context).load(comment.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((CircleImageView) holder.getView(R.id.ivAvatar));

        TextView tvLike = holder.getView(R.id.tvLike);
        ImageView ivLike = holder.getView(R.id.ivLike);

        // A count of zero or less shows empty text: a count of 3 shows "3", and 0 shows nothing.
        tvLike.setText(comment.getLikeNum() > 0 ? comment.getLikeNum()+"" : "");

        // Set on every bind, so a recycled row never keeps the previous comment's like state.
        ivLike.setImageResource(comment.isLikeStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);

    }
}
