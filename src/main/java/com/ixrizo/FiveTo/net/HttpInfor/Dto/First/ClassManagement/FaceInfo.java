/*
 * Maps a stored face record onto the photo-picker item interface, so a face can be shown as a
 * picture. The four interface methods derive the item's name from faceId and its path from imgUrl,
 * give no URI and report every item as a photo. The other fields are plain data with getters and
 * setters.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement;

import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotoEnum;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;

public class FaceInfo implements EasyPhotosInterface {

    private Integer faceId;
    private Integer studentId;
    private String faceToken;
    private String faceSetToken;
    private String imgUrl;
    private Integer parkClassId;
    private String outerId;
    /**
     * isuse is a boxed Integer here, so an unset value is null.
     */
    private Integer isuse;

    public Integer getFaceId() {
        return faceId;
    }

    public void setFaceId(Integer faceId) {
        this.faceId = faceId;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public String getFaceSetToken() {
        return faceSetToken;
    }

    public void setFaceSetToken(String faceSetToken) {
        this.faceSetToken = faceSetToken;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getParkClassId() {
        return parkClassId;
    }

    public void setParkClassId(Integer parkClassId) {
        this.parkClassId = parkClassId;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public Integer getIsuse() {
        return isuse;
    }

    public void setIsuse(Integer isuse) {
        this.isuse = isuse;
    }

    @Override
    public String getName() {
        // A null faceId gives an empty name instead of throwing; for example, faceId 12 gives
        // "12".
        return (faceId == null) ? "" : faceId.toString();
    }

    @Override
    public String getPath() {
        // The photo path is the image URL exactly as stored, so a null imgUrl is returned as null.
        return imgUrl;
    }

    @Override
    public String getUri() {
        // No URI is offered; callers always get an empty string, whatever the record holds.
        return "";
    }

    @Override
    public EasyPhotoEnum getType() {
        // Every face record is reported as a photo, never as any other kind.
        return EasyPhotoEnum.PHOTO;
    }
}
