/*
 * Binds a post list for a record screen, with separate picture and video layouts chosen by each
 * DynamicBean's item type. Both row types show a selection checkbox when the bean's isShow flag is
 * set, and a tap flips isSelect and notifies OnSmoothCheckBoxCheckedListener. Video rows register
 * a player with the shared GSYVideoHelper by position and TAG, and start it from the play button.
 * Picture rows rebuild a grid of up to three images on every bind, highlight the keyword in the
 * nickname and content, and show a privacy label and a more button only on the current user's
 * posts.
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

public class RecordDynamicManagerAdapter extends BaseMultiItemQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Differs from the tag used by PersonalDynamicAdapter, so when the helper matches a position
     * and tag, players registered by the two adapters stay apart.
     */
    public  static final String TAG = "RecordDynamicManagerAdapter";
    private final int translate;
    private final int endTranslate;

    private OnSmoothCheckBoxCheckedListener mListener;
    private final GSYVideoHelper smallVideoHelper;
    private final GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Starts as an empty string so that the highlight calls receive a non-null keyword before
     * setKeyword is called.
     */
    private   String keyword="";
    private DynamicTouchListener dynamicTouchListener;



    /**
     * Each layout is keyed by a DynamicBean type constant. The video helper and builder are
     * supplied and shared by the owner.
     */
    public RecordDynamicManagerAdapter(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        translate = SizeUtils.dp2px(36);
        endTranslate = SizeUtils.dp2px(12);
        addItemType(DynamicBean.DYNAMIC_PICTURE_TYPE, R.layout.layout_my_record_dynamic_manager_adapter_picture);
        addItemType(DynamicBean.DYNAMIC_VIDEO_TYPE,R.layout.layout_my_record_dynamic_manager_adapter_video);

    }

    /**
     * Does not refresh the list, so the new keyword shows only when rows are next bound or the
     * caller notifies the adapter.
     */
    public void setKeyword(String keyword){
        this.keyword=keyword;
    }


    /**
     * Binds one row by branching on its item type. A bean with any other type leaves the holder
     * unbound.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean) {
        if(dynamicBean.getItemType()==DynamicBean.DYNAMIC_VIDEO_TYPE){
            ConstraintLayout layout = baseViewHolder.findView(R.id.contentLayout);
            SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
            // Here the checkbox is only shown or hidden; the content is never shifted sideways.
            if (dynamicBean.isShow) {
                smoothCheckBox.setVisibility(View.VISIBLE);
            } else {
                smoothCheckBox.setVisibility(View.GONE);
            }
            // Toggles the bean's own flag so the selection follows the data through recycling,
            // then tells the listener, which must read the data itself.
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
            // In video rows the nickname is set as plain text, without keyword highlighting.
            baseViewHolder.setText(R.id.tvName, dynamicBean.getNickname());
            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                baseViewHolder.setText(R.id.tvDetail, dynamicBean.getContent());
            }

            ImageView clickImageView = baseViewHolder.getView(R.id.list_item_btn);
            FrameLayout frameLayout = baseViewHolder.getView(R.id.list_item_container);
            ImageView thumbImageView = new ImageView(getContext());
            //Tag+Position 来实现指定确定的播放器播放
            smallVideoHelper.addVideoPlayer(baseViewHolder.getLayoutPosition(),
                    thumbImageView, TAG, frameLayout, clickImageView);
            // All rows are rebound before the helper is given this row's position and TAG and told
            // to play.
            clickImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    smallVideoHelper.setPlayPositionAndTag(baseViewHolder.getLayoutPosition(), TAG);
                    smallVideoHelper.startPlay();
                }
            });


        }else if(dynamicBean.getItemType()==DynamicBean.DYNAMIC_PICTURE_TYPE){

            ConstraintLayout layout = baseViewHolder.findView(R.id.contentLayout);
            ConstraintLayout recyclerViewLayout = baseViewHolder.findView(R.id.clRecyclerView);
            TextView tvPrivate = baseViewHolder.findView(R.id.tv_private);
            TextView tvSize = baseViewHolder.findView(R.id.tvSize);
            // This view is the tvDetail view, and it receives the highlighted content further
            // down.
            TextView tvNum = baseViewHolder.findView(R.id.tvDetail);
            SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
            if (dynamicBean.isShow) {
                smoothCheckBox.setVisibility(View.VISIBLE);
            } else {
                smoothCheckBox.setVisibility(View.GONE);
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
            TextView tvName=baseViewHolder.findView(R.id.tvName);
            // In picture rows the nickname goes through MyUtil so that the current keyword is
            // highlighted.
            MyUtil.setSearchKeywordLightText(tvName,dynamicBean.getNickname(),keyword);

            //加载图片
            Glide.with(getContext()).load(dynamicBean.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.image));

            baseViewHolder.setText(R.id.tvTime, TimeUtil.formatCommentTime(dynamicBean.getCreateTime()));
            if (TextUtils.isEmpty(dynamicBean.getContent())) {
                baseViewHolder.setGone(R.id.tvDetail, true);
            } else {
                baseViewHolder.setGone(R.id.tvDetail, false);
                // The highlight is written into the tvDetail view held as tvNum, after setGone has
                // made that view visible.
                MyUtil.setSearchKeywordLightText(tvNum,dynamicBean.getContent(),keyword);
            }
            baseViewHolder.setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(dynamicBean.getLikeNum()))
                    .setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(dynamicBean.getFavourNum()))
                    .setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(dynamicBean.getCommentNum()))
                    .setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(dynamicBean.getTranspondNum()));

            RecyclerView recyclerView = baseViewHolder.findView(R.id.recyclerView);

            // Unlike the personal adapter, the grid is reconfigured on every bind, so a recycled
            // holder always reflects the current bean.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));


            // Returns false so the grid still handles the touch. The bean goes to the callback
            // only when the finger lifts.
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
                recyclerViewLayout.setVisibility(View.VISIBLE);
                // Trailing empty parts are dropped by split. For example, "a,b,c,d" gives 4 URLs.
                String[] imageUrls = str.split(",");
                List<String> imageList = Arrays.asList(imageUrls);
                List<String> subList = null;

                // The count label appears only above three images. With 4 URLs it shows 4 while
                // the grid gets items 0 to 2, and with 3 or fewer the label is hidden.
                if (imageList.size() > 3) {
                    tvSize.setVisibility(View.VISIBLE);
                    tvSize.setText(String.format(getContext().getString(R.string.total_size), imageList.size()));
                    subList = imageList.subList(0, 3);//截取前3个
                }else{
                    tvSize.setVisibility(View.GONE);
                    subList=imageList;
                }
                recyclerView.setAdapter(new PersonalDynamicChildAdapter(subList));
                // Added once per RecyclerView, because recycled holders would otherwise collect
                // repeated spacing decorations.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridHorizontalItemDecoration(5, getContext()));
                }
                // The column count follows the full URL count: 1 for one image, 2 for two, and 3
                // otherwise, which replaces the 3-column manager set earlier.
                if (imageUrls.length == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                } else if (imageUrls.length == 2) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                }
            } else {
                // Without image URLs the whole grid container is hidden, which hides the count
                // label inside it too.
                recyclerViewLayout.setVisibility(View.GONE);
            }
            ImageView imageviewGive = baseViewHolder.getView(R.id.ivGive);
            ImageView imageViewLike = baseViewHolder.getView(R.id.ivLike);
            ImageView imageViewMore = baseViewHolder.getView(R.id.ivMore);

            // Only on the current user's posts is the more button shown and the privacy state
            // checked. "ALL" hides the label, and values other than "FRIEND" or "ONSELF" leave its
            // earlier text in place.
            if (dynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                imageViewMore.setVisibility(View.VISIBLE);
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
                // INVISIBLE rather than GONE, so the button's space is kept and the row layout
                // does not shift for other users' posts.
                imageViewMore.setVisibility(View.INVISIBLE);
                tvPrivate.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Only one touch listener is held, so each call replaces the last. A null value turns off the
     * grid touch callback.
     */
    public void setDynamicTouchListener(DynamicTouchListener dynamicTouchListener) {
        this.dynamicTouchListener = dynamicTouchListener;
    }

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        this.mListener = listener;
    }

    /**
     * Called with no arguments after a checkbox tap has flipped a bean's isSelect flag and redrawn
     * the box.
     */
    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }
}
