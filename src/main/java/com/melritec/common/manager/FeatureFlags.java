/*
 * Defines the string keys of feature switches as constants in the nested FeatureKeys class and
 * gathers them into the public featureKeys set. The static initializer fills that set once, when
 * FeatureFlags is first loaded. Because the set is a HashSet of exact strings, a lookup matches
 * only the same characters in the same case. Every constant marked @Deprecated is left out of the
 * set but stays defined, so references to it still compile. A key is present in featureKeys only
 * if the static block adds it, so a new key needs both a constant and an add call.
 */
package com.melritec.common.manager;

import java.util.HashSet;
import java.util.Set;

/**
 * 可以在该类中添加新特征
 */
public class FeatureFlags {


    /**
     * Each member is a public static final String. The value, not the constant name, is what
     * featureKeys holds, and the values mix dots, underscores, a hyphen and upper case, so refer
     * to a key through its constant.
     */
    public static class FeatureKeys {
        /**
         * The value begins with the text of TRADE_LB_CONDITION, but set lookups compare whole
         * strings, so having one key in featureKeys implies nothing about the other; both are
         * added separately.
         */
        public static final String TRADE_LB_CONDITION_MIT = "trade.lb_condition_mit";

        /**
         * 移动止损追踪价
         */
        public static final String TRADE_LB_CONDITION_TSL_RATIO = "trade.lb_condition_tsl_ratio";


        public static final String WATCHLIST_FOLLOWING = "watchlist.following";

        /**
         * 产业链
         */
        public static final String INDUSTRY_CHAIN = "industry.chain";

        public static final String FOLLOW_OPEN_ACCOUNT_CLOSE = "follow.open_account_close";

        /**
         * 条件单功能特性
         */
        public static final String TRADE_LB_CONDITION = "trade.lb_condition";

        /**
         * 附加订单功能特性
         */
        public static final String TRADE_ATTACHED_ORDER = "trade.attachedOrder";


        /**
         * 推特登录
         */
        public static final String THIRD_LOGIN_TWITTER = "thirdLogin.twitter";

        /**
         * 脸书登录
         */
        public static final String THIRD_LOGIN_FACEBOOK = "thirdLogin.facebook";

        /**
         * 谷歌登录
         */
        public static final String THIRD_LOGIN_GOOGLE = "thirdLogin.google";

        /**
         * Lower-case dotted value, added to featureKeys right after the three thirdLogin keys.
         */
        public static final String GROUNDING_HUAWEI = "grounding.huawei";

        /**
         * facebook分享
         */
        public static final String SHARE_FACEBOOK = "share.facebook";

        /**
         * whatsApp 分享
         */
        public static final String SHARE_WHATSAPP = "share.whatsapp";

        /**
         * twitter 分享
         */
        public static final String SHARE_TWITTER = "share.twitter";

        /**
         * instagram 分享
         */
        public static final String SHARE_INSTAGRAM = "share.instagram";

        /**
         * 发现 Discover 投资分析
         */
        public static final String FORTUNE_ANALYSIS = "fortune.analysis";

        /**
         * 发现 Discover 分析师评级
         */
        public static final String FINANCE_RATING = "finance.rating";

        /**
         * 发现 Discover 基金列表 MMF 并且 MMF 页面显示 intro
         */
        public static final String FORTUNE_MMF_NEW = "fortune.mmf.new";

        /**
         * Shares the fortune.mmf. prefix with FORTUNE_MMF_NEW but is its own entry. It is added
         * much later in the static block, which changes nothing because the set keeps no order.
         */
        public static final String FORTUNE_MMF_SG = "fortune.mmf.sg";

        /**
         * 新闻推荐tab
         */
        public static final String NEWS_RECOMMEND_TAB = "news.recommend_tab";

        /**
         * 期权投资分析
         */
        public static final String FORTUNE_OPTION_ANALYSIS = "fortune.option.analysis";

        /**
         * 期权链
         */
        public static final String OPTION_CHAIN = "option_chain";

        /**
         * The value repeats the upper-case constant name; lookups are case-sensitive, so a
         * lower-case spelling would not match.
         */
        public static final String HK_WT_1220 = "HK_WT_1220";

        /**
         * 新闻feed流穿插分析内容tab
         */
        public static final String NEWS_DEEP_TAB = "news.deep_tab";

        /**
         * 个股详情页分析tab拆分
         */
        public static final String STOCK_DEEP = "stock.deep";

        /**
         * 叠加数据
         */
        public static final String STOCK_OVERLAY = "stock_overlay";

        /**
         * 社区热帖AB
         */
        public static final String STOCK_COMMUNITY_HOT_AB = "stock.community.hot.ab";

        /**
         * 社区翻译：增加粤语语言
         */
        public static final String COMMUNITY_CANTONESE_TRANSLATE = "community.cantonese.translate";

        /**
         * 指标设置是否展示Switch控件
         */
        public static final String STOCK_CHARTS_INDICATOR_SWITCH = "stock.charts.Indicator.switch";

        /**
         * Plain underscore value with no group prefix, added to featureKeys among the earlier
         * keys.
         */
        public static final String TRADING_STATUS = "trading_status";

        /**
         * 内容分享提示
         */
        public static final String CONTENT_SHARE_REMIND = "content.share.remind";

        /**
         * 是否展示 webView 加载日志
         */
        public static final String DEBUG_NATIVE_WEBVIEW_LOADING_LOG = "debug_native_webview_loading_log";

        /**
         * H5_PRIVATELY_FUND_SG appends .sg to this value, and each is its own featureKeys entry.
         */
        public static final String H5_PRIVATELY_FUND = "h5.privately.fund";

        public static final String H5_PRIVATELY_FUND_SG = "h5.privately.fund.sg";

        /**
         * Mixed-case value with underscores, People_Also_Like; the set lookup needs this exact
         * case.
         */
        public static final String PEOPLE_ALSO_LIKE = "People_Also_Like";

        /**
         * 券商持仓
         */
        public static final String STOCKDETAIL_BROKERS_HOLDING = "stockdetail_brokersholding";

        /**
         * 零股
         */
        public static final String FRACTIONAL_SHARES = "fractional_shares";

        public static final String CHARTS_CA_ICON = "charts_ca_icon";

        /**
         * 生物识别开关
         */
        public static final String BIOMETRIC_LOGIN = "biometric_login";

        /**
         * Mixed-case value, PriceAlert_Warrants, matched only in this exact case.
         */
        public static final String PRICE_ALERT_WARRANTS = "PriceAlert_Warrants";

        public static final String DEEP_DATA_KEY_FACTORS = "deep.data.key.factors";

        /**
         * 亮点动态
         */
        public static final String WATCHLIST_EVENTS_35 = "watchlist.events.35";

        public static final String SOCIAL_CHATGPT_ANSWER = "social_chatgpt_answer";

        public static final String ANDROID_AUTO_THEME = "android.auto.theme";

        /**
         * 是否展示页面异常提示
         */
        public static final String WEBVIEW_ALERT = "webview_alert";

        public static final String APM_NETWORK_TEST = "apm.network_test";


        public static final String OPTION_FINANCIAL = "option.financial";


        public static final String FMT_ALGORITHM_NEW = "fmt_algorithm_new";

        public static final String COST_DISTRIBUTION_NEW= "cost_distribution_new";

        /**
         * Deprecated and left out of featureKeys, so a contains check on the set returns false;
         * the constant stays so existing references still compile.
         */
        @Deprecated
        public static final String ACCOUNT_ENGINE_SETTING = "feature.engine.setting";
        /**
         * ACCOUNT_ENGINE_DOH and ACCOUNT_ENGINE_HTTP2 are the feature.engine. keys that do go into
         * featureKeys; the deprecated SETTING and WEBSOCKET keys do not.
         */
        public static final String ACCOUNT_ENGINE_DOH = "feature.engine.doh";
        /**
         * Two distinct values that differ by a trailing 1; both go into featureKeys, and neither
         * entry implies the other.
         */
        public static final String STOCKS_SHARE_COMPONENTS1 = "stocks_share_components1";
        public static final String STOCKS_SHARE_COMPONENTS = "stocks_share_components";
        public static final String LOGGER_AROUTER = "logger.arouter";

        public static final String MARKET_HOT_STOCK_THINGS = "market.hot_stock_things";
        /**
         * Deprecated like ACCOUNT_ENGINE_SETTING, and likewise never added to featureKeys.
         */
        @Deprecated
        public static final String ACCOUNT_ENGINE_WEBSOCKET = "feature.engine.websocket";
        public static final String ACCOUNT_ENGINE_HTTP2 = "feature.engine.http2";

        /**
         * Deprecated and not added to featureKeys; it exists only as a constant.
         */
        @Deprecated
        public static final String STATEMENT_PWD = "statement.pwd";
        /**
         * 美股TOP20经纪席位展示地址
         */
        public static final String QUOTE_US_DEPTH = "quote.US_Depth";
        /**
         * 新增MOC订单类型，包括美股 & 港股
         */
        public static final String ORDER_TYPE_MOC = "order_type_moc";
        /**
         * 陆股通
         */
        public static final String STOCK_CN_TRADEABLE = "stock.cn.tradeable";

        /**
         * 投资组合收益分析提示已更新
         */
        public static final String PL_ANALYSIS_2_0 = "PL_analysis_2.0";

        /**
         * 权证开启限价止损单
         */
        public static final String TRADE_WARRANT_MO_LIT = "trade.warrant.MO_LIT";

        /**
         * 美股期权开启限价止损单
         */
        public static final String TRADE_OPTION_MO_LIT = "trade.option.MO_LIT";

        public static final String STOCK_CHARTS_DRAW_SHAPE = "stock.charts.draw.shape";

        /**
         * 美股融券
         */
        public static final String TRADE_US_STOCK_SHORT_SELL = "trade.us.stock_short_sell";

        public static final String ORDER_TYPE_BY_SERVER = "order_type_by_server";

        public static final String TRADE_THIRD_TOKEN = "trade_third_token";

        /**
         * 登录lbtoken
         */
        public static final String ACCOUNT_LOGIN_LBTOKEN = "account_login_lbtoken";

        /**
         * 期权策略聚合
         */
        public static final String OPTION_STRATEGY = "option_strategy";

        public static final String STOCK_INVESTMENT_PLAN = "stock_investment_plan";

        /**
         * 期权计算
         */
        public static final String OPTION_CALCULATOR = "option_caculator_new";

        public static final String GRID_TRADE = "grid_trade";

        public static final String DAY_TRADE_MODE = "day_trade_mode";


        public static final String GIRD_TRADE_SHARE = "gird_trade_share";

        public static final String AMOUNT_PREVIEW_BY_SERVER = "amount_preview_by_server";

        public static final String TRADE_LONG_CONNECTION_V2  ="trade_long_connection_v2";

        public static final String LIVE_TRANSCRIPT_TAB = "live.transcript.tab";

        public static final String ASYNC_INFLATER_ANDROID = "async_inflater_android";

        public static final String MARKET_DELAY_LOAD_ANDROID = "market_delay_load_android";

        /**
         * NATIVE_HOOK and the two huawei_hook_ keys after it are independent entries, and all
         * three are added together near the end of the static block.
         */
        public static final String NATIVE_HOOK = "native_hook";
        public static final String HUAWEI_HOOK_AUDIO_CLIENT = "huawei_hook_audio_client";
        public static final String HUAWEI_HOOK_THREAD_SUSPEND_TIMEOUT = "huawei_hook_thread_suspend_timeout";

        /**
         * 港股融券标的
         */
        public static final String HK_SHORT_SELLING = "hk_short_selling";

        /**
         * 美股夜盘交易
         */
        public static final String TRADE_OVERNIGHT = "trade-overnight";

        /**
         * 期权策略杠杆
         */
        public static final String TRADE_OPTION_STRATEGIES_MARGIN = "trade_option_strategies_margin";


        public static final String TAKE_PROFIT_STOP_LOSS = "take_profit_stop_loss";

        /**
         * 保留占位
         */
        @Deprecated
        public static final String FEATURE_ENGINE_FORTUNE = "feature.engine.fortune";

        /**
         * 收盘提醒 问题
         */
        public static final String CLOSE_REMIND = "close_remind";

        public static final String DEBUG_NATIVE_WEBVIEW_CONSOLE_LOG = "debug_native_webview_console_log";

        /**
         * feed流AI总结弹窗
         */
        public static final String NEWS_FEED_SUMMARY_POPUP = "news.feed.summary.popup";

        public static final String AI_INFRA_APP_ENTRANCE = "ai_infra_app_entrance";

        /**
         * 孖展详情数据接口到后端处理
         */
        public static final String MARGIN_DETAILS_BY_SERVER = "margin_details_byserver";

        public static final String POSITION_OPPORTUNITY = "position_opportunity";

        public static final String PROFILE_PORTFOLIO_BANNER = "profile.portfolio.banner";

        public static final String QUICK_DEAL_SMOOTH_TRANSITION = "quick_deal_smooth_transition";

        @Deprecated
        public static final String OPTION_MARGIN_NEW = "option_margin_new";


        public static final String ENGINE_PORTFOLIO_AUTO_SUSPEND = "engine_portfolio_auto_suspend";

        /**
         * 代码防内存泄露
         */
        public static final String GC_LEAK_CHECK = "gc_leak_check";
        public static final String RUST_BLOCK_REQUEST_SWITCH = "rust_block_request_switch";

        /**
         * Uses underscores, options_overnight, unlike the hyphenated TRADE_OVERNIGHT; the two are
         * separate entries.
         */
        public static final String OPTIONS_OVERNIGHT = "options_overnight";
        /**
         * 【SG】sentry性能监控平台
         */
        public static final String SG_SENTRY_PERFORMANCE = "sg_sentry_performance";

        /**
         * 应用后台时长策略
         */
        public static final String ANDROID_BACKGROUND_STRATEGY = "android_background_strategy";

        /**
         * The one-line keys from here to the end of the class are all added to featureKeys, in a
         * different order from their declarations.
         */
        public static final String TRADE_OPT_CHANGE_ORDER_V2 = "trade.opt_change_order_v2";
        public static final String STOCK_FINANCIAL_REPORT = "stock.financial.report";
        /**
         * API_HOST_CN and API_HOST_HK differ only in their last segment and are separate entries.
         */
        public static final String API_HOST_CN = "api.host.cn";
        public static final String API_HOST_HK = "api.host.hk";
        public static final String LOGGER_COMMUNITY = "logger.community";
        public static final String MARKET_DISCOVER_ECONOMICS = "market.discover.economics";
        public static final String SOCIAL_REPORT_ADMIN = "social.report.admin";
        public static final String STOCK_NEWS_FILINGS_SUMMARY = "stock_news_filings_summary";
        public static final String PREDICT_PRICE_TRENDS_SHARE = "predict_price_trends_share";
        public static final String USER_BINDING_PHONE_H5_ENABLE = "user_binding_phone_h5_enable";
        public static final String DEBUG_NATIVE_WEBVIEW_HTML_CONTENT_LOG = "debug_native_webview_html_content_log";
        public static final String OPTION_STATISTICS = "option.statistics";
        /**
         * option.strategy differs from OPTION_STRATEGY's option_strategy only in the separator;
         * both are in featureKeys, so each must be checked through its own constant.
         */
        public static final String OPTION_STRATEGY_DOTTED = "option.strategy";
        public static final String OPTION_PORFORLIO = "option_porforlio";
        public static final String ACTIVE_EXPIRING_OPTIONS = "active.expiring.options";
        /**
         * The value runs unavailable and note together, stockdetail_unavailablenote, which the
         * constant name keeps apart.
         */
        public static final String STOCKDETAIL_UNAVAILABLE_NOTE = "stockdetail_unavailablenote";
        public static final String SEARCH_PORTAI_QA = "search_portai_qa";
        public static final String GRID_TRADE_BOUNCE = "grid_trade_bounce";
        public static final String STOCK_DETAIL_HEAD_SHOW_USE_CACHE = "stock_detail_head_show_use_cache";
        public static final String STOCK_MODULE_PART_UPDATE = "stock_module_part_update";
        public static final String GRID_BS_QTY = "grid_bs_qty";

    }

    /**
     * Filled once by the static initializer when FeatureFlags is first loaded. Being public and
     * mutable, it shows any later add or remove made by other code to every reader. Adding the
     * same string twice leaves one entry, and contains is exact and case-sensitive.
     */
    public static final Set<String> featureKeys = new HashSet<>();

    static {
        // The order of these calls does not matter, because a HashSet keeps no order; what matters
        // is only whether a key is added.
        featureKeys.add(FeatureKeys.TRADE_LB_CONDITION_MIT);
        featureKeys.add(FeatureKeys.TRADE_LB_CONDITION_TSL_RATIO);
        featureKeys.add(FeatureKeys.WATCHLIST_FOLLOWING);
        featureKeys.add(FeatureKeys.INDUSTRY_CHAIN);
        featureKeys.add(FeatureKeys.FOLLOW_OPEN_ACCOUNT_CLOSE);
        featureKeys.add(FeatureKeys.TRADE_LB_CONDITION);
        featureKeys.add(FeatureKeys.TRADE_ATTACHED_ORDER);
        featureKeys.add(FeatureKeys.THIRD_LOGIN_TWITTER);
        featureKeys.add(FeatureKeys.THIRD_LOGIN_FACEBOOK);
        featureKeys.add(FeatureKeys.THIRD_LOGIN_GOOGLE);
        featureKeys.add(FeatureKeys.GROUNDING_HUAWEI);
        featureKeys.add(FeatureKeys.SHARE_FACEBOOK);
        featureKeys.add(FeatureKeys.SHARE_WHATSAPP);
        featureKeys.add(FeatureKeys.SHARE_TWITTER);
        featureKeys.add(FeatureKeys.SHARE_INSTAGRAM);
        featureKeys.add(FeatureKeys.FORTUNE_ANALYSIS);
        featureKeys.add(FeatureKeys.FINANCE_RATING);
        featureKeys.add(FeatureKeys.FORTUNE_MMF_NEW);
        featureKeys.add(FeatureKeys.NEWS_RECOMMEND_TAB);
        featureKeys.add(FeatureKeys.FORTUNE_OPTION_ANALYSIS);
        featureKeys.add(FeatureKeys.OPTION_CHAIN);
        featureKeys.add(FeatureKeys.HK_WT_1220);
        featureKeys.add(FeatureKeys.NEWS_DEEP_TAB);
        featureKeys.add(FeatureKeys.STOCK_DEEP);
        featureKeys.add(FeatureKeys.STOCK_OVERLAY);
        featureKeys.add(FeatureKeys.STOCK_COMMUNITY_HOT_AB);
        featureKeys.add(FeatureKeys.COMMUNITY_CANTONESE_TRANSLATE);
        featureKeys.add(FeatureKeys.STOCK_CHARTS_INDICATOR_SWITCH);
        featureKeys.add(FeatureKeys.TRADING_STATUS);
        featureKeys.add(FeatureKeys.CONTENT_SHARE_REMIND);
        featureKeys.add(FeatureKeys.DEBUG_NATIVE_WEBVIEW_LOADING_LOG);
        featureKeys.add(FeatureKeys.H5_PRIVATELY_FUND);
        featureKeys.add(FeatureKeys.H5_PRIVATELY_FUND_SG);
        featureKeys.add(FeatureKeys.MARKET_HOT_STOCK_THINGS);
        featureKeys.add(FeatureKeys.STOCK_FINANCIAL_REPORT);
        featureKeys.add(FeatureKeys.TRADE_OPT_CHANGE_ORDER_V2);
        featureKeys.add(FeatureKeys.QUOTE_US_DEPTH);
        featureKeys.add(FeatureKeys.STOCK_CN_TRADEABLE);
        featureKeys.add(FeatureKeys.TRADE_WARRANT_MO_LIT);
        featureKeys.add(FeatureKeys.TRADE_OPTION_MO_LIT);
        featureKeys.add(FeatureKeys.TRADE_US_STOCK_SHORT_SELL);
        featureKeys.add(FeatureKeys.PRICE_ALERT_WARRANTS);
        featureKeys.add(FeatureKeys.DEEP_DATA_KEY_FACTORS);
        featureKeys.add(FeatureKeys.GRID_TRADE);
        featureKeys.add(FeatureKeys.DAY_TRADE_MODE);
        featureKeys.add(FeatureKeys.STOCK_CHARTS_DRAW_SHAPE);
        featureKeys.add(FeatureKeys.SOCIAL_CHATGPT_ANSWER);
        featureKeys.add(FeatureKeys.STOCKDETAIL_BROKERS_HOLDING);
        featureKeys.add(FeatureKeys.WATCHLIST_EVENTS_35);
        featureKeys.add(FeatureKeys.FORTUNE_MMF_SG);
        featureKeys.add(FeatureKeys.TRADE_OVERNIGHT);
        featureKeys.add(FeatureKeys.TRADE_LONG_CONNECTION_V2);
        featureKeys.add(FeatureKeys.API_HOST_CN);
        featureKeys.add(FeatureKeys.API_HOST_HK);
        featureKeys.add(FeatureKeys.TRADE_OPTION_STRATEGIES_MARGIN);
        featureKeys.add(FeatureKeys.NEWS_FEED_SUMMARY_POPUP);
        featureKeys.add(FeatureKeys.LOGGER_COMMUNITY);
        featureKeys.add(FeatureKeys.MARKET_DISCOVER_ECONOMICS);
        featureKeys.add(FeatureKeys.SOCIAL_REPORT_ADMIN);
        featureKeys.add(FeatureKeys.STOCK_NEWS_FILINGS_SUMMARY);
        featureKeys.add(FeatureKeys.PREDICT_PRICE_TRENDS_SHARE);
        featureKeys.add(FeatureKeys.ANDROID_AUTO_THEME);
        featureKeys.add(FeatureKeys.TAKE_PROFIT_STOP_LOSS);
        featureKeys.add(FeatureKeys.USER_BINDING_PHONE_H5_ENABLE);
        featureKeys.add(FeatureKeys.WEBVIEW_ALERT);
        featureKeys.add(FeatureKeys.ENGINE_PORTFOLIO_AUTO_SUSPEND);
        featureKeys.add(FeatureKeys.DEBUG_NATIVE_WEBVIEW_CONSOLE_LOG);
        featureKeys.add(FeatureKeys.FRACTIONAL_SHARES);
        featureKeys.add(FeatureKeys.BIOMETRIC_LOGIN);
        featureKeys.add(FeatureKeys.DEBUG_NATIVE_WEBVIEW_HTML_CONTENT_LOG);
        featureKeys.add(FeatureKeys.ACCOUNT_ENGINE_DOH);
        featureKeys.add(FeatureKeys.OPTION_STATISTICS);
        featureKeys.add(FeatureKeys.PEOPLE_ALSO_LIKE);
        featureKeys.add(FeatureKeys.CHARTS_CA_ICON);
        featureKeys.add(FeatureKeys.OPTION_STRATEGY_DOTTED);
        featureKeys.add(FeatureKeys.OPTION_PORFORLIO);
        featureKeys.add(FeatureKeys.ACTIVE_EXPIRING_OPTIONS);
        featureKeys.add(FeatureKeys.OPTION_FINANCIAL);
        featureKeys.add(FeatureKeys.STOCKDETAIL_UNAVAILABLE_NOTE);
        featureKeys.add(FeatureKeys.STOCKS_SHARE_COMPONENTS1);
        featureKeys.add(FeatureKeys.STOCKS_SHARE_COMPONENTS);
        featureKeys.add(FeatureKeys.COST_DISTRIBUTION_NEW);
        featureKeys.add(FeatureKeys.ACCOUNT_ENGINE_HTTP2);
        featureKeys.add(FeatureKeys.APM_NETWORK_TEST);
        featureKeys.add(FeatureKeys.LOGGER_AROUTER);
        featureKeys.add(FeatureKeys.ANDROID_BACKGROUND_STRATEGY);
        featureKeys.add(FeatureKeys.ORDER_TYPE_MOC);
        featureKeys.add(FeatureKeys.PL_ANALYSIS_2_0);
        featureKeys.add(FeatureKeys.SEARCH_PORTAI_QA);
        featureKeys.add(FeatureKeys.ORDER_TYPE_BY_SERVER);
        featureKeys.add(FeatureKeys.TRADE_THIRD_TOKEN);
        featureKeys.add(FeatureKeys.ACCOUNT_LOGIN_LBTOKEN);
        featureKeys.add(FeatureKeys.OPTION_STRATEGY);
        featureKeys.add(FeatureKeys.GRID_TRADE_BOUNCE);
        featureKeys.add(FeatureKeys.OPTION_CALCULATOR);
        featureKeys.add(FeatureKeys.ASYNC_INFLATER_ANDROID);
        featureKeys.add(FeatureKeys.MARKET_DELAY_LOAD_ANDROID);
        featureKeys.add(FeatureKeys.RUST_BLOCK_REQUEST_SWITCH);
        featureKeys.add(FeatureKeys.FMT_ALGORITHM_NEW);
        featureKeys.add(FeatureKeys.OPTIONS_OVERNIGHT);
        featureKeys.add(FeatureKeys.SG_SENTRY_PERFORMANCE);
        featureKeys.add(FeatureKeys.LIVE_TRANSCRIPT_TAB);
        featureKeys.add(FeatureKeys.AMOUNT_PREVIEW_BY_SERVER);
        featureKeys.add(FeatureKeys.STOCK_DETAIL_HEAD_SHOW_USE_CACHE);

        featureKeys.add(FeatureKeys.STOCK_MODULE_PART_UPDATE);
        featureKeys.add(FeatureKeys.STOCK_INVESTMENT_PLAN);
        featureKeys.add(FeatureKeys.NATIVE_HOOK);
        featureKeys.add(FeatureKeys.HUAWEI_HOOK_AUDIO_CLIENT);
        featureKeys.add(FeatureKeys.HUAWEI_HOOK_THREAD_SUSPEND_TIMEOUT);
        featureKeys.add(FeatureKeys.AI_INFRA_APP_ENTRANCE);
        featureKeys.add(FeatureKeys.HK_SHORT_SELLING);
        featureKeys.add(FeatureKeys.CLOSE_REMIND);
        featureKeys.add(FeatureKeys.MARGIN_DETAILS_BY_SERVER);
        featureKeys.add(FeatureKeys.GRID_BS_QTY);
        featureKeys.add(FeatureKeys.POSITION_OPPORTUNITY);
        featureKeys.add(FeatureKeys.PROFILE_PORTFOLIO_BANNER);
        featureKeys.add(FeatureKeys.QUICK_DEAL_SMOOTH_TRANSITION);
        featureKeys.add(FeatureKeys.GC_LEAK_CHECK);

    }
}
