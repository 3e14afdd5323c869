/*
 * Wraps the country filter answer in the single field countryLetter. The field is null when the
 * response leaves it out, whether it is read directly or through the getter.
 */
package com.yb.ballworld.score.data;

/**
 * Country filter answer: the countries grouped by first letter, in the same shape as the league
 * filter.
 */
public class MatchCountryResponse {
    public MatchEventFilterResponse countryLetter;

    public MatchEventFilterResponse getCountryLetter() {
        return countryLetter;
    }
}
