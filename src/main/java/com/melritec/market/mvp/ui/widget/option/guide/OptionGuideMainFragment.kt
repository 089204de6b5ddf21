/*
 * Expectation step of the option guide. It lists the expectations from the activity-scoped view
 * model's config and titles the page with the stock's display code. Its next button calls the
 * bridge the container supplies through setBridge. The selection is stored in the view model
 * rather than in the list, so every bind reads it back. Tapping a row stores that choice, rebinds
 * the list and then clicks the next button in code, so one tap both selects and advances.
 */
package com.melritec.market.mvp.ui.widget.option.guide

import com.chad.library.adapter.base.BaseViewHolder
import com.melritec.android.libui.recyclerview.BaseStatusBindingAdapter
import com.melritec.android.libui.recyclerview.showEmptyStatus
import com.melritec.common.base.MBaseFragment
import com.melritec.common.kotlin.expansion.notifyAdapterChanged
import com.melritec.common.kotlin.extends_.replaceAll
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.kotlin.recycler.addItemDecorationSpace
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.utils.ShapeDrawables
import com.melritec.market.R
import com.melritec.market.databinding.FragOptionGuideMainBinding
import com.melritec.market.databinding.ItemOptionGuideHopeBinding
import com.melritec.market.mvvm.entity.OptionGuideExpectation
import com.melritec.market.mvvm.viewmodel.OptionGuideViewModel
import unnamed.setDebounceClick
import unnamed.setVisible

/**
 * 期权引导-主页页面
 */
class OptionGuideMainFragment : MBaseFragment<FragOptionGuideMainBinding>(), OptionGuideHost {

    /**
     * Scoped to the activity, so the config and the selected expectation are shared with whatever
     * else in the activity gets the same view model.
     */
    private val viewModel: OptionGuideViewModel by lazy {
        getActivityViewModel(OptionGuideViewModel::class.java)
    }
    /**
     * Null until the container calls setBridge. Until then, the next button does nothing.
     */
    private var bridge: OptionGuideBridge? = null
    /**
     * The adapter holds this same list. The config observer refills it in place, so the adapter
     * sees the new rows after a notify.
     */
    private val expectations = ArrayList<OptionGuideExpectation>()

    override fun getGuideType(): OptionGuideType {
        return OptionGuideType.OPTION_HOPE
    }

    override fun setBridge(bridge: OptionGuideBridge) {
        this.bridge = bridge
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_option_guide_main
    }

    override fun initViews() {
        // Nothing is set up if the binding is null at this point.
        mBinding?.run {
            gotoNextButton.background = ShapeDrawables.createResStrokedDrawable(colorRes = R.color.text_color_1, radius = DimensionHelper.dp(30))
            // 详细说明
            descView.setDebounceClick {
                OptionGuideDisclaimerDialog(it.context).show()
            }
            // 期望
            rvDatas.adapter = object : BaseStatusBindingAdapter<ItemOptionGuideHopeBinding, OptionGuideExpectation>(expectations) {
                override fun getLayoutResId(viewType: Int): Int {
                    return R.layout.item_option_guide_hope
                }

                override fun onCreateBindItem(binding: ItemOptionGuideHopeBinding?) {
                    super.onCreateBindItem(binding)
                    binding?.root?.run {
                        val normal = ShapeDrawables.createResStrokedDrawable(R.color.tag_bg_color, radius = DimensionHelper.dp(8))
                        val press = ShapeDrawables.createResStrokedDrawable(strokeColorRes = R.color.text_color_1, strokeWidth = DimensionHelper.dp(1), radius = DimensionHelper.dp(8))
                        // The background swaps between the filled tag drawable and the 1dp stroked
                        // outline according to the row's selected state, which onBindItem sets.
                        background = ShapeDrawables.createDrawableStateDrawable(normal, press, ShapeDrawables.ViewState.SELECT)
                    }
                }

                override fun onBindItem(binding: ItemOptionGuideHopeBinding?, item: OptionGuideExpectation, position: Int, holder: BaseViewHolder?) {
                    binding?.run {
                        // Compares value fields, so a row stays marked even after a config refresh
                        // replaces the objects.
                        val select = viewModel.selectedExpectation()?.value == item.value
                        root.isSelected = select
                        // The description and name views are shown only on the selected row.
                        descView.setVisible(select)
                        nameTv.setVisible(select)
                        titleTv.text = item.name
                        descView.text = item.description
                        // Tapping a row selects it, then does the same as the next button,
                        // including its debounce.
                        root.setDebounceClick {
                            viewModel.selectExpectation(item)
                            // Rebinds every row so the row that was selected before loses its
                            // outline.
                            rvDatas.notifyAdapterChanged()
                            gotoNextButton.performClick()
                        }
                    }
                }
            }
            // Adds a 12dp gap between the expectation rows.
            rvDatas.addItemDecorationSpace(DimensionHelper.dp(12))
            // 下一步
            gotoNextButton.setDebounceClick {
                bridge?.next()
            }
        }
    }

    override fun initObserver() {
        // Updates are ignored when attachFrame() is false, which keeps them from touching views
        // that are not in place.
        viewModel.observeConfig(this) { config ->
            if (!attachFrame()) {
                return@observeConfig
            }
            // A null config hides the next button and shows the adapter's empty status, and the
            // rows already in the list stay where they are.
            mBinding.gotoNextButton.setVisible(config != null)
            if (config == null) {
                showEmptyStatus(mBinding.rvDatas.adapter)
                return@observeConfig
            }
            // orEmpty means a config with null expectations clears the list instead of failing.
            expectations.replaceAll(config.expectations.orEmpty())
            mBinding.rvDatas.notifyAdapterChanged()
        }
        viewModel.observeStockDetail(this) { detail ->
            if (detail != null && attachFrame()) {
                // Sets the title only when the detail is non-null and attachFrame() is true; it
                // puts the display form of counter_id into the title string.
                mBinding.titleView.text = getString(R.string.option_guide_hope_title, QuoteUtils.getDisplayCode(detail.counter_id))
            }
        }
    }
}
