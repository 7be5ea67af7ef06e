/*
 * Butter Knife binding for CreationLevelActivity. The constructor looks up every annotated view in
 * the given view, or the window's decor view, and assigns it to the matching package-private
 * field, with a checked type where the field is not a plain View. unbind nulls each of those
 * fields and the stored target.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.CircleProgressBar;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundRelativeLayout;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity only between construction and unbind; unbind uses the stored reference both
 * as a guard and to reach the fields.
 */
public class CreationLevelActivity_ViewBinding implements Unbinder {
    private CreationLevelActivity target;

    public CreationLevelActivity_ViewBinding(CreationLevelActivity target) {
        // Uses the decor view, so the activity's content layout must already be inflated, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup uses findRequiredViewAsType or findRequiredView, so a missing id or a view of
     * the wrong class throws here, naming the field in the message.
     */
    public CreationLevelActivity_ViewBinding(CreationLevelActivity target, View source) {
        this.target = target;

        // The toolbar is bound here even though initData does not use it.
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
        target.levelName = Utils.findRequiredViewAsType(source, R.id.levelName, "field 'levelName'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
        target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", FlexboxLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", CircleProgressBar.class);
        target.roundRelativeLayout = Utils.findRequiredViewAsType(source, R.id.roundRelativeLayout, "field 'roundRelativeLayout'", RoundRelativeLayout.class);
        target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot1, "field 'dot1'", CircleImageView.class);
        target.percentageTitle = Utils.findRequiredViewAsType(source, R.id.percentageTitle, "field 'percentageTitle'", TextView.class);
        target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
        target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot2, "field 'dot2'", CircleImageView.class);
        target.addedIntegralTitle = Utils.findRequiredViewAsType(source, R.id.addedIntegralTitle, "field 'addedIntegralTitle'", TextView.class);
        target.addedIntegral = Utils.findRequiredViewAsType(source, R.id.addedIntegral, "field 'addedIntegral'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RoundConstraintLayout.class);
        target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        // v and vBg are declared as plain View, so they use the untyped lookup without a class
        // check.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.tvNormalTip = Utils.findRequiredViewAsType(source, R.id.tvNormalTip, "field 'tvNormalTip'", TextView.class);
        target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        CreationLevelActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        // Every field bound in the constructor is nulled here, and this list must match the
        // constructor's when views are added or removed.
        target.titleToolBar = null;
        target.levelName = null;
        target.ivLevel = null;
        target.categoryLayout = null;
        target.seekBar = null;
        target.roundRelativeLayout = null;
        target.dot1 = null;
        target.percentageTitle = null;
        target.percentage = null;
        target.dot2 = null;
        target.addedIntegralTitle = null;
        target.addedIntegral = null;
        target.rlTop = null;
        target.tvYes = null;
        target.recyclerView = null;
        target.llAdd = null;
        target.v = null;
        target.ivBg = null;
        target.vBg = null;
        target.tvNormalTip = null;
        target.tvApply = null;
    }
}
