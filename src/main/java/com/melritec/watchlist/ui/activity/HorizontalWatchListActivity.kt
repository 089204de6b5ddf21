/*
 * Hosts a full-screen landscape watchlist that shows one stock group at a time, with a drawer to
 * switch groups and dialogs to create or rename groups. refreshGroup is the central path. It
 * records groupId, posts GroupChangedEvent, picks a fragment type from the group name, then hides
 * every cached fragment except that one, which it adds or shows. One fragment per type is cached
 * and reused across groups. An orientation observer is registered in initViews and ignored while
 * the activity is paused. Turning to portrait finishes the activity, while the landscape variants
 * set requestedOrientation. The observer is removed in both exitActivity and onDestroy.
 */
package com.melritec.watchlist.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.GravityCompat
import callback.ActivityCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.base.MBaseActivity
import com.melritec.common.global.entity.StockGroup
import com.melritec.common.kotlin.extends_.printLog
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.core.rust.StockCallbacks
import com.melritec.watchlist.R
import com.melritec.watchlist.databinding.AcHorizontalWatchlistBinding
import com.melritec.watchlist.export.manager.OrientationManager
import com.melritec.watchlist.export.manager.OrientationManager.OrientationObserver
import com.melritec.watchlist.export.manager.OrientationManager.ScreenDirection
import com.melritec.watchlist.export.router.WatchListManagerService
import com.melritec.watchlist.ui.fragment.BaseWatchListFragment
import com.melritec.watchlist.ui.fragment.HoriFundWatchListFragment
import com.melritec.watchlist.ui.fragment.HoriOptionsWatchListFragment
import com.melritec.watchlist.ui.fragment.HoriStockWatchListFragment
import com.melritec.watchlist.ui.widget.HoriWatchListDrawerHelper
import event.GroupChangedEvent
import group.GroupRefreshable
import org.greenrobot.eventbus.EventBus
import watchlist.WatchListRouter

@Route(path = "/watchlist/hori_list")
class HorizontalWatchListActivity : MBaseActivity<AcHorizontalWatchlistBinding>(), GroupRefreshable, ActivityCallback {
    companion object {
        const val STATE_ON = 1
        const val STATE_NONE = -1
        /**
         * These strings serve both as keys in fragments and as the fragment manager tags used to
         * find an already-added fragment.
         */
        const val TYPE_STOCK = "stock"
        const val TYPE_OPTIONS = "options"
        const val TYPE_FUND = "fund"
    }

    private var drawerHelper: HoriWatchListDrawerHelper? = null
    /**
     * Set in onPause and onResume and read by the observer, so orientation callbacks are ignored
     * while the activity is not in the foreground.
     */
    private var isResumed = false
    /**
     * Rewritten by every refreshGroup, so after the first call it names the group last shown. New
     * fragments get it as their "groupId" argument.
     */
    @Autowired(name = "group_id")
    @JvmField
    var groupId: String? = ""

    /**
     * Holds at most one fragment per type key. Entries are never removed, so a fragment created
     * once is reused for every later group of its type.
     */
    private val fragments = HashMap<String, BaseWatchListFragment<*, *>>()

    private val watchListManager: WatchListManagerService = WatchListRouter.router.watchListManager().provider().get() as WatchListManagerService

    override fun getLayoutId(): Int {
        return R.layout.ac_horizontal_watchlist
    }

    override fun initDataBinding() {

    }

    /**
     * 屏幕方向
     */
    private var direction = ScreenDirection.LANDSCAPE

    /**
     * 方向监听
     */
    private val orientationListener = DirectionListenerImpl()

    /**
     * 内部类实现方向变动的监听
     */
    private inner class DirectionListenerImpl : OrientationObserver {
        override fun isOrientationIgnored(): Boolean {
            return !isResumed
        }

        // Only stores the direction. Unlike onOrientationWillChange, it does not apply it until
        // the next onResume.
        override fun onOrientationChanged2(direction: ScreenDirection) {
            this@HorizontalWatchListActivity.direction = direction
        }

        override fun onOrientationWillChange(direction: ScreenDirection) {
            val directionName = when (direction) {
                ScreenDirection.PORTTAIT_REVERSE -> "反向竖直"
                ScreenDirection.LANDSCAPE_REVERSE -> "反向水平"
                ScreenDirection.LANDSCAPE -> "水平"
                else -> "竖直方向"
            }
            // Logs the new direction, then stores and applies it at once, which may finish the
            // activity if the phone turned to portrait.
            printLog("重力感应", "方向$directionName")

            this@HorizontalWatchListActivity.direction = direction
            applyOrientation(this@HorizontalWatchListActivity.direction)
        }
    }

    override fun initViews() {
        setWindowFlags()
        // Runs before drawerHelper exists, so the drawerHelper?.selectGroup inside this first
        // refreshGroup does nothing. The explicit selectGroup below covers it.
        watchListManager.getGroupById(groupId ?: "")?.let { refreshGroup(it) }
        // Picking a group shows it. A null group only closes the drawer.
        drawerHelper = HoriWatchListDrawerHelper(mBinding.tvGroupCount, mBinding.rvStockGroup, this@HorizontalWatchListActivity, { group: StockGroup? ->
            if (group != null) {
                refreshGroup(group)
            }
            mBinding.drawerLayout.closeDrawers()
        })
        drawerHelper?.selectGroup(groupId ?: "")
        // The observer is registered last, after the first group is shown.
        OrientationManager.instance.addObserver(orientationListener)
    }
    override fun refreshGroup(group: StockGroup) {
        watchListManager.getStockCount(group.id)
        // groupId is assigned before getOrCreateFragment, so a newly created fragment receives the
        // new group's id in its arguments.
        groupId = group.id
        EventBus.getDefault().post(GroupChangedEvent(group.id))
        val fragmentType = getFragmentTypeTag(group)
        val transaction = supportFragmentManager.beginTransaction()
        val existingFragment = supportFragmentManager.findFragmentByTag(fragmentType)
        // The tag lookup runs before the target is created and put in fragments. A type never
        // added before is added to the container, and one added earlier is shown. For example,
        // going from a stock group to an options group hides "stock" and adds "options". Going
        // back hides "options" and shows "stock".
        val isNewFragment = existingFragment == null

        val targetFragment = getOrCreateFragment(group)

        fragments.iterator().forEach { (key, fragment) ->
            if (key != fragmentType) {
                transaction.hide(fragment)
            } else {
                if (isNewFragment) {
                    transaction.add(R.id.group_data_container, fragment, fragmentType)
                } else {
                    transaction.show(fragment)
                }
            }
        }
        // commitAllowingStateLoss does not throw if state was already saved, for example when a
        // rename callback arrives late. In that case the change may be lost on restore.
        transaction.commitAllowingStateLoss()
        drawerHelper?.selectGroup(groupId ?: "")
    }

    /**
     * Returns null only for a null group. Cached stock and fund fragments get refreshGroup if they
     * implement GroupRefreshable, while a cached options fragment is returned as is.
     */
    private fun getOrCreateFragment(group: StockGroup?): BaseWatchListFragment<*, *>? {
        if (group == null) return null
        return when {
            QuoteUtils.isOptionsGroup(group.name) -> {
                if (fragments[TYPE_OPTIONS] == null) {
                    val fragment = HoriOptionsWatchListFragment()
                    fragment.arguments = Bundle().apply { putString("groupId", groupId) }
                    fragments[TYPE_OPTIONS] = fragment
                    fragment
                } else fragments[TYPE_OPTIONS]
            }
            QuoteUtils.isFundGroup(group.name) -> {
                if (fragments[TYPE_FUND] == null) {
                    val fragment = HoriFundWatchListFragment()
                    fragment.arguments = Bundle().apply { putString("groupId", groupId) }
                    fragments[TYPE_FUND] = fragment
                    fragment
                } else fragments[TYPE_FUND].also { (it as? GroupRefreshable)?.refreshGroup(group) }
            }
            else -> {
                if (fragments[TYPE_STOCK] == null) {
                    val fragment = HoriStockWatchListFragment()
                    fragment.arguments = Bundle().apply { putString("groupId", groupId) }
                    fragments[TYPE_STOCK] = fragment
                    fragment
                } else fragments[TYPE_STOCK].also { (it as? GroupRefreshable)?.refreshGroup(group) }
            }
        }
    }

    /**
     * Checks names in the same order as getOrCreateFragment, so a name that matches both options
     * and fund maps to options in both places.
     */
    private fun getFragmentTypeTag(group: StockGroup?): String {
        return when {
            QuoteUtils.isOptionsGroup(group?.name) -> TYPE_OPTIONS
            QuoteUtils.isFundGroup(group?.name) -> TYPE_FUND
            else -> TYPE_STOCK
        }
    }

    private fun setWindowFlags() {
        val attrs = window.attributes
        // Full screen plus no layout limits lets the content extend under the system bars.
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attrs
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 屏幕旋转钩子 禁用滑动
        setSwipeBackEnable(false)
        printLog("测试翻转手机", "角度:" + OrientationManager.instance.getDisplayRotation(this))
    }

    override fun onDestroy() {
        // Removing the observer again after exitActivity is harmless and covers activities closed
        // any other way.
        unregistListener()
        super.onDestroy()
        val intent = Intent()
        when (intent.action) {
            Intent.ACTION_CONFIGURATION_CHANGED -> {

            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun openDrawer() {
        mBinding.drawerLayout.openDrawer(GravityCompat.START)
    }

    private fun unregistListener() {
        OrientationManager.instance.removeObserver(orientationListener)
    }

    fun exitActivity() {
        // Unregisters before finish, so no orientation callback reaches the activity while it is
        // finishing.
        unregistListener()
        finish()
    }
    override fun setFitsSystemWindows() {
        // 禁止顶到状态栏
    }



    private fun applyOrientation(direction: ScreenDirection) {
        // requestedOrientation is assigned only when it differs, so repeated callbacks for the
        // same landscape side change nothing. Portrait in either direction closes the page.
        when (direction) {
            ScreenDirection.PORTTAIT_REVERSE, ScreenDirection.PORTTAIT -> {
                exitActivity()
            }

            ScreenDirection.LANDSCAPE_REVERSE -> {
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            }

            ScreenDirection.LANDSCAPE -> {
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            else -> {
            }
        }
    }

    override fun onPause() {
        isResumed = false
        super.onPause()
    }

    override fun onResume() {
        // isResumed is set before super and before the stored direction is reapplied, so the
        // reapplied direction takes effect even if it would finish the activity.
        isResumed = true
        super.onResume()
        applyOrientation(direction)
    }

    /** Asks a name and creates a group of it (the page header's create button). */
    fun showCreateGroupDialog() {
        val input = android.widget.EditText(this).apply { setHint(R.string.watchlist_hori_group_name_hint) }
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(R.string.watchlist_hori_create_group)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // The name is trimmed, and a blank or all-space name is ignored. No callback is
                // passed, so this screen does nothing after the group is created.
                if (name.isNotEmpty()) watchListManager.addGroup(name, null)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Asks a new name for the shown group (a tap on its name), renames it and shows it under its new name. */
    fun showEditGroupDialog() {
        // Returns silently if no group is shown or its id no longer resolves.
        val id = groupId ?: return
        val group = watchListManager.getGroupById(id) ?: return
        val input = android.widget.EditText(this).apply { setText(group.show_name) }
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(R.string.watchlist_hori_rename_group)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // Skips the rename when the trimmed name is blank or equals group.name. The field
                // is prefilled from show_name. On success, the group is fetched again by id and
                // shown under its new name.
                if (name.isNotEmpty() && name != group.name) watchListManager.renameGroup(id, name, object : StockCallbacks.EmptyCallback() {
                    override fun onSuccess() {
                        watchListManager.getGroupById(id)?.let { refreshGroup(it) }
                    }
                })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Shows this group (a page's choice, e.g. after the shown group was deleted). */
    fun selectGroup(group: StockGroup) {
        // Shows the group through refreshGroup, which also updates groupId and the drawer
        // selection.
        refreshGroup(group)
    }
}
