// Replaces SdkConfig of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's OfflineMsgSyncHandler: the signed-in account and the SDK options.
package com.netease.nimlib;

import com.netease.nimlib.sdk.SDKOptions;

public class SdkConfig {
    private static volatile String account;
    private static volatile SDKOptions options = new SDKOptions();

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        SdkConfig.account = account;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static void setOptions(SDKOptions options) {
        SdkConfig.options = options;
    }
}
