/*
 * Loads mission-related data for MissionDetailsActivity and publishes each result on its own
 * LiveDataWrap field. Mission lists are reshaped by AlterData, which merges raw tasks into
 * per-group rows with step counts and rewards before they are posted to newsData or dayData. The
 * other calls post the response on success and, on failure, null or an error, with empty responses
 * routed into the failure path.
 */
package com.yb.ballworld.mission;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.data.FollowedHttpApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MissionVM extends BaseViewModel {
    private FollowedHttpApi mApi = new FollowedHttpApi();
    /**
     * Receives results for type 1; dayData receives results for every other type, so both share
     * one request method.
     */
    public LiveDataWrap<MissionListBean> newsData = new LiveDataWrap<>();
    public LiveDataWrap<MissionListBean> dayData = new LiveDataWrap<>();
    public LiveDataWrap<MissionOtherBean> addFriendData = new LiveDataWrap<>();
    public LiveDataWrap<RandomAnchorInfo> randomAnchorInfoData = new LiveDataWrap<>();
    public LiveDataWrap<List<MissionAuthorBean>> creatorNewsData = new LiveDataWrap<>();
    public LiveDataWrap<LineServiceData> serviceBean = new LiveDataWrap<>();

    public MissionVM(Application application) {
        super(application);
    }

    public void getMissionList(int type, MissionDetailsActivity mActivity) {
        mApi.getMissionList(type, new LifecycleCallback<MissionListBean>(mActivity) {
            @Override
            public void onSuccess(MissionListBean data) {
                // The result is grouped before posting, so observers receive a bean whose cashList
                // and consumeList are already filled.
                if (type == 1)
                    newsData.setData(AlterData(data));
                else
                    dayData.setData(AlterData(data));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // On failure the matching field is set to null, so observers have to handle a null
                // bean.
                if (type == 1)
                    newsData.setData(null);
                else
                    dayData.setData(null);
            }
        });
    }

    //将任务列表转换为适配器使用的数据
    private MissionListBean AlterData(MissionListBean data) {
        // A null response becomes a fresh bean whose lists are left unset, unlike the non-null
        // path, which always sets both lists.
        if (data == null)
            return new MissionListBean();
        else {
            data.setCashList(data.getCash() != null && !data.getCash().isEmpty() ? AlterDataList(data.getCash()) : new ArrayList<>());
            data.setConsumeList(data.getConsume() != null && !data.getConsume().isEmpty() ? AlterDataList(data.getConsume()) : new ArrayList<>());
            return data;
        }
    }

    //按照groupType分类
    private List<MissionAdapterUseDataBean> AlterDataList(List<MissionItemBean> data) {
        // LinkedHashMap keeps groups in the order their first task appears, so the rows come out
        // in server order.
        Map<String, MissionAdapterUseDataBean> alterMap = new LinkedHashMap<>();
        for (MissionItemBean item : data) {
            MissionAdapterUseDataBean missionAdapterUseDataBean = alterMap.get(item.getGroupType());
            if (missionAdapterUseDataBean != null) {
                missionAdapterUseDataBean.getUseList().add(item);
                // Reward type and amount are overwritten by each completed task, so the group
                // shows the last completed task's reward, or the first task's if none is
                // completed.
                missionAdapterUseDataBean.setRewardTypeId(item.getCompleted().equals("1") ? item.getRewardTypeId() : missionAdapterUseDataBean.getRewardTypeId());
                missionAdapterUseDataBean.setRewardAmount(item.getCompleted().equals("1") ? item.getRewardAmount() : missionAdapterUseDataBean.getRewardAmount());
                // Group "12" always shows as a single step: it reads 1/1 once any task in the
                // group is completed, and stays so.
                if (missionAdapterUseDataBean.getGroupId().equals("12")) {
                    missionAdapterUseDataBean.setStep(missionAdapterUseDataBean.getStep() == 1 || item.getCompleted().equals("1") ? 1 : 0);
                    missionAdapterUseDataBean.setStepSum(1);
                } else {
                    // Example: a group whose tasks arrive completed "1", "0", "1" goes 1/1, then
                    // 1/2, then 2/3.
                    missionAdapterUseDataBean.setStepSum(missionAdapterUseDataBean.getStepSum() + 1);
                    missionAdapterUseDataBean.setStep(item.getCompleted().equals("1") ? missionAdapterUseDataBean.getStep() + 1 : missionAdapterUseDataBean.getStep());
                }
                alterMap.put(item.getGroupType(), missionAdapterUseDataBean);
            } else {
                // The first task of a group sets the group id, name, type ids and reward; later
                // tasks change only the steps, the reward and the task list.
                missionAdapterUseDataBean = new MissionAdapterUseDataBean();
                missionAdapterUseDataBean.setUseList(new ArrayList<>());
                missionAdapterUseDataBean.getUseList().add(item);
                // Step starts at 1 only when this first task is completed, out of a total of 1.
                missionAdapterUseDataBean.setStep(item.getCompleted().equals("1") ? 1 : 0);
                missionAdapterUseDataBean.setRewardAmount(item.getRewardAmount());
                missionAdapterUseDataBean.setBusinessTypeId(item.getBusinessTypeId());
                missionAdapterUseDataBean.setGroupId(item.getGroupType());
                missionAdapterUseDataBean.setGroupName(item.getGroupName());
                missionAdapterUseDataBean.setTaskTypeId(item.getTaskTypeId());
                missionAdapterUseDataBean.setRewardTypeId(item.getRewardTypeId());
                missionAdapterUseDataBean.setStepSum(1);
                alterMap.put(item.getGroupType(), missionAdapterUseDataBean);
            }
        }
        // Copies the map's values into a new list, in first-seen group order.
        return new ArrayList<>(alterMap.values());
    }

    /**
     * Posts the response on success and null on failure.
     */
    public void getCodeUrl(int type, String remark, MissionDetailsActivity mActivity) {
        mApi.getMissionAddFriend(type, remark, new LifecycleCallback<MissionOtherBean>(mActivity) {
            @Override
            public void onSuccess(MissionOtherBean data) {
                addFriendData.setData(data);

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                addFriendData.setData(null);
            }
        });
    }

    public void getRandomAnchorInfo(MissionDetailsActivity mActivity) {
        mApi.getAnchorHomeGuidInfo1(new LifecycleCallback<RandomAnchorInfo>(mActivity) {
            @Override
            public void onSuccess(RandomAnchorInfo data) {
                // A null body is treated as a failure with code -1 and an empty message, which
                // then gets the default message.
                if (data != null) {
                    LiveDataResult<RandomAnchorInfo> wrap = new LiveDataResult<>();
                    wrap.setData(data);
                    randomAnchorInfoData.setValue(wrap);
                } else onFailed(-1, "");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Builds the result by hand and posts it with setValue, carrying the error code
                // and either the server message or a fixed default.
                LiveDataResult<RandomAnchorInfo> wrap = new LiveDataResult<>();
                wrap.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络出了小差，连接失败~" : errMsg);
                randomAnchorInfoData.setValue(wrap);
            }
        });
    }

    public void getMissionAuthorList(String uid, MissionDetailsActivity mActivity) {
        mApi.getAuthorMissionList(uid, new LifecycleCallback<List<MissionAuthorBean>>(mActivity) {
            @Override
            public void onSuccess(List<MissionAuthorBean> data) {
                // An empty list counts as a failure too, so observers get either a nonempty list
                // or an error.
                if (data != null && !data.isEmpty())
                    creatorNewsData.setData(data);
                else
                    onFailed(-1, "");

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                creatorNewsData.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络出了小差，连接失败~" : errMsg);
            }
        });
    }


    public void getEchatUrl(MissionDetailsActivity mActivity) {
        mApi.getEchatUrl(new LifecycleCallback<LineServiceData>(mActivity) {
                    @Override
                    public void onSuccess(LineServiceData data) {
                        // A null body goes the same way as a failure, with code -1 and the default
                        // message.
                        if (data != null)
                            serviceBean.setData(data);
                        else onFailed(-1, "");
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        serviceBean.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络出小差，连接失败～" : errMsg);
                    }
                }

        );
    }
}
