/*
 * Both factories return an AlbumBuilder: createAlbum for the gallery with the given image engine,
 * and createCamera for the capture screen, with no engine.
 */
package com.ixrizo.skphotopicker.easyphoto;

import android.app.Activity;

import com.ixrizo.skeasyphotos.engine.ImageEngine;
import com.ixrizo.skphotopicker.easyphoto.Builder.AlbumBuilder;

/**
 * Entry to the album and the camera.
 */
public class EasyPhotos {

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false, imageEngine);
    }

    public static AlbumBuilder createCamera(Activity activity, boolean useWidth) {
        return new AlbumBuilder(activity, true, null);
    }
}
