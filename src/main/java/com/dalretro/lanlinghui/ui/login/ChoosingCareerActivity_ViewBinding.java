/*
 * Links ChoosingCareerActivity's bound fields to views looked up in a source view, which defaults
 * to the window's decor view. stateButton clicks go through a debouncing listener to
 * onViewClicked. unbind clears every reference and the click listener.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class ChoosingCareerActivity_ViewBinding implements Unbinder {
  private ChoosingCareerActivity target;

  /**
   * Keeps the stateButton view so unbind can remove its click listener after the field on the
   * target has been nulled.
   */
  private View view7f0a0880;

  public ChoosingCareerActivity_ViewBinding(ChoosingCareerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws if the id is missing or the view has another type; the quoted
   * field name appears in the message. The stateButton view is both cast into the field and given
   * the click handler.
   */
  public ChoosingCareerActivity_ViewBinding(final ChoosingCareerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    view7f0a0880 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a rapid double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: target is nulled first, so a second call throws
    // IllegalStateException.
    ChoosingCareerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textView5 = null;
    target.recyclerView = null;
    target.stateButton = null;
    target.tvCreate = null;
    target.llSelect = null;
    target.tvSelect = null;

    view7f0a0880.setOnClickListener(null);
    view7f0a0880 = null;
  }
}
