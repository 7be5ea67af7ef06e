/*
 * Binds each Interactive record into a message row: avatar, nickname, optional time, a
 * follow-relation badge, an optional cover thumbnail, and a label plus a set of extra views chosen
 * by the interaction type string. Each row sits in a swipe menu and carries a selection checkbox.
 * The item's isShow flag puts the row into selection mode, which locks swiping and reveals the
 * checkbox, while isSelect stores the tick. Clicking the checkbox flips isSelect on the item
 * itself and then calls the listener registered through setOnCheckedChangeListener, so the host
 * can recount selections from the data list.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.State;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.Interactive;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.tencent.qcloud.tim.uikit.widget.MyEasySwipeMenuLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

public class InteractiveManagerAdapter extends BaseQuickAdapter<Interactive, BaseViewHolder> {

    /**
     * Optional callback run after a checkbox toggle; it is null until setOnCheckedChangeListener
     * is called, and while null the notification is simply skipped.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    /**
     * Every row is inflated from this single layout, so each id looked up in convert must exist in
     * it.
     */
    public InteractiveManagerAdapter() {
        super(R.layout.layout_message_interactive_manager_adapter);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders. Each view whose state depends on
     * the item has to be set on every path, because a view left untouched keeps whatever the
     * previous item gave it.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Interactive item) {
        MyEasySwipeMenuLayout easySwipeMenuLayout = (MyEasySwipeMenuLayout) baseViewHolder.getView(R.id.easySwipeMenuLayout);
        LinearLayout delete = (LinearLayout) baseViewHolder.getView(R.id.right);
        TextView tvDelete = baseViewHolder.getView(R.id.tvDelete);
        RoundLinearLayout linearLayout = (RoundLinearLayout) baseViewHolder.getView(R.id.linearLayout);
        TextView tvDetail = baseViewHolder.getView(R.id.tvDetail);
        RoundedImageView coverUrl = (RoundedImageView) baseViewHolder.getView(R.id.coverUrl);
        // Loads the avatar asynchronously with Glide, tied to the adapter's context.
        Glide.with(getContext()).load(item.getAvatar()).into((ImageView) baseViewHolder.findView(R.id.avatar));
        baseViewHolder.setText(R.id.nickname, item.getNickname());
        // An empty or null create time hides the time view; otherwise the raw string is formatted
        // by TimeUtil.formatCommentTime before display.
        if (TextUtils.isEmpty(item.getCreateTime())) {
            baseViewHolder.setVisible(R.id.createTime, false);
        } else {
            baseViewHolder.setVisible(R.id.createTime, true);
            baseViewHolder.setText(R.id.createTime, TimeUtil.formatCommentTime(item.getCreateTime()));
        }
        RoundTextView tvFollow = (RoundTextView) baseViewHolder.findView(R.id.tvFollow);
        RoundTextView tvNoFollow = (RoundTextView) baseViewHolder.findView(R.id.tvNoFollow);
        // Exactly one of the two badges is shown per relation: FOLLOW and FRIEND use tvFollow,
        // while NONE and FANS use tvNoFollow with different text. A contacts type matching none of
        // the four cases leaves both badges as the recycled row had them.
        switch (item.getContactsType()) {
            case "FOLLOW"://已关注
                tvNoFollow.setVisibility(View.GONE);
                tvFollow.setVisibility(View.VISIBLE);
                tvFollow.setText(R.string.attention_paid);
                break;
            case "NONE"://未关注
                tvNoFollow.setVisibility(View.VISIBLE);
                tvFollow.setVisibility(View.GONE);
                tvNoFollow.setText(getContext().getString(R.string.no_attention));
                break;
            case "FANS"://粉丝
                tvNoFollow.setVisibility(View.VISIBLE);
                tvFollow.setVisibility(View.GONE);
                tvNoFollow.setText(getContext().getString(R.string.huiguan));
                break;
            case "FRIEND"://互相关注
                tvNoFollow.setVisibility(View.GONE);
                tvFollow.setVisibility(View.VISIBLE);
                tvFollow.setText(getContext().getString(R.string.mutual_relations));
                break;
        }
        // The more icon and the reply button are toggled per interaction type below, and in every
        // listed case they are shown or hidden together.
        ImageView photo = baseViewHolder.findView(R.id.more);
        RoundTextView reply = baseViewHolder.findView(R.id.reply);
        tvDetail.setText(item.getCommentContent());
        // The cover field may hold several comma-separated URLs, and only the first is loaded,
        // e.g. "a.jpg,b.jpg" shows a.jpg. A value with no comma splits into a one-element array,
        // so split[0] is then the whole string.
        if (TextUtils.isEmpty(item.getCoverUrl())) {
            coverUrl.setVisibility(View.GONE);
        } else {
            coverUrl.setVisibility(View.VISIBLE);
            String[] split = item.getCoverUrl().split(",");
            String url = split[0];
            Glide.with(getContext()).load(url).into(coverUrl);
        }
        // Title and description are set for every item, even though the type switch below may hide
        // the description view.
        baseViewHolder.setText(R.id.tvTitle, item.getInteractiveContent());
        baseViewHolder.setText(R.id.interactiveContent, item.getInteractiveDesc());
        TextView interactiveContent = baseViewHolder.getView(R.id.interactiveContent);
        // Each case sets the type label and five visibilities. The more icon and reply button show
        // for every REPLY_ type and for LIKE_LAW_VIDEO_COMMENT; tvDetail is hidden for the FAVOUR_
        // types and FOLLOW_ACCOUNT; interactiveContent shows only for learning, course and law
        // types; linearLayout is hidden only for FOLLOW_ACCOUNT. An unlisted type changes none of
        // these views, so the row keeps the recycled label and visibilities.
        switch (item.getInteractiveType()) {
            case "FAVOUR_VIDEO"://视频点赞
                baseViewHolder.setText(R.id.interactiveType, R.string.i_like_your_short_video);
                interactiveContent.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
                photo.setVisibility(View.GONE);
                reply.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            // Comment types show the comment text together with the more icon and the reply
            // button.
            case "REPLY_VIDEO"://短视频评论
                baseViewHolder.setText(R.id.interactiveType, R.string.commented_on_your_short_video);
                interactiveContent.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.VISIBLE);
                reply.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "REPLY_VIDEO_COMMENT":
                baseViewHolder.setText(R.id.interactiveType, R.string.commented_on_your_short_video_comments);
                interactiveContent.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.VISIBLE);
                reply.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "LIKE_VIDEO_COMMENT"://点赞短视频评论
                baseViewHolder.setText(R.id.interactiveType, R.string.i_like_your_short_video_comments);
                interactiveContent.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                reply.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            // Learning-video types keep interactiveContent visible, unlike the short-video cases
            // above.
            case "FAVOUR_LEARN_VIDEO"://点赞学习视频
                baseViewHolder.setText(R.id.interactiveType, R.string.i_like_your_learning_video);
                interactiveContent.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.GONE);
                photo.setVisibility(View.GONE);
                reply.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "REPLY_LEARN_VIDEO"://学习视频评论
                baseViewHolder.setText(R.id.interactiveType, R.string.commented_on_your_learning_video);
                interactiveContent.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.VISIBLE);
                reply.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "REPLY_LEARN_VIDEO_COMMENT"://评论学习视频评论
                baseViewHolder.setText(R.id.interactiveType, R.string.commented_on_your_learning_video_comments);
                interactiveContent.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.VISIBLE);
                reply.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "LIKE_LEARN_VIDEO_COMMENT"://点赞学习视频评论
                baseViewHolder.setText(R.id.interactiveType, R.string.i_like_your_learning_video_review);
                interactiveContent.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                reply.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "LIKE_COURSE_VIDEO_COMMENT"://点赞课程视频评论
                baseViewHolder.setText(R.id.interactiveType, R.string.i_like_your_course_video_review);
                interactiveContent.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                reply.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "REPLY_COURSE_VIDEO_COMMENT"://评论课程视频评论
                baseViewHolder.setText(R.id.interactiveType, R.string.commented_on_your_course_video_comments);
                interactiveContent.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.VISIBLE);
                reply.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "LIKE_LAW_VIDEO_COMMENT"://点赞法规视频评论
                baseViewHolder.setText(R.id.interactiveType, R.string.like_your_law_comment);
                interactiveContent.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.VISIBLE);
                reply.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "REPLY_LAW_VIDEO_COMMENT"://评论法规视频评论
                baseViewHolder.setText(R.id.interactiveType, R.string.reply_your_law_comment);
                interactiveContent.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.VISIBLE);
                reply.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            // Dynamic types mirror the short-video ones: interactiveContent stays hidden, and the
            // more icon and reply button appear only for the reply cases.
            case "FAVOUR_DYNAMIC"://动态点赞
                baseViewHolder.setText(R.id.interactiveType, R.string.i_like_your_news);
                interactiveContent.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
                photo.setVisibility(View.GONE);
                reply.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "REPLY_DYNAMIC"://动态评论
                baseViewHolder.setText(R.id.interactiveType, R.string.commented_on_your_news);
                interactiveContent.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.VISIBLE);
                reply.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "REPLY_DYNAMIC_COMMENT"://评论动态评论
                baseViewHolder.setText(R.id.interactiveType, R.string.commented_on_your_dynamic_comments);
                interactiveContent.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.VISIBLE);
                reply.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case "LIKE_DYNAMIC_COMMENT"://点赞动态评论
                baseViewHolder.setText(R.id.interactiveType, R.string.i_like_your_dynamic_comments);
                interactiveContent.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                reply.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            // This is the only case that hides linearLayout, leaving just the header and the
            // relation badge.
            case "FOLLOW_ACCOUNT"://关注
                baseViewHolder.setText(R.id.interactiveType, R.string.attention_to_you);
                interactiveContent.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
                photo.setVisibility(View.GONE);
                reply.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                break;
        }

        ConstraintLayout contentLayout = (ConstraintLayout) baseViewHolder.findView(R.id.contentLayout);
        FrameLayout followLayout = baseViewHolder.findView(R.id.followLayout);

        // llCheck wraps the selection checkbox, and its visibility follows item.isShow.
        LinearLayout llCheck = baseViewHolder.findView(R.id.llCheck);
        ImageView checkBox = baseViewHolder.findView(R.id.smoothCheckBox);


        // Closes any swipe menu left open by the previous item bound to this recycled holder,
        // before the swipe flags are updated.
        easySwipeMenuLayout.handlerSwipeMenu(State.CLOSE);
        // In selection mode both swipe directions are disabled, so the swipe menu cannot open
        // while rows are being ticked. Outside selection mode swiping has to be re-enabled
        // explicitly, because a recycled row may have had it turned off.
        if (item.isShow()) {
            llCheck.setVisibility(View.VISIBLE);
            easySwipeMenuLayout.handlerSwipeMenu(State.CLOSE);
            easySwipeMenuLayout.setCanLeftSwipe(false);
            easySwipeMenuLayout.setCanRightSwipe(false);

        } else {
            llCheck.setVisibility(View.GONE);
            easySwipeMenuLayout.setCanLeftSwipe(true);
            easySwipeMenuLayout.setCanRightSwipe(true);
        }
        // A new listener capturing this item is attached on each bind, so a recycled checkbox
        // never toggles the item it showed before. The click changes the item directly and updates
        // the icon in place, without rebinding the row.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.isSelect());
                checkBox.setImageResource(item.isSelect() ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
                if (mListener != null) {
                    mListener.onCheckedChanged();
                }
            }
        });
        // Sets the icon from the stored flag on every bind, since a recycled ImageView may still
        // show the last item's tick.
        checkBox.setImageResource(item.isSelect() ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        this.mListener = listener;
    }

    /**
     * Signals only that some selection changed, without a position or an item, so receivers must
     * scan the data list for isSelect to learn the new state.
     */
    public interface OnSmoothCheckBoxCheckedListener {
        public void onCheckedChanged();
    }

    /**
     * Returns the position itself as the id, e.g. the third row has id 2.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 44dp converted to pixels for the screen density, computed once when the adapter is
     * constructed.
     */
    private final int translate = SizeUtils.dp2px(44);
}
