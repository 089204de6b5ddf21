package com.melritec.market.mvp.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.router.RouteTable
import com.melritec.market.R
import com.melritec.market.mvp.ui.fragment.OptionChainFragment

/**
 * The option chain screen (route /market/option_chain, counter_id: the stock detail's option
 * entry opens it): OptionChainFragment with the route's extras as its arguments.
 */
@Route(path = RouteTable.PATH_OPTION_CHAIN)
class OptionChainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.market_container_fragment })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.market_container_fragment, OptionChainFragment::class.java, intent.extras).commitNow()
        }
    }
}
