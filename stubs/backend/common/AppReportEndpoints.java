/*
 * Stand-in for the API server's install and event reports (AgreementRequestApi.Report):
 * POST /v1/app/channel/report answers the install's channel (the channel the app was built for,
 * "organic" when it has none) with the referral registered for that channel (referer url, invite
 * code; empty when none); POST /v1/app/events records a page event. State: the referrals per
 * channel, the installs reported per channel and the events received. A report without package
 * name or platform, or an event without a name, is the API's missing-parameter error.
 */
package backend.common;

import backend.LocalBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppReportEndpoints implements LocalBackend.Endpoints {
    public static final String CHANNEL_PATH = "/v1/app/channel/report";
    public static final String EVENTS_PATH = "/v1/app/events";
    public static final String ORGANIC = "organic";

    private final Map<String, String[]> referrals = new ConcurrentHashMap<>();
    private final Map<String, Integer> installs = new ConcurrentHashMap<>();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /** Installs from channel come with this referer url and invite code. */
    public void setReferral(String channel, String refererUrl, String inviteCode) {
        referrals.put(channel, new String[]{refererUrl, inviteCode});
    }

    public int installs(String channel) {
        return installs.getOrDefault(channel, 0);
    }

    /** The names of the events received, in order. */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("POST", CHANNEL_PATH, call -> {
            call.required("package_name");
            call.required("platform");
            String channel = call.param("channel");
            if (channel == null || channel.isEmpty()) channel = ORGANIC;
            installs.merge(channel, 1, Integer::sum);
            String[] referral = referrals.get(channel);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("channel", channel);
            answer.put("referer_url", referral == null ? "" : referral[0]);
            answer.put("invite_code", referral == null ? "" : referral[1]);
            return answer;
        });
        backend.route("POST", EVENTS_PATH, call -> {
            events.add(call.required("event"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("received", events.size());
            return answer;
        });
    }
}
