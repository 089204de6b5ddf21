/*
 * Declares string keys as constants, grouped into public static nested classes that act only as
 * namespaces. Two of these keys are passed by the code itself to
 * FeatureSwitch.getInstance().getStringList. Every field is a constant variable in the Java sense,
 * so code that reads one takes its text when that code is compiled, and changing a value means
 * rebuilding those readers too. Only TradeConfigKeys has behaviour: its two methods fetch a
 * configured list and test membership, and an empty list lets everything through. The same text
 * can appear under two classes, so the class a key sits in says nothing about its value.
 */
package com.melritec.common.manager;

import com.melritec.core.uitls.CollectionUtils;
import com.melritec.common.uiLib.FeatureSwitch;
import java.util.List;

/**
 * Has no instance fields or instance methods; every member is static, so constants are read
 * through the class name, for example FeatureKeys.TradeConfigKeys.commission. Keys declared
 * directly here belong to no nested group, and two of them repeat text that also appears inside a
 * group.
 */
public class FeatureKeys {

    // 路由列表，上方ICON
    public static final String appTopIconMenu = "app_top_icon_menu";
    public static final String pdfOpenWay = "pdf_open_way";
    public static final String jsbridgeDomainWhitelist = "jsbridge_domain_whitelist";
    // 获取分享内容链接开关
    public static final String shareUrlDomainParameter = "share_url_domain_parameter";
    /**
     * Shares its leading text with FeedConfigKeys.stockAnnounceDetailShare,
     * "stock_announce_detail_share"; the two are separate keys, and editing this one leaves that
     * one unchanged.
     */
    public static final String stockAnnounce = "stock_announce";
    //Live
    public static final String feedLive = "feed_live";
    /**
     * Distinct from FeedConfigKeys.feedCourse: "feed_course_free" only begins with "feed_course",
     * so equality checks keep the two apart.
     */
    public static final String feedCourseFree = "feed_course_free";
    /**
     * profileLive, stockOverviewLive and settingLive end in "_live" like feedLive;
     * StockDetailConfigKeys.stockReportLive and stockNewsLive share that ending from another
     * class.
     */
    public static final String profileLive = "profile_live";
    public static final String stockOverviewLive = "stock_overview_live";
    public static final String settingLive = "setting_live";
    /**
     * profileCourse, profileStocklist and profileWatchlist sit at the top level, while other
     * profile_ keys such as "profile_post_icon" live in FeedConfigKeys; where a key is declared
     * has no effect on its text.
     */
    public static final String profileCourse = "profile_course";
    public static final String profileStocklist = "profile_stocklist";
    public static final String profileWatchlist = "profile_watchlist";
    public static final String dialCodeHotlist = "dial_code_hotlist";
    public static final String dialCodeBlacklist = "dial_code_blacklist";
    public static final String loginGuestMode = "login_guest_mode";
    public static final String supportZuhuContact = "support_zuhu_contact";
    /**
     * The value is not the lower-cased snake_case form of the field name: it keeps "CN" in
     * capitals and joins it to "contact" with no underscore, so the text has to be copied
     * character for character rather than derived from supportZuhuCnContact.
     */
    public static final String supportZuhuCnContact = "support_zuhu_CNcontact";
    public static final String refreshGlobalSlogan = "refresh_global_slogan";
    public static final String followTabBottomSlogan = "follow_tab_bottom_slogan";

    public static class AssetsConfigKeys {// Asset 资产
        /**
         * Counterpart of supportMarketsBuy further down; the pair differ only in the final "sell"
         * or "buy" segment and are declared far apart, so check both when changing either.
         */
        public static final String supportMarketsSell = "support_markets_sell";
        //现金页面，币种列表顶部提示
        public static final String cashBanklistWarmPromptSupportWitness = "cash_banklist_warm_prompt_support_witness";
        /**
         * Differs from the key above only by the extra "not_" segment, so the two are separate
         * entries under text equality.
         */
        public static final String cashBanklistWarmPromptNotSupportWitness = "cash_banklist_warm_prompt_not_support_witness";

        public static final String assetEddaGuideUrl = "asset_edda_guide_url";
        //提现提示语
        public static final String cashWithdrawWarmPromp = "cash_withdraw_warm_promp";
        //外汇兑换提示语
        public static final String cashExchangeWarmPromp = "cash_exchange_warm_promp";
        public static final String assetSettingOvernightPrice = "asset_setting_overnight_price";
        //收取股票
        public static final String assetsReceiveStock = "assets_receive_stock";
        //银行卡编辑
        public static final String bankCardEditing = "bank_card_editing";
        public static final String fundingLimitTip = "funding_limit_tip";
        //开户审核中文案
        public static final String accountOpeningReviewTitle = "account_opening_review_title";
        //开户审核中描述
        public static final String accountOpeningReviewDescription = "account_opening_review_description";
        //账户总览，资产card设置
        public static final String assetsOverviewOption = "assets_overview_option";
        /**
         * Part of the asset_setting_ family with assetSettingOvernightPrice and the keys below.
         * Unlike most values in this file it keeps camel-case pieces ("tickerLayout", "counterId")
         * inside the text, so it cannot be rebuilt by lower-casing the field name.
         */
        public static final String assetSettingTickerLayoutCounterId = "asset_setting_tickerLayout_counterId";

        /**
         * Ends in "_Name" with a capital N, while its sibling above ends in "_counterId"; copy the
         * case of each exactly as written.
         */
        public static final String assetSettingTickerLayoutName = "asset_setting_tickerLayout_Name";
        //资产头部持仓数量展示设置单独走
        public static final String assetSettingPositionDisplaySetting = "asset_setting_positionDisplaySetting";
        //资产设置，衍生品基础标的
        public static final String assetSettingDerivativeUnderTarget = "asset_setting_derivativeUnderTarget";
        public static final String statementPasswordPrompt = "statement_password_prompt";
        //资产-portfolio-otc衍生品-最新盈亏
        public static final String portfolioOtcDerivativesLatestPl = "portfolio_otc_derivatives_latest_pl";
        public static final String fortuneSupportMarkets = "fortune_support_markets";
        //开户绑定银行卡
        public static final String accountOpenBankCards = "account_open_bank_cards";
        //设置-每日账单邮箱
        public static final String dailyStatementEmail = "daily_statement_email";
        //设置-月账单邮箱
        public static final String monthlyStatementEmail = "monthly_statement_email";
        //设置-重置交易密码设置
        public static final String setUpdateTradePwSettings = "set_update_trade_pw_settings";
        //设置-交易密码有效期设置
        public static final String tradePasswordValidity = "trade_password_validity";
        /**
         * The value puts a hyphen inside an underscore-separated name ("e-statement"), so it does
         * not follow from the field name assetsEStatementLanguageSettings by any simple rule.
         */
        public static final String assetsEStatementLanguageSettings = "assets_e-statement_language_settings";
        public static final String depositCurrency = "deposit_currency";
        /**
         * Appends "_guide" to the depositCurrency value just above; the two are still separate
         * keys.
         */
        public static final String depositCurrencyGuide = "deposit_currency_guide";
        public static final String accountLoginToken = "account_login_token";
        /**
         * Differs from accountLoginToken only by the inserted "_lb" segment.
         */
        public static final String accountLoginLbToken = "account_login_lb_token";
        //设置-设置-币种账户渠道开关
        public static final String currencyAccountChannels = "currency_account_channels";
        //资产分析
        public static final String plAnalysisNewUrl = "PL_analysis_new_url";
        public static final String assetFinancingAdjustmentAgreement = "asset_financing_adjustment_agreement";
        /**
         * The day, month and switch-reject keys here share the "asset_statement_reminder_" stem
         * and differ only in their tail.
         */
        public static final String assetStatementReminderDayTips = "asset_statement_reminder_day_tips";
        public static final String assetStatementReminderMonthTips = "asset_statement_reminder_month_tips";
        public static final String assetStatementReminderSwitchRejectTip = "asset_statement_reminder_switch_reject_tip";
        public static final String resetTradePasswordSkipCardId = "reset_trade_password_skip_card_id";
        public static final String financingLimitDeclaration = "financing_limit_declaration";
        /**
         * Sits next to the deprecated accountInformationEntranceUrl, whose text is different, so
         * moving a reader from that key to this one changes which entry it reads, not just the
         * field name.
         */
        public static final String accountProofEntranceUrl = "account_proof_entrance_url";
        @Deprecated
        public static final String accountInformationEntranceUrl = "account_information_entrance_url";
        public static final String assetsPendingSettlementAmount = "assets_pending_settlement_amount";
        //设置邮件按钮
        public static final String settingAccountStatementNotification = "setting_account_statement_notification";
        /**
         * Starts with "assets_", so assetBondPrice ("asset_bond_price") is not a prefix of this
         * value despite the similar field names.
         */
        public static final String assetsBondPriceDate = "assets_bond_price_date";
        //基金持仓跳转地址
        public static final String assetFundholdingJump = "asset_fundholding_jump";
        public static final String greyMarketPlTip = "grey_market_pl_tip";
        public static final String portfolioOrderUpdateInterval = "portfolio_order_update_interval";
        public static final String openAccount = "open_account";
        /**
         * Shares "portfolio_otc_derivatives_" with the latest-pl key above; the two differ only in
         * their final part.
         */
        public static final String portfolioOtcDerivativesUnrealizedPl = "portfolio_otc_derivatives_unrealized_pl";
        public static final String fundsRecordScreening = "funds_record_screening";
        //基金盈亏
        public static final String assetFundLatestPl = "asset_fund_latest_pl";
        //债券最新盈亏
        public static final String assetBondLatestPl = "asset_bond_latest_pl";
        //无账户入金和未提供战略配售资料的账户，可看到入金入口（不可入金），可以点击卡片的立即入金按钮弹出提示
        public static final String openedAccountsWithoutDepositMenu = "opened_accounts_without_deposit_menu";
        //债券总回报
        public static final String assetBondTotalreturn = "asset_bond_totalreturn";
        //基金总回报
        public static final String assetFundTotalreturn = "asset_fund_totalreturn";
        /**
         * Shares the "_default_array" ending with TradeConfigKeys.amountDetailsDefaultArray, which
         * isInAmountDetailsDefault reads as a string list through FeatureSwitch.
         */
        public static final String assetFunctionDefaultArray = "asset_function_default_array";
        public static final String assetsMarginCallCurrency = "assets_margin_call_currency";
        public static final String assetsMarginCallCalculator = "assets_margin_call_calculator";
        //融资累计费用
        public static final String assetsMarginDebt = "assets_margin_debt";
        //浮动盈亏服务端
        public static final String assetsFloatPnlServer = "assets_float_pnl_server";
        public static final String assetsMenuDeposit = "assets_menu_deposit";
        public static final String portfolioPrivacySettings = "portfolio_privacy_settings";
        //股票持仓分析
        public static final String assetsHoldingsAnalysis = "assets_holdings_analysis";
        public static final String assetsFundMenuAnalysis = "assets_fund_menu_analysis";
        public static final String assetsStockAccountMenuAnalysis = "assets_stock_account_menu_analysis";
        //是否支持所有市场买入
        public static final String supportMarketsBuy = "support_markets_buy";
        /**
         * Embeds the openAccount text "open_account" between "disable_" and "_cn".
         */
        public static final String disableOpenAccountCn = "disable_open_account_cn";
        public static final String assetsCashOffset = "assets_cash_offset";
        public static final String accountInformationDisplayRules = "account_information_display_rules";
        public static final String assetOtcOtherLatestPl = "asset_otc_other_latest_pl";
        /**
         * Differs from the deprecated assetsMenuCurrencyExchange only by the "_h5" suffix; they
         * are separate keys.
         */
        public static final String assetsMenuCurrencyExchangeH5 = "assets_menu_currency_exchange_h5";
        public static final String faceFingerprintSettings = "face_fingerprint_settings";
        public static final String takeProfitStopLoss = "take_profit_stop_loss";
        public static final String verificationCodeSettings = "verification_code_settings";
        /**
         * Here the form without "_h5" is the active one and assetMenuStatementQueryH5 is
         * deprecated, the reverse of the currency-exchange pair above.
         */
        public static final String assetMenuStatementQuery = "asset_menu_statement_query";
        public static final String assetsCashFundsInTransit = "assets_cash_funds_in_transit";
        public static final String assetsOverviewFinancing = "assets_overview_financing";
        public static final String assetsFinancingStatus = "assets_financing_status";
        public static final String assetsShare = "assets_share";
        public static final String assetsOverviewWarrants = "assets_overview_warrants";
        public static final String tradePortfolioQuote = "trade_portfolio_quote";
        public static final String assetsCorporateActionRightsTip = "assets_corporate_action_rights_tip";
        public static final String assetsCorporateActionOfferTip = "assets_corporate_action_offer_tip";
        public static final String assetsMarginLevelTips = "assets_margin_level_tips";
        public static final String assetBondPrice = "asset_bond_price";
        @Deprecated
        public static final String accountFileEntranceUrl = "account_file_entrance_url";
        @Deprecated
        public static final String assetsMenuFundTransfer = "assets_menu_fund_transfer";
        /**
         * Appends "_array" to the value of the deprecated key just above; both are deprecated.
         */
        @Deprecated
        public static final String assetsMenuFundTransferArray = "assets_menu_fund_transfer_array";
        @Deprecated
        public static final String bankUrl = "bank_url";
        @Deprecated
        public static final String assetsMenuStockTransfer = "assets_menu_stock_transfer";
        @Deprecated
        public static final String assetsMenuFundLevel = "assets_menu_fund_level";
        @Deprecated
        public static final String accountAiCertification = "account_ai_certification";
        @Deprecated
        public static final String accountAiCertificationUrl = "account_ai_certification_url";
        @Deprecated
        public static final String assetMenuStatementQueryH5 = "asset_menu_statement_query_h5";
        @Deprecated
        public static final String assetsMenuMyrate = "assets_menu_myrate";
        @Deprecated
        public static final String assetsShareholdersMeetingUrl = "assets_shareholders_meeting_url";
        @Deprecated
        public static final String assetsMenuTradeCenter = "assets_menu_trade_center";
        @Deprecated
        public static final String settingAssets = "setting_assets";
        @Deprecated
        public static final String assetsMenuOrderCenter = "assets_menu_order_center";
        @Deprecated
        public static final String assetsMenuCashflow = "assets_menu_cashflow";
        @Deprecated
        public static final String assetsMenuWithdraw = "assets_menu_withdraw";
        @Deprecated
        public static final String assetsCorporateAction = "assets_corporate_action";
        @Deprecated
        public static final String assetsMenuCurrencyExchange = "assets_menu_currency_exchange";
        @Deprecated
        public static final String assetsMenuStockIn = "assets_menu_stock_in";
        @Deprecated
        public static final String assetsMenuFortuneAnalysis = "assets_menu_fortune_analysis";
        @Deprecated
        public static final String assetsMenuBankcard = "assets_menu_bankcard";
        @Deprecated
        public static final String assetsIpoCenter = "assets_ipo_center";
        @Deprecated
        public static final String accountHkidrAuthorizeUrl = "account_hkidr_authorize_url";
        @Deprecated
        public static final String assetsMenuStockOut = "assets_menu_stock_out";
        @Deprecated
        public static final String accountNtAuthorizeUrl = "account_nt_authorize_url";
        @Deprecated
        public static final String assetsMenuStockSelection = "assets_menu_stock_selection";
        @Deprecated
        public static final String assetsMenuDailyReport = "assets_menu_daily_report";
        @Deprecated
        public static final String withdrawalH5 = "withdrawal_h5";
        @Deprecated
        public static final String fundRecordsH5 = "fund_records_h5";
    }

    /**
     * marketUs here has the same text as MarketConfigKeys.marketUs, so both fields name one key.
     */
    public static class StockDetailConfigKeys {//股票详情
        public static final String stockdetailFluctuation = "stockdetail_fluctuation";
        public static final String stockdetailTopnews = "stockdetail_topnews";
        /** 全屏K线 **/
        public static final String stockdetailFullscreen = "stockdetail_fullscreen";
        public static final String stockdetailCapitalflow = "stockdetail_capitalflow";
        public static final String stockdetailTablecorpactions = "stockdetail_tablecorpactions";
        public static final String stockdetailTabletrade = "stockdetail_tabletrade";
        /**
         * Same value as MarketConfigKeys.marketUs; keep the two in step, since changing only one
         * turns them into different keys.
         */
        public static final String marketUs = "market_us";
        public static final String stockdetailOverviewPricetrend = "stockdetail_overview_pricetrend";
        /**
         * stockToolbarFeedbackIcon and stockToolbarFeedbackUrl share the "stock_toolbar_feedback_"
         * stem; FeedConfigKeys.stockToolbarPostIcon is another stock_toolbar_ key declared in a
         * different group.
         */
        public static final String stockToolbarFeedbackIcon = "stock_toolbar_feedback_icon";
        public static final String stockToolbarFeedbackUrl = "stock_toolbar_feedback_url";
        public static final String extendBfafSelect = "extend_bfaf_select";
        public static final String extendOvernightSelect = "extend_overnight_select";
        public static final String quotesShare = "quotes_share";
        public static final String livetradingSwitch = "livetrading_switch";
        public static final String stockReportLive = "stock_report_live";
        public static final String stockNewsLive = "stock_news_live";
    }

    /**
     * shareUrlDomain, shareUrlDomainEn and shareUrlDomainCn differ only by having no suffix, "_en"
     * or "_cn". The top-level shareUrlDomainParameter also starts with "share_url_domain" but is
     * declared outside this class.
     */
    public static class ShareConfigKeys {
        public static final String appShareItems = "app_share_items";
        public static final String appShareWatermark = "app_share_watermark";
        public static final String communityContainerShareicon = "community_container_shareicon";
        public static final String shareBottomTextQrcode = "share_bottom_text_qrcode";
        public static final String shareUrlDomain = "share_url_domain";
        public static final String shareUrlDomainEn = "share_url_domain_en";
        public static final String shareUrlDomainCn = "share_url_domain_cn";
        public static final String shareWechatMiniprogram = "share_wechat_miniprogram";
        public static final String shareUrlGrowthParams = "share_url_growth_params";
        public static final String shareQrDownloadUrl = "share_qr_download_url";
    }

    /**
     * Two values here, "stocklist" and "fund", are single bare words without the "watchlist" stem
     * the other entries use, so their text carries no hint of this group.
     */
    public static class WatchlistConfigKeys {
        public static final String watchlistTrade = "watchlist_trade";
        public static final String stocklist = "stocklist";
        public static final String watchlistCreateStocklist = "watchlist_create_stocklist";
        //自选股名称代码简写
        public static final String nameCodeDisplay = "name_code_display";
        /**
         * Deprecated, while watchlistTrade and watchlistCreateStocklist, whose values begin with
         * this same "watchlist" text, remain active.
         */
        @Deprecated
        public static final String watchlist = "watchlist";
        public static final String fund = "fund";

        /**
         * Written as "watch_list" with an underscore inside, unlike the "watchlist" spelling of
         * the other keys in this class.
         */
        public static final String watchListSmartSorting = "watch_list_smart_sorting";
    }

    /**
     * Keys are named as a path: each child value is its parent's text plus one more underscore
     * segment. For example stockStOverview is "stock_st_overview", stockStOverviewSupplychain
     * appends "_supplychain", and stockStOverviewSupplychainTiers appends "_tiers" to that.
     * Renaming a parent value does not rename its children, since each is a separate literal.
     */
    public static class StockPageConfigKeys {
        /**
         * Belongs to the stock_st_financials family declared near the end of the class, although
         * it is listed first.
         */
        public static final String stockStFinancialsDistributionplan = "stock_st_financials_distributionplan";
        public static final String stockStSummary = "stock_st_summary";
        public static final String stockFundOverview = "stock_fund_overview";
        public static final String stockFundOverviewEtfrate = "stock_fund_overview_etfrate";
        public static final String stockFundOverviewInveststyle = "stock_fund_overview_investstyle";
        public static final String stockFundOverviewAssetallocation = "stock_fund_overview_assetallocation";
        public static final String stockFundOverviewHeavystock = "stock_fund_overview_heavystock";
        public static final String stockFundOverviewDividend = "stock_fund_overview_dividend";

        /**
         * Parent text of the stock_bklb_overview_ keys below; stockBklbRelativestock shares only
         * the "stock_bklb_" stem.
         */
        public static final String stockBklbOverview = "stock_bklb_overview";
        public static final String stockBklbOverviewIndustrymarket = "stock_bklb_overview_industrymarket";
        public static final String stockBklbOverviewIndustrydata = "stock_bklb_overview_industrydata";
        /**
         * Third level of the path: "stock_bklb_overview", then "_industrydata", then "_rank".
         */
        public static final String stockBklbOverviewIndustrydataRank = "stock_bklb_overview_industrydata_rank";
        public static final String stockBklbOverviewIndustrydataHistorytrend = "stock_bklb_overview_industrydata_historytrend";
        public static final String stockBklbOverviewIndustrydataDistribution = "stock_bklb_overview_industrydata_distribution";
        public static final String stockBklbOverviewIndustrydataTopcompany = "stock_bklb_overview_industrydata_topcompany";
        public static final String stockBklbRelativestock = "stock_bklb_relativestock";

        /**
         * The stock_bkcp_ keys follow the same layout as the stock_bklb_ ones above, with an
         * overview parent and a relativestock sibling.
         */
        public static final String stockBkcpOverview = "stock_bkcp_overview";
        public static final String stockBkcpOverviewConceptofvalue = "stock_bkcp_overview_conceptofvalue";
        public static final String stockBkcpRelativestock = "stock_bkcp_relativestock";
        /**
         * Does not start with "stock_", unlike its neighbours, and is a different key from
         * stockStOverviewSupplychain.
         */
        public static final String supplychainStockVs = "supplychain_stock_vs";
        /** 个股深度-投研速读-新版财务评级-加锁 **/
        public static final String stockStOverviewFinancialratingLock = "stock_st_overview_financialrating_lock";
        /**
         * Appends "_stockpro" to FeedConfigKeys.stockDrawerPosts ("stock_drawer_posts") but is
         * declared in this class; the two are separate keys.
         */
        public static final String stockDrawerPostsStockpro = "stock_drawer_posts_stockpro";
        /**
         * Written as one word with no underscores, though it contains the same "stockvs" as
         * SearchConfigKeys.searchGlobalStockvs and the "stock_vs" of supplychainStockVs.
         */
        public static final String stockvsshare = "stockvsshare";
        /**
         * Root of the stock_st_overview_ path; the keys from stockStOverviewAggregation down
         * extend this text.
         */
        public static final String stockStOverview = "stock_st_overview";
        public static final String stockStOverviewAggregation = "stock_st_overview_aggregation";
        public static final String stockStOverviewVs = "stock_st_overview_vs";
        /** 个股深度-投研速读-市场观点 **/
        public static final String stockStOverviewViewspoints = "stock_st_overview_viewspoints";
        /** 股价预测 **/
        public static final String predictPriceTrends = "predict_price_trends";
        /** 数据分析-分拆 **/
        public static final String stockStSummaryRevenueform = "stock_st_summary_revenueform";
        /**
         * Parent text of stockStOverviewFinancialratingLock, which appends "_lock" and is declared
         * above this one.
         */
        public static final String stockStOverviewFinancialrating = "stock_st_overview_financialrating";
        public static final String stockStOverviewInveststyle = "stock_st_overview_investstyle";
        public static final String stockStOverviewInstitutionalview = "stock_st_overview_institutionalview";
        public static final String stockStOverviewValuationanalysis = "stock_st_overview_valuationanalysis";
        public static final String stockStOverviewDeepsector = "stock_st_overview_deepsector";
        public static final String stockStOverviewBizcomments = "stock_st_overview_bizcomments";
        public static final String stockStOverviewSupplychain = "stock_st_overview_supplychain";
        public static final String stockStOverviewRecommendstock = "stock_st_overview_recommendstock";
        public static final String stockStSummaryHoldfund = "stock_st_summary_holdfund";
        public static final String stockStSummaryPortfolio = "stock_st_summary_portfolio";
        /**
         * These stock_st_overview_supplychain_ keys form a level below stockStOverviewSupplychain,
         * each adding one final segment.
         */
        public static final String stockStOverviewSupplychainIndustrychain = "stock_st_overview_supplychain_industrychain";
        public static final String stockStOverviewSupplychainTiers = "stock_st_overview_supplychain_tiers";
        public static final String stockStOverviewSupplychainSupplier = "stock_st_overview_supplychain_supplier";
        public static final String stockStOverviewSupplychainUpDown = "stock_st_overview_supplychain_up_down";

        /**
         * Parent text of the stock_st_financials_ keys that follow, and of
         * stockStFinancialsDistributionplan at the top of the class.
         */
        public static final String stockStFinancials = "stock_st_financials";
        //简化财务报表-图片版本
        public static final String stockStFinancialsLattestfinancialsImage = "stock_st_financials_lattestfinancials_image";
        //简化财务报表-表格式报表
        public static final String stockStFinancialsLattestfinancialsStatement = "stock_st_financials_lattestfinancials_statement";
        //主要经营的状况
        public static final String stockStFinancialsMajorstatements = "stock_st_financials_majorstatements";
        //主要经营的状况新增跳转
        public static final String stockStFinancialsMajorstatementsMore = "stock_st_financials_majorstatements_more";
        //财务报表说明
        public static final String stockStFinancialsStatementLearnmore = "stock_st_financials_statement_learnmore";
    }

    /**
     * settingMarket uses a hyphen and several values keep capital letters, so values here cannot
     * be generated from field names.
     */
    public static class MarketConfigKeys {
        /** 市场-ADR **/
        public static final String marketUsAdr = "market_us_adr";
        /** 市场-分布视图 **/
        public static final String marketHeatmap = "market_heatmap";
        //美股沽空
        public static final String marketUsShortsell = "market_us_shortsell";
        //美股期权
        public static final String marketUsOption = "market_us_option";
        //美股期权涨幅扫描
        public static final String marketUsOptionfluctions = "market_us_optionfluctions";
        //美股期权排名
        public static final String marketUsOptionrank = "market_us_optionrank";
        //市场美股ETF
        public static final String marketUsEtf = "market_us_etf";
        //港股沽空
        public static final String marketHkShortsell = "market_hk_shortsell";
        //港股窝轮
        public static final String marketHkWarrant = "market_hk_warrant";
        /**
         * marketCnAhDetail below appends "_detail" to this value.
         */
        public static final String marketCnAh = "market_cn_ah";
        //A+H选股控制
        public static final String marketCnAhDetail = "market_cn_ah_detail";
        /**
         * Prefix of quoteAlertExceptPortfolio ("quote_alert_except_portfolio");
         * quoteOptionfluctuationAlert puts "alert" at the end instead, so it does not start with
         * this text.
         */
        public static final String quoteAlert = "quote_alert";
        /**
         * Ends in upper-case "APAC" while the field name writes Apac, so the value is kept exactly
         * as written.
         */
        public static final String marketSortListApac = "market_sort_list_APAC";
        //基金资讯三种款式开关
        public static final String marketFundNewsFeed = "market_fund_news_feed";
        /**
         * marketFundNewsFeed, marketFundNewsFeatured and marketFundNewsMarket share the
         * "market_fund_news_" stem with the institution and column keys below.
         */
        public static final String marketFundNewsFeatured = "market_fund_news_featured";
        public static final String marketFundNewsMarket = "market_fund_news_market";
        //基金资讯机构报告
        public static final String marketFundNewsInstitution = "market_fund_news_institution";
        public static final String marketFundNewsColumn = "market_fund_news_column";

        public static final String marketHotlist = "market_hotlist"; //市场-热榜
        public static final String marketRank = "market_rank"; //市场-排行
        /**
         * Ends with the same word as StockDetailConfigKeys.stockdetailFluctuation but is a
         * different key.
         */
        public static final String marketFluctuation = "market_fluctuation";
        public static final String marketRmbStocks = "market_rmb_stocks";
        public static final String marketDistribution = "market_distribution";

        public static final String marketLite = "market_lite";
        public static final String marketStockConnect = "market_stock_connect";
        public static final String marketSg = "market_sg";
        public static final String marketCn = "market_cn";
        public static final String positionOpportunity = "position_opportunity";
        /**
         * Same text as StockDetailConfigKeys.marketUs.
         */
        public static final String marketUs = "market_us";
        public static final String marketEdit = "market_edit";
        public static final String marketHk = "market_hk";
        /**
         * Uses hyphens where every other value in this class uses underscores.
         */
        public static final String settingMarket = "setting-market";
        public static final String marketIndustry = "market_industry"; //市场-行业
        public static final String marketConcept = "market_concept"; //市场-概念

        public static final String marketInveststyle = "market_investstyle"; //市场-风格指标

        /**
         * Parent text of the market_discover_ keys that follow; each appends one segment.
         */
        public static final String marketDiscover = "market_discover";
        public static final String marketDiscoverFluctionevents = "market_discover_fluctionevents";
        public static final String marketDiscoverStocklist = "market_discover_stocklist";
        public static final String marketDiscoverEveryoneuses = "market_discover_everyoneuses";
        public static final String marketDiscoverUpcomingearnings = "market_discover_upcomingearnings";
        public static final String marketDiscoverScreener = "market_discover_screener";
        public static final String marketDiscoverIndustrychain = "market_discover_industrychain";
        public static final String marketDiscoverAlsolike = "market_discover_alsolike";
        public static final String marketDiscoverEconomics = "market_discover_economics";
        /**
         * marketDiscoverIpo, marketUsIpo and marketHkIpo are three separate ipo keys;
         * FeedConfigKeys holds more, such as feedNewsIpo and marketMarketIpoNews.
         */
        public static final String marketDiscoverIpo = "market_discover_ipo";
        public static final String marketDiscoverTools = "market_discover_tools";
        public static final String marketUsIpo = "market_us_ipo";
        public static final String marketHkIpo = "market_hk_ipo";
        //结构性产品页面地址
        public static final String structuredProductTabUrl = "structured_product_tab_url";
        /**
         * Paired with structuredProductTabUrl above: a name key and a URL key with the same stem,
         * declared url first, while the wealth pair below declares name first.
         */
        public static final String structuredProductTabName = "structured_product_tab_name";
        //稳健型理财
        public static final String wealthProductTabName = "wealth_product_tab_name";
        //稳健型理财跳转地地址
        public static final String wealthProductTabUrl = "wealth_product_tab_url";
        /**
         * Starts with a capital Q, unlike its neighbours; keep the case as written.
         */
        public static final String quotesPageStore = "Quotes_page_store";
        public static final String quoteOptionfluctuationAlert = "quote_optionfluctuation_alert";
        // 股价异动开关
        public static final String quoteAlertExceptPortfolio = "quote_alert_except_portfolio";
        // 自选股list的icon显示
        public static final String watchlistIcondisplaySetting = "watchlist_icondisplay_setting";
        //财报日历
        public static final String earnings = "earnings";
        //除权除息日历
        public static final String exright = "exright";
        //股票代码变更日历
        public static final String symbolchange = "symbolchange";
        //停复牌日历
        public static final String delisting = "delisting";

        /**
         * Uses the stockdetail_ stem of the StockDetailConfigKeys group although it is declared in
         * this class.
         */
        public static final String stockdetailBrokersholding = "stockdetail_brokersholding";
        // 期权到期日
        public static final String activeExpiringOptions = "active_expiring_options";
        // 期权 chainlist 页面标的切换
        public static final String optionchainPorforlio = "optionchain_porforlio";
        /**
         * Keeps a capital P at the start; copy the value exactly.
         */
        public static final String peopleAlsoLike = "People_also_like";

        /**
         * TradeConfigKeys.optionsOvernightDisclaimer extends this exact text with "_disclaimer";
         * the two are separate keys.
         */
        public static final String optionsOvernight = "options_overnight";
        /** 智能网格 分享 **/
        public static final String girdTradeShare = "gird_trade_share";

    }

    /**
     * Values here start with many different stems (feed_, market_, profile_, stock_, watchlist_,
     * research_, news_), so a value's prefix is no guide to this class.
     */
    public static class FeedConfigKeys {
        /**
         * Starts with "news_feed_", the reverse order of the "feed_news_" keys further down;
         * neither family's text is a prefix of the other.
         */
        public static final String newsFeedPortaiPopup = "news_feed_portai_popup";
        /**
         * Same text as the top-level FeatureKeys.feedLive.
         */
        public static final String feedLive = "feed_live";
        /**
         * Prefix of the top-level feedCourseFree value, which appends "_free".
         */
        public static final String feedCourse = "feed_course";
        public static final String contentPageTopics = "content_page_topics";//个股详情帖子列表话题显示
        public static final String marketMarketIpoNews = "market_market_ipo_news";
        public static final String meFollowingFollowers = "me_following_followers";
        /**
         * Uses the "following_followers" wording that meFollowingFollowers also has, but under the
         * profile_ stem; by text they are unrelated keys.
         */
        public static final String profileFollowingFollowersActivities = "profile_following_followers_activities";
        public static final String profilePostIcon = "profile_post_icon";
        public static final String profileFollowIcon = "profile_follow_icon";
        public static final String profileStockView = "profile_stock_view";
        /**
         * watchlistPortaiView appends "_view" to this value.
         */
        public static final String watchlistPortai = "watchlist_portai";
        public static final String communityBadge = "community_badge";
        public static final String mineTabHistory = "mine_tab_history";
        public static final String watchlistPortaiView = "watchlist_portai_view";
        /**
         * Starts with a capital R; every other research_ key here starts in lower case.
         */
        public static final String researchServicedBy = "Research_serviced_by";
        @Deprecated
        public static final String yieldSharePicturesNumber = "yield_share_pictures_number";
        /**
         * warrantCourse and optionCourse end in "_course" like feedCourse but do not start with
         * its text.
         */
        public static final String warrantCourse = "warrant_course";
        public static final String optionCourse = "option_course";
        /**
         * Appends "_detail_share" to the top-level stockAnnounce value.
         */
        public static final String stockAnnounceDetailShare = "stock_announce_detail_share";
        public static final String followStocklist = "follow_stocklist";
        // 分享卡片背景图片
        public static final String contentDetailShareCardBackgroudImage = "content_detail_share_card_backgroud_image";
        // 新闻详情页点赞
        public static final String newsTopicLike = "news_topic_like";
        // 新闻主题页面评论
        public static final String newsTopicComment = "news_topic_comment";
        public static final String topicRecommendedReading = "topic_recommended_reading";
        public static final String communityStockPosts = "community_stock_posts";
        public static final String commentsLongportBrand = "comments_longport_brand";//评论区卡片
        public static final String newuserGuideProcess = "newuser_guide_process";
        // 个股页drawer 观点 list tab
        public static final String stockDrawerPosts = "stock_drawer_posts";
        /**
         * stockDrawerPosts, stockDrawerInsights and stockDrawerNews all extend the stockDrawer
         * value declared further down.
         */
        public static final String stockDrawerInsights = "stock_drawer_insights";
        // 社交回报率描述
        public static final String socialRateOfReturnDesc = "social_rate_of_return_desc";
        // 我的-Profile tab
        public static final String mineTabProfile = "mine_tab_profile";
        // 个股页视圈list tab
        public static final String researchTabCollection = "research_tab_collection";
        // 个股页底部账户tab
        public static final String researchTabAccount = "research_tab_account";
        /**
         * Sits between researchTabAccount and researchTabMultipleAccounts, whose value has a
         * capital M in "Multiple".
         */
        public static final String researchTabStocks = "research_tab_stocks";
        // 个股页底部多账户tab
        public static final String researchTabMultipleAccounts = "research_tab_Multiple_accounts";
        /**
         * Root text of the stock_drawer_ keys; StockPageConfigKeys.stockDrawerPostsStockpro
         * extends it as well.
         */
        public static final String stockDrawer = "stock_drawer";
        // 个股drawer 新闻 tab
        public static final String stockDrawerNews = "stock_drawer_news";
        public static final String stockToolbarPostIcon = "stock_toolbar_post_icon";
        public static final String profileDiscoverPeople = "profile_discover_people";
        public static final String settingPrivacyCommunity = "setting_privacy_community";
        /**
         * Root text of settingPrivacyCommunity, which appends "_community".
         */
        public static final String settingPrivacy = "setting_privacy";
        public static final String feedFollowing = "feed_following";
        public static final String researchTabDrivingFactor = "research_tab_driving_factor";
        // 新闻列表 主页
        public static final String feedNewsMain = "feed_news_main";
        public static final String watchlistDrawer = "watchlist_drawer";
        /**
         * feedForYouHotBadge at the end of this class appends "_hot_badge" to this value.
         */
        public static final String feedForYou = "feed_for_you";
        /**
         * Root text of the feed_news_ keys (main, hot, 724, ipo, watchlist, insights,
         * 724_share_comment); each is a separate literal, so any code matching by prefix would
         * catch them all.
         */
        public static final String feedNews = "feed_news";
        // 新闻列表 重大
        public static final String feedNewsHot = "feed_news_hot";
        // 文章内容portai 入口
        public static final String contextDetailPortai = "context_detail_portai";
        // 新闻列表 724
        public static final String feedNews724 = "feed_news_724";
        /**
         * collectionDetailShare, userChartviewDetailShare and stockAnnounceDetailShare all end in
         * "_detail_share".
         */
        public static final String collectionDetailShare = "collection_detail_share";
        public static final String feedNewsIpo = "feed_news_ipo";
        // watchlist 新闻
        public static final String feedNewsWatchlist = "feed_news_watchlist";
        public static final String feedNewsInsights = "feed_news_insights";
        /**
         * Third level under feedNews: "feed_news", then "_724", then "_share_comment".
         */
        public static final String feedNews724ShareComment = "feed_news_724_share_comment";
        // 新闻详情页海豚标识
        public static final String newsDolphin = "news_dolphin";
        public static final String userChartviewDetailShare = "user_chartview_detail_share";
        // 新闻列表页播客播放器
        public static final String newsAudioPlayer = "news_audio_player";
        public static final String userBlock = "user_block";
        public static final String stocklistShare = "stocklist_share";
        //信息流主页自定义顶部导航
        public static final String recommendTabName = "recommend_tab_name";
        //信息流自定义tab name
        public static final String feedCustomizableTabName = "feed_customizable_tab_name";
        //跳转链接
        public static final String feedCustomizableTabScheme = "feed_customizable_tab_scheme";
        //类型
        public static final String feedCustomizableTabContorl = "feed_customizable_tab_contorl";
        //研究tab
        public static final String feedResearch = "feed_research";
        //研究tab文案
        public static final String researchTabName = "research_tab_name";
        //研究tab账户
        public static final String feedResearchAccount = "feed_research_account";
        public static final String feedForYouHotBadge = "feed_for_you_hot_badge";
    }


    /**
     * Holds only two constants, "name" and "icon_name", with no feature stem in either value.
     */
    public static class MenuItemKeys {
        public static final String name = "name";
        public static final String iconName = "icon_name";
    }

    /**
     * The class itself is public, but its three fields have no access modifier, so outside
     * com.melritec.common.manager the class can be named while none of its values can be read.
     */
    public static class FundamentalKeys {
        /**
         * These fields have no access modifier, so they are visible only inside
         * com.melritec.common.manager. The prefix ends in its separator, so any text appended
         * goes right after the dot.
         */
        static final String fundamentalPrefix = "fundamental.";
        /**
         * Ends in an underscore where fundamentalPrefix ends in a dot, so the same appended text
         * yields different shapes: appending "x" gives "securities.market_x" here and
         * "fundamental.x" there.
         */
        static final String securitiesMarketPrefix = "securities.market_";
        /**
         * A complete key rather than a prefix, yet package-private like the two prefixes.
         */
        static final String fundamentalsDataQuote = "fundamentals_data_quote";
    }

    /**
     * Main-search keys use two stems, "search_main_" and "mainsearch_", so neither spelling can be
     * assumed from the other.
     */
    public static class SearchConfigKeys {
        public static final String searchMainStocklist = "search_main_stocklist";
        ///search/main
        public static final String mainsearchInstitution = "mainsearch_institution";
        public static final String mainsearchNews = "mainsearch_news";
        public static final String mainsearchCommunity = "mainsearch_community";
        public static final String mainsearchDolphinCard = "mainsearch_dolphin_card";
        public static final String mainsearchUsers = "mainsearch_users";
        ///search/stock
        public static final String searchMainHotstock = "search_main_hotstock";
        /** 股票搜索 热门选股tab **/
        public static final String searchGlobalChoosestock = "search_global_choosestock";
        /**
         * Contains "stockvs" like StockPageConfigKeys.stockvsshare but is a separate key.
         */
        public static final String searchGlobalStockvs = "search_global_stockvs";
        public static final String searchMainTopics = "search_main_topics";
        /** 股票搜索 跳转问答tab **/

        public static final String searchPortaiQa = "search_portai_qa";

        public static final String searchGlobalPicture = "search_global_picture";
    }

    /**
     * Several values keep capitals ("customer_service_URL", "captcha_service_V2") or hyphens
     * ("privacy-policy-summary"), so they have to be copied as written.
     */
    public static class AccountConfigKeys {
        //注册输入邀请码有默认展示
        public static final String registerInviteCodeEntryDefaultDisplay = "register_invite_code_entry_default_display";
        //Setting-隐私政策协议跳转升级预览
        public static final String privacyPolicySummary = "privacy-policy-summary";
        //Setting-系统权限管理（用于控制隐私协议用）
        public static final String systemPermissionManagement = "system_permission_management";
        public static final String messageAnnouncementEntranceDisplay = "message_announcement_entrance_display";
        public static final String passwordPolicyStrength = "password_policy_strength";

        //Setting-北向图标
        public static final String cgisNorthTab = "cgis_north_tab";
        public static final String rspPlanDisclaimer = "rsp_plan_disclaimer";

        /**
         * The value of customerService, "customer_service", begins every customer_service_ key in
         * this class, including this one, customerServiceUrlV2 and the message keys.
         */
        public static final String customerServiceUrl = "customer_service_URL";
        //Setting-用户自定义
        public static final String userInfoSettings = "user_info_settings";
        public static final String personalInformationCollectionStatus = "personal_information_collection_status";
        //我的界面新增菜单入口（一级）
        public static final String mineMenu1Default = "mine_menu1_default";
        //我的界面新增菜单入口（二级）
        public static final String mineMenu2Default = "mine_menu2_default";
        public static final String bottomPopup = "bottom_popup";
        public static final String loginAppSdkUrl = "login_app_sdk_url";
        public static final String mineQrcodeScan = "mine_qrcode_scan";
        //企业认证
        public static final String enterpriseAuthentication = "enterprise_authentication";
        //设置-交易密码失效选项
        public static final String tradePasswordValidityOption = "trade_password_validity_option";
        public static final String accountInformationConfiguration = "account_information_configuration";
        public static final String verifyVoiceRegion = "verify_voice_region";
        //App内会话跳转FAQ标题和内容
        public static final String customerServiceMessageTitle = "customer_service_message_title";
        /**
         * The title, content and two icon keys share the "customer_service_message_" stem; the
         * icon keys differ only in "light" and "black".
         */
        public static final String customerServiceMessageContent = "customer_service_message_content";
        public static final String customerServiceMessageIconLight = "customer_service_message_icon_light";
        public static final String customerServiceMessageIconBlack = "customer_service_message_icon_black";
        public static final String qiyuFeedbackSubmit = "qiyu_feedback_submit";
        public static final String qiyuFeedbackList = "qiyu_feedback_list";
        /**
         * Ends in lower-case "_v2" while captchaServiceV2 ends in upper-case "_V2"; each is kept
         * exactly as written.
         */
        public static final String customerServiceUrlV2 = "customer_service_URL_v2";
        public static final String qiyuServiceConfig = "qiyu_service_config";
        public static final String tencentCaptchaUrl = "tencent_captcha_url";
        public static final String captchaServiceV2 = "captcha_service_V2";
        public static final String oneClickLoginV3 = "one_click_login_v3";
        public static final String customerService = "customer_service";
        //邀请码入口配置
        public static final String registerInviteCodeEntry = "register_invite_code_entry";
        public static final String loginPrivacyPolicyUrl = "login_privacy_policy_url";
        @Deprecated
        public static final String loginOtpVoice = "login_otp_voice";
        /**
         * Deprecated, while loginThirdPlatformOrder below appends "_order" to this same text and
         * stays active; the two are separate keys.
         */
        @Deprecated
        public static final String loginThirdPlatform = "login_third_platform";
        public static final String loginThirdPlatformOrder = "login_third_platform_order";
        public static final String loginUserAgreementUrl = "login_user_agreement_url";
        /**
         * appPortfolioIconBlack and appPortfolioIconLink append "_black" and "_link" to this
         * value.
         */
        public static final String appPortfolioIcon = "app_portfolio_icon";
        public static final String appPortfolioIconBlack = "app_portfolio_icon_black";
        public static final String appPortfolioIconLink = "app_portfolio_icon_link";
        /**
         * esopAccountMenuName puts "esop_" in front of this value rather than after it.
         */
        public static final String accountMenuName = "account_menu_name";
        public static final String esopAccountMenuName = "esop_account_menu_name";
        //支持的登录方式
        public static final String loginMainChannels = "login_main_channels";
        //底部tab页顺序先后
        public static final String mainTabArray = "main_tab_array";

    }

    /**
     * Both methods of this class read one key each from it: amountDetailsDefaultArray and
     * preferenceSettingsQuantityDisplay.
     */
    public static class TradeConfigKeys {
        /**
         * ipoPublicOfferingOrderStatusDescription and
         * ipoInternationalPlacingOrderStatusDescription share the "ipo_" stem and the
         * "_order_status_description" ending.
         */
        public static final String ipoPublicOfferingOrderStatusDescription = "ipo_public_offering_order_status_description";
        public static final String stockInvestmentPlan = "stock_investment_plan";
        /**
         * Shares the grid wording with gridTradingDisclaimer, but the values start differently
         * ("trade_grid_" and "grid_trading_").
         */
        public static final String tradeGridOrder = "trade_grid_order";
        public static final String otcDisclaimer = "otc_disclaimer";
        /** 交易设置－订单询问 **/
        public static final String ordersEnquirySettings = "orders_enquiry_settings";
        /** 交易设置-结构性产品-牛熊证 **/
        public static final String warCbbcDisclaimer = "war_cbbc_disclaimer";
        public static final String fractionalSharesDisclamier = "fractional_shares_disclamier";
        public static final String optRiskDisclaimer = "opt_risk_disclaimer";
        /**
         * Read by isInAmountDetailsDefault as a list of strings; each entry is compared with that
         * method's argument by exact equality.
         */
        public static final String amountDetailsDefaultArray = "amount_details_default_array";
        /**
         * The keys from here to estOrderFee are short values without a trade_ stem, such as
         * "commission" and "total_fee"; estOrderAmount and estimatedOrderAmount hold different
         * texts.
         */
        public static final String estOrderAmount = "est_order_amount";
        public static final String currentCurrencyCash = "current_currency_cash";
        public static final String availableCash = "available_cash";
        public static final String estimatedOrderAmount = "estimated_order_amount";
        public static final String stockCashCard = "stock_cash_card";
        public static final String commission = "commission";
        public static final String platformFee = "platform_fee";
        public static final String thirdFee = "third_fee";
        public static final String cashAfterTrading = "cash_after_trading";
        public static final String marginRate = "margin_rate";
        public static final String interestMargin = "interest_margin";
        public static final String marginRequirement = "margin_requirement";
        public static final String maintenanceMargin = "maintenance_margin";
        public static final String utilizationOtherCurrencies = "utilization_other_currencies";
        public static final String utilizationMarginLimit = "utilization_margin_limit";
        public static final String estimatedFrozenPosition = "estimated_frozen_position";
        public static final String estimatedFrozenCash = "estimated_frozen_cash";
        public static final String estimatedPositionCost = "estimated_position_cost";
        public static final String buyOnCash = "buy_on_cash";
        public static final String positionAvailable = "position_available";
        /**
         * Differs from buyOnCash only in the final word.
         */
        public static final String buyOnMargin = "buy_on_margin";
        public static final String shortable = "shortable";
        public static final String mostUsedQtyAmount = "most_used_qty_amount";
        public static final String totalFee = "total_fee";
        public static final String estOrderFee = "est_order_fee";
        public static final String postOrderScreen = "post_order_screen";
        public static final String greyMarketRemindEveryTrade = "grey_market_remind_every_trade";
        /**
         * Shares the "va_etf_" stem with vaEtfRiskWarining further down.
         */
        public static final String vaEtfDisclaimer = "va_etf_disclaimer";
        /**
         * Shares the "trade_order_" stem with the tradeOrderType keys for us, hk, sg and cn.
         */
        public static final String tradeOrderOtc = "trade_order_otc";
        /** 交易设置－期权合约到期提醒 **/
        public static final String tradeOpNearingExpireTip = "trade_op_nearing_expire_tip";
        public static final String sblaAgreementLink = "sbla_agreement_link";

        public static final String gridTradingDisclaimer = "grid_trading_disclaimer";
        /** 我的-设置-订单列表-ipo订单状态描述 **/
        public static final String ipoInternationalPlacingOrderStatusDescription = "ipo_international_placing_order_status_description";
        public static final String tradeOpSellNull = "trade_op_sell_null";
        // 交易提单频次风险提醒开关
        public static final String tradeRepeatOrderRisk = "trade_repeat_order_risk";
        /**
         * Puts "opt_" in front of the shortSellingDisclaimer text; hkShortSelling is another
         * short-selling key with a different stem.
         */
        public static final String optShortSellingDisclaimer = "opt_short_selling_disclaimer";
        /**
         * tradeOrderTypeUs, Hk, Sg and Cn differ only in the final two letters, and are declared
         * in that order at different places in the class.
         */
        public static final String tradeOrderTypeUs = "trade_order_type_us";
        public static final String tradeOrderTypeHk = "trade_order_type_hk";
        public static final String attachedOrderDisclaimer = "attached_order_disclaimer";
        public static final String marketOrderReminder = "market_order_reminder";
        public static final String tradeOrderTypeSg = "trade_order_type_sg";
        /**
         * Appends "_disclaimer" to MarketConfigKeys.optionsOvernight.
         */
        public static final String optionsOvernightDisclaimer = "options_overnight_disclaimer";
        /** 到期时间 **/
        public static final String tradeGtdDate = "trade_gtd_date";
        /** 触发是否显示 收到推送通知 **/
        public static final String tradeNotificationDisclaimer = "trade_notification_disclaimer";
        public static final String tradeCnTradeableSkipGray = "trade_cn_tradeable_skip_gray";
        /** 收到推送通知-文案 **/
        public static final String tradeNotificationDisclaimerText = "trade_notification_disclaimer_text";

        public static final String tradeSupportGtc = "trade_support_gtc";
        public static final String sgTifIocFok = "sg_tif_ioc_fok";
        public static final String tradeRthPremarket = "trade_rth_premarket";
        /**
         * Differs from tradeRthPremarket only in "post" versus "pre".
         */
        public static final String tradeRthPostmarket = "trade_rth_postmarket";
        /** 香港卖空披露 **/
        public static final String hkShortSelling = "hk_short_selling";
        public static final String openVaAccountUrl = "open_va_account_url";
        public static final String dayTradeMode = "day_trade_mode";
        /** 市场开关：交易 **/
        public static final String tradePreferencesSettingMarkets = "trade_preferences_setting_markets";
        public static final String vaEtfRiskWarining = "va_etf_risk_warining";
        public static final String tradeEstimateCost = "trade_estimate_cost";
        public static final String overnightRiskDisclaimer = "overnight_risk_disclaimer";
        public static final String tradePurchasing = "trade_purchasing";
        /** 交易设置-美股卖空 **/
        public static final String tradeUsStockShortSell = "trade_us_stock_short_sell";
        public static final String shortSellingDisclaimer = "short_selling_disclaimer";
        public static final String tradeOrderTypeCn = "trade_order_type_cn";
        public static final String vaTradeAuthorization = "va_trade_authorization";
        public static final String batchOrderCancellation = "batch_order_cancellation";
        public static final String tradeStockConditionOrder = "trade_stock_condition_order";
        //我的订单记录筛选
        public static final String orderFilter = "order_filter";
        public static final String optionStrategy = "option_strategy";
        /**
         * Read by isInQuantityDisplaySetting as a list of strings.
         */
        public static final String preferenceSettingsQuantityDisplay = "preference_settings_quantity_display";
        public static final String orderQtyPrice = "order_qty_price";
        public static final String orderOngoingFilter = "order_ongoing_filter";
        /**
         * Starts with "cgis_" like AccountConfigKeys.cgisNorthTab, which sits in another class.
         */
        public static final String cgisUsStockOptionsAccount = "cgis_us_stock_options_account";

        // 未配置时默认全部展示
        public static final boolean isInAmountDetailsDefault(String item) {
            // Fetches the list on every call through FeatureSwitch.getInstance(); nothing is
            // cached in this class, so checking several items repeats the lookup once per item.
            List<String> stringList = FeatureSwitch.getInstance().getStringList(FeatureKeys.TradeConfigKeys.amountDetailsDefaultArray);
            // An empty list lets every item through: with no configured entries, both "commission"
            // and any unknown text return true. To hide all items, the list needs at least one
            // entry that matches none of them.
            if (CollectionUtils.isEmpty(stringList)) {
                return true;
            }
            // Membership uses String equality through List.contains, so the match is exact and
            // case-sensitive: with ["commission", "total_fee"] configured, "commission" returns
            // true while "Commission" and "platform_fee" return false.
            return stringList.contains(item);
        }

        /**
         * Works the same way as isInAmountDetailsDefault but reads
         * preferenceSettingsQuantityDisplay. Being final and static, it cannot be hidden by a
         * subclass of TradeConfigKeys.
         */
        public static final boolean isInQuantityDisplaySetting(String key) {
            // Fetches the list anew on each call, like the method above.
            List<String> stringList = FeatureSwitch.getInstance().getStringList(FeatureKeys.TradeConfigKeys.preferenceSettingsQuantityDisplay);
            // With no configured entries every key counts as displayed; isInQuantityDisplaySetting
            // of any text returns true until the list holds at least one entry.
            if (CollectionUtils.isEmpty(stringList)) {
                return true;
            }
            // Once the list has entries, only keys equal to one of them pass; with ["a"]
            // configured, "a" returns true and "b" false.
            return stringList.contains(key);
        }

    }

    /**
     * Some values here start with the assets_ or market_ stems shared with AssetsConfigKeys and
     * MarketConfigKeys, and fallbackMobileAreaCode has no fund wording at all, so this class is no
     * guide to a value's stem.
     */
    public static class FundConfigKeys {
        public static final String fundDocumentSendEmail = "fund_document_send_email";
        public static final String fundRedeemConfirmInformation = "fund_redeem_confirm_information";
        /**
         * Deprecated; marketWealthCashPlusIntro below is a separate key with different text.
         */
        @Deprecated
        public static final String urlForAboutCashPlus = "url_for_about_cash_plus";
        public static final String fundShortcutList = "fund_shortcut_list";
        public static final String marketWealthModuleList = "market_wealth_module_list";
        public static final String marketWealthCashPlusIntro = "market_wealth_cash_plus_intro";
        /**
         * Shares the "_entrance_link" ending with marketWealthStructuredProductEntranceLink below.
         */
        public static final String marketWealthBondsEntranceLink = "market_wealth_bonds_entrance_link";
        public static final String piUrl = "pi_url";
        // 市场 tab定投理财tab名称
        public static final String marketWealthTabName = "market_wealth_tab_name";
        // 结构性产品跳转
        public static final String marketWealthStructuredProductEntranceLink = "market_wealth_structured_product_entrance_link";
        //账户总览，基金
        public static final String assetsOverviewFund = "assets_overview_fund";
        //现金页支持基金代码
        public static final String assetsFundCard = "assets_fund_card";
        //基金赎回结算不一致
        public static final String fundRedeemSettlementDiscrepancyTip = "fund_redeem_settlement_discrepancy_tip";
        //累计收入
        public static final String assetFundAccumPl = "asset_fund_accum_pl";
        //基金分红记录
        public static final String assetFundDividendRecord = "asset_fund_dividend_record";
        //基金风险测评
        public static final String fundRiskTestUrl = "fund_risk_test_url";
        /**
         * Shares the "fund_risk_test_" stem with fundRiskTestUrl just above.
         */
        public static final String fundRiskTestCheck = "fund_risk_test_check";
        public static final String fundTradeBorrowCoin = "fund_trade_borrow_coin";
        //基金交易是否需要强制声明
        public static final String fundTradeNeedAgreeDeclare = "fund_trade_need_agree_declare";
        /**
         * Starts with "fund_trade_" like fundTradeNeedAgreeDeclare above, but neither value is a
         * prefix of the other; the two are distinct keys.
         */
        public static final String fundTradeDeclareBuy = "fund_trade_declare_buy";
        public static final String holdingFundQuantity = "holding_fund_quantity";
        //专户基金页面跳转地址
        public static final String marketFundCompany = "market_fund_company";
        //基金isin
        public static final String fundIsin = "fund_isin";
        /**
         * Differs from cashPlusOptOutTips only in "in" versus "out".
         */
        public static final String cashPlusOptInTips = "cash_plus_opt_in_tips";
        public static final String cashPlusOptOutTips = "cash_plus_opt_out_tips";
        /**
         * moneyMarketFundIcon, equityFundIcon, fundOrderIcon and bondFundIcon at the end of the
         * class all end in "_icon".
         */
        public static final String moneyMarketFundIcon = "money_market_fund_icon";
        public static final String equityFundIcon = "equity_fund_icon";
        public static final String fundOrderIcon = "fund_order_icon";
        /**
         * Ends in "auto_invest" like marketFundMenuAutoInvest and assetsFundMenuAutoInvest, but
         * each of the three has a different stem.
         */
        public static final String fundOrderAutoInvest = "fund_order_auto_invest";
        //基金模块入口title
        public static final String marketFundTab = "market_fund_tab";
        public static final String marketFundMenuPi = "market_fund_menu_pi";
        //基金首页入口-课程
        public static final String marketFundMenuCourse = "market_fund_menu_course";
        public static final String marketFundTest = "market_fund_test";
        //基金首页入口-排行
        public static final String marketFundMenuRanking = "market_fund_menu_ranking";
        //基金首页入口-基金定投
        public static final String marketFundMenuAutoInvest = "market_fund_menu_auto_invest";
        public static final String marketFundMenuMmf = "market_fund_menu_mmf";
        //基金首页入口-私募
        public static final String marketFundMenuPrivate = "market_fund_menu_private";
        //资产基金menu标签的定投入口
        public static final String assetsFundMenuAutoInvest = "assets_fund_menu_auto_invest";
        //基金购买步骤
        public static final String fundBuyStep = "fund_buy_step";
        /**
         * Uses the assets_ stem although declared in this class; assetsFundMmfSell below does too.
         */
        public static final String assetsCashBannerMmf = "assets_cash_banner_mmf";
        //基金赎回支持按金额赎回
        public static final String fundRedeemByAmount = "fund_redeem_by_amount";
        public static final String assetsFundMmfSell = "assets_fund_mmf_sell";
        public static final String mmfQuestions = "mmf_questions";
        public static final String mmfOpenPreStandardDescribe = "mmf_open_pre_standard_describe";
        /**
         * Has neither a fund nor a market stem; only its declaration puts it in this group.
         */
        public static final String fallbackMobileAreaCode = "fallback_mobile_area_code";
        //债券基金图标
        public static final String bondFundIcon = "bond_fund_icon";

    }
}
