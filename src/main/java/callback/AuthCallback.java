package callback;

import android.app.Activity;

import com.melritec.libsocial.core.model.LoginResult;

/** Result of a social platform's sign-in (or share) flow, on the activity that hosted it. */
public interface AuthCallback {
    void onResult(Activity activity, LoginResult result);
}
