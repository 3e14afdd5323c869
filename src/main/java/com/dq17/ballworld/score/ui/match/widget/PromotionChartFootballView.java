/*
 * Draws a knockout bracket of football matches onto a canvas of fixed measured size. setList takes
 * a flat list of match entities linked by parent id, links each match to its two children ordered
 * by lineOrder, and collects the first-column matches (roundOrder equal to maxRoundOrder) sorted
 * by lineOrder. onDraw stacks those matches in sibling pairs down the left column. Each drawing
 * step returns a FootballPromotionNextNode holding the parent match and the point where its card
 * starts, and these are paired column by column until one remains, which is drawn as the final
 * with a cup marker. Team logos come from an in-memory cache that Glide fills in the background,
 * and each arrival posts a redraw.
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
import com.yb.ballworld.baselib.api.data.FootballPromotionEntity;
import com.yb.ballworld.baselib.api.data.FootballPromotionNextNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the flat match list and the first-column list between setList and onDraw. Each onDraw pass
 * rebuilds every column from these in local lists, so apart from the logo cache nothing drawn in
 * one pass carries over to the next.
 */
public class PromotionChartFootballView extends View {

    /**
     * Root of the linked tree built by setList. Drawing reads round1list and the flat list rather
     * than this tree, but a null root makes setList return before round1list is filled, so nothing
     * is drawn.
     */
    private FootballPromotionEntity rootNode;
    /**
     * The caller's list, kept by reference. The next setList call clears this same object before
     * taking the new one, and every lookup by id or parent id scans it in order.
     */
    private List<FootballPromotionEntity> list;

    /**
     * First-column matches, those whose roundOrder equals maxRoundOrder, sorted by lineOrder;
     * onDraw draws nothing while it is empty.
     */
    private CopyOnWriteArrayList<FootballPromotionEntity> round1list = new CopyOnWriteArrayList<>();


    /**
     * Round number of the leftmost column. Later columns count down from it, and drawRound2
     * combines it with the current round to pick the vertical gap between paired cards.
     */
    private int maxRoundOrder = 0;

    private android.graphics.Paint paintImage = new android.graphics.Paint();


    /**
     * Fill for the row of the winning team; normalColor fills the other row and every row when
     * winner is neither 1 nor 2.
     */
    private int winColor = Color.parseColor("#f8faff");
    private int normalColor = Color.parseColor("#ffffff");

    /**
     * Size reported by onMeasure: 400 by 600 dp from init unless setCustom replaces it.
     */
    private int customWidth = 0;
    private int customHeight = 0;

    /**
     * Team logos keyed by image URL, filled by Glide callbacks; a URL with no entry yet draws
     * defaultIcon instead.
     */
    private Map<String, Bitmap> iconMap = new HashMap<>();
    private Bitmap defaultIcon = null;

    /**
     * Card width in pixels, 169 dp, assigned only in setList and 0 before it. The row layout fits
     * it exactly: the score column starts at 146 dp and is 23 dp wide, ending at 169 dp.
     */
    private int itemWidth = 0;


    public PromotionChartFootballView(Context context) {
        super(context);
        init();
    }

    public PromotionChartFootballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PromotionChartFootballView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PromotionChartFootballView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    //是否显示比赛详细数据
    private boolean showMoreData = true;

    /**
     * Called from every constructor, so the image paint, default size and placeholder logo are
     * ready before setList or any draw.
     */
    private void init() {
        paintImage.setAntiAlias(true);
        customWidth = dp2px(getContext(), 400);
        customHeight = dp2px(getContext(), 600);
        // Placeholder decoded once and returned for any team whose logo is not cached yet.
        defaultIcon = BitmapFactory.decodeResource(getResources(), com.yb.ballworld.score.R.drawable.common_placeholder_team);

    }

    /**
     * Only stores the size; it takes effect at the next measure pass, which this method does not
     * request itself.
     */
    public void setCustom(int customWidth, int customHeight) {
        this.customWidth = customWidth;
        this.customHeight = customHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and reports the stored size, so a bracket larger than
        // customWidth by customHeight extends past the view's bounds unless setCustom gives it
        // more room.
        setMeasuredDimension(customWidth, customHeight);
    }

    /**
     * Replaces the data and rebuilds the derived state; it must run before anything can be drawn.
     * With a null list the tree step is skipped, round1list stays empty and the view redraws
     * blank. If a non-null list has no entry with parentId 0, it returns before invalidate,
     * leaving round1list already cleared.
     */
    public void setList(List<FootballPromotionEntity> list, int maxRoundOrder) {
        if (this.list != null) {
            this.list.clear();
        }
        if (round1list != null) {
            round1list.clear();
        }
        rootNode = null;
        this.list = list;
        this.maxRoundOrder = maxRoundOrder;
        if (list != null) {
            // The root is the first entry with parentId 0; buildTree links top and bottom children
            // downward from it.
            rootNode = buildTree(0);
            if (rootNode == null) {
                return;
            }
        }
        // Set here so itemWidth is in place before the invalidate below leads to a draw of the new
        // data.
        itemWidth = dp2px(getContext(), 169);
        if (this.list != null) {
            for (FootballPromotionEntity item : this.list) {
                if (item.getRoundOrder() == maxRoundOrder) {
                    round1list.add(item);
                }
            }
            try {
                // The sort fixes the order in which onDraw visits entries, and onDraw draws each
                // entry's sibling group at the next free slot, so this order decides the
                // top-to-bottom order of pairs.
                Collections.sort(round1list, new Comparator<FootballPromotionEntity>() {
                    @Override
                    public int compare(FootballPromotionEntity o1, FootballPromotionEntity o2) {
                        try {
                            // Subtraction gives the right order only while the two lineOrder
                            // values differ by less than the int range.
                            return o1.getLineOrder() - o2.getLineOrder();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return 0;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Schedules onDraw, which rebuilds every column from round1list.
        invalidate();
    }

    /**
     * Returns the single match under parentId with its subtree linked, or null when there is not
     * exactly one. For parentId 0, findByParentId stops at the first hit, so any list containing a
     * root entry yields that first one.
     */
    public FootballPromotionEntity buildTree(int parentId) {
        List<FootballPromotionEntity> parentList = findByParentId(parentId);
        if (parentList != null && parentList.size() == 1) {
            FootballPromotionEntity node = parentList.get(0);
            findChildren(node);
            return node;
        }
        return null;
    }

    /**
     * Recursively sets parent.top and parent.bottom when exactly two entries name this match as
     * parent, with the lower lineOrder on top. With zero, one, or three or more children the match
     * stays a leaf and recursion stops there. Equal lineOrder values put the second entry found on
     * top.
     */
    public void findChildren(FootballPromotionEntity parent) {
        List<FootballPromotionEntity> childrenList = findByParentId(parent.getId());
        if (childrenList != null && childrenList.size() == 2) {
            FootballPromotionEntity node1 = childrenList.get(0);
            FootballPromotionEntity node2 = childrenList.get(1);
            if (node1.getLineOrder() < node2.getLineOrder()) {
                parent.top = node1;
                parent.bottom = node2;
            } else {
                parent.top = node2;
                parent.bottom = node1;
            }
            findChildren(parent.top);
            findChildren(parent.bottom);
        }
    }

    /**
     * Scans list in order and collects entries with the given parent. For parentId 0 it returns
     * after the first hit, so that result has at most one entry. Iterating a null list throws, and
     * within this class it is reached only while list is non-null.
     */
    public List<FootballPromotionEntity> findByParentId(int parentId) {
        List<FootballPromotionEntity> list1 = new ArrayList<>();
        for (FootballPromotionEntity node : list) {
            if (node.getParentId() == parentId) {
                list1.add(node);
                if (parentId == 0) {
                    return list1;
                }
            }
        }
        return list1;
    }

    /**
     * First entry matching both id and lineOrder, or null.
     */
    public FootballPromotionEntity findPromotionEntity(int id, int lineOrder) {
        for (FootballPromotionEntity item : list) {
            if (item.getId() == id && item.getLineOrder() == lineOrder) {
                return item;
            }
        }
        return null;
    }

    /**
     * First entry with this id, or null. The drawing steps use it to step from a match to its
     * parent through parentId; a null result ends that branch of the bracket.
     */
    public FootballPromotionEntity findPromotionEntity(int id) {
        for (FootballPromotionEntity item : list) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Draws the whole bracket on every pass: the first column from round1list, then up to four
     * pairing stages, each pairing the FootballPromotionNextNode results of the stage before in
     * list order. A stage with exactly one result draws it with drawRoundEnd, and the following
     * stages then find nothing to pair.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setList has filled round1list, which also means itemWidth has
        // already been set.
        if (round1list != null && round1list.size() > 0) {
            // 相同父节点放在一个数组里
            CopyOnWriteArrayList<FootballPromotionEntity> allRound1List = new CopyOnWriteArrayList<>();
            allRound1List.clear();
            // Working copy, so pairs can be removed as they are drawn without touching round1list.
            allRound1List.addAll(round1list);
            CopyOnWriteArrayList<FootballPromotionNextNode> round1next = new CopyOnWriteArrayList<>();
            int index = 0;
            // CopyOnWriteArrayList iterates over a snapshot, so removeAll below does not disturb
            // the loop; removed entries still come up in the snapshot and are skipped by the
            // contains check.
            for (FootballPromotionEntity tempNode : allRound1List) {
                if (allRound1List.size() <= 0) {
                    break;
                }
                // 已随同一父节点绘制过的跳过
                if (!allRound1List.contains(tempNode)) {
                    continue;
                }
                // Siblings come from the full list, not only round1list. drawRound1 reads the
                // first two, so every first-column parent needs at least two children.
                List<FootballPromotionEntity> pairList = findByParentId(tempNode.getParentId());
                // Pairs stack at x = 13 dp and y = 13 + 156 × index dp: two 64 dp cards 8 dp apart
                // take 136 dp, plus a 20 dp gap. Index 0 sits at 13 dp, 1 at 169 dp, 2 at 325 dp.
                // index counts drawn pairs, not loop turns, so skipped entries leave no holes.
                FootballPromotionNextNode round1NextNode = drawRound1(canvas, dp2px(getContext(), 13), dp2px(getContext(), 13 + index * (32 * 2 + 8) + index * 84), pairList);
                if (round1NextNode != null) {
                    round1next.add(round1NextNode);
                }
                // Removes the whole sibling group so its second match is not drawn again as the
                // start of a new pair.
                allRound1List.removeAll(pairList);
                index++;

            }

            // Round number of the column being built; it drops by one per stage and selects the
            // gap in drawRound2.
            int startRound = maxRoundOrder - 1;

            // Results of the second column, each holding the parent match and its card position
            // for the third.
            CopyOnWriteArrayList<FootballPromotionNextNode> round2next = new CopyOnWriteArrayList<>();
            // 绘制第2轮
            for (int i = 0; i < round1next.size(); i = i + 2) {
                // A trailing unpaired node from an odd count is dropped, not drawn; a single node
                // is the final, drawn after the loop.
                if (i < round1next.size() && i + 1 < round1next.size()) {
                    FootballPromotionNextNode node1 = round1next.get(i);
                    FootballPromotionNextNode node2 = round1next.get(i + 1);
                    // The pair starts at the first node's point; drawRound2 places the second card
                    // below it by the gap for startRound, not at node2's own point.
                    FootballPromotionNextNode round2NextNode = drawRound2(canvas, node1.startX, node1.startY, node1, node2, startRound);
                    if (round2NextNode != null) {
                        round2next.add(round2NextNode);
                    }
                }
            }
            // A lone result here means the first column held one pair, and its parent is drawn as
            // the final.
            if (round1next.size() == 1) {
                FootballPromotionNextNode roundFinalNode = round1next.get(0);
                drawRoundEnd(canvas, roundFinalNode.startX, roundFinalNode.startY, roundFinalNode, startRound);
            }
            startRound--;
            // 绘制第3轮
            CopyOnWriteArrayList<FootballPromotionNextNode> round3next = new CopyOnWriteArrayList<>();
            // Pairing only runs with more than one result; a single result is the final. For
            // example, with maxRoundOrder 3 and four first-column matches, the first column gives
            // two results, the second column pairs them with startRound 2 (gap 92 dp) and gives
            // one result, which the else branch here draws as the final.
            if (round2next.size() > 1) {
                for (int i = 0; i < round2next.size(); i = i + 2) {
                    if (i < round2next.size() && i + 1 < round2next.size()) {
                        FootballPromotionNextNode node1 = round2next.get(i);
                        FootballPromotionNextNode node2 = round2next.get(i + 1);
                        FootballPromotionNextNode round3NextNode = drawRound2(canvas, node1.startX, node1.startY, node1, node2, startRound);
                        if (round3NextNode != null) {
                            round3next.add(round3NextNode);
                        }
                    }
                }
            } else if (round2next.size() == 1) {
                FootballPromotionNextNode roundFinalNode = round2next.get(0);
                drawRoundEnd(canvas, roundFinalNode.startX, roundFinalNode.startY, roundFinalNode, startRound);
            }
            // Moves to the round number of the next column.
            startRound--;
            // 绘制第4轮
            CopyOnWriteArrayList<FootballPromotionNextNode> round4next = new CopyOnWriteArrayList<>();
            // Same pairing as above for the fourth column, fed by the third column's results.
            if (round3next.size() > 1) {
                for (int i = 0; i < round3next.size(); i = i + 2) {
                    if (i < round3next.size() && i + 1 < round3next.size()) {
                        FootballPromotionNextNode node1 = round3next.get(i);
                        FootballPromotionNextNode node2 = round3next.get(i + 1);
                        FootballPromotionNextNode round4NextNode = drawRound2(canvas, node1.startX, node1.startY, node1, node2, startRound);
                        if (round4NextNode != null) {
                            round4next.add(round4NextNode);
                        }
                    }
                }
            } else if (round3next.size() == 1) {
                FootballPromotionNextNode roundFinalNode = round3next.get(0);
                drawRoundEnd(canvas, roundFinalNode.startX, roundFinalNode.startY, roundFinalNode, startRound);
            }

            startRound--;
            // 绘制第5轮
            CopyOnWriteArrayList<FootballPromotionNextNode> round5next = new CopyOnWriteArrayList<>();
            // Last pairing stage; with maxRoundOrder 5 it runs with startRound 1, a round the gap
            // table in drawRound2 has no entry for.
            if (round4next.size() > 1) {
                for (int i = 0; i < round4next.size(); i = i + 2) {
                    if (i < round4next.size() && i + 1 < round4next.size()) {
                        FootballPromotionNextNode node1 = round4next.get(i);
                        FootballPromotionNextNode node2 = round4next.get(i + 1);
                        FootballPromotionNextNode round4NextNode = drawRound2(canvas, node1.startX, node1.startY, node1, node2, startRound);
                        if (round4NextNode != null) {
                            round5next.add(round4NextNode);
                        }
                    }
                }
            } else if (round4next.size() == 1) {
                FootballPromotionNextNode roundFinalNode = round4next.get(0);
                drawRoundEnd(canvas, roundFinalNode.startX, roundFinalNode.startY, roundFinalNode, startRound);
            }
        }
    }


    /**
     * Draws the two cards of one sibling pair in the first column, each a 64 dp box with team1 in
     * the top 32 dp row and team2 in the bottom, joins their mid-heights with a bracket line, and
     * returns the parent match positioned for the next column. pairList needs at least two
     * entries; only the first two are drawn.
     */
    private FootballPromotionNextNode drawRound1(Canvas canvas, int startX, int startY, List<FootballPromotionEntity> pairList) {
        FootballPromotionEntity topNode = pairList.get(0);
        FootballPromotionEntity bottomNode = pairList.get(1);
        int dp = dp2px(getContext(), 0.5f);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(getContext(), 1));
        Paint shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setColor(Color.GREEN);
        shapePaint.setStrokeWidth(dp);
        //  创建路径对象，并添加圆角矩形路径
        Path path = PromotionChartUtils.roundedRectTop(startX, startY, startX + itemWidth, startY + dp2px(getContext(), 32), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        shapePaint.setStyle(Paint.Style.FILL);
        // winner 1 colours the team1 row, winner 2 the team2 row; any other value leaves both rows
        // in normalColor.
        if (topNode.getWinner() == 1) {
            shapePaint.setColor(winColor);
        } else {
            shapePaint.setColor(normalColor);
        }
        canvas.drawPath(path, shapePaint);
        Path path2 = PromotionChartUtils.roundedRectBottom(startX, startY + dp2px(getContext(), 32), startX + itemWidth, startY + dp2px(getContext(), 64), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        shapePaint.setStyle(Paint.Style.FILL);
        if (topNode.getWinner() == 2) {
            shapePaint.setColor(winColor);
        } else {
            shapePaint.setColor(normalColor);
        }
        canvas.drawPath(path2, shapePaint);
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(Color.parseColor("#bfc5d1"));
        //  绘制圆角矩形
        canvas.drawRoundRect(new RectF(startX, startY, startX + itemWidth, startY + dp2px(getContext(), 64)),
                dp2px(getContext(), 4), dp2px(getContext(), 4), shapePaint);
        paint.setStrokeWidth(dp2px(getContext(), 0.5f));
        paint.setColor(Color.parseColor("#99e5e5ea"));
        // The vertical divider at 98 dp separates the logo and name from the value columns that
        // fillItemContent centres at 98, 122 and 146 dp.
        canvas.drawLine(startX + dp2px(getContext(), 98), startY, startX + dp2px(getContext(), 98), startY + dp2px(getContext(), 64), paint);
        canvas.drawLine(startX, startY + dp2px(getContext(), 32), startX + itemWidth, startY + dp2px(getContext(), 32), paint);

        if (topNode != null) {
            fillItemContent(canvas, startX, startY, topNode.getTeam1Logo(), topNode.getTeam1Name(), topNode.getTeam1BoScore(), Integer.valueOf(topNode.getTeam1Score()), topNode.getPromotionMode(), topNode.getWinner() == 1);
            fillItemContent(canvas, startX, startY + dp2px(getContext(), 32), topNode.getTeam2Logo(), topNode.getTeam2Name(), topNode.getTeam2BoScore(), Integer.valueOf(topNode.getTeam2Score()), topNode.getPromotionMode(), topNode.getWinner() == 2);
        }
        // 每轮间隔
        int current5X = startX + itemWidth;
        int current5Y = startY + dp2px(getContext(), 32);

        // 绘制下半部分
        int bottomStartY = startY + dp2px(getContext(), 72);
        Path bPath = PromotionChartUtils.roundedRectTop(startX, bottomStartY, startX + itemWidth, bottomStartY + dp2px(getContext(), 32), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        shapePaint.setStyle(Paint.Style.FILL);
        if (bottomNode != null && bottomNode.getWinner() == 1) {
            shapePaint.setColor(winColor);
        } else {
            shapePaint.setColor(normalColor);
        }
        canvas.drawPath(bPath, shapePaint);
        Path bPath2 = PromotionChartUtils.roundedRectBottom(startX, bottomStartY + dp2px(getContext(), 32), startX + itemWidth, bottomStartY + dp2px(getContext(), 64), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        shapePaint.setStyle(Paint.Style.FILL);
        if (bottomNode != null && bottomNode.getWinner() == 2) {
            shapePaint.setColor(winColor);
        } else {
            shapePaint.setColor(normalColor);
        }
        canvas.drawPath(bPath2, shapePaint);
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(Color.parseColor("#bfc5d1"));
        //  绘制圆角矩形
        canvas.drawRoundRect(new RectF(startX, bottomStartY, startX + itemWidth, bottomStartY + dp2px(getContext(), 64)),
                dp2px(getContext(), 4), dp2px(getContext(), 4), shapePaint);

        paint.setStrokeWidth(dp2px(getContext(), 0.5f));
        paint.setColor(Color.parseColor("#99e5e5ea"));
        canvas.drawLine(startX + dp2px(getContext(), 98), bottomStartY, startX + dp2px(getContext(), 98), bottomStartY + dp2px(getContext(), 64),paint );
        canvas.drawLine(startX, bottomStartY + dp2px(getContext(), 32), startX + itemWidth, bottomStartY + dp2px(getContext(), 32),paint );
        if (bottomNode != null) {
            fillItemContent(canvas, startX, bottomStartY, bottomNode.getTeam1Logo(), bottomNode.getTeam1Name(), bottomNode.getTeam1BoScore(), Integer.valueOf(bottomNode.getTeam1Score()), bottomNode.getPromotionMode(), bottomNode.getWinner() == 1);
            fillItemContent(canvas, startX, bottomStartY + dp2px(getContext(), 32), bottomNode.getTeam2Logo(), bottomNode.getTeam2Name(), bottomNode.getTeam2BoScore(), Integer.valueOf(bottomNode.getTeam2Score()), bottomNode.getPromotionMode(), bottomNode.getWinner() == 2);
        }
        int current5Y_2 = bottomStartY + dp2px(getContext(), 32);

        // 绘制连接线
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(getContext(), 1));
        // Bracket: a 5 dp arm from each card's mid-height and a vertical line between them at
        // current5X + 5 dp. The two mid-heights are 72 dp apart, at startY + 32 and startY + 104.
        canvas.drawLine(current5X, current5Y, current5X + dp2px(getContext(), 5), current5Y, paint);
        canvas.drawLine(current5X + dp2px(getContext(), 5), current5Y, current5X + dp2px(getContext(), 5), current5Y_2, paint);
        canvas.drawLine(current5X + dp2px(getContext(), 5), current5Y_2, current5X, current5Y_2, paint);

        // This looks up the parent match by id alone. A null parent ends the chain, as in
        // drawRound2, so no further column is produced from this pair.
        FootballPromotionEntity promotionEntity = findPromotionEntity(pairList.get(0).getParentId());
        if (promotionEntity == null) {
            return null;
        }
        // The next card's top is startY + 36 dp, so its 32 dp row split lands at startY + 68,
        // midway between the arms at 32 and 104. Its x is the bracket's vertical line, from which
        // drawRound2 draws a 6 dp stub to the card.
        FootballPromotionNextNode nextNode = new FootballPromotionNextNode(promotionEntity, current5X + dp2px(getContext(), 5), current5Y + dp2px(getContext(), 4));
        return nextNode;
    }


    /**
     * Draws the matches held by nextNode1 and nextNode2 as one pair in a later column, starting at
     * nextNode1's point, with the drawRound1 card layout shifted 6 dp right for the stub. The
     * second card's place comes from the gap table below. Returns the parent of nextNode1's match
     * positioned for the next column, or null when that parent is not found.
     */
    private FootballPromotionNextNode drawRound2(Canvas canvas, int startX, int startY, FootballPromotionNextNode nextNode1, FootballPromotionNextNode nextNode2, int currentRound) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(getContext(), 1));
        //  绘制直线
        int basePadding = dp2px(getContext(), 6);
        // Stub from the previous column's bracket line to the first card's mid-height.
        canvas.drawLine(startX, startY + dp2px(getContext(), 32), startX + basePadding, startY + dp2px(getContext(), 32), paint);


        int dp = dp2px(getContext(), 0.5f);
        Paint shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setStrokeWidth(dp);
        //  创建路径对象，并添加圆角矩形路径
        Path path = PromotionChartUtils.roundedRectTop(startX + basePadding, startY, startX + basePadding + itemWidth, startY + dp2px(getContext(), 32), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        shapePaint.setStyle(Paint.Style.FILL);
        if (nextNode1.promotionEntity.getWinner() == 1) {
            shapePaint.setColor(winColor);
        } else {
            shapePaint.setColor(normalColor);
        }
        canvas.drawPath(path, shapePaint);
        Path path2 = PromotionChartUtils.roundedRectBottom(startX + basePadding, startY + dp2px(getContext(), 32), startX + basePadding + itemWidth, startY + dp2px(getContext(), 64), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        shapePaint.setStyle(Paint.Style.FILL);
        if (nextNode1.promotionEntity.getWinner() == 2) {
            shapePaint.setColor(winColor);
        } else {
            shapePaint.setColor(normalColor);
        }
        canvas.drawPath(path2, shapePaint);

        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(Color.parseColor("#bfc5d1"));
        //  绘制圆角矩形
        canvas.drawRoundRect(new RectF(startX + basePadding, startY, startX + basePadding + itemWidth, startY + dp2px(getContext(), 64)),
                dp2px(getContext(), 4), dp2px(getContext(), 4), shapePaint);

        paint.setStrokeWidth(dp2px(getContext(), 0.5f));
        paint.setColor(Color.parseColor("#99e5e5ea"));
        canvas.drawLine(startX + basePadding + dp2px(getContext(), 98), startY, startX + basePadding + dp2px(getContext(), 98), startY + dp2px(getContext(), 64),paint);
        canvas.drawLine(startX + basePadding, startY + dp2px(getContext(), 32), startX + basePadding + itemWidth, startY + dp2px(getContext(), 32),paint);


        if (nextNode1 != null && nextNode1.promotionEntity != null) {
            fillItemContent(canvas, startX + basePadding, startY, nextNode1.promotionEntity.getTeam1Logo(), nextNode1.promotionEntity.getTeam1Name(),
                    nextNode1.promotionEntity.getTeam1BoScore(), Integer.valueOf(nextNode1.promotionEntity.getTeam1Score()), nextNode1.promotionEntity.getPromotionMode(),
                    nextNode1.promotionEntity.getWinner() == 1);
            fillItemContent(canvas, startX + basePadding, startY + dp2px(getContext(), 32), nextNode1.promotionEntity.getTeam2Logo(), nextNode1.promotionEntity.getTeam2Name(),
                    nextNode1.promotionEntity.getTeam2BoScore(), Integer.valueOf(nextNode1.promotionEntity.getTeam2Score()), nextNode1.promotionEntity.getPromotionMode(),
                    nextNode1.promotionEntity.getWinner() == 2);
        }

        // 每轮间隔
        int current5X = startX + basePadding + itemWidth;
        int current5Y = startY + dp2px(getContext(), 32);


        // basePadding2 is the extra vertical gap in dp between the two matches fed into this
        // round. It grows with depth, being 92, then 248, then 560, so each later card lines up
        // with the midpoint of the two cards before it. Only maxRoundOrder values of 3, 4 and 5
        // have entries; any other value leaves the gap at 0 and the cards stack directly.
        int basePadding2 = 0;
        if (maxRoundOrder == 5) {
            if (currentRound == 4) {
                basePadding2 = 92;
            } else if (currentRound == 3) {
                basePadding2 = 248;
            } else if (currentRound == 2) {
                basePadding2 = 560;
            }
        } else if (maxRoundOrder == 4) {
            if (currentRound == 3) {
                basePadding2 = 92;
            } else if (currentRound == 2) {
                basePadding2 = 248;
            }
        } else if (maxRoundOrder == 3) {
            if (currentRound == 2) {
                basePadding2 = 92;
            }
        }


        // 绘制下半部分
        int bottomStartY = startY + dp2px(getContext(), basePadding2 + 64);


        paint.setStrokeWidth(dp2px(getContext(), 1));
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);

        //  绘制直线
        canvas.drawLine(startX, bottomStartY + dp2px(getContext(), 32), startX + basePadding + dp2px(getContext(), 6), bottomStartY + dp2px(getContext(), 32), paint);

        Path bPath = PromotionChartUtils.roundedRectTop(startX + basePadding, bottomStartY, startX + basePadding + itemWidth, bottomStartY + dp2px(getContext(), 32), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        shapePaint.setStyle(Paint.Style.FILL);
        if (nextNode2.promotionEntity.getWinner() == 1) {
            shapePaint.setColor(winColor);
        } else {
            shapePaint.setColor(normalColor);
        }
        canvas.drawPath(bPath, shapePaint);

        Path bPath2 = PromotionChartUtils.roundedRectBottom(startX + basePadding, bottomStartY + dp2px(getContext(), 32), startX + basePadding + itemWidth, bottomStartY + dp2px(getContext(), 64), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        shapePaint.setStyle(Paint.Style.FILL);
        if (nextNode2.promotionEntity.getWinner() == 2) {
            shapePaint.setColor(winColor);
        } else {
            shapePaint.setColor(normalColor);
        }
        canvas.drawPath(bPath2, shapePaint);

        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(Color.parseColor("#bfc5d1"));
        //  绘制圆角矩形
        canvas.drawRoundRect(new RectF(startX + basePadding, bottomStartY, startX + basePadding + itemWidth, bottomStartY + dp2px(getContext(), 64)),
                dp2px(getContext(), 4), dp2px(getContext(), 4), shapePaint);

        paint.setStrokeWidth(dp2px(getContext(), 0.5f));
        paint.setColor(Color.parseColor("#99e5e5ea"));
        canvas.drawLine(startX + basePadding + dp2px(getContext(), 98), bottomStartY, startX + basePadding + dp2px(getContext(), 98), bottomStartY + dp2px(getContext(), 64),paint );
        canvas.drawLine(startX + basePadding, bottomStartY + dp2px(getContext(), 32), startX + basePadding + itemWidth, bottomStartY + dp2px(getContext(), 32),paint );
        if (nextNode2 != null && nextNode2.promotionEntity != null) {
            fillItemContent(canvas, startX + basePadding, bottomStartY, nextNode2.promotionEntity.getTeam1Logo(), nextNode2.promotionEntity.getTeam1Name(),
                    nextNode2.promotionEntity.getTeam1BoScore(), Integer.valueOf(nextNode2.promotionEntity.getTeam1Score()), nextNode2.promotionEntity.getPromotionMode(),
                    nextNode2.promotionEntity.getWinner() == 1);
            fillItemContent(canvas, startX + basePadding, bottomStartY + dp2px(getContext(), 32), nextNode2.promotionEntity.getTeam2Logo(), nextNode2.promotionEntity.getTeam2Name(),
                    nextNode2.promotionEntity.getTeam2BoScore(), Integer.valueOf(nextNode2.promotionEntity.getTeam2Score()), nextNode2.promotionEntity.getPromotionMode(),
                    nextNode2.promotionEntity.getWinner() == 2);
        }
        int current5Y_2 = bottomStartY + dp2px(getContext(), 32);

        // 绘制连接线
        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor("#bfc5d1"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp2px(getContext(), 1));
        // Same bracket shape as in drawRound1, now spanning 64 dp plus the gap between the two
        // mid-heights.
        canvas.drawLine(current5X, current5Y, current5X + dp2px(getContext(), 5), current5Y, borderPaint);
        canvas.drawLine(current5X + dp2px(getContext(), 5), current5Y, current5X + dp2px(getContext(), 5), current5Y_2, borderPaint);
        canvas.drawLine(current5X + dp2px(getContext(), 5), current5Y_2, current5X, current5Y_2, borderPaint);

        // The parent is read from the first match only; the second match's parent is not checked.
        FootballPromotionEntity promotionEntity = findPromotionEntity(nextNode1.promotionEntity.getParentId());
        if (promotionEntity != null) {
            // The next card's top is current5Y plus half the gap. With gap 92 the mid-heights are
            // at startY + 32 and startY + 188, midpoint 110; the next card starts at 32 + 46 = 78,
            // so its own mid-height, 32 dp lower, lands at 110.
            FootballPromotionNextNode nextNode = new FootballPromotionNextNode(promotionEntity, current5X + dp2px(getContext(), 5), current5Y + dp2px(getContext(), basePadding2 / 2));
            return nextNode;
        }
        return null;
    }

    /**
     * Draws the final as one card at the given point, with the cup bitmap beside the winning
     * team's row. It returns nothing, so the bracket ends here.
     */
    private void drawRoundEnd(Canvas canvas, int startX, int startY, FootballPromotionNextNode nextNode1, int currentRound) {
        Bitmap cup = BitmapFactory.decodeResource(getResources(), com.yb.ballworld.score.R.drawable.icon_jiangbei);
        // The cup sits 20 dp left of the card point, in the space before the stub, 10 dp into the
        // top row for winner 1 or 42 dp (one 32 dp row lower) for winner 2; other winner values
        // draw no cup.
        if (nextNode1.promotionEntity.getWinner() == 1) {
            drawBitmap(canvas, cup, startX - dp2px(getContext(), 20), startY + dp2px(getContext(), 10));
        } else if (nextNode1.promotionEntity.getWinner() == 2) {
            drawBitmap(canvas, cup, startX - dp2px(getContext(), 20), startY + dp2px(getContext(), 42));
        }
        int basePadding = 0;
        // The final card uses the same width as every other column.
        int contentPadding = itemWidth;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#bfc5d1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(getContext(), 1));
        //  绘制直线
        basePadding = dp2px(getContext(), 6);
        canvas.drawLine(startX, startY + dp2px(getContext(), 32), startX + basePadding, startY + dp2px(getContext(), 32), paint);

        int dp = dp2px(getContext(), 0.5f);
        Paint shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setStrokeWidth(dp);
        //  创建路径对象，并添加圆角矩形路径
        Path path = PromotionChartUtils.roundedRectTop(startX + basePadding, startY, startX + basePadding + contentPadding, startY + dp2px(getContext(), 32), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        shapePaint.setStyle(Paint.Style.FILL);
        if (nextNode1.promotionEntity.getWinner() == 1) {
            shapePaint.setColor(winColor);
        } else {
            shapePaint.setColor(normalColor);
        }
        canvas.drawPath(path, shapePaint);

        Path path2 = PromotionChartUtils.roundedRectBottom(startX + basePadding, startY + dp2px(getContext(), 32), startX + basePadding + contentPadding, startY + dp2px(getContext(), 64), dp2px(getContext(), 4), dp2px(getContext(), 4), true);
        shapePaint.setStyle(Paint.Style.FILL);
        if (nextNode1.promotionEntity.getWinner() == 2) {
            shapePaint.setColor(winColor);
        } else {
            shapePaint.setColor(normalColor);
        }
        canvas.drawPath(path2, shapePaint);

        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(Color.parseColor("#bfc5d1"));
        //  绘制圆角矩形
        canvas.drawRoundRect(new RectF(startX + basePadding, startY, startX + basePadding + contentPadding, startY + dp2px(getContext(), 64)),
                dp2px(getContext(), 4), dp2px(getContext(), 4), shapePaint);

        paint.setStrokeWidth(dp2px(getContext(), 0.5f));
        paint.setColor(Color.parseColor("#99e5e5ea"));
        canvas.drawLine(startX + basePadding + dp2px(getContext(), 98), startY, startX + basePadding + dp2px(getContext(), 98), startY + dp2px(getContext(), 64), paint);
        canvas.drawLine(startX + basePadding, startY + dp2px(getContext(), 32), startX + basePadding + contentPadding, startY + dp2px(getContext(), 32), paint);


        // Same two rows as the other columns, drawn through the overload that takes isFinal.
        if (nextNode1 != null && nextNode1.promotionEntity != null) {
            fillItemContent(canvas, startX + basePadding, startY, nextNode1.promotionEntity.getTeam1Logo(), nextNode1.promotionEntity.getTeam1Name(),
                    nextNode1.promotionEntity.getTeam1BoScore(), Integer.valueOf(nextNode1.promotionEntity.getTeam1Score()), nextNode1.promotionEntity.getPromotionMode(),
                    nextNode1.promotionEntity.getWinner() == 1, true);
            fillItemContent(canvas, startX + basePadding, startY + dp2px(getContext(), 32), nextNode1.promotionEntity.getTeam2Logo(), nextNode1.promotionEntity.getTeam2Name(),
                    nextNode1.promotionEntity.getTeam2BoScore(), Integer.valueOf(nextNode1.promotionEntity.getTeam2Score()), nextNode1.promotionEntity.getPromotionMode(),
                    nextNode1.promotionEntity.getWinner() == 2, true);
        }
    }

    /**
     * Returns the cached logo, or starts a load and returns the placeholder; the real logo shows
     * on the redraw that the finished load posts.
     */
    private Bitmap getTeamIcon(String imageUrl) {
        Bitmap iconBitmap = iconMap.get(imageUrl);
        if (iconBitmap != null) {
            return iconBitmap;
        } else {
            loadIcon(imageUrl);
            return defaultIcon;
        }
    }

    /**
     * Empty or null URLs are not requested, so those teams keep the placeholder. Glide is asked
     * for a 100 by 100 pixel bitmap, which drawBitmap scales to 14 dp at draw time.
     */
    private void loadIcon(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            SimpleTarget target = new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Stored under the same URL the draw looked up, then a redraw is posted so the
                    // card picks it up from iconMap.
                    iconMap.put(iconUrl, resource);
                    onRefresh();
                }
            };
            Glide.with(getContext())
                    .asBitmap()
                    .load(iconUrl)
                    .into(target);
        }
    }

    private void onRefresh() {
        // postInvalidate may be called from any thread, so it also serves when the Glide callback
        // is not on the UI thread.
        postInvalidate();
    }

    /**
     * Overload for every card except the final; it passes isFinal as false.
     */
    private void fillItemContent(Canvas canvas, int startX, int startY, String imageUrl, String teamName, List<Integer> boList, Integer scoreNum, String promotionMode, boolean isWinner) {
        fillItemContent(canvas, startX, startY, imageUrl, teamName, boList, scoreNum, promotionMode, isWinner, false);
    }

    /**
     * Draws one 32 dp team row whose top-left is (startX, startY): the logo at 7 by 9 dp, an
     * optional tag at 3 dp, the name from 24 dp cut to 64 dp, up to two boList values centred in
     * the columns at 98 and 122 dp, and the score centred in the column at 146 dp. All text
     * baselines sit 20 dp below startY.
     */
    private void fillItemContent(Canvas canvas, int startX, int startY, String imageUrl, String teamName, List<Integer> boList, Integer scoreNum, String promotionMode, boolean isWinner, boolean isFinal) {
        Bitmap iconBitmap = getTeamIcon(imageUrl);
        drawBitmap(canvas, iconBitmap, startX + dp2px(getContext(), 7), startY + dp2px(getContext(), 9));
        // The tag appears only on the winning row, and only when promotionMode has text other than
        // "null" or "n" in any letter case.
        if (isWinner
                && !TextUtils.isEmpty(promotionMode)
                && !"null".equalsIgnoreCase(promotionMode)
                && !"n".equalsIgnoreCase(promotionMode)) {
            Paint redPaintBorder = new Paint();
            redPaintBorder.setAntiAlias(true);
            redPaintBorder.setColor(Color.parseColor("#ff5858"));
            redPaintBorder.setStyle(Paint.Style.FILL);
            // A red tag 8 by 9 dp with rounded corners; the plain rectangle over its top 5 dp
            // squares off the upper corners, so only the lower ones stay rounded.
            canvas.drawRoundRect(new RectF(startX + dp2px(getContext(), 3),
                            startY,
                            startX + dp2px(getContext(), 11),
                            startY + dp2px(getContext(), 9)),
                    dp2px(getContext(), 4), dp2px(getContext(), 4), redPaintBorder);
            canvas.drawRect(new RectF(startX + dp2px(getContext(), 3),
                            startY,
                            startX + dp2px(getContext(), 11),
                            startY + dp2px(getContext(), 5)),
                    redPaintBorder);
            redPaintBorder.setColor(Color.parseColor("#ffffff"));
            redPaintBorder.setTextSize(dp2px(getContext(), 6));
            // Left-aligned 6 dp text starting 5 dp in; longer modes run past the tag's right edge.
            canvas.drawText(promotionMode, startX + dp2px(getContext(), 5), startY + dp2px(getContext(), 6), redPaintBorder);
        }


        Paint teamNamePaint = new Paint();
        teamNamePaint.setAntiAlias(true);
        teamNamePaint.setTextSize(dp2px(getContext(), 11));
        if (isWinner) {
            teamNamePaint.setColor(Color.parseColor("#222222"));
        } else {
            teamNamePaint.setColor(Color.parseColor("#959db0"));
        }

        // An empty or null name shows as "-"; longer names are cut to fit 64 dp.
        String measureText = measureText(teamNamePaint, TextUtils.isEmpty(teamName) ? "-" : teamName, dp2px(getContext(), 64));

        canvas.drawText(measureText, startX + dp2px(getContext(), 24), startY + dp2px(getContext(), 8) + dp2px(getContext(), 12), teamNamePaint);

        // 绘制数据
        teamNamePaint.setTextSize(dp2px(getContext(), 11));
        teamNamePaint.setColor(Color.parseColor("#666666"));

        // A null boList leaves both columns blank; a list shorter than two or holding a null shows
        // "-" in that column.
        if (boList != null) {
            String value1 = "-";
            if (boList != null && boList.size() >= 1 && boList.get(0) != null) {
                value1 = String.valueOf(boList.get(0));
            }
            teamNamePaint.setTextAlign(Paint.Align.CENTER);
            // Centre x is 98 dp plus half of 23 dp, where dp2px rounds first and integer division
            // halves after: at density 3, 23 dp is 69 px and the half is 34 px.
            canvas.drawText(value1, startX + dp2px(getContext(), 98) + dp2px(getContext(), 23) / 2, startY + dp2px(getContext(), 8) + dp2px(getContext(), 12), teamNamePaint);
            String value2 = "-";
            if (boList != null && boList.size() >= 2 && boList.get(1) != null) {
                value2 = String.valueOf(boList.get(1));
            }
            teamNamePaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(value2, startX + dp2px(getContext(), 122) + dp2px(getContext(), 23) / 2, startY + dp2px(getContext(), 8) + dp2px(getContext(), 12), teamNamePaint);
        }

        // A null score shows "-".
        String measureText2 = scoreNum != null ? String.valueOf(scoreNum) : "-";
        teamNamePaint.setTextAlign(Paint.Align.CENTER);
        teamNamePaint.setColor(Color.parseColor("#000000"));
        int max = startX + dp2px(getContext(), 146) + dp2px(getContext(), 23) / 2;
        int max2 = startY + dp2px(getContext(), 8) + dp2px(getContext(), 12);
        // Bold applies only to the score; the paint is created per call, so it does not carry over
        // to other rows.
        teamNamePaint.setFakeBoldText(true);
        canvas.drawText(measureText2, max, max2, teamNamePaint);


    }


    /**
     * Returns text unchanged when it fits maxWidth. Otherwise it keeps the longest prefix that
     * breakText fits within maxWidth and appends "...", so the result can be wider than maxWidth
     * by the ellipsis.
     */
    private String measureText(Paint paint, String text, int maxWidth) {
        float textWidth = paint.measureText(text);
        if (textWidth > maxWidth) {
            int breakIndex = paint.breakText(text, 0, text.length(), true, maxWidth, null);

            // 截断后追加省略号
            return text.substring(0, breakIndex) + "...";
        }
        return text;
    }

    /**
     * 应用尺寸单位转换(dpi 转换 像素)
     *
     * @param context Context
     * @param dpi     尺寸
     * @return int
     */
    public static int dp2px(Context context, float dpi) {
        // Adds 0.5 before the int cast, which rounds positive values to nearest: 0.5 dp at density
        // 2.75 is 1.375 + 0.5 = 1.875, cast to 1 px; 169 dp at density 3 gives 507 px. A null
        // context gives 0.
        if (context != null) {
            return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return 0;
    }


    /**
     * Every bitmap passes through PromotionChartUtils.scaleBitmap with a 14 dp square target and
     * is drawn with its top-left at the given point; a null bitmap, such as from a failed resource
     * decode, draws nothing.
     */
    private void drawBitmap(Canvas cacheCanvas, Bitmap bitmap, float startX, float startY) {
        if (bitmap != null) {
            bitmap = PromotionChartUtils.scaleBitmap(bitmap, dp2px(getContext(), 14), dp2px(getContext(), 14));
            cacheCanvas.drawBitmap(bitmap, startX, startY, paintImage);
        }

    }

}
