package com.melritec.common.mvvm

import com.airbnb.mvrx.MavericksState

/** The state of one of the app's Mavericks list screens (BaseMvRxListFragment). */
interface MvRxState : MavericksState
