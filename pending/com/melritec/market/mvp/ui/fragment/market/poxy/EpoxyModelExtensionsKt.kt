package com.melritec.market.mvp.ui.fragment.market.poxy

import com.airbnb.epoxy.o0_2

/**
 * Every function below follows the same order: it creates a new model, runs the initializer on it,
 * and only then passes it to add. The model is therefore fully configured before it reaches the
 * receiver. If the initializer throws, add is never reached and nothing is added. Each call
 * creates a separate instance, so calling a function twice adds two models.
 */
fun o0_2.marketIndustryTabChildView(modelInitializer: MarketIndustryTabChildViewModelBuilder.() -> Unit) {
    MarketIndustryTabChildViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketIndustryTabView(modelInitializer: MarketIndustryTabViewModelBuilder.() -> Unit) {
    MarketIndustryTabViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketIntradedayFinancePoxy(modelInitializer: MarketIntradedayFinancePoxyBuilder.() -> Unit) {
    MarketIntradedayFinancePoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketInvestStyleGrid(modelInitializer: MarketInvestStyleGridModelBuilder.() -> Unit) {
    MarketInvestStyleGridModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketOverview(modelInitializer: MarketOverviewModelBuilder.() -> Unit) {
    MarketOverviewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketLbHotPoxy(modelInitializer: MarketLbHotPoxyModelBuilder.() -> Unit) {
    MarketLbHotPoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * The function name and builder type differ from the class built here. The initializer is typed
 * against MarketLbHotViewModelBuilder but runs on a MarketLbHotPoxyItemViewModel instance.
 * Renaming either side breaks the compile-time link between them.
 */
fun o0_2.marketLbHotView(modelInitializer: MarketLbHotViewModelBuilder.() -> Unit) {
    MarketLbHotPoxyItemViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketModuleSettingPoxy(modelInitializer: MarketModuleSettingPoxyModelBuilder.() -> Unit) {
    MarketModuleSettingPoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketQuoteChangeHeader(modelInitializer: MarketQuoteChangeHeaderBuilder.() -> Unit) {
    MarketQuoteChangeHeaderModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketQuoteChangeItem(modelInitializer: MarketQuoteChangeItemModelBuilder.() -> Unit) {
    MarketQuoteChangeItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketQuoteChangeList(modelInitializer: MarketQuoteChangeListModelBuilder.() -> Unit) {
    MarketQuoteChangeListModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketRankDetail(modelInitializer: MarketRankDetailModelBuilder.() -> Unit) {
    MarketRankDetailModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketRankDetailItem(modelInitializer: MarketRankDetailItemModelBuilder.() -> Unit) {
    MarketRankDetailItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketRankListView(modelInitializer: MarketRankListViewModelBuilder.() -> Unit) {
    MarketRankListViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketRankPoxy(modelInitializer: MarketRankPoxyModelBuilder.() -> Unit) {
    MarketRankPoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * The builder type drops the Model part used by most functions here. The initializer is typed as
 * MarketRankTabChildViewBuilder, while the instance is MarketRankTabChildViewModel.
 */
fun o0_2.marketRankTabChildView(modelInitializer: MarketRankTabChildViewBuilder.() -> Unit) {
    MarketRankTabChildViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketStockEmptyView(modelInitializer: MarketStockEmptyViewModelBuilder.() -> Unit) {
    MarketStockEmptyViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketRankTabLayout(modelInitializer: MarketRankTabLayoutModelBuilder.() -> Unit) {
    MarketRankTabLayoutModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * This is distinct from marketStockEmptyView above. Each adds its own model class, and each is
 * configured through its own builder type.
 */
fun o0_2.marketStockEmpty(modelInitializer: MarketStockEmptyModelBuilder.() -> Unit) {
    MarketStockEmptyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketToolsItemView(modelInitializer: MarketToolsItemViewModelBuilder.() -> Unit) {
    MarketToolsItemViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketWebview(modelInitializer: MarketWebviewModelBuilder.() -> Unit) {
    MarketWebviewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * This is the short name for GlobalPurchaseChgViewModel, configured through
 * PurchaseChgModelBuilder. It is separate from globalPurchaseQuoteChange below, which builds a
 * different model class.
 */
fun o0_2.purchaseChg(modelInitializer: PurchaseChgModelBuilder.() -> Unit) {
    GlobalPurchaseChgViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.globalPurchaseQuoteChange(modelInitializer: GlobalPurchaseQuoteChangeModelBuilder.() -> Unit) {
    GlobalPurchaseQuoteChangeViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.hotETFPoxyView(modelInitializer: HotETFPoxyViewModelBuilder.() -> Unit) {
    HotETFPoxyViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketPoxyItem(modelInitializer: MarketPoxyItemModelBuilder.() -> Unit) {
    MarketPoxyItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.industrialChainItem(modelInitializer: IndustrialChainItemModelBuilder.() -> Unit) {
    IndustrialChainItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.lbHotProxyRecycler(modelInitializer: LBHotProxyRecyclerModelBuilder.() -> Unit) {
    LBHotProxyRecyclerModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.accountSync(modelInitializer: AccountSyncModelBuilder.() -> Unit) {
    AccountSyncModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.commonSplitLine(modelInitializer: CommonSplitLineModelBuilder.() -> Unit) {
    CommonSplitLineModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * The builder is named MarketAllEventBannerModelBuilder, but the instance created is
 * MarketAllEventBannerViewModel. The lambda can use only what that builder type exposes.
 */
fun o0_2.marketAllEventBanner(modelInitializer: MarketAllEventBannerModelBuilder.() -> Unit) {
    MarketAllEventBannerViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketAllLike(modelInitializer: MarketAllLikeModelBuilder.() -> Unit) {
    MarketAllLikeModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * The builder type here is MarketAllNewStockModelViewBuilder, not the ModelBuilder suffix used
 * elsewhere. The class created is MarketAllNewStockModel.
 */
fun o0_2.marketAllNewStock(modelInitializer: MarketAllNewStockModelViewBuilder.() -> Unit) {
    MarketAllNewStockModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketAllMore(modelInitializer: MarketAllMoreModelBuilder.() -> Unit) {
    MarketAllMoreModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketConceptItem(modelInitializer: MarketConceptItemModelBuilder.() -> Unit) {
    MarketConceptItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketConceptView(modelInitializer: MarketConceptViewModelBuilder.() -> Unit) {
    MarketConceptViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketDayFinanceItemPoxy(modelInitializer: MarketDayFinanceItemPoxyModelBuilder.() -> Unit) {
    MarketDayFinanceItemPoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketEconomicCardView(modelInitializer: MarketEconomicCardViewModelBuilder.() -> Unit) {
    MarketEconomicCardViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * This function is named after a view, but the class created is MarketFeaturesModel. It is
 * configured through MarketFeaturesViewModelBuilder.
 */
fun o0_2.marketFeaturesView(modelInitializer: MarketFeaturesViewModelBuilder.() -> Unit) {
    MarketFeaturesModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketHeatMapView(modelInitializer: MarketHeatMapViewModelBuilder.() -> Unit) {
    MarketHeatMapViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketIndexItemPoxy(modelInitializer: MarketIndexItemPoxyModelBuilder.() -> Unit) {
    MarketIndexItemPoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * The builder type is MarketIndexPoxyViewBuilder, without the Model part. The instance is
 * MarketIndexPoxyViewModel.
 */
fun o0_2.marketIndexPoxyView(modelInitializer: MarketIndexPoxyViewBuilder.() -> Unit) {
    MarketIndexPoxyViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketIndustryChainItem(modelInitializer: MarketIndustryChainItemModelBuilder.() -> Unit) {
    MarketIndustryChainItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * The class created is MarketIndustryChainModelViewModel, configured through
 * MarketIndustryChainModelBuilder. It differs from marketIndustryChainItem just above, which adds
 * MarketIndustryChainItemModel.
 */
fun o0_2.marketIndustryChain(modelInitializer: MarketIndustryChainModelBuilder.() -> Unit) {
    MarketIndustryChainModelViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketIndustryCycleView(modelInitializer: MarketIndustryCycleViewModelBuilder.() -> Unit) {
    MarketIndustryCycleViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketIndustryHeaderView(modelInitializer: MarketIndustryHeaderViewModelBuilder.() -> Unit) {
    MarketIndustryHeaderViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketIndustryItem(modelInitializer: MarketIndustryItemModelBuilder.() -> Unit) {
    MarketIndustryItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun o0_2.marketIndustryTabLayout(modelInitializer: MarketIndustryTabLayoutModelBuilder.() -> Unit) {
    MarketIndustryTabLayoutModel()
            .apply { modelInitializer() }
            .let { add(it) }
}
