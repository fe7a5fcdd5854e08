// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served here):
// called with the date shown each time a wheel of the time picker is turned.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
