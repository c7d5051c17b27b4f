/*
 * Immutable holder for one movie row: an int id, plus title, poster, movie link, view count and
 * category as strings, read through getters only. The view count stays a string, so any arithmetic
 * on it needs parsing first.
 */
package com.telsatec.videoapplication;

public class MyMovies {

    private int movieId;
    private String title;
    private String poster;
    private String movie_link;
    private String view_count;
    private String movie_category;

    public MyMovies(int movieId, String title, String poster, String movie_link, String view_count, String movie_category) {
        this.movieId = movieId;
        this.title = title;
        this.poster = poster;
        this.movie_link = movie_link;
        this.view_count = view_count;
        this.movie_category = movie_category;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getMovie_link() {
        return movie_link;
    }

    public String getView_count() {
        return view_count;
    }

    public String getMovie_category() {
        return movie_category;
    }
}
