package com.melritec.common.ws;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The topics the app listens to on its websocket: a part binds a callback to a topic; the socket
 * hands each message of the topic to dispatch, which tells every callback bound to it.
 */
public final class WSApi {
    public static final String TOPIC_ORDER_CHANGED = "order_changed";
    public static final String TOPIC_GRID_ORDER_CHANGED = "grid_order_changed";
    public static final String TOPIC_LB_ORDER_CHANGED = "lb_order_changed";

    private static final Map<String, List<IWSCallBack<String>>> callbacks = new ConcurrentHashMap<>();

    private WSApi() {
    }

    public static void bind(String topic, IWSCallBack<String> callback) {
        callbacks.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(callback);
    }

    public static void unbind(String topic, IWSCallBack<String> callback) {
        List<IWSCallBack<String>> list = callbacks.get(topic);
        if (list != null) list.remove(callback);
    }

    public static void bindOrderStateChange(IWSCallBack<String> callback) {
        bind(TOPIC_ORDER_CHANGED, callback);
    }

    public static void bindGridOrderStateChange(IWSCallBack<String> callback) {
        bind(TOPIC_GRID_ORDER_CHANGED, callback);
    }

    /** Order changes of the other order source; handled like the others. */
    public static void bindLBOrderStateChange(IWSCallBack<String> callback) {
        bind(TOPIC_LB_ORDER_CHANGED, callback);
    }

    /** Hands one message of the topic to its callbacks. */
    public static void dispatch(String topic, String message) {
        List<IWSCallBack<String>> list = callbacks.get(topic);
        if (list == null) return;
        for (IWSCallBack<String> callback : list) callback.onWSReceived(message);
    }

    public static final String TOPIC_ACCOUNT_OPENED = "account_opened";
    public static final String TOPIC_ACCOUNT_CHANGED = "account_changed";

    /** The string callback bound for each typed callback, so unbinding finds it. */
    private static final Map<IWSCallBack<?>, IWSCallBack<String>> typedCallbacks = new ConcurrentHashMap<>();

    private static <T> void bindTyped(String topic, Class<T> type, IWSCallBack<T> callback) {
        IWSCallBack<String> wrapper = message ->
                callback.onWSReceived(com.melritec.core.uitls.JsonUtils2.fromJson(message, type));
        typedCallbacks.put(callback, wrapper);
        bind(topic, wrapper);
    }

    private static void unbindTyped(String topic, IWSCallBack<?> callback) {
        IWSCallBack<String> wrapper = typedCallbacks.remove(callback);
        if (wrapper != null) unbind(topic, wrapper);
    }

    /** A capital account was opened (or its opened state changed); the message is the account. */
    public static void bindAccountOpenedStateChange(IWSCallBack<com.melritec.common.global.entity.CapitalAccountItem> callback) {
        bindTyped(TOPIC_ACCOUNT_OPENED, com.melritec.common.global.entity.CapitalAccountItem.class, callback);
    }

    public static void unbindAccountOpenedStateChange(IWSCallBack<com.melritec.common.global.entity.CapitalAccountItem> callback) {
        unbindTyped(TOPIC_ACCOUNT_OPENED, callback);
    }

    /** Binds (bind true) or unbinds (bind false) a callback for capital account changes. */
    public static void bindAccountChange(IWSCallBack<accountevent.AccountChangeEvent> callback, boolean bind) {
        if (bind) {
            bindTyped(TOPIC_ACCOUNT_CHANGED, accountevent.AccountChangeEvent.class, callback);
        } else {
            unbindTyped(TOPIC_ACCOUNT_CHANGED, callback);
        }
    }

    public static final String TOPIC_HOLIDAY_NOTICE = "holiday_notice";

    /** Market-holiday notices; the message is a map such as {"interval": 5} (seconds to spread refreshes over). */
    public static void bindHolidayNotice(IWSCallBack<Map<String, Integer>> callback) {
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<Map<String, Integer>>() {
        }.getType();
        IWSCallBack<String> wrapper = message -> callback.onWSReceived(com.melritec.core.uitls.JsonUtils2.fromJson(message, type));
        typedCallbacks.put(callback, wrapper);
        bind(TOPIC_HOLIDAY_NOTICE, wrapper);
    }
}
