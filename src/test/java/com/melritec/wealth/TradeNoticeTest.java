package com.melritec.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.router.service.AccountService;
import com.melritec.wealth.service.wealthdata.engine.TradeNoticeHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class TradeNoticeTest {
    private static final List<Integer> tokenRequests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        tokenRequests.clear();
        WealthTestServices.provideIfNone(AccountService.class, "/account/service", (proxy, method, args) -> {
            switch (method.getName()) {
                case "getCurrentCapitalAccount":
                    CapitalAccountItem item = new CapitalAccountItem();
                    item.aaid = "A1";
                    item.account_channel = "lb";
                    return item;
                case "requestTradeToken":
                    tokenRequests.add((Integer) args[0]);
                    return null;
                default:
                    return null;
            }
        });
    }

    @Test
    public void aLimitedNoticeOfTheCurrentAccountIsShownAndAnExpiredTokenIsAskedForOnce() {
        TradeNoticeHandler handler = new TradeNoticeHandler();
        handler.onTradeMessage("{\"type\":\"trade_account_limited\",\"message\":\"other account\","
                + "\"props\":\"{\\\"account_channel\\\":\\\"lb\\\",\\\"aaid\\\":\\\"A2\\\"}\"}");
        assertNull(ShadowToast.getTextOfLatestToast());
        handler.onTradeMessage("{\"type\":\"trade_account_limited\",\"message\":\"Account limited\","
                + "\"props\":\"{\\\"account_channel\\\":\\\"lb\\\",\\\"aaid\\\":\\\"A1\\\"}\"}");
        assertEquals("Account limited", ShadowToast.getTextOfLatestToast());

        handler.onTradeMessage("{\"type\":\"trade_token_required\"}");
        handler.onTradeMessage("{\"type\":\"trade_token_required\"}");
        handler.onTradeMessage("not json");
        assertEquals(1, tokenRequests.size());
        assertEquals(402001, (int) tokenRequests.get(0));
    }
}
