package com.dq17.ballworld.micro_video.bean;

import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * One page of micro videos.
 */
public class MicroVideoResponse extends ResponseListBean<MicroVideo> {
}
