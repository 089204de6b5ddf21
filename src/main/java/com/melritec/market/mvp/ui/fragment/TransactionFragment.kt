package com.melritec.market.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The stock detail's transactions panel (tag "transaction"), slid over the page; back slides it
 * out (dismissWithAnimation) and the page then removes it.
 */
class TransactionFragment : Fragment() {

    val counterId: String?
        get() = arguments?.getString(KEY_COUNTER_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = counterId.orEmpty() }

    /** Slides the panel down out of sight, then runs [onEnd]; without a view it runs at once. */
    fun dismissWithAnimation(onEnd: () -> Unit) {
        val panel = view
        if (panel == null) {
            onEnd()
            return
        }
        panel.animate().translationY(panel.height.toFloat()).setDuration(ANIMATION_MS)
            .withEndAction { onEnd() }.start()
    }

    companion object {
        const val KEY_COUNTER_ID = "counter_id"
        const val ANIMATION_MS = 150L

        fun newInstance(counterId: String?): TransactionFragment =
            TransactionFragment().apply { arguments = Bundle().apply { putString(KEY_COUNTER_ID, counterId) } }
    }
}
