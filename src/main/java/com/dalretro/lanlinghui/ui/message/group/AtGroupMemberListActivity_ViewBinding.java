/*
 * Connects AtGroupMemberListActivity's three view fields to the views with matching ids inside a
 * source view, and unbind sets them back to null. The one-argument constructor searches the
 * activity window's decor view. unbind can be called only once per binding.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomGroupSearchView;

public class AtGroupMemberListActivity_ViewBinding implements Unbinder {
    private AtGroupMemberListActivity target;

    public AtGroupMemberListActivity_ViewBinding(AtGroupMemberListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AtGroupMemberListActivity_ViewBinding(AtGroupMemberListActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has a different type. The quoted text names the
        // field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CustomGroupSearchView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AtGroupMemberListActivity target = this.target;
        // A second unbind throws, because target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.searchView = null;
        target.recyclerView = null;
    }
}
