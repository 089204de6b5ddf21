/*
 * Builds the description for the GT order type, shown under the common grid-trading title and
 * short name. Its description is spannable text ending in a tappable link, and it sets
 * animDrawable to a language-specific picture rather than an anim key. It overrides no type-name
 * resource and no limit, market or stop flag, so those come from BaseOrderType.
 */
package com.melritec.android.mdtrade.export.type.data

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.AppContext
import com.melritec.android.mdtrade.export.R
import com.melritec.android.mdtrade.export.entity.OrderDescribe
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.router.RouteTable
import com.melritec.core.multilingual.LanguageUtils
import skin.support.content.res.SkinCompatResources
import com.melritec.common.R as CommonR

class GtOrderType : BaseOrderType("GT") {
    override fun describeOrder(counterId: String?, direction: String?): OrderDescribe {
        return OrderDescribe().apply {
            title = AppContext.getContext().getString(R.string.trade_guide_gt)
            val content = AppContext.getContext().getString(R.string.trade_guide_gt_tip)
            val span = AppContext.getContext().getString(R.string.common_know_more2)
            // The link text is appended after the tip so the span can cover exactly the tail. For
            // a 40-character tip and a 10-character link, the span runs from index 40 to 50.
            val spannableString = SpannableString(content + span)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Tapping the link opens the grid_trade_help URL from remote config in a
                    // simple web view.
                    RouteTable.router.webviewSimple(RemoteConfigManager.getInstance().getUrl("grid_trade_help")).navigate()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The link colour comes through the skin library, so it follows the active
                    // skin.
                    ds.color = SkinCompatResources.getColor(AppContext.getContext(), R.color.link_text_color)
                }
            }, content.length, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            typeDescribeSpan = spannableString
            // English is tested before Hong Kong Chinese, and every other language falls back to
            // the default picture.
            val drawableRes = when {
                LanguageUtils.isEnglish() -> {
                    R.mipmap.trade_gt_guide_des_en
                }
                LanguageUtils.isZhHk() -> {
                    R.mipmap.trade_gt_guide_des_hk
                }
                else -> {
                    R.mipmap.trade_gt_guide_des
                }
            }
            animDrawable = SkinCompatResources.getDrawable(AppContext.getContext(), drawableRes)

        }
    }

    override fun getTypeIconRes(direction: String?): Int {
        return R.mipmap.order_type_gt
    }

    override fun getTitleRes(): Int {
        return CommonR.string.common_gridtrading
    }

    override fun getShortNameRes(): Int {
        return CommonR.string.common_gridtrading
    }

}
