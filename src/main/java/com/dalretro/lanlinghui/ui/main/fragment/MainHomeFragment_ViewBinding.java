/*
 * Wires a MainHomeFragment to its inflated layout through Butter Knife. The constructor looks up
 * each view by id under a root view, stores it in the fragment's fields, and routes clicks on six
 * views to the fragment's onViewClicked. unbind() later clears those fields and detaches the
 * listeners, and can run only once per instance.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ControlViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a null value means the bindings were already
   * cleared.
   */
  private MainHomeFragment target;

  /**
   * Each clickable view is held here as well as in the fragment, because unbind() nulls the
   * fragment's fields before it detaches listeners. These six fields are then the only way back to
   * the views.
   */
  private View ivLiveView;

  private View ivSearchView;

  private View tvFollowView;

  private View tvRecommendView;

  private View tvLearnView;

  private View tvArtistView;

  /**
   * Every lookup under source is required, and Butter Knife throws if an id is missing or the view
   * has the wrong type. So the layout must contain all 17 ids before this fragment can bind.
   */
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ControlViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivLive, "field 'ivLive' and method 'onViewClicked'");
    target.ivLive = Utils.castView(view, R.id.ivLive, "field 'ivLive'", ImageView.class);
    ivLiveView = view;
    // Butter Knife drops a click that arrives while an earlier debounced click is still being
    // handled, so a fast double tap calls onViewClicked once. All six views share that handler,
    // and the view passed in lets the fragment tell which one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound without a click listener, so it needs no tracking field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    tvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLearn, "field 'tvLearn' and method 'onViewClicked'");
    target.tvLearn = Utils.castView(view, R.id.tvLearn, "field 'tvLearn'", TextView.class);
    tvLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArtist, "field 'tvArtist' and method 'onViewClicked'");
    target.tvArtist = Utils.castView(view, R.id.tvArtist, "field 'tvArtist'", TextView.class);
    tvArtistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are bound as plain fields with no listeners, so unbind() only has to
    // null them.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.vFollow = Utils.findRequiredView(source, R.id.vFollow, "field 'vFollow'");
    target.vRecommend = Utils.findRequiredView(source, R.id.vRecommend, "field 'vRecommend'");
    target.vLearn = Utils.findRequiredView(source, R.id.vLearn, "field 'vLearn'");
    target.vArtist = Utils.findRequiredView(source, R.id.vArtist, "field 'vArtist'");
    target.vDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
    target.ivNewFollow = Utils.findRequiredViewAsType(source, R.id.iv_new_follow, "field 'ivNewFollow'", CircleImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.vTopBg = Utils.findRequiredView(source, R.id.vTopBg, "field 'vTopBg'");
  }

  @Override
  public void unbind() {
    MainHomeFragment target = this.target;
    // A second unbind() call finds target already null and fails here instead of running the
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step makes any later call fail the check above.
    this.target = null;

    target.viewPager = null;
    target.ivLive = null;
    target.ivSearch = null;
    target.view = null;
    target.tvFollow = null;
    target.tvRecommend = null;
    target.tvLearn = null;
    target.tvArtist = null;
    target.topLayout = null;
    target.vFollow = null;
    target.vRecommend = null;
    target.vLearn = null;
    target.vArtist = null;
    target.vDivide = null;
    target.ivNewFollow = null;
    target.ivArrow = null;
    target.vTopBg = null;

    // Each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from its views after unbinding. Passing null removes that link.
    ivLiveView.setOnClickListener(null);
    ivLiveView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    tvLearnView.setOnClickListener(null);
    tvLearnView = null;
    tvArtistView.setOnClickListener(null);
    tvArtistView = null;
  }
}
