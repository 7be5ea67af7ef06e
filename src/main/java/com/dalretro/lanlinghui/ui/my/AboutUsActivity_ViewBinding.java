/*
 * Wires AboutUsActivity's seven view fields and sends taps on its three rows to onViewClicked. The
 * one-argument constructor searches the activity's decor view, while the other accepts any root.
 * The row views are also kept in this class's own fields, so unbind() can remove the listeners it
 * set even after it has nulled the activity's fields.
 */
package com.dalretro.lanlinghui.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

/**
 * Binds the views and clicks of AboutUsActivity by id, in the form of ButterKnife's
 * generated bindings. unbind() clears them, once.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  /**
   * Kept apart from target.llCheckUpdate so the listener can still be removed once that field is
   * nulled.
   */
  private View view_llCheckUpdate;

  private View view_llAgreement;

  private View view_llPrivacy;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // The search only finds the ids once the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // Uses findRequiredView and then castView because the raw view is also needed for the
    // listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.llCheckUpdate, "field 'llCheckUpdate' and method 'onViewClicked'");
    target.llCheckUpdate = Utils.castView(view, R.id.llCheckUpdate, "field 'llCheckUpdate'", LinearLayout.class);
    view_llCheckUpdate = view;
    // Filters rapid repeat taps; all three rows reach the same onViewClicked, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tvNewVersion, "field 'tvNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAgreement, "field 'llAgreement' and method 'onViewClicked'");
    target.llAgreement = Utils.castView(view, R.id.llAgreement, "field 'llAgreement'", LinearLayout.class);
    view_llAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = Utils.castView(view, R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    view_llPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A repeat call throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.ivLogo = null;
    target.tvVersion = null;
    target.llCheckUpdate = null;
    target.tvNewVersion = null;
    target.llAgreement = null;
    target.llPrivacy = null;

    // The anonymous listeners capture target, so removing them releases the activity.
    view_llCheckUpdate.setOnClickListener(null);
    view_llCheckUpdate = null;
    view_llAgreement.setOnClickListener(null);
    view_llAgreement = null;
    view_llPrivacy.setOnClickListener(null);
    view_llPrivacy = null;
  }
}
