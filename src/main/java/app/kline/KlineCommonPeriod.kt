/*
 * Lists minute-based K-line periods, each pairing a display string resource with a typeId that
 * matches the number in that resource's name, e.g. FORTY_FIVE is 45.
 */
package app.kline

import androidx.annotation.StringRes
import com.melritec.market.R

enum class KlineCommonPeriod(@StringRes override val resId: Int, override val typeId: Int) : KlinePeriod {
    TWO_MINUTE(R.string.common_kline_2_minute, 2),
    THREE_MINUTE(R.string.common_kline_3_minute, 3),
    TEN_MINUTE(R.string.common_kline_10_minute, 10),
    TWENTY_MINUTE(R.string.common_kline_20_minute, 20),
    THIRTY_MINUTE(R.string.common_kline_30_minute, 30),
    FORTY_FIVE(R.string.common_kline_45_minute, 45),
}
