/*
 * Holds one grid order and shows it in a vertical form, built in code, of a title and three
 * inputs. onCreate takes the order from the arguments, or makes a blank one for the counter given.
 * onCreateView builds the views and fills them from that order. onStockSwitched replaces it with a
 * blank order for the new counter and fills the form again. currentGrid reads the inputs back into
 * a new order that keeps the held order's id and counter.
 */
package com.melritec.mdtrade.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melritec.android.mdtrade.export.entity.GridOrder
import com.melritec.trade.R
import dealstock.DealStockWatcher

/**
 * The grid order form shown in place of the normal form when the order type is a strategy (GT):
 * the counter, the price band (lower/upper) and the number of grids, filled from the grid order
 * being modified when there is one.
 */
class DealStrategyGirdStockFragment : Fragment(), DealStockWatcher {

    private var gridOrder: GridOrder? = null
    private var lower: EditText? = null
    private var upper: EditText? = null
    private var gridNum: EditText? = null
    private var title: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance with a null order, or newInstanceForCounter, puts no parcel, so a blank
        // order is made here; its counter stays null when neither key was set.
        gridOrder = arguments?.getParcelable(KEY_GRID) ?: GridOrder().apply {
            counter_id = arguments?.getString(KEY_COUNTER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        title = TextView(context).also { column.addView(it) }
        lower = EditText(context).apply { id = R.id.et_grid_lower; setHint(R.string.deal_grid_lower) }.also { column.addView(it) }
        upper = EditText(context).apply { id = R.id.et_grid_upper; setHint(R.string.deal_grid_upper) }.also { column.addView(it) }
        gridNum = EditText(context).apply { id = R.id.et_grid_num; setHint(R.string.deal_grid_num) }.also { column.addView(it) }
        // Runs only after all four views exist; any earlier, the null views would leave every
        // field blank.
        fill()
        return column
    }

    private fun fill() {
        val order = gridOrder ?: return
        title?.text = order.counter_id
        lower?.setText(order.lower_price ?: "")
        upper?.setText(order.upper_price ?: "")
        // A count of zero or below shows as an empty field, so the hint stays visible.
        gridNum?.setText(if (order.grid_num > 0) order.grid_num.toString() else "")
    }

    /** The grid as typed: band and grids; null while the band is not a band (lower below upper). */
    fun currentGrid(): GridOrder? {
        // An empty or non-numeric bound yields null rather than a partial order.
        val low = lower?.text?.toString()?.toBigDecimalOrNull() ?: return null
        val high = upper?.text?.toString()?.toBigDecimalOrNull() ?: return null
        // Equal bounds are no band: 10 and 10 give null, as do 12 and 10.
        if (low >= high) return null
        return GridOrder().apply {
            id = gridOrder?.id
            counter_id = gridOrder?.counter_id
            // toPlainString writes no exponent: typed "1E+1" is stored as "10".
            lower_price = low.toPlainString()
            upper_price = high.toPlainString()
            // A blank or non-integer count becomes 0, and the count is not checked, so an order
            // with 0 grids is still returned.
            grid_num = gridNum?.text?.toString()?.toIntOrNull() ?: 0
        }
    }

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) {
        // The id is dropped, so after a switch the form starts a new order rather than editing the
        // old one.
        gridOrder = GridOrder().apply { counter_id = counterId }
        fill()
    }

    companion object {
        private const val KEY_GRID = "grid_order"
        private const val KEY_COUNTER = "counter_id"

        @JvmStatic
        fun newInstance(gridOrder: GridOrder?): DealStrategyGirdStockFragment =
            DealStrategyGirdStockFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_GRID, gridOrder) }
            }

        @JvmStatic
        fun newInstanceForCounter(counterId: String?): DealStrategyGirdStockFragment =
            DealStrategyGirdStockFragment().apply {
                arguments = Bundle().apply { putString(KEY_COUNTER, counterId) }
            }
    }
}
