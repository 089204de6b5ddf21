package com.melritec.market.mvp.ui.widget.stockDetail.warrant

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendTestSupport
import backend.LocalBackend
import backend.market.MarketInstruments
import com.melritec.common.quoteCenter.entity.WarrantDetail
import com.melritec.market.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * The bull/bear panel of a warrant's detail page: the warrant's own terms at once, then the
 * figures that need the underlying's price, which the quote centre fetches from the gateway.
 */
@RunWith(RobolectricTestRunner::class)
class WarrantPanelTest {
    private var backend: LocalBackend? = null

    @After
    fun tearDown() {
        backend?.shutdown()
    }

    @Test
    fun bullContractFiguresUseTheUnderlyingPrice() {
        backend = BackendTestSupport.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = StockParamPopupWindowBullBear(activity, null)
        activity.setContentView(panel)
        val warrant = WarrantDetail().apply {
            counter_id = "WT/HK/60001"
            underlying_counter_id = "ST/HK/700"
            category = "bull"
            last_done = "0.250"
            conversion_ratio = "10"
            strike_price = "350"
            call_price = "360"
            expire_date = "20270115"
        }
        panel.bindWarrantDetail(warrant)
        shadowOf(Looper.getMainLooper()).idle()

        val stock = MarketInstruments().get("ST/HK/700").priceAt(1).toFloat()
        fun text(id: Int) = panel.findViewById<TextView>(id).text.toString()
        assertEquals("2027-01-15", text(R.id.tv_warrant_expiry_date))
        assertEquals("2.500", text(R.id.tv_warrant_exchange_stock_price))
        // Break-even of a bull contract: strike + price x ratio.
        assertEquals("352.500", text(R.id.tv_warrant_break_even_point))
        assertEquals(String.format(Locale.US, "%.2f", stock / 2.5f), text(R.id.tv_warrant_leverage_ratio))
        assertEquals(String.format(Locale.US, "%.2f%%", (360f - stock) / stock * 100), text(R.id.tv_warrant_call_to_price))
    }
}
