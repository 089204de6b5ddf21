/*
 * Routes app-level control of the StockCallbacks engine through gate checks, so that requests,
 * member changes and pauses reach it only when the engine is initialized and enabled. Remote flags
 * are read through `lazy`, so each is fetched once per process and later config changes are not
 * seen until restart. `initEngine` must run first. It registers a network config, an init
 * callback, a request handler that stamps auth headers, an error handler and four interceptors.
 * The member, suspend and restart calls then return early unless `isEngineReady` holds, while
 * `pushAppConfig` and `shutdownEngine` go straight to the engine.
 */
package com.melritec.common.rust

import android.text.TextUtils
import com.melritec.common.interceptor.AuthInterceptor
import com.melritec.common.interceptor.HeaderInterceptor
import com.melritec.common.interceptor.LoggingInterceptor
import com.melritec.common.interceptor.RetryInterceptor
import com.melritec.common.manager.NetworkRegionManager
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.manager.SettingsManager
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.AppConfig2
import com.melritec.common.utils.trackdata.SensorsTracker
import com.melritec.core.network.ApiError
import com.melritec.core.network.ApiMethod
import com.melritec.core.network.ApiRequest
import com.melritec.core.rust.StockCallbacks
import com.melritec.core.uitls.JsonUtils
import com.melritec.core.uitls.LogUtils
import param.ParamUtils
import uniffi.engine_uniffi.AppConfig
import uniffi.engine_uniffi.HttpClient
import uniffi.engine_uniffi.PortfolioConfig

object RustEngine {
    /**
     * Resolved from the route table on first access only and kept for the rest of the process.
     */
    private val accountServiceLazy: Lazy<AccountService> = lazy {
        RouteTable.accountService().provider().get()
    }

    private fun getAccountService(): AccountService {
        return accountServiceLazy.value
    }

    // Feature gate：控制功能是否打开
    private val featureEnabledLazy: Lazy<Boolean> = lazy {
        // The remote flag is read once; `isFeatureEnabled` keeps returning that first value even
        // if remote config changes later.
        RemoteConfigManager.getInstance().isEnabled("use_rust_http")
    }

    fun isFeatureEnabled(): Boolean = featureEnabledLazy.value

    // Local-only 热开关，默认开启
    fun isLocalEnabled(): Boolean {
        return true
    }

    private val websocketEnabledLazy: Lazy<Boolean> = lazy {
        RemoteConfigManager.getInstance().isEnabled("use_rust_websocket")
    }

    fun isWebsocketEnabled(): Boolean = websocketEnabledLazy.value

    private val fortuneEnabledLazy: Lazy<Boolean> = lazy {
        RemoteConfigManager.getInstance().isEnabled("rust_send_fortun_push")
    }

    fun isFortuneEnabled(): Boolean = fortuneEnabledLazy.value

    /**
     * Matched exactly against `ApiMethod.path`, so "/file/upload" is excluded but "/file/upload/"
     * is not; excluded requests make `isRustSupported` return false.
     */
    private val excludedPaths = mutableSetOf(
        "/file/upload",
        "/file/logs"
    )

    /**
     * Requires the remote feature flag but ignores suspension, whereas `isRustEnabledFor` checks
     * suspension and not the remote flag.
     */
    fun isEngineReady(): Boolean =
        StockCallbacks.getInstance().isInitialized && isLocalEnabled() && isFeatureEnabled()

    /**
     * A null method gives false, because `isRustSupported` rejects it before any path lookup.
     */
    fun isRustEnabledFor(apiMethod: ApiMethod?): Boolean {
        return StockCallbacks.getInstance().isInitialized
                && !StockCallbacks.getInstance().isSuspended
                && isLocalEnabled()
                && isRustSupported(apiMethod)
    }

    fun sendMessage(type: Int, jsonStr: String) {
        // `toUByte` keeps only the low 8 bits, so a type of 256 is sent as 0 and 257 as 1.
        StockCallbacks.getInstance().send(type.toUByte(), jsonStr)
    }

    private fun isRustSupported(apiMethod: ApiMethod?): Boolean {
        return if (apiMethod == null) {
            false
        } else {
            // These APIs should be called by kotlin
            val supportRust = !excludedPaths.contains(apiMethod.path)

            LogUtils.d("RustEngine", "isSupportRust ${apiMethod.path}")

            supportRust
        }
    }

    /**
     * When x-position-page header contains non-empty value and does not end with _overseas
     * and region is not domestic (treated as domestic if unable to get), append _overseas.
     */
    fun appendOverseasSuffix(headers: MutableMap<String, String>?) {
        // A null or empty map is left untouched, and so is a missing or blank position header.
        if (headers.isNullOrEmpty()) return

        // Get x-position-page header value
        val positionPage = headers["x-position-page"]?.trim() ?: ""
        if (positionPage.isEmpty()) return

        // Get isDomesticRegion, default to true if failed (preserve original value)
        val isDomesticRegion = runCatching {
            NetworkRegionManager.get().isDomesticRegion
        }.getOrElse { error ->
            LogUtils.warn("RustEngine", "Failed to get network region: ${error.message}")
            true
        }

        // Only process if not domestic region
        if (!isDomesticRegion && !positionPage.endsWith("_overseas", ignoreCase = true)) {
            // For example, "trade_home" outside the domestic region becomes "trade_home_overseas",
            // and "Home_OVERSEAS" is left as is because the suffix check ignores case. Only a
            // suffixed value is written back trimmed.
            headers["x-position-page"] = "${positionPage}_overseas"
        }
    }

    /**
     * Chooses the authorization source by request: the two bio-login paths get a freshly signed
     * JWT, trade methods get the bio token, and other methods get the login token plus the trade
     * token, but only while logged in.
     */
    private fun applyAuthHeaders(request: ApiRequest) {
        val accountService: AccountService = RouteTable.accountService().provider().get()
        if (request.method().path == "/v1/auth/bio_login"
            || request.method().path == "/v1/auth/trade/bio_login"
        ) {
            val member = accountService.lastMember
            if (member != null) {
                // Five minutes ahead, in milliseconds. `expires_at` is sent in seconds, so a
                // current time of 1,000,000 ms gives 301,000 ms and `expires_at` 301.
                val expireTime = System.currentTimeMillis() + 5 * 60 * 1000
                val map = mapOf(
                    "expires_at" to expireTime / 1000,
                    "mid" to ParamUtils.encode(member.getMemberId()),
                    "bio_id" to ParamUtils.encode(member.getBio_id())
                )
                // Signed with the member's bio_s value. Without a last member, no authorization
                // header is set for these paths.
                val token = JsonUtils.jwtEncode(map, member.getBio_s(), expireTime)
                request.headers()["authorization"] = token
            }
        } else {
            if (request.method().isTrade) {
                val token = accountService.getBioToken()
                if (!TextUtils.isEmpty(token)) {
                    // `isEmpty` is false only for non-null, non-empty strings, so the `!!` here
                    // cannot throw.
                    request.headers()["authorization"] = token!!
                }
            } else {
                if (accountService.isLoggedIn) {
                    val token = accountService.getToken()
                    if (token != null && token.isNotBlank()) {
                        request.headers()["authorization"] = token
                    }
                    // The trade token goes in `x-authorization`, next to the login token in
                    // `authorization`.
                    val tradeToken = RouteTable.tradeService().provider().get()
                        .getTradeToken(null)
                    if (tradeToken != null && tradeToken.isNotBlank()) {
                        request.headers()["x-authorization"] = tradeToken
                    }
                }
            }
        }

        // Runs on every branch, after any auth header is set, even when no token was added.
        appendOverseasSuffix(request.headers())
    }

    /**
     * Receives the error callback registered in `initEngine`.
     */
    private fun onRequestError(request: ApiRequest, code: Int, message: String, error: ApiError?) {
    }

    /**
     * Locking the object means two threads cannot both pass the `isInitialized` check and
     * initialize twice; a call after success returns early.
     */
    @Synchronized
    fun initEngine() {
        if (!isLocalEnabled()) return
        val callbacks = StockCallbacks
        if (callbacks.getInstance().isInitialized) return

        val callback = RustInitCallback()

        // Handlers are added in this order: the error lambda, then the auth, header, logging and
        // retry interceptors.
        callbacks.getInstance()
            .init(RustNetworkConfig(), callback)
            .setRequestHandler { request -> applyAuthHeaders(request) }
            .addHandler { request, code, message, error ->
                onRequestError(
                    request,
                    code,
                    message,
                    error
                )
            }
            .addHandler(AuthInterceptor())
            .addHandler(HeaderInterceptor())
            .addHandler(LoggingInterceptor())
            .addHandler(RetryInterceptor())
    }

    /**
     * `cb` runs only if the engine reports initialized right after `initEngine`; otherwise it is
     * neither called nor queued.
     */
    fun initAndRun(cb:()->Unit){
        initEngine()
        if (StockCallbacks.getInstance().isInitialized){
            cb()
        }
    }

    fun getHttpClient(): HttpClient? {
        return StockCallbacks.getInstance().httpClient()
    }

    fun setMember(uuid: String, memberId: String) {
        // This does nothing unless the engine is initialized and both the local and remote flags
        // are on.
        if (!isEngineReady()) return
        StockCallbacks.getInstance().setMemberId(uuid, memberId)
    }

    /**
     * Unlike the member calls, this pushes without any readiness check. The portfolio config
     * combines the supported wealth currency codes, a remote flag and a local flag.
     */
    @Suppress("NewApi")
    fun pushAppConfig() {
        val engine = StockCallbacks.getInstance()
        val currencies = SettingsManager.getInstance().getSupportWealthCurrency().map { it.getCurrency() }
        val portfolio = PortfolioConfig(
            currencies,
            RemoteConfigManager.getInstance().isEnabled("assets_float_pnl_server"),
            AppConfig2.isPortfolioEnabled()
        )
        val config = AppConfig(
            portfolio
        )
        engine.setAppConfig(config)
    }

    fun suspendEngine() {
        // The pause happens only when the engine is ready; otherwise the call is a no-op.
        if (!isEngineReady()) return
        StockCallbacks.getInstance().pause()
    }

    fun shutdownEngine() {
        // This shuts down without checking any flag or initialization state.
        StockCallbacks.getInstance().shutdown()
    }

    fun restartForMember(uuid: String, memberId: String) {
        if (!isEngineReady()) return
        // Pauses before switching the member id. Nothing here resumes the engine afterwards.
        StockCallbacks.getInstance().pause()
        StockCallbacks.getInstance().setMemberId(uuid, memberId)
    }

    fun reportEngineStatus() {
        val params = HashMap<String, Any>()
        // feature gate
        params["feature_enabled"] = if (isFeatureEnabled()) "1" else "0"
        params["local_enabled"] = if (isLocalEnabled()) "1" else "0"
        // websocket flag
        params["websocket_enabled"] = if (isWebsocketEnabled()) "1" else "0"
        params["fortune_enabled"] = if (isFortuneEnabled()) "1" else "0"
        SensorsTracker.trackEventWithMap("engine_status", params)
    }
}
