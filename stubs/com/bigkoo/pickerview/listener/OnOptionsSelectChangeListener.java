// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served here):
// called with the shown indexes each time a wheel of the options picker is turned.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
