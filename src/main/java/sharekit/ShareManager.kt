package sharekit

import androidx.fragment.app.FragmentActivity
import app.AppContext
import app.share.ShareContent
import com.melritec.common.dialog.CommonBaseShareDialog
import com.melritec.common.uiLib.listener.ShareListener

/**
 * Shares a content from the screen in front: the app's share sheet (CommonBaseShareDialog, which
 * hands title, text and link to the system chooser). The scene says where the share comes from
 * (e.g. 310, a news article page; no vendor platform here tells scenes apart); the link shared is the content's target URL with its share
 * parameters (finalUrl) unless the content names a web page URL.
 */
object ShareManager {

    /** Opens the share sheet on the screen in front; false when there is no screen to show it on. */
    @JvmStatic
    fun share(scene: Int, content: ShareContent, listener: ShareListener?): Boolean {
        val activity = AppContext.getTopActivity() as? FragmentActivity ?: return false
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return false
        if (content.webPageUrl.isNullOrEmpty()) {
            content.webPageUrl = content.finalUrl
        }
        val sheet = CommonBaseShareDialog<androidx.databinding.ViewDataBinding>()
        sheet.setShareContent(content)
        sheet.setShareListener(listener)
        sheet.show(activity.supportFragmentManager)
        return true
    }
}
