/*
 * Shows one badge from a member's badge wall in a dialog fragment built in code, and lets the
 * member wear it. newInstance fills the badge, mode, permission and owner before the dialog is
 * shown. onCreateView reads them to stack the badge name, an owner line and, when canActivate is
 * set, a wear button. A tap calls wear, which sends the request. On success it posts a
 * BadgeWearChangeEvent and closes the dialog; on failure it stays open with the server's message.
 */
package com.melritec.libcomment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import callback.ApiCallback
import com.melritec.android.mdcomment.export.event.BadgeWearChangeEvent
import com.melritec.common.global.entity.BadgeItem
import com.melritec.common.global.entity.User
import com.melritec.common.utils.ToastUtils
import com.melritec.core.uitls.ScreenUtils
import com.melritec.libcomment.R
import org.greenrobot.eventbus.EventBus
import social.api.SocialApi

/**
 * One badge of a member's badge wall: its name and owner; when the badge is the signed-in
 * member's own (canActivate) a button wears it on the profile.
 */
class ProfileBadgeDialog : DialogFragment() {
    /**
     * The setters are private, so only newInstance fills these four fields; a dialog made any
     * other way shows an empty name, with no owner line and no button.
     */
    var badge: BadgeItem? = null
        private set
    var mode: DrawerMode = DrawerMode.NORMAL
        private set
    var canActivate: Boolean = false
        private set
    var user: User? = null
        private set

    fun show(manager: FragmentManager) = show(manager, "ProfileBadgeDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = ScreenUtils.dp2px(16f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply { text = badge?.name })
        // The owner line is left out when the user or its name is null.
        user?.name?.let { name -> root.addView(TextView(context).apply { text = getString(R.string.community_badge_owner, name) }) }
        if (canActivate) {
            root.addView(TextView(context).apply {
                setText(R.string.community_badge_wear)
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setOnClickListener { wear() }
            })
        }
        return root
    }

    private fun wear() {
        SocialApi.service.wearBadge(badge?.id, 1).enqueue(object : ApiCallback<Any> {
            override fun onReqSuccess(data: Any?) {
                ToastUtils.showToast(R.string.common_opt_success)
                // the lists showing this member's posts (and, through CommentEventReceiver, the comment module) show the badge now
                badge?.let { EventBus.getDefault().post(BadgeWearChangeEvent(user?.member_id, listOf(it))) }
                // dismissAllowingStateLoss still closes the dialog if the answer arrives after the
                // host has saved its state, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }

            // A failure keeps the dialog open so the member can tap wear again; a null message
            // shows no toast.
            override fun onReqFailed(code: Int, message: String?) {
                message?.let { ToastUtils.showToast(it) }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(badge: BadgeItem, mode: DrawerMode, canActivate: Boolean, user: User): ProfileBadgeDialog =
            ProfileBadgeDialog().also {
                it.badge = badge
                it.mode = mode
                it.canActivate = canActivate
                it.user = user
            }
    }
}
