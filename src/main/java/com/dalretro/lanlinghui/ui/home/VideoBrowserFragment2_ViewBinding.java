// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.home;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the close view of the fragment's layout to onViewClicked, which takes no argument, and
 * undoes that on unbind; no field of the fragment is set here.
 */
public class VideoBrowserFragment2_ViewBinding implements Unbinder {
  private VideoBrowserFragment2 target;

  private View view7f0a009a;

  @UiThread
  public VideoBrowserFragment2_ViewBinding(final VideoBrowserFragment2 target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the method when the layout has no close view, so a
    // missing view fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f0a009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw; the listener is then removed so the view
    // stops holding the fragment through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f0a009a.setOnClickListener(null);
    view7f0a009a = null;
  }
}
