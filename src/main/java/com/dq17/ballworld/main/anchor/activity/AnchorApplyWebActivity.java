/*
 * Hosts the anchor application web form and bridges it to native image picking and upload.
 * initView creates an AnchorApplyWebFragment with the launching intent's extras as its arguments
 * and adds it to the container. The fragment posts page titles on a bus key suffixed with this
 * activity's hashCode, and bindEvent listens on that key. startOpenCamera and startOpenAlbum store
 * a type tag and check runtime permissions; the picked file is then uploaded, and its URL and the
 * stored tag are handed to the page's onImgBack. Back presses go to a JS callback if
 * setOnBackPressed registered one, and otherwise to the fragment's web history.
 */
package com.dq17.ballworld.main.anchor.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.main.R;
import com.yb.ballworld.score.data.FileDataBean;
import com.yb.ballworld.wrap.AlbumVideoCall;
import com.yb.ballworld.wrap.AlbumVideoWrap;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/LIVE/AnchorApplyWebActivity")
public class AnchorApplyWebActivity extends SystemBarActivity {

    /**
     * Request codes for the two permission prompts; onRequestPermissionsResult picks its branch
     * from them.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1000;
    private static final int REQUEST_CODE_ALBUM_PERMISSION = 1001;
    private static final int REQUEST_CODE_CAMERA_RESULT = 1002;
    private static final int REQUEST_CODE_ALBUM_RESULT = 1003;

    private ImageView ivBack;
    private TextView tvTitle;
    private AnchorApplyWebFragment anchorApplyWebFragment;
    /**
     * Type tag from the latest startOpenCamera or startOpenAlbum call; it is read in the upload
     * success callback and sent to onImgBack as the second argument.
     */
    private String type;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_web;
    }

    @Override
    protected void initView() {
        ivBack = findView(R.id.ivBack);
        tvTitle = findView(R.id.tvTitle);

        anchorApplyWebFragment = new AnchorApplyWebFragment();
        Intent intent = getIntent();
        if (intent != null) {
            // Every extra, including KEY_WEB_URL, KEY_WEB_TITLE and KEY_WEB_JS_TYPE from the
            // result screen, becomes a fragment argument; with no extras the fragment gets no
            // arguments.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                anchorApplyWebFragment.setArguments(bundle);
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        // commit is asynchronous, so the fragment's WebView may not exist right after this; every
        // caller of getWebView checks for null.
        beginTransaction.add(R.id.flContainer, anchorApplyWebFragment);
        beginTransaction.commit();

    }

    @Override
    protected void bindEvent() {
        if (ivBack != null) {
            ivBack.setOnClickListener(view -> onBackPressed());
        }
        // The hashCode suffix matches AnchorApplyWebFragment.setPageTitle, so each instance only
        // receives titles from its own fragment; the value passes through DefaultV.stringV before
        // display.
        LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + hashCode(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                tvTitle.setText(DefaultV.stringV(s));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A registered callback takes over back entirely: the page function is called with an
        // empty string and neither the web history nor the activity is touched; e.g. callback
        // "goBack" runs javascript:goBack("").
        if (!TextUtils.isEmpty(onBackPressedCallback)) {
            if (anchorApplyWebFragment != null) {
                WebView webView = anchorApplyWebFragment.getWebView();
                if (webView != null) {
                    webView.loadUrl("javascript:" + onBackPressedCallback + "(\"\")");
                }
            }
        } else {
            // Without a callback the fragment steps back in its web history, or finishes the
            // activity when there is nothing to go back to.
            if (anchorApplyWebFragment != null) {
                anchorApplyWebFragment.back();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * JS function name set by setOnBackPressed; null or empty means the native back handling in
     * onBackPressed.
     */
    private String onBackPressedCallback;

    public void setOnBackPressed(String js) {
        onBackPressedCallback = js;
    }

    public void setPageTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Used here only for the image upload in uploadImageFile.
     */
    private LiveHttpApi httpApi = new LiveHttpApi();

    /**
     * Requests only those entries of permissionArrays that are not yet granted. If all are held it
     * calls openCamera directly; otherwise the outcome arrives in onRequestPermissionsResult.
     */
    public void startOpenCamera(String type) {
        this.type = type;
        // permissionList is a shared field, so it is cleared to stop entries from an earlier call
        // being requested again.
        permissionList.clear();
        for (String permission : permissionArrays) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        int length = permissionList.size();
        if (length > 0) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[length]), REQUEST_CODE_CAMERA_PERMISSION);
        } else {
            openCamera();
        }
    }

    /**
     * The album path checks WRITE_EXTERNAL_STORAGE alone, under its own request code.
     */
    public void startOpenAlbum(String type) {
        this.type = type;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ALBUM_PERMISSION);
        } else {
            openAlbum();
        }
    }

    private String[] permissionArrays = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private List<String> permissionList = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denial is enough to stop with a toast; an empty grantResults contains no denial, so
        // the loop leaves hasRefuse false and the picker opens.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            boolean hasRefuse = false;
            for (int s : grantResults) {
                if (s == PackageManager.PERMISSION_DENIED) {
                    hasRefuse = true;
                    break;
                }
            }
            if (hasRefuse) {
                ToastUtils.showToast("请确认手机拍照或选取相册照片等相关权限");
            } else {
                openCamera();
            }
        } else if (requestCode == REQUEST_CODE_ALBUM_PERMISSION) {
            boolean hasRefuse = false;
            for (int s : grantResults) {
                if (s == PackageManager.PERMISSION_DENIED) {
                    hasRefuse = true;
                    break;
                }
            }
            if (hasRefuse) {
                ToastUtils.showToast("请确认手机拍照或选取相册照片等相关权限");
            } else {
                openAlbum();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * openCamera and openAlbum make the same AlbumVideoWrap.openAlbum call and differ only in
     * which handler receives the paths. Cancelling does nothing, so no dialog is shown and the
     * page gets no callback.
     */
    private void openCamera() {
        AlbumVideoWrap.openAlbum(this, 1, new AlbumVideoCall() {
            @Override
            public void callBack(ArrayList<String> resultList, ArrayList<Uri> result, List<Item> items) {
                onCameraBack(resultList);
            }

            @Override
            public void cancel() {

            }

        });
    }

    private void onCameraBack(List<String> resultList) {
        // Only the first path is used, and only if that file exists on disk; otherwise nothing is
        // uploaded and the page is not told.
        if (resultList != null && resultList.size() != 0) {
            String imgUrl = resultList.get(0);
            File imgFile = new File(imgUrl);
            if (imgFile.exists()) {
                uploadImageFile(imgFile);
            }
        }
    }

    private void openAlbum() {
        AlbumVideoWrap.openAlbum(this, 1, new AlbumVideoCall() {
            @Override
            public void callBack(ArrayList<String> resultList, ArrayList<Uri> result, List<Item> items) {
                onAlbumBack(resultList);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void onAlbumBack(List<String> resultList) {
        if (resultList != null && resultList.size() != 0) {
            String imgUrl = resultList.get(0);
            File imgFile = new File(imgUrl);
            if (imgFile.exists()) {
                uploadImageFile(imgFile);
            }
        }
    }

    /**
     * The loading dialog stays up until either callback runs; LifecycleCallback is constructed
     * with this activity.
     */
    private void uploadImageFile(File file) {
        showDialogLoading(getString(R.string.app_loading));
        httpApi.uploadFile(file, "image", 0, new LifecycleCallback<FileDataBean>(this) {

            @Override
            public void onSuccess(FileDataBean responseBody) {
                hideDialogLoading();
                if (responseBody != null) {
                    if (anchorApplyWebFragment!=null){
                        WebView webView = anchorApplyWebFragment.getWebView();
                        if (webView != null) {
                            // Both values are wrapped in double quotes; e.g. imgUrl u and type t
                            // run javascript:onImgBack("u", "t").
                            webView.loadUrl("javascript:onImgBack(\"" + responseBody.imgUrl + "\", " + "\"" + type + "\")");
                        }
                    }
                } else {
                    // A null body is treated as a failed upload, with the generic loading-error
                    // toast.
                    ToastUtils.showToast(getString(R.string.app_loading_error));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideDialogLoading();
                // A blank server message falls back to the generic loading-error string.
                ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.app_loading_error) : errMsg);
            }
        });
    }

}
