package global.longbridge.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.quote.QuotePushServer;
import backend.trade.TradePushServer;

/**
 * The start command (README): runs the app as the system does under Robolectric — the Application
 * named in the manifest, then the LAUNCHER activity, then the screen the launcher opens — prints
 * the texts on that screen and writes its picture to target/start-screen.png.
 * It first starts the backend stand-in (stubs/backend) on a free port and points the app's base
 * address at it, as the tests do, and likewise the quote and trade push stand-ins and the app's WebSocket addresses. -Dstart.loggedIn=true first logs a member of the stand-in in (the
 * session stored the way the app stores it) and follows a few stocks through the app's watch-list
 * service, so the tabs show what the stand-in computes. -Dstart.simNumber=13800000007 gives the device a
 * SIM reporting that line number: the welcome page opens the carrier's one-click page.
 * Not part of the test suite (its name matches no test pattern); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        LocalBackend backend = BackendTestSupport.start();
        System.out.println("Backend stand-in: " + backend.url());
        // the Application's start asked for the remote configuration before the stand-in was up: asked again, as a start with its server up gets it
        com.melritec.common.manager.RemoteConfigManager.getInstance().fetchConfig();
        QuotePushServer quotes = new QuotePushServer().start();
        TradePushServer trades = new TradePushServer().start().follow(backend.endpoints(backend.trade.TradeEndpoint.class));
        System.out.println("Quote pushes: " + quotes.url() + ", trade pushes: " + trades.url());
        try {
            String simNumber = System.getProperty("start.simNumber");
            if (simNumber != null) {   // a SIM that reports its line number: the one-click page opens over the welcome page
                shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_PHONE_NUMBERS);
                shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
                shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setLine1Number(simNumber);
            }
            if (Boolean.getBoolean("start.loggedIn")) {
                logInAndFollow(backend);
            }
            run(app, quotes, trades);
            System.out.println("Requests the stand-in answered:");
            for (LocalBackend.Call call : backend.calls()) System.out.println("  " + call.method + " " + call.path);
        } finally {
            com.melritec.common.quoteCenter.QuoteDataCenter.getInstance().getQuoteClient().quitWs();
            com.melritec.wealth.service.wealthdata.WealthDataManager.getInstance().getTradeClient().quitWs();
            quotes.shutdown();
            trades.shutdown();
            backend.shutdown();
        }
    }

    /**
     * A member of the stand-in logged in as the login screens do (one opened "lb" capital account),
     * holding two positions on the server (and their deal-form facts), with three stocks followed through the app's watch-list service;
     * its trade password (asked before its first order) is 111222.
     */
    private static void logInAndFollow(LocalBackend backend) {
        String member = com.melritec.account.AccountTestLogin.logIn(backend, "13800000001", "lb", null, true).memberId;
        com.melritec.account.AccountTestLogin.loadAccounts();
        backend.endpoints(backend.trade.TradeSessionEndpoint.class).setTradePassword("", "111222");   // the trade account's password (README)
        backend.market.MarketInstruments market = new backend.market.MarketInstruments();
        backend.WealthAssetsEndpoints assets = backend.endpoints(backend.WealthAssetsEndpoints.class);
        assets.addPosition(member, "lb", "ST/US/AAPL", "Apple Inc.", "USD", "10", "10", "150",
                market.get("ST/US/AAPL").priceAt(0).toPlainString());
        assets.addPosition(member, "lb", "ST/HK/700", "Tencent", "HKD", "200", "100", "320",
                market.get("ST/HK/700").priceAt(0).toPlainString());
        backend.trade.DealEndpoint deal = backend.endpoints(backend.trade.DealEndpoint.class);   // the deal form's facts of both
        deal.addStock("ST/US/AAPL", "Apple Inc.", "USD", 1, market.get("ST/US/AAPL").priceAt(0).toPlainString());
        deal.addStock("ST/HK/700", "Tencent", "HKD", 100, market.get("ST/HK/700").priceAt(0).toPlainString());
        deal.setHolding("ST/US/AAPL", "10");
        deal.setHolding("ST/HK/700", "200");
        deal.setCash("USD", "100000");
        deal.setCash("HKD", "100000");
        com.melritec.watchlist.export.router.WatchListManagerService watchList =
                com.melritec.common.router.Route.<com.melritec.watchlist.export.router.WatchListManagerService>service(
                        com.melritec.watchlist.export.router.WatchListManagerService.class.getName()).get();
        for (String counterId : new String[] {"ST/US/AAPL", "ST/US/TSLA", "ST/HK/700"}) {
            watchList.followStock(counterId, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void run(Application app, QuotePushServer quotes, TradePushServer trades) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(launcherClass, launch).setup().get();
        Activity screen = launcher;
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            System.out.println("Opens: nothing (the launcher's route resolved no screen)");
        }
        // follow the screens that hand over at once (the welcome page to phone login when there is no SIM number)
        for (int hop = 0; hop < 3 && next != null && next.getComponent() != null && (hop == 0 || screen.isFinishing()
                || next.getComponent().getClassName().endsWith("LoginAuthActivity")); hop++) {
            System.out.println("Opens: " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(nextClass, next).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            next = shadowOf(app).getNextStartedActivity();
        }
        View root = screen.getWindow().getDecorView().getRootView();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts on screen:");
        printTexts(root);
        screenshot(root, new File("target/start-screen.png"));
        // the home screen: each tab's page in turn, its texts and picture (target/start-tab-<n>.png)
        global.longbridge.app.android.MainTabLayout tabs = screen.findViewById(R.id.main_tab_layout);
        for (int i = 1; tabs != null && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            androidx.viewpager2.widget.ViewPager2 pager = screen.findViewById(R.id.main_view_pager);
            androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                    .findFragmentByTag("f" + pager.getAdapter().getItemId(i));
            System.out.println("Tab " + i + " (" + (page == null ? "no page" : page.getClass().getSimpleName()) + "), texts on its page:");
            if (page != null && page.getView() != null) printTexts(page.getView());
            screenshot(root, new File("target/start-tab-" + i + ".png"));
        }
        if (tabs != null) {
            showPushes(screen, tabs, quotes, trades);
            tabs.getTabAt(0).view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The market tab's first index card before and after the quote stand-in pushes the next prices; the trade socket. */
    private static void showPushes(Activity screen, global.longbridge.app.android.MainTabLayout tabs, QuotePushServer quotes,
                                   TradePushServer trades) throws Exception {
        java.util.concurrent.LinkedBlockingQueue<Integer> pushed = new java.util.concurrent.LinkedBlockingQueue<>();
        com.melritec.common.quoteCenter.quotews.QuoteWsBaseClient.PushListener listener = (command, body) -> pushed.add(command);
        com.melritec.common.quoteCenter.QuoteDataCenter.getInstance().getQuoteClient().addPushListener(listener);
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView name = screen.findViewById(com.melritec.market.R.id.tv_index_name);
        TextView price = screen.findViewById(com.melritec.market.R.id.tv_index_price);
        if (price == null) {
            System.out.println("Market tab: no index card");
        } else {
            String before = price.getText().toString();
            quotes.pushQuotes();
            boolean arrived = pushed.poll(10, java.util.concurrent.TimeUnit.SECONDS) != null;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("Market tab, " + name.getText() + " after a pushed quote: " + before + " -> " + price.getText()
                    + (arrived ? "" : " (no push arrived)"));
            screenshot(screen.getWindow().getDecorView().getRootView(), new File("target/start-push.png"));
        }
        com.melritec.common.quoteCenter.QuoteDataCenter.getInstance().getQuoteClient().removePushListener(listener);
        if (Boolean.getBoolean("start.loggedIn")) {
            System.out.println("Trade socket: " + (trades.awaitConnection() ? "open (" + trades.url() + ")" : "not opened"));
        }
    }

    private static void screenshot(View root, File out) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
