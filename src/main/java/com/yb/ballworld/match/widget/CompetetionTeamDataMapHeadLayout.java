/*
 * Shows per-map team data as an expandable list. setDataList marks every top-level MapData as
 * collapsed and hands the list to a node adapter. The adapter draws MapData with TittleProvider
 * (type 1) and MapDataChild with ContentProvider (type 2). Tapping a row of either type asks the
 * adapter to expand or collapse the node at that position. The title row loads the map picture and
 * builds a "recent record" strip of win or loss icons from a comma-separated string. The child row
 * shows average rounds, pistol-round and first-five win rates, and a CT/T split bar.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.CompetetionDataBean;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.RateProgress;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.util.DpUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * @function 地图数据
 */
public class CompetetionTeamDataMapHeadLayout extends LinearLayout {

    private RecyclerView rcy_view;
    private TextView tv_title;
    private CompetetionTeamMapAdapter adapter;

    public CompetetionTeamDataMapHeadLayout(Context context) {
        super(context);
        initView();
    }

    public CompetetionTeamDataMapHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompetetionTeamDataMapHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_competetion_team_data_map_content, this, true);
        rcy_view = findViewById(R.id.rcy_view);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("地图数据");
        initRecycleView();
    }

    private void initRecycleView() {
        // RecyclerView lays out no items without a layout manager, so it is set before the
        // adapter.
        rcy_view.setLayoutManager(new LinearLayoutManager(getContext()));//必须的
        adapter = new CompetetionTeamMapAdapter();
        rcy_view.setAdapter(adapter);
    }

    /**
     * Every element must be a CompetetionDataBean.MapData, or the cast throws ClassCastException.
     * A null or empty list skips the loop and still replaces the adapter data.
     */
    public void setDataList(List<BaseNode> datas){
        if(datas != null && datas.size() > 0){
            for(int i = 0; i < datas.size(); i++){
                CompetetionDataBean.MapData item = (CompetetionDataBean.MapData) datas.get(i);
                // Collapsing each map before setNewInstance makes the list open with only the map
                // rows, whatever expansion state the nodes carried in.
                item.setExpanded(false);
            }
        }
        adapter.setNewInstance(datas);
    }

    public static class CompetetionTeamMapAdapter extends BaseNodeAdapter {

        public CompetetionTeamMapAdapter(){
            // Both providers are registered here, and their getItemViewType values (1 and 2) must
            // match what getItemType returns.
            addFullSpanNodeProvider(new TittleProvider());
            addFullSpanNodeProvider(new ContentProvider());
        }

        @Override
        protected int getItemType(@NonNull List<? extends BaseNode> list, int position) {
            BaseNode node = list.get(position);
            if (node instanceof CompetetionDataBean.MapData) {
                return 1;
            } else if (node instanceof CompetetionDataBean.MapDataChild) {
                return 2;
            }
            // Any node that is neither MapData nor MapDataChild gets type -1, for which no
            // provider is registered.
            return -1;
        }

        class TittleProvider extends BaseNodeProvider {
            @Override
            public int getItemViewType() {
                return 1;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_competetion_team_map_content;
            }

            @Override
            public void convert(@NonNull BaseViewHolder helper, @Nullable BaseNode item) {
                CompetetionDataBean.MapData data = (CompetetionDataBean.MapData) item;
                ImgLoadUtil.loadRoundCornerWrap(getContext(), data.mapLogo, helper.getView(R.id.iv_mag_bg), 0, 12, false);
                helper.setText(R.id.tv_map_winrate, "地图胜率：" + data.mapWinRate + "%");
                helper.setText(R.id.tv_map_name, data.mapName);
                // The %d conversion requires mapUseCount to be an integral type, or String.format
                // throws.
                helper.setText(R.id.tv_map_use_time, String.format("使用次数：%d", data.mapUseCount));
                ViewGroup temp = helper.getView(R.id.ll_recent_record);
                // The recent-record strip is rebuilt on every bind.
                createImageView(temp, data.recentRecords);
            }

            @Override
            public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int i) {
                // i is the clicked adapter position, and expandOrCollapse toggles the node found
                // there.
                getAdapter().expandOrCollapse(i);
            }

            private void createImageView(ViewGroup temp, String recentRecords){
                // Bound views are reused across rows, so old icons are cleared first; otherwise
                // each rebind would add another set.
                temp.removeAllViews();
                // 逗号分隔的战绩，0 表示胜场
                if(!TextUtils.isEmpty(recentRecords) && recentRecords.length() > 0){
                    //设置背景
                    temp.setBackgroundResource(R.drawable.common_corner10_99000000);
                    temp.addView(createTextView());//设置标题
                    // For example, "0,1,0" yields the title, then a win, a loss and a win icon. A
                    // string with no comma is one record handled by the else branch.
                    if(recentRecords.contains(",")){
                        String[] children = recentRecords.split(",");
                        for(int i = 0; i < children.length; i++){
                            // A record that parses to 0 gets the match_icon_ss_w drawable; any
                            // other value gets match_icon_ss_l.
                            temp.addView(addChildView(StringParser.toInt(children[i]) == 0 ? true : false));
                        }
                    }else {
                        temp.addView(addChildView(StringParser.toInt(recentRecords) == 0 ? true : false));
                    }
                }
            }

            private TextView createTextView(){
                TextView tv = new TextView(getContext());
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tv.setTextColor(Color.parseColor("#bbbbbb"));
                tv.setText("近期战绩");
                tv.setLayoutParams(llp);
                return tv;
            }

            private ImageView addChildView(boolean b){
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each icon sits 5 dp to the right of the previous view.
                llp.leftMargin = DpUtil.dp2px(5);
                imageView.setImageResource(b ? R.drawable.match_icon_ss_w : R.drawable.match_icon_ss_l);
                imageView.setLayoutParams(llp);
                return imageView;
            }
        }

        class ContentProvider extends BaseNodeProvider {
            @Override
            public int getItemViewType() {
                return 2;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_competetion_team_map_content_child;
            }

            @Override
            public void convert(@NonNull BaseViewHolder helper, @Nullable BaseNode item) {
                CompetetionDataBean.MapDataChild child = (CompetetionDataBean.MapDataChild) item;
                helper.setText(R.id.tv_avg_round, getText("场均回合:", Color.parseColor("#a9a7bc"), child.pround, Color.parseColor("#222222")));
                helper.setText(R.id.tv_r1_gun_rate, getText("手枪局胜率:", Color.parseColor("#a9a7bc"), child.pistolWinRate + "%", Color.parseColor("#222222")));
                helper.setText(R.id.tv_win_five_round, getText("先胜五轮:", Color.parseColor("#a9a7bc"), child.win5Rate + "%", Color.parseColor("#222222")));
                RateProgress rateProgress = helper.getView(R.id.rp_rate);
                // When both rates are zero, the bar is painted in one neutral color for both sides
                // instead of the yellow and blue pair.
                if(child.ctRate == 0 && child.trate == 0){
                    rateProgress.setColor(0xFFF6F7F9, 0xFFF6F7F9);
                }else {
                    rateProgress.setColor(0xFFFAC865, 0xFF4185FF);
                }
                // The bar's progress is ctRate's share of ctRate plus trate, multiplied by 100.
                rateProgress.setRatePress(child.ctRate / (child.ctRate + child.trate) * 100);
                // The tip reads "ct%/t%", with the CT part tinted #4185ff, the slash grey and the
                // T part tinted #fac865. The T part is appended to the builder returned by
                // getText.
                helper.setText(R.id.tv_rate_tip, getText(child.ctRate + "%", Color.parseColor("#4185ff"),
                        "/", Color.parseColor("#a9a7bc")).append(TextTinter.tint(child.trate + "%", Color.parseColor("#fac865"))));
            }

            @Override
            public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int i) {
                getAdapter().expandOrCollapse(i);
            }

            /**
             * Joins two tinted segments and returns the builder, so a caller can append more
             * spans, as the CT/T tip does.
             */
            private SpannableStringBuilder getText(String left, int leftColor, String center, int centerColor){
                SpannableStringBuilder builder2 = new SpannableStringBuilder();
                builder2.append(TextTinter.tint(left, leftColor)).append(TextTinter.tint(center, centerColor));
                return builder2;
            }
        }
    }
}
