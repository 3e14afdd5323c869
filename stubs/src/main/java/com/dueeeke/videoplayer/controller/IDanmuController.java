// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): danmaku settings of a player view.
package com.dueeeke.videoplayer.controller;

public interface IDanmuController {
    void showDanmu();

    void hideDanmu();

    void setDanmuMaxLines(int lines);

    void setDanmuTextSize(float size);

    void setDanmuAlpha(float alpha);
}
