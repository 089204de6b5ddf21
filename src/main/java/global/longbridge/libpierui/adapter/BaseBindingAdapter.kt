package global.longbridge.libpierui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items, each shown by one binding, with an optional empty view (shown when there are no
 * items and isUseEmpty is on) and a footer layout after the items (kept with the empty view when
 * footerWithEmpty is set).
 */
abstract class BaseBindingAdapter<B : ViewDataBinding, T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_EMPTY = 1
        const val TYPE_FOOTER = 2
    }

    class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private class PlainHolder(view: View) : RecyclerView.ViewHolder(view)

    val data: MutableList<T> = ArrayList()
    var emptyView: View? = null
    var footerLayout: LinearLayout? = null
        private set
    private var useEmpty = true
    private var headerWithEmpty = false
    private var footerWithEmpty = false
    var onItemClick: ((item: T, position: Int) -> Unit)? = null

    protected abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): B

    protected abstract fun bind(binding: B, item: T, position: Int)

    fun setNewData(items: List<T>?) {
        data.clear()
        items?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun setHeaderFooterEmpty(isHeadAndEmpty: Boolean, isFootAndEmpty: Boolean) {
        headerWithEmpty = isHeadAndEmpty
        footerWithEmpty = isFootAndEmpty
        notifyDataSetChanged()
    }

    fun isUseEmpty(useEmpty: Boolean) {
        this.useEmpty = useEmpty
        notifyDataSetChanged()
    }

    fun addFooterView(view: View) {
        val footer = footerLayout ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            footerLayout = this
        }
        footer.addView(view)
        notifyDataSetChanged()
    }

    private fun showsEmpty(): Boolean = data.isEmpty() && useEmpty && emptyView != null

    private fun showsFooter(): Boolean = (footerLayout?.childCount ?: 0) > 0 && (data.isNotEmpty() || !showsEmpty() || footerWithEmpty)

    override fun getItemCount(): Int {
        val body = if (showsEmpty()) 1 else data.size
        return body + if (showsFooter()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (showsEmpty()) return if (position == 0) TYPE_EMPTY else TYPE_FOOTER
        return if (position < data.size) TYPE_ITEM else TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_EMPTY -> PlainHolder(wrap(parent, emptyView!!))
            TYPE_FOOTER -> PlainHolder(wrap(parent, footerLayout!!))
            else -> BindingHolder(createBinding(LayoutInflater.from(parent.context), parent))
        }
    }

    /** The empty view and footer are reused across holders, so each sits in a fresh frame. */
    private fun wrap(parent: ViewGroup, view: View): View {
        (view.parent as? ViewGroup)?.removeView(view)
        return FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(view)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingHolder<*>) {
            val item = data[position]
            bind((holder as BindingHolder<B>).binding, item, position)
            holder.itemView.setOnClickListener { onItemClick?.invoke(item, holder.bindingAdapterPosition) }
        }
    }
}
