/*
 * Drives the moderator actions on a community post: a small popup under an anchor view offers
 * block or delete, and each choice opens a dialog listing reasons or durations. Confirming a
 * dialog stores the chosen index in selectPos and sends a request through CommunityHttpApi, tied
 * to the given LifecycleOwner. Blocking first asks the server whether the user is already banned:
 * if so it shows a tip dialog with ban date, length and remaining time, otherwise it posts the
 * ban. A successful delete is broadcast on LiveEventBus with the post id. The activity window is
 * dimmed while the popup is open.
 */
package com.dq17.ballworld.information.ui.community.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.LifecycleOwner;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.information.data.SelectData;
import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockBean;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockPop;
import com.dq17.ballworld.information.widget.CommunityPostBlockDialog;
import com.dq17.ballworld.information.widget.CommunityPostBlockTipDialog;
import com.dq17.ballworld.information.widget.CommunityPostDeleteDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.information.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description 屏蔽/删除 Provider
 */
public class CommunityBlockProvider {
    private CommunityPostBlockDialog blockDialog;
    private CommunityPostDeleteDialog deleteDialog;
    private List<SelectData> blockSelects;
    private List<SelectData> deleteSelects;
    private Activity mActivity;
    private LifecycleOwner mLifecycleOwner;
    /**
     * Index confirmed in the dialog that closed last; blockPost reads it against blockSelects and
     * deleteAction against deleteSelects, so it is only valid for the dialog that set it.
     */
    private int selectPos;
    private CommunityHttpApi httpApi = new CommunityHttpApi();
    /**
     * Only stored and returned here; nothing in this class reads it to decide anything.
     */
    private boolean isCommunityAdmin = false;
    /**
     * Starts as an empty bean and is replaced by showBlockAndDeletePop or the setter; the dialogs,
     * requests and history screen all read this one shared instance.
     */
    private CommunityBlockBean mBlockBean = new CommunityBlockBean();

    public CommunityBlockProvider(Activity activity, LifecycleOwner lifecycleOwner) {
        mActivity = activity;
        mLifecycleOwner = lifecycleOwner;
    }

    public boolean isCommunityAdmin() {
        return isCommunityAdmin;
    }

    public void setCommunityAdmin(boolean communityAdmin) {
        isCommunityAdmin = communityAdmin;
    }

    public void setCommunityBlockBean(CommunityBlockBean bean) {
        mBlockBean = bean;
    }

    public CommunityBlockBean getCommunityBlockBean() {
        return mBlockBean;
    }

    /**
     * 显示屏蔽/删除 按钮
     *
     * @param bean
     * @param anchorView
     */
    public void showBlockAndDeletePop(CommunityBlockBean bean, View anchorView) {
        if (mActivity == null) {
            return;
        }
        // Stored before the popup opens, so the dialogs opened from it and the requests after them
        // act on this bean.
        this.mBlockBean = bean;
        final PopupWindow popupWindow = new PopupWindow(mActivity);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.community_block_del, null);
        contentView.findViewById(R.id.tvBlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showPostBlockDialog(mActivity);
            }
        });
        contentView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showPostDeleteDialog(mActivity);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup by any route, including the two buttons and an outside tap,
                // restores full window opacity.
                backgroundAlpha(mActivity, 1.0f);
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // 设置PopupWindow可点击窗口外关闭它
        popupWindow.setOutsideTouchable(true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // 设置PopupWindow弹出与以某View为参考系正x轴正方向和y轴方向的偏移
        ScreenUtils.getScreenWidth(mActivity);
        // Anchored below anchorView with zero offset and aligned by Gravity.RIGHT.
        PopupWindowCompat.showAsDropDown(popupWindow, anchorView, 0, 0, Gravity.RIGHT);

        // Dims the whole activity window while the popup is up; the dismiss listener above undoes
        // it.
        backgroundAlpha(mActivity, 0.6f);
    }

    /**
     * 删除弹窗
     *
     * @param activity
     */
    public void showPostDeleteDialog(Activity activity) {
        // Rebuilt on every call; the order matters because deleteAction sends the chosen index
        // plus one to the server as the item type.
        deleteSelects = new ArrayList<>();
        deleteSelects.add(new SelectData(AppUtils.getString(R.string.info_advertising_content), false));
        deleteSelects.add(new SelectData(AppUtils.getString(R.string.info_love_video_info), false));
        deleteSelects.add(new SelectData(AppUtils.getString(R.string.info_hurt_body), false));
        deleteSelects.add(new SelectData(AppUtils.getString(R.string.info_break_law), false));
        deleteSelects.add(new SelectData(AppUtils.getString(R.string.info_harmful_info), false));
        deleteDialog = new CommunityPostDeleteDialog(activity, deleteSelects);
        deleteDialog.setSureOrCancelListener(new CommunityPostDeleteDialog.SureOrCancelListener() {
            @Override
            public void cancel(int pos) {
                deleteDialog.dismiss();
            }

            @Override
            public void sure(int pos) {
                deleteDialog.dismiss();
                // selectPos must be set before deleteAction runs, because that method reads
                // deleteSelects at this index.
                selectPos = pos;
                if (mLifecycleOwner != null) {
                    deleteAction(mLifecycleOwner);
                }
            }
        });
        deleteDialog.show();
    }

    /**
     * 屏蔽弹窗
     *
     * @param activity
     */
    public void showPostBlockDialog(Activity activity) {
        // Duration options in a fixed order; blockPost sends the text at the chosen index as the
        // day count.
        blockSelects = new ArrayList<>();
        blockSelects.add(new SelectData(AppUtils.getString(R.string.info_1), false));
        blockSelects.add(new SelectData(AppUtils.getString(R.string.info_3), false));
        blockSelects.add(new SelectData(AppUtils.getString(R.string.info_7), false));
        blockSelects.add(new SelectData(AppUtils.getString(R.string.info_10), false));
        blockSelects.add(new SelectData(AppUtils.getString(R.string.info_30), false));
        blockSelects.add(new SelectData(AppUtils.getString(R.string.info_forever), false));
        // The bean's nickname is passed to the dialog, so mBlockBean must already be set by the
        // popup or the setter.
        blockDialog = new CommunityPostBlockDialog(activity, blockSelects, mBlockBean.getNickName());
        blockDialog.setClickListener(new CommunityPostBlockDialog.ClickListener() {
            @Override
            public void cancel(int pos) {
                blockDialog.dismiss();
            }

            @Override
            public void sure(int pos) {
                blockDialog.dismiss();
                selectPos = pos;
                if (mLifecycleOwner != null) {
                    blockAction(mLifecycleOwner);
                }
            }

            @Override
            public void history(int pos) {
                blockDialog.dismiss();
                // Opens the history screen for the same bean, which shows that user's past
                // violation records.
                CommunityBlockHistoryActivity.lunch(mActivity, mBlockBean);
            }
        });
        blockDialog.show();
    }

    /**
     * 点击屏蔽按钮
     *
     * @param lifecycleOwner
     */
    private void blockAction(LifecycleOwner lifecycleOwner) {
        // Looks up the user's current ban state before blocking, so an existing ban shows its
        // details instead of being posted again.
        httpApi.getCommunityBlockPopup(mBlockBean.getUserId(), new LifecycleCallback<CommunityBlockPop>(lifecycleOwner) {
            @Override
            public void onSuccess(CommunityBlockPop communityBlockPop) {
                if (communityBlockPop != null) {
                    // An isBanned value of 1 means a ban is already in force; any other value goes
                    // on to post a new one.
                    if (1 == communityBlockPop.getIsBanned()) {
                        if (mActivity != null) {
                            //用户已被屏蔽
                            showAlreadyBlockTip(mActivity, communityBlockPop);
                        }
                    } else {
                        //用户未被屏蔽可拉取接口
                        if (lifecycleOwner != null) {
                            blockPost(lifecycleOwner);
                        }
                    }
                } else {
                    // A null body is treated as a failure with an empty message, which shows the
                    // generic loading-error toast.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? mActivity.getString(R.string.app_loading_error) : msg);
            }
        });

    }

    private void blockPost(LifecycleOwner lifecycleOwner) {
        if (mBlockBean != null) {
            // Compares the chosen option's text with the literal permanent label: a match sets ban
            // type "1", anything else "0", and in both cases the option text is sent as the day
            // count.
            if ("永久".equals(blockSelects.get(selectPos).text)) {
                mBlockBean.setDayNum(blockSelects.get(selectPos).text);
                mBlockBean.setBannedType("1");//永久
            } else {
                mBlockBean.setDayNum(blockSelects.get(selectPos).text);
                mBlockBean.setBannedType("0");//非永久
            }
            httpApi.postCommunityBlock(mBlockBean, new LifecycleCallback<String>(lifecycleOwner) {
                @Override
                public void onSuccess(String s) {
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            // Success needs both code 200 and a true "data" flag; any other reply
                            // shows the server's "msg". An empty body shows no toast at all.
                            if (200 == code && jsonObject.optBoolean("data")) {
                                ToastUtils.showToast(AppUtils.getString(R.string.info_banned_success));
                            } else {
                                onFailed(-1, jsonObject.optString("msg"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Malformed JSON ends in the generic error toast, because the empty
                        // message makes onFailed fall back to app_loading_error.
                        onFailed(-1, "");
                    }

                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.showToast(TextUtils.isEmpty(msg) ? mActivity.getString(R.string.app_loading_error) : msg);
                }
            });

        }
    }

    /**
     * 用户已被屏蔽弹窗提示
     * @param activity
     * @param communityBlockPop
     */
    private void showAlreadyBlockTip(Activity activity, CommunityBlockPop communityBlockPop) {
        // Builds the four parts the tip dialog shows: title, ban date, ban length and remaining
        // time.
        String nickName = "@" + communityBlockPop.getNickname();//标题
        String accountIn;//屏蔽日期
        try {
            // Parses the ban time as "yyyy-MM-dd HH:mm:ss" and formats it again without seconds.
            String strDatetime = TimeUtil.getStringByFormat(TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", communityBlockPop.getBannedTime()), "yyyy-MM-dd HH:mm");
            accountIn = AppUtils.getString(R.string.info_account_in) + strDatetime + AppUtils.getString(R.string.info_had_banned);
        } catch (Exception e) {
            e.printStackTrace();
             // If that parsing fails, the raw server string is shown so the line still appears.
             accountIn = AppUtils.getString(R.string.info_account_in) + communityBlockPop.getBannedTime() + AppUtils.getString(R.string.info_had_banned);
        }
        String blockTime = AppUtils.getString(R.string.info_ban_time_is) + communityBlockPop.getDayNum() + AppUtils.getString(R.string.info_day);//屏蔽时长

        String leftTimeStr = AppUtils.getString(R.string.info_deblocking_remain);
        String leftTime = getRemainTime(communityBlockPop.getRemoveBannedTime());
        SpannableString string = new SpannableString(leftTimeStr + leftTime);
        // Only the label part gets the span colour; the remaining-time text after it keeps the
        // dialog's default colour.
        string.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_333333)), 0, leftTimeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        CommunityPostBlockTipDialog dialog = new CommunityPostBlockTipDialog(activity, nickName, accountIn, blockTime, string);
        dialog.show();
    }

    /**
     * 距离解除时间差
     * 1.计算需要的数据 天, 时, 分
     * 2.定义 天, 时, 分 为多少毫秒
     * 3.毫秒数相除
     * 4.通过余数计算下一级的值
     */
    private String getRemainTime(String removeBannedTime) {
        try {
            long diff;
            Date nowDate = new Date();
            // Formatting now and parsing it back drops the milliseconds, so both dates are
            // compared at whole-second precision.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString = df.format(nowDate);
            Date calcNowDate = df.parse(dateString);
            Date removeBanned = df.parse(removeBannedTime);
            // Positive while the ban is still running; if the end time has passed, the difference
            // is negative.
            diff = removeBanned.getTime() - calcNowDate.getTime();

            // For a difference of 90,061,000 ms: days = 1, the remainder 3,661,000 gives hours =
            // 1, and the leftover 61,000 gives minutes = 1, so the result is "1天1小时1分钟".
            int days = (int) (diff / 86400000L);
            int hours = (int) (diff % 86400000L / 3600000L);
            int minutes = (int) (diff % 86400000L % 3600000L) / 60000;
            StringBuilder builder = new StringBuilder();
            // Units equal to zero are left out, so a negative difference or one under a minute
            // returns an empty string.
            if (days > 0) {
                builder.append("" + days);
                builder.append("天");
            }
            if (hours > 0) {
                builder.append("" + hours);
                builder.append("小时");
            }
            if (minutes > 0) {
                builder.append("" + minutes);
                builder.append("分钟");
            }
            return builder.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only on a ParseException; the unparsed end time is returned as it came in.
        return removeBannedTime;
    }


    private void deleteAction(LifecycleOwner lifecycleOwner) {
        if (mBlockBean != null) {
            String content = deleteSelects.get(selectPos).text;
            // Server item types are 1-based: the third reason (selectPos 2) is sent as "3", and
            // the reason text goes along as content.
            String itemType = String.valueOf(selectPos + 1);

            httpApi.postCommunityDelete(mBlockBean.getPostId(), content, itemType, new LifecycleCallback<String>(lifecycleOwner) {
                @Override
                public void onSuccess(String s) {
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            // Unlike blockPost, only code 200 is checked here; the "data" field is
                            // not read.
                            if (200 == code) {
                                ToastUtils.showToast(AppUtils.getString(R.string.info_delete_notice_success));
                                // Sends the deleted post id on the
                                // "KEY_COMMUNITY_ADMIN_POST_DELETE" bus key so observers of that
                                // key can react.
                                LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).post(mBlockBean.getPostId());
                            } else {
                                onFailed(-1, jsonObject.optString("msg"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailed(-1, "");
                    }

                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.showToast(TextUtils.isEmpty(msg) ? mActivity.getString(R.string.app_loading_error) : msg);
                }
            });
        }
    }

    /**
     * 改变透明度
     *
     * @param alpha
     */
    private void backgroundAlpha(Activity activity, float alpha) {
        // Window alpha ranges from 0.0 to 1.0; the popup uses 0.6 to dim and 1.0 to restore. Any
        // exception here is only printed, so a failure leaves the alpha unchanged.
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha; //0.0-1.0
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
