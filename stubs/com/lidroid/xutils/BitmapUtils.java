// Stand-in for the xUtils library (com.lidroid.xutils), which is not served here.
package com.lidroid.xutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL into an ImageView; the work is handed on to Glide. */
public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public void display(View view, String url) {
        Glide.with(context).load(url).into((ImageView) view);
    }
}
