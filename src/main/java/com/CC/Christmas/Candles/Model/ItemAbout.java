/*
 * Immutable holder for the ten about fields, all strings, kept exactly as given, nulls included.
 * The constructor order matches DBHelper's ABOUT_COLUMNS, and DBHelper.getAbout passes cursor
 * columns 0 to 9 in that order. Reordering either the parameters or the columns would put values
 * into the wrong fields.
 */
package com.CC.Christmas.Candles.Model;

/**
 * The app's about entry as the server gives it.
 */
public class ItemAbout {
    private String name;
    private String logo;
    private String description;
    private String version;
    private String author;
    private String contact;
    private String email;
    private String website;
    private String privacy;
    private String developer;

    public ItemAbout(String name, String logo, String description, String version, String author, String contact, String email, String website, String privacy, String developer) {
        this.name = name;
        this.logo = logo;
        this.description = description;
        this.version = version;
        this.author = author;
        this.contact = contact;
        this.email = email;
        this.website = website;
        this.privacy = privacy;
        this.developer = developer;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public String getAuthor() {
        return author;
    }

    public String getContact() {
        return contact;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getDeveloper() {
        return developer;
    }
}
