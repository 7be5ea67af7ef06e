// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.scroll.MyScrollView;
import com.ui.roundview.RoundTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the activity's recycler, submit button, scroll view and title text, and sends submit taps
 * to onClick(), which takes no view.
 */
public class ChoosingInterestedCareerActivity_ViewBinding implements Unbinder {
  private ChoosingInterestedCareerActivity target;

  private View view7f0a0729;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or every required lookup throws.
   */
  @UiThread
  public ChoosingInterestedCareerActivity_ViewBinding(ChoosingInterestedCareerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosingInterestedCareerActivity_ViewBinding(final ChoosingInterestedCareerActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_submit must be a RoundTextView; a missing or other-typed view throws
    // IllegalStateException with the quoted text.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", RoundTextView.class);
    view7f0a0729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // scroll_view must be the app's MyScrollView, not a plain ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosingInterestedCareerActivity target = this.target;
    // A second unbind throws; the fields are nulled and the submit listener removed so nothing
    // keeps the activity reachable through its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSubmit = null;
    target.scrollView = null;
    target.tvCenterTitle = null;

    view7f0a0729.setOnClickListener(null);
    view7f0a0729 = null;
  }
}
