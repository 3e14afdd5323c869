/*
 * Collects a title, body text and picked images, then publishes them as an article in a fixed
 * chain. The combined text passes a sensitive-word check, each picked image is copied into the
 * cache dir and uploaded in list order, the returned URLs gather in imgUrls, and the article is
 * sent with those URLs. One loading dialog covers the uploads and the final request, and any
 * upload or send failure hides it and shows the server message. copy is also used by the video
 * screen.
 */
package com.dq17.ballworld.information.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.information.http.InfoHttpApi;
import com.dq17.ballworld.information.ui.home.adapter.ChoiceImgAdapter;
import com.dq17.ballworld.information.ui.home.bean.InfoPublishImgBean;
import com.dq17.ballworld.information.utils.CheckInspectionManager;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.InspectionType;
import com.yb.ballworld.information.R;
import com.yb.ballworld.score.data.FileDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishing an article: title, text and up to MAX_IMG pictures; after the sensitive-word
 * check the pictures are uploaded one by one and the article is sent to audit.
 */
@Route(path = "/INFORMATION/PublishArticleActivity")
public class PublishArticleActivity extends BaseRefreshActivity {
    public static final int MAX_IMG = 9;
    private static final int PICK = 2001;
    private EditText etTitle;
    private EditText etContent;
    private ChoiceImgAdapter imgAdapter;
    /**
     * Holds the URLs returned by the uploads of the current attempt, in picture order; it is
     * cleared before every attempt.
     */
    private final List<String> imgUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_article;
    }

    @Override
    protected void initView() {
        etTitle = F(R.id.etTitle);
        etContent = F(R.id.etContent);
        RecyclerView rv = F(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imgAdapter = new ChoiceImgAdapter(new ArrayList<>());
        rv.setAdapter(imgAdapter);
    }

    @Override
    protected void bindEvent() {
        F(R.id.ivBack).setOnClickListener(v -> finish());
        F(R.id.ivAddImg).setOnClickListener(v -> {
            // The limit is checked against the pictures already added, so at most MAX_IMG (9) can
            // be chosen and further taps do nothing.
            if (imgAdapter.getData().size() >= MAX_IMG) return;
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        });
        imgAdapter.setOnItemChildClickListener((a, v, p) -> imgAdapter.remove(p));
        F(R.id.tvPublish).setOnClickListener(v -> publish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a content Uri, adds nothing.
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imgAdapter.addData(new InfoPublishImgBean(data.getData()));
        }
    }

    private void publish() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Both fields are required after trimming; whitespace-only input counts as empty.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.info_publish_input_empty));
            return;
        }
        CheckInspectionManager.getInstance().checkInspection(2, title + "\n" + content, InspectionType.HEADLINE_POST, this,
                new CheckInspectionManager.InsCallBack() {
                    @Override
                    public void onSuccess(android.text.SpannableString text) {
                        // This branch stops publishing with the sensitive-content message; only
                        // onEmpty with code 200 goes on.
                        ToastUtils.showToast(getString(R.string.info_publish_sensitive));
                    }

                    @Override
                    public void onEmpty(int code) {
                        if (code != 200) return;
                        showDialogLoading();
                        // Clearing first keeps a retry after a failed upload from repeating the
                        // URLs of the earlier attempt.
                        imgUrls.clear();
                        upload(0, title, content);
                    }
                });
    }

    /** Uploads picture i, then the next; after the last the article is sent. */
    private void upload(int i, String title, String content) {
        // Recursing through the upload callbacks keeps one request in flight at a time and
        // preserves order; once i passes the last picture, or when there are none, the article is
        // sent.
        if (i >= imgAdapter.getData().size()) {
            send(title, content);
            return;
        }
        File file = copy(this, imgAdapter.getData().get(i).getUri(), "publish_" + i);
        // An unreadable picture is skipped rather than failing the whole publish: with 3 pictures
        // and the second unreadable, two URLs are sent.
        if (file == null) {
            upload(i + 1, title, content);
            return;
        }
        new LiveHttpApi().uploadFile(file, "news", 0, new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                if (data != null) imgUrls.add(data.imgUrl);
                upload(i + 1, title, content);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failed upload ends the chain; the pictures stay selected, so pressing publish
                // again restarts from picture 0.
                hideDialogLoading();
                ToastUtils.showToast(errMsg);
            }
        });
    }

    private void send(String title, String content) {
        // This is the article form of the request: the image URLs, no video URL and type 0, where
        // the video screen sends a URL and 1.
        new InfoHttpApi().publishNews(title, content, imgUrls, null, 0, new LifecycleCallback<String>(this) {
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

    /** Copies a picked file into the cache dir (name), or null when it cannot be read. */
    public static File copy(Context context, Uri uri, String name) {
        // The file name is fixed per call, so a later copy with the same name overwrites the
        // earlier one.
        File file = new File(context.getCacheDir(), name);
        // Try-with-resources closes both streams; any failure to open, read or write is caught and
        // yields null.
        try (InputStream in = context.getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(file)) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
