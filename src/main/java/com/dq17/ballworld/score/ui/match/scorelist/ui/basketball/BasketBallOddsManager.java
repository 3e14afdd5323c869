/*
 * Remembers the last odds values seen for each match and compares new pushed values against them.
 * compare returns, per field, one of two color ints depending on the direction of change.
 * changeColor shows such a color for five seconds before falling back to the default, and
 * resetColor cancels a pending fallback.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.basketball;

import android.widget.TextView;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchOddsTag;
import com.yb.ballworld.baselib.utils.StringParser;

import java.util.HashMap;
import java.util.Map;

public  class BasketBallOddsManager {

    /**
     * Keyed by the matchId as a string, with one tag per match; each put replaces all the stored
     * values for that match.
     */
    private Map<String,MatchOddsTag> map = new HashMap<>();

    public void put(int matchId, int oddType, String valueType2, String value,String valueType1) {
        MatchOddsTag matchOddsTag = map.get("" + matchId);
        if (matchOddsTag == null) {
            matchOddsTag = new MatchOddsTag();
            map.put("" + matchId, matchOddsTag);
        }
        matchOddsTag.setMatchId("" + matchId);
        matchOddsTag.setOddType(oddType);
        matchOddsTag.setValueForType2(valueType2);
        matchOddsTag.setValueForType1(valueType1);
        matchOddsTag.setValue(value);
    }

    /**
     * Returns three slots that stay 0 when there is no stored tag, the odd type differs, either
     * value fails to parse, or the values are equal. Type 2 fills slots 0 and 2 (the type-2 and
     * type-1 values). Types 1 and 3 fill slot 1.
     */
    public int[] compare(int matchId, int oddType, String valueType2, String value1, String value1Type1) {
        int[] ints = new int[]{0,0,0};
        MatchOddsTag matchOddsTag = map.get("" + matchId);
        if (matchOddsTag != null && matchOddsTag.getOddType() == oddType) {
            if (oddType == 1) {

                // Double.MIN_VALUE serves as the parse-failure marker, so a text that cannot be
                // parsed counts as missing rather than zero.
                double value0 = StringParser.toDouble(matchOddsTag.getValue(),Double.MIN_VALUE);
                double value1s = StringParser.toDouble(value1,Double.MIN_VALUE);
                if (value0 != Double.MIN_VALUE && value1s != Double.MIN_VALUE && value0 != value1s) {
                    // Type 1 tests old minus new. For old 1.5 and new 1.8 the difference is −0.3,
                    // giving 253143124.
                    ints[1] = (value0 - value1s) > 0 ? -892575 : 253143124;
                    Logan.i("0xmatchhPush2", "v0=" + value0 + "/v1=" + value1s);
                }
            } else if (oddType == 2) {
                double value0 = StringParser.toDouble(matchOddsTag.getValueForType2(),Double.MIN_VALUE);
                double value1s = StringParser.toDouble(valueType2,Double.MIN_VALUE);
                if (value0 != Double.MIN_VALUE && value1s != Double.MIN_VALUE && value0 != value1s) {
                    ints[0] = (value1s - value0) > 0 ? -892575 : 253143124;
                }
                double value0_3 = StringParser.toDouble(matchOddsTag.getValueForType1(), Double.MIN_VALUE);
                double value1_3 = StringParser.toDouble(value1Type1, Double.MIN_VALUE);
                if (value0_3 != Double.MIN_VALUE && value1_3 != Double.MIN_VALUE && value0_3 != value1_3) {
                    ints[2] = (value1_3 - value0_3) > 0 ? -892575 : 253143124;
                }

                Logan.i("0xmatchhPush2", "v0=" + value0 + "/v1=" + value1s + "/vv0=" + value0_3 + "/vv1=" + value1_3);
            }
            else if(oddType == 3){
                double value0 = StringParser.toDouble(matchOddsTag.getValue(), Double.MIN_VALUE);
                double value1s = StringParser.toDouble(value1, Double.MIN_VALUE);
                if (value0 != Double.MIN_VALUE && value1s != Double.MIN_VALUE && value0 != value1s) {
                    // Type 3 tests new minus old. The same 1.5 to 1.8 change gives +0.3, giving
                    // -892575.
                    ints[1] = (value1s - value0) > 0 ? -892575 : 253143124;
                    Logan.i("0xmatchhPush2", "v0=" + value0 + "/v1=" + value1s);
                }
            }
        }
        return ints;
    }

    /**
     * rise is used directly as the text color. The delayed reset is stored in the view's tag so
     * resetColor can cancel it. With rise 0, the default color is applied only when no reset is
     * pending, so a running highlight is left alone.
     */
    public void changeColor(final TextView valueTextView, int rise) {
        if (valueTextView != null && rise != 0) {
            valueTextView.setTextColor(rise);

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if(valueTextView != null){
                        valueTextView.setTextColor(-93952);
                    }
                }
            };
            valueTextView.postDelayed(runnable,5000);
            valueTextView.setTag(runnable);
        } else if(valueTextView != null && rise == 0 && valueTextView.getTag() == null){
            valueTextView.setTextColor(-93952);
        }

    }

    /**
     * Cancels any pending reset stored in the tag, clears the tag, and then always applies the
     * default color.
     */
    public void resetColor(TextView valueTextView) {
        if(valueTextView != null){
            Object tag = valueTextView.getTag();
            if(tag != null && tag instanceof Runnable){
                try{
                    valueTextView.removeCallbacks((Runnable) tag);
                    valueTextView.setTag(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            valueTextView.setTextColor(-93952);
        }
    }
}
