/*
 * Looks up sixteen views of an InteractiveManagerActivity layout by id and stores each in the
 * matching field of the activity, with no click handling. The constructor fills every field at
 * once, and unbind later sets them all back to null. unbind works only once: it nulls the stored
 * target first, so a second call finds it missing and throws.
 */
package com.dalretro.lanlinghui.ui.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InteractiveManagerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
     */
    private InteractiveManagerActivity target;

    /**
     * Uses the window's decor view as the search root so the lookups cover the whole activity
     * window, which means this should run after the content view is set, otherwise the required
     * lookups throw.
     */
    public InteractiveManagerActivity_ViewBinding(InteractiveManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InteractiveManagerActivity_ViewBinding(InteractiveManagerActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is absent under source or the view is not
        // of the given class, and the quoted text names the field in that error.
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        target.ivLowerUpper = Utils.findRequiredViewAsType(source, R.id.ivLowerUpper, "field 'ivLowerUpper'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", Toolbar.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        // barView is found without a cast, so any View type in the layout is accepted here.
        target.barView = Utils.findRequiredView(source, R.id.barView, "field 'barView'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.recyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recyclerViewTitle, "field 'recyclerViewTitle'", RecyclerView.class);
        target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", LinearLayout.class);
        target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
        // The field tvAllCheck is filled from the id tv_all_select; renaming either side breaks
        // this pairing.
        target.tvAllCheck = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllCheck'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);

    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the clearing below after the member has
        // been nulled.
        InteractiveManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the member before clearing the fields is what makes a repeated unbind hit the
        // check above.
        this.target = null;

        // Dropping every view reference lets the activity stop holding views from its layout once
        // unbound.
        target.tvCenterTitle = null;
        target.ivLowerUpper = null;
        target.titleBar = null;
        target.rlBack = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.barView = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.frameLayout = null;
        target.recyclerViewTitle = null;
        target.centerLayout = null;
        target.llBtm = null;
        target.tvAllCheck = null;
        target.tvDelete = null;
        target.tvCancel = null;

    }
}
