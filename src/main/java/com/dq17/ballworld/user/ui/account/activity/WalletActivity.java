/*
 * Runs the recharge screen: it shows the user's balance, lists payment channels with preset
 * amounts and an optional typed amount, and submits a recharge order. initData asks WalletVM for
 * the balance and the channel list. The tabList observer selects the first channel and fills its
 * presets through reSetMoneyList. Channel taps, preset taps and typing all update the shared
 * currentSpend, payMoney and isCustomMoney fields, which submit validates before calling
 * produceOrder. The liveData observer then sends the order to the WeChat or Alipay SDK through
 * toThirdPay, or opens the channel's pay URL in WalletWebActivity.
 */
package com.dq17.ballworld.user.ui.account.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.adapter.WalletMoneyTabAdapter;
import com.dq17.ballworld.user.adapter.WalletTabAdapter;
import com.dq17.ballworld.user.data.Amount;
import com.dq17.ballworld.user.data.RechargeEntity;
import com.dq17.ballworld.user.data.WalletMoneyList;
import com.dq17.ballworld.user.data.WalletTabList;
import com.dq17.ballworld.user.ui.account.activity.vm.WalletVM;
import com.dq17.ballworld.user.ui.ticket.BallTicketBuyActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.H5UrlConstant;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.thirdparty.paysdk.AliPayBean;
import com.yb.ballworld.common.thirdparty.paysdk.PayBean;
import com.yb.ballworld.common.thirdparty.paysdk.PayListener;
import com.yb.ballworld.common.thirdparty.paysdk.PayProvider;
import com.yb.ballworld.common.thirdparty.paysdk.WechatPayBean;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值界面
 */
@Route(path = "/USER/WalletActivity")
public class WalletActivity extends SystemBarActivity {
    private CommonTitleBar mTitleBar;
    private TextView mTicketCount;
    private TextView mPayService;
    private Button mSubmit;
    private RecyclerView rvWallet;

    private EditText etMoney;
    /**
     * Intent extra keys written by start and read back in initView.
     */
    public static final String UID = "uid";
    public static final String MOUNT = "mount";
    private WalletVM mPresenter;
    private long uid;
    /**
     * Balance passed by the caller; initView shows mount / 100, so 12345 is shown as the string
     * "123.45" before getPatch00Str formats it.
     */
    private double mount;

    private TextView tvShowHint;
    /**
     * Missing extras are read back as 0 in initView.
     */
    public static void start(Context context, long uid, double mount) {
        Intent i = new Intent(context, WalletActivity.class);
        i.putExtra(UID, uid);
        i.putExtra(MOUNT, mount);
        context.startActivity(i);
    }

    @Override
    public void initVM() {
        // mPresenter provides the tabList, amountData and liveData streams observed in bindEvent,
        // and it receives the requests sent from initData and the submit button.
        mPresenter = getViewModel(WalletVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        uid = getIntent().getLongExtra(UID, 0);
        mount = getIntent().getDoubleExtra(MOUNT, 0);

        mTitleBar = findViewById(R.id.commonTitleBar);
        mTicketCount = findViewById(R.id.ticket_count);
        mPayService = findViewById(R.id.tv_pay_service);
        mSubmit = findViewById(R.id.btSubmit);
        rvWallet = (RecyclerView) findView(R.id.rv_wallet_list);
        // tabAdapter wraps the same tabList instance that the tabList observer later clears and
        // refills.
        rvWallet.setAdapter(tabAdapter);
        tvShowHint = findViewById(R.id.tv_show_hint);
        // A temporary value; a successful amountData result replaces it with getBalance, which is
        // shown without the division by 100.
        mTicketCount.setText(StringUtils.getPatch00Str(String.valueOf(mount / 100)));
        rvMoneyList = findViewById(R.id.rv_wallet_money_list);
        rvMoneyList.setAdapter(moneyTabAdapter);
        etMoney = findViewById(R.id.cetInputMoney);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // The payload is ignored; any post on this key only re-fetches the balance, and the result
        // arrives in the amountData observer.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mPresenter.getCurrentAmount();
            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the selection flag from the old index to the tapped one, then rebuilds the
                // presets for the new currentSpend.
                tabList.get(currentTab).setSelect(false);
                currentTab = position;
                tabList.get(currentTab).setSelect(true);
                currentSpend = tabList.get(currentTab);
                adapter.notifyDataSetChanged();
                reSetMoneyList();
            }
        });
        mPresenter.tabList.observe(this, new Observer<LiveDataResult<List<WalletTabList>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WalletTabList>> listLiveDataResult) {
                // b ends up true only for a successful, non-empty list, so a failure or an empty
                // list leaves the channels already shown in place.
                boolean b = listLiveDataResult.isSuccessed();
                if (b && listLiveDataResult.getData() != null && listLiveDataResult.getData().size() > 0)
                    b = true;
                else
                    b = false;
                if (b) {
                    // Always restarts on the first channel, which becomes currentSpend and is
                    // marked selected.
                    currentTab = 0;
                    tabList.clear();
                    tabList.addAll(listLiveDataResult.getData());
                    currentSpend = tabList.get(currentTab);
                    tabList.get(currentTab).setSelect(true);
                    tabAdapter.setNewData(tabList);
                    reSetMoneyList();
                }
            }
        });

        mPresenter.amountData.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> amountLiveDataResult) {
                // Any exception is swallowed. For example, a null description makes splitTxt throw
                // after the balance and hint visibility are already updated, so only the hint text
                // stays stale.
                try {
                    if (amountLiveDataResult.isSuccessed()) {
                        mTicketCount.setText(StringUtils.getPatch00Str(String.valueOf(amountLiveDataResult.getData().getBalance())));
                        tvShowHint.setVisibility(!TextUtils.isEmpty(amountLiveDataResult.getData().getDescription())?View.VISIBLE:View.GONE);
                        String hintString = splitTxt(amountLiveDataResult.getData().getDescription());
                        tvShowHint.setText(hintString);
                    }
                }catch (Exception e){

                }
            }
        });

        mPresenter.liveData.observe(this, new Observer<LiveDataResult<RechargeEntity>>() {
            @Override
            public void onChanged(LiveDataResult<RechargeEntity> rechargeEntityLiveDataResult) {
                // Dismisses the dialog that submit showed, on success and on failure alike.
                hideDialogLoading();
                if (rechargeEntityLiveDataResult.isSuccessed()) {
                    RechargeEntity orderEntity = rechargeEntityLiveDataResult.getData();
                    if (currentSpend == null) return;
                    // A WX_APP or ALIPAY_MOBILE channel pays through the native SDK. Every other
                    // channel opens a pay URL in the web page.
                    if (currentSpend.getChannelId().equals("WX_APP") || currentSpend.getChannelId().equals("ALIPAY_MOBILE")) {//微信、支付宝，跳第三方支付
                        toThirdPay(orderEntity);
                    } else {//H5方式
                        if (rechargeEntityLiveDataResult.getData() == null) return;
                        if (rechargeEntityLiveDataResult.getData().getData() == null) return;
                        String payUrl1 = rechargeEntityLiveDataResult.getData().getData().getPay_url();
                        String payUrl2 = rechargeEntityLiveDataResult.getData().getData().getPayUrl();
                        String currentUrl;
                        // These four KJ_ channels take pay_url, and the others take payUrl. For
                        // example, KJ_H5 opens getPay_url() and any other H5 channel opens
                        // getPayUrl().
                        if (currentSpend.getChannelId().equals("KJ_H5") || currentSpend.getChannelId().equals("KJ_ALIPAY_WAPH5")
                                || currentSpend.getChannelId().equals("KJ_WX_MINI") || currentSpend.getChannelId().equals("KJ_KJZFXD")) {
                            currentUrl = payUrl1;
                        } else {
                            currentUrl = payUrl2;
                        }
                        // Passes payMoney as it stands when the result arrives, with payOrderId as
                        // the recharge extra.
                        WalletWebActivity.goWalletActivity(WalletActivity.this, currentUrl, payMoney, orderEntity.getPayOrderId());
                    }
                } else {
                    String msg = rechargeEntityLiveDataResult.getErrorMsg();
                    // Falls back to the generic failure text when the server message is empty.
                    ToastUtils.showToast(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_pay_fail) : msg);
                }
            }
        });


        mPayService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //充值服务协议
                WebActivity.start(mContext, H5UrlConstant.getRechargeServiceUrl(), "鲸鱼充值服务协议", true, 0);
            }
        });

        //金额点击
        moneyTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the preset that is already selected does nothing, so the input box is
                // not cleared again.
                if (moneyLists.get(position).isSelect()) return;
                for (WalletMoneyList temp : moneyLists) {
                    temp.setSelect(false);
                }
                if (moneyLists.size() > position) {
                    moneyLists.get(position).setSelect(true);
                    isCustomMoney = false;
                    payMoney = moneyLists.get(position).getMoney();
                }
                // Clearing the box fires onTextChanged with "", which makes parseInt throw.
                // isCustomMoney was just set to false, so the catch keeps the preset in payMoney.
                etMoney.setText("");
                etMoney.clearFocus();
                adapter.notifyDataSetChanged();
            }
        });

        //用户输入金额
        etMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input box deselects every preset and empties payMoney when the box
                // is empty, so an untouched box is rejected on submit rather than charging a preset.
                if(moneyTabAdapter.getData().size()>0){
                    for (WalletMoneyList temp : moneyTabAdapter.getData()) {
                        temp.setSelect(false);
                    }
                    moneyTabAdapter.notifyDataSetChanged();
                }
                // If the box already holds text, payMoney keeps the amount typed earlier.
                if (etMoney.length() == 0) payMoney = "";
                isCustomMoney = true;
                // Returning false lets the EditText still handle the touch for focus and the
                // keyboard.
                return false;
            }
        });

        //用户输入金额
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String loadCost = s.toString();
                    try {
                        // 超过最大金额时截掉最后输入的一位并提示；自定义输入时非数字输入（含空）清空金额
                      if(Integer.parseInt(s.toString()) > currentSpend.getMaxAmount()){
                          // Shortens the text only when it has more digits than the maximum. With
                          // a max of 5000, "60000" (5 digits against 4) becomes "6000". That
                          // re-enters this listener, where 4 digits is not more than 4, so only
                          // the toast shows, and submit's range check rejects the amount later.
                          if(loadCost.length()>String.valueOf(currentSpend.getMaxAmount()).length()){
                              loadCost = loadCost.subSequence(0, s.length() - 1).toString();
                              etMoney.setText(loadCost);
                              // Puts the cursor at the end of the shortened text.
                              etMoney.setSelection(s.length() - 1);
                          }

                          ToastUtils.showToast(AppUtils.getString(R.string.user_chao_guo_max_money) + currentSpend.getMaxAmount());
                      }
                      // Reached only when the text parses as an int; empty or non-numeric text
                      // throws first and, for typed input, empties payMoney.
                      payMoney = s.toString();//当输入时改变，金额以用户输入的为准
                      isCustomMoney = true;
                    }catch (Exception e){
                        e.printStackTrace();
                        if (isCustomMoney) payMoney = "";
                    }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The left button closes the screen, and the right text opens the recharge and
                // consumption records.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    RechargeConsumptionActivity.goActivity(WalletActivity.this, true , 0);
                }
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks within 1500 ms of the last accepted one. currentTime starts at 0,
                // so the first click always passes.
                if (System.currentTimeMillis() - currentTime < 1500) return;
                currentTime = System.currentTimeMillis();
                // Validates a snapshot of payMoney, so every check below sees the same value.
                String moneyTemp = payMoney;
                if (currentSpend == null) return;
                // For customizable channels an empty amount gets the range message; other channels
                // get the generic message below.
                if (currentSpend.getIsCustomize() == 1) {
                    if (TextUtils.isEmpty(moneyTemp)) {
                        ToastUtils.showToast(AppUtils.getString(R.string.user_input_money_over));
                        return;
                    }
                }
                if (TextUtils.isEmpty(moneyTemp)) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_please_input_buy_num));
                    return;
                }else{
                    // Rejects any amount that parses to zero, such as "0" or "0.0".
                    if(Double.parseDouble(moneyTemp) == 0){
                        ToastUtils.showToast(AppUtils.getString(R.string.user_please_input_money));
                        return;
                    }
                }

                // Only typed amounts on customizable channels are checked against the range;
                // preset amounts are not. With a range of 10 to 5000, a typed "5" is rejected.
                if (isCustomMoney){
                    if(currentSpend.getIsCustomize() == 1) {
                        if ((Double.parseDouble(moneyTemp) > currentSpend.getMaxAmount() || Double.parseDouble(moneyTemp) < currentSpend.getMinAmount())) {
                            ToastUtils.showToast(AppUtils.getString(R.string.user_input_money_over));
                            return;
                        }
                    }
                }

                if(currentSpend == null || TextUtils.isEmpty(currentSpend.getChannelId())){
                    ToastUtils.showToast(AppUtils.getString(R.string.user_unselected_pay_type));
                    return;
                }
                showDialogLoading(AppUtils.getString(R.string.user_is_paying));
                // The amount is converted with StringParser.toInt, and the same string is passed
                // as both text arguments. The result arrives in the liveData observer.
                mPresenter.produceOrder(currentSpend.getChannelId(), StringParser.toInt(moneyTemp), AppUtils.getString(R.string.user_buy_live_ball_money), AppUtils.getString(R.string.user_buy_live_ball_money));
            }
        });
    }

    private RecyclerView rvMoneyList;

    /**
     * Holds the channels and is shared with tabAdapter. currentTab indexes into this list.
     */
    private List<WalletTabList> tabList = new ArrayList<>();
    private WalletTabAdapter tabAdapter = new WalletTabAdapter(tabList);
    private WalletTabList currentSpend;
    /**
     * Amount to submit, as a string. It is empty when nothing valid is chosen or typed.
     */
    private String payMoney = "";
    private int currentTab = 0;
    private List<WalletMoneyList> moneyLists = new ArrayList<>();
    private WalletMoneyTabAdapter moneyTabAdapter = new WalletMoneyTabAdapter(moneyLists);


    /**
     * Needs a non-null currentSpend. Loads the channel's presets and takes the first preset's
     * money as payMoney without setting that item's select flag here; a channel with no presets
     * gets an empty amount.
     */
    private void reSetMoneyList(){
        moneyLists.clear();
        if(currentSpend.replayMoneyList()!=null && currentSpend.replayMoneyList().size()>0){
            moneyLists.addAll(currentSpend.replayMoneyList());
            payMoney = moneyLists.get(0).getMoney();
        }else {
            payMoney = "";
        }
        moneyTabAdapter.notifyDataSetChanged();
        // The input box is shown only for channels with isCustomize 1, and its hint shows the
        // channel's min-max range.
        etMoney.setVisibility(currentSpend.getIsCustomize() == 1 ? View.VISIBLE : View.GONE);
        int minMoney = currentSpend.getMinAmount();
        int maxMoney = currentSpend.getMaxAmount();

        etMoney.setHint("请输入购买球钻数量（"+minMoney+"-"+maxMoney+"）");
        // Must come before setText(""), so that the onTextChanged call this triggers keeps the
        // preset in payMoney instead of emptying it.
        isCustomMoney = false;
        etMoney.setText("");
    }

    /**
     * True while the amount comes from typed input. It decides whether onTextChanged's catch
     * empties payMoney and whether submit checks the range.
     */
    private boolean isCustomMoney = false;

    /**
     * Puts a line break after each "。" and then collapses double breaks, so "A。\nB" becomes
     * "A。\n\nB" and then "A。\nB".
     */
    private String splitTxt(String content){
        String text = content.replace("。","。\n");
        text = text.replace("\n\n","\n");
        return text;
    }


    private void toThirdPay(RechargeEntity orderEntity) {
        PayBean payBean = null;
        if (currentSpend.getChannelId().equals("WX_APP")) {//微信
            payBean = new WechatPayBean();
            RechargeEntity.PayParamsBean paramsBean = null;
            try {
                // For WeChat, payParams holds JSON. A parse failure leaves paramsBean null, and it
                // is then replaced by a default-constructed bean, so the SDK gets that bean's
                // field values.
                paramsBean = new Gson().fromJson(orderEntity.getPayParams(), new TypeToken<RechargeEntity.PayParamsBean>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (paramsBean == null) paramsBean = new RechargeEntity.PayParamsBean();
            ((WechatPayBean) payBean).setSign(paramsBean.getSign());
            ((WechatPayBean) payBean).setAppId(paramsBean.getAppId());
            ((WechatPayBean) payBean).setTimeStamp(paramsBean.getTimeStamp());
            ((WechatPayBean) payBean).setPartnerId(paramsBean.getPartnerId());
            ((WechatPayBean) payBean).setPackageValue("Sign=WXPay");
            ((WechatPayBean) payBean).setNonceStr(paramsBean.getNonceStr());
            ((WechatPayBean) payBean).setPrepayId(paramsBean.getPrepayId());
        } else {//阿里
            // For Alipay, the raw payParams string is passed on as the order info.
            payBean = new AliPayBean();
            ((AliPayBean) payBean).setOrderInfo(orderEntity.getPayParams());
        }
        // 1：微信，3：支付宝
        int payType = currentSpend.getChannelId().equals("WX_APP") ? 1 : 3;
        // Both SDK outcomes open BallTicketBuyActivity with the order id and a success flag. The
        // one exception is WeChat error -110, which only shows a toast.
        PayProvider.getInstance(payType).pay(this, payBean, new PayListener() {
            @Override
            public void onSuccess(int payType) {
                BallTicketBuyActivity.lunch(WalletActivity.this, orderEntity.getPayOrderId(), true);
            }

            @Override
            public void onFailure(int payType, int errorCode, String msg) {
                if (errorCode == -110 && payType == 1) {
                    showToastMsgShort("未安装微信");
                }else{
                    BallTicketBuyActivity.lunch(WalletActivity.this, orderEntity.getPayOrderId(), false);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Fetches the balance and the channel list; the results arrive in the amountData and
        // tabList observers.
        mPresenter.getCurrentAmount();
        mPresenter.getWalletList();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Time of the last submit click that passed the 1500 ms debounce.
     */
    private long currentTime;

}
