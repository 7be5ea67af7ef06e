/*
 * Renders each of yesterday's point additions as a row with a text label and an amount. convert
 * maps the entry's detail-type code to a localized label, then shows the added sum with a leading
 * plus sign and a suffix string resource. The adapter keeps no state of its own. The base adapter
 * supplies the context and calls convert once for each row it binds.
 */
package com.dalretro.lanlinghui.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.ComposerLevel;

public class YesterdayAddedAdapter extends BaseQuickAdapter<ComposerLevel.YesterdayAddedBean, BaseViewHolder> {

    /**
     * Every row inflates this one layout, so the adapter has a single view type.
     */
    public YesterdayAddedAdapter() {
        super(R.layout.layout_item_yesterday_added);
    }

    @Override
    protected void convert(BaseViewHolder holder, ComposerLevel.YesterdayAddedBean bean) {
        // Starts empty so the label has a value even when no case matches. A null detail type
        // would make the String switch throw a NullPointerException, so the code must be non-null.
        String detailType = "";
        // Map the server-side detail type to its display text
        switch (bean.getDetailType()) {
            case "LEARNING_VIDEO_PLAYBACK_PLUS_1":
                detailType = getContext().getString(R.string.learning_video_playback);
                break;
            case "EVERY_LEARNING_VIDEO_IS_FAVOURED_PLUS_1":
                detailType = getContext().getString(R.string.learning_video_is_liked_every_time);
                break;
            case "LEARNING_VIDEO_OFF_SITE_FORWARDING_PLUS_1":
                detailType = getContext().getString(R.string.every_learning_video_is_forwarded_outside_the_station);
                break;
            case "EACH_LEARNING_VIDEO_IS_LIKED_PLUS_1":
                detailType = getContext().getString(R.string.every_learning_video_is_collected);
                break;
            case "UPLOAD_PROFESSIONAL_CERTIFICATE":
                detailType = getContext().getString(R.string.upload_professional_certificate);
                break;
            case "PUBLISH_LEARNING_VIDEOS":
                detailType = getContext().getString(R.string.release_learning_video);
                break;
            case "REWARDED_COINS_PLUS_1":
                detailType = getContext().getString(R.string.blue_collar_reward);
                break;
            case "EACH_LEARNING_VIDEO_IS_FORWARDED_PLUS_1":
                detailType = getContext().getString(R.string.every_time_the_learning_video_is_forwarded);
                break;
            case "FANS_PLUS_1":
                detailType = getContext().getString(R.string.number_of_fans);
                break;
            // Codes with no case show a blank label rather than the raw code string.
            default:
                detailType = "";
        }
        holder.setText(R.id.detailType, detailType);
        // Joins "+", the sum and the suffix string by string concatenation. For example, a sum of
        // 5 gives "+5" followed by the suffix text.
        holder.setText(R.id.addedIntegralSum, "+" + bean.getAddedIntegralSum() + getContext().getString(R.string.hard_work_is_worth_it));
    }
}
