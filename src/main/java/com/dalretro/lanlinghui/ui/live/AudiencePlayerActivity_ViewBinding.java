/*
 * Fills AudiencePlayerActivity's view fields by looking up each id in a root view and casting it
 * to the field's type. These include the player surface, room header, gift and comment views,
 * anchor-away overlay, blur image and close button. The constructor does all the lookups, and
 * unbind clears every reference in one pass, after which the activity's fields are null.
 */
package com.dalretro.lanlinghui.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.live.view.BottomLiveAudiencePlayerView;
import com.dalretro.lanlinghui.ui.live.view.LiveCommentView;
import com.dalretro.lanlinghui.ui.live.view.LiveGiftView;
import com.dalretro.lanlinghui.ui.live.view.TopLiveRoomInfoView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class AudiencePlayerActivity_ViewBinding implements Unbinder {
  private AudiencePlayerActivity target;

  public AudiencePlayerActivity_ViewBinding(AudiencePlayerActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  public AudiencePlayerActivity_ViewBinding(AudiencePlayerActivity target, View source) {
    this.target = target;

    target.anchorVideoView = Utils.findRequiredViewAsType(source, R.id.anchorVideoView, "field 'anchorVideoView'", TXCloudVideoView.class);
    target.topLiveRoomInfoView = Utils.findRequiredViewAsType(source, R.id.topLiveRoomInfoView, "field 'topLiveRoomInfoView'", TopLiveRoomInfoView.class);
    target.liveGiftView = Utils.findRequiredViewAsType(source, R.id.liveGiftView, "field 'liveGiftView'", LiveGiftView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.noticeTv, "field 'noticeTv'", TextView.class);
    target.liveCommentView = Utils.findRequiredViewAsType(source, R.id.liveCommentView, "field 'liveCommentView'", LiveCommentView.class);
    // liveBottomView is cast to BottomLiveAudiencePlayerView here. A layout holding a different
    // class under that id makes this lookup throw.
    target.liveBottomView = Utils.findRequiredViewAsType(source, R.id.liveBottomView, "field 'liveBottomView'", BottomLiveAudiencePlayerView.class);
    target.anchorLeaveMoment = Utils.findRequiredViewAsType(source, R.id.anchorLeaveMoment, "field 'anchorLeaveMoment'", RelativeLayout.class);
    target.tvNetworkTips = Utils.findRequiredViewAsType(source, R.id.tvNetworkTips, "field 'tvNetworkTips'", TextView.class);
    target.blur = Utils.findRequiredViewAsType(source, R.id.blur, "field 'blur'", ImageView.class);
    target.closeLive = Utils.findRequiredViewAsType(source, R.id.closeLive, "field 'closeLive'", ImageView.class);
    target.ivEffect = Utils.findRequiredViewAsType(source, R.id.ivEffect, "field 'ivEffect'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudiencePlayerActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorVideoView = null;
    target.topLiveRoomInfoView = null;
    target.liveGiftView = null;
    target.noticeTv = null;
    target.liveCommentView = null;
    target.liveBottomView = null;
    target.anchorLeaveMoment = null;
    target.tvNetworkTips = null;
    target.blur = null;
    target.closeLive = null;
    target.ivEffect = null;
  }
}
