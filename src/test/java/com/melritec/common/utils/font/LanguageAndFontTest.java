/*
 * Verifies that an activity built after the system font scale is raised still gets font scale 1
 * and the language the app set, and that the application's own resources also report scale 1.
 */
package com.melritec.common.utils.font;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.melritec.core.multilingual.LanguageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;


@RunWith(RobolectricTestRunner.class)
public class LanguageAndFontTest {
    public static class PageActivity extends Activity {
    }

    @Test
    public void activitiesGetAppLanguageAndFontScaleOne() {
        Application app = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.setFontScale(1.3f); // the Application registered the font and language callbacks at start
        // The language is set before the activity is built, so the activity's configuration is
        // expected to carry Hong Kong Chinese as its first locale.
        LanguageUtils.setLanguage(LanguageUtils.ZH_HK);

        Activity activity = Robolectric.buildActivity(PageActivity.class).setup().get();

        // The system scale is 1.3, yet the activity reports exactly 1 (tolerance 0), and so does
        // the application below.
        assertEquals(1f, activity.getResources().getConfiguration().fontScale, 0f);
        assertEquals(new Locale("zh", "HK"), activity.getResources().getConfiguration().getLocales().get(0));
        assertEquals(1f, app.getResources().getConfiguration().fontScale, 0f);
    }
}
