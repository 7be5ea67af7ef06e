/*
 * Binds each reply row under one parent comment: nickname, time, round avatar, like count and
 * icon, and the reply text. A reply that answers the parent directly shows its text as is. A reply
 * to another reply gets the reply label and the target's nickname, and that nickname is a tappable
 * span that opens the target user's personal center. Taps on the avatar, nickname, like views and
 * text, and long presses on the text, reach the host through the base adapter's child listeners.
 */
package com.dalretro.lanlinghui.adapter.comment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.CustomClickSpan;
import com.dalretro.lanlinghui.widget.LocalLinkMovementMethod;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 视频评论回复的adapter
 */
public class VideoCommentChildNewAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Compared with each item's reply-to comment id to tell a direct reply to the parent from a
     * reply to another reply.
     */
    private final int parentCommentId;

    private final Context context;

    public VideoCommentChildNewAdapter(Context context, int parentCommentId) {
        super(R.layout.item_video_comment_child);
        this.context = context;
        this.parentCommentId = parentCommentId;
        // The registered ids only dispatch to the item child click and long-click listeners the
        // host attaches; this class handles none of these clicks itself.
        addChildClickViewIds(R.id.ivAvatar, R.id.tvNickname, R.id.tvLike, R.id.llLike, R.id.tvComment);
        addChildLongClickViewIds(R.id.tvComment);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        bindFirstLevelComment(helper, item);
    }

    private void bindFirstLevelComment(BaseViewHolder helper, Comment item) {
        helper.setText(R.id.tvNickname, item.getNickname());

        bindComment(helper, item);

        helper.setText(R.id.tvCreateTime, TimeUtil.formatCommentTime(item.getCreateTime()));

        // 加载头像
        Glide.with(context)
                .load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((CircleImageView) helper.getView(R.id.ivAvatar));

        TextView tvLike = helper.getView(R.id.tvLike);
        ImageView ivLike = helper.getView(R.id.ivLike);
        // Counts of zero or less show an empty label, so 0 renders blank and 12 renders "12".
        tvLike.setText(item.getLikeNum() > 0 ? "" + item.getLikeNum() : "");
        ivLike.setImageResource(item.isLikeStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);


    }


    /**
     * 评论
     */
    private void bindComment(BaseViewHolder helper, Comment item) {
        helper.setText(R.id.tvNickname, item.getNickname());
        String replyNickname = item.getReplyNickname();
        // Equal ids mean the item answers the parent comment itself, so no reply prefix or span is
        // needed.
        if (item.getReplyCommentId() == parentCommentId) {
            // 表示回复评论
            helper.setText(R.id.tvComment, item.getCommentContent());
        }else {
            // In this branch replyNickname must be non-null, because its length is read below to
            // place the span.
            String content = context.getString(R.string.reply_) + " " + replyNickname + ": " + item.getCommentContent();
            // 回复的人
            int beginIndex = context.getString(R.string.reply_).length() + 1;
            // The extra 1 takes in the colon: with a label of length 2 and nickname "Amy", begin
            // is 3 and end is 7, covering "Amy:".
            int endIndex = beginIndex + replyNickname.length() + 1;

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);

            CustomClickSpan clickSpan = new CustomClickSpan() {
                @Override
                protected int getAnsweredColor(TextPaint textPaint) {
                    TextPaint t = new TextPaint();
                    t.linkColor = ContextCompat.getColor(VideoCommentChildNewAdapter.this.getContext(), R.color.color_0b6);
                    return super.getAnsweredColor(t);
                }

                @Override
                public void onClick(View widget) {
                    // Read from the bound item when the tap happens, so the tap opens the profile
                    // of the account being replied to.
                    int replyAccountId = item.getReplyAccountId();
                    PersonalCenterActivity.start(VideoCommentChildNewAdapter.this.getContext(), replyAccountId);
                }
            };
            // Marks the span as answered so its color comes from the getAnsweredColor override
            // above.
            clickSpan.setAnswered(true);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_0b6));
            stringBuilder.setSpan(clickSpan, beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView tvComment = helper.getView(R.id.tvComment);
            tvComment.setText(stringBuilder);
            // A link movement method is what lets the TextView route taps on the clickable span to
            // its onClick.
            tvComment.setMovementMethod(LocalLinkMovementMethod.getInstance());
        }
    }


}
