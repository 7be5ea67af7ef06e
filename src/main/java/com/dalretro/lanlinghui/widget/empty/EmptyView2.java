/*
 * A RelativeLayout that inflates layout_empty2 into itself and switches between a loading panel
 * (llLoading) and an empty-state panel (llEmpty). init looks up the child views once, and later
 * calls to showLoading, errorNetWork and emptyData only toggle the two panels and fill in the icon
 * and tip. The custom icon and tip are kept in resIcon and tip so that attachViewToParent and
 * emptyData can apply them again. emptyData falls back to the built-in image when resIcon is not
 * positive and to the built-in text when tip is empty. A tap on the empty panel switches to
 * loading before the ClickListener is told, so a retry shows the spinner at once.
 */
package com.dalretro.lanlinghui.widget.empty;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class EmptyView2 extends RelativeLayout implements EmptyUi {

    private View rootView;           //最外层的view
    private LinearLayout llParent;   //根布局
    private LinearLayout llBtn;   //按钮布局
    private LinearLayout llEmpty;    //空数据视图布局
    private ImageView ivIcon;        //空数据图
    private TextView tvTip;          //提示语
    private RoundTextView emptyBtn;          //按钮
    private LinearLayout llLoading;  //加载中布局
    private TextView tvLoading;

    private String tip = "";                            //提示语
    private SpinKitView loading;                  //加载中图标
    /**
     * Holds a color resource id, not a color value; every use passes it through
     * ContextCompat.getColor.
     */
    private int backgroundColor = R.color.color_fff;

    /**
     * Zero means no custom icon; only values above zero are ever applied to ivIcon.
     */
    private int resIcon;                             //空数据图标
    private ClickListener listener;

    public EmptyView2(Context context) {
        super(context);
        init();
    }

    public EmptyView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init();
    }

    public EmptyView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    /**
     * The icon and tip are only stored here, because init does not set them; they appear on attach
     * or when emptyData runs.
     */
    public EmptyView2(Context context, int resIcon, String tip) {
        super(context);
        this.resIcon = resIcon;
        this.tip = tip;
        init();
    }

    //初始化属性
    private void initAttr(Context context, AttributeSet attrs) {
        // The attribute constructors run this before init, so the first background call in init
        // already uses the XML value.
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // The empty_background value is kept as a color resource id. init, attachViewToParent and
        // setBackGroundColor resolve it through ContextCompat.getColor.
        backgroundColor = attribute.getResourceId(R.styleable.EmptyView_empty_background, R.color.color_fff);
        attribute.recycle();
    }


    private void init() {
        // With this as the root, the layout is attached to this view and the call returns this
        // view, so rootView is the EmptyView2 itself.
        rootView = View.inflate(getContext(), R.layout.layout_empty2, this);
        llParent = rootView.findViewById(R.id.llParent);
        llEmpty = rootView.findViewById(R.id.llEmpty);
        llBtn = rootView.findViewById(R.id.llBtn);
        ivIcon = rootView.findViewById(R.id.ivEmpty);
        tvTip = rootView.findViewById(R.id.tvEmpty);
        emptyBtn = rootView.findViewById(R.id.empty_btn);
        llLoading = rootView.findViewById(R.id.llLoading);
        loading = rootView.findViewById(R.id.loading);
        tvLoading = rootView.findViewById(R.id.tvTip);

        Circle circle = new Circle();
        // The Circle style sets the spinner's indeterminate animation; the widget needs a drawable
        // before it shows anything.
        loading.setIndeterminateDrawable(circle);
        llParent.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));

        // The panels are flipped before the listener runs, so the listener only has to start the
        // reload. emptyData or errorNetWork later flips them back.
        llEmpty.setOnClickListener(v -> {
            llLoading.setVisibility(VISIBLE);
            llEmpty.setVisibility(GONE);
            if (this.listener != null) {
                this.listener.onClick(v);
            }
        });

        emptyBtn.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.goPublish(v);
            }
        });
    }

    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
        llParent.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
        // The icon and tip stored by the constructors are first applied here, since init skips
        // them.
        if (resIcon > 0) {
            ivIcon.setImageResource(resIcon);
        }
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }
    }

    /**
     * 设置背景颜色
     */
    public void setBackGroundColor(int bgColor) {
        // bgColor must be a color resource id, since it is resolved with ContextCompat.getColor,
        // not a raw ARGB value.
        this.backgroundColor = bgColor;
        llParent.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /**
     * 自定义空数据显示的图标
     */
    public void setIvIcon(int resIcon) {
        // The id is stored as well, so emptyData shows it again after errorNetWork has replaced
        // the image.
        this.resIcon = resIcon;
        ivIcon.setImageResource(resIcon);
    }

    /**
     * 自定义空数据显示的提示语
     */
    public void setTip(String tip) {
        this.tip = tip;
        tvTip.setText(tip);
    }

    public void setBtnShow() {
        emptyBtn.setVisibility(VISIBLE);
    }

    public void setBtnHide() {
        emptyBtn.setVisibility(GONE);
    }

    public void setBtnText(String text) {
        emptyBtn.setText(text);
    }

    public void showLoading() {
        llLoading.setVisibility(VISIBLE);
        llEmpty.setVisibility(GONE);
    }

    //无网络
    @Override
    public void errorNetWork() {
        llLoading.setVisibility(GONE);
        llEmpty.setVisibility(VISIBLE);
        // Only the views are overwritten; resIcon and tip keep their values, so a later emptyData
        // restores the custom icon and text.
        ivIcon.setImageResource(R.mipmap.empty_no_network);
        tvTip.setText(R.string.network_lost);
        llBtn.setVisibility(GONE);
    }

    //无数据
    @Override
    public void emptyData() {
        llLoading.setVisibility(GONE);
        llEmpty.setVisibility(VISIBLE);
        // This shows the button row; whether emptyBtn inside it is visible still depends on
        // setBtnShow or setBtnHide.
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
     * An overload taking the custom ClickListener; it does not replace View.setOnClickListener for
     * the view itself.
     */
    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * onClick fires when the empty panel is tapped, and goPublish fires when emptyBtn is tapped.
     */
    public interface ClickListener {
        void onClick(View view);

        void goPublish(View view);
    }

}
