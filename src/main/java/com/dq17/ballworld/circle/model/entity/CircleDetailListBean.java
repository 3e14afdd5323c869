/*
 * A list response whose items are CircleItemBeam entries, each reporting item type 0 to a
 * multi-type adapter.
 */
package com.dq17.ballworld.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.common.data.bean.ResponseListBean;

public class CircleDetailListBean extends ResponseListBean<CircleDetailListBean.CircleItemBeam>{


    public static class CircleItemBeam implements MultiItemEntity {

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
