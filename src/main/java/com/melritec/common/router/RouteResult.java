package com.melritec.common.router;

import android.app.Activity;
import android.content.Context;

/**
 * What a Route led to: the service implementation or Fragment created, or null for a started
 * Activity. A RouteResult from Route.build()/route()/provider()… goes to its destination on the
 * first read (get/target/navigation…) and keeps the answer; one from a Route verb already went.
 */
public class RouteResult<T> {
    private final Route<T> route;
    private boolean done;
    private Object value;

    RouteResult(Route<T> route) {
        this.route = route;
    }

    void done(Object value) {
        this.value = value;
        this.done = true;
    }

    private Object value(Context context, int requestCode) {
        if (!done) done(route.perform(context, requestCode, null));
        return value;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) value(null, -1);
    }

    /** The result as whatever type the caller names (a Fragment, a service interface…). */
    @SuppressWarnings("unchecked")
    public <R> R target() {
        return (R) value(null, -1);
    }

    public <R> R target(Class<R> type) {
        return type.cast(value(null, -1));
    }

    public T getService() {
        return get();
    }

    public T getProvider() {
        return get();
    }

    public T getResult() {
        return get();
    }

    public T result() {
        return get();
    }

    public T instance() {
        return get();
    }

    public T request() {
        return get();
    }

    public T navigation() {
        return get();
    }

    @SuppressWarnings("unchecked")
    public T navigation(Context context) {
        return (T) value(context, -1);
    }

    @SuppressWarnings("unchecked")
    public T navigation(Activity activity, int requestCode) {
        return (T) value(activity, requestCode);
    }

    public T navigate() {
        return get();
    }

    public T start() {
        return get();
    }

    public T call() {
        return get();
    }
}
