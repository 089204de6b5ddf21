/*
 * Installs a list of offline packages one at a time. For each package it first tries to copy a
 * built-in file from the web directory; if that fails, it downloads the package, and it unzips the
 * package in the background when the package asks for it. Control passes through callbacks:
 * BuiltinCheckListener turns a failed copy into a download, and DownloadQueueListener records each
 * success in OfflinePackageVersionHelper and starts the next package only after the current one
 * reports back. downloadIndex and queueRunning hold the queue's position, and the two sets stop
 * the same URL from being downloaded, or the same zip from being unzipped, twice at once.
 */
package com.melritec.common.webview.offlinepkg.helper

import com.melritec.common.kotlin.extends_.getOrNullAt
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.utils.FileHelper
import com.melritec.common.webview.offlinepkg.OfflinePackage
import com.melritec.common.webview.offlinepkg.OfflinePackageFiles
import com.melritec.core.concurrent.AppExecutors
import com.melritec.core.network.NetworkManager
import com.melritec.core.uitls.CollectionUtils
import com.melritec.core.uitls.FileUtils
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.ZipUtils
import request.RequestCallback
import java.io.File

/**主要付责
 * startQueue：对下载资源请求列表设计了队列。按顺序处理请求和下载。
 */
class OfflineResourceDownloader {

    /**
     * Index of the package being processed. DownloadQueueListener advances it and, on success,
     * saves the package at this index.
     */
    private var downloadIndex = 0
    /**
     * True from startQueue until the last package reports back; startQueue calls made in between
     * are ignored.
     */
    private var queueRunning = false
    /**
     * URLs with a download in flight. Both the failure and the success paths remove the URL, so a
     * later request for it is allowed again.
     */
    private val downloadingUrls = HashSet<String>()
    private val unzippingPaths = HashSet<String>()

    private fun copyBuiltinPackage(
        webOfflinePackage: OfflinePackage,
        resultListener: ResourceCallback,
    ) {
        val saveDir = webOfflinePackage.saveDir

        // An empty saveDir fails here, and BuiltinCheckListener then calls downloadFile, which
        // also fails on it, so the package ends with onFinished(false).
        if (saveDir.isNullOrEmpty()) {
            resultListener.onFail("目标目录为空")
            return
        } else {
            val fileName = webOfflinePackage.fileName
            val needUnzip = webOfflinePackage.isNeedUnzip
            // Built-in packages are looked up as web/<fileName> and copied to saveDir/<fileName>.
            val sourcePath = "web${File.separator}${fileName}"
            val targetPath = "$saveDir${File.separator}$fileName"

            if (!FileHelper.exists("web", fileName)) {
                resultListener.onFail("本地文件不存在")
            } else {
                // 如果需要解压，删除原文件夹
                if (needUnzip) {
                    // For a zip package the existing saveDir is deleted before the copy and unzip.
                    FileUtils.delete(File(saveDir))
                }

                val isSuccess = FileHelper.copy(sourcePath, targetPath)
                val targetFile = File(targetPath)
                if (isSuccess && targetFile.exists()) {
                    if (needUnzip) {
                        unzipAsync(
                            targetPath, saveDir,
                            UnzipListener(resultListener, this, webOfflinePackage, saveDir),
                        )
                    } else {
                        resultListener.onSuccess()
                    }
                } else {
                    resultListener.onFail("copy失败")
                }
            }
        }
    }

    private fun downloadFile(
        offlinePackage: OfflinePackage,
        callback: DownloadCallback,
    ) {
        val url = offlinePackage.value
        val saveDir = offlinePackage.saveDir
        if (saveDir.isNullOrEmpty()) {
            callback.onFinished(false)
        } else {
            if (url.isNullOrEmpty()) {
                callback.onFinished(false)
            } else {
                val appId = offlinePackage.app_id
                val fileName = offlinePackage.fileName
                val needUnzip = offlinePackage.isNeedUnzip
                // A URL already in flight fails at once instead of starting a second download, and
                // the queue then moves on.
                if (downloadingUrls.contains(url)) {
                    // 出现这个现象一般是重复请求了。
                    callback.onFinished(false)
                } else {
                    // 如果需要解压和强制更新，删除原文件夹
                    if (needUnzip && offlinePackage.isForce) {
                        // Only forced zip packages clear saveDir before downloading.
                        FileUtils.delete(File(saveDir))
                    }
                    downloadingUrls.add(url)
                    LogUtils.info("WebResourceManager", "开始下载$url")
                    val targetPath = "$saveDir${File.separator}$fileName"
                    // The download goes to a temp file named <current millis>.tmp inside saveDir.
                    // It is renamed to the real file name only after the checks below pass.
                    val cachePath =
                        "$saveDir${File.separator}" + System.currentTimeMillis() + ".tmp"
                    NetworkManager.getInstance().download(
                        url,
                        cachePath,
                        false,
                        object : RequestCallback<File> {
                            override fun onProgress(
                                completeBytes: Long,
                                totalBytes: Long,
                                hasFinished: Boolean,
                            ) {
                            }

                            override fun onReqFailed(
                                code: Int,
                                message: String,
                            ) {
                                // The partial temp file is deleted, and the URL can be requested
                                // again.
                                downloadingUrls.remove(url)
                                FileUtils.delete(File(cachePath))
                                LogUtils.info("WebResourceManager", "下载失败$url")
                                callback.onFinished(false)
                                // tracker 添加
                                LbTrackerManager.trackResult(
                                    "19",
                                    if (offlinePackage.fileName.contains(".zip"))
                                        stripZipSuffix(offlinePackage.fileName)
                                    else
                                        url,
                                    "0",
                                    "网络",
                                )
                            }

                            override fun onReqSuccess(result: File) {
                                LogUtils.info("WebResourceManager", "下载成功")
                                downloadingUrls.remove(url)
                                // The md5 check runs only for packages that have an app_id. A
                                // mismatch deletes the download and reports failure.
                                if (!appId.isNullOrEmpty()) {
                                    val md5sum = offlinePackage.md5sum
                                    // 使用md5校验包资源
                                    val isPassMd5 =
                                        OfflinePackageFiles.verifyMd5(result, md5sum)
                                    if (!isPassMd5) {
                                        FileUtils.delete(result)
                                        callback.onFinished(false)
                                        // These early returns also skip the result tracking at the
                                        // end of this method.
                                        return
                                    }
                                }
                                val targetFile = File(targetPath)
                                val renameSuccess = result.renameTo(targetFile)
                                // If the rename fails, the temp file is deleted and the package
                                // counts as failed.
                                if (!renameSuccess) {
                                    FileUtils.delete(result)
                                    callback.onFinished(false)
                                    return
                                }
                                if (needUnzip && !offlinePackage.isForce) {
                                    FileUtils.replace(File(saveDir), targetFile)
                                }
                                if (needUnzip && renameSuccess) {
                                    // For zip packages the queue callback goes to
                                    // DownloadFinishListener through unzipAsync, so it is not
                                    // called directly here.
                                    unzipAsync(
                                        targetPath, saveDir,
                                        DownloadFinishListener(
                                            callback,
                                            this@OfflineResourceDownloader,
                                            offlinePackage,
                                            saveDir,
                                        ),
                                    )
                                } else {
                                    callback.onFinished(true)
                                }
                                // tracker 添加
                                LbTrackerManager.trackResult(
                                    "19",
                                    if (offlinePackage.fileName.contains(".zip"))
                                        stripZipSuffix(offlinePackage.fileName)
                                    else
                                        url,
                                    "1",
                                    "网络",
                                )
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     *去除fileName的.zip后缀
     */
    private fun stripZipSuffix(fileName: String): String {
        // replace removes every occurrence, so "game.zip" gives "game" and "a.zip.zip" gives "a".
        return fileName.replace(".zip", "")
    }

    private fun checkBuiltinThenDownload(
        webOfflinePackage: OfflinePackage,
        executeFinishListener: DownloadCallback,
    ) {
        // Only zip packages get a start event, while downloadFile tracks results for all packages.
        if (webOfflinePackage.fileName.contains(".zip")) {
            LbTrackerManager.trackStart(
                "18",
                stripZipSuffix(webOfflinePackage.fileName),
                "1",
            )
        }
        LogUtils.info("WebResourceManager", "-------------------------------------------")
        copyBuiltinPackage(
            webOfflinePackage,
            BuiltinCheckListener(executeFinishListener, this, webOfflinePackage),
        )
    }

    /**
     * 解压到指定目录中
     */
    private fun unzipAsync(
        zipFilePath: String,
        outPath: String,
        unZipExecuteFinishListener: UnzipCallback,
    ) {
        // A zip path that is already being unzipped fails at once rather than unzipping twice into
        // the same folder.
        if (unzippingPaths.contains(zipFilePath)) {
            unZipExecuteFinishListener.onFail()
        } else {
            unzippingPaths.add(zipFilePath)
            // The unzip and both callbacks run on a BACKGROUND executor thread, so the queue
            // continues on that thread.
            AppExecutors.BACKGROUND.submit {
                try {
                    ZipUtils.unzip(zipFilePath, outPath)
                    LogUtils.info("WebResourceManager", "解压成功$zipFilePath")
                    unzippingPaths.remove(zipFilePath)
                    unZipExecuteFinishListener.onSuccess()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // On failure the whole output folder is deleted before onFail is reported.
                    FileUtils.delete(File(outPath))
                    LogUtils.info(
                        "WebResourceManager",
                        "解压失败$zipFilePath" + "errormessge" + e.message,
                    )
                    unzippingPaths.remove(zipFilePath)
                    unZipExecuteFinishListener.onFail()
                }
            }
        }
    }

    /**
     * 推荐此入口界面。
     */
    fun startQueue(webOfflinePackageList: List<OfflinePackage>) {
        // Ignored for an empty list or while a queue is running; otherwise it resets to the first
        // package and starts the chain.
        if (!CollectionUtils.isEmpty(webOfflinePackageList) && !queueRunning) {
            downloadIndex = 0
            queueRunning = true
            val queueListener = DownloadQueueListener(webOfflinePackageList, this)
            LogUtils.info("WebResourceManager", "下载队列开始执行")
            checkBuiltinThenDownload(webOfflinePackageList[downloadIndex], queueListener)
        }
    }

    class BuiltinCheckListener(
        private val callback: DownloadCallback,
        private val downloader: OfflineResourceDownloader,
        private val offlinePackage: OfflinePackage,
    ) : ResourceCallback {
        /**
         * Any copy failure, including a missing built-in file, falls back to a download that uses
         * the same queue callback.
         */
        override fun onFail(msg: String) {
            LogUtils.info("WebResourceManager", "没有内置，去下载因为$msg")
            downloader.downloadFile(offlinePackage, callback)
        }

        override fun onSuccess() {
            LogUtils.info("WebResourceManager", "找到内置，继续下一个")
            // A built-in copy counts as success, so the package is saved without being downloaded.
            callback.onFinished(true)
        }
    }

    /**
     * 这个只是一个列表队列调度执行。
     */
    class DownloadQueueListener(
        private val packages: List<OfflinePackage>,
        private val downloader: OfflineResourceDownloader,
    ) : DownloadCallback {
        override fun onFinished(success: Boolean) {
            if (success) {
                // getOrNullAt guards the index before the package that just finished is saved.
                packages.getOrNullAt(downloader.downloadIndex)?.let {
                    OfflinePackageVersionHelper.saveOfflinePackage(it)
                }
            }
            // The index advances on failure too, so a failed package is skipped and not retried in
            // this run.
            downloader.downloadIndex++
            // 如果还有下一个，继续下一个
            if (downloader.downloadIndex < packages.size) {
                downloader.checkBuiltinThenDownload(packages[downloader.downloadIndex], this)
            } else {
                // Once this flag is cleared, a new startQueue call is accepted.
                downloader.queueRunning = false
                // 执行完毕
                LogUtils.info("WebResourceManager", "下载队列执行完毕")
                // Reports the full installed list from OfflinePackageVersionHelper, including
                // packages saved in earlier runs, not only this queue's packages.
                OfflinePackageFiles.onQueueFinished(OfflinePackageVersionHelper.getOfflinePackages())
            }
        }
    }
}
