/*
 * Builds the share sheet for a member profile. newInstance keeps the profile share for the
 * preview. It stores the given content in the arguments, after filling the content's page link
 * from the share when it has none.
 */
package com.melritec.libcomment.ui.postershare.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.share.ShareContent
import com.melritec.android.mdcomment.export.entity.MemberSocialProfileShare
import com.melritec.common.dialog.CommonBaseShareDialog
import com.melritec.libcomment.R

/** Share sheet of a member's profile card: name, followers and following, and the page link. */
class ShareCardProfileDialog : CommonBaseShareDialog<androidx.databinding.ViewDataBinding>() {
    var share: MemberSocialProfileShare? = null
        private set

    /**
     * Without a profile, only the link line can show.
     */
    override fun createPreview(context: Context): View {
        val profile = share?.profile
        return shareCard(context, profile?.name,
            profile?.let { context.getString(R.string.community_share_profile_counts, it.followers_count, it.following_count) },
            share?.url)
    }

    companion object {
        @JvmStatic
        fun newInstance(content: ShareContent?, share: MemberSocialProfileShare): CommonBaseShareDialog<*> =
            ShareCardProfileDialog().also { dialog ->
                dialog.share = share
                // A link the caller already set is kept. With null content nothing is assigned,
                // and a null is stored under KEY_CONTENT.
                content?.webPageUrl = content?.webPageUrl ?: share.url
                dialog.arguments = Bundle().apply { putSerializable(KEY_CONTENT, content) }
            }
    }
}
