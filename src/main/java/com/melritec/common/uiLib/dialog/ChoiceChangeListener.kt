package com.melritec.common.uiLib.dialog

/** Told the groups, with their picks, when the ChoiceDialog's choice is confirmed (change) and submitted. */
interface ChoiceChangeListener {
    fun onChoiceChange(choiceGroups: List<ChoiceGroup>)

    fun onChoiceSubmit(choiceGroups: List<ChoiceGroup>)
}
