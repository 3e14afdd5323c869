// Stand-in for DKPlayer's danmaku player view (com.dueeeke.videoplayer fork): plays nothing, keeps the
// danmaku on screen as text and the danmaku settings (shown, max lines, text size, alpha).
package com.dueeeke.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;

import com.dueeeke.videoplayer.controller.IDanmuController;
import com.tencent.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

public class DanmukuVideoView extends SuperPlayerView implements IDanmuController {
    private final List<String> mDanmus = new ArrayList<>();
    private boolean mDanmuShown = true;
    private int mMaxLines;
    private float mTextSize, mAlpha = 1f;

    public DanmukuVideoView(Context context) {
        super(context);
    }

    /** Danmaku now on screen (text only). */
    public List<String> getDanmus() {
        return mDanmus;
    }

    public void addDanmu(String text, int color) {
        if (mDanmuShown) mDanmus.add(text);
    }

    public void addBubbleDanma(String text, Bitmap left, Bitmap center, Bitmap right) {
        if (mDanmuShown) mDanmus.add(text);
    }

    public void clearDanmuOnScreen() {
        mDanmus.clear();
    }

    @Override
    public void showDanmu() {
        mDanmuShown = true;
    }

    @Override
    public void hideDanmu() {
        mDanmuShown = false;
        mDanmus.clear();
    }

    @Override
    public void setDanmuMaxLines(int lines) {
        // These three settings are only stored and nothing reads them; the library's danmaku view
        // applies them when it draws.
        mMaxLines = lines;
    }

    @Override
    public void setDanmuTextSize(float size) {
        mTextSize = size;
    }

    @Override
    public void setDanmuAlpha(float alpha) {
        mAlpha = alpha;
    }
}
