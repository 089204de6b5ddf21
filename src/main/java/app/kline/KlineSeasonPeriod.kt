/*
 * Holds the single season K-line period, with typeId 3500.
 */
package app.kline

import androidx.annotation.StringRes
import com.melritec.market.R

enum class KlineSeasonPeriod(@StringRes override val resId: Int, override val typeId: Int) : KlinePeriod {
    ONE_SEASON(R.string.common_kline_1_season, 3500),
}
