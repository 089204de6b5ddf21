package com.melritec.common.utils

/**
 * What the signed-in account may see and do, by its type and channel.
 */
object AccountTypeUtils {
    /** Weixin sharing/sign-in is offered when the app has a Weixin app id configured. */
    @JvmStatic
    fun isWeixinEnabled(): Boolean = !AppConstants.getWeixinAppId().isNullOrEmpty()


    /**
     * The current session's account features, as the account's info from the server gives them;
     * cleared on sign-out.
     */
    object UserSession {
        /** Business groups (keys of the fund-record filter) the account's channel lists, in display order. */
        private val filterScreening = mutableListOf<String>()
        private var filterVisible = true

        @JvmStatic
        fun getFilterScreening(): List<String> = ArrayList(filterScreening)

        @JvmStatic
        fun setFilterScreening(keys: List<String>?) {
            filterScreening.clear()
            if (keys != null) filterScreening.addAll(keys)
        }

        /** Whether the records screens show their filter button. */
        @JvmStatic
        fun isFilterVisible(): Boolean = filterVisible

        @JvmStatic
        fun setFilterVisible(visible: Boolean) {
            filterVisible = visible
        }

        @JvmStatic
        fun clear() {
            filterScreening.clear()
            filterVisible = true
        }
    }

    /** US overnight trading is offered to the account (switched on for the tenant). */
    @JvmStatic
    fun isOvernightEnabled(): Boolean =
        com.melritec.common.manager.RemoteConfigManager.getInstance().isSwitchOn("us_overnight_trading")
}
