/*
 * Binds the views of a LearnVideoPublishActivity screen to that activity's fields and sends taps
 * on sixteen of those views to its single onViewClicked method, following Butterknife's Unbinder
 * contract. The constructor looks up every view by resource id under one root view, and a lookup
 * throws if the view is absent or of the wrong class. It also keeps its own reference to each
 * clickable view so their listeners can be removed later. unbind undoes both halves: it nulls the
 * activity's view fields, then detaches and drops every click listener, and it may succeed only
 * once per binding.
 */
package com.dalretro.lanlinghui.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundFrameLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

public class LearnVideoPublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private LearnVideoPublishActivity target;

  /**
   * Each of these View fields holds the clickable view for one id and exists only so unbind can
   * clear its listener. They are kept apart from the activity's fields because tvProhibit,
   * tvReprint and tvOriginal have no activity field at all.
   */
  private View roundLinearLayoutView;

  private View selectIndustryLayoutView;

  private View ivCoverView;

  private View scbReprintView;

  private View scbOriginalView;

  private View scbProhibitView;

  private View stateButtonView;

  private View smoothCheckBoxView;

  private View agreementView;

  private View ivVideoPublishPlayView;

  private View llPermissionView;

  private View rlActiveView;

  private View tvSelectCoverView;

  private View tvProhibitView;

  private View tvReprintView;

  private View tvOriginalView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise every required lookup throws.
   */
  public LearnVideoPublishActivity_ViewBinding(LearnVideoPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is searched under. The description string passed with each
   * lookup only shows up in the exception message when a view is missing or its class does not
   * match.
   */
  public LearnVideoPublishActivity_ViewBinding(final LearnVideoPublishActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is fetched untyped first, so the
    // same object can be cast into the activity field, stored in this binding and given a
    // listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    view = Utils.findRequiredView(source, R.id.roundLinearLayout, "field 'roundLinearLayout' and method 'onViewClicked'");
    target.roundLinearLayout = Utils.castView(view, R.id.roundLinearLayout, "field 'roundLinearLayout'", RoundFrameLayout.class);
    roundLinearLayoutView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs its
    // reset after the current one, so a quick double tap reaches onViewClicked once. Every bound
    // view shares that one handler, which receives the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.uploadShow = Utils.findRequiredViewAsType(source, R.id.uploadShow, "field 'uploadShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.selectIndustryLayout, "field 'selectIndustryLayout' and method 'onViewClicked'");
    target.selectIndustryLayout = Utils.castView(view, R.id.selectIndustryLayout, "field 'selectIndustryLayout'", LinearLayout.class);
    selectIndustryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSelectIndustry = Utils.findRequiredViewAsType(source, R.id.tvSelectIndustry, "field 'tvSelectIndustry'", TextView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.ivCover, "field 'ivCover'", RoundedImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.etDetail, "field 'etDetail'", EditText.class);
    // The three scb image views and the tvReprint, tvOriginal and tvProhibit labels bound at the
    // end all report to the same onViewClicked, each with its own view id.
    view = Utils.findRequiredView(source, R.id.scbReprint, "field 'scbReprint' and method 'onViewClicked'");
    target.scbReprint = Utils.castView(view, R.id.scbReprint, "field 'scbReprint'", ImageView.class);
    scbReprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scbOriginal, "field 'scbOriginal' and method 'onViewClicked'");
    target.scbOriginal = Utils.castView(view, R.id.scbOriginal, "field 'scbOriginal'", ImageView.class);
    scbOriginalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scbProhibit, "field 'scbProhibit' and method 'onViewClicked'");
    target.scbProhibit = Utils.castView(view, R.id.scbProhibit, "field 'scbProhibit'", ImageView.class);
    scbProhibitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.smoothCheckBox, "field 'smoothCheckBox' and method 'onViewClicked'");
    // Despite its name, the view behind smoothCheckBox must be an ImageView, or castView throws.
    target.smoothCheckBox = Utils.castView(view, R.id.smoothCheckBox, "field 'smoothCheckBox'", ImageView.class);
    smoothCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.coverShow = Utils.findRequiredViewAsType(source, R.id.coverShow, "field 'coverShow'", RoundedImageView.class);
    target.sourceLayout = Utils.findRequiredViewAsType(source, R.id.sourceLayout, "field 'sourceLayout'", LinearLayout.class);
    target.etSource = Utils.findRequiredViewAsType(source, R.id.etSource, "field 'etSource'", EditText.class);
    target.prohibitLayout = Utils.findRequiredViewAsType(source, R.id.prohibitLayout, "field 'prohibitLayout'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view class is accepted for this id.
    target.prohibitLineView = Utils.findRequiredView(source, R.id.prohibitLineView, "field 'prohibitLineView'");
    // The resource id uses underscores while the field is camel case. The id, not the field name,
    // decides which view is found, so both must be kept in step when renaming.
    view = Utils.findRequiredView(source, R.id.iv_video_publish_play, "field 'ivVideoPublishPlay' and method 'onViewClicked'");
    target.ivVideoPublishPlay = Utils.castView(view, R.id.iv_video_publish_play, "field 'ivVideoPublishPlay'", ImageView.class);
    ivVideoPublishPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tvNum1, "field 'tvNum1'", TextView.class);
    target.tv_select_industry = Utils.findRequiredViewAsType(source, R.id.tv_select_industry, "field 'tv_select_industry'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv_reprint_authority = Utils.findRequiredViewAsType(source, R.id.tv_reprint_authority, "field 'tv_reprint_authority'", TextView.class);
    target.tvTitleLimit = Utils.findRequiredViewAsType(source, R.id.tvTitleLimit, "field 'tvTitleLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_permission, "field 'llPermission' and method 'onViewClicked'");
    target.llPermission = Utils.castView(view, R.id.ll_permission, "field 'llPermission'", LinearLayout.class);
    llPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_active, "field 'rlActive' and method 'onViewClicked'");
    target.rlActive = Utils.castView(view, R.id.rl_active, "field 'rlActive'", RoundLinearLayout.class);
    rlActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvCheckActive is filled from the id tv_check_redpack. Field and id names differ here, so
    // search by the id when changing either one.
    target.tvCheckActive = Utils.findRequiredViewAsType(source, R.id.tv_check_redpack, "field 'tvCheckActive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_cover, "field 'tvSelectCover' and method 'onViewClicked'");
    target.tvSelectCover = Utils.castView(view, R.id.tv_select_cover, "field 'tvSelectCover'", RoundTextView.class);
    tvSelectCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views are bound for clicks only. The activity has no field for them, so this
    // binding holds the only reference taken here.
    view = Utils.findRequiredView(source, R.id.tvProhibit, "method 'onViewClicked'");
    tvProhibitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReprint, "method 'onViewClicked'");
    tvReprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOriginal, "method 'onViewClicked'");
    tvOriginalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset through
    // the local.
    LearnVideoPublishActivity target = this.target;
    // A second call finds target already null and throws instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the view tree be collected even if the activity
    // object lives on. Any activity code that reads these fields after unbind gets null.
    target.toolbar = null;
    target.roundLinearLayout = null;
    target.uploadShow = null;
    target.selectIndustryLayout = null;
    target.tvSelectIndustry = null;
    target.coverLayout = null;
    target.ivCover = null;
    target.etTitle = null;
    target.etDetail = null;
    target.scbReprint = null;
    target.scbOriginal = null;
    target.scbProhibit = null;
    target.stateButton = null;
    target.smoothCheckBox = null;
    target.agreement = null;
    target.coverShow = null;
    target.sourceLayout = null;
    target.etSource = null;
    target.prohibitLayout = null;
    target.prohibitLineView = null;
    target.ivVideoPublishPlay = null;
    target.tvNum = null;
    target.tvNum1 = null;
    target.tv_select_industry = null;
    target.cover = null;
    target.tv_title = null;
    target.tip = null;
    target.tv = null;
    target.tv_reprint_authority = null;
    target.tvTitleLimit = null;
    target.llPermission = null;
    target.rlActive = null;
    target.tvCheckActive = null;
    target.tvSelectCover = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity. Left attached, a view that outlives this binding would keep the
    // activity reachable.
    roundLinearLayoutView.setOnClickListener(null);
    roundLinearLayoutView = null;
    selectIndustryLayoutView.setOnClickListener(null);
    selectIndustryLayoutView = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    scbReprintView.setOnClickListener(null);
    scbReprintView = null;
    scbOriginalView.setOnClickListener(null);
    scbOriginalView = null;
    scbProhibitView.setOnClickListener(null);
    scbProhibitView = null;
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
    smoothCheckBoxView.setOnClickListener(null);
    smoothCheckBoxView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    ivVideoPublishPlayView.setOnClickListener(null);
    ivVideoPublishPlayView = null;
    llPermissionView.setOnClickListener(null);
    llPermissionView = null;
    rlActiveView.setOnClickListener(null);
    rlActiveView = null;
    tvSelectCoverView.setOnClickListener(null);
    tvSelectCoverView = null;
    tvProhibitView.setOnClickListener(null);
    tvProhibitView = null;
    tvReprintView.setOnClickListener(null);
    tvReprintView = null;
    tvOriginalView.setOnClickListener(null);
    tvOriginalView = null;
  }
}
