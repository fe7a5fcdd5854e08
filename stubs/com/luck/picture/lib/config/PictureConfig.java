// Stand-in for PictureSelector (com.luck.picture.lib, camera and gallery not served here):
// selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
}
