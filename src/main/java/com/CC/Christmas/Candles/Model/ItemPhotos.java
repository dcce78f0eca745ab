/*
 * Immutable holder for one image, built either from server JSON or from a "latest" or "fav" row.
 * The constructor order matches DBHelper's PHOTO_COLUMNS. id is the key of those tables, and cid
 * holds the id of the image's category.
 */
package com.CC.Christmas.Candles.Model;

/**
 * One wallpaper image as the server lists it.
 */
public class ItemPhotos {
    private String id;
    private String cid;
    private String image;
    private String imageThumb;
    private String categoryName;
    private String totalViews;

    public ItemPhotos(String id, String cid, String image, String imageThumb, String categoryName, String totalViews) {
        this.id = id;
        this.cid = cid;
        this.image = image;
        this.imageThumb = imageThumb;
        this.categoryName = categoryName;
        this.totalViews = totalViews;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTotalViews() {
        return totalViews;
    }
}
