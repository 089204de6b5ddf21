package unnamed

import android.view.View

/** Whether the view is set VISIBLE (its own flag; parents are not asked). */
fun View?.isViewVisible(): Boolean = this != null && visibility == View.VISIBLE
