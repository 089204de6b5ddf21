/*
 * Checks, under Robolectric, what the application's own start-up already did to the shared
 * SocialSdk singleton: which platform factories are registered, how Weixin sign-in is configured
 * and which share adapter is installed. No test sets up the SDK itself, so each one relies on the
 * Robolectric application having run its start-up before the test body runs. The tests read the
 * singleton's state, then send a web share and an image share through it and check the text and
 * the Intent that come out.
 */
package global.melritec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.melritec.common.utils.AppConstants;
import com.melritec.libsocial.core.SocialSdk;
import com.melritec.libsocial.core.model.ShareObj;
import com.melritec.libsocial.core.platform.PlatformFactory;
import com.melritec.libsocial.wb.WeiboPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sharing.ShareAdapter;

@RunWith(RobolectricTestRunner.class)
public class ShareSdkInitializerTest {

    @Test
    public void platformsOfThisChannelAreRegisteredAndWeiboSharesAreWrittenFromTheTemplate() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start registered them (MainApplication -> AppInitializer.initOtherSdk -> ShareSdkInitializer)

        List<Integer> ids = new ArrayList<>();
        // Collects the id of each registered factory. The ArrayList keeps duplicates, so its size
        // counts registrations rather than distinct platforms.
        for (PlatformFactory factory : SocialSdk.getInstance().getPlatformFactories()) {
            ids.add(factory.getId());
        }
        // The international build offers the seven platforms every channel has, no Weibo.
        assertTrue(ids.toString(), ids.size() >= 7);
        assertFalse(ids.contains(WeiboPlatform.ID));

        ShareObj web = new ShareObj(ShareObj.TYPE_WEB).setTitle("A").setSummary("B").setLink("u");
        // intercept turns the web share into plain text with the title, summary and link on
        // separate lines, so "A", "B" and "u" become "A\nB\nu".
        assertEquals("A\nB\nu", SocialSdk.getInstance().intercept(app, 305, web).getText());
    }

    @Test
    public void weixinIsSetUpWithItsAppIdAndNoSecret() {
        // the app's start set the SDK up; Weixin sign-in asks for the auth code only
        assertTrue(SocialSdk.getInstance().getOptions().weixinOnlyAuthCode);
        assertEquals(AppConstants.getWeixinAppId(), SocialSdk.getInstance().getPlatformConfig().getAppId());
        assertNull(SocialSdk.getInstance().getPlatformConfig().getAppSecret());
    }

    @Test
    public void aPictureGoesToTheSystemShareAsTheFileProvidersContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file sits in the cache dir because getUriForFile throws IllegalArgumentException for
        // a file outside the roots the FileProvider is configured with.
        File picture = new File(app.getCacheDir(), "share_card.png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // the share adapter the app's start set the SDK up with
        Intent send = ((ShareAdapter) SocialSdk.getInstance().getOptions().adapter).toIntent(
                new ShareObj(ShareObj.TYPE_IMAGE).setImagePath(picture.getPath()));
        // The expected value is the Uri that the FileProvider with this authority builds for the
        // same file. The adapter must therefore put a content Uri in EXTRA_STREAM, not a file
        // path.
        assertEquals(FileProvider.getUriForFile(app, "global.longbridge.android.fileprovider", picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
