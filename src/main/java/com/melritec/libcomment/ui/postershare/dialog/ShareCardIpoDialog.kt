/*
 * Builds the share sheet for an IPO holding. create stores the holding for the preview and puts a
 * share content into the arguments under KEY_CONTENT, with the stock name as title and the
 * holding's counter_id. createPreview turns the holding into card lines.
 */
package com.melritec.libcomment.ui.postershare.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.melritec.common.dialog.CommonBaseShareDialog
import com.melritec.common.global.entity.IPOHolding
import com.melritec.common.utils.ShareUtils
import com.melritec.libcomment.R

/** Share sheet of an IPO allotment card: the stock, the quantity won and the profit. */
class ShareCardIpoDialog : CommonBaseShareDialog<androidx.databinding.ViewDataBinding>() {
    /**
     * This is written inside this class, by create. A null holding leaves every preview line null,
     * so the card shows its padding and no text.
     */
    var holding: IPOHolding? = null
        private set

    /**
     * The profit line needs profit to be set; a missing profit_rate is passed as an empty string,
     * not null. Lines left null drop out in shareCard.
     */
    override fun createPreview(context: Context): View {
        val h = holding
        return shareCard(context, h?.name,
            h?.quantity?.let { context.getString(R.string.community_share_ipo_quantity, it) },
            h?.profit?.let { context.getString(R.string.community_share_ipo_profit, it, h.profit_rate.orEmpty()) })
    }

    companion object {
        @JvmStatic
        fun create(holding: IPOHolding?): ShareCardIpoDialog =
            ShareCardIpoDialog().also { dialog ->
                dialog.holding = holding
                val content = ShareUtils.newShareContent().apply {
                    title = holding?.name
                    counter_id = holding?.counter_id
                }
                dialog.arguments = Bundle().apply { putSerializable(KEY_CONTENT, content) }
            }
    }
}
