/*
 * Declares an empty class with no fields or methods.
 */
package com.dq17.ballworld.score.ui.home.ui;

public class HotSearchResult {
}
