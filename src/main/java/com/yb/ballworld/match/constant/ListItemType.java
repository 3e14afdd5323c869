/*
 * Item type values of the multi-type list rows, telling data rows from title rows.
 */
package com.yb.ballworld.match.constant;

/**
 * Row types of the e-sports multi-type lists: data rows and title rows.
 */
public class ListItemType {
    public static final int COMMON = 0;
    public static final int TITLE = 1;
}
