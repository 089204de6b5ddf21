/*
 * Bottom dialog with a non-cyclic wheel of expiry dates, each label built from an entry's name and
 * to_days. The wheel starts on the entry whose value matches currentItem, or on the first entry if
 * none matches. Confirm reports the wheel's index into datas to the listener set with
 * setSelectListener, then closes the dialog. Cancel only closes it.
 */
package com.melritec.market.mvp.ui.widget.option.guide

import android.content.Context
import android.view.Gravity
import com.melritec.common.kotlin.extends_.ColorHelper
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.uiLib.dialog.BaseBindingDialog
import com.melritec.common.utils.ShapeDrawables
import com.melritec.market.R
import com.melritec.market.databinding.DialogOptionExpireDateBinding
import com.melritec.market.mvvm.entity.OptionGuideExpireDate
import wheel.WheelTextAdapter
import unnamed.setDebounceClick

/**
 * 期权到期日
 */
class OptionGuideExpireDateDialog(context: Context,
                                  val currentItem: OptionGuideExpireDate?,
                                  val datas: List<OptionGuideExpireDate>) : BaseBindingDialog<DialogOptionExpireDateBinding>(context) {
    /**
     * Receives an index into datas, not the entry itself. Null until setSelectListener is called,
     * and confirm then just closes the dialog.
     */
    private var selectListener: ((Int) -> Unit)? = null

    init {
        setRate(1f)
    }

    /**
     * Returns this so a caller can chain it between construction and show().
     */
    fun setSelectListener(block: (Int) -> Unit): OptionGuideExpireDateDialog {
        this.selectListener = block
        return this
    }

    override fun getResource(): Int {
        return R.layout.dialog_option_expire_date
    }

    override fun initView() {
        mBinding.root.background = ShapeDrawables.createSkinCornerDrawable(colorRes = R.color.front_bg_color_1,
                radius = floatArrayOf(DimensionHelper.dp(20), DimensionHelper.dp(20), 0f, 0f))
        // 日期列表
        val textItems = datas.map { it ->
            mBinding.root.context.getString(R.string.option_guide_expire_day, it.name, it.to_days.toString())
        }
        mBinding.wvExpireDate.run {
            setCyclic(false)
            // Matches on value rather than identity. indexOfFirst yields -1 when no entry matches.
            val selectOn = datas.indexOfFirst { it.value == this@OptionGuideExpireDateDialog.currentItem?.value }
            setTextColorOut(ColorHelper.colorOf(R.color.text_color_1))
            setTextColorCenter(ColorHelper.colorOf(R.color.text_color_1))
            // Clamps the -1 miss to the first row. For example, a match at the third entry gives
            // max(2, 0) = 2, and no match gives max(-1, 0) = 0. With empty datas this is still 0.
            currentItem = Math.max(selectOn, 0)
            adapter = WheelTextAdapter(textItems)
        }
        mBinding.btnCancel.setDebounceClick {
            hideDialog()
        }
        mBinding.btnConfirm.run {
            background = ShapeDrawables.createResStrokedDrawable(R.color.text_color_1, radius = DimensionHelper.dp(30))
            setDebounceClick {
                // textItems was mapped from datas in the same order, so the wheel position is also
                // the index into datas. The listener runs before the dialog is hidden.
                selectListener?.invoke(mBinding.wvExpireDate.currentItem)
                hideDialog()
            }
        }
    }

    /**
     * Left empty because every click handler is wired in initView.
     */
    override fun initListener() {}

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


}
