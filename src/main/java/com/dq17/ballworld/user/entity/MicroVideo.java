package com.dq17.ballworld.user.entity;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class MicroVideo extends ResponseListBean<MicroVideoList> {
}
