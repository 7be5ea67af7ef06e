/*
 * Binds each top-level video comment row: nickname, text, time, round avatar, like state, and a
 * preview of the first one or two second-level comments with a total-replies label. The preview
 * lines come from the item's attached second-comment list, while the label uses the item's total
 * count, so the two can differ. Each preview line colors the replier's nickname and its colon.
 * Taps on the registered views, and long presses on the text, reach the host through the base
 * adapter's child listeners.
 */
package com.dalretro.lanlinghui.adapter.comment;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCommentNewAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    private final Context context;

    public VideoCommentNewAdapter(Context context) {
        super(R.layout.video_browser_rv_first_level_comment_item);
        this.context = context;
        addChildClickViewIds(R.id.ivAvatar,
                R.id.tvNickname,
                R.id.tvLike,
                R.id.llLike,
                R.id.tv_reply_num,
                R.id.tvComment,
                R.id.ll_reply);
        addChildLongClickViewIds(R.id.tvComment);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        bindFirstLevelComment(helper, item);
    }

    private void bindFirstLevelComment(BaseViewHolder helper, Comment item) {
        helper.setText(R.id.tvNickname, item.getNickname());

        helper.setText(R.id.tvComment, item.getCommentContent());

        helper.setText(R.id.tvCreateTime, TimeUtil.formatCommentTime(item.getCreateTime()));

        // 加载头像
        Glide.with(context)
                .load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((CircleImageView) helper.getView(R.id.ivAvatar));

        TextView tvLike = helper.getView(R.id.tvLike);
        ImageView ivLike = helper.getView(R.id.ivLike);
        View vLine = helper.getView(R.id.vLine);
        // Counts of zero or less show an empty label, so 0 renders blank and 12 renders "12".
        tvLike.setText(item.getLikeNum() > 0 ? "" + item.getLikeNum() : "");
        ivLike.setImageResource(item.isLikeStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);

        LinearLayout ll_reply = helper.getView(R.id.ll_reply);
        TextView tv_reply1 = helper.getView(R.id.tv_reply1);
        TextView tv_reply2 = helper.getView(R.id.tv_reply2);
        TextView tv_reply_num = helper.getView(R.id.tv_reply_num);

        // totalNum drives the total-replies label, while the preview size comes from the attached
        // list; getSecondComments must be non-null because size() is called on it.
        int totalNum = item.getTotalNum();
        int size = item.getSecondComments().size();
        // Visibility is set in every branch because rows are recycled and would otherwise keep the
        // previous item's state.
        if (size > 0){
            ll_reply.setVisibility(View.VISIBLE);
            setReplyText(item.getSecondComments().get(0).getReplyNickname(),item.getSecondComments().get(0),tv_reply1);

            if (size > 1){
                tv_reply2.setVisibility(View.VISIBLE);
                setReplyText(item.getSecondComments().get(1).getReplyNickname(),item.getSecondComments().get(1),tv_reply2);
            }else {
                tv_reply2.setVisibility(View.GONE);
            }

            // The label appears only when there are more replies than the two preview lines can
            // hold; for example, totalNum 5 formats the resource string with 5, while totalNum 2
            // hides it.
            if (totalNum > 2) {
                String string = getContext().getString(R.string.total_reply_num_xx);
                String format = String.format(string, totalNum);
                tv_reply_num.setVisibility(View.VISIBLE);
                tv_reply_num.setText(format);
            }else {
                tv_reply_num.setVisibility(View.GONE);
            }

        }else {
            // Hiding the container also hides both preview lines, so they need no separate reset
            // here.
            ll_reply.setVisibility(View.GONE);
            tv_reply_num.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "nickname:content" and colors the nickname plus the colon; the replyNickname argument
     * is not read.
     */
    private void setReplyText(String replyNickname, Comment comment, TextView textView) {
        String content = comment.getNickname() + ":" + comment.getCommentContent();
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.color_0b6));
        // The end index is the nickname length plus 1, which takes in the colon: nickname "Bo" and
        // content "hi" give "Bo:hi", with 0 to 3 colored to cover "Bo:".
        ss.setSpan(foregroundColorSpan,0,comment.getNickname().length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

}
