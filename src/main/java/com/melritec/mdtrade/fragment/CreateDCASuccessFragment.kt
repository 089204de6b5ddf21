/*
 * Shows the confirmation screen after a DCA plan is created, driven by a CommonDcaDetail passed in
 * the fragment arguments. onCreate unpacks that detail, asks the server for the plan's current
 * push-alert hours and prepares the notification prompt. startBinding builds the view from the
 * layout cache or by fresh inflation and wires the buttons, then initViews fills the plan fields.
 * Tapping the push time opens either the notification prompt or the time picker, sends the chosen
 * value with setPushTime and restyles the label on success. The timeType field links the fetched
 * value, the label and the picker's preselection.
 */
package com.melritec.mdtrade.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import app.AppContext
import callback.ApiCallback
import com.melritec.common.manager.LayoutCacheManager
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.uiLib.dialog.CommonDialog
import com.melritec.common.uiLib.moduleview.ModuleViewFactory
import com.melritec.common.utils.ClickUtils
import com.melritec.common.utils.ToastUtils
import com.melritec.common.utils.dca.CommonDcaDetail
import com.melritec.core.network.TrackLogData
import com.melritec.core.uitls.LogUtils
import com.melritec.mdtrade.activity.MyRspOrderDetailActivity
import com.melritec.mdtrade.data.api.TradeApiProvider
import com.melritec.mdtrade.data.entity.DcaPlan
import com.melritec.mdtrade.dialogs.DcaSetPushTimeDialog
import com.melritec.trade.R
import com.melritec.trade.databinding.TradeFragmentCreateDcaSuccessBinding
import skin.support.content.res.SkinCompatResources

class CreateDCASuccessFragment : BaseDealFragment<TradeFragmentCreateDcaSuccessBinding>() {

    companion object Factory {

        private const val TAG = "CreateDCASuccessFragment_hk: "

        private const val DETAIL_ARG_KEY = "dcaCreateDetail"

        @JvmStatic
        fun newInstance(cdaCreateDetail: CommonDcaDetail?): CreateDCASuccessFragment {
            return CreateDCASuccessFragment().apply {
                arguments = Bundle().apply {
                    cdaCreateDetail?.let { putParcelable(DETAIL_ARG_KEY, it) }
                }
            }
        }
    }

    private var detail: CommonDcaDetail? = null

    private var pushTimeDialog: DcaSetPushTimeDialog? = null

    private var notifyDialog: CommonDialog? = null

    private var timeType = 0

    private fun loadPlan() {
        // Without a plan id it returns without sending any request.
        val planId = detail?.planId ?: return
        TradeApiProvider.api().getDcaPlan(planId, "", "", 1, 1, "")
            .bindLifecycle(activity)
            .enqueue(object : ApiCallback<DcaPlan?> {
                // The result is handled in this callback, after onCreate has returned, and it
                // updates views through mBinding.
                override fun onReqSuccess(result: DcaPlan?) {
                    applyPlanAlterHours(result)
                }

                override fun onReqFailed(code: Int, message: String?) {
                    ToastUtils.show(getString(R.string.common_network_error), activity)
                }
            })
    }

    private fun applyPlanAlterHours(dcaPlan: DcaPlan?) {
        // Only the first plan's alter_hours is read. A null anywhere in the chain returns and
        // leaves the label as the layout draws it.
        val alterHours = dcaPlan?.plans?.firstOrNull()?.alter_hours ?: return

        // Values below 1, such as 0 or a negative number, are ignored, so a plan with no alert
        // keeps the layout's default label.
        if (alterHours < 1) {
            return
        } else {
            LogUtils.info(TAG, "   alterHours: $alterHours")
        }

        // Kept so the next picker opens on the server's value.
        timeType = alterHours
        updatePushTimeLabel(alterHours)
    }

    private fun bindClickListeners() {

        mBinding.tvPushTime.setOnClickListener {
            onPushTimeClick()
        }
        // 进入购买记录
        mBinding.btnBuyRecord.setOnClickListener {
            detail?.let { planDetail ->
                MyRspOrderDetailActivity.start(context, planDetail.planId)
                // Both buttons finish the host activity after navigating, so going back does not
                // return to this screen.
                activity?.finish()
            }
        }
        // 进入交易
        mBinding.btnTrade.setOnClickListener {
            detail?.let { planDetail ->
                planDetail.fromCreate = true
                RouteTable.dcaTradeWithDetail(planDetail)
                    .build()
                    .navigate()
                activity?.finish()
            }
        }
    }

    /**
     * The parameter shadows the field. The field and label change only in onReqSuccess, so a
     * failed request leaves the previous choice shown and only dismisses the picker.
     */
    private fun requestPushTime(timeType: Int) {
        TradeApiProvider.api()
            .setPushTime(timeType.toString())
            .bindLifecycle(activity)
            .enqueue(object : ApiCallback<Any?> {
                override fun onTrackLog(trackLogData: TrackLogData?, result: Any?) {
                    super.onTrackLog(trackLogData, result)
                }

                override fun onReqFailed(code: Int, message: String) {
                    pushTimeDialog?.dismiss()
                    ToastUtils.show(getString(R.string.dca_set_push_time_error), activity)
                }

                override fun onReqSuccess(result: Any?) {
                    updatePushTimeLabel(timeType)
                    pushTimeDialog?.dismiss()
                }
            })
    }

    private fun updatePushTimeLabel(timeType: Int) {
        // Maps hours to text: 1, 6 and 12 have labels, and 0 shows the set-push prompt. Any other
        // value, for example 3, gives empty text but still takes the gray style below.
        var timeString = when (timeType) {
            0 -> requireActivity().getString(R.string.dca_start_set_push_time)
            1 -> requireActivity().getString(R.string.dca_create_one_hour_ago)
            6 -> requireActivity().getString(R.string.dca_create_six_hour_ago)
            12 -> requireActivity().getString(R.string.dca_create_twelve_hour_ago)
            else -> ""
        }
        // Stored so that showPushTimeDialog preselects this value next time.
        this.timeType = timeType

        var titleText: String
        var titleColor: Int
        var valueColor: Int
        var arrowRes: Int
        // 0 means no push time is set, so it uses the blue call-to-action colors and arrow. Every
        // other value uses the gray style.
        when (this.timeType) {
            0 -> {
                titleText = AppContext.get().resources.getString(R.string.dca_fixed_investment_push)
                titleColor = SkinCompatResources.getColor(activity, R.color.text_color_1)
                valueColor = SkinCompatResources.getColor(activity, R.color.brand_100)
                arrowRes = R.mipmap.trade_dca_detail_investment_push_time_arrow_blue
            }
            else -> {
                titleText = AppContext.get().resources.getString(R.string.dca_title_investment_push)
                titleColor = SkinCompatResources.getColor(activity, R.color.text_color_2)
                valueColor = SkinCompatResources.getColor(activity, R.color.text_color_1)
                arrowRes = R.mipmap.trade_dca_detail_investment_push_time_arrow_gray
            }
        }

        mBinding.tvPushTitle.setTextColor(titleColor)
        mBinding.tvPushTitle.text = titleText
        mBinding.tvPushTime.text = timeString
        mBinding.tvPushTime.setTextColor(valueColor)
        mBinding.ivPushArrow.setImageResource(arrowRes)
    }


    fun onPushTimeClick() {
        // Repeated fast taps are dropped, so a double tap opens only one dialog.
        if (ClickUtils.isFastClick()) {
            return
        }
        val manager = NotificationManagerCompat.from(AppContext.get())
        // When app notifications are off, the user sees the enable prompt instead of the picker,
        // so no push time can be chosen until they are turned on.
        if (manager.areNotificationsEnabled()) {
            showPushTimeDialog()
        } else {
            showEnablePushDialog()
        }
    }

    fun initPushDialog() {
        // Built once in onCreate and reused by showEnablePushDialog. Its single right button only
        // dismisses it.
        notifyDialog =
            CommonDialog.newInstance(R.string.trade_dca_enable_push_notify_title, R.string.trade_dca_enable_push_notify_content)
        notifyDialog?.setCancelable(true)
        notifyDialog?.applyDefaultStyle()
        notifyDialog?.setRightBtn(
            R.string.trade_dca_enable_push_notify_ok,
            View.OnClickListener { notifyDialog?.dismiss() })
    }

    override fun getLayoutId(): Int {
        return R.layout.trade_fragment_create_dca_success
    }

    override fun startBinding(inflater: LayoutInflater, parent: ViewGroup?) {
        val layoutRes = R.layout.trade_fragment_create_dca_success
        // Reuse a pre-inflated view when the layout cache has one
        val cached = context?.let { LayoutCacheManager.getCachedView(layoutRes, it) }
        // Both paths call bindClickListeners once after mBinding is set. The !! throws if the
        // cached view is not a data-binding root.
        if (cached != null) {
            mBinding = DataBindingUtil.bind(cached)!!
            bindClickListeners()
            return
        }
        // The miss is recorded before inflating, so the cache can count layouts it failed to
        // supply.
        LayoutCacheManager.recordMiss(layoutRes)
        // A cloned inflater is needed because a LayoutInflater accepts factory2 only once, and the
        // context's own inflater may already have one.
        val themedInflater = LayoutInflater
            .from(requireContext())
            .cloneInContext(requireContext())

        themedInflater.factory2 = ModuleViewFactory()
        mBinding = DataBindingUtil.inflate(themedInflater, layoutRes, parent, false)!!
        bindClickListeners()
    }

    override fun initViews() {
        super.initViews()
        LogUtils.debug(TAG, "initViews: ")
        detail?.let { detail ->
            mBinding.tvStockName.text = detail.stockName + QuoteUtils.formatCode(detail.counterId)
            mBinding.tvAmount.text = detail.amountText
            mBinding.tvCycle.text = detail.cycleText
            mBinding.tvNextTime.text = detail.firstDate + " " + detail.firstWeekday
            mBinding.tvMarginFinancing.text = if (detail.marginFinancingEnabled) {
                getString(R.string.trade_plan_margin_financing_enabled_true)
            } else {
                getString(R.string.trade_plan_margin_financing_enabled_false)
            }
            detail.tradeTime
            val format = AppContext.get().getString(R.string.dca_create_eastern_time_s)
            // The localized format string gets the plan's eastern time in its placeholder.
            mBinding.tvEasternTime.text = String.format(format, detail.easternTime)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the type-checked getParcelable overload, while older versions
            // use the untyped one.
            detail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(DETAIL_ARG_KEY, CommonDcaDetail::class.java)
            } else {
                it.getParcelable(DETAIL_ARG_KEY)
            }
        }
        // The plan request goes out before any view exists. Its response is used later through
        // applyPlanAlterHours.
        loadPlan()
        initPushDialog()
    }

    override fun initListener() {

    }

    override fun initData() {
    }

    override fun loadData() {
    }

    override fun refresh() {
        super.refresh()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    fun showPushTimeDialog() {
        // A new picker is made on each tap, preselected with the current timeType. The reference
        // is kept so requestPushTime's callbacks can dismiss it.
        pushTimeDialog = DcaSetPushTimeDialog(timeType).also {
            it.setOnSelectListener { selectTimeType ->
                LogUtils.info(TAG, "selectTimeType : $selectTimeType")
                requestPushTime(selectTimeType)
            }
        }
        pushTimeDialog?.show(activity)
    }

    fun showEnablePushDialog() {
        notifyDialog?.show(activity)
    }
}
