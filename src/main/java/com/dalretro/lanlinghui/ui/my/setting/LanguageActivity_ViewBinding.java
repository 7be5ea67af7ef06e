/*
 * Binds the language picker's views to the fields of a LanguageActivity and sends taps on its
 * three option rows to the activity's onViewClicked(View). The constructor looks up each view
 * once, either under a given root or under the window's decor view. It also keeps the three
 * clickable rows so that unbind can later detach their listeners. unbind clears the target's
 * fields and the listeners, and a second call throws IllegalStateException.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class LanguageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private LanguageActivity target;

    /**
     * Kept only so unbind can remove the click listener from this row; all three row fields are
     * null after unbind.
     */
    private View enLayoutView;
    private View zhLayoutView;
    private View systemLayoutView;

    public LanguageActivity_ViewBinding(LanguageActivity target) {
        // Uses the activity's decor view as the search root, so the content view must already be
        // set on the window before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the quoted field if the id is missing
        // from source or the view has another type, so a layout change fails at bind time rather
        // than as a later null.
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
        target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_en, "field 'tvEn'", TextView.class);
        target.tvEn2 = Utils.findRequiredViewAsType(source, R.id.tv_en2, "field 'tvEn2'", TextView.class);
        target.enTick = Utils.findRequiredViewAsType(source, R.id.enTick, "field 'enTick'", ImageView.class);
        View view;
        // Found first as a plain View because the same view is needed twice: cast to
        // RelativeLayout for the field, and kept untyped for the listener.
        view = Utils.findRequiredView(source, R.id.enLayout, "field 'enLayout' and method 'onViewClicked'");
        target.enLayout = Utils.castView(view, R.id.enLayout, "field 'enLayout'", RelativeLayout.class);
        enLayoutView = view;
        // The debouncing listener drops rapid repeat taps; the tapped view is passed through so
        // that onViewClicked can tell the three rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
        target.tvZh2 = Utils.findRequiredViewAsType(source, R.id.tv_zh2, "field 'tvZh2'", TextView.class);
        target.zhTick = Utils.findRequiredViewAsType(source, R.id.zhTick, "field 'zhTick'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.zhLayout, "field 'zhLayout' and method 'onViewClicked'");
        target.zhLayout = Utils.castView(view, R.id.zhLayout, "field 'zhLayout'", RelativeLayout.class);
        zhLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
        target.tvSystem2 = Utils.findRequiredViewAsType(source, R.id.tv_system2, "field 'tvSystem2'", TextView.class);
        target.systemTick = Utils.findRequiredViewAsType(source, R.id.systemTick, "field 'systemTick'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.systemLayout, "field 'systemLayout' and method 'onViewClicked'");
        target.systemLayout = Utils.castView(view, R.id.systemLayout, "field 'systemLayout'", RelativeLayout.class);
        systemLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the target's views can still be nulled
        // below.
        LanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleToolBar = null;
        target.tvEn = null;
        target.tvEn2 = null;
        target.enTick = null;
        target.enLayout = null;
        target.tvZh = null;
        target.tvZh2 = null;
        target.zhTick = null;
        target.zhLayout = null;
        target.tvSystem = null;
        target.tvSystem2 = null;
        target.systemTick = null;
        target.systemLayout = null;

        // Listeners are removed before the view references are dropped; the anonymous listeners
        // capture the activity, so leaving them attached would keep it reachable from its views.
        enLayoutView.setOnClickListener(null);
        enLayoutView = null;
        zhLayoutView.setOnClickListener(null);
        zhLayoutView = null;
        systemLayoutView.setOnClickListener(null);
        systemLayoutView = null;
    }
}
