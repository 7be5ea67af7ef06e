/*
 * Bottom popup with two swipeable pages, beauty and filter, each an EffectBeautyView that drives a
 * shared beauty manager. One seek bar sets the level for whichever page is current.
 * currentTabIndex tracks the selected tab, and seek changes go only to that page's view. Tab
 * switches and item picks in either view copy the picked item's level into the bar, or hide the
 * bar. The beauty manager can be set before or after onCreate: setBeautyManager forwards it to
 * views that already exist, and onCreate passes along whatever was set earlier.
 */
package com.dalretro.lanlinghui.ui.live.dialog;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.live.view.EffectBeautyView;
import com.dalretro.txlive.anchor.adapter.BeautyPageAdapter;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

public class BeautyDialog extends BottomPopupView implements View.OnClickListener, EffectBeautyView.OnVideoEffectChangeListener {

    private final String[] mTitles = {getResources().getString(R.string.live_effect_beauty), getResources().getString(R.string.live_effect_filter)};
    /**
     * Slot 0 holds the beauty page and slot 1 the filter page, matching the order of mTitles and
     * the values of currentTabIndex.
     */
    private final View[] views = new View[2];

    private EffectBeautyView beautyView;
    private EffectBeautyView filterView;
    private TickSeekBar seekBar;
    private SlidingTabLayout slTab;
    private ViewPager viewpager;
    /**
     * 0 while the beauty tab is selected, 1 for the filter tab; it decides which view receives the
     * seek bar's value.
     */
    private int currentTabIndex = 0;

    public BeautyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        slTab = findViewById(R.id.slTab);
        viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new BeautyPageAdapter(views));
        beautyView = new EffectBeautyView(getContext(), 0);
        filterView = new EffectBeautyView(getContext(), 1);
        views[0] = beautyView;
        views[1] = filterView;
        beautyView.setBeautyManager(beautyManager);
        filterView.setBeautyManager(beautyManager);
        seekBar = findViewById(R.id.seekBar);
        // Starting level shown on the bar before any item has been picked.
        seekBar.setProgress(4);
        initData();
        initListener();
    }

    private TXBeautyManager beautyManager;

    private void initData() {
        slTab.setViewPager(viewpager, mTitles);
    }

    private void initListener() {
        beautyView.setVideoEffectChangeListener(this);
        filterView.setVideoEffectChangeListener(this);
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Reads the bar's own progress instead of seekParams and applies it only to the
                // page whose tab is selected.
                int progress = seekBar.getProgress();
                if (currentTabIndex == 0) {
                    beautyView.setBeautyLevel(progress);
                } else {
                    filterView.setBeautyLevel(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {

            }
        });
        slTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTabIndex = position;
                if (currentTabIndex == 0) {
                    seekBar.setVisibility(VISIBLE);
                    seekBar.setProgress(beautyView.getCurrentItem().getItemLevel());
                } else {
                    // On the filter page, position 0 hides the bar, the same rule
                    // onVideoEffectChanged uses; any other position shows the chosen filter's
                    // stored level.
                    if (filterView.getCurrentPosition() == 0) {
                        seekBar.setVisibility(GONE);
                    } else {
                        seekBar.setProgress(filterView.getCurrentItem().getItemLevel());
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_live_beauty;
    }

    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
        if (beautyView != null) {
            beautyView.setBeautyManager(this.beautyManager);
        }
        if (filterView != null) {
            filterView.setBeautyManager(this.beautyManager);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onVideoEffectChanged(int effect, int position, ItemInfo item) {
        // Effect 1 is the filter view, as built in onCreate, and its position 0 item gets no bar.
        // Every other pick, including any pick on the beauty page, shows the bar at the item's
        // stored level.
        if (1 == effect && position == 0) {
            seekBar.setVisibility(GONE);
        } else {
            seekBar.setVisibility(VISIBLE);
            seekBar.setProgress(item.getItemLevel());
        }
    }

    /**
     * Delegates to both views; each is null until onCreate has run, so calling this earlier does
     * nothing.
     */
    public void reset() {
        if (beautyView != null) {
            beautyView.reset();
        }
        if (filterView != null) {
            filterView.reset();
        }
    }
}
