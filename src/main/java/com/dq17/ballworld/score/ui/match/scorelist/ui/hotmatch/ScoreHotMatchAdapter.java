/*
 * A multi-type RecyclerView adapter for the hot-match list. The constructor builds one handler per
 * sport and registers each handler's view types, plus type 10 for a time header layout.
 * refreshData sends each HotMatchScoreBean to the handler that matches its item type. Binds that
 * carry payloads go through refreshData with isFullBind false, and only the type-11 branch acts
 * differently on that flag.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.HotMatchScoreBean;

import java.util.List;

public class ScoreHotMatchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * This is the same list reference handed to super; payload binds read rows from it by
     * position.
     */
    private List<MultiItemEntity> dataList;

    private HotMatchDataFootballAniHandler footballAniHandler;
    private HotMatchDataFootballHandler footballHandler;
    private HotMatchDataBasketballHandler basketballHandler;
    private HotMatchDataTennisHandler tennisHandler;
    private HotMatchDataBaseballHandler baseballHandler;

    /**
     * A null list adds nothing; each ItemType maps one type id to one layout.
     */
    private void addItemTypes(List<HotMatchDataHandler.ItemType> types) {
        if(types != null) {
            for(HotMatchDataHandler.ItemType itemType : types) {
                addItemType(itemType.type, itemType.layoutResId);
            }
        }
    }

    public ScoreHotMatchAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        dataList = data;
        footballAniHandler = new HotMatchDataFootballAniHandler(context);
        footballHandler = new HotMatchDataFootballHandler(context);
        basketballHandler = new HotMatchDataBasketballHandler(context);
        tennisHandler = new HotMatchDataTennisHandler(context);
        baseballHandler = new HotMatchDataBaseballHandler(context);
        addItemTypes(footballAniHandler.getItemTypes());
        addItemTypes(footballHandler.getItemTypes());
        addItemTypes(basketballHandler.getItemTypes());
        addItemTypes(tennisHandler.getItemTypes());
        addItemTypes(baseballHandler.getItemTypes());
        // Type 10 has no branch in refreshData, so rows of that type are shown as inflated, with
        // no data bound.
        addItemType(10, R.layout.view_include_time);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        // A normal bind is always full.
        refreshData(holder, item, position, true);
    }

    private void refreshData(BaseViewHolder holder, MultiItemEntity item, int position, boolean isFullBind)  {
        // Dispatch goes by item type: 1, 11, 2, 5 and 3 go to the football, animated football,
        // basketball, tennis and baseball handlers. Any other type, or an item that is not a
        // HotMatchScoreBean, is left untouched.
        if(item.getItemType() == 1 && item instanceof HotMatchScoreBean) {
            footballHandler.handlerItemData(holder, (HotMatchScoreBean) item, position);
        } else if (item.getItemType() == 11 && item instanceof HotMatchScoreBean) {
            // A full bind redraws the whole animated football row; a payload bind calls
            // refreshItemData on the same handler instead.
            if(isFullBind) {
                footballAniHandler.handlerItemData(holder, (HotMatchScoreBean) item, position);
            } else {
                footballAniHandler.refreshItemData(holder, (HotMatchScoreBean) item, position);
            }
        } else if (item.getItemType() == 2 && item instanceof HotMatchScoreBean) {
            basketballHandler.handlerItemData(holder, (HotMatchScoreBean) item, position);
        } else if (item.getItemType() == 5 && item instanceof HotMatchScoreBean) {
            tennisHandler.handlerItemData(holder, (HotMatchScoreBean) item, position);
        } else if (item.getItemType() == 3 && item instanceof HotMatchScoreBean) {
            baseballHandler.handlerItemData(holder, (HotMatchScoreBean) item, position);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind through the base class. A non-empty list takes
        // the partial path when the position lies inside dataList, and falls back to a full bind
        // otherwise.
        if(payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            if(dataList.size()>position){
                refreshData(holder, dataList.get(position), position, false);
            } else {
                super.onBindViewHolder(holder, position);
            }
        }
    }

}
