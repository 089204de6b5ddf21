package com.melritec.android.libui.recyclerview

import android.view.Gravity
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.melritec.market.R
import global.longbridge.libpierui.adapter.BaseBindingAdapter

/**
 * A binding list that can show a status instead of its rows: showEmpty() clears the rows and shows
 * the "no data" view (made from the list it is attached to); setting items again shows them.
 */
abstract class BaseStatusBindingAdapter<B : ViewDataBinding, T>(items: List<T>?) : BaseBindingAdapter<B, T>(items) {
    private var attachedTo: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedTo = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (attachedTo === recyclerView) attachedTo = null
    }

    fun showEmpty() {
        val list = attachedTo
        if (emptyView == null && list != null) {
            emptyView = TextView(list.context).apply {
                gravity = Gravity.CENTER
                setText(R.string.mdetail_status_empty)
            }
        }
        isUseEmpty(true)
        setNewData(null)
    }
}

/** Shows the empty status of a status list (other adapters are left alone). */
fun showEmptyStatus(adapter: RecyclerView.Adapter<*>?) {
    (adapter as? BaseStatusBindingAdapter<*, *>)?.showEmpty()
}
