/*
 * Binds rows of followed users: name, fan count, follow button, avatar and one count line whose
 * kind depends on showType. The caller sets showType; value 4 shows the article count and any
 * other value shows the post count. mathInteger abbreviates large counts with 万 or 亿 suffixes.
 */
package com.dq17.ballworld.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.AttentionItemData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.user.R;

import java.text.DecimalFormat;
import java.util.List;

public class AttentionNoneAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    /**
     * Defaults to 0, which selects the post-count text, until setShowType is called.
     */
    private int showType;
    public AttentionNoneAdapter(List<AttentionItemData> data) {
        super(R.layout.user_attention_item_none, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.flow_none_attention);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_fans_number, AppUtils.getString(R.string.user_fans_num) + NumberFormat.format(StringParser.toLong(item.getFansCount())));

        FollowLayout fl = helper.getView(R.id.flow_none_attention);
        fl.setTextTheme(1);
        fl.setSelected(item.isIsAttention());

        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.headerImage),(int)AppUtils.getDimension(R.dimen.dp_38) ,(int)AppUtils.getDimension(R.dimen.dp_38));
        if (showType == 4) {
            helper.setText(R.id.tv_type_post, AppUtils.getString(R.string.user_wenzhang_num) + mathInteger(item.getArticleCount()));
        } else {
            helper.setText(R.id.tv_type_post, AppUtils.getString(R.string.user_notice_num) + mathInteger(item.getPostCount()));
        }
    }

    /**
     * Null or empty input gives "0". A parsed value of at least 100000000 is divided by that and
     * formatted to one decimal with 亿, so 123456789 becomes "1.2亿". A value of at least 10000
     * becomes, for example, 15000 → "1.5万". Smaller numbers come back unchanged. A string that is
     * not a valid long is returned as-is after its stack trace is printed.
     */
    private String mathInteger(String value) {
        if (TextUtils.isEmpty(value))
            return "0";
        try {
            long number = Long.parseLong(value);
            DecimalFormat df = new DecimalFormat("0.0");
            if (number >= 100000000) { //判断是否大于1亿
                double newA1 = (double) number / 100000000;
                value = df.format(newA1) + "亿";
            } else if (number >= 10000) { //判断是否大于1万
                double newA2 = (double) number / 10000;
                value = df.format(newA2) + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Only stores the value. Rows already bound keep their old text until the adapter is notified
     * and rebinds them.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }
}
