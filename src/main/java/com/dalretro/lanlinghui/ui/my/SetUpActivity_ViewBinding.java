/*
 * Binds the settings screen's views into fields of a SetUpActivity and sends clicks from ten views
 * to its single onViewClicked handler, then undoes both on unbind. The constructor looks up each
 * view by resource id under a root view, casts it to the type the field needs, and keeps its own
 * reference to every clickable view so that its listener can be removed later. Call unbind at most
 * once after construction, because a second call throws.
 */
package com.dalretro.lanlinghui.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, and that null is what marks the bindings as cleared.
   */
  private SetUpActivity target;

  /**
   * These view references are kept apart from the activity's fields because unbind nulls those
   * fields before it detaches listeners, and because the permission view has no field on the
   * activity at all.
   */
  private View accountView;

  private View privacyView;

  private View noticeView;

  private View voiceView;

  private View helpView;

  private View cacheView;

  private View agreementView;

  private View aboutView;

  private View logoutView;

  private View permissionView;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window content. The
    // activity's layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException, and the quoted
    // description names the field in the message.
    target.setTitle = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'setTitle'", TitleToolBar.class);
    view = Utils.findRequiredView(source, R.id.account, "field 'account' and method 'onViewClicked'");
    target.account = Utils.castView(view, R.id.account, "field 'account'", RoundLinearLayout.class);
    accountView = view;
    // ButterKnife's debouncing listener ignores further clicks until the pending one is reset on
    // the next frame, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same method, so the activity has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", LinearLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", LinearLayout.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice, "field 'voice' and method 'onViewClicked'");
    target.voice = Utils.castView(view, R.id.voice, "field 'voice'", LinearLayout.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a field is bound here, with no listener, so unbind nulls tvCache but has no view
    // reference to detach.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cache, "field 'cache' and method 'onViewClicked'");
    target.cache = Utils.castView(view, R.id.cache, "field 'cache'", LinearLayout.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", LinearLayout.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", RoundTextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The permission view only gets a click handler and is never stored on the activity. Its one
    // remaining reference is permissionView.
    view = Utils.findRequiredView(source, R.id.permission, "method 'onViewClicked'");
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // Guards against a repeated unbind. Without it, the view fields below would already be null
    // and the calls would fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call hits the guard above.
    this.target = null;

    target.setTitle = null;
    target.account = null;
    target.privacy = null;
    target.notice = null;
    target.voice = null;
    target.help = null;
    target.tvCache = null;
    target.cache = null;
    target.agreement = null;
    target.about = null;
    target.logout = null;

    // Detaching each listener drops the anonymous listener's reference to the activity, so views
    // that outlive the screen do not keep it alive.
    accountView.setOnClickListener(null);
    accountView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
  }
}
