/*
 * Mutable settings holder for a photo and video picker. It stores the counts of videos and
 * pictures that may be picked, the images shown per row, and switches for the camera, GIFs, video,
 * dragging and the clear, puzzle and preview menus. It also stores which capture entries to offer
 * and a delete action string. There is no constructor logic and no checking, so each int starts at
 * 0, each flag at false and ACTION_DELETE at null until its setter runs.
 */
package com.ixrizo.skphotopicker;

/**
 * 参数配置
 */

public class MyEasyPhotoConfiguration {
    /**
     * No bounds are enforced on the counts; zero or negative values are stored as given.
     */
    private int videoCount;//视频可选择个数
    private int pictureCount;//图片可选择个数
    private int rowShowCount;//单行显示图片个数
    private boolean isDrag;//是否允许克隆拖动
    private boolean EPShowCamera;//是否显示拍照
    private boolean EPShowGif;//是否显示Gif图片
    private boolean EPShowVideo;//是否显示视频
    private boolean EPSingleType;//单选图片和视频的模式是否开启
    private boolean EPShowCleanMenu;//是否显示清空图片删除视频的按钮
    private boolean EPShowPuzzleMenu;//是否显示图片拼图功能
    private boolean EPSelectedPhotos;//是否可预览所选择的图片
    /**
     * Capture entries MyEasyPhoto.initDialogItem offers: 0 album only, 1 photo, 2 video, 3 both.
     */
    private int MEPAddDialog;//添加内容布局
    private int SingleSelectCount;//选择图片多少可以选择视频
    private boolean EPShowHint;//是否显示提示语
    private boolean EPSegment;//是否显示分割
    /**
     * Stays null until setACTION_DELETE is called.
     */
    private String ACTION_DELETE;

    public String getACTION_DELETE() {
        return ACTION_DELETE;
    }

    public void setACTION_DELETE(String ACTION_DELETE) {
        this.ACTION_DELETE = ACTION_DELETE;
    }

    public boolean isEPShowHint() {
        return EPShowHint;

    }
    public void setEPShowHint(boolean EPShowHint) {
        this.EPShowHint = EPShowHint;
    }
    public int getSingleSelectCount() {
        return SingleSelectCount;
    }
    public void setSingleSelectCount(int singleSelectCount) {
        SingleSelectCount = singleSelectCount;
    }
    public boolean isEPSegment() {
        return EPSegment;
    }
    public void setEPSegment(boolean EPSegment) {
        this.EPSegment = EPSegment;
    }
    /**
     * Returns the raw value; nothing here limits it to the 0 to 3 range.
     */
    public int getMEPAddDialog() {
        return MEPAddDialog;
    }
    public void setMEPAddDialog(int MEPAddDialog) {
        this.MEPAddDialog = MEPAddDialog;
    }
    public boolean isDrag() {
        return isDrag;
    }
    /**
     * Because the field is isDrag and the accessors are isDrag and setDrag, bean tools see this
     * property as "drag".
     */
    public void setDrag(boolean drag) {
        isDrag = drag;
    }
    public boolean isEPSingleType() {
        return EPSingleType;
    }

    public void setEPSingleType(boolean EPSingleType) {
        this.EPSingleType = EPSingleType;
    }

    public boolean isEPShowCamera() {
        return EPShowCamera;
    }

    public void setEPShowCamera(boolean EPShowCamera) {
        this.EPShowCamera = EPShowCamera;
    }

    public boolean isEPShowGif() {
        return EPShowGif;
    }

    public void setEPShowGif(boolean EPShowGif) {
        this.EPShowGif = EPShowGif;
    }

    public boolean isEPShowVideo() {
        return EPShowVideo;
    }

    public void setEPShowVideo(boolean EPShowVideo) {
        this.EPShowVideo = EPShowVideo;
    }

    public boolean isEPShowCleanMenu() {
        return EPShowCleanMenu;
    }

    public void setEPShowCleanMenu(boolean EPShowCleanMenu) {
        this.EPShowCleanMenu = EPShowCleanMenu;
    }

    public boolean isEPShowPuzzleMenu() {
        return EPShowPuzzleMenu;
    }

    public void setEPShowPuzzleMenu(boolean EPShowPuzzleMenu) {
        this.EPShowPuzzleMenu = EPShowPuzzleMenu;
    }

    public boolean isEPSelectedPhotos() {
        return EPSelectedPhotos;
    }

    public void setEPSelectedPhotos(boolean EPSelectedPhotos) {
        this.EPSelectedPhotos = EPSelectedPhotos;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public int getRowShowCount() {
        return rowShowCount;
    }

    public void setRowShowCount(int rowShowCount) {
        this.rowShowCount = rowShowCount;
    }
}
