package storage

import android.content.Context
import app.AppContext

/** The app's plain string key-value store (one SharedPreferences file). */
object KeyValueStore {
    private const val FILE = "key_value_store"

    private fun prefs() = AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }
}
