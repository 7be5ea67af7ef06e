/*
 * Binds the eight annotated view fields of RoomRedpackReceiveActivity to views found by id under a
 * root view, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. Unbinding is allowed once: the target reference is dropped first, so a second call
 * throws.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

public class RoomRedpackReceiveActivity_ViewBinding implements Unbinder {
  private RoomRedpackReceiveActivity target;

  public RoomRedpackReceiveActivity_ViewBinding(RoomRedpackReceiveActivity target) {
    // Uses the whole window's decor view as the search root, so every id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public RoomRedpackReceiveActivity_ViewBinding(RoomRedpackReceiveActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type. The activity then cannot start with a half-bound field.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // vSplit is declared as a plain View, so no cast check is needed.
    target.vSplit = Utils.findRequiredView(source, R.id.vSplit, "field 'vSplit'");
    target.tvReceiveRecord = Utils.findRequiredViewAsType(source, R.id.tv_receive_record, "field 'tvReceiveRecord'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomRedpackReceiveActivity target = this.target;
    // The null target marks bindings already cleared, so a second unbind fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.tvMsg = null;
    target.tvAmount = null;
    target.vSplit = null;
    target.tvReceiveRecord = null;
    target.recyclerView = null;
    target.ivPhoto = null;
    target.tvTitle = null;
  }
}
