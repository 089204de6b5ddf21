package com.melritec.common.router;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.ClassUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Loads the route tables into ARouter and starts it. ARouter finds its generated tables
 * (com.alibaba.android.arouter.routes.ARouter$$Root/Group/Providers$$*) by scanning the APK's dex
 * files, or through a Gradle plugin that writes the register calls; neither exists in this build
 * (on the JVM under Robolectric there is no dex). This class lists the same package on the class
 * path (directories or jars) and falls back to ARouter's own dex scan, then:
 * <ul>
 * <li>each ARouter$$Root/Providers/Interceptors$$* class is registered the way the plugin does;</li>
 * <li>each ARouter$$Group$$* class is added with LogisticsCenter.addRouteGroupDynamic, so several
 * parts may each ship a group class for the same group (e.g. ARouter$$Group$$market$$mhome);</li>
 * <li>every PROVIDER route is also indexed under each IProvider interface its class implements, so
 * ARouter.getInstance().navigation(XService.class) finds XServiceImpl without a Providers class.</li>
 * </ul>
 */
public final class RouteRegistry {
    public static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String ROOT = "ARouter$$Root$$";
    private static final String GROUP = "ARouter$$Group$$";
    private static final String PROVIDERS = "ARouter$$Providers$$";
    private static final String INTERCEPTORS = "ARouter$$Interceptors$$";

    private static volatile boolean ready;
    /** Every route loaded from the group classes, by path. */
    private static final Map<String, RouteMeta> routes = new HashMap<>();

    private RouteRegistry() {
    }

    public static boolean isReady() {
        return ready;
    }

    /** Registers every route table found and initialises ARouter; later calls do nothing. */
    public static synchronized void init(Application app) {
        if (ready || app == null) return;
        Set<String> classNames = findRouteClasses(app);
        for (String name : classNames) {
            String simple = name.substring(ROUTES_PACKAGE.length() + 1);
            if (simple.startsWith(ROOT) || simple.startsWith(PROVIDERS) || simple.startsWith(INTERCEPTORS)) {
                registerLikePlugin(name);
            }
        }
        ARouter.init(app);
        for (String name : classNames) {
            if (name.substring(ROUTES_PACKAGE.length() + 1).startsWith(GROUP)) {
                addGroup(name);
            }
        }
        indexProviders();
        ready = true;
    }

    /** The route registered for this path, or null. */
    public static synchronized RouteMeta find(String path) {
        return routes.get(path);
    }

    /** Adds one route group at run time (for a group class not on the class path scan). */
    public static synchronized void addGroup(IRouteGroup group) {
        Map<String, RouteMeta> loaded = new HashMap<>();
        group.loadInto(loaded);
        if (loaded.isEmpty()) return;
        String groupName = loaded.values().iterator().next().getGroup();
        try {
            LogisticsCenter.addRouteGroupDynamic(groupName, group);
        } catch (Exception e) {
            throw new IllegalStateException("route group " + groupName + " failed to load", e);
        }
        routes.putAll(loaded);
        if (ready) indexProviders();
    }

    private static void addGroup(String className) {
        try {
            addGroup((IRouteGroup) Class.forName(className).getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route group " + className + " failed to load", e);
        }
    }

    /** What ARouter's register plugin writes into LogisticsCenter.loadRouterMap(). */
    private static void registerLikePlugin(String className) {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, className);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route table " + className + " failed to load", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void indexProviders() {
        Map<String, RouteMeta> index;
        try {
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            Field field = warehouse.getDeclaredField("providersIndex");
            field.setAccessible(true);
            index = (Map<String, RouteMeta>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter provider index not reachable", e);
        }
        for (RouteMeta meta : routes.values()) {
            if (meta.getType() != RouteType.PROVIDER || meta.getDestination() == null) continue;
            for (Class<?> type : interfacesOf(meta.getDestination())) {
                if (type != IProvider.class && IProvider.class.isAssignableFrom(type) && !index.containsKey(type.getName())) {
                    index.put(type.getName(), meta);
                }
            }
        }
    }

    private static List<Class<?>> interfacesOf(Class<?> type) {
        List<Class<?>> out = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                out.add(i);
                out.addAll(interfacesOf(i));
            }
        }
        return out;
    }

    private static Set<String> findRouteClasses(Context context) {
        Set<String> names = new LinkedHashSet<>();
        String dir = ROUTES_PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> urls = RouteRegistry.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files == null) continue;
                    for (File f : files) {
                        String n = f.getName();
                        if (n.endsWith(".class")) names.add(ROUTES_PACKAGE + "." + n.substring(0, n.length() - 6));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String n = entries.nextElement().getName();
                        if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            // not a class-path layout we can list; the dex scan below covers a device
        }
        if (names.isEmpty()) {
            try {
                names.addAll(ClassUtils.getFileNameByPackageName(context, ROUTES_PACKAGE));
            } catch (Exception ignored) {
                // no dex either: nothing registered
            }
        }
        // generated tables use anonymous HashMaps (ARouter$$Group$$x$1): only the tables themselves
        names.removeIf(n -> n.matches(".*\\$\\d+$"));
        return names;
    }

    /**
     * Takes the route of this path out again (a route added at run time, e.g. by a test): the
     * path no longer resolves, and a service it provided is no longer found by its interfaces.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void remove(String path) {
        RouteMeta meta = routes.remove(path);
        if (meta == null) return;
        try {
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            Field routesField = warehouse.getDeclaredField("routes");
            routesField.setAccessible(true);
            ((Map<String, RouteMeta>) routesField.get(null)).remove(path);
            Field indexField = warehouse.getDeclaredField("providersIndex");
            indexField.setAccessible(true);
            ((Map<String, RouteMeta>) indexField.get(null)).values().removeIf(m -> path.equals(m.getPath()));
            if (meta.getDestination() != null) {
                Field providersField = warehouse.getDeclaredField("providers");
                providersField.setAccessible(true);
                ((Map<Class<?>, ?>) providersField.get(null)).remove(meta.getDestination());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter tables not reachable", e);
        }
    }
}
