/*
 * Holds one shared, ordered currency list. It starts with four codes, each named by its own code,
 * until setCurrencies replaces the whole list.
 */
package com.melritec.common.manager;

import com.melritec.common.global.entity.Currency;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The currencies an account may use, in display order. */
public class CurrencyManager {
    private static final CurrencyManager INSTANCE = new CurrencyManager();
    private final List<Currency> currencies = new ArrayList<>();

    private CurrencyManager() {
        for (String code : Arrays.asList("HKD", "USD", "CNH", "SGD")) {
            Currency currency = new Currency();
            currency.currency = code;
            currency.name = code;
            currencies.add(currency);
        }
    }

    public static CurrencyManager getInstance() {
        return INSTANCE;
    }

    public List<Currency> getCurrencies() {
        // Callers get a new list each time, so adding to or removing from it leaves the shared
        // list unchanged.
        return new ArrayList<>(currencies);
    }

    /** Replaces the list with what the server says. */
    public void setCurrencies(List<Currency> list) {
        // The list is cleared first, so a null list leaves no currencies rather than the four
        // defaults.
        currencies.clear();
        if (list != null) {
            currencies.addAll(list);
        }
    }
}
