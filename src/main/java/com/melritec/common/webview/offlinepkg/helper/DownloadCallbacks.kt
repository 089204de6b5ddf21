package com.melritec.common.webview.offlinepkg.helper

import com.melritec.common.webview.offlinepkg.OfflinePackage
import com.melritec.core.uitls.LogUtils
import java.io.File

/** The end of one package's download (or copy) step. */
interface DownloadCallback {
    fun onFinished(success: Boolean)
}

/** The result of looking for a package bundled with the app. */
interface ResourceCallback {
    fun onSuccess()

    fun onFail(msg: String)
}

/** The end of unpacking an archive. */
interface UnzipCallback {
    fun onSuccess()

    fun onFail()
}

/** The unpacked archive is no longer needed once its files are in the folder. */
private fun removeArchive(offlinePackage: OfflinePackage, saveDir: String) {
    val archive = File(saveDir, offlinePackage.fileName)
    if (archive.exists() && !archive.delete()) {
        LogUtils.info("WebResourceManager", "删除压缩包失败${archive.path}")
    }
}

/** Unpacking a bundled copy: its result is the result of the bundled-copy step. */
class UnzipListener(
    private val resultListener: ResourceCallback,
    private val downloader: OfflineResourceDownloader,
    private val offlinePackage: OfflinePackage,
    private val saveDir: String,
) : UnzipCallback {
    override fun onSuccess() {
        removeArchive(offlinePackage, saveDir)
        resultListener.onSuccess()
    }

    override fun onFail() {
        resultListener.onFail("解压失败")
    }
}

/** Unpacking a downloaded archive: its result is the result of the download step. */
class DownloadFinishListener(
    private val callback: DownloadCallback,
    private val downloader: OfflineResourceDownloader,
    private val offlinePackage: OfflinePackage,
    private val saveDir: String,
) : UnzipCallback {
    override fun onSuccess() {
        removeArchive(offlinePackage, saveDir)
        callback.onFinished(true)
    }

    override fun onFail() {
        callback.onFinished(false)
    }
}
