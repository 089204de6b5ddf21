/*
 * On API 25 and above, registers three dynamic launcher shortcuts: stock search, the IPO
 * subscription web page and scanning. Each shortcut is an explicit ACTION_VIEW intent to
 * MainActivity that carries a link string in the "out_link_jump" extra. Publishing is skipped when
 * the launcher allows fewer than three shortcuts per activity or exactly three dynamic shortcuts
 * already exist. Any exception is printed and swallowed, so callers get no failure signal.
 */
package global.longbridge.android

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.melritec.common.global.constant.CommonConst.UrlHelper
import global.longbridge.app.android.MainActivity
import app.AppContext

/**
 *@描述： 桌面快捷方式
 */
object AppShortcutPublisher {
    val scanShortcutAction = "lb_my_app_short_cut_scan_qr_code"
    fun publishShortcuts() {
        // ShortcutManager exists only from N_MR1 (API 25), so on older devices nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                val context = AppContext.getContext()
                val shortcutManager = context.getSystemService(ShortcutManager::class.java)
                // Any existing count other than exactly 3 (for example 0, 2 or 4) leads to
                // republishing, because setDynamicShortcuts replaces the whole dynamic set.
                if (shortcutManager.maxShortcutCountPerActivity >= 3
                    && shortcutManager.dynamicShortcuts.size != 3
                ) {
                    val disableMessage = context.getString(R.string.common_disable_message)

                    // The fixed ids id1 to id3 let a republish update the same launcher entries
                    // rather than add new ones.
                    val searchShortcutInfo = ShortcutInfo.Builder(context, "id1")
                        .setShortLabel(context.getString(R.string.common_search))
                        .setLongLabel(context.getString(R.string.common_search))
                        .setDisabledMessage(disableMessage)
                        .setIcon(Icon.createWithResource(context, R.mipmap.icon_shortcut_search))
                        .setIntent(buildShortcutIntent(context,"lb://page/discovery/search-stocks"))
                        .build()

                    val ipoShortcutInfo = ShortcutInfo.Builder(context, "id2")
                        .setShortLabel(context.getString(R.string.common_ipo_subscription))
                        .setLongLabel(context.getString(R.string.common_ipo_subscription))
                        .setDisabledMessage(disableMessage)
                        .setIcon(Icon.createWithResource(context, R.mipmap.icon_shortcut_ipo))
                        .setIntent(buildShortcutIntent(context,"lb://page/common/webview?url=${UrlHelper.IPO_SUBSCRIPTION_URL}"))
                        .build()

                    val scanShortcutInfo = ShortcutInfo.Builder(context, "id3")
                        .setShortLabel(context.getString(R.string.common_scan_it))
                        .setLongLabel(context.getString(R.string.common_scan_it))
                        .setDisabledMessage(disableMessage)
                        .setIcon(Icon.createWithResource(context, R.mipmap.icon_shortcut_scan))
                        .setIntent(buildShortcutIntent(context,scanShortcutAction))
                        .build()

                    // The list order is the order the three shortcuts are passed to the launcher.
                    shortcutManager.setDynamicShortcuts(listOf(
                        searchShortcutInfo, ipoShortcutInfo,  scanShortcutInfo))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * ShortcutInfo.Builder.setIntent rejects an intent without an action, which is why ACTION_VIEW
     * is set; the link travels only in the extra.
     */
    private fun buildShortcutIntent(context: Context,outlink:String): Intent {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("out_link_jump", outlink)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        return intent
    }
}
