/*
 * Builds the tab set for the stock detail screen and maps each tab tag to the fragment that
 * renders it. The static initialiser parses three bundled JSON assets into shared static state: a
 * template map used by getTabs, a drawer configuration read by getDrawerTags, and per-tag display
 * config read by getTabName. getTabs picks the tags for a template and prunes them by security
 * kind and remote switches. toTabs then turns those tags into labelled tab items, and getFragment
 * creates the page for a selected tag. The user's tab order is cached here and persisted in app
 * settings under the key quote_tab_order.
 */
package com.melritec.market.mvp.ui.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.base.FBaseFragment;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.utils.AssetFileUtil;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.json.JsonParser;
import com.melritec.market.mvp.model.entity.BaseStockTab;
import com.melritec.market.mvp.model.entity.StockTabConfigure;
import com.melritec.market.mvp.ui.fragment.ConstituentStockFragment;
import com.melritec.market.mvp.ui.fragment.RelateETFFragment;
import com.melritec.market.mvp.ui.fragment.RelatedStockFragment;
import com.melritec.market.mvp.ui.fragment.RelatedStockNotIPOFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailEncyclopediasFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailFinanceFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailIPOFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailOverviewFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailQuoteFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailSameIndustryFragment;
import com.melritec.market.mvp.ui.widget.tab.StockDetailTabLayout;

import app.AppContext;
import storage.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票详情页面tab辅助类 DynamicStockDetail
 */

public class StockDetailTabUtil {
    private static final String TPL_FILE = "DynamicStockDetailTpl.json";            //股票分类详情
    private static final String TABS_FILE = "DynamicStockDetailTabs.json";          //股票详情中的Tab信息
    private static String drawerTplFile = "DynamicStockDetailDrawerTpl.json";        //抽屉tab配置文件
    /**
     * getTabs ignores this map's keys and matches templates on the id field inside each value.
     */
    private static Map<String, JSONObject> tplMap;                                   //股票分类 map集合
    private static StockTabConfigure tabConfigure;                                   //抽屉和首页的Tab配置
    /**
     * Per-tag display config from the tabs asset. getTabName reads nameRes from it.
     */
    private static BaseStockTab baseTab;
    public static final String QUOTE = "quote";                                     // 行情
    public static final String IPO = "ipo";                                         // ipo
    public static final String NEWS = "news";                                       // 快讯
    public static final String COMMENT = "comment";                                 // 贴文
    public static final String OVERVIEW = "overview";                               // 全景
    public static final String RELATE_STOCK = "relate_stock";                       // 个股相关
    public static final String CONSTITUENT_STOCK = "constituent_stock";             // 指数成分股
    public static final String ETFS = "etfs";                                       // 指数的相关ETF
    public static final String CONCEPT_STOCK = "concept_stock";                     //  概念的相关股票
    public static final String UNLISTED_RELATE_STOCK = "unlisted_relate_stock";     // 暂未上市个股
    public static final String WIKI = "wiki";                                       // 百科
    public static final String FINANCE = "finance";                                 // 财务信息
    public static final String PEER_GROUP = "peer_group";                           // 同行比较
    public static final String OPINION = "opinion";                                 // 机构观点
    public static final String ANNOUNCE = "announce";                               // 公司公告
    /**
     * Cached copy of the stored quote_tab_order setting. loadConfigs, loadTabOrder and setTabOrder
     * keep it in step with storage.
     */
    private static int tabOrder;                                                    // tab顺序

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;


    private static final HashMap<String, String> TAB_VIEW_IDS;

    static {
        // loadConfigs runs before the view id map is built, so the asset-backed fields are filled
        // as soon as the class is first used. Any exception thrown while reading or parsing the
        // assets surfaces as a class initialisation error.
        loadConfigs();
        TAB_VIEW_IDS = new HashMap<>();
        TAB_VIEW_IDS.put("quote", "lb_stock_quote_hqtab");
        TAB_VIEW_IDS.put("overview", "lb_stock_quote_qjtab");
        TAB_VIEW_IDS.put("finance", "lb_stock_quote_cwtab");
        TAB_VIEW_IDS.put("wiki", "lb_stock_quote_jktab");
        // All four related-stock tags share one view id, so a guide anchored on it lands on
        // whichever of them is shown.
        TAB_VIEW_IDS.put("relate_stock", "lb_stock_quote_cfgtab");
        TAB_VIEW_IDS.put("concept_stock", "lb_stock_quote_cfgtab");
        TAB_VIEW_IDS.put("constituent_stock", "lb_stock_quote_cfgtab");
        TAB_VIEW_IDS.put("unlisted_relate_stock", "lb_stock_quote_cfgtab");
    }

    /**
     * tpl is only forwarded to the overview page. Tags are matched case-sensitively here, unlike
     * isSupportedTab, and an unknown tag falls back to the quote page.
     */
    public static FBaseFragment getFragment(String tag, String counterId, int tpl) {
        switch (tag) {
            // 行情
            case (QUOTE):
                return DynamicStockDetailQuoteFragment.newInstance(counterId);
            // 全景
            case (OVERVIEW):
                return DynamicStockDetailOverviewFragment.newInstance(counterId, tpl);
            // 相关个股 || 指数成分股
            case (RELATE_STOCK):
                // For a security with related stocks, an index shows its constituents, an unlisted
                // security shows the not-yet-listed list, and any other security shows the related
                // list. Without related stocks, every security gets the constituent page.
                if (QuoteUtils.hasRelatedStocks(counterId)) {
                    if (QuoteUtils.isIndex(counterId)) {
                        return ConstituentStockFragment.newInstance(counterId, 1, "0");
                    } else if (QuoteUtils.isUnlisted(counterId)) {
                        return RelatedStockNotIPOFragment.newInstance("", counterId);
                    }
                    return RelatedStockFragment.Companion.newInstance(counterId);
                }
                return ConstituentStockFragment.newInstance(counterId, 1, "0");
            // 概念股 || 指数成分股
            case (CONCEPT_STOCK):
            case (CONSTITUENT_STOCK):
                if (QuoteUtils.isIndex(counterId) || QuoteUtils.isSector(counterId)) {
                    return ConstituentStockFragment.newInstance(counterId, 1, "0");
                }
                // Concept and constituent tags on anything other than an index or sector use the
                // flagged constituent constructor.
                return ConstituentStockFragment.newInstanceWithFlag(counterId, 1, "0", true);
            // 相关ETF
            case (ETFS):
                return RelateETFFragment.Companion.newInstance(counterId);
            // 暂未上市个股
            case (UNLISTED_RELATE_STOCK):
                return RelatedStockNotIPOFragment.newInstance("", counterId);
            // 财务
            case (FINANCE):
                return DynamicStockDetailFinanceFragment.newInstance(counterId);
            // 百科
            case (WIKI):
                return DynamicStockDetailEncyclopediasFragment.newInstance(counterId);
            // ipo
            case (IPO):
                return DynamicStockDetailIPOFragment.newInstance(counterId);
            // 同行比较
            case (PEER_GROUP):
                return DynamicStockDetailSameIndustryFragment.Companion.newInstance(counterId);
            default:
                return DynamicStockDetailQuoteFragment.newInstance(counterId);
        }
    }

    public static int loadTabOrder() {
        // Re-reads storage instead of returning the cache, so an order written straight to
        // settings is picked up.
        tabOrder = AppSettings.getInt("quote_tab_order");
        return tabOrder;
    }

    /**
     * 获取股票抽屉tab
     */
    public static List<String> getDrawerTags(int counterId) {
        LogUtils.debug("getDrawerTagsByCounterId--->" + counterId);
        // The int passed in is looked up in the drawer config. A missing entry yields a new empty
        // list, while a found one returns the config's own list object, so changing it changes the
        // cached configuration.
        if (tabConfigure.getTabsByTpl(counterId) != null) {
            return tabConfigure.getTabsByTpl(counterId).tabs;
        }
        return new ArrayList<>();
    }

    /**
     * 获取股票分类tab
     */
    public static String getTplName(StockDetail stockDetail) {
        // A null detail is treated as template 1, the same fallback getTabs uses.
        if (stockDetail == null) {
            return CommonConst.getTplName(1);
        }
        return CommonConst.getTplName(stockDetail.getTpl());
    }

    /**
     * 获取Tab 唯一ID,用来设置教学遮罩定位
     */
    public static String getTabViewId(String tabTag) {
        String id = "";
        // Empty tags and tags with no entry both give an empty string, not null.
        if (!TextUtils.isEmpty(tabTag) && TAB_VIEW_IDS.containsKey(tabTag)) {
            id = TAB_VIEW_IDS.get(tabTag);
        }
        return id;
    }


    /**
     * 获取股票类型配置的tab名称
     */
    private static String getTabName(String tag) {
        String tabName = "";
        // The label stays empty when the tag has no config or no nameRes. Otherwise nameRes is
        // resolved by name as a string resource in the app's own package.
        if (baseTab.config.get(tag) != null) {
            if (!TextUtils.isEmpty(baseTab.config.get(tag).nameRes)) {
                int nameId = AppContext.getContext().getResources().getIdentifier(baseTab.config.get(tag).nameRes, "string", AppContext.getContext().getPackageName());
                tabName = AppContext.getContext().getResources().getString(nameId);
            }
        }
        return tabName;
    }

    public static List<StockDetailTabLayout.Tab> toTabs(List<String> tags) {
        // Keeps the order of tags, pairing each with its label. Tags with no configured name get
        // an empty label.
        List<StockDetailTabLayout.Tab> tabItems = new ArrayList<>(tags.size());
        String tabName;
        for (int i = 0; i < tags.size(); i++) {
            tabName = getTabName(tags.get(i));
            tabItems.add(new StockDetailTabLayout.Tab(tags.get(i), tabName));
        }
        return tabItems;
    }

    /**
     * 获取股票TabList
     */
    public static List<String> getTabs(int tpl, boolean isIndex, boolean isStock) {
        List<String> tabs = new ArrayList<>();

        // Every call re-serialises each template value and parses it into a Tabs object. The first
        // entry whose id equals tpl supplies the tags, so with repeated ids the map's iteration
        // order decides which one wins.
        for (Map.Entry<String, JSONObject> entry : tplMap.entrySet()) {
            StockTabConfigure.Tabs configTabs = JsonUtils2.fromJson(String.valueOf(entry.getValue()), StockTabConfigure.Tabs.class);
            if (configTabs.id == tpl) {
                tabs.addAll(configTabs.tabs);
                break;
            }
        }
        //兼容 股票没有配置的情况，当做1 分类来处理
        if (tabs.size() == 0) {
            // The fallback copies template 1's already-pruned list. The remote switches below are
            // then checked against the original tpl, so both templates' switches apply.
            tabs.addAll(getTabs(1, isIndex, isStock));
        }

        //指数不满足条件 不显示的tab
        if (!isStock && tabs.contains(ETFS)) {
            tabs.remove(ETFS);
        }

        //个股/ETF 不满足条件 不显示的tab
        if (!isIndex && tabs.contains(CONSTITUENT_STOCK)) {
            tabs.remove(CONSTITUENT_STOCK);
        }

        //财务
        if (!RemoteConfigManager.getInstance().isFinanceTabEnabled(tpl)) {
            tabs.remove(FINANCE);
        }

        //全景
        if (!RemoteConfigManager.getInstance().isOverviewTabEnabled(tpl)) {
            tabs.remove(OVERVIEW);
        }

        if (!RemoteConfigManager.getInstance().isWikiTabEnabled(tpl)) {
            tabs.remove(WIKI);
        }

        //相关个股总开关可以关闭所有和相关个股、概念股相关的tab
        if (!RemoteConfigManager.getInstance().isRelateStockTabEnabled(tpl)) {
            tabs.remove(CONCEPT_STOCK);
            tabs.remove(CONSTITUENT_STOCK);
            tabs.remove(RELATE_STOCK);
            tabs.remove(UNLISTED_RELATE_STOCK);
        }

        return tabs;
    }

    public static boolean isSupportedTab(String tabId) {
        // Case-insensitive and limited to six tags, so the related-stock, ETF and concept tags
        // fail this check. A null tabId gives false, since equalsIgnoreCase(null) is false.
        return (QUOTE.equalsIgnoreCase(tabId) || IPO.equalsIgnoreCase(tabId) || OVERVIEW.equalsIgnoreCase(tabId) ||
                FINANCE.equalsIgnoreCase(tabId) || WIKI.equalsIgnoreCase(tabId) || PEER_GROUP.equalsIgnoreCase(tabId));
    }

    /**
     * 加载股票类型文件(2 加载tab类型相关tab配置)
     */
    public static void loadConfigs() {
        // Reassigns every shared config field, so calling this again reloads all three assets and
        // the stored tab order.
        tplMap = JSON.parseObject(AssetFileUtil.readAsset(TPL_FILE), Map.class);
        tabConfigure = JsonParser.parse(AssetFileUtil.readAsset(drawerTplFile), StockTabConfigure.class);
        baseTab = JsonParser.parse(AssetFileUtil.readAsset(TABS_FILE), BaseStockTab.class);
        tabOrder = AppSettings.getInt("quote_tab_order");
    }

    /**
     * 设置个股的tab顺序并保存
     */
    public static void setTabOrder(int value) {
        // Writes the cache and the same settings key that loadTabOrder reads, so the two agree.
        tabOrder = value;
        AppSettings.putInt("quote_tab_order", tabOrder);
    }

    /**
     * 有效的tpl：1-6，11-17，20，31-33
     */
    public static boolean isValidTabId(int tplId) {
        // Example: 5, 14, 20 and 32 pass, while 0, 7, 18 and 34 fail.
        return (tplId >= 1 && tplId <= 6) || (tplId >= 11 && tplId <= 17) || tplId == 20 || (tplId >= 31 && tplId <= 33);
    }

    /** The quote tab's key (matched ignoring case). */
    public static boolean isQuoteTab(String tabId) {
        // A null tabId returns false.
        return QUOTE.equalsIgnoreCase(tabId);
    }
}
