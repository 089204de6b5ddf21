package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getAssetTabBanners (GET v1/support/asset_tab_banners). */
public class AssetBannerInfo {
}
