package com.melritec.common.uiLib.dialog

/** One option of a ChoiceDialog group: the value sent, the words shown and whether it is picked. */
class ChoiceItem(val value: String?, val name: String?, var isChecked: Boolean) {
    /** Same as isChecked. */
    var isSelected: Boolean
        get() = isChecked
        set(selected) {
            isChecked = selected
        }

    fun copy(): ChoiceItem = ChoiceItem(value, name, isChecked)
}
