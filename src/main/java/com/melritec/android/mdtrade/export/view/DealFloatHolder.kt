package com.melritec.android.mdtrade.export.view

import android.view.View
import android.view.ViewStub

/**
 * The floating quote of the deal screen, made from its stub on first need: stub() until then,
 * floatView() after (the view the stub became).
 */
class DealFloatHolder(private val viewStub: ViewStub?) {

    private var inflated: View? = null

    init {
        viewStub?.setOnInflateListener { _, view -> inflated = view }
    }

    /** The stub, while it is not inflated yet; null after. */
    fun stub(): ViewStub? = if (inflated == null) viewStub else null

    fun floatView(): View? = inflated
}
