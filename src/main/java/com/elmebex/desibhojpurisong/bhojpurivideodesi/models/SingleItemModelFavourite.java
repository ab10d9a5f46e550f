/*
 * Immutable copy of one favourites row. id is the table's autoincrement ID, the key that
 * DatabaseHelper.deleteData uses to remove the row.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi.models;

/**
 * One row of the favourites table.
 */
public class SingleItemModelFavourite {
    private String name;
    private String url;
    private String imgUrl;
    private Integer id;

    public SingleItemModelFavourite(String name, String url, String imgUrl, Integer id) {
        this.name = name;
        this.url = url;
        this.imgUrl = imgUrl;
        this.id = id;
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

    public Integer getID() {
        return id;
    }
}
