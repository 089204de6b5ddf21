package com.melritec.performance.strictmode

import android.os.StrictMode
import android.os.strictmode.Violation
import com.melritec.core.uitls.LogUtils
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap

/**
 * StrictMode ViolationLogger Hook Implementation
 * 
 * This class hooks into Android StrictMode's ViolationLogger to intercept
 * violation information before it becomes logcat output.
 *
 */
internal object StrictModeHook {

    /**
     * Read on every intercepted violation, so a later setCallback changes filtering from the next
     * violation on.
     */
    private var mModeMonitorConfig: StrictModeHookMonitor.StrictModeMonitorBuilder.StrictModeConfig? = null

    private const val TAG = "StrictModeHook"
    private var isHooked = false
    private var originalLogger: Any? = null
    private var loggerField: Field? = null
    private var violationLoggerClass: Class<*>? = null
    private var violationInfoClass: Class<*>? = null
    
    /**
     * Called on whatever thread StrictMode logs from. Violations that the duration, keyword or
     * dedup checks reject never reach it.
     */
    interface ViolationCallback {
        /**
         * Called when a StrictMode violation is intercepted
         * @param violation The intercepted Violation object
         * @param violationType The type of violation, like ServiceConnectionLeak.
         * @param durationMillis block thread for how longer.
         * @param stackTrace The stack trace string
         */
        fun onViolation(violation: Violation?, violationType: String, durationMillis:Int, stackTrace: String?)
    }
    
    private var callback: ViolationCallback? = null
    
    // Candidate field names for the ViolationLogger instance
    private val possibleLoggerFieldNames = listOf(
        "sLogger",
        "sViolationLogger",
        "violationLogger",
        "logger",
        "mLogger"
    )

    /**
     * Used as a set of stack-trace digests. The key and the value are the same string.
     */
    private val recentDeduplicationMaps = ConcurrentHashMap<String,String>()

    /**
     * Dump StrictMode class structure for debugging
     */
    private fun dumpStrictModeInfo() {
        try {
            LogUtils.debug(TAG, "=== StrictMode Class Info ===")
            
            // Dump fields
            LogUtils.debug(TAG, "Fields:")
            StrictMode::class.java.declaredFields.forEach { field ->
                field.isAccessible = true
                try {
                    val value = field.get(null)
                    LogUtils.debug(TAG, "  ${field.name}: ${field.type.name} = $value")
                } catch (e: Exception) {
                    LogUtils.debug(TAG, "  ${field.name}: ${field.type.name} (error accessing: ${e.message})")
                }
            }
            
            // Dump inner classes
            LogUtils.debug(TAG, "Inner Classes:")
            StrictMode::class.java.declaredClasses.forEach { innerClass ->
                LogUtils.debug(TAG, "  ${innerClass.name}")
            }
            
            // Dump methods
            LogUtils.debug(TAG, "Methods:")
            StrictMode::class.java.declaredMethods.forEach { method ->
                LogUtils.debug(TAG, "  ${method.name}(${method.parameterTypes.joinToString()}): ${method.returnType.name}")
            }
            
            LogUtils.debug(TAG, "=== End StrictMode Class Info ===")
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error dumping StrictMode info", e)
        }
    }

    /**
     * Initialize reflection to access StrictMode internals
     */
    private fun initReflection(): Boolean {
        try {
            // Get ViolationLogger class first
            if (violationLoggerClass == null) {
                // Look for inner class ViolationLogger in StrictMode
                for (innerClass in StrictMode::class.java.declaredClasses) {
                    if (innerClass.simpleName == "ViolationLogger") {
                        violationLoggerClass = innerClass
                        LogUtils.debug(TAG, "Found ViolationLogger class: ${innerClass.name}")
                        break
                    }
                }
                
                if (violationLoggerClass == null) {
                    LogUtils.warn(TAG, "Could not find ViolationLogger class")
                    // Each lookup below is cached in its own field, so a later call repeats only
                    // the steps that did not succeed.
                    return false  // Must have this class to continue
                }
            }
            
            // Now try to get ViolationInfo class and logger field
            if (violationInfoClass == null) {
                // Try to find ViolationInfo as a known inner class
                for (innerClass in StrictMode::class.java.declaredClasses) {
                    // Either name is accepted. The first match in declaredClasses order is used.
                    when(innerClass.simpleName){
                        "ViolationInfo","ViolationReport"->{
                            violationInfoClass = innerClass
                            LogUtils.debug(TAG, "Found ViolationInfo class: ${innerClass.name}")
                            break
                        }
                    }
                }
                
                if (violationInfoClass == null) {
                    LogUtils.warn(TAG, "Could not find ViolationInfo class")
                    return false  // Must have this class to continue
                }
            }
            
            // Find the logger field by searching for fields of type ViolationLogger
            if (loggerField == null) {
                // !輪詢式尋找 可能無法兼容未來的SDK更新
                // First try common field names
                for (fieldName in possibleLoggerFieldNames) {
                    try {
                        val field = StrictMode::class.java.getDeclaredField(fieldName)
                        field.isAccessible = true
                        val value = field.get(null)
                        // A field with a matching name may hold something else or still be unset.
                        // Only a non-null ViolationLogger instance is accepted.
                        if (value != null && violationLoggerClass!!.isInstance(value)) {
                            loggerField = field
                            LogUtils.debug(TAG, "Found logger field: $fieldName")
                            break
                        }
                    } catch (e: NoSuchFieldException) {
                        continue
                    } catch (e: Exception) {
                        continue
                    }
                }
                
                // If not found, scan all fields in StrictMode class
                if (loggerField == null) {
                    LogUtils.debug(TAG, "Trying to find logger field by scanning all fields")
                    // get(null) reads static fields only. Instance fields throw and are skipped by
                    // the empty catch.
                    for (field in StrictMode::class.java.declaredFields) {
                        try {
                            field.isAccessible = true
                            val value = field.get(null)
                            if (value != null && violationLoggerClass!!.isInstance(value)) {
                                loggerField = field
                                LogUtils.debug(TAG, "Found logger field by scanning: ${field.name}")
                                break
                            }
                        } catch (e: Exception) {
                            // Continue scanning
                        }
                    }
                }
                
                if (loggerField == null) {
                    LogUtils.warn(TAG, "Could not find logger field")
                    return false
                }
            }

            return true
        } catch (e: Exception) {
            LogUtils.error(TAG, "Failed to initialize reflection", e)
            return false
        }
    }

    internal fun processViolationInfo(violationInfo: Any?) {
        try {
            // Get duration
            var durationMillis = -1
            try {
                val durationField = violationInfoClass!!.getDeclaredField("durationMillis")
                durationField.isAccessible = true
                durationMillis = durationField.getInt(violationInfo)
            } catch (e: Exception) {
                LogUtils.debug(TAG, "Could not get durationMillis: ${e.message}")
                // Try alternative field names
                for (altName in listOf("duration", "mDurationMillis", "timeMillis")) {
                    try {
                        val field = violationInfoClass!!.getDeclaredField(altName)
                        field.isAccessible = true
                        durationMillis = field.getInt(violationInfo)
                        LogUtils.debug(TAG, "Found duration field: $altName = $durationMillis")
                        break
                    } catch (e2: Exception) {
                        continue
                    }
                }
            }
            // Skip violations shorter than the configured threshold
            val minDurationMillis = mModeMonitorConfig?.mDurationMillis
            // The duration filter applies only when a positive threshold is set and the duration
            // was read (-1 means unknown). With a threshold of 100, a 40 ms violation is dropped,
            // while 150 ms or an unknown duration is kept.
            if((minDurationMillis != null&&minDurationMillis>0&&durationMillis>=0&&durationMillis< minDurationMillis)){
                LogUtils.debug(TAG, "durationMillis is too long: $durationMillis")
                return
            }

            // Get the actual violation

            var violation: Violation? = null
            try {
                val violationField = violationInfoClass!!.getDeclaredField("mViolation")
                violationField.isAccessible = true
                // android.os.strictmode.Violation exists only from API 28 (P). Below that,
                // violation stays null and only the field dump below runs.
                violation = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    violationField.get(violationInfo) as? Violation
                } else null
            } catch (e: Exception) {
                LogUtils.debug(TAG, "Could not get mViolation: ${e.message}")
                // Try alternative - maybe the violation is directly in ViolationInfo
                for (altViolationName in listOf("violation", "strictModeViolation")) {
                    try {
                        val field = violationInfoClass!!.getDeclaredField(altViolationName)
                        field.isAccessible = true
                        violation = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            field.get(violationInfo) as? Violation
                        } else null
                        LogUtils.debug(TAG, "Found violation field: $altViolationName")
                        break
                    } catch (e2: Exception) {
                        continue
                    }
                }
            }
            
            // If violation is still null, try to dump ViolationInfo structure
            if (violation == null) {
                LogUtils.debug(TAG, "Violation object not found, trying to extract info from violationInfo")
                try {
                    val allFields = violationInfoClass!!.declaredFields
                    for (field in allFields) {
                        field.isAccessible = true
                        val value = field.get(violationInfo)
                        LogUtils.debug(TAG, "ViolationInfo field: ${field.name} = $value")
                    }
                } catch (e: Exception) {
                    LogUtils.error(TAG, "Error printing ViolationInfo fields",e)
                }
            }

            // True when no keywords are configured. Otherwise it becomes true only if some frame's
            // text contains some keyword. With keywords set and no Violation object, there is no
            // stack trace, so the violation is dropped.
            var isMatchFilter = mModeMonitorConfig?.mFilterKeyWords.isNullOrEmpty()
            val stackTrace = violation?.let { currentViolation ->
                buildString {
                    currentViolation.stackTrace.forEach { stackTraceElement ->
                        val stackStr = "${stackTraceElement.className}#${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"
                        append(stackStr)
                        append('\n')
                        mModeMonitorConfig?.mFilterKeyWords?.forEach { filterKeyword->
                            if(stackStr.contains(filterKeyword)){
                                isMatchFilter = true
                            }
                        }
                    }
                }
            }
            if(!isMatchFilter){
                LogUtils.debug(TAG, "Stack trace not contain filter key word")
                return
            }
            // A missing stack trace is hashed as an empty string, so all such violations share one
            // key and only the first is reported.
            val stackTraceMD5 = md5(stackTrace ?: "")
            // Entries are only ever added to this private map, so each distinct stack trace
            // reaches the callback at most once for the life of the object.
            if(recentDeduplicationMaps.containsKey(stackTraceMD5)){
                LogUtils.debug(TAG, "Stack trace already processed: $stackTraceMD5")
                return
            }
            recentDeduplicationMaps[stackTraceMD5] = stackTraceMD5

            LogUtils.debug(TAG, "StrictMode Violation: ${violation?.javaClass?.simpleName} Duration: ${durationMillis} ms")
            LogUtils.debug(TAG, "Stack trace: $stackTrace")
            // The violation type is the Violation's simple class name, or "Unknown" when no
            // Violation object was read.
            callback?.onViolation(violation, violation?.javaClass?.simpleName ?: "Unknown", durationMillis, stackTrace)

        } catch (e: Exception) {
            LogUtils.error(TAG, "Failed to process violation info", e)
        }
    }

    /**
     * Hook into ViolationLogger
     * @return true if hook was successful, false otherwise
     */
    fun hook(): Boolean {
        // hook is idempotent. A second call does not wrap the proxy in another proxy.
        if (isHooked) {
            LogUtils.verbose(TAG, "StrictMode logger already hooked")
            return true
        }
        
        // Initialize reflection
        if (!initReflection()) {
            return false
        }
        
        try {
            // Save original logger
            originalLogger = loggerField!!.get(null)
            // A null logger means there is nothing to forward to, so the field is left as it is.
            if (originalLogger == null) {
                LogUtils.warn(TAG, "Original logger is null")
                return false
            }
            
            // Create dynamic proxy for ViolationLogger interface
            val proxy = Proxy.newProxyInstance(
                violationLoggerClass!!.classLoader,
                arrayOf(violationLoggerClass!!),
                object : InvocationHandler {
                    // Every call on the proxy, not just log, ends by forwarding to the saved
                    // logger, so StrictMode's own output is unchanged. processViolationInfo
                    // catches its own exceptions, so the forward still happens if processing
                    // fails.
                    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
                        // Intercept the log method
                        if (method.name == "log" && !args.isNullOrEmpty()) {
                            val violationInfo = args[0]
                            processViolationInfo(violationInfo)
                        }
                        
                        // Call original method
                        return method.invoke(originalLogger, *(args ?: arrayOf()))
                    }
                }
            )
            
            // Replace logger with proxy
            loggerField!!.set(null, proxy)
            
            isHooked = true
            LogUtils.info(TAG, "Successfully hooked StrictMode logger")
            return true
            
        } catch (e: Exception) {
            LogUtils.error(TAG, "Failed to hook StrictMode logger", e)
            return false
        }
    }
    
    /**
     * Check if logger is currently hooked
     * @return true if hooked, false otherwise
     */
    fun isHooked(): Boolean = isHooked


    /**
     * 
     * Calculate the MD5 hash of a string.
     * @param input The string to be hashed.
     * @param defaultValue The value to be returned if an error occurs.
     * @return The MD5 hash of the input string,or the default value if an error occurs.
     */
    fun md5(input: String, defaultValue: String = ""): String {
        // On any failure, defaultValue is returned. With the empty default, every input then maps
        // to the same dedup key.
        return try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = input.toByteArray(Charsets.UTF_8)
            val digest = md.digest(bytes)
            // MD5 gives 16 bytes. Each byte is formatted as two lowercase hex digits (a negative
            // byte such as -1 becomes "ff"), so the result is 32 characters.
            digest.joinToString("") { byte -> "%02x".format(byte) }
        } catch (e: NoSuchAlgorithmException) {
            LogUtils.error(TAG, "MD5 algorithm not available", e)
            defaultValue
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error calculating MD5", e)
            defaultValue
        }
    }

    /**
     * Register a callback for receiving violation notifications
     * @param callback The callback to receive violation events
     */
    fun setCallback(callback: ViolationCallback, mModeMonitorConfig: StrictModeHookMonitor.StrictModeMonitorBuilder.StrictModeConfig? = null) {
        // The config may be null. Then neither the duration threshold nor the keyword filter
        // applies.
        this.callback = callback
        this.mModeMonitorConfig = mModeMonitorConfig
    }
    
    /**
     * Remove the hook and restore original logger
     * @return true if successfully unhooked, false otherwise
     */
    fun unhook(): Boolean {
        // Nothing to undo counts as success. The reflection caches and originalLogger are kept, so
        // a later hook() skips the lookups.
        if (!isHooked || loggerField == null || originalLogger == null) {
            return true
        }
        
        try {
            // Writes the saved logger back. If other code replaced the field after hook(), that
            // replacement is overwritten too.
            loggerField!!.set(null, originalLogger)
            isHooked = false
            LogUtils.info(TAG, "Successfully unhooked StrictMode logger")
            return true
            
        } catch (e: Exception) {
            LogUtils.error(TAG, "Failed to unhook StrictMode logger", e)
            return false
        }
    }
    
 
}
