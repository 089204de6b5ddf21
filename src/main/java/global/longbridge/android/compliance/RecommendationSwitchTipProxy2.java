package global.longbridge.android.compliance;

import android.app.Activity;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.melritec.common.manager.RemoteConfigManager;

import global.longbridge.android.MainTabs;
import storage.AppSettings;

/**
 * Compliance notice about personalised recommendations: the first time the feed tab is shown while
 * the switch "recommendation_switch_tip" is on, a tip says that recommendations can be turned off
 * in settings; it is shown once.
 */
public class RecommendationSwitchTipProxy2 {
    private static final String KEY_SHOWN = "recommendation_switch_tip_shown";

    public RecommendationSwitchTipProxy2(Activity activity, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (!"feed".equals(MainTabs.getTabKey(position))) return;
                if (!RemoteConfigManager.getInstance().isSwitchOn("recommendation_switch_tip")) return;
                if (AppSettings.getBoolean(KEY_SHOWN, false)) return;
                AppSettings.putBoolean(KEY_SHOWN, true);
                Toast.makeText(activity, global.longbridge.android.R.string.recommendation_switch_tip, Toast.LENGTH_LONG).show();
                viewPager.post(() -> viewPager.unregisterOnPageChangeCallback(this));
            }
        });
    }
}
