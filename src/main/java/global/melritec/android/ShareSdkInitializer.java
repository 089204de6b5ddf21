/*
 * Configures the app's social SDK once and starts it. A single builder collects fixed app
 * credentials, the always-present platform factories, the JSON and share adapters, and a share
 * interceptor. The interceptor rewrites the text of type 68 shares to Weibo and Twitter at share
 * time by filling a template. That template comes from the signed-in account's social config, or
 * from a shared default. After that, Weibo, DingTalk and QQ are added only on the mainland channel
 * and Weixin only when it is enabled. Then `SocialSdk.init` receives the built options.
 */
package global.melritec.android;

import android.app.Application;
import android.text.TextUtils;

import com.melritec.common.global.entity.SocialConfig;
import com.melritec.account.AccountManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.utils.AccountTypeUtils;
import com.melritec.common.utils.AppConstants;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.libsocial.core.SocialOptions;
import com.melritec.libsocial.core.SocialSdk;
import com.melritec.libsocial.dd.DingTalkPlatform;
import com.melritec.libsocial.facebook.FacebookPlatform;
import com.melritec.libsocial.google.GooglePlatform;
import com.melritec.libsocial.instagram.InstagramPlatform;
import com.melritec.libsocial.json.JsonConverter;
import com.melritec.libsocial.melritec.MelritecPlatform;
import com.melritec.libsocial.more.MorePlatform;
import com.melritec.libsocial.qq.QQPlatform;
import com.melritec.libsocial.twitter.TwitterPlatform;
import com.melritec.libsocial.wb.WeiboPlatform;
import com.melritec.libsocial.whatsApp.WhatsAppPlatform;
import com.melritec.libsocial.wx.WeixinPlatform;

import sharing.ShareAdapter;

public class ShareSdkInitializer {

    public static void initShareSdk(Application application) {
        // Weixin, DingTalk, Sina and QQ credentials are set here on every channel, even though
        // several of their platform factories are added conditionally further down.
        SocialOptions.Builder builder = new SocialOptions.Builder(application)
                .setDebug(false)
                .setNotificationIcon(R.mipmap.logo_notification)
                .setWeixin(AppConstants.getWeixinAppId(), getWeixinSecret(), "android_weixin_template_id", true)
                .setDingTalkAppId("android_dingtalk_app_id")
                .setSinaAppKey("android_sina_key")
                .setQQAppId("android_qq_id")
                .setExtraAppId("占位Id").setSpareAppId("占位Id").setReservedAppId("占位Id")
                .addPlatform(new MorePlatform.Factory())
                .addPlatform(new MelritecPlatform.Factory())
                .addPlatform(new InstagramPlatform.InstagramFactory())
                .addPlatform(new WhatsAppPlatform.Factory())
                .addPlatform(new GooglePlatform.GoogleFactory("android_google_client_id"))
                .addPlatform(new TwitterPlatform.Factory("android_twitter_key", "android_twitter_secret"))
                .addPlatform(new FacebookPlatform.Factory("app.example.android"))
                .setJsonAdapter(new JsonConverter())
                .setAdapter(new ShareAdapter())
                .setShareInterceptor((context, socialMedia, shareObj) -> {
                    // 305: Weibo
                    if (socialMedia == 305 && shareObj.getType() == 68) {
                        // The template is filled in the order summary, title, then URL, and an
                        // empty string replaces any missing part. With the default template, title
                        // "A", summary "B" and link "L" give "A\nB\nL". If the title equals the
                        // summary, the title is dropped, giving "B\nL".
                        shareObj.setText(getSinaTemplate().replace("{$summary}", !TextUtils.isEmpty(shareObj.getSummary()) ? shareObj.getSummary() : "")
                                .replace("{$title}", (
                                                !TextUtils.isEmpty(shareObj.getTitle()) && !shareObj.getTitle().equals(shareObj.getSummary()) ?
                                                        shareObj.getTitle() + "\n" : ""
                                        )
                                )
                                .replace("{$url}", !TextUtils.isEmpty(shareObj.getLink()) ? shareObj.getLink() : ""));
                    } else if (socialMedia == 311 && shareObj.getType() == 68) {
                        // 311: Twitter
                        shareObj.setAppendSummary(false);
                        // The summary is cut to at most 100 characters. A 150-character summary
                        // keeps its first 100 characters plus one ellipsis in English, or two
                        // ellipses in other languages. A summary of exactly 100 characters is kept
                        // whole.
                        String summary = "";
                        if (!TextUtils.isEmpty(shareObj.getSummary())) {
                            if (shareObj.getSummary().length() > 100) {
                                String tmpSummary = shareObj.getSummary().substring(0, 100);
                                summary = String.format(LanguageUtils.isEnglish() ? "%s\u2026" : "%s\u2026\u2026", tmpSummary);
                            }else{
                                summary = shareObj.getSummary();
                            }

                        }
                        // Unlike Weibo, the title here is followed by a blank line: title "A",
                        // summary "B" and link "L" with the default template give "A\n\nB\nL".
                        shareObj.setText(getTwitterTemplate()
                                .replace("{$summary}", summary)
                                .replace("{$title}", (
                                                !TextUtils.isEmpty(shareObj.getTitle()) && !shareObj.getTitle().equals(shareObj.getSummary()) ?
                                                        shareObj.getTitle() + "\n"+"\n" : ""
                                        )
                                )
                                .replace("{$url}", !TextUtils.isEmpty(shareObj.getLink()) ? shareObj.getLink() : "")
                        );
                    }
                    // Every other platform or share type passes through untouched, and the same
                    // object is returned whether or not it was modified.
                    return shareObj;
                });
        LongPortService longPortMainService = RouteTable.router.longPortService().navigation().get();
        // Weibo, DingTalk and QQ factories are registered only for the mainland channel.
        if (longPortMainService.isMainlandChannel()) {
            builder.addPlatform(new WeiboPlatform.Factory());
            builder.addPlatform(new DingTalkPlatform.Factory());
            builder.addPlatform(new QQPlatform.Factory());
        }

        // The Weixin factory is added only when Weixin is enabled, although the Weixin credentials
        // were set on the builder unconditionally.
        if (AccountTypeUtils.INSTANCE.isWeixinEnabled()) {
            builder.addPlatform(new WeixinPlatform.Factory());
        }

        // Init runs after every conditional `addPlatform` call, so that the built options include
        // those platforms.
        SocialSdk.init(application, builder.build());
    }

    /**
     * Weixin sign-in asks for the auth code only (setWeixin's last argument) and the server trades
     * it for the token, so the app carries no secret.
     */
    public static String getWeixinSecret() {
        return null;
    }

    /**
     * The account's social config is read again on each call, so a Weibo template that arrives
     * after init is still used. A null config or an empty template falls back to the default.
     */
    private static String getSinaTemplate() {
        SocialConfig config = AccountManager.getInstance().getSocialConfig();
        if (config != null && !TextUtils.isEmpty(config.sina_template)) {
            return config.sina_template;
        }
        return "{$title}{$summary}\n{$url}";
    }

    /**
     * This mirrors the Weibo lookup but reads the Twitter template field, and it has the same
     * default.
     */
    private static String getTwitterTemplate() {
        SocialConfig config = AccountManager.getInstance().getSocialConfig();
        if (config != null && !TextUtils.isEmpty(config.twitter_template)) {
            return config.twitter_template;
        }
        return "{$title}{$summary}\n{$url}";
    }
}
