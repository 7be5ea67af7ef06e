/*
 * Fills AnchorLiveActivity's view fields, from the video surface and room-info header to the gift,
 * comment, warning and effect views, by looking up each id in a root view and casting it to the
 * field's type. The constructor does all the lookups at once. unbind is the reverse step, dropping
 * every reference so the views can be released, and the activity must not use these fields
 * afterwards.
 */
package com.dalretro.lanlinghui.ui.live;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.live.view.BottomLiveAnchorView;
import com.dalretro.lanlinghui.ui.live.view.LiveCommentView;
import com.dalretro.lanlinghui.ui.live.view.LiveGiftView;
import com.dalretro.lanlinghui.ui.live.view.TopLiveRoomInfoView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class AnchorLiveActivity_ViewBinding implements Unbinder {
  private AnchorLiveActivity target;

  public AnchorLiveActivity_ViewBinding(AnchorLiveActivity target) {
    // When no root is given, the activity's window decor view is searched, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AnchorLiveActivity_ViewBinding(AnchorLiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message, so one missing id fails the whole binding.
    target.anchorVideoView = Utils.findRequiredViewAsType(source, R.id.anchorVideoView, "field 'anchorVideoView'", TXCloudVideoView.class);
    target.topLiveRoomInfoView = Utils.findRequiredViewAsType(source, R.id.topLiveRoomInfoView, "field 'topLiveRoomInfoView'", TopLiveRoomInfoView.class);
    target.liveGiftView = Utils.findRequiredViewAsType(source, R.id.liveGiftView, "field 'liveGiftView'", LiveGiftView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.noticeTv, "field 'noticeTv'", TextView.class);
    target.liveCommentView = Utils.findRequiredViewAsType(source, R.id.liveCommentView, "field 'liveCommentView'", LiveCommentView.class);
    target.liveBottomView = Utils.findRequiredViewAsType(source, R.id.liveBottomView, "field 'liveBottomView'", BottomLiveAnchorView.class);
    // finishLayout is bound as a ViewStub from the id finish_lin; here the field name and the id
    // differ.
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_lin, "field 'finishLayout'", ViewStub.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", ImageView.class);
    target.tvNetworkTips = Utils.findRequiredViewAsType(source, R.id.tvNetworkTips, "field 'tvNetworkTips'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tvWarning, "field 'tvWarning'", TextView.class);
    target.warningLayout = Utils.findRequiredViewAsType(source, R.id.warningLayout, "field 'warningLayout'", LinearLayout.class);
    target.ivEffect = Utils.findRequiredViewAsType(source, R.id.ivEffect, "field 'ivEffect'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnchorLiveActivity target = this.target;
    // unbind can run only once: the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorVideoView = null;
    target.topLiveRoomInfoView = null;
    target.liveGiftView = null;
    target.noticeTv = null;
    target.liveCommentView = null;
    target.liveBottomView = null;
    target.finishLayout = null;
    target.giftImg = null;
    target.tvNetworkTips = null;
    target.tvWarning = null;
    target.warningLayout = null;
    target.ivEffect = null;
  }
}
