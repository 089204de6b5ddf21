package com.melritec.common.security

import android.view.View
import android.view.ViewGroup
import com.melritec.common.R
import com.melritec.common.utils.ToastUtils
import com.melritec.core.uitls.LogUtils

object RootWarningHelper {
    private val logTag = "RootWarningHelper"
    private val rootWarningTagId = R.id.tag_root_warning_attached

    interface OnRootDetectedListener {
        fun onRootDetected()
    }

    /**
     * If device is rooted, attach a guard to all clickable views under [rootView] so any click
     * shows a warning toast and does not propagate.
     */
    @JvmStatic
    fun applyIfRoot(
        rootView: View?,
        excludedViews: Collection<View>? = null,
        onRootDetected: OnRootDetectedListener? = null
    ) {
        // This return leaves applyIfRoot, because runCatching is inline. Any failure is logged and
        // never rethrown.
        runCatching {
            if (rootView == null) return
            if (SecurityDeviceUtil.isRooted) {
                attachClickGuard(rootView, excludedViews ?: emptyList())
                onRootDetected?.onRootDetected()
            }
        }.onFailure { e ->
            LogUtils.e(logTag, "applyIfRoot() failed", e)
        }
    }

    /**
     * Recursively walk the view tree under [view] and attach an OnClickListener to every clickable view.
     * The actual detection of root is done by the callers before calling this method.
     */
    private fun attachClickGuard(view: View, excluded: Collection<View>) {
        // Returning here skips the excluded view's whole subtree, not just the view itself.
        if (excluded.contains(view)) return
        // setOnClickListener replaces any existing listener, so the original click handler no
        // longer runs. The tag marks a view as already guarded, so repeated calls skip it.
        if (view.isClickable && view.getTag(rootWarningTagId) == null) {
            view.setOnClickListener {
                showRootWarning()
            }
            view.setTag(rootWarningTagId, true)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // getChildAt may return null, for example if children change during the walk.
                view.getChildAt(i)?.let { child ->
                    attachClickGuard(child, excluded)
                }
            }
        }
    }

    @JvmStatic
    fun showRootWarning() {
        ToastUtils.showToast(R.string.common_device_root_detection_content)
    }
}
