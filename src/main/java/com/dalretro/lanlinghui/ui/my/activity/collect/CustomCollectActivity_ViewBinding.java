/*
 * Finds CustomCollectActivity's title bar, header, tab and pager views, and its bottom action
 * views, in a root view and stores them in the activity's fields. Six of those views, plus
 * tv_all_transfer, send taps to the activity's single onClick, which tells them apart by view id.
 * Each clickable view is also kept here so unbind can remove its listener after clearing the
 * fields. Any required id missing from the root makes the lookup fail while binding.
 */
package com.dalretro.lanlinghui.ui.my.activity.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;

public class CustomCollectActivity_ViewBinding implements Unbinder {
    private CustomCollectActivity target;

    /**
     * One field per clickable view, so unbind can remove its listener even after the activity's
     * fields are cleared.
     */
    private View ivBackView;
    private View tvManagerView;
    private View ivSearchView;
    private View tvAllSelectView;
    private View tvDeleteView;
    private View tvTransferView;
    private View tvAllTransferView;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public CustomCollectActivity_ViewBinding(CustomCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomCollectActivity_ViewBinding(final CustomCollectActivity target, View source) {
        this.target = target;

        // vStatus, vDivide and vDivide2 are bound as plain View with no cast.
        target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The same view becomes both the ivBack field and the source of onClick, so both must
        // share the R.id.iv_back id.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced, so a quick burst of taps reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onClick'");
        target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
        tvManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The views from here through magicViewPager are bound for display only, with no listener.
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
        target.vDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvCreateCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_create_count_title, "field 'tvCreateCountTitle'", TextView.class);
        target.tvCreateCount = Utils.findRequiredViewAsType(source, R.id.tv_create_count, "field 'tvCreateCount'", TextView.class);
        target.tvCreateTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_create_time_title, "field 'tvCreateTimeTitle'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vDivide2 = Utils.findRequiredView(source, R.id.v_divide2, "field 'vDivide2'");
        // Bound as NoScrollViewPager, so the layout's view with this id must be that type or the
        // cast fails.
        target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", NoScrollViewPager.class);
        // Of the views bound after this, tv_all_select, tv_delete, tv_transfer and tv_all_transfer
        // get click listeners, while llBtm, llDelete and llTransfer are only bound.
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onClick'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        tvAllSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
        target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
        target.llTransfer = Utils.findRequiredViewAsType(source, R.id.ll_transfer, "field 'llTransfer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onClick'");
        target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
        tvTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // tv_all_transfer has no activity field; it is found only to attach the click handler, so
        // unbind has no field of its own to clear for it.
        view = Utils.findRequiredView(source, R.id.tv_all_transfer, "method 'onClick'");
        tvAllTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        CustomCollectActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer holds its views after unbinding.
        target.vStatus = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tvManager = null;
        target.ivSearch = null;
        target.clTitle = null;
        target.vDivide = null;
        target.ivCover = null;
        target.tvTitle2 = null;
        target.tvCreateCountTitle = null;
        target.tvCreateCount = null;
        target.tvCreateTimeTitle = null;
        target.tvCreateTime = null;
        target.clTop = null;
        target.tabLayout = null;
        target.vDivide2 = null;
        target.magicViewPager = null;
        target.tvAllSelect = null;
        target.tvDelete = null;
        target.llBtm = null;
        target.llDelete = null;
        target.llTransfer = null;
        target.tvTransfer = null;

        // Removes all seven listeners, tv_all_transfer included, so later taps no longer reach the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvManagerView.setOnClickListener(null);
        tvManagerView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        tvAllSelectView.setOnClickListener(null);
        tvAllSelectView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvTransferView.setOnClickListener(null);
        tvTransferView = null;
        tvAllTransferView.setOnClickListener(null);
        tvAllTransferView = null;
    }
}
