/*
 * Decides for each row whether it is a bank card or Alipay by checking for a bank name, then
 * chooses the title and the masking helper to match. Taps on the unbind button go to the adapter's
 * child-click listener instead of the row click.
 */
package com.dq17.ballworld.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.WithdrawalAccount;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.user.R;

/**
 * Bound withdrawal accounts (Alipay or bank card), numbers masked, each with an unbind button.
 */
public class WithdrawalAccountListAdapter extends BaseQuickAdapter<WithdrawalAccount, BaseViewHolder> {

    public WithdrawalAccountListAdapter() {
        // No initial list; the data is supplied to the adapter later.
        super(R.layout.user_item_withdrawal_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalAccount item, int position) {
        // bank cards carry a bank name, Alipay accounts do not
        boolean bank = !android.text.TextUtils.isEmpty(item.getBankName());
        // Bank cards are titled with the bank name; Alipay rows use getName.
        helper.setText(R.id.tv_account_name, bank ? item.getBankName() : item.getName());
        helper.setText(R.id.tv_account, bank ? StringUtils.getBankAsterisk(item.getAccount(), true, 4, 4, 4)
                : StringUtils.getAliPayAccountAsterisk(item.getAccount()));
        // Registers the child id, so a tap on the button reaches the adapter's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.tv_un_band);
    }
}
