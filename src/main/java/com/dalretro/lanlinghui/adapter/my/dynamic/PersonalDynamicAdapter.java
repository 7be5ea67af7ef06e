/*
 * Binds a list of posts for a personal dynamic screen, with one layout for picture posts and one
 * for video posts, chosen by each DynamicBean's item type. Each row can show a selection checkbox
 * that toggles the bean's isSelect flag and reports the change through
 * OnSmoothCheckBoxCheckedListener. Video rows register a player with the shared GSYVideoHelper
 * under TAG plus the row position, and tapping the play button starts that player. Picture rows
 * show up to three images in a nested grid, a total-count label, the post text with the current
 * keyword highlighted, and a privacy label on the user's own posts. Touch releases on the image
 * grid are passed to DynamicTouchListener.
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

public class PersonalDynamicAdapter extends BaseMultiItemQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Play tag passed to smallVideoHelper together with the layout position, both when a row
     * registers its player and when a tap starts playback.
     */
    public  static final String TAG = "PersonalDynamicManagerAdapter";
    /**
     * Pixel value of 36dp, used as the X offset for a row's content whenever its checkbox is
     * shown.
     */
    private final int translate;
    private final int endTranslate;

    private OnSmoothCheckBoxCheckedListener mListener;

    private final GSYVideoHelper smallVideoHelper;
    private final GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Set to true each time convert rebuilds a picture row's image grid, and set back to false by
     * resetRecyclerAdapter.
     */
    private boolean isLoadChildAdapter = false;

    /**
     * Text that MyUtil highlights inside the content of picture rows.
     */
    private String keyword;

    private DynamicTouchListener dynamicTouchListener;

    /**
     * The video helper and builder are supplied by the owner, so its player registry is shared
     * with them. Each layout is keyed by a DynamicBean type constant, so every bean must report
     * one of these two types.
     */
    public PersonalDynamicAdapter(String keyword,GSYVideoHelper smallVideoHelper
            , GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.keyword=keyword;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        translate = SizeUtils.dp2px(36);
        endTranslate = SizeUtils.dp2px(12);
        addItemType(DynamicBean.DYNAMIC_PICTURE_TYPE, R.layout.layout_my_personal_dynamic_manager_adapter_picture);
        addItemType(DynamicBean.DYNAMIC_VIDEO_TYPE,R.layout.layout_my_personal_dynamic_manager_adapter_video);
    }


    /**
     * Rebinds every row so the new keyword highlight is applied to rows already on screen.
     */
    public void setKeyword(String keyword){
        this.keyword=keyword;
        notifyDataSetChanged();
    }

    /**
     * Binds one row by branching on the bean's item type. A bean with any other type is left
     * unbound.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean) {
        if(dynamicBean.getItemType()==DynamicBean.DYNAMIC_VIDEO_TYPE){
            ConstraintLayout layout = baseViewHolder.findView(R.id.contentLayout);
            SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
            baseViewHolder.setVisible(R.id.smoothCheckBox,dynamicBean.isShow);

            // Both branches set the offset because holders are recycled. Without the reset to 0, a
            // reused row could keep the 36dp shift from another bean.
            if (dynamicBean.isShow) {
                layout.setTranslationX(translate);
            } else {
                layout.setTranslationX(0);
            }
            // Flips the bean's flag rather than reading the view, so the selection stays with the
            // data when rows scroll. The listener gets no arguments, so it has to scan the data to
            // find what is selected.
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
            // Brings a recycled checkbox in line with this bean's isSelect value.
            smoothCheckBox.setChecked(dynamicBean.isSelect);
            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                baseViewHolder.setText(R.id.tvDetail, dynamicBean.getContent());
            }


            ImageView clickImageView = baseViewHolder.getView(R.id.list_item_btn);
            FrameLayout frameLayout = baseViewHolder.getView(R.id.list_item_container);
            ImageView thumbImageView = new ImageView(getContext());

            // A new thumbnail ImageView is created on every bind. The helper keys the player by
            // the current layout position and TAG.
            smallVideoHelper.addVideoPlayer(baseViewHolder.getLayoutPosition(),
                    thumbImageView, TAG, frameLayout, clickImageView);
            clickImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All rows are rebound before the helper is given the tapped position and TAG
                    // and told to play.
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
            // Counts go through NumberUtils and the time through TimeUtil. The results are set in
            // one chained call on the holder.
            baseViewHolder.setText(R.id.tvTime, TimeUtil.formatCommentTime(dynamicBean.getCreateTime()))
                    .setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(dynamicBean.getLikeNum()))
                    .setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(dynamicBean.getFavourNum()))
                    .setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(dynamicBean.getCommentNum()))
                    .setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(dynamicBean.getTranspondNum()));
        }else if(dynamicBean.getItemType()==DynamicBean.DYNAMIC_PICTURE_TYPE){

            ConstraintLayout layout = baseViewHolder.findView(R.id.contentLayout);
            TextView tvPrivate = baseViewHolder.findView(R.id.tv_private);
            TextView tvNum = baseViewHolder.findView(R.id.tv_num);

            SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
            baseViewHolder.setVisible(R.id.smoothCheckBox,dynamicBean.isShow);
            if (dynamicBean.isShow) {
                layout.setTranslationX(translate);
            } else {
                layout.setTranslationX(0);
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


            RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);

            // The grid is rebuilt when this holder has no child adapter yet, or when the bean
            // reports it is not loaded. Otherwise the grid keeps the adapter and layout it already
            // has.
            if (recyclerView.getAdapter() == null || !dynamicBean.isLoad()) {
                isLoadChildAdapter = true;
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setNestedScrollingEnabled(false);
                // Returns false, so the grid still gets the event. The bean is reported only on
                // ACTION_UP, so only a finished touch triggers the callback.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (dynamicTouchListener != null) {
                                dynamicTouchListener.onDynamicTouch(dynamicBean);
                            }
                        }
                        return false;
                    }
                });
                String str = dynamicBean.getDynamicUrl();
                if (!TextUtils.isEmpty(str)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // For example, "a,b,c,d,e" splits into 5 URLs. Trailing empty parts are
                    // dropped, so "a,b," gives 2 URLs.
                    String[] imageUrls = str.split(",");
                    List<String> imageList = Arrays.asList(imageUrls);
                    // The size is 0 only when the string holds nothing but commas, such as ",",
                    // because split then returns an empty array.
                    if (imageList.size() > 0) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText(String.format(getContext().getString(R.string.total_size), imageList.size()));
                    } else {
                        tvNum.setVisibility(View.GONE);
                    }

                    List<String> subList = null;
                    // Only the first three URLs are shown. For 5 URLs the child adapter gets a
                    // view of items 0 to 2, while the label still reports 5.
                    if (imageList.size() > 3) {
                        subList = imageList.subList(0, 3);//截取前3个
                    } else {
                        subList = imageList;
                    }

                    recyclerView.setAdapter(new PersonalDynamicChildAdapter(subList));
                    // The spacing decoration is added only once per RecyclerView. Without this
                    // check, rebinding a recycled holder would stack the spacing.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new GridHorizontalItemDecoration(5, getContext()));
                    }
                    // The span count comes from the full URL count, not the sublist. One image
                    // gives 1 column, two give 2, and three or more give 3.
                    if (imageUrls.length == 1) {
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                    } else if (imageUrls.length == 2) {
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    } else {
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    }
                } else {
                    // An empty or null URL string hides both the grid and the count label.
                    tvNum.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            baseViewHolder.setText(R.id.tvName, dynamicBean.getNickname());
            //加载图片
            Glide.with(getContext()).load(dynamicBean.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.image));

            TextView tvDetail = baseViewHolder.findView(R.id.tvDetail);
            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                tvDetail.setVisibility(View.GONE);
            } else {
                tvDetail.setVisibility(View.VISIBLE);
                // The content text goes through MyUtil so that the current keyword is highlighted
                // in it.
                MyUtil.setSearchKeywordLightText(tvDetail,dynamicBean.getContent(),keyword);
            }
            baseViewHolder.setText(R.id.tvTime, TimeUtil.formatCommentTime(dynamicBean.getCreateTime()))
                    .setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(dynamicBean.getLikeNum()))
                    .setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(dynamicBean.getFavourNum()))
                    .setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(dynamicBean.getCommentNum()))
                    .setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(dynamicBean.getTranspondNum()));
            ImageView imageviewGive = baseViewHolder.getView(R.id.ivGive);
            ImageView imageViewLike = baseViewHolder.getView(R.id.ivLike);
            // The privacy label appears only on posts whose account id matches the current user.
            // "ALL" hides it. For any value other than "FRIEND" or "ONSELF", the label stays
            // visible with whatever text it already held.
            if (dynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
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
            } else {
                tvPrivate.setVisibility(View.GONE);
            }

        }

    }



    /**
     * Clears only the isLoadChildAdapter flag. It does not touch the child adapters of rows that
     * are already bound.
     */
    public void resetRecyclerAdapter() {
        isLoadChildAdapter = false;
    }

    public void setDynamicTouchListener(DynamicTouchListener dynamicTouchListener) {
        this.dynamicTouchListener = dynamicTouchListener;
    }


    /**
     * One listener at a time; a new call replaces the previous one. It is notified after every
     * checkbox toggle in either row type.
     */
    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback with no arguments, fired after a bean's isSelect flag has been flipped and the box
     * redrawn.
     */
    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }
}
