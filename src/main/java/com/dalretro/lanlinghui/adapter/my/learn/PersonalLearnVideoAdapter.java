/*
 * Binds a user's own learning videos in one layout. Each item's isShow flag shifts the content
 * right by 44dp and shows a check box, and the check box flips the item's isSelect flag and
 * notifies an optional listener. The rounded cover, container, play button and labels are handed
 * to the shared SmallVideoHelper under the row's position and TAG, and the playing item's
 * thumbnail is refreshed on each bind. The row also shows time, text, four counts, the author when
 * personal info exists, and an under-review label only for the exact state "WAIT_CHECK".
 */
package com.dalretro.lanlinghui.adapter.my.learn;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

public class PersonalLearnVideoAdapter extends BaseQuickAdapter<LearnVideoBean, BaseViewHolder> {
    /**
     * Passed to the helper with each row's position in addVideoPlayer.
     */
    public static final String TAG = "PersonalLearnVideoAdapter";
    private final SmallVideoHelper smallVideoHelper;
    private final SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private final int mAccountId;
    /**
     * 44dp in pixels, applied as translationX to the content in edit mode.
     */
    private final int translate;
    private final int endTranslate;
    /**
     * Optional; the check box handler checks it for null before calling.
     */
    private OnSmoothCheckBoxCheckedListener mListener;


    public PersonalLearnVideoAdapter(int mAccountId, SmallVideoHelper smallVideoHelper, SmallVideoHelper.GSYVideoHelperBuilder
            gsySmallVideoHelperBuilder) {
        super(R.layout.layout_my_personal_learn_video_manager_adapter);
        this.mAccountId = mAccountId;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        translate = SizeUtils.dp2px(44);
        endTranslate = SizeUtils.dp2px(12);
    }

    @Override
    protected void convert(BaseViewHolder holder, LearnVideoBean learnVideoBean) {

        ConstraintLayout layout = holder.findView(R.id.contentLayout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ((TextView) holder.findView(R.id.tvDetail)).getLayoutParams();
        FrameLayout container = holder.getView(R.id.list_item_container);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) container.getLayoutParams();

        SmoothCheckBox box = holder.findView(R.id.smoothCheckBox);
        holder.setVisible(R.id.smoothCheckBox, learnVideoBean.isShow);
        // The badge uses GONE when the item is not excellent, so it takes no space.
        ImageView ivGood = holder.findView(R.id.iv_good);
        if (learnVideoBean.isExcellentStatus()) {
            ivGood.setVisibility(View.VISIBLE);
        } else {
            ivGood.setVisibility(View.GONE);
        }
        // shift the content right to make room for the check box in edit mode
        if (learnVideoBean.isShow) {
            layout.setTranslationX(translate);
        } else {
            layout.setTranslationX(0);
        }

        // Rebuilt on each bind so the click flips this bean's flag, not that of an item the view
        // showed earlier.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                learnVideoBean.isSelect = !learnVideoBean.isSelect;
                box.setChecked(learnVideoBean.isSelect);
                if (mListener != null) {
                    mListener.onCheckedChanged();
                }
            }
        });
        // Re-applies the saved selection because the view may be recycled.
        box.setChecked(learnVideoBean.isSelect);
        holder.setText(R.id.tvDetail, learnVideoBean.getVideoAbout());


        ImageView listItemBtn = holder.getView(R.id.list_item_btn);
        TextView viewNumView = holder.getView(R.id.viewNum);
        TextView durationView = holder.getView(R.id.duration);

        // A new cover per bind with a 10dp corner radius and center crop; the helper receives it
        // below.
        RoundedImageView coverImage = new RoundedImageView(getContext());
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setCornerRadius(DisplayUtil.dp2px(getContext(), 10));
        Glide.with(getContext()).load(learnVideoBean.getVideoUrl()).into(coverImage);
        // Cover URL preferred; an empty one falls back to the video URL.
        if (!TextUtils.isEmpty(learnVideoBean.getCoverUrl())) {
            Glide.with(getContext()).load(learnVideoBean.getCoverUrl()).into(coverImage);
        } else {

            Glide.with(getContext()).load(learnVideoBean.getVideoUrl()).into(coverImage);
        }
        // Container, button and labels go to the helper with the view count and duration; this
        // adapter sets none of them itself.
        smallVideoHelper.addVideoPlayer(holder.getLayoutPosition(), coverImage, TAG,
                container, listItemBtn, viewNumView, durationView, learnVideoBean.getViewNum(), learnVideoBean.getVideoDuration());
        // Refreshes the playing item's thumbnail; it does nothing when the play position is -1.
        setImageView();
        holder.setText(R.id.tvTime, TimeUtil.formatCommentTime(learnVideoBean.getCreateTime()));
        holder.setText(R.id.tvTitle, learnVideoBean.getVideoTitle());
        holder.setText(R.id.tvDetail, learnVideoBean.getVideoAbout());
        // All four counts go through NumberUtils.processMaxNumFormatW.
        holder.setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getLikeNum()));
        holder.setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getFavourNum()));
        holder.setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getCommentNum()));
        holder.setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getTranspondNum()));

        ImageView ivGive = holder.getView(R.id.ivGive);
        ImageView ivLike = holder.getView(R.id.ivLike);
        PersonalInfo personalInfo = learnVideoBean.getPersonalInfo();
        // Name and avatar are set only when personal info is present, and cleared without it. The
        // name comes from the bean and the avatar from the personal info.
        if (personalInfo != null) {
            holder.setText(R.id.tvName, learnVideoBean.getNickname());
            Glide.with(getContext()).load(personalInfo.getAvatar()).into((ImageView) holder.getView(R.id.circleImageView));

        } else {
            holder.setText(R.id.tvName, "");
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.circleImageView));
        }
        // The label shows only for the exact state "WAIT_CHECK"; an empty state or any other value
        // hides it with GONE.
        if (TextUtils.isEmpty(learnVideoBean.getVideoState())) {
            holder.findView(R.id.tv_under_review).setVisibility(View.GONE);
        } else if (TextUtils.equals(learnVideoBean.getVideoState(), "WAIT_CHECK")) {
            holder.findView(R.id.tv_under_review).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_under_review).setVisibility(View.GONE);
        }
    }


    /**
     * One listener at a time; a later call replaces the earlier one.
     */
    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }

    /**
     * Carries no item or position; the receiver reads isSelect from the items.
     */
    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }

    /**
     * With a play position other than -1, it loads that item's cover, or its video URL, into a new
     * view and sets it as the player thumbnail. Any exception is caught and printed.
     */
    public void setImageView() {
        try {
            int playPos = smallVideoHelper.getPlayPosition();
            LearnVideoBean itemData;
            if (playPos != -1 && (itemData = getItem(playPos)) != null) {
                ImageView imageView = new ImageView(getContext());
                if (!TextUtils.isEmpty(itemData.getCoverUrl())) {
                    Glide.with(getContext()).load(itemData.getCoverUrl()).into(imageView);
                } else {
                    Glide.with(getContext()).load(itemData.getVideoUrl()).into(imageView);
                }
                smallVideoHelper.getGsyVideoPlayer().setThumbImageView(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
