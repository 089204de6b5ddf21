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

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndFontTest {
    public static class PageActivity extends Activity {
    }

    @Test
    public void activitiesGetAppLanguageAndFontScaleOne() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        RuntimeEnvironment.setFontScale(1.3f);
        AndroidFontScale.INSTANCE.register(app);
        AndroidLanguageAdaptive.INSTANCE.register(app);
        LanguageUtils.setLanguage(LanguageUtils.ZH_HK);

        Activity activity = Robolectric.buildActivity(PageActivity.class).setup().get();

        assertEquals(1f, activity.getResources().getConfiguration().fontScale, 0f);
        assertEquals(new Locale("zh", "HK"), activity.getResources().getConfiguration().getLocales().get(0));
        assertEquals(1f, app.getResources().getConfiguration().fontScale, 0f);
    }
}
