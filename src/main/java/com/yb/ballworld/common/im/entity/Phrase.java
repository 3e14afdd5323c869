/*
 * One basketball text-commentary line, with its side and time.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 篮球文字直播推送 (phrase): one line of the play-by-play.
 */
public class Phrase extends PushBean {
    public String content;
    public int team;
    public long occurTime;
}
