/*
 * Shows a bottom popup with two date wheels, one for the start and one for the end, each limited
 * to 2000-01-01 through today. On confirm, each wheel is formatted as a zero-padded year-month-day
 * string, both strings go to CallBack.select, and the popup is dismissed. Cancel only dismisses.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;

import java.util.Calendar;

public class SelectStartEndTimeDialog extends BottomPopupView {

    private TextView tvCancel;
    private TextView tvSure;
    private DateWheelLayout dateWheelLayout1;
    private DateWheelLayout dateWheelLayout2;
    private CallBack callBack;

    public SelectStartEndTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_start_end_time;
    }

    /**
     * The views are looked up and wired here, after super.init has inflated the layout.
     */
    @Override
    protected void init() {
        super.init();

        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        dateWheelLayout1 = findViewById(R.id.data_layout1);
        dateWheelLayout2 = findViewById(R.id.data_layout2);

        tvCancel.setOnClickListener(view -> {
            this.dismiss();
        });

        tvSure.setOnClickListener( view -> {
            if (callBack != null) {
                int syear = dateWheelLayout1.getSelectedYear();
                int smonth = dateWheelLayout1.getSelectedMonth();
                int sday = dateWheelLayout1.getSelectedDay();
                // Pads month and day to two digits: month 3 becomes "03", while month 11 stays
                // "11".
                String starTime = syear + "-" + (smonth >=10?smonth:"0"+smonth) + "-" + (sday >=10?sday:"0"+sday);
                int syear2 = dateWheelLayout2.getSelectedYear();
                int smonth2 = dateWheelLayout2.getSelectedMonth();
                int sday2 = dateWheelLayout2.getSelectedDay();
                String endTime = syear2 + "-" + (smonth2 >=10?smonth2:"0"+smonth2) + "-" + (sday2 >=10?sday2:"0"+sday2);
                callBack.select(starTime,endTime);
            }
            // Dismisses even when no callback is set, so confirm always closes the popup.
            this.dismiss();
        });

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1); // 设置日期减一天
        // The third argument is the wheel's initial selection, taken from the adjusted calendar,
        // while the range ends at today.
        dateWheelLayout1.setRange(DateEntity.target(2000, 1, 1), DateEntity.today(),DateEntity.target(calendar));
        dateWheelLayout2.setRange(DateEntity.target(2000, 1, 1), DateEntity.today(),DateEntity.target(calendar));
    }

    public void setCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void select(String startTime, String endTime);
    }
}
