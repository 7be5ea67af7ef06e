// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the content-reading screen: fills the toolbar, list, control and layout fields from a root
 * view and routes six clickable views to the activity's onViewClicked(View), two of which have no
 * field.
 */
public class StandardContentActivity_ViewBinding implements Unbinder {
  private StandardContentActivity target;

  /**
   * Kept so unbind() can detach this view's listener after the activity's fields are nulled; the
   * same holds for the other View fields below.
   */
  private View view7f0a056b;

  private View view7f0a046a;

  private View view7f0a0389;

  private View view7f0a0043;

  private View view7f0a0270;

  private View view7f0a0271;

  @UiThread
  public StandardContentActivity_ViewBinding(StandardContentActivity target) {
    // The decor view must already contain the content layout, or the first required lookup throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardContentActivity_ViewBinding(final StandardContentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Id tvLetter is bound to the field catalog and cast to LinearLayout, so castView throws at
    // bind time if that view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.tvLetter, "field 'catalog' and method 'onViewClicked'");
    target.catalog = Utils.castView(view, R.id.tvLetter, "field 'catalog'", LinearLayout.class);
    view7f0a056b = view;
    // Each listener hands the tapped view to onViewClicked, which must branch on it; the
    // debouncing base drops taps that arrive before the main thread has run again after the last
    // accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    view7f0a046a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pattern, "field 'pattern' and method 'onViewClicked'");
    target.pattern = Utils.castView(view, R.id.pattern, "field 'pattern'", LinearLayout.class);
    view7f0a0389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmark, "field 'bookmark' and method 'onViewClicked'");
    target.bookmark = Utils.castView(view, R.id.bookmark, "field 'bookmark'", LinearLayout.class);
    view7f0a0043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBookmark and tvPattern are bound for display only and get no listener here.
    target.ivBookmark = Utils.findRequiredViewAsType(source, R.id.ivBookmark, "field 'ivBookmark'", ImageView.class);
    target.tvPattern = Utils.findRequiredViewAsType(source, R.id.tvPattern, "field 'tvPattern'", TextView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", ShadowLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // layoutFirst and layoutFourth are click-only: no activity field is set, so the stored View
    // fields are their only references.
    view = Utils.findRequiredView(source, R.id.layoutFirst, "method 'onViewClicked'");
    view7f0a0270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFourth, "method 'onViewClicked'");
    view7f0a0271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardContentActivity target = this.target;
    // A second unbind() throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.catalog = null;
    target.search = null;
    target.pattern = null;
    target.bookmark = null;
    target.ivBookmark = null;
    target.tvPattern = null;
    target.videoFullContainer = null;
    target.bottomLayout = null;
    target.swipeRefreshLayout = null;

    // Clearing each listener releases the activity captured by that anonymous listener; the stored
    // fields are needed since the activity's own fields were nulled above.
    view7f0a056b.setOnClickListener(null);
    view7f0a056b = null;
    view7f0a046a.setOnClickListener(null);
    view7f0a046a = null;
    view7f0a0389.setOnClickListener(null);
    view7f0a0389 = null;
    view7f0a0043.setOnClickListener(null);
    view7f0a0043 = null;
    view7f0a0270.setOnClickListener(null);
    view7f0a0270 = null;
    view7f0a0271.setOnClickListener(null);
    view7f0a0271 = null;
  }
}
