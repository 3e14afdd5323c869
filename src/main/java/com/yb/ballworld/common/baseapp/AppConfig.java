/*
 * Global static strings: a fixed logging tag and three identifiers that other code can reassign at
 * runtime.
 */
package com.yb.ballworld.common.baseapp;

/*
app全局常量
 */
public class AppConfig {
    public static final String DEBUG_TAG = "logger";
    public static String API_FIRE_TOKEN = "YOUR_API_FIRE_TOKEN";
    public static String APP_FIRE_ID = "YOUR_APP_FIRE_ID";
    public static String APP_ID = "";
}
