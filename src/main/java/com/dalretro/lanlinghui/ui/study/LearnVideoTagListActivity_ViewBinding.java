/*
 * Binds the views of LearnVideoTagListActivity with ButterKnife. In this screen both tag areas are
 * FlexboxLayout containers and the scroller is a plain ScrollView, unlike the RecyclerView and
 * NestedScrollView of the second version. It binds no tip text view. unbind releases the target
 * and nulls the fields, and it throws if called twice.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;

public class LearnVideoTagListActivity_ViewBinding implements Unbinder {
    private LearnVideoTagListActivity target;

    /**
     * The decor view is used as the search root, so every id must be somewhere in the activity's
     * window.
     */
    public LearnVideoTagListActivity_ViewBinding(LearnVideoTagListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LearnVideoTagListActivity_ViewBinding(LearnVideoTagListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class.
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
        target.myTags = Utils.findRequiredViewAsType(source, R.id.my_tags, "field 'myTags'", FlexboxLayout.class);
        target.allTags = Utils.findRequiredViewAsType(source, R.id.all_tags, "field 'allTags'", FlexboxLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        LearnVideoTagListActivity target = this.target;
        // The target is cleared before the fields, and this check makes any later unbind fail
        // fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleToolBar = null;
        target.myTags = null;
        target.allTags = null;
        target.scrollView = null;
        target.emptyView = null;
    }
}
