/*
 * Container for the three parts of the header. Only bannerList has a setter, so the banners can be
 * replaced after loading, while the bullet messages and the featured block stay as received.
 */
package com.dq17.ballworld.information.ui.home.bean.hot;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;

import java.util.List;

/**
 * Header of the hot news list: banners, scrolling bullet messages and the featured matches.
 */
public class InfoHotHeaderData {
    private List<CommonBannerInfo> bannerList;
    private List<BulletBlocks> bulletBlocks;
    private SpecialBlocks specialBlocks;

    public List<CommonBannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<CommonBannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BulletBlocks> getBulletBlocks() {
        return bulletBlocks;
    }

    public SpecialBlocks getSpecialBlocks() {
        return specialBlocks;
    }
}
