/*
 * Every server call here is enqueued through SocialApi with an ApiCallback, and its result reaches
 * the dialog only through the LiveData fields. loadMessages stores the target and falls back to
 * the greeting when there is no history or the request fails; onActionClick later reuses that
 * stored target. sendQuestion sends the chatId that loadConfig stored, so a question asked before
 * loadConfig succeeds goes out with a null chat id. An answer is filled in on the message object
 * already in the list, and updatePosition announces which row changed instead of posting a new
 * list.
 */
package com.melritec.libcomment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ApiCallback
import com.melritec.libcomment.entity.ChatGptHistory
import com.melritec.libcomment.entity.ChatGptIdEntity
import com.melritec.libcomment.entity.ChatGptInviteCode
import com.melritec.libcomment.entity.ChatGptInviteCodeHas
import com.melritec.libcomment.entity.ChatGptMessage
import com.melritec.libcomment.entity.ChatGptTemplates
import social.api.SocialApi

/**
 * A PortAI chat about one target (a stock, a post …): the chat's id and PortAI's profile
 * (loadConfig), the invite entry and how many codes the member can hand out, the messages so far
 * (or, in a new chat, PortAI's greeting with template questions), and asking: the question is
 * shown at once with an answer that fills in when the server answers. One question at a time; a
 * blank one is not sent.
 */
class ChatGptDialogViewModel : ViewModel() {
    /**
     * sendQuestion posts a new list when it adds a question, but the answer text later changes
     * inside that same list.
     */
    val messages = MutableLiveData<List<ChatGptMessage?>>()
    /** The position of the answer whose text changed. */
    val updatePosition = MutableLiveData<Int?>()
    /**
     * isSending and isAnswering are set and cleared together, and either one being true makes
     * sendQuestion return early.
     */
    val isSending = MutableLiveData(false)
    val isAnswering = MutableLiveData(false)
    val inviteVisible = MutableLiveData<Boolean?>()
    val inviteCount = MutableLiveData<Int?>()
    /**
     * Set only when loadConfig succeeds; a failed request leaves the earlier value.
     */
    var profileId: String? = null
        private set
    private var chatId: String? = null
    /**
     * Kept by loadMessages so that onActionClick asks about the same target.
     */
    private var targetId: String? = null
    private var targetType: String? = null

    fun loadConfig() {
        SocialApi.service.getPortaiChatId().enqueue(object : ApiCallback<ChatGptIdEntity> {
            override fun onReqSuccess(data: ChatGptIdEntity?) {
                chatId = data?.chat_id
                profileId = data?.profile_id
            }

            override fun onReqFailed(code: Int, message: String?) {
            }
        })
    }

    fun loadInviteCount() {
        SocialApi.service.getQuickInvites("portai").enqueue(object : ApiCallback<ChatGptInviteCode> {
            override fun onReqSuccess(data: ChatGptInviteCode?) {
                // A missing response or code list counts as zero, the same as a failed request.
                inviteCount.value = data?.codes?.size ?: 0
            }

            override fun onReqFailed(code: Int, message: String?) {
                inviteCount.value = 0
            }
        })
    }

    fun loadInviteVisible() {
        SocialApi.service.getQuickInviteStatus().enqueue(object : ApiCallback<ChatGptInviteCodeHas> {
            override fun onReqSuccess(data: ChatGptInviteCodeHas?) {
                // Only an explicit true shows the invite entry; a null response hides it.
                inviteVisible.value = data?.isShow == true
            }

            override fun onReqFailed(code: Int, message: String?) {
                inviteVisible.value = false
            }
        })
    }

    fun loadMessages(targetId: String?, targetType: String?) {
        this.targetId = targetId
        this.targetType = targetType
        SocialApi.service.getPortaiDialogs(targetId, targetType).enqueue(object : ApiCallback<ChatGptHistory> {
            override fun onReqSuccess(data: ChatGptHistory?) {
                val history = data?.messages
                // An empty history means a new chat, so the greeting replaces it; a failed request
                // at 199 does the same.
                if (history.isNullOrEmpty()) loadGreeting(targetId, targetType) else messages.value = history
            }

            override fun onReqFailed(code: Int, message: String?) {
                loadGreeting(targetId, targetType)
            }
        })
    }

    /** A new chat opens with PortAI's template questions as the first answer's suggestions. */
    private fun loadGreeting(targetId: String?, targetType: String?) {
        SocialApi.service.getPortaiTemplates(targetId, targetType, true, false).enqueue(object : ApiCallback<ChatGptTemplates> {
            override fun onReqSuccess(data: ChatGptTemplates?) {
                // With no templates, messages stays unset. Otherwise the greeting's text is the
                // first template's title, and its suggestions are every template's non-null
                // question.
                val templates = data?.list ?: return
                if (templates.isEmpty()) return
                val greeting = ChatGptMessage(ChatGptMessage.ROLE_ANSWER, templates[0].title)
                greeting.questions = templates.mapNotNull { it.question }
                messages.value = listOf(greeting)
            }

            override fun onReqFailed(code: Int, message: String?) {
            }
        })
    }

    /** The action button asks the first question the latest answer suggests. */
    fun onActionClick() {
        // The latest answer decides, even when it suggests nothing. Suggestions ["x", "y"] ask
        // "x", but a last answer without questions returns here.
        val suggested = messages.value?.lastOrNull { it != null && !it.isQuestion }?.questions?.firstOrNull() ?: return
        sendQuestion(suggested, targetId, targetType)
    }

    fun sendQuestion(question: String, targetId: String?, targetType: String?) {
        if (question.isBlank() || isSending.value == true || isAnswering.value == true) return
        // This is a new list, so LiveData sees a change, but it holds the same message objects.
        val list = (messages.value ?: emptyList()).map { it }.toMutableList()
        // Clears the flag on earlier messages, so only the new answer has hideBelow set.
        list.forEach { it?.hideBelow = false }
        val asked = ChatGptMessage(ChatGptMessage.ROLE_QUESTION, question.trim())
        val answer = ChatGptMessage(ChatGptMessage.ROLE_ANSWER, "")
        answer.hideBelow = true
        list.add(asked)
        list.add(answer)
        // With three messages before, the question goes to index 3 and the answer to 4.
        val answerPosition = list.size - 1
        messages.value = list
        isSending.value = true
        isAnswering.value = true
        SocialApi.service.sendPortaiDialog(chatId, asked.content, targetId, targetType, null)
            .enqueue(object : ApiCallback<String> {
                override fun onReqSuccess(data: String?) {
                    answer.content = data ?: ""
                    finish()
                }

                override fun onReqFailed(code: Int, message: String?) {
                    // On failure the server's message becomes the answer's text.
                    answer.content = message ?: ""
                    finish()
                }

                // The same steps run for success and failure, so the guards in sendQuestion are
                // always released.
                private fun finish() {
                    isSending.value = false
                    isAnswering.value = false
                    updatePosition.value = answerPosition
                }
            })
    }
}
