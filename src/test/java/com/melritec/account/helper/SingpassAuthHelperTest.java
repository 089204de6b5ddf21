/*
 * Checks two static helpers of SingpassAuthHelper in one Robolectric test that uses no backend.
 * createOAuthIntent gets a MyInfoAuthConfig whose first argument is a JSON string holding the
 * authorization and token endpoints, and must return null here. parseAuthResult is fed an AppAuth
 * AuthorizationResponse packed into an Intent, and then null. Both results are compared exactly as
 * JSON strings.
 */
package com.melritec.account.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingpassAuthHelperTest {

    @Test
    public void noAllowedBrowserGivesNoIntentAndTheResultIsParsed() {
        Application app = RuntimeEnvironment.getApplication();
        SingpassAuthHelper.MyInfoAuthConfig config = new SingpassAuthHelper.MyInfoAuthConfig(
                "{\"authorizationEndpoint\":\"https://id.example/authorize\",\"tokenEndpoint\":\"https://id.example/token\"}",
                "client-1", "app.example://singpass", " openid name ", "purpose-1", "challenge", "S256");
        // Only the allow-listed browsers may host the sign-in; none is installed here.
        assertNull(SingpassAuthHelper.createOAuthIntent(app, config));

        AuthorizationRequest request = new AuthorizationRequest.Builder(
                new AuthorizationServiceConfiguration(Uri.parse("https://id.example/authorize"), Uri.parse("https://id.example/token")),
                "client-1", "code", Uri.parse("app.example://singpass")).setState("st-1").build();
        // The response is built from the request and carries the same state, "st-1". toIntent
        // packs it into the intent that parseAuthResult reads back out.
        Intent answer = new AuthorizationResponse.Builder(request).setState("st-1").setAuthorizationCode("code-9").build().toIntent();
        assertEquals("{\"authCode\":\"code-9\",\"state\":\"st-1\"}", SingpassAuthHelper.parseAuthResult(answer).toJsonString());
        // A null intent gives an error object rather than an exception.
        assertEquals("{\"error\":\"Intent data is null\"}", SingpassAuthHelper.parseAuthResult(null).toJsonString());
    }
}
