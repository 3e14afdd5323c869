/*
 * Declares an empty launcher class with no fields or methods.
 */
package com.yb.ballworld.launcher;

public class ActivityLauncher {
}
