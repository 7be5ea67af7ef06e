// Stand-in for MagicIndicator's CommonPagerTitleView (net.lucode.hackware.magicindicator.buildins.
// commonnavigator.titles), written from the app's calls: new CommonPagerTitleView(context),
// setContentView(R.layout...), findViewById, setOnPagerTitleChangeListener(listener with onSelected /
// onDeselected / onEnter / onLeave), setOnClickListener. A title whose look is a layout of the app's
// own; it passes the navigator's selection and scroll calls to the listener, which restyles it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private OnPagerTitleChangeListener onPagerTitleChangeListener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /** Shows this layout as the title (centred unless the layout sets its own gravity). */
    public void setContentView(int layoutId) {
        View child = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        setContentView(child, child.getLayoutParams());
    }

    public void setContentView(View contentView) {
        setContentView(contentView, contentView.getLayoutParams());
    }

    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        removeAllViews();
        if (contentView == null) {
            return;
        }
        LayoutParams lp;
        if (params instanceof LayoutParams) {
            lp = (LayoutParams) params;
        } else if (params != null) {
            lp = new LayoutParams(params);
        } else {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        addView(contentView, lp);
    }

    public OnPagerTitleChangeListener getOnPagerTitleChangeListener() {
        return onPagerTitleChangeListener;
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.onPagerTitleChangeListener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    // Content bounds, in the navigator's coordinates: those of the content view inside this title.

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public int getContentLeft() {
        View c = content();
        return c != null ? getLeft() + c.getLeft() : getLeft();
    }

    @Override
    public int getContentTop() {
        View c = content();
        return c != null ? getTop() + c.getTop() : getTop();
    }

    @Override
    public int getContentRight() {
        View c = content();
        return c != null ? getLeft() + c.getRight() : getRight();
    }

    @Override
    public int getContentBottom() {
        View c = content();
        return c != null ? getTop() + c.getBottom() : getBottom();
    }

    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }
}
