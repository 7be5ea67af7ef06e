// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.my.record;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds twelve of RecordManagerActivity's views by id and routes five of them, the back, search,
 * manage, select-all and delete views, to one onClick that must branch on the view id. Any absent
 * or mistyped id throws during construction, so binding never completes with a field left unset.
 */
public class RecordManagerActivity_ViewBinding implements Unbinder {
  private RecordManagerActivity target;

  /**
   * The iv_back view, kept so unbind can remove its listener.
   */
  private View view7f0a01ef;

  /**
   * The iv_search view, kept for the same reason.
   */
  private View view7f0a0229;

  /**
   * The tv_manager view, kept for the same reason.
   */
  private View view7f0a06a2;

  /**
   * The tv_all_select view, kept for the same reason.
   */
  private View view7f0a0609;

  /**
   * The tv_delete view, kept for the same reason.
   */
  private View view7f0a064b;

  @UiThread
  public RecordManagerActivity_ViewBinding(RecordManagerActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordManagerActivity_ViewBinding(final RecordManagerActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so any view type with this id is accepted.
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f0a0229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onClick'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    view7f0a06a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    // The pager in the layout must be a NoScrollViewPager, or the cast fails.
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    // The field is tvAllCheck although the id is tv_all_select; renaming either side must keep
    // this pairing.
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllCheck' and method 'onClick'");
    target.tvAllCheck = Utils.castView(view, R.id.tv_all_select, "field 'tvAllCheck'", TextView.class);
    view7f0a0609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f0a064b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click handler.
    target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordManagerActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvManager = null;
    target.magicIndicator = null;
    target.magicViewPager = null;
    target.tabLayout = null;
    target.videoFullContainer = null;
    target.tvAllCheck = null;
    target.tvDelete = null;
    target.llBtm = null;

    // Listeners are removed through the held views because the target's fields were nulled above;
    // otherwise each view would keep the activity reachable through its anonymous listener.
    view7f0a01ef.setOnClickListener(null);
    view7f0a01ef = null;
    view7f0a0229.setOnClickListener(null);
    view7f0a0229 = null;
    view7f0a06a2.setOnClickListener(null);
    view7f0a06a2 = null;
    view7f0a0609.setOnClickListener(null);
    view7f0a0609 = null;
    view7f0a064b.setOnClickListener(null);
    view7f0a064b = null;
  }
}
