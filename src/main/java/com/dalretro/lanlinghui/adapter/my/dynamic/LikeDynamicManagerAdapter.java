/*
 * Binds posts into a searchable list with video and picture row layouts chosen by each
 * DynamicBean's item type. Picture rows highlight the current keyword in the name and text. isShow
 * shows a check box, and tapping it flips the bean's isSelect and calls the
 * OnSmoothCheckBoxCheckedListener. Video rows register slots with the shared GSYVideoHelper under
 * this adapter's TAG, keyed by layout position. Picture rows fill a nested grid of at most three
 * thumbnails and report touch releases to the DynamicTouchListener. The more button and privacy
 * label appear only on posts whose account id equals the current id from CurrentInfoSetting.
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
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import java.util.Arrays;
import java.util.List;

public class LikeDynamicManagerAdapter extends BaseMultiItemQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Optional receiver for touch releases on a picture row's thumbnail grid; it is read only when
     * the touch happens.
     */
    private DynamicTouchListener dynamicTouchListener;
    /**
     * Search term passed to MyUtil for highlighting; starts as an empty string, never null unless
     * a caller passes null.
     */
    private String keyword="";
    /**
     * Tag sent with every position to the video helper, so this list's play slots stay apart from
     * other lists sharing it.
     */
    public static final String TAG = "LikeDynamicManagerAdapter";
    private final GSYVideoHelper smallVideoHelper;
    private final GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Computed from dp like the other adapter's offset, though check box display here only toggles
     * visibility.
     */
    private final int translate;
    private final int endTranslate;


    public LikeDynamicManagerAdapter(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super();

        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;

        translate = SizeUtils.dp2px(36);
        endTranslate = SizeUtils.dp2px(12);

        // item type 0: pictures, item type 1: video
        addItemType(DynamicBean.DYNAMIC_PICTURE_TYPE, R.layout.layout_my_like_dynamic_manager_adapter_picture);
        addItemType(DynamicBean.DYNAMIC_VIDEO_TYPE, R.layout.layout_my_like_dynamic_manager_adapter_video);
    }

    /**
     * No refresh is triggered, so rows already on screen keep their old highlighting until they
     * are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean) {
        if (dynamicBean.getItemType() == DynamicBean.DYNAMIC_VIDEO_TYPE) {
            final ConstraintLayout layout = (ConstraintLayout) baseViewHolder.findView(R.id.contentLayout);
            final SmoothCheckBox box = (SmoothCheckBox) baseViewHolder.findView(R.id.smoothCheckBox);

            // Only visibility changes with isShow here; the content layout is not shifted.
            if (dynamicBean.isShow) {
                box.setVisibility(View.VISIBLE);
            } else {
                box.setVisibility(View.GONE);
            }
            // Reattached on every bind so the tap flips the bean now in this row, then tells the
            // host listener.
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
            // Syncs the recycled box with this bean's flag after the listener is in place.
            box.setChecked(dynamicBean.isSelect);

            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                baseViewHolder.setText(R.id.tvDetail, dynamicBean.getContent());
            }
            ////////视频处理////////////////
            ImageView playBtn = baseViewHolder.getView(R.id.list_item_btn);
            FrameLayout frameLayout = baseViewHolder.getView(R.id.list_item_container);
            ImageView imageView = new ImageView(getContext());
            // Registers this row's layout position under TAG, with a new ImageView per bind in the
            // cover slot.
            smallVideoHelper.addVideoPlayer(baseViewHolder.getLayoutPosition(), imageView, TAG, frameLayout, playBtn);

            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All rows are refreshed before playback; the position is taken at click time
                    // because rows may have moved since binding.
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

            // Counts are formatted through NumberUtils and the time through TimeUtil, the same in
            // both row types.
            baseViewHolder.setText(R.id.tvTime, TimeUtil.formatCommentTime(dynamicBean.getCreateTime()))
                    .setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(dynamicBean.getLikeNum()))
                    .setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(dynamicBean.getFavourNum()))
                    .setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(dynamicBean.getCommentNum()))
                    .setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(dynamicBean.getTranspondNum()));
        } else if (dynamicBean.getItemType() == DynamicBean.DYNAMIC_PICTURE_TYPE) {

            final ConstraintLayout layout = (ConstraintLayout) baseViewHolder.findView(R.id.contentLayout);
            ConstraintLayout clRecyclerView = (ConstraintLayout) baseViewHolder.findView(R.id.clRecyclerView);
            final TextView tvPrivate = (TextView) baseViewHolder.findView(R.id.tv_private);
            TextView tvSize =(TextView) baseViewHolder.findView(R.id.tvSize);
            // Kept as a view so the content can be passed to MyUtil for keyword highlighting
            // below.
            TextView tvDetail=(TextView) baseViewHolder.findView(R.id.tvDetail);
            final SmoothCheckBox box = (SmoothCheckBox) baseViewHolder.findView(R.id.smoothCheckBox);
            if (dynamicBean.isShow) {
                box.setVisibility(View.VISIBLE);
            } else {
                box.setVisibility(View.GONE);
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

            RecyclerView recyclerView = (RecyclerView) baseViewHolder.findView(R.id.recyclerView);
            String dynamicUrl  = dynamicBean.getDynamicUrl();
            // Grid area is shown only when the bean has at least one image address; otherwise it
            // is hidden in the else branch.
            if(!TextUtils.isEmpty(dynamicUrl))
            {
                clRecyclerView.setVisibility(View.VISIBLE);
                // The item decoration is attached once per view; the rest is bound for each post.
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Reports only the release and returns false, so the inner grid still
                            // receives the touch for its own clicks.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (dynamicTouchListener != null)
                                    dynamicTouchListener.onDynamicTouch(dynamicBean);
                            }
                            return false;
                        }
                    });
                    // Turned off so the inner grid does not take part in nested scrolling
                    // alongside the outer list.
                    recyclerView.setNestedScrollingEnabled(false);
                    String[] urlArray = dynamicUrl.split(",");
                    List<String> urlList = Arrays.asList(urlArray);
                    // More than three images shows the total in tvSize and binds only the first
                    // three; "a,b,c,d" gives a label of 4 and thumbnails a, b, c.
                    if(urlList.size()>3)
                    {
                        tvSize.setVisibility(View.VISIBLE);
                        tvSize.setText(String.format(getContext().getString(R.string.total_size),urlList.size()));
                        urlList=urlList.subList(0,3);
                    }else {
                        tvSize.setVisibility(View.GONE);
                    }
                    recyclerView.setAdapter(new PersonalDynamicChildAdapter(urlList));
                    // Guards against adding another spacing decoration each time the view is
                    // rebound.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new GridHorizontalItemDecoration(5,getContext()));
                    }
                    // Column count uses the untrimmed array length: 1 image gives 1 column, 2 give
                    // 2, anything larger gives 3.
                    if (urlArray.length == 1) {
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                    } else if (urlArray.length == 2) {
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    } else {
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    }
            }else {
                clRecyclerView.setVisibility(View.GONE);
            }

            // Name and content both go through MyUtil with the current keyword, unlike the plain
            // text used for the video row.
            MyUtil.setSearchKeywordLightText((TextView) baseViewHolder.findView(R.id.tvName),dynamicBean.getNickname(),keyword);
            Glide.with(getContext()).load(dynamicBean.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.image));


            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                MyUtil.setSearchKeywordLightText(tvDetail, dynamicBean.getContent(),keyword);
            }

            baseViewHolder.setText(R.id.tvTime, TimeUtil.formatCommentTime(dynamicBean.getCreateTime()))
                    .setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(dynamicBean.getLikeNum()))
                    .setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(dynamicBean.getFavourNum()))
                    .setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(dynamicBean.getCommentNum()))
                    .setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(dynamicBean.getTranspondNum()));

            ImageView ivGive = baseViewHolder.getView(R.id.ivGive);
            ImageView ivLike = baseViewHolder.getView(R.id.ivLike);

            ImageView ivMore = baseViewHolder.getView(R.id.ivMore);
            // Compares the post's owner with CurrentInfoSetting's current id; only matching posts
            // get the more button and privacy label.
            if(dynamicBean.getAccountId()==CurrentInfoSetting.INSTANCE.currentId())
            {
                ivMore.setVisibility(View.VISIBLE);
                // "ALL" hides the label; "FRIEND" and "ONSELF" each set their own string resource.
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
            }else {

                // INVISIBLE keeps the button's space in the layout, while the privacy label is
                // removed entirely for other users' posts.
                ivMore.setVisibility(View.INVISIBLE);
                tvPrivate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Can be set or replaced at any time; the grid touch handler reads it when each touch ends.
     */
    public void setDynamicTouchListener(DynamicTouchListener dynamicTouchListener) {
        this.dynamicTouchListener = dynamicTouchListener;
    }
    /**
     * Optional; called after a check box tap has already flipped the bean's isSelect.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }

    /**
     * Has no arguments, so a receiver must read the beans' isSelect flags to find which posts are
     * chosen.
     */
    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }



}
