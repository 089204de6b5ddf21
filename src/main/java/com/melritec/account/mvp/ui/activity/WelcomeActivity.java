/*
 * Runs the login entry screen, which has no view of its own and shows the one-login auth page with
 * a custom layout instead. At start it checks whether one-login can be used; if not, it sends the
 * user to phone-code login and finishes. If it can, it builds the page's extra views (close, help,
 * other channels, invite code, third-party icons, animations) and passes SDK events to
 * GeeTestCallback. The auth page activity is kept in hostActivity and used for dialogs, reflection
 * and finishing; getHostActivity falls back to this screen before that page exists. A one-click
 * token is exchanged for a login, and the reloadOneLogin flag, set when need_tfa comes back or by
 * an event, restarts the whole screen the next time the auth page resumes.
 */
package com.melritec.account.mvp.ui.activity;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ApiCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.geetest.GeeCheckApi;
import com.melritec.account.geetest.GeetestHelper;
import com.melritec.account.geetest.OneLoginConfig;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.presenter.AppUpgradePresenter;
import com.melritec.account.ui.ThirdLoginChannels;
import com.melritec.account.ui.ThirdLoginGroupView;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.account.utils.PolicyUtils;
import com.melritec.common.base.FBaseTrackActivity;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.manager.AppLifecycleWatcher;
import com.melritec.common.manager.LoginSwitchManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.security.RootWarningHelper;
import com.melritec.common.security.SecurityDeviceUtil;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.InputView;
import com.melritec.common.utils.ChannelUtils;
import com.melritec.common.utils.CommonUtils;
import com.melritec.common.utils.ToastUtils;
import com.melritec.common.webview.LBJsApi;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.KeyboardUtils;
import com.melritec.core.uitls.ResourceUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.systemui.SystemUiUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import watcher.SimpleTextWatcher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import r2.AccountApi;

import com.melritec.core.uitls.ActivityStack;
import app.AppContext;

import loginevent.ReloadOneLoginEvent;

import skin.support.content.res.SkinCompatResources;

import contract.LoginContract;

import event.FinishActivityEvent;
import appevent.NavigateClearEvent;

@Route(path = "/account/welcome")
public class WelcomeActivity extends FBaseTrackActivity<AppUpgradePresenter> implements LoginContract.LoginView {
    /**
     * Injected by the router, default true. While false, a phone number that GeetestHelper has not
     * yet readied sends the user straight to phone-code login.
     */
    @Autowired(name = "waitGeeTestGetPhone")
    protected boolean waitGeeTestGetPhone = true;
    /**
     * Injected by the router; dispatchLaunchCallback asks the presenter for an upgrade check only
     * when this is true.
     */
    @Autowired(name = "fromLaunch")
    protected boolean fromLaunch;
    /**
     * The one-login auth page activity, set in GeeTestCallback.onAuthPageShown; null before then.
     */
    protected Activity hostActivity;
    /**
     * Counts taps on the looping top animation, only on debug channels, and resets to 0 on the
     * fifth.
     */
    private int clickCount = 0;
    /**
     * Set by a need_tfa login result or a ReloadOneLoginEvent. The lifecycle callback consumes it
     * on the next resume of hostActivity and restarts the screen.
     */
    private boolean reloadOneLogin = false;
    /**
     * The auth page's own check box, read by reflection; it stays null if that lookup fails.
     */
    private CheckBox protocolCheckBox;
    /**
     * Local mirror of the protocol tick, flipped by GeeTestCallback.onProtocolToggled and set true
     * when a saved agreement is restored. While false, login clicks show the policy dialog.
     */
    private boolean protocolChecked = false;
    /**
     * Taken from the "userIndex" extra, -1 when absent, and passed on to PhoneLoginActivity.
     */
    private long userIndex = -1;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    //登录渠道列表
    private List<String> loginChannels = AccountInfoUtils.getLoginChannels();
    /**
     * Invite code sent with one-click login and saved before third-party login; reset to empty
     * whenever the invite input is collapsed.
     */
    private String inviteCode = "";

    /**
     * Returns 0, so no layout resource is supplied; the visible views come from the auth page
     * layout built in buildGeeTestLayoutConfig.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public String getControlValue() {
        return null;
    }

    @Override
    public String getPageId() {
        return "50008";
    }

    @Override
    protected void changeNavigationBarColor() {
        SystemUiUtils.setNavigationBarColor(this, SkinCompatResources.getColor(this, R.color.transparent));
    }

    /**
     * Makes the window transparent and turns off swipe-back so only the auth page shows, then
     * reads userIndex and listens for language changes.
     */
    @Override
    protected void initParams() {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setSwipeBackEnable(false);
        if (getIntent() != null) {
            userIndex = getIntent().getLongExtra("userIndex", -1);
        }
        // A language change calls watchForeground, which arms the foreground relaunch once the
        // auth page exists.
        LanguageUtils.addListener(this, this::watchForeground);
    }

    @Override
    protected void initViews() {
        // Registered before the login flow starts, so finish and reload events raised while it
        // runs already reach this screen.
        EventBus.getDefault().register(this);
        registerLifecycleCallbacks();
        startLaunchFlow();
    }

    @Override
    public void setupComponent() {
        mPresenter = new AppUpgradePresenter();
    }

    /**
     * Registers a ForegroundRelaunchListener only while this screen is not finishing, the auth
     * page has been shown and AppLifecycleWatcher.watching is false.
     */
    private void watchForeground() {
        if (!isFinishing() && hostActivity != null) {
            if (!AppLifecycleWatcher.watching) {
                AppLifecycleWatcher.register(this, new ForegroundRelaunchListener(this));
            }
        }
    }

    private void startLaunchFlow() {
        checkLoginFlow();
    }

    /**
     * Chooses between one-login and phone-code login. Example: loginChannels ["WeChat", "Phone"]
     * starts with "WeChat", so phone-code login opens; ["Phone", "WeChat"] or an empty list goes
     * on to the switch check.
     */
    private void checkLoginFlow() {
        if (!waitGeeTestGetPhone && !GeetestHelper.isPhoneReady()) {
            gotoPhoneLogin();
            return;
        }

        if (!CollectionUtils.isEmpty(loginChannels) && !"Phone".equals(loginChannels.get(0))) {
            gotoPhoneLogin();
            return;
        }

        // The switch result arrives as startGeeTest's isInit argument.
        LoginSwitchManager.getInstance().checkEnabled(this::startGeeTest);
    }

    /**
     * Starts one-login only when isInit is true and OneLoginConfig reports support; in every other
     * case it falls back to phone-code login. With the invite code enabled the layout offset is
     * 70, otherwise 0.
     */
    private void startGeeTest(boolean isInit) {
        if (isInit && OneLoginConfig.isSupported()) {
            int topPadding = 0;
            boolean useCustomView = AccountInfoUtils.isInviteCodeEnabled();
            if (useCustomView) {
                topPadding = 70;
            }
            AuthRegisterXmlConfig config = buildGeeTestLayoutConfig(useCustomView, topPadding);
            GeetestHelper.startOneLogin(this, OneLoginConfig.createUiConfig(config, topPadding), new GeeTestCallback(this));
            return;
        }
        gotoPhoneLogin();
    }

    /**
     * Supplies the auth page layout and wires its views once the SDK inflates it. topOffset moves
     * the other-channels text: 70 gives a top margin of dp2px(570) and 0 gives dp2px(500).
     */
    private AuthRegisterXmlConfig buildGeeTestLayoutConfig(boolean useCustomView, int topOffset) {
        return new AuthRegisterXmlConfig.Builder().setLayout(R.layout.geetest_welcome_view,
                new AbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(View view) {
                        if (view == null) return;
                        initLottieAnimations(view);
                        View closeView = view.findViewById(R.id.gee_iv_close);
                        // The close button shows only when AccountManager allows closing the
                        // login; tapping it quits the auth page before finishing this screen.
                        closeView.setVisibility(AccountManager.getInstance().canCloseLogin() ? View.VISIBLE : View.GONE);

                        closeView.setOnClickListener(v -> {
                            finishWithCleanup();
                            LbTrackerManager.trackClick(getPageId(), 1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });

                        View getHelpView = view.findViewById(R.id.gee_tv_welcome_get_help);
                        if (getHelpView != null) {
                            // Moves the help link down by the status bar height so it clears the
                            // status bar on the full-screen page.
                            getHelpView.setPadding(getHelpView.getPaddingLeft(), ScreenUtils.getStatusBarHeight(view.getContext()), getHelpView.getPaddingRight(), getHelpView.getPaddingBottom());
                            getHelpView.setOnClickListener(v -> {
                                RouteTable.router.buildWebPage(CommonUtils.buildUrl(CommonConst.UrlHelper.GET_HELP)
                                        , LBJsApi.class).start();
                                LbTrackerManager.trackClick(getPageId(), 5);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                        }

                        // Renames the "Phone" entry in place and keeps its position: ["Phone",
                        // "WeChat"] becomes ["PhoneOther", "WeChat"]. After that, a later pass
                        // finds no "Phone" and leaves the list alone.
                        int index = loginChannels.indexOf("Phone");
                        if (index > -1) {
                            loginChannels.remove("Phone");
                            loginChannels.add(index, "PhoneOther");
                        }

                        TextView tvCodeLogin = view.findViewById(R.id.gee_tv_welcome_code_login);
                        // Hidden when the list has no entries; otherwise it shows the
                        // other-channel label.
                        if (CollectionUtils.size(loginChannels) < 1) {
                            tvCodeLogin.setVisibility(View.GONE);
                        } else {
                            tvCodeLogin.setText(R.string.account_login_other_channel);
                        }

                        tvCodeLogin.setOnClickListener(v -> {
                            Activity act = getHostActivity();
                            // The dialog is shown only on a live host activity. The tapped
                            // position indexes loginChannels, so the chosen entry, possibly
                            // "PhoneOther", is passed to PhoneLoginActivity.
                            if (act != null && !act.isFinishing() && !act.isDestroyed()) {
                                AccountInfoUtils.showLoginChannelDialog(act, loginChannels, (adapter, itemView, position) -> {
                                    String loginType = loginChannels.get(position);
                                    PhoneLoginActivity.startWithChannel(activity(), loginType, false);
                                });
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });


                        // Third-party icons are bound here first; setupGetHelp below may later
                        // swap their listener.
                        setupThirdLoginMore(view);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvCodeLogin.getLayoutParams();
                        params.topMargin = ScreenUtils.dp2px(topOffset + 500);
                        tvCodeLogin.setLayoutParams(params);

                        // The invite code block is set up only when startGeeTest turned on the
                        // custom view flag.
                        if (useCustomView) {
                            setupInviteCode(view);
                        }
                        setupGetHelp(view);
                    }
                }).build();
    }

    /**
     * Plays the intro animations: the top animation plays once and is then replaced by the loop
     * animation, and the ribbons hide when they end. If custom_layout_on_ui is true, all three
     * animations are hidden and the static image is shown; otherwise the static image is cleared.
     */
    private void initLottieAnimations(View view) {
        LottieAnimationView mIvTop = view.findViewById(R.id.gee_iv_top);
        LottieAnimationView mIvTopLoop = view.findViewById(R.id.gee_iv_top_loop);
        LottieAnimationView mIvTopRibbons = view.findViewById(R.id.gee_iv_top_ribbons);
        ImageView mIvLp = view.findViewById(R.id.gee_iv_lp);
        if (ResourceUtils.getBoolean(this, R.bool.custom_layout_on_ui)) {
            mIvTop.setVisibility(View.GONE);
            mIvTopRibbons.setVisibility(View.GONE);
            mIvTopLoop.setVisibility(View.GONE);
            mIvLp.setVisibility(View.VISIBLE);
        } else {
            mIvLp.setImageDrawable(null);
        }
        // The loop animation also serves as the hidden debug entry.
        mIvTopLoop.setOnClickListener(this::onHiddenDebugClick);
        mIvTop.setAnimation("login_uncle_become.json");
        mIvTop.playAnimation();
        mIvTopRibbons.setAnimation("login_uncle_ribbons.json");
        mIvTopRibbons.playAnimation();
        mIvTopRibbons.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mIvTopRibbons.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mIvTop.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mIvTop.setVisibility(View.GONE);
                mIvTopLoop.setVisibility(View.VISIBLE);
                mIvTopLoop.playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * On debug channels the fifth tap opens the debug page and resets the counter; taps 1 to 4
     * only count. On other channels the tap is only recorded for tracking.
     */
    @SensorsDataInstrumented
    private void onHiddenDebugClick(View v) {
        if (!ChannelUtils.isDebugChannel()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        clickCount++;
        if (clickCount >= 5) {
            clickCount = 0;
            RouteTable.router.buildDebugPage().start();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the invite code block, lets the label toggle the input, and opens the input at once
     * when AccountInfoUtils says it starts expanded.
     */
    private void setupInviteCode(View view) {
        View inviteCodeView = view.findViewById(R.id.ll_invite_root);
        inviteCodeView.setVisibility(View.VISIBLE);
        TextView tvInviteCode = inviteCodeView.findViewById(R.id.tv_invite_code);
        InputView inviteCodeInput = inviteCodeView.findViewById(R.id.input_invite_code);
        tvInviteCode.setOnClickListener(v -> {
            onInviteToggleClick(tvInviteCode, inviteCodeInput, v);
        });

        if (AccountInfoUtils.isInviteCodeExpanded()) toggleInviteCode(tvInviteCode, inviteCodeInput, true);

    }

    @SensorsDataInstrumented
    private void onInviteToggleClick(TextView tvInviteCode, InputView inviteCodeInput, View v) {
        // Toggles from the current state: a visible input collapses and a hidden one expands.
        boolean visible = inviteCodeInput.getVisibility() != View.VISIBLE;
        toggleInviteCode(tvInviteCode, inviteCodeInput, visible);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows or hides the input, keeps inviteCode in step with it, then flips the arrow icon.
     */
    private void toggleInviteCode(TextView tvInviteCode, InputView inviteCodeInput, boolean visible) {
        TextView editText = inviteCodeInput.getEditText();
        // Uses INVISIBLE rather than GONE, so the hidden input still takes up its space.
        inviteCodeInput.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            // When the input expands, text typed earlier counts again.
            inviteCode = inviteCodeInput.getText().trim();
            inviteCodeInput.showKeyboard();
        } else {
            // Clearing on collapse keeps a hidden code out of the login requests.
            inviteCode = "";
            KeyboardUtils.hideKeyboard(getHostActivity(), inviteCodeInput.getEditText());
        }
        tvInviteCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                visible ? R.mipmap.common_arrow_up_night : R.mipmap.common_arrow_down_night, 0);

        // Keeps inviteCode equal to the trimmed input text as the user types.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                inviteCode = s.toString().trim();
            }
        });

        editText.setTextColor(getColor(R.color.account_color_black));
    }

    /**
     * Passes the help link to RootWarningHelper.applyIfRoot with a callback that rebinds the
     * third-party icons to requestThirdLoginConsent.
     */
    private void setupGetHelp(View view) {
        RootWarningHelper.applyIfRoot(view, Arrays.asList(view.findViewById(R.id.gee_tv_welcome_get_help),
                        view.findViewById(R.id.gee_tv_welcome_get_help)),
                () -> bindThirdLoginListener(view));
    }

    /**
     * Binds third-party icon taps to onThirdLoginSelected, then loads the channels.
     */
    private void setupThirdLoginMore(View view) {
        ThirdLoginGroupView group = view.findViewById(R.id.ll_append_view);
        ImageView mViewMore = view.findViewById(R.id.view_third_more);
        group.setListener(this::onThirdLoginSelected);
        loadThirdLoginChannels(group, mViewMore);
    }

    private void loadThirdLoginChannels(ThirdLoginGroupView group, ImageView mViewMore) {
        final List<String> channels = new ArrayList<>();
        // The list starts empty and is shared with the more button's listener; the switch result
        // is passed on as isLeft.
        LoginSwitchManager.getInstance().checkEnabled(show -> bindThirdLoginGroup(group, channels, mViewMore, show));
    }

    /**
     * If the protocol is not ticked, the policy dialog is shown and ThirdLoginConsentCallback
     * starts the login on agreement; if it is ticked, login starts at once.
     */
    private void onThirdLoginSelected(String platform) {
        // 当前未同意协议，明确展示勾选并校验
        if (!protocolChecked) {
            PolicyUtils.showPolicyDialog(getHostActivity(), new ThirdLoginConsentCallback(this, platform));
            return;
        }
        // 协议已同意则直接登录
        loginByThirdParty(platform);
    }

    /**
     * Hides the one-login loading before handing the result to AccountInfoUtils.
     */
    @Override
    public void onLoginSuccess(Login loginInfo) {
        GeetestHelper.hideLoading();
        AccountInfoUtils.onLoginSuccess(this, loginInfo);
    }

    /**
     * Undoes the EventBus, language and lifecycle registrations made in initParams and initViews,
     * and removes this screen from ActivityStack.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LanguageUtils.removeListener(this);
        AppContext.get().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        ActivityStack.remove(this);
    }

    /**
     * Acts only when this class is among the event's targets; it quits the auth page, then
     * finishes both activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(NavigateClearEvent event) {
        if (event != null && event.targets.contains(getClass())) {
            finishWithCleanup();
            finishHostActivity();
        }
    }

    /**
     * Any non-null event finishes the auth page and this screen, without calling
     * GeetestHelper.quitAuthPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishActivityEvent event) {
        if (event != null) {
            finishHostActivity();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloadOneLoginEvent(ReloadOneLoginEvent event) {
        if (event != null) reloadOneLogin = event.reload;
    }

    /**
     * Skips an auth page that is already finishing.
     */
    private void finishHostActivity() {
        if (null != hostActivity && !hostActivity.isFinishing())
            hostActivity.finish();
    }

    /**
     * Exchanges a one-login token for a login. Guests go through bindGuestInviteCode and everyone
     * else through loginWithMobile; both carry inviteCode.
     */
    private void oneClickLogin(String token) {
        CaptchaBody captchaBody = new CaptchaBody();
        captchaBody.onelogin = new CaptchaBody.OneLoginBean(token);
        if (AccountManager.getInstance().isGuest()) {
            AccountApi.api.bindGuestInviteCode(captchaBody.toMap(), inviteCode).bindTo(this).subscribe(new ApiCallback<Login>() {
                @Override
                public void onReqSuccess(Login loginInfo) {
                    // A registered mobile completes the login, first flagging a restart when
                    // need_tfa is set. An unregistered one is handed to onMobileUnregistered, and
                    // the auth page and this screen close.
                    if (loginInfo.mobile_registered) {
                        GeetestHelper.hideLoading();
                        if (loginInfo.need_tfa) {
                            reloadOneLogin = true;
                        }
                        AccountInfoUtils.onLoginSuccess(WelcomeActivity.this, loginInfo);
                    } else {
                        AccountInfoUtils.onMobileUnregistered(WelcomeActivity.this, loginInfo);
                        finishWithCleanup();
                    }
                }

                @Override
                public void onReqFailed(int respCode, String msg) {
                    ToastUtils.show(msg);
                    GeetestHelper.hideLoading();
                }
            });
        } else {
            AccountApi.api.loginWithMobile(captchaBody.toMap(), AccountInfoUtils.getLoginParam(), inviteCode, AccountInfoUtils.getSourceParam()).bindTo(this)
                    .subscribe(new ApiCallback<Login>() {
                        @Override
                        public void onReqSuccess(Login loginInfo) {
                            AccountInfoUtils.navigateAfterLogin(WelcomeActivity.this, loginInfo, "一键登录", new NavigationCallback() {
                                @Override
                                public void onFound(Postcard postcard) {

                                }

                                @Override
                                public void onLost(Postcard postcard) {

                                }

                                @Override
                                public void onArrival(Postcard postcard) {
                                    // On arrival at the next page, need_tfa flags a restart for
                                    // the next auth page resume; otherwise this screen finishes
                                    // after 200 ms.
                                    if (loginInfo.need_tfa) {
                                        WelcomeActivity.this.reloadOneLogin = true;
                                    } else {
                                        AppExecutors.postDelayed(WelcomeActivity.this::finishWithCleanup, 200);
                                    }
                                }

                                @Override
                                public void onInterrupt(Postcard postcard) {

                                }
                            });
                        }

                        @Override
                        public void onReqFailed(int respCode, String msg) {

                        }

                        @Override
                        public void onReqError(int respCode, String msg, String tip) {
                            // Every error is tracked and handled and hides the loading. Only code
                            // 401044 skips the toast, and 403 also resets GeeCheckApi.
                            if (respCode != 401044) {
                                ToastUtils.show(msg);
                            }
                            AccountInfoUtils.trackLoginFailure(msg, "一键登录");
                            AccountInfoUtils.handleLoginError(hostActivity, respCode, msg, tip);
                            GeetestHelper.hideLoading();
                            if (403 == respCode) {
                                GeeCheckApi.reset();
                            }
                        }
                    });
        }

    }

    /**
     * Watches every activity in the app but acts only when hostActivity resumes with
     * reloadOneLogin set.
     */
    private void registerLifecycleCallbacks() {
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (hostActivity != null && hostActivity == activity && reloadOneLogin) {
                    restartWelcome();
                    // Cleared after the restart so that one flag causes one restart.
                    reloadOneLogin = false;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };

        AppContext.get().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Quits the auth page, finishes both activities and starts a fresh WelcomeActivity from this
     * context, which runs the launch flow again.
     */
    private void restartWelcome() {
        finishWithCleanup();
        finishHostActivity();
        startWelcome(this);
    }

    public static void startWelcome(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts userIndex into the "userIndex" extra that initParams reads.
     */
    public static void startWelcomeWithIndex(Context context, long userIndex) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("userIndex", userIndex);
        context.startActivity(intent);
    }

    /**
     * Quits the auth page before finishing, so the SDK page closes together with this screen.
     */
    private void finishWithCleanup() {
        GeetestHelper.quitAuthPage();
        finish();
    }

    /**
     * Reached from both onAuthPageShown and gotoPhoneLogin, so the upgrade check runs on either
     * path when fromLaunch is true.
     */
    private void dispatchLaunchCallback() {
        if (fromLaunch && mPresenter != null) {
            mPresenter.checkUpgrade();
        }
    }

    /**
     * Reads the auth page's private mProtocolSelectCB field. If AccountInfoUtils.protocolAgreed
     * holds an earlier agreement, the box is ticked and protocolChecked is set, so login clicks
     * skip the policy dialog. Any failure, including a null hostActivity or a missing field, is
     * printed and ignored.
     */
    private void restoreProtocolCheckBox() {
        // 反射获取当前授权界面的协议选择框，便于根据协议状态进行登录处理
        try {
            Field field = hostActivity.getClass().getDeclaredField("mProtocolSelectCB");
            field.setAccessible(true);
            protocolCheckBox = (CheckBox) field.get(hostActivity);
            if (null != protocolCheckBox && AccountInfoUtils.protocolAgreed) {
                protocolCheckBox.setChecked(true);
                protocolChecked = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The more button and the channel refresh share one channels list, so the dialog opened by the
     * button lists whatever the last refresh put there.
     */
    private void bindThirdLoginGroup(ThirdLoginGroupView group, List<String> channels, ImageView mViewMore, boolean isLeft) {
        // Called with the shown icon count, so the overflow list is refreshed each time icons are
        // shown.
        group.setOnShowListener((count) -> refreshThirdLoginChannels(channels, isLeft, mViewMore, group, count));

        mViewMore.setOnClickListener(new ProtocolDialogClickListener(this, channels, group));
        group.loadChannels(activity(), isLeft, true);
    }

    /**
     * Replaces the list's contents, not the list itself, so the reference held by the more
     * button's listener stays current. The more button hides on an empty list, and the icon row's
     * parent hides when count is 0 or less. For example, count 3 with no extra channels shows the
     * row without the button.
     */
    private void refreshThirdLoginChannels(List<String> channels, boolean isLeft, ImageView mViewMore, ThirdLoginGroupView group, int count) {
        channels.clear();
        channels.addAll(ThirdLoginChannels.INSTANCE.getMoreChannels(activity(), isLeft));
        mViewMore.setVisibility(CollectionUtils.isEmpty(channels) ? View.GONE : View.VISIBLE);
        ((View) group.getParent()).setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }

    private void bindThirdLoginListener(View view) {
        ThirdLoginGroupView group = view.findViewById(R.id.ll_append_view);
        group.setListener(this::requestThirdLoginConsent);
    }

    /**
     * Cancels and drops the pending OneLoginConfig task; does nothing when none is pending.
     */
    private void clearGeeTestCallback() {
        if (OneLoginConfig.pendingTask == null) {
            return;
        }
        OneLoginConfig.pendingTask.cancel();
        OneLoginConfig.pendingTask = null;
    }

    /**
     * Clears the pending task after 200 ms. The delayed call checks for null again, since the task
     * may have been cleared in the meantime.
     */
    private void scheduleClearCallback() {
        if (OneLoginConfig.pendingTask == null) {
            return;
        }
        AppExecutors.postDelayed(this::clearGeeTestCallback, 200);
    }

    /**
     * Tracks the tap and saves inviteCode, then opens the presenter prompt for the named platform
     * on the host activity. Names must match exactly; an unmatched name only tracks and saves.
     */
    private void loginByThirdParty(String platform) {
        LbTrackerManager.trackClick(getPageId(), 6);
        Activity activity = getHostActivity();
        AccountInfoUtils.saveInviteCode(inviteCode);
        switch (platform) {
            case "WeChat":
                mPresenter.showWechatPrompt(activity);
                break;
            case "Facebook":
                mPresenter.showFacebookPrompt(activity);
                break;
            case "Twitter":
                mPresenter.showTwitterPrompt(activity);
                break;
            case "Alipay":
                mPresenter.showAlipayPrompt(activity);
                break;
            case "Google":
                mPresenter.showGooglePrompt(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Dialogs and keyboards target the auth page once it is shown, and this screen before that.
     */
    private Activity getHostActivity() {
        return hostActivity != null ? hostActivity : this;
    }

    /**
     * Fallback for every path that cannot use one-login: opens phone-code login with userIndex,
     * schedules clearing of the pending task, runs the launch upgrade check and finishes this
     * screen.
     */
    private void gotoPhoneLogin() {
        PhoneLoginActivity.start(getContext(), true, userIndex);
        scheduleClearCallback();
        dispatchLaunchCallback();
        finish();
    }

    /**
     * Builds loading dialogs on the host activity so they appear above the auth page.
     */
    @Override
    public Dialog createLoadingDialog(Activity activity, String msg) {
        return super.createLoadingDialog(getHostActivity(), msg);
    }

    /**
     * Shows the device security warning on the auth page instead of starting a third-party login.
     */
    private void requestThirdLoginConsent(String platform) {
        SecurityDeviceUtil.INSTANCE.showWarning(hostActivity);
    }

    /**
     * Package-level static bridges through which the listener and callback classes in this package
     * reach this activity's private state and methods.
     */
    static void restartWelcomeFrom(WelcomeActivity welcomeActivity) {
        welcomeActivity.restartWelcome();
    }

    static boolean isReloadOneLogin(WelcomeActivity welcomeActivity) {
        return welcomeActivity.reloadOneLogin;
    }

    static void setReloadOneLogin(WelcomeActivity welcomeActivity, boolean reload) {
        welcomeActivity.reloadOneLogin = reload;
    }

    static void restoreProtocolCheckBoxFrom(WelcomeActivity welcomeActivity) {
        welcomeActivity.restoreProtocolCheckBox();
    }

    static void dispatchLaunchCallbackFrom(WelcomeActivity welcomeActivity) {
        welcomeActivity.dispatchLaunchCallback();
    }

    static void fallbackToPhoneLogin(WelcomeActivity welcomeActivity) {
        welcomeActivity.gotoPhoneLogin();
    }

    static boolean isProtocolChecked(WelcomeActivity welcomeActivity) {
        return welcomeActivity.protocolChecked;
    }

    static CheckBox getProtocolCheckBox(WelcomeActivity welcomeActivity) {
        return welcomeActivity.protocolCheckBox;
    }

    static void setProtocolChecked(WelcomeActivity welcomeActivity, boolean protocolChecked) {
        welcomeActivity.protocolChecked = protocolChecked;
    }

    static Activity getHostActivityFrom(WelcomeActivity welcomeActivity) {
        return welcomeActivity.getHostActivity();
    }

    static void setInviteCode(WelcomeActivity welcomeActivity, String inviteCode) {
        welcomeActivity.inviteCode = inviteCode;
    }

    static void startOneClickLogin(WelcomeActivity welcomeActivity, String token) {
        welcomeActivity.oneClickLogin(token);
    }

    static void setupThirdLoginMoreFrom(WelcomeActivity welcomeActivity, View view) {
        welcomeActivity.setupThirdLoginMore(view);
    }

    static void setupInviteCodeFrom(WelcomeActivity welcomeActivity, View view) {
        welcomeActivity.setupInviteCode(view);
    }

    static void setupGetHelpFrom(WelcomeActivity welcomeActivity, View view) {
        welcomeActivity.setupGetHelp(view);
    }

    static void initLottieAnimations(WelcomeActivity welcomeActivity, View view) {
        welcomeActivity.initLottieAnimations(view);
    }

    static List getLoginChannels(WelcomeActivity welcomeActivity) {
        return welcomeActivity.loginChannels;
    }

    static void finishLoginFrom(WelcomeActivity welcomeActivity) {
        welcomeActivity.finishWithCleanup();
    }

    static void clearGeeTestCallbackFrom(WelcomeActivity welcomeActivity) {
        welcomeActivity.clearGeeTestCallback();
    }

    static void loginByThirdPartyFrom(WelcomeActivity welcomeActivity, String platform) {
        welcomeActivity.loginByThirdParty(platform);
    }
}
