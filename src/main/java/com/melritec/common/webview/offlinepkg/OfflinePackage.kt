package com.melritec.common.webview.offlinepkg

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * One H5 offline package as the server lists it: the app it belongs to, its version, the address
 * it is downloaded from ([value]) and the md5 of the download.
 */
class OfflinePackage {
    var app_id: String? = null
    var version: String? = null
    var value: String? = null
    var md5sum: String? = null

    /** Replace the installed copy outright instead of updating it in place. */
    @SerializedName("force")
    var isForce: Boolean = false

    /** The file name the download is saved under: the last part of its address. */
    val fileName: String
        get() = value?.substringBefore('?')?.substringAfterLast('/') ?: ""

    /** Zip packages are unpacked into [saveDir]. */
    val isNeedUnzip: Boolean
        get() = fileName.endsWith(".zip")

    /** Each app's files live in their own folder below the offline root. */
    val saveDir: String?
        get() = app_id?.takeIf { it.isNotEmpty() }?.let { File(OfflinePackageFiles.rootDir(), it).path }
}
