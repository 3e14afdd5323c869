/*
 * Declares an empty class with no fields or methods.
 */
package com.dq17.ballworld.information.data;

public class ArticleParser {
}
