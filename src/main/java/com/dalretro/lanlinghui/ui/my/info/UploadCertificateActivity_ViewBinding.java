/*
 * Binds the views of UploadCertificateActivity's layout to that activity's fields and routes
 * clicks on five of them to its onViewClicked method. The constructor looks up each view by
 * resource id in a root view and assigns it to the target's field. For the clickable views it also
 * keeps its own reference so that unbind can detach their listeners later. unbind clears every
 * bound field and listener, and it may run only once per binding.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class UploadCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already released.
   */
  private UploadCertificateActivity target;

  /**
   * These five views get click listeners, so their references are kept here for unbind to detach
   * them.
   */
  private View llCertificateView;
  private View tvCertificateRankView;
  private View ivRightView;
  private View stateButtonView;
  private View imageView;

  public UploadCertificateActivity_ViewBinding(UploadCertificateActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public UploadCertificateActivity_ViewBinding(final UploadCertificateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // so a layout change can break binding here at once.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.textView35 = Utils.findRequiredViewAsType(source, R.id.textView35, "field 'textView35'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCertificate, "field 'llCertificate' and method 'onViewClicked'");
    target.llCertificate = Utils.castView(view, R.id.llCertificate, "field 'llCertificate'", LinearLayout.class);
    llCertificateView = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession. Because
    // all five listeners call the same onViewClicked, that method must tell the views apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCertificateName = Utils.findRequiredViewAsType(source, R.id.tvCertificateName, "field 'tvCertificateName'", TextView.class);
    target.etCertificate = Utils.findRequiredViewAsType(source, R.id.etCertificate, "field 'etCertificate'", EditText.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvCertificateGrade = Utils.findRequiredViewAsType(source, R.id.tvCertificateGrade, "field 'tvCertificateGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCertificateRank, "field 'tvCertificateRank' and method 'onViewClicked'");
    target.tvCertificateRank = Utils.castView(view, R.id.tvCertificateRank, "field 'tvCertificateRank'", TextView.class);
    tvCertificateRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fLayout = Utils.findRequiredViewAsType(source, R.id.fLayout, "field 'fLayout'", FrameLayout.class);
    target.tvCertificateNumber = Utils.findRequiredViewAsType(source, R.id.tvCertificateNumber, "field 'tvCertificateNumber'", TextView.class);
    target.etCertificateNumber = Utils.findRequiredViewAsType(source, R.id.etCertificateNumber, "field 'etCertificateNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    UploadCertificateActivity target = this.target;
    // A second call to unbind fails here, because this.target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field resets means a call that fails partway still counts as
    // unbound.
    this.target = null;

    target.titleToolBar = null;
    target.textView35 = null;
    target.llCertificate = null;
    target.tvCertificateName = null;
    target.etCertificate = null;
    target.view = null;
    target.tvCertificateGrade = null;
    target.tvCertificateRank = null;
    target.ivRight = null;
    target.stateButton = null;
    target.image = null;
    target.fLayout = null;
    target.tvCertificateNumber = null;
    target.etCertificateNumber = null;

    // Each anonymous listener holds the activity it captured, so it is removed before its view
    // reference is dropped; otherwise a view that outlives the binding would still refer to the
    // activity.
    llCertificateView.setOnClickListener(null);
    llCertificateView = null;
    tvCertificateRankView.setOnClickListener(null);
    tvCertificateRankView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
