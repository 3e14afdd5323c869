/*
 * Singleton that keeps the app's downloadable skin in step with the server. updateSkinInfo fetches
 * the skin description into the shared skinInfo field, chooses between the default theme and the
 * remote skin, and saves the description as JSON under SKININFO. checkSkinDownload then either
 * applies an already verified package or downloads it into the skin folder of external app
 * storage. Every path, file-name and key method reads skinInfo, so each returns empty or false
 * until a fetch has set it. applySkin stores the skin type as switchIconType, which switchIcon
 * later uses to pick a launcher alias.
 */
package com.yb.ballworld.skin;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ralnoria.util.ToastUtils;
import com.github.skin.support.SkinCompatManager;
import com.github.skin.support.utils.SkinPreference;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.update.UpdateApi;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.io.File;
import java.io.IOException;

import rxhttp.wrapper.entity.Progress;

public class SkinUpdateManager {
    private static SkinUpdateManager instance;
    private final String KEY_SKININFO = "SKININFO";
    private final String KEY_SKIN_URL = "KEY_SKIN_URL";
    private final UpdateApi api;
    private SkinInfo skinInfo;
    private boolean isDownloading = false;

    public SkinUpdateManager() {
        api = new UpdateApi();
    }

    public static synchronized SkinUpdateManager getInstance() {
        if (instance == null) {
            instance = new SkinUpdateManager();
        }
        return instance;
    }

    public void updateSkinInfo() {
        LifecycleCallback<String> callback = new LifecycleCallback<String>(null) {
            @Override
            public void onSuccess(String data) {
                // An empty body, unparsable JSON, or a switch of "0" or empty all clear the saved
                // description and restore the default theme.
                if (TextUtils.isEmpty(data)) {
                    changeSkinToDefault();
                    SpUtil.put(KEY_SKININFO, "");
                    return;
                }

                // The field is assigned before the checks, so later getters see this skin even
                // when it is switched off.
                skinInfo = JsonUtil.jsonToObject(data, SkinInfo.class);
                if (skinInfo == null) {
                    changeSkinToDefault();
                    SpUtil.put(KEY_SKININFO, "");
                    return;
                }
                //切换默认皮肤
                if ("0".equals(skinInfo.skinSwitch) || TextUtils.isEmpty(skinInfo.skinSwitch)) {
                    SpUtil.put(KEY_SKININFO, "");
                    changeSkinToDefault();
                    return;
                }

                SkinInfo saveSkinInfo = getSaveSkinInfo();
                if (saveSkinInfo == null) {
                    SpUtil.put(KEY_SKININFO, JsonUtil.toJsonStr(skinInfo));
                } else {
                    // A different id replaces the saved description. The same id keeps the saved
                    // copy, including its isOpen flag, and stops here if the user turned the skin
                    // off.
                    if (saveSkinInfo.id != skinInfo.id) {
                        //- 如果新下载回来的皮肤id与原皮肤id不一致，则覆盖原有的皮肤，直接更换
                        SpUtil.put(KEY_SKININFO, JsonUtil.toJsonStr(skinInfo));
                    } else {
                        //- 如果新下载回来的皮肤id与原皮肤id一致，保持原来的皮肤开关值
                        //如果用户自己关闭皮肤，则保持关闭状态
                        if (!saveSkinInfo.isOpen) {
                            return;
                        }
                    }
                }

                checkSkinDownload(false);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        };

        api.getSkinInfo(callback);
    }

    /**
     * Resets the stored icon type to 0 so switchIcon restores the default launcher alias, then
     * drops any loaded skin.
     */
    public void changeSkinToDefault() {
        SpUtil.put("switchIconType", 0);
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }

    private void downSkinFile(boolean isToast) {
        if (skinInfo == null) return;
        // Guards against overlapping downloads; the flag is set before starting and cleared on
        // both success and failure.
        if (isDownloading) {
            if (isToast) {
                ToastUtils.showToast("皮肤包正在下载中");
            }
            return;
        }
        // An empty path means there is no skin, or its name resolves outside the skin folder, so
        // the download is skipped.
        String savePath = getFileSavePath();
        if (TextUtils.isEmpty(savePath)) return;
        isDownloading = true;
        File file = new File(savePath);
        // Any previous file is removed first, so the length check below measures only the new
        // download.
        if (file.exists()) {
            file.delete();
        }
        LifecycleDownloadCallback<String> downCallback = new LifecycleDownloadCallback<String>(null) {
            long totalSize = 0;
            @Override
            public void progress(Progress progress) {
                if (progress != null) {
                    // The expected size is captured only from the 100 percent progress event. If
                    // none arrives it stays 0 and the size check fails.
                    if (progress.getProgress() == 100) {
                        totalSize = progress.getTotalSize();
                    }
                }
            }

            @Override
            public void onSuccess(String data) {
                isDownloading = false;
                if (TextUtils.isEmpty(data)) return;

                if (file.exists()) {
                    long length = file.length();
                    // Accepted only if the file is over 1 MiB (1,048,576 bytes) and equals the
                    // reported total. Its length and URL are then recorded for hasDownalod;
                    // otherwise nothing is stored or applied.
                    if (length > 1024*1024 && length == totalSize) {
                        SpUtil.put(getSPKey(), length);
                        SpUtil.put(KEY_SKIN_URL + skinInfo.skinName, skinInfo.skinUrl);
                        applySkin();
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                isDownloading = false;
            }
        };
        api.download(skinInfo.skinUrl, savePath, downCallback);
    }

    public void checkSkinDownload(boolean isToast) {
        // Applies at once when a verified package for the current skin is on disk. Otherwise it
        // starts a download, which applies the skin itself on success.
        if (hasDownalod()) {
            applySkin();
        } else {
            downSkinFile(isToast);
        }
    }


    private void applySkin() {
        // Skips reloading when the skin library already has this file name as its active skin.
        if (SkinPreference.getInstance().getSkinName().equals(getSkinFileName())) {
            return;
        }
        SkinCompatManager.getInstance().loadSkin(getSkinFileName(), null, CustomSDCardLoader.SKIN_LOADER_STRATEGY_SDCARD);

        SpUtil.put("switchIconType",StringParser.toInt(skinInfo.skinType));
    }

    public String getFileSavePath() {
        String savePath = "";
        try {
            String saveDir = getSavePath();
            if (TextUtils.isEmpty(saveDir)) return savePath;
            savePath = saveDir + "/" + getSkinFileName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savePath;
    }

    public String getSkinFileName() {
        if (null == skinInfo) return "";
        return skinInfo.skinName + ".skin";
    }

    public String getSavePath() {
        String savePath = "";
        try {
            if (null == skinInfo) return "";
            // The canonical-path check rejects names, such as ones with "..", that resolve outside
            // the skin folder. Errors from the storage call are caught and give an empty path.
            if (!isInsideSkinDir(skinInfo.skinName)) return "";
            savePath = AppUtils.getContext().getExternalFilesDir("skin/"+skinInfo.skinName).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savePath;
    }

    private boolean isInsideSkinDir(String name) throws IOException {
        File baseDir = AppUtils.getContext().getExternalFilesDir("skin");
        if (baseDir == null || name == null) return false;
        String basePath = baseDir.getCanonicalPath();
        String target = new File(baseDir, name).getCanonicalPath();
        // Requires equality or a prefix ending in the separator, so a sibling folder whose path
        // merely starts with the base path does not pass.
        return target.equals(basePath) || target.startsWith(basePath + File.separator);
    }

    public boolean hasDownalod() {
        try {
            if (null == skinInfo) return false;
            String oldSkinUrl = SpUtil.getString(KEY_SKIN_URL + skinInfo.skinName, "");
            // A recorded URL that differs from the current one forces a re-download even if the
            // file is intact.
            if (!TextUtils.isEmpty(oldSkinUrl) && !oldSkinUrl.equals(skinInfo.skinUrl)) {
                return false;
            }
            // The file counts as downloaded only when a size was recorded and the file on disk has
            // exactly that length.
            long size = SpUtil.getLong(getSPKey(), 0);
            if (size > 0) {
                String path = getFileSavePath();
                File file = new File(path);
                if (file.exists()) {
                    return file.length() == size;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getSPKey() {
        String key = "";
        try {
            if (null == skinInfo) return "";
            // Joins name, id and type without separators: name "s", id 3 and type "1" give "s31".
            key = skinInfo.skinName + skinInfo.id + skinInfo.skinType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    public String getCurrentSkinName() {
        if(null == skinInfo){
            return "";
        }
        return skinInfo.skinName;
    }

    public boolean isSkinWorld() {
        if (null == skinInfo) return false;
        //1：世界杯
        return "1".equals(skinInfo.skinType);
    }

    public boolean isSkinESport() {
        if (null == skinInfo) return false;
        //2：电竞
        return "2".equals(skinInfo.skinType);
    }

    public void saveSkinSwitchByUser(boolean isOpen) {
        SkinInfo saveSkinInfo = getSaveSkinInfo();
        // Does nothing when no description is saved. The stored isOpen flag is what updateSkinInfo
        // honours for a skin with the same id.
        if (null == saveSkinInfo) { return; }
        saveSkinInfo.isOpen = isOpen;
        SpUtil.put(KEY_SKININFO, JsonUtil.toJsonStr(saveSkinInfo));
    }

    public SkinInfo getSaveSkinInfo() {
        String saveSkinInfoStr = SpUtil.getString(KEY_SKININFO);
        if (TextUtils.isEmpty(saveSkinInfoStr)) {
            return null;
        }
        SkinInfo info = JsonUtil.jsonToObject(saveSkinInfoStr, SkinInfo.class);
        return info;
    }

    public void switchIcon() {
        int currentIconType = SpUtil.getInt("currentIconType", 0);
        int switchIconType = SpUtil.getInt("switchIconType", 0);

        // Nothing changes when the requested type is already applied; currentIconType is recorded
        // after each successful switch.
        if (currentIconType == switchIconType) {
            return;
        }
        try {
            PackageManager pm = BaseApplication.getApplication().getPackageManager();

            // Types 1 and 2 disable the default alias; any other value enables it again.
            if (switchIconType == 1 || switchIconType == 2) {
                pm.setComponentEnabledSetting(new ComponentName(BaseApplication.getApplication().getContext(), "com.pelrorex.douqiu.defaultAlias"),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(new ComponentName(BaseApplication.getApplication().getContext(), "com.pelrorex.douqiu.defaultAlias"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
            }

            // Types 1 and 2 each enable one matching launcher alias. Enabling passes flag 0
            // instead of DONT_KILL_APP, so the system may stop the app.
            pm.setComponentEnabledSetting(new ComponentName(BaseApplication.getApplication().getContext(), "com.pelrorex.douqiu.firstLauncher"),
                    switchIconType == 1 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    switchIconType == 1 ? 0 : PackageManager.DONT_KILL_APP);

            pm.setComponentEnabledSetting(new ComponentName(BaseApplication.getApplication().getContext(), "com.pelrorex.douqiu.secondLauncher"),
                    switchIconType == 2 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    switchIconType == 2 ? 0 : PackageManager.DONT_KILL_APP);


            SpUtil.put("currentIconType", switchIconType);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
