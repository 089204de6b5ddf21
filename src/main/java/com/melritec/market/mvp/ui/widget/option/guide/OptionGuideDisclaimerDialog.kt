/*
 * Bottom-gravity dialog that shows the option disclaimer layout and keeps no state; the main guide
 * page opens it from its description link. It styles its own root and confirm button in initView,
 * and the confirm button's only action is to close the dialog.
 */
package com.melritec.market.mvp.ui.widget.option.guide

import android.content.Context
import android.view.Gravity
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.uiLib.dialog.BaseBindingDialog
import com.melritec.common.utils.ShapeDrawables
import com.melritec.market.R
import com.melritec.market.databinding.DialogOptionGuideDisclaimerBinding
import unnamed.setDebounceClick

/**
 * 期权 免责声明
 */
class OptionGuideDisclaimerDialog(context: Context) : BaseBindingDialog<DialogOptionGuideDisclaimerBinding>(context) {
    init {
        setRate(1f)
    }


    override fun getResource(): Int {
        return R.layout.dialog_option_guide_disclaimer
    }

    override fun initView() {
        // The radius array gives 20dp to the first two corner values and 0 to the last two, so
        // only one edge of the panel is rounded.
        mBinding.root.background = ShapeDrawables.createSkinCornerDrawable(colorRes = R.color.front_bg_color_1,
                radius = floatArrayOf(DimensionHelper.dp(20), DimensionHelper.dp(20), 0f, 0f))
        mBinding.btnConfirm.run {
            background = ShapeDrawables.createResStrokedDrawable(R.color.text_color_1, radius = DimensionHelper.dp(30))
            setDebounceClick { hideDialog() }
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
