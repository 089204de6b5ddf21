package com.melritec.mdtrade.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.common.global.entity.TradeToken;
import com.melritec.common.global.entity.re.ReTradeToken;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.uiLib.dialog.CommonDialog2;
import com.melritec.common.webview.JsBridgeBase;
import com.melritec.common.webview.LBWebView;
import com.melritec.mdtrade.data.api.TradeApiProvider;
import com.melritec.mdtrade.dialogs.TradePasswordDialog;
import com.melritec.trade.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.AppContext;
import callback.ApiCallback;
import kotlin.Unit;
import wendu.dsbridge.CompletionHandler;

/**
 * The trade part's service for other parts: the trade session (unlocked with the trade password
 * against the trade gateway, one trade token per account channel), the trade account in use, the
 * trade login / password / 2FA prompts shown in a caller's FragmentManager, the pre-order risk
 * confirmation, the deal screen, and the page's "trade" bridge. Listeners hear when trading is
 * enabled or locked and when a token becomes available or goes.
 */
@Route(path = "/trade/service")
public class TradeServiceImpl implements TradeService {
    /** Key of the member's only / current channel in the token map when none is named. */
    private static final String DEFAULT_CHANNEL = "";

    private final Map<String, TradeToken> tokens = new ConcurrentHashMap<>();
    /** Display names of the trade accounts, by account channel. */
    private final Map<String, String> displayNames = new ConcurrentHashMap<>();
    private final List<TradeStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<TokenCallback> tokenCallbacks = new CopyOnWriteArrayList<>();
    private volatile String tradeAccount;
    private volatile boolean unlocked;
    private volatile boolean loggedIn;
    private volatile boolean liveMode = true;
    /** Commission of the current trade account: rate of the amount and the least charged. */
    private volatile BigDecimal commissionRate = BigDecimal.ZERO;
    private volatile BigDecimal minCommission = BigDecimal.ZERO;

    @Override
    public void init(Context context) {
    }

    // ---- trade account ----

    /**
     * The trade account the gateway answered: {"account_channel", "display_name", "commission_rate",
     * "min_commission"}; it becomes the account in use.
     */
    @Override
    public void updateTradeAccount(String accountJSONObject) {
        if (TextUtils.isEmpty(accountJSONObject)) return;
        try {
            JSONObject json = new JSONObject(accountJSONObject);
            String channel = json.optString("account_channel", DEFAULT_CHANNEL);
            String name = json.optString("display_name", "");
            if (!TextUtils.isEmpty(name)) displayNames.put(channel, name);
            commissionRate = decimal(json.optString("commission_rate"));
            minCommission = decimal(json.optString("min_commission"));
            setTradeAccount(channel);
        } catch (JSONException e) {
            // not an account answer: the account in use stays
        }
    }

    @Override
    public String getTradeDisplayName(@Nullable String accountName) {
        String channel = accountName == null ? currentChannel() : accountName;
        String name = displayNames.get(channel);
        return name != null ? name : channel;
    }

    /** The channel of an account named by channel or display name; null names the account in use. */
    @Override
    public String getTradeAccountName(@Nullable String accountName) {
        if (accountName == null) return currentChannel();
        for (Map.Entry<String, String> e : displayNames.entrySet()) {
            if (accountName.equals(e.getValue())) return e.getKey();
        }
        return accountName;
    }

    @Override
    public void setTradeAccount(@Nullable String accountName) {
        tradeAccount = accountName;
        notifyToken();
    }

    private String currentChannel() {
        if (!TextUtils.isEmpty(tradeAccount)) return tradeAccount;
        AccountService account = RouteTable.accountService().route().get();
        String channel = account == null ? null : account.getAccountChannel();
        return channel == null ? DEFAULT_CHANNEL : channel;
    }

    // ---- trade session and tokens ----

    /** The token of the account in use; null ends the trade session of that account. */
    @Override
    public void setTradeToken(@Nullable String mToken) {
        setTradeToken(null, mToken);
    }

    /** The token of that account channel (null = the one in use); null ends its trade session. */
    @Override
    public void setTradeToken(@Nullable String accountChannel, @Nullable String mToken) {
        String channel = accountChannel == null ? currentChannel() : accountChannel;
        if (mToken == null) {
            tokens.remove(channel);
        } else {
            TradeToken token = new TradeToken();
            token.token = mToken;
            tokens.put(channel, token);
        }
        notifyToken();
    }

    @Nullable
    @Override
    public String getTradeToken(@Nullable String accountChannel) {
        if (!unlocked) return null;
        TradeToken token = tokens.get(accountChannel == null ? currentChannel() : accountChannel);
        if (token == null || token.isExpired(System.currentTimeMillis() / 1000)) return null;
        return token.getToken();
    }

    @Override
    public void convertTradeToken(ReTradeToken token, TradeToken tradeToken) {
        if (token == null || tradeToken == null) return;
        tradeToken.token = token.token;
        tradeToken.refreshToken = token.refresh_token;
        tradeToken.expiresAt = token.expired_at;
        tradeToken.refreshExpiresAt = token.refresh_expired_at;
    }

    @Override
    public void registerTokenCallback(TokenCallback tokenCallback) {
        if (tokenCallback != null && !tokenCallbacks.contains(tokenCallback)) tokenCallbacks.add(tokenCallback);
    }

    /** Answers at once when the account in use has a token; otherwise the trade login asks for one. */
    @Override
    public void requestTradeToken(TokenCallback tokenCallback) {
        if (getTradeToken(null) != null) {
            tokenCallback.onTradeTokenAvailable(true);
            return;
        }
        Activity top = AppContext.getTopActivity();
        if (!(top instanceof FragmentActivity)) {
            tokenCallback.onTradeTokenAvailable(false);
            return;
        }
        showTradeLogin(((FragmentActivity) top).getSupportFragmentManager(), new TradeCallback() {
            @Override
            public void onSuccess() {
                tokenCallback.onTradeTokenAvailable(true);
            }

            @Override
            public void onCancel() {
                tokenCallback.onTradeTokenAvailable(false);
            }
        });
    }

    @Override
    public boolean isTradeLoggedIn() {
        return loggedIn;
    }

    @Override
    public void setTradeLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        if (!loggedIn) lockTrade();
    }

    @Override
    public boolean isTradeReady() {
        return loggedIn && getTradeToken(null) != null;
    }

    @Override
    public boolean isTradeUnlocked() {
        return unlocked;
    }

    @Override
    public void setTradeUnlocked(boolean tradeUnlocked) {
        if (unlocked == tradeUnlocked) return;
        unlocked = tradeUnlocked;
        for (TradeStateListener l : stateListeners) l.onTradeStateChanged(isTradeEnabled());
        notifyToken();
    }

    /** Trading goes on in live mode with the session unlocked. */
    @Override
    public boolean isTradeEnabled() {
        return liveMode && unlocked;
    }

    @Override
    public void setTradeMode(boolean isLive) {
        if (liveMode == isLive) return;
        liveMode = isLive;
        for (TradeStateListener l : stateListeners) l.onTradeStateChanged(isTradeEnabled());
    }

    /** Ends the trade session: the tokens go and trading is locked. */
    @Override
    public void lockTrade() {
        tokens.clear();
        setTradeUnlocked(false);
        notifyToken();
    }

    @Override
    public void addTradeStateListener(TradeStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) stateListeners.add(listener);
    }

    /** Tokens and account names kept for the member; the session is locked with them. */
    @Override
    public void clearTradeCache() {
        displayNames.clear();
        lockTrade();
    }

    /** Back to the state before any trade login (sign-out). */
    @Override
    public void resetTrade() {
        clearTradeCache();
        tradeAccount = null;
        loggedIn = false;
        liveMode = true;
        commissionRate = BigDecimal.ZERO;
        minCommission = BigDecimal.ZERO;
    }

    /**
     * A push from the trade gateway: {"type":"lock"|"token_invalid"} ends the session,
     * {"type":"account","data":{account}} changes the account in use.
     */
    @Override
    public void onTradeEvent(String eventJson) {
        if (TextUtils.isEmpty(eventJson)) return;
        try {
            JSONObject json = new JSONObject(eventJson);
            String type = json.optString("type");
            if ("lock".equals(type) || "token_invalid".equals(type)) {
                lockTrade();
            } else if ("account".equals(type) && json.optJSONObject("data") != null) {
                updateTradeAccount(json.getJSONObject("data").toString());
            }
        } catch (JSONException e) {
            // not an event of the gateway
        }
    }

    private void notifyToken() {
        boolean available = getTradeToken(null) != null;
        for (TokenCallback c : tokenCallbacks) c.onTradeTokenAvailable(available);
    }

    /** Unlocks the account in use with the trade password at the trade gateway. */
    private void unlock(String password, ApiCallback<ReTradeToken> result) {
        String channel = currentChannel();
        TradeApiProvider.api().unlockTrade(TextUtils.isEmpty(channel) ? null : channel, password)
                .enqueue(new ApiCallback<ReTradeToken>() {
                    @Override
                    public void onReqSuccess(ReTradeToken data) {
                        TradeToken token = new TradeToken();
                        convertTradeToken(data, token);
                        tokens.put(channel, token);
                        loggedIn = true;
                        if (unlocked) notifyToken();
                        setTradeUnlocked(true);
                        result.onReqSuccess(data);
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                        result.onReqFailed(code, message);
                    }
                });
    }

    // ---- prompts ----

    /**
     * Shows the trade password prompt: the password unlocks trading (onStartCheck / onFinishCheck
     * around the request, onVerify2FAStart first when it is the 2FA check), then onResult and
     * onSuccess; a refused password stays in the prompt with the gateway's message.
     */
    private void askPassword(FragmentManager fragmentManager, TradeCallback callback, boolean twoFactor) {
        TradeCallback cb = callback != null ? callback : new TradeCallback() {
        };
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            cb.onFail(AppContext.getContext().getString(R.string.trade_locked));
            return;
        }
        TradePasswordDialog dialog = new TradePasswordDialog();
        dialog.setOnConfirm(password -> {
            cb.onInputFinish();
            if (twoFactor) cb.onVerify2FAStart();
            cb.onStartCheck();
            unlock(password, new ApiCallback<ReTradeToken>() {
                @Override
                public void onReqSuccess(ReTradeToken data) {
                    cb.onFinishCheck();
                    dialog.dismissAllowingStateLoss();
                    cb.onResult(true);
                    cb.onSuccess();
                }

                @Override
                public void onReqFailed(int code, String message) {
                    cb.onFinishCheck();
                    dialog.showError(message);
                    cb.onResult(false);
                    cb.onFail(message);
                }
            });
            return Unit.INSTANCE;
        });
        dialog.setOnCancel(() -> {
            cb.onCancel();
            cb.onClose();
            return Unit.INSTANCE;
        });
        cb.onStartGetPwd();
        dialog.show(fragmentManager, TradePasswordDialog.TAG);
    }

    @Override
    public void showTradeLogin(FragmentManager getFragmentManager, TradeCallback tradeCallback) {
        askPassword(getFragmentManager, tradeCallback, false);
    }

    @Override
    public void showTradePwd(FragmentManager fragmentManager, TradeCallback tradeCallback) {
        askPassword(fragmentManager, tradeCallback, false);
    }

    /** The 2FA check: with needPassword, or while locked or without a token, the trade password is asked again. */
    @Override
    public void showTradeAuth(FragmentManager fragmentManager, TradeCallback callback, boolean needPassword) {
        if (needPassword || !unlocked || getTradeToken(null) == null) {
            askPassword(fragmentManager, callback, true);
            return;
        }
        callback.onVerify2FAStart();
        callback.onResult(true);
        callback.onSuccess();
    }

    @Override
    public void showTradeSecurity(FragmentManager fragmentManager, TradeCallback callback, boolean needPassword) {
        showTradeAuth(fragmentManager, callback, needPassword);
    }

    @Override
    public void showTradeVerify(FragmentManager fragmentManager, TradeCallback cb) {
        showTradeAuth(fragmentManager, cb, true);
    }

    @Override
    public void showTradeCheck(FragmentManager fragmentManager, TradeCallback tradeCallback, boolean isAutoPop) {
        checkLogin(fragmentManager, tradeCallback, isAutoPop);
    }

    /** The trade settings page, once trading is unlocked. */
    @Override
    public void showTradeSetting(FragmentManager fragmentManager, TradeCallback callback) {
        checkLogin(fragmentManager, new TradeCallback() {
            @Override
            public void onSuccess() {
                Activity top = AppContext.getTopActivity();
                RouteTable.tradeSetting().navigation(top != null ? top : AppContext.getContext());
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) callback.onFail(msg);
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }
        }, true);
    }

    @Override
    public void checkLogin(FragmentManager fragmentManager, TradeCallback callback, boolean isAutoPop) {
        if (unlocked && getTradeToken(null) != null) {
            callback.onSuccess();
        } else if (isAutoPop || callback.isAutoPop()) {
            showTradeLogin(fragmentManager, callback);
        } else {
            callback.onFail(AppContext.getContext().getString(R.string.trade_locked));
        }
    }

    /**
     * onStartCheck, then: unlocked answers onResult(true) and onSuccess; locked answers onResult(false),
     * and with tradeCheckLogin the trade login opens on the top screen.
     */
    @Override
    public void checkTradeStatus(TradeCallback tradeCallback, boolean tradeCheckLogin) {
        tradeCallback.onStartCheck();
        boolean open = unlocked && getTradeToken(null) != null;
        tradeCallback.onFinishCheck();
        tradeCallback.onResult(open);
        if (open) {
            tradeCallback.onSuccess();
            return;
        }
        Activity top = AppContext.getTopActivity();
        if (tradeCheckLogin && top instanceof FragmentActivity) {
            showTradeLogin(((FragmentActivity) top).getSupportFragmentManager(), tradeCallback);
        }
    }

    /** With a trade password it is checked at the gateway; without, the prompt opens when isAutoPop. */
    @Override
    public void verifyTrade(boolean isAutoPop, String password, TradeResultCallback tradeCallback) {
        if (!TextUtils.isEmpty(password)) {
            unlock(password, new ApiCallback<ReTradeToken>() {
                @Override
                public void onReqSuccess(ReTradeToken data) {
                    tradeCallback.onSuccess();
                }

                @Override
                public void onReqFailed(int code, String message) {
                    tradeCallback.onFail();
                }
            });
            return;
        }
        Activity top = AppContext.getTopActivity();
        if (isAutoPop && top instanceof FragmentActivity) {
            showTradeVerify(((FragmentActivity) top).getSupportFragmentManager(), new TradeCallback() {
                @Override
                public void onSuccess() {
                    tradeCallback.onSuccess();
                }

                @Override
                public void onCancel() {
                    tradeCallback.onFail();
                }
            });
        } else {
            tradeCallback.onFail();
        }
    }

    /**
     * Before an order of symbol: a counter at risk of delisting or a leveraged/inverse ETF (its
     * flag "1" or "true") is confirmed by the member first; anything else goes on at once.
     */
    @Override
    public void placeOrder(String symbol, String delistingRisk, String etfEsrFlag, TradeResultCallback tradeCallback) {
        Activity top = AppContext.getTopActivity();
        int tip = isSet(delistingRisk) ? R.string.trade_delisting_risk_tip
                : isSet(etfEsrFlag) ? R.string.trade_etf_esr_tip : 0;
        if (tip == 0) {
            tradeCallback.onSuccess();
            return;
        }
        if (top == null) {
            tradeCallback.onFail();
            return;
        }
        CommonDialog2 dialog = new CommonDialog2(top);
        dialog.setContent(top.getString(tip, symbol));
        dialog.setConfirmButton(top.getString(R.string.trade_risk_continue), v -> {
            dialog.dismiss();
            tradeCallback.onSuccess();
        });
        dialog.setCancelButton(top.getString(R.string.trade_password_cancel), v -> {
            dialog.dismiss();
            tradeCallback.onFail();
        });
        dialog.show();
    }

    private static boolean isSet(String flag) {
        return "1".equals(flag) || "true".equalsIgnoreCase(flag);
    }

    /**
     * The deal screen of counterId (buyPrice filled in), once trading is unlocked; tradePrepare:
     * the trade login pops up by itself while locked.
     */
    @Override
    public void showTradeView(boolean tradePrepare, View ivStockTrade, FragmentManager fragmentManager, String buyPrice,
                              TradeCallback tradeCallback, String counterId) {
        Context context = ivStockTrade != null ? ivStockTrade.getContext() : AppContext.getContext();
        checkLogin(fragmentManager, new TradeCallback() {
            @Override
            public void onSuccess() {
                RouteTable.stockDeal(counterId, buyPrice).navigation(context);
                if (tradeCallback != null) tradeCallback.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                if (tradeCallback != null) tradeCallback.onFail(msg);
            }

            @Override
            public void onCancel() {
                if (tradeCallback != null) tradeCallback.onCancel();
            }
        }, tradePrepare);
    }

    /** Commission of totalPrice for the account in use: rate x amount, at least the minimum; 0 for no amount. */
    @Override
    public double getTradeFee(Context context, double totalPrice) {
        if (totalPrice <= 0) return 0;
        BigDecimal fee = BigDecimal.valueOf(totalPrice).multiply(commissionRate);
        return fee.max(minCommission).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal decimal(String text) {
        try {
            return TextUtils.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    // ---- page bridge ----

    @Override
    public JsBridgeBase createTradeBridge(LBWebView mWebView, Activity mActivity) {
        return new TradeJsApi(mWebView, mActivity);
    }

    /** The page's "trade" namespace: whether trading is unlocked, unlocking it, locking it; the order-reward share (RewardJsApi). */
    public class TradeJsApi extends RewardJsApi {
        TradeJsApi(LBWebView webView, Activity activity) {
            super(webView, activity, null);
        }

        @JavascriptInterface
        public void isTradeUnlocked(Object params, CompletionHandler handler) {
            handlerSuccess(handler, String.valueOf(isTradeEnabled()));
        }

        @JavascriptInterface
        public void unlockTrade(Object params, CompletionHandler handler) {
            if (isDangerousEnvironment() || !(mActivity instanceof FragmentActivity)) {
                handlerFail(handler, "not allowed");
                return;
            }
            mActivity.runOnUiThread(() -> checkLogin(((FragmentActivity) mActivity).getSupportFragmentManager(), new TradeCallback() {
                /** Once the prompt is open, a refused password stays in it: the page waits for success or cancel. */
                private boolean prompted;

                @Override
                public void onSuccess() {
                    handlerSuccess(handler, "true");
                }

                @Override
                public void onStartGetPwd() {
                    prompted = true;
                }

                @Override
                public void onFail(String msg) {
                    if (!prompted) handlerFail(handler, msg);
                }

                @Override
                public void onCancel() {
                    handlerFail(handler, "cancelled");
                }
            }, true));
        }

        @JavascriptInterface
        public void lockTrade(Object params, CompletionHandler handler) {
            TradeServiceImpl.this.lockTrade();
            handlerSuccess(handler, "false");
        }
    }

    // ---- refresh tokens and session state, as the Rust engine's key store reads and writes them ----

    @Nullable
    @Override
    public String getTradeRefreshToken(@Nullable String accountChannel) {
        TradeToken token = tokens.get(accountChannel == null ? currentChannel() : accountChannel);
        return token == null ? null : token.getRefreshToken();
    }

    @Override
    public void setTradeRefreshToken(@Nullable String refreshToken) {
        setTradeRefreshToken(null, refreshToken);
    }

    @Override
    public void setTradeRefreshToken(@Nullable String accountChannel, @Nullable String refreshToken) {
        String channel = accountChannel == null ? currentChannel() : accountChannel;
        TradeToken token = tokens.get(channel);
        if (token == null) {
            if (refreshToken == null) return;
            token = new TradeToken();
            tokens.put(channel, token);
        }
        token.refreshToken = refreshToken;
    }

    @Override
    public void removeTradeToken(@Nullable String accountChannel) {
        String channel = accountChannel == null ? currentChannel() : accountChannel;
        TradeToken token = tokens.get(channel);
        if (token == null) return;
        if (token.getRefreshToken() == null) {
            tokens.remove(channel);
        } else {
            token.token = null;
        }
        notifyToken();
    }

    @Override
    public void removeTradeRefreshToken(@Nullable String accountChannel) {
        TradeToken token = tokens.get(accountChannel == null ? currentChannel() : accountChannel);
        if (token != null) token.refreshToken = null;
    }

    /** The trade login state the engine reports: logged out locks trading. */
    @Override
    public void setTradeLoginState(boolean loggedIn) {
        setTradeUnlocked(loggedIn);
    }

    @Override
    public void removeTokenCallback(TokenCallback tokenCallback) {
        tokenCallbacks.remove(tokenCallback);
    }
}
