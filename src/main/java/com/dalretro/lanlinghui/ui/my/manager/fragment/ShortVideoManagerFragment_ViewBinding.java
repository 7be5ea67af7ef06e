/*
 * Binds the fragment's three annotated view fields by looking each id up in the given root view,
 * and clears them again on unbind.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShortVideoManagerFragment_ViewBinding implements Unbinder {
    private ShortVideoManagerFragment target;

    public ShortVideoManagerFragment_ViewBinding(ShortVideoManagerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has the
        // wrong type, so a layout change fails at bind time.
        target.rvSet = Utils.findRequiredViewAsType(source, R.id.rvSet, "field 'rvSet'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShortVideoManagerFragment target = this.target;
        // A second unbind call throws, because the target reference has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSet = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
