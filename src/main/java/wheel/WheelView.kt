package wheel

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A wheel to pick one of its adapter's texts: currentItem is the picked position. Cyclic lets the
 * wheel wrap from the last text to the first. The centre and outer text colours are kept for the
 * platform picker (which draws all rows in one colour: the centre's).
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    var textColorOut: Int = 0
        private set
    var textColorCenter: Int = 0
        private set

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    var adapter: WheelTextAdapter? = null
        set(value) {
            field = value
            val count = value?.itemsCount ?: 0
            val keep = currentItem
            displayedValues = null
            minValue = 0
            maxValue = maxOf(count - 1, 0)
            displayedValues = if (count > 0) Array(count) { value!!.getItem(it) } else null
            currentItem = keep.coerceIn(0, maxValue)
        }

    var currentItem: Int
        get() = value
        set(position) {
            value = position
        }

    fun setCyclic(cyclic: Boolean) {
        wrapSelectorWheel = cyclic
    }

    fun setTextColorOut(color: Int) {
        textColorOut = color
    }

    fun setTextColorCenter(color: Int) {
        textColorCenter = color
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) textColor = color
    }
}
