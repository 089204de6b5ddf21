/*
 * Supplies the native engine with what it needs from the Android side through RustConfigProvider:
 * the build environment, the tracking log endpoint, a key-value store, device information, common
 * and per-request HTTP headers, and feature flags. Key lookups are case-insensitive for the four
 * token names, which are routed to the account or trade service resolved once in the constructor.
 * Any other key goes to RustKeyValueStore under its original spelling. Trade token keys may carry
 * a channel after a colon, so each account channel keeps its own token, while header and device
 * maps are rebuilt on every call.
 */
package com.melritec.common.rust;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.AppContext;

import ui.UiVersionUtils;

import com.melritec.common.env.EnvManager;
import com.melritec.common.global.constant.UrlConstants;
import com.melritec.common.global.constant.EnvConstants;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.interceptor.HeaderInterceptor;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.security.SecurityDeviceUtil;
import com.melritec.common.tracker.PingTracker;
import com.melritec.common.utils.ChannelUtils;
import com.melritec.common.utils.CpuUtils;
import com.melritec.common.utils.EnvUtils;
import com.melritec.core.deviceid.IMEIUtils;
import com.melritec.core.deviceid.impl.DeviceIdManager;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.preferences.PlainPreferences;
import com.melritec.core.rust.RustConfigProvider;
import com.melritec.core.uitls.AppConfig2;
import com.melritec.core.uitls.EncodeUtils;
import com.melritec.core.uitls.NetworkUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.core.uitls.DeviceUtils;
import com.melritec.core.uitls.ScreenUtils;

import storage.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uniffi.engine.Env;

public class RustNetworkConfig implements RustConfigProvider {
    private final AccountService accountService;
    private final TradeService tradeService;
    private final String tokenKey;
    private final String tradeTokenKey;
    private final String refreshTokenKey;
    private final String tradeRefreshTokenKey;

    /**
     * Resolves both services through the ARouter route table once, and every token method below
     * relies on these references. The key names are all lowercase because get, set and remove
     * lowercase the incoming key before comparing.
     */
    public RustNetworkConfig() {
        RouteTable routeTable = RouteTable.INSTANCE;
        accountService = (AccountService) routeTable.accountService().build().navigation();
        tradeService = (TradeService) routeTable.tradeService().build().navigation();
        tokenKey = "token";
        tradeTokenKey = "trade_token";
        refreshTokenKey = "refresh_token";
        tradeRefreshTokenKey = "trade_refresh_token";
    }

    @Override
    public Env getEnv() {
        // Starts from CANARY, so any environment type that matches none of the branches, as well
        // as CANARY itself, maps to Env.CANARY; SIT and SIT_2 both collapse to Env.SIT.
        int envType = EnvUtils.getEnvType();
        Env env = Env.CANARY;
        if (EnvConstants.PROD == envType) {
            env = Env.PROD;
        } else if (EnvConstants.PRE == envType) {
            env = Env.PRE;
        } else if (EnvConstants.CANARY == envType) {
            env = Env.CANARY;
        } else if (EnvConstants.SIT == envType
                || EnvConstants.SIT_2 == envType) {
            env = Env.SIT;
        }
        return env;
    }

    @NonNull
    @Override
    public String getTrackingLogUrl() {
        return UrlConstants.LOG_BASE_URL + "/streams/event_tracking_log/records";
    }

    /**
     * 单个key获取
     *
     * @return value
     */
    @Override
    public String get(String key) {
        // An empty or null key returns the empty string. Every other miss below returns null,
        // because the result is normalised to null whenever it is empty.
        if (TextUtils.isEmpty(key)) return "";
        String lowerKey = key.toLowerCase();
        boolean isStartsWith = lowerKey.startsWith(tradeTokenKey);
        // Matching is on the prefix, so a key such as "Trade_Token:HK" becomes "trade_token:hk"
        // with the colon at index 11, and the lowercased channel "hk" is looked up through
        // getTradeToken. "trade_refresh_token" does not start with "trade_token", so isStartsWith
        // tells the two token kinds apart.
        if ((isStartsWith) || lowerKey.startsWith(tradeRefreshTokenKey)) {
            int index = lowerKey.indexOf(":");
            // A colon must exist and not be the last character. "trade_token:" has nothing after
            // it, so it falls through to the switch, where it matches no case and is read from
            // RustKeyValueStore.
            if (index > -1 && index < lowerKey.length() - 1) {
                String res = isStartsWith ? tradeService.getTradeToken(lowerKey.substring(index + 1)) : tradeService.getTradeRefreshToken(lowerKey.substring(index + 1));
                return TextUtils.isEmpty(res) ? null : res;
            }
        }
        String res;
        switch (lowerKey) {
            case "trade_token":
                res = tradeService.getTradeToken(null);
                break;
            case "refresh_token":
                res = accountService.getRefreshToken();
                break;
            case "trade_refresh_token":
                res = tradeService.getTradeRefreshToken(null);
                break;
            case "token":
                res = accountService.getToken();
                break;
            default:
                // Other keys use the original, un-lowercased spelling, so "Foo" and "foo" are
                // separate entries here.
                res = RustKeyValueStore.INSTANCE.get(key);
        }
        return TextUtils.isEmpty(res) ? null : res;
    }

    /**
     * 单个key设置
     */
    @Override
    public void set(String key, String value) {
        // Empty values are ignored rather than stored, so a value can only be cleared through
        // remove.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
        String lowerKey = key.toLowerCase();
        boolean isTradeToken = lowerKey.startsWith(tradeTokenKey);
        // Any key with a trade prefix is written through the trade service. As in get, a key like
        // "trade_token:abc" is stored for "abc", and one without a channel for the current one.
        if ((isTradeToken) || lowerKey.startsWith(tradeRefreshTokenKey)) {
            int index = lowerKey.indexOf(":");
            // A missing colon, or one with nothing after it, gives a null channel; a key like
            // "trade_refresh_token:hk" stores the value for channel "hk".
            String channel = index > -1 && index < lowerKey.length() - 1 ? lowerKey.substring(index + 1) : null;
            if (isTradeToken) {
                tradeService.setTradeToken(channel, value);
            } else {
                tradeService.setTradeRefreshToken(channel, value);
            }
            return;
        }
        switch (lowerKey) {
            case "trade_token":
                tradeService.setTradeToken(value);
                break;
            case "refresh_token":
                accountService.setRefreshToken(value);
                break;
            case "token":
                accountService.setToken(value);
                break;
            case "trade_refresh_token":
                tradeService.setTradeRefreshToken(value);
                break;
            default:
                RustKeyValueStore.INSTANCE.set(key, value);
                break;
        }
    }

    /**
     * 单个key删除
     */
    @Override
    public void remove(@NonNull String key) {
        if (TextUtils.isEmpty(key)) return;
        String lowerKey = key.toLowerCase();
        boolean isStartsWith = lowerKey.startsWith(tradeTokenKey);
        if ((isStartsWith) || lowerKey.startsWith(tradeRefreshTokenKey)) {
            int index = lowerKey.indexOf(":");
            if (index > -1 && index < lowerKey.length() - 1) {
                // Per-channel removal only deletes that channel's token. Unlike the bare
                // "trade_token" case, it leaves the trade login state unchanged.
                if (isStartsWith) {
                    tradeService.removeTradeToken(lowerKey.substring(index + 1));
                } else {
                    tradeService.removeTradeRefreshToken(lowerKey.substring(index + 1));
                }
                return;
            }
        }
        switch (lowerKey) {
            case "trade_token":
                // The prior token is checked before removal, so the trade login state is set to
                // false only when a token was actually present. Removing an already empty token
                // leaves the login state alone.
                boolean isNotEmpty = !TextUtils.isEmpty(tradeService.getTradeToken(null));
                tradeService.removeTradeToken(null);
                if (isNotEmpty) tradeService.setTradeLoginState(false);
                break;
            case "trade_refresh_token":
                tradeService.removeTradeRefreshToken(null);
                break;
            case "token":
                // The account tokens are cleared by writing an empty string, which get then
                // reports as null.
                accountService.setToken("");
                break;
            case "refresh_token":
                accountService.setRefreshToken("");
                break;
            // Any key not handled above is removed from RustKeyValueStore using its original
            // case.
            default:
                RustKeyValueStore.INSTANCE.remove(key);
        }
    }

    @Override
    @NonNull
    public HashMap<String, String> getDeviceInfo() {
        HashMap<String, String> map = new HashMap<>();
        Context context = AppContext.getContext();
        // The ip field takes bjIp when isMainland is set and hkIp otherwise; both addresses are
        // also sent on their own as bj_ip and hk_ip.
        String host = AppConfig2.isMainland ? AppConfig2.bjIp : AppConfig2.hkIp;
        int versionCode = 0;
        PackageInfo packageInfo = null;
        // If the package lookup fails, the stack trace is printed and the map still gets build_no
        // "0" and an empty app_version.
        try {
            packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = "";
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        }
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("ui_version", UiVersionUtils.getUiVersion());
        map.put("board", Build.BOARD);
        String channel = new PlainPreferences().getString("web_channel");
        map.put("channel", channel == null ? "" : channel);
        map.put("original_channel", ChannelUtils.getChannel());
        map.put("bj_ip", AppConfig2.bjIp);
        map.put("hk_ip", AppConfig2.hkIp);
        map.put("vpn", NetworkUtils.isVpnUsed() ? "1" : "0");
        map.put("tablet", DeviceUtils.isTablet(AppContext.getContext()) ? "1" : "0");
        map.put("cpu", CpuUtils.getCpuInfo());
        map.put("arm", DeviceUtils.is64Bit() ? "64" : "32");
        map.put("oaid", DeviceIdManager.getInstance().getOaid(AppContext.getContext()));
        map.put("imei", IMEIUtils.getInstance().getImei(AppContext.getContext()));
        map.put("root", SecurityDeviceUtil.INSTANCE.isRooted() ? "1" : "0");
        String resolution = ScreenUtils.getScreenWidth(AppContext.getContext()) + "x" + ScreenUtils.getScreenHeight(AppContext.getContext());
        map.put("resolution", resolution);

        ArrayList<Long> pingBj = PingTracker.INSTANCE.cnPings;
        ArrayList<Long> pingHk = PingTracker.INSTANCE.hkPings;
        // Ping lists are sent only when both hold exactly five samples, formatted by
        // ArrayList.toString, e.g. "[12, 15, 11, 20, 13]". Otherwise p_bj and p_hk are left out
        // entirely.
        if (CollectionUtils.getSize(pingBj) == 5 && CollectionUtils.getSize(pingHk) == 5) {
            map.put("p_bj", pingBj.toString());
            map.put("p_hk", pingHk.toString());
        }

        map.put("idfa", DeviceUtils.getIdfa());
        map.put("ip", host);
        map.put("lang", DeviceUtils.getLanguage());
        map.put("device_id", DeviceUtils.getDeviceId());
        map.put("app_version", versionName);
        map.put("build_no", versionCode + "");
        map.put("h5_version", "");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("platform", "Android");
        map.put("uuid", accountService.getUuid());
        map.put("member_id", accountService.getMemberId());
        map.put("network", NetworkUtils.getNetworkType());
        // Replaces any value a helper returned as null, such as a null versionName, with the empty
        // string, so every returned value is non-null. setValue on a HashMap entry is allowed
        // during iteration because it does not change the map's structure.
        for (Map.Entry element : map.entrySet()) {
            if (element.getValue() == null) {
                element.setValue("");
            }
        }
        return map;
    }

    @Override
    public HashMap<String, String> getCommonHeaders() {
        // Starts from a copy of the base headers, so later puts override entries without changing
        // the map returned by getBaseHeaders.
        HashMap<String, String> map = new HashMap<>(HeaderInterceptor.getBaseHeaders());
        map.put("x-prefer-language", LanguageUtils.getPreferLanguage());
        map.put("x-channel", ChannelUtils.getChannel());
        String promotionChannel = AppSettings.getPromotionChannel();
        // Optional headers are added only when their value is non-empty, so absent settings leave
        // no empty header behind.
        if (!TextUtils.isEmpty(promotionChannel)) {
            map.put("x-promotion-channel", promotionChannel);
        }
        String referUri = AppSettings.getReferUri();
        if (!TextUtils.isEmpty(referUri)) {
            map.put("x-refer-uri", referUri);
        }
        String bundle = DeviceUtils.getProcessName(AppContext.getContext(), android.os.Process.myPid());
        if (!TextUtils.isEmpty(bundle)) {
            map.put("x-bundle-id", bundle);
        }
        // HashMap keys are case-sensitive, so the User-Agent from the base headers is duplicated
        // under the lowercase name and both keys end up in the map.
        String userAgent = map.get("User-Agent");
        if (!TextUtils.isEmpty(userAgent)) {
            map.put("user-agent", userAgent);
        }

        return map;
    }

    @Override
    @NonNull
    public HashMap<String, Boolean> getFeatureFlags() {
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("doh", AppSettings.isFeatureEnabled("feature.engine.doh"));
        map.put("http2", AppSettings.isFeatureEnabled("feature.engine.http2"));
        return map;
    }

    @Override
    public HashMap<String, String> getRequestHeaders(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("x-target-org-id", accountService.getOrgId());
        CapitalAccountItem capitalAccountItem = accountService.getCurrentCapitalAccount();
        // x-target-aaid is added only when a current capital account exists.
        if (capitalAccountItem != null) map.put("x-target-aaid", capitalAccountItem.getAaid());
        // The request id mixes the device id, current millis, the url and a random number before
        // hashing, so two calls for the same url within one millisecond still almost surely get
        // different ids.
        String requestId = DeviceUtils.getDeviceId() + System.currentTimeMillis() + url + Math.random() * 100;
        map.put("x-request-id", EncodeUtils.hash(requestId));
        map.put("accept-language", LanguageUtils.getAcceptLanguage());
        map.put("x-prefer-language", LanguageUtils.getPreferLanguage());
        map.put("x-timezone-iana", TimeZoneUtils.getTimeZoneId());
        String accountChannel = accountService.getAccountChannel();
        // account-channel is always put, even when empty or null. x-authorization is added only
        // for a non-empty channel, using that channel's trade token exactly as spelled, without
        // the lowercasing that get applies.
        map.put("account-channel", accountChannel);
        if (!TextUtils.isEmpty(accountChannel))
            map.put("x-authorization", tradeService.getTradeToken(accountChannel));
        return map;
    }

    @Override
    public boolean isDebug() {
        return EnvManager.INSTANCE.isDebug();
    }
}
