/*
 * Builds a title bar by inflating a fixed layout into itself, then configures its Toolbar, centre
 * title, left and right text, right icon, divider line and unread dot once, from XML attributes,
 * at construction. The back navigation icon and the left text share one click rule. A listener
 * given to setListener takes the click; without one, the host Activity is finished. Both handlers
 * read mListener at click time, so setListener can be called at any point after construction. The
 * other public methods change or expose the child views afterwards.
 */
package com.dalretro.lanlinghui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.dalretro.lanlinghui.R;

public class TitleToolBar extends FrameLayout {

    /**
     * Receives clicks on the navigation icon and the left text instead of the default of finishing
     * the Activity.
     */
    public interface NavigationOnClickListener {
        void OnClickListener(View v);
    }

    /**
     * 中间标题
     */
    private TextView mTvCenterTitle;

    /**
     * back 布局
     */
    private FrameLayout mRlBack;

    private ImageView mIvRight;

    private TextView mTvRight;

    /**
     * Null until setListener is called; while null, back and left-text clicks finish the Activity
     * if the view's context is one.
     */
    private NavigationOnClickListener mListener;

    /**
     * 标题栏
     */
    private Toolbar mTitleBar;

    /**
     * 左边显示文字页面
     */
    private TextView mTvLeft;

    /**
     * 导航栏下面的线
     */
    private View mVLine;

    /**
     * 右上角未读提示点
     */
    private View vUnRead;

    /**
     * 默认是true
     */
    private boolean isShowBack;

    /**
     * Resolved once in init so that setShowBack can reinstall the same icon later; falls back to
     * R.mipmap.login_icon_back when the attribute is absent.
     */
    private int backIcon;


    public TitleToolBar(Context context) {
        this(context, null);
    }


    public TitleToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The one- and two-argument constructors chain here, so init runs once per instance whichever
     * constructor is used.
     */
    public TitleToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Passing this with attachToRoot true makes the layout's views children of this
        // FrameLayout, which is what lets the findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.title_base_view, this, true);
        mTitleBar = findViewById(R.id.title_bar);
        mRlBack = findViewById(R.id.rl_back);
        mTvCenterTitle = findViewById(R.id.tv_center_title);
        mVLine = findViewById(R.id.v_title_line);
        mTvRight = findViewById(R.id.tv_right);
        mIvRight = findViewById(R.id.iv_right);
        mTvLeft = findViewById(R.id.tv_left);
        vUnRead = findViewById(R.id.vUnRead);
        mTvCenterTitle.setSelected(true);
        // Every attribute must be read before recycle is called below; the TypedArray may not be
        // used after that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleToolBar);
        //自定义属性
        isShowBack = typedArray.getBoolean(R.styleable.TitleToolBar_isShowBack, true);
        backIcon = typedArray.getResourceId(R.styleable.TitleToolBar_backIcon, R.mipmap.login_icon_back);
        //中间标题
        String title = typedArray.getString(R.styleable.TitleToolBar_centerTitle);
        int centerTitleColor = typedArray.getColor(R.styleable.TitleToolBar_centerTitleColor, context.getResources().getColor(R.color.color00));
        // 0 stands for "not set", in which case the text size from the layout is kept further
        // down.
        float titleTextSize = typedArray.getDimension(R.styleable.TitleToolBar_centerTitleSize, 0.f);
        //设置背景
        int titleBackground = typedArray.getResourceId(R.styleable.TitleToolBar_titleBackground, -1);
        /*设置下间隔线*/
        boolean isShowLine = typedArray.getBoolean(R.styleable.TitleToolBar_isShowLine, false);
        //右边标题
        String rightText = typedArray.getString(R.styleable.TitleToolBar_rightTitle);
        int rightTextColor = typedArray.getColor(R.styleable.TitleToolBar_rightColor, context.getResources().getColor(R.color.color50));
        // -1 marks an absent rightIcon, which leaves the image from the layout untouched.
        int rightIconResId = typedArray.getResourceId(R.styleable.TitleToolBar_rightIcon, -1);
        //左边标题
        String leftText = typedArray.getString(R.styleable.TitleToolBar_leftTitle);
        int leftTextColor = typedArray.getColor(R.styleable.TitleToolBar_leftColor, context.getResources().getColor(R.color.color50));
        // Read from the isShowBar attribute; it decides whether the status-bar height is added as
        // top padding.
        boolean paddingTop = typedArray.getBoolean(R.styleable.TitleToolBar_isShowBar, false);
        boolean isShowLeft = typedArray.getBoolean(R.styleable.TitleToolBar_isShowLeft, false);
        typedArray.recycle();

        if (paddingTop) { //顶部留出状态栏高度
            // Pushes the bar's content down by the status-bar height, for windows that draw
            // beneath the status bar.
            mRlBack.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
        // When false, neither icon nor handler is set here, so no navigation icon appears until
        // setShowBack(true) is called.
        if (isShowBack) {
            mTitleBar.setNavigationIcon(backIcon);
            mTitleBar.setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == mListener) {
                        Context context = v.getContext();
                        // Finishing needs an Activity; with any other context type the click does
                        // nothing.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else {
                        mListener.OnClickListener(v);
                    }
                }
            });
        }

        if (isShowLine) {
            mVLine.setVisibility(VISIBLE);
        } else {
            mVLine.setVisibility(GONE);
        }
        mTvCenterTitle.setText(title);
        // getDimension has already converted the value to pixels, so COMPLEX_UNIT_PX applies it
        // without scaling it a second time.
        if (0 != titleTextSize) {
            mTvCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        mTvCenterTitle.setTextColor(centerTitleColor);
        // With no titleBackground attribute the inner layout is painted white rather than keeping
        // whatever the layout file gives it.
        if (-1 == titleBackground) {
            mRlBack.setBackgroundColor(Color.WHITE);
        } else {
            mRlBack.setBackgroundResource(titleBackground);
        }

        mTvRight.setText(rightText);
        mTvRight.setTextColor(rightTextColor);
        if (rightIconResId != -1) {
            mIvRight.setImageResource(rightIconResId);
        }

        mTvLeft.setText(leftText);
        mTvLeft.setTextColor(leftTextColor);
        // The left text is hidden unless isShowLeft is set, yet it always gets the click handler
        // below.
        mTvLeft.setVisibility(isShowLeft ? VISIBLE : GONE);
        mTvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mListener) {
                    Context context = v.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else {
                    mListener.OnClickListener(v);
                }
            }
        });
    }


    public ImageView getIvRight() {
        return mIvRight;
    }

    /**
     * false sets VISIBLE, not INVISIBLE, so the icon takes layout space again.
     */
    public void setIvRightGone(boolean isGone){
        if (isGone){
            mIvRight.setVisibility(GONE);
        }else {
            mIvRight.setVisibility(VISIBLE);
        }
    }

    public void setTvRightGone(boolean isGone){
        if (isGone){
            mTvRight.setVisibility(GONE);
        }else {
            mTvRight.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the right text gets this listener; the right icon is wired separately through
     * setIvRightOnClick.
     */
    public void rightOnclick(OnClickListener onClickListener){
        mTvRight.setOnClickListener(onClickListener);
    }

    public void setTvRightText(String text){
        mTvRight.setText(text);
    }

    public TextView getTvRight() {
        return mTvRight;
    }

    public TextView getTvLeft() {
        return mTvLeft;
    }

    public void setIvRightOnClick(OnClickListener onClick){
        mIvRight.setOnClickListener(onClick);
    }

    /**
     * Passing null restores the default of finishing the Activity on back or left-text clicks.
     */
    public void setListener(NavigationOnClickListener listener) {
        mListener = listener;
    }


    public void setTitle(String title) {
        mTvCenterTitle.setText(title);
    }


    public String getTitle() {
        return mTvCenterTitle.getText().toString();
    }


    public TextView getTitleView() {
        return mTvCenterTitle;
    }



    /**
     * Sets the Toolbar's own title, not the mTvLeft text view; use getTvLeft to change that view.
     */
    public void setLeftText(String titleLeft) {
        mTitleBar.setTitle(titleLeft);
    }


    public void setLeftTextColor(int color) {
        mTitleBar.setTitleTextColor(color);
    }


    public Toolbar getTitleBar() {
        return mTitleBar;
    }


    public FrameLayout getRlBack() {
        return mRlBack;
    }


    public void setMenu(int menu) {
        // The overflow icon reuses the default back drawable regardless of the backIcon attribute;
        // inflateMenu adds the items to any already present, so repeated calls accumulate.
        mTitleBar.setOverflowIcon(getResources().getDrawable(R.mipmap.login_icon_back));
        mTitleBar.inflateMenu(menu);
    }

    public void setUnReadViewShow(boolean isShow){
        if(isShow){
            vUnRead.setVisibility(VISIBLE);
        }else{
            vUnRead.setVisibility(GONE);
        }
    }


    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        mTitleBar.setOnMenuItemClickListener(listener);
    }


    /**
     * Colours both this frame and the inner layout, because init gave mRlBack its own background
     * (white by default) that would otherwise cover this one.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        mRlBack.setBackgroundColor(color);
    }


    /**
     * Reinstalls the back icon and the same finish-or-listener handler as init, or removes the
     * icon when false.
     */
    public void setShowBack(boolean isShowBack) {
        this.isShowBack = isShowBack;
        if (!isShowBack) {
            // With a null icon the Toolbar shows no navigation button, so the earlier click
            // handler has nothing to fire on.
            mTitleBar.setNavigationIcon(null);
            return;
        }
        mTitleBar.setNavigationIcon(backIcon);
        mTitleBar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mListener) {
                    Context context = v.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else {
                    mListener.OnClickListener(v);
                }
            }
        });
    }

}
