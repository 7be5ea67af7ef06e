// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), written from the
// app's calls: built by TimePickerBuilder, then show() / show(clickedView), getDialog() (null unless
// built with isDialog(true)) and getDialogContainerLayout(). It shows a panel with cancel and confirm
// buttons over wheels (com.contrarywind WheelView) for the year, month, day, hour, minute and second
// chosen by setType, limited to the range and starting at the given date. Confirm hands the picked
// time (hidden fields keep the start date's values) and the clicked view to OnTimeSelectListener
// and closes the panel; cancel, a tap outside or the back key close it. Without isDialog the panel
// slides up at the bottom of the activity over a dimmed screen.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the time picker from plain views in code, with cancel and confirm at the ends of the top
 * bar and an empty gap between them; in Android-PickerView that bar also holds a title text in the
 * middle, set through the builder's setTitleText, which this stub does not offer.
 */
public class TimePickerView {

    private static final int ANIMATION_DURATION = 250;

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private final Calendar initial;
    private final boolean isDialog;

    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private Dialog dialog;
    private boolean showing;
    private View clickView;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, boolean isDialog, int itemVisibleCount,
                          float lineSpacingMultiplier, boolean alphaGradient) {
        this.context = context;
        this.listener = listener;
        this.type = type != null && type.length >= 6 ? type : new boolean[]{true, true, true, false, false, false};
        this.isDialog = isDialog;

        start = Calendar.getInstance();
        end = Calendar.getInstance();
        if (startDate != null) {
            start.setTimeInMillis(startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (endDate != null) {
            end.setTimeInMillis(endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
        initial = Calendar.getInstance();
        if (date != null) {
            initial.setTimeInMillis(date.getTimeInMillis());
        }
        if (initial.before(start)) {
            initial.setTimeInMillis(start.getTimeInMillis());
        }
        if (initial.after(end)) {
            initial.setTimeInMillis(end.getTimeInMillis());
        }

        boolean zh = isChinese(context);
        float density = context.getResources().getDisplayMetrics().density;

        rootView = new FrameLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // touches that reach the root are outside the panel
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        };
        rootView.setClickable(true);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);

        // top bar: cancel | confirm
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button(context, zh ? "取消" : "Cancel", 0xFF057DFF, density);
        TextView confirm = button(context, zh ? "确定" : "Confirm", 0xFF057DFF, density);
        View gap = new View(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        contentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (8 * density);
        wheels.setPadding(pad, pad, pad, pad);
        yearWheel = wheel(context, wheels, this.type[0], zh ? "年" : null, itemVisibleCount, lineSpacingMultiplier, alphaGradient);
        monthWheel = wheel(context, wheels, this.type[1], zh ? "月" : null, itemVisibleCount, lineSpacingMultiplier, alphaGradient);
        dayWheel = wheel(context, wheels, this.type[2], zh ? "日" : null, itemVisibleCount, lineSpacingMultiplier, alphaGradient);
        hourWheel = wheel(context, wheels, this.type[3], zh ? "时" : null, itemVisibleCount, lineSpacingMultiplier, alphaGradient);
        minuteWheel = wheel(context, wheels, this.type[4], zh ? "分" : null, itemVisibleCount, lineSpacingMultiplier, alphaGradient);
        secondWheel = wheel(context, wheels, this.type[5], zh ? "秒" : null, itemVisibleCount, lineSpacingMultiplier, alphaGradient);
        contentContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        yearWheel.setAdapter(new RangeAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        yearWheel.setCurrentItem(initial.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        hourWheel.setAdapter(new RangeAdapter(0, 23));
        hourWheel.setCurrentItem(initial.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setAdapter(new RangeAdapter(0, 59));
        minuteWheel.setCurrentItem(initial.get(Calendar.MINUTE));
        secondWheel.setAdapter(new RangeAdapter(0, 59));
        secondWheel.setCurrentItem(initial.get(Calendar.SECOND));
        updateMonths(initial.get(Calendar.MONTH) + 1);
        updateDays(initial.get(Calendar.DAY_OF_MONTH));

        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateMonths(value(monthWheel));
                updateDays(value(dayWheel));
            }
        });
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays(value(dayWheel));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimeSelect(selectedDate(), clickView);
                }
                dismiss();
            }
        });

        if (isDialog) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            int margin = (int) (24 * density);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            rootView.addView(contentContainer, lp);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            dialog.setOnDismissListener(d -> showing = false);
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** The dialog the picker shows in, or null when it shows at the bottom of the activity. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The panel holding the buttons and wheels. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(null);
    }

    /** Shows the picker; v is handed back to the listener on confirm. */
    public void show(View v) {
        clickView = v;
        if (showing) {
            return;
        }
        if (dialog != null) {
            showing = true;
            dialog.show();
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        float distance = decor.getHeight() > 0 ? decor.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        contentContainer.setTranslationY(distance);
        contentContainer.animate().translationY(0f).setDuration(ANIMATION_DURATION).setListener(null).start();
        rootView.setAlpha(0f);
        rootView.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
            return;
        }
        float distance = contentContainer.getHeight() > 0 ? contentContainer.getHeight()
                : context.getResources().getDisplayMetrics().heightPixels;
        contentContainer.animate().translationY(distance).setDuration(ANIMATION_DURATION).start();
        rootView.animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!showing && rootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
            }
        }).start();
    }

    // ---- wheels ----

    private int value(WheelView wheel) {
        RangeAdapter a = (RangeAdapter) wheel.getAdapter();
        return a.min + wheel.getCurrentItem();
    }

    private void updateMonths(int wantedMonth) {
        int year = value(yearWheel);
        int min = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int max = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        monthWheel.setAdapter(new RangeAdapter(min, max));
        monthWheel.setCurrentItem(Math.max(min, Math.min(wantedMonth, max)) - min);
    }

    private void updateDays(int wantedDay) {
        int year = value(yearWheel);
        int month = value(monthWheel);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int min = 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) {
            min = start.get(Calendar.DAY_OF_MONTH);
        }
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            max = Math.min(max, end.get(Calendar.DAY_OF_MONTH));
        }
        dayWheel.setAdapter(new RangeAdapter(min, max));
        dayWheel.setCurrentItem(Math.max(min, Math.min(wantedDay, max)) - min);
    }

    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int year = type[0] ? value(yearWheel) : initial.get(Calendar.YEAR);
        int month = type[1] ? value(monthWheel) : initial.get(Calendar.MONTH) + 1;
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int day = type[2] ? value(dayWheel) : Math.min(initial.get(Calendar.DAY_OF_MONTH),
                first.getActualMaximum(Calendar.DAY_OF_MONTH));
        int hour = type[3] ? value(hourWheel) : initial.get(Calendar.HOUR_OF_DAY);
        int minute = type[4] ? value(minuteWheel) : initial.get(Calendar.MINUTE);
        int second = type[5] ? value(secondWheel) : initial.get(Calendar.SECOND);
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTime();
    }

    private static WheelView wheel(Context context, LinearLayout parent, boolean shown, String label,
                                   int visibleCount, float spacing, boolean alphaGradient) {
        WheelView w = new WheelView(context);
        w.setCyclic(false);
        w.setItemsVisibleCount(visibleCount);
        w.setLineSpacingMultiplier(spacing);
        w.setAlphaGradient(alphaGradient);
        w.setLabel(label);
        w.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return w;
    }

    private static TextView button(Context context, String text, int color, float density) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    private static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    /** Whole numbers min..max, shown as two digits below 10 for months, days and times. */
    private static final class RangeAdapter implements WheelAdapter<String> {
        final int min;
        final int max;

        RangeAdapter(int min, int max) {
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
