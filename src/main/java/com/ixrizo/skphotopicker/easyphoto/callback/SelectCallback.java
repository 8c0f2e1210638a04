/*
 * AlbumBuilder.start(SelectCallback) calls exactly one of these on the main thread, passing
 * isOriginal as false.
 */
package com.ixrizo.skphotopicker.easyphoto.callback;

import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Receives what the album hands back.
 */
public abstract class SelectCallback {

    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
