package global.longbridge.android.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.melritec.android.libui.hometab.HomeTabTitleView;

import org.greenrobot.eventbus.EventBus;

import appevent.ScanShortcutEvent;
import global.longbridge.android.R;

/**
 * A main tab's page: its title bar (HomeTabTitleView: the title with the message, search and scan icons)
 * over a content area (R.id.tab_content). A page puts the part's
 * first screen into that area in addContent, once, when it is first created.
 */
public abstract class TabPageFragment extends Fragment {

    @StringRes
    protected abstract int getTitleRes();

    /** The part's screen shown in this tab, or null while the part has none in the build. */
    @Nullable
    protected Fragment createContent() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab_page, container, false);
        ((TextView) view.findViewById(R.id.tab_title)).setText(getTitleRes());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HomeTabTitleView titleBar = view.findViewById(R.id.tab_title_bar);
        titleBar.bindLifecycle(getViewLifecycleOwner());
        titleBar.setScanClickListener(v -> EventBus.getDefault().post(new ScanShortcutEvent()));
        if (savedInstanceState == null && getChildFragmentManager().findFragmentById(R.id.tab_content) == null) {
            Fragment content = createContent();
            if (content != null) {
                getChildFragmentManager().beginTransaction().add(R.id.tab_content, content).commit();
            }
        }
    }
}
