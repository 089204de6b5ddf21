/*
 * Checks how stock detail tabs are chosen and how the tab-order guide applies a choice.
 * StockDetailTabUtil.getTabs returns tab keys for a template number and two flags, and toTabs
 * turns the keys into named tabs. Remote config can narrow a tab to some templates, so the first
 * test sets such a switch and clears it in a finally block. The second test fills a tab layout,
 * shows the guide anchored on its first two tabs, taps one option, and checks the setting, the
 * account, the posted event and the callback.
 */
package com.melritec.market.mvp.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.widget.tab.StockDetailTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import events.TabOrderChangedEvent;
import storage.AppSettings;

/**
 * The stock detail's tabs: each template's configured tabs, filtered by the counter's kind and the
 * remote tab switches; the tab-order guide stores the chosen order, syncs it to the account and
 * posts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTabOrderTest {

    @Test
    public void templateTabsAreFilteredByKindAndRemoteSwitches() {
        // a share (tpl 1): its tabs in the configured order, named from their string resources
        List<String> share = StockDetailTabUtil.getTabs(1, false, true);
        assertEquals("quote", share.get(0));
        assertTrue(share.contains("overview"));
        // Index 1 is named "Overview", which places overview second among the share's tabs.
        assertEquals("Overview", StockDetailTabUtil.toTabs(share).get(1).name);
        // an index (tpl 4): its constituents stay, the ETFs tab is a share's only
        List<String> index = StockDetailTabUtil.getTabs(4, true, false);
        assertTrue(index.contains("constituent_stock"));
        assertFalse(index.contains("etfs"));
        // an unconfigured template is read as a share's
        assertEquals(share, StockDetailTabUtil.getTabs(99, false, true));
        // the overview tab switched on for ETFs (tpl 2) only: gone from shares
        JSONObject config = new JSONObject();
        // The switch lists template 2 only, so the overview tab is kept there and dropped from
        // template 1.
        config.put("stock_detail_overview_tab", JSONArray.parseArray("[2]"));
        RemoteConfigManager.getInstance().update(config);
        try {
            assertFalse(StockDetailTabUtil.getTabs(1, false, true).contains("overview"));
            assertTrue(StockDetailTabUtil.getTabs(2, false, true).contains("overview"));
        } finally {
            // The config is reset even when an assertion fails, so later tests see no switch.
            RemoteConfigManager.getInstance().update(new JSONObject());
        }
    }

    @Test
    public void tabOrderGuideSavesSyncsAndPostsTheChosenOrder() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        StockDetailTabLayout tabLayout = new StockDetailTabLayout(activity);
        tabLayout.setTabs(StockDetailTabUtil.toTabs(StockDetailTabUtil.getTabs(1, false, true)));
        // The list is taken before registration so that the events the bus delivers can be read
        // afterwards.
        Receiver receiver = new Receiver();
        List<TabOrderChangedEvent> posted = receiver.posted;
        EventBus.getDefault().register(receiver);
        // A one-element array serves as a flag that the lambda below can set.
        boolean[] saved = {false};
        TabOrderDialog dialog = new TabOrderDialog().setup(activity, tabLayout.getmTabLayout().getChildAt(0),
                tabLayout.getmTabLayout().getChildAt(1), null, tabLayout);
        dialog.setCallback(() -> saved[0] = true);
        dialog.showIDialog();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.tv_tab_order_overview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default bus is shared, so the receiver is unregistered right after the tap, and only
        // that tap's events are kept.
        EventBus.getDefault().unregister(receiver);

        // Choosing the overview option stores 2. The same value is read back from the settings,
        // the util and the account, and it is also carried in the single posted event.
        assertEquals(2, AppSettings.getInt("quote_tab_order"));
        assertEquals(2, StockDetailTabUtil.loadTabOrder());
        // The account service is fetched through the router, so the check reads the value the
        // guide synced to it.
        AccountService account = (AccountService) RouteTable.router.accountService().build().navigation();
        assertEquals(2, account.getQuoteTabOrder());
        assertEquals(1, posted.size());
        assertEquals(2, posted.get(0).getTabOrder());
        assertTrue(posted.get(0).getChangedKeys().contains("quote_tab_order"));
        // The callback runs and the dialog closes as part of the same tap.
        assertTrue(saved[0]);
        assertFalse(shown.isShowing());
    }

    public static class Receiver {
        final List<TabOrderChangedEvent> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(TabOrderChangedEvent event) {
            posted.add(event);
        }
    }
}
