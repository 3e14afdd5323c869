/*
 * Header list for the anchor page with three row types: a banner carousel (type 1), a group of
 * special sections (type 2) and a horizontally scrolling hot-match strip. Each row hands its
 * clicks to one of the listeners stored here. The banner and special-section listeners are read
 * when a click happens; the hot-match listener is handed to its helper when the row is bound. The
 * banner's visibility depends on the shared preference "riskFlag". Its bottom margin depends on
 * whether the data also holds a hot-match row. Pulling the hot-match strip at its right edge can
 * post a tab-switch event.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.main.ui.adapter.helper.AnchorHotMatchGroupHelper;
import com.dq17.ballworld.main.ui.adapter.helper.AnchorSpecialGroupHelper;
import com.dq17.ballworld.main.ui.adapter.helper.OnAnchorItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorSpecial;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorSpecialGroup;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.refresh.HorizontalRefreshLayout;
import com.yb.ballworld.common.widget.refresh.RefreshCallBack;
import com.yb.ballworld.common.widget.refresh.refreshhead.NiceRefreshHeader;
import com.yb.ballworld.main.R;
import com.yb.ballworld.material.widget.CommonBannerView;

import java.util.ArrayList;
import java.util.List;

public class AnchorHeadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
{
    /**
     * The special-section and hot-match fields are raw types, so the element types given to their
     * setters are not kept once stored.
     */
    private OnAnchorItemClickListener<CommonBannerInfo> bannerListner;
    private OnAnchorItemClickListener specailListener;
    private OnAnchorItemClickListener hotMatchListener;

    {
        addItemType(1, R.layout.main_item_anchor_banner);//广告
        addItemType(2, R.layout.main_group_item_anchor_specil);//专区
        addItemType(AnchorHotMatchGroup.ANCHOR_HOT_MATCH, R.layout.main_group_item_anchor_hot_match);//热门推荐
    }

    public AnchorHeadAdapter() {
        super(new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        switch (helper.getItemViewType()) {
            case 1:
                final ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                // A missing "riskFlag" counts as true, so the banner stays hidden unless the
                // preference was stored as false.
                boolean isHideBanner = SpUtil.getBoolean("riskFlag",true);
                if(!isHideBanner){
                    if(layoutParams != null && layoutParams instanceof RecyclerView.LayoutParams){
                        // A smaller bottom margin (dp_7) is used when a hot-match row is present
                        // anywhere in the data; otherwise dp_10 is used.
                        if(hasHotMatch()){
                            ((RecyclerView.LayoutParams) layoutParams).bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_7);
                        }else{
                            ((RecyclerView.LayoutParams) layoutParams).bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_10);
                        }
                        helper.itemView.setLayoutParams(layoutParams);
                    }
                    helper.getView(R.id.convenientBanner).setVisibility(View.VISIBLE);
                }else{
                    ((RecyclerView.LayoutParams) layoutParams).bottomMargin = 0;
                    helper.getView(R.id.convenientBanner).setVisibility(View.GONE);
                }
                AnchorBannerBeanGroup bannerGroup = (AnchorBannerBeanGroup) item;
                CommonBannerView convenientBanner = helper.getView(R.id.convenientBanner);
                // The click is forwarded through bannerListner, which is read at click time. A
                // listener set after binding still receives clicks, and nothing happens while it
                // is null.
                convenientBanner.setData(bannerGroup.getBannerBeans());
                convenientBanner.setListener(new CommonBannerView.OnItemClickListener<CommonBannerInfo>() {
                    @Override
                    public void onItemClick(CommonBannerInfo itemData, int position) {
                        if (bannerListner != null) {
                            bannerListner.onItemClick(itemData, position);
                        }
                    }
                });
                isHideBanner = SpUtil.getBoolean("riskFlag",true);
                if(!isHideBanner){
                    convenientBanner.setVisibility(View.VISIBLE);
                }else{
                    convenientBanner.setVisibility(View.GONE);
                }
                break;
            case 2:
                RecyclerView rvSprcial = (RecyclerView) helper.itemView;
                final AnchorSpecialGroup specialGroup = (AnchorSpecialGroup) item;
                // A new helper is built on every bind, with this row's RecyclerView, the current
                // special list and the current listener. The instance is not kept.
                new AnchorSpecialGroupHelper(rvSprcial, specialGroup.getSpecials(), specailListener);
                break;
            case AnchorHotMatchGroup.ANCHOR_HOT_MATCH:
                final HorizontalRefreshLayout refreshLayout = helper.getView(R.id.refresh_layout);
                // The refresh header is attached only on the right edge, and only
                // onRightRefreshing has code.
                refreshLayout.setRefreshHeader(new NiceRefreshHeader(helper.itemView.getContext()), HorizontalRefreshLayout.RIGHT);
                refreshLayout.setRefreshCallback(new RefreshCallBack() {
                    @Override
                    public void onLeftRefreshing(long timerMillis) {

                    }

                    @Override
                    public void onRightRefreshing(long timerMillis) {
                        if (refreshLayout != null) {
                            refreshLayout.onRefreshComplete();
                            // The refresh is ended at once in both cases. The "分类" value is posted
                            // on "switch_tab_event" only when timerMillis exceeds 500; a value of
                            // 500 or less just ends the refresh.
                            if (timerMillis > 500) {
                                LiveEventBus.get("switch_tab_event", String.class).post("分类");
                            }
                        }
                    }
                });
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                AnchorHotMatchGroup hotMatchGroup = (AnchorHotMatchGroup) item;
                List<AnchorHotMatch> hotMatchs = hotMatchGroup.getHotMatchs();
                refreshLayout.setRecyclerView(recyclerView);//水平滑动冲突处理
                // As with the special group, a fresh helper is built on each bind with the
                // hot-match list and the listener current at that moment.
                new AnchorHotMatchGroupHelper(recyclerView, hotMatchs, hotMatchListener);
                break;
        }
    }

    public void setOnBannerClickListener(OnAnchorItemClickListener<CommonBannerInfo> bannerListner) {
        this.bannerListner = bannerListner;
    }

    public void setSpecailListener(OnAnchorItemClickListener<AnchorSpecial> specailListener) {
        this.specailListener = specailListener;
    }

    public void setHotMatchListener(OnAnchorItemClickListener<AnchorHotMatch> hotMatchListener) {
        this.hotMatchListener = hotMatchListener;
    }

    /**
     * 判断数据源是否有热门推荐
     */
    private boolean hasHotMatch(){
        List<MultiItemEntity> data = getData();
        if(data == null || data.isEmpty()){
            return false;
        }
        // Linear scan that skips null items and returns on the first hot-match type. It runs on
        // every banner bind, so its cost grows with the size of the data.
        for (MultiItemEntity item : data) {
            if(item != null){
                if(item.getItemType() == AnchorHotMatchGroup.ANCHOR_HOT_MATCH){
                    return true;
                }
            }
        }

        return false;
    }
}
