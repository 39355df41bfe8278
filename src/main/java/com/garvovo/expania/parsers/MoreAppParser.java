/*
 * Holds one listed app's title, description, image and link, with a getter and setter for each.
 * Every field starts as an empty string, so an unset one reads as "" rather than null.
 */
package com.garvovo.expania.parsers;

/**
 * One product of the more-apps feed.
 */
public class MoreAppParser {

    String title = "";
    String description = "";
    String image = "";
    String url = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
