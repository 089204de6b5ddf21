/*
 * Turns configuration changes into a ScreenDirection and passes it to registered
 * OrientationObserver instances: onConfigurationChanged combines Configuration.orientation with
 * the display rotation, stores the result and calls each observer. Observers sit in a
 * CopyOnWriteArrayList, so registration may run alongside dispatch. The OrientationEventListener
 * built in init ignores sensor angles, and the Context helpers answer orientation and rotation
 * queries on their own.
 */
package com.melritec.watchlist.export.manager

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.WindowManager
import app.AppContext
import java.util.concurrent.CopyOnWriteArrayList

object OrientationManager {

    /**
     * 屏幕方向的枚举
     */
    enum class ScreenDirection(cnName: String, val index: Int) {
        //竖屏
        PORTTAIT("竖屏", 1),
        //上下倒转的竖屏
        PORTTAIT_REVERSE("反向竖屏", 2),
        //横屏
        LANDSCAPE("横屏", 3),
        //左右倒转的横屏
        LANDSCAPE_REVERSE("反向横屏", 4),
        //未知方向
        UNKNOW("未知", 5)
    }

    /**
     * 屏幕方向改变的监听器
     */
    interface OrientationObserver {
        /**
         * Called only for observers whose isOrientationIgnored returns true at dispatch time; the
         * rest receive onOrientationWillChange instead.
         */
        fun onOrientationChanged2(direction: ScreenDirection)

        /**
         * The default does nothing, so an observer that neither ignores orientation nor overrides
         * this hears nothing.
         */
        fun onOrientationWillChange(direction: ScreenDirection) {}

        /**
         * Asked again on every dispatch, so an observer can switch which callback it receives
         * between changes.
         */
        fun isOrientationIgnored(): Boolean {
            return false
        }
    }

    // 用于存储监听者的线程安全的列表
    private val observers: CopyOnWriteArrayList<OrientationObserver> = CopyOnWriteArrayList<OrientationObserver>()

    //方向锁定的标记 默认不锁定
    var orientationLocked = false
        set(value) {
            field = value
        }

    //自动旋转屏幕的标记
    var autoRotate: Boolean = false
        set(value) {
            field = value
        }


    //监听器是否存活
    private var listening = false

    //当前的屏幕方向
    private var direction: ScreenDirection = ScreenDirection.PORTTAIT

    //系统调用的方向传感器
    val eventListener: OrientationEventListener

    init {
        AppContext.getApp().contentResolver
        eventListener = object : OrientationEventListener(AppContext.getApp().baseContext) {
            override fun onOrientationChanged(orientation: Int) {
                // 不处理传感器的方向变化
            }
        }
    }


    /**
     * 关闭监听屏幕旋转
     */
    private fun stopListening() {
        listening = false
        eventListener.disable()
    }

    /**
     * 开始监听屏幕旋转
     */
    private fun startListening() {
        listening = true
        eventListener.enable()
    }

    /**
     * A null context counts as landscape here and as portrait in isPortrait, so both return true
     * for null.
     */
    fun isLandscape(context: Context?): Boolean {
        if (context == null) {
            return true
        }
        return (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    fun isPortrait(context: Context?): Boolean {
        if (context == null) {
            return true
        }
        return (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * 获取屏幕的旋转方向（Surface.ROTATION_*），无法获取时返回0
     */
    fun getDisplayRotation(context: Context?): Int {
        val windowManager: WindowManager? = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val display = windowManager?.defaultDisplay
        // A null context, window manager or display all end in 0, which equals Surface.ROTATION_0.
        return display?.rotation ?: 0
    }

    /**
     * 添加屏幕旋转的观察者
     */
    fun addObserver(observer: OrientationObserver) {
        // Keeps each observer (by equals) at most once, so repeated registration does not double
        // its callbacks.
        if (observers.contains(observer)) {
            return
        }
        observers.add(observer)
    }

    /**
     * 移除屏幕旋转的观察者
     */
    fun removeObserver(observer: OrientationObserver) {
        if (observers.contains(observer)) {
            observers.remove(observer)
        }
    }

    val instance: OrientationManager
        get() = this

    /**
     * The device turned (the application's configuration changed): the new direction is told to every
     * observer; an observer that ignores orientation now only records it (onOrientationChanged2).
     */
    fun onConfigurationChanged(context: Context?, newConfig: Configuration) {
        val rotation = getDisplayRotation(context)
        // Example: landscape with ROTATION_270 gives LANDSCAPE_REVERSE, with ROTATION_90 gives
        // LANDSCAPE; portrait with ROTATION_180 gives PORTTAIT_REVERSE; ORIENTATION_UNDEFINED
        // gives UNKNOW.
        val newDirection = when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT ->
                if (rotation == android.view.Surface.ROTATION_180) ScreenDirection.PORTTAIT_REVERSE else ScreenDirection.PORTTAIT
            Configuration.ORIENTATION_LANDSCAPE ->
                if (rotation == android.view.Surface.ROTATION_270) ScreenDirection.LANDSCAPE_REVERSE else ScreenDirection.LANDSCAPE
            else -> ScreenDirection.UNKNOW
        }
        // While locked, or for UNKNOW, the stored direction is kept and no observer is called.
        if (orientationLocked || newDirection == ScreenDirection.UNKNOW) return
        direction = newDirection
        // Iterates a snapshot of the copy-on-write list, so observers added or removed during
        // dispatch do not affect this pass.
        observers.forEach {
            if (it.isOrientationIgnored()) it.onOrientationChanged2(newDirection) else it.onOrientationWillChange(newDirection)
        }
    }
}
