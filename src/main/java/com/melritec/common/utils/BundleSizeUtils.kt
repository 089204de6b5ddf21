/*
 * Measures a Bundle's parcelled size key by key, and during instance-state save and restore swaps
 * a large Bundle for a single marker key that points into an in-memory byte map. saveInstanceState
 * serializes outState; at 204800 bytes or more it clears the Bundle, stores the MD5 of the
 * Activity's toString under the marker key, and keeps the bytes in serializedBundles under that
 * hash. restoreInstanceState finds the marker, unparcels the stored bytes back into the Bundle and
 * drops the entry. releaseSavedBundle drops the entry without restoring. All three do nothing
 * unless the account's size-check flag is on, and debug builds also log sizes.
 */
package com.melritec.common.utils

import android.app.Activity
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.melritec.account.AccountManager
import com.melritec.common.router.LogManager
import com.melritec.core.uitls.EncodeUtils
import com.melritec.core.uitls.LogUtils
import kotlin.jvm.JvmStatic

object BundleSizeUtils {
    private const val TAG = "TooLargeTool"

    private const val BUNDLE_MAP_UUID_KEY_NAME = "bundle_map_uuid_key"
    /**
     * Keyed by the MD5 of an Activity's toString. An entry stays until it is restored, released,
     * overwritten by another large save, or removed by a smaller save under the same name.
     */
    private val serializedBundles = hashMapOf<String, ByteArray>()

    @JvmStatic
    private fun collectChildSizes(bundle: Bundle, depth: Int): List<BundleSizeInfo> {
        val runninBundle = Bundle(bundle)
        val result = ArrayList<BundleSizeInfo>()
        try {
            var prevSize = measureParcelSize(runninBundle)
            val keys = runninBundle.keySet()
            keys.forEach { key ->
                var value: Any? = null
                // If reading fails with BadParcelableException, getParcelable gets a second try.
                // Any other failure, or a second failure, leaves value null, and the key is still
                // measured under an empty name.
                try {
                    value = bundle[key]
                } catch (e: BadParcelableException) {
                    e.printStackTrace()
                    LogUtils.log(TAG, "calculateChildrenSize error: ${e.message} try use get(key) to getValue")
                    try {
                        value = bundle.getParcelable<Parcelable>(key)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.log(TAG, "calculateChildrenSize error: ${e.message} try use getParcelable(key) to getValue")
                        value = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.log(TAG, "calculateChildrenSize error: ${e.message}")
                    value = null
                }

                val valueName: String
                val children: List<BundleSizeInfo>
                if (value != null) {
                    if (value is Bundle) {
                        if (!value.isEmpty) {
                            valueName = "Bundle@${Integer.toHexString(value.hashCode())}"
                            children = collectChildSizes(value, depth + 1)
                        } else {
                            valueName = value.toString()
                            children = emptyList()
                        }
                    } else {
                        valueName = value.toString()
                        children = emptyList()
                    }
                } else {
                    valueName = ""
                    children = emptyList()
                }
                bundle.remove(key)
                val curSize = measureParcelSize(bundle)
                result.add(BundleSizeInfo(key, valueName, prevSize - curSize, depth, children))
                prevSize = curSize
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.log(TAG, "calculateChildrenSize error: ${e.message}")
        } finally {
            // Puts every removed key back from the copy, so the caller's bundle ends with its
            // original contents even after an exception.
            bundle.putAll(runninBundle)
        }
        return result
    }

    @JvmStatic
    fun measureBundle(bundle: Bundle): BundleSizeInfo = measureParcelSize(bundle).let { parcelSize ->
        BundleSizeInfo("Bundle@${Integer.toHexString(bundle.hashCode())}", "", parcelSize, 0, collectChildSizes(bundle, 1))
    }

    @JvmStatic
    private fun measureParcelSize(bundle: Bundle): Int = Parcel.obtain().let { parcel ->
        try {
            parcel.writeBundle(bundle)
            val parcelSize = parcel.dataSize()
            parcelSize
        } catch (e: Exception) {
            e.printStackTrace()
            0
        } finally {
            parcel.recycle()
        }
    }

    @JvmStatic
    private fun deserializeBundle(data: ByteArray): Bundle? {
        Parcel.obtain().let { parcel ->
            try {
                parcel.unmarshall(data, 0, data.size)
                parcel.setDataPosition(0)
                return parcel.readBundle(BundleSizeUtils::class.java.classLoader)
            } catch (e: Exception) {
                e.printStackTrace()
                LogManager.getInstance().reportCustomErr("deserializeBundle", "BundleUtils", e)
            } finally {
                parcel.recycle()
            }
        }
        return Bundle()
    }

    @JvmStatic
    fun makeDummyString(sizeKb: Int): String = "A".repeat(sizeKb * 1024)

    @JvmStatic
    private fun getSizeLimitKb(): Int = (if (AccountManager.getInstance().useLargerBundleLimit()) 450 + 10 else 300)

    private fun isCheckEnabled(): Boolean {
        return AccountManager.getInstance().isBundleSizeCheckEnabled()
    }

    private fun shouldCheckActivity(activity: Activity): Boolean {
        return true
    }

    /**
     * Logs the stored total in KB. For example, entries of 204800 and 307200 bytes log 500.0 kb.
     */
    private fun logAccumulatedSize() {
        var total: Int = 0
        serializedBundles.forEach { (key, value) -> total += value.size }

        LogUtils.log(TAG, "saveInstanceState sKey2BundleMap accumulative size is [${total / 1024.0} kb].")
    }

    @JvmStatic
    fun printBundleSize(name: String, bundle: Bundle?) {
        // A null bundle logs the text null, because toString runs on the null result of let.
        LogUtils.log(TAG, "$name printlnBundleSize write ${bundle?.let { measureBundle(bundle) }.toString()}")
    }

    /**
     * Drops any stored bytes for this Activity's name and leaves savedInstanceState untouched, so
     * a later restore for that name finds nothing.
     */
    @JvmStatic
    fun releaseSavedBundle(activity: Activity, savedInstanceState: Bundle?) {

        if (isCheckEnabled() && shouldCheckActivity(activity)) {
            val name = activity.toString()

            removeSavedBundle(name, savedInstanceState)

            if (EnvUtils.isDebug()) {
                logAccumulatedSize()
            }
        }

    }

    @JvmStatic
    private fun removeSavedBundle(which: String, savedInstanceState: Bundle?) {
        val uuid = EncodeUtils.encodeMd5(which)

        serializedBundles.remove(uuid)
    }

    @JvmStatic
    private fun restoreBundleFromMap(bundle: Bundle?) {
        // A Bundle is rewritten only when it carries the marker and a matching map entry exists.
        // Because the entry is removed afterwards, each stored state is restored at most once.
        bundle?.getString(BUNDLE_MAP_UUID_KEY_NAME)?.let { uuid ->

            serializedBundles[uuid]?.also {  bytes ->
                bundle.clear()
                bundle.putAll(deserializeBundle(bytes))
                serializedBundles.remove(uuid)
            }
        }
    }

    @JvmStatic
    fun restoreInstanceState(activity: Activity, savedInstanceState: Bundle?) {

        //恢复数据
        if (isCheckEnabled() && shouldCheckActivity(activity)) {
            val name = activity.toString()

           savedInstanceState?.also {
                LogUtils.log(TAG, "$name restoreInstanceState")
           }
            restoreBundle(name, savedInstanceState)

            if (EnvUtils.isDebug()) {
                savedInstanceState?.also {
                    LogUtils.log(TAG, "$name onActivityPreCreated write ${BundleSizeUtils.measureBundle(it)}")
                    logAccumulatedSize()
                }
            }
        }
    }

    @JvmStatic
    private fun restoreBundle(which: String = "", savedInstanceState: Bundle?) {
        restoreBundleFromMap(savedInstanceState)
    }

    @JvmStatic
    private fun saveBundleIfLarge(which: String = "", bundle: Bundle?) {
        bundle?.also {
            val bytes = serializeBundle(it)
            val uuid = EncodeUtils.encodeMd5(which)
            val sizeLimitBytes = 204800
            if (bytes.size >= sizeLimitBytes) {
                it.clear()
                it.putString(BUNDLE_MAP_UUID_KEY_NAME, uuid)
                serializedBundles[uuid] = bytes

            } else if (serializedBundles.containsKey(uuid)) {
                serializedBundles.remove(uuid)
            }
        }
    }

    @JvmStatic
    fun saveInstanceState(activity: Activity, outState: Bundle?) {

        //存入内存数据
        if (isCheckEnabled() && shouldCheckActivity(activity)) {
            val name = activity.toString()
            if (EnvUtils.isDebug()) {
                // Measured before saveBundle runs, because afterwards a large bundle holds only
                // the marker key.
                LogUtils.log(TAG, "$name saveInstanceState before write ${outState?.let { measureBundle(it) }.toString()}")
            }
            saveBundle(name, outState)

            if (EnvUtils.isDebug() && outState != null) {
                logAccumulatedSize()
            }
        }
    }

    @JvmStatic
    private fun saveBundle(which: String = "", outState: Bundle?) {
        saveBundleIfLarge(which, outState)
    }

    @JvmStatic
    private fun serializeBundle(bundle: Bundle): ByteArray {
        Parcel.obtain().let { parcel ->
            try {
                bundle.writeToParcel(parcel, 0)
                return parcel.marshall()
            } catch (e: Exception) {
                e.printStackTrace()
                LogManager.getInstance().reportCustomErr("serializeBundle", "BundleUtils", e)
            } finally {
                parcel.recycle()
            }
        }
        return byteArrayOf()
    }
}
