/*
 * Shows a bottom popup where the user manages up to three short-video tags. The chosen tags in
 * tagList are drawn as removable chips. A recommended list fetched from the common service is
 * drawn as toggle chips, styled by whether each name is already chosen. Every add or remove edits
 * tagList in place and then rebuilds both chip rows, so the two rows always agree. Confirm,
 * cancel, the tag picker and the add-tag button only forward to CallBack, and a separate toggle
 * flips isOpenActive and restyles its button. onCreate binds the views, draws the chosen tags and
 * only then starts the recommendation request.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.common.RecommendTagsBean;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.activitys.PublishVideoRedpackActivity;
import com.ui.ToastUtil;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectShortVideoTagDialog extends BottomPopupView {

    /**
     * Set through setCallBack; while it is null, taps on confirm, cancel, tvTags and rlAddTag do
     * nothing.
     */
    private CallBack callBack;

    private TextView tvTags;

    /**
     * The constructor keeps the caller's list reference, so adds and removes made here also change
     * the caller's list; refreshSelectTags swaps in a new reference.
     */
    private List<NewAllTag.ChildrenBean> tagList;

    private TextView tvSelectTags;

    private TextView tvRecommendTags;

    private FlexboxLayout selectTagLayout;

    private FlexboxLayout tagLayout;

    /**
     * Recommended names from the last non-null response; stays null until the delayed post runs,
     * and while null or empty initRecommendTags hides the section.
     */
    private List<String> list;

    private RoundLinearLayout rlAddTag;

    private LinearLayout llActive;

    private RoundTextView tvCheckActive;

    private TextView tvActiveDetail;

    private boolean checkActive = false;

    /**
     * Toggle state for tvCheckActive: it starts from the constructor argument and is flipped on
     * each tap.
     */
    private boolean isOpenActive = false;

    public SelectShortVideoTagDialog(Context context, boolean checkActive,boolean isOpenActive, List<NewAllTag.ChildrenBean> tagList) {
        super(context);
        this.checkActive = checkActive;
        this.isOpenActive = isOpenActive;
        this.tagList = tagList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_short_video_tag;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvCancel).setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onCancel();
            }
        });
        // Hands over the live tagList when it has entries, otherwise a fresh empty list, so onSure
        // never receives null.
        findViewById(R.id.tvSure).setOnClickListener(view -> {
            if (callBack != null) {
                if (tagList != null && tagList.size()>0){
                    callBack.onSure(tagList);
                } else {
                    callBack.onSure(new ArrayList<>());
                }
            }
        });
        tvTags = findViewById(R.id.tvTags);
        tvTags.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onSelectTags();
            }
        });

        tvSelectTags = findViewById(R.id.tvSelectTags);
        tvRecommendTags = findViewById(R.id.tvRecommendTags);
        selectTagLayout = findViewById(R.id.selectTagLayout);
        tagLayout = findViewById(R.id.tagLayout);
        rlAddTag = findViewById(R.id.rlAddTag);
        rlAddTag.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onAddTag();
            }
        });

        llActive = findViewById(R.id.ll_active);
        tvCheckActive = findViewById(R.id.tv_check_redpack);
        tvActiveDetail = findViewById(R.id.tv_active_detail);
        tvActiveDetail.setOnClickListener(view -> {
            PublishVideoRedpackActivity.start(getContext());
        });
        // Only flips the flag and repaints the button; the dialog itself reports the new value
        // nowhere.
        tvCheckActive.setOnClickListener(view -> {
            isOpenActive = !isOpenActive;
            setActiveCheckStyle();
        });
        // Paints the initial toggle state from the constructor before any tap happens.
        setActiveCheckStyle();

        // Chosen tags are drawn first, because the recommendation row arrives later and reads
        // tagList to style its chips.
        initTags();
        loadRecommendTags();
    }

    private void setActiveCheckStyle() {
        if (isOpenActive) {
            tvCheckActive.getDelegate().setBackgroundColor(Color.parseColor("#FFEAEE"));
            tvCheckActive.getDelegate().setStrokeColor(Color.parseColor("#FF325B"));
            tvCheckActive.setTextColor(Color.parseColor("#FF325B"));
        } else {
            tvCheckActive.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            tvCheckActive.getDelegate().setStrokeColor(Color.parseColor("#D6D6D6"));
            tvCheckActive.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Asks for the recommended tags of type "VIDEO"; only onNext is handled here. A null
     * resultData hides the recommendation title and row at once.
     */
    private void loadRecommendTags() {
        RetrofitManager.getRetrofitManager().getCommonService().getRecommendTagList("VIDEO")
        .compose(RxSchedulers.rxFSchedulerHelper())
        .subscribe(new LlhFlowableSubscriber<BaseResp<RecommendTagsBean>>(){
            @Override
            public void onNext(BaseResp<RecommendTagsBean> recommendTagsBeanBaseResp) {
                RecommendTagsBean tagsBean = recommendTagsBeanBaseResp.resultData;
                if (tagsBean != null) {
                    // Stores the list and draws the row 1000 ms later on the current thread's
                    // looper, so until then list keeps its earlier value.
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list = tagsBean.getRecommendTagList();
                            initRecommendTags();
                        }
                    },1000);
                } else {
                    tvRecommendTags.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rebuilds the whole recommendation row from list: it clears it and inflates one chip per
     * name. For example, with chosen names [A] and list [A, B], A gets the selected colours and B
     * the normal ones; tapping A removes it, tapping B adds it.
     */
    private void initRecommendTags() {
        if (list != null && list.size() > 0) {
            tvRecommendTags.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.removeAllViews();

            // Takes a snapshot of the chosen names, used only to pick each chip's colours.
            List<String> selectList = new ArrayList<>();
            for (NewAllTag.ChildrenBean tag : tagList) {
                selectList.add(tag.getCategoryName());
            }

            for (String tag : list) {
                // Inflates through the Activity's inflater, so the dialog's context has to be an
                // Activity or this cast throws.
                View view = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.item_normal_tag,tagLayout,false);
                RoundTextView tagView = view.findViewById(R.id.tvTag);
                tagView.setText(tag);
                if (selectList.contains(tag)) {
                    tagView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_b2d));
                    tagView.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
                    tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
                } else {
                    tagView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fff));
                    tagView.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_d6d));
                    tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.color66));
                }

                // Checks membership again against tagList when clicked, matching by category name
                // rather than by object, then deletes or adds by that name.
                tagView.setOnClickListener( v-> {
                    boolean realSelect = false;
                    for (NewAllTag.ChildrenBean selectTag : tagList) {
                        if (tagView.getText().toString().equals(selectTag.getCategoryName())) {
                            realSelect = true;
                            break;
                        }
                    }
                    if (realSelect){
                        deleteTag(tagView.getText().toString());
                    } else {
                        addTag(tagView.getText().toString());
                    }
                });

                tagLayout.addView(view);
            }
        } else {
            tvRecommendTags.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the chosen-tag row, one chip with a delete icon per entry; an empty or null tagList
     * hides the title and the row.
     */
    private void initTags() {
        if (tagList != null && tagList.size() > 0) {
            tvSelectTags.setVisibility(View.VISIBLE);
            selectTagLayout.setVisibility(View.VISIBLE);
            selectTagLayout.removeAllViews();
            for (NewAllTag.ChildrenBean tag : tagList) {
                View view = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.item_select_short_video_tag,selectTagLayout,false);
                TextView tagText = view.findViewById(R.id.tvTag);
                ImageView deleteIcon = view.findViewById(R.id.ivDelete);
                tagText.setText(tag.getCategoryName());
                selectTagLayout.addView(view);

                // The icon carries its own ChildrenBean, so deleteTag(View) removes that exact
                // entry instead of looking it up by name.
                deleteIcon.setTag(tag);
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteTag(view);
                    }
                });
            }
        } else {
            tvSelectTags.setVisibility(View.GONE);
            selectTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the entry stored on the icon through List.remove(Object), then redraws both rows; a
     * view whose tag is not a ChildrenBean is ignored and nothing is redrawn.
     */
    private void deleteTag(View view) {
        Object obj = view.getTag();
            if (obj instanceof NewAllTag.ChildrenBean) {
            NewAllTag.ChildrenBean item = (NewAllTag.ChildrenBean)obj;
            tagList.remove(item);
            initTags();
            initRecommendTags();
        }
    }
    /**
     * Removes the first entry with a matching name. The break is needed because going on with the
     * for-each after a remove would throw ConcurrentModificationException. Both rows are redrawn
     * even when no name matched.
     */
    private void deleteTag(String name) {
        for (NewAllTag.ChildrenBean item : tagList) {
            if (item.getCategoryName().equals(name)) {
                tagList.remove(item);
                break;
            }
        }
        initTags();
        initRecommendTags();
    }

    /**
     * Caps the selection at three: with three entries chosen, a toast is shown and nothing
     * changes. With two chosen, the tag is appended as the third. A tag added here has category id
     * 0 and only a name.
     */
    private void addTag(String tag) {
        if (tagList.size() >= 3) {
            ToastUtil.showToast(getContext().getString(R.string.max_select_3_tags));
        } else {
            NewAllTag.ChildrenBean item = new NewAllTag.ChildrenBean();
            item.setCategoryId(0);
            item.setCategoryName(tag);
            tagList.add(item);
            initTags();
            initRecommendTags();
        }
    }

    /**
     * Replaces the chosen list with the one given and redraws both rows, so the recommendation
     * colours follow the new selection.
     */
    public void refreshSelectTags(List<NewAllTag.ChildrenBean> tags) {
        this.tagList = tags;
        initTags();
        initRecommendTags();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * None of these events dismisses the dialog; closing it is left to the implementer.
     */
    public interface CallBack {
        void onSure(List<NewAllTag.ChildrenBean> tags);
        void onCancel();
        void onSelectTags();
        void onAddTag();
    }
}
