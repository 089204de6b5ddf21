package com.melritec.libcomment.ui.activity

import android.view.View
import android.widget.TextView
import callback.ApiCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.base.FBaseActivity
import com.melritec.common.global.entity.OnUserFollowChangeEvent
import com.melritec.common.global.entity.User
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.router.RouteTable
import com.melritec.common.uiLib.UiLibRouter
import com.melritec.common.utils.ToastUtils
import com.melritec.libcomment.R
import com.melritec.libcomment.entity.FollowUserListWrapper
import com.melritec.libcomment.entity.FollowUserWrapper
import com.melritec.libcomment.ui.view.FollowUserItemViewModel
import org.greenrobot.eventbus.EventBus
import social.api.SocialApi

/**
 * A member's following or followers (RouteTable.profileRelationship, the Me header's counts: type
 * User.TYPE_FOLLOWING / TYPE_FOLLOWERS, nickname, member_id, following_count, followers_count),
 * titled with the count: the members a page at a time (SocialApi.followMembers; binding the last row
 * loads the next page from next_params). A row's button follows or stops following its member, a
 * row opens the member's page.
 */
@Route(path = RouteTable.PATH_PROFILE_RELATIONSHIP)
class ProfileRelationshipActivity : FBaseActivity<BasePresenter<*, *>>() {
    lateinit var list: EpoxyRecyclerView
        private set
    private val users = ArrayList<User>()
    private var nextParams: Map<String, Any>? = null
    private var hasMore = false
    private var type = User.TYPE_FOLLOWING

    override fun getLayoutId() = R.layout.comment_profile_relationship_activity

    override fun initParams() {
        type = intent.getStringExtra("type") ?: User.TYPE_FOLLOWING
    }

    override fun initViews() {
        val following = type == User.TYPE_FOLLOWING
        findViewById<TextView>(R.id.tv_relationship_title).text = getString(
            if (following) R.string.community_relationship_following else R.string.community_relationship_followers,
            intent.getStringExtra(if (following) "following_count" else "followers_count") ?: "0")
        val self = RouteTable.accountService().provider().get().memberId
        list = findViewById(R.id.erv_relationship)
        list.withModels {
            users.forEachIndexed { i, user ->
                FollowUserItemViewModel()
                    .id(user.id)
                    .setUserInfo(user)
                    .setShowFollow(user.id != self)
                    .followClickListener { want -> follow(i, want) }
                    .onClickListener(View.OnClickListener { UiLibRouter.open(this@ProfileRelationshipActivity, user.id) })
                    .onBind { _, _, _ -> if (i == users.lastIndex && hasMore) load() }
                    .addTo(this)
            }
        }
        load()
    }

    private fun load() {
        hasMore = false
        SocialApi.service.followMembers(User.TYPE_MEMBER, type, intent.getStringExtra("member_id"), PAGE_SIZE, nextParams)
            .bindLifecycle(this).enqueue(object : ApiCallback<FollowUserListWrapper> {
                override fun onReqSuccess(data: FollowUserListWrapper?) {
                    users.addAll(data?.list.orEmpty())
                    nextParams = data?.next_params
                    hasMore = data?.isHas_more == true
                    list.requestModelBuild()
                }

                override fun onReqFailed(code: Int, message: String?) {
                    ToastUtils.showToast(message)
                }
            })
    }

    private fun follow(index: Int, follow: Boolean) {
        val user = users[index]
        val call = if (follow) SocialApi.service.followUser(User.TYPE_MEMBER, user.id) else SocialApi.service.unfollowUser(User.TYPE_MEMBER, user.id)
        call.bindLifecycle(this).enqueue(object : ApiCallback<FollowUserWrapper> {
            override fun onReqSuccess(data: FollowUserWrapper?) {
                // a new row user, so the list sees the row changed
                users[index] = User().apply { id = user.id; member_id = user.member_id; name = user.name; avatar = user.avatar; isFollowing = follow }
                list.requestModelBuild()
                EventBus.getDefault().post(OnUserFollowChangeEvent(user.id, follow, true))
            }

            override fun onReqFailed(code: Int, message: String?) {
                ToastUtils.showToast(message)
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
