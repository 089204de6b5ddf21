package com.melritec.common.mvvm

/**
 * What a list screen tells its host: a page loaded (with how many items in all) or failed. Both
 * default to doing nothing, so a host overrides what it needs.
 */
interface ViewListener {
    fun onDataLoaded(total: Int) {}

    fun onLoadFailed(code: Int, message: String?) {}
}
