/*
 * Provides a plain Dialog set up entirely from a Builder. The Builder collects a layout, gravity,
 * offsets, click handlers, cancel flags, size, dim and an entry animation, and create() hands the
 * Builder itself to the dialog. onCreate applies those values to the window in order: content
 * first, then cancel rules, gravity and size, offsets and dim, click listeners, and finally the
 * animation. animType translates AnimInType values into window animation styles.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dalretro.lanlinghui.R;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends Dialog{

    /**
     * The builder is read in onCreate, not in create(), so builder changes made after create() but
     * before the first show still take effect.
     */
    private final  Builder mBuilder;
    public BaseDialog(@NonNull Context context,Builder builder) {
        // Without an explicit theme the BaseDialog style is used.
        this(context, R.style.BaseDialog,builder);
    }

    public BaseDialog(@NonNull Context context, int themeResId,Builder builder) {
        super(context, themeResId);
        mBuilder = builder;
        // Has to run before setContentView in onCreate, because Android rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //得到整个dialog窗口的window
        Window window = getWindow();
        // Content is set before the click ids below are looked up, since findViewById searches
        // this layout.
        setContentView(mBuilder.mLayoutId);
        //是否可取消
        setCancelable(mBuilder.mIsCancelable);
        setCanceledOnTouchOutside(mBuilder.mCanceledOnTouchOutside);
        //设置对齐方式
        window.setGravity(mBuilder.mGravity);
        //设置全屏宽度
        if (mBuilder.mParams == null){
            // Without layoutParams the window spans the full width and wraps its height; otherwise
            // the given width and height are used as they are.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            window.setLayout(mBuilder.mParams.width, mBuilder.mParams.height);
        }

        //获取dialog布局参数
        WindowManager.LayoutParams params = window.getAttributes();
        // The offsets are applied on top of the gravity, and both default to 0.
        params.x = mBuilder.mX;
        params.y = mBuilder.mY;
        // A dimAmount of 0, which is also the default, keeps the theme's dim, so zero dim cannot
        // be requested through the builder.
        if (mBuilder.mDimAmount != 0){
            params.dimAmount = mBuilder.mDimAmount;
        }

        if (mBuilder.mOnClickIds.size() > 0){
            for (int i = 0 ; i <mBuilder.mOnClickIds.size() ; i++){
                // The i-th id pairs with the i-th listener because addOnClickListener appends to
                // both lists together. Every registered id must exist in the layout, since the
                // findViewById result is used directly.
                final int position = i;
                findViewById(mBuilder.mOnClickIds.get(position)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBuilder.mListeners.get(position).onDialogClickListener(BaseDialog.this,v);
                    }
                });
            }
        }

        // Without Builder.animType the window's animation stays unchanged.
        if (mBuilder.mAnimInType != null){
            animType(mBuilder.mAnimInType);
        }
    }

    /**
     * Maps intType to a window animation style; for example, CENTER (0) selects dialog_zoom. Any
     * value outside 0 to 4 leaves the animation unchanged, and the dialog is returned for
     * chaining.
     */
    public BaseDialog animType(AnimInType animType){
            switch (animType.getIntType()){
                case 0:
                    getWindow().setWindowAnimations(R.style.dialog_zoom);
                    break;
                case 1:
                    getWindow().setWindowAnimations(R.style.dialog_anim_left);
                    break;
                case 2:
                    getWindow().setWindowAnimations(R.style.dialog_anim_top);
                    break;
                case 3:
                    getWindow().setWindowAnimations(R.style.dialog_anim_right);
                    break;
                case 4:
                    getWindow().setWindowAnimations(R.style.dialog_anim_bottom);
                    break;
            }
            return this;
    }

    public static class Builder {

        //布局id
        private int mLayoutId;
        //设置对齐方式
        private int mGravity;
        //设置x偏移
        private int mX;
        //设置y偏移
        private int mY;
        //点击事件的id
        private final List<Integer> mOnClickIds = new ArrayList<>();
        //点击事件
        private final List<BaseOnClickListener> mListeners = new ArrayList<>();
        //是否可以点击外部取消
        private boolean mCanceledOnTouchOutside;
        //是否可以点击取消
        private boolean mIsCancelable;
        //Dialog是我需要动画效果
        private AnimInType mAnimInType;
        //记载自定义设置的宽高
        private ViewGroup.LayoutParams mParams;
        //设置Dialog的背景昏暗效果
        private float mDimAmount;

        /**
         * Holds the last dialog created. create can be called more than once, and every dialog it
         * returns shares this builder's lists.
         */
        private BaseDialog mDialog;

        public Builder setLayout(@LayoutRes int layoutId) {
            this.mLayoutId = layoutId;
            return this;
        }

        /**
         * Both cancel flags default to false, so unless these are called, neither the back key nor
         * an outside tap cancels the dialog.
         */
        public Builder cancelable(boolean cancelable) {
            mIsCancelable = cancelable;
            return this;
        }

        public Builder addOnClickListener(@IdRes int id, BaseOnClickListener listener) {
            mOnClickIds.add(id);
            mListeners.add(listener);
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * If this is never called, gravity stays 0 and is passed to Window.setGravity as it is.
         */
        public Builder Gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder offset(int x,int y){
            this.mX = x;
            this.mY = y;
            return this;
        }

        public Builder animType(AnimInType animType) {
            mAnimInType = animType;
            return this;
        }

        public Builder layoutParams(ViewGroup.LayoutParams layoutParams){
            this.mParams = layoutParams;
            return this;
        }

        public Builder dimAmount(float dimAmount){
            this.mDimAmount = dimAmount;
            return this;
        }

        public BaseDialog create(Context context) {
            mDialog = new BaseDialog(context, this);
            return mDialog;
        }

        public BaseDialog create(Context context, int themeResId) {
            mDialog = new BaseDialog(context, themeResId, this);
            return mDialog;
        }
    }

    /**
     * Receives the dialog as well as the clicked view, so a handler can dismiss it.
     */
    public interface BaseOnClickListener {
        void onDialogClickListener(BaseDialog dialog,View view);
    }

    public enum AnimInType {

        CENTER(0),//扩散
        LEFT(1),
        TOP(2),
        RIGHT(3),
        BOTTOM(4);

        AnimInType(int intType) {
            this.intType = intType;
        }

        /**
         * The values 0 to 4 are exactly the cases that animType matches.
         */
        final int intType;

        public int getIntType() {
            return intType;
        }
    }
}
