/*
 * Bottom dialog listing sort choices, with the current choice outlined by matching value against
 * checkSort. It has no confirm step: tapping a row closes the dialog and passes that
 * OptionGuideSort to the listener set through setClickListener. The close icon only dismisses.
 * datas is copied into items when the view is built, and the adapter shows that copy.
 */
package com.melritec.market.mvp.ui.widget.option.guide

import android.content.Context
import android.view.Gravity
import com.chad.library.adapter.base.BaseViewHolder
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.kotlin.extends_.replaceAll
import com.melritec.common.kotlin.recycler.addItemDecorationSpace
import com.melritec.common.uiLib.dialog.BaseBindingDialog
import com.melritec.common.utils.ShapeDrawables
import com.melritec.market.R
import com.melritec.market.databinding.DialogOptionGuideSortBinding
import com.melritec.market.databinding.ItemOptionGuideSortBinding
import com.melritec.market.mvvm.entity.OptionGuideSort
import global.longbridge.libpierui.adapter.BaseBindingAdapter
import unnamed.setDebounceClick

/**
 * checkSort can be null, and then no row is marked. datas supplies the rows in their display
 * order.
 */
class OptionGuideSortDialog(context: Context, private val checkSort: OptionGuideSort?, private val datas: List<OptionGuideSort>) : BaseBindingDialog<DialogOptionGuideSortBinding>(context) {
    /**
     * Filled from datas in initView. Changing datas afterwards does not change the list.
     */
    private val items = ArrayList<OptionGuideSort>()
    /**
     * Null until setClickListener is called, and tapping a row then only closes the dialog.
     */
    private var clickListener: ((OptionGuideSort) -> Unit)? = null

    init {
        setRate(1f)
    }

    /**
     * Returns this so it can be chained before show().
     */
    fun setClickListener(click: (OptionGuideSort) -> Unit): OptionGuideSortDialog {
        clickListener = click
        return this
    }

    override fun initView() {
        // 关闭
        mBinding.closeIv.setDebounceClick { hideDialog() }
        // root
        mBinding.root.background = ShapeDrawables.createSkinCornerDrawable(colorRes = R.color.front_bg_color_1,
                radius = floatArrayOf(DimensionHelper.dp(8), DimensionHelper.dp(8), 0f, 0f))
        // 列表
        items.replaceAll(datas)
        mBinding.rvDatas.run {
            // Each row gets a state drawable whose stroked outline appears when its text view is
            // selected.
            adapter = object : BaseBindingAdapter<ItemOptionGuideSortBinding, OptionGuideSort>(items) {
                override fun getLayoutResId(viewType: Int): Int {
                    return R.layout.item_option_guide_sort
                }

                override fun onCreateBindItem(binding: ItemOptionGuideSortBinding?) {
                    super.onCreateBindItem(binding)
                    binding?.root?.run {
                        val normal = ShapeDrawables.createResStrokedDrawable(R.color.tag_bg_color, radius = DimensionHelper.dp(8))
                        val press = ShapeDrawables.createResStrokedDrawable(strokeWidth = DimensionHelper.dp(1), strokeColorRes = R.color.text_color_1, radius = DimensionHelper.dp(8))
                        background = ShapeDrawables.createDrawableStateDrawable(normal, press, ShapeDrawables.ViewState.SELECT)
                    }
                }

                override fun onBindItem(binding: ItemOptionGuideSortBinding?, item: OptionGuideSort, position: Int, holder: BaseViewHolder?) {
                    binding?.run {
                        tvItem.text = item.name
                        // Compares values rather than objects. This is read-only, because nothing
                        // here updates checkSort after a tap.
                        tvItem.isSelected = checkSort?.value == item.value
                        tvItem.setDebounceClick {
                            // The dialog is hidden first and the listener runs afterwards, so the
                            // caller acts on the chosen item after dismissal starts.
                            hideDialog()
                            clickListener?.invoke(item)
                        }
                    }
                }
            }
            // Adds a 12dp gap between the sort rows.
            addItemDecorationSpace(DimensionHelper.dp(12))
        }
    }

    override fun getResource(): Int {
        return R.layout.dialog_option_guide_sort
    }

    /**
     * Anchors the dialog to the bottom of the window.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
