package com.melritec.common.kotlin.extends_

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal

/** Sets the value on the main thread, posts it from any other thread. */
fun <T> MutableLiveData<T>.setLiveValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs the block on the main thread: now when already there, else posted. */
fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** The number in the text, or [default] when there is none. */
fun String?.toDoubleOrDefault(default: Double = 0.0): Double = this?.trim()?.toDoubleOrNull() ?: default

fun String?.toDoubleSafe(): Double = toDoubleOrDefault(0.0)

/** The exact decimal in the text, 0 when there is none. */
fun String?.toBigDecimalOrZero(): BigDecimal = this?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

fun String?.toSafeBigDecimal(): BigDecimal = toBigDecimalOrZero()

/** The exact decimal in the text, 0 when there is none. */
fun String?.toBigDecimalSafe(): BigDecimal = toBigDecimalOrZero()
