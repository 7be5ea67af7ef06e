/*
 * Binds the first-level rows of the study screen. Each StudyBaseBean row gets a title, a header
 * area chosen by its item type, and a nested four-column grid of its ChildBean entries. The grid
 * is rebuilt by setAdapter on every bind with its own inner adapter. Clicks on that grid, like the
 * row's "all" and refresh controls, go to the single CallBackListener given to setChildListener.
 * Child clicks are gated on the login state read from CurrentInfoSetting, and icons are loaded
 * with Glide, which switches to GIF decoding by file suffix.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.StudyBaseBean;
import com.ui.setting.CurrentInfoSetting;

import java.util.List;

/**
 * 学习模块一级列表
 */
public class StudyAdapter extends BaseQuickAdapter<StudyBaseBean, BaseViewHolder> {
    private List<StudyBaseBean> data;

    public StudyAdapter() {
        super(R.layout.item_study);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyBaseBean bean) {
        ConstraintLayout clParent = holder.getView(R.id.cl_parent);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvAll = holder.getView(R.id.tv_all);
        LinearLayout llRefresh = holder.getView(R.id.ll_refresh);
        ImageView imgRefresh = holder.getView(R.id.img_refresh);
        RecyclerView rv = holder.getView(R.id.rv);
        // Item type selects the header: type 0 shows the "all" link on a bare background, type 6
        // is a card that may show the refresh control, and every other type is a card with neither
        // control.
        if (bean.getItemType() == 0) {
            tvAll.setVisibility(View.VISIBLE);
            llRefresh.setVisibility(View.GONE);
            clParent.setBackground(null);
        } else if (bean.getItemType() == 6) {
            tvAll.setVisibility(View.GONE);
            // The test uses this outer adapter's item count, not the size of the row's child list:
            // with five items in the adapter a type-6 row shows refresh, and with four it hides
            // it.
            if (getItemCount() > 4){
                llRefresh.setVisibility(View.VISIBLE);
            }else {
                llRefresh.setVisibility(View.GONE);
            }
            clParent.setBackgroundResource(R.drawable.shape_ff_r12);
        } else {
            tvAll.setVisibility(View.GONE);
            llRefresh.setVisibility(View.GONE);
            clParent.setBackgroundResource(R.drawable.shape_ff_r12);
        }

        // Listeners are reassigned on every bind so a recycled holder never keeps an earlier row's
        // handler; with no listener set, clicks do nothing.
        tvAll.setOnClickListener(v -> {
            if (listener != null) {
                listener.goAll();
            }
        });

        llRefresh.setOnClickListener(v -> {
            if (listener != null) {
                listener.refresh();
            }
        });

        tvTitle.setText(bean.getCategoryName());
        setAdapter(rv, bean.getList());
    }

    /**
     * Builds a fresh layout manager and inner adapter each time a row is bound, so the grid always
     * reflects the child list of the bean now in this holder.
     */
    private void setAdapter(RecyclerView recyclerView, List<StudyBaseBean.ChildBean> list) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is off so the grid moves with the outer list instead of scrolling on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        BaseQuickAdapter<StudyBaseBean.ChildBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<StudyBaseBean.ChildBean, BaseViewHolder>(R.layout.layout_study_main_content, list) {
                    @Override
                    protected void convert(BaseViewHolder holder, StudyBaseBean.ChildBean bean) {
                        ImageView image = holder.getView(R.id.image);
                        TextView title = holder.getView(R.id.title);
                        // Child type 2 gets a bold title and every other type is reset to the
                        // default typeface, which matters because holders are reused.
                        if (bean.getItemType() == 2) {
                            title.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            title.setTypeface(Typeface.DEFAULT);
                        }
                        setBitmap(holder, bean.getCategoryIcon());
                        title.setText(bean.getCategoryName());
                    }
                };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (listener == null) return;
                // Logged-out users are sent to toLogin and never reach onChildClick; for logged-in
                // users the clicked bean is looked up by position in the inner adapter's own data.
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    listener.toLogin();
                } else {
                    StudyBaseBean.ChildBean bean = (StudyBaseBean.ChildBean) adapter.getData().get(position);
                    listener.onChildClick(bean,position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setChildListener(CallBackListener listener) {
        this.listener = listener;
    }

    private CallBackListener listener;

    /**
     * Callbacks for the row controls and grid items; each is invoked only when a listener has been
     * set.
     */
    public interface CallBackListener {

        // 全部
        void goAll();

        // 去登陆
        void toLogin();

        // 刷新
        void refresh();

        // 点击第二层级图标
        void onChildClick(StudyBaseBean.ChildBean bean, int position);

    }

    /**
     * Does nothing for a null or empty URL, leaving the ImageView as it is; a URL ending in
     * exactly ".gif" (case-sensitive) is decoded as an animated GIF, and anything else as a static
     * image.
     */
    private void setBitmap(BaseViewHolder holder, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(".gif")) {
                Glide.with(getContext())
                        .asGif()
                        .load(url)
                        .into((ImageView) holder.getView(R.id.image));
            } else {
                Glide.with(getContext())
                        .load(url)
                        .into((ImageView) holder.getView(R.id.image));
            }
        }
    }
}
