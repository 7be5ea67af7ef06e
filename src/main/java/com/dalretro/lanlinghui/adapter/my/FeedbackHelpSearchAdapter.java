/*
 * Lists help search results and highlights the current search keyword in each title and body
 * through MyUtil.setSearchKeywordLightText.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.FeedbackHelpSearchBean;
import com.ui.utils.MyUtil;

public class FeedbackHelpSearchAdapter extends BaseQuickAdapter<FeedbackHelpSearchBean.Bean, BaseViewHolder> {

    private String  keyword = "";
    public FeedbackHelpSearchAdapter() {
        super(R.layout.item_feedback_help_search);
    }

    /**
     * Rebinds every row, so the highlighting follows the new keyword without reloading the data.
     * The keyword starts as an empty string.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackHelpSearchBean.Bean item) {
        TextView tv_title = helper.findView(R.id.tv_title);
        TextView tv_content = helper.findView(R.id.tv_content);

        MyUtil.setSearchKeywordLightText(tv_title,item.getTitle(),keyword);
        // The HTML body is reduced to plain text first, so markup is neither displayed nor matched
        // against the keyword.
        MyUtil.setSearchKeywordLightText(tv_content,Html.fromHtml(item.getContent()).toString(),keyword);
    }
}
