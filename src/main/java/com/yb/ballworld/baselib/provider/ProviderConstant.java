/*
 * Route paths that pair with the provider interfaces, grouped by module in nested classes. USER
 * has no paths, and SETTING's path sits under the /MATCH group.
 */
package com.yb.ballworld.baselib.provider;

public class ProviderConstant {

    public static class USER {

    }

    public static class LIVE {
        public static final String PROVICER_LIVE_SERVICE = "/LIVE/live_service";
    }

    public static class MATCH {
        public static final String PROVICER_MATCH_SERVICE = "/MATCH/match_service";
    }


    public static class SETTING {
        public static final String PROVICER_SETTING_SERVICE = "/MATCH/setting";
    }


}
