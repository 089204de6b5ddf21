/*
 * Drives the feed tab's red dot and a short-lived bubble tip shown above that tab's icon.
 * Selecting the feed tab starts fetchAndShowPopup, which checks a remote switch, a local boolean
 * resource and a 24-hour window, then fetches a featured popup on the IO dispatcher. If the popup
 * has a title and a nonzero level, the bubble is added to the activity's decor view, with a Lottie
 * "hot" animation at level 2 or above, and is hidden after 8 s. The fetch result tells
 * dynamicTabSelected how long to defer applying the red dot. Leaving the feed tab hides the tip
 * and records the popup id in preferences so that the same popup is not shown again.
 */
package global.longbridge.android

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.melritec.android.mdcomment.export.api.TopicActivityApi
import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedWrapper
import com.melritec.common.kotlin.extends_.isSuccess
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.router.RouteTable
import com.melritec.common.router.RouterHelper
import com.melritec.common.router.service.AccountService
import com.melritec.core.uitls.ResourceUtils
import global.longbridge.android.databinding.MainTabDynamicRedHotBinding
import global.longbridge.app.android.MainTabLayout
import storage.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.setVisible
import kotlin.math.abs
import app.AppContext

/**
 * @description: 底部tab-动态 红点和弹窗提示
 */
class MainTabDynamicBadge(private val tabLayout: MainTabLayout) {

    companion object {
        /**
         * Preference key of the string set holding the ids of popups already shown.
         */
        private const val popupShowedKey = "dynamic_pop_showed"
    }

    // 当前 弹窗提示 的 id
    @Volatile
    private var popupId: String? = null

    // 当前要不要展示 红点
    private var showRedDot: Boolean = false

    // 动态 tab 是否已被选中过
    @Volatile
    private var feedSelected: Boolean = false

    // 冷启动标识
    private var isColdStart = true

    /**
     * Tabs are matched by identity against the tab at the "feed" index; if MainTabs has no such
     * tab, findTabByKey returns null and neither branch ever runs.
     */
    init {
        tabLayout.addTabSelectionListener(object : MainTabLayout.TabSelectionListener {

            override fun onTabUnselected(tab: MainTabLayout.Tab) {
                val targetTab = findTabByKey("feed")
                if (targetTab == tab) {
                    // The id is saved even if the bubble never appeared, for example when the tab
                    // is left during the 3 s cold-start delay, because popupId is assigned right
                    // after the fetch.
                    hideTip()
                    // 把当前弹窗提示id 放入 已显示 缓存
                    savePopupShown(popupId)
                }
            }

            override fun onTabReselected(tab: MainTabLayout.Tab) {}

            override fun onTabSelected(tab: MainTabLayout.Tab) {
                val targetTab = findTabByKey("feed")
                if (targetTab == tab) {
                    // 动态 tab 被选中
                    dynamicTabSelected()
                }
            }
        })
    }

    // 动态 tab 被选中
    fun dynamicTabSelected() {
        // A shown tip defers the dot by 60 000 ms; otherwise the delay is 0. The consumer may run
        // on an IO thread, and posting through tabLayout moves the dot update onto the main
        // thread.
        fetchAndShowPopup { isShowPopup ->
            val delayRedDotPoint = if (isShowPopup) 1 * 60 * 1000L else 0L
            tabLayout.postDelayed({
                // Until this runnable runs, setShowRedDot and refresh only store the requested
                // state.
                feedSelected = true
                // 设置红点是否可见
                updateDotVisibility()
            }, delayRedDotPoint)
        }
    }

    // 设置红点是否可见
    fun setShowRedDot(dotVisibility: Boolean) {
        // The value is applied at once only after the feed tab has been selected; before that it
        // waits for dynamicTabSelected or refresh.
        showRedDot = dotVisibility
        if (feedSelected) {
            updateDotVisibility()
        }
    }

    // 设置红点是否可见
    private fun updateDotVisibility() {
        // Returns silently when the feed tab or its view does not exist yet.
        val ft = findTabByKey("feed") ?: return
        val tabView = ft.getTabView() ?: return
        val dotView = tabView.findViewById<ImageView>(R.id.main_tab_dot)
        if (showRedDot) {
            dotView.visibility = View.VISIBLE
        } else {
            dotView.visibility = View.GONE
        }
    }

    private fun getDecorView(): ViewGroup? {
        var hostActivity: Activity? = null
        var context: Context? = tabLayout.context
        // Only a context that is directly an Activity yields a decor view; a wrapped context gives
        // null, and showTip and hideTip then skip the bubble.
        if (context is Activity) {
            hostActivity = context
        }
        return hostActivity?.window?.decorView as? ViewGroup
    }

    /**
     * Time at which the last fetch started, not when a tip was shown; 0 lets the first check pass.
     */
    private var lastShownTime: Long = 0L

    /**
     * 根据 TabKey 去 TabLayout 中查找指定 Tab
     */
    private fun findTabByKey(tabKey: String): MainTabLayout.Tab? {
        val index = MainTabs.indexOfTab(tabKey)
        // A negative index means the feed tab is not configured.
        if (index < 0) return null
        return tabLayout.getTabAt(index)
    }

    /**
     * True only for a non-null id already in the stored set; a missing set counts as not shown.
     */
    private fun isPopupShown(id: String?): Boolean =
        id != null && AppSettings.preferences.getStringSet(popupShowedKey)?.contains(id) ?: false

    // 获取目前配置的弹窗提示
    private fun fetchAndShowPopup(consumer: (Boolean) -> Unit) {
        // 判断是否是冷启动
        val coldStart = isColdStart
        // Only the first call after construction is treated as a cold start and gets the 3 s
        // display delay.
        if (coldStart) {
            isColdStart = false
        }

        // 判断远程配置开关是否打开以及读取本地开关状态
        if (!RemoteConfigManager.getInstance()
                .isSwitchOn("feed_for_you_hot_badge") || !ResourceUtils.getBoolean(
                AppContext.getContext(),
                R.bool.feed_for_you_hot_badge
            )
        ) {
            // Either switch being off ends the flow with false and no network call.
            consumer.invoke(false)
            return
        }

        // For example, with a fetch at time T, a call at T + 23 h returns false here without
        // fetching.
        if (!isPopupExpired()) {
            consumer.invoke(false)
            return
        }

        // Set before the request, so a failed or empty response still blocks another fetch for 24
        // h within this instance.
        lastShownTime = System.currentTimeMillis()
        GlobalScope.launch(Dispatchers.IO) {
            // await suspends on the IO dispatcher; the consumer calls in this block run off the
            // main thread.
            val response = TopicActivityApi.getTopicActivityFeatured("FeedTab").await()
            if (!response.isSuccess()) {
                consumer.invoke(false)
                return@launch
            }
            val wrapper: TopicActivityFeaturedWrapper? = response.data

            // Only the first topped entry's first target is used. A missing link in that chain
            // gives all-null values, while a popup with a null title or level becomes "" or 0,
            // which the check below rejects.
            val (id, title, level) = wrapper?.topped?.firstOrNull()?.targets?.firstOrNull()?.popup?.let {
                Triple(it.id, it.title ?: "", it.level ?: 0)
            } ?: Triple(null, null, null)

            // Overwritten on every fetch, including with null, so a later unselect saves nothing
            // when no popup came back.
            popupId = id

            // Any nonzero level passes, so levels 1 and below show text only and levels 2 and
            // above also play the Lottie animation.
            if (title != null && title.isNotEmpty() && level != null && level != 0) {

                tabLayout.postDelayed({
                    // The shown set is checked again on the main thread after the delay, just
                    // before displaying.
                    if (isPopupShown(id)) {
                        consumer.invoke(false)
                        return@postDelayed
                    }

                    // 展示提示
                    showTip(title)

                    // 是否超过level分
                    if (level >= 2) {
                        showHotAnimation()
                    }

                    // Auto-hides 8000 ms after scheduling, whether or not the tab is still
                    // selected.
                    tabLayout.postDelayed({
                        hideTip()
                    }, 8 * 1000L)

                    consumer.invoke(true)
                    return@postDelayed
                }, if (coldStart) 3 * 1000L else 0L)
                return@launch
            } else {
                consumer.invoke(false)
                return@launch
            }
        }
    }

    /**
     * Strictly greater: exactly 86 400 000 ms after the last fetch still counts as not expired.
     */
    private fun isPopupExpired(): Boolean =
        System.currentTimeMillis() - lastShownTime > 24 * 60 * 60 * 1000L

    private fun showTip(title: String) {
        if (title.isEmpty()) return
        val ft = findTabByKey("feed") ?: return
        val tabView = ft.getTabView() ?: return
        val imageLayout = tabView.findViewById<View>(R.id.image_layout)
        val anchorGlobalRect = Rect()
        // The anchor rectangle is captured now in window coordinates and later used to place the
        // bubble inside the decor view.
        imageLayout.getGlobalVisibleRect(anchorGlobalRect)

        val decorView = getDecorView() ?: return

        // 界面渲染后获取开始动画
        imageLayout.post {
            inflateTipView(decorView, title, this@MainTabDynamicBadge, anchorGlobalRect, imageLayout)
        }
    }

    private fun inflateTipView(
        decorView: ViewGroup,
        title: String,
        mainTabDynamicBadge: MainTabDynamicBadge,
        anchorGlobalRect: Rect,
        imageLayout: View,
    ) {
        // 避免重复加载
        var redHotView = decorView.findViewById<View>(R.id.main_tab_dynamic_red_hot_tip)
        // Removing a previous bubble by its id keeps at most one tip in the decor view.
        if (redHotView != null) {
            decorView.removeView(redHotView)
        }

        // 初始化提示View
        val binding = MainTabDynamicRedHotBinding.inflate(
            LayoutInflater.from(decorView.context),
            decorView,
            false
        )
        binding.tipText.text = title

        redHotView = binding.root
        redHotView.id = R.id.main_tab_dynamic_red_hot_tip
        // Starts transparent so that it stays invisible during its first layout, before margins
        // are set.
        redHotView.alpha = 0f
        decorView.addView(redHotView)
        // Posted so that the bubble has been measured and its width and height are known.
        redHotView.post {
            animateTipIn(redHotView, mainTabDynamicBadge, binding, anchorGlobalRect, imageLayout)
        }
    }

    private fun animateTipIn(
        redHotView: View,
        mainTabDynamicBadge: MainTabDynamicBadge,
        binding: MainTabDynamicRedHotBinding,
        anchorGlobalRect: Rect,
        imageLayout: View,
    ) {
        (redHotView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Centres the bubble above the icon. For example, anchor left 300, icon width 80 and
            // bubble width 200 give 300 + 40 − 100 = 240; anchor top 1800 and bubble height 120
            // give topMargin 1680, so the bubble's bottom touches the icon's top.
            leftMargin = anchorGlobalRect.left + imageLayout.width / 2 - redHotView.width / 2
            topMargin = anchorGlobalRect.top - redHotView.height
            redHotView.layoutParams = this
        }

        // 设置箭头位置，居中于提示View
        binding.bubbleView.setArrowOffset(redHotView.width / 2f - binding.bubbleView.arrowWidth / 2)
        // 设置动画缩放的基准点
        redHotView.pivotX = redHotView.width / 2f
        // A bottom-centre pivot makes the bubble grow upward out of its arrow.
        redHotView.pivotY = redHotView.height.toFloat()

        val animX = ObjectAnimator.ofFloat(redHotView, View.SCALE_X, 0f, 1f)
        val animY = ObjectAnimator.ofFloat(redHotView, View.SCALE_Y, 0f, 1f)
        val animAlpha = ObjectAnimator.ofFloat(redHotView, View.ALPHA, 0f, 1f)

        val animatorSet = AnimatorSet().apply {
            duration = 1 * 1000L
            interpolator = FastOutSlowInInterpolator()
            play(animX).with(animY).with(animAlpha)
        }

        animatorSet.start()

        // Reported as soon as the entry animation starts, not when it ends.
        mainTabDynamicBadge.tipDisplayed()
    }

    // 删除动画弹窗
    private fun hideTip() {
        // The bubble lookup also sits behind the feed tab lookups, so if the tab or its view is
        // missing, the bubble is not removed here either.
        val ft = findTabByKey("feed") ?: return
        val tabView = ft.getTabView() ?: return
        val decorView = getDecorView() ?: return
        val redHotView = decorView.findViewById<View>(R.id.main_tab_dynamic_red_hot_tip)
        if (redHotView != null) {
            val animX = ObjectAnimator.ofFloat(redHotView, View.SCALE_X, 1f, 0f)
            val animY = ObjectAnimator.ofFloat(redHotView, View.SCALE_Y, 1f, 0f)
            val animAlpha = ObjectAnimator.ofFloat(redHotView, View.ALPHA, 1f, 0f)

            val animatorSet = AnimatorSet().apply {
                duration = 1000L
                interpolator = FastOutSlowInInterpolator()
                play(animX).with(animY).with(animAlpha)
            }
            animatorSet.start()
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view is removed from the decor view only after the 1 s shrink-and-fade
                    // finishes.
                    decorView.removeView(redHotView)
                }
            })
        }


        val lottieView: LottieAnimationView =
            tabView.findViewById<LottieAnimationView>(R.id.lottie_animation_view_hot)
        // Negating the speed plays the hot animation backwards; its end listener then removes
        // itself and hides the view.
        lottieView.speed = -abs(lottieView.speed)
        lottieView.playAnimation()
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottieView.removeAnimatorListener(this)
                lottieView.setVisible(false)
            }
        })
    }

    private fun showHotAnimation() {
        val targetTab = findTabByKey("feed") ?: return
        val tabView = targetTab.getTabView() ?: return
        val hotAnimView = tabView.findViewById<LottieAnimationView>(R.id.lottie_animation_view_hot)

        // The animation asset depends on the account service's night-mode flag.
        val animationFileName = if ((RouteTable.accountService().build()
                .navigation() as AccountService).isNightMode()
        ) "main_dynamic_hot_night.json"
        else "main_dynamic_hot.json"

        // A hide that found no running animation leaves its end listener waiting; it must not end this play.
        hotAnimView.removeAllAnimatorListeners()
        hotAnimView.setVisible(true)
        hotAnimView.setAnimation(animationFileName)
        // Resets the progress range to the whole animation before playing forward.
        hotAnimView.setMinProgress(0f)
        hotAnimView.setMaxProgress(1f)
        // Forces a positive speed, undoing the reversal applied by hideTip.
        hotAnimView.speed = abs(hotAnimView.speed)
        hotAnimView.playAnimation()
    }

    // 弹窗提示已显示
    private fun tipDisplayed() {
        RouterHelper.notifyFeedTipShown()
    }

    /**
     * 把当前弹窗提示id放入 已显示 缓存
     */
    private fun savePopupShown(id: String?) {
        // A null id means no popup was fetched, so nothing is recorded.
        if (id == null) return

        // Read-modify-write: reads the stored set, adds the id and writes the result back as a
        // list; an id already present is not duplicated because it passes through a set.
        AppSettings.preferences.putList(
            popupShowedKey,
            (AppSettings.preferences.getStringSet(popupShowedKey) ?: mutableSetOf<String>()).apply {
                add(id)
            }.toList()
        )
    }

    /** Shows the stored red-dot state again (MainActivity.onResume), once the feed tab has been selected. */
    fun refresh() {
        if (feedSelected) {
            updateDotVisibility()
        }
    }
}
