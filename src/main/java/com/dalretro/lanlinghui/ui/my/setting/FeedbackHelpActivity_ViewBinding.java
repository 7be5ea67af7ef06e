/*
 * Finds the five views FeedbackHelpActivity uses, namely the toolbar, both lists, the container
 * and the empty view, and assigns them to its fields. unbind nulls those fields. No click
 * listeners are attached here; the activity wires its own.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;

public class FeedbackHelpActivity_ViewBinding implements Unbinder {
  private FeedbackHelpActivity target;

  /**
   * Uses the decor view as the search root, so the content view must be set first.
   */
  public FeedbackHelpActivity_ViewBinding(FeedbackHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackHelpActivity_ViewBinding(FeedbackHelpActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or has another type, so the layout
    // must contain all five views.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.mHelpRecyclerView = Utils.findRequiredViewAsType(source, R.id.helpRecyclerView, "field 'mHelpRecyclerView'", RecyclerView.class);
    target.mProblemRecyclerView = Utils.findRequiredViewAsType(source, R.id.problemRecyclerView, "field 'mProblemRecyclerView'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    FeedbackHelpActivity target = this.target;
    // Binding state is one-shot: after the first unbind the target is gone and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.mHelpRecyclerView = null;
    target.mProblemRecyclerView = null;
    target.llParent = null;
    target.emptyView = null;
  }
}
