/*
 * Connects the layout views of SelectVideoFrameActivity to its fields and sends clicks on the
 * cancel and save buttons to its onClick. The constructor looks up each view by id, casts it to
 * the field's type and attaches debouncing click listeners, while unbind reverses this by clearing
 * the fields and removing those listeners. Any view missing from the layout makes construction
 * throw.
 */
package com.dalretro.lanlinghui.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.image.CoverTimeLineView;
import com.dalretro.lanlinghui.widget.ui.video.DkVideoView;
import com.tencent.qcloud.ugckit.module.cut.VideoPlayLayout;
import com.ui.roundview.RoundTextView;

public class SelectVideoFrameActivity_ViewBinding implements Unbinder {
  private SelectVideoFrameActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View tvCancelView;

  private View tvSaveView;

  public SelectVideoFrameActivity_ViewBinding(SelectVideoFrameActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectVideoFrameActivity_ViewBinding(final SelectVideoFrameActivity target, View source) {
    this.target = target;

    View view;
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", RoundTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", ConstraintLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.timeLineView = Utils.findRequiredViewAsType(source, R.id.time_line_view, "field 'timeLineView'", CoverTimeLineView.class);
    target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", DkVideoView.class);
    target.videoPlayLayout = Utils.findRequiredViewAsType(source, R.id.video_play_layout, "field 'videoPlayLayout'", VideoPlayLayout.class);
  }

  @Override
  public void unbind() {
    SelectVideoFrameActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.rlTitle = null;
    target.ivCover = null;
    target.timeLineView = null;
    target.llBtm = null;
    target.videoView = null;
    target.videoPlayLayout = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
