package com.melritec.account.helper;

import com.melritec.common.router.service.AccountService;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.melritec.core.concurrent.AppExecutors;

import callback.ApiCallback;
import r2.AccountApi;

/**
 * The account service's requests for the member's capital accounts, and the observable that
 * tells observers of a "what" (e.g. AccObservableWhat.AccountChannelChange) when it happens.
 */
public class AccountRequestHelper {
    private final AccountService accountService;
    private final AccountObservableImpl observable = new AccountObservableImpl();

    public AccountRequestHelper(AccountService accountService) {
        this.accountService = accountService;
    }

    /** Asks the server for the status of the member's capital accounts (the raw answer). */
    public void requestAccountStatus(ApiCallback<String> callback) {
        AccountApi.api.getAccountStatus().enqueue(callback);
    }

    /**
     * At start: a logged-in member's accounts are fetched and applied. Posted, so the service is
     * registered before its first request (a 401 answer asks the service to renew the session).
     */
    public void fetchAccountStatus() {
        AppExecutors.post(() -> {
            if (accountService.isLogin()) {
                accountService.setStatusCallback(null);
            }
        });
    }

    public AccountObservableImpl getObservable() {
        return observable;
    }

    /** Observers per "what"; notifyObservers(what, data) reaches only that what's observers. */
    public static class AccountObservableImpl extends Observable implements AccountService.AccountObservable {
        private final List<Entry> entries = new ArrayList<>();

        private static final class Entry {
            final String what;
            final Observer observer;

            Entry(String what, Observer observer) {
                this.what = what;
                this.observer = observer;
            }
        }

        @Override
        public synchronized void addObserver(String whatStr, Observer observer) {
            if (observer != null) {
                entries.add(new Entry(whatStr, observer));
            }
        }

        @Override
        public synchronized void deleteObserver(Observer observer) {
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i).observer == observer) {
                    entries.remove(i);
                }
            }
        }

        public void notifyObservers(String what, Object data) {
            List<Entry> copy;
            synchronized (this) {
                copy = new ArrayList<>(entries);
            }
            for (Entry entry : copy) {
                if (entry.what == null || entry.what.equals(what)) {
                    entry.observer.update(this, data);
                }
            }
        }
    }
}
