package textcolor

import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService

/** Colours of values shown as text, by their sign in the member's rise/fall colours. */
object TextColorUtils {

    /**
     * The rise colour for a positive value ("+1.2%", "3.5亿", "1,200"), the fall colour for a
     * negative one, the flat colour for zero, an empty text or one that is not a number ("--").
     */
    @JvmStatic
    fun getValueColor(value: String?): Int {
        val account = RouteTable.accountService().navigate().target<AccountService>()
        val number = value?.replace(",", "")?.let { Regex("^[+-]?\\d+(\\.\\d+)?").find(it.trim())?.value }
            ?.toBigDecimalOrNull()
        return when {
            number == null || number.signum() == 0 -> account.getFlatColor()
            number.signum() > 0 -> account.getUpColor()
            else -> account.getDownColor()
        }
    }
}
