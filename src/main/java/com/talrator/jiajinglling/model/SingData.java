/*
 * Holds a picture name and its address as two plain strings; both stay null until their setters
 * run.
 */
package com.talrator.jiajinglling.model;

public class SingData {
    private String pictureName;
    private String pictureAddr;

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getPictureAddr() {
        return pictureAddr;
    }

    public void setPictureAddr(String pictureAddr) {
        this.pictureAddr = pictureAddr;
    }
}
