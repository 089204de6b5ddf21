/*
 * A tip dialog that explains the trailing stop limit price order type. The left button dismisses
 * the dialog and opens a web page. That page's URL comes from the remote config entry
 * "conditionorder", and LBJsApi is the JavaScript bridge class. The right button only dismisses.
 * Each click is reported to the analytics helper after its action.
 */
package com.melritec.mdtrade.widget.normal;

import android.view.View;

import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.uiLib.dialog.BaseDialog;
import com.melritec.common.webview.LBJsApi;
import com.melritec.trade.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TslpTipDialog extends BaseDialog {

    @Override
    protected int getContentLayoutResId() {
        return R.layout.market_view_deal_trailing_stop_limit_price;
    }

    @Override
    protected void preInit() {
        setTitle(R.string.market_trailing_stop_limit_price);

        setLeftBtn(R.string.market_deal_check_detail, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The dialog is dismissed before navigating, so it is already gone when the web
                // page opens.
                dismiss();
                RouteTable.router.webviewBasic(
                        RemoteConfigManager.getInstance().getUrl("conditionorder"),
                        LBJsApi.class).navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        setRightBtn(R.string.common_i_know, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
