package com.melritec.market.mvp.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.market.R
import com.melritec.market.mvp.ui.widget.option.guide.OptionGuideMainFragment
import com.melritec.market.mvvm.viewmodel.OptionGuideViewModel

/**
 * The option strategy guide (route /market/option_strategy_screener, counter_id: the debug jump
 * page and the option chain's guide entry open it): the guide of the underlying in the member's
 * colour setting (0 red-up, 1 green-up), its first step OptionGuideMainFragment. The later steps
 * are not in the first commit, so no bridge is set and the step's next goes nowhere.
 */
@Route(path = RouteTable.PATH_OPTION_STRATEGY_SCREENER)
class OptionGuideActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.market_container_fragment })
        val account = RouteTable.accountService().navigation().getService() as AccountService
        ViewModelProvider(this)[OptionGuideViewModel::class.java]
            .load(intent.getStringExtra("counter_id").orEmpty(), if (account.isRedUp()) 0 else 1)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.market_container_fragment, OptionGuideMainFragment::class.java, null).commitNow()
        }
    }
}
