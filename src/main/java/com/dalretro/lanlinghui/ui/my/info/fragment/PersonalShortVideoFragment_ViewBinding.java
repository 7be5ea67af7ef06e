/*
 * Connects the fragment's three annotated view fields to views found by id in the inflated layout,
 * and clears them again in unbind. findRequiredViewAsType fails when a view is missing or of
 * another type, and unbind works only once.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalShortVideoFragment_ViewBinding implements Unbinder {
    private PersonalShortVideoFragment target;

    public PersonalShortVideoFragment_ViewBinding(PersonalShortVideoFragment target, View source) {
        this.target = target;

        target.rvSet = Utils.findRequiredViewAsType(source, R.id.rvSet, "field 'rvSet'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PersonalShortVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind call fail the check above.
        this.target = null;

        target.rvSet = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
