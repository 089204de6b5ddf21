/*
 * Clickable span that opens a simple web view for the US_securities_lending_agreement remote
 * config value and draws its text in the skin's link colour.
 */
package com.melritec.mdtrade.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.AppContext
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.router.RouteTable
import com.melritec.trade.R
import skin.support.content.res.SkinCompatResources

class SecuritiesLendingLinkSpan : ClickableSpan() {

    override fun onClick(widget: View) {
        RouteTable.webviewSimple(RemoteConfigManager.getInstance().getConfig("US_securities_lending_agreement")).start()
    }


    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so ClickableSpan's default underline is not applied; only the
        // colour is set.
        ds.color = SkinCompatResources.getColor(AppContext.getContext(), R.color.link_text_color)
    }
}
