package com.melritec.market.mvp.ui.fragment.market

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melritec.common.utils.ShareUtils
import com.melritec.core.uitls.NumberUtils
import com.melritec.market.R
import com.melritec.market.mvp.model.entity.HotRankTagBeanNew
import com.melritec.market.mvp.ui.dialog.MarketRankShareDialog
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankItemData
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankSecTag
import com.melritec.market.mvp.ui.fragment.market.viewmodel.MarketRankDetailViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The share of a ranking detail page (MarketRankDetailChildFragment) through MarketRankShareDialog:
 * the ranking's name as title, its market and today's date as subtitle, its first stocks with their
 * change as description and share text, the list itself as the card's picture; the ranking's key
 * picks the card's icon. One share sheet at a time: another share waits until it is dismissed.
 */
class MarketRankDetailShare(private val fragment: MarketRankDetailChildFragment) : MarketRankShareDialog.RankShareCallback {
    private var secTag: MarketRankSecTag? = null
    private var top: List<MarketRankItemData> = emptyList()
    private var sharing = false

    /** Opens the share sheet of the page's ranking; null while one is open or the page is not shown. */
    fun share(): MarketRankShareDialog? {
        if (sharing || !fragment.isAdded) return null
        sharing = true
        val dialog = MarketRankShareDialog(ShareUtils.newShareContent()).setCallback(this)
        dialog.show(fragment.childFragmentManager)
        return dialog
    }

    override fun prepareContent() {
        val args = fragment.arguments
        secTag = ViewModelProvider(fragment.requireActivity()).get(MarketRankDetailViewModel::class.java)
            .findSecTag(args?.getInt(MarketRankDetailChildFragment.KEY_FIRST_INDEX), args?.getInt(MarketRankDetailChildFragment.KEY_SEC_INDEX))
        val rows = (getAnimatedView() as? androidx.recyclerview.widget.RecyclerView)?.adapter as? BaseQuickAdapter<*, *>
        top = rows?.data?.filterIsInstance<MarketRankItemData>()?.take(TOP_COUNT) ?: emptyList()
    }

    override fun getTitle(): String = secTag?.name ?: ""

    override fun getSubtitle(): String {
        val market = fragment.arguments?.getString(MarketRankDetailChildFragment.KEY_MARKET)
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        return if (market.isNullOrEmpty()) date else "$market · $date"
    }

    override fun getDescription(): String =
        top.mapIndexed { i, row -> "${i + 1}. ${row.name} ${percent(row.values?.get("chg"))}" }.joinToString("\n")

    override fun getShareText(): String = getTitle() + ": " + getDescription().replace("\n", "  ")

    override fun getAnimatedView(): View = fragment.requireView().findViewById(R.id.recycler_view)

    override fun getRankTag(): HotRankTagBeanNew = HotRankTagBeanNew(secTag?.key, secTag?.name)

    override fun onDismissed() {
        sharing = false
    }

    /** The ranking's change column is already in percent ("0.50" is +0.50%). */
    private fun percent(chg: String?): String {
        if (chg.isNullOrEmpty()) return "--"
        val value = NumberUtils.parseDouble(chg)
        return (if (value > 0) "+" else "") + String.format(Locale.US, "%.2f%%", value)
    }

    companion object {
        const val TOP_COUNT = 3
    }
}
