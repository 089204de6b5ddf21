/*
 * Checks three ways targets are read by their "_type" field: through the social API from a
 * LocalBackend, through fastjson's parseObject and through fastjson2. Targets whose type is
 * unknown or missing come back null, and the rest of the list still parses. Two text helpers
 * follow: HtmlTextConverter.htmlToText and ElementTextKtKt.toPlainText. Each test gets a started
 * backend, but only the first one uses it.
 */
package com.melritec.libcomment.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.entity.TopicActivityFeatured;
import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedWrapper;
import com.melritec.common.global.entity.BaseTopicActivityTarget;
import com.melritec.common.global.entity.LiveModel;
import com.melritec.core.network.ApiResponse;
import com.melritec.libcomment.entity.CommunitySummary;
import com.melritec.libcomment.entity.community.CommunityUser;
import com.melritec.libcomment.entity.community.target.CommunityTargetOrder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.ContainerArticleEndpoints;
import social.api.SocialApi;

/** Targets read by their "_type" (the fastjson deserializers and the fastjson2 reader), a post's HTML turned back into editor text, and its elements read out as HTML. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTargetsAndTextTest {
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
    public void featuredTargetsComeBackAsTheirOwnClasses() {
        ContainerArticleEndpoints server = backend.install(new ContainerArticleEndpoints());
        com.alibaba.fastjson.JSONObject article = new com.alibaba.fastjson.JSONObject();
        article.put("_type", BaseTopicActivityTarget.article);
        article.put("id", "a1");
        article.put("title", "Chip wars");
        article.put("user", JSON.parseObject("{\"member_id\":\"m9\",\"name\":\"Ann\"}"));
        com.alibaba.fastjson.JSONObject live = JSON.parseObject("{\"id\":\"l1\",\"title\":\"Earnings call\",\"start_at\":\"1700000000\"}");
        live.put("_type", BaseTopicActivityTarget.live);
        com.alibaba.fastjson.JSONObject unknown = JSON.parseObject("{\"_type\":\"type.googleapis.com/lb.social.service.Unknown\",\"id\":\"x\"}");
        // Registers three targets under container "c1" in this order: an article, a live event,
        // and a type the reader does not know.
        server.addFeatured(false, "c1", article, live, unknown);

        // execute() runs the request on the calling thread and returns the parsed answer.
        ApiResponse<TopicActivityFeaturedWrapper> answer = SocialApi.service
                .getContentContainersArticles("c1", 0, false, 20, new HashMap<>(), "t").execute();
        assertTrue(answer.isSuccess());
        List<TopicActivityFeatured.Target> targets = answer.getData().getFeatured().get(0).getTargets();
        // Targets come back in the order they were added, so index 0 is the article.
        Article read = (Article) targets.get(0).getTarget();
        assertEquals("Chip wars", read.getTitle());
        assertEquals("m9", read.getMemberId()); // the poster became its author
        assertEquals("Earnings call", ((LiveModel) targets.get(1).getTarget()).getTitle());
        // The unknown type still takes a slot in the list, but its target is null.
        assertNull(targets.get(2).getTarget());

        // the fastjson2 reader maps the same "_type" values
        String text = JSON.toJSONString(server.addFeatured(false, "c2", live));
        TopicActivityFeatured again = com.alibaba.fastjson2.JSON.parseObject(text, TopicActivityFeatured.class);
        assertEquals("1700000000", ((LiveModel) again.getTargets().get(0).getTarget()).getStart_at());
    }

    @Test
    public void notificationTargetsAreReadByType() {
        CommunitySummary summary = JSON.parseObject("{\"notifications\":["
                + "{\"kind\":\"follow\",\"target\":{\"_type\":\"type.googleapis.com/lb.social.service.CommonProfile\",\"name\":\"Bo\"}},"
                + "{\"kind\":\"order\",\"target\":{\"_type\":\"type.googleapis.com/lb.social.service.Order\",\"counter_id\":\"ST/US/TSLA\"}},"
                + "{\"kind\":\"x\",\"target\":{\"id\":\"no-type\"}}]}", CommunitySummary.class);
        assertEquals("Bo", ((CommunityUser) summary.getNotifications().get(0).getTarget()).getName());
        assertEquals("ST/US/TSLA", ((CommunityTargetOrder) summary.getNotifications().get(1).getTarget()).getCounter_id());
        // A target with no "_type" field becomes null instead of failing the whole summary.
        assertNull(summary.getNotifications().get(2).getTarget());
    }

    @Test
    public void postHtmlBecomesEditorText() {
        String html = "<p>Hi <span type=\"mention\" name=\"Ann\" member_id=\"7\"></span> look at "
                + "<span type=\"security-tag\" name=\"Tesla\" counter_id=\"ST/US/TSLA\" trend=\"1\"></span></p>"
                + "<p></p><p><b>bold</b> <a href=\"https://x.test\">link</a></p>";
        // A mention span becomes "@" plus its name, and a security tag becomes its name between
        // "$" signs followed by the arrow the expected text shows for trend 1. The empty paragraph
        // adds no line, and the two non-empty paragraphs are joined by one newline. The replace
        // call turns the expected "<b>bold</b>" into plain "bold", while the anchor markup stays
        // in the expected text.
        assertEquals("Hi @Ann look at $Tesla$↗\n<b>bold</b> <a href=\"https://x.test\">link</a>".replace("<b>bold</b>", "bold"),
                HtmlTextConverter.INSTANCE.htmlToText(RuntimeEnvironment.getApplication(), html).toString());
        // With a null context the input comes back unchanged, markup included.
        assertEquals("<p>raw</p>", HtmlTextConverter.INSTANCE.htmlToText(null, "<p>raw</p>").toString());
    }

    @Test
    public void readingElementsLeavesThemInTheirPost() {
        Document post = Jsoup.parse("<p>Chips  rally</p><div>then</div><p>Ann</p>");
        // select("p") picks the two paragraphs. With true, the result is their outer HTML joined
        // with no separator, and the double space is kept.
        assertEquals("<p>Chips  rally</p><p>Ann</p>", ElementTextKtKt.toPlainText(post.select("p"), true));
        // Jsoup's text() collapses the double space; the body still yields all three elements, so
        // reading them did not remove them from the document.
        assertEquals("Chips rally then Ann", post.body().text());
    }
}
