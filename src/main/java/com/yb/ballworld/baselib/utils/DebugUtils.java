/*
 * Static environment flags read throughout the app: the current environment code plus the log and
 * switch flags. They are set at startup and otherwise only stored here.
 */
package com.yb.ballworld.baselib.utils;

/**
 * 运行环境：Application 启动时按打包配置设入（BuildConfig.ENV_DEVELOP，1 为正式环境）
 */
public class DebugUtils {

    public static final int ENV_RELEASE = 1;
    public static final int ENV_BETA = 2;
    public static final int ENV_TEST = 3;
    public static final int ENV_DEV = 4;

    /**
     * 启动页检测到疑似模拟器时置 true，进直播间会上报
     */
    public static boolean isSuspectDevice;

    /**
     * Defaults to release until setCurrentEnvModel runs, so any earlier reader sees release.
     */
    private static int currentEnvModel = ENV_RELEASE;
    private static boolean envLog;
    private static boolean envSwitch;

    public static void setCurrentEnvModel(int model) {
        currentEnvModel = model;
    }

    public static int getCurrentEnvModel() {
        return currentEnvModel;
    }

    public static void setEnvLog(boolean log) {
        envLog = log;
    }

    public static boolean isEnvLog() {
        return envLog;
    }

    public static void setEnvSwitch(boolean envSwitch) {
        DebugUtils.envSwitch = envSwitch;
    }

    public static boolean isEnvSwitch() {
        return envSwitch;
    }

    public static boolean isReleaseModel() {
        return currentEnvModel == ENV_RELEASE;
    }

    public static boolean isBetaModel() {
        return currentEnvModel == ENV_BETA;
    }

    public static boolean isTestModel() {
        return currentEnvModel == ENV_TEST;
    }

    public static boolean isDevModel() {
        return currentEnvModel == ENV_DEV;
    }

    /**
     * 开发或测试环境
     */
    public static boolean isDebugModel() {
        // Beta and release both count as non-debug.
        return isDevModel() || isTestModel();
    }
}
