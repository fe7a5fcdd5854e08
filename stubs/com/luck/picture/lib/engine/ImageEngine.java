// Stand-in for PictureSelector (com.luck.picture.lib, camera and gallery not served here):
// the image loader the selector is given.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
