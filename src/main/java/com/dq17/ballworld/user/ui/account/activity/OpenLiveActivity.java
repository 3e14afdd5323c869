/*
 * Screen for getting live streaming permission: it looks up the current user's anchor details,
 * shows the anchor section or an error through a placeholder view, and shows a contact value
 * cached in shared preferences. bindEvent adds the logged-in user's uid to userList and calls
 * loadData, which sends two independent requests. The anchor lookup drives the placeholder and the
 * layout visibility, and the contact lookup refreshes the cached "LIVE_CONTRACT_QQ" value.
 * initData shows the cached value at once and wires the placeholder's retry to loadData with the
 * same list, while initView builds the two clickable agreement links.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.data.ConfigData;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.H5UrlConstant;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>开通直播权限</p>
 */
public class OpenLiveActivity extends SystemBarActivity {
    PlaceholderView placeholder;
    private UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * Holds the uids sent to the anchor lookup; bindEvent fills it and retry reuses it, so every
     * retry sends the same uid.
     */
    List<String> userList = new ArrayList<>();
    private TextView contactQQ;
    private TextView tvProtocol;


    @Override
    public int getLayoutId() {
        return R.layout.activity_open_live;
    }

    @Override
    protected void initView() {
        CommonTitleBar topView = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        topView.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    OpenLiveActivity.this.finish();
                }
            }
        });

        contactQQ = (TextView) F(R.id.contactQQ);
        placeholder = (PlaceholderView) findViewById(R.id.placeholder);
        tvProtocol = (TextView) findViewById(R.id.tv_protocol);
        // LinkMovementMethod is what lets the ClickableSpans from getSpannable receive taps; the
        // transparent highlight keeps a tapped link from getting a colored background.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvProtocol.setText(getSpannable("",""));
    }

    @Override
    protected void bindEvent() {
        // Requires a logged-in user, since getUid is called on the result without a null check.
        UserInfo userInfo = LoginManager.getUserInfo();
        userList.add(String.valueOf(userInfo.getUid()));
        loadData(userList);
    }

    @Override
    protected void initData() {
        placeholder.setPageErrorRetryListener(view -> {
            loadData(userList);
        });
        // Shows the value saved by an earlier getContractQq success, so the field is filled before
        // the new request returns.
        contactQQ.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
    }

    /**
     * 查询主播信息，并获取联系QQ
     */
    public void loadData(List<String> list) {
        // The loading state ends only when the anchor lookup hides the placeholder on code 200 or
        // replaces it with an error message; the contact request never touches the placeholder.
        placeholder.showLoading();
        userHttpApi.getAnchorDetaiLlist(list, new LifecycleCallback<String>(this) {

            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // The body is parsed as JSON; a "code" of 200 counts as success, and any
                        // other code shows the body's "msg" as the empty-state text.
                        if (200 == jsonObject.optInt("code")) {
                            String str = jsonObject.optString("data");

                            if (!TextUtils.isEmpty(str) && str.length() > 2){
                                findViewById(R.id.clAnchor).setVisibility(View.VISIBLE);
                                findViewById(R.id.linear_in_development).setVisibility(View.GONE);
                            }else {
                                findViewById(R.id.clAnchor).setVisibility(View.VISIBLE);
                                findViewById(R.id.linear_in_development).setVisibility(View.GONE);
                            }

                            // Hiding the placeholder reveals the page content underneath once the
                            // lookup succeeds.
                            placeholder.setVisibility(View.GONE);
                        } else {
                            String msg = jsonObject.optString("msg");
                            placeholder.showEmpty(msg);
                        }
                    } else {
                        String msg = AppUtils.getString(R.string.user_net_exception_please_try_again);
                        placeholder.showEmpty(msg);
                    }
                } catch (Exception e) {
                    // A malformed body that makes JSONObject throw falls back to the same generic
                    // network message as an empty body.
                    String msg = AppUtils.getString(R.string.user_net_exception_please_try_again);
                    placeholder.showEmpty(msg);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // A failure with no error text falls back to the generic network message.
                if (TextUtils.isEmpty(error)) {
                    error = AppUtils.getString(R.string.user_net_exception_please_try_again);
                }
                placeholder.showEmpty(error);
            }
        });

        // Runs alongside the anchor lookup; its result is only cached and shown, and its failures
        // are ignored, which leaves the earlier cached value on screen.
        userHttpApi.getContractQq(1, new LifecycleCallback<List<ConfigData>>(this) {

            @Override
            public void onSuccess(List<ConfigData> result) {
                if (result == null || result.size() == 0) {
                } else {
                    // The first entry's value is stored only when it is non-empty, so an empty
                    // reply keeps the previously cached value instead of clearing it.
                    if(result!= null && result.get(0)!=null && !TextUtils.isEmpty(result.get(0).value)){
                        SpUtil.put("LIVE_CONTRACT_QQ",result.get(0).value);
                    }
                    // Skips the view update once the activity is finishing, but the value has
                    // already been saved for the next visit.
                    if (isFinishing()) {
                        return;
                    }
                    contactQQ.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
                }
            }

            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Builds "直播协议  |  " followed by the content management label, each part covered by its own
     * ClickableSpan that opens its H5 page in WebActivity with a title taken from resources.
     */
    private SpannableStringBuilder getSpannable(String url , String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString spannableString = new SpannableString("直播协议");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(OpenLiveActivity.this, H5UrlConstant.getLiveBroadcastUrl(), AppUtils.getString(R.string.user_dou_qiu_live_protocol), true, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super.updateDrawState applies the default link color and underline, then the
                // color is replaced with #6969f1 while the underline stays.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableString);
        ssb.append("  |  ");

        SpannableString spannableString2 = new SpannableString(AppUtils.getString(R.string.user_content_guanli));
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(OpenLiveActivity.this,H5UrlConstant.getLiveContentUrl(),AppUtils.getString(R.string.user_dou_qiu_content_guanli), true, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        };
        spannableString2.setSpan(clickableSpan2, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableString2);

        return ssb;
    }

    @Override
    protected void processClick(View view) {

    }
}
