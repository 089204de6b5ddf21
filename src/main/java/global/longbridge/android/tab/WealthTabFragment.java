/*
 * Fills the portfolio tab's content area later, once data is ready. After the base page is built,
 * it asks the wealth service to load assets. In that callback it adds the service's positions
 * fragment. Without a service or a logged-in member the area stays empty.
 */
package global.longbridge.android.tab;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.common.global.entity.StockHold;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.WealthService;

import java.util.ArrayList;
import java.util.List;

import global.longbridge.android.R;

/** The main tab page for portfolio — the wealth records; the router gives it for /fortune/tab. */
@Route(path = "/fortune/tab")
public class WealthTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_wealth;
    }

    /** Under the title: the member's positions, once the wealth service has loaded the assets. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base page adds nothing to tab_content here, because createContent is not overridden
        // and returns null.
        super.onViewCreated(view, savedInstanceState);
        WealthService wealth = (WealthService) RouteTable.wealthService().get();
        if (wealth == null || !wealth.isLoggedIn()) return;
        wealth.loadAssets(() -> {
            // The callback can come after the fragment is detached or its view destroyed, or after
            // an earlier load already filled the area. Each of these cases returns without adding.
            if (!isAdded() || getView() == null || getChildFragmentManager().findFragmentById(R.id.tab_content) != null) return;
            List<StockHold> holds = wealth.getStockHolds(false);
            // A null holdings list becomes an empty one. commitAllowingStateLoss lets the commit
            // go through even if the callback runs after the state is saved.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.tab_content, wealth.createFragment(null, holds == null ? new ArrayList<>() : new ArrayList<>(holds)))
                    .commitAllowingStateLoss();
        });
    }
}
