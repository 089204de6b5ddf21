/*
 * An invisible activity lets the user pick one or more images and hands file paths, or an error,
 * to a shared static callback, then finishes itself. A caller sets the callback and calls launch.
 * initParams reads the requested count, and initViews tries a system GET_CONTENT chooser first,
 * then the Photo Picker, then a storage-permission request followed by a library picker. Most
 * result routes end in handleUris or deliverResult, which mark the result delivered, run the
 * callback, clear it and schedule finish. Content URIs are type-checked, then copied into a
 * "picker" directory on the IO executor.
 */
package com.melritec.common.uiLib.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.AppContext
import com.melritec.common.R
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.utils.IntervalThrottle
import com.melritec.common.utils.MediaPickerUtils
import com.melritec.common.utils.PermissionUtils
import com.melritec.core.concurrent.AppExecutors
import com.melritec.core.uitls.FileUtils
import com.melritec.core.uitls.LogUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import java.io.File

class PhotoPickerActivity : FBaseActivity<BasePresenter<*, *>>() {

    /**
     * Never below 1 after initParams; a value of 1 selects every single-pick route, and 2 or more
     * the multi-pick ones.
     */
    private var maxCount: Int = 1
    /**
     * Set as soon as a result route starts; onActivityResult checks it so a result that delivered
     * nothing still finishes the activity after 100 ms.
     */
    private var resultDelivered = false
    /**
     * Kept only so onDestroy can unregister the Photo Picker launcher.
     */
    private var photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    companion object {
        private const val TAG = "PhotoPickerActivity"
        /**
         * Codes 1 and 2 belong to the library pickers opened by startPicking, 3 and 4 to the
         * GET_CONTENT chooser; onActivityResult branches on them.
         */
        private const val REQUEST_SINGLE_PICTURE = 1
        private const val REQUEST_MATISSE_PICKER = 2
        private const val REQUEST_SINGLE_COMPACT = 3
        private const val REQUEST_MULTI_COMPACT = 4
        private const val CREATE_DIR_FLAG = true
        private const val PICKER_DIR_NAME = "picker"

        /**
         * Shared by all instances; deliverResult and onDestroy set it to null, so it must be set
         * again before each launch.
         */
        private var callback: PickerCallback? = null

        private val policy = IntervalThrottle()

        /**
         * Runs once, when the companion is first used: creates the picker directory through
         * getDirectory with the create flag and passes it to setHidden with false.
         */
        init {
            FileUtils.setHidden(FileUtils.getDirectory(AppContext.getContext(), PICKER_DIR_NAME, CREATE_DIR_FLAG), false)
        }

        fun getCallback(): PickerCallback? = callback

        fun setCallback(cb: PickerCallback?) {
            callback = cb
        }

        private fun getPolicy(): IntervalThrottle = policy

        private fun launchPicker(activity: PhotoPickerActivity) {
            activity.startPicking()
        }

        /**
         * Applies the same rule as the main-thread branch of deliverResult: a non-empty error that
         * onError returns true for consumes the result; otherwise onResult still runs, with a null
         * list on the error path.
         */
        private fun deliverResultAsync(error: String?, cb: PickerCallback, list: List<String>?) {
            if (!error.isNullOrEmpty() && cb.onError(error)) return
            cb.onResult(list)
        }

        @Suppress("QueryPermissionsNeeded")
        fun isPickerUnavailable(context: Context): Boolean {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            if (intent.resolveActivity(context.packageManager) != null) return false
            return !ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()
        }

        fun launch(cxt: Context, maxItems: Int = 1) {
            // Returns without starting anything when the throttle reports that its interval hasn't
            // passed, so repeated taps open one picker.
            if (!getPolicy().isIntervalPassed()) return
            val intent = Intent(cxt, PhotoPickerActivity::class.java)
            // NEW_TASK lets a non-activity context, such as the application context, start this
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("max_count", maxItems)
            cxt.startActivity(intent)
        }
    }

    private fun startPicking() {
        // Results come back through onActivityResult under code 1 (single) or 2 (multi).
        if (maxCount < 2) {
            MediaPickerUtils.openSinglePicker(this, REQUEST_SINGLE_PICTURE)
        } else {
            MediaPickerUtils.openMultiPicker(this, maxCount, REQUEST_MATISSE_PICKER)
        }
    }

    /**
     * 判断所有选中的 URI 是否都是图片类型。
     */
    private fun areAllImages(uris: List<Uri>?): Boolean {
        // A null or empty list counts as not all images; a URI whose type the resolver can't
        // report also fails the check.
        if (uris.isNullOrEmpty()) return false
        return uris.all {
            AppContext.getContext().contentResolver.getType(it)?.startsWith("image/") == true
        }
    }

    override fun getLayoutId(): Int = 0

    override fun initParams() {
        intent?.let {
            // A missing extra gives 1, and 0 or negative values are raised to 1.
            maxCount = it.getIntExtra("max_count", 1).coerceAtLeast(1)
        }
        resultDelivered = false
    }

    override fun initViews() {
        LogUtils.d(TAG, "ACTION_GET_CONTENT")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // The chooser itself doesn't enforce maxCount; onActivityResult trims the multi-pick
        // result to it.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(
                intent,
                if (maxCount < 2) REQUEST_SINGLE_COMPACT else REQUEST_MULTI_COMPACT
            )
            return
        }
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
            // The contract is picked by count; PickMultipleVisualMedia(maxCount) caps the
            // selection inside the picker.
            val launcher: ActivityResultLauncher<*> = if (maxCount < 2) {
                registerForActivityResult(
                    ActivityResultContracts.PickVisualMedia()
                ) { uri -> onSinglePhotoPicked(uri) }
            } else {
                registerForActivityResult(
                    ActivityResultContracts.PickMultipleVisualMedia(maxCount)
                ) { uris: List<Uri> -> onMultiplePhotosPicked(uris) }
            }
            // Both contracts take a PickVisualMediaRequest as input, which is why the cast holds;
            // ImageOnly limits the picker to images.
            @Suppress("UNCHECKED_CAST")
            (launcher as ActivityResultLauncher<PickVisualMediaRequest>).launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
            photoPickerLauncher = launcher
            return
        }
        // Fallback when neither system picker exists: storage read permission is requested before
        // a library picker opens.
        val rxPermissions = RxPermissions(this)
        val observable = rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
        val d = observable.subscribe { permission ->
            val permissionUtils = PermissionUtils.INSTANCE
            when {
                // The picker opens when the permission is granted now or was held already. A
                // permanent denial shows a message, and any denial delivers a null result.
                permission.granted -> launchPicker(this)
                permissionUtils.hasPermission(
                    getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) -> launchPicker(this)

                !permission.shouldShowRequestPermissionRationale -> {
                    permissionUtils.showMessage(
                        getContext(),
                        getString(R.string.common_please_open_read_external_storage)
                    )
                    deliverResult(null, 100)
                }

                else -> deliverResult(null, 100)
            }
        }
        // Keeps the subscription in lifecycleDisposable rather than dropping it.
        lifecycleDisposable.add(d)
    }

    /**
     * 单选结果回调（PickVisualMedia）。
     */
    private fun onSinglePhotoPicked(uri: Uri?) {
        // The Photo Picker returns null when the user closes it without choosing.
        if (uri == null) {
            deliverResult(null, 100)
            return
        }
        handleUris(listOf(uri))
    }

    /**
     * 多选结果回调（PickMultipleVisualMedia）。
     */
    private fun onMultiplePhotosPicked(uris: List<Uri>) {
        handleUris(uris)
    }

    private fun scheduleFinish(delay: Long) {
        AppExecutors.postDelayed({ finishActivity() }, delay)
    }

    private fun finishActivity() = finish()

    /**
     * resultDelivered is set first so onActivityResult doesn't schedule a second finish. On the
     * main thread the callback runs at once; otherwise cb is captured and posted, so nulling the
     * static field right after doesn't stop that delivery.
     */
    private fun deliverResult(list: List<String>?, delay: Long, error: String? = null) {
        resultDelivered = true
        callback?.let { cb: PickerCallback ->
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                if (!error.isNullOrEmpty() && cb.onError(error)) return@let
                cb.onResult(list)
            } else {
                AppExecutors.post { deliverResultAsync(error, cb, list) }
            }
        }
        callback = null
        scheduleFinish(delay)
    }

    private fun copyAndDeliver(uris: List<Uri>?) {
        deliverResult(copyUrisToCache(uris), 100)
    }

    private fun handleUris(uris: List<Uri>?) {
        // Cancel, an empty selection and a null list all end as a null result.
        if (uris.isNullOrEmpty()) {
            deliverResult(null, 100)
            return
        }
        // Marked before the background copy starts, because copyAndDeliver calls deliverResult
        // only after onActivityResult has returned.
        resultDelivered = true
        if (areAllImages(uris)) {
            AppExecutors.IO.submit(Runnable { copyAndDeliver(uris) })
            return
        }
        // Non-image content gives a null list and the error text, with no delay before finishing.
        deliverResult(null, 0, AppContext.getContext().getString(R.string.common_tip_upload_image_file))
    }

    private fun copyUrisToCache(uris: List<Uri>?): List<String>? {
        if (uris.isNullOrEmpty()) return null
        val file = FileUtils.getDirectory(this, PICKER_DIR_NAME, CREATE_DIR_FLAG)
        val list = mutableListOf<String>()
        // Names are the current milliseconds plus the index, e.g. 3 URIs at time T give T_0.jpg,
        // T_1.jpg and T_2.jpg; the index keeps names apart when the clock doesn't advance. Every
        // file gets .jpg whatever its type.
        uris.forEachIndexed { index, uri ->
            val fileName = String.format("%s.jpg", "${System.currentTimeMillis()}_$index")
            val outputFile = File(file, fileName)
            // A failed copy is skipped, so the list can be shorter than uris, or empty, but not
            // null.
            if (FileUtils.copyUriToFile(this, uri, outputFile.path)) {
                list.add(outputFile.path)
            }
            LogUtils.d(TAG, "retrieveData: + ${outputFile.path}")
        }
        return list
    }

    @Deprecated("This method has been deprecated in favor of using the Activity Result API\n      which brings increased type safety via an {@link ActivityResultContract} and the prebuilt\n      contracts for common intents available in\n      {@link androidx.activity.result.contract.ActivityResultContracts}, provides hooks for\n      testing, and allow receiving results in separate, testable classes independent from your\n      activity. Use\n      {@link #registerForActivityResult(ActivityResultContract, ActivityResultCallback)} with the\n      appropriate {@link ActivityResultContract} and handling the result in the\n      {@link ActivityResultCallback#onActivityResult(Object) callback}.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(TAG, "onActivityResult:$requestCode - $resultCode")
        // Cancellation or a missing intent goes through handleUris(null), which delivers a null
        // result.
        if (resultCode != RESULT_OK || data == null) {
            handleUris(null)
        } else {
            when (requestCode) {
                REQUEST_SINGLE_PICTURE -> {
                    LogUtils.d(TAG, "REQUEST_SINGLE_PICTURE")
                    val uri = data.data
                    if (uri != null) {
                        val list = mutableListOf<String>()
                        // Path lookup failures are swallowed and deliver an empty list. A null
                        // data URI delivers nothing, leaving the finish at the end of this method.
                        try {
                            val filePath = MediaPickerUtils.getPathFromUri(this, uri)
                            if (!filePath.isNullOrBlank()) list.add(filePath)
                        } catch (_: Exception) {
                        }
                        deliverResult(list, 100)
                    }
                }

                REQUEST_SINGLE_COMPACT -> {
                    LogUtils.d(TAG, "REQUEST_SINGLE_COMPACT")
                    val uri = data.data
                    if (uri != null) handleUris(listOf(uri))
                }

                REQUEST_MULTI_COMPACT -> {
                    LogUtils.d(TAG, "REQUEST_MULTI_COMPACT")
                    val uri = data.data
                    // A data URI with at most one clip item is handled as a single pick.
                    if (uri != null && (data.clipData?.itemCount ?: 0) <= 1) {
                        handleUris(listOf(uri))
                        return
                    }
                    data.clipData?.let { clipData ->
                        val list = mutableListOf<Uri>()
                        // Extra items are dropped, e.g. 7 picked with maxCount 5 keeps the first
                        // 5; items without a URI are skipped.
                        val itemCount = clipData.itemCount.coerceAtMost(maxCount)
                        for (i in 0 until itemCount) {
                            clipData.getItemAt(i).uri?.let { list.add(it) }
                        }
                        handleUris(list)
                    }
                }

                REQUEST_MATISSE_PICKER -> {
                    LogUtils.d(TAG, "REQUEST_SINGLE_COMPACT")
                    val list = mutableListOf<String>()
                    // Blank paths are dropped; these paths are delivered as returned, with no type
                    // check or copy.
                    val images = Matisse.obtainPathResult(data)
                    if (images != null) {
                        for (image in images) {
                            if (!image.isNullOrBlank()) list.add(image)
                        }
                    }
                    deliverResult(list, 100)
                }
            }
        }
        // Covers routes that delivered nothing, such as a multi result with neither a data URI nor
        // clip data.
        if (!resultDelivered) scheduleFinish(100)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy")
        // The static callback is cleared here as well, so nothing set earlier outlives this
        // activity.
        photoPickerLauncher?.unregister()
        photoPickerLauncher = null
        callback = null
    }
}
