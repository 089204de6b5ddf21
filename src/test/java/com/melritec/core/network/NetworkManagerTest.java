/*
 * Checks that an interface written with the network annotations becomes a working API through
 * NetworkManager.create, both through an async callback and through a blocking call. A local
 * backend routes the POST and GET that GreetApi declares. The POST handler builds a Greeting from
 * the name parameter and the x-position-page header. The GET handler rejects a missing name with
 * an API error. The async result is read after the main looper is idled, and execute() returns an
 * ApiResponse whose error carries the backend's code and message.
 */
package com.melritec.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.Headers;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendTestSupport;
import backend.LocalBackend;
import callback.ApiCallback;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    public static class Greeting {
        public String text;
        public int length;
    }

    interface GreetApi {
        /**
         * Both the header value and the {lang} segment reach the server: "en" selects
         * /v1/test/greet/en, and "greet" shows up in the reply text.
         */
        @Headers("x-position-page:greet")
        @POST("/v1/test/greet/{lang}")
        ApiCall<Greeting> greet(@Path("lang") String lang, @Param("name") String name);

        @GET("/v1/test/greet")
        ApiCall<Greeting> greetQuery(@Param("name") String name);
    }

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        // name.length() needs a non-null name, which greet("en", "ann") supplies.
        backend.route("POST", "/v1/test/greet/en", call -> {
            String name = call.param("name");
            Greeting g = new Greeting();
            g.text = "hello " + name + " from " + call.header("x-position-page");
            g.length = name.length();
            return g;
        });
        backend.route("GET", "/v1/test/greet", call -> {
            // The ApiError is the backend's error payload; the test expects the HTTP status to
            // stay 200, with 400001 carried inside the response's error.
            if (call.param("name") == null) throw new LocalBackend.ApiError(400001, "name missing");
            return null;
        });
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void callReachesServerAndAnswersTyped() {
        GreetApi api = NetworkManager.getInstance().create(GreetApi.class);
        // Single-element arrays let the anonymous callback store results that the test reads after
        // the callback has run.
        Greeting[] got = new Greeting[1];
        String[] failure = new String[1];
        api.greet("en", "ann").enqueue(new ApiCallback<Greeting>() {
            @Override
            public void onReqSuccess(Greeting data) {
                got[0] = data;
            }

            @Override
            public void onReqFailed(int code, String message) {
                failure[0] = code + " " + message;
            }
        });
        // The callback results are read only after the main looper is idled, so anything posted
        // there has arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failure[0]);
        assertEquals("hello ann from greet", got[0].text);
        // "ann" has three characters, so length is 3.
        assertEquals(3, got[0].length);

        // With a null name the handler finds no name parameter and throws; execute() blocks and
        // returns status 200 along with the error's code and message.
        ApiResponse<Greeting> refused = api.greetQuery(null).execute();
        assertEquals(200, refused.getCode());
        assertEquals(400001, refused.getError().getCode());
        assertEquals("name missing", refused.getError().getMessage());
    }
}
