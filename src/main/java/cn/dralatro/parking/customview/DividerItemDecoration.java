/*
 * Thin subclass that passes context and orientation unchanged to the AndroidX divider decoration
 * and adds nothing of its own.
 */
package cn.dralatro.parking.customview;

import android.content.Context;

/**
 * RecyclerView 分割线，orientation 为 0（水平）或 1（竖直）。
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
