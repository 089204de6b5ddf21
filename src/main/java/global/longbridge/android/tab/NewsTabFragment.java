package global.longbridge.android.tab;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.libcomment.ui.fragment.CircleFeedFragment;

import global.longbridge.android.R;

/** The main tab page for feed — the community feed; the router gives it for /news/tab. */
@Route(path = "/news/tab")
public class NewsTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_dynamic;
    }

    /** The community feed (the feed list base over the social API's feed). */
    @Nullable
    @Override
    protected Fragment createContent() {
        return new CircleFeedFragment();
    }
}
