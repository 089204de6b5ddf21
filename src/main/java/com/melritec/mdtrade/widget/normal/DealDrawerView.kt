package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melritec.android.libui.drawer.VerticalDrawerLayout
import com.melritec.common.global.entity.StockHold
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.WealthService
import com.melritec.trade.R

/**
 * The drawer of the deal screen: the member's positions, one row each. Its handle opens and
 * closes the drawer; picking a position hands it to the screen, which switches the form to it.
 */
class DealDrawerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** One row of the drawer: a position, or a group of option legs (not tradable as one). */
    class HoldStock(
        @JvmField val counter_id: String?,
        @JvmField val name: String?,
        @JvmField val isLegGroup: Boolean
    )

    private val handle = TextView(context).apply {
        id = R.id.tv_drawer_handle
        setText(R.string.deal_positions)
    }
    private val list = LinearLayout(context).apply {
        orientation = VERTICAL
        visibility = GONE
    }
    private var onSelect: ((HoldStock) -> Unit)? = null
    private var drawer: VerticalDrawerLayout? = null

    init {
        orientation = VERTICAL
        addView(handle)
        addView(list)
        handle.setOnClickListener {
            val d = drawer
            if (d == null) {
                load()
                list.visibility = if (list.visibility == VISIBLE) GONE else VISIBLE
            } else if (!d.isOpened) {
                load()
                d.openDrawer()
            } else {
                d.closeDrawer()
            }
        }
    }

    /** Joins the drawer it lives in; the rows are read when it opens. */
    fun attach(fragmentManager: FragmentManager?, drawerLayout: VerticalDrawerLayout?) {
        drawer = drawerLayout
        drawerLayout?.addDrawerListener(object : VerticalDrawerLayout.DrawerListener {
            override fun onOpen() {
                list.visibility = VISIBLE
            }

            override fun onClose() {
                list.visibility = GONE
            }
        })
    }

    fun setOnSelectStockListener(listener: (HoldStock) -> Unit) {
        onSelect = listener
    }

    /** The positions the wealth service holds now. */
    fun load() {
        list.removeAllViews()
        val holds: List<StockHold> = try {
            (RouteTable.wealthService().get() as? WealthService)?.getStockHolds(false) ?: emptyList()
        } catch (e: RuntimeException) {
            emptyList()
        }
        holds.forEach { hold ->
            val item = HoldStock(hold.counter_id, hold.showName, false)
            list.addView(TextView(context).apply {
                text = listOfNotNull(hold.showName, hold.quantity).joinToString("  ")
                setOnClickListener { onSelect?.invoke(item) }
            })
        }
    }
}
