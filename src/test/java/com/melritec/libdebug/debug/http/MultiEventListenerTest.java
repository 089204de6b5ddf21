package com.melritec.libdebug.debug.http;

import static org.junit.Assert.assertEquals;

import com.melritec.core.network.NetworkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.LocalBackend;
import backend.h5.OfflinePackageEndpoints;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiEventListenerTest {
    private final LocalBackend backend = new LocalBackend();

    @After
    public void tearDown() {
        backend.shutdown();
    }

    private static EventListener recorder(String name, List<String> events) {
        return new EventListener() {
            @Override public void callStart(Call call) { events.add(name + ":start"); }
            @Override public void callEnd(Call call) { events.add(name + ":end"); }
        };
    }

    @Test
    public void eachCallEventReachesEveryListenerInTheOrderAdded() throws Exception {
        backend.add(new OfflinePackageEndpoints()).start();
        List<String> events = new ArrayList<>();
        MultiEventListener multi = new MultiEventListener();
        EventListener removed = recorder("gone", events);
        multi.addListener(recorder("a", events));
        multi.addListener(removed);
        multi.addListener(recorder("b", events));
        multi.removeListener(removed);
        OkHttpClient client = new OkHttpClient.Builder().eventListener(multi).build();

        String url = NetworkManager.getInstance().getBaseUrl().replaceAll("/$", "") + OfflinePackageEndpoints.LIST_PATH;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            response.body().string();
        }

        assertEquals(Arrays.asList("a:start", "b:start", "a:end", "b:end"), events);
    }
}
