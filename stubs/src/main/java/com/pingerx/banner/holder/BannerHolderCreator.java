// Replaces BannerHolderCreator of the banner library (com.pingerx.banner); a replacement written from the app's calls.
package com.pingerx.banner.holder;

public interface BannerHolderCreator<T, VH extends BaseBannerHolder<? super T>> {
    VH onCreateBannerHolder();
}
