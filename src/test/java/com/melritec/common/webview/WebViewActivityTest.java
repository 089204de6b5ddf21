/*
 * Exercises the H5 container activity end to end against a local backend. Each test opens a page
 * through the route and finds the bridge-enabled web view in the view tree. It then plays the
 * page's part by invoking the JavaScript bridge object directly and reads the last evaluated
 * script to see the callback's answer. setUp points the web base URL at the backend; tearDown
 * destroys every controller in opened, puts the URL back and shuts the backend down, so activities
 * must come from open or be added to opened by hand. Helpers stand in for outside apps and
 * screens: takePhoto writes a camera image where a capture intent asks, and cropPage and scan walk
 * the crop and document-scan screens.
 */
package com.melritec.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melritec.common.router.RouteTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.MemberInfoEndpoints;
import backend.common.FileUploadEndpoints;
import backend.h5.BindCardEndpoints;
import backend.h5.H5TokenEndpoints;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private LocalBackend backend;
    /**
     * Base URL in force before setUp, restored in tearDown so later test classes see the original
     * value.
     */
    private String webBase;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        webBase = WebUrlConfig.getBaseUrl();
        // A trailing slash is stripped, so pages built as base plus "/h5/..." never get a double
        // slash.
        WebUrlConfig.setBaseUrl(backend.url().replaceAll("/$", ""));
    }

    @After
    public void tearDown() {
        // Every activity opened through open, or added by hand, is destroyed before the backend
        // goes away.
        for (org.robolectric.android.controller.ActivityController<WebViewActivity> controller : opened) {
            controller.destroy();
        }
        WebUrlConfig.setBaseUrl(webBase);
        backend.shutdown();
    }

    /**
     * Filled by open and by tests that build the container themselves; tearDown destroys each
     * entry.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<WebViewActivity>> opened = new java.util.ArrayList<>();

    /** Opens the H5 container the way the app does: through its route. */
    private WebViewActivity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.webviewSimple(url).navigation(app);
        // Navigation only records a start request; the intent is pulled from the shadow
        // application and must name WebViewActivity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<WebViewActivity> controller =
                Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        // Registered before idling, so tearDown still destroys the activity if a later step
        // throws.
        opened.add(controller);
        // Runs work posted during setup, so the page load has happened by the time the caller
        // looks at the web view.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Depth-first walk that returns the first LBWebView found, checking the view itself before its
     * children; returns null when the tree holds none.
     */
    private static LBWebView findWebView(View view) {
        if (view instanceof LBWebView) {
            return (LBWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LBWebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the page's script does: _dsbridge.call(method, {"data":..., "_dscbstub": callback}). */
    private static String callFromPage(LBWebView webView, String method, String args) throws Exception {
        // The bridge object is looked up under the interface name _dsbridge, and its call(method,
        // args) is the entry page script uses.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // getMethod finds only public methods, but invoke can still fail if the declaring class is
        // not public; setAccessible avoids that.
        call.setAccessible(true);
        // The synchronous return comes back here; the answers the tests check arrive as evaluated
        // JavaScript that calls the named callback stub.
        String answer = (String) call.invoke(bridge, method, args);
        // Idling after the call lets handlers the bridge posted to the main thread run, so their
        // evaluated scripts are visible to the caller.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    /** The page follows a bind-phone link: whether the app takes it over (true) instead of loading it. */
    private boolean followBindPhoneLink() {
        // Each call opens a new container page, so a test that follows the link twice gets a fresh
        // web view each time.
        LBWebView webView = findWebView(open(WebUrlConfig.getBaseUrl() + "/h5/help").getWindow().getDecorView());
        android.net.Uri link = android.net.Uri.parse(WebUrlConfig.getBaseUrl() + "/h5/bind_phone");
        // The dynamic proxy answers getUrl with the bind-phone link and null for every other
        // method; a client that called a boolean method such as isForMainFrame would get a
        // NullPointerException on unboxing.
        android.webkit.WebResourceRequest request = (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? link : null);
        // True means the client took the link over instead of letting the web view load it.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request);
    }

    @Test
    public void bindPhoneLinkOfAMemberWithOnlyAnEmailOpensTheBindPage() {
        // With only an email set, the link is taken over and the next started activity is the
        // one-click login page with a type extra of 0.
        com.melritec.account.AccountManager.setEmail("ann@example.com");
        assertTrue(followBindPhoneLink());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.melritec.account.mvp.ui.activity.LBOneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        // The email is reset so it does not carry into later tests.
        com.melritec.account.AccountManager.setEmail(null);
    }

    @Test
    public void bindPhoneLinkOpensTheSetPhonePageWithoutPhoneOrEmailAndLoadsForAMemberWithAPhone() {
        // a platform's new member (no phone, no email), with the member info the main screen loads
        com.melritec.account.AccountManager.getInstance().setLogin(r2.AccountApi.api.loginWithThirdParty(signin.PlatformSignIn.login(8), 8,
                null, null, null, (String) null, null, null).execute().getData());
        // Idling lets the refresh's main-thread work finish before the link is followed.
        com.melritec.account.AccountManager.getInstance().refreshAccountState(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(followBindPhoneLink());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.melritec.account.mvp.ui.activity.SetPhoneActivity.class.getName(), next.getComponent().getClassName());

        // Logging in as a member with a phone number changes the outcome: the link is no longer
        // taken over, so the web view would load it.
        com.melritec.account.AccountTestLogin.logInWithoutAccounts(backend, "13900000141");
        com.melritec.account.AccountManager.getInstance().refreshAccountState(false);   // the member info the main screen loads
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(followBindPhoneLink());
        // The login is cleared so this member's session does not carry into later tests.
        com.melritec.account.AccountManager.getInstance().clearLogin();
    }

    @Test
    public void bindingThePhoneFromTheLinkKeepsItsCountryCodeAndClosesTheBindPages() {
        com.melritec.account.AccountManager.getInstance().setLogin(r2.AccountApi.api.loginWithThirdParty(signin.PlatformSignIn.login(8), 8,
                null, null, null, (String) null, null, null).execute().getData());
        com.melritec.account.AccountManager.getInstance().refreshAccountState(false);
        shadowOf(Looper.getMainLooper()).idle();
        // The return value is not needed here, only the SetPhone start request this leaves in the
        // application's queue.
        followBindPhoneLink();
        Application app = RuntimeEnvironment.getApplication();
        // Each screen in the flow is built from its recorded intent, because starting an activity
        // under Robolectric only records the request.
        Activity setPhone = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SetPhoneActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) setPhone.findViewById(com.melritec.account.R.id.et_country_code)).setText("852");
        ((android.widget.EditText) setPhone.findViewById(com.melritec.account.R.id.et_input)).setText("51234567");
        // Submits 852 and the number; idling lets the backend request finish and the verification
        // screen's start request be recorded.
        setPhone.findViewById(com.melritec.account.R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity code = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.VerificationCodeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) code.findViewById(com.melritec.account.R.id.verification_code_edit))
                .setText(backend.endpoints(AccountEndpoints.class).codeSentTo(852, "51234567"));
        // No button is pressed after the code is typed; idling is enough for the bind to complete
        // and the account screen to be requested.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(com.melritec.account.mvp.ui.activity.AccountManagerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The stored country code is the 852 typed on the set-phone page.
        assertEquals(852, com.melritec.account.AccountManager.getInstance().getCountryCode());
        // Both bind screens are finishing once the phone is bound.
        assertTrue(code.isFinishing() && setPhone.isFinishing());
        com.melritec.account.AccountManager.getInstance().clearLogin();
    }

    @Test
    public void routeLoadsTheServersPageWithTheBridgeAttached() {
        String page = WebUrlConfig.getBaseUrl() + "/h5/help";
        WebViewActivity activity = open(page);
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        assertNotNull(webView);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL is the page plus an appended query string, and that query includes
        // lb_app=android.
        assertTrue(loaded, loaded.startsWith(page + "?"));
        assertTrue(loaded, loaded.contains("lb_app=android"));
        // The web view's API object is an LBJsApi, and a bridge interface is registered under
        // _dsbridge.
        assertTrue(webView.getJsApi() instanceof LBJsApi);
        assertNotNull(shadowOf(webView).getJavascriptInterface("_dsbridge"));
    }

    @Test
    public void pageCallsTheBridgeGetsItsAnswerAndCanClose() throws Exception {
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/help");
        LBJsApi api = findWebView(activity.getWindow().getDecorView()).getJsApi();
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        // The args follow the bridge shape: data carries the call's arguments, and _dscbstub names
        // the page callback the answer is delivered to.
        callFromPage(webView, "lbGetSystemInfo", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb1(") && script.contains("platform") && script.contains("Android"));

        // A method the page does not send its arguments right for is refused, not run.
        callFromPage(webView, "lbRequest", "{\"data\":{\"path\":\"/x\",\"method\":\"PATCH\"},\"_dscbstub\":\"cb2\"}");
        // The refusal arrives through the cb2 callback rather than as an exception from the call.
        script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb2(") && script.contains("false"));

        // No answer is checked for cb3; closing only has to leave the activity finishing.
        callFromPage(webView, "lbCloseWebView", "{\"data\":{},\"_dscbstub\":\"cb3\"}");
        assertTrue(activity.isFinishing());
        assertNotNull(api);
    }

    @Test
    public void pageOfASignedInMemberGetsTheMembersNickname() throws Exception {
        // The nickname is set on the backend after login; the refresh below pulls it into the
        // member info the bridge answers from.
        AccountEndpoints.Account member = com.melritec.account.AccountTestLogin.logInWithoutAccounts(backend, "13900000142");
        backend.endpoints(MemberInfoEndpoints.class).setNickname(member.memberId, "Ann Lee");
        com.melritec.account.AccountManager.getInstance().refreshAccountState(false);   // the member info the main screen loads
        shadowOf(Looper.getMainLooper()).idle();
        LBWebView webView = findWebView(open(WebUrlConfig.getBaseUrl() + "/h5/help").getWindow().getDecorView());

        // The bridge accepts the namespaced method name account.lbGetUserInfo.
        callFromPage(webView, "account.lbGetUserInfo", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("nickname") && script.contains("Ann Lee"));
        com.melritec.account.AccountManager.getInstance().clearLogin();
    }

    @Test
    public void pagesCachedGetFetchesFromTheServerWhenNothingIsCachedYet() throws Exception {
        // The handler echoes the market parameter back, so "Holiday HK" in the answer shows the
        // page's data object reached the server as that parameter.
        backend.route("GET", "/v1/h5/notice", call -> java.util.Collections.singletonMap("title", "Holiday " + call.param("market")));
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/help");
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        // cacheTimeInSeconds is 300, but nothing is cached yet, so the answer must come from the
        // server.
        callFromPage(webView, "lbRequest", "{\"data\":{\"path\":\"/v1/h5/notice\",\"method\":\"GET\",\"data\":{\"market\":\"HK\"},"
                + "\"cacheTimeInSeconds\":300},\"_dscbstub\":\"cb1\"}");
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // The answer may not be ready when the call returns, so the loop polls up to 100 times 50
        // ms apart (about 5 s), idling the looper each time until cb1 is evaluated.
        for (int i = 0; i < 100 && (script == null || !script.contains("cb1(")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(script, script.contains("cb1(") && script.contains("Holiday HK"));
    }

    @Test
    public void pageLogoutClearsTheSessionToken() throws Exception {
        // A non-empty token is stored first, so reading back an empty string shows the logout
        // notification cleared it.
        storage.AccountPrefs.setToken("session-token");
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/help");
        // This notification carries no callback stub, so its effect is checked through the account
        // service instead of an answer.
        callFromPage(findWebView(activity.getWindow().getDecorView()), "lbNotify", "{\"data\":{\"key\":\"logout\"}}");

        com.melritec.common.router.service.AccountService account = RouteTable.accountService().navigation().get();
        assertEquals("", account.getToken());
    }

    @Test
    public void pagesUserLogoutEndsTheSessionAndClosesTheMembersScreensForTheWelcomePage() throws Exception {
        com.melritec.account.AccountTestLogin.logInWithoutAccounts(backend, "13900000143");
        // Settings is built before the page, so the test can check that a member screen beneath
        // the page is finished too.
        Activity settings = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.SettingActivity.class).setup().get();
        WebViewActivity page = open(WebUrlConfig.getBaseUrl() + "/h5/help");   // a page opened from Settings
        callFromPage(findWebView(page.getWindow().getDecorView()), "lbUserLogout", "{\"data\":{}}");

        assertFalse(com.melritec.account.AccountManager.getInstance().isLogin());
        assertEquals(com.melritec.account.mvp.ui.activity.WelcomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing() && settings.isFinishing());
    }

    @Test
    public void pageExchangesTheSessionForItsOwnToken() throws Exception {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        // The account is created on the backend and its session token is written straight to
        // prefs, without any login screen.
        AccountEndpoints.Account member = accounts.addAccount(86, "13600000077", "pw", false, null);
        storage.AccountPrefs.setToken(accounts.openSession(member));
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/help");
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        // The token is found in the answer by its shape: 8 hex digits, a dash, then 27 hex or dash
        // characters, 36 in all, the length of a UUID string.
        callFromPage(webView, "lbGetToken", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        java.util.regex.Matcher token = java.util.regex.Pattern.compile("[0-9a-f]{8}-[0-9a-f-]{27}").matcher(script);
        assertTrue(script, script.contains("cb1(") && token.find());
        // The backend maps that page token back to the member whose session was exchanged for it.
        assertEquals(member.memberId, backend.endpoints(H5TokenEndpoints.class).memberOf(token.group()));
    }

    @Test
    public void withdrawPageLooksUpTheMembersBoundCards() throws Exception {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account member = accounts.addAccount(86, "13600000078", "pw", false, null);
        // The login is built by hand from the backend's session token and member id.
        com.melritec.account.mvp.model.entity.Login login = new com.melritec.account.mvp.model.entity.Login();
        login.token = accounts.openSession(member);
        login.member_id = member.memberId;
        com.melritec.account.AccountManager.getInstance().setLogin(login);
        // One card is bound for the member; the string passed right after the member id is what
        // the lookup is expected to send as its type parameter.
        backend.endpoints(BindCardEndpoints.class).bindCard(member.memberId, "COMM", "Ann", "", "6222000011112222", "13600000078");
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/wallet");

        callFromPage(findWebView(activity.getWindow().getDecorView()), "lbGetNativePage",
                "{\"data\":{\"page\":\"lb://page/wallet/withdraw\"},\"_dscbstub\":\"cb1\"}");
        // The backend's last call to the bind-cards path is the lookup the withdraw page made; its
        // type parameter must match the bound card.
        assertEquals("COMM", backend.lastCall("/v1/wallet/bind_cards").param("type"));
        com.melritec.account.AccountManager.getInstance().clearLogin();
    }

    @Test
    public void pageOpensTheCommunityIndexOnTheFeedTab() throws Exception {
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/help");
        callFromPage(findWebView(activity.getWindow().getDecorView()), "lbGetNativePage",
                "{\"data\":{\"page\":\"lb://page/social/index\"},\"_dscbstub\":\"cb1\"}");
        Intent started = null;
        // Several activities may be started; draining the queue keeps only the last one, which
        // must be the main activity on the feed tab.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started = next;
        assertEquals(global.longbridge.app.android.MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("feed", started.getStringExtra("tab"));
    }

    @Test
    public void pageMarksNewsReadThroughTheNewsService() throws Exception {
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/help");
        LBWebView webView = findWebView(activity.getWindow().getDecorView());
        // The news service comes from the route table, so the read flag is checked through the
        // service's own JSON.
        com.melritec.common.router.service.NewsService news =
                (com.melritec.common.router.service.NewsService) RouteTable.newsService().navigation().get();

        callFromPage(webView, "news.markNewsRead", "{\"data\":{\"id\":\"n42\"},\"_dscbstub\":\"cb1\"}");
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb1(") && script.contains("n42"));
        // After the bridge call, toNewsJson reports n42 as read.
        assertTrue(news.toNewsJson(new java.util.ArrayList<>(java.util.Arrays.asList("n42"))).getJSONObject(0).getBoolean("read"));

        // An item without an id is refused.
        callFromPage(webView, "news.markNewsRead", "{\"data\":{},\"_dscbstub\":\"cb2\"}");
        script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb2(") && script.contains("false"));
    }

    @Test
    public void signatureIsUploadedToTheServer() throws Exception {
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/sign");
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        callFromPage(webView, "lbGetSignature", "{\"data\":{\"userName\":\"Ann\"},\"_dscbstub\":\"cb1\"}");
        // The bridge posts the signature screen's start with a delay of POST_DELAY_MS, so the
        // looper is advanced by that much before the start request is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LBJsApi.POST_DELAY_MS));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignatureActivity.class.getName(), started.getComponent().getClassName());

        // Stands in for the signature screen's output: a 40x20 PNG in the cache folder whose path
        // comes back in the path extra.
        File png = new File(activity.getCacheDir(), "sign.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("path", png.getPath()));
        shadowOf(Looper.getMainLooper()).idle();

        // stored maps file names to service names, so the upload is found by its service value
        // form.service.
        assertTrue(backend.endpoints(FileUploadEndpoints.class).stored().containsValue("form.service"));
    }

    @Test
    public void pageOpensAFileItSavedInThePdfViewer() throws Exception {
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/statement");
        File external = com.melritec.core.uitls.FileUtils.getExternalDir(activity, null, true);
        // The same folder rule the bridge uses for saved files: LBJsApi under the external folder,
        // or under the cache folder when there is no external folder.
        File dir = new File(external == null ? activity.getCacheDir() : external, "LBJsApi");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "statement.pdf"))) {
            // A minimal one-page PDF, enough for the viewer to open and show its title.
            out.write(("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes("US-ASCII"));
        }
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        callFromPage(webView, "lbOpenFile", "{\"data\":{\"fileName\":\"statement.pdf\"},\"_dscbstub\":\"cb1\"}");
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb1(") && script.contains("true"));
        // The viewer is started for result from the container, and its title view shows the file
        // name.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.melritec.common.pdf.PdfViewerActivity.class.getName(), started.getComponent().getClassName());
        com.melritec.common.pdf.PdfViewerActivity viewer =
                Robolectric.buildActivity(com.melritec.common.pdf.PdfViewerActivity.class, started).setup().get();
        assertEquals("statement.pdf", ((android.widget.TextView) viewer.findViewById(com.melritec.common.R.id.tv_pdf_title)).getText().toString());
        // (Robolectric's PdfRenderer draws no pages, so the pages themselves are not read here.)

        okhttp3.mockwebserver.MockWebServer billServer = new okhttp3.mockwebserver.MockWebServer();
        // A second server serves the same PDF bytes, because lbOpenPDF downloads from a URL
        // instead of opening a saved file.
        backend.h5.PackageCdn bills = new backend.h5.PackageCdn();
        bills.put("/bill.pdf", java.nio.file.Files.readAllBytes(new File(dir, "statement.pdf").toPath()));
        billServer.setDispatcher(bills);
        billServer.start();
        try {
            callFromPage(webView, "lbOpenPDF", "{\"data\":{\"url\":\"" + billServer.url("/bill.pdf") + "\",\"title\":\"May bill\"},\"_dscbstub\":\"cb2\"}");
            com.melritec.common.pdf.PdfViewerActivity bill = Robolectric.buildActivity(com.melritec.common.pdf.PdfViewerActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            android.widget.TextView title = bill.findViewById(com.melritec.common.R.id.tv_pdf_title);
            // The download completes in the background, so the loop idles for up to 10 s until the
            // title view is filled.
            for (long end = System.currentTimeMillis() + 10_000; title.getText().length() == 0 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("May bill", title.getText().toString());
            // Exactly one download of /bill.pdf, and exactly one file written under the viewer's
            // bills cache folder.
            assertEquals(java.util.Arrays.asList("/bill.pdf"), bills.downloads());
            assertEquals(1, new File(bill.getCacheDir(), "bills").listFiles().length);
        } finally {
            // Shut down in finally, so a failed assertion does not leave the server running.
            billServer.shutdown();
        }
    }

    @Test
    public void pageListsTheFilesOfItsDownloadFolderAndNoOtherFolder() throws Exception {
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/statement");
        File external = com.melritec.core.uitls.FileUtils.getExternalDir(activity, null, true);
        File dir = new File(external == null ? activity.getCacheDir() : external, "LBJsApi");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "statement.pdf"))) {
            out.write("%PDF-1.4\n".getBytes("US-ASCII"));
        }
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "notes.txt"))) {
            out.write("notes".getBytes("US-ASCII"));
        }
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        // The first listing asks for the bridge's own download folder and must include
        // statement.pdf.
        callFromPage(webView, "lbGetFileList", "{\"data\":{\"fileName\":\"" + dir.getPath() + "\"},\"_dscbstub\":\"cb1\"}");
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb1(") && script.contains("statement.pdf"));

        // Asking for the app's files folder is refused with the params-error string, and the
        // notes.txt kept there never appears in the answer.
        callFromPage(webView, "lbGetFileList", "{\"data\":{\"fileName\":\"" + activity.getFilesDir().getPath() + "\"},\"_dscbstub\":\"cb2\"}");
        script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb2(") && script.contains(activity.getString(com.melritec.common.R.string.common_params_error)));
        assertFalse(script, script.contains("notes.txt"));
    }

    @Test
    public void pagePreviewsImagesFromTheOneAskedWithTheActionsGiven() throws Exception {
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/help");
        LBWebView webView = findWebView(activity.getWindow().getDecorView());
        String image = backend.url() + "img/";

        // current is 0-based, so 1 picks the second of three images and the counter reads 2/3;
        // only the listed save action is shown.
        callFromPage(webView, "lbPreviewImage", "{\"data\":{\"urls\":[\"" + image + "1.png\",\"" + image + "2.png\",\"" + image
                + "3.png\"],\"current\":1,\"actions\":[\"save\"]},\"_dscbstub\":\"cb1\"}");
        com.melritec.common.uiLib.activity.PhotoPreviewActivity preview = previewStarted();
        assertEquals("2/3", ((android.widget.TextView) preview.findViewById(com.melritec.common.R.id.tv_preview_index)).getText().toString());
        assertEquals(View.VISIBLE, preview.findViewById(com.melritec.common.R.id.tv_preview_save).getVisibility());
        assertEquals(View.GONE, preview.findViewById(com.melritec.common.R.id.tv_preview_share).getVisibility());

        // A position picture the page names: it alone, to share or save.
        callFromPage(webView, "lbGetNativePage", "{\"data\":{\"page\":\"lb://page/community/position_preview?url="
                + java.net.URLEncoder.encode(image + "p.png", "UTF-8") + "\"},\"_dscbstub\":\"cb2\"}");
        // That one image is shown alone, 1/1, with both share and save visible.
        preview = previewStarted();
        assertEquals("1/1", ((android.widget.TextView) preview.findViewById(com.melritec.common.R.id.tv_preview_index)).getText().toString());
        assertEquals(View.VISIBLE, preview.findViewById(com.melritec.common.R.id.tv_preview_share).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(com.melritec.common.R.id.tv_preview_save).getVisibility());
    }

    @Test
    public void pagesPhotoIsCutToTheScaleOrSquareForACircleAndUploaded() throws Exception {
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/profile");
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        // Camera photos are 300x100 (see cropPage): aspectRatio 1.5 gives 150x100, since the 100
        // height allows a width of 150, and the circle type gives a 100x100 square.
        assertEquals("150x100", cropAndUpload(activity, webView, "\"aspectRatio\":\"1.5\"", "cb1"));
        assertEquals("100x100", cropAndUpload(activity, webView, "\"photoType\":\"circle\"", "cb2"));
        // Two uploads, one for each cropped photo.
        assertEquals(2, backend.endpoints(FileUploadEndpoints.class).stored().size());

        // A pick given up: the page hears the member cancelled.
        callFromPage(webView, "lbGetPhotos", "{\"data\":{\"service\":\"avatar\"},\"_dscbstub\":\"cb3\"}");
        // Row 2 of the photo dialog gives up the pick, and the page's answer carries -1.
        photoDialogRows(activity).getChildAt(2).performClick();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb3(") && script.contains("-1"));
    }

    @Test
    public void backingOutOfTheCropPageAnswersTheCancelAndTheNextUploadWorks() throws Exception {
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/profile");
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        org.robolectric.android.controller.ActivityController<com.melritec.account.mvp.ui.activity.CropImageActivity> crop =
                Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.CropImageActivity.class,
                        cropPage(activity, webView, "\"aspectRatio\":\"1.5\"", "cb1")).setup();
        // Back is pressed, and the controller then drives pause, stop and destroy, as when the
        // member leaves the crop page without confirming.
        crop.get().getOnBackPressedDispatcher().onBackPressed();
        crop.pause().stop().destroy();
        // The cancel answer arrives asynchronously and may be escaped; awaitAnswer polls for it
        // and strips backslashes.
        String script = awaitAnswer(webView, "cb1");
        assertTrue(script, script.contains("cb1(") && script.contains("-1") && script.contains("Cancelled"));
        // A crop after the cancel still uploads a 150x100 file, so a cancelled crop does not block
        // the next one.
        assertEquals("150x100", cropAndUpload(activity, webView, "\"aspectRatio\":\"1.5\"", "cb2"));
    }

    @Test
    public void anUnreadablePictureOnTheCropPageAnswersTheCancel() throws Exception {
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/profile");
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        Intent crop = cropPage(activity, webView, "\"aspectRatio\":\"1.5\"", "cb1");
        crop.removeExtra("account_id");   // no picture to read
        Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.CropImageActivity.class, crop).create().destroy();   // finished in onCreate: no pause
        String script = awaitAnswer(webView, "cb1");
        assertTrue(script, script.contains("cb1(") && script.contains("Cancelled"));
    }

    /** A Qiyu page's file input takes a picture: the camera row's photo is handed to the page. */
    @Test
    public void fileInputsCameraPhotoIsHandedToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.webviewSimple(WebUrlConfig.getBaseUrl() + "/h5/help").navigation(app);
        // This test builds the container itself, with an extra flag set on the routed intent, so
        // its controller is added to opened by hand.
        org.robolectric.android.controller.ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity().putExtra("is_qiyu_client", true)).setup();
        opened.add(controller);
        WebViewActivity activity = controller.get();
        LBWebView webView = findWebView(activity.getWindow().getDecorView());
        // A one-element array lets the callback lambda record the URIs it is handed.
        android.net.Uri[][] picked = new android.net.Uri[1][];
        // The chooser parameters describe a single-file image input with capture turned off.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> picked[0] = uris, new android.webkit.WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        // Idling shows the pick_file_dialog fragment; its child 0, clicked next, is the camera
        // row.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("pick_file_dialog").getView()).getChildAt(0).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        takePhoto(camera, 60, 40);
        // RESULT_OK with no data: the photo is read from the file the capture intent named, and
        // exactly one URI reaches the page's callback.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked[0].length);
    }

    /** The page records a video: the camera writes it through the FileProvider's content:// URI of the file the upload reads. */
    @Test
    public void pagesVideoIsRecordedThroughAContentUri() throws Exception {
        // Camera 0 is registered with the shadow camera manager so the device reports a camera.
        shadowOf((android.hardware.camera2.CameraManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CAMERA_SERVICE))
                .addCamera("0", org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics());
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/kyc");
        callFromPage(findWebView(activity.getWindow().getDecorView()), "lbUploadVideo", "{\"data\":{\"service\":\"kyc\",\"prefix\":\"v\","
                + "\"onProgress\":\"onProgress\",\"name\":\"onResult\",\"duration\":15},\"_dscbstub\":\"cb1\"}");
        // The capture's EXTRA_OUTPUT must equal the FileProvider URI for the same file name under
        // files/lb_pictures, with the fileprovider authority.
        android.net.Uri out = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals(androidx.core.content.FileProvider.getUriForFile(activity, "global.longbridge.android.fileprovider",
                new File(activity.getFilesDir(), "lb_pictures/" + out.getLastPathSegment())), out);
    }

    /** The page's photo dialog takes a 300x100 camera photo: the crop page it opens. */
    private Intent cropPage(WebViewActivity activity, LBWebView webView, String args, String callback) throws Exception {
        callFromPage(webView, "lbGetPhotos", "{\"data\":{\"service\":\"avatar\"," + args + "},\"_dscbstub\":\"" + callback + "\"}");
        // Row 1 of the photo dialog is the camera.
        photoDialogRows(activity).getChildAt(1).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A 300x100 photo is wider than either crop tested, so each crop's size shows which rule
        // was applied.
        takePhoto(camera, 300, 100);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The crop page is not started for result from the container; its intent is read from the
        // application's queue instead.
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.melritec.account.mvp.ui.activity.CropImageActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    /** The crop page the photo opens is confirmed: the size of the file uploaded. */
    private String cropAndUpload(WebViewActivity activity, LBWebView webView, String args, String callback) throws Exception {
        // Next on the crop page confirms the crop, and the answer names the uploaded file under
        // avatar/.
        Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.CropImageActivity.class, cropPage(activity, webView, args, callback)).setup().get()
                .findViewById(com.melritec.account.R.id.btn_next).performClick();
        String script = awaitAnswer(webView, callback);
        // The captured name is resolved against the cache folder to find the uploaded file and
        // measure it.
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("\"name\":\"([^\"]+)\"").matcher(script);
        assertTrue(script, script.contains("avatar/") && name.find());
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without decoding any pixels.
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(new File(activity.getCacheDir(), name.group(1)).getPath(), size);
        return size.outWidth + "x" + size.outHeight;
    }

    private static ViewGroup photoDialogRows(WebViewActivity activity) {
        // The SelectPhotosDialog fragment's root view; in these tests its child 1 is the camera
        // row and child 2 the cancel row.
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("SelectPhotosDialog").getView();
    }

    /** What the camera app does: writes a width x height photo where the intent asks (a content:// URI, as on Android 7+). */
    private static void takePhoto(Intent camera, int width, int height) throws Exception {
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The capture target must be a content URI, not a file path.
        assertEquals("content", out.getScheme());
        // the file the app's FileProvider serves it from (res/xml/file_paths.xml: the cache folder, as "share")
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), out.getPath().substring("/share/".length()));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // Writes a JPEG at quality 90 and overwrites any file already at that path.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    /** The page's answer to callback, unescaped. */
    private static String awaitAnswer(LBWebView webView, String callback) {
        // Starting from an empty string makes the loop run at least once.
        String script = "";
        for (long end = System.currentTimeMillis() + 10_000; !script.contains(callback + "(") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // String.valueOf turns a missing script into "null" instead of throwing, and removing
            // backslashes lets escaped quotes match patterns written with plain quotes.
            script = String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).replace("\\", "");
        }
        // If the callback never appears within 10 s, the last script read is returned and the
        // caller's assertion fails on it.
        return script;
    }

    @Test
    public void pagesDocumentPhotoIsTakenWithTheCameraAndUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((android.hardware.camera2.CameraManager) app.getSystemService(android.content.Context.CAMERA_SERVICE))
                .addCamera("0", org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics());
        WebViewActivity activity = open(WebUrlConfig.getBaseUrl() + "/h5/kyc");
        LBWebView webView = findWebView(activity.getWindow().getDecorView());

        // With take true, a 60x40 photo is written, the scan page returns OK, and the upload is
        // stored as kyc/f1.jpg under the kyc service.
        assertEquals(Activity.RESULT_OK, scan(activity, webView, "cb1", true));
        String script = awaitAnswer(webView, "cb1");
        assertTrue(script, script.contains("kyc/f1.jpg") && script.contains("\"image\""));
        assertEquals(java.util.Collections.singletonMap("kyc/f1.jpg", "kyc"), backend.endpoints(FileUploadEndpoints.class).stored());

        // A capture given up: the page hears the member cancelled, nothing is uploaded.
        assertEquals(Activity.RESULT_CANCELED, scan(activity, webView, "cb2", false));
        // On cancel, the answer carries -1 and the stored count stays at 1.
        script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb2(") && script.contains("-1"));
        assertEquals(1, backend.endpoints(FileUploadEndpoints.class).stored().size());
    }

    /** The page asks for a document photo; the camera takes one (or is given up): the scan page's result code, handed back. */
    private int scan(WebViewActivity activity, LBWebView webView, String callback, boolean take) throws Exception {
        callFromPage(webView, "lbGetImage", "{\"data\":{\"type\":1,\"photoType\":\"document\",\"cameraType\":\"back\","
                + "\"service\":\"kyc\",\"name\":\"id\"},\"_dscbstub\":\"" + callback + "\"}");
        // The container starts the scan page for result, and the scan page in turn starts an image
        // capture.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.melritec.account.mvp.ui.activity.PassportScanActivity.class.getName(), started.getComponent().getClassName());
        com.melritec.account.mvp.ui.activity.PassportScanActivity scan =
                Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.PassportScanActivity.class, started).setup().get();
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        if (take) {
            takePhoto(camera, 60, 40);
        }
        shadowOf(scan).receiveResult(camera, take ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        // The scan page may finish only after background work, so the loop idles for up to 10 s
        // until it is finishing.
        for (long end = System.currentTimeMillis() + 10_000; !scan.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The scan page's result code and data are handed back to the container by hand, as the
        // system does when a started-for-result screen returns.
        shadowOf(activity).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(scan).getResultCode();
    }

    private com.melritec.common.uiLib.activity.PhotoPreviewActivity previewStarted() {
        // The preview is started from the application's queue, then built and set up from that
        // intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.melritec.common.uiLib.activity.PhotoPreviewActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(com.melritec.common.uiLib.activity.PhotoPreviewActivity.class, started).setup().get();
    }
}
