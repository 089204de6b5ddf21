/*
 * A screen that takes a verification code and, according to the smsType extra, sends it to one of
 * many login, binding, password and trade-authentication flows. ARouter fills the @Autowired
 * fields and ButterKnife binds the views; initParams then registers with EventBus and reads the
 * stored phone extras. initViews sets titles, labels and visibility for the flow, configures the
 * presenter, and may send the first SMS. Completing the input or tapping Next runs submitCode,
 * which calls the presenter or a TradeService. The presenter's view callbacks and EventBus events
 * navigate on or close the page, and onDestroy unregisters from EventBus.
 */
package com.melritec.account.mvp.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.R2;
import com.melritec.account.geetest.GeeCheckApi;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.model.entity.NoviceInfo;
import com.melritec.account.mvp.presenter.VerificationCodePresenter;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.account.utils.MaskUtils;
import com.melritec.android.libui.checkbox.SilentCheckBox;
import com.melritec.android.libui.textview.VerificationCodeEditText;
import com.melritec.android.libui.textview.VerificationCodeListeners;
import com.melritec.common.LocalStore;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.manager.AppStateManager;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.swipeback.SwipeBackLayout;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.utils.EditTextUtils;
import com.melritec.common.utils.ToastUtils;
import com.melritec.common.webview.LBJsApi;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.KeyboardUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.TextViewUtils;

import global.longbridge.libpierui.button.RoundButton;

import callback.ApiCallback;
import r2.AccountApi;
import contract.VerificationCodeContract.VerificationCodeView;
import event.H5NotifyEvent;
import appevent.NavigateClearEvent;
import event.CloseWebEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/account/verificationCode")
public class VerificationCodeActivity extends LoginRegisterBaseActivity<VerificationCodePresenter>
    implements VerificationCodeView {

  /**
   * LocalStore keys read in initParams; the values are passed to bindMobile when smsType is
   * account_change_email_new.
   */
  public static final String EXTRA_PHONE = "extra_phone";
  public static final String EXTRA_COUNTRY_CODE = "extra_country_code";
  /**
   * Code input whose completion listener submits the code automatically, so the Next button is
   * only a second way to submit.
   */
  @BindView(R2.id.verification_code_edit)
  VerificationCodeEditText codeEditText;

  /**
   * Next button; also shows the loading state through showProgress and dismissProgress, and posts
   * the delayed close in onRequestError.
   */
  @BindView(R2.id.tv_next)
  RoundButton tvNext;

  /**
   * Resend button; it is hidden in both TOTP modes, where no code is sent.
   */
  @BindView(R2.id.tv_resend)
  TextView tvResend;

  /**
   * Despite its id, this view opens the presenter's not-received dialog rather than requesting a
   * voice code directly.
   */
  @BindView(R2.id.tv_use_voice)
  TextView tvUseVoice;

  /**
   * Used only by the login_account flow, together with password.
   */
  @Autowired(name = "account")
  protected String account;

  /**
   * When empty, the subtitle shows the mobile stored in AccountManager instead of this value.
   */
  @Autowired(name = "mobile")
  protected String mobile;

  @Autowired(name = "countryCode")
  protected int countryCode;

  /**
   * A non-empty challenge with showTfaSwitch false makes initViews send the first SMS itself.
   */
  @Autowired(name = "challenge")
  protected String challenge;

  /**
   * Chooses the page setup in initViews, the call made in submitCode and the branch taken in most
   * view callbacks; an unmatched value submits nothing.
   */
  @Autowired(name = "smsType")
  protected String smsType;

  /**
   * Sent with the code for login_pwd, login_account and login_email, and to TradeService for
   * trade_auth_2fa_pwd.
   */
  @Autowired(name = "password")
  protected String password;

  @Autowired(name = "email")
  protected String email;

  /**
   * Shows the two-factor checkbox, sets the authType in trade_auth_2fa_pwd, and stops the
   * automatic first SMS.
   */
  @Autowired(name = "show_tfa_switch")
  protected boolean showTfaSwitch;

  /**
   * Set during a first-login phone binding; onMobileBound then runs the novice check instead of
   * just closing.
   */
  @Autowired(name = "first_login_bind")
  protected boolean firstLoginBind;

  /**
   * 是否允许手机号修改
   */
  @Autowired(name = "mobileCanModify")
  protected boolean mobileCanModify;

  /**
   * Passed on to SetPasswordActivity only in the set_password branch of onCodeVerified.
   */
  @Autowired(name = "from_where")
  protected int fromWhere;

  /**
   * Passed to the presenter negated, so a half login means setLogin(false).
   */
  @Autowired(name = "isHalfLogin")
  protected boolean isHalfLogin;

  /**
   * 第三方登入平台
   */
  @Autowired(name = "third_platform")
  protected int thirdPlatform;

  /**
   * 第三方登入 code
   */
  @Autowired(name = "third_code")
  protected String thirdCode;

  /**
   * When shown, checked sends "close" and unchecked sends "open" as the trade auth type.
   */
  @BindView(R2.id.check_two_auth)
  SilentCheckBox checkTwoAuth;

  /**
   * Visible only in the two TOTP modes, where it opens the authenticator guide or the
   * authenticator app.
   */
  @BindView(R2.id.tv_other_action)
  TextView tvOtherAction;

  /**
   * Paste button, shown only for trade_auth_2fa_totp.
   */
  @BindView(R2.id.tv_paste)
  TextView tvPaste;

  /**
   * Both tip lines get a bullet with a hanging indent in initViews.
   */
  @BindView(R2.id.tv_tip1)
  TextView tvTip1;

  @BindView(R2.id.tv_tip2)
  TextView tvTip2;
  @BindView(R2.id.group_tip)
  View groupTip;
  private String extraPhone;
  private String extraCountryCode;
  /**
   * Snapshot of a static flag taken in initParams; true shows the full email or mobile instead of
   * the masked one.
   */
  private boolean showAlternateText = false;

  @Override
  protected int getLayoutResId() {
    return R.layout.account_activity_verification_code;
  }

  @Override
  public void setupComponent() {
    // The presenter is created directly here rather than injected.
    mPresenter = new VerificationCodePresenter();
  }

  private void bindCodeInputListener() {
    codeEditText.setOnVerificationCodeChangedListener(new VerificationCodeListeners.OnCodeChangedListener() {
      @Override
      public void onTextChanged(
          CharSequence s,
          int start,
          int before,
          int count
      ) {
        // Any edit disables Next until the widget reports the input complete again.
        tvNext.setEnabled(false);
      }

      @Override
      public void onInputCompleted(CharSequence s) {
        tvNext.setEnabled(true);
        // Submits as soon as input is complete, with no tap needed.
        submitCode();
        // Tracked only for the login and register flows.
        if ("login".equals(smsType) || "register".equals(smsType)) {
          LbTrackerManager.trackClick("50003", 1);
        }
      }
    });
  }

  /**
   * Builds a new set on every call; initViews uses the result to decide whether the title gets the
   * edit icon.
   */
  private boolean isBindingFlow() {
    Set<String> bindingSmsTypes = new HashSet<>();
    Collections.addAll(bindingSmsTypes,
        "bind_mobile",
        "change_mobile_new_mobile",
        "account_change_mobile_new",
        "account_change_email_new"
    );
    return bindingSmsTypes.contains(smsType);
  }

  @Override
  public void onLoginCompleted(Login loginRsp) {
    // Next stays disabled while the login result is handled, so a second tap cannot submit again.
    tvNext.setEnabled(false);
    KeyboardUtils.hideKeyboard(this);
    AccountInfoUtils.handleLoginResult(this, loginRsp);
    finishDelay();
  }

  @Override
  public void onLoginTfaRequired(Login loginRsp) {
    KeyboardUtils.hideKeyboard(this);
    // The page closes only when the response needs tfa, but the tfa handling runs in both cases.
    if (loginRsp.need_tfa) {
      finishDelay();
    }
    AccountInfoUtils.handleTfaLogin(this, loginRsp, "短信");
  }

  @Override
  public void onRequestError(int code, String msg) {
    // These two codes show the message and close the screen after 1000 ms, so the toast is seen
    // before the page goes. 403 calls GeeCheckApi.handleForbidden() and shows no message.
    if (code == 401014 || code == 401012) {
      ToastUtils.showError(msg);
      // The button serves only as a handler for the delayed close.
      tvNext.postDelayed(this::finishActivity, 1000);
    } else if (403 == code) {
      GeeCheckApi.handleForbidden();
    } else {
      ToastUtils.showError(msg);
    }
  }

  /**
   * Each smsType that was sent through sendVerifyCaptcha in submitCode gets its next screen here.
   * Only the id-card, mobile-reset and totp branches use the token; set_password passes the typed
   * code instead. Example: "reset_password_mobile" opens SetPasswordActivity with the token and
   * mode 1. An unlisted type does nothing.
   */
  @Override
  public void onCodeVerified(String token) {
    if ("change_mobile".equals(smsType)) {
      SetPhoneActivity.start(this, 1);
    } else if ("set_password".equals(smsType)) {
      Editable editable = codeEditText.getText();
      // With no text there is nothing to pass on, so the page stays open.
      if (editable != null) {
        SetPasswordActivity.start(this, 3, editable.toString(), fromWhere);
      }
    } else if ("set_trade_password".equals(smsType)) {
      // This page closes as well as opening the next screen, unlike most other branches.
      finishDelay();
      SetTradePasswordActivity.start(this, 3);
    } else if ("reset_trade_password".equals(smsType)) {
      SetTradePasswordActivity.start(this,
          1,
          "",
          "",
          "");
    } else if ("reset_trade_password_id_card".equals(smsType)) {
      SetTradePasswordActivity.start(this,
          1,
          "",
          "",
          token);
    } else if ("change_email".equals(smsType)) {
      SetEmailActivity.start(this, null);
    } else if ("account_change_mobile".equals(smsType)) {
      SetPhoneActivity.start(activity(),
          11);
    } else if ("reset_password_by_id_card".equals(smsType)) {
      SetPasswordActivity.start(this, token, 1);
    } else if ("reset_password_mobile".equals(smsType)) {
      SetPasswordActivity.start(this, token, 1);
    } else if ("account_change_email_by_phone".equals(smsType)) {
      // The int country code becomes a string by concatenation, so 86 is passed as "86".
      SetEmailActivity.start(activity(),
          "account_change_email_new",
          countryCode + "",
          mobile);
    } else if ("set_trade_password_id_card".equals(smsType)) {
      SetTradePasswordActivity.start(this,
          3,
          "",
          "",
          token);
    } else if ("totp".equals(smsType)) {
      // For totp the verified token is used right away to disable the authenticator, with no new
      // screen.
      mPresenter.disableAuthenticator(this, token);
    }
  }

  @Override
  public void onBindPhoneSuccess() {
    // Stores the bound number as a string (852 becomes "852"), opens account management, then
    // posts an event naming SetPhoneActivity and LBOneLoginActivity; a subscriber whose class is
    // in that list finishes, as onNavigateClearEvent here does.
    AccountManager.getInstance().setCountryCode(String.valueOf(countryCode));
    AccountManager.getInstance().setMobile(mobile);
    ToastUtils.showSuccess(R.string.account_bind_phone_success);
    AccountManagerActivity.open(this);
    finish();
    EventBus.getDefault().post(new NavigateClearEvent(SetPhoneActivity.class, LBOneLoginActivity.class));
  }

  @Override
  public void onLoginSucceeded(Login loginRsp) {
    KeyboardUtils.hideKeyboard(this);
    AccountInfoUtils.handleLoginSuccess(this, loginRsp);
    finishDelay();
  }

  @Override
  public void onPasswordSetupLogin(Login loginRsp) {
    // The login is saved before the set-password screen opens in mode 0.
    AccountManager.getInstance().setLogin(loginRsp);
    SetPasswordActivity.start(this, 0);
  }

  @Override
  public void onMobileBound() {
    AccountManager.getInstance().setCountryCode(String.valueOf(countryCode));
    AccountManager.getInstance().setMobile(mobile);
    // Clears the flag that marks a mobile binding as still required.
    AccountManager.setMobileBindRequired(false);
    ToastUtils.showSuccess(R.string.account_bind_phone_success);
    if (firstLoginBind) {
      checkNoviceAndNavigate();
    } else {
      finish();
      //直接跳会更改手机号页面，并清除之前的更改手机号流程页面
      EventBus.getDefault().post(new NavigateClearEvent(SetPhoneActivity.class,
          LBOneLoginActivity.class));
    }
  }

  @Override
  public void onEmailBindResult(String token) {
    // change_email_new saves the email and, like any unlisted type such as verify_email, falls
    // through to account management. The other listed types open their next screen and return
    // early.
    if ("change_email_new".equals(smsType)) {
      //成功了
      AccountManager.setEmail(email);
    } else if ("account_change_email".equals(smsType)) {
      SetEmailActivity.start(activity(),
          "account_change_email_new");
      return;
    } else if ("set_password_email".equals(smsType)) {
      SetPasswordActivity.start(this,
          token,
          3);
      return;
    } else if ("reset_password_email".equals(smsType)) {
      SetPasswordActivity.start(this,
          token,
          1);
      return;
    } else if ("set_trade_password_email".equals(smsType)) {
      SetTradePasswordActivity.start(this,
          3,
          "",
          "",
          token);
      return;
    }
    AccountManagerActivity.open(this);
  }

  @Override
  public void onForgetTradePasswordCode(String code) {
    // Acts only for reset_trade_password_forget and passes both the typed code and the code it
    // received. With null text nothing happens and the page stays open.
    if ("reset_trade_password_forget".equals(smsType)) {
      Editable editable = codeEditText.getText();
      if (editable != null) {
        finishDelay();
        SetTradePasswordActivity.start(this,
            0,
            mobile,
            countryCode,
            editable.toString(),
            code);
      }
    }
  }

  @Override
  public void dismissProgress() {
    // Also called from the TradeService failure callbacks, so a failed request re-enables the
    // page.
    tvNext.hideLoading();
  }

  @Override
  protected void onAccountItemLoaded(CapitalAccountItem info) {
    // Only the listed smsTypes with a non-null info show the org name as the header. Otherwise the
    // base handling is skipped too.
    Set<String> allowLocationSet = new HashSet<>();
    allowLocationSet.add("set_trade_password");
    allowLocationSet.add("trade_auth_2fa");
    allowLocationSet.add("trade_auth_2fa_pwd");
    allowLocationSet.add("trade_auth_2fa_totp");
    allowLocationSet.add("totp");
    allowLocationSet.add("reset_trade_password_forget");
    allowLocationSet.add("reset_trade_password");
    allowLocationSet.add("account_change_mobile");
    allowLocationSet.add("account_change_mobile_new");
    allowLocationSet.add("account_change_email");
    allowLocationSet.add("account_change_email_new");
    allowLocationSet.add("reset_trade_password_id_card");
    allowLocationSet.add("set_trade_password_email");
    allowLocationSet.add("set_trade_password_id_card");
    if (allowLocationSet.contains(smsType) && info != null) {
      setHeaderText(info.getOrgName());
      super.onAccountItemLoaded(info);
    }
  }

  /**
   * Reads the typed code and dispatches on smsType; "register" makes no call and is only tracked.
   * Every flow returns early only when the text is null.
   */
  public void submitCode() {
    Editable text = codeEditText.getText();
    if (text == null) {
      return;
    }
    String code = text.toString();
    if (!"register".equals(smsType)) {
      if ("login".equals(smsType)) {
        mPresenter.bindAccount(code);
        if ("login".equals(smsType) || "register".equals(smsType)) {
          LbTrackerManager.trackClick("50003", 5);
        }
      } else if ("login_pwd".equals(smsType)) {
        mPresenter.loginWithVerifyCode(countryCode, mobile, password, code);
      } else if ("login_account".equals(smsType)) {
        mPresenter.verifyLogin(account, password, code);
      } else if ("login_email".equals(smsType)) {
        mPresenter.loginWithMobileCode(email, password, code);
      } else if ("reset_password".equals(smsType)) {
        mPresenter.goToSetPassword(code);
      } else if ("login_security".equals(smsType)) {
        mPresenter.loginWithAuthenticator(mobile, countryCode, code);
      } else if ("change_mobile".equals(smsType) ||
          "set_password".equals(smsType) ||
          "set_trade_password".equals(smsType) ||
          "set_trade_password_id_card".equals(smsType) ||
          "reset_trade_password".equals(smsType) ||
          "reset_trade_password_id_card".equals(smsType) ||
          "change_email".equals(smsType) ||
          "account_change_mobile".equals(smsType) ||
          "reset_password_by_id_card".equals(smsType) ||
          "account_change_email_by_phone".equals(smsType) ||
          "totp".equals(smsType) ||
          "reset_password_mobile".equals(smsType)) {
        // These types share one verification request; onCodeVerified then branches on the same
        // types.
        mPresenter.sendVerifyCaptcha(code);
      } else if ("bind_mobile".equals(smsType)) {
        mPresenter.verifyPhoneCode(code, firstLoginBind);
      } else if ("change_mobile_new_mobile".equals(smsType)) {
        mPresenter.verifyTradePassword(code, firstLoginBind);
      } else if ("trade_auth_2fa".equals(smsType)) {
        // Asks for the opposite of the current state: if trade auth is enabled, false is passed.
        mPresenter.toggleAuthenticator(code, !AccountManager.isTradeAuthEnabled());
      } else if ("trade_auth_2fa_pwd".equals(smsType)) {
        // Empty when the switch is hidden, so onSuccess leaves the stored trade-auth flag alone.
        String authType = "";
        if (showTfaSwitch) {
          authType = checkTwoAuth.isChecked() ? "close" : "open";
        }

        // Progress is shown before the async call; onFail hides it, and onSuccess closes the page
        // instead.
        showProgress();
        TradeService tradeService =
            RouteTable.router.tradeService()
                .navigate().get();
        // An effectively final copy, so the anonymous callback can read the value chosen above.
        String finalAuthType = authType;
        tradeService.submitTradePasswordAuth(code, this.password, authType, new TradeService.TradeResultCallback() {
          @Override
          public void onFail() {
            dismissProgress();
          }

          @Override
          public void onSuccess() {
            if (!TextUtils.isEmpty(finalAuthType)) {
              // Example: switch shown and checked gives "close", so the stored flag becomes false.
              AccountManager.setTradeAuthEnabled("open".equals(finalAuthType));
            }
            // The page closes before TradeService is told the auth passed.
            VerificationCodeActivity.this.finish();
            tradeService.notifyAuthPassed();
          }
        });
      } else if ("verify_email".equals(smsType) ||
          "change_email_new".equals(smsType) ||
          "account_change_email".equals(smsType) ||
          "set_password_email".equals(smsType) ||
          "reset_password_email".equals(smsType) ||
          "set_trade_password_email".equals(smsType)) {
        // Email-based flows; onEmailBindResult branches on these same types.
        mPresenter.requestVerifyCredentials(code);
      } else if ("guest_bind_mobile".equals(smsType)) {
        mPresenter.checkMobileRegistered(code);
      } else if ("reset_trade_password_forget".equals(smsType)) {
        mPresenter.fetchCredentials(code);
      } else if ("account_change_mobile_new".equals(smsType)) {
        mPresenter.bindEmail(code);
      } else if ("account_change_email_new".equals(smsType)) {
        // Uses the phone and country code read from LocalStore in initParams, not the routed
        // extras.
        mPresenter.bindMobile(code, extraCountryCode, extraPhone);
      } else if ("third_login_bind_mobile".equals(smsType)) {
        mPresenter.bindThirdPartyMobile(thirdPlatform, thirdCode, countryCode, mobile, code);
      } else if ("trade_auth_2fa_totp".equals(smsType) || "trade_auth_2fa_app_totp".equals(smsType)) {
        showProgress();
        // true for the third-party authenticator, false for the app authenticator, and one code
        // path serves both.
        boolean verifyTotp = "trade_auth_2fa_totp".equals(smsType);
        TradeService tradeService =
            RouteTable.router.tradeService().navigate().get();
        tradeService.verifyTotpAuth(verifyTotp, code, new TradeService.TradeResultCallback() {
          @Override
          public void onFail() {
            dismissProgress();
          }

          @Override
          public void onSuccess() {
            VerificationCodeActivity.this.finish();
            tradeService.notifyAuthPassed();
          }
        });
      }
    }
    // Tracked after dispatch for login and register, including register, which makes no call.
    if ("login".equals(smsType) || "register".equals(smsType)) {
      LbTrackerManager.trackClick("50003", 2);
    }
  }

  @Override
  public void onTradeAuthToggled(boolean opened) {
    // Shows which way the switch went, saves it, then opens the second-verify settings without
    // closing this page.
    if (opened) {
      ToastUtils.showSuccess(R.string.account_open_success);
    } else {
      ToastUtils.showSuccess(R.string.account_close_success);
    }
    AccountManager.setTradeAuthEnabled(opened);
    SecondVerifySettingActivity.start(this);
  }

  @Override
  public void onCloseRequested() {
    finishDelay();
  }

  @Override
  public void onCodeSendResult(int result, String message, String channel) {
    // Records the failure for tracking before handing the result to the shared login error
    // handling.
    AccountInfoUtils.trackLoginFailure(message, "短信");
    AccountInfoUtils.handleLoginError(this, result, message, channel);
  }

  @Override
  public void showProgress() {
    tvNext.showLoading();
  }

  @Override
  public String getPageId() {
    // Only the login flow has its own page id; every other flow uses the base one.
    if ("login".equals(smsType)) {
      return "50003";
    }
    return super.getPageId();
  }

  @Override
  protected void initParams() {
    // Registered here and unregistered in onDestroy, so the @Subscribe methods work for the whole
    // life of the page.
    EventBus.getDefault().register(this);
    // The static flag is read once and reset, so it applies only to this opening; a later page
    // sees false unless the flag is set again.
    showAlternateText = AccountInfoUtils.alternateTextEnabled;
    AccountInfoUtils.alternateTextEnabled = false;

    extraPhone = LocalStore.get(EXTRA_PHONE, String.class);
    extraCountryCode = LocalStore.get(EXTRA_COUNTRY_CODE, String.class);
  }

  @Override
  protected void initViews() {
    setMainTitle(R.string.account_verification_code);
    bindCodeInputListener();
    // The edit icon appears when the mobile may be changed, during a first-login bind, or in a
    // binding flow.
    if (this.mobileCanModify || this.firstLoginBind || isBindingFlow()) {
      setTitleEndIcon(R.mipmap.account_verify_code_edit);
    }
    // Email subtitle flows; login_account counts only when an email was passed. With no email
    // passed, the stored email is shown, full or masked.
    if ("change_email_new".equals(smsType) ||
        "verify_email".equals(smsType) ||
        "account_change_email".equals(smsType) ||
        "account_change_email_new".equals(smsType) ||
        "login_email".equals(smsType) ||
        "set_password_email".equals(smsType) ||
        "reset_password_email".equals(smsType) ||
        ("login_account".equals(smsType) && !TextUtils.isEmpty(email)) ||
        "set_trade_password_email".equals(smsType)) {
      if (TextUtils.isEmpty(email)) {
        setSubTitleText(getString(R.string
            .account_verification_code_email_done_s, showAlternateText ? AccountManager.getFullEmail() : AccountManager.getMaskedEmail()));
      } else {
        setSubTitleText(getString(R.string
            .account_verification_code_email_done_s, showAlternateText ? email : MaskUtils.maskEmail(email)));
      }
    } else if ("trade_auth_2fa_pwd".equals(smsType)) {
      // This flow shows the account's stored country and mobile, not the routed ones.
      String areaName = getCountryName(AccountManager.getInstance().getCountryCode());

      setMainTitle(R.string.account_verify_second);
      setSubTitleText(getString(R.string.account_verify_second_tip, areaName, showAlternateText ? AccountManager.getInstance().getFullMobile() : AccountManager
          .getInstance().getMaskedMobile()));
      //导航跳转两步认证帮助文档
      View.OnClickListener clickListener = v -> {
        RouteTable.router.webviewBasic(RemoteConfigManager.getInstance().getH5Url("second-verify"),
            LBJsApi.class).navigate();

      };
      // The help link to the second-verify page goes on the navigate bar's right view when that
      // bar is used, otherwise on the title bar's right button.
      if (useNavigateBar()) {
        TextView navigateRight = getNavigateRightView();
        navigateRight.setCompoundDrawablesWithIntrinsicBounds(null,
            null,

            getDrawable(R.mipmap.common_icon_ask),

            null);
        navigateRight.setOnClickListener(clickListener);
      } else {
        getTitleBar().getTitleBarRightBtn().setText(R.string.account_what_verify_second);
        getTitleBar().getTitleBarRightBtn().setOnClickListener(clickListener);
      }
    } else if ("trade_auth_2fa_totp".equals(smsType)) {
      // TOTP codes come from an authenticator, so resend is hidden and the other-action link is
      // shown.
      setHeaderText(getString(R.string.account_third_authenticator));
      setMainTitle(R.string.account_verify_authenticator_main);
      setSubTitle(R.string.account_verify_authenticator_sub);
      tvResend.setVisibility(View.GONE);
      tvOtherAction.setVisibility(View.VISIBLE);
      tvPaste.setVisibility(View.VISIBLE);
    } else if ("trade_auth_2fa_app_totp".equals(smsType)) {
      setHeaderText("");
      setMainTitle(R.string.account_totp_authenticator_title);
      setSubTitle(R.string.account_totp_authenticator_tip);
      tvResend.setVisibility(View.GONE);
      tvOtherAction.setVisibility(View.VISIBLE);
      tvPaste.setVisibility(View.GONE);
    } else if (TextUtils.isEmpty(mobile)) {
      String areaName = getCountryName(AccountManager.getInstance().getCountryCode());
      setSubTitleText(getString(R.string
          .account_verification_code_done_s, areaName, showAlternateText ? AccountManager.getInstance().getFullMobile() : AccountManager
          .getInstance().getMaskedMobile()));
    } else {
      String areaName = getCountryName(countryCode);
      String maskMobile = MaskUtils.maskMobile(mobile);
      // Shows the passed number formatted with its area when alternate text is on, otherwise
      // masked.
      setSubTitleText(getString(R.string
          .account_verification_code_done_s, areaName,
          showAlternateText ? EditTextUtils.formatMobileWithArea(this.mobile, areaName) : maskMobile));
    }

    // Button label: both binding cases say bind now, scenes the presenter maps to "login" say
    // login, and all others say next step.
    if ("bind_mobile".equals(smsType)) {
      //绑定手机号
      tvNext.setText(R.string.account_bind_right_now);
    } else if ("login".equals(mPresenter.getSceneType(smsType))) {
      //登录
      tvNext.setText(R.string.account_login);
    } else if ("account_change_mobile_new".equals(smsType)
        || "account_change_email_new".equals(smsType)) {
      tvNext.setText(R.string.account_bind_right_now);
    } else {
      //下一步
      tvNext.setText(R.string.account_next_step);
    }
    // The presenter gets its params, input and views before sendVerifyCode below can run.
    mPresenter.setParams(mobile, countryCode, challenge, smsType, email);
    mPresenter.setCodeEditText(codeEditText);
    mPresenter.bindViews(this, tvResend, tvUseVoice);
    mPresenter.cancelTimer();
    mPresenter.setLogin(!isHalfLogin);
    // Opened right after a passed captcha (a challenge, and no sender's tfa switch): no code has
    // gone out yet, so the page sends it, as Resend does.
    if (!showTfaSwitch && !TextUtils.isEmpty(challenge)) {
      mPresenter.sendVerifyCode("sms");
    }
    // Closing by swipe cancels a pending trade auth, just as back does; the other callbacks do
    // nothing.
    getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeBackListener() {
      @Override
      public void onScrolled(int currentLeft, int currentTop, float scrollPercent) {
      }

      @Override
      public void onEdgeReached(int currentLeft, int currentTop) {
      }

      @Override
      public void onScrollStart() {

      }

      @Override
      public void onScrollStateChanged(int currentLeft, float scrollPercent) {

      }

      @Override
      public void onSwipeClosed() {
        cancelTradeAuth();
      }
    });
    if (showTfaSwitch) {
      checkTwoAuth.setVisibility(View.VISIBLE);
    } else {
      checkTwoAuth.setVisibility(View.GONE);
    }
    // Focus and the keyboard come 300 ms after setup rather than straight away.
    AppExecutors.postDelayed(this::focusCodeEditText,
        300L);
    // The "· " prefix is also the indent marker, so wrapped lines line up after the bullet.
    TextViewUtils.setHangingIndentText(tvTip1, "· " + getString(R.string.account_mail_not_received_step_1), "· ");
    TextViewUtils.setHangingIndentText(tvTip2, "· " + getString(R.string.account_mail_not_received_step_2), "· ");
    mPresenter.setAnchorView(groupTip);
  }

  private String getCountryName(int code) {
    return mPresenter.formatCountryCode(code);
  }

  /**
   * Only the three trade-auth flows tell TradeService the auth was abandoned; every other flow
   * leaves it alone.
   */
  public void cancelTradeAuth() {
    if ("trade_auth_2fa_pwd".equals(smsType) ||
        "trade_auth_2fa_totp".equals(smsType) ||
        "trade_auth_2fa_app_totp".equals(smsType)) {
      RouteTable.router.tradeService()
          .navigate()
          .get()
          .cancelAuth();
    }
  }

  @Override
  public void onBackPressed() {
    // The base back handling runs first, then the cancel.
    super.onBackPressed();
    cancelTradeAuth();
  }

  @OnClick(R2.id.tv_paste)
  public void onClipClicked() {
    String clipCodeStr = StringUtils.getClipboardText(this);
    String code = clipCodeStr == null ? "" : clipCodeStr.trim();
    if (code != null && code.length() >= 6 && TextUtils.isDigitsOnly(code)) {
      codeEditText.setText(code);
    } else {
      ToastUtils.showWarning(R.string.account_verify_clipboard_no_code);
    }
  }

  @OnClick(R2.id.tv_next)
  public void onViewClicked() {
    // Manual submit; it takes the same path as auto-submit on completion.
    submitCode();
  }

  @OnClick({R2.id.tv_resend, R2.id.tv_use_voice, R2.id.tv_other_action})
  public void onViewClicked2(View view) {
    if (view.getId() == R.id.tv_resend) {
      mPresenter.sendVerifyCode("sms");
      if ("login".equals(smsType) || "register".equals(smsType)) {
        LbTrackerManager.trackClick("50003", 4);
      }
    } else if (view.getId() == R.id.tv_use_voice) {
      mPresenter.showNotReceiveCodeDialog(showAlternateText);
    } else if (view.getId() == R.id.tv_other_action) {
      if ("trade_auth_2fa_totp".equals(smsType)) {
        RouteTable.router.accountService().navigate().get().openAuthenticatorGuide(
            this,
            this);
      } else if ("trade_auth_2fa_app_totp".equals(smsType)) {
        RouteTable.router.accountService().navigate().get().openAppAuthenticator(this);
      }
    }
  }

  private void focusCodeEditText() {
    // The task runs later than initViews, so an unset field makes it do nothing.
    if (codeEditText == null) return;
    codeEditText.requestFocus();
    KeyboardUtils.showSoftInput(this, codeEditText);
  }

  /**
   * Used as a method reference for the delayed close in onRequestError.
   */
  private void finishActivity() {
    finish();
  }

  private void openMainRoute() {
    // Marks app state for refresh before going to the main route.
    AppStateManager.instance.setNeedRefresh(true);
    RouteTable.router.appMainDefault().navigate();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNavigateClearEvent(NavigateClearEvent event) {
    // Finishes only when this class is among the event's targets.
    if (event != null && event.targets.contains(this.getClass())) {
      finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onH5NotifyEvent(H5NotifyEvent event) {
    // Only a completed, not failed H5 result closes the page.
    if (event.isCompleted() && !event.isFailed()) {
      finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCloseWebEvent(CloseWebEvent event) {
    // Any non-null close-web event closes this page.
    if (event != null) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void checkNoviceAndNavigate() {
    // Asks the server whether the user is a novice: a novice with the guide enabled goes to the
    // new guide, and anyone else, or a failed request, goes to the main route. In every case, 200
    // ms after the navigation call this page finishes and Welcome, SetPhone and LBOneLogin screens
    // are told to close.
    AccountApi.api.getNoviceInfo()
        .enqueue(
            new ApiCallback<NoviceInfo>() {
              @Override
              public void onReqSuccess(NoviceInfo result) {
                if (result != null && result.isIs_novice()
                    && RemoteConfigManager.getInstance().isNoviceGuideEnabled()) {
                  RouteTable.router.newGuide().navigate();
                } else {
                  openMainRoute();
                }
                AppExecutors.postDelayed(this::navigateAfterSuccess, 200L);
              }

              @Override
              public void onReqFailed(int code, String message) {
                openMainRoute();
                AppExecutors.postDelayed(this::navigateAfterFailure, 200L);
              }

              private void navigateAfterSuccess() {
                VerificationCodeActivity.this.finish();
                EventBus.getDefault().post(new NavigateClearEvent(
                    WelcomeActivity.class, SetPhoneActivity.class, LBOneLoginActivity.class));
              }

              private void navigateAfterFailure() {
                VerificationCodeActivity.this.finish();
                EventBus.getDefault().post(new NavigateClearEvent(
                    WelcomeActivity.class, SetPhoneActivity.class, LBOneLoginActivity.class));
              }
            }
        );
  }
}
