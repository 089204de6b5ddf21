/*
 * Lets the user switch on a trigger price tied to the holding's cost and enter it either as a
 * price or as a percentage of cost. It then shows the resulting amount and the other form of the
 * value. Edits to the input and changes to the quantity LiveData both run recalculate, which fills
 * the shared fields submitPrice, difValue and percentStr. updateDisplay then renders those fields.
 * Tapping tvPercent flips percentMode and rewrites the input in the other form. onDataLoaded fills
 * in a default price once, so the deal interface must be set first.
 */
package com.melritec.mdtrade.widget.deal

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.lifecycle.LifecycleOwner

import ui.ViewUtils

import com.melritec.android.mdtrade.export.manger.StockCostManager
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.kotlin.extends_.toSafeBigDecimal
import com.melritec.common.kotlin.extends_.toSafeDouble
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.EditTextUtils
import com.melritec.common.utils.FontUtils
import com.melritec.core.uitls.MathUtils
import com.melritec.core.uitls.NumberUtils
import com.melritec.mdtrade.utils.BidSizeUtils
import com.melritec.mdtrade.utils.DealViewUtils
import com.melritec.mdtrade.widget.normal.DealBaseInputView
import com.melritec.mdtrade.widget.normal.DealStockBaseView
import com.melritec.trade.databinding.TradeViewDealProfitLossTriggerOptionBinding
import com.melritec.wealth.util.ColorUtils

import dealstock.DealStockInterface
import dealstock.DealStockWatcher

import java.math.BigDecimal
import java.math.RoundingMode

import skin.support.content.res.SkinCompatResources

import unnamed.setVisible

class DealProfitLossTriggerOptionView : DealStockBaseView {
    private lateinit var binding: TradeViewDealProfitLossTriggerOptionBinding

    /**
     * Invoked from the switch listener before the row's visibility changes.
     */
    var onEnableChangeCallBack: () -> Unit = {}
    /**
     * Invoked after setDefaultPrice writes the default value into the trigger input.
     */
    var onDefaultChangeCallBack: () -> Unit = {}
    /**
     * 1 selects the profit title, switch drawable and direction; any other value takes the
     * opposite branch everywhere, except the percent clamp in initViews, which checks 2
     * explicitly.
     */
    var type = 1
    /**
     * Guards onDataLoaded so the default price is applied only on the first load.
     */
    var settedDefault = false
    private var accountService: AccountService
    /**
     * Percentage text without a leading "+". In price mode it is getPercentValue's two-decimal
     * result; in percent mode it is the raw input.
     */
    private var percentStr: String = ""
    private var percentMode = false
    /**
     * Price to submit. It is empty whenever recalculate cannot compute a value.
     */
    private var submitPrice: String = ""
    protected val DIFF_VALUE_QUANTITY = 0.000000001

    /**
     * Amount produced by getTriggerPrice (difference times quantity), used for the tvDif text and
     * the color choice.
     */
    protected var difValue: String = ""

    val profitLossViewBinding get() = binding

    val editText: EditText get() = binding.dealTriggerPrice.inputEt

    /**
     * Cost for the current counter; callers treat an empty or non-positive result as "no cost".
     */
    fun getStockCost(): String {
        return StockCostManager.getStockCost(dealStockInterface.getCounterId())
    }

    /**
     * 按输入的价格或百分比重新计算提交价格、盈亏和百分比
     */
    private fun recalculate() {
        // Any missing input clears both values so updateDisplay shows "--": no positive cost, no
        // quantity, a price rejected by checkInput in price mode, or empty text in percent mode.
        val cost = getStockCost()

        val qty =
            dealStockInterface?.getStockDealViewModel()?.inputQtyLive?.value
        if (TextUtils.isEmpty(cost) || cost.toSafeBigDecimal() <= BigDecimal.ZERO || TextUtils.isEmpty(qty) || (DealViewUtils.checkInput(binding.dealTriggerPrice) && !percentMode) || (TextUtils.isEmpty(
                binding.dealTriggerPrice.inputEt.text.toString()
            ) && percentMode)
        ) {
            percentStr = ""
            submitPrice = ""
            updateDisplay()
            return
        }
        // The input is a percentage. Its sign is dropped and the direction comes from type and
        // dealPriceDiff, so "5" and "-5" give the same price.
        if (percentMode) {
            percentStr = binding.dealTriggerPrice.inputEt.text.toString().replace("+", "")

            percentStr.replace("-", "").apply {
                val priceChangeSubtract =
                    DealUtils.dealPriceDiff(dealStockInterface.getCounterId())
                val stockCost = getStockCost()
                // Example: input "5" and cost "10" give 5*10/100 = 0.5. With type 1 and
                // dealPriceDiff true, sp becomes 10.5.
                val percent = MathUtils.divide(MathUtils.multiply(this, stockCost), "100")
                val sp = when (type) {
                    1 -> {
                        if (priceChangeSubtract) {
                            MathUtils.add(stockCost, percent.toString()).toString()
                        } else MathUtils.subtract(stockCost, percent.toString()).toString()
                    }
                    else -> {
                        if (priceChangeSubtract) {
                            MathUtils.subtract(stockCost, percent.toString()).toString()
                        } else MathUtils.add(stockCost, percent.toString()).toString()
                    }
                }
                val dif = sp.toSafeDouble()
                // The raw price is passed through roundingTriggerQuantity with the bid sizes and
                // then formatted by DealUtils.getPrice. A null result leaves the previous
                // submitPrice in place.
                val newPrice = DealUtils.getPrice(
                    BidSizeUtils.roundingTriggerQuantity(
                        dealStockInterface.getDealInfo().bid_sizes,
                        dealStockInterface.getDealInfo().counterId, dif
                    ), dealStockInterface.getDealInfo().counterId,
                    dealStockInterface.getDealInfo().bid_sizes
                )
                if (newPrice != null) {
                    submitPrice = newPrice
                }
            }
            difValue = getTriggerPrice()
        } else {
            // In price mode the typed text is the price, and the percentage is derived from it.
            // Example: cost 10 and input 10.5 give percentStr "5.00".
            submitPrice = binding.dealTriggerPrice.inputEt.text.toString()
            difValue = getTriggerPrice()
            percentStr = getPercentValue()
        }
        updateDisplay()
    }

    /**
     * Renders the state that recalculate left behind. Both values empty means nothing is
     * computable.
     */
    private fun updateDisplay() {
        if (percentStr.isNullOrEmpty() && submitPrice.isNullOrEmpty()) {
            binding.tvDif.setText("--")
            binding.tvDif.setTextColor(accountService.getDefaultTextColor())
            binding.tvPercent.setText("--")
            binding.tvPercent.setTextColor(accountService.getDefaultTextColor())
            return
        }
        val colorResId: Int = ColorUtils.getChangeColor(difValue.toSafeDouble())
        // A non-negative amount gets an explicit "+", so "0.000" is shown as "+0.000".
        val dif: String = difValue.let {
            if (!it.startsWith("-")) {
                "+$it"
            } else it
        }
        binding.tvDif.setText(dif)
        binding.tvDif.setTextColor(colorResId)
        // In percent mode tvPercent shows the computed price instead of a percentage, and the
        // input takes the gain/loss color unless the percentage parses to zero.
        if (percentMode) {
            val percent = submitPrice
            binding.tvPercent.text = percent
            binding.tvPercent.setTextColor(
                SkinCompatResources.getColor(
                    context,
                    com.melritec.common.R.color.text_color_1
                )
            )
            if (NumberUtils.parseDouble(percentStr) == 0.0) {
                binding.dealTriggerPrice.setTextColor(
                    SkinCompatResources.getColor(
                        context,
                        com.melritec.common.R.color.text_color_1
                    )
                )
            } else {
                binding.dealTriggerPrice.setTextColor(colorResId)
            }
        } else {
            val percent = percentStr
            // This local shadows the field, so the field keeps its unsigned form while the label
            // gets a sign and "%". Example: "5.00" becomes "+5.00%".
            val percentStr: String =
                ((if (NumberUtils.parseDouble(percent) >= 0.0) "+" else "") + percent + "%")
            binding.tvPercent.text = percentStr
            binding.tvPercent.setTextColor(colorResId)
            binding.dealTriggerPrice.setTextColor(
                SkinCompatResources.getColor(
                    context,
                    com.melritec.common.R.color.text_color_1
                )
            )
        }
    }

    /**
     * Proposes a starting trigger at 10% above or below cost, moved past the current price when
     * cost alone would land on the wrong side of it. Without a positive cost it does nothing.
     */
    private fun setDefaultPrice() {
        val cost = getStockCost()
        if (TextUtils.isEmpty(cost) || cost.toSafeBigDecimal() <= BigDecimal.ZERO) {
            return
        }
        val priceChangeSubtract = DealUtils.dealPriceDiff(dealStockInterface.getCounterId())
        val currentPrice = dealStockInterface?.getStockDealViewModel()?.getCurrentPriceText()
        var default: String
        when (type) {
            1 -> {
                if (priceChangeSubtract) {
                    // Example: cost 10 and current price 12 give 11. That is below 12, so the
                    // default becomes 12*1.1 = 13.2.
                    default = MathUtils.multiply(cost, "1.1").toString()
                    if (MathUtils.subtract(default, currentPrice) < 0.0) {
                        default = MathUtils.multiply(currentPrice, "1.1").toString()
                    }
                } else {
                    // Mirror case: cost*0.9 is used unless it exceeds the current price, in which
                    // case current*0.9 is used.
                    default = MathUtils.multiply(cost, "0.9").toString()
                    if (MathUtils.subtract(default, currentPrice) > 0.0) {
                        default = MathUtils.multiply(currentPrice, "0.9").toString()
                    }
                }
            }
            else -> {
                if (priceChangeSubtract) {
                    default = MathUtils.multiply(cost, "0.9").toString()
                    if (MathUtils.subtract(default, currentPrice) > 0.0) {
                        default = MathUtils.multiply(currentPrice, "0.9").toString()
                    }
                } else {
                    default = MathUtils.multiply(cost, "1.1").toString()
                    if (MathUtils.subtract(default, currentPrice) < 0.0) {
                        default = MathUtils.multiply(currentPrice, "1.1").toString()
                    }
                }
            }
        }
        // The value goes through the input view's lot-size handling rather than being set as raw
        // text.
        binding.dealTriggerPrice.setValueByLotSize(default.toSafeDouble())
        onDefaultChangeCallBack()
    }


    override fun onDealViewModelReady(viewModel: StockDealViewModel?, owner: LifecycleOwner) {
        super.onDealViewModelReady(viewModel, owner)
        // The amount in tvDif scales with quantity, so every quantity change recomputes the
        // figures.
        viewModel?.inputQtyLive?.observe(owner) {
            recalculate()
        }
    }


    /**
     * 根据比例或者跌幅计算触发价格
     */
    fun toPrice(content: String?): Double {
        // Turns a signed percentage string into a price using the stock cost. Empty content, or a
        // missing cost (which makes calculateTriggerPrice return null), yields 0.0.
        return when {
            TextUtils.isEmpty(content) -> {
                0.0
            }
            else -> calculateTriggerPrice(
                getStockCost(),
                content
            )?.toDouble() ?: 0.0
        }
    }


    /**
     * A trigger counts only when its input is shown, the switch is on, and
     * DealViewUtils.checkInput does not flag the input. recalculate also treats that flag as a
     * reason to clear the figures.
     */
    fun isValidTrigger(): Boolean {
        if (binding.dealTriggerPrice.visibility == View.GONE || binding.dealTriggerPrice.visibility == View.INVISIBLE) {
            return false
        }
        return if (!isSwitchChecked()) false else !DealViewUtils.checkInput(binding.dealTriggerPrice)
    }

    fun isSwitchChecked() = binding.switchCtv.isChecked

    /**
     * 获取距离
     */
    fun getDif(): Double {
        // Returns submitPrice minus cost, negated when dealPriceDiff is false for the counter.
        // Example: submit 10.5 and cost 10 give 0.5, or -0.5 when negated.
        val bean = dealStockInterface.getDealInfo()
        val diff = MathUtils.subtract(submitPrice, getStockCost())

        return if (!DealUtils.dealPriceDiff(bean.counterId)) {
            diff * (-1)
        } else diff

    }

    fun getTriggerPrice(): String {

        // Computes the amount for the current quantity, not a price. For options the quantity is
        // first multiplied by optionUnitNum.
        val qty =
            dealStockInterface?.getStockDealViewModel()?.inputQtyLive?.value
        val bean = dealStockInterface.getDealInfo()
        val add = if (QuoteUtils.isOption(bean.counterId)) {
            MathUtils.multiplyNumber(NumberUtils.parseDouble(qty), bean.optionUnitNum)
                .toString()
        } else qty

        // Example: dif 0.5 and qty 200 give "100.000". RoundingMode.DOWN truncates toward zero at
        // three decimals.
        return BigDecimal(
            MathUtils.multiply(getDif().toString(), add).toString()
        ).setScale(3, RoundingMode.DOWN).toPlainString()

    }

    fun getPercentValue(): String {
        // Example: dif 0.5 over cost 10, times 100, gives "5.00", rounded half-up to two decimals.
        val percent = MathUtils.multiplyDouble(MathUtils.divide(getDif(), getStockCost()), "100")
        return BigDecimal(percent.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
    }

    override fun setWatcher(watcher: DealStockWatcher?) {
        super.setWatcher(watcher)
        // Forwards the watcher to the inner input so it reports through the same listener.
        binding.dealTriggerPrice.setWatcher(watcher)
    }

    fun setTypeUi(type: Int) {
        this.type = type
        binding.dealTriggerPrice.setTypeUi(type)
        // The profit side takes the red switch when red means up and green otherwise; the loss
        // side takes the reverse.
        if (type == 1) {
            if (accountService.isRedUp()) {
                binding.switchCtv.buttonDrawable = SkinCompatResources.getDrawable(
                    context,
                    com.melritec.common.R.drawable.commonui_icon_switch_red
                )
            } else {
                binding.switchCtv.buttonDrawable = SkinCompatResources.getDrawable(
                    context,
                    com.melritec.common.R.drawable.commonui_icon_switch_green
                )
            }
            binding.tvTitle.text = context.getString(com.melritec.trade.R.string.trade_profit)
        } else {
            if (accountService.isRedUp()) {
                binding.switchCtv.buttonDrawable = SkinCompatResources.getDrawable(
                    context,
                    com.melritec.common.R.drawable.commonui_icon_switch_green
                )
            } else {
                binding.switchCtv.buttonDrawable = SkinCompatResources.getDrawable(
                    context,
                    com.melritec.common.R.drawable.commonui_icon_switch_red
                )
            }
            binding.tvTitle.text = context.getString(com.melritec.trade.R.string.trade_loss)


        }
    }

    override fun onDataLoaded() {
        super.onDataLoaded()
        // Shows the trade currency as the unit beside the amount.
        binding.tvUnit.text = dealStockInterface.getDealInfo().tradeCurrency
        if (!settedDefault) {
            settedDefault = true
            setDefaultPrice()
            recalculate()
        }
    }

    override fun initViews() {
        binding.tvDif.typeface = FontUtils.getTypeface()
        binding.tvPercent.typeface = FontUtils.getTypeface()
        binding.dealTriggerPrice.inputEt.typeface = FontUtils.getTypeface()

        ViewUtils.applyTitleStyle(binding.tvTitle)
        // Shows or hides the input and its three labels together, then notifies the watcher so
        // dependent state reads the new switch value.
        binding.switchCtv.setOnCheckedChangeListener { buttonView, isChecked ->
            onEnableChangeCallBack()
            if (isSwitchChecked()) {
                binding.dealTriggerPrice.setVisible(true)
                binding.tvDif.setVisible(true)
                binding.tvUnit.setVisible(true)
                binding.tvPercent.setVisible(true)
            } else {
                binding.dealTriggerPrice.setVisible(false)
                binding.tvDif.setVisible(false)
                binding.tvUnit.setVisible(false)
                binding.tvPercent.setVisible(false)
            }
            watcher?.onDataChanged()
        }
        // Toggles between price and percent entry. Writing the other form into the input fires the
        // TextWatcher, so recalculate runs again under the new mode.
        binding.tvPercent.setOnClickListener {
            percentMode = !percentMode
            binding.dealTriggerPrice.setPercent(percentMode)
            if (percentMode) {
                // Clamps the percentage at zero when entering percent mode: a negative value for
                // type 1 or a positive value for type 2 becomes "0".
                if (type == 1 && percentStr.toSafeBigDecimal() < BigDecimal.ZERO) {
                    percentStr = "0"
                } else if (type == 2 && percentStr.toSafeBigDecimal() > BigDecimal.ZERO) {
                    percentStr = "0"
                }
                binding.dealTriggerPrice.inputEt.setText(percentStr)
            } else {
                binding.dealTriggerPrice.inputEt.setText(submitPrice)
            }
            updateDisplay()
        }
        binding.dealTriggerPrice.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Recalculation runs before the watcher callbacks, so listeners read the updated
            // submitPrice.
            override fun afterTextChanged(s: Editable?) {
                recalculate()
                watcher?.onDataChanged()
                watcher?.onTriggerPriceChanged(type)
            }

        })
    }

    /**
     * 获取triggerPriceView
     */
    fun getTriggerPriceView(): DealBaseInputView = binding.dealTriggerPrice

    /**
     * 获取提交价格
     */
    fun getSubmitPrice(): String {
        // In price mode the raw text is returned even when recalculate has cleared submitPrice
        // because checkInput flagged the input.
        if (percentMode) return submitPrice
        return editText.text.toString()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // Inflates the layout directly into this view. binding must exist before any method that
        // touches it runs.
        binding = TradeViewDealProfitLossTriggerOptionBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        accountService = RouteTable.account().get()
    }

    fun setCheckable(checkable: Boolean) {
        // Sets the switch state. When the state actually changes, the listener from initViews runs
        // and updates visibility and the watcher.
        binding.switchCtv.isChecked = checkable

    }

    override fun setDealStockInterface(dealStockInterface: DealStockInterface?) {
        super.setDealStockInterface(dealStockInterface)
        // The inner input view also needs the deal interface.
        binding.dealTriggerPrice.setDealStockInterface(dealStockInterface)
    }

    /**
     * Accepts a percentage such as "+5%". In percent mode it is written as text with "%" removed
     * and the cursor moved to the end; otherwise it is converted to a price via toPrice and set by
     * lot size.
     */
    fun setPercentStr(percentStr: String?) {
        if (TextUtils.isEmpty(percentStr)) {
            return
        }
        if (percentMode) {
            binding.dealTriggerPrice.inputEt.setText(
                percentStr!!.replace("%", "")
            )
            EditTextUtils.setSelection(
                binding.dealTriggerPrice.inputEt,
                binding.dealTriggerPrice.inputEt.text.toString().length
            )
        } else {
            binding.dealTriggerPrice.setValueByLotSize(toPrice(percentStr))
        }
    }


    companion object {
        /**
         * Returns cost shifted by the given percentage, with the direction taken from the sign
         * alone. Example: cost "20" and "-5%" give 20 - 1.0 = 19.0, while "5%" or "+5%" give 21.0.
         * Either argument empty yields null.
         */
        fun calculateTriggerPrice(
            costPrice: String?,
            content: String?
        ): Double? {
            if (TextUtils.isEmpty(costPrice) || TextUtils.isEmpty(content))
                return null
            val percent = content?.replace("%", "")
            // The variable named cost holds the unsigned percentage, not the cost price.
            val cost = percent?.replace("+", "")?.replace(
                "-", ""
            )
            val diff = MathUtils.multiplyDouble(MathUtils.multiply(costPrice, cost), "0.01")
            return if (percent != null && percent.startsWith("-")) {
                MathUtils.subtract(costPrice, diff.toString())
            } else {
                MathUtils.add(costPrice, diff.toString())
            }
        }

    }
}
