package com.melritec.android.mdtrade.export.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the live-trading strips a page shows over its quote (MdTradeService.createLiveTradingView;
 * the market part's extended-hours bar extends it).
 */
abstract class LiveTradingBaseView(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs)
