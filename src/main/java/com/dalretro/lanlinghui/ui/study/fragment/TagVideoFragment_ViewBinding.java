/*
 * Finds the six views the fragment declares with BindView in the inflated layout and assigns them
 * to its fields; unbind clears them again. Each lookup throws an exception naming the field when a
 * view is missing or has another type, so the layout must contain all six ids. The binding holds
 * the fragment until unbind, and a second unbind throws because target is already null.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;

public class TagVideoFragment_ViewBinding implements Unbinder {
    private TagVideoFragment target;

    @UiThread
    public TagVideoFragment_ViewBinding(TagVideoFragment target, View source) {
        this.target = target;

        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.rlShowSearch = Utils.findRequiredViewAsType(source, R.id.rl_show_search, "field 'rlShowSearch'", RoundLinearLayout.class);
        target.ivShowSearch = Utils.findRequiredViewAsType(source, R.id.ivShowSearch, "field 'ivShowSearch'", ImageView.class);
        target.tvShowHint = Utils.findRequiredViewAsType(source, R.id.tv_show_hint, "field 'tvShowHint'", TextView.class);
    }

    @Override
    public void unbind() {
        TagVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail at the check above.
        this.target = null;

        target.searchView = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.rlShowSearch = null;
        target.ivShowSearch = null;
        target.tvShowHint = null;
    }
}
