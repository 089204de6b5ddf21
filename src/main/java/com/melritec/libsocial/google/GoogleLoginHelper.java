/*
 * Runs a Google sign-in for one activity and turns its outcome into a LoginResult for an
 * AuthCallback. start() stores the callback, server client id and mode. It then launches either
 * the GoogleSignInClient account flow (interactive) or the Identity sign-in intent flow, and both
 * launches use request code 1000. The caller must pass the returned Intent to onActivityResult(),
 * which reads the stored interactive flag to pick the matching parser, so start() has to run
 * first. On success each parser builds LoginCredentials from the id token and account id; expiry
 * or an ApiException yields a failure with code -1.
 */
package com.melritec.libsocial.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melritec.core.uitls.LogUtils;
import com.melritec.libshare.R;
import com.melritec.libsocial.core.exception.SocialError;
import com.melritec.libsocial.core.model.LoginResult;

import app.AppContext;
import callback.AuthCallback;
import credential.LoginCredentials;

public class GoogleLoginHelper {
    /**
     * Platform id copied into every LoginResult this helper reports, success or failure.
     */
    private final int platformId;
    private final Activity activity;

    /**
     * Used only by the interactive GoogleSignInClient flow; the Identity flow builds its own
     * request from serverClientId.
     */
    private final GoogleSignInOptions signInOptions;
    /**
     * serverClientId, callback and interactive are set by start() and read later by the launch
     * methods and result handlers, which take no parameters for them.
     */
    private String serverClientId;
    /**
     * Created only in launchSignIn(), so it stays null until an interactive start and the revoke
     * and sign-out methods return early before then.
     */
    private GoogleSignInClient signInClient;
    private AuthCallback callback;
    private boolean interactive;

    public GoogleLoginHelper(Activity activity, int platformId, GoogleSignInOptions options) {
        this.activity = activity;
        this.platformId = platformId;
        this.signInOptions = options;
    }

    public void recycle() {

    }

    /**
     * Fields are assigned before launching because the asynchronous listeners and the later
     * onActivityResult() call read them from the instance.
     */
    public void start(String serverClientId, AuthCallback callback, boolean interactive) {
        this.callback = callback;
        this.serverClientId = serverClientId;
        this.interactive = interactive;
        if (interactive) {
            launchSignIn();
        } else {
            launchOneTap();
        }
    }

    /**
     * Expects the Intent delivered for request code 1000; routing relies on the interactive value
     * from the most recent start() call.
     */
    public void onActivityResult(Intent data) {
        if (interactive) {
            handleAccountIntent(data);
        } else {
            handleCredentialIntent(data);
        }
    }

    public void revokeAccess() {
        // Returns immediately unless an interactive start has created signInClient.
        if (signInClient == null) return;
        signInClient.revokeAccess()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    public void signOut() {
        if (signInClient == null) return;
        signInClient.signOut();
    }

    /**
     * Uses the Identity client rather than signInClient, so revokeAccess() and signOut() do
     * nothing after this flow. Failures to get the sign-in Intent are logged and reported to the callback.
     */
    public void launchOneTap() {
        // Reads serverClientId stored by start(), so start() must run before this public method is
        // called directly.
        GetSignInIntentRequest signInRequest = GetSignInIntentRequest.builder()
                .setServerClientId(serverClientId)
                .build();

        // Asynchronous: on success the PendingIntent goes to launchIntentSender, whose result
        // comes back through onActivityResult with request code 1000.
        Identity.getSignInClient(activity)
                .getSignInIntent(signInRequest)
                .addOnSuccessListener(pendingIntent -> launchIntentSender(pendingIntent))
                .addOnFailureListener(e -> {
                    LogUtils.error("GoogleWebLoginHelper", "Google Sign-in failed", e);
                    if (callback != null) {
                        LoginResult loginResult = LoginResult.failure(platformId, SocialError.make(-1, e.getMessage()));
                        callback.onResult(activity, loginResult);
                    }
                });
    }

    private void launchIntentSender(PendingIntent pendingIntent) {
        try {
            // Uses request code 1000 with no fill-in Intent and no flag changes; if sending
            // throws, the error is only logged and the callback receives no result.
            activity.startIntentSenderForResult(
                    pendingIntent.getIntentSender(), 1000, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            LogUtils.error("GoogleWebLoginHelper", "Google Sign-in failed ", e);
        }
    }

    private void handleCredentialIntent(Intent data) {
        try {
            // Throws ApiException when the Intent holds no usable credential, which is reported as
            // a failure in the catch below.
            SignInCredential credential = Identity.getSignInClient(activity).getSignInCredentialFromIntent(data);
            String idToken = credential.getGoogleIdToken();
            String username = credential.getId();
            String password = credential.getPassword();
            // The credential may carry an id token or a saved password; the branch only chooses
            // what is logged and does not change the result.
            if (idToken != null) {
                LogUtils.i("GoogleWebLoginHelper", "username：" + username);
            } else if (password != null) {
                LogUtils.i("GoogleWebLoginHelper", "Got password.");
            }
            if (callback != null) {
                // Success is reported whenever no exception occurred, so a password-only
                // credential yields LoginCredentials with a null id token and the account id.
                LoginCredentials loginCredentials = new LoginCredentials(serverClientId, idToken, username);
                LoginResult loginResult = LoginResult.success(platformId, loginCredentials);
                callback.onResult(activity, loginResult);
            }
        } catch (ApiException e) {
            if (callback != null) {
                LoginResult loginResult = LoginResult.failure(platformId, SocialError.make(-1, e.getMessage()));
                callback.onResult(activity, loginResult);
            }
            LogUtils.i("GoogleWebLoginHelper", "ApiException:" + e.getMessage());
        }
    }

    private void launchSignIn() {
        // A new client is built on every interactive start from the options given at construction.
        signInClient = GoogleSignIn.getClient(activity, signInOptions);

        // Sign out the last signed-in account before starting a new sign-in
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            // The launch is deferred to onSignOutComplete so it runs only after the sign-out task
            // finishes; the task's outcome is not checked there.
            signInClient.signOut().addOnCompleteListener(this::onSignOutComplete);
        } else {
            Intent signInIntent = signInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, 1000);
        }
    }

    private void onSignOutComplete(Task<Void> task) {
        Intent signInIntent = signInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, 1000);
    }

    private void handleAccountIntent(Intent data) {
        // The returned Task is already complete, so getResult below either gives the account or
        // rethrows the failure as ApiException.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        LogUtils.i("GoogleWebLoginHelper", "ClientId:" + serverClientId);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            LoginResult loginResult;
            // An expired account is reported as a failure with the localized google_login_expire
            // message instead of returning its token.
            if (account.isExpired()) {
                if (callback != null) {
                    LogUtils.i("GoogleWebLoginHelper", "username：" + account.getDisplayName() + "|email：" + account.getEmail());
                    loginResult = LoginResult.failure(platformId, SocialError.make(-1, AppContext.getContext().getString(R.string.google_login_expire)));
                    callback.onResult(activity, loginResult);
                }
            } else {
                String idToken = account.getIdToken();
                String username = account.getId();
                if (callback != null) {
                    LogUtils.i("GoogleWebLoginHelper", "id：" + username + "|username：" + account.getDisplayName() + "|email：" + account.getEmail());
                    LoginCredentials loginCredentials = new LoginCredentials(serverClientId, idToken, username);
                    loginResult = LoginResult.success(platformId, loginCredentials);
                    callback.onResult(activity, loginResult);
                }
            }
        } catch (ApiException e) {
            e.printStackTrace();
            LogUtils.i("GoogleWebLoginHelper", "ApiException:" + e.getMessage());
            if (callback != null) {
                LoginResult loginResult = LoginResult.failure(platformId, SocialError.make(-1, e.getMessage()));
                callback.onResult(activity, loginResult);
            }
        }
    }
}
