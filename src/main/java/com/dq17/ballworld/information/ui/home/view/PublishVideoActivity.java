/*
 * Publishes a titled video. The picked video is copied to a fixed cache file; publish then uploads
 * it through UploadFileVM and, with the URL it returns, sends a video news request. One loading
 * dialog spans both the upload and the request, and either failure hides it and shows the message.
 */
package com.dq17.ballworld.information.ui.home.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.information.http.InfoHttpApi;
import com.dq17.ballworld.information.ui.community.UploadFileVM;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.information.R;

import java.io.File;

/**
 * Publishing a video: a title and a picked video, uploaded in parts (UploadFileVM), then
 * sent to audit.
 */
@Route(path = "/INFORMATION/PublishVideoActivity")
public class PublishVideoActivity extends BaseRefreshActivity {
    private static final int PICK = 2002;
    private EditText etTitle;
    private TextView tvVideo;
    /**
     * Holds the cached copy of the last pick, or null when nothing was picked or the last copy
     * failed; publish refuses while it is null.
     */
    private File video;
    private UploadFileVM uploadFileVM;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void initVM() {
        uploadFileVM = getViewModel(UploadFileVM.class);
    }

    @Override
    protected void initView() {
        etTitle = F(R.id.etTitle);
        tvVideo = F(R.id.tvVideo);
    }

    @Override
    protected void bindEvent() {
        F(R.id.ivBack).setOnClickListener(v -> finish());
        tvVideo.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK));
        F(R.id.tvPublish).setOnClickListener(v -> publish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Every pick copies to the same file name, replacing the previous video; a failed copy
            // sets video to null.
            video = PublishArticleActivity.copy(this, data.getData(), "publish_video.mp4");
            if (video != null) tvVideo.setText(video.getName());
        }
    }

    private void publish() {
        String title = etTitle.getText().toString().trim();
        // Both a non-empty title and a copied video are required before anything is uploaded.
        if (TextUtils.isEmpty(title) || video == null) {
            ToastUtils.showToast(getString(R.string.info_publish_input_empty));
            return;
        }
        showDialogLoading();
        uploadFileVM.startUploadFile(video.getAbsolutePath(), false, this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String videoUrl) {
                // The request is nested so it only starts once the upload has produced a URL:
                // empty body, no image list, that URL and type 1.
                new InfoHttpApi().publishNews(title, "", null, videoUrl, 1, new LifecycleCallback<String>(PublishVideoActivity.this) {
                    @Override
                    public void onSuccess(String data) {
                        hideDialogLoading();
                        ToastUtils.showToast(getString(R.string.info_publish_success_audit));
                        finish();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        hideDialogLoading();
                        ToastUtils.showToast(errMsg);
                    }
                });
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // A failed upload never sends the news request; the copy stays, so publish can be
                // pressed again.
                hideDialogLoading();
                ToastUtils.showToast(errorMsg);
            }
        });
    }
}
