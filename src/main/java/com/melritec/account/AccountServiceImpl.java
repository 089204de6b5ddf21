/*
 * Keeps the member's capital accounts in memory, picks the current one, and tells the rest of the
 * app when that choice or its status changes. init must run first, because the callback
 * collections, accountListeners, accountRequestHelper and the colour arrays stay null until then.
 * init restores the cached status JSON and asks accountRequestHelper to fetch a new one. Replies
 * from requestAccountStatus pass through handleAccountStatusResponse, are cached, and are then
 * posted to applyAccountInfo, which rebuilds the lists, reselects through refreshCurrentAccount,
 * notifies and binds the socket callbacks. Socket messages, EventBus login events and routed
 * callers start further refreshes. Most other methods pass through to AccountManager,
 * AccountCache, TradeRestrictions or SettingsReporter, or pick colours from the two arrays that
 * initColorValues fills.
 */
package com.melritec.account;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebStorage;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.melritec.account.config.AccountConfig;
import com.melritec.account.geetest.GeetestHelper;
import com.melritec.account.geetest.LoginPendingAction;
import com.melritec.account.helper.AccountRequestHelper;
import com.melritec.account.helper.VerifyCodeSender;
import com.melritec.account.mvp.model.entity.AppToken;
import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.account.mvp.model.entity.CreateAccountInfoBean;
import com.melritec.account.mvp.model.entity.MemberInfoBean;
import com.melritec.account.mvp.model.entity.VerifyInfo;
import com.melritec.account.mvp.model.entity.re.ReRefreshToken;
import com.melritec.account.mvp.ui.activity.AccountSettingActivity;
import com.melritec.account.mvp.ui.activity.BiometricLoginActivity;
import com.melritec.account.mvp.ui.activity.BiometricLoginSettingActivity;
import com.melritec.account.mvp.ui.activity.LoginPwdDurationSettingActivity;
import com.melritec.account.mvp.ui.activity.PhoneLoginActivity;
import com.melritec.account.mvp.ui.activity.SetPasswordActivity;
import com.melritec.account.mvp.ui.activity.SetTradePasswordActivity;
import com.melritec.account.mvp.ui.activity.VerifyIdcardActivity;
import com.melritec.account.mvp.ui.activity.WelcomeActivity;
import com.melritec.account.service.AccountLBJsApi;
import com.melritec.account.service.TradelinkLBJsApi;
import com.melritec.account.ui.dialog.AccountActivityNotificationDialog;
import com.melritec.account.ui.dialog.AccountAgreementDialog;
import com.melritec.account.ui.dialog.AccountOpenNotificationDialog;
import com.melritec.account.ui.dialog.CreateVAAccountDialog;
import com.melritec.account.ui.dialog.SwitchAccountDialog;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.account.utils.LoginExpireHandler;
import com.melritec.account.utils.LoginSettingsHelper;
import com.melritec.account.utils.PolicyUtils;
import com.melritec.account.utils.SettingsReporter;
import com.melritec.account.utils.UnreadMessageManager;
import com.melritec.android.mdaccount.export.router.TradelinkService;
import com.melritec.android.mdtrade.export.service.OrderService;
import com.melritec.common.LocalStore;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.dialog.TouristGuideDialog;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.global.entity.ExternalAccountItem;
import com.melritec.common.global.entity.KindData;
import com.melritec.common.global.entity.LastMember;
import com.melritec.common.global.entity.MemberInfo;
import com.melritec.common.global.entity.NotifyDialogConfig;
import com.melritec.common.global.entity.TradableChannelInfo;
import com.melritec.common.manager.AppLifecycleWatcher;
import com.melritec.common.manager.FeatureKeys;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.manager.dialog.DialogManager;
import com.melritec.common.manager.dialog.DialogTask;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.dialog.AccountShowOption;
import com.melritec.common.uiLib.dialog.BaseDialog;
import com.melritec.common.uiLib.dialog.BasicAccountItem;
import com.melritec.common.uiLib.dialog.BottomConfirmDialog;
import com.melritec.common.uiLib.dialog.CapitalAccountSelectDialogFragment;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.uiLib.dialog.CommonDialog2;
import com.melritec.common.uiLib.FeatureSwitch;
import com.melritec.common.utils.AccountTypeUtils;
import com.melritec.common.utils.ActivityUtils;
import com.melritec.common.utils.AppConfig2;
import com.melritec.common.utils.IntervalThrottle;
import com.melritec.common.utils.MarketSortUtils;
import com.melritec.common.utils.SpannableUtils;
import com.melritec.common.utils.ToastUtils;
import com.melritec.common.utils.TokenCheckCallback;
import com.melritec.common.utils.biometric.BiometricUtils;
import com.melritec.common.utils.track.TrackUtils;
import com.melritec.common.utils.upgrade.UpgradeUtils;
import com.melritec.common.webview.JsBridgeBase;
import com.melritec.common.webview.LBJsApi;
import com.melritec.common.webview.LBWebView;
import com.melritec.common.ws.IWSCallBack;
import com.melritec.common.ws.WSApi;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.network.ApiResponse;
import com.melritec.core.network.Lifecycle;
import com.melritec.core.uitls.CacheUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.DeviceUtils;
import com.melritec.core.uitls.JsonUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.watchlist.export.router.WatchListTenantConfigService;
import com.qiyukf.unicorn.api.Unicorn;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nullable;

import r2.AccountApi;
import accountevent.AccountChangeEvent;
import accountevent.ClearCacheEvent;
import app.AppContext;
import callback.ApiCallback;
import callback.HttpCallback;
import eventposter.EventPoster;
import kotlin.Unit;
import share.AccountSwitchListener;
import listener.ViewClickListener;
import loginevent.GuestRegisterEvent;
import loginevent.LoginEvent;
import loginevent.LogoutEvent;
import memberevent.MemberInfoRefreshEvent;
import storage.AccountPrefs;
import storage.AppPrefs;
import tradelinkrouter.TradelinkRouter;
import watchlist.WatchListRouter;
import wendu.dsbridge.CompletionHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/account/service", name = "provider service for account module")
public class AccountServiceImpl implements AccountService {
	private static final String LOG_TAG = "AccountServiceImpl";

	/**
	 * Static, and created again by each init call, so every instance shares the latest map. It is
	 * keyed by the LifecycleOwner passed to observeLogin. onGuestRegister calls login() on each
	 * value, and the owner's destroy removes its entry.
	 */
	private static Map<Object, LoginCallback> loginCallbacks;
	/**
	 * Keyed by any object the caller picks, such as an Activity or a listener.
	 * notifyAccountChangeObservers gives each value the current account after a switch or a status
	 * change, and notifyAccount removes a key. A second registration under a key that is already
	 * present is ignored.
	 */
	private static Map<Object, AccountItemCallback> accountChangeCallbacks;
	/**
	 * Filled by addStringCallback and emptied by removeStringCallback. resetAccountData sends each
	 * entry the value of LanguageUtils.getLanguage(). Because it is a HashSet, adding the same
	 * callback twice keeps one entry.
	 */
	private static Set<StringCallback> languageListeners;
	/**
	 * Maps each caller's callback to the wrapper actually registered with UnreadMessageManager, so
	 * removeUnreadMessageListener and saveAccountCache can unregister that same wrapper.
	 */
	private static Map<BooleanCallback, UnreadMessageManager.UnreadListener> unreadObservers ;

	/**
	 * Receives three signals: onCapitalAccountSwitch from notifyCapitalAccountSwitch,
	 * onCapitalAccountListSizeChange from updateAccountLists, and onExternalAccountSwitch from
	 * refreshAccount. The set is created in init, so registering before init throws a
	 * NullPointerException.
	 */
	private Set<AccountSwitchListener> accountListeners;

	/**
	 * The selected capital account. Only refreshCurrentAccount sets it to an account.
	 * onAccountReady and forgetCapitalAccounts set it back to null, and many getters below answer
	 * false or "" while it is null.
	 */
	private CapitalAccountItem currentAccount;
	/**
	 * Holds the accounts whose isAccount_open() is true, in the order the server sent them.
	 * getCapitalAccounts, getAccountKeys, hasOpenedAccount, isAccountExternal and
	 * isAccountVerifiedByUser read it.
	 */
	private List<CapitalAccountItem> openedAccounts = new ArrayList<>();
	private final List<CapitalAccountItem> unopenedAccounts = new ArrayList<>(); // 未开户的资金账户
	private final List<CapitalAccountItem> allAccounts = new ArrayList<>(); // 所有资金账户
	private final List<ExternalAccountItem> externalAccounts = new ArrayList<>(); // 第三方平台
	/**
	 * True while accountOpenedCallback and accountChangeCallback are registered with WSApi. It
	 * prevents a second bind, and it prevents an unbind of callbacks that were never bound.
	 */
	private boolean wsBound = false;
	/**
	 * Stays false until the first response is applied. Until then requestAccountStatus always
	 * sends a request and addStatusCallback always goes through removeStatusCallback.
	 */
	private boolean accountsLoaded = false;
	/**
	 * Set by setAccountOwner and returned unchanged by getAccountRegionCode. Nothing else in this
	 * class reads it.
	 */
	private String pageTag;
	/**
	 * Created in init with this instance. requestAccountStatus sends its requests through it, and
	 * its observable is the one that setAccountFlags notifies and getAccountObservable returns.
	 */
	private AccountRequestHelper accountRequestHelper;
	/**
	 * These three services are looked up once, when the instance is constructed and before init
	 * runs. Every later call uses these same references.
	 */
	private OrderService orderService = (OrderService) RouteTable.router.orderService().get();
	private LongPortService longPortService = RouteTable.router.longPortService().get();
	private WatchListTenantConfigService watchListConfigService = (WatchListTenantConfigService) WatchListRouter.tenantConfigService().get();
	/**
	 * A null value means not yet read; isAccountDirty() fills it from the cache on first use.
	 */
	private Boolean cachedFlag;
	/**
	 * Written by setAccountCompact and returned by isAccountPinned. It lives in memory only, so a
	 * new instance starts at false.
	 */
	private boolean modeEnabled = false;
	/**
	 * Written by setAccountEnabled and returned by isAccountSettled. Like modeEnabled, it lives in
	 * memory only.
	 */
	private boolean notifyEnabled = false;
	/**
	 * Limits status requests that carry no callback. Once accountsLoaded is true,
	 * requestAccountStatus sends such a request only when isIntervalPassed() reports that the
	 * interval has passed.
	 */
	private IntervalThrottle requestThrottler = new IntervalThrottle();
	/**
	 * Written by removeAccountById. getAccountAvatarUrl returns it and, while it is empty, first
	 * loads it from AccountCache.
	 */
	private String interactionSetting = "";
	/**
	 * In-memory copy of the cached session key. getAccountNickname fills it lazily, and
	 * setAccountGuid updates both this field and the cache.
	 */
	private String sessionKey="";
	/**
	 * Set by updateAccountLists from allow_open_broker_nums. isAccountSuspended combines it with
	 * the long port service's isBetaEnabled().
	 */
	private boolean allowOpenBroker = false;
	/**
	 * Colour ints and their resource ids, eight of each, filled by initColorValues in the same
	 * index order. Index 0 is new_quote_reb, 1 is new_quote_green, 2 is main, 3 is main_night, 4
	 * and 5 are the volume normal pair, and 6 and 7 are the stock_red and stock_green vahk pair.
	 * Both arrays are static, so one reload serves every instance.
	 */
	private static int[] colorValues;
	private static int[] colorResIds;

	/**
	 * Binds both socket callbacks at most once, and only while isAccountReferred() holds. unbindWebSocket resets
	 * the flag.
	 */
	private void bindWebSocket() {
		// A logged-out member gets no socket callbacks. applyAccountInfo and the delayed rebind
		// from onSignIn call this again, so the bind happens once login holds.
		if (!isAccountReferred() || wsBound) {
			return;
		}
		// The second argument of bindAccountChange is true here and false in unbindWebSocket, so
		// the same call both registers and removes the change callback.
		WSApi.bindAccountOpenedStateChange(accountOpenedCallback);
		WSApi.bindAccountChange(accountChangeCallback, true);
		wsBound = true;
	}

	/**
	 * Runs only for open accounts with a trade password whose settings changed after
	 * AccountManager.getTradeSettingCheckedAt(). Any failure of the routed trade service is swallowed so the account
	 * refresh goes on.
	 */
	private void checkTradePasswordExpiry(CapitalAccountItem account) {
		// Three conditions must all hold: the account is open, a trade password is set (isT_pwd),
		// and the settings timestamp is newer than the check time AccountManager keeps. For
		// example, getSettingUpdatedAt() 200 against a check time of 150 passes, while 150 against
		// 150 does not.
		if (account.isAccount_open()
				&& account.isT_pwd()
				&& account.getSettingUpdatedAt() > AccountManager.getTradeSettingCheckedAt()) {
			try {
				TradeService tradeService = RouteTable.router.tradeService().get();
				// Member info is reloaded, with no context and no callback, when hasAccountData()
				// is false or the trade service reports a trade login. With hasAccountData() true
				// and no trade login, nothing is reloaded.
				if (!hasAccountData() || tradeService.isTradeLoggedIn()) {
					AccountManager.getInstance().loadMemberInfo(
							null,
							null);
				}
			} catch (Throwable ignore) {
			}
		}
	}

	/**
	 * Reads the "member_id" field out of the given string with JsonUtils.getString and compares it
	 * with the current member id. An empty value on either side counts as a match. For example,
	 * current "m1" against "m2" gives false, and current "" against anything gives true.
	 */
	private boolean isSameMember(String memberId) {
		String preMemberId = JsonUtils.getString(memberId, "member_id");
		String currentId = getAccountTypeName();

		return TextUtils.isEmpty(currentId) ||
				TextUtils.isEmpty(preMemberId) ||
				currentId.equals(preMemberId);
	}

	/**
	 * The captcha is dismissed at once. The wait before routeToLoginIfNeeded is fixed at 1500 ms.
	 * The int argument, which setAccountStatus fills with its code, is only passed through to
	 * LoginExpireHandler.handle.
	 */
	private void postDelayedLoginCheck(
			final int delay) {
		GeetestHelper.dismissCaptcha();
		AppExecutors.postDelayed(
				() -> routeToLoginIfNeeded(delay), 1500);
	}

	/**
	 * Returns the first non-null item whose channel equals the given one, ignoring case, so "abc"
	 * matches "ABC". An empty list or an empty channel returns null without searching.
	 */
	private CapitalAccountItem findAccountByChannel(List<CapitalAccountItem> items, String channel) {
		if (CollectionUtils.isEmpty(items)) {
			return null;
		}
		if (TextUtils.isEmpty(channel)) {
			return null;
		}
		for (CapitalAccountItem item : items) {
			if (item != null && channel.equalsIgnoreCase(item.getAccount_channel())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Shapes the biometric token key. Given memberId "m1" and deviceId "d1", the result is
	 * "m1-d1-a9" when flag isBiometricKeyWithAccount is on and AccountInfoUtils.getCurrentAccount() returns "a9", and "m1-d1" otherwise. getLastMember
	 * and setAccountNickname both depend on this exact shape.
	 */
	private String buildMemberKey(String memberId, String deviceId) {

		// The flag is read on every call, so switching it changes which key later reads in
		// getLastMember and writes in setAccountNickname use.
		if (AppConfig2.ConfigFlags.isBiometricKeyWithAccount()) {
			String aaid = AccountInfoUtils.getCurrentAccount();
			if (!TextUtils.isEmpty(aaid)) {
				return memberId + "-" + deviceId + "-" + aaid;
			}
		}
		return memberId + "-" + deviceId;
	}

	/**
	 * 获取默认的资金渠道
	 */
	private static String defaultAccountChannel;
	private static String defaultOrgName;

	public static String getDefaultAccountChannel() {
		// The lb_account_channel string is read once and kept in a static. getAccountBadge falls
		// back to it, and getAccountSubtitle returns it.
		if (TextUtils.isEmpty(defaultAccountChannel)) {
			defaultAccountChannel = AppContext.getContext().getString(R.string.lb_account_channel);
		}
		return defaultAccountChannel;
	}

	/**
	 * 获取所有资金帐号中的第一个
	 */
	private CapitalAccountItem getFirstAccount() {

		// refreshCurrentAccount falls back to this when the stored channel and aaid match no
		// account.
		if (!CollectionUtils.isEmpty(allAccounts)) {

			return allAccounts.get(0);
		}
		return null;
	}

	/**
	 * The payload is not read. Every opened-state message leads to the same delayed refresh that
	 * accountChangeCallback schedules.
	 */
	private final IWSCallBack<CapitalAccountItem> accountOpenedCallback = new IWSCallBack<CapitalAccountItem>() {
		@Override
		public void onWSReceived(CapitalAccountItem item) {
			try {
				// The refresh runs 100 ms later, and isAccountReferred() is checked again at that point, since
				// the state may have changed after the message arrived.
				AppExecutors.postDelayed(this::refreshIfLoggedIn, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// removeStatusCallback(null) ends in requestAccountStatus(false, null). After the first
		// load, that request goes out only when the throttle interval has passed, so a message
		// arriving inside the interval causes no request.
		private void refreshIfLoggedIn() {
			if (!isAccountReferred()) {
				return;
			}
			removeStatusCallback(null);
		}
	};

	/**
	 * Unlike accountOpenedCallback, this callback checks the event's content before it schedules a
	 * refresh.
	 */
	private final IWSCallBack<AccountChangeEvent> accountChangeCallback = new IWSCallBack<AccountChangeEvent>() {
		@Override
		public void onWSReceived(AccountChangeEvent event) {
			// The event is acted on only when notifyAccountChanged() holds and getChange().isChanged() holds, and its channel getAccountChannel()
			// must match one of the known capital accounts.
			if (event != null && event.notifyAccountChanged() && event.getChange().isChanged()) {
				String statusChannel = null;
				// The loop runs over a copy, so updateAccountLists clearing and refilling
				// allAccounts meanwhile does not disturb it.
				for (CapitalAccountItem accountItem : new ArrayList<>(getAllCapitalAccounts())) {
					statusChannel = accountItem.getAccount_channel();
					// This comparison uses equals, so it is case-sensitive, unlike
					// findCapitalAccount. It is also the event's channel whose method is called,
					// so the event must carry a channel.
					if (event.getAccountChannel().equals(statusChannel)) {
						try {
							AppExecutors.postDelayed(this::refreshIfLoggedIn, 100);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// One refresh per event, even when several accounts share the channel.
						break;
					}
				}
			}
		}

		// Same check-then-request path as in accountOpenedCallback, so the throttle can drop this
		// request too.
		private void refreshIfLoggedIn() {
			if (!isAccountReferred()) {
				return;
			}
			removeStatusCallback(null);
		}
	};

	/**
	 * In the foreground, the check is posted now. In the background, a one-shot listener waits for
	 * the next foreground, posts the check and removes itself, so the routing happens when the
	 * member comes back.
	 */
	private void deferLoginCheck(final int delay) {
		if (AppLifecycleWatcher.isForeground()) {
			postDelayedLoginCheck(delay);
			return;
		}
		AppLifecycleWatcher.addListener(null, new AppLifecycleWatcher.LifecycleListener() {
			@Override
			public void onBackground() {
			}

			@Override
			public void onForeground() {
				postDelayedLoginCheck(delay);
				AppLifecycleWatcher.removeListener(this);
			}
		});
	}

	/**
	 * Runs only when longPortService.isLongPortReady() holds. The cached lists are applied without telling any listener, and
	 * isReset keeps orders and the expiry check untouched.
	 */
	private void restoreCachedAccounts() {
		// init calls this before the network fetch, so the lists and the current account can be
		// filled from the cache before any reply arrives.
		if (longPortService.isLongPortReady()) {
			String data = AccountCache.getInstance().getAccountStatusJson();
			// An empty cache, as on first run or after clearing, skips the restore entirely.
			if (!TextUtils.isEmpty(data)) {
				CreateAccountInfoBean info = JsonUtils2.fromJson(data, CreateAccountInfoBean.class);
				if (info != null) {
					// With outData false, list-size listeners hear nothing. The
					// refreshCurrentAccount call below uses isReset true and notify false, so no
					// orders are refreshed and no listener is called.
					updateAccountLists(info, false);
					refreshCurrentAccount(true, false);
				}
			}
		}
	}

	/**
	 * Runs once on first use; changeColor (from clearAccountData) reloads both arrays, for example after the
	 * theme changes.
	 */
	private static void initColorValues(boolean changeColor) {
		// The two arrays are checked separately, so each one is filled on first use even if the
		// other already exists.
		if (colorValues == null || changeColor) {
			colorValues = new int[8];
			// Colours are resolved through the application context at fill time. Later theme
			// changes reach these values only through clearAccountData, which passes changeColor
			// true.
			colorValues[0] = ContextCompat.getColor(AppContext.getContext(), R.color.common_color_new_quote_reb);
			colorValues[1] = ContextCompat.getColor(AppContext.getContext(), R.color.common_color_new_quote_green);
			colorValues[2] = ContextCompat.getColor(AppContext.getContext(), R.color.common_color_main);
			colorValues[3] = ContextCompat.getColor(AppContext.getContext(), R.color.common_color_main_night);
			colorValues[4] = ContextCompat.getColor(AppContext.getContext(), R.color.market_volume_normal_color);
			colorValues[5] = ContextCompat.getColor(AppContext.getContext(), R.color.market_volume_normal_color_night);
			colorValues[6] = ContextCompat.getColor(AppContext.getContext(), R.color.stock_red_color_vahk);
			colorValues[7] = ContextCompat.getColor(AppContext.getContext(), R.color.stock_green_color_vahk);
		}
		if (colorResIds == null || changeColor) {
			colorResIds = new int[8];
			colorResIds[0] = R.color.common_color_new_quote_reb;
			colorResIds[1] = R.color.common_color_new_quote_green;
			colorResIds[2] = R.color.common_color_main;
			colorResIds[3] = R.color.common_color_main_night;
			colorResIds[4] = R.color.market_volume_normal_color;
			colorResIds[5] = R.color.market_volume_normal_color_night;
			colorResIds[6] = R.color.stock_red_color_vahk;
			colorResIds[7] = R.color.stock_green_color_vahk;
		}
	}

	/**
	 * Confirm handler for SwitchAccountDialog. It switches to the virtual account with outData
	 * true so change observers hear of it, reports the token check as passed, then dismisses. The
	 * Unit return type suits the Kotlin function the dialog takes, and null is returned.
	 */
	private Unit confirmVirtualAccount(CapitalAccountItem defaultVirtualAccount,
																						TokenCheckCallback tokenCheckCallback,
																						BaseDialog dialog) {
		updateAccount(defaultVirtualAccount.getAccount_channel(), defaultVirtualAccount
				.getAaid(), true);
		tokenCheckCallback.onTokenChecked(true);
		dialog.dismissAllowingStateLoss();
		return null;
	}

	/**
	 * Decides where an expired login goes. If the top screen is already the captcha, biometric
	 * login, phone login or welcome screen, LoginExpireHandler runs at once. Otherwise the handler
	 * is parked and the member is sent to a login screen.
	 */
	private void routeToLoginIfNeeded(final int delay) {
		Activity activity = AppContext.getTopActivity();
		boolean isGeetestShowing = GeetestHelper.isCaptchaShowing(activity);
		boolean isBiometricShowing = activity instanceof BiometricLoginActivity;
		boolean isSmsLoginShowing = activity instanceof PhoneLoginActivity;
		boolean isWelcomeShowing = activity instanceof WelcomeActivity;

		if (isGeetestShowing || isBiometricShowing || isSmsLoginShowing || isWelcomeShowing) {
			LoginExpireHandler.handle(delay);
		} else {
			// Stored rather than run here. Whatever reads LoginPendingAction.action decides when
			// it runs.
			LoginPendingAction.action = () -> LoginExpireHandler.handle(delay);
			LastMember lastMember = getLastMember();
			// Biometric login is chosen only when the device supports it and the last member saved
			// on this device has isBiometric(). Every other case, including no saved member, goes
			// to the code login through login(false).
			if (AccountInfoUtils.isBiometricLoginAvailable(AppContext.getContext()) && lastMember != null && lastMember.isBiometric()) {
				RouteTable.router.biometricLogin().navigate();
			} else {
				// 跳去验证码登录
				RouteTable.router
						.login(false).navigate();
			}
		}
	}

	/**
	 * Runs on the posted thread after a parsed reply. It rebuilds the lists and tells list-size
	 * listeners, rewrites the stored selection on a forced refresh, reselects and notifies through
	 * refreshCurrentAccount, answers the callback, marks the data loaded, and binds the socket
	 * callbacks.
	 */
	private void applyAccountInfo(CreateAccountInfoBean createAccountInfoBean, boolean forceRefresh, StatusCallback callback) {
		updateAccountLists(createAccountInfoBean, true);
		if (forceRefresh) {
			// On a forced refresh, the account whose getNo() equals AccountInfoUtils.getCurrentAccount() becomes the
			// selection; without a match the first account is used.
			if (!CollectionUtils.isEmpty(allAccounts)) {
				String aaid = AccountInfoUtils.getCurrentAccount();
				// Example: with getCurrentAccount() "a2" and accounts whose getNo() are "a1" and
				// "a2", the second account is chosen. With "a9" or an empty value, the first
				// account stays the target.
				CapitalAccountItem target = allAccounts.get(0);
				if (!TextUtils.isEmpty(aaid)) {
					for (CapitalAccountItem item : allAccounts) {
						if (aaid.equals(item.getNo())) {
							target = item;
							break;
						}
					}
				}
				AccountPrefs.setSelectedAccountChannel(target.getAccount_channel());
				// An empty aaid or "0" leaves the stored selected aaid as it was. The channel is
				// written in every case.
				if (!TextUtils.isEmpty(target.getAaid()) && !"0".equals(target.getAaid())) {
					AccountPrefs.setSelectedAccountAaid(target.getAaid());
				}

			}
		}
		// isReset follows forceRefresh. A forced refresh skips the order refresh and the
		// trade-password check, while a normal one may run them.
		refreshCurrentAccount(forceRefresh, true);
		if (currentAccount == null) {
			dispatchAccountStatus(callback, false, null);
		} else {
			dispatchAccountStatus(callback, true, currentAccount);
		}
		// Set only after the callback, so a callback that calls addStatusCallback at once still
		// sees the data as not loaded and starts another request.
		accountsLoaded = true;

		// Does nothing when the callbacks are already bound or the member is logged out.
		bindWebSocket();
	}

	/**
	 * setMemberInfo runs this on the IO executor. There are three cases. A saved member with the
	 * same id, or a null member, is rebuilt from the live session getters. A different or first
	 * member is built from the given MemberInfo. No saved member together with a null member saves
	 * nothing.
	 */
	private void saveLastLoginMember(MemberInfo member) {
		final LastMember currentMember = getLastMember();
		LastMember lastMember;
		// Example: saved member "m1" with incoming "m1" refreshes the saved entry from the
		// session. Incoming "m2" replaces it with m2's nickname, avatar and certification flag.
		if (currentMember != null && (member == null || currentMember.getMemberId().equals(member.getMember_id()))) {
			lastMember = new LastMember(getAccountTypeName(), getAccountStatus(), getAvatar(), isAccountRestricted());
		}
		else {
			if (member == null) {
				return;
			}
			// The JSON written below is what getLastMember reads back under
			// "key_last_login_member". initAccount keeps this key when it clears the cache.
			lastMember = new LastMember(
					member.getMember_id(),
					member.getNickname(),
					member.getAvatar(),
					member.isCertification());
		}

		// 保存当前登录用户
		AccountPrefs.putString(
				"key_last_login_member", JsonUtils2.toJson(lastMember));
	}

	/**
	 * If longPortService.isEnabledService() is false, the callback fails right away and no request is made.
	 */
	private void requestAccountStatus(boolean forceRefresh, StatusCallback statusCallback) {
		// Checked before the throttle, so a disabled service fails the callback even on the first
		// load, and accountsLoaded stays false.
		if (!longPortService.isEnabledService()) {
			if (statusCallback != null) {
				statusCallback.onFailed();
			}
			return;
		}
		// 未加载过、超过请求间隔或有回调时才重新请求
		if (!accountsLoaded || requestThrottler.isIntervalPassed() || statusCallback != null) {
			// Example: data already loaded, interval not passed and a null callback means nothing
			// is sent and nothing is reported. A non-null callback always passes the gate, so that
			// caller gets an answer.
			accountRequestHelper.requestAccountStatus(new ApiCallback<String>() {
				@Override
				public void onReqSuccess(String respStr) {
					// Parsing and caching happen in handleAccountStatusResponse. The list changes
					// are then posted rather than applied on this callback's thread.
					handleAccountStatusResponse(statusCallback, forceRefresh, respStr);
				}

				@Override
				public void onReqFailed(int code, String message) {
					// A failed request changes no state. Only the callback, if any, hears of it.
					dispatchAccountStatus(statusCallback, false, null);
				}
			});
		}
	}

	private void notifyAccountChangeObservers() {
		// Each callback may receive a null account when refreshCurrentAccount found none.
		// addAccountChangeListener's wrapper handles that by passing a null aaid.
		for (Object key : accountChangeCallbacks.keySet()) {
			AccountItemCallback callback = accountChangeCallbacks.get(key);
			if (callback != null) {
				callback.onItem(currentAccount);
			}
		}
	}

	private void notifyCapitalAccountSwitch() {
		// Skipped entirely when no account is current, so switch listeners never receive null.
		if (currentAccount != null) {
			for (AccountSwitchListener listener : accountListeners) {
				listener.onCapitalAccountSwitch(currentAccount);
			}
		}
	}

	private void dispatchAccountStatus(StatusCallback callback, boolean success, CapitalAccountItem account) {
		// A null callback makes the whole call a no-op.
		if (callback != null) {
			// 回调需在主线程执行
			if (Looper.getMainLooper() != Looper.myLooper()) {
				// Posted from a background thread. On the main thread the callback runs inline
				// instead, before the caller's next line.
				AppExecutors.post(() -> {
					if (success) {
						callback.onStatusGet(account);
						return;
					}
					callback.onFailed();
				});
				return;
			}
			if (success) {
				callback.onStatusGet(account);
				return;
			}
			callback.onFailed();
		}
	}

	/**
	 * The raw response is cached before it is applied, so restoreCachedAccounts and getAccountLogo() see the
	 * same data that was last accepted. Unparsable or null input only reports failure and leaves
	 * the cache untouched.
	 */
	private void handleAccountStatusResponse(StatusCallback callback, boolean forceRefresh, String respStr) {
		// A null body and a body that parses to null both end in the failure callback. In both
		// cases the cache keeps its older JSON.
		if (respStr == null) {
			dispatchAccountStatus(callback, false, null);
			return;
		}
		CreateAccountInfoBean bean = JsonUtils2.fromJson(respStr, CreateAccountInfoBean.class);
		if (bean == null) {
			dispatchAccountStatus(callback, false, null);
			return;
		}
		AccountCache.getInstance().setAccountStatusJson(respStr);
		// The bean is applied later on the posted thread, so the callback result arrives after
		// this method returns. This is the same post route that dispatchAccountStatus uses from a
		// background thread.
		AppExecutors.post(() -> applyAccountInfo(bean, forceRefresh, callback));
	}

	/**
	 * Unbinds at once and rebinds 500 ms later. bindWebSocket checks isAccountReferred() again then, so nothing
	 * is bound if it no longer holds.
	 */
	private void rebindWebSocketDelayed() {
		// Unbinding first drops the previous session's registration before the delayed bind runs.
		unbindWebSocket();
		AppExecutors.postDelayed(this::bindWebSocket, 500);
	}

	/**
	 * Picks the current account from the stored channel and aaid, falling back to the first
	 * account, and writes that choice back to AccountPrefs. It then works out whether the account
	 * itself changed (isSwitch) or only its status did. isReset true skips the order refresh and
	 * the trade-password check. notify false skips every listener.
	 */
	private void refreshCurrentAccount(boolean isReset, boolean notify) {
		String aaid = AccountPrefs.getAccountAaid(true);
		CapitalAccountItem account = findCapitalAccount(AccountPrefs.getAccountChannel(true), aaid);
		if (account == null) {
			account = getFirstAccount();
		}
		boolean isSwitch = true;
		boolean accountChanged;
		boolean statusChanged;
		if (account != null) {
			AccountPrefs.setAccountChannel(account.getAccount_channel());
			AccountPrefs.setAccountAaid(account.getAaid());
			// A first selection, where currentAccount is null, counts as both an account change
			// and a status change.
			accountChanged = currentAccount == null || currentAccount.isAccountChanged(account);
			statusChanged = currentAccount == null || currentAccount.isStatusChanged(account);
			currentAccount = account;
			// The trade settings held by AccountManager are copied from the chosen account on
			// every call, whether or not anything changed.
			AccountManager.setTradePasswordSet(account.isT_pwd());
			AccountManager.setTradeExpiresIn(account.getTradeExpiresIn());
			AccountManager.setTradeAuthCheckInfo(account.getTradeAuthCheckInfo());
			if (!isReset) {
				checkTradePasswordExpiry(account);
			}
		} else {
			// With no account at all, neither flag is set, so nothing is announced unless the
			// external-account branch below keeps isSwitch true.
			accountChanged = false;
			statusChanged = false;
		}
		// External accounts decide isSwitch. With none, the stored external id is cleared. With
		// external accounts but no opened capital accounts, a first entry whose org is set, and no
		// matching default, the first entry's external_id is stored and isSwitch keeps its initial
		// true even when the capital account did not change.
		if (CollectionUtils.isEmpty(getExternalAccounts())) {
			AccountPrefs.setExternalId("");
			isSwitch = accountChanged;
		} else if (CollectionUtils.isEmpty(getCapitalAccounts()) && getExternalAccounts().get(0).org != null
				&& getDefaultExternalAccount() == null) {
			AccountPrefs.setExternalId(getExternalAccounts().get(0).org.external_id);
		} else {
			isSwitch = accountChanged;
		}
		// Example: a switch from account A to B with isReset false refreshes orders, while the
		// same switch during restoreCachedAccounts (isReset true) does not.
		if (!isReset && isSwitch) {
			orderService.refresh(false);
		}
		if (notify) {
			// setAccountFlags receives (isSwitch, statusChanged). A status-only change reaches the
			// change callbacks and the observable but not the switch listeners.
			setAccountFlags(isSwitch, statusChanged);
		}
		// The remote config call is scheduled on every refresh, whether or not anything changed; it
		// gives the account's fund-record business types.
		AppExecutors.postDelayed(() -> {
			// Runs 1000 ms later on every call, after the stored selection has been written.
			RemoteConfigManager.getInstance().fetchConfig();
			AccountTypeUtils.UserSession.setFilterScreening(FeatureSwitch.getInstance().getStringList(FeatureKeys.AssetsConfigKeys.fundsRecordScreening));
		}, 1000);
	}

	private void applyCurrencyPreference(String currencyPreference, CapitalAccountItem account, SuccessCallback successCallback) {
		// The third argument is true on every call from here, whether checkAccount told the server
		// first or skipped it.
		AccountManager.setCurrencyPreference(currencyPreference, account, true);
		if (successCallback != null) {
			successCallback.onSuccess();
		}
	}

	private void unbindWebSocket() {
		// Passing false to bindAccountChange undoes the true that bindWebSocket passed.
		if (wsBound) {
			WSApi.unbindAccountOpenedStateChange(accountOpenedCallback);
			WSApi.bindAccountChange(accountChangeCallback, false);
			wsBound = false;
		}
	}

	@Override
	public boolean hasCapitalAccount(CapitalAccountItem account) {
		// Example: an open sub-account gives true. An open main account gives true only if some
		// account lists its aaid as parent_aaid. A closed or null account gives false.
		if (account != null && account.isAccount_open()) {
			// 不是主帐号, 都能交易
			if (!account.isMainAccount()) {
				return true;
			}
			for (CapitalAccountItem aac : allAccounts) {
				if (account.getAaid().equals(aac.getParent_aaid())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean isAccountEnabled() {
		return AccountManager.isAccountEnabled();
	}

	@Override
	public int getAccountType() {
		return AccountManager.getAccountType();
	}

	@Override
	public void clearAccountCache(Context context) {
		// Guests are sent to the welcome screen. Members get the account settings screen, and
		// tracker event "40013" is sent with value 2.
		if (AccountManager.getInstance().isGuest()) {
			WelcomeActivity.startWelcome(context);
		} else {
			AccountSettingActivity.start(context);
			LbTrackerManager.track("40013", 2);
		}
	}

	@Override
	@Nullable
	public ExternalAccountItem getExternalAccount(String external_id) {
		// Matches external_id exactly, so case counts. An empty id or an empty list gives null.
		// getDefaultExternalAccount passes in the stored external id.
		if (!TextUtils.isEmpty(external_id) && !CollectionUtils.isEmpty(externalAccounts)) {
			for (ExternalAccountItem externalAccountItem : externalAccounts) {
				if (external_id.equals(externalAccountItem.org.external_id)) {
					return externalAccountItem;
				}
			}
		}
		return null;
	}

	@Override
	public boolean isAccountVerified() {
		// Compares the channel from getAccountBadge with MAIN_ACCOUNT_CHANNEL, ignoring case.
		// Before any account loads, the answer depends on the stored or default channel.
		return CommonConst.MAIN_ACCOUNT_CHANNEL.equalsIgnoreCase(getAccountBadge());
	}

	@Override
	public boolean isGuestMode() {
		// Counts every capital account, opened or not. Two or more give true.
		return allAccounts != null && allAccounts.size() > 1;
	}

	@Override
	public boolean isPhoneBound() {
		// Only the current account's state counts. A state of 0 or below, or no account, gives
		// false.
		return currentAccount != null && currentAccount.getState() > 0;
	}

	@Override
	public void requestAccountInfo(ApiCallback<Object> callback) {

		// Sends the options agreement for the current channel. On success, the in-memory account
		// gets options_agree true, which isAccountRegistered reads, before the caller hears. If no
		// account is current by then, the caller's callback is not called.
		AccountApi.api.agreeAccountOptions(getAccountBadge()).enqueue(new ApiCallback<Object>() {
			@Override
			public void onReqFailed(int code, String message) {
				callback.onReqFailed(code, message);
			}

			@Override
			public void onReqSuccess(Object o) {
				if (null != currentAccount) {
					currentAccount.setOptions_agree(true);
					callback.onReqSuccess(o);
				}
			}
		});
	}

	@Override
	public JSONObject getAccountJson() {

		return AccountManager.getAccountJson();
	}

	@Override
	public void bindAccountBridge(Activity ctx, Object callbackId, CompletionHandler jsCallback) {
		// A new AccountLBJsApi is built on each call, bound to the given Activity, and it answers
		// the JS callback with the user info.
		AccountLBJsApi accountLBJsApi = new AccountLBJsApi(ctx);
		accountLBJsApi.lbGetUserInfo(callbackId, jsCallback);
	}

	@Override
	public void setAccountFlag(Long curTime, boolean fromOldVersion) {

		// Picks one of the two AccountManager setters and passes the time through unchanged.
		if (fromOldVersion) {
			AccountManager.setAccountFlagOld(curTime);
		} else {
			AccountManager.setAccountFlag(curTime);
		}
	}

	@Override
	public boolean isTradeAccountOpen() {
		return AccountManager.isTradeAccountOpen();
	}

	@Override
	public boolean isDemoAccount() {
		return AccountManager.isDemoAccount();
	}

	@Override
	public boolean isRealAccount() {
		return AccountConfig.isRealAccount();
	}

	@Override
	public void syncAccountState() {

		AccountManager.syncAccountState();
	}

	@Override
	public void fetchAccountId(ApiCallback<String> callback) {
		// Only opens the web page. The callback gets onFinish at once and never receives a success
		// value.
		RouteTable.router
				.webviewSimple(CommonConst.UrlHelper.getAccountIdUrl()).navigate();
		if (callback != null) {
			callback.onFinish();
		}
	}

	@Override
	public int getAccountColor(String numberStr, boolean isOption) {
		// Example: "2.5" parses to 2.5 and takes the rising colour, "0" takes the flat one, and
		// "-1" takes the falling one, all through getAccountChangeColor with isOption as
		// outsizeRed.
		double number = NumberUtils.parseDouble(numberStr);
		return getAccountChangeColor(number, isOption);
	}

	@Override
	public boolean isAccountReady() {
		return AccountCache.getInstance().isAccountReady();
	}

	@Override
	public boolean isAccountActive() {
		// Needs both the AccountManager flag and the "earnings" entry in the remote
		// watchlist_icondisplay_setting list. isAccountReadOnly, isAccountMarked and
		// isAccountActivated follow the same pattern, each with its own entry.
		List<String> showLabels = RemoteConfigManager.getInstance().getStringList("watchlist_icondisplay_setting");
		return AccountManager.isAccountActive() && showLabels.contains("earnings");
	}

	/**
	 * With the setting off, false. For symbols TradeRestrictions.isRestricted does not flag, true; otherwise the "max"
	 * restriction decides.
	 */
	@Override
	public boolean isAccountSupported(String symbol) {

		// The "buy_on_margin" display setting gates the whole check. isAccountMatch,
		// isAccountAllowed, isAccountInGroup and hasAccountKey repeat this shape with other
		// setting and restriction names.
		if (!FeatureKeys.TradeConfigKeys
				.isInQuantityDisplaySetting("buy_on_margin")) {

			return false;
		}

		if (!TradeRestrictions.getInstance().isRestricted(symbol)) {
			return true;
		} else {
			return TradeRestrictions.getInstance().isAllowed
					("max");

		}
	}

	@Override
	public void openAccountPage(Context context, int switchTo) {
		// switchTo is passed to SetTradePasswordActivity unchanged.
		SetTradePasswordActivity.start(context, switchTo);
	}

	@Override
	public String getAccountName() {
		return AccountManager.getAccountName();
	}

	@Override
	public void setAccountName(String value) {

		// Stored through AccountManager first, then reported through SettingsReporter under
		// "position_marker". Many setters below follow this store-then-report pattern, each with
		// its own key.
		AccountManager.setAccountName(value);
		SettingsReporter.report("position_marker", value);
	}

	@Override
	public boolean isAccountBound() {

		// Reads the night-skin setting. The border, stroke and default colour getters pick their
		// night entries (3 and 5) when it holds, and usePrimaryBackground returns its negation.
		return LoginSettingsHelper.isNightSkin();
	}

	@Override
	@Nullable
	public ExternalAccountItem getDefaultExternalAccount() {
		return getExternalAccount(AccountPrefs.getExternalId());
	}

	@Override
	public boolean isAccountLocked() {
		// Returns isTrade() of the current account, and false when there is none.
		return currentAccount != null && currentAccount.isTrade();
	}

	@Override
	public boolean isAccountPending() {
		// Goes through getPrimaryCapitalAccount, so a disabled long port service gives false even
		// for a suspended account. hasAccountData builds on this result.
		CapitalAccountItem account = getPrimaryCapitalAccount();
		return account != null && account.isSuspend();
	}

	@Override
	public int getAccountTextColorRes() {
		// Resource twin of getAccountTextColor. Illegal accounts get index 0 and all others index
		// 1. getAccountIconRes uses the opposite pairing.
		if (!isAccountLegal()) {
			return colorResIds[0];
		} else {
			return colorResIds[1];
		}
	}

	@Override
	public boolean checkTradableChannels(HashMap<String, TradableChannelInfo> tradableAccounts,
										String symbol, FragmentManager fm, TokenCheckCallback
												tokenCheckCallback) {

		// Returns true to let the trade go on and false when it showed a dialog instead. Only
		// symbols for which QuoteUtils.isOsl holds, with the va_trade_authorization switch on, are
		// checked. Any missing input, such as no primary account, no map or no entry for the
		// channel, lets the trade go on.
		if (RemoteConfigManager.getInstance().isSwitchOn
				("va_trade_authorization") && QuoteUtils.isOsl(symbol)) {

			AccountService accountService = RouteTable.router.accountService().get();
			CapitalAccountItem primaryAccount = accountService.getPrimaryCapitalAccount();
			if (primaryAccount == null) {
				return true;
			}
			String accountChannel = primaryAccount.getAccount_channel();

			if (tradableAccounts == null) {
				return true;
			}

			TradableChannelInfo tradableChannelInfo = tradableAccounts.get(accountChannel);
			if (tradableChannelInfo == null) {
				return true;
			}

			// An entry flagged is_va_restrict_region, or a primary account that is already virtual
			// (isAccountCreated), passes.
			if (Boolean.TRUE.equals(tradableChannelInfo.is_va_restrict_region()) ||
					accountService.isAccountCreated()) {
				return true;
			}

			String link = RemoteConfigManager.getInstance().getUrl("open_va_account_url");
			// getSelectedCapitalAccount returns the first virtual account in the whole list. If
			// one exists, the member is offered a switch to it. If not and open_va_account_url is
			// configured, a page for opening one is offered. With neither, the trade goes on.
			CapitalAccountItem defaultVirtualAccount = accountService.getSelectedCapitalAccount();
			if (defaultVirtualAccount != null) {

				SwitchAccountDialog.newInstance(dialog -> confirmVirtualAccount(defaultVirtualAccount,
						tokenCheckCallback, dialog))
						.show(fm);
				return false;
			} else if (!TextUtils.isEmpty(link)) {

				CreateVAAccountDialog.newInstance(dialog -> {
					RouteTable.router
							.webviewSimple(link).navigate();
					dialog.dismissAllowingStateLoss();
					return null;
				}).show(fm);
				return false;
			}
		}
		return true;
	}

	@Override
	public String getAccountCode() {
		// Returns the stored channel, which can differ from currentAccount's channel until
		// refreshCurrentAccount writes it back.
		return AccountPrefs.getAccountChannel(true);
	}

	@Override
	public CapitalAccountItem findCapitalAccount(String account_channel, String aaid) {

		// Makes two passes over allAccounts: first for an account matching both aaid and channel,
		// ignoring case, then for any account on the channel. Example: stored ("HK", "a9") with
		// only ("HK", "a1") present returns a1. A null aaid fails the first pass and drops to the
		// second.
		if (TextUtils.isEmpty(account_channel)) {
			return null;
		}

		if (CollectionUtils.isEmpty(allAccounts)) {
			return null;
		}

		for (CapitalAccountItem item : allAccounts) {
			if (item != null && item.getAaid().equalsIgnoreCase(aaid) && item
					.getAccount_channel().equalsIgnoreCase(account_channel)) {
				return item;
			}
		}

		for (CapitalAccountItem item : allAccounts) {
			if (item != null && item.getAccount_channel().equalsIgnoreCase
					(account_channel)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public String getAccountPhone() {

		return AccountManager.getInstance().getMobile();
	}

	@Override
	public boolean isAccountExpired() {

		return AccountManager.isAccountExpired();
	}

	@Override
	public String getAccountStatus() {

		return AccountManager.getAccountStatus();
	}

	@Override
	public @NonNull
	String getAccountDisplayName() {
		// Returns the current account's aaid, or "" without one. getAccountLogo matches status
		// entries against this value.
		return currentAccount == null ? "" : currentAccount.getAaid();
	}

	@Override
	public int getAccountColorFor(String priceStr) {
		// Same parse as getAccountColor. The sign then decides the colour through
		// getAccountValueColor.
		double price = NumberUtils.parseDouble(priceStr);
		return getAccountValueColor(price);
	}

	@Override
	public void setAccountFlags(boolean isSwitch, boolean outData) {
		// Called from refreshCurrentAccount with (isSwitch, statusChanged). Example: the same
		// account with a new status passes (false, true), so the change callbacks and the
		// observable fire but the switch listeners do not. With neither flag set, nothing fires.
		if (isSwitch) {
			notifyCapitalAccountSwitch();
		}
		if (isSwitch || outData) {
			notifyAccountChangeObservers();
			accountRequestHelper.getObservable()
					.notifyObservers("AccObservableWhat.AccountChannelChange", currentAccount);
		}
	}

	@Override
	public boolean isAccountAvailable() {

		// True only when the channel is not the main one and the long port service has overseas
		// enabled.
		return !isAccountVerified() && longPortService.isOverseasEnabled();
	}

	@Override
	public int getPrimaryColor(boolean isOption) {
		// isOption is not read, so both cases get the same flat colour.
		return getAccountBorderColor();
	}

	@Override
	public void resetAccount() {
		AccountPrefs.clearSelection();
	}

	@Override
	public String getAccountRegion() {
		return AccountManager.getAccountRegion();
	}

	@Override
	public void reloadAccount() {
		// Re-applies the first account flagged isSelected() with outData false, so change
		// callbacks hear of a status change only through setAccountFlags' switch path.
		// updateAccount returns early when that account is already current.
		for (final CapitalAccountItem it : allAccounts) {
			if (it.isSelected()) {
				updateAccount(it.getAccount_channel(), it.getAaid(), false);
				return;
			}
		}
	}

	@Override
	public String getAccountSecret() {
		return AccountCache.getInstance().getAccountSecret();
	}

	@Override
	public void observeLogin(final LifecycleOwner lifecycleOwner, final LoginCallback loginCallback) {
		// The first callback for an owner wins. A later one for the same owner is dropped, not
		// swapped in.
		if (loginCallbacks.containsKey(lifecycleOwner)) {
			return;
		}
		loginCallbacks.put(lifecycleOwner, loginCallback);
		lifecycleOwner.getLifecycle().addObserver(new Lifecycle() {
			@Override
			public void onLifecycleChanged(@NonNull LifecycleOwner owner, @NonNull androidx.lifecycle.Lifecycle.Event event) {

			}

			@Override
			public void onCreate(@NonNull LifecycleOwner owner) {

			}

			@Override
			public void onDestroy(@NonNull LifecycleOwner owner) {
				// Removing the entry on destroy means a destroyed owner is neither held nor called
				// by onGuestRegister.
				loginCallbacks.remove(lifecycleOwner);
			}
		});
	}

	@Override
	public String getAccountNumber() {
		// Never null: callers get "" when AccountManager has no number.
		String defeatUserNo = AccountManager.getInstance().getAccountNumber();
		return defeatUserNo == null ? "" : defeatUserNo;
	}

	/**
	 * Without outsizeRed this falls back to getAccountAccentColor(); otherwise indexes 6 and 7 swap with isAccountLegal().
	 */
	@Override
	public int getAccountTint(boolean outsizeRed) {
		if (!outsizeRed) {
			return getAccountAccentColor();
		}
		if (!isAccountLegal()) {
			return colorValues[7];
		} else {
			return colorValues[6];
		}
	}

	@Override
	public void setAccountValue(String setting, boolean enabled) {
		SettingsReporter.report(setting, enabled);
	}

	@Override
	public boolean isAccountConfirmed() {
		// Exact, case-sensitive comparison with SG_ACCOUNT_CHANNEL, unlike the equalsIgnoreCase in
		// isAccountVerified.
		return CommonConst.SG_ACCOUNT_CHANNEL.equals(getAccountBadge());
	}

	@Override
	public boolean isAccountCreated() {
		// True when the primary account is virtual. checkTradableChannels and supportsCrypto build
		// on virtual accounts in different ways: this method looks only at the primary account.
		if (getPrimaryCapitalAccount() == null) {
			return false;
		}
		return getPrimaryCapitalAccount().isVirtualAccount();
	}

	@Override
	public boolean checkAccountAccess(Context mContext, int type, String mTitle, String content, String buttonTxt) {
		// A logged-in member who is not a guest gets AccountManager's trade-account check result.
		// Every other branch shows a dialog or the welcome screen and returns true. Type 1 asks
		// the member to log in, type 2 asks the member to open an account, and any other type
		// opens the welcome screen.
		if (isAccountReferred() && !isAccountVip()) {
			return AccountManager.getInstance().checkTradeAccount(mContext);
		} else if (type == 1) {
			// A blank title, content or button text falls back to a string resource, so
			// canAccessAccount and checkAccountPermission can pass "" for them.
			if (TextUtils.isEmpty(mTitle)) {
				mTitle = AppContext.getContext().getString(R.string
						.common_login_first);
			}
			if (TextUtils.isEmpty(content)) {
				content = AppContext.getContext().getString(R.string.common_login_for_more);
			}
			if (ActivityUtils.isAlive(mContext)) {
				// mContext is cast to Activity here, so types 1 and 2 need an Activity context.
				TouristGuideDialog.newInstance(mTitle, content, null, null).show((Activity) mContext);
			}
		} else if (type == 2) {
			if (TextUtils.isEmpty(mTitle)) {
				mTitle = AppContext.getContext().getString(R
						.string.common_open_account_first);
			}
			if (TextUtils.isEmpty(content)) {
				content = AppContext.getContext().getString(
						R.string.account_open_account_for_more);
			}
			if (TextUtils.isEmpty(buttonTxt)) {
				buttonTxt = AppContext.getContext().getString(R
						.string.common_start_right_now);
			}
			if (ActivityUtils.isAlive(mContext)) {
				TouristGuideDialog dialog = TouristGuideDialog.newInstance(mTitle, content, buttonTxt, null);
				dialog.show((Activity) mContext);
				// The button only closes the dialog. buttonTxt is shown, but nothing further
				// starts here.
				dialog.setOnActionListener(dialog::dismissDialog);
			}
		} else {
			WelcomeActivity.startWelcome(mContext);
		}
		return true;
	}

	@Override
	public boolean isAccountSynced() {
		return AccountCache.getInstance().isAccountSynced();
	}

	@Override
	public boolean isAccountReadOnly() {
		List<String> showLabels = RemoteConfigManager.getInstance().getStringList("watchlist_icondisplay_setting");
		return AccountManager.isAccountReadOnly() && showLabels.contains("exright");
	}

	@Override
	public void updateAccount(String account_channel, String aaid, boolean outData) {

		// Switches the selection to the given channel and aaid. The call is ignored for an empty
		// channel, for the pair that is already current (compared ignoring case), and for a
		// channel that no account has.
		if (TextUtils.isEmpty(account_channel)) {
			return;
		}

		// 不更改
		if (null != currentAccount && currentAccount.getAaid().equalsIgnoreCase(aaid) &&
				account_channel.equalsIgnoreCase(currentAccount.getAccount_channel())) {
			return;
		}
		// findCapitalAccount may fall back to another aaid on the same channel. The stored
		// selection then takes the found item's values, not the arguments.
		CapitalAccountItem item = findCapitalAccount(account_channel, aaid);
		if (item != null) {
			AccountPrefs.setSelectedAccountChannel(item.getAccount_channel());
			AccountPrefs.setSelectedAccountAaid(item.getAaid());
			// isReset false, so a real switch refreshes orders and may run the trade-password
			// check. notify follows outData. Unread messages are refreshed afterwards for the new
			// account.
			refreshCurrentAccount(false, outData);
			clearAccountSession();
		}
	}

	@Override
	public String getAccountAlias() {
		return currentAccount == null ? "" : currentAccount.getFace_merchant();
	}

	/**
	 * The wrapper is stored so removeUnreadMessageListener can later unregister the same instance.
	 */
	@Override
	public void addUnreadMessageListener(BooleanCallback booleanCallback) {
		// A null callback is ignored.
		if (booleanCallback == null) {
			return;
		}
		UnreadMessageManager.UnreadListener listener = useDefaultUnread -> booleanCallback.onUnreadMessageStateChanged
				(useDefaultUnread);
		UnreadMessageManager.INSTANCE.register(listener);
		unreadObservers.put(booleanCallback,listener);
	}

	@Override
	public void openAccountDialog(AppCompatActivity activity) {
		// Shows at most one dialog per call. The biometric guide wins the first time it applies
		// and then returns. Later calls can show the login-expiry reminder instead.
		if (activity == null) {
			return;
		}

		//首次弹窗提示是否要开启生物识别登录
		if (!AccountCache.getInstance().getBoolean("biometric_login_guide", false)
				&& AccountInfoUtils.isBiometricLoginAvailable(activity)) {
			// Marked before the dialog appears, so the guide shows once whatever the member
			// chooses, until the cache is cleared. initAccount does not keep this key.
			AccountCache.getInstance().putBoolean("biometric_login_guide", true);
			String biometricType = BiometricUtils.getBiometricName(activity);
			String tip = activity.getString(R.string.account_biometric_guide_tip, biometricType);
			String btn = activity.getString(R.string.common_enable_biometric_s, biometricType);
			CommonDialog2 dialog = new CommonDialog2(activity);
			dialog.setTitle(activity.getString(R.string.account_login_biometric));
			dialog.setContent(tip);
			dialog.setConfirmButton(btn, v -> {
				TrackUtils.trackEvent("生物识别引导弹窗","生物识别引导","","打开","");
				dialog.dismiss();
				BiometricLoginSettingActivity.start(activity);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});
			dialog.setCancelButton(activity.getString(R.string.comm_cancel), v -> {
				TrackUtils.trackEvent("生物识别引导弹窗","生物识别引导","","关闭","");
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});
			TrackUtils.trackEvent("生物识别引导弹窗","生物识别引导","","弹出","");
			dialog.show();
			return;
		}

		//配置了过期显示开关且剩余时长小于720时显示弹窗
		if (AppConfig2.ConfigFlags.isLoginExpireReminderOn()) {
			// The expiry value is turned into a string and back with NumberUtils.toInt, and the
			// string form also fills the dialog text. Example: 300 shows the reminder, while 0 or
			// 720 does not.
			String expirationTime = AccountManager.getLoginExpireTime() + "";
			int expiration_time = NumberUtils.toInt(expirationTime);
			if (expiration_time > 0 && expiration_time < 720 && !AccountManager.getInstance().isExpireDialogShown()) {
				// Marked before showing, so the reminder does not repeat whatever the member
				// chooses.
				AccountManager.getInstance().setExpireDialogShown(true);
				CommonDialog2 dialog = new CommonDialog2(activity);
				dialog.setTitle(activity.getString(R.string.account_login_over_expire_time));
				dialog.setContent(activity.getString(R.string.account_login_over_expire_time_content, expirationTime));
				dialog.setConfirmButton(activity.getString(R.string.common_change), v -> {
					TrackUtils.trackEvent("time-limit","功能型弹窗","全局","打开","");
					dialog.dismiss();
					LoginPwdDurationSettingActivity.start(activity);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				});
				dialog.setCancelButton(activity.getString(R.string.comm_cancel), v -> {
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				});
				// The close event is tracked on every dismissal: after either button or a back
				// press.
				dialog.setOnDismissListener(dialog1 -> TrackUtils.trackEvent("time-limit","功能型弹窗","全局","关闭",""));
				TrackUtils.trackEvent("time-limit","功能型弹窗","全局","弹出","");
				dialog.show();
			}
		}

	}

	@Override
	public boolean isAccountDisabled() {
		return AccountCache.getInstance().isAccountDisabled();
	}

	@Override
	public void removeAccount(String notify) {

		// Stored through AccountManager.removeAccount, then reported under "symbol_delist_m".
		AccountManager.removeAccount(notify);
		SettingsReporter.report("symbol_delist_m", notify);
	}

	@Override
	public int getAccountLevel() {
		return AccountCache.getInstance().getAccountLevel();
	}

	@Override
	public String getAccountSource() {
		return AccountManager.getOrderSetting("hold_option_order");
	}

	@Override
	public boolean isAccountAuthorized() {

		return AccountInfoUtils.isLastAccountSaved();
	}

	@Override
	public void addStatusCallback(StatusCallback statusCallback) {

		// Answers at once only when the data has loaded and an account is current. Otherwise it
		// requests the status with this callback, which passes the throttle. A null callback with
		// loaded data also takes the request path, where the throttle does apply.
		if (currentAccount != null && statusCallback != null && accountsLoaded) {
			statusCallback.onStatusGet(currentAccount);
		} else {
			removeStatusCallback(statusCallback);
		}
	}

	@Override
	public void notifyAccount(final Object o) {
		// Removes by key. Null is ignored, and an unknown key changes nothing.
		if (o == null) {
			return;
		}
		accountChangeCallbacks.remove(o);
	}

	@Override
	public int getAccountIconRes() {
		// Opposite pairing to getAccountTextColorRes: illegal accounts get index 1 and all others
		// index 0. getAccountBgRes falls back to this without outsizeRed.
		if (!isAccountLegal()) {
			return colorResIds[1];
		} else {
			return colorResIds[0];
		}
	}

	@Override
	public List<String> getAccountGroups(String symbol) {

		return TradeRestrictions.getInstance().getGroups(symbol);
	}

	@Override
	public boolean isAccountLinked() {

		// True while no last-account time has been stored, meaning zero or less.
		// setAccountTimestamp reads the same value.
		return AccountCache.getInstance().getLastAccountTime() <= 0;
	}

	/**
	 * An empty channel falls back to getAccountBadge(); the result looks like "ch_u1".
	 */
	@Override
	public String getAccountLabel(String account_channel) {

		return (TextUtils.isEmpty(account_channel) ? getAccountBadge() : account_channel) +
				"_" + getAccountNumber();
	}

	@Override
	public void showAccountMenu(AppCompatActivity activity) {
		if (activity == null) {
			return;
		}
		AccountActivityNotificationDialog dialog = new AccountActivityNotificationDialog();
		dialog.show(activity.getSupportFragmentManager());
	}

	@Override
	public void showAccountOptions(boolean showAction, String activityId, String content, List<String>
			imgUrls, String actionTxt, int cacheFlag, ActionCallback callback) {

		// Only cacheFlag 5 adds "notify_dialog_expire_seconds_a" as the config's last argument;
		// other flags pass null. The dialog's cache key comes from
		// AccountOpenNotificationDialog.cacheFlagOf, and the dialog goes through
		// showAccountNotify's queue.
		String dialogCacheFlag = AccountOpenNotificationDialog.cacheFlagOf(cacheFlag);
		String second = null;

		if (cacheFlag == 5) {
			second = "notify_dialog_expire_seconds_a";
		}

		showAccountNotify(new NotifyDialogConfig(showAction, 0,
				dialogCacheFlag,
				activityId, content, imgUrls, actionTxt, callback, second));
	}

	@Override
	public void setAccountEnabled(boolean enabled) {
		notifyEnabled = enabled;
	}

	@Override
	public List<String> getAccountChannels(String symbol) {

		// TradeRestrictions answers the per-symbol queries here and in getAccountGroups,
		// getAccountIndex, getAccountRank, getAccountCategories and getAccountSubId.
		return TradeRestrictions.getInstance().getChannels(symbol);
	}

	@Override
	public int getAccountBgRes(boolean outsizeRed) {
		// Without outsizeRed, returns getAccountIconRes. With it, returns index 7 for illegal
		// accounts and 6 otherwise, the resource twin of getAccountTint.
		if (!outsizeRed) {
			return getAccountIconRes();
		}
		if (!isAccountLegal()) {
			return colorResIds[7];
		} else {
			return colorResIds[6];
		}
	}

	@Override
	public void setAccountChannels(List<String> order) {
		// The value reported is whatever AccountManager.setAccountChannels returns for the new
		// order, not the list itself.
		SettingsReporter.report("wch_market_order", AccountManager.setAccountChannels(order));
	}

	@Override
	public JsBridgeBase createJsBridge(LBWebView webView, Activity activity) {
		return new AccountLBJsApi(webView, activity);
	}

	@Override
	public void setAccountLevel(int errorCount) {

		AccountManager.setAccountLevel(errorCount);
	}

	@Override
	public void setAccountPrivacy(boolean show) {
		AccountManager.setAccountPrivacy(show);
		SettingsReporter.report("commission_card", show);
	}

	@Override
	public int getAccountStatusCode() {
		return AccountManager.getAccountStatusCode();
	}

	@Override
	public List<ExternalAccountItem> getExternalAccounts() {
		// Returns the live list, which updateAccountLists clears and refills in place.
		return externalAccounts;
	}

	@Override
	public void removeAccountKey(String value) {

		// The style is stored, then reported, then AccountManager.syncAccountState runs, in that
		// order.
		AccountManager.setStockStyle(value);
		SettingsReporter.report("stock_style", value);
		AccountManager.syncAccountState();
	}

	@Override
	public void openAccountSettings(Context context, boolean force) {
		// Turns the long port service on for this context. force is passed through unchanged.
		longPortService.setServiceEnabled(
				context, force);
	}

	@Override
	public int getAccountIndex(String symbol) {

		return TradeRestrictions.getInstance().getIndex(symbol);
	}

	@Override
	public void setAccountAutoLogin(boolean corrected) {
		AccountManager.setAccountAutoLogin(corrected);
	}

	@Override
	public String getAccountSubtitle() {
		return getDefaultAccountChannel();
	}

	@Override
	public boolean isAccountMigrated() {

		return AccountManager.isAccountMigrated();
	}

	@Override
	public CapitalAccountItem getCurrentCapitalAccount() {
		// Looks up the MAIN_ACCOUNT_CHANNEL account, not currentAccount, and returns null when no
		// account has that channel.
		return getCapitalAccount(CommonConst.MAIN_ACCOUNT_CHANNEL);
	}

	@Override
	public boolean isAccountTrading() {
		// isCashAccount of the primary account. isAccountMatch uses it when the cash-buy flag is
		// on.
		CapitalAccountItem account = getPrimaryCapitalAccount();
		if (account == null) {
			return false;
		}
		return account.isCashAccount();
	}

	@Override
	public boolean isAccountSelected() {

		return AccountManager.isAccountSelected();
	}

	@Override
	public String getAccountId() {
		return AccountManager.getInstance().getAccountId();
	}

	@Override
	public boolean isAccountReferred() {

		// This is the login state that the socket binding, the socket-triggered refreshes,
		// getToken and most gating methods here check. isLogin and isLoggedIn return it too.
		return AccountManager.getInstance().isLogin();
	}

	@Override
	public List<String> getAccountTags() {
		return AccountManager.getAccountTags();
	}

	@Override
	public List<String> getAccountIds() {
		// A null or empty stored list falls back to MarketSorter.getMarketsWithUs().
		// getAccountSections does the same with its own list.
		List<String> markets = AccountManager.getAccountIds();
		if (markets == null || markets.size() == 0) {
			return MarketSortUtils.MarketSorter.getMarketsWithUs();
		}
		return markets;
	}

	@Override
	public void addStringCallback(StringCallback callback) {
		if (callback == null) {
			return;
		}
		// Backed by a HashSet, so the same callback added twice is held once.
		// registerAccountListener adds its own callback here.
		languageListeners.add(callback);
	}

	/**
	 * Checks run in a fixed order. isAccountOk ends quietly. A hidden account goes to phone
	 * binding with bindPhone(3). A missing trade password goes to the SMS challenge, or to the
	 * email challenge when needsTradePasswordByEmail holds. Otherwise the organisation info is
	 * fetched and identity verification opens.
	 */
	@Override
	public void fetchAccountName(final ApiCallback<String> apiCallback) {

		// In every branch apiCallback.onFinish() is called exactly once, before any routing or error
		// toast.
		if (isAccountOk()) {
			if (apiCallback != null) {
				apiCallback.onFinish();
			}
			return;
		}

		if (isAccountHidden()) {
			if (apiCallback != null) {
				apiCallback.onFinish();
			}
			RouteTable.router.bindPhone(3).navigate();
			return;
		}
		if (AccountManager.getInstance().needsTradePassword()) {
			if (apiCallback != null) {
				apiCallback.onFinish();
			}
			RouteTable.router.verificationCodeChallenge(null, "set_trade_password").navigate();
			return;
		}

		if (AccountManager.getInstance().needsTradePasswordByEmail()) {

			if (apiCallback != null) {
				apiCallback.onFinish();
			}

			RouteTable.router
					.verificationCodeEmail(null, "set_trade_password_email", AccountManager
							.getEmail()).navigate();
			return;
		}

		AccountApi.api.getOrganizationInfo().enqueue(new HttpCallback<ContactVerifyBean.OrgAccountBean>() {
			@Override
			public void onReqSuccess(ContactVerifyBean.OrgAccountBean orgAccountBean) {
				if (apiCallback != null) {
					apiCallback.onFinish();
				}

				ContactVerifyBean.OrgAccountList orgAccountList = new ContactVerifyBean
						.OrgAccountList();
				// The single organisation reply is wrapped as a one-item org_list. It is stored
				// under "login_tfa_data", and "login_status" is set to true before the next screen
				// starts.
				orgAccountList.org_list = new ArrayList<>();
				orgAccountList.org_list.add(orgAccountBean);
				LocalStore.put("login_tfa_data", orgAccountList);
				LocalStore.put("login_status", true);

				// Started with the application context rather than an Activity. The remaining
				// arguments, true and 6, are passed through as given.
				VerifyIdcardActivity.start(
						AppContext.getContext(), true, 6);
			}

			@Override
			public void onReqFailed(int code, String message) {
				// A failed fetch shows the server message as a toast and starts no screen.
				ToastUtils.showToast(message);
				if (apiCallback != null) {
					apiCallback.onFinish();
				}
			}
		});
	}

	/**
	 * For symbols TradeRestrictions.isRestricted does not flag, true; otherwise the "cash" restriction decides.
	 */
	@Override
	public boolean isAccountMatch(String symbol) {

		// The gate holds when either the cash-buy flag is on together with a cash primary account,
		// or the "buy_on_cash" display setting is set.
		if ((AppConfig2.ConfigFlags.isCashBuyOn() &&
				isAccountTrading()) || FeatureKeys.TradeConfigKeys
				.isInQuantityDisplaySetting("buy_on_cash")) {

			if (!TradeRestrictions.getInstance().isRestricted
					(symbol)) {
				return true;
			} else {
				return TradeRestrictions.getInstance().isAllowed
						("cash");
			}
		}

		return false;
	}

	@Override
	public int getUnreadMessageCount() {
		return UnreadMessageManager.INSTANCE.getUnReadMessageCount();
	}

	@Override
	public boolean isAccountHidden() {
		return AccountManager.isAccountHidden();
	}

	@Override
	public void clearAccountValue(String value) {
		AccountManager.clearAccountValue(value);
		SettingsReporter.report("earnings_m", value);
	}

	@Override
	public boolean isAccountRestricted() {
		return AccountManager.isAccountRestricted();
	}

	@Override
	public List<String> getAccountNames() {

		List<String> channels = new ArrayList<>();
		// Lists the channels of all accounts, opened or not, in server order, with duplicates
		// kept.
		for (CapitalAccountItem accountItem : allAccounts) {
			channels.add(accountItem.getAccount_channel());
		}
		return channels;
	}

	@Override
	public boolean isAccountIdValid(Long curTime) {

		return AccountManager.isAccountIdValid(curTime);
	}

	@Override
	public String getAccountHint() {

		return AccountManager.getAccountHint();
	}

	@Override
	public boolean isAccountSignedIn() {
		return AccountManager.isAccountSignedIn();
	}

	@Override
	public void initAccount(Context context) {
		// The cache is cleared on the IO executor, so this returns before the clearing finishes.
		// The three listed keys survive: the saved last member, the last login phone and the
		// current member id.
		AppExecutors.IO.execute(() -> {
			Set<String> exceptKeys = new CopyOnWriteArraySet<>();
			exceptKeys.add("key_last_login_member");
			exceptKeys.add("last_login_phone");
			exceptKeys.add("current_member_id");
			AccountCache.getInstance().clearExcept(context, exceptKeys);
		});
	}

	@Override
	public List<String> getAccountKeys() {
		// Same as getAccountNames but limited to opened accounts. getAccountExtra joins this list.
		List<String> channels = new ArrayList<>();
		for (CapitalAccountItem accountItem : openedAccounts) {
			channels.add(accountItem.getAccount_channel());
		}
		return channels;
	}

	@Override
	public boolean isAccountFrozen() {
		// Example: on a non-main channel, state 0 with open_rate 0 is frozen, while state 0 with
		// open_rate 3 is not. On the main channel, any state below 1 is frozen.
		if (currentAccount == null) {
			return false;
		}
		if (!isAccountVerified()) {
			return currentAccount.getState() < 1 &&
					currentAccount.getOpen_rate() == 0;
		} else {
			return currentAccount.getState() < 1;
		}
	}

	@Override
	public boolean toggleAccount(boolean showErrorToast) {
		// A non-null cached flag from the long port service takes precedence. Only null falls
		// through to AccountManager, where showErrorToast is used.
		Boolean flag = longPortService.getCachedFlag();
		if (flag != null) return flag;
		return AccountManager.toggleAccount(showErrorToast);
	}

	@Override
	public String getAccountTitle() {
		CapitalAccountItem account = getPrimaryCapitalAccount();
		return account == null ? "" : account.getAaid();
	}

	@Override
	public String getAccountUrl() {
		return AccountConfig.getOpenAccountUrl();
	}

	@Override
	public void queryAccount(String areaCode, int type, String mobile, String mobile_cipher, String
			eticket, boolean isForChangePassword, ProgressCallback
														 progressCallback) {

		// A new VerifyCodeSender is built for each send, and isForChangePassword picks its mode.
		new
				VerifyCodeSender
				(isForChangePassword).sendCode(areaCode, type, mobile,
				mobile_cipher, eticket, progressCallback);
	}

	@Override
	public boolean isAccountDefault() {

		return AppConfig2.ConfigFlags.isFractionalTradeOn();
	}

	@Override
	public CapitalAccountItem getSelectedCapitalAccount() {
		CapitalAccountItem defaultVirtualAccount = null;
		// Searches every account, opened or not, and returns the first virtual one in server
		// order, or null.
		for (CapitalAccountItem accountItem : getAllCapitalAccounts()) {
			if (accountItem.isVirtualAccount()) {
				defaultVirtualAccount = accountItem;
				break;
			}
		}
		return defaultVirtualAccount;
	}

	@Override
	public boolean isAccountUpgraded() {

		return AccountManager.isAccountUpgraded();
	}

	@Override
	public void setAccountUpgraded(boolean skip) {

		AccountManager.setAccountUpgraded(skip);
	}

	@Override
	public String getAccountCurrency() {
		// Starts from the default org resource and replaces it with the primary account's org code
		// when both exist. Example: a primary account with org code "X" gives "X", and no primary
		// account gives the default. isAccountChecked compares this with "1".
		String orgId = getAccountHash();
		CapitalAccountItem account;
		if ((account = getPrimaryCapitalAccount()) != null) {
			CapitalAccountItem.Org org = account.getOrg();
			if (org != null) {
				orgId = org.code;
			}
		}
		return orgId;
	}

	@Override
	public void setAccountHidden(boolean shouldFinish) {
		Activity activity = AppContext.getTopActivity();
		// A dialog is shown when a top activity exists and shouldFinish is false. Otherwise,
		// including when no activity is on top, a toast is shown instead.
		if (activity != null && !shouldFinish) {
			CommonDialog dialog = CommonDialog.newInstance(R.string.common_trade_account_suspend_title, 
							AppContext.getContext().getString(R.string.common_trade_account_suspend_tip));
			dialog.setCancelable(true);
			dialog.setDismissRightBtn(R.string.comm_confirm);
			dialog.show(activity);
		} else {
			ToastUtils.showToast(R.string.common_trade_account_suspend_tip);
		}
	}

	@Override
	public boolean isAccountInvited() {

		return AccountManager.isAccountActionShown();
	}

	@Override
	public CapitalAccountItem getDefaultCapitalAccount() {
		// Same lookup as getCurrentCapitalAccount, but it does not skip null items.
		if (CollectionUtils.isEmpty(allAccounts)) {
			return null;
		}
		for (CapitalAccountItem item : allAccounts) {
			if (CommonConst.MAIN_ACCOUNT_CHANNEL.equalsIgnoreCase(item
					.getAccount_channel
							())) {
				return item;
			}
		}
		return null;
	}

	@Override
	public boolean isAccountBlocked() {
		return AccountManager.isAccountBlocked();
	}

	@Override
	public void setAccountBlocked(boolean doubleCheck) {

		AccountManager.setAccountBlocked(doubleCheck);
		SettingsReporter.report("trade_double_check", doubleCheck);
	}

	@Override
	public void switchAccount(Context context, String accountChannel) {
		// Does not change the selection itself. It refreshes member info and, when that arrives,
		// posts MemberInfoRefreshEvent with the channel for subscribers to act on. A failure is
		// only logged.
		AccountManager.getInstance().refreshMemberInfo(context,
				new AccountManager.MemberInfoCallback() {
					@Override
					public void onMemberInfoRefreshed(MemberInfoBean memberInfoBean) {
						// 刷新数据
						LogUtils.d("AccountServiceImpl", "onMemberInfoGet ");
						EventPoster.post(
								new MemberInfoRefreshEvent(accountChannel));
					}

					@Override
					public void onRefreshDone() {
					}

					@Override
					public void onReqFailed(int code, String msg) {
						LogUtils.d("AccountServiceImpl", "onMemberInfoGet onReqFailed code:" + code + " message:" + msg);
					}
				}, false);
	}

	@Override
	public String getAccountDescription() {
		return AccountManager.getOrderSetting("hold_column_order");
	}

	/**
	 * True for states 0 to 4, unless isAccountFrozen() already holds.
	 */
	@Override
	public boolean isAccountOpen() {
		// Example: state 3 on a non-main channel with open_rate 0 is frozen and gives false, while
		// the same state with a non-zero open_rate gives true.
		if (currentAccount == null) {
			return false;
		}
		if (isAccountFrozen()) {
			return false;
		}
		return currentAccount.getState() > -1 && currentAccount.getState()
				< 5;
	}

	@Override
	public void clearAccountSession() {
		// Asks UnreadMessageManager to reload the unread state. updateAccount and
		// registerAccountCallback run this after a switch.
		UnreadMessageManager.INSTANCE.refreshUnReadMessage();
	}

	@Override
	@Deprecated
	public CapitalAccountItem getCapitalAccount(String accountChannel) {
		// Skips null items and matches the channel ignoring case, returning the first hit.
		return findAccountByChannel(allAccounts, accountChannel);
	}

	@Override
	public boolean isAccountEligible() {
		return AccountManager.isAccountEligible();
	}

	@Override
	public void setAccountVisible(boolean autoEnable) {
		TradeRestrictions.getInstance().setVisible(autoEnable);
	}

	@Override
	public void setAccountSyncing(boolean show) {
		AccountCache.getInstance().setAccountSyncing(show);
		SettingsReporter.report("delegated_orders_panel", show ? "YES" : "NO");
	}

	@Override
	public JsBridgeBase createWebBridge(LBWebView webView, Activity activity) {
		// Returns null when the tradelink service is absent or the tradelink_enabled resource is
		// false, so callers must handle null.
		if ((TradelinkService) TradelinkRouter.tradelinkService().get() != null && activity.getResources().getBoolean(R.bool.tradelink_enabled)) {
			return new TradelinkLBJsApi(webView, activity);
		} else {
			return null;
		}
	}

	@Override
	public boolean isAccountVerifying() {

		return AccountManager.isAccountVerifying();
	}

	@Override
	public void removeUnreadMessageListener(BooleanCallback booleanCallback) {
		if (booleanCallback != null) {
			// Only a callback added through addUnreadMessageListener has a stored wrapper. Any
			// other callback is ignored.
			UnreadMessageManager.UnreadListener listener = unreadObservers.get(booleanCallback);
			if (listener != null) {
				UnreadMessageManager.INSTANCE.unRegister(listener);
				unreadObservers.remove(booleanCallback);
			}
		}
	}

	@Override
	public String getAccountRegionCode() {
		return pageTag;
	}

	@Override
	public String getAccountCountry() {

		// Returns the raw cached status JSON as stored by handleAccountStatusResponse, or "" while
		// the service is disabled.
		if (!longPortService.isEnabledService()) {
			return "";
		}

		return AccountCache.getInstance().getAccountStatusJson();
	}

	@Override
	public String getAccountPlatform() {

		return AccountCache.getInstance().getAccountPlatform();
	}

	@Override
	public void setAccountRegion(String value) {
		AccountManager.setAccountRegion(value);
		SettingsReporter.report("header_data", value);
	}

	@Override
	public void setAccountLoggedIn(boolean accept) {
		AccountManager.setAccountLoggedIn(accept);
	}

	@Override
	public void showAccountDialog(FragmentManager fm, AccountShowOption option, BasicAccountItem selectItem,
								 boolean showGroupTitle, boolean hasAll) {

		// With hasAll, the "all" option is both shown and preselected before the dialog appears,
		// whatever selectItem was passed.
		CapitalAccountSelectDialogFragment dialog = CapitalAccountSelectDialogFragment.newInstance(option, selectItem,
				showGroupTitle);
		if (hasAll) {
			dialog.showAllOption();
			dialog.selectAllOption();
		}
		dialog.show(fm, CapitalAccountSelectDialogFragment.class.getSimpleName());
	}

	@Override
	public String getAccountLogo() {
		// Returns the cached status entry for the current account as a JSON string, or "" at any
		// step that fails. Example: channel "hk" and aaid "a1" match an entry with account_channel
		// "HK" and aaid "a1". Case is ignored for the channel but not for the aaid.
		if (!longPortService.isEnabledService()) {
			return "";
		}

		String accountStatus = AccountCache.getInstance().getAccountStatusJson();
		String accountChannel = getAccountBadge();
		String aaid = getAccountDisplayName();
		if (TextUtils.isEmpty(accountStatus)) {
			return "";
		}
		// parseFastMap may yield arrays from either fastjson or fastjson2, so both branches below
		// run the same matching.
		HashMap<String, Object> accountInfoMap = JsonUtils2.parseFastMap(accountStatus);
		if (accountInfoMap == null ||
				!accountInfoMap.containsKey("status")) {
			return "";
		}
		Object statusObj = accountInfoMap.get("status");
		if (statusObj instanceof JSONArray) { //fastjson
			JSONArray statusArr = (JSONArray) statusObj;
			for (int i = 0; i < statusArr.size(); i++) {
				com.alibaba.fastjson.JSONObject statusObject = statusArr.getJSONObject(i);
				if (statusObject != null) {
					if (accountChannel.equalsIgnoreCase(statusObject.getString("account_channel")) && aaid.equals(statusObject.getString("aaid"))) {
						return statusObject.toString();
					}
				}
			}
		} else if (statusObj instanceof com.alibaba.fastjson2.JSONArray) { //fastjson2
			com.alibaba.fastjson2.JSONArray statusArr = (com.alibaba.fastjson2.JSONArray) statusObj;
			for (int i = 0; i < statusArr.size(); i++) {
				com.alibaba.fastjson2.JSONObject statusObject = statusArr.getJSONObject(i);
				if (statusObject != null) {
					if (accountChannel.equalsIgnoreCase(statusObject.getString("account_channel")) && aaid.equals(statusObject.getString("aaid"))) {
						return statusObject.toString();
					}
				}
			}

		}

		return "";
	}

	@Override
	public String getAccountMode() {
		// Uses the stored refresh token to get a new token pair. Unlike the enqueue calls
		// elsewhere, this one uses execute() and returns its result directly. refreshToken()
		// delegates here.
		String token = AccountPrefs.getRefreshToken();
		if (TextUtils.isEmpty(token)) {
			return "";
		}
		ApiResponse<ReRefreshToken> response = AccountApi.api.refreshToken(token).execute();
		// A 401 reply passes the error code to setAccountStatus, which logs the member out (unless
		// a switch is under way) and starts the login check.
		if (response.getCode() == 401) {
			setAccountStatus(response.getError().getCode());
			return "";
		}

		ReRefreshToken tokenResult = response.getData();
		if (tokenResult == null) {
			return "";
		}
		AppToken appToken = tokenResult.getCredentials();
		if (appToken == null) {
			return "";
		}
		// Both tokens are replaced together, and only the new access token is returned.
		AccountPrefs.setToken(appToken.getToken());
		AccountPrefs.setRefreshToken(appToken.getRefresh_token());
		return appToken.getToken();
	}

	@Override
	public boolean isAccountLegal() {
		// The colour getters swap their red and green entries on this value.
		return !AccountManager.getInstance().isAccountIllegal();
	}

	@Override
	public void openAccountDetail(Activity activity) {
		// Each branch navigates first and finishes the given activity 1000 ms later, so the next
		// screen can start before this one closes.
		Runnable finishActivityTask = activity::finish;

		// The new-user guide comes first, shown once until AppPrefs records it. Next comes
		// biometric login for a saved biometric member, and last the code login with login(true).
		if (AppConfig2.ConfigFlags.isNewGuideOn() && !AppPrefs.isNewGuideShown()) {
			RouteTable.router.newGuide().navigate();
			AppExecutors.postDelayed(finishActivityTask, 1000);
			return;
		}
		// 如果曾经登录过， 而且有生物识别信息转入生物识别登录页
		if (AccountInfoUtils.isBiometricLoginAvailable(activity)) {
			LastMember lastMember = getLastMember();
			if (lastMember != null && lastMember.isBiometric()) {
				RouteTable.router.biometricLogin().navigate();
				AppExecutors.postDelayed(finishActivityTask, 1000);
				return;
			}
			// 没有生物识别信息转入验证码登录页
		}

		RouteTable.router.login(true).navigate();
		AppExecutors.postDelayed(finishActivityTask, 1000);
	}


	/**
	 * Falls back from the current account to the stored channel (only when longPortService.isLongPortReady() holds), then to
	 * the default channel resource.
	 */
	@Override
	public String getAccountBadge() {
		// Example: with no current account, stored channel "SG" and the long port service ready,
		// the result is "SG". If the service is not ready, the default channel is returned even
		// though "SG" is stored.
		if (currentAccount != null) {
			return currentAccount.getAccount_channel();
		}
		String channel = AccountPrefs.getAccountChannel(true);
		if (!TextUtils.isEmpty(channel) && longPortService.isLongPortReady()) {
			return channel;
		}

		return getDefaultAccountChannel();
	}

	/**
	 * Loaded lazily while empty; setAccountGuid writes both the field and the cache.
	 */
	@Override
	public String getAccountNickname() {
		if(TextUtils.isEmpty(sessionKey)){
			sessionKey = AccountCache.getInstance().getSessionKey();
		}
		return sessionKey;
	}

	@Override
	public boolean isAccountMarked() {
		// Needs both the AccountManager flag and the "symbolchange" entry in the remote list.
		List<String> showLabels = RemoteConfigManager.getInstance().getStringList("watchlist_icondisplay_setting");
		return AccountManager.isAccountMarked() && showLabels.contains("symbolchange");
	}

	@Override
	public boolean isAccountPrimary() {
		TradeService tds = RouteTable.router.tradeService().get();
		// False when a trade service exists with trading disabled and hasAccountData() holds.
		// Otherwise both long port checks on the current account must pass.
		if (null != tds && !tds.isTradeEnabled() && hasAccountData()) {
			return false;
		}
		if (!isAccountDirected()) {
			return false;
		}
		if (!isAccountTransferable()) {
			return false;
		}

		return true;
	}

	@Override
	public void setAccountSource(String value) {
		AccountManager.setAccountSource(value);
		SettingsReporter.report("options_tab_layout", value);
	}

	@Override
	public boolean isAccountSuspended() {
		// The router is asked for the long port service again here, instead of using the field.
		return RouteTable.router.longPortService().get().isBetaEnabled() && allowOpenBroker;
	}

	@Override
	public boolean isAccountRegistered() {
		if (currentAccount == null) {
			return false;
		}
		return currentAccount.isOptions_agree();
	}

	@Override
	public boolean isAccountApproved() {
		return AccountCache.getInstance().isAccountApproved();
	}

	@Override
	public boolean isAccountActivated() {
		// Needs both the AccountManager flag and the "delisting" entry in the remote list.
		List<String> showLabels = RemoteConfigManager.getInstance().getStringList("watchlist_icondisplay_setting");
		return AccountManager.isAccountActivated() && showLabels.contains("delisting");
	}

	@Override
	public void resetAccountData() {
		// Each listener gets the current language. registerAccountListener's listener recreates
		// its host in response.
		for (StringCallback callback : languageListeners) {
			callback.onValue(LanguageUtils.getLanguage());
		}
	}

	@Override
	public void showAccountSwitcher(AppCompatActivity activity) {
		if (activity == null) {
			return;
		}
		AccountAgreementDialog dialog = new AccountAgreementDialog();
		dialog.show(activity.getSupportFragmentManager());
	}

	@Override
	public void removeAccountById(String list_interaction) {

		// Also kept in memory, so getAccountAvatarUrl returns this value without reading the
		// cache.
		interactionSetting = list_interaction;

		AccountManager.removeAccountById(list_interaction);


		SettingsReporter.report("list_interaction",
				list_interaction);
	}

	@Override
	public void updateAccountInfo(String remindCategory, String remindTime) {
		SettingsReporter.report(remindCategory, remindTime);
	}

	@Override
	public String getAccountGroup() {
		// Returns the stored refresh token, the same value getRefreshToken returns.
		return AccountPrefs.getRefreshToken();
	}

	@Override
	public void setAccountToken(String value) {
		AccountManager.setAccountToken(value);
		SettingsReporter.report("symbol_change_m", value);
	}

	@Override
	public boolean isAccountNew() {
		return TradeRestrictions.getInstance().isNewRules();
	}

	@Override
	public String getAccountSegment() {

		// Passes the primary account, which may be null while the service is disabled or nothing
		// is selected.
		return AccountManager.getAccountSegment(getPrimaryCapitalAccount());
	}

	@Override
	public boolean isAccountFunded() {
		return AccountCache.getInstance().isAccountFunded();
	}

	@Override
	public void saveAccountCache() {
		try {
			// Unregisters every wrapper from UnreadMessageManager and empties the map. Any
			// exception is printed and the remaining entries stay.
			Iterator<Map.Entry<BooleanCallback, UnreadMessageManager.UnreadListener>> iterator = unreadObservers.entrySet().iterator();
			BooleanCallback key ;
			UnreadMessageManager.UnreadListener listener;
			while (iterator.hasNext()){
				key = iterator.next().getKey();
				listener = unreadObservers.get(key);
				if(listener!=null) {
					UnreadMessageManager.INSTANCE.unRegister(listener);
				}
				iterator.remove();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public LastMember getLastMember() {
		LastMember lastMember = JsonUtils2.fromJson(
				AccountPrefs.getString(
						"key_last_login_member"), LastMember.class);
		// A null map leaves the bio token unset. A map without the key sets it to null.
		HashMap<String, String> biometricTokens = JsonUtils2.parseMap(
				AppPrefs.getString("key_biometric_tokens"));
		if (lastMember != null && biometricTokens != null) {
			String memberId = lastMember.getMemberId();
			String deviceId = DeviceUtils.getDeviceId();
			// With flag isBiometricKeyWithAccount on and a non-empty aaid the key looks like "m1-d1-a9"; otherwise
			// "m1-d1". setAccountNickname writes tokens under the same key.
			String key = buildMemberKey(memberId, deviceId);
			String token = biometricTokens.get(key);

			// The bare member id key is tried only while flag isBiometricKeyWithAccount is off. With it on, a token
			// stored under the old key is not found and the bio token stays empty.
			if (TextUtils.isEmpty(token)) {
				// 回退到不含deviceid的key
				if (!AppConfig2.ConfigFlags.isBiometricKeyWithAccount()) {
					token = biometricTokens.get(memberId);
				}
			}
			lastMember.setBioToken(token);
		}
		return lastMember;
	}

	@Override
	public void setAccountHolder(boolean enabled) {
		AccountManager.setAccountHolder(enabled);
	}

	@Override
	public boolean checkAccountPermission(Context context, int authFlag) {
		// Empty title and content make checkAccountAccess fall back to its default strings.
		return canAccessAccount(context, authFlag, "", "");
	}

	@Override
	public void setAccountStatus(int code) {
		// 当前帐号已退出
		if (isAccountVip()) {
			AccountPrefs.setToken("");
		}
		if (AccountInfoUtils.switching) {
			return;
		}
		AccountManager.getInstance().logout();
		// code becomes the int that postDelayedLoginCheck passes on to LoginExpireHandler.
		deferLoginCheck(code);
	}

	@Override
	public String getAccountScope() {
		return AccountCache.getInstance().getAccountScope();
	}

	@Override
	public List<String> getAccountPermissions() {
		return AccountManager.getAccountPermissions();
	}

	@Override
	public int getAccountHighlightColor(boolean outsizeRed) {
		// Without outsizeRed, returns getAccountTextColor. With it, returns index 6 for illegal
		// accounts and 7 otherwise, mirroring getAccountTint's pairing.
		if (!outsizeRed) {
			return getAccountTextColor();
		}
		if (!isAccountLegal()) {
			return colorValues[6];
		} else {
			return colorValues[7];
		}
	}

	@Override
	public void registerAccountSwitchListener(AccountSwitchListener listener) {
		// Null is ignored, and the same listener registered twice is kept once.
		if (listener == null) {
			return;
		}
		if (!accountListeners.contains(listener)) {
			accountListeners.add(listener);
		}
	}

	@Override
	public void setAccountKey(String orderByApi) {

		AccountManager.setAccountKey(orderByApi);
	}

	@Override
	public boolean isAccountTrusted() {
		CapitalAccountItem account = currentAccount;
		// Needs the enabled service, the long port validity check, and either the transfer check
		// or a closed deposit guide on the current account.
		return longPortService.isEnabledService() && (isAccountTransferable() || (account != null && account.isClose_deposit_guide())) &&
				isAccountDirected();
	}

	@Override
	public List<String> getAccountRoles() {
		return AccountManager.getAccountRoles();
	}

	@Override
	public boolean isAccountReset() {
		// Applies only when both the HK and US markets are enabled. The stored preference then
		// defaults to true, and setAccountFrozen writes it.
		if (RemoteConfigManager.getInstance().isMarketEnabled("HK") && RemoteConfigManager.getInstance().isMarketEnabled("US")) {
			return AppPrefs.getBoolean("show_adr_hk_stock_info",
					true);
		}
		return false;
	}

	@Override
	public int getAccountRank(String symbol) {
		return TradeRestrictions.getInstance().getRank(symbol);
	}

	@Override
	public int getAccountDefaultColor() {
		// Index 5 with night skin, 4 otherwise.
		if (isAccountBound()) {
			return colorValues[5];
		} else {
			return colorValues[4];
		}
	}

	@Override
	public void selectAccount(String optionsClear) {

		// Stored in AccountCache and reported under "wch_options_clear".
		AccountCache.getInstance().selectAccount(optionsClear);
		SettingsReporter.report("wch_options_clear",
				optionsClear);
	}

	@Override
	public boolean isAccountSelectable() {
		CapitalAccountItem account = getPrimaryCapitalAccount();
		return account != null && account.isNorthbound();
	}

	@Override
	public boolean isAccountAllowed(String symbol) {

		// Same shape as isAccountSupported, but it is gated by "position_available" and checks the
		// "sell" restriction.
		if (!FeatureKeys.TradeConfigKeys
				.isInQuantityDisplaySetting("position_available")) {

			return false;
		}

		if (!TradeRestrictions.getInstance().isRestricted(symbol)) {
			return true;
		} else {
			return TradeRestrictions.getInstance().isAllowed
					("sell");
		}
	}

	@Override
	public void updateAccountJson(JSONObject verifyInfoArray) {
		AccountManager.updateAccountJson(verifyInfoArray);
	}

	@Override
	public List<String> getAccountCategories(String symbol) {
		return TradeRestrictions.getInstance().getCategories(symbol);
	}

	@Override
	public List<String> getAccountSections() {
		List<String> markets = AccountManager.getAccountSections();
		if (markets == null || markets.size() == 0) {
			return MarketSortUtils.MarketSorter.getMarketsWithUs();
		}
		return markets;
	}

	/**
	 * Positive values use getAccountAccentColor(), zero uses getAccountBorderColor() and negative values use getAccountTextColor().
	 */
	@Override
	public int getAccountValueColor(double price) {

		if (price > 0) { // 数值现正相增长
			return getAccountAccentColor();
		} else if (price == 0) { // 平
			return getAccountBorderColor();
		} else { // 负相增长
			return getAccountTextColor();
		}
	}

	@Override
	public String getAccountExtra() {
		// Example: opened channels ["HK", "US"] give "HK,US", and no opened account gives "".
		List<String> channels = getAccountKeys();
		if (CollectionUtils.isEmpty(channels)) {
			return "";
		}
		StringBuilder channelBuilder = new StringBuilder();
		for (String channel : channels) {
			channelBuilder.append(channel).append(",");
		}
		// Removes the trailing comma appended after the last channel.
		if (channelBuilder.length() >= 1) {
			channelBuilder.deleteCharAt(channelBuilder.length() - 1);
		}
		return channelBuilder.toString();
	}

	@Override
	public void observeAccount(final Context context, LifecycleOwner lifecycleOwner) {

		// The request is bound to the owner's lifecycle. On success, the first phone with
		// contact_type "1" opens TOTP verification with its country code parsed to an int. No such
		// phone means nothing happens.
		AccountApi.api.getContactInfo().bindLifecycle(lifecycleOwner)
				.enqueue(new HttpCallback<ContactVerifyBean.ContactBean>() {
					@Override
					public void onReqSuccess(ContactVerifyBean.ContactBean contactBean) {
						if (contactBean != null && contactBean.contact != null && !CollectionUtils
								.isEmpty(contactBean.contact.phones)) {
							for (ContactVerifyBean.PhoneBean phoneBean : contactBean
									.contact.phones) {
								if ("1".equals(phoneBean.contact_type)) {
									RouteTable.router.verificationCodeTotp(
											"totp",
											NumberUtils.toInt(phoneBean
													.country_code), phoneBean.mobile,
											phoneBean.mobile_cipher).navigation(context);
									break;
								}
							}
						}
					}

					@Override
					public void onReqFailed(int code, String msg) {
						ToastUtils.showToast(msg);
					}
				});
	}

	@Override
	public void setMemberInfo(MemberInfo member) {
		// A member with an empty id is ignored. A null member is accepted, and setAccountNickname
		// passes null to refresh the saved member from the session.
		if (member != null && TextUtils.isEmpty(member.getMember_id())) {
			return;
		}
		// 异步记录
		AppExecutors.IO.submit(() -> saveLastLoginMember(member));
	}

	@Override
	public List<String> getAccountOptions(String locale) {
		return AccountManager.getAccountOptions(locale);
	}

	@Override
	public int getAccountVersion() {
		return AccountCache.getInstance().getAccountVersion();
	}

	@Override
	public void setAccountTimestamp(final long timeOut) {
		if (timeOut > 0) {

			// Times are in seconds. Example: last time 1000, now 1500 and timeOut 300 give 500 >
			// 300, so the check flag is set. Nothing here ever sets it back to false.
			long curTime = System.currentTimeMillis() / 1000;
			long lastTime = AccountCache.getInstance().getLastAccountTime();
			if (lastTime > 0 && ((curTime - lastTime) > timeOut)) {
				AccountCache.getInstance().setAccountTimeChecked(true);
			}
		}
	}

	@Override
	public boolean isAccountLocal() {
		return AccountManager.isAccountLocal();
	}

	@Override
	public boolean isAccountFeatureOn(int authFlag) {
		// The account_token_expire string is passed along with authFlag, so the long port service
		// decides availability.
		return longPortService.isFeatureAvailable(
				authFlag, AppContext.getContext().getString(R.string.account_token_expire));
	}

	@Override
	public boolean isAccountConnected() {
		if (currentAccount == null) {
			return false;
		}
		// State 8 only. isAccountOpen covers 0 to 4, and isAccountMasked covers 5 to 7.
		return currentAccount.getState() == 8;
	}

	public void setAccountLists(CreateAccountInfoBean plainBean, boolean outData) {
		// Replaces the lists without reselecting the current account or telling change callbacks.
		// Only list-size listeners may hear, when outData is true.
		updateAccountLists(plainBean, outData);
	}

	private void updateAccountLists(CreateAccountInfoBean plainBean, boolean outData) {
		if (plainBean != null) {
			// Any count above zero allows opening a broker; isAccountSuspended also needs the long port service
			// flag.
			allowOpenBroker = plainBean.allow_open_broker_nums > 0;
			// The size before the rebuild is compared below. Example: 2 accounts before and 3
			// after with outData true tells the listeners. The same count with different accounts
			// does not.
			int curSize = allAccounts.size();

			unopenedAccounts.clear();
			// openedAccounts is replaced with a fresh list, while the other three lists are
			// cleared and refilled in place. A list obtained earlier from getCapitalAccounts keeps the old
			// contents; lists from getCapitalAccountList, getAllCapitalAccounts and getExternalAccounts change under the caller.
			openedAccounts = new ArrayList<>();
			allAccounts.clear();
			externalAccounts.clear();

			// A null or empty status leaves all three account lists empty.
			if (!CollectionUtils.isEmpty(plainBean.status)) {
				allAccounts.addAll(plainBean.status);
				for (CapitalAccountItem account : plainBean.status) {
					if (account.isAccount_open()) {
						openedAccounts.add(account);
					} else {
						unopenedAccounts.add(account);
					}
				}
				if(!CollectionUtils.isEmpty(openedAccounts)){
					// The wealth data is refreshed 1000 ms later whenever at least one account is
					// open.
					AppExecutors.postDelayed(()->{
						((WealthService) RouteTable.router.wealthService().get()).refreshData();
					},1000 );
				}
			}

			if (!CollectionUtils.isEmpty(plainBean.external_links)) {
				// External links are copied as given. getExternalAccount matches on their
				// org.external_id.
				externalAccounts.addAll(plainBean.external_links);
			}

			// With outData false (cache restore, restoreCachedAccounts) list-size listeners are never
			// told, even when the count changed.
			if (curSize != allAccounts.size() && outData) {
				for (AccountSwitchListener listener : accountListeners) {
					// Null entries in the set are skipped rather than called.
					if (listener != null) {
						listener.onCapitalAccountListSizeChange();
					}
				}
			}

		}
	}

	@Override
	public boolean hasAccount() {
		return AccountManager.hasAccount();
	}

	@Override
	public void setAccountSwitch(boolean value) {
		AccountCache.getInstance().setAccountSwitch(value);
		SettingsReporter.report("change_unit_notice",
				value ? "YES" : "NO");
	}

	@Override
	public AccountObservable getAccountObservable() {

		return accountRequestHelper.getObservable();
	}

	@Override
	public CapitalAccountItem getMainCapitalAccount() {
		// Looks up the PAPER_ACCOUNT_CHANNEL account, despite the method name. isAccountChecked
		// and isAccountLinkedToCapital compare the same channel.
		return getCapitalAccount(CommonConst.PAPER_ACCOUNT_CHANNEL);
	}

	@Override
	public boolean isAccountAuthenticated() {

		return AccountManager.isAccountAuthenticated();
	}

	@Override
	public void setAccountPending(boolean showProtobuf) {

		AccountManager.setAccountPending(showProtobuf);
	}

	@Override
	public String getAccountGuid() {
		return AccountCache.getInstance().getAccountGuid();
	}

	/**
	 * Returns early for a dead activity, and also when closeDialog is false and
	 * AccountManager.isAccountActionShown() holds. AccountManager.markAccountActionShown() runs before the dialog is built, whether or
	 * not the user confirms.
	 */
	@Override
	public void showAccountAction(FBaseActivity context, boolean closeDialog,
								 View.OnClickListener okListener, View.OnClickListener cancelListener,
								 boolean showExplain, final int repayType) {
		if (context == null || context.isDestroyed() || context.isFinishing() || (!closeDialog &&
				AccountManager.isAccountActionShown())) {
			return;
		}

		AccountManager.markAccountActionShown();

		String dialogContent = context.getString(R.string.account_setting_auto_repay_tips);
		String faqUrl = RemoteConfigManager.getInstance().getUrl("FAQ_Automatic_Currency_Exchange");
		// Plain tips text, used as the dialog body when no FAQ url is configured.
		SpannableStringBuilder dialogSpContent = new SpannableStringBuilder(dialogContent);
		if (!TextUtils.isEmpty(faqUrl)) {
			// With an FAQ url, a space is added in English before the link text. Example: content
			// of 10 characters and link text of 4 give a link over characters 10 to 14.
			dialogContent = context.getString(R.string.account_setting_auto_repay_tips) + (LanguageUtils.isEnglish() ? " " : "");
			String txt = context.getString(R.string.account_auto_exchange_repay_fag);
			dialogSpContent = new SpannableStringBuilder(dialogContent);
			dialogSpContent = dialogSpContent.append(txt);
			SpannableUtils.setLink(context, dialogSpContent, faqUrl, dialogContent.length(),
					(dialogContent.length() + txt.length()), R.color.link_text_color);
		}
		if (showExplain) {
			// The explanation follows after a blank line, whether or not the FAQ link was added.
			dialogSpContent = dialogSpContent.append("\n\n");
			dialogSpContent = dialogSpContent.append(context.getString(R.string.account_auto_repay_user_path));
		}

		BottomConfirmDialog dialog =
				new BottomConfirmDialog()
						.setContent(
								dialogSpContent);
		dialog.setTitle(
				context.getString(
						R.string.account_auto_exchange_repay_title));
		View.OnClickListener proxyOkListener = v -> {
			// The confirm button only sends the request. AutoRepayCallback receives the dialog,
			// the caller's okListener and the clicked view, and handles the reply.
			AccountApi.api.setAutoRepay(true,
					repayType).bindLifecycle(context)
					.enqueue(new AutoRepayCallback(this, dialog, okListener, v));
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		};
		// The confirm button text is left empty here.
		dialog.setConfirm("",
				proxyOkListener).setOnCancel(d -> {
			// cancelListener gets a null view, so it must not rely on its argument.
			if (cancelListener != null) {
				cancelListener.onClick(null);
			}
		});

		String url = RemoteConfigManager.getInstance().getUrl(
				"Automatic_Currency_Exchange");
		// The agreement line appears only when the Automatic_Currency_Exchange url is configured.
		// Its link covers exactly the privacy text after the "read and agreed" prefix.
		if (!TextUtils.isEmpty(url)) {

			String txt0 = context.getString(R.string.common_i_have_read_and_agreed);
			String txt1 = context.getString(R.string.account_auto_exchange_repay_privacy);
			SpannableStringBuilder agreementSpContent = new SpannableStringBuilder(txt0);
			agreementSpContent = agreementSpContent.append(txt1);
			SpannableUtils.setLink(context, agreementSpContent, url, txt0.length(),
					(txt0.length() + txt1.length()), R.color.link_text_color);
			dialog.setAgreement(agreementSpContent);
		}
		dialog.show(context);
	}

	@Override
	public void setAccountAlert(boolean cached) {
		// The field and the cache are updated together, so isAccountDirty returns this value
		// without reading the cache.
		cachedFlag = cached;
		AccountCache.getInstance().setAccountAlert(cached);
	}

	@Override
	public boolean isAccountSubscribed() {
		CapitalAccountItem account = getPrimaryCapitalAccount();
		return account != null && account.isSouthbound();
	}

	@Override
	public boolean isAccountPaid() {
		return AccountManager.isAccountPaid();
	}

	@Override
	public boolean isAccountAccessible() {

		return AccountManager.isAccountAccessible();
	}

	@Override
	public List<CapitalAccountItem> getCapitalAccounts() {
		// Returns the opened-account list itself. updateAccountLists replaces it with a new list
		// on each rebuild.
		return openedAccounts;
	}

	/**
	 * Unlike isAccountSupported and isAccountMatch, symbols TradeRestrictions.isRestricted does not flag give false here.
	 */
	@Override
	public boolean isAccountInGroup(String symbol) {

		if (!FeatureKeys.TradeConfigKeys
				.isInQuantityDisplaySetting("shortable")) {
			return false;
		}

		if (!TradeRestrictions.getInstance().isRestricted(symbol)) {
			return false;
		}

		return TradeRestrictions.getInstance().isAllowed
				("empty");
	}

	@Override
	public String getAvatar() {

		return AccountManager.getAvatar();
	}

	@Override
	public String getEmail() {

		return AccountManager.getEmail();
	}

	@Override
	public String getLoginId() {

		return AccountManager.getLoginId();
	}

	@Override
	public String getToken() {
		// A logged-out member gets "", even if a token is still stored.
		if (!isAccountReferred())
			return "";
		return AccountPrefs.getToken();
	}

	@Override
	public int getAccountBorderColor() {
		// Index 3 with night skin, 2 otherwise. getPrimaryColor and getFlatColor use this.
		if (isAccountBound()) {
			return colorValues[3];
		} else {
			return colorValues[2];
		}
	}

	@Override
	public boolean isAccountHighlighted() {
		// Reports whether UnreadMessageManager holds an unread daily paper.
		return UnreadMessageManager.INSTANCE.hasUnreadDailyPaper();
	}

	@Override
	public int getAccountStrokeRes() {
		// Resource twin of getAccountBorderColor. getAccountLabelRes returns this.
		if (isAccountBound()) {
			return colorResIds[3];
		} else {
			return colorResIds[2];
		}
	}

	@Override
	public void setAccountCompact(boolean enabled) {
		modeEnabled = enabled;
	}

	@Override
	public void notifyAccountChanged(String refreshToken) {
		// A token that isSameMember rejects is dropped without notice, and the stored refresh
		// token stays.
		if (isSameMember(refreshToken)) {
			AccountPrefs.setRefreshToken(refreshToken);
		}
	}

	@Override
	public boolean isAccountReadable() {
		return AccountManager.isAccountReadable();
	}

	@Override
	public void unregisterAccountSwitchListener(final AccountSwitchListener listener) {
		if (listener == null) {
			return;
		}
		accountListeners.remove(listener);
	}

	@Override
	public String getAccountSymbol() {
		try {
			// A missing primary account or org ends up in the catch and gives "".
			return getPrimaryCapitalAccount().getOrg().name;
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void openAccountGuest(Context context, ErrorCallback callback) {
		AccountManager.getInstance().loadMemberInfo(context,
				new AccountManager.MemberInfoCallback() {
					@Override
					public void onMemberInfoGet(MemberInfoBean memberInfoBean, boolean isFromCache) {
						// Cached results do not call onGet. Only the network answer does, so a
						// cache hit followed by a network answer reports once.
						if (callback != null && !isFromCache) {
							callback.onGet();
						}
					}

					@Override
					public void onReqFailed(int code, String msg) {
						if (callback != null) {
							callback.onError(msg);
						}
					}
				});
	}

	@Override
	public boolean isAccountRestorable() {
		return AccountManager.isAccountRestorable();
	}

	@Override
	public void init(Context context) {
		// Each call creates fresh collections, so anything registered before a repeated init is
		// forgotten.
		loginCallbacks = new HashMap<>();
		accountChangeCallbacks = new HashMap<>();
		languageListeners = new HashSet<>();
		accountListeners = new HashSet<>();
		unreadObservers = new ConcurrentHashMap<>();
		accountRequestHelper = new AccountRequestHelper(this);
		// 必须注册EventBus
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
		// Colours are filled before anything reads them. restoreCachedAccounts runs before the
		// network fetch, so cached accounts are available at once.
		initColorValues(false);
		restoreCachedAccounts();
		// 获取账户状态信息
		accountRequestHelper.fetchAccountStatus();

	}

	@Override
	public boolean isAgreePolicy() {
		return PolicyUtils.isPolicyAgreed();
	}

	@Override
	public void closeAccount() {
		// Clears the app cache, downloads, the customer-service SDK cache and web storage, then
		// posts ClearCacheEvent. A web storage failure is ignored, so the event is still posted.
		CacheUtils.clearCache(AppContext.getContext());
		UpgradeUtils.getInstance().clearDownloads();
		Unicorn.clearCache();
		try {
			WebStorage.getInstance().deleteAllData();
		} catch (Throwable ignore) {
		}
		org.greenrobot.eventbus.EventBus.getDefault().post(new ClearCacheEvent());
	}

	@Override
	public void setAccountRemember(boolean enabled) {

		AccountCache.getInstance().setAccountRemember(enabled);
		SettingsReporter.report("market_order_reminder",
				enabled ? "YES" : "NO");
	}

	@Override
	public boolean isAccountMember() {
		return TradeRestrictions.getInstance().isMemberOnly();
	}

	@Override
	public void setAccountLocked(boolean isNotice) {

		AccountCache.getInstance().setAccountLocked(isNotice);

		SettingsReporter.report
				("close_position_conflict_notice", isNotice);
	}

	@Override
	public String getAccountHash() {
		if (defaultOrgName == null) {
			defaultOrgName = AppContext.getContext().getString(R.string.lb_account_org);
		}
		return defaultOrgName;
	}

	@Override
	public boolean isAccountSigned() {

		return AccountManager.isAccountSigned();
	}

	@Override
	public void refreshAccount() {
		// Tells every switch listener that the external account changed. Nothing else happens
		// here.
		for (final AccountSwitchListener listener : accountListeners) {
			listener.onExternalAccountSwitch();
		}
	}

	@Override
	public boolean isAccountSwitchable() {
		return AccountManager.isAccountSwitchable();
	}

	@Override
	public String getAccountTag() {
		return AccountManager.getAccountTag();
	}

	@Override
	public int getAccountRetry() {
		return AccountManager.getAccountRetry();
	}

	@Override
	public void setAccountRefresh(boolean doubleCheck) {

		AccountManager.setAccountRefresh(doubleCheck);
	}

	@Override
	public int getAccountMaxCount() {
		return AccountManager.getInstance().getAccountMaxCount();
	}

	@Override
	public void setAccountOnline(boolean customEnabled) {

		AccountManager.setAccountOnline(customEnabled);
	}

	@Override
	public void onAccountReady() {
		// Only the current account is cleared and the lists stay. The next refreshCurrentAccount
		// treats whatever it finds as a new selection, with both changed flags true.
		currentAccount = null;
	}

	@Override
	public void removeStatusCallback(StatusCallback statusCallback) {

		// Requests the status without a forced reselection. With a null callback, the loaded flag
		// and the throttle decide whether anything is sent.
		requestAccountStatus(false, statusCallback);
	}

	@Override
	public void setAccountAuto(boolean show) {

		AccountManager.setAccountAuto(show);
		SettingsReporter.report("show_logo", show);
	}

	@Override
	public void logout() {
		// AccountManager's logout runs before the local lists, positions and watch list are
		// dropped, and the navigation event comes last.
		AccountManager.getInstance().logout();
		forgetCapitalAccounts();   // the old member's capital accounts go with the session
		((WealthService) RouteTable.router.wealthService().get()).clearAll();   // and its positions
		((com.melritec.watchlist.export.router.WatchListManagerService) RouteTable.router.watchListManagerService().get()).clearAllGroups();   // and its watch list
		org.greenrobot.eventbus.EventBus.getDefault().post(new appevent.NavigateClearEvent(1));   // the old member's home screen closes too
	}

	@Override
	public void forgetCapitalAccounts() {
		// An empty bean with outData false empties every list without telling list-size listeners.
		updateAccountLists(new CreateAccountInfoBean(), false);
		currentAccount = null;
		// With this false, the next addStatusCallback or socket refresh sends a request regardless
		// of the throttle.
		accountsLoaded = false;
	}

	@Override
	public List<CapitalAccountItem> getCapitalAccountList() {

		// Returns the live list of unopened accounts, cleared and refilled in place by
		// updateAccountLists.
		return unopenedAccounts;
	}

	@Override
	public void setAccountFrozen(boolean show) {
		// Writes the preference that isAccountReset reads.
		AppPrefs.putBoolean("show_adr_hk_stock_info", show);
	}

	@Override
	public void setAccountDebug(boolean isNotice) {

		AccountManager.setAccountDebug(isNotice);

		SettingsReporter.report("trade_limit_notice", isNotice);
	}

	@Override
	public int getAccountLabelRes(boolean outsizeRed) {
		// outsizeRed is not read, so this returns the stroke resource.
		return getAccountStrokeRes();
	}

	@Override
	public boolean isAccountAdmin() {
		return AccountManager.isAccountAdmin();
	}

	@Override
	public boolean isAccountOwner() {
		return AccountManager.isAccountOwner();
	}

	@Override
	public String getAccountStateLabel() {
		return AccountConfig.getEmail();
	}

	/**
	 * 资金帐号列表
	 */
	@Override
	public List<CapitalAccountItem> getAllCapitalAccounts() {
		return allAccounts;
	}

	@Override
	public boolean isAccountSame(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		// A plain substring test. Any url containing "/auth/refresh_token" matches, wherever it
		// appears.
		return url.contains("/auth/refresh_token");
	}

	@Override
	public void clearAccountData() {
		// Rebuilds both colour arrays, so later colour getters return the new theme's values.
		initColorValues(true);
	}

	@Override
	public String getAccountSnapshot() {
		// Passes the current channel from getAccountBadge.
		return AccountManager.getAccountSnapshot(getAccountBadge());
	}

	@Override
	public String getAccountSubId(String symbol) {
		return TradeRestrictions.getInstance().getSubId(symbol);
	}

	@Override
	public String getAccountPrefix() {
		CapitalAccountItem account = getPrimaryCapitalAccount();
		// Returns the primary account's account_type, or "" without one.
		return account == null ? "" : account.getAccount_type();
	}

	@Override
	public void setAccountGroups(String orderBrokerId, List<String> order) {
		// Reports whatever AccountManager.setAccountGroups returns for the broker id and order.
		SettingsReporter.report("wch_module_order",
				AccountManager.setAccountGroups(orderBrokerId, order));
	}

	/**
	 * Returns null whenever longPortService.isEnabledService() is false, even if an account is loaded, so every caller has to
	 * handle null.
	 */
	@Override
	public CapitalAccountItem getPrimaryCapitalAccount() {
		// getAccountLogo and getAccountCountry apply the same service check before reading the
		// cache.
		if (!longPortService.isEnabledService()) {
			return null;
		}

		return currentAccount;
	}

	@Override
	public String getAccountFlag() {
		return AccountCache.getInstance().getAccountFlag();
	}

	@Override
	public void setAccountSyncFlag(boolean accept) {

		AccountManager.setAccountSyncFlag(accept ? "YES" : "NO");
		SettingsReporter.report("wch_market_order_on", accept ? "YES" : "NO");
	}

	@Override
	public void setAccountOwner(String pageTag) {
		this.pageTag = pageTag;
	}

	@Override
	public boolean isAccountVip() {
		// Returns AccountManager's guest flag. hasScreenCapPermission and isMember treat a guest
		// as not a member.
		return AccountManager.getInstance().isGuest();
	}

	@Override
	public void loadAccounts() {
		// Restores the stored selection through AccountPrefs. Nothing in memory is reselected
		// here.
		AccountPrefs.restoreSelection();
	}

	/**
	 * Reads the cache only once; setAccountAlert() keeps the field and the cache in step.
	 */
	@Override
	public boolean isAccountDirty() {

		if (cachedFlag == null) {
			cachedFlag = AccountCache.getInstance().isAccountDirty();
		}

		return cachedFlag;
	}

	@Override
	public void setAccountMode(int index) {
		// The index is reported as a string, for example 2 as "2".
		SettingsReporter.report("quote_tab_order",
				index + "");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGuestRegister(GuestRegisterEvent event) {
		// Each login callback registered through observeLogin runs. registerLoginCallback's
		// callbacks recreate their hosts.
		for (Object key : loginCallbacks.keySet()) {
			LoginCallback callback = loginCallbacks.get(key);
			if (callback != null) {
				callback.login();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginOut(LogoutEvent logoutEvent) {
		if (logoutEvent == null) {
			return;
		}
		// A logout removes the socket callbacks right away. A later LoginEvent binds them again.
		unbindWebSocket();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSignIn(LoginEvent loginEvent) {
		if (loginEvent == null) {
			return;
		}
		// Unbinds now and rebinds 500 ms later, once login holds.
		rebindWebSocketDelayed();
	}

	@Override
	public boolean isAccountTransferable() {
		// Delegates to the long port service with the current account, which may be null.
		return longPortService.isCapitalAccountEnabled(currentAccount);
	}

	@Override
	public boolean isAccountBindable() {

		return AccountManager.isAccountBindable();
	}

	@Override
	public void setAccountRefreshing(boolean autoEnable) {
		TradeRestrictions.getInstance().setRefreshing(autoEnable);
	}

	@Override
	public boolean hasAccountData() {
		// A suspended primary account counts as data. Otherwise the long port service's secure
		// mode decides.
		if (isAccountPending()) {
			return true;
		}
		return longPortService.isSecureMode();
	}

	@Override
	public int getAccountPosition() {
		return AccountManager.getAccountPosition();
	}

	@Override
	public boolean isAccountDirected() {
		return longPortService.isCapitalAccountValid(currentAccount);
	}

	@Override
	public boolean isAccountOpened() {

		return AccountManager.isAccountOpened();
	}

	@Override
	public boolean isAccountLoaded() {

		return AppConfig2.ConfigFlags.isDcaTradeOn();
	}

	@Override
	public void setAccountMasked(boolean enabled) {
		AccountManager.setAccountMasked(enabled);
		SettingsReporter.report("repeat_order_risk", enabled);
	}

	@Override
	public boolean isAccountEmpty() {
		return AccountManager.isAccountEmpty();
	}

	@Override
	public void setAccountNickname(String biometricToken) {
		// The stored map is emptied before use. A non-empty token therefore leaves a map holding
		// only that one key, and an empty token saves an empty map.
		HashMap<String, String> biometricTokens = JsonUtils2.parseMap(
				AppPrefs.getString("key_biometric_tokens"));

		// The key is built from the current session's member id, not the last saved member.
		String memberId = getAccountTypeName();
		String deviceId = DeviceUtils.getDeviceId();
		// The key must be built the same way as in getLastMember, or getLastMember will not find the stored token.
		String key = buildMemberKey(memberId, deviceId);

		if (biometricTokens == null) {
			biometricTokens = new HashMap<>();
		}
		biometricTokens.clear();
		if (TextUtils.isEmpty(biometricToken)) {
			Iterator<Map.Entry<String, String>> it = biometricTokens.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				if (entry.getKey().startsWith(memberId)) {
					it.remove();
				}
			}
		} else {
			biometricTokens.put(key, biometricToken);
		}

		AppPrefs.putString(
				"key_biometric_tokens", JsonUtils2.toJson(biometricTokens));
		// After storing a token, the saved last member is refreshed from the session through
		// setMemberInfo(null).
		if (!TextUtils.isEmpty(biometricToken)) {
			setMemberInfo(null);
		}
	}

	@Override
	public boolean isAccountExternal() {
		// Two or more opened accounts. isAccountVerifiedByUser gives the same answer.
		return openedAccounts.size() > 1;
	}

	@Override
	public void removeStringCallback(StringCallback callback) {
		if (callback == null) {
			return;
		}
		languageListeners.remove(callback);
	}

	@Override
	public void checkAccount(String currencyPreference, SuccessCallback successCallback) {
		CapitalAccountItem account = getPrimaryCapitalAccount();
		// Without a connection, the preference is applied locally only. Otherwise the server is
		// told first, and a failure reports onFail without applying anything.
		if (!longPortService.isConnected()) {
			applyCurrencyPreference(currencyPreference, account, successCallback);
			return;
		}
		AccountApi.api.updateSetting("currency_preference", currencyPreference).enqueue(new
				ApiCallback<String>() {
					@Override
					public void onReqSuccess(String respStr) {
						applyCurrencyPreference(currencyPreference, account,
								successCallback);
					}

					@Override
					public void onReqFailed(int code, String message) {
						if (successCallback != null) {
							successCallback.onFail();
						}
					}
				});
	}

	@Override
	public CapitalAccountItem getFirstCapitalAccount() {
		// Returns the first options account in server order, opened or not, or null.
		CapitalAccountItem optionAccount = null;
		for (CapitalAccountItem accountItem : getAllCapitalAccounts()) {
			if (accountItem.isOptionsAccount()) {
				optionAccount = accountItem;
				break;
			}
		}
		return optionAccount;
	}

	@Override
	public void fetchKindData(ResultCallback<List<KindData>> callback) {
		// loadMemberInfo may report more than once, for example from cache and then from the
		// network. The flag below makes the callback hear only the first result.
		AccountManager.getInstance().loadMemberInfo(
				null, new AccountManager.MemberInfoCallback() {
					boolean notified = false;

					@Override
					public void onMemberInfoGet(MemberInfoBean memberInfoBean, boolean isFromCache) {
						if (!notified) {
							List<KindData> list = new ArrayList<>();
							// A null bean gives an empty list. Otherwise each verify_info entry
							// becomes a KindData of its kind and verify_name, in order.
							if (memberInfoBean != null) {
								List<VerifyInfo> infos = memberInfoBean.level_info.verify_info;
								for (int i= 0; i < infos.size() ; i++){
									list.add(new KindData(infos.get(i).kind,infos.get(i).verify_name));
								}
							}
							if (callback != null) {
								callback.onResult(list);
								notified = true;//只需要回调一次
							}
						}
					}

					@Override
					public void onReqFailed(int code, String msg) {
						// Failures are passed on each time, with no notified check.
						if (callback != null) {
							callback.onFail(code, msg);
						}
					}
				});
	}

	@Override
	public boolean isAccountMasked() {
		if (currentAccount == null) {
			return false;
		}
		// States 5 to 7 inclusive. Example: 5 gives true, while 4 and 8 give false.
		return currentAccount.getState() >= 5 && currentAccount.getState() <= 7;
	}

	@Override
	public String getAccountUid() {

		return AccountManager.getAccountUid();
	}

	@Override
	public boolean isAccountChecked() {

		// True only for the paper channel, ignoring case, together with an org id of exactly "1".
		return CommonConst.PAPER_ACCOUNT_CHANNEL.equalsIgnoreCase(getAccountBadge()) && "1".equals(getAccountCurrency());
	}

	@Override
	public boolean hasAccountKey(String symbol) {

		// Same shape as isAccountInGroup: an unrestricted symbol gives false. Otherwise the
		// "num_and_amount" restriction decides.
		if (!FeatureKeys.TradeConfigKeys
				.isInQuantityDisplaySetting
						("most_used_qty_amount")) {

			return false;
		}

		if (!TradeRestrictions.getInstance().isRestricted(symbol)) {
			return false;
		} else {
			return TradeRestrictions.getInstance().isAllowed
					("num_and_amount");
		}
	}

	@Override
	public HashMap<String, Object> getAccountInfoMap() {
		// A new AccountLBJsApi without a WebView is built only to read the user info. A
		// JSONException gives null.
		AccountLBJsApi accountLBJsApi = new AccountLBJsApi();
		HashMap<String, Object> userInfo;
		try {
			userInfo = accountLBJsApi.getUserInfoMap();
		} catch (JSONException e) {
			e.printStackTrace();
			userInfo = null;
		}
		return userInfo;
	}

	@Override
	public boolean isAccountRefreshed() {
		return AccountManager.isAccountRefreshed();
	}

	/**
	 * Same override rule as toggleAccount.
	 */
	@Override
	public boolean isAccountOk() {

		Boolean flag = longPortService.getLaunchFlag();
		if (flag != null) return flag;

		return AccountManager.isAccountOk();
	}

	@Override
	public int getAccountTextColor() {
		// Index 0 for illegal accounts, 1 otherwise. getDownColor uses this, and
		// getAccountAccentColor takes the other index.
		if (!isAccountLegal()) {
			return colorValues[0];
		} else {
			return colorValues[1];
		}
	}

	@Override
	public boolean isAccountGuest() {
		// Needs both the watch list tenant to be enabled and AccountManager's flag.
		return watchListConfigService.isTenantEnabled() && AccountManager.isAccountGuest();
	}

	@Override
	public void openAccountDetailPage(Context context, int switchType) {
		// switchType is passed to SetPasswordActivity unchanged.
		SetPasswordActivity.start(context, switchType);
	}

	@Override
	public String getAccountLanguage() {
		return AccountManager.getInstance().getAccountLanguage();
	}

	@Override
	public void clearAccountPrefs() {
		LoginSettingsHelper.sync();
	}

	@Override
	public String getAccountAvatarUrl() {
		// Lazily loaded from AccountCache while empty. removeAccountById writes the field
		// directly.
		if (TextUtils.isEmpty(interactionSetting)) {
			interactionSetting = AccountCache.getInstance().getAccountAvatarUrl();
		}
		return interactionSetting;
	}

	@Override
	public void showAccountNotify(NotifyDialogConfig config) {
		Activity activity = AppContext.getTopActivity();
		// With no AppCompatActivity on top, or a destroyed one, the notification is dropped rather
		// than queued.
		if (activity instanceof AppCompatActivity && !activity.isDestroyed()) {
			AccountOpenNotificationDialog routerDialog = AccountOpenNotificationDialog.newInstance();
			routerDialog.setConfig(config);
			routerDialog.setFragmentManager(((AppCompatActivity) activity).getSupportFragmentManager());
			// Handed to DialogManager with priority "M-400" and insert type 1, so the queue
			// decides when it appears.
			DialogTask dialogTask = new DialogTask.Builder()
					.IDialog(routerDialog)
					.priority("M-400")
					.popupInsertType(1)
					.build();
			DialogManager.getInstance().show(dialogTask);
		}
	}

	@Override
	public void setStatusCallback(StatusCallback statusCallback) {
		// A forced request: the response rewrites the stored selection before reselecting, and the
		// callback passes the throttle.
		requestAccountStatus(true, statusCallback);
	}

	@Override
	public void setAccountMarker(String value) {
		AccountManager.setAccountMarker(value);
		SettingsReporter.report("live_m", value);
	}

	@Override
	public void setAccountNote(String value) {

		AccountManager.setAccountNote(value);
		SettingsReporter.report("options_tab_sort", value);
	}

	@Override
	public boolean isAccountQueued() {
		// Delegates to the long port service with the current account, which may be null.
		return longPortService.isCapitalAccountLinked(currentAccount);
	}

	@Override
	public boolean isAccountUnlocked() {
		return AccountManager.isAccountUnlocked();
	}

	@Override
	public boolean isAccountStatusOk() {
		return AccountManager.isAccountStatusOk();
	}

	@Override
	public boolean isAccountSettled() {
		return notifyEnabled;
	}

	@Override
	public void setAccountGuid(String sessionKey) {
		// The field and the cache are set together, so getAccountNickname returns the new key
		// without reading the cache.
		this.sessionKey = sessionKey;
		AccountCache.getInstance().setSessionKey(sessionKey);
	}

	@Override
	public boolean isAccountWatched() {
		return UnreadMessageManager.INSTANCE.hasUnreadCount();
	}

	@Override
	public int getAccountSelectorRes(boolean outsizeRed) {
		// Without outsizeRed, returns getAccountTextColorRes. With it, returns index 6 for illegal
		// accounts and 7 otherwise, the resource twin of getAccountHighlightColor.
		if (!outsizeRed) {
			return getAccountTextColorRes();
		}
		if (!isAccountLegal()) {
			return colorResIds[6];
		} else {
			return colorResIds[7];
		}
	}

	@Override
	public boolean isAccountMerged() {
		return AccountManager.isAccountMerged();
	}

	@Override
	public boolean isAccountTransferring() {

		return AccountManager.isAccountTransferring();
	}

	@Override
	public String getAccountTypeName() {
		// Never null. getMemberId, getUserId and getUuid all return this value.
		String member_id = AccountManager.getInstance().getMemberId();
		return member_id == null ? "" : member_id;
	}

	@Override
	public String getAccountDisplayCode() {
		String no = AccountManager.getAccountDisplayCode();
		return no == null ? "" : no;
	}

	@Override
	public boolean isAccountPinned() {
		return modeEnabled;
	}

	@Override
	public void setAccountSession(String value) {
		AccountManager.setAccountSession(value);
		SettingsReporter.report("exright_m", value);
	}

	/**
	 * As with observeLogin, the first callback for an object wins until notifyAccount removes it.
	 */
	@Override
	public void notifyAccountItem(final Object o, final AccountItemCallback accountItemCallback) {
		if (accountChangeCallbacks.containsKey(o)) {
			return;
		}
		accountChangeCallbacks.put(o, accountItemCallback);
	}

	@Override
	public void openAccountActivity(Activity activity) {
		// The confirm button dismisses the dialog and opens the TOTP close page with an LBJsApi
		// bridge. Cancel only dismisses.
		final CommonDialog dialog = CommonDialog.newInstance(R.string.account_totp_close_dialog_title, R.string
				.account_totp_close_dialog_content);
		dialog.setDismissLeftBtn(R.string.comm_cancel)
				.setRightBtn(R.string.common_ok, new ViewClickListener() {
					@Override
					public void onViewClick(View v) {
						dialog.dismissAllowingStateLoss();
						RouteTable.router.webviewBasic(CommonConst.UrlHelper.getTotpCloseUrl(), LBJsApi.class).navigate();
					}
				});
		dialog.show(activity);
	}

	@Override
	public boolean isAccountVerifiedByUser() {
		// Same test as isAccountExternal: two or more opened accounts.
		return openedAccounts.size() > 1;
	}

	@Override
	public boolean isAccountLocalOnly() {
		return AccountManager.isAccountLocalOnly();
	}

	/**
	 * Same sign split as getAccountValueColor, with the outsizeRed variants.
	 */
	@Override
	public int getAccountChangeColor(double price, boolean outsizeRed) {

		if (price > 0) { // 数值现正相增长
			return getAccountTint(outsizeRed);
		} else if (price == 0) { // 平
			return getPrimaryColor(outsizeRed);
		} else { // 负相增长
			return getAccountHighlightColor(outsizeRed);
		}
	}

	@Override
	public boolean canAccessAccount(Context context, int type, String title, String content) {
		// Passes "" as button text, so checkAccountAccess uses its default button string for type
		// 2.
		return checkAccountAccess(context, type, title, content, "");
	}

	/**
	 * Which of indexes 0 and 1 is used swaps with isAccountLegal(); getAccountTextColor uses the opposite one.
	 */
	@Override
	public int getAccountAccentColor() {
		// Index 1 for illegal accounts, 0 otherwise. getUpColor and the rising branch of
		// getAccountValueColor use this.
		if (!isAccountLegal()) {
			return colorValues[1];
		} else {
			return colorValues[0];
		}
	}

	@Override
	public boolean isAccountLinkedToCapital() {

		return CommonConst.PAPER_ACCOUNT_CHANNEL.equalsIgnoreCase(getAccountBadge());
	}

	@Override
	public void removeAccountTag(String accessToken) {
		// Same rule as notifyAccountChanged(): a token for a different member is dropped without notice.
		if (isSameMember(accessToken)) {
			// Stored only; unlike setToken, no network header is changed here.
			AccountPrefs.setToken(accessToken);
		}
	}

	@Override
	public boolean isLogin() {
		return isAccountReferred();
	}

	@Override
	public boolean hasTradeAccount() {
		// True as soon as any account in the full list is open.
		for (CapitalAccountItem account : allAccounts) {
			if (account.isAccount_open()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean needTradeUnlock() {
		// Only reads the flag of the current account. needSecondVerify adds the trade service's
		// unlock state.
		return currentAccount != null && currentAccount.isT_pwd();
	}

	@Override
	public boolean isRefreshBlocked() {
		// True until the first status response is applied, and again after forgetCapitalAccounts.
		return !accountsLoaded;
	}

	@Override
	public void addCapitalAccountListener(CapitalAccountListener listener) {
		// The listener serves as its own owner key, so adding it again replaces its earlier
		// helper.
		addCapitalAccountListener(listener, listener);
	}

	@Override
	public void addAccountChangeListener(AccountChangeListener listener) {
		// Keyed by the listener, so each listener registers once. A null account arrives as a null
		// aaid.
		notifyAccountItem(listener, item -> listener.onAccountChanged(item == null ? null : item.getAaid()));
	}


	/** Virtual-asset (crypto) trading: the member holds a virtual-asset account. */
	@Override
	public boolean supportsCrypto() {
		// getSelectedCapitalAccount looks at every account, opened or not, and not only the
		// current one.
		return getSelectedCapitalAccount() != null;
	}

	@Override
	public String getAccountChannel() {
		return getAccountBadge();
	}

	@Override
	public boolean isLoggedIn() {
		return isAccountReferred();
	}

	@Override
	public boolean hasOpenedAccount() {
		return !CollectionUtils.isEmpty(openedAccounts);
	}

	/** Asks for the account status again (subject to the request throttle) while logged in. */
	@Override
	public void refreshAccountInfo() {
		// No forced reselection is asked for, so the stored selection is kept when the reply is
		// applied.
		if (isAccountReferred()) {
			removeStatusCallback(null);
		}
	}

	/** While registered, a change of the current capital account refreshes the host's unread messages. */
	@Override
	public void registerAccountCallback(Activity host) {
		// Keyed by the host, so a second call for the same host keeps the first callback. A
		// destroyed host is skipped rather than removed.
		notifyAccountItem(host, item -> {
			if (!host.isDestroyed()) {
				clearAccountSession();
			}
		});
	}

	@Override
	public void unregisterAccountCallback(Activity host) {
		// Removes the host's entry from the change callbacks. Without it, the map keeps the host.
		notifyAccount(host);
	}

	/** A language change recreates the host, so it shows the new language; the host leaves on its destroy. */
	@Override
	public void registerAccountListener(Activity host) {
		StringCallback callback = language -> {
			if (!host.isDestroyed() && !host.isFinishing()) {
				host.recreate();
			}
		};
		addStringCallback(callback);
		// Only hosts that are LifecycleOwners get automatic removal. Any other Activity keeps its
		// callback until removeStringCallback is called.
		if (host instanceof LifecycleOwner) {
			((LifecycleOwner) host).getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
				@Override
				public void onDestroy(@NonNull LifecycleOwner owner) {
					removeStringCallback(callback);
				}
			});
		}
	}

	/** When a guest registers, the host is recreated for the new member. */
	@Override
	public void registerLoginCallback(AppCompatActivity host) {
		// The first registration per host wins in observeLogin, and the host's destroy removes it.
		observeLogin(host, host::recreate);
	}

	/**
	 * While the owner lives, the listener hears the current capital account whenever it changes:
	 * another account, or the same account's status (opened, trade password …).
	 */
	@Override
	public void observeCapitalAccount(LifecycleOwner owner, CapitalAccountListener listener) {
		// keyed by the listener, so the owner's own account callback (registerAccountCallback) stays too
		notifyAccountItem(listener, listener::onCapitalAccountChanged);
		// Removal uses the listener as key, matching the key used when it was registered.
		owner.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
			@Override
			public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
				notifyAccount(listener);
			}
		});
	}

	/**
	 * Maps each owner to the AccountSwitchListener wrapper registered for it, so
	 * removeCapitalAccountListener can unregister that same wrapper.
	 */
	private final Map<Object, AccountSwitchListener> ownedAccountListeners = new ConcurrentHashMap<>();

	/** One listener per owner; a new one replaces the owner's previous listener. */
	@Override
	public void addCapitalAccountListener(Object owner, CapitalAccountListener listener) {
		// The owner's previous wrapper is removed first, so at most one wrapper per owner stays
		// registered.
		removeCapitalAccountListener(owner);
		AccountSwitchListener helper = listener::onCapitalAccountChanged;
		ownedAccountListeners.put(owner, helper);
		registerAccountSwitchListener(helper);
	}

	@Override
	public void removeCapitalAccountListener(Object owner) {
		// A null owner is ignored, and an owner with no wrapper changes nothing.
		if (owner == null) {
			return;
		}
		AccountSwitchListener helper = ownedAccountListeners.remove(owner);
		if (helper != null) {
			unregisterAccountSwitchListener(helper);
		}
	}

	/** A trade password is set and the trade session is not unlocked yet. */
	@Override
	public boolean needSecondVerify() {
		if (!needTradeUnlock()) {
			return false;
		}
		TradeService tradeService = RouteTable.router.tradeService().get();
		// A missing trade service counts as locked, so a set trade password then gives true.
		return tradeService == null || !tradeService.isTradeUnlocked();
	}

	/**
	 * The server no longer accepts the trade token (code): the trade session is locked again and
	 * the trade password is asked on the screen in front.
	 */
	@Override
	public void requestTradeToken(int code) {
		LogUtils.d(LOG_TAG, "trade token expired, code " + code);
		TradeService tradeService = RouteTable.router.tradeService().get();
		if (tradeService == null) {
			return;
		}
		// The session is locked even when no screen can show the login below.
		tradeService.setTradeUnlocked(false);
		Activity top = AppContext.getTopActivity();
		// The trade login is shown only on a FragmentActivity that is not finishing. The callback
		// passed overrides nothing.
		if (top instanceof androidx.fragment.app.FragmentActivity && !top.isFinishing()) {
			tradeService.showTradeLogin(((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager(),
					new TradeService.TradeCallback() {
					});
		}
	}

	/** The app's screen in front is resumed (not paused behind a dialog-activity or the home screen). */
	@Override
	public boolean isResumed() {
		Activity top = AppContext.getTopActivity();
		// False when nothing is on top, the top is not a LifecycleOwner, or it is finishing.
		return top instanceof LifecycleOwner && !top.isFinishing()
				&& ((LifecycleOwner) top).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
	}

	@Override
	public String getMemberId() {
		return getAccountTypeName();
	}

	@Override
	public boolean hasScreenCapPermission() {
		// Same test as isMember: logged in and not a guest.
		return isAccountReferred() && !isAccountVip();
	}

	@Override
	public void updateAgreement(boolean agreed) {
		AccountCache.getInstance().putBoolean("comment_agreement_signed", agreed);
	}

	@Override
	public int getUpColor() {
		// initColorValues(false) runs first, so these three colour getters also work before init.
		// Up uses the accent colour, down the text colour, and flat the border colour.
		initColorValues(false);
		return getAccountAccentColor();
	}

	@Override
	public int getDownColor() {
		initColorValues(false);
		return getAccountTextColor();
	}

	@Override
	public int getFlatColor() {
		initColorValues(false);
		return getAccountBorderColor();
	}

	@Override
	public String refreshToken() {
		return getAccountMode();
	}

	@Override
	public boolean usePrimaryBackground() {
		return !isAccountBound();
	}

	@Override
	public boolean isAgreeBasicPolicy() {
		return PolicyUtils.isBasicPolicyAgreed();
	}

	@Override
	public String getLanguage() {
		return getAccountLanguage();
	}

	@Override
	public String getUserId() {
		return getAccountTypeName();
	}

	@Override
	public boolean isMember() {
		return isAccountReferred() && !isAccountVip();
	}

	@Override
	public boolean needOverseasToken() {
		// True when overseas is enabled and no token is available, including the logged-out case,
		// because getToken returns "" then.
		return longPortService.isOverseasEnabled() && TextUtils.isEmpty(getToken());
	}

	/** Sends the member to sign in when the overseas token is missing; true when it did. */
	@Override
	public boolean checkOverseasToken(Activity activity, int requestCode) {
		if (!needOverseasToken()) {
			return false;
		}
		// Opens the login page for a result with requestCode. The caller handles the result.
		RouteTable.router.loginPage().navigation(activity, requestCode);
		return true;
	}

	@Override
	public boolean needSignCommentAgreement() {
		// A logged-out member is never asked. Otherwise the flag written by updateAgreement
		// decides.
		return isAccountReferred() && !AccountCache.getInstance().getBoolean("comment_agreement_signed", false);
	}

	@Override
	public void sendLoginSecurityCode(String mobile, int countryCode, String email, String scene, String captchaValidation,
									  boolean isHalfLogin, ProgressCallback callback) {
		// A new sender per call, with isHalfLogin picking its mode. The arguments are passed
		// through in the given order.
		new VerifyCodeSender(isHalfLogin).sendCode(mobile, countryCode, email, scene, captchaValidation, callback);
	}

	@Override
	public String getSecurityToken() {
		// Returns the session key from getAccountNickname, loaded from the cache when empty.
		return getAccountNickname();
	}

	/** Funded as the cache says, or the current account's deposit guide is closed (money came in). */
	@Override
	public boolean hasDeposit() {
		// Either the cache says funded, or the current account's deposit guide is closed.
		return isAccountFunded() || (currentAccount != null && currentAccount.isClose_deposit_guide());
	}

	/**
	 * A bar at the bottom of the top screen: the highlight words in bold, an action that runs onClick
	 * or opens actionUrl.
	 */
	@Override
	public void showNotification(boolean success, @Nullable String title, String content, List<String> highlightWords,
								 @Nullable String actionUrl, int durationSeconds, @Nullable Runnable onClick) {
		Activity activity = AppContext.getTopActivity();
		// With no screen on top, or a finishing one, nothing is shown.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		SpannableStringBuilder text = new SpannableStringBuilder();
		if (!TextUtils.isEmpty(title)) {
			text.append(title).append("\n");
		}
		// Highlights are searched only in the content, after the title. Example: title "Hi" and
		// content "Pay now" make "Hi\n" 3 characters, so "now" is bolded at 7 to 10. Only the
		// first occurrence of each word is bolded.
		int start = text.length();
		text.append(content == null ? "" : content);
		if (highlightWords != null) {
			for (String word : highlightWords) {
				int at = TextUtils.isEmpty(word) ? -1 : text.toString().indexOf(word, start);
				if (at >= 0) {
					text.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), at, at + word.length(),
							android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		com.google.android.material.snackbar.Snackbar bar = com.google.android.material.snackbar.Snackbar.make(
				activity.findViewById(android.R.id.content), text, Math.max(durationSeconds, 1) * 1000);
		if (onClick != null || !TextUtils.isEmpty(actionUrl)) {
			// The button label depends on success. onClick takes priority over actionUrl when both
			// are given.
			bar.setAction(success ? R.string.common_ok : R.string.comm_confirm, v -> {
				if (onClick != null) {
					onClick.run();
				} else {
					RouteTable.router.webviewSimple(actionUrl).navigate();
				}
			});
		}
		bar.show();
	}


	/** The biometric token of the last member on this device ("" without one). */
	@Override
	public String getBioToken() {
		LastMember lastMember = getLastMember();
		// Returns "" both when no member is saved and when the saved member has no token.
		return lastMember == null || lastMember.getBioToken() == null ? "" : lastMember.getBioToken();
	}

	@Override
	public String getRefreshToken() {
		// Returns the stored refresh token through getAccountGroup.
		return getAccountGroup();
	}

	@Override
	public void setRefreshToken(String refreshToken) {
		// Stored as given, with no member check, unlike notifyAccountChanged.
		AccountPrefs.setRefreshToken(refreshToken);
	}

	/** A renewed access token: kept for the session and sent with the app's calls from now on. */
	@Override
	public void setToken(String token) {
		AccountPrefs.setToken(token);
		// Sets the "authorization" header on NetworkManager so later requests carry the new token.
		com.melritec.core.network.NetworkManager.getInstance().setCommonHeader("authorization", token);
	}

	/** The member's id serves as its uuid. */
	@Override
	public String getUuid() {
		// Returns the member id, "" when absent.
		return getAccountTypeName();
	}

	/** The broker holding the current account; the default one without an account. */
	@Override
	public String getOrgId() {
		// The primary account's org code, or the default org resource without one.
		return getAccountCurrency();
	}

	@Override
	public void requestCapitalAccountStatus(StatusCallback statusCallback) {
		// Same request path as removeStatusCallback: no forced reselection. A non-null callback
		// passes the throttle.
		requestAccountStatus(false, statusCallback);
	}
}
