package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import banner.BannerDisplayStyle
import com.melritec.common.global.entity.Banner
import com.melritec.common.router.UrlRouter
import com.melritec.market.R

/**
 * The market's event banners row: one line per banner (its title), a tap opens the banner's link
 * (an app page or a web page), its close mark tells [closeBannerCallback] which banner was closed.
 * Without banners the row is hidden. The lines are laid out in [onBound], after the props are set.
 */
class MarketAllEventBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told when a banner is closed; set and cleared by the model. */
    @JvmField
    var closeBannerCallback: BannerDisplayStyle? = null

    private var subBanners: List<Banner> = emptyList()
    private var shown: List<Banner>? = null

    init {
        orientation = VERTICAL
    }

    fun setSubBanners(banners: List<Banner>?) {
        subBanners = banners.orEmpty()
    }

    /** Lays out a line per banner when the banners differ from the ones shown. */
    fun onBound() {
        if (subBanners == shown) return
        shown = ArrayList(subBanners)
        removeAllViews()
        visibility = if (subBanners.isEmpty()) GONE else VISIBLE
        for (banner in subBanners) {
            val line = LinearLayout(context).apply { orientation = HORIZONTAL }
            val title = TextView(context).apply {
                id = R.id.market_event_banner_title
                text = banner.title
                setOnClickListener { UrlRouter.open(context, banner.link) }
            }
            val close = TextView(context).apply {
                id = R.id.market_event_banner_close
                setText(R.string.market_event_banner_close)
                setOnClickListener { closeBannerCallback?.onClose(banner) }
            }
            line.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            line.addView(close, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
