package com.ixrizo.skphotopicker.PreviewPhoto.listener;

import android.view.View;

import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Replaces the grid's built-in preview when an item is clicked.
 */
public interface OnEGridImageItemInterface {
    void OnItemPhoto(ArrayList<Photo> photos, View v, int position);
}
