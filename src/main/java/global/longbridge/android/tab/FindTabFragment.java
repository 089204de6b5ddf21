package global.longbridge.android.tab;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.market.mvp.ui.fragment.MarketHomeFragment;

import global.longbridge.android.R;

/** The main tab page for market — the market overview; the router gives it for /community/find_tab. */
@Route(path = "/community/find_tab")
public class FindTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_market;
    }

    /** The market home: index cards and rankings above the lite market list. */
    @Override
    protected Fragment createContent() {
        return new MarketHomeFragment();
    }
}
