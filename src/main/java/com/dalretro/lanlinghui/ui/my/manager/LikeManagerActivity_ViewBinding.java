/*
 * Connects the like-manager activity's layout to its fields and click handling, and later releases
 * those links. The constructor looks up each required view under a root view and stores it in the
 * activity's fields. For seven clickable views it also installs a debouncing listener that
 * forwards to the activity's single onClick, and keeps the view so unbind can detach it. unbind
 * must run at most once; a second call throws because the target reference has already been
 * cleared.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LikeManagerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a repeated
     * call.
     */
    private LikeManagerActivity target;

    /**
     * These fields keep each view that got a click listener, so unbind can remove the listeners
     * without looking the views up again.
     */
    private View view2131297402;
    private View view2131297316;
    private View view2131297378;
    private View view2131297550;
    private View view2131297574;
    private View view2131297568;
    private View view2131297537;

    /**
     * Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
     * activity's content hierarchy.
     */
    public LikeManagerActivity_ViewBinding(LikeManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or has the wrong type, and the quoted description
     * names the field or method in that error, so a layout change fails here at bind time rather
     * than later with a null field.
     */
    public LikeManagerActivity_ViewBinding(final LikeManagerActivity target, View source) {
        this.target = target;

        target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One local is reused for every clickable view: find it, cast it into the field, remember
        // it in its own field, then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297402 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same target.onClick, so the
                // activity must tell the buttons apart by the view passed in.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onClick'");
        target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
        view2131297550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131297378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", NoScrollViewPager.class);
        target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllCheck' and method 'onClick'");
        target.tvAllCheck = Utils.castView(view, R.id.tv_all_select, "field 'tvAllCheck'", TextView.class);
        view2131297574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view2131297568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Layout-only views with no click handling are bound by type lookup alone and get no
        // listener field.
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
        target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
        target.llTransfer = Utils.findRequiredViewAsType(source, R.id.ll_transfer, "field 'llTransfer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onClick'");
        target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
        view2131297537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view has no field on the activity; it is looked up only to attach the click
        // handler, so the stored reference is the only handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.tv_all_transfer, "method 'onClick'");
        view2131297316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the field first, so a second unbind call hits
        // the null check and throws.
        LikeManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so they no longer point at views from this layout.
        target.vStatus = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tvManager = null;
        target.ivSearch = null;
        target.magicIndicator = null;
        target.magicViewPager = null;
        target.videoFullContainer = null;
        target.tabLayout = null;
        target.llBtm = null;
        target.tvAllCheck = null;
        target.tvDelete = null;
        target.clTitle = null;
        target.llDelete = null;
        target.llTransfer = null;
        target.tvTransfer = null;

        // Each listener captures the activity, so clearing it breaks the link from the view back
        // to the activity before the stored view reference is dropped.
        view2131297402.setOnClickListener(null);
        view2131297402 = null;
        view2131297550.setOnClickListener(null);
        view2131297550 = null;
        view2131297378.setOnClickListener(null);
        view2131297378 = null;
        view2131297574.setOnClickListener(null);
        view2131297574 = null;
        view2131297568.setOnClickListener(null);
        view2131297568 = null;
        view2131297537.setOnClickListener(null);
        view2131297537 = null;
        view2131297316.setOnClickListener(null);
        view2131297316 = null;
    }
}
