package settings

import android.content.Context
import android.content.SharedPreferences
import app.AppContext
import com.google.gson.Gson
import com.melritec.mdtrade.data.entity.IntradaySetting
import com.melritec.mdtrade.data.entity.OrderQuerySetting

/** The trading settings kept on the device: order-list filters, per-account warnings, order types. */
object DealSettings {
    private const val KEY_ORDER_QUERY = "order_query_setting"
    private const val KEY_ORDER_QUERY_CHANGED = "order_query_changed"
    private const val KEY_WARNING = "deal_warning_"
    private const val KEY_ORDER_TYPES = "supported_order_types"

    /** Order types the trade gateway accepts unless it has told otherwise. */
    private val DEFAULT_ORDER_TYPES = setOf("LO", "ELO", "ALO", "AO", "MO", "MOC", "LIT", "MIT", "ODD", "GT")

    private val gson = Gson()
    private val prefs: SharedPreferences
        get() = AppContext.getContext().getSharedPreferences("deal_settings", Context.MODE_PRIVATE)

    fun getOrderQuerySetting(): OrderQuerySetting? {
        val json = prefs.getString(KEY_ORDER_QUERY, null) ?: return null
        return gson.fromJson(json, OrderQuerySetting::class.java)
    }

    fun saveOrderQuerySetting(setting: OrderQuerySetting?) {
        prefs.edit().putString(KEY_ORDER_QUERY, if (setting == null) null else gson.toJson(setting)).apply()
    }

    /** Set when the filters changed, so the order lists reload with them. */
    fun setOrderQueryChanged(changed: Boolean) {
        prefs.edit().putBoolean(KEY_ORDER_QUERY_CHANGED, changed).apply()
    }

    fun isOrderQueryChanged(): Boolean = prefs.getBoolean(KEY_ORDER_QUERY_CHANGED, false)

    /**
     * The statuses a list leaves out, as the gateway's "exclude_status" field (comma separated):
     * each unticked filter of today's (or the history) list excludes its status; null excludes none.
     */
    fun getQueryParams(today: Boolean): String? {
        val setting = getOrderQuerySetting() ?: OrderQuerySetting()
        val select = (if (today) setting.todaySetting else setting.historySetting) ?: OrderQuerySetting.StatusSelect()
        val excluded = ArrayList<String>()
        if (!select.canceledSelect) excluded.add("CanceledStatus")
        if (!select.rejectedSelect) excluded.add("RejectedStatus")
        if (!select.expiredSelect) excluded.add("ExpiredStatus")
        return if (excluded.isEmpty()) null else excluded.joinToString(",")
    }

    /** Per account: whether the order warning is still shown. */
    fun setWarningEnabled(accountId: String?, enabled: Boolean) {
        prefs.edit().putBoolean(KEY_WARNING + (accountId ?: ""), enabled).apply()
    }

    fun isWarningEnabled(accountId: String?): Boolean = prefs.getBoolean(KEY_WARNING + (accountId ?: ""), true)

    fun getSupportedOrderTypes(): Set<String> = prefs.getStringSet(KEY_ORDER_TYPES, null) ?: DEFAULT_ORDER_TYPES

    fun setSupportedOrderTypes(types: Set<String>?) {
        prefs.edit().putStringSet(KEY_ORDER_TYPES, types).apply()
    }

    private const val KEY_FUTURES = "futures_supported"

    fun isFuturesSupported(): Boolean = prefs.getBoolean(KEY_FUTURES, false)

    fun setFuturesSupported(supported: Boolean) {
        prefs.edit().putBoolean(KEY_FUTURES, supported).apply()
    }

    private const val KEY_SIMPLE_MODE = "deal_simple_mode"

    fun isSimpleMode(): Boolean = prefs.getBoolean(KEY_SIMPLE_MODE, false)

    fun setSimpleMode(simple: Boolean) {
        prefs.edit().putBoolean(KEY_SIMPLE_MODE, simple).apply()
    }

    private const val KEY_INTRADAY = "intraday_setting"

    /** The quick-deal (intraday) setting in memory, read from the device once. */
    @Volatile
    private var intradaySetting: IntradaySetting? = null

    /** Reads the saved quick-deal setting into memory if it is not there yet. */
    fun ensureIntradayLoaded() {
        if (intradaySetting != null) return
        synchronized(this) {
            if (intradaySetting == null) {
                val json = prefs.getString(KEY_INTRADAY, null)
                intradaySetting = if (json == null) IntradaySetting() else gson.fromJson(json, IntradaySetting::class.java)
            }
        }
    }

    fun getIntradaySetting(): IntradaySetting {
        ensureIntradayLoaded()
        return intradaySetting!!
    }

    fun saveIntradaySetting(setting: IntradaySetting) {
        intradaySetting = setting
        prefs.edit().putString(KEY_INTRADAY, gson.toJson(setting)).apply()
    }

    /** The order check offers "don't check again" while checks are on (the member may turn them off there). */
    @JvmStatic
    fun isShowNoTipOption(): Boolean =
        (com.melritec.common.router.RouteTable.accountService().get() as com.melritec.common.router.service.AccountService).isOrderCheckEnabled()

    @Volatile
    private var orderPending = false

    /** An order waits on its check: set while the check is open, cleared once it is confirmed. */
    @JvmStatic
    fun setOrderPending(pending: Boolean) {
        orderPending = pending
    }

    @JvmStatic
    fun isOrderPending(): Boolean = orderPending

    private const val KEY_HOVER_GUIDE = "deal_hover_guide"

    /** The option deal pane's one-time guide (it rises to its second height and back) is still to be shown. */
    @JvmStatic
    fun shouldShowHoverGuide(): Boolean = prefs.getBoolean(KEY_HOVER_GUIDE, true)

    @JvmStatic
    fun setShowHoverGuide(show: Boolean) {
        prefs.edit().putBoolean(KEY_HOVER_GUIDE, show).apply()
    }
}
