/*
 * Fetches analysis data for a match scheme and an author's recent prophecy results, and turns the
 * results into a coloured tally. getAnalysisData publishes the raw bean or an error with code -1.
 * getRecentResult counts each trend's result code into win, draw and lose totals. setMatchchReuslt
 * then builds tinted "win / push / lose" text. That text is published even when the request fails.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MaterialTrend;
import com.dq17.ballworld.material.model.entity.SpaceAnalysisBean;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.List;

public class MaterialAnaVM extends BaseViewModel {

    public MaterialAnaVM(Application application) {
        super(application);
    }

    public MutableLiveData<LiveDataResult<SpaceAnalysisBean>> analysisData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<SpannableStringBuilder>> trendData = new MutableLiveData<>();
    private MaterialApi api = new MaterialApi();

    public void getAnalysisData(String matchId, String schemeId) {
        onScopeStart(api.spaceAnalysis(matchId, schemeId, new ApiCallback<SpaceAnalysisBean>() {
            @Override
            public void onSuccess(SpaceAnalysisBean data) {
                if (data != null) {
                    LiveDataResult<SpaceAnalysisBean> result = new LiveDataResult<>();
                    result.setData(data);
                    analysisData.setValue(result);
                } else {
                    // A null body goes through the same failure path, so observers get an error
                    // instead of a null bean.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<SpaceAnalysisBean> result = new LiveDataResult<>();
                // The code is always -1 whatever the server sent; only the message is kept.
                result.setError(-1, errorMsg);
                analysisData.setValue(result);
            }
        }));
    }

    public void getRecentResult(String anchorId) {
        onScopeStart(api.getMaterialTrend(anchorId, new ApiCallback<List<MaterialTrend>>() {
            @Override
            public void onSuccess(List<MaterialTrend> data) {
                if (data != null && !data.isEmpty()) {
                    int win = 0;
                    int draw = 0;
                    int lose = 0;
                    for (MaterialTrend trend : data) {
                        if (trend != null) {
                            // Codes that are missing or cannot be parsed become -1 and are counted
                            // nowhere. So are codes outside 1, 2, 3, 4, 5 and 7. For example,
                            // results 1, 5, 7, 2 give win 2, draw 1, lose 1.
                            int prophecyResult = StringParser.toInt(trend.getProphecyResult(), -1);
                            if (prophecyResult == 1 || prophecyResult == 2) {
                                win ++;
                            } else if (prophecyResult == 5) {
                                draw++;
                            } else if (prophecyResult == 3 || prophecyResult == 4 || prophecyResult == 7) {
                                lose++;
                            }
                        }
                    }
                    LiveDataResult<SpannableStringBuilder> result = new LiveDataResult<>();
                    result.setData(setMatchchReuslt(toResult(win), toResult(draw), toResult(lose)));
                    trendData.setValue(result);
                } else {
                    // A null or empty list also takes the failure path.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<SpannableStringBuilder> result = new LiveDataResult<>();
                // Failure publishes an all-zero tally as data, not an error, so trendData never
                // carries an error state.
                result.setData(setMatchchReuslt("", "", ""));
                trendData.setValue(result);
            }
        }));
    }


    /**
     * Joins three tinted pieces with three spaces between them, and turns an empty count into "0".
     * For example, win "3", draw "" and lose "2" give "3赢   0走   2输".
     */
    public SpannableStringBuilder setMatchchReuslt(String win, String draw, String lose) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(TextTinter.tint((TextUtils.isEmpty(win) ? "0" : win) + "赢", Color.parseColor("#ff0505")));
        spannable.append("   ");
        spannable.append(TextTinter.tint((TextUtils.isEmpty(draw) ? "0" : draw) + "走", Color.parseColor("#009900")));
        spannable.append("   ");
        spannable.append(TextTinter.tint((TextUtils.isEmpty(lose) ? "0" : lose) + "输", Color.parseColor("#4185ff")));
        return spannable;
    }

    /**
     * A zero or negative count returns an empty string, which setMatchchReuslt then turns back
     * into "0".
     */
    private String toResult(int counts) {
        if (counts > 0) {
            return counts + "";
        }
        return "";
    }
}
