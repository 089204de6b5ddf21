/*
 * Points a Bundle's class loader, and that of each Bundle nested under the saved-state registry
 * key, at the loader of the given Context's class. It does nothing for a null Bundle, a null
 * Context, or any SDK level other than P and Q.
 */
package com.melritec.common.utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import kotlin.jvm.JvmStatic

/**
 * 修复 Bundle 和内嵌 Bundle 的 ClassLoader。
 */
object BundleClassLoaderFixer {

    @JvmStatic
    fun fixBundleClassLoaders(
        context: Context?,
        bundle: Bundle?
    ) {
        if (bundle == null || !isAffectedSdk() || context == null) return

        bundle.classLoader = context.javaClass.classLoader
        //fix androidx.lifecycle.BundlableSavedStateRegistry.key
        val saveStateBundle = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        saveStateBundle?.keySet()?.forEach {
            (saveStateBundle.get(it) as? Bundle)?.run {
                this.classLoader = context .javaClass.classLoader
            }
        }
    }

    fun isAffectedSdk(): Boolean {
        val sdk = Build.VERSION.SDK_INT
        return sdk == Build.VERSION_CODES.Q || sdk == Build.VERSION_CODES.P
    }
}
