/*
 * Writes a status file into the app's cache directory, hands it to
 * AppStatusChecker.handleDownloadedFile, then advances the main looper past the 2 s display delay
 * and checks which dialog Robolectric recorded. statusFile builds the JSON from the current
 * language and a time window in epoch seconds. showsText searches a dialog's views for an exact
 * text match. Each test first starts a FragmentActivity so there is a screen in front for the
 * notice to appear over.
 */
package com.melritec.common.manager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.core.multilingual.LanguageUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The app-status file: a maintenance notice for this app and language, inside its time window,
 * is shown over the screen in front 2 s later; one whose window has ended is not.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStatusCheckerTest {

    /**
     * Builds a notice that matches any bundle id through the "*" entry and only the language
     * LanguageUtils reports now, so the language check passes whatever the test locale is; start
     * and end are epoch seconds, and the message is keyed by that same language.
     */
    private static File statusFile(long start, long end) throws Exception {
        String lang = LanguageUtils.getLanguage();
        JSONObject json = new JSONObject()
                .put("status", "Maintance")
                .put("match_bundle_id", new JSONArray().put("*"))
                .put("match_lang", new JSONArray().put(lang))
                .put("timerange_start", start)
                .put("timerange_end", end)
                .put("message", new JSONObject().put(lang, " Trading is paused for maintenance until 10:00. "));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "app_status.json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json.toString());
        }
        return file;
    }

    /**
     * findViewsWithText matches when the text is contained anywhere and ignores case, so each hit
     * is rechecked with contentEquals to demand the exact text.
     */
    private static boolean showsText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        }
        return false;
    }

    @Test
    public void maintenanceNoticeInItsWindowIsShownOverTheFrontScreen() throws Exception {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // Seconds, to match the timerange fields; the window runs from a minute ago to an hour
        // ahead, so now falls inside it.
        long now = System.currentTimeMillis() / 1000;
        AppStatusChecker.handleDownloadedFile(statusFile(now - 60, now + 3600));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message was written with spaces around it, so this exact match only passes if the
        // shown text has them trimmed.
        assertTrue(showsText(dialog, "Trading is paused for maintenance until 10:00."));
    }

    @Test
    public void endedMaintenanceWindowShowsNothing() throws Exception {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        long now = System.currentTimeMillis() / 1000;
        // This window ended an hour ago (now − 7200 to now − 3600), so after the same 2.1 s wait
        // no dialog has been recorded.
        AppStatusChecker.handleDownloadedFile(statusFile(now - 7200, now - 3600));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
