package com.melritec.market.mvp.ui.utils

import android.content.Context
import android.content.SharedPreferences
import app.AppContext
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.market.R

/**
 * The stock detail's comment guide (a bubble over the comment button): on while the remote switch
 * "stock_detail_comment_guide" is, shown at most [MAX_COUNT] times, at most once in
 * [INTERVAL_MS], and once per counter for each page visit (reset when a counter is opened).
 */
object CommentGuideUtil {
    const val MAX_COUNT = 3
    const val INTERVAL_MS = 3L * 24 * 60 * 60 * 1000
    private const val PREFS = "comment_guide"
    private const val KEY_COUNT = "count"
    private const val KEY_TIME = "time"
    private var shownCounter: String? = null
    private var currentCounter: String? = null

    private val prefs: SharedPreferences
        get() = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isEnabled(): Boolean = RemoteConfigManager.getInstance().isEnabled("stock_detail_comment_guide")

    /** A counter is opened: its guide may show again on this visit. */
    fun reset(counterId: String?) {
        currentCounter = counterId
        if (shownCounter == counterId) {
            shownCounter = null
        }
    }

    fun shouldShow(counterId: String?): Boolean {
        if (!isEnabled() || counterId.isNullOrEmpty() || shownCounter == counterId) {
            return false
        }
        val count = prefs.getInt(KEY_COUNT, 0)
        val last = prefs.getLong(KEY_TIME, 0L)
        return count < MAX_COUNT && System.currentTimeMillis() - last >= INTERVAL_MS
    }

    fun getTitle(): String = AppContext.getContext().getString(R.string.stock_detail_comment_guide_title)

    fun getContent(): String = AppContext.getContext().getString(R.string.stock_detail_comment_guide_content)

    fun increaseCount() {
        prefs.edit().putInt(KEY_COUNT, prefs.getInt(KEY_COUNT, 0) + 1).apply()
        shownCounter = currentCounter
    }

    fun saveTime() {
        prefs.edit().putLong(KEY_TIME, System.currentTimeMillis()).apply()
    }
}
