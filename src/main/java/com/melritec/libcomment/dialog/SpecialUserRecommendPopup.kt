/*
 * Builds a bottom popup for one user that shows their avatar and offers a special follow. Tapping
 * the avatar closes the popup and opens the user's profile. Tapping the follow icon swaps it for a
 * progress bar and asks CommunityActionManager to follow the user. Its callback closes the popup
 * and posts the result on the EventBus for other screens. The secondary constructor unpacks a User
 * into the four fields the view reads.
 */
package com.melritec.libcomment.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import com.melritec.common.global.entity.OnUserSpecialFollowChangeEvent
import com.melritec.common.global.entity.User
import com.melritec.common.kotlin.extends_.dp
import com.melritec.common.uiLib.UserAvatarView
import com.melritec.common.uiLib.UiLibRouter
import com.melritec.core.uitls.ScreenUtils
import com.melritec.libcomment.R
import com.melritec.libcomment.util.CommunityActionManager

import global.longbridge.libpierui.card.CardConstraintLayout

import org.greenrobot.eventbus.EventBus

class SpecialUserRecommendPopup constructor(private val memberId: String?,
                                            private val avatar: String?,
                                            private val type: Int?,
                                            private val certified: Boolean?) : BaseBottomPopup() {

    constructor(user: User?)
            : this(user?.member_id, user?.avatar, user?.type, user?.isCertification)

    override fun createView(): View? {
        // With no member ID or no type the popup builds no view, because the profile link and the
        // follow call both need these values.
        if (TextUtils.isEmpty(memberId)
                || type == null) {
            return null
        }
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_special_recommend_bottom_popup, null)
        val cclMain = contentView.findViewById<CardConstraintLayout>(R.id.ccl_main)
        val ivAvatar = contentView.findViewById<UserAvatarView>(R.id.view_user_avatar)
        val rbFollow = contentView.findViewById<ImageView>(R.id.iv_special_follow)
        val followProgress = contentView.findViewById<ProgressBar>(R.id.special_follow_progress)
        val navigationBarHeight = ScreenUtils.getNavigationBarHeight(context)
        (cclMain.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // The card sits above the navigation bar with an extra 32.dp() gap. The margin only
            // changes when the layout params support margins.
            it.bottomMargin = (navigationBarHeight + 32.dp()).toInt()
            cclMain.layoutParams = it
        }

        // The last argument is true only for institution accounts.
        ivAvatar.bindAvatar(avatar, certified, type == UiLibRouter.TYPE_INSTITUTION)

        ivAvatar.setOnClickListener {
            dismiss()
            UiLibRouter.openUserProfile(context, memberId, type ?: UiLibRouter.TYPE_MEMBER)
        }
        rbFollow.setOnClickListener {
            // Alpha hides the icon but keeps its space for the progress bar. Nothing restores it,
            // since the callback closes the popup.
            rbFollow.alpha=0f
            followProgress.visibility = View.VISIBLE
            // type 2 is an institution account, anything else follows as a member
            val followType = if (type == UiLibRouter.TYPE_INSTITUTION) User.TYPE_INSTITUTE else User.TYPE_MEMBER
            // The callback's type and memberId shadow the popup's fields, and the event is built
            // from the callback's values, which must be non-null.
            CommunityActionManager.specialFollowUser(followType, memberId, { type, memberId, isFollow, isSuccess ->
                dismiss()
                EventBus.getDefault().post(OnUserSpecialFollowChangeEvent(type!!, memberId!!, isFollow, isSuccess))
            })
        }
        return contentView
    }
}
