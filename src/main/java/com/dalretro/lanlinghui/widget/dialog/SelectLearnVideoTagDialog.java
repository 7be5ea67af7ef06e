/*
 * Shows a bottom sheet for choosing a learning-video tag. Recommended tags are drawn as chips in a
 * FlexboxLayout, and the close, tags and add-tag controls each forward to an optional CallBack.
 * Tapping a chip passes its text to onSure, and the chip equal to selectIndustry is highlighted.
 * The sheet never dismisses itself, so each outcome is handled by the callback, which is read at
 * click time and can be set after construction.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

import java.util.List;

/**
 * 选择标签弹出框
 */

public class SelectLearnVideoTagDialog extends BottomPopupView {
    private RoundConstraintLayout rlParent;
    private RoundLinearLayout rlAddTag;
    private TextView tvRecommendTags;
    private FlexboxLayout tagLayout;
    private CallBack callBack;
    /**
     * Tag strings for the chips. They are built only when the list is non-empty; otherwise the
     * header and chip area keep the visibility set in the layout.
     */
    private List<String> list;
    private String selectIndustry;
    private TextView tvTags;

    public SelectLearnVideoTagDialog(Context context, List<String> list, String selectIndustry) {
        super(context);
        this.list = list;
        this.selectIndustry = selectIndustry;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rlParent = findViewById(R.id.rlParent);
        // Only reports the cancel; dismissal is up to the callback.
        findViewById(R.id.ivClose).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCancel();
            }
        });
        tvTags = findViewById(R.id.tvTags);
        tvTags.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onSelectTags();
            }
        });
        tvRecommendTags = findViewById(R.id.tvRecommendTags);
        tagLayout = findViewById(R.id.tagLayout);
        rlAddTag = findViewById(R.id.rlAddTag);
        rlAddTag.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onAddTag();
            }
        });

        if (list != null && list.size() > 0) {
            initRecommendTags();
        }
    }

    private void initRecommendTags() {
        if(list!=null && list.size()>0){
            tvRecommendTags.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
            // Clears old chips so a repeated call does not duplicate them.
            tagLayout.removeAllViews();

            for (String item : list) {
                // rlParent only serves as the parent for resolving layout attributes. attachToRoot
                // is false, and the chip is added to tagLayout further down.
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_normal_tag, rlParent, false);
                RoundTextView tvItem = rootView.findViewById(R.id.tvTag);
                // Matching is exact and case-sensitive. A null or empty selectIndustry highlights
                // nothing, and every duplicate entry equal to it is highlighted. For example, list
                // [A, B] with selectIndustry B highlights only B with color_0b6, while A gets the
                // color_d6d stroke and color66 text.
                if (!TextUtils.isEmpty(selectIndustry) && item.equals(selectIndustry)) {
                    tvItem.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
                    tvItem.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
                } else {
                    tvItem.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_d6d));
                    tvItem.setTextColor(ContextCompat.getColor(getContext(), R.color.color66));
                }
                tvItem.setText(item);
                tvItem.setOnClickListener((v) -> {
                    if (callBack != null) {
                        // Reads the chip's current text, which is the item set just above.
                        callBack.onSure(tvItem.getText().toString());
                    }
                });
                tagLayout.addView(rootView);
            }
        }else{
            tvRecommendTags.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_learn_video_tag;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        //添加标签
        void onAddTag();

        //取消
        void onCancel();

        void onCheckActive();

        //选择标签
        void onSelectTags();

        //确定
        void onSure(String data);
    }
}
