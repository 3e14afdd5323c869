/*
 * Resolves named theme images and text colours for the face screens through one shared instance
 * holding the Context, the theme name and the parsed JSON. loadThemeImage tries sources in a fixed
 * order: a PNG under facetheme/ in assets, then a bundled drawable, then a PNG in the theme's
 * asset folder. Last it tries a manifest-listed file, read from the theme folder under app files
 * if its size checks out, or else downloaded and shown once it arrives. The static name fields are
 * the keys callers pass for each image or colour. setContext must run before any loading, since
 * every path reads the Context.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceTheme {
    public static String colorOrange;
    public static String colorBlue;
    public static String faceCircleInnerBg;
    public static String faceCircleInnerDetected;
    public static String faceCircleInnerFail;
    public static String faceCircleInnerOk;
    public static String faceCircleOuterBg;
    public static String faceCircleOuterDetected;
    public static String faceCircleInnerProcessing;
    public static String faceGuideBg;
    public static String faceNavButton;
    public static String faceStartCircleHalf;
    public static String faceStartCircleInner;
    public static String faceStartCircleRadius;
    public static String faceStartIcon;
    public static String faceTopBack;
    public static String faceTopSoundOff;
    public static String faceTopSoundOn;
    public static String faceWarningBg;
    public static String faceActionMaskCenter;
    public static String faceActionMask;

    public static String colorErrorText;
    public static String colorButtonText;
    public static String colorPromptText;
    public static String colorTipText;
    public static String colorNavText;

    public static String faceResultIconFailBg;
    public static String faceResultIconOkBg;
    public static String faceResultIconFail;
    public static String faceResultIconOk;
    public static String faceWaiting;

    /**
     * Shared instance created on the first getInstance call; its context and theme fields stay for
     * all later callers.
     */
    private static FaceTheme instance;

    /**
     * Any value other than Setting.DEFAULT_THEME turns off the bundled drawables in getResourceId,
     * except for the result ok and fail icons.
     */
    protected String themeName = Setting.DEFAULT_THEME;

    static {
        colorOrange = "orange";
        colorBlue = "blue";
        faceCircleInnerBg = "face_circle_inner_bg";
        faceCircleInnerDetected = "face_circle_inner_detected";
        faceCircleOuterBg = "face_circle_outer_bg";
        faceCircleOuterDetected = "face_circle_outer_detected";
        faceCircleInnerProcessing = "face_circle_inner_processing";
        faceGuideBg = "face_guide_bg";
        faceNavButton = "face_nav_button";
        faceStartCircleHalf = "face_start_circle_half";
        faceStartCircleInner = "face_start_circle_inner";
        faceStartCircleRadius = "face_start_circle_radius";
        faceStartIcon = "face_start_icon";
        faceTopBack = "face_top_back";
        faceTopSoundOff = "face_top_sound_off";
        faceTopSoundOn = "face_top_sound_on";
        faceWarningBg = "face_warning_bg";
        faceActionMaskCenter = "face_action_mask_center";
        faceActionMask = "face_action_mask";
        faceCircleInnerFail = "face_circle_inner_fail";
        faceCircleInnerOk = "face_circle_inner_ok";

        colorErrorText = "color_error_text";
        colorButtonText = "color_button_text";
        colorPromptText = "color_prompt_text";
        colorTipText = "color_tip_text";
        colorNavText = "color_nav_text";
        faceResultIconFailBg = "face_result_icon_fail_bg";
        faceResultIconOkBg = "face_result_icon_ok_bg";

        faceResultIconFail = "face_result_icon_fail";
        faceResultIconOk = "face_result_icon_ok";
        faceWaiting = "face_waiting";

    }

    protected Context context;
    /**
     * Read by findFileInfo, which expects a files array of objects with name, type, size, md5 and
     * url; while it is null, every lookup returns null.
     */
    protected JSONObject manifest;
    protected JSONObject themeJson;

    public FaceTheme() {
        LogUtil.d("FaceTheme()");
    }

    public static FaceTheme getInstance() {
        if (FaceTheme.instance == null) {
            FaceTheme.instance = new FaceTheme();
        }
        return FaceTheme.instance;
    }

    /**
     * Defaults are type png, size -1 (which makes FileDownloader.checkFile skip its size check),
     * and an empty md5 and url.
     */
    protected Bundle parseFileInfo(JSONObject json) {
        Bundle bundle = new Bundle();
        bundle.putString("name", json.optString("name"));
        bundle.putString("type", json.optString("type", "png"));
        bundle.putInt("size", json.optInt("size", -1));
        bundle.putString("md5", json.optString("md5", ""));
        bundle.putString("url", json.optString("url", ""));
        return bundle;
    }

    /**
     * Returns the first entry whose name matches exactly. A null manifest, a missing array or a
     * malformed entry all end in null through the swallowed exception.
     */
    protected Bundle findFileInfo(String name) {
        try {
            JSONArray files = manifest.getJSONArray("files");
            for (int i = 0; i < files.length(); ++i) {
                JSONObject json = files.getJSONObject(i);
                String fname = json.optString("name", "");
                if (fname.equals(name)) {
                    return parseFileInfo(json);
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }

    public FaceTheme setContext(Context ctx) {
        this.context = ctx;
        return this;
    }

    /**
     * An ImageView gets the bitmap as its content; any other view gets it as a background only on
     * API 16 and up, and is left unchanged below that.
     */
    protected void setViewBitmap(View view, Bitmap bmp) {
        try {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(bmp);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    view.setBackground(new BitmapDrawable(bmp));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Each step returns as soon as it sets an image, so later sources are tried only when earlier
     * ones are missing or fail to decode.
     */
    public void loadThemeImage(final View view, String name) {

        try {
            byte[] data = FileUtil.getAssetsData(context, "facetheme/" + name + ".png");
            if (data != null) {
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bmp != null) {
                    setViewBitmap(view, bmp);
                    return;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // res
        try {
            // getResourceId returns -1 when no drawable applies, so only positive ids are used.
            int resId = getResourceId(name);
            if (resId > 0) {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(resId);
                } else {
                    view.setBackgroundResource(resId);
                }
                return;
            }

            // theme default
            if (hasThemeAsset(name)) {
                // This asset path nests the image name under a folder named after themeName.
                try {
                    byte[] data = FileUtil.getAssetsData(context,
                                                         "facetheme/" + themeName + "/" + name + ".png");
                    if (data != null) {
                        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (bmp != null) {
                            setViewBitmap(view, bmp);
                            return;
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            // local file or remote file
            Bundle fileInfo = findFileInfo(name);
            if (fileInfo != null) {
                String imgName = fileInfo.getString("name") + "." + fileInfo.getString("type");
                String url = fileInfo.getString("url");
                // Example: a manifest entry named face_guide_bg with type png maps to
                // face_guide_bg.png inside the theme's folder under the app files directory, and
                // that path is both the cache and the download target.
                String imgPath = getThemePath(themeName) + imgName;
                int size = fileInfo.getInt("size", -1);
                // When the manifest gives no size, checkFile returns RESULT_OK without looking at
                // the file, so the path is decoded directly and no download starts.
                if (FileDownloader.checkFile(imgPath, size) == FileDownloader.RESULT_OK) {
                    setViewBitmap(view, BitmapFactory.decodeFile(imgPath));
                } else {
                    // download image from remote url
                    FileDownloader downloader = new FileDownloader(context);
                    // A new FileDownloader, and with it a new worker thread, is created for each
                    // image that has to be downloaded.
                    downloader.download(url, imgPath, size, null,
                                        new FileDownloader.DownloadListener() {
                                            @Override
                                            public void onSuccess(String url, String path, int size) {
                                                // This runs on the downloader's worker thread, so the
                                                // view is changed on the UI thread.
                                                final Bitmap bmp = BitmapFactory.decodeFile(path);
                                                view.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        setViewBitmap(view, bmp);
                                                    }
                                                });
                                            }

                                            // Download errors are ignored, and the view keeps
                                            // whatever it showed before.
                                            @Override
                                            public void onError(int errorCode, String url, String path,
                                                                int size) {
                                            }
                                        });
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private boolean hasThemeAsset(String name) {
        return true;
    }

    private int getResourceId(String name) {
        // The ok and fail result icons map to bundled drawables under every theme, ahead of the
        // theme check.
        if (!faceWaiting.equals(name)) {
            if (faceResultIconOk.equals(name)) {
                return R.drawable.face_result_icon_ok;
            }
            if (faceResultIconFail.equals(name)) {
                return R.drawable.face_result_icon_fail;
            }
        }

        // 主题
        if (!Setting.DEFAULT_THEME.equals(themeName)) {
            // For other themes every remaining name returns -1, which moves loadThemeImage on to
            // theme assets and the manifest.
            return -1;
        }

        if (faceCircleInnerBg.equals(name)) {
            return R.drawable.face_circle_inner_bg;
        }
        if (faceGuideBg.equals(name)) {
            return R.drawable.face_guide_bg;
        }
        if (faceNavButton.equals(name)) {
            return R.drawable.face_nav_button;
        }
        if (faceCircleInnerDetected.equals(name)) {
            return R.drawable.face_circle_inner_detected;
        }
        if (faceCircleOuterBg.equals(name)) {
            return R.drawable.face_circle_outer_bg;
        }
        if (faceCircleOuterDetected.equals(name)) {
            return R.drawable.face_circle_outer_detected;
        }
        if (faceResultIconOkBg.equals(name)) {
            return R.drawable.face_result_icon_ok_bg;
        }
        if (faceResultIconFailBg.equals(name)) {
            return R.drawable.face_result_icon_fail_bg;
        }

        if (faceTopBack.equals(name)) {
            return R.drawable.face_top_back;
        }
        if (faceTopSoundOff.equals(name)) {
            return R.drawable.face_top_sound_off;
        }
        if (faceTopSoundOn.equals(name)) {
            return R.drawable.face_top_sound_on;
        }

        // Names with no mapping, such as the start-screen and action-mask images, also return -1.
        return -1;
    }

    public String getFilesDirPath() {
        String path = context.getFilesDir().getAbsolutePath();
        // Adds a trailing separator when needed, so getThemePath can append the theme name
        // directly.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        return path;
    }

    public String getThemePath(String name) {
        return getFilesDirPath() + name + File.separator;
    }

    /**
     * Parses facetheme/theme.json from assets once and caches it. A missing or invalid file leaves
     * null, and the next call tries again.
     */
    public JSONObject getThemeJson() {
        if (themeJson != null) {
            return themeJson;
        }
        try {
            byte[] data = FileUtil.getAssetsData(context, "facetheme/theme.json");
            String str = new String(data);
            themeJson = new JSONObject(str);
        } catch (Throwable t) {
        }
        return themeJson;
    }

    public void setViewTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    /**
     * Reads only the cached themeJson, so getThemeJson must have run first. Missing keys are
     * skipped, and each value must be an integer colour as TextView.setTextColor expects.
     */
    public void applyTextColor(View view, String colorKey) {
        try {
            if (themeJson != null) {
                if (themeJson.has(colorKey)) {
                    setViewTextColor(view, themeJson.getInt(colorKey));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
