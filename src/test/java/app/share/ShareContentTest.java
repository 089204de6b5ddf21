package app.share;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share text made from a post's text: hashtags, mentions and stock tags in their shared form. */
@RunWith(RobolectricTestRunner.class)
public class ShareContentTest {

    @Test
    public void stockTagsBecomeTheirNames() {
        assertEquals("#AI by Ann on $Apple and $TSLA",
                ShareContent.Companion.sanitizeContent("#AI# by [at]Ann[/at] on [st]ST/US/AAPL#Apple[/st] and [st]TSLA[/st]"));
    }
}
