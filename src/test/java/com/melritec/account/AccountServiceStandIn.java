package com.melritec.account;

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
 * AccountServiceImpl is not in the build yet (it waits for LBJsApi and WelcomeActivity): until it
 * is, tests put this object behind the account service route. Methods the test answers go to the
 * given handler; the others run the interface's default or answer false/0/null.
 */
public final class AccountServiceStandIn {
    private AccountServiceStandIn() {
    }

    @SuppressWarnings("unchecked")
    public static void provide(InvocationHandler answers) throws Exception {
        RouteTable.ensureReady();
        Object service = Proxy.newProxyInstance(AccountService.class.getClassLoader(), new Class<?>[]{AccountService.class},
                (proxy, method, args) -> {
                    Object answer = answers == null ? null : answers.invoke(proxy, method, args);
                    if (answer != null) {
                        return answer;
                    }
                    if (method.isDefault()) {
                        return InvocationHandler.invokeDefault(proxy, method, args);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE
                            : method.getReturnType() == int.class ? 0 : null;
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
