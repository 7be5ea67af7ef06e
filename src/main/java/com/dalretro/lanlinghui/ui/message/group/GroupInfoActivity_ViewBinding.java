/*
 * Looks up the views of a GroupInfoActivity layout, assigns them to the activity's fields and
 * routes taps on three of them to the activity's click method. unbind later reverses all of this.
 * The constructor does every lookup at once, so each listed id must exist in the source hierarchy
 * with a compatible type, or construction fails. The three clickable views are also kept in
 * private fields, so unbind can detach their listeners after the activity's references are gone.
 * unbind may run only once per instance.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  /**
   * Holds the g_v view that was wired to click in the constructor, so unbind can remove its
   * listener.
   */
  private View view7f0a0317;

  /**
   * Holds the gTag view wired to click, kept for the same reason as the field above.
   */
  private View view7f0a0308;

  /**
   * Holds the tvCopy view wired to click, kept for the same reason as the fields above.
   */
  private View view7f0a0973;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    target.gImg = Utils.findRequiredViewAsType(source, R.id.g_img, "field 'gImg'", CircleImageView.class);
    target.gNameEt = Utils.findRequiredViewAsType(source, R.id.g_name_et, "field 'gNameEt'", EditText.class);
    target.gDescEt = Utils.findRequiredViewAsType(source, R.id.g_desc_et, "field 'gDescEt'", EditText.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.num_lin = Utils.findRequiredViewAsType(source, R.id.num_lin, "field 'num_lin'", Group.class);
    target.gNumEt = Utils.findRequiredViewAsType(source, R.id.g_num_et, "field 'gNumEt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    // The view with id g_v is stored as tvNameTip and also sends taps to click, through a
    // debouncing listener that filters rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.g_v, "field 'tvNameTip' and method 'click'");
    target.tvNameTip = Utils.castView(view, R.id.g_v, "field 'tvNameTip'", TextView.class);
    view7f0a0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // gTag uses the same click method as the other clickable views, so click has to tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.gTag, "field 'gTag' and method 'click'");
    target.gTag = Utils.castView(view, R.id.gTag, "field 'gTag'", LinearLayout.class);
    view7f0a0308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.gT1 = Utils.findRequiredViewAsType(source, R.id.g_t1, "field 'gT1'", TextView.class);
    target.gT2 = Utils.findRequiredViewAsType(source, R.id.g_t2, "field 'gT2'", TextView.class);
    target.gT3 = Utils.findRequiredViewAsType(source, R.id.g_t3, "field 'gT3'", TextView.class);
    target.gT4 = Utils.findRequiredViewAsType(source, R.id.g_t4, "field 'gT4'", TextView.class);
    // tvCopy is the last view routed to click; tvApply below is bound without a listener.
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'click'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", RoundTextView.class);
    view7f0a0973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    GroupInfoActivity target = this.target;
    // The first call nulls target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gImg = null;
    target.gNameEt = null;
    target.gDescEt = null;
    target.tvDesc = null;
    target.num_lin = null;
    target.gNumEt = null;
    target.toolbar = null;
    target.tvNameTip = null;
    target.tvTag = null;
    target.ivRight = null;
    target.gTag = null;
    target.tvNum = null;
    target.gT1 = null;
    target.gT2 = null;
    target.gT3 = null;
    target.gT4 = null;
    target.tvCopy = null;
    target.tvApply = null;

    // Listeners are detached only after the activity fields are cleared; this still works because
    // this object keeps its own references to the three views.
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
    view7f0a0308.setOnClickListener(null);
    view7f0a0308 = null;
    view7f0a0973.setOnClickListener(null);
    view7f0a0973 = null;
  }
}
