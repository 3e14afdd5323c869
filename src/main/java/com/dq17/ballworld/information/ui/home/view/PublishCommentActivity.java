/*
 * Lets the user type one comment and publish it on a news item, as a reply when a reply id was
 * passed in. Send trims the text, runs the sensitive-word check and, only on a clean result,
 * publishes it under a loading dialog. Success returns the server's response bean to the caller
 * with result code 1001 and closes the screen.
 */
package com.dq17.ballworld.information.ui.home.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.ui.home.bean.PublishCommentResBean;
import com.dq17.ballworld.information.utils.CheckInspectionManager;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.InspectionType;
import com.yb.ballworld.information.R;

/**
 * Writes a comment on a news item ("news_id"), or a reply to the comment "reply_id"; after the
 * sensitive-word check it publishes and answers result 1001 with "return_data".
 */
public class PublishCommentActivity extends BaseRefreshActivity {
    private EditText etContent;
    private String newsId;
    private String replyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_comment;
    }

    @Override
    protected void getIntentData() {
        newsId = getIntent().getStringExtra("news_id");
        replyId = getIntent().getStringExtra("reply_id");
    }

    @Override
    protected void initView() {
        etContent = F(R.id.etContent);
        // An empty or missing reply id selects the comment hint; any other value selects the reply
        // hint.
        etContent.setHint(TextUtils.isEmpty(replyId) ? R.string.info_write_comment : R.string.info_reply);
    }

    @Override
    protected void bindEvent() {
        F(R.id.tvCancel).setOnClickListener(v -> finish());
        F(R.id.tvSend).setOnClickListener(v -> send());
    }

    @Override
    protected void initData() {
    }

    private void send() {
        String content = etContent.getText().toString().trim();
        // Blank input is ignored without a message.
        if (TextUtils.isEmpty(content)) return;
        CheckInspectionManager.getInstance().checkInspection(2, content, InspectionType.HEADLINE_COMMENT, this,
                new CheckInspectionManager.InsCallBack() {
                    @Override
                    public void onSuccess(android.text.SpannableString text) {
                        // The checked text comes back as a SpannableString and replaces the input;
                        // nothing is published, and the screen stays open to be sent again.
                        etContent.setText(text);
                    }

                    @Override
                    public void onEmpty(int code) {
                        if (code == 200) publish(content);
                    }
                });
    }

    private void publish(String content) {
        showDialogLoading();
        // An empty reply id is sent as null, the same as having none.
        new InforMationHttpApi().publishComment(newsId, content, TextUtils.isEmpty(replyId) ? null : replyId, null, null,
                new LifecycleCallback<PublishCommentResBean>(this) {
                    @Override
                    public void onSuccess(PublishCommentResBean data) {
                        hideDialogLoading();
                        setResult(1001, new Intent().putExtra("return_data", data));
                        finish();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        hideDialogLoading();
                        // On failure the screen stays open with the typed text, so sending can be
                        // retried.
                        ToastUtils.showToast(errMsg);
                    }
                });
    }
}
