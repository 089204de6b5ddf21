/*
 * A price field for condition orders. Plus and minus move the price by the market tick through
 * DealUtils. Typed text is cleaned, cut to the price decimal count for the counter and current
 * value, and clamped between minPrice and MAX_PRICE. A leading + or - stays in the display but is
 * dropped from inputValue. Button presses, and text changes not made through setText, report the
 * value to ConditionTriggerListener.
 */
package com.melritec.mdtrade.widget.normal;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.android.mdtrade.export.util.DealUtils;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.StringUtils;

import java.math.RoundingMode;

public class DealStopLossPriceInputView extends DealBaseInputView {

    /**
     * 价格的精度  1E-9 0.000000001
     */
    protected static final double PRICE_EPSILON = 0.000000001;

    /**
     * The upper clamp, used both as maxValue and by the input filter.
     */
    public static final double MAX_PRICE = 9999999.9999;

    private ConditionTriggerListener conditionTriggerListener;

    private TextWatcher textWatcher;

    /**
     * The lower clamp applied to typed values and to minus presses.
     */
    private double minPrice = 0;

    public DealStopLossPriceInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindDealInfo(DealInfoBean dealInfoBean) {
        super.onBindDealInfo(dealInfoBean);
        maxValue = MAX_PRICE;
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etInput.setFilters(new InputFilter[]{new MaxValueInputFilter(MAX_PRICE)});
        bindListeners(dealInfoBean);
        // The buttons are enabled on every bind, whether or not the deal has a counter id.
        setPlusEnable(true);
        setMinusEnable(true);
        setMinusPlusBackground(true);
    }

    @Override
    public void clearInput() {
        // Emptying the text fires afterTextChanged with "", which sets inputValue to 0.
        super.clearInput();
        etInput.setText("");
    }

    private void bindListeners(final DealInfoBean dealInfoBean) {
        if (ibPlus != null) {
            ibPlus.setOnClickListener(v -> onPlusClick(dealInfoBean, v));
        }
        if (ibMinus != null) {
            ibMinus.setOnClickListener(v -> onMinusClick(dealInfoBean, v));
        }

        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String value = "";
                    String symbol = "";
                    // "-1.5" gives symbol "-", value "1.5" and inputValue 1.5. All plus and minus
                    // characters are removed from value, not only the leading one.
                    if (editable != null) {
                        if (editable.toString().startsWith("+")) {
                            symbol = "+";
                        } else if (editable.toString().startsWith("-")) {
                            symbol = "-";
                        }
                        value = editable.toString().replace("+", "");
                        value = value.replace("-", "");
                    }
                    if (StringUtils.isEmpty(value)) {
                        inputValue = 0;
                    } else {
                        inputValue = NumberUtils.parseDouble(value);
                    }

                    // 不允许第一个是小数点
                    if (value.startsWith(".")) {
                        // A leading dot resets the field to just the sign and returns before any
                        // listener is notified.
                        etInput.setText(symbol);
                        etInput.setSelection(etInput.length());
                        return;
                    }

                    if (inputValue >= 1 && value.startsWith("0")) {
                        etInput.setText(symbol + value.substring(1));
                        etInput.setSelection(etInput.length());
                    }
                    if (inputValue == 0 && value.startsWith("0") && value.length() > 1 &&
                            !value.contains(".")) {
                        // 防止数值为0时，有0出现，应该小数点出现时除外
                        etInput.setText(symbol + value.substring(1));
                        etInput.setSelection(etInput.length());
                    }
                    // Read after parsing because the decimal count depends on the current
                    // inputValue.
                    int decimalCount = getDecimalCount();
                    if (value.contains(".")) {
                        int posDot = value.indexOf(".");
                        if (value.length() - posDot - 1 > decimalCount) {
                            etInput.setText(symbol + QuoteUtils.truncateDecimal(value, decimalCount));
                            etInput.setSelection(etInput.length());
                        }
                    }

                    // Clamped text is written without the sign.
                    if (inputValue < minPrice) {
                        inputValue = minPrice;
                        etInput.setText(QuoteUtils.truncateDecimal(inputValue + "", decimalCount));
                        etInput.setSelection(etInput.length());
                    } else if (inputValue > maxValue) {
                        inputValue = maxValue;
                        etInput.setText(QuoteUtils.truncateDecimal(inputValue + "", decimalCount));
                        etInput.setSelection(etInput.length());
                    }

                    if (valueChangeListener != null) {
                        valueChangeListener.onValueChange(getValueStr());
                    }

                    // Decided from the field's magnitude rather than inputValue, so minus is
                    // disabled when the text shows zero or less.
                    if (NumberUtils.parseDouble(getEditValue().replace("+", "").replace("-", "")) <= 0) {
                        setMinusEnable(false);
                    } else {
                        setMinusEnable(true);
                    }

                    // 手动输入的值，通知条件单更改
                    if (!etInput.getIsSetText() && conditionTriggerListener != null) {
                        conditionTriggerListener.onValueSubmitted(String.valueOf(inputValue));
                    }
                }
            };
            etInput.addTextChangedListener(textWatcher);
        }
    }

    /**
     * The price is moved a tick up by roundToTick, capped at maxValue, written out and focused,
     * then reported.
     */
    private void onPlusClick(DealInfoBean dealInfoBean, View v) {
        roundToTick(dealInfoBean);
        if (inputValue > maxValue) {
            inputValue = maxValue;
        }
        etInput.setText(getValueStr());
        getFocus();
        if (conditionTriggerListener != null) {
            conditionTriggerListener.onValueSubmitted(getValueStr());
        }
    }

    private void onMinusClick(DealInfoBean dealInfoBean, View v) {
        roundDownToTick(dealInfoBean);
        if (inputValue < minPrice) {
            inputValue = minPrice;
        }
        etInput.setText(getValueStr());
        getFocus();
        if (conditionTriggerListener != null) {
            conditionTriggerListener.onValueSubmitted(getValueStr());
        }
    }

    public String getValueStr() {
        int decimalCount = getDecimalCount();
        // With 2 places, 1.2299999999 plus 1E-9 is 1.2300000009, which rounds down to "1.23"
        // instead of "1.22".
        return NumberFormatUtils.format(inputValue + PRICE_EPSILON, DealUtils.Companion.getDecimalFormat(decimalCount, RoundingMode.DOWN));
    }

    public String getEditValue() {
        return etInput != null && etInput.getText() != null ? etInput.getText().toString() : "";
    }

    public int getDecimalCount() {
        // Prefers the host's deal info over the bound dealInfo, and returns 0 when neither exists.
        DealInfoBean dealInfoBean = stockDealInterface == null ? dealInfo : stockDealInterface.getDealInfo();
        if (dealInfoBean == null)
            return 0;
        // The count depends on the counter id, the current inputValue and bid_sizes, so it can
        // change as the price moves.
        int decimalCount = DealUtils.Companion.getPriceDecimalCount(dealInfoBean.counterId, inputValue, dealInfoBean.bid_sizes);
        return decimalCount;
    }

    public void setValue(String value) {
        // The string is parsed with NumberUtils.parseDouble and then formatted through
        // getValueStr.
        setValue(NumberUtils.parseDouble(value));
    }

    public void setValue(double value) {
        inputValue = value;
        etInput.setText(getValueStr());
        etInput.setSelection(etInput.length());
    }

    /**
     * 增加时向上取整
     */
    protected void roundToTick(DealInfoBean dealInfoBean) {
        // A null deal leaves inputValue unchanged.
        if (dealInfoBean == null)
            return;
        inputValue = DealUtils.Companion.increasePriceByTick(inputValue, dealInfoBean.counterId, dealInfoBean.bid_sizes, false, true);
    }

    /**
     * 向下取整
     */
    protected void roundDownToTick(DealInfoBean dealInfoBean) {
        if (dealInfoBean == null)
            return;
        // Delegates to DealUtils with the counter id and bid_sizes; a null deal leaves inputValue
        // unchanged.
        inputValue = DealUtils.Companion.decreasePriceByTick(inputValue, dealInfoBean.counterId, dealInfoBean.bid_sizes, false, true);
    }

    public void setShowConditionTriggerPopupWindowListener(ConditionTriggerListener conditionTriggerListener) {
        this.conditionTriggerListener = conditionTriggerListener;
    }

    public interface ConditionTriggerListener {
        void onValueSubmitted(String value);
    }

    @Override
    public void setEnable(boolean enable) {
        // Also toggles the plus and minus buttons and their backgrounds along with the base view.
        super.setEnable(enable);
        setPlusEnable(enable);
        setMinusEnable(enable);
        setMinusPlusBackground(enable);
    }
}
