/*
 * Shows a user's favourited posts in two row layouts, one for picture posts and one for video
 * posts, each with a checkbox for a management mode. When a post's isShow flag is set, the
 * checkbox appears and the content slides right. Tapping the checkbox flips the post's isSelect
 * flag and then notifies the registered listener. Video rows register a cover and container with
 * the shared GSYVideoHelper, keyed by layout position and TAG, and start playback on tap. Picture
 * rows split a comma-separated URL string into a nested grid whose column count follows the number
 * of images.
 */
package com.dalretro.lanlinghui.adapter.my.dynamic;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.CollectDynamicChildAdapter;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 我收藏的动态
 */
public class CollectDynamicManagerAdapter extends BaseMultiItemQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Passed to the video helper along with the row position, so playback calls from this list
     * carry their own tag.
     */
    public static final String TAG = "CollectDynamicManagerAdapter";

    /**
     * Fired after a checkbox tap has already toggled the post's isSelect flag. It carries no
     * arguments, so the receiver has to read selection state from the data list.
     */
    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }

    /**
     * May stay null; taps still toggle selection when no listener is set.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }

    private final int translate;//移动距离
    private final int endTranslate;//结束时移动的距离

    /**
     * Comes from the caller. The adapter registers a player with it for each video row and asks it
     * to start playback.
     */
    private final GSYVideoHelper smallVideoHelper;

    private final GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    public CollectDynamicManagerAdapter(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;

        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;

        // 36 dp in pixels for the current screen density, for example 108 px at density 3.
        translate = SizeUtils.dp2px(36);

        // 12 dp in pixels, for example 36 px at density 3.
        endTranslate = SizeUtils.dp2px(12);

        // A bean's getItemType must return one of these two constants to pick its layout.
        addItemType(DynamicBean.DYNAMIC_PICTURE_TYPE, R.layout.layout_my_collect_dynamic_manager_adapter_picture);
        addItemType(DynamicBean.DYNAMIC_VIDEO_TYPE, R.layout.layout_my_collect_dynamic_manager_adapter_video);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean) {


        if (dynamicBean.getItemType() == DynamicBean.DYNAMIC_VIDEO_TYPE) {
            //视频

            ConstraintLayout contentLayout = baseViewHolder.findView(R.id.contentLayout);
            SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
            // Shows the checkbox only while the post is in management mode.
            baseViewHolder.setVisible(R.id.smoothCheckBox, dynamicBean.isShow);
            //移动距离
            if (dynamicBean.isShow) {
                // Shifts the content to make room for the checkbox. Setting the else branch back
                // to 0 is needed because a recycled view keeps its last translation.
                contentLayout.setTranslationX(translate);
            } else {
                contentLayout.setTranslationX(0);
            }

            // Attached again on every bind so the click closes over the bean this holder currently
            // shows. If it weren't replaced, a recycled holder would toggle a different post.
            smoothCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dynamicBean.isSelect = !dynamicBean.isSelect;
                    smoothCheckBox.setChecked(dynamicBean.isSelect);
                    if (mListener != null) {
                        mListener.onCheckedChanged();
                    }
                }
            });
            // Sets the box from the model so a recycled box doesn't keep the previous post's
            // state.
            smoothCheckBox.setChecked(dynamicBean.isSelect);


            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                baseViewHolder.setText(R.id.tvDetail, dynamicBean.getContent());
            }

            ImageView imageView = baseViewHolder.getView(R.id.list_item_btn);
            FrameLayout frameLayout = baseViewHolder.getView(R.id.list_item_container);

            // A new ImageView is made on each bind and handed to the helper as the cover. The
            // helper also gets this row's position, container and play button.
            ImageView ivCover = new ImageView(getContext());
            smallVideoHelper.addVideoPlayer(baseViewHolder.getLayoutPosition(), ivCover, TAG, frameLayout, imageView);
            // On tap, the list is refreshed, then the helper is given this row's position and TAG
            // and asked to start playing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    smallVideoHelper.setPlayPositionAndTag(baseViewHolder.getLayoutPosition(), TAG);
                    smallVideoHelper.startPlay();
                }
            });

            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                baseViewHolder.setText(R.id.tvDetail, dynamicBean.getContent());
            }


            // Counts go through NumberUtils.processMaxNumFormatW and the time through
            // TimeUtil.formatCommentTime before they are shown.
            baseViewHolder.setText(R.id.tvTime, TimeUtil.formatCommentTime(dynamicBean.getCreateTime()))
                    .setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(dynamicBean.getLikeNum()))
                    .setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(dynamicBean.getFavourNum()))
                    .setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(dynamicBean.getCommentNum()))
                    .setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(dynamicBean.getTranspondNum()));

        } else if (dynamicBean.getItemType() == DynamicBean.DYNAMIC_PICTURE_TYPE) {
            //图片
            ConstraintLayout contentLayout = baseViewHolder.findView(R.id.contentLayout);
            SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
            // Same check-mode handling as the video branch, including resetting the translation
            // for recycled rows.
            baseViewHolder.setVisible(R.id.smoothCheckBox, dynamicBean.isShow);
            //移动距离
            if (dynamicBean.isShow) {
                contentLayout.setTranslationX(translate);
            } else {
                contentLayout.setTranslationX(0);
            }

            smoothCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dynamicBean.isSelect = !dynamicBean.isSelect;
                    smoothCheckBox.setChecked(dynamicBean.isSelect);
                    if (mListener != null) {
                        mListener.onCheckedChanged();
                    }
                }
            });
            smoothCheckBox.setChecked(dynamicBean.isSelect);

            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                baseViewHolder.setText(R.id.tvDetail, dynamicBean.getContent());
            }


            RecyclerView recyclerView = baseViewHolder.findView(R.id.recyclerView);
            // Starts at three columns; the column count is set again below once the image count is
            // known.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

            String dynamicUrl = dynamicBean.getDynamicUrl();
            // A null or empty URL string hides the image grid entirely.
            if (!TextUtils.isEmpty(dynamicUrl)) {
                recyclerView.setVisibility(View.VISIBLE);
                // String.split drops trailing empty strings, so "a.jpg,b.jpg" gives two entries
                // and "a.jpg," gives one.
                String[] urlArray = dynamicUrl.split(",");
                // Arrays.asList returns a fixed-size list backed by the array, so adding or
                // removing items from it throws.
                List<String> list = Arrays.asList(urlArray);
                CollectDynamicChildAdapter widgetsChildAdapter = new CollectDynamicChildAdapter(list);
                recyclerView.setAdapter(widgetsChildAdapter);
                // The column count follows the image count: 1 image gives 1 column, 2 give 2, and
                // 3 or more give 3.
                if (urlArray.length == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                } else if (urlArray.length == 2) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                }
            } else {
                recyclerView.setVisibility(View.GONE);

            }

            // Of the two row types, only picture rows set the nickname and avatar.
            baseViewHolder.setText(R.id.tvName, dynamicBean.getNickname());
            Glide.with(getContext()).load(dynamicBean.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.image));

            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                baseViewHolder.setText(R.id.tvDetail, dynamicBean.getContent());
            }


            baseViewHolder.setText(R.id.tvTime, TimeUtil.formatCommentTime(dynamicBean.getCreateTime()))
                    .setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(dynamicBean.getLikeNum()))
                    .setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(dynamicBean.getFavourNum()))
                    .setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(dynamicBean.getCommentNum()))
                    .setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(dynamicBean.getTranspondNum()));

        }
    }
}
