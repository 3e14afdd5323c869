package com.yb.ballworld.common.sharesdk;

/**
 * App ids of the share and sign-in platforms, set once at start with init(buildTest()/
 * buildBeta()/buildRelease()) depending on the build environment. The ids are placeholders to be
 * replaced by the ones registered with each platform.
 */
public class ShareManager {
    public static ShareConfig CONFIG = new ShareConfig();

    public static void init(ShareConfig config) {
        if (config != null) CONFIG = config;
    }

    public static ShareConfig buildTest() {
        return new ShareConfig().wxId("YOUR_TEST_WX_APP_ID").qqId("YOUR_TEST_QQ_APP_ID").weiboId("YOUR_TEST_WEIBO_APP_KEY");
    }

    public static ShareConfig buildBeta() {
        return new ShareConfig().wxId("YOUR_BETA_WX_APP_ID").qqId("YOUR_BETA_QQ_APP_ID").weiboId("YOUR_BETA_WEIBO_APP_KEY");
    }

    public static ShareConfig buildRelease() {
        return new ShareConfig().wxId("YOUR_WX_APP_ID").qqId("YOUR_QQ_APP_ID").weiboId("YOUR_WEIBO_APP_KEY");
    }

    public static class ShareConfig {
        private String wxId = "";
        private String qqId = "";
        private String weiboId = "";

        public ShareConfig wxId(String id) {
            wxId = id;
            return this;
        }

        public ShareConfig qqId(String id) {
            qqId = id;
            return this;
        }

        public ShareConfig weiboId(String id) {
            weiboId = id;
            return this;
        }

        public String getWxId() {
            return wxId;
        }

        public String getQqId() {
            return qqId;
        }

        public String getWeiboId() {
            return weiboId;
        }
    }
}
