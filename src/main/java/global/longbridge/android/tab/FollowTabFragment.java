package global.longbridge.android.tab;

import com.alibaba.android.arouter.facade.annotation.Route;

import global.longbridge.android.R;

/** The main tab page for home — the watch list; the router gives it for /community/follow_tab. */
@Route(path = "/community/follow_tab")
public class FollowTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_follow;
    }
}
