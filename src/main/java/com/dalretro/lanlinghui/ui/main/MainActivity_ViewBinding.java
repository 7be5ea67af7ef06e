/*
 * Binds MainActivity's layout views to its fields and routes taps on ten of them to the activity's
 * single clickMethod. The constructor looks up each id under the source view and checks its type
 * before storing it on the activity. For clickable views it also keeps its own reference and
 * attaches a debouncing listener. unbind reverses this: it nulls every activity field, then
 * removes each listener and clears those references, and it may run only once per binding.
 */
package com.dalretro.lanlinghui.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoAnimationViewPager2;
import com.dalretro.lanlinghui.widget.UploadView;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Click views are held apart from the activity's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View mainHomeClickView;

  private View mainShopClickView;

  private View mainMessageClickView;

  private View mainMyClickView;

  private View showAddClickView;

  private View clAddParentClickView;

  private View publishVideoClickView;

  private View publishStudyClickView;

  private View publishDynamicClickView;

  private View publishLiveClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so every id must be present once the activity's
    // layout is set. Binding before the layout is inflated would fail the required lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.main_home, "field 'mainHomeTv' and method 'clickMethod'");
    // castView checks the found view against the declared type and throws on a mismatch, so
    // changing a widget's class in the layout also requires changing the field type here.
    target.mainHomeTv = Utils.castView(view, R.id.main_home, "field 'mainHomeTv'", TextView.class);
    mainHomeClickView = view;
    // Every clickable view calls the same clickMethod with the tapped view, which must tell them
    // apart by id. The debouncing listener drops a repeat tap that arrives before clicks are
    // enabled again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_shop, "field 'mainShopTv' and method 'clickMethod'");
    target.mainShopTv = Utils.castView(view, R.id.main_shop, "field 'mainShopTv'", TextView.class);
    mainShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_message, "field 'mainMessageTv' and method 'clickMethod'");
    // The message tab is bound as a ConstraintLayout, not a TextView, despite its field name.
    target.mainMessageTv = Utils.castView(view, R.id.main_message, "field 'mainMessageTv'", ConstraintLayout.class);
    mainMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    // Views with no listener use findRequiredViewAsType, which does the lookup and the type check
    // in one call.
    target.tvUnreadMsg = Utils.findRequiredViewAsType(source, R.id.tvUnreadMsg, "field 'tvUnreadMsg'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_my, "field 'mainMyTv' and method 'clickMethod'");
    target.mainMyTv = Utils.castView(view, R.id.main_my, "field 'mainMyTv'", TextView.class);
    mainMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewPager2.class);
    view = Utils.findRequiredView(source, R.id.show_add, "field 'showAdd' and method 'clickMethod'");
    target.showAdd = Utils.castView(view, R.id.show_add, "field 'showAdd'", ConstraintLayout.class);
    showAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    // bottomLine is kept as a plain View, so no cast is done.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clAddParent, "field 'clAddParent' and method 'clickMethod'");
    target.clAddParent = Utils.castView(view, R.id.clAddParent, "field 'clAddParent'", ConstraintLayout.class);
    clAddParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishVideo, "field 'publishVideo' and method 'clickMethod'");
    target.publishVideo = Utils.castView(view, R.id.publishVideo, "field 'publishVideo'", LinearLayout.class);
    publishVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishStudy, "field 'publishStudy' and method 'clickMethod'");
    target.publishStudy = Utils.castView(view, R.id.publishStudy, "field 'publishStudy'", LinearLayout.class);
    publishStudyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishDynamic, "field 'publishDynamic' and method 'clickMethod'");
    target.publishDynamic = Utils.castView(view, R.id.publishDynamic, "field 'publishDynamic'", LinearLayout.class);
    publishDynamicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishLive, "field 'publishLive' and method 'clickMethod'");
    target.publishLive = Utils.castView(view, R.id.publishLive, "field 'publishLive'", LinearLayout.class);
    publishLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    // The upload view, the two red-pack images and the GIF view get no click listeners here;
    // MainActivity handles them itself.
    target.uploadView = Utils.findRequiredViewAsType(source, R.id.uploadView, "field 'uploadView'", UploadView.class);
    target.ivShortRedPack = Utils.findRequiredViewAsType(source, R.id.iv_short_red_pack, "field 'ivShortRedPack'", ImageView.class);
    target.ivLearnRedPack = Utils.findRequiredViewAsType(source, R.id.iv_learn_red_pack, "field 'ivLearnRedPack'", ImageView.class);
    target.gifActive = Utils.findRequiredViewAsType(source, R.id.gif_active, "field 'gifActive'", GifImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared before any other work, so a repeated call throws here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of this layout.
    target.mainHomeTv = null;
    target.mainShopTv = null;
    target.mainMessageTv = null;
    target.tvUnreadMsg = null;
    target.tvMsg = null;
    target.mainMyTv = null;
    target.viewPager = null;
    target.showAdd = null;
    target.videoFullContainer = null;
    target.bottomLine = null;
    target.bottomLayout = null;
    target.ivAdd = null;
    target.clAddParent = null;
    target.publishVideo = null;
    target.publishStudy = null;
    target.publishDynamic = null;
    target.publishLive = null;
    target.uploadView = null;
    target.ivShortRedPack = null;
    target.ivLearnRedPack = null;
    target.gifActive = null;

    // Removing each listener breaks the link from the view back to its anonymous listener, which
    // captures the activity. The stored click views are then cleared as well.
    mainHomeClickView.setOnClickListener(null);
    mainHomeClickView = null;
    mainShopClickView.setOnClickListener(null);
    mainShopClickView = null;
    mainMessageClickView.setOnClickListener(null);
    mainMessageClickView = null;
    mainMyClickView.setOnClickListener(null);
    mainMyClickView = null;
    showAddClickView.setOnClickListener(null);
    showAddClickView = null;
    clAddParentClickView.setOnClickListener(null);
    clAddParentClickView = null;
    publishVideoClickView.setOnClickListener(null);
    publishVideoClickView = null;
    publishStudyClickView.setOnClickListener(null);
    publishStudyClickView = null;
    publishDynamicClickView.setOnClickListener(null);
    publishDynamicClickView = null;
    publishLiveClickView.setOnClickListener(null);
    publishLiveClickView = null;
  }
}
