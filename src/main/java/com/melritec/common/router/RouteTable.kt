/*
 * Gives callers one Kotlin object that names every route target and builds a Route for it, either
 * by path (Route.path) or by service interface name (Route.service). Arguments are attached
 * through the chained with/withInt/withBoolean calls, and each key string must match what the
 * target page reads. The many one-line methods that only call another method add names, not
 * behaviour: they lead to the same path with the same extras. Route loading is handed to
 * RouteRegistry: init from the Application, or ensureReady later, must have run for ARouter to
 * know any path or provider named here.
 */
package com.melritec.common.router

import android.app.Application
import app.AppContext
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.FirebaseService
import com.melritec.common.router.service.LongPortService
import com.melritec.common.router.service.WealthDataService
import com.melritec.common.router.service.TradeService
import com.melritec.common.router.service.NewsService
import com.melritec.common.router.service.FollowService
import com.melritec.common.router.service.FollowAgentService
import com.melritec.common.router.service.StockGroupService
import com.melritec.common.router.service.LBDebugService
import com.melritec.common.router.service.IZolozService
import com.melritec.common.router.service.GlobalCommentService

/**
 * The app's router: every page, dialog, fragment and service other code goes to, by name.
 * One object under all the names callers use: RouteTable.router / INSTANCE / instance / Companion /
 * getInstance() / getRouter() / routes(), and the static forms RouteTable.accountService() (Java and Kotlin).
 * Each method returns a [Route]: call navigate()/navigation()/start()/show() to go there, or
 * build()/route()/provider() then get()/target() for the service or Fragment it leads to.
 *
 * HOW A PART REGISTERS ITS ROUTES AND SERVICES (no shared file to edit):
 *  1. Give the target class its @Route(path = "/group/name") as usual.
 *  2. Add one route-group class per part in the form ARouter's compiler generates, in package
 *     com.alibaba.android.arouter.routes, named ARouter$$Group$$<group> or, when another part uses
 *     the same group, ARouter$$Group$$<group>$$<part>:
 *       public class ARouter$$Group$$account implements IRouteGroup {
 *         public void loadInto(Map<String, RouteMeta> atlas) {
 *           atlas.put("/account/welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class,
 *               "/account/welcome", "account", null, -1, -2147483648));
 *           atlas.put("/account/service", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class,
 *               "/account/service", "account", null, -1, -2147483648));
 *         }
 *       }
 *     RouteRegistry finds every such class on the class path (no dex scan needed) when the app
 *     starts (RouteTable.init from the Application) or on the first route taken.
 *  3. A service (an IProvider interface) needs only its impl's PROVIDER route: RouteRegistry indexes
 *     it under every IProvider interface the impl implements, so RouteTable.xService() and
 *     ARouter.getInstance().navigation(XService.class) both find it.
 *  4. A new destination callers name here: add a method below (path constant + arguments).
 */
object RouteTable {
    @JvmField val router: RouteTable = this
    @JvmField val instance: RouteTable = this
    @JvmField val Companion: RouteTable = this

    @JvmStatic fun getInstance(): RouteTable = this
    @JvmStatic fun getRouter(): RouteTable = this
    @JvmStatic fun routes(): RouteTable = this
    /**
     * Despite its name this returns the whole table, not a view limited to account routes.
     */
    @JvmStatic fun getAccountRouter(): RouteTable = this

    /** Registers all route tables and starts ARouter; the Application calls it after AppContext.init. */
    @JvmStatic fun init(app: Application) = RouteRegistry.init(app)

    /** Makes sure the routes are loaded before a route is taken (tests, early callers). */
    @JvmStatic fun ensureReady() {
        // isReady reads a volatile flag without locking, so calls after loading cost no
        // synchronization. If two threads both see false, both call RouteRegistry.init, which is
        // synchronized and returns at once for the second caller because ready is set by then.
        if (!RouteRegistry.isReady()) {
            // RouteRegistry.init returns silently when given a null Application and leaves the
            // registry unready. Throwing here makes a missing AppContext.init show up at once
            // instead of as unresolved routes later.
            val app = AppContext.get() ?: throw IllegalStateException("RouteTable used before AppContext.init")
            RouteRegistry.init(app)
        }
    }

    // ---- paths ----
    const val PATH_MAIN = "/app/main"
    /**
     * Each path must equal, character for character, a key that some ARouter$$Group$$ class puts
     * into its atlas, because RouteRegistry.find and ARouter look routes up by this exact string.
     * The first segment is the group written in that class, for example app here and account for
     * "/account/welcome".
     */
    const val PATH_APK_UPDATE = "/app/apk_update_dialog"
    const val PATH_WEBVIEW = "/common/webview"
    const val PATH_OUT_WEBVIEW = "/common/out_webview"
    const val PATH_READ_WEBVIEW = "/common/read_webview"
    const val PATH_PHOTO_PREVIEW = "/common/photo_preview"
    const val PATH_PDF_VIEWER = "/common/pdf_viewer"
    const val PATH_WELCOME = "/account/welcome"
    const val PATH_VERIFICATION_CODE = "/account/verificationCode"
    const val PATH_BIND_PHONE = "/account/bind_phone"
    const val PATH_SET_PHONE_ACCOUNT = "/account/set_phone_account"
    const val PATH_PHONE_BOUND = "/account/phone_bound"
    const val PATH_TOTP_GENERATOR = "/account/totp_generator"
    const val PATH_TOTP_BIND = "/account/totp_bind"
    const val PATH_SMS_VERIFY = "/account/sms_verify"
    const val PATH_THIRD_ACCOUNT_BOUND = "/account/third_account_bound"
    const val PATH_CROP_IMAGE = "/account/crop_image"
    const val PATH_ACCOUNT_TAB = "/account/tab"
    const val PATH_NEW_GUIDE = "/account/new_guide"
    const val PATH_MESSAGE_CENTER = "/account/message_center"
    const val PATH_PASSPORT_SCAN = "/account/passport_scan"
    const val PATH_OPEN_ACCOUNT_STATUS = "/account/open_account_status"
    const val PATH_DEBUG = "/debug/main"
    const val PATH_PROFILE = "/community/profile"
    const val PATH_PROFILE_RELATIONSHIP = "/community/profile_relationship"
    const val PATH_COMMENT_AGREEMENT = "/community/comment_agreement"
    const val PATH_COMMENT_CONTAINER_FRAGMENT = "/community/comment_container_fragment"
    const val PATH_COMMENT_CONTAINER_HASHTAG = "/community/comment_container_hashtag"
    const val PATH_FOLLOW_TAB = "/community/follow_tab"
    const val PATH_FIND_TAB = "/community/find_tab"
    const val PATH_NEWS_TAB = "/news/tab"
    const val PATH_COURSE_DETAIL = "/news/course_detail"
    const val PATH_COURSE_CHAPTER = "/news/course_chapter"
    const val PATH_NEWS_LIVE_DETAIL = "/news/live_detail"
    const val PATH_WEALTH_TAB = "/fortune/tab"
    const val PATH_IDENTITY_CARD_INFO = "/fortune/identity_card_info"
    const val PATH_RECHARGE_DIALOG = "/fortune/recharge_dialog"
    const val PATH_WITHDRAW = "/fortune/withdraw"
    const val PATH_BILL_DOWNLOAD = "/fortune/bill_download"
    /**
     * The stock detail page sits in group stock, not market like its neighbours. Its route must
     * therefore come from a group class that declares group stock.
     */
    const val PATH_STOCK_DETAIL = "/stock/detail"
    const val PATH_STOCK_CHOOSER = "/market/stock_chooser"
    const val PATH_OPTION_CHAIN = "/market/option_chain"
    const val PATH_WARRANT_LIST = "/market/warrant_list"
    const val PATH_PAGE_SETTING = "/market/page_setting"
    const val PATH_OPENGL_SETTING = "/market/opengl_setting"
    const val PATH_OPTION_STRATEGY_SCREENER = "/market/option_strategy_screener"
    const val PATH_OPTION_OPPORTUNITY = "/market/option_opportunity"
    const val PATH_SPLIT_PAGE = "/market/split_page"
    const val PATH_VIEW_HISTORY = "/market/view_history"
    /**
     * Search is its own group, search, so its route needs a group class that declares that group.
     */
    const val PATH_SEARCH_STOCKS = "/search/stocks"
    const val PATH_OPTION_TRADE = "/trade/option_trade"
    const val PATH_TRADE_SETTING = "/trade/setting"
    const val PATH_TRADE_PREFERENCE_SETTING = "/trade/preference_setting"
    const val PATH_DCA_TRADE = "/trade/dca_trade"

    // ---- services (resolved by interface: the impl's PROVIDER route, see above) ----
    @JvmStatic fun accountService(): Route<AccountService> = Route.service("com.melritec.common.router.service.AccountService")
    /**
     * These four names all return accountService(), so each builds the same service route for
     * AccountService.
     */
    @JvmStatic fun getAccountService(): Route<AccountService> = accountService()
    @JvmStatic fun getAccountServiceRoute(): Route<AccountService> = accountService()
    @JvmStatic fun accountRoute(): Route<AccountService> = accountService()
    @JvmStatic fun account(): Route<AccountService> = accountService()
    @JvmStatic fun tradeService(): Route<TradeService> = Route.service("com.melritec.common.router.service.TradeService")
    /**
     * The wealth service is named only by string and typed Route<Any>, unlike wealthDataService
     * below. Callers cast the result themselves, for example with target(SomeType.class).
     */
    @JvmStatic fun wealthService(): Route<Any> = Route.service("com.melritec.common.router.service.WealthService")
    @JvmStatic fun wealthDataService(): Route<WealthDataService> = Route.service("com.melritec.common.router.service.WealthDataService")
    @JvmStatic fun marketService(): Route<Any> = Route.service("com.melritec.common.router.service.MarketService")
    @JvmStatic fun newsService(): Route<NewsService> = Route.service("com.melritec.common.router.service.NewsService")
    @JvmStatic fun globalCommentService(): Route<GlobalCommentService> = Route.service("com.melritec.common.router.service.GlobalCommentService")
    @JvmStatic fun longPortService(): Route<LongPortService> = Route.service("com.melritec.common.router.service.LongPortService")
    @JvmStatic fun followService(): Route<FollowService> = Route.service("com.melritec.common.router.service.FollowService")
    @JvmStatic fun followAgentService(): Route<FollowAgentService> = Route.service("com.melritec.common.router.service.FollowAgentService")
    @JvmStatic fun stockGroupService(): Route<StockGroupService> = Route.service("com.melritec.common.router.service.StockGroupService")
    @JvmStatic fun commonStockService(): Route<Any> = Route.service("com.melritec.common.router.service.CommonStockService")
    @JvmStatic fun debugService(): Route<LBDebugService> = Route.service("com.melritec.common.router.service.LBDebugService")
    @JvmStatic fun singularService(): Route<Any> = Route.service("com.melritec.common.router.service.ISingularService")
    @JvmStatic fun firebaseService(): Route<FirebaseService> = Route.service("com.melritec.common.router.service.FirebaseService")
    @JvmStatic fun zolozService(): Route<IZolozService> = Route.service("com.melritec.common.router.service.IZolozService")
    /**
     * These interfaces live in other packages and are named only as strings typed Route<Any>, so
     * this file needs no compile-time access to them. A caller gets the implementation through
     * target(Class) or an unchecked target().
     */
    @JvmStatic fun commentService(): Route<Any> = Route.service("com.melritec.android.mdcomment.export.service.CommentService")
    @JvmStatic fun orderService(): Route<Any> = Route.service("com.melritec.android.mdtrade.export.service.OrderService")
    @JvmStatic fun mdTradeService(): Route<Any> = Route.service("com.melritec.android.mdtrade.export.service.MdTradeService")
    @JvmStatic fun marketQuoteService(): Route<Any> = Route.service("com.melritec.android.mdmarket.export.router.MarketQuoteService")
    /**
     * This is an alias of marketQuoteService() and adds nothing.
     */
    @JvmStatic fun marketQuote(): Route<Any> = marketQuoteService()
    @JvmStatic fun marketConfigureService(): Route<Any> = Route.service("com.melritec.android.mdmarket.export.router.MarketConfigureService")
    /**
     * getMarketConfigure and marketConfigureRoute both return marketConfigureService() unchanged.
     */
    @JvmStatic fun getMarketConfigure(): Route<Any> = marketConfigureService()
    @JvmStatic fun marketConfigureRoute(): Route<Any> = marketConfigureService()
    @JvmStatic fun watchListManagerService(): Route<Any> = Route.service("com.melritec.watchlist.export.router.WatchListManagerService")
    /**
     * watchListManager and the very general name manager both return the watch-list manager
     * service route.
     */
    @JvmStatic fun watchListManager(): Route<Any> = watchListManagerService()
    @JvmStatic fun manager(): Route<Any> = watchListManagerService()

    // ---- app ----
    @JvmStatic fun appMainDefault(): Route<Any> = Route.path(PATH_MAIN)
    /**
     * This sets the tab extra even when tab is null; appMainDefault above sets no extra at all.
     */
    @JvmStatic fun appMain(tab: String?): Route<Any> = Route.path<Any>(PATH_MAIN).with("tab", tab)
    /** show: the caller's decision that the prompt shows now; whether it is forced comes from apkVersion. */
    @JvmStatic fun apkUpdateDialog(apkVersion: Any?, show: Boolean): Route<Any> =
        Route.path<Any>(PATH_APK_UPDATE).with("apk_version", apkVersion)
    /**
     * The debug page is reached by path with no arguments; debugService() reaches the
     * LBDebugService provider instead.
     */
    @JvmStatic fun buildDebugPage(): Route<Any> = Route.path(PATH_DEBUG)

    // ---- web pages ----
    @JvmStatic @JvmOverloads
    fun webviewWithShare(url: String?, api: Class<*>?, shareInfo: Any? = null, extraParamsJson: String? = null): Route<Any> =
        Route.path<Any>(PATH_WEBVIEW).with("url", url).with("api", api).with("share_info", shareInfo)
            .with("extra_params_json", extraParamsJson)
    /**
     * This passes no share info or extra JSON, so webviewWithShare fills both with their null
     * defaults and still writes the share_info and extra_params_json keys.
     */
    @JvmStatic fun webviewBasic(url: String?, api: Class<*>?): Route<Any> = webviewWithShare(url, api)
    /**
     * This drops the api class as well. webPage, openWebPage and the two build* methods below all
     * chain into webviewWithShare, so every web route here carries the same four keys.
     */
    @JvmStatic fun webviewSimple(url: String?): Route<Any> = webviewWithShare(url, null)
    @JvmStatic fun webPage(url: String?): Route<Any> = webviewSimple(url)
    @JvmStatic fun openWebPage(url: String?): Route<Any> = webviewSimple(url)
    @JvmStatic fun buildWebPage(url: String?, api: Class<*>?): Route<Any> = webviewBasic(url, api)
    @JvmStatic fun buildWebRoute(url: String?, api: Class<*>?): Route<Any> = webviewBasic(url, api)
    /**
     * The out-link and read-mode pages are separate paths and receive only url.
     */
    @JvmStatic fun outLinkWebPage(url: String?): Route<Any> = Route.path<Any>(PATH_OUT_WEBVIEW).with("url", url)
    @JvmStatic fun readModeWebPage(url: String?): Route<Any> = Route.path<Any>(PATH_READ_WEBVIEW).with("url", url)
    /**
     * current is the index into urls of the image shown first, for example current = 2 opens on
     * the third entry. It is passed as an int extra, while title and sub_title are plain extras.
     */
    @JvmStatic fun positionPreviewBasic(title: String?, subTitle: String?, urls: ArrayList<*>?, current: Int,
                                        actions: Any?, showSystemNavigationBar: Boolean): Route<Any> =
        Route.path<Any>(PATH_PHOTO_PREVIEW).with("title", title).with("sub_title", subTitle).with("urls", urls)
            .withInt("current", current).with("actions", actions).withBoolean("show_system_navigation_bar", showSystemNavigationBar)
    /**
     * The whole bean is passed under pdf_bean; the viewer reads its fields, not separate extras.
     */
    @JvmStatic fun pdfViewerWithBean(bean: Any?): Route<Any> = Route.path<Any>(PATH_PDF_VIEWER).with("pdf_bean", bean)

    // ---- account ----
    @JvmStatic fun welcome(fromLaunch: Boolean): Route<Any> = Route.path<Any>(PATH_WELCOME).withBoolean("fromLaunch", fromLaunch)
    /**
     * welcomeDefault, login and loginPage all lead to the welcome path. Only login forwards its
     * fromLaunch flag; the other two pass false.
     */
    @JvmStatic fun welcomeDefault(): Route<Any> = welcome(false)
    @JvmStatic fun login(fromLaunch: Boolean): Route<Any> = welcome(fromLaunch)
    @JvmStatic fun loginPage(): Route<Any> = welcome(false)

    @JvmStatic @JvmOverloads
    fun verificationCodeFull(bizType: String?, sessionToken: String?, countryCode: Any?, mobile: String?, email: String?,
                             challenge: String?, smsType: String?, showTfaSwitch: Boolean, isHalfLogin: Boolean = false): Route<Any> =
        Route.path<Any>(PATH_VERIFICATION_CODE).with("biz_type", bizType).with("session_token", sessionToken)
            .withInt("countryCode", toInt(countryCode)).with("mobile", mobile).with("email", email)
            .with("challenge", challenge).with("smsType", smsType).withBoolean("show_tfa_switch", showTfaSwitch)
            .withBoolean("isHalfLogin", isHalfLogin)
    /**
     * This fills bizType, sessionToken and email with empty strings and showTfaSwitch with false,
     * so the code page always receives those keys. It gets "" there, not a missing extra.
     */
    @JvmStatic fun verificationCodeSimple(mobile: String?, countryCode: Any?, challenge: String?, smsType: String?): Route<Any> =
        verificationCodeFull("", "", countryCode, mobile, "", challenge, smsType, false)
    /**
     * Unlike verificationCodeSimple, this sets only challenge and smsType. verificationCodeEmail
     * then chains email onto the same Route.
     */
    @JvmStatic fun verificationCodeChallenge(challenge: String?, smsType: String?): Route<Any> =
        Route.path<Any>(PATH_VERIFICATION_CODE).with("challenge", challenge).with("smsType", smsType)
    @JvmStatic fun verificationCodeEmail(challenge: String?, smsType: String?, email: String?): Route<Any> =
        verificationCodeChallenge(challenge, smsType).with("email", email)
    /**
     * from_where goes through toInt like countryCode, so a value that is not numeric arrives as 0.
     */
    @JvmStatic fun verificationCodeFromWhere(fromWhere: Any?, smsType: String?, countryCode: Any?): Route<Any> =
        Route.path<Any>(PATH_VERIFICATION_CODE).withInt("from_where", toInt(fromWhere)).with("smsType", smsType)
            .withInt("countryCode", toInt(countryCode))
    /**
     * mobileCanModify is added on top of the simple variant's extras, including its empty bizType,
     * sessionToken and email.
     */
    @JvmStatic fun verificationCodeMobileModify(mobile: String?, countryCode: Any?, challenge: String?, smsType: String?,
                                                mobileCanModify: Boolean): Route<Any> =
        verificationCodeSimple(mobile, countryCode, challenge, smsType).withBoolean("mobileCanModify", mobileCanModify)
    /**
     * The third-party bind adds first_login_bind, third_platform and third_code to the simple
     * variant's extras.
     */
    @JvmStatic fun verificationCodeThirdParty(mobile: String?, countryCode: Any?, challenge: String?, smsType: String?,
                                              firstLoginBind: Boolean, thirdPlatform: Int, thirdCode: String?): Route<Any> =
        verificationCodeSimple(mobile, countryCode, challenge, smsType).withBoolean("first_login_bind", firstLoginBind)
            .withInt("third_platform", thirdPlatform).with("third_code", thirdCode)
    /**
     * type is passed as an int extra. The bind page and setPhoneAccount read it under the same
     * key, type.
     */
    @JvmStatic fun bindPhone(type: Int): Route<Any> = Route.path<Any>(PATH_BIND_PHONE).withInt("type", type)
    @JvmStatic fun setPhoneAccount(type: Int, accountName: String?): Route<Any> =
        Route.path<Any>(PATH_SET_PHONE_ACCOUNT).withInt("type", type).with("account_name", accountName)
    /**
     * This is the base for openBindMobileError and openLoginError, which add check_phone or
     * from_login to the same four extras.
     */
    @JvmStatic fun phoneBoundWithType(mobile: String?, countryCode: Any?, msg: String?, type: Int): Route<Any> =
        Route.path<Any>(PATH_PHONE_BOUND).with("mobile", mobile).withInt("countryCode", toInt(countryCode))
            .with("msg", msg).withInt("type", type)
    /**
     * The secret is passed as a string extra under secret to both TOTP pages.
     */
    @JvmStatic fun totpGenerator(secret: String?): Route<Any> = Route.path<Any>(PATH_TOTP_GENERATOR).with("secret", secret)
    @JvmStatic fun openTotpBind(secret: String?): Route<Any> = Route.path<Any>(PATH_TOTP_BIND).with("secret", secret)
    /** The SMS verify step is the code page (VerificationCodeActivity): the flow's reset type is its smsType, the check's token its challenge. */
    @JvmStatic fun openSmsVerify(countryCode: Any?, type: Any?, sessionToken: String?, resetType: Any?, isHalfLogin: Boolean): Route<Any> =
        Route.path<Any>(PATH_VERIFICATION_CODE).withInt("countryCode", toInt(countryCode)).with("type", type)
            .with("session_token", sessionToken).with("reset_type", resetType).withBoolean("isHalfLogin", isHalfLogin)
            .with("challenge", sessionToken).with("smsType", resetType)
    /**
     * A second openThirdAccountBound takes platform as Int and writes it with withInt. Kotlin
     * picks that one for an Int argument and this one for Any? or Int?. Java picks this Object
     * version for a boxed Integer and the int one for a primitive, so the page may receive
     * platform as either an int or an Integer.
     */
    @JvmStatic fun openThirdAccountBound(msg: String?, platform: Any?): Route<Any> =
        Route.path<Any>(PATH_THIRD_ACCOUNT_BOUND).with("msg", msg).with("platform", platform)
    @JvmStatic @JvmOverloads fun cropImage(accountId: String?, whScale: Float = 1f): Route<Any> =
        Route.path<Any>(PATH_CROP_IMAGE).with("account_id", accountId).with("wh_scale", whScale)
    /**
     * The circle crop is the default 1f crop plus circle = true.
     */
    @JvmStatic fun circleCropImage(accountId: String?): Route<Any> = cropImage(accountId).withBoolean("circle", true)
    /**
     * These five pages take no arguments; only the path is built.
     */
    @JvmStatic fun accountTab(): Route<Any> = Route.path(PATH_ACCOUNT_TAB)
    @JvmStatic fun newGuide(): Route<Any> = Route.path(PATH_NEW_GUIDE)
    @JvmStatic fun messageCenter(): Route<Any> = Route.path(PATH_MESSAGE_CENTER)
    @JvmStatic fun passportScan(type: Int, data: Any?, bucket: String?): Route<Any> =
        Route.path<Any>(PATH_PASSPORT_SCAN).withInt("type", type).with("data", data).with("bucket", bucket)
    @JvmStatic fun openAccountStatus(): Route<Any> = Route.path(PATH_OPEN_ACCOUNT_STATUS)

    // ---- community / news ----
    @JvmStatic fun profileIndex(self: Boolean): Route<Any> = Route.path<Any>(PATH_PROFILE).withBoolean("is_self", self)
    /**
     * This sets member_id and never is_self, while profileIndex sets is_self only. The profile
     * page therefore receives one key or the other, not both.
     */
    @JvmStatic fun profileIndexById(memberId: String?): Route<Any> = Route.path<Any>(PATH_PROFILE).with("member_id", memberId)
    /**
     * type is passed as given, with no toInt conversion, and the two counts travel as strings.
     */
    @JvmStatic fun profileRelationship(type: Any?, nickname: String?, memberId: String?, followingCount: String?, followersCount: String?): Route<Any> =
        Route.path<Any>(PATH_PROFILE_RELATIONSHIP).with("type", type).with("nickname", nickname).with("member_id", memberId)
            .with("following_count", followingCount).with("followers_count", followersCount)
    /**
     * The comment agreement page is reached by path with no arguments.
     */
    @JvmStatic fun commentAgreement(): Route<Any> = Route.path(PATH_COMMENT_AGREEMENT)
    /**
     * type goes through withInt, while containerId and hashTag are strings. The hashtag-only
     * variant below uses its own path, not this one.
     */
    @JvmStatic fun commentContainerFragment(isContainer: Boolean, type: Int, containerId: String?, hashTag: String?): Route<Any> =
        Route.path<Any>(PATH_COMMENT_CONTAINER_FRAGMENT).withBoolean("is_container", isContainer).withInt("type", type)
            .with("container_id", containerId).with("hashtag", hashTag)
    /**
     * Only hashtag is passed here, under the same key the container fragment uses.
     */
    @JvmStatic fun commentContainerHashtagOnly(hashtag: String?): Route<Any> =
        Route.path<Any>(PATH_COMMENT_CONTAINER_HASHTAG).with("hashtag", hashtag)
    /**
     * The tab routes carry no arguments.
     */
    @JvmStatic fun followTab(): Route<Any> = Route.path(PATH_FOLLOW_TAB)
    @JvmStatic fun findTab(): Route<Any> = Route.path(PATH_FIND_TAB)
    @JvmStatic fun newsTab(): Route<Any> = Route.path(PATH_NEWS_TAB)
    /**
     * Course, chapter, live detail and the news player all pass their id under the same key, id.
     */
    @JvmStatic fun courseDetail(courseId: String?): Route<Any> = Route.path<Any>(PATH_COURSE_DETAIL).with("id", courseId)
    @JvmStatic fun courseChapterDetail(chapterId: String?): Route<Any> = Route.path<Any>(PATH_COURSE_CHAPTER).with("id", chapterId)
    /**
     * tab is passed as a string next to id.
     */
    @JvmStatic fun newsLiveDetailWithTab(id: String?, tab: String?): Route<Any> =
        Route.path<Any>(PATH_NEWS_LIVE_DETAIL).with("id", id).with("tab", tab)

    // ---- wealth ----
    @JvmStatic fun wealthTab(): Route<Any> = Route.path(PATH_WEALTH_TAB)
    /**
     * identityCardInfo opens the page without card_id, and identityCardInfoById adds it.
     */
    @JvmStatic fun identityCardInfo(): Route<Any> = Route.path(PATH_IDENTITY_CARD_INFO)
    @JvmStatic fun identityCardInfoById(cardId: String?): Route<Any> = Route.path<Any>(PATH_IDENTITY_CARD_INFO).with("card_id", cardId)
    /**
     * The recharge dialog is reached by path with no arguments.
     */
    @JvmStatic fun rechargeDialog(): Route<Any> = Route.path(PATH_RECHARGE_DIALOG)
    /**
     * The bind card object is passed whole under bind_card.
     */
    @JvmStatic fun withdrawDeposit(bindCard: Any?): Route<Any> = Route.path<Any>(PATH_WITHDRAW).with("bind_card", bindCard)
    /**
     * url and file_name are passed as string extras to the bill download page.
     */
    @JvmStatic fun fortuneBillDownloadSimple(url: String?, fileName: String?): Route<Any> =
        Route.path<Any>(PATH_BILL_DOWNLOAD).with("url", url).with("file_name", fileName)

    // ---- market ----
    @JvmStatic fun stockDetail(position: Int, counterIds: List<String>?): Route<Any> =
        Route.path<Any>(PATH_STOCK_DETAIL).withInt("position", position).with("counterIds", counterIds?.let { ArrayList(it) })
    /**
     * This delegates to stockDetail, so counterIds is also copied into a new ArrayList. Null stays
     * null through ?.let, and position travels as an int.
     */
    @JvmStatic fun stockDetailBasic(position: Int, counterIds: List<String>?): Route<Any> = stockDetail(position, counterIds)
    /**
     * All three chooser arguments are untyped and passed as given.
     */
    @JvmStatic fun stockChooser(switchType: Any?, searchSrc: Any?, selectEdit: Any?): Route<Any> =
        Route.path<Any>(PATH_STOCK_CHOOSER).with("switch_type", switchType).with("search_src", searchSrc).with("select_edit", selectEdit)
    /**
     * The search page takes no arguments.
     */
    @JvmStatic fun searchStocks(): Route<Any> = Route.path(PATH_SEARCH_STOCKS)
    /**
     * The option chain, warrant list, strategy screener and opportunity pages each take one
     * counter under counter_id.
     */
    @JvmStatic fun optionChain(counterId: String?): Route<Any> = Route.path<Any>(PATH_OPTION_CHAIN).with("counter_id", counterId)
    @JvmStatic fun warrantList(counterId: String?): Route<Any> = Route.path<Any>(PATH_WARRANT_LIST).with("counter_id", counterId)
    /**
     * tpl and id are untyped objects passed as given.
     */
    @JvmStatic fun pageSetting(tpl: Any?): Route<Any> = Route.path<Any>(PATH_PAGE_SETTING).with("tpl", tpl)
    @JvmStatic fun openglSetting(id: Any?): Route<Any> = Route.path<Any>(PATH_OPENGL_SETTING).with("id", id)
    @JvmStatic fun optionStrategyScreener(counterId: String?): Route<Any> =
        Route.path<Any>(PATH_OPTION_STRATEGY_SCREENER).with("counter_id", counterId)
    @JvmStatic fun optionOpportunity(counterId: String?): Route<Any> = Route.path<Any>(PATH_OPTION_OPPORTUNITY).with("counter_id", counterId)
    /**
     * These two market pages take no arguments.
     */
    @JvmStatic fun splitPage(): Route<Any> = Route.path(PATH_SPLIT_PAGE)
    @JvmStatic fun viewHistory(): Route<Any> = Route.path(PATH_VIEW_HISTORY)

    // ---- trade ----
    @JvmStatic fun optionTradePage(): Route<Any> = Route.path(PATH_OPTION_TRADE)
    /**
     * The trade setting pages are reached by path alone.
     */
    @JvmStatic fun tradeSetting(): Route<Any> = Route.path(PATH_TRADE_SETTING)
    @JvmStatic fun tradePreferenceSetting(): Route<Any> = Route.path(PATH_TRADE_PREFERENCE_SETTING)
    /**
     * The plan detail object is passed whole under plan_detail.
     */
    @JvmStatic fun dcaTradeWithDetail(planDetail: Any?): Route<Any> = Route.path<Any>(PATH_DCA_TRADE).with("plan_detail", planDetail)

    /**
     * This converts loosely typed ids and codes for the withInt calls. A Number is truncated (86.9
     * becomes 86), a String is trimmed and parsed (" 852 " becomes 852, "abc" becomes 0), and null
     * or any other type becomes 0. The pages therefore always get an int, with 0 standing for
     * unparsable input.
     */
    private fun toInt(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull() ?: 0
        else -> 0
    }

    /** The welcome (sign-in) page with its default arguments, as a route to prepare. */
    @JvmStatic fun welcomeDefaultService(): Route<Any> = welcomeDefault()

    /** The news audio player, opened on one news item. */
    const val PATH_NEWS_PLAYER = "/news/player"
    /**
     * Like the other news routes, the item id travels under id.
     */
    @JvmStatic fun newsPlayer(newsId: String?): Route<Any> = Route.path<Any>(PATH_NEWS_PLAYER).with("id", newsId)

    /**
     * The biometric login page is in group account, so its route comes from an account group
     * class.
     */
    const val PATH_BIOMETRIC_LOGIN = "/account/biometric_login"
    /**
     * Only the path is built; the page receives no extras.
     */
    @JvmStatic fun biometricLogin(): Route<Any> = Route.path(PATH_BIOMETRIC_LOGIN)
    /**
     * This is the code page again, without challenge. It sends mobile_cipher next to the plain
     * mobile, and countryCode is converted with toInt.
     */
    @JvmStatic fun verificationCodeTotp(smsType: String?, countryCode: Any?, mobile: String?, mobileCipher: String?): Route<Any> =
        Route.path<Any>(PATH_VERIFICATION_CODE).with("smsType", smsType).withInt("countryCode", toInt(countryCode))
            .with("mobile", mobile).with("mobile_cipher", mobileCipher)
    /** The stock deal screen of one counter, its price filled in when given. */
    const val PATH_STOCK_DEAL = "/trade/stock_deal"
    /**
     * price is a string and is written even when null; counter_id uses the same key as the market
     * pages.
     */
    @JvmStatic fun stockDeal(counterId: String?, price: String?): Route<Any> =
        Route.path<Any>(PATH_STOCK_DEAL).with("counter_id", counterId).with("price", price)

    /** The phone is bound to another account (403005) in the bind flow: its page; checkPhone, the device check ran. */
    @JvmStatic fun openBindMobileError(mobile: String?, countryCode: Any?, msg: String?, type: Int, checkPhone: Boolean): Route<Any> =
        phoneBoundWithType(mobile, countryCode, msg, type).withBoolean("check_phone", checkPhone)

    /** The same page reached from a login step. */
    @JvmStatic fun openLoginError(mobile: String?, countryCode: Any?, msg: String?, type: Int): Route<Any> =
        phoneBoundWithType(mobile, countryCode, msg, type).withBoolean("from_login", true)

    /** The third-party account is already linked to another member: its page (msg from the server, platform id). */
    @JvmStatic fun openThirdAccountBound(msg: String?, platform: Int): Route<Any> =
        Route.path<Any>(PATH_THIRD_ACCOUNT_BOUND).with("msg", msg).withInt("platform", platform)
}
