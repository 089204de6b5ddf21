package com.melritec.libcomment.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ApiCallback
import com.melritec.android.mdcomment.export.entity.Container
import com.melritec.common.utils.CommonUtils2
import social.api.SocialApi

/**
 * The data of a container (hashtag) page: the container, its star state after a toggle, and
 * whether the page's tabs were built. A container is loaded by its id; without one ("0") the
 * hashtag is loaded by its id or name. Starring goes to the server; the new state is kept only
 * once the server accepted it, and the open feeds hear it ("container_follow").
 */
class ContainerViewModel : ViewModel() {
    private val container = MutableLiveData<Container>()
    private val star = MutableLiveData<Boolean>()
    private val tabsInit = MutableLiveData<Boolean>()
    private val error = MutableLiveData<String>()

    fun containerLiveData(): MutableLiveData<Container> = container

    fun starLiveData(): MutableLiveData<Boolean> = star

    fun tabsInitLiveData(): MutableLiveData<Boolean> = tabsInit

    fun errorLiveData(): MutableLiveData<String> = error

    fun loadContainer(owner: LifecycleOwner?, containerId: String?, hashtagId: String?, hashtag: String?) {
        val call = if (!containerId.isNullOrEmpty() && containerId != "0") {
            SocialApi.service.getContainer(containerId)
        } else {
            SocialApi.service.getHashtagContainer(hashtagId, hashtag)
        }
        call.bindLifecycle(owner).enqueue(object : ApiCallback<Container> {
            override fun onReqSuccess(data: Container?) {
                data?.let { container.value = it }
            }

            override fun onReqFailed(code: Int, message: String?) {
                error.value = message
            }
        })
    }

    fun toggleStar(id: String?, isStar: Boolean, hashtagId: String?) {
        SocialApi.service.starSubject(id, isStar, hashtagId).enqueue(object : ApiCallback<Any> {
            override fun onReqSuccess(data: Any?) {
                star.value = isStar
                container.value?.let { CommonUtils2.postEvent("container_follow", it) }
            }

            override fun onReqFailed(code: Int, message: String?) {
                error.value = message
            }
        })
    }
}
