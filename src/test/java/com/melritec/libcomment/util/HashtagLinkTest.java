/*
 * Follows a hashtag from rich text to its page. HtmlSpanParser.parseHtml turns a hashtag span into
 * a ClickableSpan, and clicking it starts an activity whose intent is taken from the application
 * shadow. That same intent then builds the real ContainerHashTagActivity, which loads from the
 * LocalBackend where the hashtag was registered. Tapping follow stars the hashtag there.
 */
package com.melritec.libcomment.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.activity.ContainerHashTagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.ContainerEndpoints;

/** A hashtag in a post's rich text opens the hashtag page by its name; the page loads that hashtag and stars it by its hashtag id. */
@RunWith(RobolectricTestRunner.class)
public class HashtagLinkTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        BackendTestSupport.runCallsInline();
        backend = new LocalBackend().start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void hashtagLinkOpensAndStarsTheHashtagPage() {
        ContainerEndpoints server = backend.install(new ContainerEndpoints());
        // The server knows the hashtag by both its id "h42" and its name "EV", but the span below
        // carries only the name, so the page must look up the id itself.
        server.addHashtag("h42", "EV");
        AppCompatActivity reader = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Spannable text = HtmlSpanParser.parseHtml(reader, "<p>Charging up <span type=\"hashtag\" name=\"EV\"></span></p>");
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span must come from the one hashtag span.
        assertEquals(1, links.length);
        // onClick needs a widget argument, so a fresh TextView is passed in.
        links[0].onClick(new TextView(reader));

        Application app = RuntimeEnvironment.getApplication();
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(ContainerHashTagActivity.class.getName(), routed.getComponent().getClassName());
        // Building the page from the routed intent gives it the same extras the link put in.
        ContainerHashTagActivity page = Robolectric.buildActivity(ContainerHashTagActivity.class, routed).setup().get();
        // Lets the hashtag load complete and update the page before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#EV", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        page.findViewById(R.id.tv_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The star is recorded under the id "h42", not the name, and the button text switches to
        // "Followed".
        assertTrue(server.isStarred("h42"));
        assertEquals("Followed", ((TextView) page.findViewById(R.id.tv_follow)).getText().toString());
    }
}
