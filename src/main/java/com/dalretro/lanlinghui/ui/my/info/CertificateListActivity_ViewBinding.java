/*
 * Binds the toolbar, the list and the swipe refresh layout of CertificateListActivity to its
 * fields, and nulls them on unbind(). Each lookup fails if the view is missing or has the wrong
 * type.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class CertificateListActivity_ViewBinding implements Unbinder {
  private CertificateListActivity target;

  /**
   * Uses the window decor view, so the content view must already be set before this runs.
   */
  public CertificateListActivity_ViewBinding(CertificateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificateListActivity_ViewBinding(CertificateListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Can only be called once; the target reference is cleared first, and a second call throws.
   */
  @Override
  public void unbind() {
    CertificateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
