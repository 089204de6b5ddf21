package com.melritec.common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import app.AppContext;

/**
 * One destination of the app's router (RouteTable): a route path with its arguments, or a service
 * interface. The verbs navigate()/navigation()/start()/show()/call()/resolve() go there at once
 * (an Activity is started, a Fragment or DialogFragment is created and, for show(), shown, a service
 * is looked up) and hand back a RouteResult; build()/route()/provider()… only prepare and go on the
 * RouteResult's first get()/target()/navigation(). get()/target() on the Route itself go there too.
 *
 * Activities are started from the current activity (else the Application, as a new task); the
 * route's extras become the Intent's, where the target's @Autowired fields read them.
 */
public class Route<T> {
    private final String path;
    private final String serviceName;
    private final Bundle extras = new Bundle();
    private int flags;

    Route(String path, String serviceName) {
        this.path = path;
        this.serviceName = serviceName;
    }

    /** A route to the page or provider registered under path. */
    public static <T> Route<T> path(String path) {
        return new Route<>(path, null);
    }

    /** A route to the implementation of the service interface named (an IProvider). */
    public static <T> Route<T> service(String interfaceName) {
        return new Route<>(null, interfaceName);
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    // ---- arguments ----

    /** Puts value under key with the Bundle type its class calls for; null values are left out. */
    public Route<T> with(String key, Object value) {
        if (value == null) return this;
        if (value instanceof String) extras.putString(key, (String) value);
        else if (value instanceof Integer) extras.putInt(key, (Integer) value);
        else if (value instanceof Boolean) extras.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) extras.putLong(key, (Long) value);
        else if (value instanceof Double) extras.putDouble(key, (Double) value);
        else if (value instanceof Float) extras.putFloat(key, (Float) value);
        else if (value instanceof CharSequence) extras.putCharSequence(key, (CharSequence) value);
        else if (value instanceof Bundle) extras.putBundle(key, (Bundle) value);
        else if (value instanceof Parcelable) extras.putParcelable(key, (Parcelable) value);
        else if (value instanceof String[]) extras.putStringArray(key, (String[]) value);
        else if (value instanceof Collection) withList(key, (Collection<?>) value);
        else if (value instanceof Serializable) extras.putSerializable(key, (Serializable) value);
        else throw new IllegalArgumentException("route argument " + key + " of type " + value.getClass().getName());
        return this;
    }

    @SuppressWarnings("unchecked")
    private void withList(String key, Collection<?> list) {
        boolean strings = true;
        for (Object o : list) strings &= o instanceof String;
        if (strings) {
            extras.putStringArrayList(key, new ArrayList<>((Collection<String>) list));
        } else {
            extras.putSerializable(key, new ArrayList<>(list));
        }
    }

    public Route<T> withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Route<T> withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Route<T> withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Route<T> withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Route<T> withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Route<T> withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Route<T> withStringArrayList(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    public Route<T> withBundle(Bundle bundle) {
        if (bundle != null) extras.putAll(bundle);
        return this;
    }

    public Route<T> withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /** The page the user came from (search source etc.), read by the target as "source". */
    public Route<T> withSource(String source) {
        return withString("source", source);
    }

    // ---- preparing (nothing happens until the RouteResult is read) ----

    public RouteResult<T> build() {
        return new RouteResult<>(this);
    }

    public RouteResult<T> route() {
        return build();
    }

    public RouteResult<T> provider() {
        return build();
    }

    public RouteResult<T> getProvider() {
        return build();
    }

    public RouteResult<T> service() {
        return build();
    }

    public RouteResult<T> getService() {
        return build();
    }

    public RouteResult<T> getEntry() {
        return build();
    }

    public RouteResult<T> getInstance() {
        return build();
    }

    public RouteResult<T> request() {
        return build();
    }

    // ---- going there now ----

    public RouteResult<T> navigation() {
        return go(null, -1, null);
    }

    public RouteResult<T> navigation(Context context) {
        return go(context, -1, null);
    }

    public RouteResult<T> navigation(Activity activity, int requestCode) {
        return go(activity, requestCode, null);
    }

    public RouteResult<T> navigate() {
        return navigation();
    }

    public RouteResult<T> navigateWithCallback(Context context, NavigationCallback callback) {
        return go(context, -1, callback);
    }

    public RouteResult<T> start() {
        return navigation();
    }

    public RouteResult<T> start(Context context) {
        return navigation(context);
    }

    public RouteResult<T> startForResult(Activity activity, int requestCode) {
        return navigation(activity, requestCode);
    }

    public RouteResult<T> call() {
        return navigation();
    }

    public RouteResult<T> resolve() {
        return navigation();
    }

    /** Creates the DialogFragment (or other target) and shows a dialog on the current activity. */
    public RouteResult<T> show() {
        RouteResult<T> result = navigation();
        Object target = result.get();
        Activity top = AppContext.topActivity();
        if (target instanceof DialogFragment && top instanceof FragmentActivity) {
            ((DialogFragment) target).show(((FragmentActivity) top).getSupportFragmentManager(), path);
        }
        return result;
    }

    public T get() {
        return navigation().get();
    }

    public <R> R target() {
        return navigation().target();
    }

    private RouteResult<T> go(Context context, int requestCode, NavigationCallback callback) {
        RouteResult<T> result = new RouteResult<>(this);
        result.done(perform(context, requestCode, callback));
        return result;
    }

    /**
     * Goes to the destination: starts an Activity, creates a Fragment (arguments = extras), or
     * returns the service implementation. Null when no route is registered (the callback's onLost).
     */
    Object perform(Context context, int requestCode, NavigationCallback callback) {
        RouteTable.ensureReady();
        if (serviceName != null) {
            try {
                Class<?> type = Class.forName(serviceName);
                return ARouter.getInstance().navigation(type);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        Postcard postcard = ARouter.getInstance().build(path).with(extras).withFlags(flags);
        Uri uri = postcard.getUri();
        try {
            LogisticsCenter.completion(postcard);
        } catch (RuntimeException notFound) {
            if (callback != null) callback.onLost(postcard);
            return null;
        }
        if (uri != null) postcard.setUri(uri);
        if (callback != null) callback.onFound(postcard);
        Object result;
        RouteType type = postcard.getType();
        if (type == RouteType.ACTIVITY) {
            Context from = context != null ? context : AppContext.topActivity();
            if (from == null) from = AppContext.get();
            Intent intent = new Intent(from, postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            if (postcard.getFlags() != 0) intent.setFlags(postcard.getFlags());
            if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (requestCode >= 0 && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
            result = null;
        } else if (type == RouteType.PROVIDER) {
            result = postcard.getProvider();
        } else if (type == RouteType.FRAGMENT) {
            try {
                Object fragment = postcard.getDestination().getConstructor().newInstance();
                if (fragment instanceof androidx.fragment.app.Fragment) {
                    ((androidx.fragment.app.Fragment) fragment).setArguments(postcard.getExtras());
                }
                result = fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("fragment route " + path + " could not be created", e);
            }
        } else {
            result = null;
        }
        if (callback != null) callback.onArrival(postcard);
        return result;
    }

    @Override
    public String toString() {
        return path != null ? path : serviceName;
    }
}
