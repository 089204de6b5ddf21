package com.melritec.common.uiLib.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/** The size a SpaceModel row takes, in px (or MATCH_PARENT / WRAP_CONTENT). */
data class SpaceLayoutParams(val width: Int, val height: Int)

/** A blank row of the given layout size, to space rows apart. */
open class SpaceModel : EpoxyModel<View>() {
    private var params = SpaceLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)

    fun setLayoutParams(params: SpaceLayoutParams): SpaceModel {
        onMutation()
        this.params = params
        return this
    }

    fun getLayoutParams(): SpaceLayoutParams = params

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = View(parent.context)

    override fun bind(view: View) {
        super.bind(view)
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(params.width, params.height)
        lp.width = params.width
        lp.height = params.height
        view.layoutParams = lp
    }

    override fun equals(other: Any?): Boolean = other is SpaceModel && super.equals(other) && other.params == params

    override fun hashCode(): Int = 31 * super.hashCode() + params.hashCode()
}
