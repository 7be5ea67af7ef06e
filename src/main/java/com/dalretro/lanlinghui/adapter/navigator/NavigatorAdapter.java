/*
 * Feeds a MagicIndicator CommonNavigator one title view per string and a single line indicator.
 * Each title is inflated from a layout, set bold and recolored through the library's selected and
 * deselected callbacks. A tap on a title reports its index to an optional listener. The adapter
 * does not move the pager itself, so the host must do that.
 */
package com.dalretro.lanlinghui.adapter.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.DisplayUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class NavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Kept as the list that was passed in, not a copy. Its size is the tab count, and titles are
     * read from it by index.
     */
    private final List<String> titles;

    public NavigatorAdapter(List<String> strings) {
        titles = strings;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView view = new CommonPagerTitleView(context);
        // Each call builds a fresh view; nothing is cached or reused between indexes.
        view.setContentView(R.layout.item_magicindicator_layout);
        final TextView tvTitle = view.findViewById(R.id.tv);
        tvTitle.setText(titles.get(index));
        tvTitle.setSelected(true);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int i, int i1, float v, boolean b) {

            }

            @Override
            public void onLeave(int i, int i1, float v, boolean b) {

            }

            // Only the color changes with selection; the enter and leave callbacks leave the title
            // as it is during a scroll.
            @Override
            public void onSelected(int i, int i1) {
                tvTitle.setTextColor(ContextCompat.getColor(context,R.color.color_0b6));
            }

            @Override
            public void onDeselected(int i, int i1) {
                tvTitle.setTextColor(ContextCompat.getColor(context,R.color.color99));
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on a title do nothing.
                if (mListener!=null){
                    mListener.onPagerClick(index);
                }

            }
        });
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
        // Mode 2 is used together with a fixed 25dp line width and a 2dp corner radius, all
        // converted to pixels for the given context.
        indicator.setMode(2);
        indicator.setLineWidth(DisplayUtil.dp2px(context, 25));
        indicator.setColors(ContextCompat.getColor(context, R.color.color_0b6));
        indicator.setRoundRadius(DisplayUtil.dp2px(context, 2));

        return indicator;
    }

    private OnPagerListener mListener;

    public void setOnPagerListener(OnPagerListener listener) {
        mListener = listener;
    }

    public interface OnPagerListener {
        void onPagerClick(int index);
    }
}
