/*
 * Looks up eleven views inside a source view and stores them in fields of a
 * MainQuestionAnswerFragment. Four of them (rl_show_search, tvMyAnswer, ll_brush, rl_ask) get
 * debouncing click listeners that all call the fragment's single onClick. The constructor does all
 * the binding at once, and unbind reverses it by nulling every assigned field, detaching the four
 * listeners and dropping its own references. The target and the four clickable views are kept as
 * state so that unbind can reach them, and unbind may run only once after construction.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;

public class MainQuestionAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here means the bindings were already
   * cleared.
   */
  private MainQuestionAnswerFragment target;

  /**
   * Kept so unbind can remove the click listener; the same view object is also stored in
   * target.rlShowSearch.
   */
  private View rlShowSearchView;

  private View tvMyAnswerView;

  private View llBrushView;

  private View rlAskView;

  public MainQuestionAnswerFragment_ViewBinding(final MainQuestionAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required, so findRequiredView throws when the id is absent from source. A
    // layout missing any of these ids fails at bind time instead of leaving a null field, and the
    // quoted string names the field in that error.
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    target.ivShowSearch = Utils.findRequiredViewAsType(source, R.id.ivShowSearch, "field 'ivShowSearch'", ImageView.class);
    target.tvShowHint = Utils.findRequiredViewAsType(source, R.id.tv_show_hint, "field 'tvShowHint'", TextView.class);
    // A clickable view is found once as a plain View and then cast to the field's type, so one
    // object serves as both the field and the listener owner.
    view = Utils.findRequiredView(source, R.id.rl_show_search, "field 'rlShowSearch' and method 'onClick'");
    target.rlShowSearch = Utils.castView(view, R.id.rl_show_search, "field 'rlShowSearch'", RoundLinearLayout.class);
    rlShowSearchView = view;
    // Passes the clicked view to onClick, so the fragment tells the four sources apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyAnswer, "field 'tvMyAnswer' and method 'onClick'");
    target.tvMyAnswer = Utils.castView(view, R.id.tvMyAnswer, "field 'tvMyAnswer'", TextView.class);
    tvMyAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.ivBrush = Utils.findRequiredViewAsType(source, R.id.iv_brush, "field 'ivBrush'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_brush, "field 'llBrush' and method 'onClick'");
    target.llBrush = Utils.castView(view, R.id.ll_brush, "field 'llBrush'", LinearLayout.class);
    llBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_ask, "field 'rlAsk' and method 'onClick'");
    target.rlAsk = Utils.castView(view, R.id.rl_ask, "field 'rlAsk'", RoundLinearLayout.class);
    rlAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBrush = Utils.findRequiredViewAsType(source, R.id.tv_brush, "field 'tvBrush'", TextView.class);
  }

  @Override
  public void unbind() {
    MainQuestionAnswerFragment target = this.target;
    // A second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the check above trips on any later call.
    this.target = null;

    target.vStatus = null;
    target.ivShowSearch = null;
    target.tvShowHint = null;
    target.rlShowSearch = null;
    target.tvMyAnswer = null;
    target.tabLayout = null;
    target.ivBrush = null;
    target.llBrush = null;
    target.viewpager = null;
    target.rlAsk = null;
    target.tvBrush = null;

    // Listeners are removed as well as references because each anonymous listener holds the
    // fragment, and the views may outlive this binding.
    rlShowSearchView.setOnClickListener(null);
    rlShowSearchView = null;
    tvMyAnswerView.setOnClickListener(null);
    tvMyAnswerView = null;
    llBrushView.setOnClickListener(null);
    llBrushView = null;
    rlAskView.setOnClickListener(null);
    rlAskView = null;
  }
}
