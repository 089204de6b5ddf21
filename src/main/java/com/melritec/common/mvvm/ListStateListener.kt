package com.melritec.common.mvvm

/** The host of a list tab, told when the list's state changes (loading, content, empty, error). */
interface ListStateListener {
    fun onListStateChanged(listState: ListState)

    fun updateListState(listState: ListState)
}

/** Where a list is: loading its first page, showing content, empty, or failed. */
enum class ListState { LOADING, CONTENT, EMPTY, ERROR }
