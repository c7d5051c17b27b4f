/*
 * Immutable holder for one game: package id, link, thumbnail, name and description as strings.
 * Only link, thumb and name have getters, so package_id and description can't be read from
 * outside.
 */
package com.telsatec.videoapplication.games;

public class Games {

    private String package_id;
    private String link;
    private String thumb;
    private String name;
    private String description;

    public Games(String package_id, String link, String thumb, String name, String description) {
        this.package_id = package_id;
        this.link = link;
        this.thumb = thumb;
        this.name = name;
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }
}
