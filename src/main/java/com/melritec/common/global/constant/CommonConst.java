package com.melritec.common.global.constant;

import com.melritec.common.R;

/** Constants shared by the app's modules. */
public class CommonConst {
    /** The account channel whose orders come from two sources and are merged by id. */
    public static final String MERGED_ACCOUNT_CHANNEL = "lb_papertrading";

    /** Where a deal screen was opened from. */
    public static class PageTag {
        public static final String OPPORTUNITY = "opportunity";
        public static final String INTRADAY_QUICK_MODE = "intraday_quick_mode";
        public static final String STOCK_DETAIL_CLOSE = "stock_detail_close";
        public static final String LIVE_TRADING = "live_trading";
        public static final String OPTION_CHAIN = "option_chain";
        public static final String STOCK_DETAIL = "stock_detail";
    }

    /** Order sides: 1 buy, 2 sell. */
    public static class ORDER_ACTION {
        public static final int BUY = 1;
        public static final int SELL = 2;

        public static int getNameRes(int action) {
            return action == SELL ? R.string.common_sell : R.string.common_buy;
        }

        public static int getShortNameRes(int action) {
            return action == SELL ? R.string.common_sell_short : R.string.common_buy_short;
        }

        /** The side's word ("Buy" / "Sell"). */
        public static String getText(int action) {
            return app.AppContext.getContext().getString(getNameRes(action));
        }

        /** The side's colour: buying in the brand blue, selling in cyan. */
        public static int getColor(int action) {
            return app.AppContext.getContext().getColor(action == SELL ? R.color.color_cyan_100 : R.color.common_color_new_brand);
        }
    }

    /** Pages of the H5 site the app links to. */
    public static class UrlHelper {
        public static final String IPO_SUBSCRIPTION_URL = com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/ipo/subscription";
        /** Pages asking the member to bind a phone carry this in their address. */
        public static final String BIND_PHONE_KEY = "bind_phone";
        /** The login help page (path below the web base address). */
        public static final String GET_HELP = "/help/login";
        /** The option opportunity's worked examples (type and position in the query). */
        public static final String OPTION_SAMPLE_URL = com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/options/opportunity/sample";
        /** The member's collection (bookmarked posts and news) page. */
        public static final String MINE_COLLECT = com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/mine/collect";

        /** The face check page; opened in a browser it is told so (browser=1). */
        public static String faceCheckUrl(boolean inBrowser) {
            return com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/account/face_check" + (inBrowser ? "?browser=1" : "");
        }

        public static String getBindPhoneUrl() {
            return com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/account/" + BIND_PHONE_KEY;
        }

        /** The page showing the member's account id (and how to get one). */
        public static String getAccountIdUrl() {
            return com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/account/account_id";
        }

        /** The page that turns the authenticator (TOTP) off. */
        public static String getTotpCloseUrl() {
            return com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/account/totp_close";
        }

        /** A concept board's page on the H5 site (its concept id in place of %s). */
        public static final String market_concept_channels = com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/market/concept/%s";
    }

    /** Share of the maximum quantity the deal form's ratio popup fills in: 1 all, 2 half, 3 a third, 4 a quarter. */
    public static class WarehousePercent {
        public static final int ALL = 1;
        public static final int HALF = 2;
        public static final int THIRD = 3;
        public static final int QUARTER = 4;

        public static int getTextRes(int type) {
            switch (type) {
                case HALF:
                    return com.melritec.trade.R.string.trade_position_half;
                case THIRD:
                    return com.melritec.trade.R.string.trade_position_third;
                case QUARTER:
                    return com.melritec.trade.R.string.trade_position_quarter;
                default:
                    return com.melritec.trade.R.string.trade_position_all;
            }
        }

        /** The fraction of the maximum that the type stands for. */
        public static double getRatio(int type) {
            switch (type) {
                case HALF:
                    return 1d / 2;
                case THIRD:
                    return 1d / 3;
                case QUARTER:
                    return 1d / 4;
                default:
                    return 1d;
            }
        }
    }

    /** Session choice of a US order: regular hours only, or also pre-market and after-hours. */
    public static final String RTH_ONLY = "RTH_ONLY";
    public static final String RTH_ALL = "RTH_ALL";

    /** When a trigger (MIT …) order may fire in a US market: regular hours only, or any time. */
    public static final String ACTIVATE_RTH_REGULAR = "RTH_ONLY";
    public static final String ACTIVATE_RTH_ANY_TIME = "ANY_TIME";

    /** An option contract's direction code ("C" call, "P" put) and its display word. */
    public static class OPTION_CONTRACT_DIRECTION {
        public static final String CALL = "C";
        public static final String PUT = "P";

        /** "Call" for C, "Put" for P (either case); "" for anything else. */
        public static String label(String direction) {
            if (CALL.equalsIgnoreCase(direction)) {
                return "Call";
            }
            if (PUT.equalsIgnoreCase(direction)) {
                return "Put";
            }
            return "";
        }
    }

    /** Capital account channels: the main (live) account, the paper-trading account, the Singapore account. */
    public static final String MAIN_ACCOUNT_CHANNEL = "lb";
    public static final String PAPER_ACCOUNT_CHANNEL = MERGED_ACCOUNT_CHANNEL;
    public static final String SG_ACCOUNT_CHANNEL = "lb_sg";

    /** Session choice of a US order: also in the overnight session. */
    public static final String RTH_OVERNIGHT = "OVERNIGHT";

    /**
     * The kind of a capital account as shown: "Margin account", "Cash account" (from its
     * account_type), the paper account by its channel; "--" without an account.
     */
    public static String getAccountTypeName(com.melritec.common.global.entity.CapitalAccountItem account) {
        android.content.Context context = app.AppContext.getContext();
        if (account == null) {
            return "--";
        }
        if (PAPER_ACCOUNT_CHANNEL.equals(account.account_channel)) {
            return context.getString(com.melritec.common.R.string.common_account_type_paper);
        }
        if (account.account_type != null && account.account_type.toLowerCase(java.util.Locale.US).contains("margin")) {
            return context.getString(com.melritec.common.R.string.common_account_type_margin);
        }
        return context.getString(com.melritec.common.R.string.common_account_type_cash);
    }

    /** The chart's period codes: 0 the day's minute line, 50 five days of minutes; the rest are K-line bars. */
    public static class KlineType {
        public static final int MINUTE = 0;
        public static final int FIVE_DAY = 50;

        /** A minute line (today or five days) rather than K-line bars. */
        public static boolean isMinuteType(int type) {
            return type == MINUTE || type == FIVE_DAY;
        }
    }

    /** Which chart periods the drawing tools and the cost distribution work on. */
    public static class MarketChecker {
        /** Minute lines take no drawings and no cost distribution: only K-line bars do. */
        public static boolean isUnsupported(int klineType) {
            return KlineType.isMinuteType(klineType);
        }
    }

    /** H5 pages about one counter: format with its counter id. */
    public static class PageUrl {
        /** The counter's price alerts. */
        public static final String personal_stock_remind = com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/quote/remind?counter_id=%s";
        /** The member's notes (marks) on the counter. */
        public static final String stock_mark = com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/quote/mark?counter_id=%s";
    }

    /**
     * A stock template's name, the key of its tabs in DynamicStockDetailTpl.json: the template
     * enum's name without TPL_, lower case ("st", "etf", "ix", "option" …); "" for an unknown one.
     */
    public static String getTplName(int tpl) {
        lb.quote.gateway.StockTemplateOuterClass.StockTemplate template =
                lb.quote.gateway.StockTemplateOuterClass.StockTemplate.forNumber(tpl);
        if (template == null || template == lb.quote.gateway.StockTemplateOuterClass.StockTemplate.TPL_UNKNOWN) {
            return "";
        }
        return template.name().substring("TPL_".length()).toLowerCase(java.util.Locale.ROOT);
    }

    /** Two templates that show the same page (tabs): equal ids, or both an unknown (0 or less) one. */
    public static boolean isSameTemplate(int tpl, int other) {
        return tpl == other || (tpl <= 0 && other <= 0);
    }

    /** The page a deal pane was opened from (sent with its events and kept by the pane). */
    public static class PageSource {
        public static final String PAGE_STOCK_DETAIL = "stock_detail";
        public static final String PAGE_OPTION_LIST = "option_list";
    }

    /**
     * Templates of counters with no quote page to show (no quote, a sector without quote, a filed or
     * pre-IPO listing): lists of a post's stocks leave them out.
     */
    public static boolean isHiddenTpl(int tpl) {
        return tpl == lb.quote.gateway.StockTemplateOuterClass.StockTemplate.TPL_NOQUOTE_VALUE
                || tpl == lb.quote.gateway.StockTemplateOuterClass.StockTemplate.TPL_BKNOQUOTE_VALUE
                || tpl == lb.quote.gateway.StockTemplateOuterClass.StockTemplate.TPL_SUBMITLIST_VALUE
                || tpl == lb.quote.gateway.StockTemplateOuterClass.StockTemplate.TPL_PREIPO_VALUE;
    }
}
