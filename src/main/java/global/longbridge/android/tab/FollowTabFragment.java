package global.longbridge.android.tab;

import androidx.fragment.app.Fragment;

import com.melritec.common.global.entity.StockGroup;
import com.melritec.common.router.Route;
import com.melritec.watchlist.export.router.WatchListManagerService;
import com.melritec.watchlist.export.router.WatchListWindowService;

import java.util.List;

import global.longbridge.android.R;

/** The main tab page for home — the watch list; the router gives it for /community/follow_tab. */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/community/follow_tab")
public class FollowTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_follow;
    }

    /** The watch-list page of the first group (all followed stocks), once the groups are known. */
    @Override
    protected Fragment createContent() {
        WatchListManagerService manager = Route.<WatchListManagerService>service(WatchListManagerService.class.getName()).get();
        WatchListWindowService window = Route.<WatchListWindowService>service(WatchListWindowService.class.getName()).get();
        if (manager == null || window == null) return null;
        List<StockGroup> groups = manager.getGroups();
        return groups == null || groups.isEmpty() ? null : window.createFragment(groups.get(0));
    }
}
