/*
 * Binds one IPO entry into a banner item: logo, a name sized to fit, description, tag labels and a
 * stage line chosen by entry.state (subscription countdown, result date, pre-listing trading
 * window, listing day). onBind() sets the labels first. When isShowRate holds and chg is non-null,
 * showChangeRate() then replaces them with one rate label coloured by the account's rise/fall
 * settings. In states 3 and 4, showSubState() adjusts the description. A click opens stock detail
 * and sends two tracking events.
 */
package app.market.banner

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import banner.BannerViewHolder
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.uiLib.toggle.ToggleItemLayout
import com.melritec.common.utils.ShapeDrawables
import com.melritec.common.utils.track.TrackerUtils
import com.melritec.core.image.ImageLoader
import com.melritec.core.multilingual.LanguageUtils
import com.melritec.core.uitls.MathUtils
import com.melritec.core.uitls.NumberUtils
import com.melritec.market.R
import com.melritec.market.mvp.model.entity.IpoEntry
import skin.support.content.res.SkinCompatResources
import ui.ViewUtils

/**
 * IPO周期 Banner item
 */
class IpoBannerHolder : BannerViewHolder<IpoEntry> {
    /**
     * Overwritten with the current time on each getLayoutId() call.
     */
    private var lastBindTime = 0L
    /**
     * Resolved once per holder; supplies the red-up, dark-mode and rise/fall colours used by showChangeRate().
     */
    var accountService : AccountService = RouteTable.router.accountService().navigation().instance() as AccountService

    /**
     * Padding bounds, converted to pixels from 16 dp and 12 dp, passed to ViewUtils.fitTextSize()
     * when sizing the stock name.
     */
    private val autoSizeMaxPadding = DimensionHelper.dpToPx(16)

    private val autoSizeMinPadding = DimensionHelper.dpToPx(12)

    override fun getLayoutId(): Int {
        lastBindTime = System.currentTimeMillis()
        return R.layout.market_item_banner_all_new_stock
    }

    /**
     * Does nothing when data is null. position is zero-based here, while the click tracking
     * reports it one-based.
     */
    override fun onBind(itemView: View, data: IpoEntry?, position: Int, totalSize: Int) {
        System.currentTimeMillis()
        data?.let { entry ->
            val itemViewContent = itemView.findViewById<ConstraintLayout>(R.id.market_item_view)
            val ivIpoLogo = itemView.findViewById<ImageView>(R.id.market_iv_logo)
            var tvStockName = itemView.findViewById<View>(R.id.market_tv_stock_name)
            val toggleLabel = itemView.findViewById<ToggleItemLayout<String>>(R.id.market_toggle_tag_view)
            val tvStockIPODes = itemView.findViewById<TextView>(R.id.market_tv_des)
            val tvIPOCycleTime = itemView.findViewById<TextView>(R.id.market_tv_state) /* IPO时间*/
            // The name view is looked up as a plain View and cast here, so market_tv_stock_name
            // must be a TextView or a subclass, otherwise this throws ClassCastException.
            ViewUtils.applyTextStyle(tvStockName as TextView)
            val context = itemView.context
            //点击项跳转股票详情
            itemViewContent.setOnClickListener {
                // Reports the banner slot one-based, so position 0 is sent as "1", together with
                // the entry's counter_id.
                TrackerUtils.trackClick(
                    "ipo", (position + 1).toString(), null, entry.counter_id
                )
                RouteTable.router.stockDetail(0, arrayListOf(entry.counter_id))
                    .navigation()
                val map = HashMap<String, String>()
                // States 1, 2 and 3 each get their own status label. Any other value, including 4,
                // is reported with the fourth label.
                map["status"] = when (entry.state) {
                    1 -> "认购中"
                    2 -> "冻结中"
                    3 -> "暗盘"
                    else -> "上市"
                }
                LbTrackerManager.track(
                    "20117",
                    13,
                    entry.counter_id,
                    map
                )
            }
            // No image load is started when icon is null.
            entry.icon?.let {
                ImageLoader.load(ivIpoLogo, it)
            }
            //股票名根据长度修改字体大小
            tvStockName.post {
                // Runs later through post(). The size comes from ViewUtils.fitTextSize() given the
                // view's maxWidth, the name (empty when null) and the two padding bounds. It is
                // applied in pixels before the text is set.
                tvStockName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, ViewUtils.fitTextSize(
                        tvStockName.maxWidth.toFloat(), entry.name ?: "", autoSizeMaxPadding, autoSizeMinPadding
                    )
                )
                tvStockName.setText(entry.name)
            }
            //股票简介
            tvStockIPODes.setTextColor(SkinCompatResources.getColor(context, R.color.text_color_1))
            tvStockIPODes.text = entry.description

            // The same gold-stroked drawable serves as both item backgrounds, so labels look alike
            // whether selected or not. showChangeRate() may swap it later.
            val toggleSelectDrawable = ShapeDrawables.createSkinStrokedDrawable(R.color.color_gold_3, 0f, R.color.transparent, 0f)
            toggleLabel.setItemBackground(toggleSelectDrawable, toggleSelectDrawable)
            toggleLabel.setDefaultTextColor(R.color.color_tip_40)
            // Labels are set first. When a change rate is shown, showChangeRate() replaces them with a single
            // rate item.
            toggleLabel.setItems(entry.labels ?: arrayListOf())

            // Only states 1 to 4 write the cycle text. Other values leave it unchanged.
            when (entry.state) {
                1 -> {
                    val subscription_deadline = entry.subscription_deadline
                    val hour = 60 * 60 * 1000 // 小时的毫秒数
                    // 一天的毫秒数
                    val day = 1000 * 60 * 60 * 24
                    // subscription_remaining_time is multiplied by 1000, so it is taken as
                    // seconds. The day, hour and minute parts below all work in milliseconds.
                    val timeInterval = (entry.subscription_remaining_time * 1000).toDouble()
                    //天数
                    val leftDay = MathUtils.divide(timeInterval, day.toDouble())
                    //小时数
                    val leftHour = MathUtils.divide(timeInterval % day, hour.toDouble())
                    //分钟数
                    val leftMins = Math.ceil(MathUtils.divide(timeInterval % hour, (1000 * 60).toDouble())).toLong()
                    val textColor = ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.common_color_brand))
                    val time: String
                    val unitStr: String
                    // The largest whole unit wins, rounded to nearest. For example, 90000 s is
                    // about 1.04 days and shows 1 day. 5400 s is 0.0625 days but 1.5 hours, and
                    // shows 2 hours. 1800 s is 0.5 hours and shows 30 minutes.
                    if (leftDay >= 1) {
                        unitStr = " " + context.getString(R.string.common_day_number_plural)
                        time = Math.round(leftDay).toInt().toString()
                    } else if (leftHour >= 1) {
                        unitStr = " " + context.getString(R.string.common_hour_number_plural)
                        time = Math.round(leftHour).toInt().toString()
                    } else {
                        unitStr = " " + context.getString(R.string.common_minute_number_plural)
                        time = leftMins.toString()
                    }
                    val ips: SpannableString
                    // Both layouts highlight the count in the brand colour, but only when
                    // subscription_deadline is non-null. With a null deadline the text omits it
                    // and gets no span.
                    if (LanguageUtils.isEnglish()) {
                        val prefixStr = context.getString(R.string.market_ended_at_colon)
                        val infoStr = subscription_deadline
                        val remainStr = " $time"
                        val deadline2 = " " + context.getString(R.string.market_remain)
                        val all = prefixStr + (infoStr ?: "") + remainStr + unitStr + deadline2
                        ips = SpannableString(all)
                        subscription_deadline?.let {
                            // The span starts right after the deadline and covers remainStr,
                            // including its leading space. With a 10-character prefix, a
                            // 5-character deadline and time "3", it spans 15 to 17.
                            ips.setSpan(
                                textColor,
                                prefixStr.length + it.length,
                                prefixStr.length + it.length + remainStr.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        val prefixStr = context.getString(R.string.market_ended_at_colon)
                        val infoStr = subscription_deadline
                        val deadline = " " + context.getString(R.string.market_remain) + " "
                        val all = prefixStr + (infoStr ?: "") + deadline + time + unitStr
                        ips = SpannableString(all)
                        // Here the remain word sits between deadline and count, so the span skips
                        // prefix, deadline and the padded remain text and covers the digits only.
                        // Prefix 10, deadline 5, padded remain 8 and time "12" give 23 to 25.
                        infoStr?.let { str ->
                            ips.setSpan(
                                textColor,
                                prefixStr.length + str.length + deadline.length,
                                prefixStr.length + str.length + deadline.length + time.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    tvIPOCycleTime.setText(ips)
                }
                2 -> {
                    tvIPOCycleTime.setText(context.getString(R.string.market_annouce_colon_s, entry.result_date))
                }
                3 -> {
                    // For sub_state 1, showSubState() may replace the description set above.
                    showSubState(tvStockIPODes,entry)
                    // mart_state 1 and every value other than 2 both show the start–end window,
                    // with different string resources. A value of 2 shows the closed text.
                    when (entry.mart_state) {
                        1 -> {
                            tvIPOCycleTime.setText(context.getString(
                                    R.string.market_pre_ipo_trading_colon_s, entry.mart_start_at + " ～ " + entry.mart_end_at
                                )
                            )
                        }
                        2 -> {
                            tvIPOCycleTime.setText(context.getString(R.string.market_pre_ipo_day_closed))
                        }
                        else -> {
                            tvIPOCycleTime.setText(context.getString(R.string.market_pre_ipo_day_colon_s,entry.mart_start_at + " ～ " + entry.mart_end_at))
                        }
                    }
                }
                4 -> {
                    tvIPOCycleTime.setText(context.getString(R.string.market_listing_day))
                    showSubState(tvStockIPODes,entry)
                }
            }

            // Runs last so that its single rate item replaces the labels set above. An empty chg
            // is skipped inside showChangeRate(), which leaves the labels in place.
            if (entry.isShowRate && entry.chg != null) {
                showChangeRate(entry.chg, toggleLabel)
            }
        }
    }
    /**
     * A positive change uses the account's up colour, a negative one the down colour, and zero
     * uses the skin line and secondary text colours. Each non-zero background is one of two tints
     * picked by red-up and dark mode. The negative branch mirrors the positive one with the tint
     * pairs swapped.
     */
    fun showChangeRate(chg: String, labelLayout: ToggleItemLayout<String>) {
        if (TextUtils.isEmpty(chg)) {
            return
        }
        // 获取当前值信息
        val change = NumberUtils.parseDouble(chg)
        var bgColor = 0
        var textColor =0
        if (change > 0){
            bgColor = if (accountService.isRedUp()) {
                if (accountService.isDarkMode()) {
                    Color.parseColor("#312929")
                } else {
                    Color.parseColor("#FFEDE5")
                }
            } else {
                if (accountService.isDarkMode()) {
                    Color.parseColor("#273F3C")
                } else {
                    Color.parseColor("#E5F8F4")
                }
            }
            textColor = accountService.getUpColor()

        }else if (change != 0.0){
            bgColor = if (accountService.isRedUp()) {
                if (accountService.isDarkMode()) {
                    Color.parseColor("#273F3C")
                } else {
                    Color.parseColor("#E5F8F4")
                }
            } else {
                if (accountService.isDarkMode()) {
                    Color.parseColor("#312929")
                } else {
                    Color.parseColor("#FFEDE5")
                }
            }
            textColor = accountService.getDownColor()

        }else {
            bgColor = SkinCompatResources.getColor(labelLayout.context, R.color.line_color)
            textColor =SkinCompatResources.getColor(labelLayout.context, R.color.text_color_2)
        }
        val toggleSelectDrawable = ShapeDrawables.createResolvedStrokedDrawable(bgColor,0f, 0,0f)
        labelLayout.setItemBackground(toggleSelectDrawable, toggleSelectDrawable)
        labelLayout.setDefaultTextColorInt(
            textColor
        )
        // The formatted rate becomes the only label item, replacing any earlier labels.
        labelLayout.setItems(arrayListOf(QuoteUtils.formatChangeRate(change)))
    }

    /**
     * sub_state 1 overwrites the description text, and sub_state 2 only recolours it. Other values
     * change nothing.
     */
    fun showSubState(tvDes:TextView,data: IpoEntry){
        when (data.sub_state) {
            1 -> {
                tvDes.setText(tvDes.context.getString(R.string.market_not_allotted))
            }
            2 -> {
                tvDes.setTextColor(SkinCompatResources.getColor(tvDes.context, R.color.common_color_new_brand))
            }
        }
    }

}
