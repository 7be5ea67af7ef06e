// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener), written
// from the app's calls: onTimeSelect(Date date, View v) receives the picked time and the view the
// picker was shown from (show(v)), when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
