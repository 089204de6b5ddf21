package settings

import android.content.Context
import android.content.SharedPreferences
import app.AppContext

/** The deal screen's one-time hints kept on the device. */
object DealSettingsProvider {
    private const val KEY_BEFORE_AFTER_HINT = "before_after_hint"

    private val prefs: SharedPreferences
        get() = AppContext.getContext().getSharedPreferences("deal_settings", Context.MODE_PRIVATE)

    /** The US extended-hours hint is still to be shown. */
    @JvmStatic
    fun shouldShowBeforeAfterHint(): Boolean = prefs.getBoolean(KEY_BEFORE_AFTER_HINT, true)

    /** show=false: the hint was shown and is not shown again. */
    @JvmStatic
    fun setBeforeAfterHintShown(show: Boolean) {
        prefs.edit().putBoolean(KEY_BEFORE_AFTER_HINT, show).apply()
    }
}
