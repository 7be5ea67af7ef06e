/*
 * Finds the three views by id in a root view, which is the activity's decor view by default, and
 * stores them in the activity's fields. The lookup fails if a view is missing or has the wrong
 * type, and unbind clears the fields again.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class AccountAppealActivity_ViewBinding implements Unbinder {
  private AccountAppealActivity target;

  public AccountAppealActivity_ViewBinding(AccountAppealActivity target) {
    // Uses the whole window as the search root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountAppealActivity_ViewBinding(AccountAppealActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    AccountAppealActivity target = this.target;
    // Nulling target on the first call makes any second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvLimit = null;
    target.tvSure = null;
  }
}
