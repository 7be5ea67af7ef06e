/*
 * Binds the activity's title bar, tab layout, pager and ask button to views found by id. unbind
 * clears all four fields again.
 */
package com.dalretro.lanlinghui.ui.question;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundLinearLayout;

public class MyQuestionAnswerActivity_ViewBinding implements Unbinder {

    private MyQuestionAnswerActivity target;

    /**
     * Uses the window's decor view as the root, so the views are looked up across the whole
     * activity window.
     */
    public MyQuestionAnswerActivity_ViewBinding(MyQuestionAnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyQuestionAnswerActivity_ViewBinding(MyQuestionAnswerActivity target, View source) {
        this.target = target;

        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rlAsk = Utils.findRequiredViewAsType(source, R.id.rl_ask, "field 'rlAsk'", RoundLinearLayout.class);
    }

    @Override
    public void unbind() {
        MyQuestionAnswerActivity target = this.target;
        // A second unbind call throws, because the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleToolBar = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.rlAsk = null;
    }
}
