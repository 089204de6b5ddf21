/*
 * Gives ViewPager2 one page per entry of MainTabs.getTabs(), choosing each fragment by the tab's
 * key. Home and mine use the router's target as the fragment itself. Market, feed and portfolio
 * are wrapped in a LazyHolderFragment that is given only the target's class name, and any other
 * key gets a blank Fragment. The tab list is read once, so paging and the tab checks share its
 * indices.
 */
package global.longbridge.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melritec.common.base.LazyHolderFragment
import com.melritec.common.router.RouteTable
import com.melritec.core.uitls.CollectionUtils

class MainTabPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(
    fragmentActivity
) {

    private val tabs = MainTabs.getTabs()

    private fun resolveFragment(newPosition: Int): Fragment {
        // The position indexes tabs directly, so it must be below getItemCount(). The "as
        // Fragment" casts throw at runtime if a router target is not a Fragment.
        return when (tabs[newPosition].key) {
            "home" -> {
                RouteTable.router.followTab().build().target() as Fragment
            }
            "market" -> createLazyFragment(
                RouteTable.router.findTab().build().target<Any>().javaClass.name
            )
            "feed" -> createLazyFragment(
                RouteTable.router.newsTab().build().target<Any>().javaClass.name
            )
            "portfolio" -> createLazyFragment(
                RouteTable.router.wealthTab().build().target<Any>().javaClass.name
            )
            "mine" -> RouteTable.router.accountTab().build().target() as Fragment
            else -> Fragment()
        }
    }

    override fun createFragment(position: Int): Fragment = resolveFragment(position)

    override fun getItemCount(): Int = CollectionUtils.size(tabs)

    private fun createLazyFragment(className: String): Fragment {
        return LazyHolderFragment().apply {
            arguments = Bundle().apply {
                putLong("delayRun", 1500)
                putString("attachFragment", className)
            }
        }
    }

    fun isFeedTab(position: Int): Boolean = "feed" == tabs[position].key

    fun isMarketTab(position: Int): Boolean = "market" == tabs[position].key
}
