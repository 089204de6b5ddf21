package fractional

import android.content.Context
import app.AppContext

/** The member's choice to trade fractions of a share where the counter allows it; kept on the device. */
object FractionalSettings {
    private const val KEY = "fractional_shares_enabled"

    private val prefs
        get() = AppContext.getContext().getSharedPreferences("deal_settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun isEnabled(): Boolean = prefs.getBoolean(KEY, false)

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY, enabled).apply()
    }
}
