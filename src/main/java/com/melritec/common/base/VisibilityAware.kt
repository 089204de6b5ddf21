package com.melritec.common.base

/**
 * A screen part that tells when the user really sees it. isVisibleToUser is the current state;
 * onVisible/onInvisible fire on each change, onVisibleFirst on the first showing only and
 * onVisibleExceptFirst on every later one.
 */
interface VisibilityAware {
    fun isVisibleToUser(): Boolean

    fun onVisible() {}

    fun onInvisible() {}

    fun onVisibleFirst() {}

    fun onVisibleExceptFirst() {}
}
