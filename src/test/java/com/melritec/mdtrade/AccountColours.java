/*
 * Swaps a java.lang.reflect.Proxy in as the router's AccountService by writing into ARouter's
 * Warehouse maps through reflection, and swaps it back. install() saves the previous index entry
 * in the static field replaced, and restore() puts it back. Calls must therefore alternate
 * install, restore: that field holds only one saved entry. Both methods throw if the Warehouse
 * fields cannot be reached.
 */
package com.melritec.mdtrade;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * AccountServiceImpl is not in the build yet: the trade views' quote colours come from an account
 * service that answers the member's rise / fall / flat colours (green-up here) and nothing else.
 * install() puts it in front of whatever the router has; restore() puts that back.
 */
public final class AccountColours {
    /**
     * ARGB colours the proxy returns for rise, fall and flat.
     */
    public static final int UP = 0xFF2EA36B;
    public static final int DOWN = 0xFFE04B4B;
    public static final int FLAT = 0xFF8A8F99;
    /**
     * Route path, in group tradetest, of the proxy's meta.
     */
    private static final String PATH = "/tradetest/AccountService";
    /**
     * The providersIndex entry found for AccountService at install time, or null when there was
     * none.
     */
    private static RouteMeta replaced;

    private AccountColours() {
    }

    @SuppressWarnings("unchecked")
    public static void install() throws Exception {
        // Initialise the router first so that the Warehouse tables are filled before they are
        // edited.
        RouteTable.ensureReady();
        // The proxy also implements IProvider because ARouter's providers table holds IProvider
        // instances.
        AccountService service = (AccountService) Proxy.newProxyInstance(AccountService.class.getClassLoader(),
                new Class<?>[]{AccountService.class, IProvider.class}, (proxy, method, args) -> {
                    // The colour getters are answered by method name. Other default methods run
                    // their interface body. Any other method returns false or zero for its
                    // primitive type, and null for object types, so callers that unbox get no
                    // NullPointerException.
                    switch (method.getName()) {
                        case "getUpColor": return UP;
                        case "getDownColor": return DOWN;
                        case "getFlatColor": return FLAT;
                        default: break;
                    }
                    if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : r == long.class ? 0L
                            : r == double.class ? 0d : r == float.class ? 0f : null;
                });
        // Caching the instance under the proxy class in providers lets the router return this
        // instance for the meta instead of building a new one.
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, service.getClass(), PATH, "tradetest", null, -1, Integer.MIN_VALUE);
        table("providers").put(service.getClass(), service);
        Map<Object, Object> index = table("providersIndex");
        // Save the old index entry, keyed by the interface name, before overwriting it.
        replaced = (RouteMeta) index.get(AccountService.class.getName());
        index.put(AccountService.class.getName(), meta);
        table("routes").put(PATH, meta);
    }

    public static void restore() throws Exception {
        Map<Object, Object> index = table("providersIndex");
        // Put the saved entry back, or remove the key if none was saved.
        if (replaced == null) index.remove(AccountService.class.getName());
        else index.put(AccountService.class.getName(), replaced);
        table("routes").remove(PATH);
        replaced = null;
    }

    /**
     * Reads a static map field of Warehouse by name; setAccessible is needed because the field is
     * not public.
     */
    @SuppressWarnings("unchecked")
    private static Map<Object, Object> table(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<Object, Object>) field.get(null);
    }
}
