/*
 * Finds FeedbackHelpDetailsActivity's toolbar, title text, web view and feedback panel and assigns
 * them to its fields. unbind clears them. The answer buttons are not bound here; the activity
 * looks them up itself.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundConstraintLayout;

public class FeedbackHelpDetailsActivity_ViewBinding implements Unbinder {
  private FeedbackHelpDetailsActivity target;

  /**
   * Searches from the decor view, so the activity's content view must already be set.
   */
  public FeedbackHelpDetailsActivity_ViewBinding(FeedbackHelpDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackHelpDetailsActivity_ViewBinding(FeedbackHelpDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if its id is absent or its view type does not
    // match.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.feedBackLayout = Utils.findRequiredViewAsType(source, R.id.feedBackLayout, "field 'feedBackLayout'", RoundConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackHelpDetailsActivity target = this.target;
    // Nulling target first makes any second call to unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.mTvTitle = null;
    target.webView = null;
    target.feedBackLayout = null;
  }
}
