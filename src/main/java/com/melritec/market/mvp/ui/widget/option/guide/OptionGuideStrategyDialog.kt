/*
 * Bottom sheet that shows one option strategy's name, introduction text and detail image, with a
 * confirm button and a close icon that both dismiss it. Every strategy field is read through a
 * safe call, so a null strategy passes null to both text views and to loadImage.
 */
package com.melritec.market.mvp.ui.widget.option.guide

import android.content.Context
import android.view.Gravity
import com.melritec.common.kotlin.extends_.dp
import com.melritec.common.kotlin.extends_.loadImage
import com.melritec.common.uiLib.dialog.BaseBindingDialog
import com.melritec.common.utils.ShapeDrawables
import com.melritec.market.R
import com.melritec.market.databinding.DialogOptionGuideStrategyTipsBinding
import com.melritec.market.mvvm.entity.OptionGuideStrategy
import unnamed.setThrottleClickListener

class OptionGuideStrategyDialog(context: Context, val strategy: OptionGuideStrategy?) :
    BaseBindingDialog<DialogOptionGuideStrategyTipsBinding>(context) {
    init {
        setRate(1f)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResource(): Int {
        return R.layout.dialog_option_guide_strategy_tips
    }

    override fun initView() {
        // Only the two top corners are rounded, by 20dp, because the sheet is anchored to the
        // bottom edge by getGravity.
        mBinding.root.background = ShapeDrawables.createSkinCornerDrawable(
            R.color.front_bg_color_1,
            floatArrayOf(dp(20), dp(20), 0f, 0f)
        )

        mBinding.btnConfirm.background = ShapeDrawables.createColorStrokedDrawable(R.color.text_color_1, dp(30))
        mBinding.tvTips.text = strategy?.introduction
        mBinding.tvName.text = strategy?.name
        mBinding.ivDetail.loadImage(strategy?.image_detail)

        // Both controls only dismiss the dialog; neither reports a result back to the caller.
        mBinding.btnConfirm.setThrottleClickListener { hideDialog() }
        mBinding.ivClose.setThrottleClickListener { hideDialog() }
    }
}
