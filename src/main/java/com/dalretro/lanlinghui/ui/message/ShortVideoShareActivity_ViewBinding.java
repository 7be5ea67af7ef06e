package com.dalretro.lanlinghui.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.ui.roundview.RoundLinearLayout;
import com.ui.state.StateButton;

public class ShortVideoShareActivity_ViewBinding implements Unbinder {
  private ShortVideoShareActivity target;

  private View stateButtonView;

  private View rlShowSearchView;

  private View tvCheckAllView;

  public ShortVideoShareActivity_ViewBinding(ShortVideoShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoShareActivity_ViewBinding(final ShortVideoShareActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    stateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    target.ivShowSearch = Utils.findRequiredViewAsType(source, R.id.ivShowSearch, "field 'ivShowSearch'", ImageView.class);
    target.tvShowHint = Utils.findRequiredViewAsType(source, R.id.tv_show_hint, "field 'tvShowHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_show_search, "field 'rlShowSearch' and method 'onViewClicked'");
    target.rlShowSearch = Utils.castView(view, R.id.rl_show_search, "field 'rlShowSearch'", RoundLinearLayout.class);
    rlShowSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.stateButton = null;
    target.searchView = null;
    target.ivShowSearch = null;
    target.tvShowHint = null;
    target.rlShowSearch = null;
    target.llBtm = null;

    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
    rlShowSearchView.setOnClickListener(null);
    rlShowSearchView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
  }
}
