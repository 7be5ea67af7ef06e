/*
 * Connects MyCollectActivity's toolbar, refresh layout, list and create button to its fields by
 * id, and throws at once if any id is absent or of the wrong type.
 */
package com.dalretro.lanlinghui.ui.my.activity.collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views and clicks of MyCollectActivity by id, in the form of ButterKnife's
 * generated bindings. unbind() clears them, once.
 */
public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  /**
   * Held so unbind can detach the listener after the activity's own fields are cleared.
   */
  private View view_tv_create;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Uses the window's decor view, so it only works once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    view_tv_create = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    view_tv_create.setOnClickListener(null);
    view_tv_create = null;
  }
}
