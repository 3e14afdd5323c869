/*
 * Process-wide holder for the picture engine and the debug flag, read by ImageEngine and by
 * ImageUtils.logD. Its setters return the same instance so calls can be chained.
 */
package com.yb.ballworld.common.glide;

import com.yb.ballworld.common.glide.strategy.ImageOptions;
import com.yb.ballworld.common.glide.strategy.ImageStrategy;

/**
 * The app's picture loader: the engine set at start (GlideImageStrategy) and the debug switch.
 */
public class BFImage {
    public static final BFImage INSTANCE = new BFImage();
    private ImageStrategy strategy;
    private boolean debug;

    public BFImage setStrategy(ImageStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public ImageStrategy getStrategy() {
        return strategy;
    }

    public BFImage setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * With no engine set, this falls back to a bare Builder, so asking for defaults never fails on
     * a null strategy.
     */
    public ImageOptions defaultOptions() {
        return strategy == null ? new ImageOptions.Builder().build() : strategy.getDefaultBuilder().build();
    }
}
