/*
 * Binds the twelve views of ComposerLevelFragment by id into its fields when constructed and nulls
 * them again in unbind. No listeners are attached, so unbinding only clears references.
 */
package com.dalretro.lanlinghui.ui.my.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.lihang.ShadowLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ComposerLevelFragment_ViewBinding implements Unbinder {
  private ComposerLevelFragment target;

  /**
   * Each lookup throws IllegalStateException naming the quoted field if the id is missing from
   * source or the view is not of the requested class. A layout lacking any of these views
   * therefore fails at bind time rather than leaving a null field.
   */
  public ComposerLevelFragment_ViewBinding(ComposerLevelFragment target, View source) {
    this.target = target;

    target.levelName = Utils.findRequiredViewAsType(source, R.id.levelName, "field 'levelName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", CircleProgressBar.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", ShadowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addedIntegral = Utils.findRequiredViewAsType(source, R.id.addedIntegral, "field 'addedIntegral'", TextView.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", FlexboxLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.llLevel, "field 'llLevel'", LinearLayout.class);
  }

  /**
   * The target is read and cleared before the fields are nulled, so a second unbind finds null and
   * throws instead of silently doing nothing. After this the fragment must not touch these fields
   * until a new binding is made.
   */
  @Override
  public void unbind() {
    ComposerLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelName = null;
    target.ivLevel = null;
    target.seekBar = null;
    target.shadowLayout = null;
    target.recyclerView = null;
    target.addedIntegral = null;
    target.percentage = null;
    target.image = null;
    target.tvYes = null;
    target.categoryLayout = null;
    target.tvLevel = null;
    target.llLevel = null;
  }
}
