package com.melritec.common.webview.offlinepkg

import android.net.Uri
import app.AppContext
import com.melritec.common.webview.WebUrlConfig
import com.melritec.common.webview.offlinepkg.helper.OfflinePackageVersionHelper
import com.melritec.core.uitls.FileUtils
import com.melritec.core.uitls.LogUtils
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * Where offline packages are stored, and the checks on their files.
 */
object OfflinePackageFiles {

    fun rootDir(): File = File(AppContext.getContext().filesDir, "offline_web")

    /** A package without an md5 has nothing to check against and passes. */
    fun verifyMd5(file: File, md5sum: String?): Boolean {
        if (md5sum.isNullOrEmpty()) {
            return true
        }
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n <= 0) break
                digest.update(buffer, 0, n)
            }
        }
        val hex = digest.digest().joinToString("") { "%02x".format(it) }
        return hex.equals(md5sum, ignoreCase = true)
    }

    /**
     * After a download queue: folders of apps that are no longer among the installed packages are
     * removed.
     */
    fun onQueueFinished(packages: List<OfflinePackage>) {
        val kept = packages.mapNotNull { it.app_id }.toSet()
        rootDir().listFiles()?.forEach { dir ->
            if (dir.name !in kept) {
                LogUtils.info("WebResourceManager", "删除过期离线包 ${dir.name}")
                FileUtils.delete(dir)
            }
        }
    }

    /**
     * The installed file that stands for a page address: an H5 app lives under /<app_id>/ on the
     * app's own host, so https://host/<app_id>/a/b.html is <saveDir>/a/b.html (index.html for the
     * app's root). Null when no installed package has the file.
     */
    fun findLocalFile(url: String?): File? {
        if (!WebUrlConfig.isInternalUrl(url)) {
            return null
        }
        val segments = Uri.parse(url).pathSegments
        val appId = segments.firstOrNull() ?: return null
        val saveDir = OfflinePackageVersionHelper.getOfflinePackages()
            .firstOrNull { it.app_id == appId }?.saveDir ?: return null
        val relative = segments.drop(1).joinToString(File.separator).ifEmpty { "index.html" }
        val root = File(saveDir).canonicalFile
        val file = File(root, relative).canonicalFile
        return if (file.path.startsWith(root.path + File.separator) && file.isFile) file else null
    }
}
