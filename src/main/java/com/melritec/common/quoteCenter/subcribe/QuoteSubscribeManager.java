package com.melritec.common.quoteCenter.subcribe;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** The counters each screen subscribed quotes for; a screen that goes drops all of its subscriptions. */
public final class QuoteSubscribeManager {
    private static final QuoteSubscribeManager INSTANCE = new QuoteSubscribeManager();
    private final Map<Object, Set<String>> subscriptions = new WeakHashMap<>();

    public static QuoteSubscribeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribe(Object owner, Collection<String> counterIds) {
        Set<String> set = subscriptions.get(owner);
        if (set == null) {
            set = new LinkedHashSet<>();
            subscriptions.put(owner, set);
        }
        set.addAll(counterIds);
    }

    public synchronized void unsubscribeAll(Object owner) {
        subscriptions.remove(owner);
    }

    /** Every counter some screen still wants quotes for. */
    public synchronized Set<String> subscribedCounters() {
        Set<String> all = new HashSet<>();
        for (Set<String> set : subscriptions.values()) all.addAll(set);
        return all;
    }
}
