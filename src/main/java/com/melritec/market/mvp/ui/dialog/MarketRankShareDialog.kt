/*
 * Shows a share card for a hot-rank list, with its text, artwork and preview image all taken from
 * a RankShareCallback. setCallback must be called before the base dialog calls setMyShareContent
 * or shareContent. Otherwise every callback?. call yields null and the card stays blank.
 * setMyShareContent fills the labels, picks the icon and background from the rank tag key, then
 * schedules loadPreviewImage. loadPreviewImage saves the callback's animated view to an image file
 * and shows it at full card width. Dismissal is forwarded to the callback through the listener set
 * in init.
 */
package com.melritec.market.mvp.ui.dialog

import android.view.View
import com.melritec.common.dialog.CommonBaseShareDialog
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.uiLib.listener.ShareListener
import com.melritec.common.utils.ShareUtils
import com.melritec.core.uitls.BitmapUtils
import com.melritec.core.uitls.ScreenUtils
import com.melritec.market.R
import com.melritec.market.databinding.DialogMarketRankShareBinding
import com.melritec.market.mvp.model.entity.HotRankTagBeanNew
import app.share.ShareContent
import java.io.File

class MarketRankShareDialog(val shareInfo: ShareContent) :CommonBaseShareDialog<DialogMarketRankShareBinding>() {

    private var callback: RankShareCallback?=null
    override fun getBindingResId(): Int {
        return R.layout.dialog_market_rank_share
    }

    /**
     * Combines the constructor's shareInfo with the hot-list string resource and the callback's
     * share text. The share text is null when no callback is set.
     */
    override fun shareContent(): ShareContent? {
        return ShareUtils.createShareContent(
            shareInfo,
            R.string.market_lb_hot_list,
            callback?.getShareText()
        )
    }
    override fun initParams() {
        //nothing
    }

    override fun setMyShareContent() {
        // Runs first so the getters below read whatever the callback prepares.
        callback?.prepareContent()
        mBinding?.tvTitle?.setText(callback?.getTitle())
        mBinding?.tvDescription?.setText(callback?.getDescription())
        mBinding?.tvSubtitle?.setText(callback?.getSubtitle())
        val rankTag = callback?.getRankTag()
        if (rankTag != null) {
            // Branches are tested in order and the first substring match wins, so a key containing
            // both "watchlist_heat" and "hot_up" gets the attention images. A key matching none of
            // the branches leaves both images unchanged.
            when {
                rankTag.key.contains("watchlist_heat") -> {
                    mBinding?.ivIcon?.setImageResource(R.mipmap.icon_hot_rank_attention)
                    mBinding?.ivBg?.setImageResource(R.mipmap.icon_hot_rank_attention_bg)
                }
                rankTag.key.contains("discuss_heat") -> {
                    mBinding?.ivIcon?.setImageResource(R.mipmap.icon_hot_rank_discussion)
                    mBinding?.ivBg?.setImageResource(R.mipmap.icon_hot_rank_discussion_bg)
                }
                rankTag.key.contains("trade_heat") -> {
                    mBinding?.ivIcon?.setImageResource(R.mipmap.icon_hot_rank_deals)
                    mBinding?.ivBg?.setImageResource(R.mipmap.icon_hot_rank_deals_bg)
                }
                rankTag.key.contains("hot_all") -> {
                    mBinding?.ivIcon?.setImageResource(R.drawable.icon_hot_all)
                    mBinding?.ivBg?.setImageResource(R.drawable.bg_market_rank_hot_all)
                }
                rankTag.key.contains("hot_up") -> {
                    mBinding?.ivIcon?.setImageResource(R.drawable.icon_hot_up)
                    mBinding?.ivBg?.setImageResource(R.drawable.bg_market_rank_hot_up)
                }
            }
        }

        // The snapshot runs 100 ms later on the animated view's message queue, not inline. With no
        // callback nothing is scheduled.
        callback?.getAnimatedView()?.postDelayed({ loadPreviewImage() }, 100)

    }

    init {
        // Platform picks are ignored here, and only dismissal is passed on to the callback.
        setShareListener(object : ShareListener {
            override fun share(platform: String?) {

            }

            override fun dismiss() {
                callback?.onDismissed()
            }

        })
    }


    /**
     * Returns this so it can be chained right after the constructor.
     */
    fun setCallback(call:RankShareCallback) :MarketRankShareDialog{
        callback=call
        return this
    }

    interface RankShareCallback {
        fun prepareContent()
        fun getDescription(): String

        fun getTitle(): String

        fun getShareText(): String

        fun getAnimatedView(): View

        fun getRankTag(): HotRankTagBeanNew

        fun getSubtitle(): String
        fun onDismissed()

    }

    /**
     * Does nothing when the save yields a null or empty path or the file fails to decode.
     */
    private fun loadPreviewImage() {

        saveViewToImage(callback?.getAnimatedView()) {
            if (!it.isNullOrEmpty()) {
                val bitmap = BitmapUtils.decodeFile(File(it))
                bitmap?.let {
                    val bw = bitmap.width
                    val bh = bitmap.height
                    // Width available to the preview: screen width minus 40 dp of horizontal
                    // margin.
                    val dw =
                        ScreenUtils.screenWidth(context) - DimensionHelper.dp(40).toFloat()
                    // Keeps the bitmap's aspect ratio at width dw, then trims 1 dp. For example,
                    // 1080x2160 with dw = 1000 gives 2000 minus dp(1).
                    mBinding?.ivShot?.layoutParams?.height =
                        ((bh * dw / bw) - DimensionHelper.dp(1)).toInt()
                    // Assigning the params back makes the view apply the new height.
                    mBinding?.ivShot?.layoutParams = mBinding?.ivShot?.layoutParams
                    mBinding?.ivShot?.setImageBitmap(bitmap)
                }
            }

        }
    }

    override fun showStrip(): Int {
        return 4
    }

    override fun showTwoLineText(): Boolean {
        return true
    }

}
