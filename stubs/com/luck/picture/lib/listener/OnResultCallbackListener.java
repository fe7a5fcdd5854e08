// Stand-in for PictureSelector (com.luck.picture.lib, camera and gallery not served here):
// receives the chosen media, or onCancel when nothing was chosen.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
