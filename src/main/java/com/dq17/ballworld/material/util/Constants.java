/*
 * Integer view-type codes for match list rows, 0 and 1.
 */
package com.dq17.ballworld.material.util;

/**
 *资讯常量
 */
public class Constants {
    public static final class ViewType {
        public final static int MATCH_UNCOMING = 0;
        public final static int MATCH_TIME = 1;
    }
}
