package com.melritec.common.security

import android.content.Context
import android.content.pm.PackageManager

/** Looks for installed apps that hook, patch or root other apps (the app-risk part of the device check). */
object AppRiskChecker {

    /** Packages of hooking frameworks, root managers and app patchers. */
    private val riskyPackages = listOf(
        "de.robv.android.xposed.installer",
        "org.meowcat.edxposed.manager",
        "org.lsposed.manager",
        "com.saurik.substrate",
        "com.topjohnwu.magisk",
        "eu.chainfire.supersu",
        "com.koushikdutta.superuser",
        "com.noshufou.android.su",
        "com.chelpus.lackypatch",
        "com.dimonvideo.luckypatcher",
        "com.android.vending.billing.InAppBillingService.COIN"
    )

    /** True when one of the risky packages is installed. */
    @JvmStatic
    fun check(context: Context): Boolean {
        val packageManager = context.packageManager
        return riskyPackages.any { isInstalled(packageManager, it) }
    }

    private fun isInstalled(packageManager: PackageManager, packageName: String): Boolean =
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
