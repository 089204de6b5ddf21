/*
 * An Epoxy row that builds its TextView in code, since getDefaultLayout returns 0 and buildView
 * makes the view, and that sets the tip and listener in bind. Both setters call onMutation first,
 * so Epoxy can detect a change made after the model was added.
 */
package com.melritec.common.uiLib.epoxy

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyModel
import com.melritec.core.uitls.ScreenUtils

/** The row at the end of a list that can load more: its tip text; a tap loads the next page. */
class LoadMoreTipModel : EpoxyModel<TextView>() {
    @StringRes
    private var tipRes: Int = 0
    private var clickListener: View.OnClickListener? = null

    fun tipText(@StringRes tipRes: Int): LoadMoreTipModel = apply {
        onMutation()
        this.tipRes = tipRes
    }

    fun clickListener(listener: View.OnClickListener?): LoadMoreTipModel = apply {
        onMutation()
        clickListener = listener
    }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): TextView = TextView(parent.context).apply {
        gravity = Gravity.CENTER
        val padding = ScreenUtils.dp2px(12f)
        setPadding(padding, padding, padding, padding)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: TextView) {
        // A 0 resource clears the text, so a reused view shows no earlier tip.
        if (tipRes != 0) view.setText(tipRes) else view.text = ""
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: TextView) {
        // Drops the listener so a recycled view can't fire this row's click.
        view.setOnClickListener(null)
    }

    /**
     * Listeners count only as present or absent, so a new listener object alone doesn't rebind the
     * row.
     */
    override fun equals(other: Any?): Boolean =
        other is LoadMoreTipModel && super.equals(other) && tipRes == other.tipRes && (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + tipRes) + if (clickListener == null) 0 else 1
}
