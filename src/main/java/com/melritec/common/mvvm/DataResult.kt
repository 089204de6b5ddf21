package com.melritec.common.mvvm

/** The outcome of a data request: its data, or the error code and message the server or the network gave. */
sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Error(val code: Int, val message: String?) : DataResult<Nothing>()

    val isSuccess: Boolean
        get() = this is Success
}
