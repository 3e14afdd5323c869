/*
 * Runs a screen for publishing a paid or free material post about one or two matches. initView
 * reads MaterialPublishParams from the "params" extra, and initData turns its match list into
 * match ids. The ids are sent to the presenter view model, along with a request for the publish
 * rule. Observers registered in bindDataObserver fill the two match views, the price selector and
 * the publish result from the view model's live data. On publish, publishAction checks the
 * selected odds, the title, the reason and the price, and builds a request body. The title and
 * then the content pass through CheckInspectionManager before postPublish sends the body. On
 * success, an event goes out on LiveEventBus and the success page opens.
 */
package com.dq17.ballworld.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.utils.ClickQuitUtil;
import com.dq17.ballworld.information.ui.home.widget.ComInfoDialog;
import com.dq17.ballworld.information.utils.CheckInspectionManager;
import com.dq17.ballworld.material.model.entity.MatchInfoBean;
import com.dq17.ballworld.material.model.entity.MaterialOddViewModel;
import com.dq17.ballworld.material.model.entity.MaterialPublishMatch;
import com.dq17.ballworld.material.model.entity.MaterialPublishMatchViewModel;
import com.dq17.ballworld.material.model.entity.MaterialPublishParams;
import com.dq17.ballworld.material.model.entity.MaterialPublishReqBody;
import com.dq17.ballworld.material.model.entity.MaterialPublishReqMatch;
import com.dq17.ballworld.material.model.entity.MaterialPublishReqMatchOdd;
import com.dq17.ballworld.material.model.entity.MaterialPublishRule;
import com.dq17.ballworld.material.model.entity.MaterialPublishSuccessEvent;
import com.dq17.ballworld.material.model.entity.OddInfoBean;
import com.dq17.ballworld.material.model.vm.MaterialPublishPresenterVM;
import com.dq17.ballworld.material.view.ui.dialog.MaterialToastDialog;
import com.dq17.ballworld.material.view.widget.MaterialPriceSelectorView;
import com.dq17.ballworld.material.view.widget.MaterialPublishMatchView;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.data.bean.InspectionType;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.information.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投稿页
 */
public class MaterialPublishActivityNew extends BaseRefreshActivity {
    /**
     * Page-state view, handed to the base class by getPlaceholderView; it shows loading and error
     * states, and its retry listener repeats the match info request.
     */
    private PlaceholderView placeholder;
    private ImageView ivBack;
    private TextView tvPublish;
    /**
     * The two match slots; publishAction only reads a slot while it is VISIBLE, and showMatchInfo
     * decides whether the second one is shown.
     */
    private MaterialPublishMatchView materialMatch1;
    private MaterialPublishMatchView materialMatch2;
    private View vDividerMatch2;
    private EditText etInputTitle;
    private EditText etInputContent;
    private MaterialPriceSelectorView selectorPrice;

    /**
     * Filled once in initData, in the order of the params list, skipping null entries; the retry
     * listener and matchInfoChangeReq reuse the same list.
     */
    private List<String> matchIdList = new ArrayList<>();
    /**
     * Stays null when the extra is missing or has another type; showMatchInfo reads team ranks
     * from its match list at the same indexes as the view models.
     */
    private MaterialPublishParams publishParams;

    private MaterialPublishPresenterVM mPresenter;
    /**
     * Chooses in doPublish between running the title and content inspections first or posting
     * directly; it starts as true.
     */
    private boolean checkPublish = true;

    /**
     * @param params 跳转参数
     */
    public static void start(LifecycleOwner owner, MaterialPublishParams params) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Fragment) {
            Intent intent = new Intent(((Fragment) owner).getActivity(), MaterialPublishActivityNew.class);
            intent.putExtra("params", params);
            ((Fragment) owner).startActivity(intent);
        } else if (owner instanceof Activity) {
            Intent intent = new Intent(((Activity) owner), MaterialPublishActivityNew.class);
            intent.putExtra("params", params);
            ((Activity) owner).startActivity(intent);
        }
    }


    @Override
    protected void initImmersionBar() {
        // Dark status bar text and a white navigation bar; the status bar color comes from
        // getStatusBarColor.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initVM() {
        // bindDataObserver and initData both dereference mPresenter, so this must run before them.
        mPresenter = getViewModel(MaterialPublishPresenterVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_publish_new;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        // Refresh and load-more are turned off, so the refresh container only hosts the form and
        // never pulls to reload.
        initRefreshView();
        enableRefresh(false);
        enableLoadMore(false);

        ivBack = findView(R.id.iv_back);
        tvPublish = findView(R.id.tv_publish);
        materialMatch1 = findView(R.id.material_match_1);
        materialMatch2 = findView(R.id.material_match_2);
        vDividerMatch2 = findView(R.id.v_divider_match2);
        etInputTitle = findView(R.id.et_input_title);
        etInputContent = findView(R.id.et_input_content);
        selectorPrice = findView(R.id.selector_price);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent or of another type, publishParams stays null; initData then
            // only requests the publish rule.
            Serializable params = intent.getSerializableExtra("params");
            if (params instanceof MaterialPublishParams) {
                publishParams = (MaterialPublishParams) params;
            }
        }
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when ids were collected; it shows page loading and repeats the
                // request that initData made.
                if (matchIdList != null && !matchIdList.isEmpty()) {
                    showPageLoading();
                    mPresenter.getMatchInfo(matchIdList);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAction();
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that isFastClick reports as repeated, so one publish attempt is not
                // submitted twice.
                if (ClickQuitUtil.isFastClick()) {
                    return;
                }
                publishAction();
            }
        });
        etInputTitle.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher combines its own new text with the other field's current text, so
                // the button is enabled only while both trimmed fields are non-empty.
                // publishAction still applies stricter length rules.
                try {
                    String title = s.toString().trim();
                    String contentStr = etInputContent.getText().toString().trim();
                    enablePublishView(title, contentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        etInputContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String titleStr = etInputTitle.getText().toString().trim();
                    String content = s.toString().trim();
                    enablePublishView(titleStr, content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bindDataObserver();
    }

    private void bindDataObserver() {
        // Hides page loading first. A non-empty list shows the publish button and fills the slots;
        // an empty list or null result shows a page error with the server message, or the
        // no-network string, and hides the button.
        mPresenter.matchInfoData.observe(this, new Observer<LiveDataResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialPublishMatchViewModel>> matchViewModelLiveDataResult) {
                hidePageLoading();
                if (matchViewModelLiveDataResult != null) {
                    List<MaterialPublishMatchViewModel> matchViewModels = matchViewModelLiveDataResult.getData();
                    if (matchViewModels != null && !matchViewModels.isEmpty()) {
                        tvPublish.setVisibility(View.VISIBLE);
                        showMatchInfo(matchViewModels);
                    } else {
                        String msg = matchViewModelLiveDataResult.getErrorMsg();
                        showPageError(TextUtils.isEmpty(msg) ? getString(R.string.info_place_holder_no_net) : msg);
                        tvPublish.setVisibility(View.GONE);
                    }
                } else {
                    showPageError(getString(R.string.info_place_holder_no_net));
                    tvPublish.setVisibility(View.GONE);
                }
            }
        });
        // Answers matchInfoChangeReq. The slots are updated in place, and a failure only shows a
        // toast, so the filled form and its input stay on screen.
        mPresenter.matchInfoChangeData.observe(this, new Observer<LiveDataResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialPublishMatchViewModel>> matchViewModelLiveDataResult) {
                if (matchViewModelLiveDataResult != null) {
                    List<MaterialPublishMatchViewModel> matchViewModels = matchViewModelLiveDataResult.getData();
                    if (matchViewModels != null && !matchViewModels.isEmpty()) {
                        showMatchInfoChange(matchViewModels);
                    } else {
                        String msg = matchViewModelLiveDataResult.getErrorMsg();
                        ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.info_place_holder_no_net) : msg);
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.info_place_holder_no_net));
                }
            }
        });
        // Hides the loading dialog shown in postPublish. Success broadcasts the event, opens the
        // success page with the returned string and the isFromMatchSelect flag, then closes this
        // page.
        mPresenter.publishResponse.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> resStringLiveDataResult) {
                hideDialogLoading();
                if (resStringLiveDataResult != null) {
                    if (resStringLiveDataResult.isSuccessed()) {
                        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class).post(new MaterialPublishSuccessEvent());
                        PubSuccessActivity.navigate2publishSuccess(MaterialPublishActivityNew.this, resStringLiveDataResult.getData(), publishParams.isFromMatchSelect());
                        finish();
                    } else {
                        int errorCode = resStringLiveDataResult.getErrorCode();
                        String msg = resStringLiveDataResult.getErrorMsg();
                        // Error code 80037, or a message equal to the info_play_have_change
                        // string, triggers a refresh of the match odds instead of a plain error
                        // toast.
                        if (80037 == errorCode || getString(R.string.info_play_have_change).equals(msg)) {
                            matchInfoChangeReq();
                            ToastUtils.showToast(getString(R.string.info_play_have_change));
                        } else {
                            ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.info_place_holder_no_net) : msg);
                        }
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.info_place_holder_no_net));
                }
            }
        });
        // Only a successful, non-null rule reaches the price selector; failures are ignored
        // silently and the selector keeps its current state.
        mPresenter.publishRuleResponse.observe(this, new Observer<LiveDataResult<MaterialPublishRule>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialPublishRule> materialPublishRuleLiveDataResult) {
                hideDialogLoading();
                if (materialPublishRuleLiveDataResult != null) {
                    if (materialPublishRuleLiveDataResult.isSuccessed()) {
                        MaterialPublishRule publishRule = materialPublishRuleLiveDataResult.getData();
                        if (publishRule != null) {
                            selectorPrice.setPublishRule(publishRule);
                        }
                    }
                }
            }
        });
    }

    private void matchInfoChangeReq() {
        // Uses the same id list as the first load, so the changed data lines up with the same two
        // slots.
        mPresenter.getMatchInfoChange(matchIdList);
    }

    private void showMatchInfoChange(List<MaterialPublishMatchViewModel> matchViewModels) {
        // Unlike showMatchInfo, this neither changes slot visibility nor passes team ranks. The
        // observer only calls it with a non-empty list, so get(0) has an element.
        boolean haveMoreMatch = matchViewModels.size() > 1;
        MaterialPublishMatchViewModel match1 = matchViewModels.get(0);
        materialMatch1.setChangeData(match1, haveMoreMatch);

        if (haveMoreMatch) {
            MaterialPublishMatchViewModel match2 = matchViewModels.get(1);
            materialMatch2.setChangeData(match2, haveMoreMatch);
        }
    }

    private void showMatchInfo(List<MaterialPublishMatchViewModel> matchViewModels) {
        boolean haveMoreMatch = matchViewModels.size() > 1;
        // Pairs view model i with params match i for the ranks. With two view models, indexes 0
        // and 1 of both lists are read and the second slot and divider are shown; with one, both
        // are hidden.
        MaterialPublishMatchViewModel match1 = matchViewModels.get(0);
        MaterialPublishMatch match11 = publishParams.getMatchList().get(0);
        String homeRank1 = match11.getHostTeamRank();
        String awayRank1 = match11.getGuestTeamRank();
        materialMatch1.setData(match1, haveMoreMatch, homeRank1, awayRank1);

        if (haveMoreMatch) {
            MaterialPublishMatchViewModel match2 = matchViewModels.get(1);
            MaterialPublishMatch match22 = publishParams.getMatchList().get(1);
            String homeRank2 = match22.getHostTeamRank();
            String awayRank2 = match22.getGuestTeamRank();
            materialMatch2.setData(match2, haveMoreMatch, homeRank2, awayRank2);
            materialMatch2.setVisibility(View.VISIBLE);
            vDividerMatch2.setVisibility(View.VISIBLE);
        } else {
            materialMatch2.setVisibility(View.GONE);
            vDividerMatch2.setVisibility(View.GONE);
        }
    }

    /**
     * 标题和内容都有值才能投稿
     */
    private void enablePublishView(String title, String content) {
        // Receives already trimmed text, so input made only of spaces keeps the button disabled.
        boolean enable = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content);
        tvPublish.setEnabled(enable);
    }

    /**
     * 投稿行为
     */
    private void publishAction() {
        // Checks run in a fixed order: odds in each visible slot, at least one match, title,
        // reason, then price. The first failure shows a toast dialog and returns without sending
        // anything.
        MaterialPublishReqBody requestParams = new MaterialPublishReqBody();
        List<MaterialPublishReqMatch> reqMatchList = new ArrayList<>();

        if (materialMatch1.getVisibility() == View.VISIBLE) {//第一个赛事存在
            MaterialPublishMatchViewModel data1 = materialMatch1.getData();
            // A visible slot whose data is still null is skipped without a message; the empty-list
            // check below catches the case where no slot contributed.
            if (data1 != null) {
                List<MaterialOddViewModel> oddList1 = data1.getSelectOdd();
                if (null == oddList1 || oddList1.isEmpty()) {
                    showToastDialog(getString(R.string.mtl_publish_toast_choice_play));
                    return;
                }
                MaterialPublishReqMatch match1 = assembleReqMatch(data1);
                reqMatchList.add(match1);
            }
        }

        if (materialMatch2.getVisibility() == View.VISIBLE) {//第二赛事存在
            MaterialPublishMatchViewModel data2 = materialMatch2.getData();
            if (data2 != null) {
                List<MaterialOddViewModel> oddList2 = data2.getSelectOdd();
                if (null == oddList2 || oddList2.isEmpty()) {
                    showToastDialog(getString(R.string.mtl_publish_toast_choice_play));
                    return;
                } else {
                    MaterialPublishReqMatch match2 = assembleReqMatch(data2);
                    reqMatchList.add(match2);
                }
            }
        }
        //level参数没有值
        requestParams.setLevelLabel("");
        //作者没有值
        requestParams.setAuthorName("");

        // Reached when both slots are hidden or both have null data.
        if (reqMatchList.isEmpty()) {
            showToastDialog(getString(R.string.mtl_publish_toast_choice_play));
            return;
        }
        requestParams.setMatchList(reqMatchList);


        String title = etInputTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToastDialog(getString(R.string.mtl_publish_toast_title_no_empty));
            return;
        }

        // Lengths are counted in UTF-16 chars on the trimmed text; 9 chars is rejected as short,
        // 10 to 50 pass, and 51 is rejected as long.
        if (title.length() < 10) {
            showToastDialog(getString(R.string.mtl_publish_toast_title_short));
            return;
        }
        if (title.length() > 50) {
            showToastDialog(getString(R.string.mtl_publish_toast_title_long));
            return;
        }
        requestParams.setTitle(title);


        String recommendation = etInputContent.getText().toString().trim();
        if (TextUtils.isEmpty(recommendation)) {
            showToastDialog(getString(R.string.mtl_publish_recommend_reason_not_null));
            return;
        }
        // The same pattern applies to the reason: fewer than 30 chars is too short, more than 1000
        // is too long.
        if (recommendation.length() < 30) {
            showToastDialog(getString(R.string.mtl_publish_toast_recm_reason_short));
            return;
        }
        if (recommendation.length() > 1000) {
            showToastDialog(getString(R.string.mtl_publish_toast_recommend_reason_long));
            return;
        }
        requestParams.setReason(recommendation);


        String selectedPrice = getSelectedPrice();
        String payType = selectorPrice.getPayType();
        // With no price selected, a confirm dialog is shown. Confirming sends price "0" and pay
        // type "0"; cancelling only closes the dialog and leaves the form as it is.
        if (TextUtils.isEmpty(selectedPrice)) {//没有选中价格弹窗提示--提示只可免费查看
            CommonDialog dialog = new CommonDialog(this, getString(R.string.mtl_publish_not_set_price),
                    getString(R.string.mtl_publish_fans_can_free_query));
            dialog.show();
            dialog.setSureText(getString(R.string.info_is_sure));
            dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    requestParams.setPrice("0");
                    requestParams.setPayType("0");
                    doPublish(requestParams);
                }
            });
            return;
        }

        // A price of "0" forces pay type "0" whatever the selector reports. Any other price, for
        // example "5", is sent together with the selector's pay type.
        if (!"0".equals(selectedPrice)) {
            requestParams.setPrice(selectedPrice);
            requestParams.setPayType(payType);
        } else {
            requestParams.setPrice("0");
            requestParams.setPayType("0");
        }

        doPublish(requestParams);
    }

    private void doPublish(MaterialPublishReqBody requestParams) {
        //校验标题 后加载内容
        if (checkPublish) {
            checkTitleAndContent(requestParams);
        } else {
            postPublish(requestParams);
        }
    }

    /**
     * 组装对象
     */
    private MaterialPublishReqMatch assembleReqMatch(MaterialPublishMatchViewModel matchViewModel) {
        // The first selected odd fills odds and predictionResult, and a second one fills the
        // "both" fields. Callers pass only view models whose selected list is non-empty, so get(0)
        // is safe to index.
        MaterialPublishReqMatch matchReq = new MaterialPublishReqMatch();
        List<MaterialOddViewModel> oddList = matchViewModel.getSelectOdd();
        MatchInfoBean match = matchViewModel.getMatch();
        MaterialOddViewModel odd1 = oddList.get(0);
        if (odd1 != null) {
            matchReq.setOdds(odd1.getValue());
            matchReq.setPredictionResult(odd1.getPredictionResult(match.getSportType()));
        }
        if (oddList.size() > 1) {
            MaterialOddViewModel odd2 = oddList.get(1);
            if (odd2 != null) {
                matchReq.setBothOdds(odd2.getValue());
                matchReq.setBothPredictionResult(odd2.getPredictionResult(match.getSportType()));
            }
        }

        if (match != null) {
            String playType = matchViewModel.getPlayType();
            matchReq.setGuestTeamName(match.getGuestTeamName());
            matchReq.setHostTeamName(match.getHostTeamName());
            matchReq.setLabels(match.getLabels());
            matchReq.setLeagueId(match.getLeagueId());
            matchReq.setLeagueName(match.getLeagueName());
            matchReq.setMatchId(match.getMatchId());
            matchReq.setMatchStatus(match.getStatus());
            // The match time string is parsed to a long and reformatted as "yyyy-MM-dd HH:mm:ss"
            // for the request.
            matchReq.setMatchTime(TimeUtil.getStringByFormat(StringParser.toLong(match.getMatchTime()), "yyyy-MM-dd HH:mm:ss"));
            matchReq.setPlayType(playType);
            matchReq.setSportId(match.getSportType());
            OddInfoBean odd = matchViewModel.getPlayOdd();
            // Without a play odd, the request keeps the match fields but carries neither a
            // handicap nor a matchOdd.
            if (odd == null) {
                return matchReq;
            }
            // Play types "1", "3" and "5" send getOvalueNum as the handicap, on both the match and
            // its nested odd; every other type sends an empty string.
            boolean needHandicap = "1".equals(playType)
                    || "3".equals(playType)
                    || "5".equals(playType);
            matchReq.setHandicap(needHandicap ? odd.getOvalueNum() : "");
            MaterialPublishReqMatchOdd _req = new MaterialPublishReqMatchOdd();
            _req.setWin(odd.getValueForType1());
            // The draw slot depends on the play type. "2" and "5" use getValueForTypeX, "3" uses
            // getOvalueNum, and "1" and any other type use getOvalue. For "3", the handicap and
            // the draw are the same value.
            if ("2".equals(playType) || "5".equals(playType)) {
                _req.setDraw(odd.getValueForTypeX());
            } else if ("1".equals(playType)) {
                _req.setDraw(odd.getOvalue());
            } else if ("3".equals(playType)) {
                _req.setDraw(odd.getOvalueNum());
            } else {
                _req.setDraw(odd.getOvalue());
            }
            _req.setLose(odd.getValueForType2());
            _req.setPlayType(odd.getTypeId());
            _req.setHandicap(needHandicap ? odd.getOvalueNum() : "");
            matchReq.setMatchOdd(_req);
        }
        return matchReq;
    }

    private void postPublish(MaterialPublishReqBody requestParams) {
        // The loading dialog opened here is closed by the publishResponse observer.
        showDialogLoading();
        mPresenter.postPublish(requestParams);
    }

    @Override
    protected void initData() {
        // Collects match ids in list order, skipping null entries, and requests match info only if
        // at least one id was found.
        if (publishParams != null) {
            List<MaterialPublishMatch> list = publishParams.getMatchList();
            if (list != null && !list.isEmpty()) {
                for (int k = 0, length = list.size(); k < length; k++) {
                    MaterialPublishMatch match = list.get(k);
                    if (match != null) {
                        matchIdList.add(match.getMatchId());
                    }
                }
                if (!matchIdList.isEmpty()) {
                    showPageLoading();
                    mPresenter.getMatchInfo(matchIdList);
                }
            }
        }
        // The publish rule is requested even when no params arrived.
        mPresenter.getPublishRule();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // finishAction already calls finish before the default back handling runs.
        finishAction();
        super.onBackPressed();
    }

    private void finishAction() {
        finish();
    }

    private void showToastDialog(String msg) {
        // The dialog's confirm button dismisses it; cancel does nothing.
        MaterialToastDialog dialog = new MaterialToastDialog(this, msg, false);
        dialog.show();
        dialog.setSureOrCancelListener(new ComInfoDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                dialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 获取选中的价格
     */
    private String getSelectedPrice() {
        return selectorPrice.getPrice();
    }

    /**
     * Set by the title check and read by the content check; while true, a clean content result
     * does not post.
     */
    private boolean titleIsHaveWord = false;

    /**
     * 校验
     */
    private void checkTitleAndContent(final MaterialPublishReqBody requestParams) {
        // The title is checked first. onSuccess brings back highlighted text, which replaces the
        // title, sets the flag and still runs the content check so both fields get highlighted.
        // onEmpty with 200 clears the flag and moves on to the content check; any other index
        // shows a toast and stops.
        CheckInspectionManager.getInstance().checkInspection(1, requestParams.getTitle(), InspectionType.MATERIAL_COMMENT, this, new CheckInspectionManager.InsCallBack() {
            @Override
            public void onSuccess(SpannableString value) {
                setHighText(etInputTitle, value);
                titleIsHaveWord = true;
                checkContent(requestParams);
            }

            @Override
            public void onEmpty(int index) {
                titleIsHaveWord = false;
                if (index == 200) {
                    checkContent(requestParams);
                } else {
                    ToastUtils.showToast("您发布的内容有广告嫌疑，请重新编辑");
                }
            }
        });
    }

    private void checkContent(final MaterialPublishReqBody requestParams) {
        // onSuccess only highlights the content and never posts. onEmpty with 200 posts only if
        // the title was not flagged. For example, a flagged title with clean content runs both
        // checks but sends nothing, so a post needs two onEmpty(200) results.
        CheckInspectionManager.getInstance().checkInspection(2, requestParams.getReason(), InspectionType.MATERIAL_COMMENT, this, new CheckInspectionManager.InsCallBack() {
            @Override
            public void onSuccess(SpannableString value) {
                setHighText(etInputContent, value);
            }

            @Override
            public void onEmpty(int index) {
                if (index != 200) {
                    ToastUtils.showToast("您发布的内容有广告嫌疑，请重新编辑");
                } else if (!titleIsHaveWord) {
                    postPublish(requestParams);
                }
            }
        });
    }

    /**
     * 展示高亮字体
     */
    private void setHighText(EditText view, SpannableString spannableString) {
        if (view != null) {
            try {
                // Replacing the text fires the text watchers, which re-evaluate whether the
                // publish button is enabled.
                view.setText(spannableString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击空白处隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN only, the keyboard is hidden when the touch lands outside the focused
        // EditText; the event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                SoftInputUtils.hideSoftInput(getContext());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; a null focus or another view type returns
        // false.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Uses strict bounds, so a touch exactly on an edge counts as outside. For a field at
            // left 20, top 100, size 300x50, the keyboard stays for x in (20,320) and y in
            // (100,150).
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            }
            return true;
        }
        return false;
    }
}
