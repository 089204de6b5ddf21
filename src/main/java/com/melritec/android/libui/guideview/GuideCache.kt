package com.melritec.android.libui.guideview

/**
 * Which one-time guides (coach marks, tips) were shown: kept with the guide dismissals of
 * [GuideHelper] (the same store), so a guide marked here is also done for GuideHelper.
 */
class GuideCache private constructor() {

    fun hasShown(key: String): Boolean = !GuideHelper.instance.manager().isShown(key)

    fun markShown(key: String) {
        GuideHelper.instance.manager().dismiss(key)
    }

    companion object {
        private val cache = GuideCache()

        @JvmStatic
        fun get(): GuideCache = cache
    }
}
