/*
 * Converts a delivered StrictMode Violation into a ViolationRecord holding its class name and a
 * formatted stack, and appends it to a deque private to this object. Unlike
 * StrictModeLogcatMonitor, it reads the Violation object itself, so no log text is parsed and no
 * duration is recorded. The Violation type exists only from API 28, which matches the API level at
 * which StrictModeMonitor registers penalty listeners.
 */
package com.melritec.performance.strictmode

import android.os.strictmode.Violation
import java.util.concurrent.ConcurrentLinkedDeque

object StrictModePenaltyListener {
    /**
     * Thread-safe deque so calls from several threads can append without a lock; it is separate
     * from StrictModeLogcatMonitor's list.
     */
    private val violationList = ConcurrentLinkedDeque<ViolationRecord>()
    /**
     * Aggregates individual violations
     *
     * @param violation violation to be dispatched
     */
    fun dispatchViolation(violation: Violation) {
        // 1. 违规类型
        // 2. 堆栈
        val className = violation.javaClass.name
        // One frame per line as Class#method(File:line), for example "com.a.Foo#bar(Foo.kt:42)"; a
        // frame with no file name prints "null" through the string template.
        val strBuilder = StringBuilder()
        violation.stackTrace.forEach {
            strBuilder.append("${it.className}#${it.methodName}(${it.fileName}:${it.lineNumber})")
            strBuilder.append('\n')
        }
        val violationRecord = ViolationRecord()
        // Exact, case-sensitive match on the runtime class name: listed names map to themselves,
        // and any other class, including an unlisted subclass, yields an empty string rather than
        // the logcat monitor's "Unknown".
        val violationType = when (className) {
            "android.os.strictmode.CleartextNetworkViolation" -> "android.os.strictmode.CleartextNetworkViolation"
            "android.os.strictmode.ContentUriWithoutPermissionViolation" -> "android.os.strictmode.ContentUriWithoutPermissionViolation"
            "android.os.strictmode.CredentialProtectedWhileLockedViolation" -> "android.os.strictmode.CredentialProtectedWhileLockedViolation"
            "android.os.strictmode.CustomViolation" -> "android.os.strictmode.CustomViolation"
            "android.os.strictmode.DiskReadViolation" -> "android.os.strictmode.DiskReadViolation"
            "android.os.strictmode.DiskWriteViolation" -> "android.os.strictmode.DiskWriteViolation"
            "android.os.strictmode.ExplicitGcViolation" -> "android.os.strictmode.ExplicitGcViolation"
            "android.os.strictmode.FileUriExposedViolation" -> "android.os.strictmode.FileUriExposedViolation"
            "android.os.strictmode.ImplicitDirectBootViolation" -> "android.os.strictmode.ImplicitDirectBootViolation"
            "android.os.strictmode.IncorrectContextUseViolation" -> "android.os.strictmode.IncorrectContextUseViolation"
            "android.os.strictmode.InstanceCountViolation" -> "android.os.strictmode.InstanceCountViolation"
            "android.os.strictmode.IntentReceiverLeakedViolation" -> "android.os.strictmode.IntentReceiverLeakedViolation"
            "android.os.strictmode.LeakedClosableViolation" -> "android.os.strictmode.LeakedClosableViolation"
            "android.os.strictmode.NetworkViolation" -> "android.os.strictmode.NetworkViolation"
            "android.os.strictmode.NonSdkApiUsedViolation" -> "android.os.strictmode.NonSdkApiUsedViolation"
            "android.os.strictmode.ResourceMismatchViolation" -> "android.os.strictmode.ResourceMismatchViolation"
            "android.os.strictmode.ServiceConnectionLeakedViolation" -> "android.os.strictmode.ServiceConnectionLeakedViolation"
            "android.os.strictmode.SqliteObjectLeakedViolation" -> "android.os.strictmode.SqliteObjectLeakedViolation"
            "android.os.strictmode.UnbufferedIoViolation" -> "android.os.strictmode.UnbufferedIoViolation"
            "android.os.strictmode.UnsafeIntentLaunchViolation" -> "android.os.strictmode.UnsafeIntentLaunchViolation"
            "android.os.strictmode.UntaggedSocketViolation" -> "android.os.strictmode.UntaggedSocketViolation"
            "android.os.strictmode.WebViewMethodCalledOnWrongThreadViolation" -> "android.os.strictmode.WebViewMethodCalledOnWrongThreadViolation"
            else -> ""
        }
        violationRecord.violationType = violationType
        violationRecord.stackStrace = strBuilder.toString()
        // add appends at the tail, so entries stay in dispatch order.
        violationList.add(violationRecord)
    }
}
