package com.melritec.wealth;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.router.RouteTable;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * The account and wealth parts' service implementations are not in the build yet: until they are,
 * the wealth screens' service routes lead to objects that answer the few calls they make (a later
 * test's answers replace an earlier test's)
 * (through the interfaces' own defaults where there are some).
 */
final class WealthTestServices {
    private WealthTestServices() {
    }

    @SuppressWarnings("unchecked")
    static <T> void provideIfNone(Class<T> type, String path, InvocationHandler answers) throws Exception {
        RouteTable.ensureReady();
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Field index = warehouse.getDeclaredField("providersIndex");
        index.setAccessible(true);
        RouteMeta existing = ((Map<String, RouteMeta>) index.get(null)).get(type.getName());
        if (existing != null && !Proxy.isProxyClass(existing.getDestination())) {
            return; // the part's real implementation is in
        }
        Object service = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.isDefault()) {
                return MethodHandles.privateLookupIn(type, MethodHandles.lookup()).unreflectSpecial(method, type)
                        .bindTo(proxy).invokeWithArguments(args == null ? new Object[0] : args);
            }
            Object answer = answers.invoke(proxy, method, args);
            return answer == null && method.getReturnType() == boolean.class ? false
                    : answer == null && method.getReturnType() == int.class ? 0 : answer;
        });
        Field providers = warehouse.getDeclaredField("providers");
        Field routes = warehouse.getDeclaredField("routes");
        providers.setAccessible(true);
        routes.setAccessible(true);
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, service.getClass(), path, path.split("/")[1], null, -1, Integer.MIN_VALUE);
        ((Map<Class<?>, IProvider>) providers.get(null)).put(service.getClass(), (IProvider) service);
        ((Map<String, RouteMeta>) index.get(null)).put(type.getName(), meta);
        ((Map<String, RouteMeta>) routes.get(null)).put(meta.getPath(), meta);
    }
}
