/*
 * Shows the entries from OperationItemsProvider as a plain list dialog and, on a tap, opens what
 * the entry's type names for the counter in the fragment's arguments. That can be a web page for
 * alerts or notes, the page settings of tpl, the watch-list picker, the post composer, feedback,
 * or the warrant list or option chain. The arguments set by newInstance are read both when the
 * list is built and when a tap is handled.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melritec.android.mdcomment.export.api.ServiceLocator
import com.melritec.android.mdcomment.export.service.CommentService
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.global.entity.Stock
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.GlobalCommentService
import com.melritec.market.mvp.ui.dialog.StockListSelectionDialog

/** The action bar's "more" sheet: the entries of [OperationItemsProvider] for the counter in the arguments. */
class StockDetailOperationPopupDialog : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): StockDetailOperationPopupDialog =
            StockDetailOperationPopupDialog().apply { arguments = args }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = OperationItemsProvider.getItems(arguments)
        // titles and items share indices, so the tapped position which selects that same item's
        // type in open.
        val titles = items.map { getString(it.textRes) }
        return AlertDialog.Builder(requireContext())
            .setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, titles)) { _, which ->
                open(items[which].type)
            }
            .create()
    }

    private fun open(type: String?) {
        // Without arguments a tap does nothing; a missing counterId is passed on to the pages and
        // routes as null.
        val args = arguments ?: return
        val counterId = args.getString("counterId")
        when (type) {
            "NOTICE" -> RouteTable.webPage(String.format(CommonConst.PageUrl.personal_stock_remind, counterId)).navigation()
            "MARK" -> RouteTable.webPage(String.format(CommonConst.PageUrl.stock_mark, counterId)).navigation()
            "SETTING" -> RouteTable.pageSetting(args.getInt("tpl")).navigation()
            "GROUP" -> StockListSelectionDialog.newInstance(counterId).show(parentFragmentManager, StockListSelectionDialog.TAG)
            "DISCUSS" -> {
                // The post composer gets a Stock built from the arguments' counterId and
                // stockName, with modeClass passed through as it is.
                val stock = Stock(counterId, args.getString("stockName"))
                (RouteTable.globalCommentService().navigation().get() as GlobalCommentService)
                    .openPublish(activity, stock, null, args.getString("modeClass"))
            }
            "COMPLAINT" -> (activity as? Activity)?.let {
                (ServiceLocator.commentService().navigation().get() as CommentService)
                    .openFeedback(it, counterId, "Security", null, null)
            }
            "FUNCTION_WARRANT" -> RouteTable.warrantList(counterId).navigation()
            "FUNCTION_OPTION" -> RouteTable.optionChain(counterId).navigation()
        }
    }
}
