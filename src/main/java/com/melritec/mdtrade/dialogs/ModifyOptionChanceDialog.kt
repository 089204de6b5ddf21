/*
 * Builds the option-change form from the opportunity passed in the arguments, or from an empty one
 * if there is none, prefilled with its expiry, strike and direction. The confirm button validates
 * the input. If validation fails, it shows the error line and the dialog stays open. Otherwise it
 * closes the dialog and passes a copy of the opportunity with the new contract to the listener set
 * by setOnOptionChanged. newInstance is how the data gets into the arguments.
 */
package com.melritec.mdtrade.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.mdtrade.data.entity.OptionOpportunityData
import com.melritec.trade.R
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Picks another option contract for an opportunity: its expiry (yyyyMMdd), strike and call / put.
 * The contract's counter id is built from the underlying's code the way option counters are named
 * (OP/market/CODE + yyMMdd + C|P + strike x 1000); its price is unknown until its quote arrives.
 * An empty or malformed expiry or a strike that is not positive is refused in the dialog.
 */
class ModifyOptionChanceDialog : DialogFragment() {
    private var onOptionChanged: ((OptionOpportunityData) -> Unit)? = null

    fun setOnOptionChanged(listener: (OptionOpportunityData) -> Unit) {
        onOptionChanged = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val data = arguments?.getParcelable<OptionOpportunityData>(KEY_DATA) ?: OptionOpportunityData()
        val view = inflater.inflate(R.layout.trade_dialog_modify_option_chance, container, false)
        val expiry = view.findViewById<EditText>(R.id.et_expire_date)
        val strike = view.findViewById<EditText>(R.id.et_strike_price)
        val call = view.findViewById<RadioButton>(R.id.rb_call)
        val put = view.findViewById<RadioButton>(R.id.rb_put)
        val error = view.findViewById<TextView>(R.id.tv_option_error)
        expiry.setText(data.expireDate)
        strike.setText(data.strikePrice)
        // Put is checked only when the direction equals PUT, ignoring case. Any other or missing
        // direction checks call.
        if (CommonConst.OPTION_CONTRACT_DIRECTION.PUT.equals(data.contractDirection, true)) put.isChecked = true else call.isChecked = true
        view.findViewById<Button>(R.id.btn_option_confirm).setOnClickListener {
            val date = expiry.text.toString().trim()
            val price = strike.text.toString().trim().toBigDecimalOrNull()
            val code = QuoteUtils.getStockCode(data.stockHold?.counter_id)
            // The regex only checks for eight digits, so a month of 13 would still pass it;
            // isValidDate's strict parse catches that. The strike must parse as a number above
            // zero, and the underlying's counter must yield a code.
            if (!date.matches(Regex("\\d{8}")) || !isValidDate(date) || price == null || price.signum() <= 0 || code.isNullOrEmpty()) {
                error.setText(R.string.trade_option_chance_invalid)
                error.visibility = View.VISIBLE
                return@setOnClickListener
            }
            val direction = if (put.isChecked) CommonConst.OPTION_CONTRACT_DIRECTION.PUT else CommonConst.OPTION_CONTRACT_DIRECTION.CALL
            val market = QuoteUtils.getMarket(data.stockHold?.counter_id)
            // Works through an example: strike 12.5 becomes 12500 in the id and "12.5" in
            // strikePrice, and 150.00 becomes 150000 and "150". Digits past the thousandths are
            // dropped by toBigInteger. The expiry loses its first two digits to become yyMMdd.
            // optionLastDone is cleared so that no price is shown until the new contract's quote
            // arrives.
            val chosen = data.copy(
                optionCounterId = "OP/$market/$code${date.substring(2)}$direction${price.multiply(BigDecimal(1000)).toBigInteger()}",
                strikePrice = price.stripTrailingZeros().toPlainString(),
                contractDirection = direction,
                expireDate = date,
                optionLastDone = null
            )
            dismissAllowingStateLoss()
            onOptionChanged?.invoke(chosen)
        }
        return view
    }

    private fun isValidDate(date: String): Boolean = try {
        // Non-lenient parsing refuses out-of-range fields, such as a 13th month or a 32nd day,
        // instead of rolling them over into the next month or year.
        SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }.parse(date) != null
    } catch (e: ParseException) {
        false
    }

    companion object {
        private const val KEY_DATA = "option_data"

        @JvmStatic
        fun newInstance(data: OptionOpportunityData): ModifyOptionChanceDialog = ModifyOptionChanceDialog().apply {
            arguments = Bundle().apply { putParcelable(KEY_DATA, data) }
        }
    }
}
