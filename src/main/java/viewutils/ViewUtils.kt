package viewutils

import android.view.View
import com.melritec.core.uitls.stutusbar.QMUIStatusBarHelper

/** View helpers shared by the sheets and pages. */
object ViewUtils {
    /**
     * Keeps a full-height sheet's content below the status bar: the view's top padding grows by
     * the status bar's height (once; calling again does not add it twice).
     */
    @JvmStatic
    fun adjustTopPadding(view: View) {
        if (view.getTag(TAG_KEY) == true) return
        view.setTag(TAG_KEY, true)
        val statusBar = QMUIStatusBarHelper.getStatusBarHeight(view.context)
        view.setPadding(view.paddingLeft, view.paddingTop + statusBar, view.paddingRight, view.paddingBottom)
    }

    private val TAG_KEY = com.melritec.libcomment.R.id.adjusted_top_padding
}
