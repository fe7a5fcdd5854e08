// Stand-in for PictureSelector (com.luck.picture.lib, camera and gallery not served here):
// the kinds of media to choose from.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
