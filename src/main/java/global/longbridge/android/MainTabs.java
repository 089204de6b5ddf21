/*
 * Builds the ordered list of main tabs once, when the class loads, and exposes lookups by index
 * and key. A map of five known tab definitions is filtered and ordered by the remote config list
 * "main_tab_array", or by the default order when that list is empty. Config changes after loading
 * are not picked up.
 */
package global.longbridge.android;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.core.uitls.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class MainTabs {

    private static final List<TabItem> tabs = new ArrayList<>();
    private static final HashMap<String, TabItem> tabsByKey = new HashMap<>();
    static {
        tabsByKey.clear();
        // Each entry pairs a key with its title and the light and dark animation files used by
        // getTabJson.
        tabsByKey.put("home", new TabItem("home", R.string.main_tab_follow, "main_follow.json", "main_follow_night.json"));
        tabsByKey.put("market", new TabItem("market", R.string.main_tab_market, "main_market.json", "main_market_night.json"));
        tabsByKey.put("feed", new TabItem("feed", R.string.main_tab_dynamic, "main_dynamic.json", "main_dynamic_night.json"));
        tabsByKey.put("portfolio", new TabItem("portfolio", R.string.main_tab_wealth, "main_wealth.json", "main_wealth_night.json"));
        tabsByKey.put("mine", new TabItem("mine", R.string.main_tab_mine, "main_mine.json", "main_mine_night.json"));

        // Keys not in the map are dropped, so ["market","home","x"] yields market then home. A key
        // listed twice adds the same tab twice.
        List<String> keys = RemoteConfigManager.getInstance().getStringList("main_tab_array");
        List<String> defaultTabs = Arrays.asList("home", "market", "feed", "portfolio", "mine");
        if (CollectionUtils.isEmpty(keys)) {
            keys.addAll(defaultTabs);
        }
        for (String key : keys) {
            final TabItem item = tabsByKey.get(key);
            if (item != null) {
                tabs.add(item);
            }
        }
    }

    public static boolean isTab(String key) {
        boolean flag = false;
        for (TabItem value : tabs) {
            if (value.key.equals(key)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * An index outside 0..size-1 returns "" instead of throwing.
     */
    public static String getTabJson(int index, boolean isDarkMode) {
        TabItem item = null;
        if (index >= 0 && index <= tabs.size() - 1) {
            item = tabs.get(index);
        }
        if (item == null) return "";
        return isDarkMode ? item.darkJson : item.lightJson;
    }

    public static String getTabKey(int index) {
        TabItem item = null;
        if (index >= 0 && index <= tabs.size() - 1) {
            item = tabs.get(index);
        }
        return item != null ? item.key : "";
    }

    @NonNull
    public static List<TabItem> getTabs() {
        return new ArrayList<>(tabs);
    }

    /**
     * Returns the first match, or -1 when the key is not a current tab.
     */
    public static int indexOfTab(String tabKey) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).key.equals(tabKey)) {
                return i;
            }
        }
        return -1;
    }

    public static class TabItem {
        public String key;
        @StringRes
        public int titleRes;
        public String lightJson;
        public String darkJson;

        public TabItem(String key, @StringRes int titleRes, String lightJson, String darkJson) {
            this.key = key;
            this.titleRes = titleRes;
            this.lightJson = lightJson;
            this.darkJson = darkJson;
        }

        /**
         * Not set by the constructor, so it stays 0 unless a caller assigns it.
         */
        public int order;
    }
}
