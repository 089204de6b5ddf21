/*
 * Builds a browser-based OAuth authorization intent from a MyInfoAuthConfig and turns the intent
 * that comes back after login into an AuthResult. createOAuthIntent parses the service
 * configuration JSON and builds the request. It then uses a short-lived AuthorizationService,
 * limited to an allow-list of browsers, to wrap that request in a themed Custom Tab intent. The
 * caller launches that intent and later passes the result intent to parseAuthResult, which reports
 * either an authorization code with its state or an error message. Neither public method throws:
 * failures become null or an error result.
 */
package com.melritec.account.helper

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.melritec.account.R
import com.melritec.core.uitls.LogUtils
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.browser.VersionRange
import net.openid.appauth.browser.VersionedBrowserMatcher
import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.Browsers
import org.json.JSONObject

object SingpassAuthHelper {

    @JvmStatic
    fun createOAuthIntent(
        application: Application,
        myInfoAuthConfig: MyInfoAuthConfig
    ): Intent? {
        return try {
            // A malformed JSON string throws, and a null result fails the !! check; both land in
            // the catch below, which yields null.
            val config = AuthorizationServiceConfiguration.fromJson(myInfoAuthConfig.configJson)!!

            val builderAuth = buildAuthRequest(myInfoAuthConfig, config)
            val authService = AuthorizationService(application, buildBrowserConfig())
            try {
                val uri: Uri = builderAuth.toUri()
                val builderIntent = buildCustomTabsIntent(application, uri, authService)
                authService.getAuthorizationRequestIntent(builderAuth, builderIntent)
            } finally {
                // The service is needed only while the intent is built, so it is disposed in
                // finally even when building fails, before the intent is returned to the caller.
                authService.dispose()
            }

        } catch (ex: Throwable) {
            // Any Throwable is logged and swallowed, so callers must treat a null intent as
            // failure.
            LogUtils.i("SingpassHelper", "createOAuthIntent error: $ex")
            null
        }
    }

    private fun buildAuthRequest(
        info: MyInfoAuthConfig,
        config: AuthorizationServiceConfiguration
    ): AuthorizationRequest {
        return AuthorizationRequest.Builder(
            config,
            info.clientId,
            "code",
            Uri.parse(info.redirectUri)
        ).apply {
            setScope(info.scope.trim())
            // AppAuth's builder fills in a random state and nonce by default; passing null
            // replaces them, so neither is sent with the request.
            setState(null)
            setNonce(null)
            // PKCE parameters are set only when both the challenge and its method are non-blank;
            // otherwise the request carries none.
            if (info.codeChallenge.isNotBlank() && info.codeChallengeMethod.isNotBlank()) {
                setCodeVerifier(
                    info.codeChallenge,
                    info.codeChallenge,
                    info.codeChallengeMethod
                )
            }
            // purpose_id is sent as an extra parameter on the authorization request, even when it
            // is empty.
            setAdditionalParameters(mapOf("purpose_id" to info.purposeId))
        }.build()
    }

    private fun buildBrowserConfig(): AppAuthConfiguration {
        // The allow-list restricts which installed browsers AppAuth may use: two packages, each
        // matched by its signature set, opened as a Custom Tab and accepted at any version.
        return AppAuthConfiguration.Builder()
            .setBrowserMatcher(
                BrowserAllowList(
                    VersionedBrowserMatcher("com.microsoft.emmx",
                        setOf(
                            "Ivy-Rk6ztai_IudfbyUrSHugzRqAtHWslFvHT0PTvLMsEKLUIgv7ZZbVxygWy_M5mOPpfjZrd3vOx3t-cA6fVQ=="),
                        true,
                        VersionRange.ANY_VERSION),
                    VersionedBrowserMatcher("com.sec.android.app.sbrowser",
                        Browsers.SBrowser.SIGNATURE_SET,
                        true,
                        VersionRange.ANY_VERSION)
                )
            )
            .build()
    }

    private fun buildCustomTabsIntent(context: Context, uri: Uri, authService: AuthorizationService): CustomTabsIntent {
        // The tab builder comes from the service's own tab manager, which is given the URI to be
        // opened, rather than being created separately.
        val builder = authService.customTabManager.createTabBuilder(uri)

        return with(builder) {
            // Light and dark schemes get separate toolbar colours, so the tab follows the system
            // theme.
            setColorSchemeParams(
                CustomTabsIntent.COLOR_SCHEME_LIGHT,
                buildColorSchemeParams(context, false)
            )
            setColorSchemeParams(
                CustomTabsIntent.COLOR_SCHEME_DARK,
                buildColorSchemeParams(context, true)
            )
            setShowTitle(true)
            // On entry the tab slides in from the left while the app fades out; on exit the app
            // fades back in while the tab slides out to the right.
            setStartAnimations(context,
                android.R.anim.slide_in_left,
                android.R.anim.fade_out)
            setExitAnimations(context,
                android.R.anim.fade_in,
                android.R.anim.slide_out_right)
            build()
        }
    }

    private fun buildColorSchemeParams(
        context: Context,
        isDark: Boolean
    ): CustomTabColorSchemeParams {
        // The primary and secondary toolbars both use the same background colour, picked by theme.
        val color = ContextCompat.getColor(
            context,
            if (isDark) R.color.front_bg_color_1_night else R.color.front_bg_color_1
        )
        return CustomTabColorSchemeParams.Builder()
            .setToolbarColor(color)
            .setSecondaryToolbarColor(color)
            .build()
    }

    // Data Classes ----------------------------------------------------------
    data class MyInfoAuthConfig(
        val configJson: String,
        val clientId: String,
        val redirectUri: String,
        val scope: String,
        val purposeId: String,
        val codeChallenge: String,
        val codeChallengeMethod: String
    )

    data class AuthResult(
        val authCode: String? = null,
        val state: String? = null,
        val error: String? = null
    ) {
        /**
         * org.json's put removes a key when its value is null, so unset fields are left out rather
         * than written as null; for example, an error-only result serialises to just the error
         * key.
         */
        fun toJsonString(): String = JSONObject().apply {
            put("authCode", authCode)
            put("state", state)
            put("error", error)
        }.toString()
    }

    @JvmStatic
    fun parseAuthResult(data: Intent?): AuthResult {
        if (data == null) return AuthResult(error = "Intent data is null")

        return try {
            // Both are read because the result intent carries either a response or an exception.
            val resp: AuthorizationResponse? = AuthorizationResponse.fromIntent(data)
            val ex: AuthorizationException? = AuthorizationException.fromIntent(data)

            when {
                // An exception takes priority over a response; its message falls back from the
                // description to the error code to toString.
                ex != null -> AuthResult(error = ex.errorDescription ?: ex.error ?: ex.toString())
                resp != null -> AuthResult(authCode = resp.authorizationCode, state = resp.state)
                else -> AuthResult(error = "Unknown response")
            }
        } catch (e: Throwable) {
            // Parsing errors are turned into an error result instead of reaching the caller.
            AuthResult(error = "Exception: ${e.localizedMessage}")
        }
    }
}
