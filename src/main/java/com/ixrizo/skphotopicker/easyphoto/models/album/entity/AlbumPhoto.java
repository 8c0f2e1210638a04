package com.ixrizo.skphotopicker.easyphoto.models.album.entity;

import java.util.ArrayList;

/**
 * What a photo grid holds, with the room left in it: pictures and videos that may still be added,
 * and the post type (0 empty, 1 pictures only, 2 with a video).
 */
public class AlbumPhoto {
    private ArrayList<Photo> photo;
    private boolean singleType;
    private int pictureNum;
    private int videoNum;
    private int postType;

    public AlbumPhoto(ArrayList<Photo> photo) {
        this.photo = photo;
    }

    public ArrayList<Photo> getPhoto() {
        return photo;
    }

    public void setSingleType(boolean singleType) {
        this.singleType = singleType;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }
}
