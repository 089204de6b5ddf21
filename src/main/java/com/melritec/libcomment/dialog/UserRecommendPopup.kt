/*
 * Builds a bottom popup that recommends one user, showing their avatar, a description and a follow
 * button. Tapping the avatar closes the popup and opens the user's profile. Tapping follow clears
 * the button label, shows a progress bar and asks CommunityActionManager to follow the user. Its
 * callback closes the popup and posts the result on the EventBus. The secondary constructor takes
 * the user's fields from a User plus a separate description.
 */
package com.melritec.libcomment.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.melritec.common.global.entity.OnUserFollowChangeEvent
import com.melritec.common.global.entity.User
import com.melritec.common.kotlin.extends_.dp
import com.melritec.common.uiLib.UserAvatarView
import com.melritec.common.uiLib.UiLibRouter
import com.melritec.core.uitls.ScreenUtils
import com.melritec.libcomment.R
import com.melritec.libcomment.util.CommunityActionManager

import global.longbridge.libpierui.button.RoundButton
import global.longbridge.libpierui.card.CardConstraintLayout

import org.greenrobot.eventbus.EventBus

class UserRecommendPopup(private val memberId: String?,
                         private val avatar: String?,
                         private val type: Int?,
                         private val certified: Boolean?,
                         private val recommendDesc: String?) : BaseBottomPopup() {

    constructor(user: User?, recommendDesc: String?)
            : this(user?.member_id, user?.avatar, user?.type, user?.isCertification, recommendDesc)

    override fun createView(): View? {
        // Unlike the special popup, this one also builds no view when the description is null or
        // empty, because the text is the point of the popup.
        if (TextUtils.isEmpty(memberId)
                || type == null
                || TextUtils.isEmpty(recommendDesc)) {
            return null
        }
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_user_recommend_bottom_popup, null)
        val cclMain = contentView.findViewById<CardConstraintLayout>(R.id.ccl_main)
        val ivAvatar = contentView.findViewById<UserAvatarView>(R.id.view_user_avatar)
        val tvRecommendDesc = contentView.findViewById<TextView>(R.id.tv_user_recommend_desc)
        val rbFollow = contentView.findViewById<RoundButton>(R.id.rb_user_follow)
        val followProgress = contentView.findViewById<ProgressBar>(R.id.follow_progress)
        val navigationBarHeight = ScreenUtils.getNavigationBarHeight(context)
        (cclMain.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // The card sits above the navigation bar with an extra 32.dp() gap. The margin only
            // changes when the layout params support margins.
            it.bottomMargin = (navigationBarHeight + 32.dp()).toInt()
            cclMain.layoutParams = it
        }

        // The last argument is true only when the type equals UiLibRouter.TYPE_INSTITUTION.
        ivAvatar.bindAvatar(avatar, certified, type == UiLibRouter.TYPE_INSTITUTION)

        ivAvatar.setOnClickListener {
            dismiss()
            UiLibRouter.openUserProfile(context, memberId, type ?: UiLibRouter.TYPE_MEMBER)
        }
        tvRecommendDesc.text = recommendDesc
        rbFollow.setOnClickListener {
            // The label stays empty while the progress bar runs, because the callback closes the
            // popup instead of restoring it.
            rbFollow.text = ""
            followProgress.visibility = View.VISIBLE
            // type 2 is an institution account, anything else follows as a member
            val followType = if (type == UiLibRouter.TYPE_INSTITUTION) User.TYPE_INSTITUTE else User.TYPE_MEMBER
            // The callback ignores the type it receives. The posted event holds only the member ID
            // and the follow and success flags.
            CommunityActionManager.followUser(followType, memberId, { _, memberId, isFollow, isSuccess ->
                dismiss()
                EventBus.getDefault().post(OnUserFollowChangeEvent(memberId, isFollow, isSuccess))
            })
        }
        return contentView
    }
}
