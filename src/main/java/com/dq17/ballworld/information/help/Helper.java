/*
 * Declares an empty class with no fields or methods.
 */
package com.dq17.ballworld.information.help;

public class Helper {
}
