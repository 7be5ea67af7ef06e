/*
 * Connects PermissionSettingActivity's annotated fields to the views of its layout and routes
 * clicks on ten of them to onViewClicked. The constructor finds each view by id, checks its type
 * and stores it on the activity. For each clickable view it also keeps its own reference and
 * attaches a listener. unbind reverses all of this: it clears the activity's fields and detaches
 * every listener. It may be called only once per binding.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class PermissionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private PermissionSettingActivity target;

  /**
   * Each clickable view is kept here as well as on the activity, so unbind can still detach its
   * listener after the activity's fields are cleared.
   */
  private View viewTvPrivacyFold;

  private View viewIvPrivacyFold;

  private View viewTvShareFold;

  private View viewIvShareFold;

  private View viewLlPrivacyAll;

  private View viewLlPrivacyFirend;

  private View viewLlPrivacyOnself;

  private View viewLlShareAll;

  private View viewLlShareFirend;

  private View viewLlShareOnself;

  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with an exception if the id is absent under source or the view has
    // a different type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.privacyAll = Utils.findRequiredViewAsType(source, R.id.privacyAll, "field 'privacyAll'", ImageView.class);
    target.privacyFirend = Utils.findRequiredViewAsType(source, R.id.privacyFirend, "field 'privacyFirend'", ImageView.class);
    target.privacyOnself = Utils.findRequiredViewAsType(source, R.id.privacyOnself, "field 'privacyOnself'", ImageView.class);
    target.shareAll = Utils.findRequiredViewAsType(source, R.id.shareAll, "field 'shareAll'", ImageView.class);
    target.shareFirend = Utils.findRequiredViewAsType(source, R.id.shareFirend, "field 'shareFirend'", ImageView.class);
    target.shareOnself = Utils.findRequiredViewAsType(source, R.id.shareOnself, "field 'shareOnself'", ImageView.class);
    // Clickable views are looked up untyped and then cast, so one lookup serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tvPrivacyFold, "field 'tvPrivacyFold' and method 'onViewClicked'");
    target.tvPrivacyFold = Utils.castView(view, R.id.tvPrivacyFold, "field 'tvPrivacyFold'", TextView.class);
    viewTvPrivacyFold = view;
    // The debouncing listener drops further clicks until the main thread has moved past the
    // current one. It then forwards the clicked view to onViewClicked, whose id decides the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrivacyFold, "field 'ivPrivacyFold' and method 'onViewClicked'");
    target.ivPrivacyFold = Utils.castView(view, R.id.ivPrivacyFold, "field 'ivPrivacyFold'", ImageView.class);
    viewIvPrivacyFold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fold containers are only shown or hidden, so they get a field but no listener.
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvShareFold, "field 'tvShareFold' and method 'onViewClicked'");
    target.tvShareFold = Utils.castView(view, R.id.tvShareFold, "field 'tvShareFold'", TextView.class);
    viewTvShareFold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareFold, "field 'ivShareFold' and method 'onViewClicked'");
    target.ivShareFold = Utils.castView(view, R.id.ivShareFold, "field 'ivShareFold'", ImageView.class);
    viewIvShareFold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    // The six option rows share one handler; onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.llPrivacyAll, "field 'llPrivacyAll' and method 'onViewClicked'");
    target.llPrivacyAll = Utils.castView(view, R.id.llPrivacyAll, "field 'llPrivacyAll'", LinearLayout.class);
    viewLlPrivacyAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyFirend, "field 'llPrivacyFirend' and method 'onViewClicked'");
    target.llPrivacyFirend = Utils.castView(view, R.id.llPrivacyFirend, "field 'llPrivacyFirend'", LinearLayout.class);
    viewLlPrivacyFirend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyOnself, "field 'llPrivacyOnself' and method 'onViewClicked'");
    target.llPrivacyOnself = Utils.castView(view, R.id.llPrivacyOnself, "field 'llPrivacyOnself'", LinearLayout.class);
    viewLlPrivacyOnself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareAll, "field 'llShareAll' and method 'onViewClicked'");
    target.llShareAll = Utils.castView(view, R.id.llShareAll, "field 'llShareAll'", LinearLayout.class);
    viewLlShareAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareFirend, "field 'llShareFirend' and method 'onViewClicked'");
    target.llShareFirend = Utils.castView(view, R.id.llShareFirend, "field 'llShareFirend'", LinearLayout.class);
    viewLlShareFirend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareOnself, "field 'llShareOnself' and method 'onViewClicked'");
    target.llShareOnself = Utils.castView(view, R.id.llShareOnself, "field 'llShareOnself'", LinearLayout.class);
    viewLlShareOnself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and then nulls it before doing anything else, so a second call sees null and
    // throws instead of touching fields that were already cleared.
    PermissionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be released independently of the
    // activity.
    target.toolbar = null;
    target.privacyAll = null;
    target.privacyFirend = null;
    target.privacyOnself = null;
    target.shareAll = null;
    target.shareFirend = null;
    target.shareOnself = null;
    target.tvPrivacyFold = null;
    target.ivPrivacyFold = null;
    target.llPrivacy = null;
    target.tvShareFold = null;
    target.ivShareFold = null;
    target.llShare = null;
    target.llPrivacyAll = null;
    target.llPrivacyFirend = null;
    target.llPrivacyOnself = null;
    target.llShareAll = null;
    target.llShareFirend = null;
    target.llShareOnself = null;

    // Removing each listener breaks the link from the view back to the activity; the kept
    // reference is then dropped too.
    viewTvPrivacyFold.setOnClickListener(null);
    viewTvPrivacyFold = null;
    viewIvPrivacyFold.setOnClickListener(null);
    viewIvPrivacyFold = null;
    viewTvShareFold.setOnClickListener(null);
    viewTvShareFold = null;
    viewIvShareFold.setOnClickListener(null);
    viewIvShareFold = null;
    viewLlPrivacyAll.setOnClickListener(null);
    viewLlPrivacyAll = null;
    viewLlPrivacyFirend.setOnClickListener(null);
    viewLlPrivacyFirend = null;
    viewLlPrivacyOnself.setOnClickListener(null);
    viewLlPrivacyOnself = null;
    viewLlShareAll.setOnClickListener(null);
    viewLlShareAll = null;
    viewLlShareFirend.setOnClickListener(null);
    viewLlShareFirend = null;
    viewLlShareOnself.setOnClickListener(null);
    viewLlShareOnself = null;
  }
}
