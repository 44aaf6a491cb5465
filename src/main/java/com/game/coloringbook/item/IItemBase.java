package com.game.coloringbook.item;

/**
 * AllFactory returns its data version here. BannerFactory and MoreData return null.
 */
public interface IItemBase {
    /**
     * 获取版本号
     *
     * @return 版本号
     */
    String getVersion();
}
