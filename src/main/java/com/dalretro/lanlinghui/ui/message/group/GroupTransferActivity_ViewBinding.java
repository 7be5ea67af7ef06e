/*
 * Connects the toolbar, list and bottom button of the group transfer screen to
 * GroupTransferActivity's fields, finding each by id under a root view that defaults to the
 * window's decor view. Clicks on the button go to the activity's no-argument onViewClicked. unbind
 * nulls the fields and detaches that listener, and may run only once.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.state.StateButton;

public class GroupTransferActivity_ViewBinding implements Unbinder {
  private GroupTransferActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View stateButtonView;

  public GroupTransferActivity_ViewBinding(GroupTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupTransferActivity_ViewBinding(final GroupTransferActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    stateButtonView = view;
    // The debouncing listener makes a quick double tap run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupTransferActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.stateButton = null;

    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
  }
}
