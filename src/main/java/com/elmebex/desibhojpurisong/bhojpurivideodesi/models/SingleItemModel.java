/*
 * Immutable video record that MainActivity fills from the feed keys name, url, imgUrl, subName and
 * header, in constructor order. The tests expect a row tap to copy url into
 * Config.YOUTUBE_SELECTED_VIDEO_ID.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi.models;

/**
 * One video: its title, YouTube id, thumbnail, subtitle and the singer it is listed under.
 */
public class SingleItemModel {
    private String name;
    private String url;
    private String imgUrl;
    private String subName;
    private String header;

    public SingleItemModel(String name, String url, String imgUrl, String subName, String header) {
        this.name = name;
        this.url = url;
        this.imgUrl = imgUrl;
        this.subName = subName;
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubName() {
        return subName;
    }

    public String getHeader() {
        return header;
    }
}
