package com.melritec.common.quoteCenter;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Holds the screens that take quote pushes; a screen registers while it shows quotes and unregisters when it goes. */
public final class QuoteDataCenter {
    private static final QuoteDataCenter INSTANCE = new QuoteDataCenter();
    private final Set<Object> receivers = Collections.newSetFromMap(new WeakHashMap<>());

    public static QuoteDataCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object receiver) {
        receivers.add(receiver);
    }

    public synchronized void unregister(Object receiver) {
        receivers.remove(receiver);
    }

    public synchronized boolean isRegistered(Object receiver) {
        return receivers.contains(receiver);
    }
}
