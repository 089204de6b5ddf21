/*
 * A quantity entry field for a trade form. On each bind it caps input at MAX_QUANTITY, works out
 * how many decimal places the quantity may carry, and wires the plus, minus and operation buttons
 * only when the deal has a counter id. Plus and minus move inputValue by the order type's quantity
 * step. Unless fractional shares are enabled in the view model, they snap to whole steps, and each
 * press is tracked. Typed text goes through onAmountEdited, which tidies leading zeros and dots,
 * truncates extra decimals, clamps the value and notifies valueChangeListener. The operation
 * button opens a four-item popup whose choice goes to WarehousePercentSelectListener.
 */
package com.melritec.mdtrade.widget.normal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.android.mdmarket.export.adapter.PopupListAdapter2;
import com.melritec.android.mdmarket.export.entity.PopupListItemBean2;
import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.listener.RecyclerItemClickListener;
import com.melritec.core.uitls.KeyboardUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.ViewExt;
import com.melritec.core.uitls.StringUtils;
import com.melritec.trade.R;

import global.longbridge.libpierui.popup.RelativePopupWindow;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DealQuantityInputView extends DealBaseInputView {

    /**
     * Held as a double. It becomes maxValue and also the input filter's cap, so both plus presses
     * and typed text clamp to it.
     */
    private static final double MAX_QUANTITY = 9999999999L;

    private final List<PopupListItemBean2> items = new ArrayList<>();
    private PopupListAdapter2 quantityAdapter;

    /**
     * Allowed decimal places. It is 0 until refreshDecimalFormat recomputes it on bind and on deal
     * info change, and it limits typed decimals in onAmountEdited.
     */
    protected int decimalCount = 0;

    /**
     * Built for 0 places at construction. refreshDecimalFormat replaces it with one using
     * RoundingMode.DOWN, so getValueStr cuts extra digits rather than rounding them up.
     */
    private DecimalFormat decimalFormat = NumberFormatUtils.getDecimalFormat(decimalCount);

    // 标的是否支持小数股
    private boolean supportFractionalShares = false;

    /**
     * A new window is created on each showQuantityPopup. The field keeps the latest one so
     * dismissPopup can close it.
     */
    protected RelativePopupWindow popupWindow;
    /**
     * Created once, so binding the same view again does not attach a second watcher to etInput.
     */
    private TextWatcher textWatcher = null;
    private WarehousePercentSelectListener warehousePercentListener;

    public DealQuantityInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindDealInfo(DealInfoBean dealInfoBean) {
        super.onBindDealInfo(dealInfoBean);
        // Set after super so this cap is the one later clamping uses.
        maxValue = MAX_QUANTITY;
        etInput.setFilters(new InputFilter[]{new MaxValueInputFilter(MAX_QUANTITY)});
        // Re-run on every bind because the decimal count depends on the host's view model and the
        // fractional-shares flag at that moment.
        refreshDecimalFormat();
        // With no counter id the buttons are disabled and no listeners are bound. Otherwise the
        // click lambdas capture this dealInfoBean, and a later bind replaces them.
        if (StringUtils.isEmpty(dealInfoBean.counterId)) {
            setOperationEnable(false);
            setMinusPlusBackground(false);
        } else {
            ivDealOperation.setOnClickListener(v -> onOperationClick(dealInfoBean, v));
            setEnable(true);
            setOperationEnable(true);
            setMinusPlusBackground(true);
            bindListeners(dealInfoBean);
        }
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
                    onAmountEdited(editable);
                }
            };
            etInput.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Writing the text fires onAmountEdited, which re-parses the stripped value and notifies
     * valueChangeListener.
     */
    private void onPlusClick(DealInfoBean dealInfoBean, View v) {
        increaseQuantity(dealInfoBean);
        if (inputValue > maxValue) {
            inputValue = maxValue;
        }
        setValueStripTrailingZeros(inputValue);

        if (watcher != null) {
            watcher.onActionClick("增加数量");
        }
    }

    private void onMinusClick(DealInfoBean dealInfoBean, View v) {
        // A press at zero or below does nothing, so it is neither tracked nor reported to watcher.
        if (inputValue <= 0) {
            return;
        }

        decreaseQuantity(dealInfoBean);
        if (inputValue < 0) {
            inputValue = 0;
        }
        setValueStripTrailingZeros(inputValue);

        if (watcher != null) {
            watcher.onActionClick("降低数量");
        }
    }

    private void onOperationClick(DealInfoBean dealInfoBean, View v) {
        // The keyboard is only hidden when the context is an Activity; the popup opens either way.
        if (getContext() instanceof Activity) {
            KeyboardUtils.hideKeyboard((Activity) getContext());
        }
        showQuantityPopup(dealInfoBean);
    }

    /**
     * Formatted with decimalFormat, so the string carries at most decimalCount places, cut rather
     * than rounded.
     */
    public String getValueStr() {
        return NumberFormatUtils.format(inputValue, decimalFormat);
    }

    /**
     * Items take values 1 to 4 with labels from CommonConst.WarehousePercent. The list is cleared
     * first so reopening does not pile up entries, and a fresh window and adapter are built on
     * each call.
     */
    protected void showQuantityPopup(DealInfoBean dealInfoBean) {
        PopupListItemBean2 bean1 = new PopupListItemBean2(context.getString(CommonConst.WarehousePercent.getTextRes(1)), 1, false);
        PopupListItemBean2 bean2 = new PopupListItemBean2(context.getString(CommonConst.WarehousePercent.getTextRes(2)), 2, false);
        PopupListItemBean2 bean3 = new PopupListItemBean2(context.getString(CommonConst.WarehousePercent.getTextRes(3)), 3, false);
        PopupListItemBean2 bean4 = new PopupListItemBean2(context.getString(CommonConst.WarehousePercent.getTextRes(4)), 4, false);

        items.clear();
        items.add(bean1);
        items.add(bean2);
        items.add(bean3);
        items.add(bean4);

        View view = LayoutInflater.from(context).inflate(R.layout.market_view_popup_list, null);
        popupWindow = new RelativePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RecyclerView rvContent = view.findViewById(R.id.recycler_view);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        quantityAdapter = new PopupListAdapter2(context, R.layout.market_item_grade_end, items, Gravity.START);
        rvContent.setAdapter(quantityAdapter);
        // A tap dismisses the popup, then passes the item's value (1–4) as an int and its label.
        // Nothing is passed when no listener is set.
        rvContent.addOnItemTouchListener(new RecyclerItemClickListener(context, rvContent, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                popupWindow.dismiss();
                PopupListItemBean2 itemBean = items.get(position);
                if (itemBean != null && warehousePercentListener != null) {
                    warehousePercentListener.onPercentSelected((int) itemBean.getValue(), itemBean.getDisplayStr());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        popupWindow.showOnAnchor(ivDealOperation, 2, 4, ViewExt.dp2px(10f), 0, true);
    }

    /**
     * Takes holdCanSellNum and the step for the current order type; a negative holding counts as
     * 0.
     */
    protected void increaseQuantity(DealInfoBean dealInfoBean) {
        double holdCanSellNum = dealInfoBean.holdCanSellNum;
        holdCanSellNum = Math.max(holdCanSellNum, 0);
        double stepSize = dealInfoBean.getQtyStepByOrderType();

        // Both quotients are truncated to whole steps by the long cast.
        long units = (long) MathUtils.divide(holdCanSellNum, stepSize);
        long edit = (long) MathUtils.divide(inputValue, stepSize);
        // Odd-lot case (counter id read from the bound dealInfo field). With step 100, holding 250
        // and input 200, both quotients are 2 and the gap is 50 < 100, so the input jumps to
        // exactly 250.
        if (!StringUtils.isEmpty(dealInfo.counterId) && QuoteUtils.isOddLotMarket(dealInfo.counterId) && (units == edit) && (inputValue < holdCanSellNum) && (holdCanSellNum - inputValue < stepSize)) {
            inputValue = holdCanSellNum;
        } else {
            // 增加一个整数/小数单位
            if (stockDealInterface != null && stockDealInterface.getViewModel() != null && stockDealInterface.getViewModel().isFractionalSharesEnabled()) {
                // Fractional mode adds one step as is. For example, 230.5 with step 100 becomes
                // 330.5.
                inputValue = MathUtils.add(inputValue, stepSize);
            } else {
                // Otherwise the value snaps to the next whole multiple. For example, 230 with step
                // 100 gives edit 2, and the result is 300.
                inputValue = MathUtils.multiply(stepSize, edit + 1);
            }
        }
        // Every press is tracked with the new value and click_type "+".
        HashMap<String, String> mapClick = new HashMap<>();
        mapClick.put("click_type", "+");
        LbTrackerManager.trackEvent("70000", 8, String.valueOf(inputValue), mapClick);
    }

    protected void decreaseQuantity(DealInfoBean dealInfoBean) {
        double stepSize = dealInfoBean.getQtyStepByOrderType();
        // Without fractional shares (or with no host or view model), the value moves down to a
        // whole step.
        if (stockDealInterface == null || stockDealInterface.getViewModel() == null
                || !stockDealInterface.getViewModel().isFractionalSharesEnabled()) {
            long units = (long) MathUtils.divideStr(String.valueOf(inputValue), String.valueOf(stepSize));
            // An input exactly on a step drops one step, e.g. 300 with step 100 gives 200. An
            // input between steps snaps down, e.g. 250 gives units 2, so 200, and 50 gives 0.
            if (MathUtils.multiplyStr(String.valueOf(stepSize), String.valueOf(units)) == inputValue) {
                inputValue = MathUtils.multiplyStr(String.valueOf(stepSize), String.valueOf(units - 1));
            } else {
                inputValue = MathUtils.multiplyStr(String.valueOf(stepSize), String.valueOf(units));
            }
        } else {
            // Fractional mode subtracts one step and floors the result at 0.
            inputValue = MathUtils.subtractStr(String.valueOf(inputValue), String.valueOf(stepSize));
            if (inputValue < 0) {
                inputValue = 0;
            }
        }
        HashMap<String, String> mapClick = new HashMap<>();
        mapClick.put("click_type", "-");
        LbTrackerManager.trackEvent("70000", 8, String.valueOf(inputValue), mapClick);
    }

    /**
     * Hook that is empty here. It receives the field's text at the end of every onAmountEdited
     * pass.
     */
    protected void onDisplayTextChanged(String value) {

    }

    /**
     * Runs after every text change, including the setText calls it makes itself. Each of those
     * re-enters it with the corrected text, e.g. "05" is rewritten to "5" and then processed
     * again.
     */
    public void onAmountEdited(Editable editable) {
        String value = editable.toString();
        inputValue = NumberUtils.parseDouble(value);
        if (StringUtils.isEmpty(value)) {
            setMinusEnable(false);
        } else {
            setMinusEnable(true);
        }

        // 不允许第一个是小数点
        if (value.startsWith(".")) {
            etInput.setText("");
            return;
        }

        // 当修改内容大于1且第一个数是0时，删除第一个数
        if (inputValue >= 1 && value.startsWith("0")) {
            etInput.setText(value.substring(1));
            etInput.setSelection(etInput.length());
        }
        // "00" becomes "0". "0.5" is kept because the dot is present.
        if (inputValue == 0 && value.startsWith("0") && value.length() > 1 &&
                !value.contains(".")) {
            // 防止数值为0时，有0出现，应该小数点出现时除外
            etInput.setText(value.substring(1));
            etInput.setSelection(etInput.length());
        }

        // 保留几位小数
        if (decimalCount > 0 && value.contains(".")) {
            if (value.contains(".")) {
                int posDot = value.indexOf(".");
                if (value.length() - posDot - 1 > decimalCount) {
                    etInput.setText(QuoteUtils.truncateDecimal(value, decimalCount));
                    etInput.setSelection(etInput.length());
                }
            }
        }

        if (inputValue < 0) {
            inputValue = 0;
        }
        // Above the cap, the text itself is rewritten to the capped value, not just inputValue.
        if (inputValue > maxValue) {
            inputValue = maxValue;
            etInput.setText(QuoteUtils.truncateDecimal(inputValue + "", decimalCount));
            etInput.setSelection(etInput.length());
        }

        if (valueChangeListener != null) {
            // The listener receives the formatted value, not the raw text.
            valueChangeListener.onValueChange(getValueStr());
        }
        if (etInput.getText() != null) {
            onDisplayTextChanged(etInput.getText().toString());
        }
        setMinusEnable(!StringUtils.isEmpty(value));
    }

    /**
     * Writing the text goes back through onAmountEdited.
     */
    public void setValue(double value) {
        inputValue = value;
        etInput.setText(getValueStr());
        etInput.setSelection(etInput.length());
    }

    public void setValueStripTrailingZeros(double value) {
        inputValue = value;
        // toPlainString avoids exponent form, e.g. 300.0 strips to 3E+2 but displays as "300".
        etInput.setText(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
        etInput.setSelection(etInput.length());
    }

    public void setWarehousePercentSelectListener(WarehousePercentSelectListener warehousePercentSelectListener) {
        this.warehousePercentListener = warehousePercentSelectListener;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setSupportFractionalShares(boolean supportFractionalShares) {
        this.supportFractionalShares = supportFractionalShares;
    }

    /**
     * Returns 0 unless a host is set, fractional shares are supported and the view model exists.
     * Otherwise it asks the view model with false.
     */
    public int getDecimalCount() {
        if (stockDealInterface == null || !supportFractionalShares || stockDealInterface.getViewModel() == null) {
            return 0;
        }

        return stockDealInterface.getViewModel().getQtyDecimalCount(false);
    }

    private void refreshDecimalFormat() {
        int decimalCount = getDecimalCount();
        this.decimalCount = decimalCount;
        decimalFormat = NumberFormatUtils.getDecimalFormat(decimalCount);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        // Decimal typing is allowed only when at least one place is permitted.
        setEditAllowDecimal(decimalCount > 0);
    }

    @Override
    public void onDealInfoChanged() {
        super.onDealInfoChanged();
        refreshDecimalFormat();
    }

    /**
     * type is the chosen popup item's value (1–4) and typeStr is its label.
     */
    public interface WarehousePercentSelectListener {
        void onPercentSelected(int type, String typeStr);
    }
}
