/*
 * Builds a row of title-bar action icons (message with unread badge, search, fold-screen toggle
 * and a remotely configured service icon) and keeps it in step with account, theme and fold state.
 * The constructor wires the clicks and sets the first badge and fold icon. onAttachedToWindow
 * registers the unread-message and skin listeners, and onDetachedFromWindow or unregisterListeners
 * removes them. setVisibleServiceIcon remembers its scene, so a theme change arriving through
 * skinObserver and applySkin reloads the matching light or dark service icon. Fold-state updates
 * arrive only after bindLifecycle is called.
 */
package com.melritec.android.libui.hometab

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import com.melritec.android.libui.R
import com.melritec.android.libui.databinding.CommonLayoutTitleMsgSearchViewBinding
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.UrlRouter
import com.melritec.common.utils.foldscreen.FoldScreenHelper
import com.melritec.common.utils.ViewHelper
import com.melritec.core.uitls.JsonUtils2
import com.melritec.core.uitls.DebugLog

import storage.AppPrefs

import skin.support.observe.SkinObservable
import skin.support.observe.SkinObserver

import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatLinearLayout

import appevent.FoldStateEvent

import unnamed.setVisible

import com.melritec.common.utils.EventBusUtils

class CommonTitleMsgSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SkinCompatLinearLayout(
    context, attrs, defStyleAttr
), AccountService.BooleanCallback{

    private var binding: CommonLayoutTitleMsgSearchViewBinding

    /**
     * Resolved once through the router and reused for the badge and for listener registration; the
     * cast throws if the route target is not an AccountService.
     */
    private val accountService: AccountService =
        RouteTable.accountService().navigation().target() as AccountService

    /**
     * Scene last passed to setVisibleServiceIcon; while it is null, applySkin does nothing.
     */
    private var serviceIconScene: Int? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with this view as parent, so the icons become this layout's children, and the
        // transparent middle divider below spaces them apart.
        binding = CommonLayoutTitleMsgSearchViewBinding.inflate(inflater, this)
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = SkinCompatResources.getDrawable(context, R.drawable.common_divider_transparent_8)

        binding.ivMsg.setOnClickListener {
            RouteTable.messageCenter().navigation()
        }
        binding.ivSearch.setOnClickListener {
            RouteTable.searchStocks().withSource("search").navigation()
        }

        // 初始化消息数字 - 只有登陆情况下才显示数字
        updateMessageBadge()

        // 初始化折叠屏图标的显示状态
        updateScreenIconVisibility()

        // 监听折叠屏切换按钮点击
        binding.run {
            // The preference is flipped before FoldStateEvent is posted, so receivers read the new
            // value; the icon is then swapped to match.
            ivFoldScreen.setOnClickListener {
                //切换折叠屏状态
                AppPrefs.setFoldFullScreen(!AppPrefs.isFoldFullScreen())
                EventBusUtils.post(FoldStateEvent(true))
                // 更新折叠屏图标显示
                updateScreenIcon()
            }
        }
        // 初始化折叠屏图标
        updateScreenIcon()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        accountService.addUnreadMessageListener(this)
        // Each attach registers once and each detach removes once, so a view that is detached and
        // re-attached keeps working.
        SkinCompatManager.getInstance().addObserver(skinObserver)

        // 初始化折叠屏图标显示状态
        updateScreenIconVisibility()
    }

    /**
     * Reached through skinObserver on a theme change; repeating the lookup picks the dark or light
     * URL for the new theme.
     */
    override fun applySkin() {
        setVisibleServiceIcon(serviceIconScene)
    }

    /**
     * The flag is not used; the badge is recomputed from the service's current count.
     */
    override fun onUnreadMessageStateChanged(hasUnReadMessage: Boolean) {
        updateMessageBadge()
    }

    //更新未读数
    private fun updateMessageBadge() {
        if (binding.tvMsgCount == null) {
            return
        }
        accountService?.let {
            if (it.isLogin()) {
                val unreadCount = it.getUnreadMessageCount();
                // Counts of 99 or more show "99+", so 120 shows "99+" and 7 shows "7"; logged-out
                // users get no badge.
                binding.tvMsgCount.setText(if (unreadCount >= 99) "99+" else "" + unreadCount);
                binding.tvMsgCount.setVisibility(View.VISIBLE);
            } else {
                binding.tvMsgCount.setVisibility(View.GONE);
            }
        }
    }

    private fun observeFoldState(lifeCycle: LifecycleOwner) {
        // Each notification re-checks whether the device is foldable and shows or hides the
        // toggle.
        FoldScreenHelper.addFoldStateListener(lifeCycle) {
            DebugLog.log("FoldableStateMonitor", javaClass.simpleName + "-收到折叠通知：$it")
            updateScreenIconVisibility()
        }
    }

    /**
     *  设置自定义服务图标
     * @param serviceType Int?
     */
    fun setVisibleServiceIcon(serviceType: Int?) {
        if (serviceType == null) return
        // Stored before the config checks, so a later applySkin retries with this scene even if
        // the config is missing now.
        serviceIconScene = serviceType
        //获取配置的图标信息
        val menuIcons = RemoteConfigManager.getInstance().getString("app_top_icon_menu")
        if (menuIcons.isNullOrEmpty()) {
            return
        }
        val configMenuIconMap =
            JsonUtils2.fromJson<Map<String, MenuIconConfig>>(menuIcons, object : TypeToken<Map<String?, MenuIconConfig?>?>() {}.getType())
        if (null == configMenuIconMap || configMenuIconMap.isEmpty()) {
            return
        }

        // The scene is compared with each HomeTabType ordinal, and the entry under that tab's key
        // is loaded; a value matching none of them loads nothing.
        if (serviceType == HomeTabType.Watchlist.ordinal) {
            loadMenuIcon(configMenuIconMap[HomeTabType.Watchlist.key])
        } else if (serviceType == HomeTabType.Market.ordinal) {
            loadMenuIcon(configMenuIconMap[HomeTabType.Market.key])
        } else if (serviceType == HomeTabType.Feed.ordinal) {
            loadMenuIcon(configMenuIconMap[HomeTabType.Feed.key])
        } else if (serviceType == HomeTabType.Portfolio.ordinal) {
            loadMenuIcon(configMenuIconMap[HomeTabType.Portfolio.key])
        } else if (serviceType == HomeTabType.Me.ordinal) {
            loadMenuIcon(configMenuIconMap[HomeTabType.Me.key])
        }

    }

    /**
     * 加载自定义服务图标
     * @param menuIcon MenuIconConfig?
     */
    private fun loadMenuIcon(menuIcon: MenuIconConfig?) {
        menuIcon ?: return
        val url = menuIcon.link
        // Without a link, the method returns before touching the icon, so any earlier icon and
        // click action stay.
        if (url.isNullOrEmpty()) {
            return
        }
        var iconUrl: String? = null
        if ((RouteTable.accountService().navigation().target() as AccountService).isNightMode()) {
            iconUrl = menuIcon.icon?.darkUrl
        } else {
            iconUrl = menuIcon.icon?.lightUrl
        }
        // A missing URL for the current theme hides the icon; for example, a config with only a
        // light URL hides it in night mode.
        if (iconUrl.isNullOrEmpty()) {
            binding.extService.setVisible(false)
            return
        }
        // The image is loaded as a 60x60 bitmap. Only a successful load shows and tints it; a
        // failure or clear leaves the view as it was, while the click listener below is set at
        // once.
        Glide.with(context)
            .asBitmap()
            .override(60, 60)
            .load(iconUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.extService.setVisible(true)
                    binding.extService.setImageBitmap(resource)
                    ViewHelper.applyTint(binding.extService)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }
            })
        //设置点击监听
        binding.extService.setOnClickListener({
            UrlRouter.open(menuIcon.link)
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterListeners()
    }

    fun unregisterListeners() {
        accountService.removeUnreadMessageListener(this)
        SkinCompatManager.getInstance().deleteObserver(skinObserver)
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        observeFoldState(lifecycleOwner)
    }

    fun updateScreenIcon() {
        // 初始化折叠屏图标
        binding.run {
            // Full-screen mode shows the split-screen drawable, and the other mode shows the
            // full-screen drawable; both come through SkinCompatResources so the active skin's
            // variant is used.
            if (AppPrefs.isFoldFullScreen()) {
                binding.ivFoldScreen.setImageDrawable(
                    SkinCompatResources.getDrawable(
                        context, R.drawable.icon_split_screen
                    )
                )
            } else {
                binding.ivFoldScreen.setImageDrawable(
                    SkinCompatResources.getDrawable(
                        context, R.drawable.icon_full_screen
                    )
                )

            }
        }
    }

    fun updateScreenIconVisibility() {
        binding.run {
            val isFoldScreen = FoldScreenHelper.isFoldable()
            ivFoldScreen.setVisible(isFoldScreen)
        }
    }

    /**
     * These accessors hand the inflated icons to hosts such as HomeTabTitleView, which set their
     * visibility, images and clicks.
     */
    val searchImageView: ImageView
        get() = binding.ivSearch

    val extImageView: ImageView
        get() = binding.extIv

    val authenticatorImageView: ImageView
        get() = binding.ivAuthenticator

    val addImageView: ImageView
        get() = binding.ivAdd

    val scanImageView: ImageView
        get() = binding.ivScan

    val msgImageView: ImageView
        get() = binding.ivMsg

    val extServiceImageView: ImageView
        get() = binding.extService

    /**
     * 监听主题切换
     */
    private val skinObserver = SkinObserver { observable: SkinObservable?, o: Any? ->
        applySkin()

    }
}
