/*
 * Option bag for one picture load, filled through Builder and read by the engine through getters.
 * Unset values keep the defaults below: automatic disk cache, normal priority, GIF playback on,
 * blur radius 25 with sampling 1, and all corners rounded. Circle, blur and rounded corners are
 * switched on only by their builder methods, which also set their parameters.
 */
package com.yb.ballworld.common.glide.strategy;

import android.graphics.drawable.Drawable;

import com.yb.ballworld.common.glide.transformation.RoundedCornersTransformation;

/**
 * How one picture is loaded: placeholder and error pictures, caching, priority, size, animation
 * and the circle, blur or rounded-corner shapes. Built with {@link Builder}.
 */
public class ImageOptions {

    /**
     * Each constant carries a fixed int code from 1 to 5 in declaration order, returned by
     * getStrategy.
     */
    public enum DiskCache {
        NONE(1), AUTOMATIC(2), RESOURCE(3), DATA(4), ALL(5);
        private final int strategy;

        DiskCache(int strategy) {
            this.strategy = strategy;
        }

        public int getStrategy() {
            return strategy;
        }
    }

    /**
     * Codes 1 to 3 go from LOW to HIGH, so they can be compared as plain ints.
     */
    public enum LoadPriority {
        LOW(1), NORMAL(2), HIGH(3);
        private final int priority;

        LoadPriority(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }

    /**
     * A fixed size to load the picture at.
     */
    public static class OverrideSize {
        /**
         * Stored as given, with no range check.
         */
        private final int width;
        private final int height;

        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Both the id form and the drawable form can be set; they start at 0 and null, and this class
     * does not decide which one is used.
     */
    private int placeHolderResId;
    private Drawable placeHolderDrawable;
    private int errorResId;
    private Drawable errorDrawable;
    private DiskCache diskCacheStrategy = DiskCache.AUTOMATIC;
    private LoadPriority priority = LoadPriority.NORMAL;
    private boolean skipMemoryCache;
    private boolean crossFade;
    private boolean autoGif = true;
    private boolean dontAnim;
    /**
     * Both thumbnail values are only stored here; thumbnail starts at 0 and thumbnailUrl at null.
     */
    private float thumbnail;
    private String thumbnailUrl;
    /**
     * Any object, passed through to the engine untouched.
     */
    private Object tag;
    /**
     * Stays null until setSize is called.
     */
    private OverrideSize size;
    private boolean circle;
    /**
     * Border width and colour start at 0 and are set only together with circle by setCircle.
     */
    private int circleBorderWidth;
    private int circleBorderColor;
    private boolean blur;
    /**
     * These blur defaults are overwritten, both at once, by setBlur.
     */
    private int blurRadius = 25;
    private int blurSampling = 1;
    private boolean roundedCorners;
    private int roundRadius;
    /**
     * roundType keeps its current value when setRoundedCorners receives a null type.
     */
    private RoundedCornersTransformation.CornerType roundType = RoundedCornersTransformation.CornerType.ALL;

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public Drawable getPlaceHolderDrawable() {
        return placeHolderDrawable;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public DiskCache getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public LoadPriority getPriority() {
        return priority;
    }

    public boolean getSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isAutoGif() {
        return autoGif;
    }

    public boolean isDontAnim() {
        return dontAnim;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Object getTag() {
        return tag;
    }

    public OverrideSize getSize() {
        return size;
    }

    public boolean isCircle() {
        return circle;
    }

    public int getCircleBorderWidth() {
        return circleBorderWidth;
    }

    public int getCircleBorderColor() {
        return circleBorderColor;
    }

    public boolean isBlur() {
        return blur;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getBlurSampling() {
        return blurSampling;
    }

    public boolean isRoundedCorners() {
        return roundedCorners;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public RoundedCornersTransformation.CornerType getRoundType() {
        return roundType;
    }

    /**
     * The Builder writes straight into one ImageOptions instance, and build returns that same
     * instance every time. Setters called after build therefore still change options already
     * handed out.
     */
    public static class Builder {
        private final ImageOptions o = new ImageOptions();

        public Builder setPlaceHolderResId(int resId) {
            o.placeHolderResId = resId;
            return this;
        }

        public Builder setPlaceHolderDrawable(Drawable drawable) {
            o.placeHolderDrawable = drawable;
            return this;
        }

        public Builder setErrorResId(int resId) {
            o.errorResId = resId;
            return this;
        }

        public Builder setErrorDrawable(Drawable drawable) {
            o.errorDrawable = drawable;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCache strategy) {
            o.diskCacheStrategy = strategy;
            return this;
        }

        public Builder setPriority(LoadPriority priority) {
            o.priority = priority;
            return this;
        }

        public Builder setSkipMemoryCache(boolean skip) {
            o.skipMemoryCache = skip;
            return this;
        }

        public Builder setCrossFade(boolean crossFade) {
            o.crossFade = crossFade;
            return this;
        }

        public Builder setAutoGif(boolean autoGif) {
            o.autoGif = autoGif;
            return this;
        }

        public Builder setDontAnim(boolean dontAnim) {
            o.dontAnim = dontAnim;
            return this;
        }

        public Builder setThumbnail(float thumbnail) {
            o.thumbnail = thumbnail;
            return this;
        }

        public Builder setThumbnailUrl(String url) {
            o.thumbnailUrl = url;
            return this;
        }

        public Builder setTag(Object tag) {
            o.tag = tag;
            return this;
        }

        /**
         * Replaces any earlier size with a new OverrideSize.
         */
        public Builder setSize(int width, int height) {
            o.size = new OverrideSize(width, height);
            return this;
        }

        /**
         * Turns circle on; no method here turns it off again.
         */
        public Builder setCircle(int borderWidth, int borderColor) {
            o.circle = true;
            o.circleBorderWidth = borderWidth;
            o.circleBorderColor = borderColor;
            return this;
        }

        /**
         * Sampling is stored as given; BlurTransformation later raises values below 1 to 1.
         */
        public Builder setBlur(int radius, int sampling) {
            o.blur = true;
            o.blurRadius = radius;
            o.blurSampling = sampling;
            return this;
        }

        /**
         * Calling this twice keeps the last radius, and a null type leaves the earlier type in
         * place.
         */
        public Builder setRoundedCorners(int radius, RoundedCornersTransformation.CornerType type) {
            o.roundedCorners = true;
            o.roundRadius = radius;
            if (type != null) o.roundType = type;
            return this;
        }

        public ImageOptions build() {
            return o;
        }
    }
}
