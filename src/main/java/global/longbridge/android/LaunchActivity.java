package global.longbridge.android;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melritec.account.AccountManager;
import com.melritec.common.router.RouteTable;

/**
 * The launcher: shows the splash, then opens the home screen (/app/main) for a logged-in user and
 * the welcome/login screen (/account/welcome, fromLaunch) otherwise, through the app's router, and
 * closes itself.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        if (AccountManager.getInstance().isLogin()) {
            RouteTable.router.appMainDefault().navigation(this);
        } else {
            RouteTable.router.welcome(true).navigation(this);
        }
        finish();
    }
}
