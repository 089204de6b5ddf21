/*
 * Checks that a US stock's action bar asks the option extend support endpoint about its own
 * counter once the remote config turns overnight trading on. The flag is put into
 * RemoteConfigManager before the bar is built. The bar then gets the page's counter id and becomes
 * its content, and one looper idle lets the request go out for the backend to record.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.melritec.common.manager.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendTestSupport;
import backend.LocalBackend;

/** With overnight trading on, the action bar of a US stock asks whether its option entry offers the overnight button. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailOptionExtendTest {
    @Test
    public void aUsStockAsksItsOptionEntrysOvernightButton() throws Exception {
        LocalBackend backend = BackendTestSupport.start();
        try {
            JSONObject config = new JSONObject();
            config.put("us_overnight_trading", true);
            RemoteConfigManager.getInstance().update(config);
            ActivityController<TestStockPage> controller = Robolectric.buildActivity(TestStockPage.class).setup();
            TestStockPage page = controller.get();
            StockDetailOperationView bar = new StockDetailOperationView(page, null);
            bar.setCounterId(page.counterId);
            page.setContentView(bar);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("ST/US/AAPL", backend.lastCall("/v1/newmarket/option/extend/support").param("underlying_counter_id"));
            controller.pause().stop().destroy();
        } finally {
            // There is no tearDown here, so the finally shuts the backend down whether or not the
            // assertion passed.
            backend.shutdown();
        }
    }
}
