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
abstract class BaseBindingAdapter<B : ViewDataBinding, T>() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shows these items: an ArrayList is kept as the adapter's own (later changes show on notify);
     * any other list is copied, as a read-only or fixed-size one could not be cleared by setNewData.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(items: List<T>?) : this() {
        data = (items as? ArrayList<T>) ?: ArrayList(items.orEmpty())
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_EMPTY = 1
        const val TYPE_FOOTER = 2
    }

    class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private class PlainHolder(view: View) : RecyclerView.ViewHolder(view)

    var data: MutableList<T> = ArrayList()
        private set
    var emptyView: View? = null
    var footerLayout: LinearLayout? = null
        private set
    private var useEmpty = true
    private var headerWithEmpty = false
    private var footerWithEmpty = false
    var onItemClick: ((item: T, position: Int) -> Unit)? = null

    /**
     * The row's binding: by default the binding class named as B, inflated by its static
     * inflate(inflater, parent, false), then handed to onCreateBindItem.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBinding(inflater: LayoutInflater, parent: ViewGroup): B {
        val binding = bindingClass().getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, false) as B
        onCreateBindItem(binding)
        return binding
    }

    /** Fills a row; by default through onBindItem. */
    protected open fun bind(binding: B, item: T, position: Int) {
        onBindItem(binding, item, position, null)
    }

    fun setNewData(items: List<T>?) {
        val copy = items?.let { ArrayList(it) }
        data.clear()
        copy?.let { data.addAll(it) }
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
            // only with an item listener: a row may handle its own taps (onBindItem)
            if (onItemClick != null) holder.itemView.setOnClickListener { onItemClick?.invoke(item, holder.bindingAdapterPosition) }
        }
    }

    /** The row layout of a view type (the layout of B). */
    open fun getLayoutResId(viewType: Int): Int = 0

    /** Once per created row, before any item is bound (shared looks: backgrounds, colours). */
    open fun onCreateBindItem(binding: B?) {
    }

    /** Fills a row with its item. */
    open fun onBindItem(binding: B?, item: T, position: Int, holder: com.chad.library.adapter.base.BaseViewHolder?) {
    }

    private fun bindingClass(): Class<*> {
        var type: Class<*>? = javaClass
        while (type != null && type != Any::class.java) {
            val generic = type.genericSuperclass
            if (generic is java.lang.reflect.ParameterizedType) {
                generic.actualTypeArguments.forEach { arg ->
                    if (arg is Class<*> && ViewDataBinding::class.java.isAssignableFrom(arg)) return arg
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no binding class")
    }
}
