package com.yb.ballworld.baselib.data.live.data.anchor.data;

/**
 * 主播直播
 */
public class AnchorLiveBean
{
}
