/*
 * Builds the screen from a PdfBean in the intent or, when none is passed but a url is, from a file
 * downloaded on a background thread. initParams reads the bean before initViews runs, and
 * initViews either calls show or starts the download. The download thread then makes a read-only
 * bean on the UI thread and calls show itself. show writes the title and draws every page into the
 * pages layout. It reveals the error text when the file is missing or drawing throws.
 */
package com.melritec.common.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.R
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Shows a PDF read-only (PdfUtils.open): its title and its pages, drawn by the framework's PdfRenderer.
 * Also the bill page of lbOpenPDF (/fortune/bill_download, url and file_name): the PDF is fetched into the cache first.
 */
@Route(path = "/common/pdf_viewer")
class PdfViewerActivity : FBaseActivity<BasePresenter<*, *>>() {
    /**
     * Set by initParams, or after a download on the UI thread; while it is null, show finishes the
     * screen.
     */
    private var bean: PdfBean? = null

    override fun getLayoutId(): Int = R.layout.common_activity_pdf_viewer

    override fun initParams() {
        bean = intent.getSerializableExtra("pdf_bean") as? PdfBean
    }

    override fun initViews() {
        val url = intent.getStringExtra("url")
        // A passed bean wins over a url; returning here skips show, which the download calls once
        // it is done.
        if (bean == null && !url.isNullOrEmpty()) return download(url, intent.getStringExtra("file_name") ?: "")
        show()
    }

    private fun download(url: String, title: String) {
        // Named by the url's hash, so the same url always maps to the same file, which each
        // download overwrites.
        val file = File(File(cacheDir, "bills"), url.hashCode().toString() + ".pdf")
        Thread {
            val saved = try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (response.isSuccessful && body != null) {
                        file.parentFile?.mkdirs()
                        file.writeBytes(body.bytes())
                        true
                    } else {
                        false
                    }
                }
            } catch (e: IOException) {
                // Only IOException is caught; a failed fetch still reaches show with an empty
                // path, so the error text appears.
                false
            }
            runOnUiThread {
                // The empty button makes isSign false, so the page is read-only.
                bean = PdfBean(url, title, "", 0L, "", "", if (saved) file.path else "", true)
                show()
            }
        }.start()
    }

    private fun show() {
        val pdf = bean ?: return finish()
        findViewById<TextView>(R.id.tv_pdf_title).apply {
            text = pdf.title
            visibility = if (pdf.showTitle) View.VISIBLE else View.GONE
        }
        val pages = findViewById<LinearLayout>(R.id.ll_pdf_pages)
        // File("") is no file, so isFile fails and showPages is never tried.
        val file = File(pdf.localPath ?: "")
        // Any exception while drawing, such as from a broken file, shows the error text instead of
        // crashing.
        val shown = file.isFile && try {
            showPages(file, pages)
            true
        } catch (e: Exception) {
            false
        }
        if (!shown) {
            findViewById<TextView>(R.id.tv_pdf_error).visibility = View.VISIBLE
        }
    }

    /** Each page as a bitmap the width of the screen, one under the other. */
    private fun showPages(file: File, pages: LinearLayout) {
        val width = resources.displayMetrics.widthPixels
        // The use blocks close each page before the next opens, as PdfRenderer allows one open
        // page at a time.
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                for (index in 0 until renderer.pageCount) {
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                        // A new bitmap is transparent, so pages without their own fill would show
                        // the layout through.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(this).apply { setImageBitmap(bitmap); adjustViewBounds = true })
                    }
                }
            }
        }
    }
}
