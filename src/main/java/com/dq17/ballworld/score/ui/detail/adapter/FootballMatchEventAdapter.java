/*
 * Adapter for EventPhraseBean rows that inflates the single layout passed in by the caller. Its
 * icon lookup turns a numeric match event type into an image resource.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.score.R;

public class FootballMatchEventAdapter extends BaseQuickAdapter<EventPhraseBean, BaseViewHolder> {

    private Context context;

    public FootballMatchEventAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EventPhraseBean item, int position) {
    }

    /**
     * Returns the mipmap for an event type, falling back to ks for any type not listed. Type 9
     * uses icon_jinqiu_2 by default and switches to wl only when msg is non-empty and contains the
     * phrase checked below. A null or empty msg keeps icon_jinqiu_2.
     */
    private int matchEventIcon(int type, String msg) {
        int id = R.mipmap.ks;
        switch (type) {
            case 9:
                id = R.mipmap.icon_jinqiu_2;
                if (!TextUtils.isEmpty(msg) && msg.contains("乌龙球")) {
                    id = R.mipmap.wl;
                }
                break;
            case 18:
                id = R.mipmap.huangpai;
                break;
            case 21:
                id = R.mipmap.honghuang;
                break;
            case 22:
                id = R.mipmap.hongpai;
                break;
            case 34:
                id = R.mipmap.jj;
                break;
            case 8:
                id = R.mipmap.dq;
                break;
            case 30:
                id = R.mipmap.jq;
                break;
            case 23:
                id = R.mipmap.hr;
                break;
        }
        return id;
    }
}
