package com.melritec.libcomment.ui.view

import android.app.Activity
import android.view.View
import com.melritec.libcomment.util.ShareLauncher
import com.melritec.libcomment.util.TrackingUtils

/** Binds shared behaviour to views of the community rows. */
class ViewBinder {
    companion object {
        /**
         * A tap on [view] runs [listener] (if any), records the share for [tab]/[actor] and opens
         * the share sheet for [shareUrl].
         */
        @JvmStatic
        fun bindShareButton(view: View?, shareUrl: String?, listener: View.OnClickListener?, tab: String?, actor: String?) {
            view ?: return
            view.setOnClickListener { v ->
                listener?.onClick(v)
                TrackingUtils.trackPage(actor, tab ?: "share")
                ShareLauncher.shareLink(v.context as? Activity, null, null, shareUrl)
            }
        }
    }
}
