// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.my.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.MyExpandTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eleven of PersonalShortVideoSetActivity's views by id and sends clicks on three of them,
 * the user, close and collect views, to the same onClick, which therefore has to tell them apart
 * by view id.
 */
public class PersonalShortVideoSetActivity_ViewBinding implements Unbinder {
  private PersonalShortVideoSetActivity target;

  /**
   * The tv_user view, kept so unbind can remove its listener.
   */
  private View view7f0a0755;

  /**
   * The tv_close view, kept for the same reason.
   */
  private View view7f0a062c;

  /**
   * The rl_collect view, kept for the same reason.
   */
  private View view7f0a0401;

  @UiThread
  public PersonalShortVideoSetActivity_ViewBinding(PersonalShortVideoSetActivity target) {
    // Reads from the window's decor view, so it must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalShortVideoSetActivity_ViewBinding(final PersonalShortVideoSetActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandableTextView'", MyExpandTextView.class);
    // One lookup serves both the field and the listener; castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    view7f0a0755 = view;
    // Ignores rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view7f0a062c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    // The collect row must be a RoundLinearLayout in the layout, or binding fails here.
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RoundLinearLayout.class);
    view7f0a0401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalShortVideoSetActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.expandableTextView = null;
    target.tvUser = null;
    target.tvUpdate = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.tvClose = null;
    target.rlCollect = null;

    // The held references are used because the target's own fields were nulled just above.
    view7f0a0755.setOnClickListener(null);
    view7f0a0755 = null;
    view7f0a062c.setOnClickListener(null);
    view7f0a062c = null;
    view7f0a0401.setOnClickListener(null);
    view7f0a0401 = null;
  }
}
