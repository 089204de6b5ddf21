package com.melritec.account.mvvm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A block of the mine tab that shows the member's account: its page calls [refresh] whenever it is
 * shown again, and the block reloads what it shows.
 */
abstract class BaseAccountView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Loads the member's data again and shows it. */
    abstract fun refresh()
}
