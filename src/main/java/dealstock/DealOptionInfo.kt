package dealstock

/** A deal form's option facts: an option order at all, a strategy, and the strategy's quantity text. */
class DealOptionInfo(private val optionOrder: Boolean, private val optionStrategy: Boolean, private val qtyDisplayStr: String?) {
    fun isOptionOrder(): Boolean = optionOrder
    fun isOptionStrategy(): Boolean = optionStrategy
    fun getQtyDisplayStr(): String? = qtyDisplayStr
}

/** The deal form's number keyboard: refresh re-reads which keys the focused field takes (a decimal point or not). */
interface DealKeyboardHelper {
    fun refresh()
}
