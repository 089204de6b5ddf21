/*
 * Collects StrictMode violations in debug builds, keeps bounded in-memory histories, optionally
 * appends them to per-type log files and forwards them to registered listeners. enableStrictMode
 * installs thread and VM policies, then setupMonitoring registers a callback with StrictModeHook
 * and calls its hook. Each reported violation becomes a ViolationData that is handed to a
 * single-thread executor. On that executor, processViolation adds it to a global queue and a
 * per-type queue, writes it through a cached writer and notifies listeners. stop unhooks and
 * queues the closing of writers behind any pending violations.
 */
package com.melritec.performance.strictmode

import android.os.Build
import android.os.StrictMode
import android.os.strictmode.Violation
import com.melritec.core.concurrent.AppExecutors
import com.melritec.core.uitls.FileUtils
import com.melritec.core.uitls.LogUtils
import com.melritec.performance.utils.PerfAppInfo
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object StrictModeHookMonitor {

    private const val TAG = "StrictModeHook"
    /**
     * Set once by enableStrictMode and never reset here, so every later call returns early, even
     * after stop.
     */
    private var isEnable = false
    /**
     * Holds every type in arrival order with the oldest at the head; processViolation polls the
     * head to keep at most MAX_VIOLATIONS entries.
     */
    private val recentViolations = ConcurrentLinkedQueue<ViolationData>()

    /**
     * 记录不同类型的违规，每种类型使用一个自动扩容的队列来存储
     * 记录最近的违规 (例如最后 1000 条)
     */
    private const val MAX_VIOLATIONS = 1000
    /**
     * Keyed by ViolationData.violationType; each queue is created by getOrCreateQueue and bounded
     * by addViolation.
     */
    private val recentViolationMaps = ConcurrentHashMap<String, PriorityQueue<ViolationData>>()
    /**
     * Null until enableStrictMode runs; while it is null, processViolation skips file output.
     */
    private var mModeMonitorConfig: StrictModeMonitorBuilder.StrictModeConfig? = null
    /**
     * Holds one appending writer per violation type, opened lazily by getOrCreateWriter and closed
     * by closeAllWriters.
     */
    private val logWriters = ConcurrentHashMap<String, BufferedWriter>()
    /**
     * Copy-on-write, so listeners may be added or removed while processViolation iterates over a
     * snapshot.
     */
    private val listeners = CopyOnWriteArrayList<ViolationListener>()

    /**
     * A single worker runs each processViolation from the hook callback and the closeAllWriters
     * task from stop, one at a time in submission order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Runs on the thread executing processViolation, after the data is stored and written to file;
     * an exception thrown here is logged and does not stop later listeners.
     */
    fun interface ViolationListener {
        /**
         * 收到新的违规行为时调用 (已处理/记录后)
         */
        fun onViolation(data: ViolationData)
    }

    /**
     * The queue is ordered by duration, so its head is the slowest entry, but eviction scans every
     * element for the smallest timestamp and drops the oldest. With 1000 entries stored, the
     * 1001st add triggers one linear scan and leaves 1000.
     */
    private fun addViolation(violation: ViolationData) {
        val violations = getOrCreateQueue(violation.violationType)
        synchronized(violations) {
            violations.add(violation)
            if (violations.size > MAX_VIOLATIONS) {
                violations.minByOrNull { it.timestamp }?.let { violations.remove(it) }
            }
        }
    }

    /**
     * 关闭所有日志文件写入器
     */
    private fun closeAllWriters() {
        // Each writer is closed separately, so one failing close does not leave the others open;
        // clearing the map makes a later write open a fresh writer.
        for ((type, writer) in logWriters) {
            try {
                writer.close()
            } catch (e: Exception) {
                LogUtils.error(TAG, "Failed to close writer for $type", e)
            }
        }
        logWriters.clear()
    }

    /**
     * 删除目录中的文件
     */
    private fun deleteLogDirectory(logFileDir: String?): Boolean {
        if (logFileDir == null) return false
        try {
            val logDir = File(logFileDir)
            if (!logDir.exists()) {
                return true // 目录不存在，视为成功
            }
            if (!logDir.isDirectory) {
                LogUtils.warn(TAG, "Path is not a directory: $logFileDir")
                return false
            }

            // 删除目录中的所有文件
            var success = true
            val files = logDir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (!file.delete()) {
                        LogUtils.warn(TAG, "Failed to delete file: ${file.absolutePath}")
                        success = false
                    }
                }
            }
            return success
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error deleting log directory: $logFileDir", e)
            return false
        }
    }

    @JvmStatic
    fun enableStrictMode() {
        // Runs only in debug builds and only on the first call.
        if (!PerfAppInfo.isDebug() || isEnable) {
            return
        }
        isEnable = true
        // Turns on file logging to a directory from FileUtils; the duration threshold and filter
        // keywords keep their defaults of 0 and an empty list.
        val builder =
            StrictModeMonitorBuilder.create().logToFile(true).logToFile(File(FileUtils.getDirPath("StrictModeHookLog")))
        enableStrictModeInternal(builder.build())
    }

    /**
     * 使用默认配置
     */
    @JvmStatic
    private fun enableStrictModeInternal() {
        mModeMonitorConfig = StrictModeMonitorBuilder.StrictModeConfig()
    }

    /**
     * 在项目中开启内部严格模式，进行监控
     */
    @JvmStatic
    private fun enableStrictModeInternal(modeMonitorConfig: StrictModeMonitorBuilder.StrictModeConfig) {
        mModeMonitorConfig = modeMonitorConfig
        // 开启严格模式
        val onVmViolationListener = StrictMode.OnVmViolationListener {

        }
        val onThreadViolationListener = StrictMode.OnThreadViolationListener {

        }
        // 配置线程策略，启用磁盘和网络操作检测
        val builder = StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
            .detectCustomSlowCalls().detectResourceMismatches().penaltyLog().detectCustomSlowCalls()
        // detectUnbufferedIo exists only from API 26; penaltyLog applies at every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.detectUnbufferedIo()
        }
        // penaltyListener needs API 28, so below it thread violations are reported only through
        // penaltyLog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.penaltyListener(AppExecutors.BACKGROUND_EXECUTOR, onThreadViolationListener)
        }
        // Installs the policy for the calling thread only.
        StrictMode.setThreadPolicy(builder.build())

        // 配置VM策略，启用内存泄漏检测
        val vmBuilder = StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
            .detectLeakedClosableObjects().detectActivityLeaks().detectLeakedRegistrationObjects()
            .detectFileUriExposure().penaltyLog()
        // Each detector is gated on the API level where it appeared: 26, 29 and 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vmBuilder.detectContentUriWithoutPermission()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vmBuilder.detectImplicitDirectBoot()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vmBuilder.detectUnsafeIntentLaunch()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            vmBuilder.penaltyListener(AppExecutors.BACKGROUND_EXECUTOR, onVmViolationListener)
        }
        StrictMode.setVmPolicy(vmBuilder.build())
        // setupMonitoring passes mModeMonitorConfig on, so the assignment at the top of this
        // method must come first.
        setupMonitoring()
    }

    private fun getOrCreateQueue(key: String): PriorityQueue<ViolationData> {
        var queue = recentViolationMaps[key]
        if (queue == null) {
            // 按耗时降序排列
            queue = PriorityQueue(MAX_VIOLATIONS, object : Comparator<ViolationData> {
                override fun compare(o1: ViolationData, o2: ViolationData): Int {
                    // The reversed operands give descending order: with 120 and 30, compare
                    // returns a negative number, so the 120 ms entry sorts first.
                    return o2.durationMillis.compareTo(o1.durationMillis)
                }
            })
            recentViolationMaps[key] = queue
        }
        return queue
    }

    /**
     * 获取或创建指定违规类型的日志文件写入器
     */
    private fun getOrCreateWriter(logFileDir: File, violationType: String): BufferedWriter {
        // The outer getOrPut on the concurrent map may run its lambda on several threads at once;
        // the synchronized block repeats the lookup, so only one FileOutputStream is opened per
        // type.
        return logWriters.getOrPut(violationType) {
            synchronized(logWriters) {
                // 双重检查，防止并发创建
                logWriters.getOrPut(violationType) {
                    val logFile = File(logFileDir, "$violationType.log")
                    // Append mode keeps earlier entries across runs; the file is named after the
                    // type with a .log suffix.
                    val fileWriter = FileOutputStream(logFile, true)
                    val outputStreamWriter = OutputStreamWriter(fileWriter, StandardCharsets.UTF_8)
                    BufferedWriter(outputStreamWriter)
                }
            }
        }
    }

    @JvmStatic
    fun noteSlowCall(name: String? = "") {
        if (!PerfAppInfo.isDebug()) {
            return
        }
        // Reported because the thread policy enables detectCustomSlowCalls; the default empty name
        // gives noteSlowCall_ and a null name gives noteSlowCall_null.
        StrictMode.noteSlowCall("noteSlowCall_$name")
    }

    /**
     * Public, but setupMonitoring calls it only through the executor, which serializes history
     * updates and file writes.
     */
    fun processViolation(data: ViolationData) {
        // 存储最近的历史记录
        recentViolations.add(data)
        addViolation(data)
        // 修剪最近的历史记录以避免无限内存增长
        while (recentViolations.size > MAX_VIOLATIONS) {
            recentViolations.poll()
        }
        if (mModeMonitorConfig?.logToFile == true && mModeMonitorConfig?.logFileDir != null) {
            try {
                // 获取或创建日志目录
                val logDir = File(mModeMonitorConfig?.logFileDir!!.absolutePath)
                // The directory is recreated whenever it is missing at write time.
                if (!logDir.exists()) {
                    logDir.mkdirs()
                }

                // 检查是否为目录
                if (logDir.isDirectory) {
                    // Each entry is a header line with the type and duration, followed by the
                    // stack trace; a null stackTrace prints as null.
                    val logContent = "StrictMode Violation: ${data.violationType} duration:${data.durationMillis} ms\n${data.stackTrace}"

                    // 获取或创建日志文件写入器
                    val writer = getOrCreateWriter(logDir, data.violationType)

                    // 使用同步块确保线程安全
                    synchronized(writer) {
                        writer.write(logContent)
                        writer.newLine()
                        // Flushing after every entry keeps the file current even if stop never
                        // closes the writer.
                        writer.flush()
                    }
                } else {
                    LogUtils.warn(TAG, "Log file directory is not a directory: ${mModeMonitorConfig?.logFileDir}")
                }
            } catch (e: Exception) {
                // An I/O failure is only logged; listeners are still notified below.
                LogUtils.error(TAG, "Failed to write to log file", e)
            }
        }

        for (listener in listeners) {
            try {
                listener.onViolation(data)
            } catch (e: Exception) {
                LogUtils.error(TAG, "Error in violation listener", e)
            }
        }
    }

    private fun setupMonitoring() {
        // 设置回调来处理违规行为
        StrictModeHook.setCallback(object : StrictModeHook.ViolationCallback {
            override fun onViolation(violation: Violation?, violationType: String, durationMillis: Int, stackTrace: String?) {
                val data = ViolationData(violation, durationMillis, stackTrace, violationType)
                // The callback does no processing itself and only queues the work on the
                // single-thread executor.
                executor.execute { processViolation(data) }
            }
        }, mModeMonitorConfig)

        // 安装挂钩以拦截违规行为
        if (StrictModeHook.hook()) {
            LogUtils.info(TAG, "StrictMode monitoring initialized")
        } else {
            // The policies installed earlier stay active and isEnable stays true.
            LogUtils.warn(TAG, "Failed to initialize StrictMode monitoring")
        }
    }

    /**
     * 添加违规监听
     */
    fun addListener(listener: ViolationListener) {
        listeners.add(listener)
    }

    /**
     * 清除所有记录的违规
     */
    fun clearViolations() {
        // Clears only memory; log files and open writers remain.
        recentViolations.clear()
        recentViolationMaps.clear()
    }

    /**
     * 获取最新记录的违规副本
     */
    fun getRecentViolations(): List<ViolationData> {
        // Returns a copy in arrival order, oldest first.
        return recentViolations.toList()
    }

    /**
     * 获取最近记录的违规特定类型
     */
    fun getRecentViolations(violationType: String): List<ViolationData> {
        return getViolations(violationType)
    }

    fun getViolations(key: String): List<ViolationData> {
        // An unknown type gives an empty list. The copy is taken under the queue's lock and is in
        // heap order, so only its first element is guaranteed to have the longest duration.
        val violations = recentViolationMaps[key] ?: return emptyList()
        synchronized(violations) {
            return violations.toList()
        }
    }


    fun removeListener(listener: ViolationListener) {
        listeners.remove(listener)
    }

    /**
     * 停止监控并清理
     */
    fun stop() {
        StrictModeHook.unhook()
        // Closing is queued on the executor, so violations already queued are written before their
        // writers close.
        executor.execute { closeAllWriters() }
    }

    /**
     * Each setter returns the builder for chaining; build passes the current values to
     * StrictModeConfig, and the keyword list is the same ArrayList instance.
     */
    class StrictModeMonitorBuilder private constructor() {
        private val mFilterKeyWords = ArrayList<String>()
        private var mDurationMillis = 0
        private var logToFile: Boolean = false
        private var logFileDir: File? = null

        fun durationMillis(durationMillis: Int): StrictModeMonitorBuilder {
            mDurationMillis = durationMillis
            return this
        }

        /**
         * 是否把里面写入文件，日志太多，APK 默认在Debug的时候才运行
         * @param logToFile     是否写入文件
         * @return Builder
         */
        fun logToFile(logToFile: Boolean): StrictModeMonitorBuilder {
            this.logToFile = logToFile
            return this
        }

        /**
         * Sets the log directory despite the method's name; if it is null, processViolation writes
         * no files even after logToFile(true).
         */
        fun logToFile(file: File?): StrictModeMonitorBuilder {
            this.logFileDir = file
            return this
        }

        fun addFilterKeyWord(key: String): StrictModeMonitorBuilder {
            mFilterKeyWords.add(key)
            return this
        }

        fun build(): StrictModeConfig {
            return StrictModeConfig(
                mDurationMillis,
                logToFile,
                logFileDir,
                mFilterKeyWords
            )
        }

        /**
         * The defaults match an unconfigured builder: zero duration, no file logging, no directory
         * and no keywords.
         */
        data class StrictModeConfig(
            val mDurationMillis: Int = 0,
            val logToFile: Boolean = false,
            val logFileDir: File? = null,
            val mFilterKeyWords: ArrayList<String> = ArrayList()
        )

        companion object {
            @JvmStatic
            fun create(): StrictModeMonitorBuilder {
                return StrictModeMonitorBuilder()
            }
        }
    }
}
