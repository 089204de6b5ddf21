/*
 * Checks OptionStrategyQuoteLoader against a LocalBackend whose deal endpoint holds two option
 * contracts at last prices 6.40 and 2.15. A StockDealViewModel gets a two-leg strategy, with
 * action 1 on the first leg and action 2 on the second. The loader is called as a function with
 * the model and a Ref holding a DealRepository. It must return a DataResult.Success, whose net
 * price is 6.40 − 2.15 = 4.25.
 */
package com.melritec.android.mdtrade.export.viewmodel

import backend.LocalBackend
import backend.trade.DealEndpoint
import com.melritec.android.mdtrade.export.entity.OptionStrategyLeg
import com.melritec.android.mdtrade.export.entity.OptionStrategyQuoteDetail
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.android.mdtrade.export.respository.DealRepository
import com.melritec.common.mvvm.DataResult
import com.melritec.core.network.NetworkManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.jvm.internal.Ref

/** The deal form's option strategy quote: each leg's last price from the gateway, net = bought - sold. */
@RunWith(RobolectricTestRunner::class)
class OptionStrategyQuoteTest {
    private val server = LocalBackend()

    @After
    fun tearDown() = server.shutdown()

    private fun leg(counterId: String, action: Int) = Order().apply { counter_id = counterId; this.action = action; quantity = "1" }

    @Test
    fun bullCallSpreadQuotesItsNetPrice() = runBlocking {
        val deal = DealEndpoint()
        deal.addStock("OP/US/AAPL250620C190000", "AAPL C190", "USD", 100, "6.40")
        deal.addStock("OP/US/AAPL250620C200000", "AAPL C200", "USD", 100, "2.15")
        server.add(deal).start()
        // Set after the server starts, so the loader's requests run inline on the test thread.
        NetworkManager.getInstance().setIoExecutor(Runnable::run)
        val model = StockDealViewModel()
        model.optionStrategyLeg = OptionStrategyLeg().apply {
            combine_name = "Bull Call Spread"
            legs = listOf(leg("OP/US/AAPL250620C190000", 1), leg("OP/US/AAPL250620C200000", 2))
        }
        // Ref.ObjectRef is Kotlin's box for a captured variable; the loader takes the repository
        // through it.
        val repository = Ref.ObjectRef<DealRepository>().apply { element = DealRepository() }

        val result = OptionStrategyQuoteLoader(model, repository)()

        // The cast throws if the loader returned any other DataResult, which fails the test.
        val quote = (result as DataResult.Success<OptionStrategyQuoteDetail>).data
        assertEquals("4.25", quote.net_price)
        assertEquals("Bull Call Spread", quote.combine_name)
        // Each leg's last price, in the same order as the strategy's legs.
        assertEquals(listOf("6.40", "2.15"), quote.legs?.map { it.last_done })
    }
}
