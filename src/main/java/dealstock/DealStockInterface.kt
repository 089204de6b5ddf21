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
}
