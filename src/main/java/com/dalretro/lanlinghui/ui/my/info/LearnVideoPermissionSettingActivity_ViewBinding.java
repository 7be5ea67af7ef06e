/*
 * Binds the permission-setting activity's widgets from a root view into its fields and attaches
 * debounced click listeners to 15 of them, each forwarding the tapped view to the activity's
 * single onViewClicked handler. The constructor looks up every view by id, casts it to the type
 * its field expects, and for clickable views also keeps the view in a private field of this class.
 * unbind later uses those private fields to detach the listeners after nulling the activity's
 * fields. Binding must happen after the layout is inflated, and unbind may run only once per
 * instance.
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

public class LearnVideoPermissionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, and that null is also how a second
   * unbind call is detected.
   */
  private LearnVideoPermissionSettingActivity target;

  /**
   * Each *ClickView field holds the view a listener was attached to, so unbind can still reach it
   * after the activity's own view fields have been cleared.
   */
  private View tvPrivacyFoldClickView;

  private View ivPrivacyFoldClickView;

  private View tvShareFoldClickView;

  private View ivShareFoldClickView;

  private View llPrivacyAllClickView;

  private View llPrivacyFirendClickView;

  private View llPrivacyOnselfClickView;

  private View llShareAllClickView;

  private View llShareFirendClickView;

  private View llShareOnselfClickView;

  private View tvDownloadFoldClickView;

  private View ivDownloadFoldClickView;

  private View llDownloadAllClickView;

  private View llDownloadFirendClickView;

  private View llDownloadOnselfClickView;

  /**
   * Uses the window's decor view as the lookup root, so it is only valid once the activity's
   * content view is set; otherwise the required lookups below throw.
   */
  public LearnVideoPermissionSettingActivity_ViewBinding(LearnVideoPermissionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearnVideoPermissionSettingActivity_ViewBinding(final LearnVideoPermissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted description only serves that error message, so a failure stops
    // binding and leaves earlier fields set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.privacyAll = Utils.findRequiredViewAsType(source, R.id.privacyAll, "field 'privacyAll'", ImageView.class);
    target.privacyFirend = Utils.findRequiredViewAsType(source, R.id.privacyFirend, "field 'privacyFirend'", ImageView.class);
    target.privacyOnself = Utils.findRequiredViewAsType(source, R.id.privacyOnself, "field 'privacyOnself'", ImageView.class);
    target.shareAll = Utils.findRequiredViewAsType(source, R.id.shareAll, "field 'shareAll'", ImageView.class);
    target.shareFirend = Utils.findRequiredViewAsType(source, R.id.shareFirend, "field 'shareFirend'", ImageView.class);
    target.shareOnself = Utils.findRequiredViewAsType(source, R.id.shareOnself, "field 'shareOnself'", ImageView.class);
    // Clickable views follow one pattern: find once, cast for the field, remember the view for
    // unbind, then attach the listener; the description names both field and method because both
    // depend on this view existing.
    view = Utils.findRequiredView(source, R.id.tvPrivacyFold, "field 'tvPrivacyFold' and method 'onViewClicked'");
    target.tvPrivacyFold = Utils.castView(view, R.id.tvPrivacyFold, "field 'tvPrivacyFold'", TextView.class);
    tvPrivacyFoldClickView = view;
    // Debouncing listener drops rapid repeat clicks; passing the view through lets onViewClicked
    // tell the 15 sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrivacyFold, "field 'ivPrivacyFold' and method 'onViewClicked'");
    target.ivPrivacyFold = Utils.castView(view, R.id.ivPrivacyFold, "field 'ivPrivacyFold'", ImageView.class);
    ivPrivacyFoldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container for the privacy options, bound as a field only, with no listener.
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvShareFold, "field 'tvShareFold' and method 'onViewClicked'");
    target.tvShareFold = Utils.castView(view, R.id.tvShareFold, "field 'tvShareFold'", TextView.class);
    tvShareFoldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareFold, "field 'ivShareFold' and method 'onViewClicked'");
    target.ivShareFold = Utils.castView(view, R.id.ivShareFold, "field 'ivShareFold'", ImageView.class);
    ivShareFoldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share options container, field only; any showing or hiding based on it is left to the
    // activity.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    // Each option row (All, Firend, Onself) is a clickable LinearLayout, while the matching
    // privacyAll-style ImageViews bound earlier get no listener of their own.
    view = Utils.findRequiredView(source, R.id.llPrivacyAll, "field 'llPrivacyAll' and method 'onViewClicked'");
    target.llPrivacyAll = Utils.castView(view, R.id.llPrivacyAll, "field 'llPrivacyAll'", LinearLayout.class);
    llPrivacyAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyFirend, "field 'llPrivacyFirend' and method 'onViewClicked'");
    target.llPrivacyFirend = Utils.castView(view, R.id.llPrivacyFirend, "field 'llPrivacyFirend'", LinearLayout.class);
    llPrivacyFirendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyOnself, "field 'llPrivacyOnself' and method 'onViewClicked'");
    target.llPrivacyOnself = Utils.castView(view, R.id.llPrivacyOnself, "field 'llPrivacyOnself'", LinearLayout.class);
    llPrivacyOnselfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareAll, "field 'llShareAll' and method 'onViewClicked'");
    target.llShareAll = Utils.castView(view, R.id.llShareAll, "field 'llShareAll'", LinearLayout.class);
    llShareAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareFirend, "field 'llShareFirend' and method 'onViewClicked'");
    target.llShareFirend = Utils.castView(view, R.id.llShareFirend, "field 'llShareFirend'", LinearLayout.class);
    llShareFirendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareOnself, "field 'llShareOnself' and method 'onViewClicked'");
    target.llShareOnself = Utils.castView(view, R.id.llShareOnself, "field 'llShareOnself'", LinearLayout.class);
    llShareOnselfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The download section repeats the privacy and share pattern: a text and an icon both routed
    // to the same handler, then three option rows.
    view = Utils.findRequiredView(source, R.id.tvDownloadFold, "field 'tvDownloadFold' and method 'onViewClicked'");
    target.tvDownloadFold = Utils.castView(view, R.id.tvDownloadFold, "field 'tvDownloadFold'", TextView.class);
    tvDownloadFoldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDownloadFold, "field 'ivDownloadFold' and method 'onViewClicked'");
    target.ivDownloadFold = Utils.castView(view, R.id.ivDownloadFold, "field 'ivDownloadFold'", ImageView.class);
    ivDownloadFoldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The download ImageViews are bound just before their rows; lookup order only matters when a
    // view is missing, since the exception then stops the remaining bindings.
    target.downloadAll = Utils.findRequiredViewAsType(source, R.id.downloadAll, "field 'downloadAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llDownloadAll, "field 'llDownloadAll' and method 'onViewClicked'");
    target.llDownloadAll = Utils.castView(view, R.id.llDownloadAll, "field 'llDownloadAll'", LinearLayout.class);
    llDownloadAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadFirend = Utils.findRequiredViewAsType(source, R.id.downloadFirend, "field 'downloadFirend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llDownloadFirend, "field 'llDownloadFirend' and method 'onViewClicked'");
    target.llDownloadFirend = Utils.castView(view, R.id.llDownloadFirend, "field 'llDownloadFirend'", LinearLayout.class);
    llDownloadFirendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadOnself = Utils.findRequiredViewAsType(source, R.id.downloadOnself, "field 'downloadOnself'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llDownloadOnself, "field 'llDownloadOnself' and method 'onViewClicked'");
    target.llDownloadOnself = Utils.castView(view, R.id.llDownloadOnself, "field 'llDownloadOnself'", LinearLayout.class);
    llDownloadOnselfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; once it succeeds every field and all 15 click views are set.
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.llDownload, "field 'llDownload'", LinearLayout.class);
  }

  /**
   * Releases every view reference taken by the constructor; it may be called only once.
   */
  @Override
  public void unbind() {
    LearnVideoPermissionSettingActivity target = this.target;
    // A second call finds target already null and fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks this binding as cleared before the fields are released.
    this.target = null;

    // Nulls all 28 view fields on the activity so it holds no views past this point.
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
    target.tvDownloadFold = null;
    target.ivDownloadFold = null;
    target.downloadAll = null;
    target.llDownloadAll = null;
    target.downloadFirend = null;
    target.llDownloadFirend = null;
    target.downloadOnself = null;
    target.llDownloadOnself = null;
    target.llDownload = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable; these fields are non-null here because the constructor either set all 15
    // or threw.
    tvPrivacyFoldClickView.setOnClickListener(null);
    tvPrivacyFoldClickView = null;
    ivPrivacyFoldClickView.setOnClickListener(null);
    ivPrivacyFoldClickView = null;
    tvShareFoldClickView.setOnClickListener(null);
    tvShareFoldClickView = null;
    ivShareFoldClickView.setOnClickListener(null);
    ivShareFoldClickView = null;
    llPrivacyAllClickView.setOnClickListener(null);
    llPrivacyAllClickView = null;
    llPrivacyFirendClickView.setOnClickListener(null);
    llPrivacyFirendClickView = null;
    llPrivacyOnselfClickView.setOnClickListener(null);
    llPrivacyOnselfClickView = null;
    llShareAllClickView.setOnClickListener(null);
    llShareAllClickView = null;
    llShareFirendClickView.setOnClickListener(null);
    llShareFirendClickView = null;
    llShareOnselfClickView.setOnClickListener(null);
    llShareOnselfClickView = null;
    tvDownloadFoldClickView.setOnClickListener(null);
    tvDownloadFoldClickView = null;
    ivDownloadFoldClickView.setOnClickListener(null);
    ivDownloadFoldClickView = null;
    llDownloadAllClickView.setOnClickListener(null);
    llDownloadAllClickView = null;
    llDownloadFirendClickView.setOnClickListener(null);
    llDownloadFirendClickView = null;
    llDownloadOnselfClickView.setOnClickListener(null);
    llDownloadOnselfClickView = null;
  }
}
