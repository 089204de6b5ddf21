package global.longbridge.android.tab;

import com.alibaba.android.arouter.facade.annotation.Route;

import global.longbridge.android.R;

/** The main tab page for portfolio — the wealth records; the router gives it for /fortune/tab. */
@Route(path = "/fortune/tab")
public class WealthTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_wealth;
    }
}
