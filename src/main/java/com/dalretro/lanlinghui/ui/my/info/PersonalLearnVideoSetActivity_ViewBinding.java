/*
 * Connects the activity's view fields to views in its layout by id and sends clicks on the owner
 * name, the collapse label and the collect row to the activity's onClick. The constructors perform
 * all lookups at once, and each required lookup throws if the id is absent or the view has the
 * wrong type. unbind reverses this by nulling the fields and removing the three click listeners,
 * and it can only run once.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.MyExpandTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;

/**
 * Keeps the target and the three clickable views so unbind can detach them later.
 */
public class PersonalLearnVideoSetActivity_ViewBinding implements Unbinder {
  private PersonalLearnVideoSetActivity target;

  private View tvUserView;
  private View tvCloseView;
  private View rlCollectView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  public PersonalLearnVideoSetActivity_ViewBinding(PersonalLearnVideoSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalLearnVideoSetActivity_ViewBinding(final PersonalLearnVideoSetActivity target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One local is reused for each clickable view. Each view is also saved to its own field so its
    // listener can be cleared in unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RoundLinearLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandableTextView'", MyExpandTextView.class);
  }

  @Override
  public void unbind() {
    PersonalLearnVideoSetActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvUser = null;
    target.tvUpdate = null;
    target.tvClose = null;
    target.ivCollect = null;
    target.rlCollect = null;
    target.refreshLayout = null;
    target.tvCollect = null;
    target.recyclerView = null;
    target.expandableTextView = null;

    // Clearing the listeners means the views no longer hold a reference back to the activity
    // through them.
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
  }
}
