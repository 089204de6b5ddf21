/*
 * Builds a picker of option strategy types in two interchangeable layouts, a two-column grid and a
 * vertical list with descriptions, both backed by one list of enabled enum entries. initView fills
 * that list, attaches an adapter to each RecyclerView, then restores the last chosen layout from
 * PlainPreferences. The two toggle buttons styled in styleImageButtons switch layouts and save the
 * choice by index. A tap on an item invokes the callback registered with setOnSelectCallback and
 * dismisses. A global-layout listener caps the vertical list's height to the usable screen height.
 */
package com.melritec.market.mvp.ui.widget.option.strategy

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.melritec.common.kotlin.expansion.toPx
import com.melritec.common.kotlin.extends_.dp
import com.melritec.common.kotlin.extends_.replaceItems
import com.melritec.common.kotlin.extends_.resString
import com.melritec.common.kotlin.extends_.tint
import com.melritec.common.kotlin.recycler.setGridLayout
import com.melritec.common.kotlin.recycler.setLinearLayout
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.uiLib.dialog.BaseBindingDialog
import com.melritec.common.utils.ShapeDrawables
import com.melritec.common.webview.LBJsApi
import com.melritec.core.preferences.PlainPreferences
import com.melritec.core.uitls.ScreenUtils
import com.melritec.market.R
import com.melritec.market.databinding.DialogOptionStrategyTypeBinding
import com.melritec.market.databinding.ItemOptionChainTypeSelectGridBinding
import com.melritec.market.databinding.ItemOptionChainTypeSelectVertBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import global.longbridge.libpierui.adapter.BaseBindingAdapter
import kotlin.math.min
import unnamed.setThrottleClickListener
import unnamed.setVisibleOrGone

/**
 * Bottom sheet listing the enabled OptionStrategyType entries as a two-column grid or a vertical list.
 * The strategyType passed in is shown as selected. A tap reports the entry through the callback
 * and then dismisses.
 */
class OptionStrategyTypeDialog(context: Context, val strategyType: OptionStrategyType) :
    BaseBindingDialog<DialogOptionStrategyTypeBinding>(context) {

    init {
        setRate(1f)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResource(): Int {
        return R.layout.dialog_option_strategy_type
    }

    companion object {
        /**
         * Stores which layout was last shown: 0 for the grid, 1 for the vertical list, matching
         * the button order passed to styleImageButtons.
         */
        private const val SHOW_STRATEGY_KEY = "option_chain_strategy_show"
    }

    /**
     * Single backing list shared by both adapters, filled once in initView.
     */
    private val strategyTypes = ArrayList<OptionStrategyType>()

    /**
     * Queried on every bind for isRedUp, which picks between the two icon variants of each
     * strategy type.
     */
    private val accountService = RouteTable.accountService().navigation().getService() as AccountService
    private val preferences = PlainPreferences("option_chain_strategy")
    /**
     * Stays null until setOnSelectCallback is called; a tap before that only dismisses the dialog.
     */
    private var callback: ((OptionStrategyType) -> Unit)? = null

    /**
     * The position of each view in the argument list becomes the preference value and the layout
     * it shows, so the first button must be the grid toggle and the second the list toggle.
     */
    private fun styleImageButtons(vararg views: ImageView) {
        views.forEachIndexed { index, view ->
            view.background = ShapeDrawables.createDrawableStateDrawable(
                ColorDrawable(Color.TRANSPARENT),
                ShapeDrawables.createColorStrokedDrawable(R.color.front_bg_color_1, dp(20)),
                ShapeDrawables.ViewState.SELECT
            )
            // Each ImageView must already have a drawable from its layout, otherwise this throws.
            val drawable = view.drawable!!
            // The same source drawable is tinted twice: text_color_3 when unselected, text_color_1
            // when selected.
            view.setImageDrawable(
                ShapeDrawables.createDrawableStateDrawable(
                    drawable.tint(R.color.text_color_3),
                    drawable.tint(R.color.text_color_1),
                    ShapeDrawables.ViewState.SELECT
                )
            )
            view.setThrottleClickListener {
                // All buttons are cleared before the tapped one is selected, so at most one stays
                // selected.
                views.forEach { it.isSelected = false }
                view.isSelected = true
                preferences.saveInteger(SHOW_STRATEGY_KEY, index)
                // For example, index 0 shows the grid and hides the list, and index 1 does the
                // opposite.
                mBinding.rvGridDatas.setVisibleOrGone(index == 0)
                mBinding.rvVertDatas.setVisibleOrGone(index == 1)
            }
        }
    }

    /**
     * Caps the vertical list's height once it is actually laid out and visible.
     */
    class LayoutHeightListener(private val binding: DialogOptionStrategyTypeBinding, val dialog: OptionStrategyTypeDialog) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // While the grid is showing, the listener stays registered and returns early on each
            // layout pass, so the cap is applied the first time the user switches to the list.
            if (binding.rvVertDatas.visibility != View.VISIBLE) return
            binding.rvVertDatas.viewTreeObserver.removeOnGlobalLayoutListener(this)//记得移除防止多次回调
            val height =
                ScreenUtils.screenHeight(dialog.mContext) - ScreenUtils.statusBarHeight(dialog.mContext) - ScreenUtils.navigationBarHeight(
                    dialog.mContext
                )
            // The status and navigation bars are subtracted from the screen height, then the two
            // fixed dp deductions. For example, a 2400 px screen with 100 px of status bar and 120
            // px of navigation bar leaves 2180 px; if the deductions total 300 px, maxHeight is
            // 1880 px.
            val maxHeight = (height - dp(58) - dp(18).toFloat().toPx()).toInt()
            // min leaves a shorter list at its measured height, while a longer one is held at
            // maxHeight and scrolls inside it.
            binding.rvVertDatas.layoutParams.height = min(binding.rvVertDatas.height, maxHeight)
            binding.rvVertDatas.requestLayout()
        }
    }

    @SensorsDataInstrumented
    private fun openHelpUrl(url: String, view: View) {
        // Opens the URL through the basic webview route, with LBJsApi as the JavaScript API class.
        RouteTable.webviewBasic(url, LBJsApi::class.java).navigation()
    }

    override fun initView() {
        // When this remote config string is empty, the title gets neither the tip icon nor a click
        // handler.
        val url = RemoteConfigManager.instance().getString("combination_options_help_url")
        if (!TextUtils.isEmpty(url)) {
            // Places the tip icon only at the end of the title, marking it as tappable help.
            mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.common_ic_tip_gl3,
                0
            )
            mBinding.tvTitle.setOnClickListener { view: View ->
                openHelpUrl(url, view)
                // Reports the click to the Sensors analytics auto-tracker after the help page is
                // opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        // Enum constants keep their declaration order, so both layouts list the enabled types in
        // the order OptionStrategyType declares them.
        strategyTypes.replaceItems(OptionStrategyType::class.java.enumConstants.filter { it.enable })
        mBinding.root.background = ShapeDrawables.createSkinCornerDrawable(
            R.color.front_bg_color_1,
            floatArrayOf(dp(20), dp(20), 0f, 0f)
        )

        val gridAdapter = object :
            BaseBindingAdapter<ItemOptionChainTypeSelectGridBinding, OptionStrategyType>(strategyTypes) {
            override fun getLayoutResId(viewType: Int): Int {
                return R.layout.item_option_chain_type_select_grid
            }

            override fun onCreateBindItem(binding: ItemOptionChainTypeSelectGridBinding?) {
                super.onCreateBindItem(binding)
                val root = binding?.root ?: return
                // Each item gets its own state drawable: a filled tag_bg_color shape normally, and
                // a transparent shape with a 1dp text_color_1 border when selected.
                root.background = ShapeDrawables.createDrawableStateDrawable(
                    ShapeDrawables.createColorStrokedDrawable(R.color.tag_bg_color, dp(8)),
                    ShapeDrawables.createColorStrokedDrawable(
                        Color.TRANSPARENT, dp(8), R.color.text_color_1, dp(1)
                    ),
                    ShapeDrawables.ViewState.SELECT
                )
            }

            override fun onBindItem(
                binding: ItemOptionChainTypeSelectGridBinding?,
                item: OptionStrategyType,
                position: Int,
                holder: BaseViewHolder?
            ) {
                // Selection reflects the type the dialog was opened with, not the last tap; a tap
                // dismisses the dialog anyway.
                binding?.root?.isSelected = item == strategyType
                binding?.tvName?.text = resString(item.nameRes)
                val isCallUp = accountService.isRedUp()
                // iconRes must hold at least two entries: index 0 is used when isRedUp is true,
                // index 1 otherwise.
                binding?.ivIcon?.setImageResource(if (isCallUp) item.iconRes[0] else item.iconRes[1])
                // The listener is replaced on every bind, so a recycled view always reports the
                // item it currently shows.
                binding?.root?.setThrottleClickListener {
                    callback?.invoke(item)
                    hideDialog()
                }
            }
        }
        // Two columns with 12dp spacing in both directions.
        mBinding.rvGridDatas.setGridLayout(2, dp(12), dp(12))
        mBinding.rvGridDatas.adapter = gridAdapter

        // Same selection and click behaviour as the grid adapter, but each row also shows the
        // type's description and draws a rounded background behind its icon.
        val vertAdapter = object :
            BaseBindingAdapter<ItemOptionChainTypeSelectVertBinding, OptionStrategyType>(strategyTypes) {
            override fun getLayoutResId(viewType: Int): Int {
                return R.layout.item_option_chain_type_select_vert
            }

            override fun onCreateBindItem(binding: ItemOptionChainTypeSelectVertBinding?) {
                super.onCreateBindItem(binding)
                val root = binding?.root ?: return
                root.background = ShapeDrawables.createDrawableStateDrawable(
                    ShapeDrawables.createColorStrokedDrawable(R.color.tag_bg_color, dp(8)),
                    ShapeDrawables.createColorStrokedDrawable(
                        Color.TRANSPARENT, dp(8), R.color.text_color_1, dp(1)
                    ),
                    ShapeDrawables.ViewState.SELECT
                )
            }

            override fun onBindItem(
                binding: ItemOptionChainTypeSelectVertBinding?,
                item: OptionStrategyType,
                position: Int,
                holder: BaseViewHolder?
            ) {
                binding?.root?.isSelected = item == strategyType
                binding?.tvName?.text = resString(item.nameRes)
                val isCallUp = accountService.isRedUp()
                binding?.tvContent?.text = resString(item.contentRes)
                binding?.ivIcon?.setImageResource(if (isCallUp) item.iconRes[0] else item.iconRes[1])
                binding?.ivIcon?.background =
                    ShapeDrawables.createColorStrokedDrawable(R.color.front_bg_color_1, dp(8))
                binding?.root?.setThrottleClickListener {
                    callback?.invoke(item)
                    hideDialog()
                }
            }
        }
        mBinding.rvVertDatas.adapter = vertAdapter
        mBinding.rvVertDatas.setLinearLayout(dp(12))

        // Registered on the vertical list's observer; LayoutHeightListener removes itself from
        // that same observer once it has applied the cap.
        mBinding.rvVertDatas.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutHeightListener(
                mBinding,
                this
            )
        )

        // Any stored value other than 0 or 1 leaves both lists hidden and neither button selected
        // until the user taps one.
        val lastSelectShow = preferences.getInteger(SHOW_STRATEGY_KEY)
        val views = arrayOf(mBinding.ivMoreFeatures, mBinding.ivUnorderedList)
        // The array order fixes the indices used by styleImageButtons: ivMoreFeatures is 0 (grid),
        // ivUnorderedList is 1 (list).
        styleImageButtons(*views)

        mBinding.ivMoreFeatures.isSelected = lastSelectShow == 0
        mBinding.ivUnorderedList.isSelected = lastSelectShow == 1

        mBinding.rvGridDatas.setVisibleOrGone(lastSelectShow == 0)
        mBinding.rvVertDatas.setVisibleOrGone(lastSelectShow == 1)
    }

    /**
     * Replaces any earlier callback and returns the dialog, so the call can be chained before
     * showing it.
     */
    fun setOnSelectCallback(call: (OptionStrategyType) -> Unit): OptionStrategyTypeDialog {
        this@OptionStrategyTypeDialog.callback = call
        return this@OptionStrategyTypeDialog
    }
}
