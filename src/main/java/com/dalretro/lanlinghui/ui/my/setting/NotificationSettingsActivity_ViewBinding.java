/*
 * Connects NotificationSettingsActivity's annotated fields and its onViewClicked method to the
 * views in its layout. The constructor finds each view by resource ID, casts it to the field's
 * type and stores it on the target. The eleven clickable views also get a debouncing listener that
 * forwards to onViewClicked, and each is kept in a field of this class. unbind reverses all of
 * this and may run only once.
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

public class NotificationSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where null marks the binding as already
   * released.
   */
  private NotificationSettingsActivity target;

  /**
   * Each ClickView field keeps the view that received a listener, so unbind can still detach it
   * after the target's own field has been nulled.
   */
  private View tvPushNotificationClickView;

  private View switchFabulousClickView;

  private View switchCommentClickView;

  private View switchFollowClickView;

  private View switchGiftClickView;

  private View switchChatOutsideClickView;

  private View switchChatInsideClickView;

  private View switchFocusClickView;

  private View switchLiveOutsideClickView;

  private View switchLiveInsideClickView;

  private View switchAllClickView;

  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
    // Uses the window's decor view as the search root, so any ID in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationSettingsActivity_ViewBinding(final NotificationSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing from the layout; the quoted description
    // names the field so the error points at what needs the view.
    target.setNewPwdTitle = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'setNewPwdTitle'", TitleToolBar.class);
    // The view is fetched once as a plain View and then cast, so the same instance is stored on
    // the target, kept for unbinding and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_push_notification, "field 'tvPushNotification' and method 'onViewClicked'");
    target.tvPushNotification = Utils.castView(view, R.id.tv_push_notification, "field 'tvPushNotification'", TextView.class);
    tvPushNotificationClickView = view;
    // ButterKnife's debouncing listener suppresses repeat clicks in quick succession, then passes
    // the clicked view to onViewClicked, which branches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container has no click handler, so only its field is bound.
    target.pushNotification = Utils.findRequiredViewAsType(source, R.id.push_notification, "field 'pushNotification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.switchFabulous, "field 'switchFabulous' and method 'onViewClicked'");
    target.switchFabulous = Utils.castView(view, R.id.switchFabulous, "field 'switchFabulous'", Switch.class);
    switchFabulousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchComment, "field 'switchComment' and method 'onViewClicked'");
    target.switchComment = Utils.castView(view, R.id.switchComment, "field 'switchComment'", Switch.class);
    switchCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchFollow, "field 'switchFollow' and method 'onViewClicked'");
    target.switchFollow = Utils.castView(view, R.id.switchFollow, "field 'switchFollow'", Switch.class);
    switchFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchGift, "field 'switchGift' and method 'onViewClicked'");
    target.switchGift = Utils.castView(view, R.id.switchGift, "field 'switchGift'", Switch.class);
    switchGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchChatOutside, "field 'switchChatOutside' and method 'onViewClicked'");
    target.switchChatOutside = Utils.castView(view, R.id.switchChatOutside, "field 'switchChatOutside'", Switch.class);
    switchChatOutsideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchChatInside, "field 'switchChatInside' and method 'onViewClicked'");
    target.switchChatInside = Utils.castView(view, R.id.switchChatInside, "field 'switchChatInside'", Switch.class);
    switchChatInsideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchFocus, "field 'switchFocus' and method 'onViewClicked'");
    target.switchFocus = Utils.castView(view, R.id.switchFocus, "field 'switchFocus'", Switch.class);
    switchFocusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchLiveOutside, "field 'switchLiveOutside' and method 'onViewClicked'");
    target.switchLiveOutside = Utils.castView(view, R.id.switchLiveOutside, "field 'switchLiveOutside'", Switch.class);
    switchLiveOutsideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchLiveInside, "field 'switchLiveInside' and method 'onViewClicked'");
    target.switchLiveInside = Utils.castView(view, R.id.switchLiveInside, "field 'switchLiveInside'", Switch.class);
    switchLiveInsideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The master switch is bound last and sends its taps through the same onViewClicked as the
    // others.
    view = Utils.findRequiredView(source, R.id.switchAll, "field 'switchAll' and method 'onViewClicked'");
    target.switchAll = Utils.castView(view, R.id.switchAll, "field 'switchAll'", Switch.class);
    switchAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so a second call finds null and
    // throws rather than touching released views.
    NotificationSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view hierarchy, and any later
    // access to them sees null.
    target.setNewPwdTitle = null;
    target.tvPushNotification = null;
    target.pushNotification = null;
    target.switchFabulous = null;
    target.switchComment = null;
    target.switchFollow = null;
    target.switchGift = null;
    target.switchChatOutside = null;
    target.switchChatInside = null;
    target.switchFocus = null;
    target.switchLiveOutside = null;
    target.switchLiveInside = null;
    target.switchAll = null;

    // Removing each listener breaks the link from the view back to the activity; the stored view
    // reference is then dropped as well.
    tvPushNotificationClickView.setOnClickListener(null);
    tvPushNotificationClickView = null;
    switchFabulousClickView.setOnClickListener(null);
    switchFabulousClickView = null;
    switchCommentClickView.setOnClickListener(null);
    switchCommentClickView = null;
    switchFollowClickView.setOnClickListener(null);
    switchFollowClickView = null;
    switchGiftClickView.setOnClickListener(null);
    switchGiftClickView = null;
    switchChatOutsideClickView.setOnClickListener(null);
    switchChatOutsideClickView = null;
    switchChatInsideClickView.setOnClickListener(null);
    switchChatInsideClickView = null;
    switchFocusClickView.setOnClickListener(null);
    switchFocusClickView = null;
    switchLiveOutsideClickView.setOnClickListener(null);
    switchLiveOutsideClickView = null;
    switchLiveInsideClickView.setOnClickListener(null);
    switchLiveInsideClickView = null;
    switchAllClickView.setOnClickListener(null);
    switchAllClickView = null;
  }
}
