/*
 * Connects DynamicPermissionSettingActivity's @BindView fields and its onViewClicked handler to
 * views in the window. The constructor finds each view by id and stores it in the matching
 * activity field. For the ten clickable ids it also keeps the view locally and sets a debouncing
 * listener that forwards to target.onViewClicked. unbind reverses this: it clears the activity
 * fields, removes those listeners and drops its own references. It may be called only once.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class DynamicPermissionSettingActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, which is how a second call is
   * detected.
   */
  private DynamicPermissionSettingActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View tvPrivacyFoldView;

  private View ivPrivacyFoldView;

  private View tvShareFoldView;

  private View ivShareFoldView;

  private View llPrivacyAllView;

  private View llPrivacyFirendView;

  private View llPrivacyOnselfView;

  private View llShareAllView;

  private View llShareFirendView;

  private View llShareOnselfView;

  /**
   * Searches from the window's decor view, so any view in the activity's layout can be found.
   */
  public DynamicPermissionSettingActivity_ViewBinding(DynamicPermissionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or wrong type stops binding with an exception whose
   * message names the field, for example "field 'toolbar'".
   */
  public DynamicPermissionSettingActivity_ViewBinding(final DynamicPermissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.privacyAll = Utils.findRequiredViewAsType(source, R.id.privacyAll, "field 'privacyAll'", ImageView.class);
    target.privacyFirend = Utils.findRequiredViewAsType(source, R.id.privacyFirend, "field 'privacyFirend'", ImageView.class);
    target.privacyOnself = Utils.findRequiredViewAsType(source, R.id.privacyOnself, "field 'privacyOnself'", ImageView.class);
    target.shareAll = Utils.findRequiredViewAsType(source, R.id.shareAll, "field 'shareAll'", ImageView.class);
    target.shareFirend = Utils.findRequiredViewAsType(source, R.id.shareFirend, "field 'shareFirend'", ImageView.class);
    target.shareOnself = Utils.findRequiredViewAsType(source, R.id.shareOnself, "field 'shareOnself'", ImageView.class);
    // Clickable views are found untyped first and then cast. The same instance is then both
    // assigned to the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tvPrivacyFold, "field 'tvPrivacyFold' and method 'onViewClicked'");
    target.tvPrivacyFold = Utils.castView(view, R.id.tvPrivacyFold, "field 'tvPrivacyFold'", TextView.class);
    tvPrivacyFoldView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed on the main thread, so a double tap reaches onViewClicked once. Passing the view
    // lets one method serve all ten ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrivacyFold, "field 'ivPrivacyFold' and method 'onViewClicked'");
    target.ivPrivacyFold = Utils.castView(view, R.id.ivPrivacyFold, "field 'ivPrivacyFold'", ImageView.class);
    ivPrivacyFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llPrivacy and llShare are containers without handlers; the activity only toggles llShare's
    // visibility.
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvShareFold, "field 'tvShareFold' and method 'onViewClicked'");
    target.tvShareFold = Utils.castView(view, R.id.tvShareFold, "field 'tvShareFold'", TextView.class);
    tvShareFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareFold, "field 'ivShareFold' and method 'onViewClicked'");
    target.ivShareFold = Utils.castView(view, R.id.ivShareFold, "field 'ivShareFold'", ImageView.class);
    ivShareFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    // Each of the six option rows forwards to onViewClicked, which tells them apart by
    // view.getId().
    view = Utils.findRequiredView(source, R.id.llPrivacyAll, "field 'llPrivacyAll' and method 'onViewClicked'");
    target.llPrivacyAll = Utils.castView(view, R.id.llPrivacyAll, "field 'llPrivacyAll'", LinearLayout.class);
    llPrivacyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyFirend, "field 'llPrivacyFirend' and method 'onViewClicked'");
    target.llPrivacyFirend = Utils.castView(view, R.id.llPrivacyFirend, "field 'llPrivacyFirend'", LinearLayout.class);
    llPrivacyFirendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyOnself, "field 'llPrivacyOnself' and method 'onViewClicked'");
    target.llPrivacyOnself = Utils.castView(view, R.id.llPrivacyOnself, "field 'llPrivacyOnself'", LinearLayout.class);
    llPrivacyOnselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareAll, "field 'llShareAll' and method 'onViewClicked'");
    target.llShareAll = Utils.castView(view, R.id.llShareAll, "field 'llShareAll'", LinearLayout.class);
    llShareAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareFirend, "field 'llShareFirend' and method 'onViewClicked'");
    target.llShareFirend = Utils.castView(view, R.id.llShareFirend, "field 'llShareFirend'", LinearLayout.class);
    llShareFirendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last clickable row, and unbind removes all ten listeners set here.
    view = Utils.findRequiredView(source, R.id.llShareOnself, "field 'llShareOnself' and method 'onViewClicked'");
    target.llShareOnself = Utils.castView(view, R.id.llShareOnself, "field 'llShareOnself'", LinearLayout.class);
    llShareOnselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicPermissionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to the bound views.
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

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    tvPrivacyFoldView.setOnClickListener(null);
    tvPrivacyFoldView = null;
    ivPrivacyFoldView.setOnClickListener(null);
    ivPrivacyFoldView = null;
    tvShareFoldView.setOnClickListener(null);
    tvShareFoldView = null;
    ivShareFoldView.setOnClickListener(null);
    ivShareFoldView = null;
    llPrivacyAllView.setOnClickListener(null);
    llPrivacyAllView = null;
    llPrivacyFirendView.setOnClickListener(null);
    llPrivacyFirendView = null;
    llPrivacyOnselfView.setOnClickListener(null);
    llPrivacyOnselfView = null;
    llShareAllView.setOnClickListener(null);
    llShareAllView = null;
    llShareFirendView.setOnClickListener(null);
    llShareFirendView = null;
    llShareOnselfView.setOnClickListener(null);
    llShareOnselfView = null;
  }
}
