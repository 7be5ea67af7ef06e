/*
 * Binds the activity's view fields by id and routes the seven clickable views to its single
 * onClick, which tells them apart by view id. The one-argument constructor uses the window's decor
 * view as the search root, so it has to run after the activity has set its content view. Clickable
 * views are also kept in private fields, so that unbind can detach their listeners after clearing
 * the activity's fields. A missing or wrongly typed view makes the lookup fail with the given
 * description string.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundLinearLayout;

/**
 * While bound, target holds the activity, and null marks the bindings as already cleared.
 */
public class NotificationSettingsNewActivity_ViewBinding implements Unbinder {
  private NotificationSettingsNewActivity target;

  /**
   * Only views that got a click listener are kept here; the others need no cleanup beyond clearing
   * the activity field.
   */
  private View switchAllView;
  private View llCommentView;
  private View llGoodView;
  private View llAttentionView;
  private View llUpdateView;
  private View llLiveView;
  private View switchActiveView;

  public NotificationSettingsNewActivity_ViewBinding(NotificationSettingsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in layout-field order and fill the activity's fields directly, which is why those
   * fields are package-visible.
   */
  public NotificationSettingsNewActivity_ViewBinding(final NotificationSettingsNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    // For clickable views, lookup and cast are separate steps so the raw View can be kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.switchAll, "field 'switchAll' and method 'onClick'");
    target.switchAll = Utils.castView(view, R.id.switchAll, "field 'switchAll'", Switch.class);
    switchAllView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // pushNotification and the toolbar are bound without a click handler.
    target.pushNotification = Utils.findRequiredViewAsType(source, R.id.push_notification, "field 'pushNotification'", RoundLinearLayout.class);
    target.tvCommentStatus = Utils.findRequiredViewAsType(source, R.id.tv_comment_status, "field 'tvCommentStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvGoodStatus = Utils.findRequiredViewAsType(source, R.id.tv_good_status, "field 'tvGoodStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onClick'");
    target.llGood = Utils.castView(view, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    llGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAttentionStatus = Utils.findRequiredViewAsType(source, R.id.tv_attention_status, "field 'tvAttentionStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onClick'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tv_update_status, "field 'tvUpdateStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onClick'");
    target.llUpdate = Utils.castView(view, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onClick'");
    target.llLive = Utils.castView(view, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    llLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchActive, "field 'switchActive' and method 'onClick'");
    target.switchActive = Utils.castView(view, R.id.switchActive, "field 'switchActive'", Switch.class);
    switchActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching views after unbind.
    target.titleToolBar = null;
    target.switchAll = null;
    target.pushNotification = null;
    target.tvCommentStatus = null;
    target.llComment = null;
    target.tvGoodStatus = null;
    target.llGood = null;
    target.tvAttentionStatus = null;
    target.llAttention = null;
    target.tvUpdateStatus = null;
    target.llUpdate = null;
    target.tvLiveStatus = null;
    target.llLive = null;
    target.switchActive = null;
    target.llContent = null;

    // The listeners capture the activity, so removing them drops the views' references to it.
    switchAllView.setOnClickListener(null);
    switchAllView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llGoodView.setOnClickListener(null);
    llGoodView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    llLiveView.setOnClickListener(null);
    llLiveView = null;
    switchActiveView.setOnClickListener(null);
    switchActiveView = null;
  }
}
