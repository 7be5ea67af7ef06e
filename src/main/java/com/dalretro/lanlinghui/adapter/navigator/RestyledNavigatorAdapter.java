/*
 * Recolours the standard tabs built by NavigatorAdapter. Each title starts in the subclass's
 * normal colour and switches between the selected and normal colours on select and deselect. The
 * underline gets the indicator colour.
 */
package com.dalretro.lanlinghui.adapter.navigator;

import android.content.Context;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.List;

/**
 * The standard tabs with other colours: selected and unselected title colours and the underline
 * colour are given by the subclass.
 */
abstract class RestyledNavigatorAdapter extends NavigatorAdapter {

    RestyledNavigatorAdapter(List<String> titles) {
        super(titles);
    }

    protected abstract int selectedColor(Context context);

    protected abstract int normalColor(Context context);

    protected abstract int indicatorColor(Context context);

    /**
     * Only CommonPagerTitleView titles are recoloured; any other view is returned exactly as the
     * parent built it. The title layout must contain R.id.tv.
     */
    @Override
    public IPagerTitleView getTitleView(final Context context, int index) {
        IPagerTitleView view = super.getTitleView(context, index);
        if (view instanceof CommonPagerTitleView) {
            CommonPagerTitleView titleView = (CommonPagerTitleView) view;
            final TextView tvTitle = titleView.findViewById(R.id.tv);
            // Set here so unselected tabs already show the normal colour before any selection
            // callback arrives.
            tvTitle.setTextColor(normalColor(context));
            // This listener takes the place of any that the parent set on the view, so the colour
            // switching below is all that reacts to selection.
            titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int i, int total) {
                    tvTitle.setTextColor(selectedColor(context));
                }

                @Override
                public void onDeselected(int i, int total) {
                    tvTitle.setTextColor(normalColor(context));
                }

                // Scroll progress is ignored, so the colour changes at once on select rather than
                // fading.
                @Override
                public void onLeave(int i, int total, float percent, boolean leftToRight) {
                }

                @Override
                public void onEnter(int i, int total, float percent, boolean leftToRight) {
                }
            });
        }
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        IPagerIndicator indicator = super.getIndicator(context);
        // Only the app's MyLinePagerIndicator is recoloured; a single colour gives every tab the
        // same underline.
        if (indicator instanceof MyLinePagerIndicator) {
            ((MyLinePagerIndicator) indicator).setColors(indicatorColor(context));
        }
        return indicator;
    }
}
