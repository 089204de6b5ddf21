package global.longbridge.app.android;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The home screen's bottom tab bar: a fixed row of equal tabs, each drawn by its custom view
 * (icon animation over the title), without the sliding indicator.
 */
public class MainTabLayout extends TabLayout {

    /** Tab selection callbacks of this bar. */
    public interface TabSelectionListener extends TabLayout.OnTabSelectedListener {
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
}
