/*
 * Turns quote strings from a stock-detail page into display text: prices, change and percent
 * values, ratios, volumes with market units, ranges and the yearly high and low. Each `set…`
 * method either writes the text into a TextView or writes the placeholder string resource. Each
 * `get…`/`format…` method returns the same kind of text as a String. The numbers stay as Strings
 * until MathUtils or NumberUtils computes on them. The result is then formatted through either
 * ChartBalanceFormat (unit-scaled values), QuoteUtils (prices and fractions as percents) or a
 * DecimalFormat. The methods named after params-panel rows hold no logic of their own. Each one
 * reorders its arguments and hands them to one of the general formatters above it.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.melritec.common.global.entity.HeadEtfInfo;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.market.R;
import com.ll.chart.compat.ChartBalanceFormat;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import app.AppContext;

public class StockDetailTextUtils {

    /**
     * Two-decimal format that every percent and ratio formatter here uses unless it builds a
     * per-market format of its own, as setRatioValueText and getRatioText do.
     */
    private static final DecimalFormat decimalFormat = NumberFormatUtils.getDecimalFormat(2);

    /**
     * 设置比例 （最新价-前收）/ 基数
     */
    public static void setRatioPercentText(TextView view, String lastDone, String prevClose,
                                           String base) {
        // All three inputs must be present, otherwise the zero-percent placeholder shows. Example:
        // lastDone 11, prevClose 10, base 10 gives (11 - 10) / 10 × 100 = 10, shown as "10.00%".
        if (!StringUtils.isEmpty(lastDone) && !StringUtils.isEmpty(prevClose)
                && !StringUtils.isEmpty(base)) {
            // The difference goes back through String.valueOf because MathUtils.divide is called
            // with Strings here. The percent is rounded to two places before the shared format is
            // applied.
            double percent = NumberUtils.round(MathUtils.divide(
                    String.valueOf(MathUtils.subtract(lastDone, prevClose)), base) * 100.0, 2);
            TextViewUtils.setTextOrDefault(view, NumberFormatUtils.format(percent, decimalFormat) + "%",
                    R.string.common_text_placeholder_percent_zero);
        } else {
            view.setText(R.string.common_text_placeholder_percent_zero);
        }
    }

    /**
     * 设置比值，精度按市场决定
     */
    public static void setRatioValueText(TextView view, String market, String symbol, String field1,
                                         String field2) {
        // The decimal count comes from QuoteUtils.getPriceDecimal for this market and symbol, so
        // two instruments in one market can show different precision.
        DecimalFormat format = NumberFormatUtils.getDecimalFormat(
                QuoteUtils.getPriceDecimal(market, symbol));
        if (!StringUtils.isEmpty(field2) && !StringUtils.isEmpty(field1)) {
            // The result is field2 over field1. A CN-market result is divided by a further 100.
            // Example: field2 1,000,000, field1 500 gives 2000, shown as 20 on a CN market.
            double ratio = MathUtils.divide(field2, field1);
            TextViewUtils.setTextOrDefault(view,
                    NumberFormatUtils.format(QuoteUtils.isCnMarket(market) ? ratio / 100.0 : ratio, format),
                    R.string.common_text_placeholder);
        } else {
            view.setText(R.string.common_text_placeholder);
        }
    }

    /**
     * 加单位后缀
     */
    public static void setFormattedText(TextView view, String value, Context context) {
        // An empty value skips formatValue, which would map it to the same placeholder anyway.
        if (StringUtils.isEmpty(value)) {
            view.setText(R.string.common_text_placeholder);
        } else {
            TextViewUtils.setTextOrDefault(view, formatValue(context, value),
                    R.string.common_text_placeholder);
        }
    }

    /**
     * 设置金额
     */
    public static void setAmountText(TextView view, String value, Context context) {
        // The value goes through NumberUtils.formatAmount, with the placeholder as fallback.
        // setVolumeText, setTurnoverText and setCapitalText run exactly the same call.
        TextViewUtils.setTextOrDefault(view, NumberUtils.formatAmount(value),
                R.string.common_text_placeholder);
    }

    /**
     * 仅仅展示文本
     */
    public static void setPlainText(TextView view, String value) {
        setRawText(view, value);
    }

    /**
     * 设置百分比
     */
    public static void setPercentText(TextView view, String value, Context context) {
        // Non-empty values get "%" appended with no parsing or rounding, so "12.5" shows "12.5%".
        if (StringUtils.isEmpty(value)) {
            value = "";
        } else {
            value = value + "%";
        }
        // At this point value is empty only if the input was empty.
        if (StringUtils.isEmpty(value)) {
            // On an empty update the view's existing text stays. The view is written only if it
            // already shows the placeholder, and then with that same placeholder.
            if (view.getText().toString().equalsIgnoreCase(
                    context.getString(R.string.common_text_placeholder))) {
                TextViewUtils.setText(view, context.getResources().getString(R.string.common_text_placeholder));
            }
            return;
        }
        TextViewUtils.setText(view, value);
    }

    /**
     * getEtfDiscPremText returns null when there is no usable ETF value, and the placeholder then
     * takes its place.
     */
    public static void setEtfDiscPremText(TextView view, StockDetail stockDetail) {
        TextViewUtils.setTextOrDefault(view, getEtfDiscPremText(stockDetail),
                R.string.common_text_placeholder);
    }

    /**
     * 设置百分比
     */
    public static void setChangePercentText(TextView view, String lastDone,
                                            String prevClose, String market, Context context) {
        // Only lastDone is checked for emptiness. Example: lastDone 10.5, prevClose 10 gives 0.5 /
        // 10 × 100 = 5, shown as "5.00%". The shared format does the rounding.
        if (StringUtils.isEmpty(lastDone)) {
            TextViewUtils.setText(view, context.getString(R.string.common_text_placeholder));
        } else {
            double percent = MathUtils.divide(
                    String.valueOf(MathUtils.subtract(lastDone, prevClose)), prevClose) * 100;
            TextViewUtils.setText(view, NumberFormatUtils.format(percent, decimalFormat) + "%");
        }
    }

    /**
     * 单纯设置文本
     */
    public static void setRawText(TextView view, String value) {
        TextViewUtils.setTextOrDefault(view, value, R.string.common_text_placeholder);
    }

    /**
     * 设置成交量
     */
    public static void setVolumeText(TextView view, String value, Context context) {
        TextViewUtils.setTextOrDefault(view, NumberUtils.formatAmount(value),
                R.string.common_text_placeholder);
    }

    /**
     * 设置成交额
     */
    public static void setTurnoverText(TextView view, String value, Context context) {
        TextViewUtils.setTextOrDefault(view, NumberUtils.formatAmount(value),
                R.string.common_text_placeholder);
    }

    /**
     * 设置总资产 和 市值
     */
    public static void setCapitalText(TextView view, String value, Context context) {
        TextViewUtils.setTextOrDefault(view, NumberUtils.formatAmount(value),
                R.string.common_text_placeholder);
    }

    /**
     * 设置文本
     */
    public static void setTextValue(TextView view, String value) {
        setTextOnly(view, value);
    }

    /**
     * 设置盈亏
     */
    public static void setProfitText(TextView view, String lastDone, String prevClose,
                                     Context context) {
        // A zero difference shows the placeholder. Any other result, negative included, goes
        // through formatValue: rounded to two decimals and unit-scaled by ChartBalanceFormat.
        double profitLoss = MathUtils.difference(lastDone, prevClose);
        if (profitLoss == 0) {
            view.setText(R.string.common_text_placeholder);
        } else {
            String plText = formatValue(context, String.valueOf(profitLoss));
            TextViewUtils.setTextOrDefault(view, plText, R.string.common_text_placeholder);
        }
    }

    /**
     * 设置文本
     */
    public static void setSimpleText(TextView view, String value) {
        setTextOnly(view, value);
    }

    /**
     * 设置价格
     */
    public static void setPriceText(TextView view, String price, Context context) {
        // Android's TextUtils.isEmpty covers both null and "". The parsed double is formatted by
        // QuoteUtils.formatPrice.
        if (!TextUtils.isEmpty(price)) {
            double priceD = NumberUtils.parseDouble(price);
            view.setText(QuoteUtils.formatPrice(priceD));
        } else {
            view.setText(context.getString(R.string.common_text_placeholder));
        }

    }

    /**
     * 设置标签
     */
    public static void setLabelText(TextView view, String value) {
        TextViewUtils.setTextOrDefault(view, value, R.string.common_text_placeholder);
    }

    /**
     * 设置涨跌   （最新价-前收）
     */
    public static double setChangeValueText(TextView view,
                                            String lastDone, String prevClose, Context context) {
        // Only a positive change is written as text; zero or a negative change shows the
        // placeholder. The raw change is returned in every case, whatever the view shows.
        double change = MathUtils.difference(lastDone, prevClose);
        if (change <= 0) {
            view.setText(R.string.common_text_placeholder);
        } else {
            String changeValue = formatValue(context, String.valueOf(change));
            TextViewUtils.setText(view, changeValue);
        }
        return change;
    }

    /**
     * 格式化后设置文本
     */
    public static void setStringText(TextView view, String value, Context context) {
        // The value is formatted by formatValue (two decimals, unit-scaled) and written without a
        // placeholder fallback.
        value = formatValue(context, String.valueOf(value));
        TextViewUtils.setText(view, value);
    }

    /**
     * 设置int
     */
    public static void setIntText(TextView view, int value, Context context) {
        // Only positive values are shown; zero and negatives show the placeholder.
        if (value > 0) {
            TextViewUtils.setTextOrDefault(view, String.valueOf(value),
                    R.string.common_text_placeholder);
        } else {
            TextViewUtils.setText(view,
                    context.getString(R.string.common_text_placeholder));
        }
    }

    /**
     * 展示文本
     */
    public static void setNoteText(TextView view, String value) {
        TextViewUtils.setTextOrDefault(view, value, R.string.common_text_placeholder);
    }

    /**
     * 设置交易额
     */
    public static void setTradeAmountText(TextView view, String value, Context context) {
        // An empty value is passed straight to TextViewUtils.setText. A non-empty value is parsed
        // and formatted as a price.
        if (StringUtils.isEmpty(value)) {
            TextViewUtils.setText(view, value);
        } else {
            TextViewUtils.setTextOrDefault(view, QuoteUtils.formatPrice(NumberUtils.parseDouble(value)),
                    R.string.common_text_placeholder);
        }
    }

    /**
     * 设置比值
     */
    public static void setChangeAndRatioText(TextView view, String lastDone, String prevClose,
                                             Context context) {
        // Here lastDone is the divisor's slot, the one checked for emptiness. Via setPb: price 20
        // over book value 4 gives "5.00".
        if (StringUtils.isEmpty(lastDone)) {
            TextViewUtils.setText(view, context.getString(R.string.common_text_placeholder));
        } else {
            double change = MathUtils.divide(prevClose, lastDone);
            // The view is written twice with the same quotient. The second plain setText is the
            // text that remains.
            TextViewUtils.setTextOrDefault(view,
                    NumberFormatUtils.format(change, decimalFormat),
                    R.string.common_text_placeholder);
            double percent = MathUtils.divide(prevClose, lastDone);
            TextViewUtils.setText(view, NumberFormatUtils.format(percent, decimalFormat));
        }
    }

    /**
     * 设置最新价 亏
     */
    public static void setLossOrGainText(TextView view, String lastDone, String prevClose,
                                         Context context) {
        // An empty lastDone leaves the view untouched. The quotient chooses the text: negative
        // gives the loss string, zero the placeholder, otherwise two decimals. Example: price 30,
        // EPS -1.5 gives -20, shown as the loss text; price 30, EPS 1.5 gives "20.00".
        if (!StringUtils.isEmpty(lastDone)) {
            double turn = MathUtils.divide(prevClose, lastDone);
            if (turn < 0) {
                TextViewUtils.setText(view, context.getString(R.string.market_loss));
            } else if (turn == 0) {
                TextViewUtils.setText(view, context.getString(R.string.common_text_placeholder));
            } else {
                TextViewUtils.setText(view, NumberFormatUtils.format(turn, decimalFormat));
            }
        }
    }

    /**
     * 设置涨跌
     */
    public static void setChangeLabelText(TextView view, String lastDone, String prevClose,
                                          Context context) {
        // Same branching as setLossOrGainText: loss text for a negative quotient, placeholder for
        // zero, two decimals otherwise, nothing written for an empty lastDone.
        if (!StringUtils.isEmpty(lastDone)) {
            double turn = MathUtils.divide(prevClose, lastDone);
            if (turn < 0) {
                TextViewUtils.setText(view, context.getString(R.string.market_loss));
            } else if (turn == 0) {
                TextViewUtils.setText(view, context.getString(R.string.common_text_placeholder));
            } else {
                TextViewUtils.setText(view, NumberFormatUtils.format(turn, decimalFormat));
            }
        }
    }

    /**
     * 设置涨跌比例
     */
    public static void setChangeStatusText(TextView view, String lastDone, String prevClose,
                                           Context context) {
        // Same branching again, with the same three outcomes and the same untouched view for an
        // empty lastDone.
        if (!StringUtils.isEmpty(lastDone)) {
            double turn = MathUtils.divide(prevClose, lastDone);
            if (turn < 0) {
                TextViewUtils.setText(view, context.getString(R.string.market_loss));
            } else if (turn == 0) {
                TextViewUtils.setText(view, context.getString(R.string.common_text_placeholder));
            } else {
                TextViewUtils.setText(view, NumberFormatUtils.format(turn, decimalFormat));
            }
        }
    }

    /**
     * Divides by 10^power. Example: 12345 with power 2 gives 123.45; a negative power multiplies
     * instead.
     */
    public static double divideByPow10(double value, int power) {
        return value * 1.0 / (Math.pow(10d, power) * 1.0);
    }

    /**
     * 用于最新价显示格式化的文本
     */
    public static void setTextOnly(TextView textView, String value) {
        TextViewUtils.setTextOrDefault(textView, value, R.string.common_text_placeholder);
    }

    /**
     * 格式化值
     */
    public static String formatValue(Context context, String value) {
        // All formatting happens in formatNumber: empty input gives the placeholder, anything else
        // is rounded to two decimals and unit-scaled.
        return formatNumber(context, value, true);
    }

    /**
     * 设置带股单位的数值
     */
    public static void setStockUnitText(TextView textView, String text, Context context) {
        // The text is parsed before the emptiness check. Both an empty text and a value of zero
        // show the placeholder, so a zero count never appears here.
        String unit = context.getString(R.string.market_stock_unit2);
        double value = NumberUtils.parseDouble(text);
        if (StringUtils.isEmpty(text) || MathUtils.isZero(value)) {
            textView.setText(R.string.common_text_placeholder);
        } else {
            // formatChartValue applies ChartBalanceFormat's large-number scaling, and the share
            // unit is appended after it.
            text = formatChartValue(value);
            TextViewUtils.setTextOrDefault(textView,
                    text.concat(unit),
                    R.string.common_text_placeholder);
        }

    }

    /**
     * 格式化数据区间
     */
    public static String formatRange(Context context, String end, String start, boolean canNegative) {
        // Only an empty end gives the placeholder. Both ends are rounded to two decimals.
        if (StringUtils.isEmpty(end)) {
            return context.getResources().getString(R.string.common_text_placeholder);
        } else {
            double endValue = NumberUtils.parseRoundedDouble(end, 2, false);
            double startValue = NumberUtils.parseRoundedDouble(start, 2, false);
            // A start that parses to above zero produces "start~end", with the start formatted
            // with the flag false and the end with it true. Otherwise only the end is shown.
            if (startValue > 0) {
                end = ChartBalanceFormat.format(startValue, false);
                end = end.concat("~").concat(ChartBalanceFormat.format(endValue, true));
            } else {
                end = ChartBalanceFormat.format(endValue, true);
            }
            return end;
        }
    }

    /**
     * 设置带股单位的数值
     */
    public static void setUnitText(TextView textView, String value, Context context) {
        // Unlike setStockUnitText, only an empty value shows the placeholder, so zero is formatted
        // and shown with the unit.
        String unit = context.getString(R.string.market_stock_unit2);
        if (StringUtils.isEmpty(value)) {
            textView.setText(R.string.common_text_placeholder);
        } else {
            value = formatChartValue(NumberUtils.parseDouble(value));
            TextViewUtils.setText(textView, value.concat(unit));
        }

    }

    /**
     * 格式化数值
     */
    public static String formatNumber(Context context, String value, boolean canNegative) {
        // The value is rounded to two decimals by parseRoundedDouble and then scaled and formatted
        // by ChartBalanceFormat.format with the flag true.
        if (StringUtils.isEmpty(value)) {
            return context.getResources().getString(R.string.common_text_placeholder);
        } else {
            return ChartBalanceFormat.format(
                    NumberUtils.parseRoundedDouble(value, 2, false),
                    true);
        }
    }

    /**
     * 设置百分比
     */
    public static void setScaledPercentText(TextView textView, String lastDone, String prevClose,
                                            String market) {
        // On a CN market the quotient is multiplied by 10000 instead of 100. Example: 20,000 lots
        // over 100,000,000 shares gives 0.0002 × 10000 = 2, shown as "2.00%".
        if (QuoteUtils.isCnMarket(market)) {
            double percent = MathUtils.divide(lastDone, prevClose) * 10000;
            TextViewUtils.setTextOrDefault(textView, NumberFormatUtils.format(percent, decimalFormat) + "%",
                    R.string.common_text_placeholder_percent_zero);
        } else {
            double percent = MathUtils.divide(lastDone, prevClose) * 100;
            TextViewUtils.setTextOrDefault(textView, NumberFormatUtils.format(percent, decimalFormat) + "%",
                    R.string.common_text_placeholder_percent_zero);
        }
    }

    /**
     * 根据市场加不同后缀
     */
    public static String formatWithMarketUnit(Context context, double value, String market) {
        // An empty market gives "". Otherwise the unit is the CN unit, the option unit, or the
        // share unit for every other market, with no unitless case.
        if (StringUtils.isEmpty(market)) {
            return "";
        }
        String unit = QuoteUtils.isCnMarket(market) ? context.getString(R.string.market_stock_unit_cn)
                : QuoteUtils.isOptionMarket(market) ? context.getString(R.string.option_unit)
                : context.getString(R.string.market_stock_unit2);
        return ChartBalanceFormat.format(value, true) + unit;
    }

    /**
     * 单纯设置文本
     */
    public static void setDisplayText(TextView view, String value) {
        TextViewUtils.setTextOrDefault(view, value, R.string.common_text_placeholder);
    }

    /**
     * 格式化数据区间
     */
    public static String formatRangeText(Context context, String end, String start) {
        return formatRange(context, end, start, true);
    }

    /**
     * 设置历史最高
     */
    public static void setYearHighText(Context context, TextView view, StockDetail stockDetail,
                                       DecimalFormat df) {
        // A missing yearly high shows the placeholder and stops before any parsing.
        if (StringUtils.isEmpty(stockDetail.getYear_high())) {
            TextViewUtils.setText(view, context.getResources().getString(R.string.common_text_placeholder));
            return;
        }
        try {
            // The view is set to the placeholder first and that text is read back as shown. shown
            // joins the maximum only when it is non-empty.
            TextViewUtils.setText(view, context.getResources().getString(R.string.common_text_placeholder));
            String shown = view.getText().toString();
            // The day's high can exceed the stored yearly high. Example: yearly high 50, today's
            // high 52 shows 52, formatted with df. Any exception resets the view to the
            // placeholder.
            double max = Math.max(
                    NumberUtils.parseDouble(stockDetail.getYear_high()),
                    NumberUtils.parseDouble(stockDetail.getHigh()));
            TextViewUtils.setText(view, NumberFormatUtils.formatString(
                    String.valueOf(!StringUtils.isEmpty(shown)
                            ? Math.max(max, NumberUtils.parseDouble(shown)) : max),
                    df));
        } catch (Exception e) {
            TextViewUtils.setText(view, context.getResources().getString(R.string.common_text_placeholder));
        }
    }

    /**
     * 格式化
     */
    public static String formatDefault(Context context, double value, String market) {
        // Same as formatWithUnitScale with two digits.
        return formatWithUnitScale(context, value, market, 2);
    }

    /**
     * 设置历史最低
     */
    public static void setYearLowText(Context context, TextView view, StockDetail stockDetail,
                                      DecimalFormat df) {
        // The yearly low is known to be non-empty past this check, so current starts from it. -1
        // is used as the marker for having no value yet.
        if (StringUtils.isEmpty(stockDetail.getYear_low())) {
            TextViewUtils.setText(view, context.getResources().getString(R.string.common_text_placeholder));
            return;
        }
        try {
            TextViewUtils.setText(view, context.getResources().getString(R.string.common_text_placeholder));
            String shown = view.getText().toString();
            String low = stockDetail.getLow();
            String yearLow = stockDetail.getYear_low();
            double current;
            if (!StringUtils.isEmpty(yearLow)) {
                current = NumberUtils.parseDouble(yearLow);
            } else {
                current = -1;
            }
            // The day's low lowers the value when it is smaller. Example: yearly low 8, today's
            // low 7.5 gives 7.5.
            if (!StringUtils.isEmpty(low)) {
                if (current == -1) {
                    current = NumberUtils.parseDouble(low);
                } else {
                    current = Math.min(current, NumberUtils.parseDouble(low));
                }
            }
            // Double.parseDouble throws on non-numeric text such as the placeholder just written.
            // The inner catch then keeps current as it was.
            if (!StringUtils.isEmpty(shown)) {
                try {
                    current = Math.min(current, Double.parseDouble(shown));
                } catch (Exception e) {
                }
            }
            if (current != -1) {
                TextViewUtils.setText(view, NumberFormatUtils.formatString(String.valueOf(current), df));
            }
        } catch (Exception e) {
            TextViewUtils.setText(view, context.getResources().getString(R.string.common_text_placeholder));
        }
    }

    /**
     * 按市场加单位并按指定位数格式化
     */
    public static String formatWithUnitScale(Context context, double value, String market,
                                             int digits) {
        // An empty market returns "". CN markets, option markets and any market that
        // QuoteUtils.isUnitlessMarket rejects get their unit and dot set to true. Unitless markets
        // get no suffix and dot stays false.
        if (StringUtils.isEmpty(market)) {
            return "";
        } else {
            boolean dot = false;
            String add = "";
            if (QuoteUtils.isCnMarket(market)) {
                add = context.getString(R.string.market_stock_unit_cn);
                dot = true;
            } else if (QuoteUtils.isOptionMarket(market)) {
                add = context.getString(R.string.option_unit);
                dot = true;
            } else if (!QuoteUtils.isUnitlessMarket(market)) {
                add = context.getString(R.string.market_stock_unit2);
                dot = true;
            }
            // The value is passed to ChartBalanceFormat.formatScaled along with the dot flag and
            // the requested digit count.
            String result = ChartBalanceFormat.formatScaled(value, true, dot, digits);
            return result.concat(add);
        }
    }

    /**
     * 格式化数值
     */
    public static String formatChartValue(double value) {
        // This is the large-number formatter that setStockUnitText, setUnitText and the stock-unit
        // getters use before appending a unit.
        return ChartBalanceFormat.formatLarge(
                value,
                true,
                true);
    }

    /**
     * 格式化数值
     */
    public static String formatCommonUnit(Context context, double value, String market) {
        // Same branching as formatWithUnitScale, with fixed two digits but different unit strings:
        // common_stock_unit_cn, market_stock_unit3 and common_stock_unit2.
        if (StringUtils.isEmpty(market)) {
            return "";
        }
        boolean dot = false;
        String add = "";
        if (QuoteUtils.isCnMarket(market)) {
            add = context.getString(R.string.common_stock_unit_cn);
            dot = true;
        } else if (QuoteUtils.isOptionMarket(market)) {
            add = context.getString(R.string.market_stock_unit3);
            dot = true;
        } else if (!QuoteUtils.isUnitlessMarket(market)) {
            add = context.getString(R.string.common_stock_unit2);
            dot = true;
        }

        String result = ChartBalanceFormat.formatScaled(value, true, dot, 2);
        return result.concat(add);
    }

    /**
     * 缩放后格式化数值
     */
    public static String formatScaled(String value, String market, Context context, int step) {
        // An empty value is treated as "0". step is used both as the power of ten divided out and
        // as the digit count. An empty market still yields "".
        if (StringUtils.isEmpty(value)) {
            value = "0";
        }
        // For example, "12345" with step 2 becomes 123.45 and is formatted with 2 digits.
        return formatWithUnitScale(context, divideByPow10(NumberUtils.parseDouble(value), step), market, step);
    }

    /**
     * 获取涨幅
     */
    public static String getPercentText(String lastDone, String prevClose, String base) {
        // Returns the same text as setRatioPercentText, without rounding to two places before
        // formatting. The placeholder is read through the application-wide AppContext.
        if (StringUtils.isEmpty(lastDone) || StringUtils.isEmpty(prevClose) || StringUtils.isEmpty(base)) {
            return AppContext.getContext().getString(R.string.common_text_placeholder_percent_zero);
        } else {
            double percent = MathUtils.divide(
                    String.valueOf(MathUtils.subtract(lastDone, prevClose)), base) * 100;
            return NumberFormatUtils.format(percent, decimalFormat) + "%";
        }
    }

    /**
     * 获取比例
     */
    public static String getRatioText(String market, String symbol, String field1,
                                      String field2) {
        // This local format shadows the shared static field, and its precision comes from the
        // market and symbol.
        DecimalFormat decimalFormat = NumberFormatUtils.getDecimalFormat(
                QuoteUtils.getPriceDecimal(market, symbol));
        if (StringUtils.isEmpty(field2) || StringUtils.isEmpty(field1)) {
            return AppContext.getContext().getString(R.string.common_text_placeholder);
        } else {
            double turn = MathUtils.divide(field2, field1);
            if (QuoteUtils.isCnMarket(market)) {
                turn = turn / 100;
            }
            return NumberFormatUtils.format(turn, decimalFormat);
        }
    }

    /**
     * Returns null when there is no ETF reference, no discount/premium value, or a value that is
     * not a number. The value is a fraction scaled by 100: "0.0123" gives "1.23%".
     * Float.parseFloat limits the precision to float.
     */
    @Nullable
    public static String getEtfDiscPremText(StockDetail mStockDetail) {
        HeadEtfInfo etfInfo = mStockDetail.etf_reference;
        if (etfInfo != null && !TextUtils.isEmpty(etfInfo.getDiscPrem())) {
            try {
                float discPremFloat = Float.parseFloat(mStockDetail.etf_reference.getDiscPrem());
                return NumberFormatUtils.format(discPremFloat * 100, decimalFormat)
                        + "%";
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 获取百分比
     */
    public static String getPercentString(String lastDone, String prevClose, String market,
                                          Context context) {
        // Returns the String form of setChangePercentText: only an empty lastDone gives the
        // placeholder.
        if (StringUtils.isEmpty(lastDone)) {
            return context.getString(R.string.common_text_placeholder);
        } else {
            double percent = MathUtils.divide(
                    String.valueOf(MathUtils.subtract(lastDone, prevClose)), prevClose) * 100;
            return NumberFormatUtils.format(percent, decimalFormat) + "%";
        }
    }

    /**
     * Returns the String form of setIntText: zero and negatives give the placeholder.
     */
    public static String getIntText(int value, Context context) {
        if (value > 0) {
            return String.valueOf(value);
        } else {
            return context.getString(R.string.common_text_placeholder);
        }
    }

    /**
     * Returns the plain quotient with two decimals, with no sign branching; an empty lastDone
     * gives the placeholder.
     */
    public static String getProfitText(String lastDone, String prevClose, Context context) {
        if (StringUtils.isEmpty(lastDone)) {
            return context.getString(R.string.common_text_placeholder);
        } else {
            double turn = MathUtils.divide(prevClose, lastDone);
            return NumberFormatUtils.format(turn, decimalFormat);
        }
    }

    /**
     * Returns the String form of setLossOrGainText. An empty lastDone returns the placeholder
     * here, where the setter leaves the view untouched.
     */
    public static String getChangeText(String lastDone, String prevClose, Context context) {
        if (!StringUtils.isEmpty(lastDone)) {
            double turn = MathUtils.divide(prevClose, lastDone);
            if (turn < 0) {
                return context.getString(R.string.market_loss);
            } else if (turn == 0) {
                return context.getString(R.string.common_text_placeholder);
            } else {
                return NumberFormatUtils.format(turn, decimalFormat);
            }
        } else {
            return context.getString(R.string.common_text_placeholder);
        }
    }

    /**
     * Unlike setStockUnitText, only empty text gives the placeholder, so zero is formatted and
     * shown with the unit.
     */
    public static String getStockUnitText(String text, Context context) {
        String unit = context.getString(R.string.market_stock_unit2);
        if (StringUtils.isEmpty(text)) {
            return context.getString(R.string.common_text_placeholder);
        } else {
            text = formatChartValue(NumberUtils.parseDouble(text));
            return text.concat(unit);
        }
    }

    /**
     * Runs the same steps as getStockUnitText.
     */
    public static String getStockUnitLabel(String text, Context context) {
        String unit = context.getString(R.string.market_stock_unit2);
        if (StringUtils.isEmpty(text)) {
            return context.getString(R.string.common_text_placeholder);
        } else {
            text = formatChartValue(NumberUtils.parseDouble(text));
            return text.concat(unit);
        }
    }

    /**
     * Returns the String form of setScaledPercentText, with no placeholder fallback.
     */
    public static String getScaledPercentValue(String lastDone, String prevClose, String market) {
        if (QuoteUtils.isCnMarket(market)) {
            double percent = MathUtils.divide(lastDone, prevClose) * 10000;
            return NumberFormatUtils.format(percent, decimalFormat) + "%";
        } else {
            double percent = MathUtils.divide(lastDone, prevClose) * 100;
            return NumberFormatUtils.format(percent, decimalFormat) + "%";
        }
    }

    /**
     * Takes the maximum of the yearly high and the day's high without reading any view. A parse or
     * format exception gives the placeholder.
     */
    public static String getYearHighText(Context context, StockDetail mStockDetail,
                                         DecimalFormat df) {
        if (StringUtils.isEmpty(mStockDetail.getYear_high())) {
            return context.getResources().getString(R.string.common_text_placeholder);
        } else {
            try {
                String current = String.valueOf(
                        Math.max(
                                NumberUtils.parseDouble(mStockDetail.getYear_high()),
                                NumberUtils.parseDouble(mStockDetail.getHigh())));
                return NumberFormatUtils.formatString(
                        current,
                        df);
            } catch (Exception e) {
                return context.getResources().getString(R.string.common_text_placeholder);
            }
        }
    }

    /**
     * Uses the same -1 marker and minimum as setYearLowText, without a view. It returns the
     * placeholder if no value was found.
     */
    public static String getYearLowText(Context context, StockDetail mStockDetail,
                                        DecimalFormat df) {
        if (StringUtils.isEmpty(mStockDetail.getYear_low())) {
            return context.getResources().getString(R.string.common_text_placeholder);
        } else {
            try {
                double current = -1;
                //最低与历史最低中的较小值
                String low = mStockDetail.getLow();
                String yearLow = mStockDetail.getYear_low();
                if (!StringUtils.isEmpty(yearLow)) {
                    current = NumberUtils.parseDouble(yearLow);
                }
                if (!StringUtils.isEmpty(low)) {
                    if (current == -1) {
                        current = NumberUtils.parseDouble(low);
                    } else {
                        current = Math.min(
                                current,
                                NumberUtils.parseDouble(low));
                    }
                }
                if (current != -1) {
                    return NumberFormatUtils.formatString(String.valueOf(current), df);
                } else {
                    return context.getResources().getString(R.string.common_text_placeholder);
                }

            } catch (Exception e) {
                return context.getResources().getString(R.string.common_text_placeholder);
            }
        }
    }

    /**
     * 设置涨跌幅
     */
    public static double updateChangeText(TextView view,
                                          String lastDone, String prevClose, Context context) {
        // Runs the same steps as setChangeValueText: the placeholder unless the change is
        // positive, and the raw change is returned.
        double change = MathUtils.difference(lastDone, prevClose);
        if (change <= 0) {
            view.setText(R.string.common_text_placeholder);
        } else {
            String changeValue = formatValue(context, String.valueOf(change));
            TextViewUtils.setText(view, changeValue);
        }
        return change;
    }

    /**
     * 设置涨跌幅
     */
    public static void setChangeText(TextView view, String lastDone,
                                     String prevClose, Context context) {
        // A step of 0 means no scaling and zero digits.
        setScaledChangeText(view, lastDone, prevClose, context, 0);
    }

    /**
     * 设置涨跌幅
     */
    public static void setScaledChangeText(TextView view, String lastDone,
                                           String prevClose, Context context, int step) {
        // An empty lastDone is shown as zero.
        if (StringUtils.isEmpty(lastDone)) {
            //lastDone值为空
            lastDone = "0";
        }
        double dLastDone = NumberUtils.parseDouble(lastDone);
        // The prevClose argument is what formatWithUnitScale receives as its market. It therefore
        // picks the unit suffix, and an empty one produces empty text.
        String result = formatWithUnitScale(context, divideByPow10(dLastDone, step), prevClose, step);
        TextViewUtils.setText(view, result);
    }

    /** The day's high, low, open and previous close as prices; "--" when missing. */
    public static void setHigh(TextView view, String price) {
        // The view's own context supplies the placeholder string.
        setPriceText(view, price, view.getContext());
    }

    public static void setLow(TextView view, String price) {
        setPriceText(view, price, view.getContext());
    }

    public static void setOpen(TextView view, String price) {
        setPriceText(view, price, view.getContext());
    }

    public static void setPrevClose(TextView view, String price) {
        setPriceText(view, price, view.getContext());
    }

    /** A traded quantity with the counter's unit (shares, lots or contracts); "--" when missing. */
    public static void setAmount(TextView view, String amount, String counterId, Context context) {
        // The market is derived from counterId by QuoteUtils.getMarket. An empty market makes
        // formatWithMarketUnit return "", and the view then shows empty text.
        if (StringUtils.isEmpty(amount)) {
            view.setText(R.string.common_text_placeholder);
            return;
        }
        view.setText(formatWithMarketUnit(context, NumberUtils.parseDouble(amount), QuoteUtils.getMarket(counterId)));
    }

    /** A large number (turnover, outstanding quantity) with its K/M/B unit; "--" when missing. */
    public static void setLargeNumber(TextView view, String value, Context context) {
        // Delegates to setFormattedText: two decimals, unit-scaled, placeholder when empty.
        setFormattedText(view, value, context);
    }

    /** The day's turnover with its unit; "--" when missing. */
    public static void setBalance(TextView view, String balance, Context context) {
        setFormattedText(view, balance, context);
    }

    /** A volume in the market's unit: "1.20K shares", A-shares in lots; "" without a market. */
    public static String formatVolume(Context context, double volume, String market) {
        return formatVolumeWithScale(context, volume, market, 2);
    }

    /** A volume with this many decimals (at least 0) and the market's unit; "" without a market. */
    public static String formatVolumeWithScale(Context context, double volume, String market, int scale) {
        // Only CN markets get their own unit. Option and unitless markets also get the share unit.
        // A negative scale is clamped to 0 digits.
        if (android.text.TextUtils.isEmpty(market)) {
            return "";
        }
        String unit = com.melritec.common.quoteCenter.QuoteUtils.isCnMarket(market)
                ? context.getString(R.string.market_stock_unit_cn) : context.getString(R.string.market_stock_unit2);
        return com.ll.chart.compat.ChartBalanceFormat.formatScaled(volume, true, true, Math.max(scale, 0)) + unit;
    }

    /** A volume sent in units of 10^-scale (an amount with scale decimals shifted out) as plain shares. */
    public static double toVolume(double amount, int scale) {
        // Multiplies by 10^scale. Example: 123.45 with scale 2 gives 12345.
        return amount * Math.pow(10, scale);
    }

    // ---- the params panel's rows (StockDetailTemplate), each by its row's name; where a formatter
    // above already does the row's job the row's name hands over to it ----

    /** Total shares with the share unit; missing or zero shows "--". */
    public static void setTotalShares(TextView view, String totalShares, Context context) {
        // Delegates to setStockUnitText.
        setStockUnitText(view, totalShares, context);
    }

    /** Float shares with the share unit; a zero count is shown ("0.00 shares"), missing shows "--". */
    public static void setFloatShares(TextView view, String floatShares, Context context) {
        setUnitText(view, floatShares, context);
    }

    /**
     * Turnover ratio: volume over the shares as a percent (A-share volume is in lots of 100, so
     * those scale by 10000): volume 2,000,000 of 100,000,000 shares shows "2.00%".
     */
    public static void setTurnoverRatio(TextView view, String amount, String shares, String counterId) {
        // The market, and with it the CN ×10000 scaling, comes from counterId.
        setScaledPercentText(view, amount, shares, QuoteUtils.getMarket(counterId));
    }

    /** A market value the server sent, with its K/M/B unit; "--" when missing. */
    public static void setMarketValue(TextView view, String marketCap, Context context) {
        setCapitalText(view, marketCap, context);
    }

    /** Market value = price × shares, with its K/M/B unit; "--" when either is missing. */
    public static void setMarketValueByShares(TextView view, String lastDone, String shares, Context context) {
        // Example: price 12.5 × 1,000,000 shares gives 12500000. The product's plain string then
        // goes through setFormattedText for unit scaling.
        if (StringUtils.isEmpty(lastDone) || StringUtils.isEmpty(shares)) {
            view.setText(R.string.common_text_placeholder);
            return;
        }
        setFormattedText(view, MathUtils.multiply(lastDone, shares).toPlainString(), context);
    }

    /** Float market value: price × float shares. */
    public static void setFloatCapValue(TextView view, String floatShares, String lastDone, Context context) {
        // The parameter order differs from setMarketValueByShares: floatShares comes first here
        // and is passed as the shares argument.
        setMarketValueByShares(view, lastDone, floatShares, context);
    }

    /** An ETF's assets under management: price × shares outstanding. */
    public static void setAum(TextView view, String lastDone, String shares, Context context) {
        setMarketValueByShares(view, lastDone, shares, context);
    }

    /** P/E = price / EPS: a negative EPS shows the loss text, zero "--"; no EPS leaves the view. */
    public static void setPeTtm(TextView view, String epsTtm, String lastDone, Context context) {
        // The EPS fills the slot that is checked for emptiness, and the price is the dividend.
        // Example: price 30, EPS 1.5 gives "20.00".
        setLossOrGainText(view, epsTtm, lastDone, context);
    }

    /**
     * Computes the same price-over-EPS text as setPeTtm, through setChangeLabelText.
     */
    public static void setPeDynamic(TextView view, String epsForecast, String lastDone, Context context) {
        setChangeLabelText(view, epsForecast, lastDone, context);
    }

    /**
     * Computes the same price-over-EPS text as setPeTtm, through setChangeStatusText.
     */
    public static void setPeStatic(TextView view, String eps, String lastDone, Context context) {
        setChangeStatusText(view, eps, lastDone, context);
    }

    /** P/B = price / book value per share, two decimals; "--" without a book value. */
    public static void setPb(TextView view, String bps, String lastDone, Context context) {
        // The book value per share takes the divisor slot. An empty one shows the placeholder.
        setChangeAndRatioText(view, bps, lastDone, context);
    }

    /** Earnings and book value per share (negatives shown); "--" when missing. */
    public static void setEpsTtm(TextView view, String eps, Context context) {
        setFormattedText(view, eps, context);
    }

    /**
     * Each EPS and BPS variant is formatted identically through setFormattedText.
     */
    public static void setEpsDynamic(TextView view, String eps, Context context) {
        setFormattedText(view, eps, context);
    }

    public static void setEpsStatic(TextView view, String eps, Context context) {
        setFormattedText(view, eps, context);
    }

    public static void setBps(TextView view, String bps, Context context) {
        setFormattedText(view, bps, context);
    }

    /** Bid/ask ratio, sent as a percentage number ("12.5" shows "12.5%"). */
    public static void setBidAskRatio(TextView view, String depthRate, Context context) {
        setPercentText(view, depthRate, context);
    }

    /**
     * The volume ratio is shown as sent, with no "%" and no rounding.
     */
    public static void setVolumeRatio(TextView view, String volumeRate) {
        setSimpleText(view, volumeRate);
    }

    /** An ETF's discount (-) or premium (+) to its net asset value. */
    public static void setDiscPremRate(TextView view, StockDetail stockDetail) {
        setEtfDiscPremText(view, stockDetail);
    }

    /**
     * Dividend per share over twelve months: the one sent, else yield (a percentage number) ×
     * price / 100; "--" when neither can be had.
     */
    public static void setDividendTtm(TextView view, String dpsRate, String dividendYield, String lastDone,
                                      Context context) {
        // A sent dividend per share wins. Otherwise, example: yield 3 at price 50 gives 3 × 50 /
        // 100 = 1.5.
        if (!StringUtils.isEmpty(dpsRate)) {
            setFormattedText(view, dpsRate, context);
        } else if (!StringUtils.isEmpty(dividendYield) && !StringUtils.isEmpty(lastDone)) {
            setFormattedText(view, String.valueOf(MathUtils.multiply(dividendYield, lastDone).doubleValue() / 100), context);
        } else {
            view.setText(R.string.common_text_placeholder);
        }
    }

    /** Dividend yield, a percentage number ("3.456" shows "3.46%"); "--" when missing. */
    public static void setDividendRatioTtm(TextView view, String dividendYield) {
        if (StringUtils.isEmpty(dividendYield)) {
            view.setText(R.string.common_text_placeholder);
        } else {
            // The yield is already a percentage number, so it is only rounded to two decimals by
            // the shared format, not multiplied by 100.
            TextViewUtils.setText(view, NumberFormatUtils.format(NumberUtils.parseDouble(dividendYield), decimalFormat) + "%");
        }
    }

    /**
     * df sets the decimal places of the shown high.
     */
    public static void setHigh52Week(Context context, TextView view, StockDetail stockDetail, DecimalFormat df) {
        setYearHighText(context, view, stockDetail, df);
    }

    /**
     * df sets the decimal places of the shown low.
     */
    public static void setLow52Week(Context context, TextView view, StockDetail stockDetail, DecimalFormat df) {
        setYearLowText(context, view, stockDetail, df);
    }

    /** Shares per board lot; 0 (unknown) shows "--". */
    public static void setLotSize(TextView view, int unit, Context context) {
        // Only a positive lot size is shown.
        setIntText(view, unit, context);
    }

    /** Amplitude: (high - low) / previous close as a percent. */
    public static void setAmplitude(TextView view, String high, String low, String prevClose) {
        // The high takes the lastDone slot, the low the prevClose slot, and the previous close is
        // the base. Example: high 10.8, low 10.2, previous close 10 gives 6.00%.
        setRatioPercentText(view, high, low, prevClose);
    }

    /** Average price: turnover / volume (A-share volume in lots: / 100), at the market's price decimals. */
    public static void setAvePrice(TextView view, String counterId, String lastDone, String amount, String balance) {
        // The balance is divided by the amount. Example: CN balance 1,000,000 over 500 lots gives
        // 2000, then / 100 = 20.
        setRatioValueText(view, QuoteUtils.getMarket(counterId), counterId, amount, balance);
    }

    /** A volume with the asset's own decimals (precision) and the market's unit; "--" when missing. */
    public static void setAmountWithPrecision(TextView view, String amount, String counterId, Context context,
                                              int precision) {
        // precision is passed as formatWithUnitScale's digit count. The unit follows the market
        // derived from counterId.
        if (StringUtils.isEmpty(amount)) {
            view.setText(R.string.common_text_placeholder);
            return;
        }
        TextViewUtils.setText(view, formatWithUnitScale(context, NumberUtils.parseDouble(amount),
                QuoteUtils.getMarket(counterId), precision));
    }

    /** A warrant's outstanding ratio, sent as a fraction; missing or zero shows "--". */
    public static void setOutstandingRatio(TextView view, String ratio, Context context) {
        // The ratio is parsed once for the zero check and again for QuoteUtils.formatPercent.
        if (StringUtils.isEmpty(ratio) || MathUtils.isZero(NumberUtils.parseDouble(ratio))) {
            view.setText(R.string.common_text_placeholder);
        } else {
            TextViewUtils.setText(view, QuoteUtils.formatPercent(NumberUtils.parseDouble(ratio)));
        }
    }

    /** Implied volatility, sent as a fraction ("0.352" shows "35.20%"); "--" when missing. */
    public static void setImpliedVolatility(TextView view, String impliedVolatility, Context context) {
        if (StringUtils.isEmpty(impliedVolatility)) {
            view.setText(R.string.common_text_placeholder);
        } else {
            TextViewUtils.setText(view, QuoteUtils.formatPercent(NumberUtils.parseDouble(impliedVolatility)));
        }
    }

    /**
     * Passes through setTextValue and setTextOnly to setTextOrDefault, so empty text shows the
     * placeholder.
     */
    public static void setValueText(TextView view, String value) {
        setTextValue(view, value);
    }
}
