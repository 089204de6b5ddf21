// Stand-in for Aliyun's phone-number auth SDK (one-click carrier login; vendor AAR, not served):
// its auth page. It shows the app's registered layout (AuthRegisterXmlConfig, handed to its
// delegate) with the SDK's own controls over it: the masked line number, the login button and the
// protocol box (mProtocolSelectCB). With the box ticked the login button gets the carrier's token.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class LoginAuthActivity extends Activity {
    private CheckBox mProtocolSelectCB;
    private PhoneNumberAuthHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.current();
        // The number comes from the line number TelephonyManager reports for the SIM, so this
        // fails without one, whereas the real SDK gets the masked number from the carrier gateway
        // over mobile data.
        String number = helper == null ? null : helper.lineNumber();
        if (number == null) {
            if (helper != null) helper.listener.onTokenFailed(TokenRet.toJson("600007", "no SIM card with a line number", null));
            finish();
            return;
        }
        helper.page = this;
        FrameLayout root = new FrameLayout(this);
        AuthRegisterXmlConfig config = helper.xmlConfig;
        if (config != null && config.getLayoutId() != 0) {
            View custom = getLayoutInflater().inflate(config.getLayoutId(), root, false);
            root.addView(custom);
            if (config.getDelegate() != null) config.getDelegate().attach(custom);
        }
        LinearLayout controls = new LinearLayout(this);
        controls.setOrientation(LinearLayout.VERTICAL);
        controls.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView numberView = new TextView(this);
        numberView.setTag("authsdk_number_view");
        numberView.setTextSize(24);
        numberView.setText(mask(number));
        Button login = new Button(this);
        login.setTag("authsdk_login_view");
        login.setText("One-click login");
        login.setOnClickListener(v -> onLoginClick());
        mProtocolSelectCB = new CheckBox(this);
        mProtocolSelectCB.setTag("authsdk_checkbox_view");
        mProtocolSelectCB.setText("I agree to the carrier's service terms");
        mProtocolSelectCB.setOnCheckedChangeListener((box, checked) -> click("700003", checked));
        controls.addView(numberView);
        controls.addView(login);
        controls.addView(mProtocolSelectCB);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(controls, params);
        setContentView(root);
        helper.listener.onTokenSuccess(TokenRet.toJson("600001", "auth page shown", null));
    }

    private void onLoginClick() {
        boolean checked = mProtocolSelectCB.isChecked();
        click("700002", checked);
        if (checked) {
            helper.listener.onTokenSuccess(TokenRet.toJson("600000", "token issued", helper.issueToken()));
        }
    }

    private void click(String code, boolean checked) {
        if (helper.uiClickListener != null) {
            helper.uiClickListener.onClick(code, this, "{\"isChecked\":" + checked + "}");
        }
    }

    @Override
    public void onBackPressed() {
        helper.listener.onTokenFailed(TokenRet.toJson("700000", "the member left the auth page", null));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (helper != null && helper.page == this) helper.page = null;
        super.onDestroy();
    }

    /** 13800000000 → 138****0000: the first three and the last four digits. */
    static String mask(String number) {
        String digits = number.startsWith("+86") ? number.substring(3) : number;
        return digits.length() < 8 ? digits : digits.substring(0, 3) + "****" + digits.substring(digits.length() - 4);
    }
}
