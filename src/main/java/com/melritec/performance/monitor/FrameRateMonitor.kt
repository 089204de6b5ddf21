/*
 * Measures main-thread frame rate with a Choreographer callback that counts frames and records the
 * gap between vsync timestamps, while a background HandlerThread closes each one-second window and
 * watches for frames that never arrive. Each frame arms a timeout runnable; if no newer frame
 * cancels it within FRAME_TIMEOUT, the main thread's stack is captured. Per-second fps values,
 * frame intervals and captured stacks go into bounded lists, each guarded by its own lock. The
 * data getter copies these into a ProfilerItemData snapshot. Until start creates the handler,
 * setBackground(false) registers only the frame callback, so no fps window is closed.
 */
package com.melritec.performance.monitor

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import com.melritec.core.uitls.ActivityUtils
import com.melritec.core.uitls.TimeZoneUtils
import com.melritec.libtrack.entity.PerFormanceTrackerData
import com.melritec.performance.manager.ProfilerManager
import com.melritec.performance.model.ProfilerItemData
import com.melritec.performance.model.UiBlockStackInfo
import com.melritec.performance.utils.MemoryUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import app.AppContext

object FrameRateMonitor {

    private const val FPS_SAMPLING_TIME = 1000L
    private const val FRAME_TIMEOUT = 160L // 10 frame drop
    /**
     * Elapsed-realtime of the last captured stall; doFrame arms no new timeout until
     * FPS_SAMPLING_TIME has passed since it, so at most one stack is captured per second.
     */
    private var lastTimeOutTime = 0L
    private const val MAX_SIZE = 100
    private const val REPORT_LIMIT_TIME = 5000
    private const val REPORT_FRAMES_VALUE = 200
    private const val REPORT_FPS_VALUE = 45
    /**
     * Written by FrameRunnable.run on the handler thread at the end of each sampling window.
     */
    var lastFps: Int = 0
    var lastFrameIntervals: List<Long> = emptyList()
    /**
     * Replaced with a fresh instance on every stop, because a destroyed instance never clears its
     * destroy flag.
     */
    private var frameRunnable: FrameRunnable = FrameRunnable()
    private var mHandlerThread : HandlerThread? = null
    private var mHandler : Handler? = null
    private var mUIThread : Thread? = null
    private var lastReportTime: Long = 0

    private val historyFps = ArrayList<Int>()
    private val historyFrames = ArrayList<Long>()
    /**
     * Keeps only the newest MAX_SIZE intervals: the 101st add drops the entry at index 0; the lock
     * is shared with the data getter.
     */
    private fun recordAndReportLargeFrame(frameIntervalMs: Long) {
        synchronized(historyFrames) {
            historyFrames.add(frameIntervalMs)
            if (historyFrames.size > MAX_SIZE) {
                historyFrames.removeAt(0)
            }
        }
    }

    /**
     * Same bounded history as the frame intervals, one entry per sampling window, so about the
     * last 100 seconds.
     */
    private fun recordAndReportLowFps(fps: Int) {
        synchronized(historyFps) {
            historyFps.add(fps)
            if (historyFps.size > MAX_SIZE) {
                historyFps.removeAt(0)
            }
        }
    }



    /**
     * Runs as a FrameCallback on the main thread each vsync and as a Runnable on the handler
     * thread every FPS_SAMPLING_TIME; synchronized(this) guards the counters both sides touch.
     */
    private class FrameRunnable : Runnable, Choreographer.FrameCallback{
        private var totalFramesCurrentSecond = AtomicInteger()
        private var lastFrameTimeMillis = 0L
        private var frameIntervals = mutableListOf<Long>()
        private var destroy = false
        override fun run() {
            if (destroy) return
            synchronized(this) {
                // Frames counted since the previous run become the fps value, e.g. 58 doFrame
                // calls in the window gives lastFps 58.
                lastFps = totalFramesCurrentSecond.get()
                recordAndReportLowFps(lastFps)
                lastFrameIntervals = frameIntervals.toList()
                frameIntervals.clear()
                totalFramesCurrentSecond.set(0)
                // The first frame of the next window records no interval, so the gap across the
                // window boundary is dropped.
                lastFrameTimeMillis = 0
            }
            // Reposts itself; the destroy check at the top ends the chain after stop.
            mHandler?.postDelayed(this@FrameRunnable, FPS_SAMPLING_TIME)
        }

        fun destroy() {
            destroy = true
        }

        override fun doFrame(frameTimeNanos: Long) {
            if (destroy) return
            // A frame arrived, so the stall check armed by the previous frame is cancelled.
            mHandler?.removeCallbacks(timeoutRunnable)
            val frameTimeMillis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos)
            // timeoutRunnable compares this with mFrameIndex; a newer frame advances the counter,
            // so a check that is already running for an older frame records nothing.
            mTimeoutFrameIndex = mFrameIndex.incrementAndGet()
            synchronized(this) {
                totalFramesCurrentSecond.incrementAndGet()

                if (lastFrameTimeMillis > 0) {
                    // Vsync timestamps of 1000 ms and 1016 ms give an interval of 16.
                    val frameIntervalMs = frameTimeMillis - lastFrameTimeMillis
                    frameIntervals.add(frameIntervalMs)
                    recordAndReportLargeFrame(frameIntervalMs)
                }
                lastFrameTimeMillis = frameTimeMillis
            }
            if (SystemClock.elapsedRealtime() - lastTimeOutTime >= FPS_SAMPLING_TIME)
                mHandler?.postDelayed(timeoutRunnable, FRAME_TIMEOUT)
            // Choreographer callbacks fire once, so the callback re-registers for the next vsync.
            Choreographer.getInstance().postFrameCallback(this)
        }

        fun resetFrameTimeMillis() {
            lastFrameTimeMillis = 0
        }
    }




    /**
     * Returns null only when building the snapshot throws; the histories are copied under their
     * locks, so the returned lists do not change later.
     */
    val data : ProfilerItemData?
        get() {
            try {
                //exclude the accidentally interrupted frame time
                val frames = synchronized(historyFrames) {
                    // The removal is permanent: an oldest entry of 500 followed by 16 (more than
                    // ten times larger) is deleted from the shared history.
                    if (historyFrames.size>2 && historyFrames[0] > historyFrames[1] * 10) {
                        historyFrames.removeAt(0)
                    }
                    ArrayList(historyFrames)
                }
                val fps = synchronized(historyFps) { ArrayList(historyFps) }
                return ProfilerItemData(
                    fps,
                    frames,
                    MemoryUtils.getMemoryUsage(),
                    MemoryUtils.getJVMMemoryUsage(),
                    MemoryUtils.getNativeHeapAllocatedSizeMB(),
                    MemoryUtils.freeMemoryMB(),
                    ProfilerManager.getCpuUsage(),
                    ProfilerManager.getProcessCpuUsage(),
                    System.currentTimeMillis() - ProfilerManager.start,
                    TimeZoneUtils.getTime(),
                    ActivityUtils.getTopActivity()?.javaClass?.simpleName ?: "",
                    CpuMonitor.skinTemperature,
                    CpuMonitor.threadInfo,
                    emptyList(),
                    ProfilerManager.loopMonitor.messages,
                    emptyList(),
                    ProfilerManager.getActivitiesLaunchTime(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList()
                )
            }catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    // Runs when no new frame arrived within FRAME_TIMEOUT: records the main thread stack
    private val timeoutRunnable = Runnable{
        // Equal indices mean no frame has arrived since this check was armed.
        if (mTimeoutFrameIndex == mFrameIndex.get()) {
            lastTimeOutTime = SystemClock.elapsedRealtime()
            val sb = StringBuilder()
            // The main thread's stack is read from the handler thread while the main thread is
            // stalled.
            mUIThread?.stackTrace?.forEach {
                sb.append(it.toString()).append("\n")
            }
            synchronized(mBlocStackInfos) {
                mBlocStackInfos.add(UiBlockStackInfo(AppContext.getCurrentActivity()?.javaClass?.simpleName ?: "", sb.toString(),
                    TimeZoneUtils.getTime()))
                // Keeps only the newest 20 captured stacks.
                if (mBlocStackInfos.size > 20){
                    mBlocStackInfos.removeAt(0)
                }
            }
        }
    }
    private val mFrameIndex = AtomicInteger(0)
    private var mTimeoutFrameIndex = -1
    /**
     * Each read returns the captured stacks and empties the list, so a second reader gets only
     * newer entries.
     */
    val uiBlockStackInfos : List<UiBlockStackInfo>
    get()  {
        synchronized(mBlocStackInfos) {
            val list = mBlocStackInfos.toList()
            mBlocStackInfos.clear()
            return list
        }
    }
    private val mBlocStackInfos = ArrayList<UiBlockStackInfo>()
    private var callback : (PerFormanceTrackerData) -> Unit = {}

    /**
     * Always stops first so callbacks are never registered twice; only a return to the foreground
     * restarts sampling.
     */
    fun setBackground(isBack: Boolean) {
        stop()
        if (isBack) {
            frameRunnable.resetFrameTimeMillis()
        } else {
            startMonitor()
        }
    }

    private fun startMonitor() {
        Choreographer.getInstance().postFrameCallback(frameRunnable)
        mHandler?.postDelayed(frameRunnable,FPS_SAMPLING_TIME)
    }

    /**
     * Reuses the thread and handler across calls, so repeated start calls create one thread; the
     * stored callback is replaced each time.
     */
    fun start(callback: (PerFormanceTrackerData) -> Unit){
        this.callback = callback
        if (mHandlerThread == null) {
            mHandlerThread = HandlerThread("frame-rate-monitor").apply { start() }
        }
        if (mHandler == null) {
            mHandler = Handler(mHandlerThread!!.looper)
        }
        // Kept so timeoutRunnable can read the main thread's stack.
        mUIThread = Looper.getMainLooper().thread
        startMonitor()
    }

    /**
     * A run already executing on the handler thread sees the destroy flag and stops reposting; the
     * new instance starts later sampling from zero counters.
     */
    fun stop() {
        Choreographer.getInstance().removeFrameCallback(frameRunnable)
        frameRunnable.destroy()
        mHandler?.removeCallbacks(frameRunnable)
        mHandler?.removeCallbacks(timeoutRunnable)
        frameRunnable = FrameRunnable()
    }

}
