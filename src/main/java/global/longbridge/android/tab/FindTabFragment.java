package global.longbridge.android.tab;

import com.alibaba.android.arouter.facade.annotation.Route;

import global.longbridge.android.R;

/** The main tab page for market — the market overview; the router gives it for /community/find_tab. */
@Route(path = "/community/find_tab")
public class FindTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_market;
    }
}
