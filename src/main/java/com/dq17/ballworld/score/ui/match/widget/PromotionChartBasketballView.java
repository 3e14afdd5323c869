/*
 * Draws a basketball knockout bracket as a custom View from a flat list of match entities linked
 * by parent ids. setList stores the list and the first-round depth, builds a top/bottom tree from
 * the first entity with parent id 0, and collects the matches whose round order equals that depth,
 * sorted by line order. onDraw draws those matches two siblings at a time in the leftmost column.
 * Each pair yields a BasketballPromotionNextNode holding the parent match and the point its
 * connector ends at; later columns pair those nodes the same way until one remains, which is drawn
 * as the final with a trophy. Team logos come from a cache filled asynchronously by Glide, with a
 * placeholder until a logo arrives and a redraw posted after.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yb.ballworld.baselib.api.data.BasketballPromotionEntity;
import com.yb.ballworld.baselib.api.data.BasketballPromotionNextNode;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rounds are numbered downward: maxRoundOrder is the leftmost column and each column to its right
 * is one lower, so with maxRoundOrder 4 the columns are rounds 4, 3, 2 and the final's round.
 */
public class PromotionChartBasketballView extends View {

    /**
     * Flat list of every match; the lookup helpers below scan it and require it to be non-null.
     */
    private List<BasketballPromotionEntity> list;
    /**
     * Root of the top/bottom tree built in setList; setList stops before collecting the first
     * round when no root is found.
     */
    private BasketballPromotionEntity rootNode;

    //第一轮数据源
    private CopyOnWriteArrayList<BasketballPromotionEntity> round1list = new CopyOnWriteArrayList<BasketballPromotionEntity>();
    //数据最大轮数
    private int maxRoundOrder = 0;

    /**
     * Shared paint for every logo and trophy bitmap drawn by drawBitmap.
     */
    private Paint paintImage = new Paint();

    //背景颜色
    private int winColor = Color.parseColor("#f8faff");
    /**
     * Row background for a team that is not the winner; winColor tints the winner's row instead.
     */
    private int normalColor = Color.parseColor("#ffffff");

    //自定义宽高
    private int customWidth = 0;
    /**
     * Fixed measured size in px, defaulting to 400x600dp in init and replaceable with setCustom.
     */
    private int customHeight = 0;

    //图标map缓存
    private Map<String, Bitmap> iconMap = new HashMap<String, Bitmap>();
    //默认图标
    private Bitmap defaultIcon = null;

    /**
     * Card width in px, set from 139dp in init; this is the divider position 116dp plus a 23dp
     * score column, which fillItemContent uses to centre the score.
     */
    private int itemWidth = 0;

    /**
     * All four constructors end in init, so the paint, default size, placeholder icon and card
     * width are ready whichever one inflation uses.
     */
    public PromotionChartBasketballView(Context context) {
        super(context);
        init();
    }

    public PromotionChartBasketballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PromotionChartBasketballView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PromotionChartBasketballView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Converts the default sizes once using the screen density; values in px therefore stay fixed
     * for the life of the view.
     */
    private void init() {
        paintImage.setAntiAlias(true);

        customWidth = dp2px(getContext(), 400);
        customHeight = dp2px(getContext(), 600);

        defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.common_placeholder_team);

        itemWidth = dp2px(getContext(), 139);
    }

    /**
     * Takes px values; the new size applies at the next measure pass, which this method does not
     * request itself.
     */
    public void setCustom(int width, int height) {
        customWidth = width;
        customHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs, so the parent's constraints never change the size; a scroll
        // container is needed to see a chart larger than the screen.
        setMeasuredDimension(customWidth, customHeight);
    }

    /**
     * Replaces the data: the previously stored list and the first-round list are cleared, the tree
     * is rebuilt, and the first-round matches are gathered before one invalidate triggers onDraw.
     */
    public void setList(List<BasketballPromotionEntity> list, int maxRoundOrder) {
        if (this.list != null) {
            this.list.clear();
        }
        if (this.round1list != null) {
            this.round1list.clear();
        }
        rootNode = null;
        this.list = list;
        this.maxRoundOrder = maxRoundOrder;
        //查找根节点
        if(this.list!=null) {
            // Parent id 0 marks the top of the tree; if no entity has it the method returns before
            // collecting the first round and before invalidating.
            rootNode = buildTree(0);
            if(rootNode==null)
                return;
        }

        if(this.list!=null) {
           for (BasketballPromotionEntity entity : this.list) {
                // Only matches whose round order equals maxRoundOrder belong in the leftmost
                // column; onDraw derives every other column from them.
                if (entity.getRoundOrder() == this.maxRoundOrder) {
                    round1list.add(entity);
                }
            }
            try {
                // Sorting by line order fixes the vertical order of the first column, and through
                // it the order in which later columns pair their nodes.
                Collections.sort(round1list, new Comparator<BasketballPromotionEntity>() {
                    @Override
                    public int compare(BasketballPromotionEntity o1, BasketballPromotionEntity o2) {
                        try {
                            // Plain subtraction gives ascending line order, for example 3 before 5
                            // because 3 - 5 is negative.
                            return o1.getLineOrder() - o2.getLineOrder();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return 0;
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        invalidate();
    }

    /**
     * Returns the first entity with the given parent id and links its subtree; findByParentId
     * stops at one match for id 0, so the size check only fails when no entity has that parent.
     */
    public BasketballPromotionEntity buildTree(int parentId){
        List<BasketballPromotionEntity> entities = findByParentId(parentId);
        if(entities!=null && entities.size()==1) {
            BasketballPromotionEntity root = entities.get(0);
            findChildren(root);
            return root;
        }
        return null;
    }

    /**
     * Links a node's two children and recurses into both; a node with any child count other than
     * two is left as a leaf, which ends that branch.
     */
    public void findChildren(BasketballPromotionEntity parent){
        List<BasketballPromotionEntity> entities = findByParentId(parent.getId());
        if(entities!=null && entities.size()==2){
            BasketballPromotionEntity top = entities.get(0);
            BasketballPromotionEntity bottom = entities.get(1);
            // The child with the smaller line order becomes top; with equal line orders the second
            // one found becomes top.
            if(top.getLineOrder() < bottom.getLineOrder()){
                parent.top = top;
                parent.bottom = bottom;
            }else{
                parent.top = bottom;
                parent.bottom = top;
            }
            findChildren(parent.top);
            findChildren(parent.bottom);
        }
    }

    /**
     * Collects entities whose parent id matches in list order, so for any nonzero parent the two
     * siblings of a match come back together; the method requires list to be non-null.
     */
    public List<BasketballPromotionEntity> findByParentId(int parentId){
        List<BasketballPromotionEntity> result = new ArrayList<BasketballPromotionEntity>();

        for (BasketballPromotionEntity entity : this.list) {

            if(entity.getParentId() != parentId)
                continue;
            result.add(entity);
            //根节点只取一个
            if(parentId == 0)
                break;
        }
        return result;
    }

    /**
     * Returns the first entity matching both id and line order, or null when none does.
     */
    public BasketballPromotionEntity findPromotionEntity(int id, int lineOrder){
        for (BasketballPromotionEntity entity : list) {
            if(entity.getId() == id && entity.getLineOrder() == lineOrder)
            return entity;
        }
        return null;
    }
    /**
     * Returns the first entity with this id, or null; the draw methods use it to turn a pair's
     * parent id into the match of the next column.
     */
    public BasketballPromotionEntity findPromotionEntity(int id){
        for (BasketballPromotionEntity entity : list) {
            if(entity.getId() == id   )
                return entity;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no first-round matches nothing is drawn, which also covers a list whose root was
        // missing.
        if(round1list==null || round1list.size()<=0)
            return;

        //暂存数据
        CopyOnWriteArrayList<BasketballPromotionEntity> tempData = new CopyOnWriteArrayList<BasketballPromotionEntity>();
        tempData.clear();
        // Working copy, so removing drawn pairs below never shrinks round1list and every redraw
        // starts from the full first round.
        tempData.addAll(round1list);


        //第一轮：按父节点两两配对绘制
        CopyOnWriteArrayList<BasketballPromotionNextNode> leftNodesByRound1 = new CopyOnWriteArrayList<BasketballPromotionNextNode>();
        int index = 0;
        // The for-each walks the copy-on-write snapshot taken at loop start, so removeAll below
        // does not change which elements are visited. Entities already drawn with their sibling
        // are skipped; only the empty check ends the loop early.
        for (BasketballPromotionEntity data : tempData) {
            if(!tempData.contains(data))
                continue;

            if(tempData.size()<=0)
                break;
            // The pair is every match sharing this entity's parent; drawRound1 reads the first
            // two, so each first-round match must have a sibling.
            List<BasketballPromotionEntity> pair = findByParentId(data.getParentId());
            // Each pair block is two 64dp cards 72dp apart (136dp tall) plus a gap, giving a 156dp
            // step: index 0 starts at 13dp, index 1 at 169dp, index 2 at 325dp.
            int startY = dp2px(getContext(), index * 72 + 13 + index * 84);
            // The first column always sits 13dp from the left edge.
            BasketballPromotionNextNode nextNode = drawRound1(canvas, dp2px(getContext(), 13), startY, pair);
            if(nextNode!=null)
                leftNodesByRound1.add(nextNode);
            tempData.removeAll(pair);
            index ++;
        }

        //处理第一轮---》第二轮 的匹配数据
        int round2Order = this.maxRoundOrder - 1;
        CopyOnWriteArrayList<BasketballPromotionNextNode> leftNodesByRound2 = new CopyOnWriteArrayList<BasketballPromotionNextNode>();
        // Consumes nodes two at a time. A trailing odd node has no partner, so it is skipped and
        // its branch stops here; a single node is the final, drawn after the loop.
        for (int i = 0; i < leftNodesByRound1.size(); i+=2) {
            if(i >= leftNodesByRound1.size() || i + 1 >= leftNodesByRound1.size())
                continue;
            BasketballPromotionNextNode left = leftNodesByRound1.get(i);
            BasketballPromotionNextNode right = leftNodesByRound1.get(i + 1);

            BasketballPromotionNextNode nextNode = drawRound2(canvas, left.startX, left.startY, left, right, round2Order);
            if(nextNode!=null)
                leftNodesByRound2.add(nextNode);
        }
        // One first-column node means the first pair's parent is already the final, so it is drawn
        // directly with the trophy.
        if(leftNodesByRound1.size() == 1){
            BasketballPromotionNextNode left = leftNodesByRound1.get(0);
            drawRoundEnd(canvas, left.startX, left.startY, left, round2Order);
        }
        //处理第二轮---》第三轮 的匹配数据
        int round3Order = round2Order - 1;
        CopyOnWriteArrayList<BasketballPromotionNextNode> leftNodesByRound3 = new CopyOnWriteArrayList<BasketballPromotionNextNode>();
        //如果左边list = 1，则只需画最后一场即可，结束
        if(leftNodesByRound2.size() > 1) {
            for (int i = 0; i < leftNodesByRound2.size(); i += 2) {
                if (i >= leftNodesByRound2.size() || i + 1 >= leftNodesByRound2.size())
                    continue;
                BasketballPromotionNextNode left = leftNodesByRound2.get(i);
                BasketballPromotionNextNode right = leftNodesByRound2.get(i + 1);
                BasketballPromotionNextNode nextNode = drawRound2(canvas, left.startX, left.startY, left, right, round3Order);
                if(nextNode!=null)
                    leftNodesByRound3.add(nextNode);
            }
        }else if(leftNodesByRound2.size() == 1){
            BasketballPromotionNextNode left = leftNodesByRound2.get(0);
            drawRoundEnd(canvas, left.startX, left.startY, left, round3Order);
        }
        //处理第三轮---》第四轮 的匹配数据
        int round4Order = round3Order - 1;
        CopyOnWriteArrayList<BasketballPromotionNextNode> leftNodesByRound4 = new CopyOnWriteArrayList<BasketballPromotionNextNode>();
        if(leftNodesByRound3.size()>1) {
            for (int i = 0; i < leftNodesByRound3.size(); i += 2) {
                if (i >= leftNodesByRound3.size() || i + 1 >= leftNodesByRound3.size())
                    continue;
                BasketballPromotionNextNode left = leftNodesByRound3.get(i);
                BasketballPromotionNextNode right = leftNodesByRound3.get(i + 1);
                BasketballPromotionNextNode nextNode = drawRound2(canvas, left.startX, left.startY, left, right, round4Order);
                if(nextNode!=null)
                    leftNodesByRound4.add(nextNode);
            }
        }else if(leftNodesByRound3.size() == 1){
            BasketballPromotionNextNode left = leftNodesByRound3.get(0);
            drawRoundEnd(canvas, left.startX, left.startY, left, round4Order);
        }

        //处理第四轮---》第五轮 的匹配数据
        int round5Order = round4Order - 1;
        CopyOnWriteArrayList<BasketballPromotionNextNode> leftNodesByRound5 = new CopyOnWriteArrayList<BasketballPromotionNextNode>();
        if(leftNodesByRound4.size()>1) {
            for (int i = 0; i < leftNodesByRound4.size(); i += 2) {
                if (i >= leftNodesByRound4.size() || i + 1 >= leftNodesByRound4.size())
                    continue;
                BasketballPromotionNextNode left = leftNodesByRound4.get(i);
                BasketballPromotionNextNode right = leftNodesByRound4.get(i + 1);
                BasketballPromotionNextNode nextNode = drawRound2(canvas, left.startX, left.startY, left, right, round5Order);
                if(nextNode!=null)
                    leftNodesByRound5.add(nextNode);
            }
        }else if(leftNodesByRound4.size() == 1){
            BasketballPromotionNextNode left = leftNodesByRound4.get(0);
            drawRoundEnd(canvas, left.startX, left.startY, left, round5Order);
        }

        return;
    }

    /**
     *
     * @param canvas
     * @param startX 起始x坐标
     * @param startY 起始y坐标
     * @param pair  需要配对的两个数据
     */
    private BasketballPromotionNextNode drawRound1(Canvas canvas, int startX, int startY, List<BasketballPromotionEntity> pair) {
        BasketballPromotionEntity _A = pair.get(0);
        BasketballPromotionEntity _B = pair.get(1);

        //0.5dp
        int doublePx = dp2px(getContext(), 0.5f);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(getContext(), 1));

        Paint itemPaint = new Paint();
        itemPaint.setAntiAlias(true);
        itemPaint.setColor(Color.GREEN);
        itemPaint.setStrokeWidth(doublePx);

        //region 一、先画第一队第一的框、背景颜色
        Path _A_item1_path = PromotionChartUtils.roundedRectTop(startX, startY, startX + itemWidth, startY + dp2px(getContext(), 32), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        itemPaint.setStyle(Paint.Style.FILL);
        if(_A.getWinner()==1){
            itemPaint.setColor(winColor);
        }else
            itemPaint.setColor(normalColor);
        canvas.drawPath(_A_item1_path, itemPaint);
        //endregion
        //region 二、第一队第二的框、背景颜色
        Path _A_item2_path = PromotionChartUtils.roundedRectBottom(startX, startY + dp2px(getContext(), 32), startX + itemWidth, startY+ dp2px(getContext(), 64), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        itemPaint.setStyle(Paint.Style.FILL);
        if(_A.getWinner()==2){
            itemPaint.setColor(winColor);
        }else
            itemPaint.setColor(normalColor);
        canvas.drawPath(_A_item2_path, itemPaint);
        //endregion
        //region 三、画第一个整体的框
        itemPaint.setStyle(Paint.Style.STROKE);
        itemPaint.setColor(Color.parseColor("#bfc5d1"));
        // The outline is drawn after both fills so the backgrounds don't cover the rounded border.
        RectF item1 = new RectF(startX, startY, startX + itemWidth, startY + dp2px(getContext(), 64));
        //圆角矩形
        canvas.drawRoundRect(item1, dp2px(getContext(), 4), dp2px(getContext(), 4), itemPaint);

        //0.5dp
        paint.setStrokeWidth(doublePx);
        paint.setColor(Color.parseColor("#99e5e5ea"));

        //纵向穿插线
        canvas.drawLine(startX + dp2px(getContext(), 115), startY, startX+ dp2px(getContext(),115), startY + dp2px(getContext(), 64), paint);

        //横向穿插线
        canvas.drawLine(startX, startY + dp2px(getContext(), 32), startX + itemWidth, startY+ dp2px(getContext(), 32), paint);
        //endregion
        //region 四、画第一个整体的内容（第一队logo/名字，比分）{第一队的位置}
        if(_A != null) {
            fillItemContent(canvas, startX, startY, _A.getTeam1Logo(), _A.getTeam1Name(), _A.getTeam1Score(), _A.getTeam1BoScoreNum(), "",_A.getWinnerToInt() == 1);
            fillItemContent(canvas, startX, startY + dp2px(getContext(), 32), _A.getTeam2Logo(), _A.getTeam2Name(), _A.getTeam2Score(), _A.getTeam2BoScoreNum(), "",_A.getWinnerToInt() == 2);
        }
        //endregion

        //region 五、第一队由第二个的框、背景颜色
        startY = startY + dp2px(getContext(), 72);
        Path _B_item1_path = PromotionChartUtils.roundedRectTop(startX, startY, startX + itemWidth, startY + dp2px(getContext(), 32), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        itemPaint.setStyle(Paint.Style.FILL);
        if(_B.getWinner()==1){
            itemPaint.setColor(winColor);
        }else
            itemPaint.setColor(normalColor);
        canvas.drawPath(_B_item1_path, itemPaint);
        //endregion
        //region 六、第一队由第二个的框、背景颜色
        Path _B_item2_path = PromotionChartUtils.roundedRectBottom(startX, startY + dp2px(getContext(), 32), startX + itemWidth, startY + dp2px(getContext(), 64), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        itemPaint.setStyle(Paint.Style.FILL);
        if(_B.getWinner()==2){
            itemPaint.setColor(winColor);
        }else
            itemPaint.setColor(normalColor);
        canvas.drawPath(_B_item2_path, itemPaint);
        //endregion
        //region 七、画第一队由第二个的整体框
        itemPaint.setStyle(Paint.Style.STROKE);
        itemPaint.setColor(Color.parseColor("#bfc5d1"));
        RectF item2 = new RectF(startX, startY, startX + itemWidth, startY + dp2px(getContext(), 64));
        //圆角矩形
        canvas.drawRoundRect(item2, dp2px(getContext(), 4), dp2px(getContext(), 4), itemPaint);

        paint.setStrokeWidth(dp2px(getContext(),0.5f ));
        paint.setColor(Color.parseColor("#99e5e5ea"));

        canvas.drawLine(startX + dp2px(getContext(), 115), startY, startX + dp2px(getContext(), 115), startY + dp2px(getContext(), 64), paint);

        canvas.drawLine(startX, startY + dp2px(getContext(), 32), startX + itemWidth, startY + dp2px(getContext(), 32), paint);
        //endregion
        //region 八、画第一队由第二个的内容：logo、文字、比分（第一队的位置）{第二队的位置}
        if(_B!=null){
            fillItemContent(canvas, startX, startY, _B.getTeam1Logo(), _B.getTeam1Name(), _B.getTeam1Score(), _A.getTeam1BoScoreNum(), "",_B.getWinnerToInt() == 1);
            fillItemContent(canvas, startX, startY + dp2px(getContext(), 32), _B.getTeam2Logo(), _B.getTeam2Name(), _B.getTeam2Score(),_A.getTeam2BoScoreNum(), "",_B.getWinnerToInt() == 2);
        }
        //endregion

        int startXTemp = startX + itemWidth;
        // startYT recovers card A's top by undoing the 72dp shift, so both cards' midlines can be
        // used for the bracket.
        int startYT = startY - dp2px(getContext(), 72);
        int endXTemp = startXTemp + dp2px(getContext(), 5);
        int endY = startY + dp2px(getContext(), 32);
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(getContext(),1));

        //画第一队
        //横线：第一队
        canvas.drawLine(startXTemp, startYT + dp2px(getContext(), 32), endXTemp, startYT+ dp2px(getContext(), 32), paint);
        //横线：第二队
        canvas.drawLine(startXTemp, endY, endXTemp, endY, paint);

        //竖线
        canvas.drawLine(endXTemp, startYT + dp2px(getContext(), 32), endXTemp, endY, paint);

        BasketballPromotionEntity parent = findPromotionEntity(pair.get(0).getParentId());
        // The node's y is card A's top + 36dp. drawRound2 places the next card's top there, so its
        // divider sits at +68dp, midway between card A's divider at +32 and card B's at +104.
        BasketballPromotionNextNode nextNode = new BasketballPromotionNextNode(parent, endXTemp, startYT + dp2px(getContext(), 32) + dp2px(getContext(), 4 ));
        return nextNode;
    }

    /**
     * Draws the next column's two cards for a pair of nodes. The upper card starts at the left
     * node's point; the lower card's position comes from the round2Y table rather than from the
     * right node's coordinates.
     */
    private BasketballPromotionNextNode drawRound2(Canvas canvas, int startX, int startY,BasketballPromotionNextNode left, BasketballPromotionNextNode right, int currentRound) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(getContext(), 1));

        //新增一条线即可
        int ui1 = dp2px(getContext(),6);
        // Entry stub from the previous bracket's end to the card, along the card's divider line.
        canvas.drawLine(startX, startY + dp2px(getContext(),32 ), startX + ui1, startY + dp2px(getContext(),32 ), paint);

        //0.5dp
        int doublePx = dp2px(getContext(), 0.5f);


        Paint itemPaint = new Paint();
        itemPaint.setAntiAlias(true);
        itemPaint.setStrokeWidth(doublePx);

        //region 一、先画第一队第一的框、背景颜色
        Path _A_item1_path = PromotionChartUtils.roundedRectTop(startX + ui1, startY, startX + ui1 + itemWidth, startY + dp2px(getContext(), 32), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        itemPaint.setStyle(Paint.Style.FILL);
        if(left.promotionEntity.getWinner()==1){
            itemPaint.setColor(winColor);
        }else
            itemPaint.setColor(normalColor);
        canvas.drawPath(_A_item1_path, itemPaint);
        //endregion
        //region 二、第一队第二的框、背景颜色
        Path _A_item2_path = PromotionChartUtils.roundedRectBottom(startX + ui1, startY + dp2px(getContext(), 32), startX + ui1 + itemWidth, startY+ dp2px(getContext(), 64), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        itemPaint.setStyle(Paint.Style.FILL);
        if(left.promotionEntity.getWinner()==2){
            itemPaint.setColor(winColor);
        }else
            itemPaint.setColor(normalColor);
        canvas.drawPath(_A_item2_path, itemPaint);
        //endregion
        //region 三、画第一个整体的框
        itemPaint.setStyle(Paint.Style.STROKE);
        itemPaint.setColor(Color.parseColor("#bfc5d1"));
        RectF item1 = new RectF(startX + ui1, startY, startX + ui1 + itemWidth, startY + dp2px(getContext(), 64));
        //圆角矩形
        canvas.drawRoundRect(item1, dp2px(getContext(), 4), dp2px(getContext(), 4), itemPaint);

        //0.5dp
        paint.setStrokeWidth(dp2px(getContext(), 0.5f));
        paint.setColor(Color.parseColor("#99e5e5ea"));

        //纵向穿插线
        canvas.drawLine(startX + ui1 + dp2px(getContext(), 115), startY, startX+ ui1 + dp2px(getContext(),115), startY + dp2px(getContext(), 64), paint);

        //横向穿插线
        canvas.drawLine(startX + ui1, startY + dp2px(getContext(), 32), startX + ui1 + itemWidth, startY+ dp2px(getContext(), 32), paint);
        //endregion
        //region 四、画第一个整体的内容（第一队logo/名字，比分）{第一队的位置}
        if(left!=null && left.promotionEntity != null) {

            fillItemContent(canvas, startX + ui1, startY, left.promotionEntity.getTeam1Logo(), left.promotionEntity.getTeam1Name(), left.promotionEntity.getTeam1Score(),left.promotionEntity.getTeam1BoScoreNum(), "",left.promotionEntity.getWinnerToInt() == 1);
            fillItemContent(canvas, startX + ui1, startY + dp2px(getContext(), 32), left.promotionEntity.getTeam2Logo(), left.promotionEntity.getTeam2Name(), left.promotionEntity.getTeam2Score(),left.promotionEntity.getTeam2BoScoreNum(), "",left.promotionEntity.getWinnerToInt() == 2);
        }
        //endregion

        int curentRoundTemp = this.maxRoundOrder;
        //region 五、画第二个的框、背景颜色
        //第二个框向下的位移(dp)
        int round2Y = 0;

        // Gaps are chosen so each card gap plus 64dp is a multiple of the first column's 156dp
        // step: 92 gives 156, 92 + 156 gives 312, 560 gives 624. Any other combination leaves 0,
        // placing the lower card directly under the upper one.
        if(curentRoundTemp==5){
            switch (currentRound){
                case 2:
                    round2Y = 560;
                    break;
                case 3:
                    round2Y = 92 + 156;
                    break;
                case 4:
                    round2Y = 92;
                    break;
            }
        }else if(curentRoundTemp==4){
            switch (currentRound){
                case 2:
                    round2Y = 92 + 156;
                    break;
                case 3:
                    round2Y = 92;
                    break;
            }
        }else if(curentRoundTemp==3){
            switch (currentRound){
                case 2:
                    round2Y = 92;
                    break;
            }
        }

        // The lower card's top is the upper card's top plus the gap and one card height; startYT2
        // keeps the upper card's top for the bracket.
        startY = startY + dp2px(getContext(), round2Y + 64);
        int startYT2 = startY - dp2px(getContext(), round2Y + 64);
        paint.setStrokeWidth(dp2px(getContext(), 1));
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);

        // The lower card's entry stub spans two stub widths, starting at the same x as the upper
        // stub.
        canvas.drawLine(startX, startY + dp2px(getContext(),32 ), startX + ui1 + ui1, startY + dp2px(getContext(),32 ), paint);


        Path _B_item1_path = PromotionChartUtils.roundedRectTop(startX + ui1, startY, startX + ui1 + itemWidth, startY + dp2px(getContext(), 32), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        itemPaint.setStyle(Paint.Style.FILL);
        if(right.promotionEntity.getWinner()==1){
            itemPaint.setColor(winColor);
        }else
            itemPaint.setColor(normalColor);
        canvas.drawPath(_B_item1_path, itemPaint);
        //endregion
        //region 六、第二个的框、背景颜色
        Path _B_item2_path = PromotionChartUtils.roundedRectBottom(startX + ui1, startY + dp2px(getContext(), 32), startX + ui1 + itemWidth, startY + dp2px(getContext(), 64), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        itemPaint.setStyle(Paint.Style.FILL);
        if(right.promotionEntity.getWinner()==2){
            itemPaint.setColor(winColor);
        }else
            itemPaint.setColor(normalColor);
        canvas.drawPath(_B_item2_path, itemPaint);
        //endregion
        //region 七、画第二个整体框
        itemPaint.setStyle(Paint.Style.STROKE);
        itemPaint.setColor(Color.parseColor("#bfc5d1"));
        RectF item2 = new RectF(startX + ui1, startY, startX + ui1 + itemWidth, startY + dp2px(getContext(), 64));
        //圆角矩形
        canvas.drawRoundRect(item2, dp2px(getContext(), 4), dp2px(getContext(), 4), itemPaint);

        paint.setStrokeWidth(dp2px(getContext(),0.5f ));
        paint.setColor(Color.parseColor("#99e5e5ea"));

        canvas.drawLine(startX + ui1 + dp2px(getContext(), 115), startY, startX + ui1 + dp2px(getContext(), 115), startY + dp2px(getContext(), 64), paint);

        canvas.drawLine(startX + ui1, startY + dp2px(getContext(), 32), startX + ui1 + itemWidth, startY + dp2px(getContext(), 32), paint);
        //endregion
        //region 八、画第二个的内容：logo、文字、比分（第一队的位置）{第二队的位置}
        if(right!=null && right.promotionEntity!=null){
            fillItemContent(canvas, startX + ui1, startY, right.promotionEntity.getTeam1Logo(), right.promotionEntity.getTeam1Name(), right.promotionEntity.getTeam1Score(),right.promotionEntity.getTeam1BoScoreNum(), "",right.promotionEntity.getWinnerToInt() == 1);
            fillItemContent(canvas, startX + ui1, startY + dp2px(getContext(), 32), right.promotionEntity.getTeam2Logo(), right.promotionEntity.getTeam2Name(), right.promotionEntity.getTeam2Score(),right.promotionEntity.getTeam2BoScoreNum(), "",right.promotionEntity.getWinnerToInt() == 2);
        }

        int startXTemp = startX + ui1 + itemWidth;
        int endXTemp = startXTemp + dp2px(getContext(), 5);
        int endY = startY + dp2px(getContext(), 32);
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(getContext(),1));

        //画第一队
        //横线：第一队
        canvas.drawLine(startXTemp , startYT2 + dp2px(getContext(), 32), endXTemp, startYT2 + dp2px(getContext(), 32), paint);
        //横线：第二队
        canvas.drawLine(startXTemp, endY, endXTemp, endY, paint);

        //竖线
        canvas.drawLine(endXTemp, startYT2 + dp2px(getContext(), 32), endXTemp, endY, paint);

        // The next match is the left node's parent; if it isn't found no node is returned and that
        // branch ends in this column.
        BasketballPromotionEntity parentXX = findPromotionEntity(left.promotionEntity.getParentId());
        if(parentXX!=null){
            // Half the gap recentres the next card: with round2Y 92 the node is at top + 78dp, so
            // the next divider falls at top + 110dp, midway between this pair's dividers at +32
            // and +188.
            BasketballPromotionNextNode nextNode = new BasketballPromotionNextNode(parentXX, endXTemp, startYT2 + dp2px(getContext(), 32) + dp2px(getContext(), round2Y / 2));
            return nextNode;

        }
        return null;
    }

    /**
     * 最后一场（决赛）
     * @param endX  上个l级别结束点终点坐标x
     * @param startY  上个l级别结束点终点坐标y
     * @param currentRound 当前第几轮赛事
     */
    private void drawRoundEnd(Canvas canvas, int endX, int startY,BasketballPromotionNextNode left, int currentRound) {


        // The trophy is decoded from resources on each call and then scaled to 14dp by drawBitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_jiangbei);

        // Winner 1 puts the trophy beside the top row (10dp down), winner 2 beside the bottom row
        // (42dp, one 32dp row lower); any other value draws no trophy. x is 20dp left of the
        // bracket end, ahead of the card.
        if(left.promotionEntity.getWinner()==1){
            drawBitmap(canvas, bitmap, endX - dp2px(getContext(), 20), startY + dp2px(getContext(), 10));
        }else if(left.promotionEntity.getWinner()==2){
            drawBitmap(canvas, bitmap, endX - dp2px(getContext(), 20), startY + dp2px(getContext(), 42));
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(getContext(), 1));

        //新增一条线即可
        int ui1 = dp2px(getContext(),6);
        canvas.drawLine(endX, startY + dp2px(getContext(),32 ), endX + ui1, startY + dp2px(getContext(),32 ), paint);

        //0.5dp
        int doublePx = dp2px(getContext(), 0.5f);


        Paint itemPaint = new Paint();
        itemPaint.setAntiAlias(true);
        itemPaint.setStrokeWidth(doublePx);

        //region 一、先画第一队第一的框、背景颜色
        Path _A_item1_path = PromotionChartUtils.roundedRectTop(endX + ui1, startY, endX + ui1 + itemWidth, startY + dp2px(getContext(), 32), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        itemPaint.setStyle(Paint.Style.FILL);
        if(left.promotionEntity.getWinner()==1){
            itemPaint.setColor(winColor);
        }else
            itemPaint.setColor(normalColor);
        canvas.drawPath(_A_item1_path, itemPaint);
        //endregion
        //region 二、第一队第二的框、背景颜色
        Path _A_item2_path = PromotionChartUtils.roundedRectBottom(endX + ui1, startY + dp2px(getContext(), 32), endX + ui1 + itemWidth, startY+ dp2px(getContext(), 64), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        itemPaint.setStyle(Paint.Style.FILL);
        if(left.promotionEntity.getWinner()==2){
            itemPaint.setColor(winColor);
        }else
            itemPaint.setColor(normalColor);
        canvas.drawPath(_A_item2_path, itemPaint);
        //endregion
        //region 三、画第一个整体的框
        itemPaint.setStyle(Paint.Style.STROKE);
        itemPaint.setColor(Color.parseColor("#bfc5d1"));
        RectF item1 = new RectF(endX + ui1, startY, endX + ui1 + itemWidth, startY + dp2px(getContext(), 64));
        //圆角矩形
        canvas.drawRoundRect(item1, dp2px(getContext(), 4), dp2px(getContext(), 4), itemPaint);

        //0.5dp
        paint.setStrokeWidth(dp2px(getContext(), 0.5f));
        paint.setColor(Color.parseColor("#99e5e5ea"));

        //纵向穿插线
        canvas.drawLine(endX + ui1 + dp2px(getContext(), 115), startY, endX+ ui1 + dp2px(getContext(),115), startY + dp2px(getContext(), 64), paint);

        //横向穿插线
        canvas.drawLine(endX + ui1, startY + dp2px(getContext(), 32), endX + ui1 + itemWidth, startY+ dp2px(getContext(), 32), paint);
        //endregion
        //region 四、画第一个整体的内容（第一队logo/名字，比分）{第一队的位置}
        if(left!=null && left.promotionEntity != null) {

            fillItemContent(canvas, endX + ui1, startY, left.promotionEntity.getTeam1Logo(), left.promotionEntity.getTeam1Name(), left.promotionEntity.getTeam1Score(),left.promotionEntity.getTeam1BoScoreNum(), "",left.promotionEntity.getWinnerToInt() == 1);
            fillItemContent(canvas, endX + ui1, startY + dp2px(getContext(), 32), left.promotionEntity.getTeam2Logo(), left.promotionEntity.getTeam2Name(), left.promotionEntity.getTeam2Score(),left.promotionEntity.getTeam2BoScoreNum(), "",left.promotionEntity.getWinnerToInt() == 2);
        }
        //endregion

    }

    /**
     * 获取球队的icon
     * @param logo
     * @return
     */
    private Bitmap getTeamIcon(String logo){
        Bitmap bitmap = iconMap.get(logo);
        if(bitmap != null)
            return bitmap;
        else{
            loadIcon(logo);
            return defaultIcon;
        }
    }

    /**
     * Loads the logo as a bitmap at a 100x100 target size; the callback stores it under the same
     * URL key that getTeamIcon reads.
     */
    private void loadIcon(final String logo) {

        if(!TextUtils.isEmpty(logo)){
            SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>(100, 100) {

                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    iconMap.put(logo, bitmap);
                    // The redraw lets the next onDraw find the cached logo in place of the
                    // placeholder.
                    PromotionChartBasketballView.this.onRefresh();
                }

            };

            Glide.with(getContext())
                    .asBitmap()
                    .load(logo)
                    .into(simpleTarget);
        }
    }


    private void onRefresh() {

        // postInvalidate may be called from any thread, unlike invalidate.
        postInvalidate();
    }

    /**
     * 填充内容
     * @param canvas
     * @param startX 开始位置 单位px
     * @param startY 开始位置 单位px
     * @param logo 球队logo地址
     * @param text 球队text
     * @param scoreText  比分
     * @param currentRound 当前轮次
     */
    private void fillItemContent(Canvas canvas, int startX, int startY, String logo, String text, Integer scoreText, int boScoreNum, String currentRound, boolean isSelected){

        Bitmap bitmap = getTeamIcon(logo);
        // The logo sits 7dp in and 9dp down, so a 14dp icon is centred vertically in the 32dp row.
        drawBitmap(canvas, bitmap, dp2px(getContext(), 7) + startX,   dp2px(getContext(), 9) + startY);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(dp2px(getContext(), 11));

        if(isSelected){
            paint.setColor(Color.parseColor("#222222"));
        }else
            paint.setColor(Color.parseColor("#959db0"));

        // A missing name is shown as a dash, and names wider than 64dp are cut short with an
        // ellipsis.
        text = TextUtils.isEmpty(text) ? "-" : text;
        text = measureText(paint, text, dp2px(getContext(), 64));
        // Baseline 20dp down the row; the name starts at 24dp, leaving room for the 7dp inset and
        // 14dp logo.
        canvas.drawText(text, dp2px(getContext(), 24) + startX, dp2px(getContext(), 8) + startY + dp2px(getContext(), 12), paint);

        int lengthTemp1 = dp2px(getContext(), 92) + startX;
        int lengthTemp2 = dp2px(getContext(), 14) + startY + dp2px(getContext(), 6);
        paint.setTextSize(dp2px(getContext(), 8));
        paint.setColor(Color.parseColor("#959db0"));
        // Small grey label at 92dp in, just left of the score column; the draw methods pass an
        // empty string here.
        canvas.drawText(currentRound, lengthTemp1, lengthTemp2, paint);

        paint.setTextSize(dp2px(getContext(), 11));
        paint.setColor(Color.parseColor("#666666"));
        String numText = "";
        // A null score shows as a dash instead of the text null.
        if(scoreText == null){
            numText = "-";
        }else {
            numText =scoreText+"";
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.measureText(numText);
        // Centre alignment with x = 116dp plus half of 23dp centres the score in the 23dp column
        // at the card's right.
        canvas.drawText(numText, startX + dp2px(getContext(), 116) + dp2px(getContext(), 23) / 2 , startY + dp2px(getContext(), 8) + dp2px(getContext(), 12), paint);
    }

    /**
     * 处理球队名字太长
     */
    private String measureText(Paint paint, String text, int itemWidth) {
        float v = paint.measureText(text);
        if(v > itemWidth){
            int i = paint.breakText(text, 0, text.length(), true, itemWidth, null);
            text = text.substring(0, i) + "...";
        }
        return text;
    }

    /**
     * dp转px
     * @param context
     * @param dp
     * @return
     */
    public static int dp2px(Context context, float dp) {
        if (context == null) {
            return 0;
        }

        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 填充图片
     * @param canvas
     * @param bitmap
     * @param startX
     * @param startY
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, float startX, float startY){
        if(bitmap != null) {
            bitmap = PromotionChartUtils.scaleBitmap(bitmap, dp2px(getContext(), 14), dp2px(getContext(), 14));
            canvas.drawBitmap(bitmap, startX, startY, paintImage);
        }
    }
}
