/*
 * Lists hour K-line periods; typeId counts minutes, so TWO_HOUR is 2 × 60 = 120 and TOUR_HOUR is
 * 240.
 */
package app.kline

import androidx.annotation.StringRes
import com.melritec.market.R

enum class KlineHourPeriod(@StringRes override val resId: Int, override val typeId: Int) : KlinePeriod {
    ONE_HOUR(R.string.common_kline_60_minute, 60),
    TWO_HOUR(R.string.common_kline_2_hour, 120),
    THREE_HOUR(R.string.common_kline_3_hour, 180),
    TOUR_HOUR(R.string.common_kline_4_hour, 240),
}
