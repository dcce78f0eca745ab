/*
 * Immutable holder for one category. DBHelper stores its id in the "cat" table's key column "cid",
 * and totalWallpaper is the count as text, such as "5", not a number.
 */
package com.CC.Christmas.Candles.Model;

/**
 * One wallpaper category as the server lists it.
 */
public class ItemCategory {
    private String id;
    private String name;
    private String image;
    private String imageThumb;
    private String totalWallpaper;

    public ItemCategory(String id, String name, String image, String imageThumb, String totalWallpaper) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.imageThumb = imageThumb;
        this.totalWallpaper = totalWallpaper;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public String getTotalWallpaper() {
        return totalWallpaper;
    }
}
