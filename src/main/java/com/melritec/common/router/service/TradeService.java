package com.melritec.common.router.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.global.entity.TradeToken;
import com.melritec.common.global.entity.re.ReTradeToken;
import com.melritec.common.webview.LBWebView;
import com.melritec.common.webview.JsBridgeBase;

/**
 * Trade contract resolved through ARouter.
 */
public interface TradeService extends IProvider {

    void updateTradeAccount(String accountJSONObject);

    void checkTradeStatus(TradeCallback tradeCallback, boolean tradeCheckLogin);

    /**
     * Accepts a null account name, and implementations must handle it.
     */
    String getTradeDisplayName(@Nullable String accountName);

    String getTradeAccountName(@Nullable String accountName);

    /**
     * Accepts null for the token.
     */
    void setTradeToken(@Nullable String mToken);

    /** Stores the trade token of that account channel (null = the current one); null drops it. */
    void setTradeToken(@Nullable String accountChannel, @Nullable String mToken);

    void setTradeAccount(@Nullable String accountName);

    void onTradeEvent(String eventJson);

    void resetTrade();

    void showTradeView(boolean tradePrepare, View ivStockTrade, FragmentManager getFragmentManager, String buyPrice, TradeCallback tradeCallback, String counterId);

    void showTradeLogin(FragmentManager getFragmentManager, TradeCallback tradeCallback);


    interface TradeUiCallback {
        void onSelectStock(String stockCode, String s, String stockName);

        void showProgress();

        void dismissProgress();

        void onCloseDealActivity();
    }

    /**
     * Every method has a default, so an implementation overrides only the events it cares about.
     * isAutoPop defaults to false, and the rest are no-ops.
     */
    interface TradeCallback {


        default void onFail(String msg) {

        }

        default void onClose() {

        }

        default boolean isAutoPop() {

            return false;
        }

        default void onSuccess() {

        }

        default void onCancel() {

        }

        default void onVerify2FAStart() {

        }

        default void onResult(boolean b) {

        }

        default void onInputFinish() {

        }

        default void onPwdSetting() {

        }

        default void onStartCheck() {

        }

        /** The check that onStartCheck announced is over, whatever its result. */
        default void onFinishCheck() {
        }

        default void onStartGetPwd() {

        }
    }

    JsBridgeBase createTradeBridge(LBWebView mWebView, Activity mActivity);

    void showTradeSetting(FragmentManager fragmentManager, TradeCallback callback);

    void showTradeAuth(FragmentManager fragmentManager, TradeCallback callback, boolean needPassword);

    void registerTokenCallback(TokenCallback tokenCallback);

    boolean isTradeLoggedIn();

    boolean isTradeReady();

    void showTradeSecurity(FragmentManager fragmentManager, TradeCallback callback, boolean needPassword);

    void clearTradeCache();

    void setTradeLoggedIn(boolean loggedIn);

    void showTradeCheck(FragmentManager fragmentManager, TradeCallback tradeCallback, boolean isAutoPop);

    void showTradePwd(FragmentManager fragmentManager, TradeCallback tradeCallback);

    /**
     * Returns the fee as a double, which is binary floating point. Round before display or further
     * money arithmetic.
     */
    double getTradeFee(Context context, double totalPrice);

    boolean isTradeEnabled();

    void setTradeMode(boolean isLive);

    void lockTrade();

    void setTradeUnlocked(boolean tradeUnlocked);

    boolean isTradeUnlocked();

    void showTradeVerify(FragmentManager fragmentManager, TradeCallback cb);

    void verifyTrade(boolean isAutoPop, String tradePassword, TradeResultCallback tradeCallback);


    /**
     * Both methods are abstract, so success and failure must each be handled.
     */
    interface TradeResultCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * Single-method callback reporting whether a trade token is available.
     */
    interface TokenCallback {
        void onTradeTokenAvailable(boolean available);
    }

    void requestTradeToken(TokenCallback tokenCallback);

    void placeOrder(String symbol, String delistingRisk, String etfEsrFlag, TradeResultCallback tradeCallback);

    void convertTradeToken(ReTradeToken token, TradeToken tradeToken);

    /** Told when trading is enabled or disabled (trade password entered, locked). */
    interface TradeStateListener {
        void onTradeStateChanged(boolean enabled);
    }

    void addTradeStateListener(TradeStateListener listener);

    /**
     * Runs callback.onSuccess once trading is unlocked: at once when the trade session is open,
     * otherwise after the trade login shown in fragmentManager. isAutoPop: the login pops up by itself.
     */
    void checkLogin(FragmentManager fragmentManager, TradeCallback callback, boolean isAutoPop);

    /** The trade token of that account channel (null = the current one); null when not unlocked. */
    @Nullable
    String getTradeToken(@Nullable String accountChannel);

    /** The trade refresh token of that account channel (null = the current one). */
    @Nullable
    String getTradeRefreshToken(@Nullable String accountChannel);

    /** Stores the refresh token of the current account channel. */
    void setTradeRefreshToken(@Nullable String refreshToken);

    /** Stores the refresh token of that account channel (null = the current one). */
    void setTradeRefreshToken(@Nullable String accountChannel, @Nullable String refreshToken);

    /** Drops the trade token of that account channel (null = the current one). */
    void removeTradeToken(@Nullable String accountChannel);

    /** Drops the trade refresh token of that account channel (null = the current one). */
    void removeTradeRefreshToken(@Nullable String accountChannel);

    /** Marks the trade session as logged in (unlocked) or out. */
    void setTradeLoginState(boolean loggedIn);

    /**
     * The last step of the trade 2FA with a code (the code page): the code was checked when it was
     * sent to the member; trading unlocks with the trade password (verifyTrade). authType
     * "open"/"close" is the 2FA switch the page's box asked for ("" none).
     */
    default void submitTradePasswordAuth(String code, String password, String authType, TradeResultCallback callback) {
        verifyTrade(false, password, callback);
    }

    /** The trade 2FA with an authenticator code: the trade verify prompt takes over. */
    default void verifyTotpAuth(boolean verifyTotp, String code, TradeResultCallback callback) {
        verifyTrade(true, null, callback);
    }

    /** The trade 2FA passed: trading counts as logged in. */
    default void notifyAuthPassed() {
        setTradeLoggedIn(true);
    }

    /** The trade 2FA page was left without passing: trading stays locked. */
    default void cancelAuth() {
        setTradeLoggedIn(false);
    }

    /** The 2FA method changed (authenticator turned off): the cached trade session is dropped. */
    default void resetTradeAuth() {
        clearTradeCache();
    }

    /** The trade password changed: the cached trade session of that account channel (null: all) is dropped, so the next trade asks again. */
    default void refreshTradeSession(@Nullable String accountChannel) {
        clearTradeCache();
    }

    /** The page that registered a token callback goes: it is told no more. */
    void removeTokenCallback(TokenCallback tokenCallback);

    /** A trade token of the current account is held (trades and costs can be shown). */
    default boolean isTokenAvailable() {
        return !android.text.TextUtils.isEmpty(getTradeToken(null));
    }

    /**
     * Makes sure trading is unlocked before an action on a screen (host: a context of it):
     * callback.onSuccess at once when it is, otherwise the trade login opens on that screen (the top
     * screen when the host is no FragmentActivity).
     */
    default void checkTrade(Context host, TradeCallback callback) {
        Context context = host;
        while (context instanceof android.content.ContextWrapper && !(context instanceof androidx.fragment.app.FragmentActivity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        Activity activity = context instanceof Activity ? (Activity) context : app.AppContext.getTopActivity();
        FragmentManager fragmentManager = activity instanceof androidx.fragment.app.FragmentActivity
                ? ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager() : null;
        checkLogin(fragmentManager, callback, true);
    }
}
