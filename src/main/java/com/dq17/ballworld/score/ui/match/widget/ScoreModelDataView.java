/*
 * Shows a three-by-three grid of odds for one match row and briefly highlights cells whose numbers
 * changed since the last bind. After the constructor has inflated the layout and cached the nine
 * cells, bindData picks which odds groups to show from the score-model setting and the match
 * state. For live or waiting matches it compares each value with the odds kept from the previous
 * bind of the same match id. The comparison uses a static map shared by every instance, which
 * bindData updates at its end.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.Constants;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ScoreModelDataView extends LinearLayout  {
    private TextView tvTop01,tvTop02,tvTop03;
    private TextView tvMiddle01,tvMiddle02,tvMiddle03;
    private TextView tvBottom01,tvBottom02,tvBottom03;
    /**
     * Odds from the latest bindData call; getDX92 and getDX130 read this field instead of a
     * parameter, so they only work after bindData has set it.
     */
    private MatchOddsBean odds;
    LifecycleHandler handler;

    public ScoreModelDataView(Context context) {
        super(context);
        init(context);
    }

    public ScoreModelDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScoreModelDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public ScoreModelDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the layout with this view as parent and caches the nine cells; the top, middle and
     * bottom rows each hold a left, centre and right value.
     */
    private void init(Context context) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.score_model_data_view, this);

        tvTop01 = view.findViewById(R.id.tvTop01);
        tvTop02 = view.findViewById(R.id.tvTop02);
        tvTop03 = view.findViewById(R.id.tvTop03);

        tvMiddle01 = view.findViewById(R.id.tvMiddle01);
        tvMiddle02 = view.findViewById(R.id.tvMiddle02);
        tvMiddle03 = view.findViewById(R.id.tvMiddle03);

        tvBottom01 = view.findViewById(R.id.tvBottom01);
        tvBottom02 = view.findViewById(R.id.tvBottom02);
        tvBottom03 = view.findViewById(R.id.tvBottom03);
    }

    /**
     * Static, so every instance shares it, keyed by match id; each bind overwrites the entry for
     * its match, so the next bind of that match compares against these odds.
     */
    static Map<Integer, MatchOddsBean> oldMap = new HashMap<>();
    /**
     * Always shows newTxt. It highlights only when the old text is non-empty, differs from the new
     * one and both parse as floats. For example, "1.85" to "1.90" turns the text red and 2px
     * larger; "1.90" to "1.85" turns it green and 2px smaller. A non-numeric string throws inside
     * the try, so the text changes without a highlight.
     */
    void setText(TextView textView, String oldTxt, String newTxt) {
        if (oldTxt == null) {
            oldTxt = "";
        }
        if (newTxt == null) {
            newTxt = "";
        }
        textView.setText(newTxt);
        if (!TextUtils.isEmpty(oldTxt) && !oldTxt.equals(newTxt)) {
            try {
                Float oldVal = Float.parseFloat(oldTxt);
                Float newVal = Float.parseFloat(newTxt);
                // The first highlight saves the original colour and pixel size in the tag as
                // "color,size". Later highlights and restores read that saved pair, not the colour
                // or size currently showing, which may still be a highlight.
                if (textView.getTag() == null) {
                    textView.setTag(textView.getCurrentTextColor() + "," + textView.getTextSize());
                }
                int defColor = Integer.parseInt(textView.getTag().toString().split(",")[0]);
                float txtSize = Float.parseFloat(textView.getTag().toString().split(",")[1]);
                if (oldVal > newVal) {
                    textView.setTextColor(Color.GREEN);
                    // getTextSize returns pixels but setTextSize(float) takes sp, hence the px2sp
                    // conversion after adjusting by 2px.
                    textView.setTextSize(DisplayUtil.px2sp(txtSize - 2));
                } else {
                    textView.setTextColor(Color.RED);
                    textView.setTextSize(DisplayUtil.px2sp(txtSize + 2));
                }
                // The Handler uses the calling thread's looper, so restoring happens on the UI
                // thread after 5 seconds. A second change inside that window posts another
                // restore, and both restore the same tag values.
                new Handler().postDelayed(() -> {
                    textView.setTextColor(defColor);
                    textView.setTextSize(DisplayUtil.px2sp(txtSize));
                }, 5000);
            } catch (Exception e) {
                Log.d("ScoreModeDataView", e.getMessage());
            }
        }
    }

    /**
     * With score model 1, live or waiting matches show current odds with change highlighting;
     * other states show the value0 fields as plain text. With model 2, only the middle row is
     * filled. For any other model value, no cell is touched, but the odds are still stored in
     * oldMap.
     */
    public void bindData(MatchScheduleListItemBean itemBean, int pageType) {
        odds = itemBean.odds;
        // Read before the put at the end of this method, so it holds the previous bind's odds for
        // this match, or null on the first bind.
        MatchOddsBean dbOddsBean = oldMap.get(itemBean.getMatchId());
        if (Constants.ScoreSetConstant.Companion.getScore_model() == 1) {
            if (itemBean.isPlaying() || itemBean.isWaiting()) {
                // Prefers _128 and falls back to _2 when it is null. A null odds bean gives
                // getOp(null), which returns three empty strings, so the cells clear without a
                // highlight.
                String[] op = getOp(odds == null ? null : odds._128 == null ? odds._2 : odds._128);
                String[] dbop = getOp(dbOddsBean == null ? null : dbOddsBean._128 == null ? dbOddsBean._2 : dbOddsBean._128);
                setText(tvTop01, dbop[0], op[0]);
                setText(tvTop02, dbop[1], op[1]);
                setText(tvTop03, dbop[2], op[2]);

                String[] rp = getRP(odds == null ? null : odds._121 == null ? odds._1 : odds._121);
                String[] dbrp = getRP(dbOddsBean == null ? null : dbOddsBean._121 == null ? dbOddsBean._1 : dbOddsBean._121);
                setText(tvMiddle01, dbrp[0], rp[0]);
                setText(tvMiddle02, dbrp[1], rp[1]);
                setText(tvMiddle03, dbrp[2], rp[2]);

                String[] dx = getDX(odds == null ? null : odds._122 == null ? odds._3 : odds._122);
                String[] dbdx = getDX(dbOddsBean == null ? null : dbOddsBean._122 == null ? dbOddsBean._3 : dbOddsBean._122);
                setText(tvBottom01, dbdx[0], dx[0]);
                setText(tvBottom02, dbdx[1], dx[1]);
                setText(tvBottom03, dbdx[2], dx[2]);

            } else {
                // No comparison and no tag change here, so a plain setText leaves whatever colour
                // the cell currently has.
                String[] op = getOp2(odds == null ? null : odds._2);
                tvTop01.setText(op[0]);
                tvTop02.setText(op[1]);
                tvTop03.setText(op[2]);
                String[] rp = getRP2(odds == null ? null : odds._1);
                tvMiddle01.setText(rp[0]);
                tvMiddle02.setText(rp[1]);
                tvMiddle03.setText(rp[2]);
                String[] dx = getDX2(odds == null ? null : odds._3);
                tvBottom01.setText(dx[0]);
                tvBottom02.setText(dx[1]);
                tvBottom03.setText(dx[2]);
            }
        }

        else if (Constants.ScoreSetConstant.Companion.getScore_model() == 2) {
            if (itemBean.isPlaying() || itemBean.isWaiting()) {

                // Model 2 blanks the top and bottom rows. The middle row shows _130 current values
                // when live or waiting, and _9 value0 values otherwise.
                tvTop01.setText("");
                tvTop02.setText("");
                tvTop03.setText("");

                String[] dx = getDX130();
                tvMiddle01.setText(dx[0]);
                tvMiddle02.setText(dx[1]);
                tvMiddle03.setText(dx[2]);
                tvBottom01.setText("");
                tvBottom02.setText("");
                tvBottom03.setText("");
            } else {
                tvTop01.setText("");
                tvTop02.setText("");
                tvTop03.setText("");

                String[] rp = getDX92();
                tvMiddle01.setText(rp[0]);
                tvMiddle02.setText(rp[1]);
                tvMiddle03.setText(rp[2]);
                tvBottom01.setText("");
                tvBottom02.setText("");
                tvBottom03.setText("");
            }
        }
        // Stores the current odds even when they are null, so a later bind with odds has nothing
        // to compare against.
        oldMap.put(itemBean.getMatchId(), odds);
    }

    /**
     * Returns the current 1/X/2 values. Both a null bean and a null field give an empty string, so
     * callers can index all three slots without checks.
     */
    private String[] getOp(MatchOddsItemBean itemBean) {
        String[] datas = {"", "", ""};
        if (itemBean != null) {
            datas[0] = getDefaultStr(itemBean.valueForType1);
            datas[1] = getDefaultStr(itemBean.valueForTypeX);
            datas[2] = getDefaultStr(itemBean.valueForType2);
        }
        return datas;
    }

    /**
     * Same layout as getOp but built from the value0 fields.
     */
    private String[] getOp2(MatchOddsItemBean itemBean) {
        String[] datas = {"", "", ""};
        if (itemBean != null) {
            datas[0] = getDefaultStr(itemBean.value0ForType1);
            datas[1] = getDefaultStr(itemBean.value0ForTypeX);
            datas[2] = getDefaultStr(itemBean.value0ForType2);
        }
        return datas;
    }

    /**
     * The middle slot holds ovalueSlash rather than a third price.
     */
    private String[] getRP(MatchOddsItemBean itemBean) {
        String[] datas = {"", "", ""};
        if (itemBean != null) {
            datas[0] = getDefaultStr(itemBean.valueForType1);
            datas[1] = getDefaultStr(itemBean.ovalueSlash);
            datas[2] = getDefaultStr(itemBean.valueForType2);
        }
        return datas;
    }

    private String[] getRP2(MatchOddsItemBean itemBean) {
        String[] datas = {"", "", ""};
        if (itemBean != null) {
            datas[0] = getDefaultStr(itemBean.value0ForType1);
            datas[1] = getDefaultStr(itemBean.ovalue0Slash);
            datas[2] = getDefaultStr(itemBean.value0ForType2);
        }
        return datas;
    }

    /**
     * The middle slot is the float ovalueNum formatted with format, for example 2.5f gives "2.5"
     * and 2.0f gives "2".
     */
    private String[] getDX(MatchOddsItemBean itemBean) {
        String[] datas = {"", "", ""};
        if (itemBean != null) {
            datas[0] = getDefaultStr(itemBean.valueForType1);
            datas[1] = getFormatStr(itemBean.ovalueNum);
            datas[2] = getDefaultStr(itemBean.valueForType2);
        }
        return datas;
    }

    private String[] getDX2(MatchOddsItemBean itemBean) {
        String[] datas = {"", "", ""};
        if (itemBean != null) {
            datas[0] = getDefaultStr(itemBean.value0ForType1);
            datas[1] = getDefaultStr(itemBean.ovalue0);
            datas[2] = getDefaultStr(itemBean.value0ForType2);
        }
        return datas;
    }

    private String[] getDX9(MatchOddsBean odds) {
        String[] datas = {"", "", ""};
        if (odds != null) {
            MatchOddsItemBean dx = odds._9;
            if (dx != null) {
                datas[0] = getDefaultStr(dx.valueForType1);
                datas[1] = getFormatStr(dx.ovalueNum);
                datas[2] = getDefaultStr(dx.valueForType2);
            }
        }
        return datas;
    }

    /**
     * Reads the field odds; used for model 2 on matches that are neither live nor waiting.
     */
    private String[] getDX92() {
        String[] datas = {"", "", ""};
        if (odds != null) {
            MatchOddsItemBean dx = odds._9;
            if (dx != null) {
                datas[0] = getDefaultStr(dx.value0ForType1);
                datas[1] = getFormatStr(dx.ovalue0Num);
                datas[2] = getDefaultStr(dx.value0ForType2);
            }
        }
        return datas;
    }

    /**
     * Same as getDX92 but uses the _130 group and its current values.
     */
    private String[] getDX130() {
        String[] datas = {"", "", ""};
        if (odds != null) {
            MatchOddsItemBean dx = odds._130;
            if (dx != null) {
                datas[0] = getDefaultStr(dx.valueForType1);
                datas[1] = getFormatStr(dx.ovalueNum);
                datas[2] = getDefaultStr(dx.valueForType2);
            }
        }
        return datas;
    }
    /**
     * The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 1.50 formats as
     * "1.5" and 3.0 as "3". The formatter is static and shared by every caller.
     */
    private static DecimalFormat format = new DecimalFormat("0.##");

    public static String getFormatStr(float f) {
        String s = "";
        try {
            s = format.format(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Maps null to "" so that setText and the equality checks in setText never receive null.
     */
    public static String getDefaultStr(String s) {
        if (s == null) {
            return "";
        } else {
            return s;
        }
    }

}
