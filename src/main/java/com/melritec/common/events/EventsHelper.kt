package com.melritec.common.events

/** Which page is on screen: pages report becoming visible or hidden; the last visible one is kept. */
object EventsHelper {
    @Volatile
    var visiblePage: String? = null
        private set

    fun onPageVisible(page: Any, visible: Boolean) {
        val name = page.javaClass.name
        if (visible) {
            visiblePage = name
        } else if (visiblePage == name) {
            visiblePage = null
        }
    }
}
