/*
 * Contract for work started by run and stopped by cancel.
 */
package com.melritec.common.utils

interface Cancellable {
    fun run()
    fun cancel()
}
