package com.melritec.account.mvp.ui.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's own authenticator (RouteTable.totpGenerator, opened by the web page's "totp" notice):
 * the route's secret is the page's data as URL-encoded JSON, its "secret" the Base32 key. Shows the
 * time-based one-time code of that key (RFC 6238: HMAC-SHA1 over the 30-second step, 6 digits) and
 * the seconds it stays valid, renewed every second while the page shows.
 */
public class TotpGeneratorActivity extends FBaseActivity {
    private static final long STEP_MILLIS = 30_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showCode();
            handler.postDelayed(this, 1000L);
        }
    };
    private byte[] key;
    private TextView codeView;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_simple_page;
    }

    @Override
    protected void initParams() {
        String data = getIntent().getStringExtra("secret");
        try {
            key = TextUtils.isEmpty(data) ? null : decodeBase32(new JSONObject(Uri.decode(data)).optString("secret"));
        } catch (JSONException e) {
            key = null;
        }
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_totp_generator_title);
        codeView = findViewById(R.id.tv_page_body);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(tick);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(tick);
        super.onPause();
    }

    private void showCode() {
        if (key == null || key.length == 0) {
            codeView.setText(R.string.account_totp_no_secret);
            return;
        }
        long now = System.currentTimeMillis();
        long secondsLeft = (STEP_MILLIS - now % STEP_MILLIS + 999L) / 1000L;
        codeView.setText(getString(R.string.account_totp_code, codeAt(key, now / STEP_MILLIS), secondsLeft));
    }

    /** The 6-digit code of the key for one 30-second step (RFC 4226 truncation). */
    static String codeAt(byte[] key, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format(Locale.US, "%06d", binary % 1_000_000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base32 (RFC 4648) as authenticator keys are written: case and spaces ignored, no padding needed. */
    static byte[] decodeBase32(String text) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : text.toUpperCase(Locale.US).replace(" ", "").replace("=", "").toCharArray()) {
            int value = alphabet.indexOf(c);
            if (value < 0) {
                return null;
            }
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        return out.toByteArray();
    }
}
