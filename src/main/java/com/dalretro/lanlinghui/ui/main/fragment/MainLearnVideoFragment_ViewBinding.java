/*
 * Connects the learn-video fragment's list and refresh layout to the inflated views and wires the
 * close button to onViewClicked through a debouncing listener. unbind undoes all of this.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainLearnVideoFragment_ViewBinding implements Unbinder {
    private MainLearnVideoFragment target;

    private View closeView;

    public MainLearnVideoFragment_ViewBinding(MainLearnVideoFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        closeView = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MainLearnVideoFragment target = this.target;
        // Unbinding is one-shot. The first call nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Removing the listener stops the close view from keeping the fragment reachable after
        // unbinding.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
