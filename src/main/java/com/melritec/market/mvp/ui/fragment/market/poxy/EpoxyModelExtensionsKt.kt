/*
 * Gives every model type its own Kotlin DSL entry point, so code holding a ModelCollector can
 * declare each row as a lambda instead of building and adding models by hand. Every function takes
 * the same three steps: it creates a fresh model, runs the caller's lambda with that model as
 * receiver, then passes the configured model to the collector's add. The lambda's receiver is the
 * builder interface, not the model class, so only what that interface exposes can be set. The
 * model class must implement that interface for the file to compile. No state is shared between
 * calls.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import com.airbnb.epoxy.ModelCollector
import com.melritec.common.uiLib.epoxy.CommonSplitLineViewModel
import com.melritec.common.uiLib.epoxy.CommonSplitLineViewModelBuilder

/**
 * The lambda runs before add, so anything the collector does with the model on add sees the
 * configured values. If the lambda throws, the new model is dropped and nothing is added. An empty
 * lambda still adds a model with its default values. Each call adds a separate new instance, so
 * calling this twice in one pass yields two models.
 */
fun ModelCollector.marketIndustryTabChildView(modelInitializer: MarketIndustryTabChildViewModelBuilder.() -> Unit) {
    MarketIndustryTabChildViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * This builds the same class, MarketIndustryTabLayoutModel, through the same builder type as
 * marketIndustryTabLayout at the end of the file. A change meant for both entry points has to be
 * made in both.
 */
fun ModelCollector.marketIndustryTabView(modelInitializer: MarketIndustryTabViewModelBuilder.() -> Unit) {
    MarketIndustryTabLayoutModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * The builder name drops the Model part that the class name carries.
 * MarketQuoteChangeHeaderBuilder, MarketRankTabChildViewBuilder and MarketIndexPoxyViewBuilder are
 * paired with their classes the same way. Only these signatures fix which builder goes with which
 * class.
 */
fun ModelCollector.marketIntradedayFinancePoxy(modelInitializer: MarketIntradedayFinancePoxyBuilder.() -> Unit) {
    MarketIntradedayFinancePoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketInvestStyleGrid(modelInitializer: MarketInvestStyleGridModelBuilder.() -> Unit) {
    // The trailing underscore is part of the class name created here. MarketRankDetailItemModel_,
    // LBHotProxyRecyclerModel_, LBStockGroupViewModel_ and MarketAllEventBannerViewModel_ carry it
    // too, unlike the plain names the other functions construct.
    MarketInvestStyleGridModel_()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketOverview(modelInitializer: MarketOverviewModelBuilder.() -> Unit) {
    MarketOverviewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketLbHotPoxy(modelInitializer: MarketLbHotPoxyModelBuilder.() -> Unit) {
    MarketLbHotPoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * The function name and builder type differ from the class built here. The initializer is typed
 * against MarketLbHotViewModelBuilder but runs on a MarketLbHotViewModel instance.
 * Renaming either side breaks the compile-time link between them.
 */
fun ModelCollector.marketLbHotView(modelInitializer: MarketLbHotViewModelBuilder.() -> Unit) {
    MarketLbHotViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketModuleSettingPoxy(modelInitializer: MarketModuleSettingPoxyModelBuilder.() -> Unit) {
    MarketModuleSettingPoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketQuoteChangeHeader(modelInitializer: MarketQuoteChangeHeaderBuilder.() -> Unit) {
    MarketQuoteChangeHeaderModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketQuoteChangeItem(modelInitializer: MarketQuoteChangeItemModelBuilder.() -> Unit) {
    MarketQuoteChangeItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketQuoteChangeList(modelInitializer: MarketQuoteChangeListModelBuilder.() -> Unit) {
    MarketQuoteChangeListModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketRankDetail(modelInitializer: MarketRankDetailModelBuilder.() -> Unit) {
    MarketRankDetailModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketRankDetailItem(modelInitializer: MarketRankDetailItemModelBuilder.() -> Unit) {
    MarketRankDetailItemModel_()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketRankListView(modelInitializer: MarketRankListViewModelBuilder.() -> Unit) {
    MarketRankListViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketRankPoxy(modelInitializer: MarketRankPoxyModelBuilder.() -> Unit) {
    MarketRankPoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketRankTabChildView(modelInitializer: MarketRankTabChildViewBuilder.() -> Unit) {
    MarketRankTabChildViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketStockEmptyView(modelInitializer: MarketStockEmptyViewModelBuilder.() -> Unit) {
    MarketStockEmptyViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketRankTabLayout(modelInitializer: MarketRankTabLayoutModelBuilder.() -> Unit) {
    MarketRankTabLayoutModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketStockEmpty(modelInitializer: MarketStockEmptyModelBuilder.() -> Unit) {
    // This builds MarketStockEmptyModel, a different class with a different builder type from the
    // MarketStockEmptyViewModel that marketStockEmptyView adds. Swapping one name for the other
    // changes which properties the lambda can set.
    MarketStockEmptyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketToolsItemView(modelInitializer: MarketToolsItemViewModelBuilder.() -> Unit) {
    MarketToolsItemViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketWebview(modelInitializer: MarketWebviewModelBuilder.() -> Unit) {
    MarketWebviewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * This is the short name for GlobalPurchaseChgViewModel, configured through
 * GlobalPurchaseChgViewModelBuilder. It is separate from globalPurchaseQuoteChange below, which builds a
 * different model class.
 */
fun ModelCollector.purchaseChg(modelInitializer: GlobalPurchaseChgViewModelBuilder.() -> Unit) {
    GlobalPurchaseChgViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.globalPurchaseQuoteChange(modelInitializer: GlobalPurchaseQuoteChangeModelBuilder.() -> Unit) {
    // GlobalPurchaseQuoteChangeModelBuilder is paired with GlobalPurchaseQuoteChangeViewModel; the
    // builder name leaves out the View part of the class name.
    GlobalPurchaseQuoteChangeViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.hotETFPoxyView(modelInitializer: HotETFPoxyViewModelBuilder.() -> Unit) {
    HotETFPoxyViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketPoxyItem(modelInitializer: MarketPoxyItemModelBuilder.() -> Unit) {
    MarketPoxyItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.industrialChainItem(modelInitializer: IndustrialChainItemModelBuilder.() -> Unit) {
    IndustrialChainItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.lbHotProxyRecycler(modelInitializer: LBHotProxyRecyclerModelBuilder.() -> Unit) {
    LBHotProxyRecyclerModel_()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.accountSync(modelInitializer: LBStockGroupViewModelBuilder.() -> Unit) {
    // The function name shares nothing with what it builds. accountSync creates
    // LBStockGroupViewModel_ and hands LBStockGroupViewModelBuilder to the lambda, so a search by
    // the class name will not turn up this entry point by name.
    LBStockGroupViewModel_()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.commonSplitLine(modelInitializer: CommonSplitLineViewModelBuilder.() -> Unit) {
    // This is the only class and builder pair that comes in through an explicit import from the
    // shared uiLib epoxy package. Every other unqualified model and builder name here resolves
    // from this file's own package.
    CommonSplitLineViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketAllEventBanner(modelInitializer: MarketAllEventBannerModelBuilder.() -> Unit) {
    MarketAllEventBannerViewModel_()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketAllLike(modelInitializer: MarketAllLikeModelBuilder.() -> Unit) {
    MarketAllLikeModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

/**
 * The builder type here is MarketAllNewStockModelViewBuilder, not the ModelBuilder suffix used
 * elsewhere. The class created is MarketAllNewStockModelViewModel.
 */
fun ModelCollector.marketAllNewStock(modelInitializer: MarketAllNewStockModelViewBuilder.() -> Unit) {
    MarketAllNewStockModelViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketAllMore(modelInitializer: MarketAllMoreModelBuilder.() -> Unit) {
    MarketAllMoreModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketConceptItem(modelInitializer: MarketConceptItemModelBuilder.() -> Unit) {
    MarketConceptItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketConceptView(modelInitializer: MarketConceptViewModelBuilder.() -> Unit) {
    MarketConceptViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketDayFinanceItemPoxy(modelInitializer: MarketDayFinanceItemPoxyModelBuilder.() -> Unit) {
    MarketDayFinanceItemPoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketEconomicCardView(modelInitializer: MarketEconomicCardViewModelBuilder.() -> Unit) {
    MarketEconomicCardViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketFeaturesView(modelInitializer: MarketFeaturesViewModelBuilder.() -> Unit) {
    // The builder is named for a view model, MarketFeaturesViewModelBuilder, while the class
    // created is MarketFeaturesModel.
    MarketFeaturesModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketHeatMapView(modelInitializer: MarketHeatMapViewModelBuilder.() -> Unit) {
    MarketHeatMapViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketIndexItemPoxy(modelInitializer: MarketIndexItemPoxyModelBuilder.() -> Unit) {
    MarketIndexItemPoxyModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketIndexPoxyView(modelInitializer: MarketIndexPoxyViewBuilder.() -> Unit) {
    MarketIndexPoxyViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketIndustryChainItem(modelInitializer: MarketIndustryChainItemModelBuilder.() -> Unit) {
    MarketIndustryChainItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketIndustryChain(modelInitializer: MarketIndustryChainModelBuilder.() -> Unit) {
    // The class name MarketIndustryChainModelViewModel does not match the builder,
    // MarketIndustryChainModelBuilder.
    MarketIndustryChainModelViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketIndustryCycleView(modelInitializer: MarketIndustryCycleViewModelBuilder.() -> Unit) {
    MarketIndustryCycleViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketIndustryHeaderView(modelInitializer: MarketIndustryHeaderViewModelBuilder.() -> Unit) {
    MarketIndustryHeaderViewModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketIndustryItem(modelInitializer: MarketIndustryItemModelBuilder.() -> Unit) {
    MarketIndustryItemModel()
            .apply { modelInitializer() }
            .let { add(it) }
}

fun ModelCollector.marketIndustryTabLayout(modelInitializer: MarketIndustryTabViewModelBuilder.() -> Unit) {
    // Like every function above it, this returns Unit, so the added model is reachable only
    // through the collector and not from the call's result.
    MarketIndustryTabLayoutModel()
            .apply { modelInitializer() }
            .let { add(it) }
}
