/*
 * Static helpers for the pay tests: row gives the list a fixed 2000-pixel layout so its rows are
 * bound, then returns child i, and text reads a TextView's text.
 */
package cn.dralatro.parking.pay;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a list out so its rows are bound, and reads them. */
class Rows {
    static View row(RecyclerView rv, int i) {
        int spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 2000, 2000);
        return rv.getChildAt(i);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
