/*
 * Binds MemberListFragment's two views by id and clears them again on unbind.
 */
package com.dalretro.lanlinghui.ui.message.group.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ui.CustomGroupSearchView;

public class MemberListFragment_ViewBinding implements Unbinder {
    private MemberListFragment target;

    public MemberListFragment_ViewBinding(MemberListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or holds a view of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CustomGroupSearchView.class);
    }

    @Override
    public void unbind() {
        MemberListFragment target = this.target;
        // A second unbind is refused, since target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.searchView = null;
    }
}
