/*
 * Declares the market module's server endpoints as annotated interface methods, with no bodies of
 * their own. Each method names a GET or POST path, and each argument is bound to a request
 * parameter name by Param, or by ParamArray for arrays and filter lists. The generic type of the
 * returned ApiCall is the entity the answer is read into. NetworkManager builds one implementation
 * from this interface and keeps it in INSTANCE, which callers share. Some methods also carry
 * Cacheable with a validity span, an IsTrade flag, or an argument marked CacheKeySuffix, all of
 * which are left to the network layer.
 */
package com.melritec.market.api;

import com.alibaba.fastjson.JSONObject;
import com.melritec.android.mdcomment.export.entity.HotRedEntity;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.global.entity.OptionChainDataList;
import com.melritec.common.global.entity.OptionChainDataListV4;
import com.melritec.common.global.entity.OptionChainInfoByDay;
import com.melritec.common.global.entity.OptionChainInfoByDayV4;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.global.entity.StockDlc;
import com.melritec.common.global.entity.StockProfile;
import com.melritec.common.global.entity.TradeStateData;
import com.melritec.common.global.entity.VirtualInfo;
import com.melritec.core.network.annotation.CacheKeySuffix;
import com.melritec.core.network.annotation.Cacheable;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.IsTrade;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.ParamArray;
import com.melritec.core.network.ApiCall;
import com.melritec.core.network.NetworkManager;
import com.melritec.market.mvp.model.ConceptListModel;
import com.melritec.market.mvp.model.ConceptOverviewHistoricalModel;
import com.melritec.market.mvp.model.ConceptOverviewModel;
import com.melritec.market.mvp.model.FilterIndicatorsBody;
import com.melritec.market.mvp.model.FinancialNewDetailedReportModel;
import com.melritec.market.mvp.model.SupplyRecommendModel;
import com.melritec.market.mvp.model.data.bean.OptionQuoteExtendData;
import com.melritec.market.mvp.model.entity.BaseCombineData;
import com.melritec.market.mvp.model.entity.CompanyActItemList;
import com.melritec.market.mvp.model.entity.DividendDetailList;
import com.melritec.market.mvp.model.entity.DividendInfo;
import com.melritec.market.mvp.model.entity.IPOTimelineList;
import com.melritec.market.mvp.model.entity.IndustryComparesEntry;
import com.melritec.market.mvp.model.entity.IndustryRankWrapEntity;
import com.melritec.market.mvp.model.entity.InstitutionalViewEntity;
import com.melritec.market.mvp.model.entity.OptionVolumeStats;
import com.melritec.market.mvp.model.entity.RecommendStock;
import com.melritec.market.mvp.model.entity.RecommendationEntry;
import com.melritec.market.mvp.model.entity.ReportModel;
import com.melritec.market.mvp.model.entity.ScreenerResult;
import com.melritec.market.mvp.model.entity.StockABRandList;
import com.melritec.market.mvp.model.entity.StockDescription;
import com.melritec.market.mvp.model.entity.StockDescriptionCover;
import com.melritec.market.mvp.model.entity.StockEstimate;
import com.melritec.market.mvp.model.entity.StockFinancialData;
import com.melritec.market.mvp.model.entity.StockFinancialRecentReport;
import com.melritec.market.mvp.model.entity.StockFinancialRecentReportCalendarLive;
import com.melritec.market.mvp.model.entity.StockFinancialReportListData;
import com.melritec.market.mvp.model.entity.StockMainBusinesses;
import com.melritec.market.mvp.model.entity.StockMainBusinessesOuterModel;
import com.melritec.market.mvp.model.entity.ValuationEntry;
import com.melritec.market.mvp.model.entity.ValuationV2Entry;
import com.melritec.market.mvp.model.entity.re.ReIndustries;
import com.melritec.market.mvp.model.entity.re.ReSupplyChains;
import com.melritec.market.mvvm.entity.AnalysisContainerEntity;
import com.melritec.market.mvvm.entity.CompanyImgTxtData;
import com.melritec.market.mvvm.entity.CompanyInvestRelationData;
import com.melritec.market.mvvm.entity.CompanyOneWordData;
import com.melritec.market.mvvm.entity.CompanySeniorExecutiveData;
import com.melritec.market.mvvm.entity.CompanySeniorExecutiveDataV2;
import com.melritec.market.mvvm.entity.CompanyShareHolderData;
import com.melritec.market.mvvm.entity.CompanyShareHolderData2;
import com.melritec.market.mvvm.entity.CompanyShareHolderDataV2;
import com.melritec.market.mvvm.entity.ConceptTagInfo;
import com.melritec.market.mvvm.entity.ConceptsInfo;
import com.melritec.market.mvvm.entity.CustomModule;
import com.melritec.market.mvvm.entity.FinancialReportModel;
import com.melritec.market.mvvm.entity.IndicatorTips;
import com.melritec.market.mvvm.entity.IndustryBriefInfo;
import com.melritec.market.mvvm.entity.IndustryDetailData;
import com.melritec.market.mvvm.entity.IndustryIndicatorList;
import com.melritec.market.mvvm.entity.IndustryRank;
import com.melritec.market.mvvm.entity.LargeMarketSupply;
import com.melritec.market.mvvm.entity.MarketSupply;
import com.melritec.market.mvvm.entity.NoQuoteStock;
import com.melritec.market.mvvm.entity.OptionGuideConfig;
import com.melritec.market.mvvm.entity.OptionGuideSearchItem;
import com.melritec.market.mvvm.entity.PanoramaBean;
import com.melritec.market.mvvm.entity.RecommendStockListData;
import com.melritec.market.mvvm.entity.StatementEntity;
import com.melritec.market.mvvm.entity.StockETFDecInfo;
import com.melritec.market.mvvm.entity.StockFundBaseInfoData;
import com.melritec.market.mvvm.entity.StockGradeRankLatestData;
import com.melritec.market.mvvm.entity.StockHistoryIncomeData;
import com.melritec.market.mvvm.entity.StockHistoryIncomeDataV2;
import com.melritec.market.mvvm.entity.StockHistoryRatingData;
import com.melritec.market.mvvm.entity.StockIPOBaseInfoData;
import com.melritec.market.mvvm.entity.StockLabelData;
import com.melritec.market.mvvm.entity.StockOperatingStatementData;
import com.melritec.market.mvvm.entity.StockPerformanceForecastData;
import com.melritec.market.mvvm.entity.StockRatingIndicatorEntry;
import com.melritec.market.mvvm.entity.StockRelatedConcept;
import com.melritec.market.mvvm.entity.StockRelatedConceptList;
import com.melritec.market.mvvm.entity.StockRevenue;
import com.melritec.market.mvvm.entity.StockScoreAgreementData;
import com.melritec.market.mvvm.entity.StockScoreAgreementUpdate;
import com.melritec.market.mvvm.entity.StockScoreDetailData;
import com.melritec.market.mvvm.entity.StockScoreIndustryRatingData;
import com.melritec.market.mvvm.entity.StockSupplyData;
import com.melritec.market.mvvm.entity.StockTopNewsData;
import com.melritec.market.mvvm.entity.StockValuationIndustryRankData;
import com.melritec.market.mvvm.entity.SuppliersTabData;
import com.melritec.market.mvvm.entity.UnQuoteDetail;

import java.util.List;
import java.util.Map;

/**
 * Fields declared here are implicitly public static final, and methods are abstract, so every
 * behaviour comes from the object NetworkManager creates from this type and the annotations it
 * finds on each method.
 */
public interface MarketApi {

    /**
     * Held as the text "3", not as a number; interface fields are constants, so it cannot be
     * changed at run time.
     */
    String API_VERSION = "3";
    /**
     * Evaluated once, when the interface is first initialised, by asking the NetworkManager
     * singleton for an implementation of this interface; if that creation throws, initialising the
     * interface fails and INSTANCE is never set.
     */
    MarketApi INSTANCE = NetworkManager.getInstance().create(MarketApi.class);

    /**
     * Takes the underlying counter id, which is sent under the name underlying_counter_id as the
     * option endpoints below also do, and returns the option volume statistics for it.
     */
    @GET("/v1/quote/option/volume_stats")
    ApiCall<OptionVolumeStats> getOptionVolumeStats(@Param("underlying_counter_id") String counterId);

    /**
     * 公司行为接口
     */
    @GET("/v2/stock-info/companyact")
    ApiCall<CompanyActItemList> getCompanyActs(@Param("counter_id") String counterId, @Param("req_type") int type, @Param("version") String version);

    /**
     * The validity is int arithmetic: 1000 * 60 * 60 * 24 * 7 = 604,800,000, which is seven days
     * if read as milliseconds and still fits in an int. The same product appears on every
     * seven-day Cacheable below.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v1/stock-info/business-historical")
    ApiCall<StockMainBusinessesOuterModel> getMainBusinessesHistorical(@Param("counter_id") String countId);

    /**
     * The first argument is named market, but it is sent as counter_id; kind and report pick which
     * statement and report period the server returns.
     */
    @GET("/v2/stock-info/statement")
    ApiCall<StatementEntity> getStatement(@Param("counter_id") String market, @Param("kind") String kind, @Param("report") String report);

    /**
     * Looks up the industry introduction for one counter, keyed only by its counter id.
     */
    @GET("/v1/stock-info/industry-intro")
    ApiCall<IndustryBriefInfo> getIndustryIntro(@Param("counter_id") String counter_id);


    /**
     * Version 3 of the option chain date list, which takes only the underlying counter. The v4
     * variant further down also takes an expiry date and a standard_attr value.
     */
    @GET("/v3/gemini/optionchain-date-list")
    ApiCall<OptionChainDataList> getOptionChainDateList(@Param("underlying_counter_id") String counterId);

    /**
     * Fetches the image-and-text company material for one counter.
     */
    @GET("/v1/stock-info/ticker-imgtxt")
    ApiCall<CompanyImgTxtData> getCompanyImgTxt(@Param("counter_id") String counterId);

    /**
     * Pages through indicator details within an industry. Besides the counter, it sends
     * fcounter_id, a currency and an indicator code; page and size are primitive ints, so a value
     * must always be supplied.
     */
    @GET("/stock-info/ranking-indicator-details-in-industry")
    ApiCall<IndustryIndicatorList> getIndustryIndicatorDetails(@Param("counter_id") String counterId,
                                                               @Param("fcounter_id") String fcounterId,
                                                               @Param("currency") String currency,
                                                               @Param("code") String code,
                                                               @Param("page") int page,
                                                               @Param("size") int size);

    /**
     * Version 2 of the per-expiry option list. It returns OptionChainInfoByDay, while the v4 path
     * further down returns OptionChainInfoByDayV4 and adds standard_attr.
     */
    @GET("/v2/gemini/option-list")
    ApiCall<OptionChainInfoByDay> getOptionChainInfoByDay(@Param("underlying_counter_id") String counterId, @Param("expire_date") String expireDate);

    /**
     * counter_ids is a single String, so several ids must already be joined by the caller;
     * location is sent as given.
     */
    @GET("/v1/stock/lables")
    ApiCall<StockLabelData> getStockLabels(@Param("counter_ids") String counterIds, @Param("location") String location);

    /**
     * page and size are boxed Integer here rather than int, so callers can pass null; what is sent
     * in that case is up to the network layer.
     */
    @GET("/stock-info/supply-chains-top-list")
    ApiCall<FPageResult<MarketSupply>> getSupplyChainsTopList(@Param("market") String market, @Param("page") Integer page, @Param("size") Integer size);


    /**
     * Cached for the same seven-day span as the other seven-day entries; the answer is read into
     * InstitutionalViewEntity.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/stock-info/institutional-views")
    ApiCall<InstitutionalViewEntity> getInstitutionalViews(@Param("counter_id") String countId);

    /**
     * Takes no arguments, so the request carries only its path and whatever the network layer
     * adds.
     */
    @GET("/v1/stock-info/indicator-tips")
    ApiCall<IndicatorTips> getIndicatorTips();

    /**
     * Version 2 of the latest-financial-report path, read into FinancialNewDetailedReportModel.
     * The unversioned, v3 and v4 paths in this interface each read the same endpoint family into a
     * different model type.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v2/stock-info/latest-financial-report")
    ApiCall<FinancialNewDetailedReportModel> getLatestFinancialReport(@Param("counter_id") String countId);

    /**
     * This path has no leading slash, unlike most paths here; it is read into StockFinancialData
     * and cached for seven days.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("v4/stock-info/latest-financial-report")
    ApiCall<StockFinancialData> getLatestFinancialReportV4(@Param("counter_id") String countId);


    /**
     * The L makes the product long: 1000L * 60 * 60 * 24 * 30 = 2,592,000,000, which is thirty
     * days if read as milliseconds. In int arithmetic the same product would pass 2,147,483,647
     * and wrap to a negative value. This entry is also flagged IsTrade(true), where the v7
     * valuation and valuation-rank entries use false.
     */
    @Cacheable(cacheValidity = 1000L * 60 * 60 * 24 * 30, value = true)
    @IsTrade(true)
    @GET("/v1/stock-info/valuation")
    ApiCall<ValuationEntry> getValuation(@Param("counter_id") String countId);

    /**
     * A POST that pages by a last_id string rather than a page number. The v2 path near the end
     * takes the same two arguments and has the same result type.
     */
    @POST("/v1/recommend/get_stock_by_stock")
    ApiCall<FPageResult<RecommendStock>> getRecommendStocksByStock(@Param("counter_id") String countId, @Param("last_id") String lastId);

    /**
     * Latest institution rating for one counter, from the v3 fa path, cached seven days.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v3/fa/institution-rating-latest")
    ApiCall<StockGradeRankLatestData> getInstitutionRatingLatest(@Param("counter_id") String countId);

    /**
     * Cached seven days. The cache validity is the same whatever report value is passed; whether
     * report also becomes part of the cache key is left to the network layer.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/stock-info/latest-fin-view")
    ApiCall<StockFinancialRecentReport> getLatestFinView(@Param("counter_id") String countId, @Param("report") String report);

    /**
     * All four arguments are Strings, including timestamp and line_num, so callers format numbers
     * themselves before the call.
     */
    @GET("/v1/quote/option/volume_stats_daily")
    ApiCall<TradeStateData> getOptionVolumeStatsDaily(@Param("counter_id") String countId, @Param("timestamp") String timestamp, @Param("line_num") String lineNum, @Param("direction") String direction);

    /**
     * Sends the counter_id together with the array of main counter ids under counter_ids and a
     * fastjson object under json_data. The answer is typed Object, so callers learn only whether
     * it succeeded. The GET on the same path further down reads the stored value back.
     */
    @POST("/v1/watchlist/superimposition")
    ApiCall<Object> submitWatchlistSuperimposition(@Param("counter_id")String subCounterId, @ParamArray("counter_ids") String[] mainCounterIds, @Param("json_data") JSONObject jsonObject);

    /**
     * Version 2 of security ratings, read into StockScoreDetailData and cached seven days.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v2/stock-info/security-ratings")
    ApiCall<StockScoreDetailData> getSecurityRatings(@Param("counter_id") String counterId);

    /**
     * The answer is a map from String keys to lists of Strings; the same shape is returned by the
     * top-tags existence check further down.
     */
    @POST("/v1/quote/change/list/exist")
    ApiCall<Map<String, List<String>>> checkChangeListExist(@Param("counter_ids") String counterIds);

    /**
     * Pages through valuation rankings within the counter's industry for one valuation_type.
     */
    @GET("/fa/valuation-in-industry")
    ApiCall<StockValuationIndustryRankData> getValuationInIndustry(@Param("counter_id") String counterId,
                                                                   @Param("valuation_type") String valuationType,
                                                                   @Param("page") int page,
                                                                   @Param("size") int size);

    /**
     * Details for a counter that has no quote, read into UnQuoteDetail.
     */
    @GET("/stock-info/unquoted")
    ApiCall<UnQuoteDetail> getUnquotedDetail(@Param("counter_id") String counterId);

    /**
     * Shares its v3 path with getSupplyRecommendations below; this variant adds rel_type and reads
     * the answer into StockSupplyData instead of SupplyRecommendModel.
     */
    @GET("/v3/stock-info/supply-chains-detail")
    ApiCall<StockSupplyData> getSupplyChainsDetail(@Param("counter_id") String counterId, @Param("rel_type") String relType);

    /**
     * The second argument is named source but is sent as account_channel. It is cached seven days.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v1/stock-info/analysis-container")
    ApiCall<AnalysisContainerEntity> getAnalysisContainer(@Param("counter_id") String countId, @Param("account_channel") String source);

    /**
     * quote_color is an int code sent as is; the answer carries the option guide configuration.
     */
    @GET("/v2/calc/op/guide/config")
    ApiCall<OptionGuideConfig> getOptionGuideConfig(@Param("counter_id") String counterId, @Param("quote_color") int quoteColor);

    /**
     * Industry ranking for one counter, with no paging arguments.
     */
    @GET("/stock-info/ranking-in-industry")
    ApiCall<IndustryRank> getIndustryRanking(@Param("counter_id") String cuonterId);

    /**
     * Cached for 1000 * 60 * 60 * 24 = 86,400,000, one day if read as milliseconds; show_type is
     * an int passed straight through.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24, value = true)
    @GET("/ranklist/top/tags")
    ApiCall<StockABRandList> getTopRankTags(@Param("counter_id") String counterId, @Param("show_type") int type);

    /**
     * type is an int selecting which descriptions come back, in a paged FPageResult wrapper.
     */
    @GET("/stock-info/descriptions")
    ApiCall<FPageResult<StockDescription>> getStockDescriptions(@Param("counter_id") String counterId, @Param("type") int type);

    /**
     * Version 4 of the date list, with expire_date and standard_attr added to the v3 call's single
     * argument.
     */
    @GET("/v4/gemini/optionchain-date-list")
    ApiCall<OptionChainDataListV4> getOptionChainDateListV4(@Param("underlying_counter_id") String conterId, @Param("expire_date") String expireDate, @Param("standard_attr") String standardAttr);

    /**
     * The unversioned latest-financial-report path, read into ReportModel and cached seven days.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/stock-info/latest-financial-report")
    ApiCall<ReportModel> getLatestReport(@Param("counter_id") String countId);

    /**
     * Same path as getSupplyChainsDetail, but without rel_type and read into a different model, so
     * the two must not be swapped when the answer type matters.
     */
    @GET("/v3/stock-info/supply-chains-detail")
    ApiCall<SupplyRecommendModel> getSupplyRecommendations(@Param("counter_id") String counterId);

    /**
     * Revenue from the v3 business path; the v1 business path further down is read into
     * StockMainBusinesses instead.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v3/stock-info/business")
    ApiCall<StockRevenue> getRevenue(@Param("counter_id") String counterId);

    /**
     * Pages through industry ratings, cached seven days. page and size are ints, so callers must
     * pick explicit values.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/stock-info/security-industry-ratings")
    ApiCall<StockScoreIndustryRatingData> getIndustryRatings(@Param("counter_id") String counterId, @Param("page") int page, @Param("size") int size);

    /**
     * The argument is sent as id, not counter_id, so it must be the report record's id rather than
     * a counter id.
     */
    @GET("/stock/comp_act/report_detail")
    ApiCall<StockFinancialRecentReportCalendarLive> getCompanyActReportDetail(@Param("id") String conterry);

    /**
     * Reads DLC information for one counter into StockDlc.
     */
    @GET("/v1/stock-info/dlcinfo")
    ApiCall<StockDlc> getStockDlc(@Param("counter_id") String counterra);

    /**
     * The counter id is sent under the name target_id.
     */
    @GET("/v1/stock/custom_module/index")
    ApiCall<CustomModule> getCustomModuleIndex(@Param("target_id") String counterId);

    /**
     * Version 3 of latest-financial-report, read into FinancialReportModel; unlike the v2, v4 and
     * unversioned entries, it has no Cacheable annotation.
     */
    @GET("/v3/stock-info/latest-financial-report")
    ApiCall<FinancialReportModel> getFinancialReport(@Param("counter_id") String counterId);

    /**
     * Version 2 operating list, cached seven days. The unversioned path near the end adds a latest
     * flag but keeps the same result type.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v2/stock-info/operatinglist")
    ApiCall<StockOperatingStatementData> getOperatingStatement(@Param("counter_id") String conterId, @Param("report") String report);

    /**
     * Keyed by a concept index string, not by a counter id.
     */
    @GET("/market/concept_hot_news")
    ApiCall<ConceptsInfo> getConceptHotNews(@Param("concept_index") String conceptIndex);

    /**
     * Recommended stocks from the same industry as the given counter.
     */
    @GET("/v1/stock-info/industry-stock-recommendation")
    ApiCall<RecommendationEntry> getIndustryStockRecommendation(@Param("counter_id") String counterId);

    /**
     * The fourth argument, flag, is a String sent as is, alongside market and the account_channel
     * source.
     */
    @GET("/stock-info/ipo-timeline")
    ApiCall<IPOTimelineList> getIpoTimeline(@Param("counter_id") String counterId, @Param("market") String market, @Param("account_channel") String source, @Param("flag") String flag);

    /**
     * A POST even though it only reads the ETF panorama for one counter.
     */
    @POST("/v1/stock-info/etf/panorama")
    ApiCall<StockETFDecInfo> getEtfPanorama(@Param("counter_id") String conterId);

    /**
     * Version 4 of the per-expiry option list, adding standard_attr to the v2 call's arguments.
     */
    @GET("/v4/gemini/option-list")
    ApiCall<OptionChainInfoByDayV4> getOptionChainInfoByDayV4(@Param("underlying_counter_id") String counterId, @Param("expire_date") String expireDate, @Param("standard_attr") String standardAttr);

    /**
     * Reads the agreement state for an account channel; updateAgreement below posts to the same
     * path.
     */
    @GET("/fa/agreement")
    ApiCall<StockScoreAgreementData> getAgreement(@Param("account_channel") String accountChannel);

    /**
     * The unversioned history-revenues path with only a counter id. getHistoryIncomeV3 further
     * down adds a date range and caching.
     */
    @GET("/fa/history-revenues")
    ApiCall<StockHistoryIncomeData> getHistoryIncome(@Param("counter_id") String couner_id);

    /**
     * The argument is named counterId, but it is sent as counter_ids, in plural.
     */
    @GET("/stock-info/company-professionals")
    ApiCall<CompanySeniorExecutiveDataV2> getCompanyProfessionals(@Param("counter_ids") String counterId);

    /**
     * A POST to the agreement path that getAgreement reads from; enable is a primitive boolean, so
     * it is always sent as true or false.
     */
    @POST("/fa/agreement")
    ApiCall<StockScoreAgreementUpdate> updateAgreement(@Param("account_channel") String accountChannel, @Param("enable") boolean enable);

    /**
     * History of one rating indicator for a counter.
     */
    @GET("/fa/rating-indicators-history")
    ApiCall<StockRatingIndicatorEntry> getRatingIndicatorsHistory(@Param("counter_id") String counterId, @Param("rating_indicator") String ratingIndicator);

    /**
     * Pages by page and limit, not by page and size, and identifies the concept by id rather than
     * by a counter id.
     */
    @GET("/stock-info/concept-list")
    ApiCall<ConceptListModel> getConceptList(@Param("id") String conceptId, @Param("order_by") String orderBy, @Param("currency") String currency, @Param("page") int page, @Param("limit") int limit);

    /**
     * item picks which estimate series is returned for the counter.
     */
    @GET("/v1/stock-info/estimate")
    ApiCall<StockEstimate> getEstimate(@Param("counter_id") String counterId, @Param("item") String item);

    /**
     * Industry channels for a counter, read into ReIndustries.
     */
    @GET("/stock-info/industry-channels")
    ApiCall<ReIndustries> getIndustryChannels(@Param("counter_id") String counterId);


    /**
     * size is a boxed Integer, so null can be passed; the answer is cached seven days.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/stockfeed/dividend")
    ApiCall<DividendInfo> getDividend(@Param("counter_id") String conuterId, @Param("size") Integer size);

    /**
     * Industry the counter belongs to, from the newmarket path.
     */
    @GET("/newmarket/industry/stock_belonged_industry")
    ApiCall<StockRelatedConcept> getBelongedIndustry(@Param("counter_id") String counter);

    /**
     * Paged list of BaseCombineData for one report kind.
     */
    @GET("/stock-info/financial-reports")
    ApiCall<FPageResult<BaseCombineData>> getFinancialReports(@Param("counter_id") String counter, @Param("report") String report);

    /**
     * Version 2 supply chains, cached seven days and read into ReSupplyChains.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v2/stock-info/supply_chains")
    ApiCall<ReSupplyChains> getSupplyChains(@Param("counter_id") String counter);

    /**
     * A POST that identifies the company by stock_id rather than counter_id.
     */
    @POST("/v1/kg/get_share_holder_by_stock")
    ApiCall<CompanyShareHolderData> getShareHolders(@Param("stock_id") String stockId);

    /**
     * count limits how many investor relation entries come back.
     */
    @GET("/v2/stock-info/company-invest-relations")
    ApiCall<CompanyInvestRelationData> getInvestRelations(@Param("counter_id") String stockId, @Param("count") int count);

    /**
     * Virtual information for one counter, read into VirtualInfo.
     */
    @GET("/v1/stock-info/virtual-info")
    ApiCall<VirtualInfo> getVirtualInfo(@Param("counter_id") String counterId);

    /**
     * Index detail is read into the shared StockDetail entity from the common package.
     */
    @GET("/v1/quote/index/detail")
    ApiCall<StockDetail> getIndexDetail(@Param("counter_id") String counterId);

    /**
     * Version 2 concept tags for one counter.
     */
    @GET("/v2/market/concept_tags")
    ApiCall<ConceptTagInfo> getConceptTags(@Param("counter_id") String counterId);

    /**
     * Cached for the same thirty-day span as getValuation, computed in long for the same overflow
     * reason. The key argument is marked CacheKeySuffix instead of Param, so it is tied to the
     * cache key rather than declared as a request parameter.
     */
    @IsTrade(false)
    @Cacheable(cacheValidity = 1000L * 60 * 60 * 24 * 30, value = true)
    @GET("/v7/stock-info/valuation")
    ApiCall<ValuationV2Entry> getValuationV7(@Param("counter_id") String countId, @Param("kind") String kind, @Param("start_date") String start_date, @Param("end_date") String end_date, @CacheKeySuffix("lb_cache_suffix") String key);

    /**
     * The answer is typed String, so callers receive it as text and must parse any structure
     * themselves.
     */
    @GET("/v1/watchlist/superimposition")
    ApiCall<String> getWatchlistSuperimposition(@Param("counter_id") String counterId);

    /**
     * Takes the same arguments as screenSupplyChainStocks further down, but posts to the v2 path
     * and pages LargeMarketSupply rows instead of a ScreenerResult. sort_order is a String, and
     * the filters go out as an array.
     */
    @POST("/v2/stock-info/supply-chains-stock-screener")
    ApiCall<FPageResult<LargeMarketSupply>> screenLargeMarketSupplyStocks(@Param("page") int page, @Param("size") int size, @Param("sort_by") int sortBy, @Param("sort_order") String sortOrder,
                                                                          @Param("market") String market, @Param("industry") int industry,
                                                                          @ParamArray("filters") List<FilterIndicatorsBody> filterIndicatorsBobList);

    /**
     * Reads the cover of a stock's description.
     */
    @GET("/stock-info/description_cover")
    ApiCall<StockDescriptionCover> getDescriptionCover(@Param("counter_id") String counterId);

    /**
     * Basic IPO information for one counter.
     */
    @GET("/v1/stock-info/ipobasic")
    ApiCall<StockIPOBaseInfoData> getIpoBasicInfo(@Param("counter_id") String counterId);

    /**
     * Version 1 business path, read into StockMainBusinesses and cached seven days.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v1/stock-info/business")
    ApiCall<StockMainBusinesses> getMainBusinesses(@Param("counter_id") String counterId);

    /**
     * Returned as plain text in the String type, so callers parse it themselves.
     */
    @GET("/stock-info/company-wiki-agg")
    ApiCall<String> getCompanyWikiAgg(@Param("counter_id") String counterId);

    /**
     * Cached one day (86,400,000 if read as milliseconds); the page holds Strings, the tab
     * entries.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24, value = true)
    @GET("/stock-info/supplychain-tab")
    ApiCall<FPageResult<String>> getSupplyChainTab(@Param("counter_id") String counterId);

    /**
     * Takes no arguments and is cached seven days, so every caller gets the same configuration
     * within that span.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/stock-info/supply-chains-top-config")
    ApiCall<SuppliersTabData> getSupplyChainsTopConfig();

    /**
     * Start and end dates are Strings, so callers format them in whatever form the server expects.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v3/fa/history-revenues")
    ApiCall<StockHistoryIncomeDataV2> getHistoryIncomeV3(@Param("counter_id") String counterId, @Param("start_date") String startDate, @Param("end_date") String endDate);

    /**
     * Same request and answer shape as checkChangeListExist, but for top rank tags.
     */
    @POST("/ranklist/top/tags/exist")
    ApiCall<Map<String, List<String>>> checkTopRankTagsExist(@Param("counter_ids") String counterIds);

    /**
     * ETF base information, read into StockFundBaseInfoData.
     */
    @GET("/v1/stock-info/etf-info")
    ApiCall<StockFundBaseInfoData> getEtfInfo(@Param("counter_id") String cpunterId);

    /**
     * Securities under one tag, paged by page and size.
     */
    @GET("/stock-info/tag-securities")
    ApiCall<FPageResult<NoQuoteStock>> getTagSecurities(@Param("tag_id") String tagId, @Param("page") int page, @Param("size") int size);

    /**
     * Every numeric option is a primitive int, so each must be supplied; price is the only String
     * among them. Paging uses offset and limit, not page and size.
     */
    @POST("/v2/calc/op/guide/search")
    ApiCall<FPageResult<OptionGuideSearchItem>> searchOptionGuide(
            @Param("counter_id") String counterId,
            @Param("expire_date") int expireDate,
            @Param("price") String price,
            @Param("tendency") int tendency,
            @Param("sort") int sort,
            @Param("leverage") int leverage,
            @Param("filter") int filter,
            @Param("offset") int offset,
            @Param("limit") int limit
    );

    /**
     * Historical concept overview in a chosen currency.
     */
    @GET("/stock-info/concept-overview-historical")
    ApiCall<ConceptOverviewHistoricalModel> getConceptOverviewHistorical
            (@Param("counter_id") String counterId, @Param("currency") String currency);

    /**
     * Concepts related to one counter, from the newmarket path.
     */
    @GET("/newmarket/concept/stock_related_concepts")
    ApiCall<StockRelatedConceptList> getRelatedConcepts(@Param("counter_id") String counter);

    /**
     * Version 2 shareholders, with position, range and sort options all sent as Strings.
     * getCompanyShareholdersV2 further down uses an unversioned path and takes only the counter.
     */
    @GET("/v2/stock-info/company-shareholders")
    ApiCall<CompanyShareHolderData2> getCompanyShareholders(@Param("counter_id") String counter, @Param("position") String position, @Param("range") String range,
                                                            @Param("sort_field") String sortField, @Param("sort_order") String sortOrder);

    /**
     * Sends several stock ids at once as an array under stock_id_list, unlike getShareHolders,
     * which takes a single stock_id.
     */
    @POST("/v1/kg/get_senior_executive_by_stock")
    ApiCall<CompanySeniorExecutiveData> getSeniorExecutives(@ParamArray("stock_id_list") String[] stock_id_list);

    /**
     * page and size come before counter_id here, unlike most paged calls in this interface.
     */
    @GET("/v1/stock-info/dividend/details")
    ApiCall<DividendDetailList> getDividendDetails(@Param("page") int page, @Param("size") int size, @Param("counter_id") String counterId);

    /**
     * Version 2 company profile, read into StockProfile.
     */
    @GET("/v2/stock-info/profile")
    ApiCall<StockProfile> getCompanyProfile(@Param("counter_id") String counterId);

    /**
     * The answer type comes from a different module's export package.
     */
    @GET("/content/stock/latest-releases")
    ApiCall<HotRedEntity> getLatestReleases(@Param("counter_id") String counterId);

    /**
     * Same result type as getOperatingStatement, but on the unversioned path and with a latest
     * boolean that is always sent.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/stock-info/operatinglist")
    ApiCall<StockOperatingStatementData> getOperatingStatementLatest(@Param("counter_id") String conterId, @Param("report") String report, @Param("latest") boolean latest);

    /**
     * Rating history for one counter, cached seven days.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/stock-info/security-rating-history")
    ApiCall<StockHistoryRatingData> getSecurityRatingHistory(@Param("counter_id") String counter);

    /**
     * Thirty days in long arithmetic, as in getValuationV7, with the same IsTrade(false) and a
     * CacheKeySuffix argument that is not declared as a request parameter.
     */
    @Cacheable(cacheValidity = 1000L * 60 * 60 * 24 * 30, value = true)
    @IsTrade(false)
    @GET("/stock-info/valuation-rank")
    ApiCall<IndustryRankWrapEntity> getValuationRank(@Param("counter_id") String counterId, @Param("start_date") String start_date, @Param("end_date") String end_date, @CacheKeySuffix("lb_cache_suffix") String key);

    /**
     * Unversioned screener path with the same arguments as screenLargeMarketSupplyStocks, but one
     * ScreenerResult comes back instead of a page of rows.
     */
    @POST("/stock-info/supply-chains-stock-screener")
    ApiCall<ScreenerResult> screenSupplyChainStocks(@Param("page") int page, @Param("size") int size, @Param("sort_by") int sortBy, @Param("sort_order") String sortOrder,
                                                    @Param("market") String market, @Param("industry") int industry,
                                                    @ParamArray("filters") List<FilterIndicatorsBody> filterIndicatorsBobList);

    /**
     * Takes a ticker_dot_region string alongside the counter id.
     */
    @GET("/v1/stock-info/basicinfo")
    ApiCall<CompanyOneWordData> getCompanyBasicInfo(@Param("counter_id") String counterId, @Param("ticker_dot_region") String ticker_dot_region);

    /**
     * Whether extended option quotes are supported for an underlying counter.
     */
    @GET("/v1/newmarket/option/extend/support")
    ApiCall<OptionQuoteExtendData> getOptionExtendSupport(@Param("underlying_counter_id") String counterId);

    /**
     * EPS forecast for one counter, cached seven days.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/fa/forecast-eps")
    ApiCall<StockPerformanceForecastData> getForecastEps(@Param("counter_id") String countId);

    /**
     * Version 1 panorama, cached seven days. The ETF panorama above is a POST on a different path.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/v1/stock-info/panorama")
    ApiCall<PanoramaBean> getPanorama(@Param("counter_id") String countryd);

    /**
     * omit_actions is a single String, so a list of action names must be joined by the caller.
     */
    @GET("/stock/pinned_activities")
    ApiCall<StockTopNewsData> getPinnedActivities(@Param("counter_id") String countryd, @Param("omit_actions") String omit_actions);

    /**
     * This path has no leading slash; it takes only the counter and reads into
     * CompanyShareHolderDataV2.
     */
    @GET("stock-info/company-shareholders")
    ApiCall<CompanyShareHolderDataV2> getCompanyShareholdersV2(@Param("counter_id") String counterId);

    /**
     * Paged by market and page only; no size is sent.
     */
    @GET("/v1/stock-info/latest-report-list")
    ApiCall<StockFinancialReportListData> getLatestReportList(@Param("market") String market, @Param("page") int page);

    /**
     * The non-paged sibling of getIndustryIndicatorDetails: the same counter, fcounter and
     * currency arguments, without code, page or size.
     */
    @GET("/stock-info/ranking-details-in-industry")
    ApiCall<IndustryDetailData> getIndustryRankingDetails(@Param("counter_id") String counterId,
                                                          @Param("fcounter_id") String fcounterId,
                                                          @Param("currency") String currency);

    /**
     * Takes both a concept id and a counter id, plus the ordering and currency.
     */
    @GET("/stock-info/concept-overview")
    ApiCall<ConceptOverviewModel> getConceptOverview(@Param("id") String conceptId, @Param("order_by") String orderBy, @Param("currency") String currency, @Param("counter_id") String counterId);

    /**
     * Pages by an int last_id and a limit, cached seven days.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/newmarket/invest_style/recommend")
    ApiCall<RecommendStockListData> getInvestStyleRecommend(@Param("counter_id") String counterId, @Param("last_id") int lastId, @Param("limit") int limit);

    /**
     * The list of comparison ids is marked Param, while other lists and arrays here use
     * ParamArray, so how it is encoded depends on how the network layer treats a List under Param.
     */
    @GET("/v1/stock-info/industry-valuation-comparison")
    ApiCall<IndustryComparesEntry> getIndustryValuationComparison(@Param("counter_id") String counterId, @Param("comparison_counter_ids") List<String> comparisonCounterIds, @Param("currency") String currency);

    /**
     * Version 2 of the stock-by-stock recommendation, with the same arguments and result type as
     * the v1 POST above.
     */
    @POST("/v2/recommend/get_stock_by_stock")
    ApiCall<FPageResult<RecommendStock>> getRecommendStocksByStockV2(@Param("counter_id") String countId, @Param("last_id") String lastId);

    /**
     * The lite market list of a market: its stock subject. dark is "1" in night mode, "0" otherwise.
     */
    @GET("/v1/quote/stock_subject")
    ApiCall<com.melritec.market.mvp.model.entity.StockSubject> getStockSubject(@Param("page") int page, @Param("dark") String dark, @Param("columns") int columns, @Param("market") String market);

    /**
     * The ranking tabs of a market (groups of rankings, each with its columns and default sort).
     */
    @GET("/v1/quote/rank/tags")
    ApiCall<List<com.melritec.market.mvp.ui.fragment.market.entity.MarketRankFirstTag>> getRankTags(@Param("market") String market);

    /**
     * One page of a ranking sorted by indicator in order ("desc"/"asc"); filter_penny leaves out penny stocks.
     */
    @GET("/v1/quote/rank/list")
    ApiCall<FPageResult<com.melritec.market.mvp.ui.fragment.market.entity.MarketRankItemData>> getRankList(@Param("market") String market, @Param("rank_key") String rankKey, @Param("indicator") String indicator, @Param("order") String order, @Param("filter_penny") boolean filterPenny, @Param("page") int page, @Param("size") int size);

    /**
     * The chart's K-line bars of a counter: up to count bars of the period (the chart's type code)
     * ending before end_time (unix seconds; 0 for the latest), in the adjust type (0 none, 1
     * forward, 2 backward). Answer: {"counter_id", "period", "klines": [{"timestamp", "open", "high",
     * "low", "close", "volume"}...], "has_more"} as JSON text.
     */
    @GET("/v1/charts/kline")
    ApiCall<String> getChartKline(@Param("counter_id") String counterId, @Param("period") int period, @Param("adjust_type") int adjustType, @Param("count") int count, @Param("end_time") long endTime);

    /** The last five trading days' minute line of a counter, as JSON text ({"counter_id", "minutes": [...]}). */
    @GET("/v1/charts/five_day_minute")
    ApiCall<String> getChartFiveDayMinute(@Param("counter_id") String counterId, @Param("adjust_type") int adjustType);

    /** The member's drawings on a counter's chart of this period between start_time and end_time, as JSON text ({"shapes": [...]}). */
    @GET("/v1/charts/draw_shapes")
    ApiCall<String> getChartDrawShapes(@Param("counter_id") String counterId, @Param("period") int period, @Param("start_time") long startTime, @Param("end_time") long endTime);

    /** Stores a new drawing (shape: counter_id, period, shape_type, shape_data{control_points...}). */
    @POST("/v1/charts/draw_shapes")
    ApiCall<Object> saveChartDrawShape(@Param("shape") JSONObject shape);

    /** Stores a changed drawing (shape with its id). */
    @POST("/v1/charts/draw_shapes/update")
    ApiCall<Object> updateChartDrawShape(@Param("shape") JSONObject shape);

    /** The day's minute line of a counter in a trade session (0 regular, 1 pre, 2 post, 3 overnight), as JSON text ({"counter_id", "trade_session", "minutes": [...]}). */
    @GET("/v1/charts/minute")
    ApiCall<String> getChartMinute(@Param("counter_id") String counterId, @Param("trade_session") int tradeSession);

    /** The member's trades on a counter grouped by the bars of period, as JSON text ({"points": [...]}). */
    @GET("/v1/charts/trade_points")
    ApiCall<String> getChartTradePoints(@Param("counter_id") String counterId, @Param("period") int period);

    /** A counter's company actions on its bars of period, as JSON text ({"items": [{"timestamp", "milestones": [...]}]}). */
    @GET("/v1/charts/milestones")
    ApiCall<String> getChartMilestones(@Param("counter_id") String counterId, @Param("period") int period);

    /** Deletes one stored drawing by its record id. */
    @POST("/v1/charts/draw_shapes/delete")
    ApiCall<Object> deleteChartDrawShape(@Param("record_id") long recordId);

    /** Deletes every drawing of a counter's chart of this period. */
    @POST("/v1/charts/draw_shapes/clear")
    ApiCall<Object> clearChartDrawShapes(@Param("counter_id") String counterId, @Param("period") String period);

    /** The stock screener's indicator catalogue, as groups (group_type) of indicators. */
    @GET("/v1/stock-info/screener/indicators")
    ApiCall<FPageResult<com.melritec.market.mvp.model.entity.FilterIndicatorGroup>> getFilterIndicators();

    /**
     * One page of the counters of market (and industry and board, 0 for any) that meet every condition of
     * filters, ordered by the sort_by-th result column (sort_order 1 descending, 0 ascending) when
     * has_sort says the conditions bring sortable columns.
     */
    @POST("/v1/stock-info/screener/results")
    ApiCall<ScreenerResult> getScreenerResults(@Param("page") int page, @Param("size") int size, @Param("sort_by") int sortBy, @Param("sort_order") int sortOrder,
                                               @Param("market") String market, @Param("industry") int industry, @Param("plate") int plate,
                                               @ParamArray("filters") List<FilterIndicatorsBody> filters, @Param("has_sort") boolean hasSort);

    /** Saves the conditions as a new screener of the member, named name. */
    @POST("/v1/stock-info/screener/user/create")
    ApiCall<Object> createUserScreener(@Param("market") String market, @Param("industry") int industry, @Param("plate") int plate, @Param("name") String name,
                                       @ParamArray("filters") List<FilterIndicatorsBody> filters);

    /** Replaces the conditions of the member's screener id (its name too, unless name is null). */
    @POST("/v1/stock-info/screener/user/update")
    ApiCall<Object> updateUserScreener(@Param("market") String market, @Param("industry") int industry, @Param("plate") int plate, @Param("id") int id, @Param("name") String name,
                                       @ParamArray("filters") List<FilterIndicatorsBody> filters);

    /** The industries of market for the screener, as a tree (levels 1 to 3); type is the picker's use (101 the screener). */
    @GET("/v1/stock-info/screener/industries")
    ApiCall<List<com.melritec.market.mvp.model.entity.Industries>> getScreenerIndustries(@Param("market") String market, @Param("type") int type);

    /** The boards of market for the screener; type is the picker's use (1 the results page). */
    @GET("/v1/stock-info/screener/boards")
    ApiCall<List<com.melritec.market.mvp.model.entity.Industries>> getScreenerBoards(@Param("market") String market, @Param("type") int type);

    /**
     * The comparison chart of a concept board: one price line per symbol of counter_ids (comma
     * separated). range -1 is today's minute line, 0 one month, 1 three months, 2 one year of days.
     */
    @GET("/stock-info/concept-chart")
    ApiCall<com.melritec.market.mvp.model.entity.ConceptChartData> getConceptChart(@Param("counter_ids") String counterIds, @Param("range") int range);

    /** The market's rise/fall statistics: how many of its stocks are up, down and flat now ({"market", "up_count", "down_count", "flat_count"}). */
    @GET("/v1/quote/market/statistics")
    ApiCall<com.melritec.market.mvp.model.entity.IndexStaticsInfo> getIndexStatics(@Param("market") String market);

    /** The market's latest quote changes (stocks that moved sharply), newest first. */
    @GET("/v1/quote/change/list")
    ApiCall<List<com.melritec.market.mvp.model.entity.QuoteChange>> getQuoteChanges(@Param("market") String market);

    /** The event banners shown at a place of the app (e.g. "market") for the market, less the ones the member closed. */
    @GET("/v1/support/banners")
    ApiCall<List<com.melritec.common.global.entity.Banner>> getBanners(@Param("position") String position, @Param("market") String market);

    /** Closes an event banner for the member: it is not served to them again. */
    @POST("/v1/support/banners/close")
    ApiCall<Object> closeBanner(@Param("id") String id);
}
