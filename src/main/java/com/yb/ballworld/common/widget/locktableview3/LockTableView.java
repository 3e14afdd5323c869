/*
 * Builds a table of TextViews inside a given container from rows of TableCell. The setters return
 * this so they can be chained, and they only store settings. show() clears the container and
 * rebuilds every view from the current data, so settings changed after show() apply only at the
 * next show() or setTableDatas. With the first column locked, its cells sit in a separate vertical
 * column beside a horizontal scroll view that holds all other cells, so only those cells scroll
 * sideways.
 */
package com.yb.ballworld.common.widget.locktableview3;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yb.ballworld.common.widget.locktableview2.TableCell;

import java.util.ArrayList;

/**
 * A data table put into a container: the first column stays while the other columns scroll
 * sideways, the first row is the head. Configured with the setters, then show(); new data with
 * setTableDatas.
 */
public class LockTableView {
    private final Context context;
    private final ViewGroup container;
    private ArrayList<ArrayList<TableCell>> datas;
    private boolean lockFirstColumn = true;
    private boolean lockFirstRow = true;
    /**
     * Width of any column without its own width, and the lower bound of every column width.
     */
    private int minColumnWidth;
    private int maxColumnWidth = Integer.MAX_VALUE;
    private int minRowHeight;
    private int maxRowHeight = Integer.MAX_VALUE;
    /**
     * Widths by column index, clamped in width(). Indices count every column, the locked one
     * included.
     */
    private final SparseIntArray columnWidths = new SparseIntArray();
    private int textSizeSp = 12;
    private int headTextColor = Color.GRAY;
    private int contentTextColor = Color.DKGRAY;
    private int firstRowBackground = Color.TRANSPARENT;
    private int cellPadding;
    /**
     * Text shown for a null cell or one with blank text.
     */
    private String nullableString = "";
    /**
     * 0 means rows get no pressed background.
     */
    private int itemSelector;

    public LockTableView(Context context, ViewGroup container, ArrayList<ArrayList<TableCell>> datas) {
        this.context = context;
        this.container = container;
        this.datas = datas;
    }

    public LockTableView setLockFristColumn(boolean lock) {
        lockFirstColumn = lock;
        return this;
    }

    public LockTableView setLockFristRow(boolean lock) {
        lockFirstRow = lock;
        return this;
    }

    public LockTableView setMinColumnWidth(int width) {
        minColumnWidth = width;
        return this;
    }

    public LockTableView setMaxColumnWidth(int width) {
        maxColumnWidth = width;
        return this;
    }

    public LockTableView setMinRowHeight(int height) {
        minRowHeight = height;
        return this;
    }

    public LockTableView setMaxRowHeight(int height) {
        maxRowHeight = height;
        return this;
    }

    public LockTableView setColumnWidth(int column, int width) {
        columnWidths.put(column, width);
        return this;
    }

    public LockTableView setTextViewSize(int sp) {
        textSizeSp = sp;
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        // The colour resource is resolved here, at the time of the call, not in show(). The same
        // holds for the other colour setters.
        headTextColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        contentTextColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int colorRes) {
        firstRowBackground = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public LockTableView setCellPadding(int padding) {
        cellPadding = padding;
        return this;
    }

    public LockTableView setNullableString(String s) {
        nullableString = s == null ? "" : s;
        return this;
    }

    /**
     * Background (a colour resource) of the rows when pressed.
     */
    public LockTableView setOnItemSeletor(int colorRes) {
        itemSelector = colorRes;
        return this;
    }

    public void setTableDatas(ArrayList<ArrayList<TableCell>> datas) {
        this.datas = datas;
        // Rebuilds at once, so every setter must already hold its value.
        show();
    }

    private int width(int column) {
        // Example: min 100, max 200 and width 250 set for column 2 give 200 for that column. A
        // column with no width of its own gives 100.
        int w = columnWidths.get(column, minColumnWidth);
        return Math.min(maxColumnWidth, Math.max(minColumnWidth, w));
    }

    private TextView cell(TableCell data, int row, int column) {
        TextView tv = new TextView(context);
        String text = data == null ? null : data.getDisplayText();
        tv.setText(text == null || text.trim().isEmpty() ? nullableString : text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // Row 0 uses the head colour only while the first row is locked. Otherwise it uses the
        // content colour.
        tv.setTextColor(row == 0 && lockFirstRow ? headTextColor : contentTextColor);
        tv.setGravity(data == null ? Gravity.CENTER : data.getGravity());
        tv.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        tv.setMinHeight(minRowHeight);
        tv.setMaxHeight(maxRowHeight);
        // A cell's own colour always wins. Without one, row 0 gets the first-row background and
        // other cells get none.
        int bg = data == null ? 0 : data.getBackgropColor();
        if (bg != 0) tv.setBackgroundColor(ContextCompat.getColor(context, bg));
        else if (row == 0) tv.setBackgroundColor(firstRowBackground);
        // A positive cell width overrides the clamped column width and is cut to whole pixels,
        // e.g. 80.7 gives 80.
        int w = data != null && data.getWidth() > 0 ? (int) data.getWidth() : width(column);
        // With a minimum row height set, every cell is exactly that tall. Otherwise the cell wraps
        // its text.
        tv.setLayoutParams(new LinearLayout.LayoutParams(w, minRowHeight > 0 ? minRowHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public LockTableView show() {
        // Clearing first means repeated calls replace the table instead of stacking copies. Null
        // data leaves the container empty.
        container.removeAllViews();
        if (datas == null) return this;
        LinearLayout table = new LinearLayout(context);
        LinearLayout lockedColumn = new LinearLayout(context);
        lockedColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < datas.size(); r++) {
            ArrayList<TableCell> rowData = datas.get(r);
            LinearLayout row = new LinearLayout(context);
            // Row 0, the head, never gets the pressed background.
            if (r > 0 && itemSelector != 0) row.setBackgroundResource(itemSelector);
            for (int c = 0; c < rowData.size(); c++) {
                TextView tv = cell(rowData.get(c), r, c);
                // The fixed column gets one cell per row, in row order.
                if (c == 0 && lockFirstColumn) lockedColumn.addView(tv);
                else row.addView(tv);
            }
            rows.addView(row);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(rows);
        if (lockFirstColumn) table.addView(lockedColumn);
        // Zero width with weight 1 lets the scroll view take all the width left after the locked
        // column.
        table.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        container.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }
}
