/*
 * Holds a book's numeric id and name as parsed: id is 0 and name is null when the response omits
 * them.
 */
package com.yb.ballworld.score.data;

/**
 * An odds company (book) offered in the score settings.
 */
public class QueryOddsBookBeen {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
