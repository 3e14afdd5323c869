/*
 * Draws a span's text at its own fixed pixel size, centred vertically in the line instead of
 * sitting on the shared baseline, in one of two fixed colours. getSize measures the width at that
 * size so layout reserves room, and draw sets the same size again before painting.
 */
package com.yb.ballworld.information.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class VerticalCenterSpan extends ReplacementSpan {
    private float fontSizePx;
    private int color;

    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    public VerticalCenterSpan(float fontSizePx,int color) {
        this.fontSizePx = fontSizePx;
        this.color = color;
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        CharSequence text2 = text.subSequence(start, end);
        paint.setTextSize(fontSizePx);
        final float measureText = paint.measureText(text2.toString());
        return (int) measureText;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        /*
         * 获得将要绘制的文本
         */
        CharSequence text2 = text.subSequence(start, end);
        paint.setTextSize(fontSizePx);
        // Any nonzero color selects the first fixed colour. Zero, including the default left by
        // the one-argument constructor, selects the second.
        if(color!=0){
            paint.setColor(0xffde344d);
        }else{
            paint.setColor(0xff73c966);
        }
        final Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        final float seperatorLineHeight = (fmi.ascent + fmi.descent) / (float) 2;
        // 文字中线对齐到行的中线
        final float lineCenter = (top + bottom) / 2.0F;
        // (ascent+descent)/2 is the offset from the baseline to the glyphs' vertical centre, and
        // it is negative because ascent is negative. For example, ascent -30 and descent 8 give
        // -11; with top 0 and bottom 40 the centre is 20, so the baseline lands at 31 and the
        // glyphs span 1 to 39.
        final float adjust = lineCenter - seperatorLineHeight;
        canvas.drawText(text2.toString(), x, adjust, paint);
    }



}
