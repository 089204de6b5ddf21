package com.melritec.common.rust

import com.melritec.core.preferences.PlainPreferences

/** The engine's own key/value state (everything but the tokens), kept in the app's preferences; keys are case-sensitive. */
object RustKeyValueStore {
    private const val NAME = "rust_engine_store"
    private val prefs by lazy { PlainPreferences(NAME) }

    fun get(key: String): String? = prefs.getString(key)

    fun set(key: String, value: String) {
        prefs.putValue(key, value)
    }

    fun remove(key: String) {
        prefs.remove(key)
    }
}
