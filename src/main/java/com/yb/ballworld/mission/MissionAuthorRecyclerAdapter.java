/*
 * Binds each MissionAuthorBean to one row that holds a TableList, filled by a new
 * MissionAuthorAdapter on every bind. The nested adapter receives the stored activity, the item's
 * author flag, a tinted "name (today/total)" title and the item itself. The activity comes from
 * setActivity, so it should be set before rows bind.
 */
package com.yb.ballworld.mission;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.widget.TableList;

import java.util.List;

public class MissionAuthorRecyclerAdapter extends BaseQuickAdapter<MissionAuthorBean, BaseViewHolder> {

    private Activity activity;

    public MissionAuthorRecyclerAdapter(List<MissionAuthorBean> objects) {
        super(R.layout.mission_author_mode_layout, objects);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionAuthorBean item, int pos) {
        TableList tableList = helper.itemView.findViewById(R.id.table_author);
        // A fresh nested adapter is created per bind, so recycled rows never keep a previous
        // item's state.
        MissionAuthorAdapter mAdapter = new MissionAuthorAdapter(activity);
        mAdapter.setAuthor(item.getAuthor());
        tableList.setAdapter(mAdapter);

        int todayNumberOfGoals = item.getValue();
        int totalNumberOfGoals = item.getTotalNumberOfGoals();
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        titleBuilder.append(item.getName());
        // The day's count is tinted; for example, name "A" with value 3 and total 5 gives "A
        // (3/5)".
        titleBuilder.append(" (").append(TextTinter.tint(String.valueOf(todayNumberOfGoals), 0xFFFFE450));
        // When today's count is above the total, the "/total" part is dropped; for example, value
        // 6 and total 5 gives "A (6)".
        if (todayNumberOfGoals <= totalNumberOfGoals) {
            titleBuilder.append("/");
            titleBuilder.append(String.valueOf(totalNumberOfGoals));
        }
        titleBuilder.append(")");
        mAdapter.setHeadViewTitle(titleBuilder);
        mAdapter.updateData(item);
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows when the backing list is null instead of dereferencing it.
        if (mData != null) {
            return mData.size();
        }else {
            return 0;
        }
    }
}
