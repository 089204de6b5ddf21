/*
 * Callback pair notified when something starts and when it stops.
 */
package com.melritec.common.utils

interface StartStopListener {
    fun onStart()
    fun onStop()
}
