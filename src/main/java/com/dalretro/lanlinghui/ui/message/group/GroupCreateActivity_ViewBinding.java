/*
 * Wires GroupCreateActivity to its layout: each annotated field is looked up by id and cast to its
 * declared type. The avatar, tag and submit views get listeners that forward taps to click. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupCreateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a second call.
   */
  private GroupCreateActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View circleImageViewClick;

  private View stateButtonClick;

  private View gTagClick;

  public GroupCreateActivity_ViewBinding(GroupCreateActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GroupCreateActivity_ViewBinding(final GroupCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'click'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    circleImageViewClick = view;
    // DebouncingOnClickListener filters repeated taps arriving together before forwarding to
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.gNameEt = Utils.findRequiredViewAsType(source, R.id.g_name_et, "field 'gNameEt'", EditText.class);
    target.gDescEt = Utils.findRequiredViewAsType(source, R.id.g_desc_et, "field 'gDescEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'click'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gTag, "field 'gTag' and method 'click'");
    target.gTag = Utils.castView(view, R.id.gTag, "field 'gTag'", RoundLinearLayout.class);
    gTagClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupCreateActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.gNameEt = null;
    target.gDescEt = null;
    target.stateButton = null;
    target.gTag = null;
    target.tvTag = null;
    target.tvNum = null;
    target.tvLimit = null;

    // Removing the listeners means these views no longer hold the activity through their
    // listeners.
    circleImageViewClick.setOnClickListener(null);
    circleImageViewClick = null;
    stateButtonClick.setOnClickListener(null);
    stateButtonClick = null;
    gTagClick.setOnClickListener(null);
    gTagClick = null;
  }
}
