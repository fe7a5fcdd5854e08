// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served here):
// a panel at the foot of a Dialog with 取消 / 确定 and a row of NumberPicker wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected final PickerOptions options;
    protected final LinearLayout wheels;
    private final LinearLayout container;
    private final Dialog dialog;
    private View clickView;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", Gravity.START, v -> {
            dismiss();
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
        }), new LinearLayout.LayoutParams(0, WRAP, 1));
        bar.addView(button("确定", Gravity.END, v -> {
            onConfirm(clickView);
            dismiss();
        }), new LinearLayout.LayoutParams(0, WRAP, 1));
        container.addView(bar, MATCH, WRAP);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        container.addView(wheels, MATCH, WRAP);
        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(MATCH, WRAP, Gravity.BOTTOM));
        // Unlike the library, which adds the panel to the activity's decor view unless dialog mode
        // is asked for, this stub always shows it in its own Dialog. A test therefore finds the
        // wheels through ShadowDialog, as pick() in the tests does, rather than among the
        // activity's views.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(MATCH, WRAP);
        }
    }

    private TextView button(String text, int gravity, View.OnClickListener listener) {
        TextView tv = new TextView(options.context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.rgb(0x05, 0x7d, 0xff));
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        tv.setPadding(40, 30, 40, 30);
        tv.setOnClickListener(listener);
        return tv;
    }

    /** Confirm pressed: hand the wheels' values to the select listener. */
    protected abstract void onConfirm(View clickView);

    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(options.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, WRAP, 1));
        return picker;
    }

    /** Shows labels[i] for the values min..max and selects value. */
    protected static void fill(NumberPicker picker, int min, int max, String[] labels, int value) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
