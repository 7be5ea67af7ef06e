/*
 * Connects the search screen's annotated fields to views found under a root view and wires the
 * cancel text to the screen's close method through a debouncing click listener. The screen and the
 * cancel view are kept so unbind can clear every bound field and detach that listener, and a
 * second unbind is refused.
 */
package com.dalretro.lanlinghui.ui.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;

public class SearchQuestionActivity_ViewBinding implements Unbinder {
  private SearchQuestionActivity target;

  private View view7f0a0a80;

  public SearchQuestionActivity_ViewBinding(SearchQuestionActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchQuestionActivity_ViewBinding(final SearchQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description that Butter Knife puts in the exception it raises when the
    // id is missing or the view has another type.
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    target.ivShowSearch = Utils.findRequiredViewAsType(source, R.id.ivShowSearch, "field 'ivShowSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlShowSearch = Utils.findRequiredViewAsType(source, R.id.rl_show_search, "field 'rlShowSearch'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept only so unbind can remove the listener set next.
    view7f0a0a80 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchQuestionActivity target = this.target;
    // The target is cleared before the fields, so a second call fails here instead of writing to a
    // screen that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.ivShowSearch = null;
    target.etSearch = null;
    target.rlShowSearch = null;
    target.tvCancel = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    view7f0a0a80.setOnClickListener(null);
    view7f0a0a80 = null;
  }
}
