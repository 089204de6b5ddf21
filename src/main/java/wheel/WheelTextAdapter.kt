package wheel

/** The texts a WheelView offers, one per position. */
class WheelTextAdapter(private val items: List<String>) {
    val itemsCount: Int get() = items.size

    fun getItem(index: Int): String = items.getOrElse(index) { "" }

    fun indexOf(text: String): Int = items.indexOf(text)
}
