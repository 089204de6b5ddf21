// Stands in for the quote announcements of the app's API server (api.AgreementRequestApi
// getQuoteAnnouncements, GET /v1/quote/announcements, read by AnnouncementManager): state = the
// announcements published (market holidays, maintenance) with the window each is in force; the
// answer is the page of those in force at the moment asked, newest first.
package backend.quote;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.LocalBackend;

public class AnnouncementEndpoints implements LocalBackend.Endpoints {
    /** One published announcement, in force from start to end (epoch milliseconds). */
    public static class Announcement {
        public final String id;
        public final String title;
        public final String content;
        public final String markets;
        public final long start;
        public final long end;

        Announcement(String id, String title, String content, String markets, long start, long end) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.markets = markets;
            this.start = start;
            this.end = end;
        }
    }

    private final List<Announcement> published = new CopyOnWriteArrayList<>();

    /** Publishes an announcement for the markets (e.g. "US,HK") in force between start and end. */
    public Announcement publish(String title, String content, String markets, long start, long end) {
        Announcement a = new Announcement(String.valueOf(published.size() + 1), title, content, markets, start, end);
        published.add(a);
        return a;
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/v1/quote/announcements", call -> {
            long now = System.currentTimeMillis();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = published.size() - 1; i >= 0; i--) {
                Announcement a = published.get(i);
                if (a.start <= now && now < a.end) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", a.id);
                    item.put("title", a.title);
                    item.put("content", a.content);
                    item.put("markets", a.markets);
                    list.add(item);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", list);
            page.put("has_more", false);
            page.put("total", list.size());
            return page;
        });
    }
}
