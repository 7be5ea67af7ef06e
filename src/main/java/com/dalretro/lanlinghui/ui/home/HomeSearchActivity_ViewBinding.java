/*
 * Binds HomeSearchActivity's annotated view fields and click handlers. The constructor finds each
 * required view by id in the given source view and casts it into the matching field. The three
 * clickable views get a debouncing listener that forwards to onViewClicked. unbind reverses this
 * once by nulling the fields and removing those listeners.
 */
package com.dalretro.lanlinghui.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView2;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    /**
     * The three views that received click listeners, held so unbind can detach them.
     */
    private View view2131364186;
    private View view2131362792;
    private View view2131362793;

    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        // Uses the window's decor view as the source, so it only works after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails here with a message naming the field and method, instead of leaving
        // the field null.
        view = Utils.findRequiredView(source, R.id.ivDeleteHistory, "field 'ivDeleteHistory' and method 'onViewClicked'");
        target.ivDeleteHistory = Utils.castView(view, R.id.ivDeleteHistory, "field 'ivDeleteHistory'", ImageView.class);
        view2131362792 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
        // do not repeat onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", FlexboxLayout.class);
        view = Utils.findRequiredView(source, R.id.ivDeleteHot, "field 'ivDeleteHot' and method 'onViewClicked'");
        target.ivDeleteHot = Utils.castView(view, R.id.ivDeleteHot, "field 'ivDeleteHot'", ImageView.class);
        view2131362793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hotLayout, "field 'hotLayout'", FlexboxLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomHomeSearchView2.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        view2131364186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeSearchActivity target = this.target;
        // target doubles as the bound flag: a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDeleteHistory = null;
        target.historyLayout = null;
        target.ivDeleteHot = null;
        target.hotLayout = null;
        target.searchView = null;
        target.tvCancel = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // back into the activity.
        view2131362792.setOnClickListener(null);
        view2131362792 = null;
        view2131362793.setOnClickListener(null);
        view2131362793 = null;
        view2131364186.setOnClickListener(null);
        view2131364186 = null;
    }
}
