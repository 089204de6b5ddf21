package global.longbridge.android.tab;

import com.alibaba.android.arouter.facade.annotation.Route;

import global.longbridge.android.R;

/** The main tab page for feed — the community feed; the router gives it for /news/tab. */
@Route(path = "/news/tab")
public class NewsTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_dynamic;
    }
}
