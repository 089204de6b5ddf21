package global.longbridge.android.tab;

import com.alibaba.android.arouter.facade.annotation.Route;

import global.longbridge.android.R;

/** The main tab page for mine — the member's own page; the router gives it for /account/tab. */
@Route(path = "/account/tab")
public class AccountTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_mine;
    }
}
