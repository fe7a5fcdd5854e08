// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served here):
// up to three unlinked option wheels; the lists are read again each time it is shown.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final List<?>[] lists = new List<?>[3];
    private final NumberPicker[] pickers = new NumberPicker[3];
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        lists[0] = options1;
        lists[1] = options2;
        lists[2] = options3;
        wheels.removeAllViews();
        for (int i = 0; i < 3; i++) {
            pickers[i] = null;
            if (lists[i] == null) continue;
            final int index = i;
            pickers[i] = addWheel();
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[index] = newVal;
                if (options.optionsSelectChangeListener != null) {
                    options.optionsSelectChangeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                }
            });
        }
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            if (pickers[i] == null) continue;
            List<?> list = lists[i];
            String[] labels = new String[Math.max(list.size(), 1)];
            labels[0] = "";
            for (int j = 0; j < list.size(); j++) {
                labels[j] = String.valueOf(list.get(j));
            }
            selected[i] = Math.max(0, Math.min(selected[i], labels.length - 1));
            fill(pickers[i], 0, labels.length - 1, labels, selected[i]);
        }
    }

    @Override
    public void show() {
        refresh();
        super.show();
    }

    @Override
    protected void onConfirm(View clickView) {
        for (int i = 0; i < 3; i++) {
            if (pickers[i] != null) selected[i] = pickers[i].getValue();
        }
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], clickView);
        }
    }
}
