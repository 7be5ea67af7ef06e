/*
 * Binds SelectionGuidanceActivity's layout views to its fields and wires its two buttons to
 * onViewClicked, following the ButterKnife Unbinder contract that ButterKnife.bind uses. The
 * constructor looks up every view from one root and fails on any missing or mistyped id. unbind
 * reverses this by nulling the fields and detaching both click listeners, and it may run only
 * once.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class SelectionGuidanceActivity_ViewBinding implements Unbinder {
  private SelectionGuidanceActivity target;

  /**
   * The two button views are kept here so unbind can still detach their listeners after the
   * target's fields are cleared.
   */
  private View roundTextViewView;

  private View stateButtonView;

  public SelectionGuidanceActivity_ViewBinding(SelectionGuidanceActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectionGuidanceActivity_ViewBinding(final SelectionGuidanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    // Looked up once, then stored both as the typed field and as the raw view that carries the
    // listener.
    view = Utils.findRequiredView(source, R.id.roundTextView, "field 'roundTextView' and method 'onViewClicked'");
    target.roundTextView = Utils.castView(view, R.id.roundTextView, "field 'roundTextView'", RoundTextView.class);
    roundTextViewView = view;
    // The debouncing listener drops clicks that arrive before the previous click's handling has
    // been reset, and passes on the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectionGuidanceActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageView2 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.roundTextView = null;
    target.stateButton = null;

    roundTextViewView.setOnClickListener(null);
    roundTextViewView = null;
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
  }
}
