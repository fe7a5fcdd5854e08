// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served here):
// called with the chosen indexes when the options picker's confirm button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
