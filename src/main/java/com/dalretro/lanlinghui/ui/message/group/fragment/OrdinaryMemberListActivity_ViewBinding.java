/*
 * Looks up the activity's toolbar, search view and recycler view by id under a root view and
 * assigns them to its fields; unbind sets those fields back to null.
 */
package com.dalretro.lanlinghui.ui.message.group.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomGroupSearchView;

public class OrdinaryMemberListActivity_ViewBinding implements Unbinder {
  private OrdinaryMemberListActivity target;

  public OrdinaryMemberListActivity_ViewBinding(OrdinaryMemberListActivity target) {
    // The window's decor view is used as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrdinaryMemberListActivity_ViewBinding(OrdinaryMemberListActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, and the string names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CustomGroupSearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrdinaryMemberListActivity target = this.target;
    // Because target is nulled next, calling unbind a second time throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
    target.recyclerView = null;
  }
}
