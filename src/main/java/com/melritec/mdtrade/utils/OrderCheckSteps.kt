package com.melritec.mdtrade.utils

import com.melritec.android.mdtrade.export.entity.CapitalAccountChannel
import com.melritec.android.mdtrade.export.util.DialogRequestChain.OrderDialogRequest
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.global.entity.OrderGrantedInfo
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.uiLib.dialog.CommonDialog
import com.melritec.common.utils.ToastUtils
import com.melritec.mdtrade.data.api.TradeApiProvider
import com.melritec.mdtrade.dialogs.LinerRiskDialog
import com.melritec.mdtrade.dialogs.RiskStatementOfExtendedNightTradingDialog
import com.melritec.mdtrade.dialogs.SettingWarningDialog
import com.melritec.mdtrade.manager.OrderSubmitter
import com.melritec.trade.R
import api.AgreementRequestApi
import kotlin.jvm.internal.Ref
import settings.DealSettings

/*
 * The steps of the pre-submit chain (DialogRequestChain). A step whose case does not apply goes
 * straight on; otherwise it asks, and only a yes (through the step's listener or callback) lets the
 * chain go on. A no leaves the order unsent.
 */

private fun OrderDialogRequest.text(res: Int): String = context.getString(res)

/** Penny stocks need the penny-stock agreement. */
class PennyStockStep(private val info: OrderGrantedInfo) : OrderConfirmChecker() {
    override fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker) {
        if (dialogRequest.stockInfo?.is_penny_stock != true || info.isGranted) {
            processor.process(dialogRequest, processor)
            return
        }
        SettingWarningDialog.show(
            dialogRequest.fragmentManager, dialogRequest.text(R.string.trade_penny_stock_title),
            dialogRequest.text(R.string.trade_penny_stock_content), PennyStockListener(info, processor, dialogRequest)
        )
    }
}

/**
 * A risk statement in a LinerRiskDialog, asked while the named agreement is not given and the
 * stock has the flag (stock split, VA ETF, overnight session).
 */
class LinerRiskStep(
    private val info: OrderGrantedInfo,
    private val applies: (OrderDialogRequest) -> Boolean,
    private val titleRes: Int,
    private val contentRes: Int
) : OrderConfirmChecker() {
    override fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker) {
        if (!applies(dialogRequest) || info.isGranted) {
            processor.process(dialogRequest, processor)
            return
        }
        val ref = Ref.ObjectRef<OrderGrantedInfo>().also { it.element = info }
        val listener: LinerRiskDialog.RiskDialogListener = when (info.name) {
            AGREEMENT_STOCK_SPLIT -> StockSplitRiskListener(ref, processor, dialogRequest)
            AGREEMENT_VAETF -> VaetfRiskListener(ref, processor, dialogRequest)
            else -> StockNightRiskListener(ref, processor, dialogRequest)
        }
        LinerRiskDialog.newInstance(dialogRequest.text(titleRes), dialogRequest.text(contentRes), listener)
            .show(dialogRequest.fragmentManager)
    }
}

/** US options in the overnight session need the extended-hours risk statement. */
class NightTradingStep(private val info: OrderGrantedInfo) : OrderConfirmChecker() {
    override fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker) {
        val counterId = dialogRequest.stockInfo?.counter_id
        if (!QuoteUtils.isUsOption(counterId) || dialogRequest.stockInfo?.is_night_trading != true || info.isGranted) {
            processor.process(dialogRequest, processor)
            return
        }
        RiskStatementOfExtendedNightTradingDialog.newInstance(NightTradingRiskListener(info, processor, dialogRequest))
            .show(dialogRequest.fragmentManager)
    }
}

/** Selling more US shares than held is a short sale: it needs the short-selling declaration. */
class ShortSellStep(private val channel: CapitalAccountChannel) : OrderConfirmChecker() {
    override fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker) {
        val stock = dialogRequest.stockInfo
        val held = stock?.hold_quantity?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        val qty = dialogRequest.qty?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        val isShort = dialogRequest.tradeType == CommonConst.ORDER_ACTION.SELL && QuoteUtils.isUs(stock?.counter_id) && qty > held
        if (!isShort || channel.us_short_sell_granted) {
            processor.process(dialogRequest, processor)
            return
        }
        SettingWarningDialog.show(
            dialogRequest.fragmentManager, dialogRequest.text(R.string.trade_short_sell_title),
            dialogRequest.text(R.string.trade_short_sell_content), ShortSellDeclareListener(channel, processor, dialogRequest)
        )
    }
}

/** The channel's important notice, confirmed once per account. */
class ImportantNoticeStep(private val channel: CapitalAccountChannel) : OrderConfirmChecker() {
    override fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker) {
        if (channel.confirm_important_notice) {
            processor.process(dialogRequest, processor)
            return
        }
        val dialog = CommonDialog.newInstance(
            dialogRequest.text(R.string.trade_important_notice_title), dialogRequest.text(R.string.trade_important_notice_content), false
        )
        dialog.setLeftBtn(R.string.trade_cancel) { dialog.dismiss() }
        dialog.setRightBtn(R.string.trade_agree) {
            AgreementRequestApi.updateAgreement(AGREEMENT_IMPORTANT_NOTICE, hashMapOf("agree" to "true"))
                .enqueue(ImportantNoticeCallback(channel, processor, dialogRequest, dialog))
        }
        dialog.show(dialogRequest.fragmentManager, "ImportantNotice")
    }
}

/** Buyers confirm the purchase statement once per account. */
class PurchaseStatementStep(private val channel: CapitalAccountChannel) : OrderConfirmChecker() {
    override fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker) {
        if (dialogRequest.tradeType != CommonConst.ORDER_ACTION.BUY || channel.confirm_purchase_statement) {
            processor.process(dialogRequest, processor)
            return
        }
        val dialog = CommonDialog.newInstance(
            dialogRequest.text(R.string.trade_purchase_statement_title), dialogRequest.text(R.string.trade_purchase_statement_content), false
        )
        dialog.setLeftBtn(R.string.trade_cancel) { dialog.dismiss() }
        dialog.setRightBtn(R.string.trade_agree) {
            AgreementRequestApi.updateAgreement(AGREEMENT_PURCHASE_STATEMENT, hashMapOf("agree" to "true"))
                .enqueue(PurchaseStatementCallback(channel, processor, dialogRequest, dialog))
        }
        dialog.show(dialogRequest.fragmentManager, "PurchaseStatement")
    }
}

/** The account's order warning, until "don't remind me again"; it informs only, so it never stops the order. */
class OrderWarningStep : OrderConfirmChecker() {
    override fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker) {
        if (!DealSettings.isWarningEnabled(dialogRequest.accountId)) {
            processor.process(dialogRequest, processor)
            return
        }
        SettingWarningDialog.show(
            dialogRequest.fragmentManager, dialogRequest.text(R.string.trade_order_warning_title),
            dialogRequest.text(R.string.trade_order_warning_content), SettingToggleListener(dialogRequest, processor)
        )
    }
}

/**
 * The order check (OrderCheckDialog): the order as it will be sent, for a last look; only its
 * confirm lets the order go, closing it leaves the order unsent. Skipped when the form asks for no
 * check or the member turned checks off ("don't check again").
 */
class OrderCheckStep : OrderConfirmChecker() {
    override fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker) {
        val account = com.melritec.common.router.RouteTable.accountService().get() as com.melritec.common.router.service.AccountService
        if (dialogRequest.showDoubleCheck != true || !account.isOrderCheckEnabled()) {
            processor.process(dialogRequest, processor)
            return
        }
        val deal = dialogRequest.dealInfo
        val stock = dialogRequest.stockInfo
        val args = android.os.Bundle()
        (stock?.counter_id ?: deal?.counterId)?.let { args.putString("counterId", it) }
        (deal?.stockName ?: stock?.name)?.let { args.putString("stockName", it) }
        (dialogRequest.orderTag ?: deal?.dealType)?.let { args.putString("dealType", it) }
        args.putInt("orderAction", dialogRequest.tradeType)
        (dialogRequest.qty)?.let { args.putString("quantity", it) }
        args.putDouble("quantity_step", deal?.getQtyStepByOrderType() ?: 1.0)
        (deal?.triggerPrice)?.let { args.putString("triggerPrice", it) }
        (dialogRequest.priceText)?.let { args.putString("price", it) }
        (dialogRequest.totalAmount?.let { java.math.BigDecimal.valueOf(it).toPlainString() })?.let { args.putString("priceAmount", it) }
        (stock?.currency ?: deal?.currency)?.let { args.putString("currency", it) }
        (deal?.tradeCurrency ?: stock?.currency)?.let { args.putString("trade_currency", it) }
        (dialogRequest.financingInclude)?.let { args.putString("financingInclude", it) }
        args.putDouble("holdCanSellNum", deal?.holdCanSellNum ?: 0.0)
        (dialogRequest.forceOnlyRth)?.let { args.putString("rth", it) }
        args.putBoolean("isLatency", dialogRequest.latency)
        args.putBoolean("isSupportRth", QuoteUtils.isUsStock(stock?.counter_id ?: deal?.counterId))
        args.putBoolean("isModify", dialogRequest.composeInfo != null)   // a modify (the order it replaces) is checked in the modify mode
        // Every argument is read back with toString(), so none may be null.
        deal?.let { args.putParcelable("deal_info_bean", it) }
        DealSettings.setOrderPending(true)
        val dialog = com.melritec.mdtrade.widget.normal.OrderCheckDialog.create(args)
        dialog.setListener(object : com.melritec.mdtrade.widget.normal.OrderCheckDialog.OrderCheckListener {
            override fun onConfirm() {
                processor.process(dialogRequest, processor)
            }
        })
        dialog.show(dialogRequest.fragmentManager, ORDER_CHECK_TAG)
    }
}

const val ORDER_CHECK_TAG = "OrderCheckDialog"

/** The last step: sends the order to the trade gateway. */
class SubmitStep : OrderConfirmChecker() {
    override fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker) {
        OrderSubmitter.submit(dialogRequest)
    }
}

const val AGREEMENT_PENNY_STOCK = "pennystock"
const val AGREEMENT_STOCK_SPLIT = "stocksplit"
const val AGREEMENT_VAETF = "vaetf"
const val AGREEMENT_STOCK_NIGHT = "stocknight"
const val AGREEMENT_OPTIONS_NIGHT = "optionsnight"
const val AGREEMENT_IMPORTANT_NOTICE = "important_notice"
const val AGREEMENT_PURCHASE_STATEMENT = "purchase_statement"
