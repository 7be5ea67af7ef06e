/*
 * Wires the fragment's two bound views from the inflated source view and clears them again. The
 * constructor assigns the refresh layout and the recycler view, failing if either id is missing or
 * holds another view type, and unbind sets both back to null.
 */
package com.dalretro.lanlinghui.ui.my.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActiveCenterFragment_ViewBinding implements Unbinder {
    private  ActiveCenterFragment target;

    @UiThread
    public ActiveCenterFragment_ViewBinding(ActiveCenterFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActiveCenterFragment target = this.target;
        // unbind may run only once; the target is cleared first, so a second call throws instead
        // of touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
