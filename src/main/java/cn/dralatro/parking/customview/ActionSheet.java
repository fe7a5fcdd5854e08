/*
 * Bottom-anchored dialog menu built in code: Builder collects titles, the outside-touch flag and a
 * listener, packs all but the listener into the fragment arguments, and shows the fragment.
 * onCreateDialog reads those arguments back, adds one borderless button per option title and then
 * the cancel button. Clicking an option reports its title, clears isCancel and dismisses;
 * onDismiss then reports whether the sheet closed without an option being picked.
 */
package cn.dralatro.parking.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.dralatro.parking.R;

/**
 * 底部弹出的选项菜单：每个选项一个按钮，最下面是取消按钮。
 * 点击选项时把选项标题回传给 ActionSheetListener.onOtherButtonClick。
 */
public class ActionSheet extends DialogFragment {

    /**
     * Callbacks: onOtherButtonClick fires before the dismiss, and onDismiss fires on every close
     * with the cancel flag.
     */
    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, String str);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    private static final String ARG_CANCEL = "cancel_title";
    private static final String ARG_OTHERS = "other_titles";
    private static final String ARG_OUTSIDE = "cancelable_outside";

    private ActionSheetListener mListener;
    /**
     * Starts true and is cleared only by an option click, so the cancel button, back key and
     * outside touch all reach onDismiss with true.
     */
    private boolean isCancel = true;

    /**
     * Entry point for building a sheet; only the fragment manager is kept by the Builder.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Context context = requireContext();
        Dialog dialog = new Dialog(context, R.style.dialogTransparent);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Null when setOtherButtonTitles was never called; the loop is then skipped and only the
        // cancel button shows.
        String[] others = args.getStringArray(ARG_OTHERS);
        if (others != null) {
            for (final String title : others) {
                addButton(root, title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before dismiss so onDismiss, which runs afterwards, reports
                        // false.
                        isCancel = false;
                        if (mListener != null) {
                            mListener.onOtherButtonClick(ActionSheet.this, title);
                        }
                        dismiss();
                    }
                });
            }
        }
        // Added after the options so it sits at the bottom; it leaves isCancel unchanged, so the
        // listener sees true.
        addButton(root, args.getString(ARG_CANCEL), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }).setTextColor(Color.GRAY);
        dialog.setContentView(root);
        // Defaults to false from the Builder, so outside taps keep the sheet open unless enabled.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_OUTSIDE));
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapped height makes the sheet span the screen bottom
        // and grow with the number of buttons.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private Button addButton(LinearLayout root, String title, View.OnClickListener listener) {
        // The borderless style gives flat buttons on the white background.
        Button button = new Button(root.getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(title);
        button.setTextColor(Color.BLACK);
        button.setOnClickListener(listener);
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Returned so the caller can restyle it, as the cancel button's grey text does.
        return button;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first so the fragment's own dismissal completes before the listener is told.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(this, isCancel);
        }
    }

    /**
     * Defaults: cancel title set, no option titles, outside touch off, no listener.
     */
    public static class Builder {
        private final FragmentManager mFragmentManager;
        private String mCancelButtonTitle = "取消";
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Titles and the outside flag travel in the arguments Bundle; the listener is set on the
         * field directly.
         */
        public ActionSheet show() {
            ActionSheet actionSheet = new ActionSheet();
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL, mCancelButtonTitle);
            args.putStringArray(ARG_OTHERS, mOtherButtonTitles);
            args.putBoolean(ARG_OUTSIDE, mCancelableOnTouchOutside);
            actionSheet.setArguments(args);
            actionSheet.mListener = mListener;
            // Shown under the fixed tag "actionSheet".
            actionSheet.show(mFragmentManager, "actionSheet");
            return actionSheet;
        }
    }
}
