// Stand-in for PictureSelector (com.luck.picture.lib, camera and gallery not served here):
// a chosen picture file. Nothing is cropped here; the compressed copy is the file itself.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return false;
    }
}
