/*
 * Keeps a list of Language entries and maps a language symbol to its Chinese or English name. The
 * list is seeded with three defaults the first time a lookup finds it empty, or replaced wholesale
 * by setConfigs. The class also holds a set of LanguageWatcher callbacks and stays subscribed to
 * EventBus while any are registered, so a posted LanguageChangeEvent calls each watcher's onChange
 * on the main thread.
 */
package com.melritec.common.manager;

import android.text.TextUtils;

import com.melritec.common.global.entity.Language;
import com.melritec.common.global.entity.LanguageChangeEvent;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.uitls.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public enum LanguageManager {
    INSTANCE;
    private final List<Language> languages = new ArrayList<>();

    private LanguageManager() {

    }

    private void loadDefaultLanguages(){
        languages.add(new Language("en","English", "英文"));
        languages.add(new Language("zh-CN","Chinese", "简体中文"));
        languages.add(new Language("jp","Japanese", "日文"));
    }

    /**
     * Returns null when symbol is empty or matches no entry; matching is exact, so zh-cn does not
     * match zh-CN.
     */
    public String getCnName(String symbol){
        if (CollectionUtils.isEmpty(languages)){
            loadDefaultLanguages();
        }

        for (Language language : languages) {
            if (!TextUtils.isEmpty(symbol) && symbol.equals(language.getSymbol())){
                return language.getCn_name();
            }
        }

        return null;
    }

    public String getEnName(String symbol){
        if (CollectionUtils.isEmpty(languages)){
            loadDefaultLanguages();
        }

        for (Language language : languages) {
            if (!TextUtils.isEmpty(symbol) && symbol.equals(language.getSymbol())){
                return language.getEn_name();
            }
        }

        return null;
    }

    /**
     * Picks the name by LanguageUtils.isCn(), so the result follows the current app language, not
     * the symbol passed in.
     */
    public String getName(String symbol){

        return LanguageUtils.isCn() ? getCnName(symbol) : getEnName(symbol);
    }

    /**
     * Ignores an empty list instead of clearing, so lookups keep the current entries, defaults
     * included.
     */
    public void setConfigs(List<Language> configs){
        if (CollectionUtils.isEmpty(configs)){
            return;
        }

        languages.clear();
        languages.addAll(configs);
    }

    private final Set<LanguageManager.LanguageWatcher> mWatchers = new HashSet<>();

    public interface LanguageWatcher {
        void onChange();
    }

    /**
     * Subscribes this singleton to the default EventBus when the first watcher arrives; the
     * isRegistered check prevents a second subscription.
     */
    public void registerOrderWatcher(LanguageManager.LanguageWatcher orderWatcher) {
        if (orderWatcher == null || mWatchers.contains(orderWatcher)) {
            return;
        }

        mWatchers.add(orderWatcher);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Removes the watcher by identity, then unsubscribes from EventBus once no watcher remains.
     */
    public void unregisterOrderWatcher(LanguageManager.LanguageWatcher orderWatcher) {
        Iterator<LanguageWatcher> iterator = mWatchers.iterator();
        while (iterator.hasNext()) {
            if (orderWatcher == iterator.next()) {
                iterator.remove();
                break;
            }
        }
        if (CollectionUtils.isEmpty(mWatchers)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(LanguageChangeEvent languageChangeEvent) {
        if (languageChangeEvent != null) {
            refresh();
        }
    }

    public void refresh() {
        if (CollectionUtils.isEmpty(mWatchers)) {
            return;
        }
        // Iterates over a copy, so a watcher that unregisters itself inside onChange does not
        // break the loop.
        for (LanguageManager.LanguageWatcher watcher : new ArrayList<>(mWatchers)) {
            if (watcher != null) {
                watcher.onChange();
            }
        }
    }
}
