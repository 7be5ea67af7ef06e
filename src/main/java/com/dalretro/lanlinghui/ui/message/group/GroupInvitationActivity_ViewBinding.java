/*
 * Looks up GroupInvitationActivity's views, assigns them to the activity's fields, and routes taps
 * on the invite button, the search placeholder row and the select-all text to onViewClicked. The
 * select-all view gets a listener but is not stored on the activity. unbind clears the fields and
 * the three listeners, and may run only once per instance.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.ui.roundview.RoundLinearLayout;
import com.ui.state.StateButton;

public class GroupInvitationActivity_ViewBinding implements Unbinder {
  private GroupInvitationActivity target;

  /**
   * Holds the stateButton view wired to onViewClicked, so unbind can remove its listener.
   */
  private View view7f0a0880;

  /**
   * Holds the rl_show_search view wired to onViewClicked, for the same reason.
   */
  private View view7f0a07c7;

  /**
   * Holds the tv_check_all view, the only place this view is kept, so its listener can be removed.
   */
  private View view7f0a0a87;

  public GroupInvitationActivity_ViewBinding(GroupInvitationActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GroupInvitationActivity_ViewBinding(final GroupInvitationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    view7f0a0880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    target.ivShowSearch = Utils.findRequiredViewAsType(source, R.id.ivShowSearch, "field 'ivShowSearch'", ImageView.class);
    target.tvShowHint = Utils.findRequiredViewAsType(source, R.id.tv_show_hint, "field 'tvShowHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_show_search, "field 'rlShowSearch' and method 'onViewClicked'");
    target.rlShowSearch = Utils.castView(view, R.id.rl_show_search, "field 'rlShowSearch'", RoundLinearLayout.class);
    view7f0a07c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
    // tv_check_all is looked up only to attach its listener; the lookup is still required, so a
    // missing view fails here.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    view7f0a0a87 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupInvitationActivity target = this.target;
    // target is nulled below, so a repeated call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.stateButton = null;
    target.searchView = null;
    target.ivShowSearch = null;
    target.tvShowHint = null;
    target.rlShowSearch = null;
    target.llBtm = null;

    // The three view references stay in this object, which lets their listeners be removed after
    // the activity's fields are cleared.
    view7f0a0880.setOnClickListener(null);
    view7f0a0880 = null;
    view7f0a07c7.setOnClickListener(null);
    view7f0a07c7 = null;
    view7f0a0a87.setOnClickListener(null);
    view7f0a0a87 = null;
  }
}
