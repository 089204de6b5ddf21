/*
 * Quantity-or-amount input row for a stock deal ticket. It listens to deal events through
 * DealStockWatcher and keeps its title icon, visibility and popup in step with the shared
 * DealInfoBean. The bean's isInputAmount flag selects amount or quantity entry: updateTitleIcon
 * and changeAmountQty write it and then notify mDealManager, and onInputQtyAmountChange shows
 * whichever view matches the flag. The base answers false to isAmountEditView and acts as the
 * quantity view, while subclasses that override it act as the amount view. Tapping the operation
 * icon opens a popup of ratio choices built for the current mode.
 */
package com.melritec.mdtrade.widget.normal

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.android.mdtrade.export.util.JsHelper
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.kotlin.extends_.toBigDecimalOrZero
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.utils.PopupUtils
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.ScreenUtils
import com.melritec.mdtrade.utils.OrderTipUtils
import com.melritec.trade.R
import com.melritec.trade.databinding.MarketViewPopupWarehouse2Binding
import dealstock.DealStockWatcher
import dealtype.DealTypeChecker
import fractional.FractionalSettings
import java.math.BigDecimal
import skin.support.content.res.SkinCompatResources
import unnamed.gone
import unnamed.setVisible
import unnamed.visible
import ui.ViewUtils

open class DealQuantityAmountInputBaseView(context: Context, attributeSet: AttributeSet?) : DealQuantityInputView(context, attributeSet), DealStockWatcher {

    /**
     * Gate for the whole amount/quantity switch: while false, onInputQtyAmountChange does nothing
     * and isAmountSwitchEnabled answers false.
     */
    var outSupportQtyAmountCut = false
    /**
     * Lets a host hide the option strategy quantity hint in updateOptionTip.
     */
    var showOptionsQtyDisplayStr = true

    override fun showQuantityPopup(dealInfoBean: DealInfoBean?) {
        // The keyboard is hidden first; the popup is kept in popupWindow so the ratio and settings
        // callbacks can dismiss it.
        mDealManager.hideKeyboard()
        val testPopupWindow = PopupUtils.showPopup(
                ivDealOperation,
                buildPopupContent(),
                ScreenUtils.dp2px(8f)
        )
        this.popupWindow = testPopupWindow
    }

    override fun onOrderTypeChanged(changeByOrderType: Boolean) {
        // Runs the DealStockWatcher default, then recomputes the title icon because
        // isAmountSwitchEnabled depends on the deal type.
        super<DealStockWatcher>.onOrderTypeChanged(changeByOrderType)
        updateTitleIcon()
    }

    override fun isSupportAmountInput(): Boolean {
        return iDealStockInterface.isAmountInputSupported()
    }

    override fun onRthChanged(rth: String?) {
        super<DealStockWatcher>.onRthChanged(rth)
        // isAmountSwitchEnabled reads the bean's force_only_rth, so the icon is recomputed here.
        updateTitleIcon()
    }

    @SuppressLint("SetTextI18n")
    private fun buildPopupContent(): View {
        val binding = DataBindingUtil.inflate<MarketViewPopupWarehouse2Binding>(LayoutInflater.from(context), R.layout.market_view_popup_warehouse2, null, false)
        ViewUtils.applyTitleStyle(binding.tvPopupTitle)
        // The popup class follows the mode: the amount view reports picks to onAmountRatioSelected
        // and the quantity view to onQuantityRatioSelected, and both also get a callback that
        // dismisses the popup.
        val popup: WareHousePopupBaseView = if (isAmountEditView()) {
            val popup = WareHousePopupAmountView(binding.root.context)
            popup.bind(iDealStockInterface, { popupWindow?.dismiss() }, { onAmountRatioSelected(it) })
            popup
        } else {
            val popup = WareHousePopupNumView(binding.root.context)
            popup.bind(iDealStockInterface, { popupWindow?.dismiss() }, { onQuantityRatioSelected(it) })
            popup
        }
        if (isAmountEditView()) {
            binding.tvPopupTitle.text =
                    context.getString(R.string.market_to_buy_amount) + " / " + popup.getTitleSuffix(iDealStockInterface)
        } else {
            // In quantity mode the suffix is appended only when non-empty, whereas the amount
            // title always gets one.
            val tag = popup.getTitleSuffix(iDealStockInterface)
            if (!TextUtils.isEmpty(tag)) {
                binding.tvPopupTitle.text = context.getString(R.string.comm_by_qty) + " / " + tag
            } else {
                binding.tvPopupTitle.text = context.getString(R.string.comm_by_qty)
            }
        }

        binding.flContent.addView(popup, ViewGroup.LayoutParams(-1, -1))
        binding.ivSetting.setOnClickListener { popupWindow?.dismiss()
            RouteTable.tradePreferenceSetting().navigate()}

        //是否支持碎股交易
        val model = iDealStockInterface?.getStockDealViewModel()
        // The fractional-share switch appears only in the quantity view and only when the view
        // model enables fractional shares; its state is seeded from FractionalSettings before the
        // listener is attached.
        if (model != null && model.isFractionalSharesEnabled() && !isAmountEditView()) {
            binding.clFractional.visibility = View.VISIBLE
            binding.switchFractional.setCheckedSilent(FractionalSettings.isEnabled())
            binding.switchFractional.setOnCheckedChangeListener { buttonView, isChecked ->
                FractionalSettings.setEnabled(isChecked)
                // A toggle saves the setting, refreshes the popup's choices and reloads the view
                // model for the current dealType.
                val model = iDealStockInterface?.getStockDealViewModel()
                popup.refresh(baseViewLifecycleOwner)
                if (model != null) {
                    model.refreshByDealType(iDealStockInterface.getDealInfoBean().dealType)

                }
            }

        } else {
            binding.clFractional.visibility = View.GONE
        }
        // Returns the inner container, not the binding root.
        return binding.clContainer
    }

    open fun isAmountEditView(): Boolean {
        return false
    }

    protected open fun checkQuantityLimitTip() {
        if (visibility == View.VISIBLE && !TextUtils.isEmpty(etInput.text.toString()) && isQuantityOverLimit()) {
            showErrorTip(OrderTipUtils.getQuantityOverLimitTip())
        }
    }

    /**
     * Flags only option orders with quantityType 1, a positive quantity and a non-negative max,
     * and any holding clears the flag. Example: quantity 5, max 3 and no holding gives true; the
     * same with holding 2 gives false; a missing view model gives false.
     */
    private fun isQuantityOverLimit(): Boolean {
        val model = iDealStockInterface.getStockDealViewModel() ?: return false
        if (!iDealStockInterface.getOptionInfo().isOptionOrder()) {
            return false
        }
        val quantity = model.getQuantityText().value.toBigDecimalOrZero()
        val holdingQuantity = model.getHoldingQuantity().value
        val quantityType = model.getQuantityType().value
        val maxQuantity = model.getMaxQuantity().value
        if (quantityType != null && quantityType == 1) {
            val zero = BigDecimal.ZERO
            if (quantity > zero && maxQuantity != null && maxQuantity >= zero) {
                if (holdingQuantity != null && holdingQuantity > zero) {
                    return false
                }
                if (quantity > maxQuantity) {
                    return true
                }
            }
        }
        return false
    }

    override fun onStockChanged(counterId: String?, stockName: String?, direction: String?) {
        super<DealStockWatcher>.onStockChanged(counterId, stockName, direction)
        updateTitleIcon()
        updateOperationVisibility(true)
    }

    override fun updateOperationVisibility(defaultShow: Boolean) {
        // Special and restricted counters hide the operation icon; otherwise the base is always
        // called with true, whatever defaultShow was.
        if (if (iDealStockInterface != null) QuoteUtils.isSpecialCounter(iDealStockInterface.counterId) || DealUtils.isRestrictedCounter(iDealStockInterface.counterId) else false) {
            ivDealOperation.visibility = View.GONE
        } else {
            super.updateOperationVisibility(true)
        }
    }

    override fun initViews() {
        super.initViews()
        updateTitleIcon()
        // Restores amount mode from the saved preference only when the switch is allowed and the
        // counter is not excluded; changeByUser stays false, so the preference is not rewritten.
        if (isAmountSwitchEnabled() && JsHelper.isInputAmountSaved() && !QuoteUtils.isAmountInputExcluded(counterId)) {
            changeAmountQty(true)
        }

    }

    override fun onLayoutRefresh() {
        super.onLayoutRefresh()
        updateOptionTip()
    }

    override fun applySkin() {
        super.applySkin()
        // Skin changes re-apply the ODD step state.
        updateSubmitStateForOdd()
    }

    fun updateSubmitStateForOdd() {
        if (iDealStockInterface == null) {
            return
        }
        // The ODD deal type, in any letter case, disables the step control; every other type
        // enables it.
        if ("ODD".equals(iDealStockInterface.getDealInfoBean().dealType, true)) {
            setStepEnabled(false)

        } else {
            setStepEnabled(true)

        }
    }

    override fun onRefreshAll(refreshAll: Boolean?) {
        super<DealStockWatcher>.onRefreshAll(refreshAll)
        // The deal info is re-read from the interface on every refresh.
        refreshDealInfo(iDealStockInterface.getDealInfoBean())
    }

    override fun onInputQtyAmountChange() {
        super<DealStockWatcher>.onInputQtyAmountChange()
        val manager = iDealStockInterface
        // Quantity and amount views both run this. The amount view shows itself when isInputAmount
        // is true and the quantity view when it is false, and only the shown view copies its text
        // into the view model before mDealManager is told.
        if (outSupportQtyAmountCut && manager != null) {
            LogUtils.debug("DealQuantityAmountInputBaseView", "${javaClass.simpleName} onInputQtyAmountChange  isAmountEditView=${isAmountEditView()} isInputAmount=${manager.getDealInfoBean().isInputAmount}")
            if (isAmountEditView()) {
                val isInputAmount = manager.getDealInfoBean().isInputAmount
                this.setVisible(isInputAmount)
                if (isInputAmount) {
                    val dealInputModel = manager.getStockDealViewModel()
                    dealInputModel?.setInputTotalPrice(inputEt.text.toString(), true)
                }

            } else {
                val isInputAmount = manager.getDealInfoBean().isInputAmount
                this.setVisible(!isInputAmount)
                if (!isInputAmount) {
                    val dealInputModel = manager.getStockDealViewModel()
                    dealInputModel?.setInputQuantity(inputEt.text.toString(), true)
                }
            }
            mDealManager?.onQtyAmountChanged()
        }
    }

    private fun isAmountSwitchEnabled(): Boolean {
        val dealType = iDealStockInterface.getDealInfoBean().dealType
        // True only when none of the blocking cases holds (MOC, modify order, switch gate off,
        // non-buy action, excluded type, force_only_rth equal to RTH_ALL) and the type is
        // amount-supported, amount-supported-extra or exactly "ODD". Example: any sell order gives
        // false.
        return !("MOC".equals(dealType, true)
                || iDealStockInterface.isModifyOrder()
                || !outSupportQtyAmountCut
                || iDealStockInterface.getDealInfoBean().orderAction != CommonConst.ORDER_ACTION.BUY//非买入
                || DealTypeChecker.isAmountExcluded(dealType)
                || iDealStockInterface.getDealInfoBean().force_only_rth == CommonConst.RTH_ALL)
                && (DealTypeChecker.isAmountSupported(dealType)
                || DealTypeChecker.isAmountSupportedExtra(dealType)
                || "ODD" == dealType)
    }

    override fun onManualChange(isChangeByManual: Boolean) {
        super<DealStockWatcher>.onManualChange(isChangeByManual)
        // Passes false after a manual change and true otherwise.
        onRefreshAll(!isChangeByManual)
        updateSubmitStateForOdd()
        updateTitleIcon()
    }

    private fun updateTitleIcon() {
        // When the switch is allowed, shows the swap icon and lets a title tap flip isInputAmount
        // as a user change.
        if (isAmountSwitchEnabled()) {
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, SkinCompatResources.getDrawable(context, R.mipmap.trade_change_account), null)
            tvTitle.setOnClickListener {
                changeAmountQty(!iDealStockInterface.getDealInfoBean().isInputAmount, true)
            }
        } else {
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
            )
            tvTitle.setOnClickListener(null)
            // When the switch is not allowed, removes the icon and tap handler and forces quantity
            // mode; either way mDealManager is notified afterwards.
            iDealStockInterface.getDealInfoBean().isInputAmount = false
        }
        mDealManager?.onInputQtyAmountChange()
    }


    private fun updateOptionTip() {
        val isOptionStrategy = iDealStockInterface.getOptionInfo().isOptionStrategy()
        val tvOptionsTip = findViewById<TextView>(R.id.tv_option_tip)
        // The hint shows only for option strategies when the interface does not hide it and
        // showOptionsQtyDisplayStr is true; a null string keeps the previous text.
        if (isOptionStrategy && !iDealStockInterface.isOptionTipHidden() && showOptionsQtyDisplayStr) {
            tvOptionsTip.visible()
            val str = iDealStockInterface.getOptionInfo().getQtyDisplayStr()
            if (str != null) {
                tvOptionsTip.text = str
            }

        } else {
            tvOptionsTip.gone()
        }
    }

    private fun changeAmountQty(isAmount: Boolean, changeByUser: Boolean = false) {
        // Only user taps persist the choice through JsHelper; the keyboard helper is refreshed
        // before the manager is notified.
        iDealStockInterface.getDealInfoBean().isInputAmount = isAmount
        if (changeByUser) {
            JsHelper.saveInputAmount(iDealStockInterface.getDealInfoBean().isInputAmount)
        }
        iDealStockInterface.getKeyboardHelper()?.refresh()
        mDealManager?.onInputQtyAmountChange()
    }

    override fun setEnable(enable: Boolean) {
        super.setEnable(enable)
        // Enabling also toggles the operation icon.
        setOperationEnabled(enable)
    }

    override fun clearInput() {
        inputEt.setText("")
    }


}
