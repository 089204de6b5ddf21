/*
 * Builds a PdfBean and opens the read-only PDF viewer route from the top activity. A local file
 * that exists is shown through its file uri. Otherwise the remote url is used, and localPath is
 * passed on either way, empty when null.
 */
package com.melritec.common.utils;

import android.content.Intent;
import android.net.Uri;

import com.melritec.common.pdf.PdfBean;
import com.melritec.common.router.RouteTable;

import java.io.File;

import app.AppContext;

/** Opens a PDF: a downloaded file in the app's PDF viewer route, read-only. */
public final class PdfUtils {
    private PdfUtils() {
    }

    public static void open(String url, String localPath, String title) {
        File file = localPath == null ? null : new File(localPath);
        PdfBean bean = new PdfBean(file != null && file.exists() ? Uri.fromFile(file).toString() : url, title, "", 0L, "", "",
                localPath == null ? "" : localPath, true);
        RouteTable.INSTANCE.pdfViewerWithBean(bean).navigation(AppContext.getTopActivity(), 34);
    }
}
