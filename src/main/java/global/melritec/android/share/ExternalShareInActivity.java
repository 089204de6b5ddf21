/*
 * Receives text shared into the app, finds a URL in it, asks the server to identify that URL, and
 * opens the matching profile. Logged-out users are sent to login. The flow then resumes either
 * from the first `LoginEvent`, after a one-second delay, or from `onResume` when the user returns.
 * `handleShareIntent` first checks that an overseas token is present and that the community
 * agreement is signed. Each of these checks can open another screen and set a wait flag, which
 * `onResume` reads on return to either retry or give up. Every dead end shows an unsupported-type
 * toast and finishes.
 */
package global.melritec.android.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import loginevent.LoginEvent;

import api.AgreementRequestApi;

import app.AppContext;

import callback.ApiCallback;

import com.melritec.android.mdcomment.export.api.ServiceLocator;
import com.melritec.android.mdcomment.export.service.CommentService;
import com.melritec.common.global.entity.SocialUrlParseResult;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.utils.CommonUtils;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.ActivityUtils;
import com.melritec.core.uitls.LogUtils;

import global.melritec.android.R;
import global.longbridge.app.android.MainActivity;

import appevent.NavigateClearEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：外部分享进入的页面
 */

public class ExternalShareInActivity extends AppCompatActivity {

    private final String logTag = "ExternalShareInActivity_tag";

    /**
     * Resolved once, when the activity instance is created.
     */
    private final AccountService accountService = RouteTable.router.accountService().navigation().get();

    /**
     * Stays null when the shared text is empty or contains no URL; `parseSharedUrl` then reports
     * an unsupported type.
     */
    private String sharedUrl;

    /**
     * Set when `checkOverseasToken` asks the user to wait, and cleared in `onResume` just before
     * the flow is retried.
     */
    private boolean isWaitForOverseasToken = false;

    /**
     * 是否是等待签社区协议
     */
    private boolean isWaitForCommentAgreement = false;

    /**
     * 是否主动去登录了
     */
    private boolean startLogin = false;
    /**
     * 保证第一次的onResume()跳过
     */
    private boolean isIgnoreFirstResume = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before login starts, so the `LoginEvent` from the login screen
        // reaches `onSignIn`.
        EventBus.getDefault().register(this);
        if (accountService != null && accountService.isLogin()) {
            handleShareIntent();
        } else {
            EventBus.getDefault().post(new NavigateClearEvent(2));
            RouteTable.router.login(false).navigation();
            // Lets `onResume` tell that the user came back from login still logged out, and in
            // that case finish.
            startLogin = true;
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtils.i(logTag, "onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks run in order: login abandoned, token still missing, token obtained, agreement
        // still unsigned, agreement signed. The first match decides the outcome. The token check
        // comes before the agreement check because a retry after the token step may itself set the
        // agreement flag.
        if (isIgnoreFirstResume) {
            if (startLogin && !accountService.isLogin()) {
                finish();
                return;
            }
            if (isWaitForOverseasToken && accountService.needOverseasToken()) {
                finish();
                return;
            }
            if (isWaitForOverseasToken) {
                isWaitForOverseasToken = false;
                handleShareIntent();
                return;
            }
            if (isWaitForCommentAgreement && accountService.needSignCommentAgreement()) {
                //签社区没签成功
                LogUtils.i(logTag, "取消签社区协议");
                finish();
                return;
            }
            if (isWaitForCommentAgreement && !accountService.needSignCommentAgreement()) {
                LogUtils.i(logTag, "成功签社区协议");
                handleShareIntent();
            }
        }
        isIgnoreFirstResume = true;
    }

    /**
     * Only the first `LoginEvent` is handled. The subscriber then unregisters and runs the share
     * flow one second later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(LoginEvent signInEvent) {
        if (mSignInEvent) return;
        mSignInEvent = true;
        LogUtils.i(logTag, "SignInEvent");
        EventBus.getDefault().unregister(this);
        AppExecutors.postDelayed(this::handleShareIntent, 1000);
    }

    private boolean mSignInEvent = false;

    private void handleShareIntent() {
        // A true result means a token step is now pending, so the flow stops here and resumes in
        // `onResume`.
        if (accountService.checkOverseasToken(this, 0)) {
            isWaitForOverseasToken = true;
            return;
        }
        //签社区条款
        if (accountService.needSignCommentAgreement()) {
            LogUtils.i(logTag, "去签署社区条款");
            RouteTable.router.commentAgreement().navigation();
            isWaitForCommentAgreement = true;
            return;
        }
        // `MainActivity` is started only when no instance of it is in the activity stack.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
        }
        //如果是外部文案分享进来
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only ACTION_SEND is handled; any other action is reported as unsupported and the
        // activity finishes.
        if (Intent.ACTION_SEND.equals(action)) {
            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (!TextUtils.isEmpty(sharedText)) {
                this.sharedUrl = CommonUtils.extractUrl(sharedText);
            }
            LogUtils.i(logTag, "text=" + sharedText + "   url=" + sharedUrl);
            this.parseSharedUrl();
        } else {
            this.showUnsupportedType();
        }
    }

    private void parseSharedUrl() {
        if (TextUtils.isEmpty(this.sharedUrl)) {
            this.showUnsupportedType();
            return;
        }
        AgreementRequestApi.INSTANCE.parseSocialUrl(this.sharedUrl)
                .enqueue(new ApiCallback<SocialUrlParseResult>() {
                    /**
                     * 关闭本页面
                     */
                    private void finishActivity() {
                        ExternalShareInActivity.this.finish();
                    }

                    @Override
                    public void onReqSuccess(SocialUrlParseResult socialUrlParseResult) {
                        if (socialUrlParseResult == null) {
                            ExternalShareInActivity.this.showUnsupportedType();
                            return;
                        }
                        // The result's URL is overwritten with the URL extracted from the shared
                        // text before the profile is opened.
                        socialUrlParseResult.url = ExternalShareInActivity.this.sharedUrl;

                        ((CommentService) ServiceLocator.INSTANCE.commentService().navigation().get()).openProfile(ExternalShareInActivity.this, socialUrlParseResult);
                        // This activity finishes 500 ms after the profile is opened, not
                        // immediately.
                        AppExecutors.postDelayed(this::finishActivity, 500);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        ExternalShareInActivity.this.showUnsupportedType();
                    }
                });
    }

    /**
     * Every failure path ends here: the toast is shown, then the activity finishes.
     */
    private void showUnsupportedType() {
        ToastUtils.showToast(R.string.common_unsupported_sharing_type);
        finish();
    }
}
