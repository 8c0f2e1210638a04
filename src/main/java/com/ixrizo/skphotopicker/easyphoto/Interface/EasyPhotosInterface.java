package com.ixrizo.skphotopicker.easyphoto.Interface;

/**
 * An item from the server that the picker can show as a photo or a video.
 */
public interface EasyPhotosInterface {

    String getName();

    String getPath();

    String getUri();

    EasyPhotoEnum getType();
}
