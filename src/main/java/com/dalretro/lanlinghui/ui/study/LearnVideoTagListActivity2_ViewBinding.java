/*
 * Binds the six views that LearnVideoTagListActivity2 marks with @BindView, following
 * ButterKnife's generated binding pattern. The constructor looks up each id under the source view
 * and casts it to the field's type, and it fails at once if a view is missing. unbind nulls every
 * field, and it may run only once.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;

public class LearnVideoTagListActivity2_ViewBinding implements Unbinder {
    private LearnVideoTagListActivity2 target;

    /**
     * With no source view given, the window's decor view is searched, which covers the whole
     * activity layout.
     */
    public LearnVideoTagListActivity2_ViewBinding(LearnVideoTagListActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The ids and types here must match the layout; a missing id or a view of another class throws
     * during binding.
     */
    public LearnVideoTagListActivity2_ViewBinding(LearnVideoTagListActivity2 target, View source) {
        this.target = target;

        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
        target.myTags = Utils.findRequiredViewAsType(source, R.id.my_tags, "field 'myTags'", RecyclerView.class);
        target.allTags = Utils.findRequiredViewAsType(source, R.id.all_tags, "field 'allTags'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        LearnVideoTagListActivity2 target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleToolBar = null;
        target.myTags = null;
        target.allTags = null;
        target.scrollView = null;
        target.emptyView = null;
        target.tvTip = null;
    }
}
