package com.melritec.common.uiLib.dialog

/** The same callbacks as ChoiceChangeListener, under the name some screens use. */
interface ChoiceListener : ChoiceChangeListener
