package com.ixrizo.skphotopicker.PreviewPhoto.listener;

import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Told which photos were just chosen, so faces can be looked for on them.
 */
public interface OnFaceRecognition {
    void OnSelectPhoto(ArrayList<Photo> photos);
}
