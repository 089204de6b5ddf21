package com.melritec.common.uiLib.dialog

/**
 * One titled group of a ChoiceDialog. multiple: several items may be picked (otherwise picking one
 * clears the others); spanCount: items per row.
 */
class ChoiceGroup(val key: String?, val title: String?, val items: List<ChoiceItem>?, val multiple: Boolean, val spanCount: Int) {
    fun copy(): ChoiceGroup = ChoiceGroup(key, title, items?.map { it.copy() }, multiple, spanCount)
}
