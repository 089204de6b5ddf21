/*
 * Renders the account header of a "mine" screen: avatar, nickname, open-account status, and
 * follower, following, bookmark and history counts, with each row routing to its own screen. At
 * construction it inflates the layout and hides rows whose remote-config flags are off. It also
 * fills the counters with placeholders and wires click handlers. refresh() starts two independent
 * async loads, member info through AccountManager and capital-account status through
 * AccountService, and both paths end in updateOpenAccountStatus(). Social data is pushed in from
 * outside through applyMemberSocial(), which writes account and app settings before
 * setMemberSocialInfo() fills the counters and schedules the badge layout.
 */
package com.melritec.account.mvvm.ui.widget.mine

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import callback.HttpCallback

import com.jeremyliao.liveeventbus.LiveEventBus
import com.melritec.account.R
import com.melritec.account.AccountManager
import com.melritec.account.config.AccountConfig
import com.melritec.account.mvp.model.entity.MemberInfoBean
import com.melritec.account.mvvm.ui.widget.BaseAccountView
import com.melritec.account.utils.LoginSettingsHelper
import com.melritec.android.mdaccount.export.utils.SettingInfo
import com.melritec.android.mdcomment.export.api.TopicActivityApi
import com.melritec.android.mdcomment.export.entity.MemberSocial
import com.melritec.android.mdcomment.export.uilib.widget.ProfileBadgeNameView
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.global.entity.CapitalAccountItem
import com.melritec.common.global.entity.LoadMemberInfoFinish
import com.melritec.common.global.entity.LoadSocialProfileFinish
import com.melritec.common.global.entity.User
import com.melritec.common.kotlin.extends_.bindView
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.LongPortService
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.uiLib.UserAvatarView
import com.melritec.common.utils.CommonUtils
import com.melritec.common.utils.AppConfig2
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.ScreenUtils

import org.greenrobot.eventbus.EventBus
import storage.AppSettings
import unnamed.setVisible
import tracking.Tracker

/**
 * 我的-用户信息控件（新版）
 */
class AccountMineUserInfoView2 constructor(context: Context, attrs: AttributeSet?) :
        BaseAccountView(context, attrs) {
    private val rivUserAvatar by bindView<UserAvatarView>(R.id.riv_user_avatar)
    /**
     * Inflated without attaching to this view; init adds it as a child, and later it also serves
     * as the catch-all tap target.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.layout_account_user_info2, this, false)
    private val tvMinePage by bindView<TextView>(R.id.tv_mine_page)
    private val clUserInfo by bindView<ViewGroup>(R.id.cl_user_info)
    private val tvUserName by bindView<TextView>(R.id.tv_user_name)
    private val profileBadgeNameView by bindView<ProfileBadgeNameView>(R.id.profileBadgeNameView)
    private val clContainer by bindView<ConstraintLayout>(R.id.cl_container)
    private val llMyFollow by bindView<LinearLayout>(R.id.ll_my_follow)
    private val llFollow by bindView<LinearLayout>(R.id.ll_follow)
    private val llCollect by bindView<LinearLayout>(R.id.ll_collect)
    private val llHistory by bindView<LinearLayout>(R.id.ll_history)
    private val tvOpenAccountStatus by bindView<TextView>(R.id.tv_open_account_status)
    private val tvFans by bindView<TextView>(R.id.tv_fans)
    private val tvModelFollow by bindView<TextView>(R.id.tv_model_follow)
    private val tvModelCollect by bindView<TextView>(R.id.tv_model_collect)
    private val tvHistory by bindView<TextView>(R.id.tv_history)

    /**
     * Stays null until setMemberSocialInfo() gets a social object with a profile. Follow-list taps
     * and the badge width both read it, so before that follow taps do nothing.
     */
    private var memberSocialInfo: MemberSocial? = null

    /**
     * Resolved once through the router at construction and reused for member id, capital-account
     * lookups and status requests.
     */
    private val accountService: AccountService =
        RouteTable.accountService().navigation().get()
    private val longPortService: LongPortService =
        RouteTable.longPortService().navigation().get()

    init {
        addView(rootView)

        setPadding(0, 0, 0, ScreenUtils.dp2px(4.0f))

        initView()

        // Both observers cast the context to LifecycleOwner, so this view may only be created from
        // a lifecycle-owning context; any other context makes the cast throw during construction.
        LiveEventBus.get<Boolean>("user_update_avatar_nickname", Boolean::class.javaObjectType)
            .observe(context as LifecycleOwner, Observer {
                onAvatarNicknameUpdated(it)
            })

        LiveEventBus.get<Boolean>("view_history_clear", Boolean::class.javaObjectType)
            .observe(context as LifecycleOwner, Observer {
                onHistoryCleared(it)
            })
    }

    /**
     * Only a successful update triggers a full refresh(); a false event is ignored.
     */
    private fun onAvatarNicknameUpdated(isSucceed: Boolean) {
        if (isSucceed) refresh()
    }

    private fun onHistoryCleared(isCleared: Boolean) {
        // The event's flag value is not checked, so any clear event resets the counter to "0".
        tvHistory.text = "0"
    }

    private fun initView() {
        // Remote flags can only hide rows here; a row whose flag is on keeps the visibility set in
        // the layout.
        if (!RemoteConfigManager.getInstance().isEnabled("me_following_followers")) {
            setVisible(llMyFollow, false)
            setVisible(llFollow, false)
        }
        if (!RemoteConfigManager.getInstance().isEnabled("mine_tab_history")) {
            setVisible(llHistory, false)
        }
        if (!RemoteConfigManager.getInstance().isEnabled("mine_tab_profile")) {
            setVisible(tvMinePage, false)
        }
        // The container stretches if any follow or history row is still visible, otherwise it
        // wraps content; e.g. with both follow flags and the history flag off, it becomes
        // WRAP_CONTENT. The collect row does not count, and the width is not recomputed when
        // setMemberSocialInfo() later hides rows.
        val width = when {
            llMyFollow.visibility == View.VISIBLE -> ViewGroup.LayoutParams.MATCH_PARENT
            llFollow.visibility == View.VISIBLE -> ViewGroup.LayoutParams.MATCH_PARENT
            llHistory.visibility == View.VISIBLE -> ViewGroup.LayoutParams.MATCH_PARENT
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
        clContainer.layoutParams = clContainer.layoutParams.apply {
            this.width = width
        }
        tvUserName.paint.isFakeBoldText = true
        tvFans.paint.isFakeBoldText = true
        tvModelFollow.paint.isFakeBoldText = true
        tvModelCollect.paint.isFakeBoldText = true
        tvHistory.paint.isFakeBoldText = true

        context?.apply {
            // The placeholder gets a trailing space and stays until real counts arrive from
            // setMemberSocialInfo() or loadHistoryCount().
            val placeholders = "${getString(R.string.common_text_placeholder)} "
            tvFans.text = placeholders
            tvModelFollow.text = placeholders
            tvModelCollect.text = placeholders
            tvHistory.text = placeholders
        }

        rivUserAvatar.setOnClickListener {
            openProfile()
            trackClick("头像")
        }
        tvMinePage.setOnClickListener {
            openProfile()
            trackClick("个人主页")
        }
        tvUserName.setOnClickListener {
            openProfile()
            trackClick("昵称")
        }
        // Taps anywhere else on the inflated root also open the profile, each path with its own
        // tracking label.
        rootView.setOnClickListener {
            openProfile()
            trackClick("其他区域")
        }

        llMyFollow.setOnClickListener {
            openFollowList(User.TYPE_FOLLOWING)
        }

        llFollow.setOnClickListener {
            openFollowList(User.TYPE_FOLLOWERS)
        }

        llCollect.setOnClickListener {
            RouteTable.webviewSimple(CommonConst.UrlHelper.MINE_COLLECT).navigation()
            trackClick("收藏")
        }

        llHistory.setOnClickListener {
            RouteTable.viewHistory().navigation().get()
        }
    }

    /**
     * Navigation is gated on the mine_tab_profile flag, but the tracker event fires on every call,
     * so with the flag off taps are still tracked without navigating.
     */
    private fun openProfile() {
        if (RemoteConfigManager.getInstance().isEnabled("mine_tab_profile")) {
            RouteTable.profileIndex(true).navigation()
        }
        LbTrackerManager.trackEvent("40000", 13)
    }

    /**
     * With no social info, the safe-call chain yields null and Kotlin's toString() turns it into
     * the text "null" for both counts.
     */
    private fun buildUrlWithParams(url: String) = run {
        val params: MutableMap<String, String> = HashMap()
        params["followingCount"] = memberSocialInfo?.profile?.following_count.toString()
        params["followersCount"] = memberSocialInfo?.profile?.followers_count.toString()
        params["title"] = AccountManager.getNickname() ?: ""
        val builtUrl = CommonUtils.appendParams(url, params)
        LogUtils.debug(this::class.java.simpleName, builtUrl)
        builtUrl
    }

    /**
     * Silently does nothing without stored social info or profile. Missing nickname or member id
     * become "", and missing counts become "0". The click is tracked only after navigation,
     * labelled by the relationship type.
     */
    private fun openFollowList(type: String) {
        memberSocialInfo?.let { social ->
            social.profile?.let { user ->
                RouteTable.profileRelationship(
                    type,
                    social.profile?.nickname ?: "",
                    social.profile?.member_id ?: "",
                    (social.profile?.following_count ?: 0).toString(),
                    (social.profile?.followers_count ?: 0).toString()
                ).navigation()
                val title = if (type == User.TYPE_FOLLOWING) "关注" else "粉丝"
                trackClick(title)
            }
        }
    }

    /**
     * The stored nickname is shown at once, before the async member-info load; a failed load
     * leaves whatever is already displayed.
     */
    private fun refreshUserInfo() {
        context?.let { ctx ->
            if (!TextUtils.isEmpty(AccountManager.getNickname())) {
                tvUserName.text = AccountManager.getNickname()
            }
            AccountManager.getInstance().loadMemberInfo(ctx, object : AccountManager.MemberInfoCallback() {
                override fun onMemberInfoGet(result: MemberInfoBean, isCache: Boolean) {
                    updateMemberInfo(result, isCache)
                }

                override fun onReqFailed(errorCode: Int, message: String) {
                }
            })
        }
    }

    private fun trackClick(title: String) {
        Tracker.trackElementClick("个人主页区", title)
    }

    private fun layoutProfileBadge() {
        if (!RemoteConfigManager.getInstance().isEnabled("community_badge")) {
            setVisible(profileBadgeNameView, false)
            return
        }
        setVisible(profileBadgeNameView, true)
        // Width left for the badge is the info row's width minus the profile button, the measured
        // name text and both start margins. Example: 600 − 120 = 480, name measures 200 → 280,
        // margins 8 and 12 → 260px passed to setBadges.
        val anchorWidthPx = (clUserInfo.width - tvMinePage.width).toFloat()
        var maxWidth = anchorWidthPx - tvUserName.paint.measureText(tvUserName.text?.toString() ?: "")
        maxWidth -= (tvUserName.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
        maxWidth -= (profileBadgeNameView.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
        profileBadgeNameView.setBadges(memberSocialInfo?.profile?.wear_badges, memberSocialInfo?.profile, maxWidth.toInt(), R.color.front_bg_color_1)
    }

    /**
     * 更新账户信息
     * @param isCache 是否是缓存数据
     */
    private fun updateMemberInfo(data: MemberInfoBean, isCache: Boolean) {
        // Only fresh (non-cache) data announces completion, so listeners are not notified twice
        // for a cached-then-network pair.
        if (!isCache) {
            EventBus.getDefault().post(LoadMemberInfoFinish())
        }
        applySettings(data.setting, isCache)
        // Avatar and nickname are read back from AccountManager rather than from the result bean,
        // so they reflect whatever AccountManager holds after the load.
        rivUserAvatar.setAvatar(AccountManager.getAvatar(), AccountManager.getAvatarFrame())
        if (!TextUtils.isEmpty(AccountManager.getNickname())) {
            tvUserName.text = AccountManager.getNickname()
        } else {
            tvUserName.text = context.getString(R.string.account_welcome_lb)
        }

        updateOpenAccountStatus()
    }

    /**
     * 更新用户开户状态
     */
    fun updateOpenAccountStatus() {
        // The status line is always made visible. A guest gets the login prompt; otherwise the
        // flag picks between the security account number (falling back to the config default when
        // no item is cached) and the account id.
        tvOpenAccountStatus.visibility = View.VISIBLE
        if (!AccountManager.getInstance().isGuest()) {
            if (AppConfig2.ConfigFlags.showSecurityAccountNo()) {
                val capitalAccountItem = accountService.getCapitalAccount()
                tvOpenAccountStatus.text = context.getString(R.string.account_security_no_label) + ": " + (capitalAccountItem?.no ?: AccountConfig.getDefaultAccountNo())
            } else {
                tvOpenAccountStatus.text = context.getString(R.string.account_label) + ": " + AccountManager.getInstance().getAccountId()
            }
        } else {
            tvOpenAccountStatus.text = context.getString(R.string.common_login_for_more)
        }
    }

    /**
     * Status is re-rendered on both success and failure, and the callback's item is ignored.
     * updateOpenAccountStatus() reads the capital account from the service again, whatever the
     * request returned.
     */
    override fun refresh() {
        refreshUserInfo()
        accountService.requestCapitalAccountStatus(object : AccountService.StatusCallback {
            override fun onStatusGet(item: CapitalAccountItem?) {
                updateOpenAccountStatus()
            }

            override fun onFailed() {
                updateOpenAccountStatus()
            }
        })
    }

    /**
     * 应用 设置信息
     */
    private fun applySettings(settingInfo: SettingInfo?, isCache: Boolean) {
        // Settings are synced only when present and not from cache, matching the completion event
        // in updateMemberInfo().
        if (null != settingInfo && !isCache) {
            LoginSettingsHelper.syncSettings()
        }
    }

    /**
     * 加载历史浏览数量
     */
    fun loadHistoryCount() {
        // Requests the social profile for the current member id but uses only its view count.
        // Failures leave the previous text or placeholder in place.
        TopicActivityApi.instance.getMemberSocial(accountService.getMemberId()).enqueue(object : HttpCallback<MemberSocial> {
            override fun onReqSuccess(data: MemberSocial?) {
                data?.profile?.let { profile ->
                    val count = if (profile.views_count < 0) {
                        0
                    } else {
                        profile.views_count
                    }
                    tvHistory.text =
                        (if (count > 999) "999+ " else count.toString())
                }

            }

            override fun onReqFailed(errorCode: Int, message: String) {
            }
        })
    }

    fun setMemberSocialInfo(socialInfo: MemberSocial?) {
        // Missing data hides all four rows but leaves any previously stored memberSocialInfo
        // untouched.
        if (socialInfo == null || socialInfo.profile == null) {
            llCollect.visibility = View.GONE
            llHistory.visibility = View.GONE
            llFollow.visibility = View.GONE
            llMyFollow.visibility = View.GONE
        } else {
            memberSocialInfo = socialInfo
            // Deferred until after layout so the widths read in layoutProfileBadge() are measured
            // values rather than 0.
            post {
                layoutProfileBadge()
            }
            // Negative counts clamp to 0, with no upper cap here, unlike the history counter.
            val followersCount = if (socialInfo.profile!!.followers_count < 0) {
                0
            } else {
                socialInfo.profile!!.followers_count
            }
            val followingCount = if (socialInfo.profile!!.following_count < 0) {
                0
            } else {
                socialInfo.profile!!.following_count
            }
            val bookmarksCount = if (socialInfo.profile!!.bookmarks_count < 0) {
                0
            } else {
                socialInfo.profile!!.bookmarks_count
            }
            tvFans.text = "" + followersCount
            tvModelFollow.text = "" + followingCount
            tvModelCollect.text = "" + bookmarksCount
        }
    }

    /**
     * 更新用户信息数据
     */
    fun applyMemberSocial(social: MemberSocial?) {
        social?.let {
            // A profile-less object returns before any account or app setting is written.
            if (social.profile == null) {
                return
            }
            AccountManager.setDescription(social.profile!!.description)
            AccountManager.setCertification(social.profile!!.isCertification)
            // Absent talent data resets the kind to 1 rather than keeping the previous value.
            social.talent?.let {
                AccountManager.getInstance().setTalentKind(it.kind)
            } ?: let {
                AccountManager.getInstance().setTalentKind(1)
            }
            AccountManager.setInviteCode(social.profile!!.invite_code)

            // The drawer is disabled only when the state value equals 2; a missing profile_state
            // also yields false. The featured-user setting is left unchanged when profile_state is
            // null.
            AppSettings.setDisableTrendsDrawer(social.profile_state?.disable_trends_drawer == 2)
            social.profile_state?.let {
                AppSettings.setNewsFeaturedUser(it.isNews_featured_user)
            }
            // Completion is posted after AccountManager and AppSettings are updated, so listeners
            // read the new values, and before this view's own counters are filled.
            EventBus.getDefault().post(LoadSocialProfileFinish())
            rivUserAvatar.setAvatar(AccountManager.getAvatar(), AccountManager.getAvatarFrame())
            setMemberSocialInfo(social)
        }
    }
}
