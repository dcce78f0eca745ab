/*
 * Immutable holder for one GIF. Its three fields map in order onto DBHelper's "gif" columns id,
 * gif_image and total_views.
 */
package com.CC.Christmas.Candles.Model;

/**
 * One GIF as the server lists it.
 */
public class ItemGIF {
    private String id;
    private String image;
    private String totalViews;

    public ItemGIF(String id, String image, String totalViews) {
        this.id = id;
        this.image = image;
        this.totalViews = totalViews;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTotalViews() {
        return totalViews;
    }
}
