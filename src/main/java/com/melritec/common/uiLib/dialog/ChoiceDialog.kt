/*
 * Shows an AlertDialog of check boxes built from copies of the passed groups. show() pairs each
 * copied item with its check box. OK writes each box's state back into its item, then passes the
 * copied groups to the listener's change callback and then its submit callback. Each show() builds
 * new views from the current state of the copies, so picks confirmed earlier appear checked next
 * time.
 */
package com.melritec.common.uiLib.dialog

import android.app.AlertDialog
import android.graphics.Typeface
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/**
 * A filter sheet: titled groups of check boxes. The dialog works on copies of the groups; OK hands
 * the copies (with their picks) to the listener, reset clears every pick, closing drops the edits.
 */
class ChoiceDialog(private val title: String?, groups: List<ChoiceGroup>) {
    /**
     * A deep copy: ChoiceGroup.copy copies each ChoiceItem too, so checking boxes never touches
     * the caller's items.
     */
    private val groups: List<ChoiceGroup> = groups.map { it.copy() }
    private var listener: ChoiceChangeListener? = null
    private var okText: String? = null
    private var resetText: String? = null
    /**
     * The dialog from the latest show(), readable from outside but set only here. It is null
     * before the first show.
     */
    var dialog: AlertDialog? = null
        private set

    fun setOnChoiceChangeListener(listener: ChoiceChangeListener?): ChoiceDialog {
        this.listener = listener
        return this
    }

    fun setChoiceListener(listener: ChoiceListener?): ChoiceDialog = setOnChoiceChangeListener(listener)

    fun setOkText(text: String?): ChoiceDialog {
        okText = text
        return this
    }

    /** Same as setOkText. */
    fun setSubmitText(text: String?): ChoiceDialog = setOkText(text)

    fun setResetText(text: String?): ChoiceDialog {
        resetText = text
        return this
    }

    fun show(activity: FragmentActivity): AlertDialog {
        // Item and box pairs across all groups. OK uses them to write states back, and reset uses
        // them to uncheck everything.
        val boxes = mutableListOf<Pair<ChoiceItem, CheckBox>>()
        val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        // 16 dp on the sides, half that on top and none at the bottom.
        content.setPadding(pad, pad / 2, pad, 0)
        for (group in groups) {
            content.addView(TextView(activity).apply {
                text = group.title
                setTypeface(typeface, Typeface.BOLD)
            })
            // Holds only this group's boxes, so the single-choice rule applies within a group.
            val groupBoxes = mutableListOf<CheckBox>()
            for (item in group.items.orEmpty()) {
                val box = CheckBox(activity).apply {
                    text = item.name
                    isChecked = item.isChecked
                }
                // In a single-choice group, checking a box unchecks its siblings, and their own
                // listener calls see checked = false and do nothing more. Unchecking leaves the
                // others alone, so a single-choice group can end with no pick.
                box.setOnCheckedChangeListener { _, checked ->
                    if (checked && !group.multiple) {
                        groupBoxes.filter { it !== box }.forEach { it.isChecked = false }
                    }
                }
                groupBoxes.add(box)
                boxes.add(item to box)
                content.addView(box)
            }
        }
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(ScrollView(activity).apply { addView(content) })
            .setPositiveButton(okText ?: activity.getString(android.R.string.ok)) { _, _ ->
                boxes.forEach { (item, box) -> item.isChecked = box.isChecked }
                // States are written back before the callbacks, so both callbacks see the
                // confirmed picks, and the same list reaches change and then submit.
                listener?.onChoiceChange(groups)
                listener?.onChoiceSubmit(groups)
            }
        if (resetText != null) {
            // The click listener is null here; the real one is attached after show() below.
            builder.setNeutralButton(resetText, null)
        }
        val shown = builder.show()
        // Reset clears the picks on screen and keeps the dialog open for a new choice.
        shown.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener {
            boxes.forEach { (_, box) -> box.isChecked = false }
        }
        dialog = shown
        return shown
    }
}
