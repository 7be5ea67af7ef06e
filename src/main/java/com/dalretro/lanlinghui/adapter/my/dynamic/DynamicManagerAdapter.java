/*
 * Binds a user's own posts into a list with two row layouts, video and picture, chosen by each
 * DynamicBean's item type. Each bind reads the bean's isShow and isSelect flags. isShow reveals a
 * check box and slides the content right. Tapping the box flips isSelect and calls the
 * OnSmoothCheckBoxCheckedListener so the host can react. Video rows register a player slot with
 * the shared GSYVideoHelper under this adapter's TAG, keyed by layout position. Picture rows show
 * up to three thumbnails in a nested grid and report touch releases on it to the
 * DynamicTouchListener; both listeners are optional and read only when an event fires.
 */
package com.dalretro.lanlinghui.adapter.my.dynamic;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.GridHorizontalItemDecoration;
import com.dalretro.lanlinghui.adapter.my.PersonalDynamicChildAdapter;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.Arrays;
import java.util.List;

public class DynamicManagerAdapter extends BaseMultiItemQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Optional receiver for touch releases on a picture row's thumbnail grid; it is read when the
     * touch happens, so it may be set after binding.
     */
    private DynamicTouchListener dynamicTouchListener;
    /**
     * Tag passed with every position to the video helper, so play slots registered here are told
     * apart from those of other lists sharing the helper.
     */
    public static final String TAG="DynamicManagerAdapter";
    /**
     * Shared player helper supplied by the host; this adapter only registers slots and starts
     * playback, it never creates or releases the helper.
     */
    private final GSYVideoHelper smallVideoHelper;
    private final GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Horizontal shift in pixels applied to a row's content while its check box is shown, leaving
     * room for the box on the left.
     */
    private final int translate;
    private final int endTranslate;


    public DynamicManagerAdapter(GSYVideoHelper smallVideoHelper,GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super();

        this.smallVideoHelper=smallVideoHelper;
        this.gsySmallVideoHelperBuilder=gsySmallVideoHelperBuilder;

        // Converted once from dp so every bind reuses the same pixel value.
        translate = SizeUtils.dp2px(36);
        endTranslate = SizeUtils.dp2px(12);

        // item type 1: video, item type 0: pictures
        addItemType(DynamicBean.DYNAMIC_VIDEO_TYPE, R.layout.layout_my_dynamic_manager_adapter_video);
        addItemType(DynamicBean.DYNAMIC_PICTURE_TYPE, R.layout.layout_my_dynamic_manager_adapter_picture);
        // The base adapter routes taps on these four child ids to its child-click listener, so the
        // host handles forward, comment, like and give without views being wired here.
        addChildClickViewIds(R.id.forward, R.id.comment, R.id.like, R.id.give);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean) {
        if (dynamicBean.getItemType() == DynamicBean.DYNAMIC_VIDEO_TYPE) {
            final ConstraintLayout layout = (ConstraintLayout) baseViewHolder.findView(R.id.contentLayout);
            final SmoothCheckBox box = (SmoothCheckBox) baseViewHolder.findView(R.id.smoothCheckBox);
            // isShow drives both the box visibility and the content offset, so the two always
            // change together.
            baseViewHolder.setVisible(R.id.smoothCheckBox, dynamicBean.isShow);
            if (dynamicBean.isShow) {
                layout.setTranslationX(translate);
            } else {
                layout.setTranslationX(0f);
            }
            // Set on each bind so the click flips the bean now bound to this row, not one that an
            // earlier bind left behind.
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dynamicBean.isSelect = !dynamicBean.isSelect;
                    box.setChecked(dynamicBean.isSelect);
                    if (mListener != null) {
                        mListener.onCheckedChanged();
                    }
                }
            });
            // Restores the box from the bean's flag, since the recycled view may still show
            // another post's check state.
            box.setChecked(dynamicBean.isSelect);

            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                baseViewHolder.setText(R.id.tvDetail, dynamicBean.getContent());
            }
            ////////视频处理////////////////
            ImageView playBtn = baseViewHolder.getView(R.id.list_item_btn);
            // Container the helper plays into, with playBtn as the control it shows or hides.
            FrameLayout frameLayout = baseViewHolder.getView(R.id.list_item_container);
            ImageView imageView = new ImageView(getContext());
            // Each bind registers this row's layout position under TAG, with a fresh ImageView
            // standing in the cover slot.
            smallVideoHelper.addVideoPlayer(baseViewHolder.getLayoutPosition(), imageView, TAG, frameLayout, playBtn);

            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All rows are refreshed first; the position is then read at click time,
                    // because the row may have moved since it was bound.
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

            // Counts go through NumberUtils and the creation time through TimeUtil before display,
            // the same for both row types.
            baseViewHolder.setText(R.id.tvTime, TimeUtil.formatCommentTime(dynamicBean.getCreateTime()))
                    .setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(dynamicBean.getLikeNum()))
                    .setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(dynamicBean.getFavourNum()))
                    .setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(dynamicBean.getCommentNum()))
                    .setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(dynamicBean.getTranspondNum()));
        } else if (dynamicBean.getItemType() == DynamicBean.DYNAMIC_PICTURE_TYPE) {

            final ConstraintLayout layout = (ConstraintLayout) baseViewHolder.findView(R.id.contentLayout);
            ConstraintLayout clRecyclerView = (ConstraintLayout) baseViewHolder.findView(R.id.clRecyclerView);
            final TextView tvPrivate = (TextView) baseViewHolder.findView(R.id.tv_private);
             final SmoothCheckBox box = (SmoothCheckBox) baseViewHolder.findView(R.id.smoothCheckBox);
            TextView tvSize =(TextView) baseViewHolder.findView(R.id.tvSize);

            baseViewHolder.setVisible(R.id.smoothCheckBox, dynamicBean.isShow);
           View vPlaceholder= baseViewHolder.findView(R.id.vPlaceholder);
           // Index of this bean in the data list; only the first post shows the top placeholder,
           // so spacing above the list appears once.
           int position = getItemPosition(dynamicBean);
           if(position==0)
           {
               vPlaceholder.setVisibility(View.VISIBLE);
           }else {
               vPlaceholder.setVisibility(View.GONE);
           }
            if (dynamicBean.isShow) {
                layout.setTranslationX(translate);
            } else {
                layout.setTranslationX(0f);
            }

            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dynamicBean.isSelect = !dynamicBean.isSelect;
                    box.setChecked(dynamicBean.isSelect);
                    if (mListener != null) {
                        mListener.onCheckedChanged();
                    }
                }
            });
            box.setChecked(dynamicBean.isSelect);

            RecyclerView recyclerView=baseViewHolder.getView(R.id.recyclerView);
            // Comma-separated image addresses; empty or null hides the whole grid area in the else
            // branch.
            String dynamicUrl  = dynamicBean.getDynamicUrl();
            if(!TextUtils.isEmpty(dynamicUrl))
            {
                clRecyclerView.setVisibility(View.VISIBLE);
                // Setup runs on every bind, so the grid follows the current bean. The item
                // decoration is attached once per view.
                {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    // Returning false leaves the touch unconsumed, so the grid still scrolls and
                    // its children still get clicks; only the release is reported, once per
                    // gesture.
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (dynamicTouchListener != null)
                                    dynamicTouchListener.onDynamicTouch(dynamicBean);
                            }
                            return false;
                        }
                    });
                    // Java's split drops trailing empty parts, so "a,b," gives two entries and
                    // yields a two-column grid.
                    String[] urlArray = dynamicUrl.split(",");
                    List<String>  urlList = Arrays.asList(urlArray);
                    // With more than three images the total is shown in tvSize and only the first
                    // three are bound; for "a,b,c,d,e" the label gets 5 and the grid shows a, b,
                    // c.
                    if(urlList.size()>3)
                    {
                        tvSize.setVisibility(View.VISIBLE);
                        tvSize.setText(String.format(getContext().getString(R.string.total_size),urlList.size()));
                        urlList=urlList.subList(0,3);
                    }else {
                        tvSize.setVisibility(View.GONE);
                    }
                    // A new child adapter per bind keeps the thumbnails tied to the current bean's
                    // list.
                    recyclerView.setAdapter(new PersonalDynamicChildAdapter(urlList));
                    // The check keeps recycled views from stacking one more spacing decoration on
                    // each bind.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new GridHorizontalItemDecoration(5,getContext()));
                    }
                    // Columns follow the untrimmed count: one image gives 1 column, two give 2,
                    // three or more give 3, and the trimmed list never exceeds 3.
                    if (urlArray.length == 1) {
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                    } else if (urlArray.length == 2) {
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    } else {
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    }

                }
            }else {
                clRecyclerView.setVisibility(View.GONE);
            }

            baseViewHolder.setText(R.id.tvName,dynamicBean.getNickname());
            // Glide loads the avatar for this row, replacing whatever image the recycled view
            // showed.
            Glide.with(getContext()).load(dynamicBean.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.circleImageView));

            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                baseViewHolder.setText(R.id.tvDetail, dynamicBean.getContent());
            }
            baseViewHolder.setText(R.id.tvTime, TimeUtil.formatCommentTime(dynamicBean.getCreateTime()))
                    .setText(R.id.likeNum,NumberUtils.processMaxNumFormatW(dynamicBean.getLikeNum()))
                    .setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(dynamicBean.getFavourNum()))
                    .setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(dynamicBean.getCommentNum()))
                    .setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(dynamicBean.getTranspondNum()));
            ImageView ivGive = baseViewHolder.getView(R.id.ivGive);
            ImageView ivLike = baseViewHolder.getView(R.id.ivLike);
            // "ALL" hides the label; "FRIEND" and "ONSELF" show it with the matching string
            // resource.
            if ("ALL".equals(dynamicBean.getPrivacyState())) {
                tvPrivate.setVisibility(View.GONE);

            } else {
                tvPrivate.setVisibility(View.VISIBLE);
                if ("FRIEND".equals(dynamicBean.getPrivacyState())) {
                    tvPrivate.setText(getContext().getString(R.string.friends_only));
                } else if ("ONSELF".equals(dynamicBean.getPrivacyState())) {
                    tvPrivate.setText(getContext().getString(R.string.only_visible_to_oneself));
                }
            }

        }
    }

    /**
     * Listener is read when a grid touch is released, so it can be swapped at any time.
     */
    public void setDynamicTouchListener(DynamicTouchListener dynamicTouchListener) {
        this.dynamicTouchListener = dynamicTouchListener;
    }
    /**
     * Optional; each check box tap calls it after the bean's isSelect has already been flipped.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }

    /**
     * Carries no arguments, so a receiver must scan the beans' isSelect flags to learn the
     * selection.
     */
    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }



}
