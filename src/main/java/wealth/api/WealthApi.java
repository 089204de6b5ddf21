/*
 * Declares the wealth and portfolio endpoints as annotated interface methods and exposes one
 * shared implementation, api, which NetworkManager builds from this interface. Each method maps to
 * one HTTP route through @GET, @POST or @PUT. It binds its arguments to named request keys through
 * @Param, @ParamArray, @ParamMap, @Path or @CacheKeySuffix, and returns an ApiCall typed with the
 * entity the response is read into. @IsTrade(true) flags some routes as trade calls, and
 * @Cacheable gives a few of them a cache validity. Many routes take account_channel, so callers
 * choose the account on each request.
 */
package wealth.api;

import androidx.annotation.NonNull;

import com.melritec.common.global.entity.AccountRisk;
import com.melritec.common.global.entity.AllWealthData;
import com.melritec.common.global.entity.CurrencyExchangeResult;
import com.melritec.common.global.entity.EntryGroup;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.global.entity.FundOrderDetail;
import com.melritec.common.global.entity.WUTHoldData;
import com.melritec.common.global.entity.WealthSummary;
import com.melritec.common.global.entity.re.ReFundOrderDetail;
import com.melritec.common.global.entity.wealth.StockHoldAction;
import com.melritec.core.network.annotation.CacheKeySuffix;
import com.melritec.core.network.annotation.Cacheable;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.IsTrade;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.PUT;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.ParamArray;
import com.melritec.core.network.annotation.ParamMap;
import com.melritec.core.network.annotation.Path;
import com.melritec.core.network.ApiCall;
import com.melritec.core.network.NetworkManager;
import com.melritec.wealth.entity.MMFRecommend;
import com.melritec.wealth.mvp.model.entity.ATMAsset;
import com.melritec.wealth.mvp.model.entity.AccountFinanceInfo;
import com.melritec.wealth.mvp.model.entity.ApplyCreditLimitResult;
import com.melritec.wealth.mvp.model.entity.AssetBannerInfo;
import com.melritec.wealth.mvp.model.entity.BankCard;
import com.melritec.wealth.mvp.model.entity.BankCards;
import com.melritec.wealth.mvp.model.entity.BillInfo;
import com.melritec.wealth.mvp.model.entity.BillRecordsNew;
import com.melritec.wealth.mvp.model.entity.BonusChoose;
import com.melritec.wealth.mvp.model.entity.BonusChooseCalc;
import com.melritec.wealth.mvp.model.entity.CardReward;
import com.melritec.wealth.mvp.model.entity.CashInTransitList;
import com.melritec.wealth.mvp.model.entity.CashLabels;
import com.melritec.wealth.mvp.model.entity.CashLabelsList;
import com.melritec.wealth.mvp.model.entity.CashOutTime;
import com.melritec.wealth.mvp.model.entity.CashShortList;
import com.melritec.wealth.mvp.model.entity.ChargingItemSummary;
import com.melritec.wealth.mvp.model.entity.CompanyAction;
import com.melritec.wealth.mvp.model.entity.ConvertUnliquidated;
import com.melritec.wealth.mvp.model.entity.CountryNameInfo;
import com.melritec.wealth.mvp.model.entity.CreditApplyStatus;
import com.melritec.wealth.mvp.model.entity.CurrencyConvertBean;
import com.melritec.wealth.mvp.model.entity.CurrencyConvertTime;
import com.melritec.wealth.mvp.model.entity.CurrencySupportBean;
import com.melritec.wealth.mvp.model.entity.DepositWithDrawRecord;
import com.melritec.wealth.mvp.model.entity.DocType;
import com.melritec.wealth.mvp.model.entity.DocumentInfoBean;
import com.melritec.wealth.mvp.model.entity.ExchangeRecord;
import com.melritec.wealth.mvp.model.entity.FundRecords;
import com.melritec.wealth.mvp.model.entity.IPORecordDetail;
import com.melritec.wealth.mvp.model.entity.IdCardUrls;
import com.melritec.wealth.mvp.model.entity.InterestDetailList;
import com.melritec.wealth.mvp.model.entity.MMFChartDatas;
import com.melritec.wealth.mvp.model.entity.MMFFrozen;
import com.melritec.wealth.mvp.model.entity.MMFInfo;
import com.melritec.wealth.mvp.model.entity.MMFProfitDaily;
import com.melritec.wealth.mvp.model.entity.MMFStatus;
import com.melritec.wealth.mvp.model.entity.MMFSupplier;
import com.melritec.wealth.mvp.model.entity.ProfitSummary;
import com.melritec.wealth.mvp.model.entity.Questionnaire;
import com.melritec.wealth.mvp.model.entity.StockBonus;
import com.melritec.wealth.mvp.model.entity.UTDivSummary;
import com.melritec.wealth.mvp.model.entity.UTProfitDaily;
import com.melritec.wealth.mvp.model.entity.UnsoldConvertRecord;
import com.melritec.wealth.mvp.model.entity.WithdrawCurrencyState;
import com.melritec.wealth.mvp.model.entity.WithdrawNotify;
import com.melritec.wealth.mvp.model.entity.WithdrawPreInfo;
import com.melritec.wealth.mvp.model.entity.WithdrawResult;
import com.melritec.wealth.service.PopupNotice;
import com.melritec.wealth.service.RiskRatioModels;

import java.util.List;
import java.util.Map;

public interface WealthApi {

    /**
     * Interface fields are implicitly public static final, so this proxy is built once, when the
     * interface is first initialized. Every caller using WealthApi.api shares it, and
     * NetworkManager.getInstance() must already be usable at that moment.
     */
    WealthApi api = NetworkManager.getInstance().create(WealthApi.class);

    @GET("/v3/portfolio/detail")
    @IsTrade(true)
    ApiCall<WealthSummary> getWealthDetail();

    /**
     * The summary is keyed by account channel only, while getCashLabelsDetail below narrows the
     * same labels by currency and label.
     */
    @GET("/v4/portfolio/asset/cashlabels")
    @IsTrade(true)
    ApiCall<CashLabels> getCashLabels(@Param("account_channel") String accountChannel);

    @GET("/v4/portfolio/asset/cashlabels/detail")
    @IsTrade(true)
    ApiCall<CashLabelsList> getCashLabelsDetail(@Param("account_channel") String accountChannel, @Param("currency") String currency, @Param("label") String label);

    /**
     * Paged query where page and size pick the slice and begin and end bound the range. currencys
     * and states each travel as a single string, so several values must already be combined into
     * that string by the caller. The Java argument state is sent under the key states.
     */
    @GET("/v6/portfolio/withdraw/record")
    @IsTrade(true)
    ApiCall<FPageResult<DepositWithDrawRecord>> getWithdrawRecords(@Param("account_channel") String accountChannel, @Param("page") int page, @Param("size") int size,
                                                                    @Param("begin") String begin, @Param("end") String end,
                                                                    @Param("currencys") String currencys, @Param("states") String state);

    /**
     * Cached with validity 3600000, the shortest window in this interface. The MMF fund list and
     * asset menu use 604800000, and the history-info calls use 31536000000L.
     */
    @Cacheable(value = true, cacheValidity = 3600000)
    @GET("/v1/forex/support_currency")
    @IsTrade(true)
    ApiCall<CurrencySupportBean> getSupportCurrencies(@Param("account_channel") String accountChannel);

    /**
     * The record is looked up by id within the given account channel.
     */
    @IsTrade(true)
    @GET("/v1/forex/convert/detail")
    ApiCall<ExchangeRecord> getExchangeDetail(@Param("account_channel") String accountChannel, @Param("id") String id);

    /**
     * Only the order id is sent, so unlike cancelWithdraw no account_channel goes with it.
     */
    @IsTrade(true)
    @POST("/v1/forex/front/cancel/exchange")
    ApiCall<Object> cancelExchange(@Param("order_id") String orderId);

    @IsTrade(true)
    @POST("/v1/forex/convert")
    ApiCall<CurrencyConvertBean> convertCurrency(@Param("from") @NonNull String from, @Param("to") @NonNull String to
            , @Param("amount") @NonNull String amount, @Param("target_amount") @NonNull String targetAmount, @Param("account_channel") String accountChannel);

    @IsTrade(true)
    @GET("/v5/portfolio/withdraw/detail")
    ApiCall<DepositWithDrawRecord> getWithdrawDetail(@Param("account_channel") String accountChannel, @Param("id") String id);

    /**
     * cardId and bankCardIdentity together identify the card, the same pair that
     * getWithdrawCardDetail and deleteWithdrawCard take. confirm goes out as an int, while
     * is_pad_funded goes out as a string.
     */
    @IsTrade(true)
    @POST("/v5/portfolio/withdraw")
    ApiCall<WithdrawResult> submitWithdraw(@Param("account_channel") String accountChannel, @Param("currency") @NonNull String currency, @Param("amount") @NonNull String amount,
                                           @Param("card_id") @NonNull String cardId, @Param("bank_card_identity") String bankCardIdentity,
                                           @Param("bank_operation_type_id") String bankOperationTypeId, @Param("confirm") @NonNull int confirm, @Param("is_pad_funded") @NonNull
                                                   String isPadFunded);

    /**
     * The order is named by order_id together with account_channel.
     */
    @IsTrade(true)
    @POST("/v1/portfolio/withdraw/cancel")
    ApiCall<Object> cancelWithdraw(@Param("account_channel") String accountChannel, @Param("order_id") String orderId);

    /**
     * ATM 取款
     */
    @IsTrade(true)
    @GET("/v2/portfolio/atm/assets")
    ApiCall<FPageResult<ATMAsset>> getAtmAssets(@Param("account_channel") String accountChannel);

    @GET("/v2/portfolio/atm/notices")
    ApiCall<FPageResult<WithdrawNotify>> getAtmNotices();

    /**
     * 提现
     */

    // 获取提现相关信息
    @IsTrade(true)
    @GET("/v4/portfolio/withdraw/pre")
    ApiCall<WithdrawPreInfo> getWithdrawPreInfo(@Param("currency") String currency, @Param("account_channel") String accountChannel, @Param("card_id") String cardId);

    /**
     * Takes the same three values as getWithdrawPreInfo, account channel, currency and card id,
     * but in a different argument order, so positional calls must follow this signature.
     */
    @GET("/v1/portfolio/cash_out/times")
    ApiCall<CashOutTime> getCashOutTimes(@Param("account_channel") String accountChannel, @Param("currency") String currency, @Param("card_id") String cardId);

    /**
     * The document types come back as a paged list, filtered by account channel only.
     */
    @GET("portfolio/withdraw/doc_types")
    ApiCall<FPageResult<DocType>> getWithdrawDocTypes(@Param("account_channel") String accountChannel);

    // 获取提现银行卡
    @IsTrade(true)
    @GET("/v2/portfolio/withdraw/cards")
    ApiCall<BankCards> getWithdrawCards(@Param("withdraw") int withdraw, @Param("from_app_page") String fromAppPage);

    /**
     * The count comes back as a String, so callers parse it themselves.
     */
    @GET("/v1/portfolio/withdraw/card/count")
    ApiCall<String> getWithdrawCardCount(@Param("account_channel") String accountChannel);

    /**
     * The Java argument cardId is sent under the key id, paired with bank_card_identity.
     */
    @IsTrade(true)
    @GET("/v2/portfolio/withdraw/card_detail")
    ApiCall<BankCard> getWithdrawCardDetail(@Param("id") String cardId, @Param("bank_card_identity") String bankCardIdentity);

    // 更新提现银行卡
    @IsTrade(true)
    @PUT("/v1/portfolio/withdraw/card/{id}")
    ApiCall<String> updateWithdrawCard(@Path("id") @NonNull String id, @Param("bank_id") @NonNull String bankId, @Param("bank_en") @NonNull String bankEn,
                                       @Param("name") @NonNull String name, @Param("account") @NonNull String account, @Param("swift_code") @NonNull String bankCode,
                                       @Param("account_type") @NonNull String accountType, @Param("country") @NonNull String country, @Param("address") @NonNull String address,
                                       @Param("remark") @NonNull String remark, @Param("region") @NonNull String region, @Param("name_en") @NonNull String name_en,
                                       @Param("bank_code") String code, @Param("account_channel") String accountChannel,
                                       @Param("need_certification") boolean need_certification, @Param("fps_id") String fps_id);

    //删除提现银行卡
    @IsTrade(true)
    @POST("/v3/portfolio/withdraw/card/delete")
    ApiCall<String> deleteWithdrawCard(@Param("id") String id, @Param("bank_card_identity") String bankCardIdentity);

    /**
     * Takes no parameters; the result is read into CurrencyConvertTime.
     */
    @GET("/v1/portfolio/convert/time")
    ApiCall<CurrencyConvertTime> getConvertTime();

    /**
     * 资金不足后，追回
     */
    @GET("/v1/asset/cash/short/detail")
    ApiCall<CashShortList> getCashShortDetail(@Param("currency") String currency);

    /**
     * 31536000000L needs the L suffix because it exceeds the int range. The only argument, suffix,
     * is sent as app_cacheParam, so a different value gives a different request.
     */
    @IsTrade(true)
    @GET("/v1/portfolio/withdraw/historyinfo")
    @Cacheable(value = true, cacheValidity = 31536000000L)
    ApiCall<WithdrawCurrencyState> getWithdrawHistoryInfo(@Param("app_cacheParam") String suffix);

    /**
     * 在途款项确认
     */
    @GET("/v1/asset/cash/in_transit/detail")
    ApiCall<CashInTransitList> getCashInTransitDetail(@Param("currency") String currency);


    /**
     * The route carries no version prefix, and the answer comes back as a plain String.
     */
    @GET("/forex/service_expected_time")
    ApiCall<String> getServiceExpectedTime(@Param("account_channel") String accountChannel, @Param("currency") String currency);

    /**
     * 获取交易记录
     */

    @IsTrade(true)
    @GET("/v2/portfolio/transactionhistory/currencies")
    @Cacheable(value = true, cacheValidity = 31536000000L)
    ApiCall<FPageResult<String>> getTransactionCurrencies(@Param("account_channel") String accountChannel, @Param("app_cacheParam") String localDate);

    @IsTrade(true)
    @POST("/v6/portfolio/transactionhistory")
    ApiCall<FundRecords> listFundRecords(@Param("account_channel") String accountChannel, @Param("page") int page, @Param("size") @NonNull
            int size, @ParamArray("channel_all_business_types") String[] types, @Param("current_business_type") String currentType, @Param("category") String category, @Param(
            "currencies") String currencies, @Param("start") String start, @Param("end") String end);

    @GET("/v1/portfolio/mmf/info")
    ApiCall<MMFInfo> getMmfInfo(@Param("account_channel") String accountChannel, @Param("currency") @NonNull String currency, @Param("counter_id") @NonNull String mmfCode);

    /**
     * Same keys as getMmfInfo plus days, an int, which sets how many daily points are requested.
     */
    @GET("/v1/portfolio/mmf/charts/daily")
    ApiCall<MMFChartDatas> getMmfChartDaily(@Param("account_channel") String accountChannel, @Param("currency") @NonNull String currency, @Param("counter_id") @NonNull String mmfCode,
                                            @Param("days") int days);

    /**
     * Cached with validity 604800000. The caller's cacheKey is sent as api_cache_key.
     */
    @Cacheable(value = true, cacheValidity = 604800000)
    @GET("/ut/fundamental/mmf_funds")
    ApiCall<FPageResult<MMFRecommend>> getMmfFunds(@Param("api_cache_key") String cacheKey);

    /**
     * Every filter is a string except page and size, which are ints. Unlike most routes here, no
     * account_channel is passed.
     */
    @IsTrade(true)
    @GET("/mmf/orders")
    ApiCall<FPageResult<FundOrderDetail>> listMmfOrders(@Param("states") String states, @Param("actions") String actions, @Param("start") String start, @Param("end") String end,
                                                        @Param("currency") String currency, @Param("counter_id") String counterId, @Param("page") int page, @Param("size") int size);

    /**
     * A POST with no parameters; the result is a paged list of PopupNotice.
     */
    @POST("/v1/account/get_popup_list")
    ApiCall<FPageResult<PopupNotice>> getPopupList();

    /**
     * Takes no parameters and returns the image URLs for the member's ID cards.
     */
    @GET("/v1/member/id/cards")
    ApiCall<IdCardUrls> getIdCardUrls();

    /**
     * Takes no account channel, unlike queryCreditApplyStatus and applyCreditAdjust.
     */
    @IsTrade(true)
    @GET("/v2/app/risk/account_finance/query")
    ApiCall<AccountFinanceInfo> getAccountFinance();

    /**
     * Reads the review state by account channel.
     */
    @IsTrade(true)
    @GET("/v2/app/risk/credit_adjust_review/query")
    ApiCall<CreditApplyStatus> queryCreditApplyStatus(@Param("account_channel") String accountChannel);

    /**
     * The amount travels as a string under apply_amount, next to credit_currency and
     * account_channel.
     */
    @IsTrade(true)
    @POST("/v2/app/risk/credit_adjust/apply")
    ApiCall<ApplyCreditLimitResult> applyCreditAdjust(@Param("account_channel") String accountChannel, @Param("credit_currency") String creditCurrency, @Param("apply_amount") String amount);

    @GET("v1/support/asset_tab_banners")
    ApiCall<AssetBannerInfo> getAssetTabBanners();

    /**
     * Returns the MMF main page state; switchMmf below changes it per account channel.
     */
    @GET("/portfolio/mmf/get_mmf_mainpage")
    @IsTrade(true)
    ApiCall<MMFStatus> getMmfMainPage();

    /**
     * operate is sent as a plain int under the key operate.
     */
    @IsTrade(true)
    @POST("/v1/portfolio/mmf/switch")
    ApiCall<String> switchMmf(@Param("account_channel") String accountChannel, @Param("operate") int operate);


    @POST("/v1/app/risk/batch_account_stock_margin_ratio/query")
    ApiCall<RiskRatioModels.BatchMarginRatio> queryBatchMarginRatio(@ParamArray(value = "counter_ids") String[] mmfCodes, @Param("aaid") String aaid, @Param("account_channel") String accountChannel);


    @IsTrade(true)
    @POST("/v1/portfolio/rms_gateway/get_account_risk_info")
    ApiCall<FPageResult<AccountRisk>> getAccountRiskInfo(@Param("account_channel") String accountChannel, @ParamArray(value = "main_currency") String[] Currency);

    /**
     * Keyed by account_type rather than account_channel.
     */
    @GET("/v1/portfolio/ob/details")
    @IsTrade(true)
    ApiCall<AllWealthData> getAllWealthData(@Param("account_type") String accountType);

    /**
     * The distribution is returned for the given account channel and currency.
     */
    @IsTrade(true)
    @GET("/v2/portfolio/asset/distribution")
    ApiCall<ProfitSummary> getAssetDistribution(@Param("account_channel") String accountChannel, @Param("currency") String currency);

    /**
     * Takes only the account channel and returns the fund and bond holdings.
     */
    @IsTrade(true)
    @GET("/v1/portfolio/fund_bond/general")
    ApiCall<WUTHoldData> getFundBondHoldings(@Param("account_channel") String accountChannel);

    /**
     * Paged by page and size and bounded by start and end. mmfCode is sent under counter_id.
     */
    @IsTrade(true)
    @GET("/v2/portfolio/ut/profit/detail_list")
    ApiCall<UTProfitDaily> listUtProfitDetails(@Param("account_channel") String accountChannel, @Param("counter_id") String mmfCode, @Param("page") int page, @Param("size") int size,
                                               @Param("start") String start,
                                               @Param("end") String end);

    /**
     * Paged like listUtProfitDetails but with no date range.
     */
    @IsTrade(true)
    @GET("/v2/portfolio/mmf/daily/returns")
    ApiCall<MMFProfitDaily> getMmfDailyReturns(@Param("account_channel") String accountChannel, @Param("currency") String currency, @Param("counter_id") String mmfCode, @Param("page") int page,
                                               @Param("size") int size);


    /**
     * Combines paging with a start to end range, and also filters by currency.
     */
    @GET("/v2/portfolio/ut/divcashlist")
    @IsTrade(true)
    ApiCall<UTDivSummary> getUtDivCashList(@Param("account_channel") String accountChannel, @Param("currency") String currency, @Param("counter_id") String mmfCode, @Param("page") int page,
                                           @Param("size") int size,

                                           @Param("start") String start,
                                           @Param("end") String end);

    /**
     * 待成交
     */
    @GET("/ut/outstanding/detail")
    ApiCall<ReFundOrderDetail> getUtOutstandingDetail(@Param("account_channel") String accountChannel, @Param("action") String action, @Param("counter_id") String mmfCode, @Param(
            "currency") String currency);

    /**
     * Takes no parameters and returns the merchants as a paged list.
     */
    @GET("/v1/pay/bound/mchs")
    ApiCall<FPageResult<MMFSupplier>> getBoundMerchants();

    /**
     * A POST with no parameters whose total comes back as a String.
     */
    @POST("/commssion-free/total")
    ApiCall<String> getCommissionFreeTotal();

    /**
     * The names come back as a paged list of plain strings.
     */
    @GET("/v1/portfolio/names")
    ApiCall<FPageResult<String>> getPortfolioNames(@Param("account_channel") String accountChannel);

    /**
     * Takes no parameters and returns the frozen MMF entries as a paged list.
     */
    @GET("/mmf/frozen")
    ApiCall<FPageResult<MMFFrozen>> getMmfFrozen();

    /**
     * The answer comes back as a String, keyed by account channel and currency.
     */
    @GET("/v1/ut/mmf/currency")
    ApiCall<String> getUtMmfCurrency(@Param("account_channel") String accountChannel, @Param("currency") String currency);

    /**
     * 订单查询
     */
    @GET("/v2/ut/order")
    ApiCall<ReFundOrderDetail> listUtOrders(@Param("states") String states, @Param("actions") String actions, @Param("start") String start, @Param("end") String end, @Param(
            "counter_id") String counter_id, @Param("currency") String currency, @Param("page") String page, @Param("size") String size);

    /**
     * Keyed by account channel and currency.
     */
    @IsTrade(true)
    @GET("/v1/portfolio/convert/unliquidated")
    ApiCall<ConvertUnliquidated> getConvertUnliquidated(@Param("account_channel") String accountChannel, @Param("currency") String currency);

    /**
     * Takes the same keys as getConvertUnliquidated but returns per-record unsold details.
     */
    @IsTrade(true)
    @GET("/v2/forex/convert/unsolddetails")
    ApiCall<UnsoldConvertRecord> getUnsoldConvertDetails(@Param("account_channel") String accountChannel, @Param("currency") String currency);

    /**
     * Takes only the account channel, so the total is not split by currency.
     */
    @IsTrade(true)
    @GET("/v2/forex/convert/unsoldtotal")
    ApiCall<String> getUnsoldConvertTotal(@Param("account_channel") String accountChannel);

    /**
     * counterId, days and tradeSession are sent as they are; the series comes back as a raw
     * String.
     */
    @GET("/v5/quote/stock/timeshares")
    ApiCall<String> getTimeshares(@Param("counter_id") String counterId, @Param("days") int days, @Param("trade_session") int tradeSession);

    @IsTrade(true)
    @POST("/stock/activity/for_holding")
    ApiCall<FPageResult<StockHoldAction>> getHoldingActivities(@ParamArray("counter_ids") String[] counterIds);

    /**
     * The answer depends on both position and account channel.
     */
    @GET("/v1/questionnaire/has")
    ApiCall<Questionnaire> hasQuestionnaire(@Param("position") String position, @Param("account_channel") String accountChannel);

    @Deprecated
    @GET("/rewards/stock_card_list")
    ApiCall<FPageResult<CardReward>> getUSMarketSpecialCard(@Param("account_channel") String accountChannel);

    @GET("/v1/portfolio/statement/url")
    ApiCall<BillInfo> getStatementUrl(@Param("account_channel") String accountChannel, @Param("key") @NonNull String key);

    @GET("/portfolio/statement/list")
    ApiCall<BillRecordsNew> listStatements(@Param("account_channel") String accountChannel, @Param("kind") @NonNull int kind, @Param("start_dt") @NonNull String startDate,
                                           @Param("end_dt") @NonNull String endDate, @Param("page") int page, @Param("size") int size);

    /**
     * The statement is looked up by name instead of by key.
     */
    @GET("/v1/portfolio/statement/name")
    ApiCall<BillInfo> getStatementByName(@Param("account_channel") String accountChannel, @Param("name") @NonNull String statementName);

    /**
     * The IPO order is named by its order id alone.
     */
    @IsTrade(true)
    @POST("/v1/ipo/withdraw")
    ApiCall<String> withdrawIpo(@Param("order_id") String ipoOrderId);

    /**
     * The detail is read by the same order id that withdrawIpo takes.
     */
    @IsTrade(true)
    @GET("/v1/ipo/detail")
    ApiCall<IPORecordDetail> getIpoDetail(@Param("order_id") String ipoOrderId);

    // 酬金
    @POST("/v1/app/be/calc")
    ApiCall<BonusChooseCalc> calculateBonusChoose(@Param("ann_id") String ipoOrderId, @Param("divided_stock_quantity") String stockQuantity, @Param("stock_surplus_value") String clientStockOrigin,
                                                  @Param("exchange_price") String stockPrice, @Param("cash_surplus_value") String clientCashOrigin, @Param("origin_quantity") String originQuantity);

    @IsTrade(true)
    @POST("/v1/app/be/choose")
    ApiCall<Object> chooseBonus(@Param("ann_id") String ipoOrderId, @Param("event_id") String eventId, @ParamArray(value = "details") List<BonusChoose> bonusChooses, @Param("account_channel") String accountChannel);

    @POST("/v1/app/be/list")
    @IsTrade(true)
    ApiCall<FPageResult<StockBonus>> listStockBonus(@ParamMap(value = "search") Map<String, Object> paramMap, @Param("account_channel") String accountChannel);

    /**
     * 提交认购
     */

    @POST("/v1/portfolio/corpaction/subscribe/list")
    ApiCall<FPageResult<CompanyAction>> listSubscriptions(@ParamMap(value = "search") Map<String, Object> paramMap);

    /**
     * Uses the same search map form as listSubscriptions.
     */
    @POST("/v1/portfolio/corpaction/subscribe/history")
    ApiCall<FPageResult<CompanyAction>> listSubscriptionHistory(@ParamMap(value = "search") Map<String, Object> paramMap);

    /**
     * ipoOrderId is sent as ann_id, and quantity is a string.
     */
    @IsTrade(true)
    @POST("/v1/portfolio/corpaction/subscribe/apply")
    ApiCall<String> applySubscription(@Param("ann_id") String ipoOrderId, @Param("quantity") String quantity);

    /**
     * The subscription is named by order_id, as in getSubscriptionDetail.
     */
    @IsTrade(true)
    @POST("/v1/portfolio/corpaction/subscribe/reovke")
    ApiCall<String> revokeSubscription(@Param("order_id") String ipoOrderId);

    /**
     * Although it reads one order, the result is typed as a paged list of CompanyAction.
     */
    @POST("/v1/portfolio/corpaction/subscribe/detail")
    ApiCall<FPageResult<CompanyAction>> getSubscriptionDetail(@Param("order_id") String ipoOrderId);

    /**
     * Sends the same ann_id and quantity as applySubscription, so the fee can be shown before
     * applying.
     */
    @POST("/v1/portfolio/corpaction/subscribe/calculate_fee")
    ApiCall<String> calculateSubscriptionFee(@Param("ann_id") String ipoOrderId, @Param("quantity") String quantity);

    @Cacheable(value = true, cacheValidity = 604800000)
    @POST("/v1/menu_for_assets")
    ApiCall<FPageResult<EntryGroup.EntryBean>> getMenuForAssets(@ParamArray(value = "list") List<EntryGroup.EntryParam> paramList,
                                                                @CacheKeySuffix("lb_cache_suffix") String suffix);

    /**
     * contractno is sent as ref_no and biz_code is passed through unchanged.
     */
    @POST("/v1/billing/frozen_detail")
    ApiCall<InterestDetailList> getBillingFrozenDetail(@Param("ref_no") String contractno, @Param("biz_code") String biz_code);

    /**
     * Uses the same ref_no key as getBillingFrozenDetail, without a biz code.
     */
    @GET("/v2/portfolio/asset/charge_billing_details")
    @IsTrade(true)
    ApiCall<ChargingItemSummary> getChargingBillingDetails(@Param("ref_no") String contractno);

    /**
     * 外汇兑换记录列表
     * /v1/forex/converts/records
     */
    @GET("/v1/forex/converts/records")
    @IsTrade(true)
    ApiCall<FPageResult<ExchangeRecord>> listExchangeRecords(@Param("account_channel") String accountChannel, @Param("page") Integer page, @Param("size") Integer size, @Param(
            "source_currencys") String sourceCurrency, @Param("target_currencys") String targetCurrency,
                                                             @Param("status") String status, @Param("begin") String beginDate, @Param("end") String endDate);

    @POST("/v1/account/id/ocridcard")
    ApiCall<DocumentInfoBean> recognizeIdCard(@ParamMap(value = "id_document") Map<String, String> paramMap);

    /**
     * Takes no parameters and returns the same DocumentInfoBean type as recognizeIdCard.
     */
    @GET("/v1/member/id/info")
    ApiCall<DocumentInfoBean> getMemberIdInfo();

    /**
     * A POST with no parameters whose result is left untyped as Object.
     */
    @POST("/v1/account/id/facepp/verify/app")
    ApiCall<Object> verifyFacePp();

    /**
     * Uses the long validity 31536000000L, with currentDate sent as app_cacheParam.
     */
    @GET("/v1/forex/convert/historyinfo")
    @IsTrade(true)
    @Cacheable(value = true, cacheValidity = 31536000000L)
    ApiCall<CurrencyExchangeResult> getExchangeHistoryInfo(@Param("account_channel") String accountChannel, @Param("app_cacheParam") String currentDate);

    /**
     * A POST with no parameters that returns a paged list of country names.
     */
    @POST("/v1/portfolio/bank_core/get_country_name")
    ApiCall<FPageResult<CountryNameInfo>> getCountryNames();

    /**
     * The card is named by card_id, and the result is untyped.
     */
    @POST("/rewards/activate_card")
    ApiCall<Object> activateCard(@Param("card_id") String cardId);

}
