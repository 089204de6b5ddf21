/*
 * Shows a bottom dialog of rank tab names in a two-column grid, with the tab at selectedIndex
 * highlighted. Tapping a tab passes its position to the callback set through setOnTabSelected and
 * closes the dialog. If no callback is set, a tap only closes the dialog. The close icon also
 * dismisses without reporting a choice.
 */
package com.melritec.market.mvp.ui.dialog

import android.content.Context
import android.view.Gravity
import com.chad.library.adapter.base.BaseViewHolder
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.kotlin.recycler.setupGrid
import com.melritec.common.uiLib.dialog.BaseBindingDialog
import com.melritec.common.utils.ColorNormalizer
import com.melritec.common.utils.ShapeDrawables
import com.melritec.market.R
import com.melritec.market.databinding.DialogMarketRankTabBinding
import com.melritec.market.databinding.ItemMarketRankTabDialogBinding
import global.longbridge.libpierui.adapter.BaseBindingAdapter
import unnamed.onSingleClick

class MarketRankTabDialog(context: Context,val selectedIndex:Int,val tabs: List<String>): BaseBindingDialog<DialogMarketRankTabBinding>(context) {

    private var onTabSelected:((Int)->Unit)? = null

    init {
        setRate(1.0f)
    }

    /**
     * Returns this for chaining. Set it before the user can tap, because the click handler reads
     * it when tapped.
     */
    fun setOnTabSelected(call:(Int)->Unit):MarketRankTabDialog {
        onTabSelected = call
        return this
    }
    override fun getResource(): Int {
        return R.layout.dialog_market_rank_tab
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        // The radii array rounds only the first two corners by 20 dp and leaves the other two
        // square, giving a top-rounded sheet on the bottom gravity.
        mBinding.root.background = ShapeDrawables.createSkinCornerDrawable(R.color.front_bg_color_1,floatArrayOf(DimensionHelper.dp(20),DimensionHelper.dp(20),0f,0f))
        val tabAdapter =object :BaseBindingAdapter<ItemMarketRankTabDialogBinding,String>(tabs){
            override fun getLayoutResId(position: Int): Int {
                return R.layout.item_market_rank_tab_dialog
            }

            override fun onCreateBindItem(binding: ItemMarketRankTabDialogBinding?) {
                super.onCreateBindItem(binding)
                // Applied once per created item. In the selected state it shows a 1 dp
                // text_color_1 border, otherwise a plain bg_color fill with 8 dp corners.
                binding?.tvTab?.background = ShapeDrawables.createDrawableStateDrawable(
                    ShapeDrawables.createSkinStrokedDrawable(R.color.bg_color, DimensionHelper.dp(8)),
                    ShapeDrawables.createSkinStrokedDrawable(
                        radius = DimensionHelper.dp(8),
                        strokeColorRes = R.color.text_color_1,
                        strokeWidth = DimensionHelper.dp(1)
                    ),
                    ShapeDrawables.ViewState.SELECT
                )
                // Text colour follows the same selected state: text_color_1 when selected,
                // text_color_2 otherwise.
                binding?.tvTab?.setTextColor(com.melritec.common.utils.ColorNormalizer.selectorColor(R.color.text_color_2,R.color.text_color_1,ColorNormalizer.ColorState.SELECT))
            }

            override fun onBindItem(
                binding: ItemMarketRankTabDialogBinding?,
                item: String,
                position: Int,
                holder: BaseViewHolder?
            ) {
                binding?.tvTab?.text = item
                // The highlight comes only from the constructor's selectedIndex. A tap never moves
                // it because the dialog closes straight away.
                binding?.tvTab?.isSelected = position==selectedIndex
                // Set on every bind, so a recycled view reports the position it is currently
                // showing.
                binding?.tvTab?.onSingleClick {
                    onTabSelected?.let {
                        it(position)
                    }
                    hideDialog()
                }
            }


        }
        mBinding.ivClose.onSingleClick {
            hideDialog()
        }
        mBinding.rvDatas.adapter =tabAdapter
        // Two columns with 12 dp gaps between items.
        mBinding.rvDatas.setupGrid(2, DimensionHelper.dp(12), DimensionHelper.dp(12))
    }
}
