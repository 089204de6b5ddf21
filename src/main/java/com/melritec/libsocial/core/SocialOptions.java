/*
 * Share settings held in final fields and assembled by the nested Builder. Each builder setter
 * stores one value and returns the builder for chaining, and build hands the builder to the
 * private constructor, which copies the values across. The platform list is copied at build time,
 * so later addPlatform calls on the same builder do not change options already built.
 */
package com.melritec.libsocial.core;

import android.app.Application;
import android.content.Context;

import com.melritec.libsocial.core.model.ShareObj;
import com.melritec.libsocial.core.platform.PlatformFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The share SDK's settings: the app ids at the platforms, the platforms offered (in the order
 * added), the JSON and share adapters, and the interceptor that may rewrite a share before it goes.
 */
public class SocialOptions {
    /** Rewrites a share for one platform (social media code) before it is sent. */
    public interface ShareInterceptor {
        /**
         * Returns the share to send for that social media code; it may be the same object or a new
         * one.
         */
        ShareObj intercept(Context context, int socialMedia, ShareObj shareObj);
    }

    public final Application application;
    public final boolean debug;
    public final int notificationIcon;
    public final String weixinAppId;
    public final String weixinSecret;
    public final String weixinTemplateId;
    public final boolean weixinOnlyAuthCode;
    public final String dingTalkAppId;
    public final String sinaAppKey;
    public final String qqAppId;
    /**
     * Unmodifiable and in the order addPlatform was called; adding to it throws
     * UnsupportedOperationException.
     */
    public final List<PlatformFactory> platforms;
    /**
     * Held as a plain Object; nothing here checks its type.
     */
    public final Object jsonAdapter;
    public final Object adapter;
    /**
     * Null when none was set on the builder.
     */
    public final ShareInterceptor shareInterceptor;

    private SocialOptions(Builder b) {
        application = b.application;
        debug = b.debug;
        notificationIcon = b.notificationIcon;
        weixinAppId = b.weixinAppId;
        weixinSecret = b.weixinSecret;
        weixinTemplateId = b.weixinTemplateId;
        weixinOnlyAuthCode = b.weixinOnlyAuthCode;
        dingTalkAppId = b.dingTalkAppId;
        sinaAppKey = b.sinaAppKey;
        qqAppId = b.qqAppId;
        // A copy wrapped read-only: the built options are cut off from the builder's list, while
        // the factories themselves are shared.
        platforms = Collections.unmodifiableList(new ArrayList<>(b.platforms));
        jsonAdapter = b.jsonAdapter;
        adapter = b.adapter;
        shareInterceptor = b.shareInterceptor;
    }

    public static class Builder {
        private final Application application;
        private boolean debug;
        private int notificationIcon;
        private String weixinAppId;
        private String weixinSecret;
        private String weixinTemplateId;
        private boolean weixinOnlyAuthCode;
        private String dingTalkAppId;
        private String sinaAppKey;
        private String qqAppId;
        private String extraAppId;
        private String spareAppId;
        private String reservedAppId;
        private final List<PlatformFactory> platforms = new ArrayList<>();
        private Object jsonAdapter;
        private Object adapter;
        private ShareInterceptor shareInterceptor;

        /**
         * The application is the only value required up front; the others default to false, 0 or
         * null.
         */
        public Builder(Application application) {
            this.application = application;
        }

        public Builder setDebug(boolean debug) { this.debug = debug; return this; }
        public Builder setNotificationIcon(int icon) { this.notificationIcon = icon; return this; }

        /**
         * Sets the four weixin values together; a second call replaces all four, nulls included.
         */
        public Builder setWeixin(String appId, String secret, String templateId, boolean onlyAuthCode) {
            this.weixinAppId = appId;
            this.weixinSecret = secret;
            this.weixinTemplateId = templateId;
            this.weixinOnlyAuthCode = onlyAuthCode;
            return this;
        }

        public Builder setDingTalkAppId(String id) { this.dingTalkAppId = id; return this; }
        public Builder setSinaAppKey(String key) { this.sinaAppKey = key; return this; }
        public Builder setQQAppId(String id) { this.qqAppId = id; return this; }
        public Builder setExtraAppId(String id) { this.extraAppId = id; return this; }
        public Builder setSpareAppId(String id) { this.spareAppId = id; return this; }
        public Builder setReservedAppId(String id) { this.reservedAppId = id; return this; }
        /**
         * Duplicates are kept, and the add order is the order in which platforms are offered.
         */
        public Builder addPlatform(PlatformFactory factory) { platforms.add(factory); return this; }
        public Builder setJsonAdapter(Object adapter) { this.jsonAdapter = adapter; return this; }
        public Builder setAdapter(Object adapter) { this.adapter = adapter; return this; }
        public Builder setShareInterceptor(ShareInterceptor interceptor) { this.shareInterceptor = interceptor; return this; }

        /**
         * Each call builds new options with their own copy of the platform list.
         */
        public SocialOptions build() {
            return new SocialOptions(this);
        }
    }
}
