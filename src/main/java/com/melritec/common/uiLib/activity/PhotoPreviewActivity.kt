/*
 * Shows a list of image URLs in a ViewPager2, one full page per image. initParams reads the urls
 * and actions extras. initViews then closes the screen if there are no urls, opens at the clamped
 * current index and keeps the n/total label in step with swipes. Share and save read the pager's
 * current item when tapped, so they act on the image on screen.
 */
package com.melritec.common.uiLib.activity

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.share.ShareContent
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.R
import com.melritec.common.base.FBaseActivity
import com.melritec.common.global.constant.EnvConstants
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.utils.ToastUtils
import com.melritec.core.image.ImageLoader
import com.melritec.core.uitls.BitmapUtils
import sharekit.ShareManager
import z5.ImageLoadCallback

/**
 * Full-screen preview of images (RouteTable.positionPreviewBasic): swiped one by one from the
 * current one, its place shown as "n/total", with the actions it is given ("share", "save") for the
 * image shown.
 */
@Route(path = "/common/photo_preview")
class PhotoPreviewActivity : FBaseActivity<BasePresenter<*, *>>() {
    private var urls: List<String> = emptyList()
    private var actions: List<String> = emptyList()
    private lateinit var pager: ViewPager2

    override fun getLayoutId(): Int = R.layout.common_activity_photo_preview

    override fun initParams() {
        urls = intent.getStringArrayListExtra("urls") ?: emptyList()
        actions = intent.getStringArrayListExtra("actions") ?: emptyList()
    }

    override fun initViews() {
        // Closing here also guards the index clamp below: with no urls its range would be 0 to -1,
        // which coerceIn rejects with an exception.
        if (urls.isEmpty()) return finish()
        // The navigation bar is hidden unless the caller passes true.
        if (!intent.getBooleanExtra("show_system_navigation_bar", false)) {
            WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.navigationBars())
        }
        showText(R.id.tv_preview_title, intent.getStringExtra("title"))
        showText(R.id.tv_preview_sub_title, intent.getStringExtra("sub_title"))
        val index = findViewById<TextView>(R.id.tv_preview_index)
        pager = findViewById(R.id.vp_preview)
        pager.adapter = PhotoAdapter(urls)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so the third of five images reads 3/5.
                index.text = "${position + 1}/${urls.size}"
            }
        })
        // Clamps the requested index: with 4 urls, 9 becomes 3 and -1 becomes 0; false jumps there
        // without a scroll animation.
        pager.setCurrentItem(intent.getIntExtra("current", 0).coerceIn(0, urls.size - 1), false)
        // Set directly so the label is right even when no page-change callback fires for the
        // starting page.
        index.text = "${pager.currentItem + 1}/${urls.size}"
        findViewById<View>(R.id.tv_preview_share).apply {
            visibility = if ("share" in actions) View.VISIBLE else View.GONE
            setOnClickListener { share(urls[pager.currentItem]) }
        }
        findViewById<View>(R.id.tv_preview_save).apply {
            visibility = if ("save" in actions) View.VISIBLE else View.GONE
            setOnClickListener { save(urls[pager.currentItem]) }
        }
    }

    private fun showText(id: Int, text: String?) {
        findViewById<TextView>(id).apply {
            this.text = text
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun share(url: String) {
        val content = ShareContent.create(EnvConstants.getAppName(), "", "")
        // The image URL doubles as the web page link of the shared content.
        content.drawableResUrl = url
        content.webPageUrl = url
        ShareManager.share(0, content, null)
    }

    private fun save(url: String) {
        // Save downloads the image as a bitmap first; a failed load and a failed write both end in
        // the same failure toast.
        ImageLoader.loadBitmap(this, url, object : ImageLoadCallback<Bitmap> {
            override fun onSuccess(resource: Bitmap) {
                ToastUtils.showToast(if (BitmapUtils.saveToAlbum(this@PhotoPreviewActivity, resource))
                    R.string.common_save_success else R.string.common_save_failed)
            }

            override fun onFail() {
                ToastUtils.showToast(R.string.common_save_failed)
            }
        })
    }

    private class PhotoAdapter(private val urls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                // -1 is MATCH_PARENT on both sides; ViewPager2 requires each page to fill the
                // pager and throws otherwise.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever makes ImageView holders.
            ImageLoader.load(holder.itemView as ImageView, urls[position])
        }

        override fun getItemCount(): Int = urls.size
    }
}
