/*
 * A CharSequence that carries a text plus display settings: size, background and text colours,
 * width, corner radius, padding, margins and alignment. Most setters return this, so settings can
 * be chained after construction. Only length and toString reflect the content. charAt and
 * subSequence do not return its characters, so code that needs the text reads it through toString
 * or getContent.
 */
package com.yb.ballworld.common.widget;

import android.graphics.Paint;

import androidx.annotation.NonNull;

public class StyleString implements CharSequence {

    private String content;
    /**
     * Each constructor sets only some settings. Int fields it leaves out stay 0, and align stays
     * null until setAlign is called.
     */
    private int textSize;
    private int bgColor;
    private int bgRaduis;
    private int textColor;
    private int leftPadding;
    private int rightPadding;
    private int width;
    private int leftMargin;
    private int rightMargin;
    private Paint.Align align;

    /**
     * Padding, margins, radius and alignment keep their defaults of 0 or null.
     */
    public StyleString(String content,int textSize,int bgColor,int textColor,int width){
        this.content = content;
        this.textSize = textSize;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.width = width;
    }

    public StyleString(String content,int textColor,int width){
        this.content = content;
        this.textColor = textColor;
        this.width = width;
    }

    public StyleString(String content,int textColor){
        this.content = content;
        this.textColor = textColor;
    }

    public StyleString(String content) {
        this.content = content;
    }

    public StyleString(){
        // The field is assigned to itself, so content stays null. length() then returns 0 and
        // toString() returns "".
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public StyleString setContent(String content) {
        this.content = content;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public StyleString setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getBgColor() {
        return bgColor;
    }

    public StyleString setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public StyleString setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    @Override
    public int length() {
        // A null content counts as length 0, which matches the empty string returned by toString.
        return this.content == null ? 0 : this.content.length();
    }

    @Override
    public char charAt(int index) {
        // Returns the char 0 for every index and never reads content.
        return 0;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Returns null for any range.
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        // Never returns null; a null content becomes "".
        return content == null ? "" : content;
    }

    public int getWidth() {
        return width;
    }

    public StyleString setWidth(int width) {
        this.width = width;
        return this;
    }

    public Paint.Align getAlign() {
        return align;
    }

    /**
     * null, the default, means no alignment was chosen.
     */
    public StyleString setAlign(Paint.Align align) {
        this.align = align;
        return this;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public StyleString setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        return this;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public StyleString setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        return this;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public StyleString setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public StyleString setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public int getBgRaduis() {
        return bgRaduis;
    }

    /**
     * Unlike the other setters, this returns void, so it cannot be chained.
     */
    public void setBgRaduis(int bgRaduis) {
        this.bgRaduis = bgRaduis;
    }
}
