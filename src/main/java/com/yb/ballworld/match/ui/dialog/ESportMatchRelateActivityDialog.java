/*
 * An activity laid out as a full-width bottom sheet that lists related e-sport matches. initView
 * reads a MatchInfo and a JSON list of MatchItem from the Intent, fills a MatchListRcvAdapter and
 * loads the tournament logo. bindEvent wires three things: row taps open a detail screen chosen by
 * game type, star taps add or cancel a collection through CommonMatchVM, and observers on the
 * results update the row's follow flag. The field list is shared by setData, initView and
 * onDestroy. onDestroy posts it as JSON on the event bus before clearing it.
 */
package com.yb.ballworld.match.ui.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.ui.activity.CsDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.KogDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.LolDetailESportsActivity;
import com.yb.ballworld.match.ui.adapter.MatchListRcvAdapter;
import com.yb.ballworld.match.vm.MatchListVM;
import com.yb.ballworld.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ESportMatchRelateActivityDialog extends BaseActivity {

    /**
     * The matches on display. It is replaced by setData or by the list parsed in initView, and it
     * is cleared and set to null in onDestroy.
     */
    private List<MatchItem> list = new ArrayList<>();

    private ImageView img_match_icon;
    private TextView tx_match_name;

    private MatchListRcvAdapter adapter;
    private MatchListVM matchListVM;
    private MatchInfo matchInfo;
    private CommonMatchVM commonMatchVM;
    /**
     * Tournament logo URL. It is taken from the first match, or from matchInfo when the first
     * match has none.
     */
    private String logoUrl;
    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    /**
     * A null list is ignored. The logo comes from the first item, and the adapter is updated only
     * once initView has created it.
     */
    public void setData(List<MatchItem> items) {
        if(items == null){
            return;
        }
        this.list = items;

        if(items.size()>0){
            setTeamLogo(items.get(0).getTournamentLogo());
        }
        if(null != adapter){
            adapter.setNewData(items);
        }

    }

    /**
     * A null item is stored and nothing else happens. Otherwise initData shows the league name.
     */
    public void setMatchInfo(MatchInfo item) {
        this.matchInfo = item;
        if(matchInfo == null){
            return;
        }
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_match_relate_layout;
    }

    @Override
    public void initView() {
        // Bottom gravity and MATCH_PARENT width make the activity window sit as a sheet along the
        // bottom of the screen.
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.BOTTOM;//指定屏幕位置
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(param);
        Intent intent = getIntent();
        matchInfo = intent.getParcelableExtra("matchInfo");
        // The "relateMatchList" extra is a JSON array parsed into MatchItem objects. This replaces
        // whatever list held before.
        String  json = intent.getStringExtra("relateMatchList") ;
        list = JsonUtil.jsonToList(json,MatchItem.class);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        findViewById(R.id.tx_match_data).setVisibility(View.GONE);
        findViewById(R.id.img_arrow).setVisibility(View.GONE);
        tx_match_name = findViewById(R.id.tx_match_name);
        img_match_icon = findViewById(R.id.img_match_icon);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MatchListRcvAdapter(this);
        adapter.setFullTime(true);
        adapter.addData(list);
        recyclerView.setAdapter(adapter);
        if(list != null && list.size()>0){
            logoUrl = list.get(0).getTournamentLogo();
        }
        // If the list gave no logo, matchInfo's logo is used. In that case matchInfo must be
        // non-null or this call throws a NullPointerException.
        if(TextUtils.isEmpty(logoUrl)){
            logoUrl = matchInfo.getTournamentLogo();
        }
        ImgLoadUtil.loadOriginTeamLogo(this, logoUrl, img_match_icon);
    }

    @Override
    protected void bindEvent() {


        adapter.setOnItemClickListener((adapter, view, position) -> {
            MatchItem item = (MatchItem) adapter.getData().get(position);
            // Rows with item type 2 do nothing when tapped. Any other row closes this sheet and
            // opens the detail screen for its match.
            if(item.getItemType()==2){
                return;
            }
            finish();
            startDetailActivity(item.getMatchId(), item.getMatchType());
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MatchItem item = (MatchItem) adapter.getItem(position);
            if(view.getId() == R.id.hisfrStarIv){
                // A follow flag of 0 adds a collection; any other value cancels it. The row is
                // updated only when the result observers fire.
                if(item.getHasFollow()==0){
                    //添加收藏
                    commonMatchVM.addCollection(item.getMatchType(), item.getMatchId());

                }else{
                    //取消收藏
                    commonMatchVM.cancelCollection(item.getMatchType(), item.getMatchId());

                }

            }

        });




        commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {

            @Override
            public void onSuccess(String s) {

                //收藏成功
                ToastUtils.showToast("收藏成功");

                // The success value s is used as the match id when looking up the row whose follow
                // flag changes.
                changeCollection(s, true);

            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.showToast("收藏失败");
            }
        });
        commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                //取消成功
                showToastMsgShort("取消成功");

                changeCollection(s, false);

            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.showToast("取消失败");
            }
        });


    }

    private void startDetailActivity(String matchId, int matchType) {
        // Repeated fast taps are dropped. A match type other than CS, DOTA, KOG or LOL starts no
        // screen.
        if (ViewUtil.isFastDoubleClick()) return;
        if (matchType == MatchEnum.CS.code) {//CS
            CsDetailESportsActivity.start(this, matchId);
        } else if (matchType == MatchEnum.DOTA.code) {//DOTA
            DotaDetailESportsActivity.start(this, matchId);
        } else if (matchType == MatchEnum.KOG.code) {//KOG
            KogDetailESportsActivity.start(this, matchId);
        } else if (matchType == MatchEnum.LOL.code) {//LOL
            LolDetailESportsActivity.start(this, matchId);
        }
    }

    @Override
    public void initData() {
        // This may run from setMatchInfo before initView has bound tx_match_name, hence the second
        // null check. Adding "" turns a null league name into the text "null".
        if(matchInfo == null){
            return;
        }
        if (null != tx_match_name)
            tx_match_name.setText(matchInfo.getLeagueName()+"");

    }

    /**
     * Stores the URL so it is kept even when the image view does not exist yet, and loads it only
     * if it does.
     */
    private void setTeamLogo(String logo) {
        logoUrl = logo;
        if(img_match_icon != null){
            ImgLoadUtil.loadOriginTeamLogo(this, logo, img_match_icon);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Publishes the current list, with any changed follow flags, as JSON when the sheet
        // closes. The list is cleared and dropped only after that.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS",String.class).post(JsonUtil.toJsonStr(this.list));
        this.list.clear();
        this.list = null;
    }

    /**
     * 更新收藏状态
     *
     * @param id
     * @param selected true  收藏
     *                 false 取消收藏
     */
    private void changeCollection(String id, boolean selected) {

        if (null == adapter) {
            return;
        }
        List<MatchItem> data = adapter.getData();
        // Finds the first row whose match id equals id and sets its follow flag to 1 or 0. For
        // example, an id matching the row at index 3 redraws row 3. An empty id or no match leaves
        // position at -1. The collection-change event is posted either way.
        int position = -1;
        for (int i = 0, len = data.size(); i < len; i++) {
            MatchItem matchItem = data.get(i);
            if (!TextUtils.isEmpty(id) && id.equals(matchItem.getMatchId())) {
                matchItem.setHasFollow(selected ? 1 : 0);
                position = i;
                break;
            }
        }
        adapter.notifyItemChanged(position);
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);

    }
}
