package com.melritec.mdtrade.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Quick-deal (intraday) setting of one market or counter, as IntradaySetting keeps them
 * (normal_setting per market, counter_setting per counter). No caller reads its fields yet.
 */
@Parcelize
class IntradayCounterSetting : Parcelable
