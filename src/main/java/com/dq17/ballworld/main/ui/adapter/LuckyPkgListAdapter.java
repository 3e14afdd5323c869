/*
 * Binds LuckyPkg entries into main_lucky_list_item_layout rows. Each row shows a shortened
 * nickname, an amount and a time produced by LuckyPkgVM.formatTime from the duration.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.main.vm.LuckyPkgVM;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkg;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class LuckyPkgListAdapter extends BaseQuickAdapter<LuckyPkg, BaseViewHolder> {

    public LuckyPkgListAdapter(List<LuckyPkg> data) {
        super(R.layout.main_lucky_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyPkg item, int position) {
        // The amount is parsed as a double, divided by 100 and cast to long, which truncates:
        // "250" becomes 2.
        helper.setText(R.id.item_lucky_item_name, format(item.getNickname()))
                .setText(R.id.item_lucky_item_money, (long) (StringParser.toDouble(item.getAmount()) / 100.0) + "球钻")
                .setText(R.id.item_lucky_item_time, LuckyPkgVM.formatTime(item.getDuration()))
                ;
    }

    /**
     * A null or empty name returns "". Names longer than four characters are cut by
     * SubStringUtil.subString(name, 4) and get "..." appended, and shorter names pass unchanged.
     */
    private String format(String name){
        if(TextUtils.isEmpty(name)){
            return "";
        }
        return name.length() > 4? (SubStringUtil.subString(name,4) + "..."): name;
    }
}
