package dealstock

import androidx.lifecycle.LifecycleOwner
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel

/**
 * What the deal screen (its fragment) offers to the views it hosts: the deal being edited, the
 * shared view model, and the registry of watchers that receive the screen's events.
 */
interface DealStockInterface {
    fun getCounterId(): String?
    fun getStockName(): String?
    fun getDealInfo(): DealInfoBean?
    fun getViewModel(): StockDealViewModel?
    fun isViewModelReady(): Boolean
    fun getLifecycleOwner(): LifecycleOwner?
    fun addWatcher(watcher: DealStockWatcher)
    fun removeWatcher(watcher: DealStockWatcher)

    /** The same deal under the name the newer views use. */
    fun getDealInfoBean(): DealInfoBean = getDealInfo() ?: DealInfoBean()

    /** The same view model under the name the newer views use. */
    fun getStockDealViewModel(): StockDealViewModel? = getViewModel()

    /** The host's fragment manager (dialogs opened from the form). */
    fun getDealFragmentManager(): androidx.fragment.app.FragmentManager?

    /** The counter may not be changed (the form was opened for one counter). */
    fun isStockLocked(): Boolean

    /** The form trades an option strategy (several legs). */
    fun isOptionStrategy(): Boolean

    /** Back asks once more before the form closes (a new order with something typed). */
    fun isBackPromptEnabled(): Boolean

    /** The form shows its own title bar. */
    fun isShowTitle(): Boolean

    fun getOrderStockInfo(): com.melritec.android.mdtrade.export.entity.OrderStockInfo?
}

