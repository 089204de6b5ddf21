package global.longbridge.android;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melritec.common.router.RouteRegistry;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.NewsService;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Where a part's service implementation is not in the build (the first commit has no NewsService
 * implementation), its interface is answered by a stand-in so the screens that call it can be
 * started: default methods run as written, the rest answer nothing. Installed only when the router
 * finds no implementation.
 */
public final class ServiceStandIns {
    private ServiceStandIns() {
    }

    /**
     * The services the home screen calls whose implementations are not in the build yet get a
     * stand-in each; returns the names of those stood in for.
     */
    public static java.util.List<String> forMainScreen() {
        java.util.List<String> stoodIn = new java.util.ArrayList<>();
        if (provideIfMissing(NewsService.class, ServiceStandIns::answerPlain)) stoodIn.add(NewsService.class.getName());
        return stoodIn;
    }

    /** Takes every stand-in out of the router again (static router state outlives a test). */
    public static void removeAll() {
        for (String path : installed) {
            RouteRegistry.remove(path);
        }
        installed.clear();
    }

    private static final java.util.List<String> installed = new java.util.ArrayList<>();

    /** Default methods run as written; the rest answer nothing (false, 0, null). */
    private static Object answerPlain(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "toString":
                return method.getDeclaringClass().getSimpleName() + " stand-in";
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            default:
                break;
        }
        if (method.isDefault()) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        Class<?> r = method.getReturnType();
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == long.class) return 0L;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends IProvider> boolean provideIfMissing(Class<T> type, InvocationHandler handler) {
        RouteTable.ensureReady();
        if (ARouter.getInstance().navigation(type) != null) {
            return false;
        }
        T proxy = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
        try {
            Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
            providers.setAccessible(true);
            ((Map<Class<?>, IProvider>) providers.get(null)).put(proxy.getClass(), proxy);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        String path = "/standin/" + type.getSimpleName();
        installed.add(path);
        RouteRegistry.addGroup(atlas -> atlas.put(path, RouteMeta.build(RouteType.PROVIDER, proxy.getClass(), path, "standin", null, -1, Integer.MIN_VALUE)));
        return true;
    }
}
