package com.melritec.common.security

import android.os.Build
import android.os.Debug
import java.io.File

/** The environment checks of SecurityDeviceUtil.hasSuspiciousEnvironment: hooks, debugger, emulator, root managers. */
object EnvironmentChecks {

    /** A hooking framework's classes are loadable in this process. */
    @JvmStatic
    fun hasHookFramework(): Boolean = listOf(
        "de.robv.android.xposed.XposedBridge",
        "de.robv.android.xposed.XposedHelpers",
        "com.saurik.substrate.MS"
    ).any { name ->
        try {
            Class.forName(name, false, EnvironmentChecks::class.java.classLoader)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /** A debugger is attached or waiting. */
    @JvmStatic
    fun hasDebugger(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger()

    /** The build properties or device files of an emulator. */
    @JvmStatic
    fun hasEmulatorTraces(): Boolean {
        val fingerprint = Build.FINGERPRINT ?: ""
        val model = Build.MODEL ?: ""
        val hardware = Build.HARDWARE ?: ""
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware == "goldfish" || hardware == "ranchu"
                || File("/dev/qemu_pipe").exists() || File("/dev/socket/qemud").exists()
    }

    /** The files a root manager leaves on the device. */
    @JvmStatic
    fun hasRootManager(): Boolean = listOf(
        "/system/app/Superuser.apk",
        "/system/app/SuperSU.apk",
        "/data/adb/ksu",
        "/data/adb/ap"
    ).any { File(it).exists() }
}
