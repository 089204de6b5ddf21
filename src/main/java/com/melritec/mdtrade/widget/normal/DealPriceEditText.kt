/*
 * Price input box for a deal ticket. It accepts decimal numbers, parses each edit into mValue and
 * rewrites the text in place to drop a leading dot, stray leading zeros, surplus decimals and
 * values above the cap. The decimal count comes from countPoint, which prefers countAfterPoint and
 * otherwise asks DealUtils using dealInfoBean and the freshly parsed mValue, so both should be set
 * before typing starts.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.core.uitls.NumberUtils
import com.melritec.core.uitls.StringUtils
import com.melritec.trade.R

class DealPriceEditText @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1) : DealEditText2(context, attr, defStyleAttr) {

    var dealInfoBean: DealInfoBean? = null
    /**
     * When non-null, fixes the decimal places and bypasses the DealUtils lookup.
     */
    var countAfterPoint: Int? = null

    // 精度套路，这里会获取实际保留的小数位
    private val countPoint: Int
        get() {
            return if (countAfterPoint != null) {
                countAfterPoint!!
            } else {
                // Evaluated on each read, so the count can change with the current mValue and the
                // bean's counterId and bid_sizes.
                DealUtils.getPriceDecimalCount(dealInfoBean?.counterId, mValue, dealInfoBean?.bid_sizes)
            }
        }

    protected var mValue: Double = 0.0

    // 价格最大值
    protected val MAX_VALUE_PRICE = 9999999.9999

    protected var mMaxValue: Double = MAX_VALUE_PRICE

    init {
        this.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Replaces any filters set from XML with a single cap filter built on MAX_VALUE_PRICE, not
        // on mMaxValue.
        filters = arrayOfNulls<InputFilter>(1).apply { this[0] = MaxValueInputFilter(MAX_VALUE_PRICE) }

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 判断输入框的内容是否为空
                val string = s.toString()
                if (StringUtils.isEmpty(string)) {
                    mValue = 0.0
                } else if (context.getString(R.string.market_market)==string){//市价
                    mValue = 0.0
                }else {
                    mValue = NumberUtils.toDouble(string)
                }

                // 第一个字符为点的情况
                if (string.startsWith(".")) {
                    // Each setText re-runs this watcher with the new text, so clearing here also
                    // resets mValue to 0 on that pass.
                    this@DealPriceEditText.setText("")
                    return
                }

                // 第一个字符为0的情况, 带有小数点的0除外
                if (mValue >= 1 && string.startsWith("0")) {
                    this@DealPriceEditText.setText(string.substring(1))
                    this@DealPriceEditText.setSelection(this@DealPriceEditText.length())
                }

                // 第一个字符为0的情况, 带有小数点的0不处理
                if (mValue == 0.0 && string.startsWith("0") && string.length > 1 && !string.contains(".")) {
                    this@DealPriceEditText.setText(string.substring(1))
                    this@DealPriceEditText.setSelection(this@DealPriceEditText.length())
                }
                val afterPoint = countPoint

                if (string.contains(".")) {
                    // 位数过长的判断，已有小数点
                    /**
                     * int Index为.的下标
                     * (int)((string.length() - cpIndex) - 1 ) > afterPoint 判断小数点之后的字符串的长度和afterPoint
                     */
                    if (string.length - string.indexOf(".") - 1 > afterPoint) {
                        this@DealPriceEditText.setText(QuoteUtils.formatDecimal(string, afterPoint))
                        this@DealPriceEditText.setSelection(this@DealPriceEditText.length())
                    }
                }

                if (mValue < 0) {
                    mValue = 0.0
                }

                // Values over mMaxValue are clamped and rewritten with afterPoint decimals, with
                // the caret moved to the end.
                if (mValue > mMaxValue) {
                    mValue = mMaxValue
                    this@DealPriceEditText.setText(QuoteUtils.formatDecimal(mValue.toString(), afterPoint))
                    this@DealPriceEditText.setSelection(this@DealPriceEditText.length())
                }
            }
        })
    }
}
