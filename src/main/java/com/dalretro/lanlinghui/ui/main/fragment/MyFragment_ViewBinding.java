/*
 * Connects a MyFragment to the views of an already inflated layout. The constructor finds each
 * view by its resource id under the given root, casts it to the declared field type and stores it
 * in the fragment. For clickable views it also attaches a debounced listener that passes the click
 * to the fragment's single onViewClicked(View) handler. The view behind each listener is also kept
 * in a field of this object, because unbind() nulls the fragment's references before it detaches
 * the listeners. Build one binding per inflated layout and call unbind() once afterwards; a second
 * unbind() throws.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. The constructor sets it and unbind() clears it, and unbind()'s null
   * check on it is what stops a second unbind.
   */
  private MyFragment target;

  /**
   * Each ...ClickView field holds the view that one click listener was attached to, so unbind()
   * can reach it again. This class reads them nowhere else.
   */
  private View ivSetClickView;

  private View ivScanClickView;

  private View headClickView;

  private View praisedLayoutClickView;

  private View followLayoutClickView;

  private View fansLayoutClickView;

  private View rtvCreationClickView;

  private View linearLayout4ClickView;

  private View shortVideoLayoutClickView;

  private View learningVideoLayoutClickView;

  private View likeLayoutClickView;

  private View dynamicLayoutClickView;

  private View walletLayoutClickView;

  private View historyLayoutClickView;

  private View youthLayoutClickView;

  private View aboutUsLayoutClickView;

  private View llNoLoginClickView;

  private View myRightClickView;

  private View llMessageClickView;

  private View tvPublishClickView;

  private View creationInstructionsLayoutClickView;

  private View contentLayoutClickView;

  private View dataCenterLayoutClickView;

  private View fanAnalysisLayoutClickView;

  private View activityCenterLayoutClickView;

  private View creationTutorialLayoutClickView;

  private View creationLevelLayoutClickView;

  private View cooperateLayoutClickView;

  /**
   * Only place the headLayout view is kept, because the fragment has no field for it and it is
   * bound for clicks alone.
   */
  private View headLayoutClickView;

  /**
   * Runs every lookup in turn against source. The first required id that is missing or of the
   * wrong class throws from Utils, leaving the fragment with some fields set and the rest unset,
   * and no later listener is attached. source must be a root that contains all of these ids.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused by every click-bound block: find the view, cast it into the fragment
    // field, remember it for unbind(), attach the listener, then move on to the next id.
    View view;
    // Plain View lookup with no cast. The quoted description is used only in the error message
    // raised when R.id.view is absent.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // findRequiredView is used instead of findRequiredViewAsType because the raw View serves both
    // the field and the listener. The description names both uses, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ivSet, "field 'ivSet' and method 'onViewClicked'");
    // castView checks the view against ImageView and throws a message naming the field instead of
    // a bare ClassCastException, for example if the layout later made ivSet a TextView.
    target.ivSet = Utils.castView(view, R.id.ivSet, "field 'ivSet'", ImageView.class);
    // Kept because unbind() nulls target.ivSet before it removes listeners, so this field is the
    // only way back to the view at that point.
    ivSetClickView = view;
    // DebouncingOnClickListener drops a click while the reset it posted after the last accepted
    // click is still pending. That state is shared by all such listeners, so tapping ivSet and
    // then ivScan before the reset runs delivers only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same method with the clicked view, so onViewClicked must
        // tell them apart by v's id. A new clickable added here does nothing unless that method
        // handles its id. The anonymous class captures the constructor's target parameter, not
        // this.target, which is why unbind() must remove each listener itself.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    ivScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    // head must be a CircleImageView in the layout; any other class fails the cast with a message
    // naming 'head'.
    target.head = Utils.castView(view, R.id.head, "field 'head'", CircleImageView.class);
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views with no listener use findRequiredViewAsType, which does the lookup and
    // the type check in one call.
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", FlexboxLayout.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", TextView.class);
    target.tvPraised = Utils.findRequiredViewAsType(source, R.id.tvPraised, "field 'tvPraised'", TextView.class);
    view = Utils.findRequiredView(source, R.id.praisedLayout, "field 'praisedLayout' and method 'onViewClicked'");
    target.praisedLayout = Utils.castView(view, R.id.praisedLayout, "field 'praisedLayout'", LinearLayout.class);
    praisedLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followLayout, "field 'followLayout' and method 'onViewClicked'");
    target.followLayout = Utils.castView(view, R.id.followLayout, "field 'followLayout'", LinearLayout.class);
    followLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fansLayout, "field 'fansLayout' and method 'onViewClicked'");
    target.fansLayout = Utils.castView(view, R.id.fansLayout, "field 'fansLayout'", LinearLayout.class);
    fansLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // linearLayout3 is bound as a field only, so its clicks are not routed to the fragment, unlike
    // linearLayout4 below.
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rtvCreation, "field 'rtvCreation' and method 'onViewClicked'");
    target.rtvCreation = Utils.castView(view, R.id.rtvCreation, "field 'rtvCreation'", RoundTextView.class);
    rtvCreationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCreatorTitle = Utils.findRequiredViewAsType(source, R.id.tvCreatorTitle, "field 'tvCreatorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout4, "field 'linearLayout4' and method 'onViewClicked'");
    // linearLayout4 is typed as RoundConstraintLayout despite its name. castView enforces that
    // class, so the layout element must be that class or a subclass of it.
    target.linearLayout4 = Utils.castView(view, R.id.linearLayout4, "field 'linearLayout4'", RoundConstraintLayout.class);
    linearLayout4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field name and resource id differ here: the fragment's textView27 is the view with id
    // tvPersonal, so renaming either side means editing this line.
    target.textView27 = Utils.findRequiredViewAsType(source, R.id.tvPersonal, "field 'textView27'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shortVideoLayout, "field 'shortVideoLayout' and method 'onViewClicked'");
    target.shortVideoLayout = Utils.castView(view, R.id.shortVideoLayout, "field 'shortVideoLayout'", LinearLayout.class);
    shortVideoLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learningVideoLayout, "field 'learningVideoLayout' and method 'onViewClicked'");
    target.learningVideoLayout = Utils.castView(view, R.id.learningVideoLayout, "field 'learningVideoLayout'", LinearLayout.class);
    learningVideoLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.likeLayout, "field 'likeLayout' and method 'onViewClicked'");
    target.likeLayout = Utils.castView(view, R.id.likeLayout, "field 'likeLayout'", LinearLayout.class);
    likeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamicLayout, "field 'dynamicLayout' and method 'onViewClicked'");
    target.dynamicLayout = Utils.castView(view, R.id.dynamicLayout, "field 'dynamicLayout'", LinearLayout.class);
    dynamicLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Another field/id mismatch: LinearLayout22 is the view with id personalLayout1, and
    // LinearLayout23 further down is personalLayout2.
    target.LinearLayout22 = Utils.findRequiredViewAsType(source, R.id.personalLayout1, "field 'LinearLayout22'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.walletLayout, "field 'walletLayout' and method 'onViewClicked'");
    target.walletLayout = Utils.castView(view, R.id.walletLayout, "field 'walletLayout'", LinearLayout.class);
    walletLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.historyLayout, "field 'historyLayout' and method 'onViewClicked'");
    target.historyLayout = Utils.castView(view, R.id.historyLayout, "field 'historyLayout'", LinearLayout.class);
    historyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.LinearLayout23 = Utils.findRequiredViewAsType(source, R.id.personalLayout2, "field 'LinearLayout23'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.youthLayout, "field 'youthLayout' and method 'onViewClicked'");
    target.youthLayout = Utils.castView(view, R.id.youthLayout, "field 'youthLayout'", LinearLayout.class);
    youthLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsLayout, "field 'aboutUsLayout' and method 'onViewClicked'");
    target.aboutUsLayout = Utils.castView(view, R.id.aboutUsLayout, "field 'aboutUsLayout'", LinearLayout.class);
    aboutUsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // noLogin is the TextView inside the area; the clickable container is the separate llNoLogin
    // bound next.
    target.noLogin = Utils.findRequiredViewAsType(source, R.id.noLogin, "field 'noLogin'", TextView.class);
    // The layout id uses underscores (ll_no_login) while the field is camel case. Both the cast
    // and the listener use R.id.ll_no_login, so that is the id onViewClicked sees.
    view = Utils.findRequiredView(source, R.id.ll_no_login, "field 'llNoLogin' and method 'onViewClicked'");
    target.llNoLogin = Utils.castView(view, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    llNoLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rMajor is bound for display only and must be a RoundedImageView.
    target.rMajor = Utils.findRequiredViewAsType(source, R.id.rMajor, "field 'rMajor'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.myRight, "field 'myRight' and method 'onViewClicked'");
    target.myRight = Utils.castView(view, R.id.myRight, "field 'myRight'", ImageView.class);
    myRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id message is stored as llMessage and cast to LinearLayout. Its clicks arrive
    // in onViewClicked with id R.id.message.
    view = Utils.findRequiredView(source, R.id.message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.message, "field 'llMessage'", LinearLayout.class);
    llMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vZhanWei, like view above, is kept as a bare View, so any View subclass in the layout
    // satisfies it.
    target.vZhanWei = Utils.findRequiredView(source, R.id.vZhanWei, "field 'vZhanWei'");
    // tv_publish also differs from its field name tvPublish; the id, not the field name, is what
    // onViewClicked receives.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", RoundTextView.class);
    tvPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.creationInstructionsLayout, "field 'creationInstructionsLayout' and method 'onViewClicked'");
    target.creationInstructionsLayout = Utils.castView(view, R.id.creationInstructionsLayout, "field 'creationInstructionsLayout'", LinearLayout.class);
    creationInstructionsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onViewClicked'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    contentLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dataCenterLayout, "field 'dataCenterLayout' and method 'onViewClicked'");
    target.dataCenterLayout = Utils.castView(view, R.id.dataCenterLayout, "field 'dataCenterLayout'", LinearLayout.class);
    dataCenterLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanAnalysisLayout, "field 'fanAnalysisLayout' and method 'onViewClicked'");
    target.fanAnalysisLayout = Utils.castView(view, R.id.fanAnalysisLayout, "field 'fanAnalysisLayout'", LinearLayout.class);
    fanAnalysisLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityCenterLayout, "field 'activityCenterLayout' and method 'onViewClicked'");
    target.activityCenterLayout = Utils.castView(view, R.id.activityCenterLayout, "field 'activityCenterLayout'", LinearLayout.class);
    activityCenterLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.creationTutorialLayout, "field 'creationTutorialLayout' and method 'onViewClicked'");
    target.creationTutorialLayout = Utils.castView(view, R.id.creationTutorialLayout, "field 'creationTutorialLayout'", LinearLayout.class);
    creationTutorialLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.creationLevelLayout, "field 'creationLevelLayout' and method 'onViewClicked'");
    target.creationLevelLayout = Utils.castView(view, R.id.creationLevelLayout, "field 'creationLevelLayout'", LinearLayout.class);
    creationLevelLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cooperateLayout, "field 'cooperateLayout' and method 'onViewClicked'");
    target.cooperateLayout = Utils.castView(view, R.id.cooperateLayout, "field 'cooperateLayout'", LinearLayout.class);
    cooperateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tvTest, "field 'tvTest'", TextView.class);
    // Both RecyclerViews are only looked up here. This binding sets neither an adapter nor a
    // layout manager on them.
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rvService, "field 'rvService'", RecyclerView.class);
    target.rvCreation = Utils.findRequiredViewAsType(source, R.id.rvCreation, "field 'rvCreation'", RecyclerView.class);
    // headLayout is click-only. Its description mentions just the method, there is no castView
    // call and no fragment field, so afterwards the view is reachable only through
    // headLayoutClickView.
    view = Utils.findRequiredView(source, R.id.headLayout, "method 'onViewClicked'");
    headLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings in two passes. First it nulls every fragment field the constructor set,
   * then it removes each remembered view's listener and drops the reference. Call it once, when
   * the views are no longer needed; a second call throws.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws this clear IllegalStateException.
    // Otherwise it would reach the click-view fields, which are null by then, and fail with a
    // NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so if a later step throws, the binding still counts as
    // released and a retry gets the "already cleared" error.
    this.target = null;

    // The local target still points to the fragment, so these assignments reach it even though
    // this.target is null. The list mirrors every field assignment in the constructor, in the same
    // order, and a field added there needs a matching line here.
    target.view = null;
    target.ivSet = null;
    target.ivScan = null;
    target.head = null;
    target.nameLayout = null;
    target.tvBrief = null;
    target.tvPraised = null;
    target.praisedLayout = null;
    target.tvFollow = null;
    target.followLayout = null;
    target.tvFans = null;
    target.fansLayout = null;
    target.linearLayout3 = null;
    target.rtvCreation = null;
    target.tvCreatorTitle = null;
    target.linearLayout4 = null;
    target.textView27 = null;
    target.shortVideoLayout = null;
    target.learningVideoLayout = null;
    target.likeLayout = null;
    target.dynamicLayout = null;
    target.LinearLayout22 = null;
    target.walletLayout = null;
    target.historyLayout = null;
    target.LinearLayout23 = null;
    target.tvMore = null;
    target.youthLayout = null;
    target.aboutUsLayout = null;
    target.noLogin = null;
    target.llNoLogin = null;
    target.rMajor = null;
    target.myRight = null;
    target.llMessage = null;
    target.vZhanWei = null;
    target.tvPublish = null;
    target.creationInstructionsLayout = null;
    target.contentLayout = null;
    target.dataCenterLayout = null;
    target.fanAnalysisLayout = null;
    target.activityCenterLayout = null;
    target.creationTutorialLayout = null;
    target.creationLevelLayout = null;
    target.tvEdit = null;
    target.cooperateLayout = null;
    target.tvTest = null;
    target.rvService = null;
    target.rvCreation = null;

    // Removing listeners matters because each anonymous listener holds the fragment. A view that
    // outlives the fragment's view hierarchy would otherwise keep the fragment reachable and could
    // still deliver clicks to it after its view fields were nulled above.
    ivSetClickView.setOnClickListener(null);
    ivSetClickView = null;
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
    praisedLayoutClickView.setOnClickListener(null);
    praisedLayoutClickView = null;
    followLayoutClickView.setOnClickListener(null);
    followLayoutClickView = null;
    fansLayoutClickView.setOnClickListener(null);
    fansLayoutClickView = null;
    rtvCreationClickView.setOnClickListener(null);
    rtvCreationClickView = null;
    linearLayout4ClickView.setOnClickListener(null);
    linearLayout4ClickView = null;
    shortVideoLayoutClickView.setOnClickListener(null);
    shortVideoLayoutClickView = null;
    learningVideoLayoutClickView.setOnClickListener(null);
    learningVideoLayoutClickView = null;
    likeLayoutClickView.setOnClickListener(null);
    likeLayoutClickView = null;
    dynamicLayoutClickView.setOnClickListener(null);
    dynamicLayoutClickView = null;
    walletLayoutClickView.setOnClickListener(null);
    walletLayoutClickView = null;
    historyLayoutClickView.setOnClickListener(null);
    historyLayoutClickView = null;
    youthLayoutClickView.setOnClickListener(null);
    youthLayoutClickView = null;
    aboutUsLayoutClickView.setOnClickListener(null);
    aboutUsLayoutClickView = null;
    llNoLoginClickView.setOnClickListener(null);
    llNoLoginClickView = null;
    myRightClickView.setOnClickListener(null);
    myRightClickView = null;
    llMessageClickView.setOnClickListener(null);
    llMessageClickView = null;
    tvPublishClickView.setOnClickListener(null);
    tvPublishClickView = null;
    creationInstructionsLayoutClickView.setOnClickListener(null);
    creationInstructionsLayoutClickView = null;
    contentLayoutClickView.setOnClickListener(null);
    contentLayoutClickView = null;
    dataCenterLayoutClickView.setOnClickListener(null);
    dataCenterLayoutClickView = null;
    fanAnalysisLayoutClickView.setOnClickListener(null);
    fanAnalysisLayoutClickView = null;
    activityCenterLayoutClickView.setOnClickListener(null);
    activityCenterLayoutClickView = null;
    creationTutorialLayoutClickView.setOnClickListener(null);
    creationTutorialLayoutClickView = null;
    creationLevelLayoutClickView.setOnClickListener(null);
    creationLevelLayoutClickView = null;
    cooperateLayoutClickView.setOnClickListener(null);
    cooperateLayoutClickView = null;
    // headLayout has no fragment field to null in the first pass, so this is the only cleanup it
    // gets.
    headLayoutClickView.setOnClickListener(null);
    headLayoutClickView = null;
  }
}
