/*
 * Binds the activity's views by id to its fields and sends taps on the cancel view to
 * onViewClicked through a debouncing listener that ignores rapid repeat clicks. unbind nulls every
 * bound field and detaches that listener, and a second unbind throws because target is already
 * null.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LearnSearchTagActivity_ViewBinding implements Unbinder {
    private LearnSearchTagActivity target;

    /**
     * Kept so unbind can remove the click listener from the cancel view.
     */
    private View view7f0a095a;

    @UiThread
    public LearnSearchTagActivity_ViewBinding(LearnSearchTagActivity target) {
        // Uses the window's decor view as the root when searching for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LearnSearchTagActivity_ViewBinding(final LearnSearchTagActivity target, View source) {
        this.target = target;

        View view;
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
        // Found once and used both as the tvCancel field and as the click source.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        view7f0a095a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LearnSearchTagActivity target = this.target;
        // target doubles as the bound flag; it is nulled before the fields are cleared so repeat
        // calls fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.tvCancel = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        view7f0a095a.setOnClickListener(null);
        view7f0a095a = null;
    }
}
