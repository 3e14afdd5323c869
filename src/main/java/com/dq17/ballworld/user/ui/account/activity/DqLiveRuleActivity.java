/*
 * Shows a fixed set of comment rules as one styled text block and closes on the title bar's back
 * action. The text is built once in initData: a plain intro, then eight numbered rules each made
 * bold by getSpannableString, then a plain closing paragraph, all set on the tvRule view that
 * initView finds.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

public class DqLiveRuleActivity extends SystemBarActivity {
    private CommonTitleBar commonTitleBar;
    private TextView tvRule;

    /**
     * Starts the screen with no extras, since everything it shows is built from literals in
     * initData.
     */
    public static void toActivity(Context context){
        Intent intent = new Intent(context, DqLiveRuleActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.user_live_rule_layout;
    }

    @Override
    protected void initImmersionBar() {
        // Dark status bar text on white status and navigation bars, so the system icons stay
        // visible against the white page.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        tvRule = (TextView) findViewById(R.id.tv_rule_content);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Both the left icon and the left text of the title bar act as back.
                if(action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT){
                    DqLiveRuleActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("    为维护良好的弹幕氛围，让观众有更好的观看体验，我们将对弹幕内容作出如下规定，" +
                " 望大家严格遵守，共创和谐文明的直播氛围。\n");
        // Each rule string starts and ends with a newline, so appending them leaves a blank line
        // between consecutive rules; the bold span covers those newlines too.
        ssb.append(getSpannableString("\n1、严禁发送广告类弹幕；\n") );
        ssb.append(getSpannableString("\n2、严禁发送涉政、反动言论类弹幕；\n"));
        ssb.append(getSpannableString("\n3、严禁发送引战、人身攻击、嘲讽特定人群或者地域歧视类弹幕；\n"));
        ssb.append(getSpannableString("\n4、严禁利用特殊文字、符号等恶意刷屏；\n"));
        ssb.append(getSpannableString("\n5、严禁发送恶意抹黑平台及宣传其他平台或主播类弹幕；\n"));
        ssb.append(getSpannableString("\n6、严禁假冒鲸鱼直播官方工作人员发送弹幕；\n"));
        ssb.append(getSpannableString("\n7、严禁宣传淫秽色情及其他违反相关法律法规规定内容的弹幕；\n"));
        ssb.append(getSpannableString("\n8、严禁通过弹幕传播国家、网站及重要人物的不实信息和新闻。\n"));

        ssb.append("\n对于违反上诉规定的弹幕内容，管理员将根据情节严重对账号进行封禁处理，望大家相互监督，积极举报，共同建立一个纯净文明的直播平台。");
        tvRule.setText(ssb);
    }

    private SpannableString getSpannableString(String str)
    {
        SpannableString spannableString = new SpannableString(str);
        // The span runs from 0 to the full string length. With EXCLUSIVE_EXCLUSIVE, text appended
        // next to it in the builder later, such as the closing paragraph, does not take on the
        // bold style.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);     //设置粗体
        return spannableString;

    }
    @Override
    protected void processClick(View view) {

    }
}
