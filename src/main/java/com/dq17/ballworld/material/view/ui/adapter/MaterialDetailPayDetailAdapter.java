/*
 * Lists buyer records (nickname, price, purchase time) for a material's pay detail. One price
 * icon, chosen from the adapter-wide payType, is used for all rows.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.MaterialBuy;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.information.R;

import java.util.List;

public class MaterialDetailPayDetailAdapter extends BaseQuickAdapter<MaterialBuy, BaseViewHolder> {
    public MaterialDetailPayDetailAdapter(List<MaterialBuy> list) {
        super(R.layout.item_material_detail_pay, list);

    }

    /**
     * Defaults to "1", which selects the qp icon; any other value selects the qz icon. setPayType
     * does not refresh rows, so set it before binding or call notifyDataSetChanged after.
     */
    private String payType = "1";

    @Override
    protected void convert(BaseViewHolder helper, MaterialBuy item, int position) {
        TextView mTvTime = helper.getView(R.id.tv_time);
        TextView mTvUserName = helper.getView(R.id.tv_user_name);
        TextView mTvPrice = helper.getView(R.id.tv_price);
        ImageView mIvPayType = helper.getView(R.id.iv_pay_type);

        mTvUserName.setText(item.getNickName());
        mTvPrice.setText(item.getPrice());
        // The created date is shown exactly as received, without formatting.
        mTvTime.setText(item.getCreatedDate());
        mIvPayType.setImageDrawable(SkinCompatResources.getDrawable(mContext, "1".equals(payType) ? R.drawable.icon_material_price_qp_light : R.drawable.icon_material_price_qz_light));
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
