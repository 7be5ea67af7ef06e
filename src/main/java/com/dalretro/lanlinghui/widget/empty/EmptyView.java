/*
 * Placeholder view that inflates layout_empty and toggles between a loading spinner and an empty
 * panel showing an icon, a tip and an optional button. Each constructor records the icon, tip or
 * XML background before calling init, which then applies them. showLoading, errorNetWork and
 * emptyData decide which of llLoading and llEmpty is visible, and a tap on the empty panel
 * switches to loading and notifies the ClickListener. The same fields and logic appear in
 * EmptyTopView, which inflates a different layout.
 */
package com.dalretro.lanlinghui.widget.empty;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class EmptyView extends RelativeLayout implements EmptyUi {

    private LinearLayout llEmpty;
    private LinearLayout llBtn;
    private ImageView ivIcon;
    private TextView tvTip;
    private LinearLayout llParent;
    private RoundTextView emptyBtn;
    private LinearLayout llLoading;


    private SpinKitView loading;
    private TextView tvLoading;

    private ClickListener listener;
    /**
     * Left at 0 when no icon is given; the > 0 checks treat that as unset and use the default
     * image.
     */
    private int resIcon;
    private String tip = "";
    /**
     * Holds a color resource id; it is always resolved through ContextCompat.getColor before use.
     */
    private int backgroundColor = R.color.color_fff;
    private View rootView;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, int resIcon, String tip) {
        super(context);
        this.resIcon = resIcon;
        this.tip = tip;
        init();
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs before init so the XML background is already stored when init paints llParent.
        initAttr(context, attrs);
        init();
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    private void initAttr(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // The empty_background resource id is later used as a color resource id.
        backgroundColor = typedArray.getResourceId(R.styleable.EmptyView_empty_background, R.color.color_fff);
        typedArray.recycle();
    }

    private void init() {
        rootView = inflate(getContext(), R.layout.layout_empty, this);
        llParent = rootView.findViewById(R.id.llParent);

        llEmpty = rootView.findViewById(R.id.llEmpty);
        llBtn = rootView.findViewById(R.id.llBtn);
        ivIcon = rootView.findViewById(R.id.ivEmpty);
        tvTip = rootView.findViewById(R.id.tvEmpty);
        emptyBtn = rootView.findViewById(R.id.empty_btn);

        llLoading = rootView.findViewById(R.id.llLoading);
        loading = rootView.findViewById(R.id.loading);
        tvLoading = rootView.findViewById(R.id.tvTip);
        // A Circle drawable becomes the spinner's indeterminate animation.
        Circle circle = new Circle();
        loading.setIndeterminateDrawable(circle);

        llParent.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
        if (resIcon > 0) {
            ivIcon.setImageResource(resIcon);
        }

        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }

        // The panel flips to loading first, then the listener is told, so the spinner is visible
        // while the host responds.
        llEmpty.setOnClickListener(view -> {
            llLoading.setVisibility(VISIBLE);
            llEmpty.setVisibility(GONE);
            if (listener != null) {
                listener.onClick(view);
            }
        });

        emptyBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.goPublish(view);
            }
        });

    }

    /**
     * Whenever a child is attached via attachViewToParent, background, icon and tip are reapplied
     * from the fields and both click handlers are installed again.
     */
    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);

        llParent.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
        if (resIcon > 0) {
            ivIcon.setImageResource(resIcon);
        }

        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }

        llEmpty.setOnClickListener(view -> {
            llLoading.setVisibility(VISIBLE);
            llEmpty.setVisibility(GONE);
            if (listener != null) {
                listener.onClick(view);
            }
        });

        emptyBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.goPublish(view);
            }
        });

    }

    /**
     * Pass a color resource id such as R.color.color_fff, not a resolved color int.
     */
    public void setBackGroundColor(int color) {
        backgroundColor = color;
        llParent.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setIvIcon(int resIcon) {
        this.resIcon = resIcon;
        ivIcon.setImageResource(this.resIcon);
    }

    /**
     * Storing an empty or null s means the next emptyData falls back to no_data_available.
     */
    public void setTip(String s) {
        tip = s;
        tvTip.setText(tip);
    }


    public void setBtnShow() {
        emptyBtn.setVisibility(VISIBLE);
    }

    public void setBtnHide() {
        emptyBtn.setVisibility(GONE);
    }

    public void setBtnText(String s) {
        emptyBtn.setText(s);
    }

    public void showLoading() {
        llLoading.setVisibility(VISIBLE);
        llEmpty.setVisibility(GONE);
    }


    /**
     * Overrides the visible icon and text without changing resIcon or tip, so a following
     * emptyData brings back the custom ones; llBtn is hidden here and shown again by emptyData.
     */
    @Override
    public void errorNetWork() {
        llLoading.setVisibility(GONE);
        llEmpty.setVisibility(VISIBLE);
        ivIcon.setImageResource(R.mipmap.empty_no_network);
        tvTip.setText(R.string.network_lost);
        llBtn.setVisibility(GONE);

    }

    @Override
    public void emptyData() {
        llLoading.setVisibility(GONE);
        llEmpty.setVisibility(VISIBLE);
        llBtn.setVisibility(VISIBLE);
        if (resIcon > 0) {
            ivIcon.setImageResource(resIcon);
        } else {
            ivIcon.setImageResource(R.mipmap.empty_nodata);
        }


        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        } else {
            tvTip.setText(R.string.no_data_available);
        }
    }


    /**
     * Requires llLoading to carry FrameLayout.LayoutParams, otherwise the cast throws
     * ClassCastException; only the top margin is set.
     */
    public void setLoadingPosition(int gravity, int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llLoading.getLayoutParams();
        layoutParams.gravity = gravity;
        layoutParams.setMargins(0, margin, 0, 0);
        llLoading.setLayoutParams(layoutParams);
    }

    /**
     * Overloads rather than overrides View.setOnClickListener: it just stores the listener used by
     * the empty panel and the button.
     */
    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }


    public interface ClickListener {
        void onClick(View view);

        void goPublish(View view);
    }
}
