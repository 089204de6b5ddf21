/*
 * Looks up a FirebaseService through the router once, on first use, and forwards event logging and
 * the analytics-collection switch to it. If the lookup throws, the error is logged, the cached
 * service stays null and both calls do nothing.
 */
package com.melritec.common.utils

import android.os.Bundle
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.FirebaseService
import com.melritec.core.uitls.LogUtils
import kotlin.jvm.JvmStatic

object FirebaseUtils {
    private const val TAG = "FirebaseService"
    private val serviceLazy: Lazy<FirebaseService?> = lazy {
        try {
            RouteTable.firebaseService().build().navigation() as FirebaseService?
        } catch (e: Exception) {
            LogUtils.logError(TAG, "firebaseService init  error", e)
            null
        }
    }

    private val service: FirebaseService? get() = serviceLazy.value

    @JvmStatic
    fun logEvent(event: String, bundle: Bundle) {
        service?.logEvent(event, bundle)
    }

    @JvmStatic
    fun setAnalyticsEnabled(enabled: Boolean) {
        service?.setAnalyticsCollectionEnabled(enabled)
    }
}
