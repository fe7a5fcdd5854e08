// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served here):
// a date picker with one wheel per field chosen by setType, kept inside the range it was given.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar date = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        // Without a range the wheels run from 1900 to 2100.
        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (options.startDate != null) start.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null) end.setTimeInMillis(options.endDate.getTimeInMillis());
        if (options.date != null) date.setTimeInMillis(options.date.getTimeInMillis());
        clamp();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            final int field = FIELDS[i];
            // Each field that setType turns on gets a plain Android NumberPicker here, not the
            // library's own WheelView.
            pickers[i] = addWheel();
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                set(field, newVal);
                refresh();
                if (options.timeSelectChangeListener != null) {
                    options.timeSelectChangeListener.onTimeSelectChanged(date.getTime());
                }
            });
        }
        refresh();
    }

    /** Sets one field, keeping the day inside the new month, then keeps the date in range. */
    private void set(int field, int value) {
        int day = date.get(Calendar.DAY_OF_MONTH);
        if (field != Calendar.DAY_OF_MONTH) date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
    }

    private void clamp() {
        if (date.before(start)) date.setTimeInMillis(start.getTimeInMillis());
        if (date.after(end)) date.setTimeInMillis(end.getTimeInMillis());
    }

    /** Each wheel's bounds are the range's only while the fields above it sit on the range's ends. */
    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i];
            int min = atStart ? start.get(f) : date.getActualMinimum(f);
            int max = atEnd ? end.get(f) : date.getActualMaximum(f);
            if (pickers[i] != null) {
                String[] labels = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    // Unlike the library, which shows each unit as a separate label beside its
                    // wheel, this stub writes the unit into every item's text.
                    labels[v - min] = (f == Calendar.MONTH ? v + 1 : v) + UNITS[i];
                }
                fill(pickers[i], min, max, labels, date.get(f));
            }
            atStart &= date.get(f) == start.get(f);
            atEnd &= date.get(f) == end.get(f);
        }
    }

    @Override
    protected void onConfirm(View clickView) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null) set(FIELDS[i], pickers[i].getValue());
        }
        refresh();
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(date.getTime(), clickView);
        }
    }
}
