package global.longbridge.app.android;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Links the home screen's MainTabLayout to its ViewPager2: one tab per page, each configured by
 * the strategy, and selection kept in step both ways (done by material's mediator).
 */
public class TabLayoutMediator {

    /** Sets up the tab made for the page at position. */
    public interface TabConfigurationStrategy {
        void onConfigureTab(@NonNull MainTabLayout.Tab tab, int position);
    }

    private final com.google.android.material.tabs.TabLayoutMediator mediator;

    public TabLayoutMediator(@NonNull MainTabLayout tabLayout, @NonNull ViewPager2 viewPager, boolean autoRefresh,
                             boolean smoothScroll, @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        mediator = new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, autoRefresh,
                smoothScroll, (tab, position) -> tabConfigurationStrategy.onConfigureTab((MainTabLayout.Tab) tab, position));
    }

    public void attach() {
        mediator.attach();
    }

    public void detach() {
        mediator.detach();
    }
}
