/*
 * Inflates a score-bar layout into this LinearLayout and sets the widths of its bars in proportion
 * to the counts passed in. Nothing is shown until a caller invokes one of the init overloads,
 * because the constructors only keep the Context that init later uses for the inflater and the
 * screen width. The three-count overload fills three labels and sizes two bars. The two-count
 * overload uses a second layout and splits the width between two bars. Both overloads write each
 * count with a one-character suffix and hide the remark row when the remark is null.
 */
package com.dq17.ballworld.score.component.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.R;

public class IntegralProgress extends LinearLayout {
    /**
     * Kept for init, which needs it for the inflater and for the screen width.
     */
    Context context;

    public IntegralProgress(Context context) {
        super(context);
        this.context = context;
    }

    public IntegralProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public IntegralProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The width comes from the screen width less 32dp rather than from this view's measured size,
     * so it is ready before layout. Only the first and third bars get explicit widths; the middle
     * one is left to the layout.
     */
    public void init(int sh, int ping, int fu, SpannableStringBuilder remark) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View inf = inflater.inflate(R.layout.fragment_progress, this);
        TextView tv_sheng = inf.findViewById(R.id.tv_sheng);
        TextView tv_fu = inf.findViewById(R.id.tv_fu);
        TextView tv_ping = inf.findViewById(R.id.tv_ping);
        TextView tv_remark = inf.findViewById(R.id.tv_remark);
        LinearLayout sheng = inf.findViewById(R.id.sheng);
        LinearLayout fu_ = inf.findViewById(R.id.fu);
        // Labels are set before the zero clamping below, so they still show the real counts.
        tv_sheng.setText( sh + "胜");
        tv_fu.setText(fu + "负");
        tv_ping.setText(ping + "平");
        tv_remark.setText(remark);
        if(remark == null){
            tv_remark.setVisibility(View.GONE);
        }else{
            tv_remark.setVisibility(View.VISIBLE);
        }
        int sw = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(32);
        // A zero count is raised to 1 so the divisor is never zero and an empty side still gets a
        // thin bar. Example: sh=3, ping=0, fu=1 gives a total of 5, so with sw=1000 sWidth is 600
        // and fWidth is 200.
        if(sh == 0){
            sh = 1;
        }
        if(fu == 0){
            fu = 1;
        }
        if(ping == 0){
            ping = 1;
        }
        // Multiplying before dividing keeps integer precision; only the remainder is dropped.
        int sWidth=sh*sw/(fu+ping+sh);
        int fWidth=fu*sw/(sh+ping+fu);
        Log.d("printspf","sWidth:"+sWidth+",fWidth:"+fWidth+",spf:"+sh+","+ping+","+fu);
        ViewGroup.LayoutParams spf1 = sheng.getLayoutParams();
        spf1.width=sWidth;
        sheng.setLayoutParams(spf1);
        ViewGroup.LayoutParams spf2 = fu_.getLayoutParams();
        spf2.width=fWidth;
        fu_.setLayoutParams(spf2);
    }

    /**
     * Follows the same flow as the three-count overload but with a two-bar layout, so the whole
     * width is split between two bars.
     */
    public void init(int sh, int fu, SpannableStringBuilder remark) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View inf = inflater.inflate(R.layout.fragment_progress_basketball, this);
        TextView tv_sheng = inf.findViewById(R.id.tv_sheng);
        TextView tv_fu = inf.findViewById(R.id.tv_fu);
        TextView tv_ping = inf.findViewById(R.id.tv_ping);
        TextView tv_remark = inf.findViewById(R.id.tv_remark);

        LinearLayout sheng = inf.findViewById(R.id.sheng);
        LinearLayout fu_ = inf.findViewById(R.id.fu);
        tv_sheng.setText( sh + "胜");
        tv_fu.setText(fu + "负");
        tv_remark.setText(remark);
        if(remark == null){
            tv_remark.setVisibility(View.GONE);
        }else{
            tv_remark.setVisibility(View.VISIBLE);
        }
        int sw = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(32);
        if(sh == 0){
            sh = 1;
        }
        if(fu == 0){
            fu = 1;
        }
        // Two-way split of the same width: sh=0 and fu=4 become 1 and 4, so with sw=1000 the bars
        // are 200 and 800.
        int sWidth=sh*sw/(sh+fu);
        int fWidth=fu*sw/(sh+fu);
        ViewGroup.LayoutParams spf1 = sheng.getLayoutParams();
        spf1.width=sWidth;
        sheng.setLayoutParams(spf1);
        ViewGroup.LayoutParams spf2 = fu_.getLayoutParams();
        spf2.width=fWidth;
        fu_.setLayoutParams(spf2);
    }
}
