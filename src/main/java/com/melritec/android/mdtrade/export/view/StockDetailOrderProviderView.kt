/*
 * Base layout for a view that shows order data for a single counter inside a skinnable linear
 * layout. bindData stores the counter id, lifecycle owner and a Boolean callback in protected
 * fields for subclasses, and separate setters register the stock-name supplier and the scroll
 * listener. Each of these stays null until its setter runs, and loadData is left for subclasses to
 * implement.
 */
package com.melritec.android.mdtrade.export.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import skin.support.widget.SkinCompatLinearLayout

abstract class StockDetailOrderProviderView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    /**
     * Passes -1 rather than 0 as defStyleAttr to the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    protected var counterId: String? = null
    /**
     * Calls the supplier on every read and never caches the result, so this is null until
     * setGetStockNameCallBack has been called.
     */
    val stockName: String?
        get() = stockNameCallBack?.invoke()
    protected var lifecycleOwner: LifecycleOwner? = null
    protected var callBack: ((Boolean) -> Unit)? = null
    protected var stockNameCallBack: (() -> String)? = null
    protected var scrollEventCallBack: (() -> Unit)? = null

    fun bindData(counterId: String?, lifecycleOwner: LifecycleOwner?, callBack: (Boolean) -> Unit) {
        this.counterId = counterId
        this.lifecycleOwner = lifecycleOwner
        this.callBack = callBack
    }

    fun setGetStockNameCallBack(stockNameCallBack: () -> String) {
        this.stockNameCallBack = stockNameCallBack
    }

    fun setScrollCallBack(callBack: () -> Unit) {
        this.scrollEventCallBack = callBack
    }

    abstract fun loadData()
}
