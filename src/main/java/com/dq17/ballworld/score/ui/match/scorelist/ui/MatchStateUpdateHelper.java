/*
 * Keeps a BaseQuickAdapter list of match rows and section headers in step with live status
 * changes. updateItem accepts only a change from 1 to 2 or from 2 to 3 and removes the affected
 * row. On a change to 2 it reinserts the match at the top as a new row and calls updateRootItem,
 * which counts rows with loadMatchCount and adds or rewrites the "coming" header. Rows moving to 3
 * are only removed.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;

/**
 * 刷新列表状态的已结束，未开始，进行中
 */
public class MatchStateUpdateHelper {
    private BaseQuickAdapter mAdapter;

    public MatchStateUpdateHelper(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * @param position adapter position of the item to update
     * @param status   new match status
     */
    public final void updateItem(int position, int status) {
        // The position must be valid for the adapter. The cast assumes every item implements
        // MultiItemEntity.
        MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getItem(position);
        if (multiItemEntity != null && multiItemEntity instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean bean = (MatchScheduleScoreBean) multiItemEntity;
            if (bean != null) {
                // If the status is unchanged, nothing happens.
                if (bean != null && status != bean.getMatch().getStatus()) {
                    //状态由未开始到进行中，
                    if (status == 2 && bean.getMatch().getStatus() != 1) {
                        return;
                    }
                    //即将结束的进行结束
                    if (status == 3 && bean.getMatch().getStatus() != 2) {
                        return;
                    }
                    // The status is written on the shared match object before the row is removed,
                    // so the bean built below from getMatch carries the new status.
                    bean.getMatch().setStatus(status);
                    mAdapter.remove(position);
                    if (status == 2) {
                        MatchScheduleScoreBean matchScheduleScoreBean = new MatchScheduleScoreBean(bean.getMatch(), 1, 2);
                        // The new row goes to index 0, above any existing header; updateRootItem
                        // may then put a new header above it.
                        mAdapter.addData(0, matchScheduleScoreBean);
                        // The header is updated after the new row is inserted, so the count
                        // includes it.
                        updateRootItem(status);
                    }

                }
            }

        }
    }

    //加载数量
    private final int loadMatchCount(int status) {
        // Counts MatchScheduleScoreBean rows whose itemType is not 0 and whose dataType equals
        // status. Only status 1 and 2 count anything; any other status returns 0. For example, two
        // rows with dataType 2 and one with dataType 1 give loadMatchCount(2) = 2.
        int matchCount = 0;
        if (mAdapter != null) {
            int count = mAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getItem(i);
                if (multiItemEntity != null && multiItemEntity.getItemType() != 0) {
                    if (multiItemEntity instanceof MatchScheduleScoreBean) {
                        //未开始
                        if (status == 1 && ((MatchScheduleScoreBean) multiItemEntity).getDataType() == 1) {
                            matchCount++;
                        }
                        //即将开始
                        if (status == 2 && ((MatchScheduleScoreBean) multiItemEntity).getDataType() == 2) {
                            matchCount++;
                        }
                    }
                }
            }
        }
        return matchCount;
    }

    //更新根Item 即将开始，未开始
    private final void updateRootItem(int status) {
        int matchCount = loadMatchCount(status);
        // When no dataType 1 rows remain, a fresh header carrying the count is inserted at index 0
        // and no existing header is looked up. For example, one ongoing row and no not-started
        // rows give a header formatted with 1.
        if (status == 2 && loadMatchCount(1) == 0) {
            String uncoming = AppUtils.getString(R.string.score_uncoming_count);
            if (!TextUtils.isEmpty(uncoming)) {
                MatchScoreRootBean matchScoreRootBean = new MatchScoreRootBean(String.format(uncoming, matchCount));
                mAdapter.addData(0, matchScoreRootBean);
            }
            return;
        }
        int count = mAdapter.getItemCount();
        // Otherwise the first header whose text contains "即将" gets the new count. Calls with a
        // status other than 2 scan the list but change nothing.
        for (int i = 0; i < count; i++) {
            MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getItem(i);
            if (multiItemEntity != null && multiItemEntity.getItemType() == 0) {
                if (multiItemEntity instanceof MatchScoreRootBean) {
                    MatchScoreRootBean scoreRootBean = (MatchScoreRootBean) multiItemEntity;
                    if (status == 2 && scoreRootBean.value.contains("即将")) {
                        scoreRootBean.value = String.format(AppUtils.getString(R.string.score_uncoming_count), matchCount);
                        mAdapter.notifyItemChanged(i);
                        if (matchCount == 0) {
                            // The header is removed after the change notification when its count
                            // has fallen to 0; the return ensures that only one header is touched.
                            mAdapter.remove(i);
                        }
                        return;
                    }
                }
            }
        }
    }
}
