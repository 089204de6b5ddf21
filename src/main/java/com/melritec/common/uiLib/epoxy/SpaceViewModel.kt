package com.melritec.common.uiLib.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/** A width and height in px (or a ViewGroup.LayoutParams constant such as MATCH_PARENT). */
data class ViewSize(val width: Int, val height: Int)

/** A blank row of a given size, to space the rows of a list apart. */
open class SpaceViewModel : EpoxyModel<View>() {
    private var size = ViewSize(ViewGroup.LayoutParams.MATCH_PARENT, 0)

    fun size(size: ViewSize): SpaceViewModel {
        onMutation()
        this.size = size
        return this
    }

    fun size(): ViewSize = size

    override fun id(id: CharSequence?): SpaceViewModel {
        super.id(id)
        return this
    }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = View(parent.context)

    override fun bind(view: View) {
        super.bind(view)
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(size.width, size.height)
        lp.width = size.width
        lp.height = size.height
        view.layoutParams = lp
    }

    override fun equals(other: Any?): Boolean = other is SpaceViewModel && super.equals(other) && other.size == size

    override fun hashCode(): Int = 31 * super.hashCode() + size.hashCode()
}
