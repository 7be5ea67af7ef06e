// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ExpandableTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundFrameLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.state.StateButton;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Fills the fragment's view fields from its layout and routes taps on nine views to the single
 * onViewClicked(View), which has to tell them apart by the view passed in; unbind reverses both.
 * Binding runs on the UI thread once the fragment's view exists, and the fields are null again
 * after unbind.
 */
public class HomePersonalCenterFragment_ViewBinding implements Unbinder {
  private HomePersonalCenterFragment target;

  /**
   * Each of these nine View fields keeps one clickable view so unbind can remove its listener;
   * they are assigned in the same order the listeners are attached.
   */
  private View view7f0a0045;

  private View view7f0a0157;

  private View view7f0a0135;

  private View view7f0a00a5;

  private View view7f0a03ec;

  private View view7f0a03da;

  private View view7f0a0061;

  private View view7f0a040f;

  private View view7f0a01c1;

  /**
   * Every lookup below is required: a missing id, or a view of another class, throws
   * IllegalStateException whose message carries the quoted field or method text, so a layout
   * change that drops or retypes one of these views fails on the first bind.
   */
  @UiThread
  public HomePersonalCenterFragment_ViewBinding(final HomePersonalCenterFragment target,
      View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, kept for
    // unbind, then given a listener; the same four steps repeat for each such view below.
    view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'onViewClicked'");
    target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", RoundFrameLayout.class);
    view7f0a0045 = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the main thread runs the
    // re-enable step it posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onViewClicked must switch on its id to tell
        // bottomLayout, head, followButton and the rest apart.
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are only looked up and cast.
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.ivBackGround, "field 'ivBackGround'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // head must be a CircleImageView; its taps go to the same onViewClicked as the others.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", CircleImageView.class);
    view7f0a0157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFollowTip = Utils.findRequiredViewAsType(source, R.id.tvFollowTip, "field 'tvFollowTip'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followButton, "field 'followButton' and method 'onViewClicked'");
    target.followButton = Utils.castView(view, R.id.followButton, "field 'followButton'", RoundConstraintLayout.class);
    view7f0a0135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // concernedButton is a RoundTextView while followButton is a RoundConstraintLayout; each is
    // cast to its own class.
    view = Utils.findRequiredView(source, R.id.concernedButton, "field 'concernedButton' and method 'onViewClicked'");
    target.concernedButton = Utils.castView(view, R.id.concernedButton, "field 'concernedButton'", RoundTextView.class);
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", ViewPager.class);
    // tvBrief must be the app's ExpandableTextView; any other class at this id fails the cast.
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", ExpandableTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tvUid, "field 'tvUid'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlFollow, "field 'rlFollow' and method 'onViewClicked'");
    target.rlFollow = Utils.castView(view, R.id.rlFollow, "field 'rlFollow'", RoundLinearLayout.class);
    view7f0a03ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // removeBlackout and certificate are both StateButton and share the one click handler.
    view = Utils.findRequiredView(source, R.id.removeBlackout, "field 'removeBlackout' and method 'onViewClicked'");
    target.removeBlackout = Utils.castView(view, R.id.removeBlackout, "field 'removeBlackout'", StateButton.class);
    view7f0a03da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificate, "field 'certificate' and method 'onViewClicked'");
    target.certificate = Utils.castView(view, R.id.certificate, "field 'certificate'", StateButton.class);
    view7f0a0061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'otherLayout'", LinearLayout.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", FlexboxLayout.class);
    // The id is rl_live but the field is rlLive; the quoted text uses the field name, so a failure
    // message shows rlLive.
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rlLive' and method 'onViewClicked'");
    target.rlLive = Utils.castView(view, R.id.rl_live, "field 'rlLive'", RoundLinearLayout.class);
    view7f0a040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView31 = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'textView31'", TextView.class);
    // vStatus is kept as a plain View, so no cast is done and any view type is accepted at this
    // id.
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    // ivMore gets a listener but no field; it is reachable only through the View kept for unbind
    // and the view handed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivMore, "method 'onViewClicked'");
    view7f0a01c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once when the fragment's view goes away; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first, so the binding stops pointing at the
    // fragment before the fields are nulled.
    HomePersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With every view field nulled, fragment code that touches one after unbind gets a
    // NullPointerException rather than a stale view.
    target.appBarLayout = null;
    target.bottomLayout = null;
    target.ivBackGround = null;
    target.ivBack = null;
    target.head = null;
    target.tvName = null;
    target.tvFollowTip = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.followButton = null;
    target.concernedButton = null;
    target.coordinatorLayout = null;
    target.magicIndicator = null;
    target.magicViewPager = null;
    target.tvBrief = null;
    target.tvTitle = null;
    target.tvUid = null;
    target.llTitle = null;
    target.rlFollow = null;
    target.removeBlackout = null;
    target.certificate = null;
    target.otherLayout = null;
    target.nameLayout = null;
    target.rlLive = null;
    target.textView31 = null;
    target.vStatus = null;

    // Each listener captured target, so removing it drops that hold on the fragment before the
    // kept views are released.
    view7f0a0045.setOnClickListener(null);
    view7f0a0045 = null;
    view7f0a0157.setOnClickListener(null);
    view7f0a0157 = null;
    view7f0a0135.setOnClickListener(null);
    view7f0a0135 = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
    view7f0a03ec.setOnClickListener(null);
    view7f0a03ec = null;
    view7f0a03da.setOnClickListener(null);
    view7f0a03da = null;
    view7f0a0061.setOnClickListener(null);
    view7f0a0061 = null;
    view7f0a040f.setOnClickListener(null);
    view7f0a040f = null;
    view7f0a01c1.setOnClickListener(null);
    view7f0a01c1 = null;
  }
}
