package global.longbridge.app.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

/**
 * The home screen's bottom tab bar: a fixed row of equal tabs, each drawn by its custom view
 * (icon animation over the title), without the sliding indicator.
 */
public class MainTabLayout extends TabLayout {

    /** One tab of this bar; its custom view (main_view_tab) is the tab's view. */
    public static class Tab extends TabLayout.Tab {
        /** The tab's custom view (icon layout, title, red dot), or null before it is set. */
        @Nullable
        public View getTabView() {
            return getCustomView();
        }
    }

    /** Tab selection callbacks of this bar. */
    public interface TabSelectionListener {
        void onTabSelected(@NonNull Tab tab);

        void onTabUnselected(@NonNull Tab tab);

        void onTabReselected(@NonNull Tab tab);
    }

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
        setSelectedTabIndicatorHeight(0);
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @NonNull
    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Nullable
    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    public void addOnTabSelectedListener(@NonNull TabSelectionListener listener) {
        super.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        });
    }

    /** Same as addOnTabSelectedListener(TabSelectionListener). */
    public void addTabSelectionListener(@NonNull TabSelectionListener listener) {
        addOnTabSelectedListener(listener);
    }
}
