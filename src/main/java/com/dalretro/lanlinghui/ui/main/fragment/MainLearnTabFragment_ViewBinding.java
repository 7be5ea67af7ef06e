/*
 * Connects MainLearnTabFragment's view fields to views in the inflated layout by id, failing if
 * any required view is missing or of the wrong type. Taps on iv_more are forwarded to the
 * fragment's onClick through a debouncing listener. unbind reverses this once and leaves the
 * fragment's view fields null.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;

public class MainLearnTabFragment_ViewBinding implements Unbinder {
    private MainLearnTabFragment target;

    private View ivMoreView;

    public MainLearnTabFragment_ViewBinding(final MainLearnTabFragment target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        // One lookup serves both the ivMore field and the click handler, and the view is kept so
        // unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.countdownBar = Utils.findRequiredViewAsType(source, R.id.countdownBar, "field 'countdownBar'", CountDownProgressBar.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        final MainLearnTabFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.tabLayout = null;
        target.ivMore = null;
        target.viewpager = null;
        target.countdownBar = null;
        target.emptyView = null;

        // Removing the listener drops the view's reference to the fragment.
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
    }
}
