package com.melritec.common.utils.track

import app.share.ShareContent
import com.melritec.common.utils.ShareUtils

/** Share content carrying what the share reports are told: where it was shared from, what and which item. */
object ShareTrackHelper {

    /** New share content marked with its area (where the share started), its type and the shared item's id. */
    @JvmStatic
    fun createShareInfo(shareArea: String?, shareType: String?, id: String?): ShareContent {
        val content = ShareUtils.newShareContent()
        content.shareArea = shareArea
        content.shareType = shareType
        content.shareId = id
        content.extraId = id
        return content
    }
}
