/*
 * Drives a 60-second resend countdown on a verification-code TextView and shows a custom centred
 * toast for login errors. start stores the view and resources, then posts countDown at once.
 * countDown reposts itself every second on the main looper until the count reaches 0, then
 * restores the view through resetCounter. The view's tag tracks the state: "1" while counting, "2"
 * after finishing, null after removeRunable.
 */
package com.dq17.ballworld.user.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.user.R;

/**
 * 登录页面的所有重复使用的业务逻辑代码
 */
public class UserLoginUtils {

    /**
     * Seconds shown on the next tick. It counts down from 60, and resetCounter sets it back to 60.
     */
    private long mCountTime = 60;
    private Resources resources;
    private TextView textView;
    private EditText editText;
    /**
     * When false, the view's background is left alone both during and after the countdown.
     */
    private boolean isBorderTv = true;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            textView.setText(mCountTime + "秒后重发");
            textView.setEnabled(false);
            if (isBorderTv) {
                textView.setBackgroundResource(R.drawable.user_verifycode_bg2);
            }
            textView.setTextColor(resources.getColor(R.color.color_FF999999));
            // The text shows 60 down to 1 in one-second steps. On the tick with 0 there is no
            // repost, and resetCounter replaces the text with the resend label about 60 seconds
            // after start.
            if (mCountTime > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                textView.setTag("2");
                resetCounter();
            }
            mCountTime--;
        }
    };

    /**
     * One Toast is reused, so each showLoginError call swaps in a newly inflated view and shows it
     * again.
     */
    private Toast toast = new Toast(AppUtils.getContext());

    public void start(TextView textView, EditText editText, Resources resources) {
        this.textView = textView;
        this.editText = editText;
        this.resources = resources;
        textView.setTag("1");
        mHandler.postDelayed(countDown, 0);
    }

    /**
     * Works like the other start but sets isBorderTv first. The other overload keeps whatever
     * value was last set, which is true by default.
     */
    public void start(TextView textView, EditText editText, Resources resources,boolean isBorderTv) {
        this.isBorderTv = isBorderTv;
        this.textView = textView;
        this.editText = editText;
        this.resources = resources;
        textView.setTag("1");
        mHandler.postDelayed(countDown, 0);
    }

    /**
     * textView stays null until start is called; calling this before then makes setTag throw, and
     * the exception is caught and printed.
     */
    public void removeRunable() {
        try {
            textView.setTag(null);
            mHandler.removeCallbacks(countDown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When strings[0] is given and non-empty it becomes the label. The countdown calls this with
     * no arguments, so the string resource is used.
     */
    private void resetCounter(String... strings) {
        textView.setEnabled(true);
        textView.setTextColor(resources.getColor(R.color.color_ff6b00));
        if (isBorderTv) {
            textView.setBackgroundResource(R.drawable.user_verifycode_bg);
        }
        if (strings.length > 0 && !TextUtils.isEmpty(strings[0])) {
            textView.setText(strings[0]);
        } else {
            textView.setText(resources.getString(R.string.user_get_auth_code_again));
        }
        mCountTime = 60;
    }

    /**
     * icon is a drawable resource id set on the toast's image. The two-argument overload passes a
     * default mipmap instead.
     */
    public void showLoginError(LayoutInflater layoutInflater,String loginErrorText,int icon) {
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View inflate = layoutInflater.inflate(com.yb.ballworld.baselib.R.layout.view_login_error_toast, null);
        TextView tvToastStr = inflate.findViewById(R.id.tvToastStr);
        ImageView ivToastIcon = inflate.findViewById(R.id.ivToastIcon);
        ivToastIcon.setImageResource(icon);
        tvToastStr.setText(loginErrorText);
        toast.setView(inflate);
        toast.show();
    }

    public void showLoginError(LayoutInflater layoutInflater,String loginErrorText) {
        showLoginError(layoutInflater,loginErrorText, R.mipmap.aw_dc);
    }

    public static class Companion {
        public static UserLoginUtils newInstance() {
            return new UserLoginUtils();
        }
    }
}
