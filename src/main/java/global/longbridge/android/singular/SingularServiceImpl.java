/*
 * Records attribution through the app's own event tracker. initSingular marks the session started,
 * setCustomUserId keeps the logged-in member id, and onAppLaunch counts launches. customEvent and
 * registerEvent send nothing until initSingular has run, so events sent before it are dropped.
 * onAppLaunch is not gated this way.
 */
package global.longbridge.android.singular;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.account.AccountManager;
import com.melritec.common.router.service.ISingularService;
import com.melritec.common.tracker.LbTrackerManager;

import java.util.Collections;

/**
 * Attribution without the Singular SDK (not served): the session starts once, the member id is
 * attached when someone is logged in, and each launch is recorded as an event with the tracker.
 */
@Route(path = "/app/singular_service")
public class SingularServiceImpl implements ISingularService {
    private volatile boolean started;
    private volatile String customUserId;
    /**
     * Not volatile because it is read and written only inside synchronized onAppLaunch.
     */
    private int launches;

    @Override
    public void init(Context context) {
    }

    @Override
    public synchronized void initSingular() {
        started = true;
    }

    @Override
    public void setCustomUserId() {
        String memberId = AccountManager.getInstance().getMemberId();
        // A null or empty member id keeps the earlier value instead of clearing it.
        if (!TextUtils.isEmpty(memberId)) customUserId = memberId;
    }

    @Override
    public synchronized void onAppLaunch() {
        launches++;
        // The count is this instance's running total; the third call sends count "3".
        LbTrackerManager.track("singular_launch", Collections.singletonMap("count", String.valueOf(launches)));
    }

    public boolean isStarted() {
        return started;
    }

    public String getCustomUserId() {
        return customUserId;
    }

    @Override
    public void customEvent(org.json.JSONObject event) {
        if (!started || event == null) {
            return;
        }
        // Insertion order puts "event" first. A parameter also named "event" replaces that value,
        // because put overwrites.
        java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
        fields.put("event", event.optString("event"));
        org.json.JSONObject parameters = event.optJSONObject("parameters");
        if (parameters != null) {
            java.util.Iterator<String> keys = parameters.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value is flattened to text by optString; a nested object becomes its JSON
                // text.
                fields.put(key, parameters.optString(key));
            }
        }
        LbTrackerManager.track("singular_event", fields);
    }

    @Override
    public void registerEvent(boolean result) {
        // Only a successful registration is reported.
        if (started && result) {
            LbTrackerManager.track("singular_event", Collections.singletonMap("event", "sng_complete_registration"));
        }
    }
}
