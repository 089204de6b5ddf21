package api

import com.melritec.common.global.entity.OrderGrantedInfo
import com.melritec.core.network.ApiCall
import com.melritec.core.network.NetworkManager
import com.melritec.core.network.annotation.GET
import com.melritec.core.network.annotation.POST
import com.melritec.core.network.annotation.Param
import com.melritec.core.network.annotation.ParamMap

/** The member's agreements (risk statements) on the API server. */
object AgreementRequestApi {

    interface Service {
        @GET("/v1/member/agreements")
        fun listAgreements(): ApiCall<List<OrderGrantedInfo>>

        @POST("/v1/member/agreements/update")
        fun updateAgreement(@Param("name") name: String, @Param("body") body: Map<String, Any>): ApiCall<Any>

        @POST("/v1/h5/token")
        fun requestToken(@Param("origin") origin: String, @Param("token") token: String, @Param("js_token") jsToken: String): ApiCall<Any>

        @POST("/v1/social/url/parse")
        fun parseSocialUrl(@Param("url") url: String): ApiCall<com.melritec.common.global.entity.SocialUrlParseResult>

        @GET("/v1/wallet/bind_cards")
        fun getBindCards(@Param("type") type: String): ApiCall<com.melritec.common.global.entity.BindCardsEntity>
    }

    private val service: Service by lazy { NetworkManager.getInstance().create(Service::class.java) }

    /** Records the member's answer to the named agreement (body {"agree": "true"}). */
    @JvmStatic
    fun updateAgreement(name: String, body: Map<String, Any>): ApiCall<Any> = service.updateAgreement(name, body)

    /** Every agreement of the member with its status (1 = agreed). */
    @JvmStatic
    fun listAgreements(): ApiCall<List<OrderGrantedInfo>> = service.listAgreements()

    /** The member's session and app-wide notices on the API server (AgreementRequestApi.api.…). */
    interface Api {
        /** Ends the member's session on the server. */
        @POST("/v1/auth/logout")
        fun logout(): ApiCall<Any>

        /** The quote announcements (market holidays, maintenance) currently in force. */
        @GET("/v1/quote/announcements")
        fun getQuoteAnnouncements(): ApiCall<com.melritec.common.global.entity.FPageResult<com.melritec.common.global.entity.QuoteAnnouncement>>

        /** Sends a verification code for the action type to the (encrypted) phone, by sendType "sms" or "voice", after the captcha check. */
        @POST("/v1/auth/send_code")
        fun sendVerifyCode(@Param("mobile") mobile: String?, @Param("type") type: String?, @Param("send_type") sendType: String?,
                           @Param("country_code") countryCode: Int, @ParamMap("captcha") captcha: Map<String, Map<String, Any>>?): ApiCall<Any>

        /** Sends an SMS (or voice) code for the action type to the phone, after the captcha check. */
        @POST("/v1/auth/send_code")
        fun sendSmsCode(@Param("mobile") mobile: String?, @Param("type") type: String?, @Param("send_type") sendType: String?,
                        @Param("country_code") countryCode: Int, @ParamMap("captcha") captcha: Map<String, Map<String, Any>>?): ApiCall<Any>

        /** Sends the login-security code: the step's security token, the (encoded) phone and its country code, the scene. */
        @POST("/v1/auth/login_security/send_code")
        fun sendLoginSecurityCode(@Param("security_token") securityToken: String?, @Param("mobile") mobile: String?,
                                  @Param("country_code") countryCode: String?, @Param("type") type: String?,
                                  @Param("send_type") sendType: String?, @ParamMap("captcha") captcha: Map<String, Map<String, Any>>?): ApiCall<Any>

        /** Sends the code that turns the authenticator (TOTP) off to the member's phone, after the captcha check. */
        @POST("/v1/auth/totp/send_code")
        fun sendTotpCode(@Param("mobile") mobile: String?, @Param("type") type: String?, @Param("send_type") sendType: String?,
                         @Param("country_code") countryCode: Int, @ParamMap("captcha") captcha: Map<String, Map<String, Any>>?): ApiCall<Any>

        /** Checks the trade password (for the page at url, asked by source) and answers with a trade token. */
        @POST("/v1/trade/verify_password")
        fun verifyTradePassword(@Param("password") password: String?, @Param("url") url: String?,
                                @Param("source") source: String?): ApiCall<com.melritec.common.global.entity.re.ReTradeToken>

        /** Sends a verification code for the action type to the (encrypted) email, after the captcha check. */
        @POST("/v1/auth/email/send_code")
        fun sendEmailCode(@Param("email") email: String?, @Param("type") type: String?,
                          @ParamMap("captcha") captcha: Map<String, Map<String, Any>>?): ApiCall<Any>
    }

    @JvmField
    val api: Api = NetworkManager.getInstance().create(Api::class.java)

    /** Ends the member's session on the server (the local logout is done by AccountService). */
    @JvmStatic
    fun logout(): ApiCall<Any> = api.logout()

    /** Exchanges the app token for the token pages on origin use (the page's current one: jsToken). */
    @JvmStatic
    fun requestToken(origin: String?, token: String?, jsToken: String?): ApiCall<Any> =
        service.requestToken(origin ?: "", token ?: "", jsToken ?: "")

    /** The member's bound bank cards of that kind (e.g. "COMM"). */
    @JvmStatic
    fun getBindCards(type: String): ApiCall<com.melritec.common.global.entity.BindCardsEntity> = service.getBindCards(type)

    /** What a shared link points at in the community (post, topic, member…). */
    @JvmStatic
    fun parseSocialUrl(url: String): ApiCall<com.melritec.common.global.entity.SocialUrlParseResult> = service.parseSocialUrl(url)

    /** The first launch's install report and the app's page events on the API server. */
    interface Report {
        /** Reports the install (device and screen in dp) and gets back its channel, referer url and invite code. */
        @POST("/v1/app/channel/report")
        fun reportChannel(
            @Param("package_name") packageName: String?, @Param("os_version") osVersion: String?,
            @Param("model") model: String?, @Param("width") width: String?, @Param("height") height: String?,
            @Param("density") density: String?, @Param("app_version") appVersion: String?,
            @Param("idfa") idfa: String?, @Param("platform") platform: String?, @Param("channel") channel: String?
        ): ApiCall<Any>

        @POST("/v1/app/events")
        fun reportEvent(@Param("event") event: String?, @Param("params") params: Map<String, String>): ApiCall<Any>
    }

    private val report: Report by lazy { NetworkManager.getInstance().create(Report::class.java) }

    fun reportChannel(
        packageName: String?, osVersion: String?, model: String?, width: String?, height: String?,
        density: String?, appVersion: String?, idfa: String?, platform: String?, channel: String?
    ): ApiCall<Any> = report.reportChannel(packageName, osVersion, model, width, height, density, appVersion, idfa, platform, channel)

    fun reportEvent(event: String?, params: Map<String, String>): ApiCall<Any> = report.reportEvent(event, params)

    /** Sends a code for the action type to the phone (as given) by "sms" or "voice", after the captcha check. */
    fun send(mobile: String?, type: String?, sendType: String?, countryCode: Int, captcha: Map<String, Map<String, Any>>?): ApiCall<Any> =
        api.sendVerifyCode(mobile, type, sendType, countryCode, captcha)

    /** The same for an encrypted phone (the account's own phone in the account-change flows). */
    fun sendMobile(mobile: String?, type: String?, sendType: String?, countryCode: Int, captcha: Map<String, Map<String, Any>>?): ApiCall<Any> =
        api.sendSmsCode(mobile, type, sendType, countryCode, captcha)

    /** Sends the login-security code (the login's security token proves the first step). */
    fun sendSmsSafetyLock(securityToken: String?, mobile: String?, countryCode: String?, type: String?, sendType: String?,
                          captcha: Map<String, Map<String, Any>>?): ApiCall<Any> =
        api.sendLoginSecurityCode(securityToken, mobile, countryCode, type, sendType, captcha)

    /** Sends a code for the action type to the (encrypted) email. */
    fun sendEmail(email: String?, type: String?, captcha: Map<String, Map<String, Any>>?): ApiCall<Any> =
        api.sendEmailCode(email, type, captcha)

    /** Checks the trade password and answers with a trade token. */
    fun verifyTradePassword(password: String?, url: String?, source: String?): ApiCall<com.melritec.common.global.entity.re.ReTradeToken> =
        api.verifyTradePassword(password, url, source)

    /** A share that went out, told to the social API (the shared item's type and id). */
    interface ShareReportService {
        @POST("/v1/social/share/report")
        fun reportShare(@Param("target_type") targetType: String, @Param("target_id") targetId: String?): ApiCall<Any>
    }

    private val shareReportService: ShareReportService by lazy { NetworkManager.getInstance().create(ShareReportService::class.java) }

    /** Reports a share of the item (type "Topic", "Post" …, its id) to the social API. */
    @JvmStatic
    fun reportShare(targetType: String, targetId: String?): ApiCall<Any> = shareReportService.reportShare(targetType, targetId)
}
