// Stand-in for PictureSelector (com.luck.picture.lib, camera and gallery not served here):
// with no camera or gallery, forResult gives the newest image in the app's external Pictures
// folder (a GIF only if isGif(true)), or onCancel when there is none. Only single selection,
// without crop; the settings that shape the selector's screens are accepted and unused.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.Collections;

public class PictureSelectionModel {
    private final Activity activity;
    private boolean compress;
    private boolean gif;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) { return this; }

    public PictureSelectionModel selectionMode(int mode) { return this; }

    public PictureSelectionModel isSingleDirectReturn(boolean b) { return this; }

    public PictureSelectionModel isCamera(boolean b) { return this; }

    public PictureSelectionModel enableCrop(boolean b) { return this; }

    public PictureSelectionModel cropCompressQuality(int quality) { return this; }

    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    public PictureSelectionModel synOrAsy(boolean b) { return this; }

    public PictureSelectionModel previewImage(boolean b) { return this; }

    public PictureSelectionModel previewVideo(boolean b) { return this; }

    public PictureSelectionModel enablePreviewAudio(boolean b) { return this; }

    public PictureSelectionModel imageFormat(String format) { return this; }

    /** Answers later on the main thread, as the selector's screen would. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        File newest = null;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName().toLowerCase();
                boolean image = name.matches(".*\\.(jpe?g|png|webp|bmp)") || (gif && name.endsWith(".gif"));
                if (f.isFile() && image && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        final File chosen = newest;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (chosen == null) {
                listener.onCancel();
            } else {
                String path = chosen.getAbsolutePath();
                listener.onResult(Collections.singletonList(new LocalMedia(path, compress ? path : null)));
            }
        });
    }
}
