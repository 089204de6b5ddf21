package com.melritec.common.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Install attribution (Singular): started once, told the member id, and told of each app launch. */
public interface ISingularService extends IProvider {
    void initSingular();

    void setCustomUserId();

    void onAppLaunch();

    /** A custom attribution event a page sends ({"event": name, "parameters": {...}}). */
    void customEvent(org.json.JSONObject event);

    /** Sign-up finished (result: whether it succeeded). */
    void registerEvent(boolean result);
}
