/*
 * Answers whether the device offers a system feature or a usable camera, using the shared app
 * context. hasFeature asks PackageManager. checkCamera lists camera ids through CameraManager and,
 * when asked, shows a toast on the main thread if none are found. checkCameraAsync runs that same
 * check on the IO dispatcher, stores the result in cameraAvailable, then calls back on the main
 * dispatcher. Once the result is stored, every later checkCamera or isCameraAvailable call returns
 * the cached value without querying or showing a hint.
 */
package com.melritec.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import com.melritec.common.R
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备功能/硬件可用性检测工具类
 *
 * 用于统一检测相机等功能的可用性。
 */
object DeviceFeatureChecker {

    private const val TAG = "DeviceFeatureChecker"

    /**
     * 主线程 Handler：非主线程时切换到主线程显示提示
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * PackageManager 缓存：避免重复获取
     */
    private val packageManager by lazy {
        // Null when the context or its PackageManager cannot be obtained; hasFeature then reports
        // false for every feature.
        runCatching { Utils.getContext()?.packageManager }
            .onFailure { LogUtils.error(TAG, "PackageManager 获取失败", it) }
            .getOrNull()
    }

    /**
     * 相机可用性缓存（异步检测完成后写入，后续同步调用直接返回缓存）。
     */
    @Volatile
    private var cameraAvailable: Boolean? = null

    /**
     * 检查设备是否有指定的 feature（通用方法）
     *
     * @param feature PackageManager.FEATURE_CAMERA、FEATURE_CAMERA_ANY 等
     * @return true 表示设备有该 feature
     */
    @JvmStatic
    fun hasFeature(feature: String): Boolean {
        val result = packageManager?.hasSystemFeature(feature) == true
        LogUtils.debug(TAG, "Feature [$feature] available: $result")
        return result
    }

    /**
     * 检查设备是否有可用的相机硬件
     *
     * @return true 表示设备有可用的相机
     */
    @JvmStatic
    fun isCameraAvailable(): Boolean {
        return checkCamera(showHintIfUnavailable = false)
    }

    /**
     * 检查相机可用性（CameraManager.getCameraIdList，轻量）。
     * 已有缓存时直接返回缓存结果。
     */
    @JvmStatic
    fun checkCamera(showHintIfUnavailable: Boolean): Boolean {
        // 有缓存则直接返回
        cameraAvailable?.let { return it }
        // Stays false if the cast, the service or the id list fails, so an exception reads as no
        // camera.
        var available = false
        try {
            val manager = Utils.getContext().getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            available = manager?.cameraIdList?.isNotEmpty() == true
        } catch (e: Exception) {
            LogUtils.warn(TAG, "Camera check failed: ${e.message}")
        }
        if (!available && showHintIfUnavailable) {
            showUnavailableHint()
        }
        return available
    }

    /**
     * 异步检测相机可用性，结果写入缓存并通过 [callback] 在主线程回调。
     */
    @JvmStatic
    fun checkCameraAsync(
        lifecycleScope: CoroutineScope,
        showHintIfUnavailable: Boolean,
        callback: AvailabilityCallback
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val available = checkCamera(showHintIfUnavailable)
            // Only this path fills the cache; checkCamera itself never writes it, so synchronous
            // calls query CameraManager again until an async check has finished.
            cameraAvailable = available
            withContext(Dispatchers.Main) {
                callback.onResult(available)
            }
        }
    }

    /**
     * 可用性异步检测结果回调
     */
    fun interface AvailabilityCallback {
        fun onResult(available: Boolean)
    }

    /**
     * 显示功能不可用提示（线程安全）
     */
    private fun showUnavailableHint() {
        // Toasts need the main thread; from the IO path this posts instead, so the hint appears
        // after checkCamera has already returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showUnavailableHintNow()
        } else {
            mainHandler.post { showUnavailableHintNow() }
        }
    }

    /**
     * 在主线程显示功能不可用提示
     */
    private fun showUnavailableHintNow() {
        ToastUtils.showToast(R.string.camera_unavailable_hint)
    }
}
