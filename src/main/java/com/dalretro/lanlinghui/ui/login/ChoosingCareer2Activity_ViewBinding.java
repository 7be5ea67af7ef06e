/*
 * Binds the career screen's toolbar, prompt text, list and confirm button from a source view, and
 * sends debounced confirm clicks to the activity's no-argument handler. unbind clears those fields
 * and the button's listener, and throws if the bindings were already cleared.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class ChoosingCareer2Activity_ViewBinding implements Unbinder {
  private ChoosingCareer2Activity target;

  /**
   * Kept only so unbind can remove the confirm button's listener.
   */
  private View view7f0a0880;

  public ChoosingCareer2Activity_ViewBinding(ChoosingCareer2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosingCareer2Activity_ViewBinding(final ChoosingCareer2Activity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    view7f0a0880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because this handler serves only the confirm button.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChoosingCareer2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textView5 = null;
    target.recyclerView = null;
    target.stateButton = null;

    view7f0a0880.setOnClickListener(null);
    view7f0a0880 = null;
  }
}
