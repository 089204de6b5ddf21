/*
 * Drives the QuoteDataCenter singleton against local servers. The first test points its quote
 * client at a QuotePushServer websocket and collects each push's command number in a blocking
 * queue. A QuoteListener fills one StockDetail for a single counter, and after each arrival the
 * main looper is drained so that update has run. The second test sends stocks-field requests to
 * the local backend and reads the data or the error code. tearDown closes the shared client's
 * websocket because the singleton outlives each test.
 */
package com.melritec.common.quoteCenter

import android.os.Looper
import app.quote.detail.QuoteListener
import backend.BackendTestSupport
import backend.LocalBackend
import backend.quote.QuotePushServer
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.global.entity.StocksFieldsRequestSecurityBean
import com.melritec.common.quoteCenter.util.QuoteDetailUtils
import com.melritec.common.quoteCenter.util.requestStocksFields
import kotlinx.coroutines.runBlocking
import lb.push.quote.gateway.OSLQuoteDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class QuoteCentreTest {
    private var server: QuotePushServer? = null
    private var backend: LocalBackend? = null

    @After
    fun tearDown() {
        QuoteDataCenter.getInstance().quoteClient.quitWs()
        server?.shutdown()
        backend?.shutdown()
    }

    @Test
    fun quotePushIsDecodedAndFillsTheStockDetail() {
        val server = QuotePushServer().start().also { server = it }
        val center = QuoteDataCenter.getInstance()
        val client = center.quoteClient
        // Set before connect() so the client opens its socket on the local server.
        client.setWsUrl(server.url())
        val arrived = LinkedBlockingQueue<Int>()
        client.addPushListener { command, _ -> arrived.add(command) }
        val stock = StockDetail()
        val listener = object : QuoteListener {
            override fun onQuoteDetail(data: OSLQuoteDetail.QuoteDetail) {
                if (data.counterId == "ST/US/AAPL") QuoteDetailUtils.fillStockDetail(data, stock)
            }
        }
        center.addQuoteListener(listener)
        client.connect()
        center.subscribeQuotes(listOf("ST/US/AAPL"))

        // Waits up to 10 s for the first push from the socket's thread; on a timeout poll returns
        // null and the equality fails.
        assertEquals(101, arrived.poll(10, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
        // The first push: AAPL (prev close 190.00) at the fixed rule's first price, one lot traded.
        assertEquals("190.00", stock.prev_close)
        assertEquals("1", stock.amount)
        assertTrue(stock.last_done.isNotEmpty())

        // A second push raises the traded amount from 1 to 2, so each push updates the same
        // StockDetail.
        server.pushQuotes()
        assertEquals(101, arrived.poll(10, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", stock.amount)
        // The server records each connection's metadata; the first connection's accept-language
        // header must begin with en.
        assertEquals("en", server.receivedMetadata[0]["accept-language"]?.substring(0, 2))
        center.removeQuoteListener(listener)
    }

    @Test
    fun stocksFieldsComeBackAsTheGatewayMessageAndUnknownCountersAreRefused() {
        backend = BackendTestSupport.start()
        // requestStocksFields is a suspend function, so runBlocking waits for its answer on the
        // test thread.
        val answer = runBlocking {
            requestStocksFields(listOf(StocksFieldsRequestSecurityBean("ST/HK/700")), arrayOf(1, 2))
        }
        assertTrue(answer.isSuccess)
        val field = answer.data.getSecurities(0).field
        assertEquals("Tencent", field.stockName)
        assertEquals("380.000", field.prevClose)

        val refused = runBlocking {
            requestStocksFields(listOf(StocksFieldsRequestSecurityBean("ST/US/NOPE")), arrayOf(1))
        }
        assertFalse(refused.isSuccess)
        // An unknown counter comes back as a failed answer carrying this error code rather than as
        // an exception.
        assertEquals(404102, refused.error.code)
    }
}
