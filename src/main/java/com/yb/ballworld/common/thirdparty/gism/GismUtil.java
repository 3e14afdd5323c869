/*
 * Static init, launch, exit and registration hooks; every method body is empty, so calls have no
 * effect.
 */
package com.yb.ballworld.common.thirdparty.gism;

public class GismUtil {
    private static String OAID = "";

    public static void init() {
    }



    public static void onLaunchApp() {
    }

    public static void onExitApp() {
    }

    public static void onRegisterEvent() {
    }
}
