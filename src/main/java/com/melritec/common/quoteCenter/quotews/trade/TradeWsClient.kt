/*
 * Sends trade commands through the shared base client's engine connection. Before each send, it
 * attaches account, language and authorization metadata read from the account and trade services.
 */
package com.melritec.common.quoteCenter.quotews.trade

import android.text.TextUtils
import com.melritec.common.quoteCenter.quotews.QuoteWsBaseClient
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.TradeService
import com.melritec.core.multilingual.LanguageUtils
import uniffi.engine.BinaryKind

class TradeWsClient : QuoteWsBaseClient(BinaryKind.TRADE, "EngineWSTrade") {

    /**
     * Headers are rebuilt on every call, so account or language changes apply to the next request.
     * Empty target identifiers and an empty preferred language are left out rather than sent
     * blank.
     */
    override suspend fun sendBinaryRequest(command: Int, byteBufferMsg: ByteArray): ByteArray? {
        val accountService = RouteTable.accountService().route().get() as AccountService
        val tradeService = RouteTable.tradeService().route().get() as TradeService
        val metadata = HashMap<String, String>()
        accountService.getCurrentCapitalAccount()?.let {
            if (!TextUtils.isEmpty(it.aaid)) metadata["x-target-aaid"] = it.aaid
            if (!TextUtils.isEmpty(it.orgId)) metadata["x-target-org-id"] = it.orgId
        }
        // This throws if no account channel is set, and the request is never sent.
        val accountChannel = accountService.getAccountChannel()!!
        metadata["account-channel"] = accountChannel
        metadata["accept-language"] = LanguageUtils.getCurLanguage()
        val preferLang = LanguageUtils.getPreferLanguage()
        if (!TextUtils.isEmpty(preferLang)) {
            metadata["x-prefer-language"] = preferLang!!
        }
        // The token is looked up for the same channel sent above. Without a token, the request
        // goes out with no authorization header.
        tradeService.getTradeToken(accountChannel)?.let {
            metadata["x-authorization"] = it
        }

        // Send binary request via engine
        return binaryClient?.sendRequest(command.toUInt(), byteBufferMsg, metadata, null)
    }

    override fun getRequestTag(): String = "trade-request"
}
