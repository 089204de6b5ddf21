package com.melritec.common.global.entity;

import com.melritec.common.router.service.AccountService;

import java.util.List;

/**
 * What an account notification dialog shows: text, images, the action button and its callback,
 * and how often it may show again (cacheFlag, and the config key of its expiry in seconds).
 */
public class NotifyDialogConfig {
    public final boolean showAction;
    public final int type;
    public final String cacheFlag;
    public final String activityId;
    public final String content;
    public final List<String> imgUrls;
    public final String actionTxt;
    public final AccountService.ActionCallback callback;
    public final String expireSecondsKey;

    public NotifyDialogConfig(boolean showAction, int type, String cacheFlag, String activityId, String content,
                              List<String> imgUrls, String actionTxt, AccountService.ActionCallback callback,
                              String expireSecondsKey) {
        this.showAction = showAction;
        this.type = type;
        this.cacheFlag = cacheFlag;
        this.activityId = activityId;
        this.content = content;
        this.imgUrls = imgUrls;
        this.actionTxt = actionTxt;
        this.callback = callback;
        this.expireSecondsKey = expireSecondsKey;
    }
}
