package com.melritec.libcomment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ApiCallback
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.libcomment.entity.ChatGptInviteCodeAccept
import social.api.SocialApi

/**
 * PortAI's invite-code gate: verifyInviteCode sends the typed code to the promotion service
 * (accepted, or refused with the server's message); confirm then accepts PortAI's agreement.
 * The screen reads the two results.
 */
class ChatGptInviteDialogViewModel : ViewModel() {
    private val inviteCodeResult = MutableLiveData<Pair<Boolean?, String?>>()
    private val confirmResult = MutableLiveData<Boolean>()

    /** (true, null) for an accepted code; (false, the server's message) for a refused one. */
    fun inviteCodeResult(): MutableLiveData<Pair<Boolean?, String?>> = inviteCodeResult

    fun confirmResult(): MutableLiveData<Boolean> = confirmResult

    fun verifyInviteCode(code: String) {
        SocialApi.service.acceptPromotionInvite(code).enqueue(object : ApiCallback<ChatGptInviteCodeAccept> {
            override fun onReqSuccess(data: ChatGptInviteCodeAccept?) {
                inviteCodeResult.value = Pair(data?.isAccepted == true, null)
            }

            override fun onReqFailed(code: Int, message: String?) {
                inviteCodeResult.value = Pair(false, message)
            }
        })
    }

    fun confirm() {
        SocialApi.service.acceptChatGptAgreement().enqueue(object : ApiCallback<Any> {
            override fun onReqSuccess(data: Any?) {
                confirmResult.value = true
            }

            override fun onReqFailed(code: Int, message: String?) {
                confirmResult.value = false
            }
        })
    }

    companion object {
        /** Reports a passed invite-code check, then runs [done]. */
        @JvmStatic
        fun trackInviteCodeVerified(done: () -> Unit) {
            LbTrackerManager.track("portai_invite_code_verified", emptyMap())
            done()
        }
    }
}
