package dealstock;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.android.mdtrade.export.entity.OrderStockInfo;
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel;
import com.melritec.common.quoteCenter.QuoteUtils;

/**
 * What the deal screen (its fragment) offers to the views it hosts: the deal being edited, the
 * shared view model, and the registry of watchers that receive the screen's events.
 */
public interface DealStockInterface {
    String getCounterId();

    String getStockName();

    DealInfoBean getDealInfo();

    StockDealViewModel getViewModel();

    boolean isViewModelReady();

    LifecycleOwner getLifecycleOwner();

    void addWatcher(DealStockWatcher watcher);

    void removeWatcher(DealStockWatcher watcher);

    /** The host's fragment manager (dialogs opened from the form). */
    FragmentManager getDealFragmentManager();

    /** The counter may not be changed (the form was opened for one counter). */
    boolean isStockLocked();

    /** The form trades an option strategy (several legs). */
    boolean isOptionStrategy();

    /** Back asks once more before the form closes (a new order with something typed). */
    boolean isBackPromptEnabled();

    /** The form shows its own title bar. */
    boolean isShowTitle();

    OrderStockInfo getOrderStockInfo();

    /** The same deal under the name the newer views use. */
    default DealInfoBean getDealInfoBean() {
        DealInfoBean deal = getDealInfo();
        return deal == null ? new DealInfoBean() : deal;
    }

    /** The same view model under the name the newer views use. */
    default StockDealViewModel getStockDealViewModel() {
        return getViewModel();
    }

    /** The form modifies a placed order (some fields are locked). */
    default boolean isModifyOrder() {
        StockDealViewModel model = getViewModel();
        return model != null && model.getDealMode() == StockDealViewModel.DealMode.MODIFY;
    }

    /** The form may take an amount of money instead of a quantity. */
    default boolean isAmountInputSupported() {
        return !QuoteUtils.isOption(getCounterId()) && !isOptionStrategy();
    }

    /** The option-strategy quantity tip is not shown (a host that explains it elsewhere). */
    default boolean isOptionTipHidden() {
        return false;
    }

    /** What the form trades as options: a single option, a strategy, or neither. */
    default DealOptionInfo getOptionInfo() {
        return new DealOptionInfo(QuoteUtils.isOption(getCounterId()) || isOptionStrategy(), isOptionStrategy(), null);
    }

    /** The form's number keyboard, when the host has one. */
    default DealKeyboardHelper getKeyboardHelper() {
        return null;
    }

    /** The form trades a US option. */
    default boolean isUsOption() {
        return QuoteUtils.isUsOption(getCounterId());
    }

    /** The form trades a Hong Kong option. */
    default boolean isHKOption() {
        return QuoteUtils.isOption(getCounterId()) && "HK".equals(QuoteUtils.getMarket(getCounterId()));
    }

    /** The quote detail the form shows (the view model's), or null before it is loaded. */
    default com.melritec.android.mdtrade.export.entity.BaseQuoteDetail getQuoteDetail() {
        StockDealViewModel model = getViewModel();
        return model == null ? null : model.getQuoteDetailLive().getValue();
    }

    /** The deal being edited, under the name the quotation reads it (its type and counter). */
    default DealInfoBean getDealParams() {
        return getDealInfoBean();
    }

    /** The shared view model, under the name the quotation reads it; null before it is ready. */
    default StockDealViewModel getDealViewModel() {
        return isViewModelReady() ? getViewModel() : null;
    }
}
