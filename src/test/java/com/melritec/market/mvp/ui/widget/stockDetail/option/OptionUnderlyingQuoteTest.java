package com.melritec.market.mvp.ui.widget.stockDetail.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.quote.detail.QuoteDetailView;
import backend.market.MarketInstruments;
import backend.quote.QuotePushServer;
import lb.quote.gateway.OptionDetailResponseOuterClass.OptionDetailResponse;

/**
 * An option's detail page shows its underlying stock's quote: the underlying strip subscribes the
 * underlying through the quote centre, the quote WebSocket pushes its quote, and the strip shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionUnderlyingQuoteTest {
    private static final int UP = Color.RED;
    private static final int DOWN = Color.GREEN;
    private static final int FLAT = Color.GRAY;
    private QuotePushServer server;

    @After
    public void tearDown() throws Exception {
        QuoteDataCenter.getInstance().getQuoteClient().quitWs();
        if (server != null) server.shutdown();
    }

    @Test
    public void pushedUnderlyingQuoteIsShownInTheStrip() throws Exception {
        server = new QuotePushServer().start();
        QuoteDataCenter.getInstance().getQuoteClient().setWsUrl(server.url());
        LinkedBlockingQueue<Integer> pushes = new LinkedBlockingQueue<>();
        QuoteDataCenter.getInstance().getQuoteClient().addPushListener((command, body) -> pushes.add(command));
        provideAccountService();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OptionDetailUnderlyStockView strip = new OptionDetailUnderlyStockView(activity);
        activity.setContentView(strip);
        OptionDetailResponse option = OptionDetailResponse.newBuilder()
                .setCounterId("OP/US/AAPL250117C200000").setUnderlyingCounterId("ST/US/AAPL").build();
        strip.setQuoteDetailView(page("OP/US/AAPL250117C200000", option));

        assertEquals(Integer.valueOf(101), pushes.poll(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        BigDecimal price = new MarketInstruments().get("ST/US/AAPL").priceAt(1);
        assertEquals("AAPL", strip.tvUnderlyStockName.getText().toString());
        assertEquals(price.toPlainString(), strip.tvUnderlyStockPrice.getText().toString());
        int expected = price.compareTo(new BigDecimal("190.00")) > 0 ? UP : price.compareTo(new BigDecimal("190.00")) < 0 ? DOWN : FLAT;
        assertEquals(expected, strip.tvUnderlyStockPrice.getCurrentTextColor());
        assertTrue(strip.tvUnderlyStockPercent.getText().toString().endsWith("%)"));
    }

    /** The option page as the strip sees it: its counter and option detail. */
    private static QuoteDetailView page(String counterId, OptionDetailResponse option) {
        return (QuoteDetailView) Proxy.newProxyInstance(QuoteDetailView.class.getClassLoader(), new Class<?>[]{QuoteDetailView.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCounterId":
                            return counterId;
                        case "getOptionDetail":
                            return option;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return method.getReturnType() == boolean.class ? false
                                    : method.getReturnType() == int.class ? 0 : null;
                    }
                });
    }

    /**
     * The account part's AccountServiceImpl is not in the build yet: the route gets the member's
     * colours from here (other members keep AccountService's own defaults).
     */
    @SuppressWarnings("unchecked")
    private static void provideAccountService() throws Exception {
        Object service = Proxy.newProxyInstance(AccountService.class.getClassLoader(), new Class<?>[]{AccountService.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getUpColor":
                            return UP;
                        case "getDownColor":
                            return DOWN;
                        case "getFlatColor":
                            return FLAT;
                        default:
                            if (method.isDefault()) {
                                return java.lang.invoke.MethodHandles.privateLookupIn(AccountService.class, java.lang.invoke.MethodHandles.lookup())
                                        .unreflectSpecial(method, AccountService.class).bindTo(proxy).invokeWithArguments(args == null ? new Object[0] : args);
                            }
                            return method.getReturnType() == boolean.class ? false
                                    : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Field providers = warehouse.getDeclaredField("providers");
        Field index = warehouse.getDeclaredField("providersIndex");
        Field routes = warehouse.getDeclaredField("routes");
        providers.setAccessible(true);
        index.setAccessible(true);
        routes.setAccessible(true);
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, service.getClass(), "/account/service", "account", null, -1, Integer.MIN_VALUE);
        ((Map<Class<?>, IProvider>) providers.get(null)).put(service.getClass(), (IProvider) service);
        ((Map<String, RouteMeta>) index.get(null)).put(AccountService.class.getName(), meta);
        ((Map<String, RouteMeta>) routes.get(null)).put(meta.getPath(), meta);
    }
}
