/*
 * Exercises the share button of a post's action bar inside a minimal FBaseActivity host, with a
 * LocalBackend started before each test and shut down after it. Each test builds the bar with
 * bar(), clicks share and drains the main looper so the dialog fragment is committed. It then
 * finds the sheet in the fragment manager by its tag, and clickRow taps a row by its label. One
 * test shows a share dialog directly with a file, to check the stream handed to the other app.
 */
package com.melritec.libcomment.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.dialog.CommonBaseShareDialog;
import com.melritec.common.global.entity.Stock;
import com.melritec.libcomment.ui.view.topic.TopicItemActionBottomView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.ShareReportEndpoints;

/** A post's share from its action bar: the post's share sheet, a share that goes out is reported; news get their own sheet. */
@RunWith(RobolectricTestRunner.class)
public class ArticleShareHelperTest {
    /**
     * Gives empty init hooks and a layout id of 0, so the host has no content of its own until
     * bar() puts the action bar in with setContentView.
     */
    public static class Host extends FBaseActivity<BasePresenter<?, ?>> {
        @Override protected int getLayoutId() { return 0; }
        @Override protected void initParams() { }
        @Override protected void initViews() { }
    }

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
    public void sharingAPostOpensItsSheetAndReportsTheShare() {
        // install returns the endpoints object, which counts the share reports the app sends for
        // the rest of the test.
        ShareReportEndpoints reports = backend.install(new ShareReportEndpoints());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Stock stock = new Stock("ST/US/NVDA", "NVIDIA");
        stock.tpl = "1";

        TopicItemActionBottomView bar = bar(host, article("42", Article.KIND_TWEET, "Chips rally"), stock);
        bar.getShareView().performClick();
        // Lets the fragment transaction that shows the sheet run before the fragment manager is
        // queried.
        shadowOf(Looper.getMainLooper()).idle();

        CommonBaseShareDialog sheet = (CommonBaseShareDialog) host.getSupportFragmentManager().findFragmentByTag("ShareCardThirdDialog");
        assertNotNull(sheet);
        // The sheet's share content takes its stock name from the Stock set on the bar, not from
        // the article.
        assertEquals("NVIDIA", sheet.getShareContent().stockName);
        clickRow(sheet.getView(), "Share to another app");
        shadowOf(Looper.getMainLooper()).idle();

        // The started activity is the system chooser; the send intent travels inside it as
        // EXTRA_INTENT, which is how Intent.createChooser wraps it.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Chips rally"));
        // Exactly one share must be reported for type "Topic" and post "42"; a missing report or a
        // second one fails the test.
        assertEquals(1, reports.shares("Topic", "42"));
    }

    @Test
    public void aPictureGoesToTheOtherAppAsTheFileProvidersContentUri() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        java.io.File picture = new java.io.File(host.getCacheDir(), "share_card.png");
        // Writes three bytes so the file exists in the cache directory before FileProvider is
        // asked for its URI.
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        app.share.ShareContent content = com.melritec.common.utils.ShareUtils.newShareContent();
        content.file = picture;
        CommonBaseShareDialog<androidx.databinding.ViewDataBinding> sheet = new CommonBaseShareDialog<>();
        sheet.setShareContent(content);
        sheet.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        clickRow(sheet.getView(), "Share to another app");
        Intent sent = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected value comes from FileProvider.getUriForFile with the app's authority, so
        // the sheet must send a content URI for the file and not a plain file path.
        assertEquals(androidx.core.content.FileProvider.getUriForFile(host, "global.longbridge.android.fileprovider", picture),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void newsGetsTheNewsSheetWithTheStock() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Stock stock = new Stock("ST/US/AAPL", "Apple");
        stock.tpl = "1";

        // Uses the news kind and the "ShareDialog" tag to take the other branch, where the sheet
        // carries the stock's counter id together with the article title.
        bar(host, article("7", Article.KIND_NEWS, "Apple results"), stock).getShareView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShareDialog sheet = (ShareDialog) host.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        assertNotNull(sheet);
        assertEquals("ST/US/AAPL", sheet.getShareContent().counter_id);
        assertEquals("Apple results", sheet.getShareContent().title);
    }

    private static Article article(String id, int kind, String title) {
        Article article = new Article();
        article.setId(id);
        article.setKind(kind);
        article.setTitle(title);
        // The description's text also starts with the title, so the startsWith check on the shared
        // text holds whether the sheet sends the title or the description.
        article.setDescription_html("<p>" + title + " today</p>");
        return article;
    }

    private static TopicItemActionBottomView bar(Host host, Article article, Stock stock) {
        TopicItemActionBottomView bar = new TopicItemActionBottomView(host);
        bar.setArticle(article);
        bar.setStock(stock);
        // afterPropsSet runs after both setters, the order Epoxy uses for model views, so the bar
        // works from the article and the stock set above.
        bar.afterPropsSet();
        host.setContentView(bar);
        return bar;
    }

    /**
     * Does not stop at the first match: every TextView whose text equals the label is clicked, and
     * a label that matches nothing clicks nothing and raises no error.
     */
    private static void clickRow(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickRow(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
