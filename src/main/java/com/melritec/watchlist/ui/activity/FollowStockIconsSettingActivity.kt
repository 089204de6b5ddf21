/*
 * Provides a settings screen where the user chooses which watchlist icons appear and whether and
 * how position markers show. Each choice is saved through AccountService, and a preview list of
 * three fixed stocks is redrawn after each change. initContentView first loads the saved state
 * into the switches and checkboxes, and only then attaches listeners, so loading does not write
 * anything back. The position marker is saved as one "YES"/"NO" plus "|style" string, and
 * detailMode keeps the chosen style between switch toggles. Remote config decides which icon rows
 * appear and whether the position marker rows show at all.
 */
package com.melritec.watchlist.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.common.base.FBaseActivity
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.global.entity.StockFollowInfo
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.watchlist.R
import com.melritec.watchlist.databinding.LayoutWatchlistStockIconBinding
import com.melritec.watchlist.ui.fragment.adapter.StockWatchListAdapter
import com.melritec.watchlist.utils.WatchListManager
import event.PositionMarkerEvent
import extension.visibleOrGone
import lb.quote.gateway.GetStocksFieldsResponseOuterClass
import network.NetDataCallback
import org.greenrobot.eventbus.EventBus

@Route(path = "/watchlist/stock_icon_setting")
class FollowStockIconsSettingActivity : FBaseActivity<BasePresenter<*, *>>() {
    private val accountService: AccountService = RouteTable.router.accountService().provider().get() as AccountService
    private var adapter: StockWatchListAdapter? = null
    /**
     * Set only by updateCheckStates. It keeps the chosen style, so turning the switch back on
     * writes "YES|detail" or "YES|tag" to match.
     */
    private var detailMode = false

    companion object {
        fun start(mContext: Context) {
            mContext.startActivity(Intent(mContext, FollowStockIconsSettingActivity::class.java))
        }
    }

    /**
     * Returns 0 because the content view is inflated through view binding in initContentView, not
     * from a layout resource id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initContentView() {
        mBinding = LayoutWatchlistStockIconBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val isTagOpen = accountService.isPositionMarkerOn()
        val isCheckDetail = accountService.isPositionMarkerDetail()
        // These calls run before the listener is attached below, so setting isChecked here does
        // not fire it or overwrite the stored value.
        updateTagSwitch(isTagOpen)
        updateCheckStates(isCheckDetail)
        // Turning the switch off always stores "NO|tag", but detailMode stays in memory. For
        // example, with detail chosen, off then on stores "NO|tag" and then "YES|detail".
        mBinding.positionMarkerItem.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            updateTagSwitch(isChecked)
            if (!isChecked) {
                accountService.setPositionMarker("NO|tag")
            } else {
                if (detailMode) {
                    accountService.setPositionMarker("YES|detail")
                } else {
                    accountService.setPositionMarker("YES|tag")
                }
            }
            // The event lets other subscribers react to the marker change, and the adapter refresh
            // redraws the preview with the new setting. The adapter is null-checked because it is
            // only built in initViews.
            EventBus.getDefault().post(PositionMarkerEvent("position_marker"))
            adapter?.notifyDataSetChanged()
        }
        // The style rows sit inside positionMarkerStyleLayout, which updateTagSwitch shows only
        // while the switch is on, so a style pick always stores "YES".
        mBinding.detailItem.setOnClickListener {
            updateCheckStates(true)
            accountService.setPositionMarker("YES|detail")
            EventBus.getDefault().post(PositionMarkerEvent("position_marker"))
            adapter?.notifyDataSetChanged()
        }
        mBinding.tagItem.setOnClickListener {
            updateCheckStates(false)
            accountService.setPositionMarker("YES|tag")
            EventBus.getDefault().post(PositionMarkerEvent("position_marker"))
            adapter?.notifyDataSetChanged()
        }

        // Each icon row stays visible only if its key is in this remote list. A missing key hides
        // the row, but its switch is still loaded and wired below. The common icon row is not
        // gated.
        val tags = RemoteConfigManager.getInstance()
                .getStringList("watchlist_icondisplay_setting")
        if (!tags.contains("earnings")) {
            mBinding.earningsItem.visibility = View.GONE
        }
        if (!tags.contains("exright")) {
            mBinding.exRightItem.visibility = View.GONE
        }
        if (!tags.contains("delisting")) {
            mBinding.delistingItem.visibility = View.GONE
        }
        if (!tags.contains("symbolchange")) {
            mBinding.symbolChangeItem.visibility = View.GONE
        }
        // The switches are loaded before their listeners exist, for the same reason as the marker
        // switch above.
        mBinding.earningsItem.switch.isChecked = accountService.isEarningsIconOn()
        mBinding.commonIconItem.switch.isChecked = accountService.isCommonIconOn()
        mBinding.exRightItem.switch.isChecked = accountService.isExRightIconOn()
        mBinding.symbolChangeItem.switch.isChecked = accountService.isSymbolChangeIconOn()
        mBinding.delistingItem.switch.isChecked = accountService.isDelistingIconOn()
        mBinding.commonIconItem.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            accountService.setCommonIcon(if (isChecked) "YES" else "NO")
            adapter?.notifyDataSetChanged()
        }

        mBinding.earningsItem.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            accountService.setEarningsIcon(if (isChecked) "YES" else "NO")
            adapter?.notifyDataSetChanged()
        }

        mBinding.exRightItem.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            accountService.setExRightIcon(if (isChecked) "YES" else "NO")
            adapter?.notifyDataSetChanged()
        }

        mBinding.symbolChangeItem.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            accountService.setSymbolChangeIcon(if (isChecked) "YES" else "NO")
            adapter?.notifyDataSetChanged()
        }

        mBinding.delistingItem.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            accountService.setDelistingIcon(if (isChecked) "YES" else "NO")
            adapter?.notifyDataSetChanged()
        }

        // This runs after the marker state is loaded. If the remote "watchlist_trade" switch is
        // off, it stores "NO|tag" each time the screen opens, without posting an event.
        hideTradeOptionsIfDisabled()
    }

    /**
     * Keeps the two checkboxes mutually exclusive and in step with detailMode. It does not save
     * anything, so callers store the value themselves.
     */
    private fun updateCheckStates(isCheckDetail: Boolean) {
        detailMode = isCheckDetail
        mBinding.tagItem.checkBox.isChecked = !isCheckDetail
        mBinding.detailItem.checkBox.isChecked = isCheckDetail
    }

    private fun hideTradeOptionsIfDisabled() {
        val tradeEnabled = RemoteConfigManager.getInstance().isSwitchOn("watchlist_trade")
        if (!tradeEnabled) {
            mBinding.positionMarkerItem.visibility = View.GONE
            mBinding.positionMarkerStyleLayout.visibility = View.GONE
            accountService.setPositionMarker("NO|tag")
        }
    }

    /**
     * Called from the switch's own listener with the same value, so setting isChecked here is a
     * no-op. The style layout shows and the separator line hides only while markers are on.
     */
    private fun updateTagSwitch(option: Boolean) {
        mBinding.positionMarkerItem.switch.isChecked = option
        visibleOrGone(mBinding.positionMarkerStyleLayout, option)
        mBinding.positionMarkerItem.setLineVisiable(!option)
    }

    override fun initParams() {
    }

    /**
     * Redraws the preview so it picks up the new skin.
     */
    override fun applySkin() {
        super.applySkin()
        adapter?.notifyDataSetChanged()
    }

    override fun initViews() {
        mBinding.titleBar.titleBarTitle.setText(R.string.watchlist_icons_setting)
        mBinding.titleBar.titleBarLeftBtn.setOnClickListener { finish() }

        // The same three sample counters serve as the adapter's rows and as the ids for the quote
        // request. The list is passed twice to the adapter.
        val data = ArrayList<BaseStock>()
        val ids = ArrayList<String>()
        var temp = StockFollowInfo()
        temp.counter_id = "ST/HK/700"
        ids.add(temp.counter_id)
        data.add(temp)

        temp = StockFollowInfo()
        temp.counter_id = "ST/US/AAPL"
        ids.add(temp.counter_id)
        data.add(temp)

        temp = StockFollowInfo()
        temp.counter_id = "ST/US/TSLA"
        ids.add(temp.counter_id)
        data.add(temp)

        val group = WatchListManager.instance().getGroup("15640")
        adapter = StockWatchListAdapter(
            group,
            data,
            SyncScrollerManager(),
            data,
            supportFragmentManager
        )
        // Preview mode is switched on before the adapter is attached to the RecyclerView.
        adapter?.setPreviewMode(true)
        mBinding.rvStocks.adapter = adapter
        // The response is not read here. The callback only triggers a redraw after calling the
        // base onSuccess.
        QuoteDataCenter.getInstance().requestStocksFields(ids, object : NetDataCallback<GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse>() {
            override fun onSuccess(netData: GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse?) {
                super.onSuccess(netData)
                adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Assigned in initContentView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: LayoutWatchlistStockIconBinding
}
