/*
 * Describes one video entry with five strings: a title, a picture reference, an address, and the
 * fields tong and bo. None has a default, so each stays null until its setter runs, and the class
 * checks none of them.
 */
package com.talrator.jiajinglling.model;

public class VideoData {
    private String title;
    private String picture;
    private String addr;
    private String tong;
    private String bo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTong() {
        return tong;
    }

    public void setTong(String tong) {
        this.tong = tong;
    }

    public String getBo() {
        return bo;
    }

    public void setBo(String bo) {
        this.bo = bo;
    }
}
