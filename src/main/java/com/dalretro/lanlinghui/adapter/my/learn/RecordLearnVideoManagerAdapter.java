/*
 * Binds LearnVideoBean items of two view types, a major-content card and a learn-video card, in a
 * list with a selection mode and in-row playback. A bean's isShow flag puts its row in selection
 * mode: the checkbox appears and the content shifts right by 36 dp. isSelect stores the choice,
 * and every toggle calls the registered OnSmoothCheckBoxCheckedListener. Outside selection mode,
 * the video play button hands the row position and this item's title and URL to the shared
 * SmallVideoHelper and its builder. setImageView then gives the player a thumbnail for the playing
 * item, and only after that does playback start.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

public class RecordLearnVideoManagerAdapter extends BaseMultiItemQuickAdapter<LearnVideoBean, BaseViewHolder> {
    /**
     * Passed together with the row position to setPlayPositionAndTag when playback starts from
     * this adapter.
     */
    public static final String TAG = "RecordLearnVideoManagerAdapter";

    /**
     * Starts as an empty string, so the keyword helper receives a string before any setKeyword
     * call.
     */
    private String keyword = "";
    private OnSmoothCheckBoxCheckedListener mListener;
    /**
     * 36 dp is converted to pixels once here and applied as contentLayout's X offset whenever the
     * row's checkbox is shown.
     */
    private final int translate;
    private final int endTranslate;
    /**
     * Shared with the owner. This adapter sets the play position, starts playback and, in
     * setImageView, reads the player back.
     */
    private final SmallVideoHelper smallVideoHelper;
    private final SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public RecordLearnVideoManagerAdapter(SmallVideoHelper smallVideoHelper,
                                          SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.translate = SizeUtils.dp2px(36);
        this.endTranslate = SizeUtils.dp2px(12);
        // Each item type gets its own layout; convert fills only these two types and leaves any
        // other type unbound.
        addItemType(LearnVideoBean.LEARN_VIDEO_MAJOR_CONTEN_TYPE, R.layout.layout_my_record_learn_video_manager_adapter_major);
        addItemType(LearnVideoBean.LEARN_VIDEO_LEARN_VIDEO_TYPE, R.layout.layout_my_record_learn_video_manager_adapter_video);
    }




    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final LearnVideoBean learnVideoBean) {

        // Major-content rows use the same selection handling as video rows: checkbox visibility,
        // shift and toggle.
        if (learnVideoBean.getItemType() == LearnVideoBean.LEARN_VIDEO_MAJOR_CONTEN_TYPE) {
            final ConstraintLayout contentLayout = baseViewHolder.findView(R.id.contentLayout);
            ConstraintLayout.LayoutParams  layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
            TextView tvDetail1 = baseViewHolder.findView(R.id.tvDetail);
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) tvDetail1.getLayoutParams();
            final SmoothCheckBox box = baseViewHolder.findView(R.id.smoothCheckBox);
            baseViewHolder.setVisible(R.id.smoothCheckBox, learnVideoBean.isShow);

            baseViewHolder.setVisible(R.id.iv_good, learnVideoBean.isExcellentStatus());
            // Both branches set the offset because views are recycled; without the reset, a row
            // shifted for one item would stay shifted for the next.
            if (learnVideoBean.isShow) {
                contentLayout.setTranslationX(translate);
            } else {
                contentLayout.setTranslationX(0);
            }


            // The listener is replaced on every bind and captures the current bean, so a recycled
            // checkbox toggles the item now shown. isSelect on the bean is the source of truth,
            // and the box only mirrors it.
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

            // Syncs the box from the bean on each bind, so a recycled row does not show the
            // previous item's check state.
            box.setChecked(learnVideoBean.isSelect);

            baseViewHolder.setText(R.id.tvDetail, learnVideoBean.getAbout());
            baseViewHolder.setText(R.id.tvTime, TimeUtil.formatCommentTime(learnVideoBean.getCreateTime()));
            Glide.with(getContext()).load(learnVideoBean.getContentPicture()).into((ImageView) baseViewHolder.findView(R.id.image));
        } else if (learnVideoBean.getItemType() == LearnVideoBean.LEARN_VIDEO_LEARN_VIDEO_TYPE) {
            // Video rows repeat the selection handling of the major branch, then add the
            // thumbnail, play button, counters and keyword text.
            final ConstraintLayout contentLayout = baseViewHolder.findView(R.id.contentLayout);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
            TextView tvDetail1 = baseViewHolder.findView(R.id.tvDetail);
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) tvDetail1.getLayoutParams();

            FrameLayout frameLayout = baseViewHolder.getView(R.id.list_item_container);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) frameLayout.getLayoutParams();

            RoundTextView tvMajor = baseViewHolder.getView(R.id.tv_major);
            TextView tvLikeNum = baseViewHolder.getView(R.id.tv_like_num);
            TextView tvCollectNum = baseViewHolder.getView(R.id.tv_collect_num);
            TextView tvShareNum = baseViewHolder.getView(R.id.tv_share_num);
            ImageView ivLike = baseViewHolder.getView(R.id.iv_like);
            ImageView ivCollect = baseViewHolder.getView(R.id.iv_collect);
            TextView tvName = baseViewHolder.getView(R.id.tvName);
            TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
            TextView tvDetail = baseViewHolder.getView(R.id.tvDetail);


            final SmoothCheckBox box = baseViewHolder.findView(R.id.smoothCheckBox);
            baseViewHolder.setVisible(R.id.smoothCheckBox, learnVideoBean.isShow);

            baseViewHolder.setVisible(R.id.iv_good, learnVideoBean.isExcellentStatus());
            if (learnVideoBean.isShow) {
                contentLayout.setTranslationX(translate);
            } else {
                contentLayout.setTranslationX(0);
            }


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

            box.setChecked(learnVideoBean.isSelect);

            ImageView imageButton = baseViewHolder.getView(R.id.list_item_btn);
            TextView viewNum = baseViewHolder.getView(R.id.viewNum);
            TextView duration = baseViewHolder.getView(R.id.duration);

            // Like the major layout's image, this view is created per bind; the container is
            // cleared before it is added further down.
            RoundedImageView mImage = new RoundedImageView(getContext());
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImage.setCornerRadius(DisplayUtil.dip2px(getContext(), 4));
            Glide.with(getContext()).load(learnVideoBean.getVideoUrl()).into(mImage);
            // A null or empty cover URL makes the video URL the thumbnail source.
            if (!TextUtils.isEmpty(learnVideoBean.getCoverUrl())) {
                Glide.with(getContext()).load(learnVideoBean.getCoverUrl()).into(mImage);
            } else {
                Glide.with(getContext()).load(learnVideoBean.getVideoUrl()).into(mImage);
            }

            // Non-positive counts hide the view count with INVISIBLE so its space is kept;
            // non-positive durations clear the text instead.
            if (learnVideoBean.getViewNum() > 0) {
                viewNum.setVisibility(View.VISIBLE);
                viewNum.setText(NumberUtils.processMaxNumFormatW(learnVideoBean.getViewNum()) + MyApp.getInstance().getString(R.string.first_watch));
            } else {
                viewNum.setVisibility(View.INVISIBLE);
            }
            if (learnVideoBean.getVideoDuration() > 0) {
                duration.setText(NumberUtils.stringForTime(learnVideoBean.getVideoDuration()));
            } else {
                duration.setText("");
            }



            // Clearing first keeps exactly one thumbnail view in the container after each bind.
            frameLayout.removeAllViews();
            frameLayout.addView(mImage);

            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selection mode a tap toggles the item; otherwise it starts playback
                    if (learnVideoBean.isShow) {
                        learnVideoBean.isSelect = !learnVideoBean.isSelect;
                        box.setChecked(learnVideoBean.isSelect);
                        if (mListener != null) {
                            mListener.onCheckedChanged();
                        }
                    } else {
                        // Rebinds every row before the helper is pointed at this position, which
                        // also gives every container a fresh thumbnail.
                        notifyDataSetChanged();
                        // getLayoutPosition is read at click time, so it gives the row's current
                        // position even if items moved after this bind.
                        smallVideoHelper.setPlayPositionAndTag(baseViewHolder.getLayoutPosition(), TAG);

                        // Title and URL are set on the shared builder before startPlay, so the
                        // helper is configured with this item when playback begins.
                        gsySmallVideoHelperBuilder.setVideoTitle(learnVideoBean.getVideoTitle())
                                .setUrl(learnVideoBean.getVideoUrl());

                        // Must run after setPlayPositionAndTag, because setImageView looks up the
                        // bean by the helper's play position.
                        setImageView();
                        smallVideoHelper.startPlay();
                    }
                }
            });

            Glide.with(getContext()).load(learnVideoBean.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.circleImageView));


            // Name, title and detail all go through the keyword helper with the same keyword.
            MyUtil.setSearchKeywordLightText(tvName, learnVideoBean.getNickname(), keyword);
            MyUtil.setSearchKeywordLightText(tvTitle, learnVideoBean.getVideoTitle(), keyword);
            MyUtil.setSearchKeywordLightText(tvDetail, learnVideoBean.getVideoAbout(), keyword);

            // An empty or null category name hides the tag with GONE, so it takes no space;
            // otherwise the tag shows the name.
            if (TextUtils.isEmpty(learnVideoBean.getCategoryName())) {
                tvMajor.setVisibility(View.GONE);
            } else {
                tvMajor.setVisibility(View.VISIBLE);
                tvMajor.setText(learnVideoBean.getCategoryName());
            }
            tvLikeNum.setText(NumberUtils.processMaxNumFormatW(learnVideoBean.getFavourNum()));
            tvCollectNum.setText(NumberUtils.processMaxNumFormatW(learnVideoBean.getLikeNum()));
            tvShareNum.setText(NumberUtils.processMaxNumFormatW(learnVideoBean.getTranspondNum()));

            // favourStatus chooses the like icon and likeStatus chooses the collect icon, matching
            // the counter mapping above.
            ivLike.setImageResource(learnVideoBean.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);
            ivCollect.setImageResource(learnVideoBean.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.ic_collect_gray);
        }
    }

    /**
     * Holds a single listener; a new call replaces the old one, and null is allowed because each
     * call site checks for it.
     */
    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }

    /**
     * Passes no arguments, so a receiver learns the selection only from the beans' isSelect
     * fields.
     */
    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }

    /**
     * Finds the bean at the helper's play position, skipping -1, and sets a new thumbnail on the
     * player from its cover URL, or its video URL when the cover is empty. Any exception is caught
     * and printed, including a position outside the data list from getItem, and the player then
     * keeps its old thumbnail.
     */
    public void setImageView() {
        try {
            int position = smallVideoHelper.getPlayPosition();
            if (position != -1) {

                LearnVideoBean learnVideoBean = getItem(position);
                if (learnVideoBean != null) {

                    ImageView imageView = new ImageView(getContext());
                    if (!TextUtils.isEmpty(learnVideoBean.getCoverUrl())) {
                        Glide.with(getContext()).load(learnVideoBean.getCoverUrl()).into(imageView);
                    } else {
                        Glide.with(getContext()).load(learnVideoBean.getVideoUrl()).into(imageView);
                    }
                    smallVideoHelper.getGsyVideoPlayer().setThumbImageView(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
