package com.melritec.android.mdcomment.export.util

import android.app.Activity
import com.melritec.common.global.entity.HashTag
import com.melritec.libcomment.util.ShareLauncher
import org.json.JSONObject

/**
 * Opens the share sheet from a share description in the form the web pages' lbShowShare sends
 * (url, title, type, thumbImageUrl and, for type "hashtag", the hashtag object). The callback
 * hears whether a sheet was opened.
 */
class ShareHandler(private val activity: Activity) {

    fun lbShowShare(data: JSONObject, callback: ((Boolean) -> Unit)?) {
        val url = data.optString("url")
        if (url.isEmpty() || activity.isFinishing) {
            callback?.invoke(false)
            return
        }
        val title = data.optString("title")
        val thumb = data.optString("thumbImageUrl")
        val tag = data.optJSONObject("hashtag")
        if (data.optString("type") == "hashtag" && tag != null) {
            val hashTag = HashTag()
            hashTag.id = tag.optString("id")
            hashTag.name = tag.optString("name")
            ShareLauncher.shareHashTag(activity, tag.optString("description"), url, title, thumb, hashTag)
        } else {
            ShareLauncher.shareStockComment(activity, title, null, thumb, url, false, null)
        }
        callback?.invoke(true)
    }
}
