// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker.widget), written
// from the app's calls: a view from a layout (findViewById) given setRange(start, end, selected) and
// read with getSelectedYear(), getSelectedMonth() (1..12) and getSelectedDay(). Three wheels side by
// side (the wheel view of this tree's com.contrarywind stand-in) for year, month and day; the months
// and days offered follow the range and the month's length as the user turns the wheels.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;
import java.util.Locale;

public class DateWheelLayout extends LinearLayout {

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        // The attribute set goes only to LinearLayout here, so any wheel styling written for this
        // view in a layout file has no effect in this stub, unlike AndroidPicker, whose wheel
        // layouts read their own styled attributes from it.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Locale locale = context.getResources().getConfiguration().locale;
        boolean zh = locale != null && "zh".equals(locale.getLanguage());
        yearWheel = wheel(context, zh ? "年" : null);
        monthWheel = wheel(context, zh ? "月" : null);
        dayWheel = wheel(context, zh ? "日" : null);
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillMonths(getSelectedMonth());
                fillDays(getSelectedDay());
            }
        });
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays(getSelectedDay());
            }
        });
        setRange(start, end, DateEntity.today());
    }

    /** Limits the wheels to start..end and turns them to selected (kept inside the range). */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        if (startValue != null) {
            start = startValue;
        }
        if (endValue != null) {
            end = endValue;
        }
        if (end.toValue() < start.toValue()) {
            end = start;
        }
        DateEntity selected = defaultValue != null ? defaultValue : start;
        if (selected.toValue() < start.toValue()) {
            selected = start;
        }
        if (selected.toValue() > end.toValue()) {
            selected = end;
        }
        yearWheel.setAdapter(new Range(start.getYear(), end.getYear()));
        yearWheel.setCurrentItem(selected.getYear() - start.getYear());
        fillMonths(selected.getMonth());
        fillDays(selected.getDay());
    }

    public int getSelectedYear() {
        return valueOf(yearWheel);
    }

    public int getSelectedMonth() {
        return valueOf(monthWheel);
    }

    public int getSelectedDay() {
        return valueOf(dayWheel);
    }

    private void fillMonths(int wanted) {
        int year = getSelectedYear();
        int min = year == start.getYear() ? start.getMonth() : 1;
        int max = year == end.getYear() ? end.getMonth() : 12;
        monthWheel.setAdapter(new Range(min, max));
        monthWheel.setCurrentItem(Math.max(min, Math.min(wanted, max)) - min);
    }

    private void fillDays(int wanted) {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int min = 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == start.getYear() && month == start.getMonth()) {
            min = start.getDay();
        }
        if (year == end.getYear() && month == end.getMonth()) {
            max = Math.min(max, end.getDay());
        }
        dayWheel.setAdapter(new Range(min, max));
        dayWheel.setCurrentItem(Math.max(min, Math.min(wanted, max)) - min);
    }

    private static int valueOf(WheelView wheel) {
        Range r = (Range) wheel.getAdapter();
        return r == null ? 0 : r.min + wheel.getCurrentItem();
    }

    private WheelView wheel(Context context, String label) {
        WheelView w = new WheelView(context);
        w.setCyclic(false);
        w.setItemsVisibleCount(5);
        w.setLineSpacingMultiplier(2f);
        w.setAlphaGradient(true);
        w.setLabel(label);
        addView(w, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return w;
    }

    private static final class Range implements WheelAdapter<String> {
        final int min;
        final int max;

        Range(int min, int max) {
            this.min = min;
            this.max = Math.max(min, max);
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            int v = min + index;
            return v < 10 ? "0" + v : String.valueOf(v);
        }

        @Override
        public int indexOf(String o) {
            try {
                return Integer.parseInt(o) - min;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
