/*
 * Draws a row of text cells side by side inside one view. Plain CharSequence items split the
 * measured width equally and use the defaults read from XML. When the first item is a StyleString,
 * cal first fills in the cell widths, and each StyleString then supplies its own width, colors,
 * size, corner radius, alignment, padding and margins. Zero colors and sizes fall back to the
 * defaults, and a null alignment falls back to center. Each cell gets an optional rounded
 * background, then its text, vertically centered, split into stacked lines at "\n" and shortened
 * by getFormatText.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.Arrays;
import java.util.List;

/**
 * 多段文字横向排列绘制控件
 */

public class MultTextView<T extends CharSequence> extends View {
    private List<T> texts;
    private int defTextBgColor;
    private int defTextColor;
    private int defTextSize;
    private boolean defTextBold;

    public MultTextView(Context context) {
        super(context);
        init(context, null);
    }

    public MultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Defaults used when an attribute is absent: 20px text, black, background 0 (meaning no
     * background is drawn) and regular weight.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultText);
        defTextSize = ta.getDimensionPixelSize(R.styleable.MultText_mTextSize, 20);
        defTextColor = ta.getColor(R.styleable.MultText_mTextColor, Color.BLACK);
        defTextBgColor = ta.getColor(R.styleable.MultText_mTextBGColor, 0);
        defTextBold = ta.getBoolean(R.styleable.MultText_mTextBold, false);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setTexts has supplied a non-empty list.
        if (texts == null) {
            return;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(defTextSize);
        if (defTextBold) {
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }

        // The metrics are taken at the default size; baseline = centerY - (top + bottom) / 2 puts
        // the middle of the font box on the middle of the cell.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTop = fontMetrics.top;                   //为基线到字体上边框的距离
        float fontBottom = fontMetrics.bottom;             //为基线到字体下边框的距离

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = texts.size();
        float lastWidth = 0;
        // Only the first item decides whether widths are computed; cal stores the widths in the
        // StyleString items through setWidth.
        if (texts.get(0) instanceof StyleString) {
            cal((List<StyleString>) texts, width);
        }
        for (int i = 0; i < size; i++) {
            T stringItem = texts.get(i);
            float tempWidth;
            int text_color;
            int text_size;
            int bg_color;
            int bg_raduis;
            Paint.Align align;
            int text_leftpadding = 0;
            int text_rightpading = 0;
            int leftMargin = 0;
            int rightMargin = 0;
            if (stringItem instanceof StyleString) {
                StyleString temp = (StyleString) stringItem;
                // Cells are laid out left to right with lastWidth as the running left edge; a
                // StyleString cell ends at that edge plus its own width.
                tempWidth = lastWidth + ((StyleString) stringItem).getWidth();
                text_color = temp.getTextColor() == 0 ? defTextColor : temp.getTextColor();
                text_size = temp.getTextSize() == 0 ? defTextSize : temp.getTextSize();
                bg_color = temp.getBgColor() == 0 ? defTextBgColor : temp.getBgColor();
                bg_raduis = temp.getBgRaduis();
                align = temp.getAlign() == null ? Paint.Align.CENTER : temp.getAlign();
                text_leftpadding = temp.getLeftPadding();
                text_rightpading = temp.getRightPadding();
                leftMargin = temp.getLeftMargin();
                rightMargin = temp.getRightMargin();
            } else {
                // Cells that are not StyleString each take width / size; e.g. 300px and 4 texts
                // give 75px cells.
                tempWidth = lastWidth + (width * 1.0f) / size;
                text_color = defTextColor;
                text_size = defTextSize;
                bg_color = defTextBgColor;
                align = Paint.Align.CENTER;
                bg_raduis = 0;
            }
            // Margins shrink the background and text box of a cell but not the space it takes,
            // because lastWidth still advances by the full cell width.
            RectF rect = new RectF(lastWidth + leftMargin, 0, tempWidth - rightMargin, height);
            float startX = getStartX(rect, align, text_leftpadding, text_rightpading);
            // A background color of 0 skips the fill entirely.
            if (bg_color != 0) {
                paint.setColor(bg_color);
                canvas.drawRoundRect(rect, bg_raduis * 1.0f, bg_raduis * 1.0f, paint);
            }

            paint.setTextAlign(align);
            paint.setTextSize(text_size);
            paint.setColor(text_color);
            String str = stringItem == null ? "" : DefaultV.stringV(stringItem.toString());
            if (str.contains("\n")) {
                String[] texts = str.split("\n");
                if (texts != null) {
                    Rect frame = new Rect();
                    // The line step is the bounds height of one CJK glyph at the current text
                    // size.
                    paint.getTextBounds("中", 0, 1, frame);
                    int measureHeight = frame.height();
                    // The first baseline is raised by half of the extra lines so the block stays
                    // centered; e.g. 3 lines with a 20px step give f = 20, so the lines sit 20px
                    // above, at, and 20px below the single-line baseline.
                    float f = measureHeight * ((texts.length - 1) / 2f);
                    float baseline = rect.centerY() - fontTop / 2 - fontBottom / 2 - f;
                    for (int j = 0; j < texts.length; j++) {
                        String textItem = DefaultV.stringV(texts[j]);
                        canvas.drawText(getFormatText(textItem), startX, baseline + j * measureHeight, paint);
                    }
                }
            } else {
                int baseline = (int) (rect.centerY() - fontTop / 2 - fontBottom / 2);
                canvas.drawText(getFormatText(str), startX, baseline, paint);
            }
            lastWidth = tempWidth;
        }
    }

    private String getFormatText(String str) {
        // Strings of 12 or more characters keep their first 12 and get "..." appended, so a string
        // of exactly 12 also gains the ellipsis.
        if (str.length() >= 12) {
            return str.substring(0, 12) + "...";
        } else {
            return str;
        }
    }

    /**
     * For LEFT or RIGHT, x is the matching edge moved inward by that side's padding. For CENTER, a
     * left padding moves the center right, otherwise a right padding moves it left, and the left
     * padding wins when both are set.
     */
    private float getStartX(RectF rect, Paint.Align align, int text_leftpadding, int text_rightpading) {
        if (align == Paint.Align.LEFT) {
            return rect.left + text_leftpadding;
        } else if (align == Paint.Align.RIGHT) {
            return rect.right - text_rightpading;
        } else {
            if (text_leftpadding > 0) {
                return rect.centerX() + text_leftpadding;
            } else if (text_rightpading > 0) {
                return rect.centerX() - text_rightpading;
            } else {
                return rect.centerX();
            }
        }
    }

    /**
     * If the declared widths add up to more than the view width, every item is reset to width /
     * count. Otherwise only items narrower than 1 share the leftover equally, with integer
     * division; e.g. width 300 and widths 100, 0, 0 give each empty item 100. The division by num
     * only runs for such an item, so num is at least 1 there.
     */
    private void cal(List<StyleString> temp, int width) {
        if (temp == null || temp.isEmpty()) {
            return;
        }
        int tempWidth = 0;
        int num = 0;
        for (StyleString item : temp) {
            tempWidth += item.getWidth();
            if (item.getWidth() < 1) {
                num += 1;
            }
        }
        if (tempWidth > width) {
            for (StyleString item : temp) {
                item.setWidth(width / temp.size());
            }
        } else {
            for (StyleString item : temp) {
                if (item.getWidth() < 1) {
                    item.setWidth((width - tempWidth) / num);
                }
            }
        }
    }

    /**
     * A null or empty list is ignored and the current texts stay.
     */
    public void setTexts(List<T> texts) {
        if (texts == null || texts.isEmpty()) {
            return;
        }
        this.texts = texts;
        invalidate();
    }

    public void setTexts(T... texts) {
        if (texts == null || texts.length == 0) {
            return;
        }
        // Arrays.asList gives a fixed-size list backed by the passed array.
        this.texts = Arrays.asList(texts);
        invalidate();
    }

    /**
     * This only affects cells that have no text color of their own.
     */
    public void setDefTextColor(int defTextColor) {
        this.defTextColor = defTextColor;
        invalidate();
    }

    private static int measureHeight(final Paint paint) {
        final Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        return ~fontMetrics.top
                - (~fontMetrics.top - ~fontMetrics.ascent)
                - (fontMetrics.bottom - fontMetrics.descent);
    }


}
