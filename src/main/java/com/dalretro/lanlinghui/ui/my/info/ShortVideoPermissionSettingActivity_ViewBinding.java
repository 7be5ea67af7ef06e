/*
 * Wires a ShortVideoPermissionSettingActivity's views to its fields and sends clicks on ten of
 * them to the activity's onViewClicked, then undoes all of it in unbind. The constructor looks up
 * each view by id inside a source view, casts it and stores it on the target. For each clickable
 * view it also keeps its own reference and attaches a DebouncingOnClickListener. Binding must
 * happen before unbind, and unbind may run only once, because a second call throws.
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

public class ShortVideoPermissionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; once set to null it also marks the bindings as
   * cleared, which is what the check in unbind tests.
   */
  private ShortVideoPermissionSettingActivity target;

  /**
   * The ten View fields exist only so unbind can detach the click listeners, since by that point
   * the target's own fields have already been nulled.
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
   * Uses the window's decor view as the source, so the activity's layout must already be set when
   * this runs, or the required lookups below fail for every id.
   */
  public ShortVideoPermissionSettingActivity_ViewBinding(ShortVideoPermissionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoPermissionSettingActivity_ViewBinding(
      final ShortVideoPermissionSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one step; the quoted text is used only in the
    // error raised when the id is missing or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.privacyAll = Utils.findRequiredViewAsType(source, R.id.privacyAll, "field 'privacyAll'", ImageView.class);
    target.privacyFirend = Utils.findRequiredViewAsType(source, R.id.privacyFirend, "field 'privacyFirend'", ImageView.class);
    target.privacyOnself = Utils.findRequiredViewAsType(source, R.id.privacyOnself, "field 'privacyOnself'", ImageView.class);
    target.shareAll = Utils.findRequiredViewAsType(source, R.id.shareAll, "field 'shareAll'", ImageView.class);
    target.shareFirend = Utils.findRequiredViewAsType(source, R.id.shareFirend, "field 'shareFirend'", ImageView.class);
    target.shareOnself = Utils.findRequiredViewAsType(source, R.id.shareOnself, "field 'shareOnself'", ImageView.class);
    View view;
    // For clickable views the lookup and the cast are separate steps, so the uncast View can be
    // kept for unbind and given a listener; the description names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tvPrivacyFold, "field 'tvPrivacyFold' and method 'onViewClicked'");
    target.tvPrivacyFold = Utils.castView(view, R.id.tvPrivacyFold, "field 'tvPrivacyFold'", TextView.class);
    tvPrivacyFoldView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap reaches onViewClicked once; every listener passes the clicked view, so
    // the handler must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrivacyFold, "field 'ivPrivacyFold' and method 'onViewClicked'");
    target.ivPrivacyFold = Utils.castView(view, R.id.ivPrivacyFold, "field 'ivPrivacyFold'", ImageView.class);
    ivPrivacyFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is bound without a listener; only the fold text and arrow next to it react to
    // taps.
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvShareFold, "field 'tvShareFold' and method 'onViewClicked'");
    target.tvShareFold = Utils.castView(view, R.id.tvShareFold, "field 'tvShareFold'", TextView.class);
    tvShareFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareFold, "field 'ivShareFold' and method 'onViewClicked'");
    target.ivShareFold = Utils.castView(view, R.id.ivShareFold, "field 'ivShareFold'", ImageView.class);
    ivShareFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    // Each of the six option rows gets its own listener, but all of them call the same handler as
    // the fold controls.
    view = Utils.findRequiredView(source, R.id.llPrivacyAll, "field 'llPrivacyAll' and method 'onViewClicked'");
    target.llPrivacyAll = Utils.castView(view, R.id.llPrivacyAll, "field 'llPrivacyAll'", LinearLayout.class);
    llPrivacyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyFirend, "field 'llPrivacyFirend' and method 'onViewClicked'");
    target.llPrivacyFirend = Utils.castView(view, R.id.llPrivacyFirend, "field 'llPrivacyFirend'", LinearLayout.class);
    llPrivacyFirendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyOnself, "field 'llPrivacyOnself' and method 'onViewClicked'");
    target.llPrivacyOnself = Utils.castView(view, R.id.llPrivacyOnself, "field 'llPrivacyOnself'", LinearLayout.class);
    llPrivacyOnselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareAll, "field 'llShareAll' and method 'onViewClicked'");
    target.llShareAll = Utils.castView(view, R.id.llShareAll, "field 'llShareAll'", LinearLayout.class);
    llShareAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareFirend, "field 'llShareFirend' and method 'onViewClicked'");
    target.llShareFirend = Utils.castView(view, R.id.llShareFirend, "field 'llShareFirend'", LinearLayout.class);
    llShareFirendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareOnself, "field 'llShareOnself' and method 'onViewClicked'");
    target.llShareOnself = Utils.castView(view, R.id.llShareOnself, "field 'llShareOnself'", LinearLayout.class);
    llShareOnselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field and nulling it before any clearing makes a second call fail the null check
    // and throw, instead of clearing the views twice.
    ShortVideoPermissionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding on to the view hierarchy after
    // unbinding.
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

    // The anonymous listeners capture the target, so they are detached through the kept View
    // references; leaving them in place would keep the activity reachable from its views.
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
