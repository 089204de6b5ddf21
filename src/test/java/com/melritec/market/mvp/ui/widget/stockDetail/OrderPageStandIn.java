package com.melritec.market.mvp.ui.widget.stockDetail;

import android.app.Activity;

/** Where /trade/stock_deal leads while the trade part's order page is not registered in the build. */
public class OrderPageStandIn extends Activity {
}
