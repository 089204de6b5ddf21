/*
 * Implements the comment module's exported service, registered under the ARouter path
 * "/community/service", mostly as a facade. Most methods forward to ShareLauncher, ShareHelper,
 * LBTopicMakerEngine or the CommunityActionManager singleton, and the overrides after the
 * contract-names comment delegate to the earlier ones under other names. Several entry points
 * store the caller's ArticleAddListener in CommunityActionManager.INSTANCE.addArticleListener, so
 * the last writer wins, and observeLifecycle clears that shared field when its lifecycle is
 * destroyed. Many dialog-showing methods work from AppContext.getTopActivity() rather than a
 * passed activity, and they do nothing when it is absent or the input JSON does not parse.
 * Mini-program sharing renders an offscreen view to an image file and fills mini-program fields on
 * the ShareContent from a keyed MiniProgramConfig, and each shown path hands the ShareContent back
 * through the callback.
 */
package com.melritec.libcomment.service;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.entity.BlockToggleResultWrapper;
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.android.mdcomment.export.entity.GuessShareInfo;
import com.melritec.android.mdcomment.export.entity.MemberSocialProfileShare;
import com.melritec.android.mdcomment.export.entity.NewsShareEntity;
import com.melritec.android.mdcomment.export.service.CommentService;
import com.melritec.common.R;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.dialog.CommonBaseShareDialog;
import com.melritec.common.dialog.CommonShareNewDialog;
import com.melritec.common.dialog.ThirdShareSingleScreenCapDialog;
import com.melritec.common.dialog.ShareDialogOptions;
import com.melritec.common.global.entity.BadgeItem;
import com.melritec.common.global.entity.HashTag;
import com.melritec.common.global.entity.MemberSocialProfile;
import com.melritec.common.global.entity.Stock;
import com.melritec.common.global.entity.StockListInfo;
import com.melritec.common.global.entity.User;
import com.melritec.common.global.entity.js.JsBridgeShowShareHashTag;
import com.melritec.account.AccountManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.GlobalCommentService;
import com.melritec.common.uiLib.listener.ShareCallback;
import com.melritec.common.uiLib.listener.ShareListener;
import com.melritec.common.utils.ShareUtils;
import com.melritec.common.utils.JsonConverter;
import com.melritec.common.utils.ToastUtils;
import com.melritec.common.utils.EventBusUtils;
import com.melritec.core.uitls.JsonUtils;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.ActivityUtils;
import com.melritec.core.image.ImageLoader;
import com.melritec.crop.util.BitmapCropUtils;
import com.melritec.libcomment.dialog.BadgeWallDialog;
import com.melritec.libcomment.dialog.DrawerMode;
import com.melritec.libcomment.dialog.ProfileBadgeDialog;
import com.melritec.libcomment.ui.NewsStockDialog;
import com.melritec.libcomment.ui.activity.StockChooseActivity;
import com.melritec.libcomment.ui.fragment.NewsFragmentHelper;
import com.melritec.libcomment.ui.postershare.dialog.ShareCardProfileDialog;
import com.melritec.libcomment.ui.postershare.dialog.ShareCardThirdDialog;
import com.melritec.libcomment.ui.view.ViewBinder;
import com.melritec.libcomment.uilib.CollegeMiniShareView;
import com.melritec.libcomment.uilib.StockGroupMiniShareView;
import com.melritec.libcomment.util.LBTopicMakerEngine;
import com.melritec.libcomment.util.CommunityActionManager;
import com.melritec.libcomment.util.TopicEventPoster;
import com.melritec.libcomment.util.TrackingUtils;
import com.melritec.libcomment.util.ShareHelper;
import com.melritec.libcomment.util.ShareLauncher;
import com.melritec.libshare.entity.MiniProgramConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Queue;

import app.AppContext;
import app.share.MiniShareConfigManager;
import app.share.ShareContent;

import callback.ApiCallback;
import social.api.SocialApi;
import callback.ArticleAddListener;
import callback.FollowCallback;
import callback.LikeCallback;
import callback.ShareResultCallback;
import z5.ImageLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other modules obtain this implementation by looking up the route path. The class declares no
 * fields of its own, so all the state it touches lives in the singletons it calls.
 */
@Route(path = "/community/service", name = "provider service for comment module")
public class CommentServiceImpl implements CommentService {
    /** Supplies the captured bitmap to the screen-capture share option. */
    private class ScreenCapBitmapProvider implements CommonShareNewDialog.ScreenCapListener {
        private final Bitmap bitmap;

        /**
         * The bitmap is fixed at construction, and getBitmap returns this same instance on every
         * call.
         */
        ScreenCapBitmapProvider(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * Returns the fixed member type "Member". showScreenCapShareDialog and shareBitmapWithSize
     * stamp it on ShareContent.memberType, and getCommentCache returns it too.
     */
    @Override
    public String getCommentSource() {
        return "Member";
    }


    @Override
    public void init(Context context) {

    }

    /**
     * Stores the listener on the shared CommunityActionManager singleton and registers an observer
     * that sets the field to null in onDestroy. Any later call that assigns addArticleListener,
     * such as openEditor, reportJsonResult or reportCommentJson, overwrites it. The observer's
     * onDestroy then clears whatever listener is stored at that moment, not only the one set here.
     */
    @Override
    public void observeLifecycle(Lifecycle lifecycle, ArticleAddListener addArticleListener) {
        CommunityActionManager.INSTANCE.addArticleListener = addArticleListener;
        lifecycle.addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                CommunityActionManager.INSTANCE.addArticleListener = null;
            }

        });
    }

    /**
     * Forwards both ids to specialFollowUser and adapts its four-argument callback to the
     * three-argument FollowCallback by dropping the leading flag. user_id, result and symbol pass
     * through unchanged.
     */
    @Override
    public void loadReplies(String replyTo, String topicId, FollowCallback callback) {
        CommunityActionManager.INSTANCE.specialFollowUser(replyTo, topicId, (isTheImportantStock, user_id, result, symbol) -> callback.onResult(user_id, result, symbol));
    }

    /**
     * Passes the id and flag straight to TopicEventPoster.bookLive; nothing is kept locally.
     */
    @Override
    public void setFollowState(String topic_id, boolean subscribed) {
        TopicEventPoster.INSTANCE.bookLive(topic_id, subscribed);
    }

    /**
     * Delegates to followUser, but the callback reports the topic_id given here as its first
     * argument instead of the user_id the manager passes back. result and symbol pass through
     * unchanged.
     */
    @Override
    public void fetchCommentList(String topic_id, FollowCallback callback) {
        CommunityActionManager.INSTANCE.followUser(topic_id, (user_id, result, symbol) -> callback.onResult(topic_id, result, symbol));
    }

    @Override
    public int getCommentCount() {
        return 255;
    }

    /**
     * Shows the badge wall on the passed activity, not the top activity, and hands the queue over
     * in the order given.
     */
    @Override
    public void showBadges(AppCompatActivity activity, Queue<BadgeItem> userOrderedBatches, boolean fromLive) {
        new BadgeWallDialog(activity, userOrderedBatches, fromLive).show();
    }

    /**
     * Both span builders and formatCommentText are pure pass-throughs to LBTopicMakerEngine. Text
     * size, colour and the regex are applied there, not here.
     */
    @Override
    public Spannable buildHighlightSpan(Context context, String content, int lineCount, String regex, float textSize, @ColorInt int color) {
        return LBTopicMakerEngine.buildHighlightSpan(context, content, lineCount, regex, textSize, color);
    }

    @Override
    public Spannable buildMentionSpan(Context context, String value) {
        return LBTopicMakerEngine.buildMentionSpan(context, value);
    }

    @Override
    public String formatCommentText(String text) {
        return LBTopicMakerEngine.formatText(text);
    }


    /**
     * Reached from the tweet branch of reportJsonResult. It parses the id argument as
     * StockListInfo JSON and, only when that yields a non-null result, installs the listener and
     * opens the tweet editor on the top activity. On a null parse it returns before the shared
     * listener is touched, so the previous listener stays in place.
     */
    private void shareStockListInfoDirect(String memberId, String memberType, String source, String id, ArticleAddListener addArticleListener) {
        StockListInfo stockListInfo = JsonUtils.parseObject(id, StockListInfo.class);
        if (stockListInfo == null) {
            return;
        }
        CommunityActionManager.INSTANCE.addArticleListener = addArticleListener;
        ShareLauncher.startTweetWithShareList(AppContext.getTopActivity(), memberId, memberType, source, stockListInfo);
    }

    @Override
    public void shareLink(Activity activity, String memberId, String memberType, String url) {
        ShareLauncher.shareLink(activity, memberId, memberType, url);
    }

    /**
     * Passes an empty string for the argument that ShareLauncher.shareHashTag takes between target
     * and the HashTag.
     */
    @Override
    public void shareHashTag(Activity context, String content, String raw, String target, HashTag hashTag) {
        ShareLauncher.shareHashTag(context, content, raw, target, "", hashTag);
    }

    @Override
    public void openProfile(Activity activity, Object profile) {
        ShareLauncher.openProfile(activity, profile);
    }

    /**
     * Sends the pair only when both strings are non-empty. Both callbacks ignore the outcome, so
     * the caller gets no signal of success or failure.
     */
    @Override
    public void submitPair(String first, String second) {
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            SocialApi.service.submitPair(first, second).request(new ApiCallback<Object>() {
                @Override
                public void onReqFailed(int code, String error) {

                }

                @Override
                public void onReqSuccess(Object o) {

                }
            });
        }
    }

    @Override
    public void shareStock(Activity activity, Stock stock, String tab, String actor) {
        ShareLauncher.shareStock(activity, stock, tab, actor);
    }

    @Override
    public void shareStockComment(Activity activity, String topic_id, String symbol, String mode, String content, boolean isReport, Stock stock) {
        ShareLauncher.shareStockComment(activity, topic_id, symbol, mode, content, isReport, stock);
    }

    /**
     * Acts only when "type" equals "post" and a "topic" member is present. The topic string is
     * parsed as an Article, and the post editor opens for that article's member id. A missing
     * "type" key makes getString throw JSONException, which is caught and printed, so the call
     * ends with no effect.
     */
    @Override
    public void reportCommentJson(JSONObject jsonObject, ArticleAddListener addArticleListener) {
        try {
            String stage = jsonObject.getString("type");
            // Checked before the topic is parsed, so no listener is installed when there is no
            // activity to open the editor on.
            if (AppContext.getTopActivity() == null) {
                return;
            }
            if (TextUtils.equals(stage, "post") && AppContext.getTopActivity() != null) {
                if (jsonObject.has("topic")) {
                    String topicStr = jsonObject.getString("topic");
                    Article article = JsonUtils.parseObject(topicStr, Article.class);
                    if (article == null) {
                        return;
                    }
                    CommunityActionManager.INSTANCE.addArticleListener = addArticleListener;
                    // The member type passed is the literal "Member", while the member id comes
                    // from the parsed article.
                    ShareLauncher.startPostWithArticle(AppContext.getTopActivity(), article.getMemberId(), "Member", article);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds mini-program share data from one of two configs: mode true selects key "course" and
     * false selects "chapter". With no config, the callback gets the content back unchanged.
     * Otherwise a CollegeMiniShareView is bound with share and pathTag, and once binding calls
     * back, the view is rendered to an image file that feeds the content.
     */
    @Override
    public void shareWithOptions(FBaseActivity activity, String share, String pathTag, String id, ShareContent content, boolean mode, ShareResultCallback callback) {
        String key = mode ? "course" : "chapter";
        MiniProgramConfig config = MiniShareConfigManager.INSTANCE.getMiniShareConfig(key);
        if (config == null) {
            LogUtils.warn("MiniShareUtils", "miniShareConfig 为空");
            callback.onResult(content);
            return;
        }
        CollegeMiniShareView collegeMiniShareView = new CollegeMiniShareView(activity);
        collegeMiniShareView.bindData(share, pathTag, () -> {
            // Rendering runs inside the bindData callback, so the view is captured after its data
            // is applied. An empty path means no image, and the content is returned without
            // mini-program fields.
            String imgPath = ShareHelper.viewToBitmapPath(collegeMiniShareView);
            if (TextUtils.isEmpty(imgPath)) {
                LogUtils.warn("MiniShareUtils", "viewToBitmapPath path 为空");
                callback.onResult(content);
                return;
            }
            // The title is a single space rather than empty, and the text is empty. The image
            // file, the config's user name and the config key complete the mini-program fields.
            content.mini_title = " ";
            content.mini_text = "";
            content.mini_file = new File(imgPath);
            content.userName = config.getUserName();
            content.miniProgramKey = key;
            // Every ":id" in the configured path and web page URL is replaced by the id. For
            // example, path "detail?id=:id" with id "42" becomes "detail?id=42". With a null id,
            // or a null template, the matching field keeps whatever value it already had.
            if (id != null) {
                if (config.getPath() != null) {
                    content.miniPath = config.getPath().replace(":id", id);
                }
                if (config.getWebpageUrl() != null) {
                    content.webPageUrl = config.getWebpageUrl().replace(":id", id);
                }
            }
            callback.onResult(content);
        });
    }

    /**
     * Parses data as StockListInfo JSON. On a null result nothing happens and the shared listener
     * is left as it was; otherwise the listener is installed before the stock-list editor opens.
     */
    @Override
    public void openEditor(Activity activity, String data, ArticleAddListener addArticleListener) {
        StockListInfo stockListInfo = JsonUtils.parseObject(data, StockListInfo.class);
        if (stockListInfo == null) {
            return;
        }
        CommunityActionManager.INSTANCE.addArticleListener = addArticleListener;
        ShareLauncher.openStockListEditor(activity, stockListInfo);
    }

    /**
     * Delegates with a crop size of 999. The three-argument shareImage also routes here.
     */
    @Override
    public void shareBitmap(Bitmap bitmap, boolean isShowToast, ShareListener shareListener) {
        shareBitmapWithSize(bitmap, isShowToast, 999, shareListener);
    }

    /**
     * Builds the same member-stamped ShareContent as shareBitmapWithSize but presents it through
     * CommonShareNewDialog, with the bitmap supplied by a ScreenCapBitmapProvider. A null bitmap
     * returns before any toast or dialog, so the caller's share listener is not handed over.
     */
    private void showScreenCapShareDialog(String shareUrl, boolean isShowToast, Activity activity, ShareListener shareListener, int cropSize, Bitmap bmp) {
        LogUtils.debug("setOnScreenCapListener", shareUrl);
        if (bmp == null) {
            return;
        }

        ShareContent shareContent = ShareUtils.newShareContent();
        // Reads the logged-in member's id from the account service. The success toast below shows
        // before the dialog, whether or not the user goes on to share.
        shareContent.memberId = RouteTable.router.accountService().provider().get().getMemberId();
        shareContent.memberType = getCommentSource();

        if (isShowToast) {
            ToastUtils.showSuccess(R.string.save_image_to_system_album_success);
        }

        // When a share result arrives, the member is shared with shareUrl through
        // GlobalCommentService, but only if both memberId and memberType on the content are
        // non-empty.
        ShareCallback callback = result -> {
            GlobalCommentService globalCommentService = RouteTable.router.globalCommentService().provider().get();
            if (!TextUtils.isEmpty(shareContent.memberId) && !TextUtils.isEmpty(shareContent.memberType)) {
                globalCommentService.shareMember(activity, shareContent.memberId, shareContent.memberType, shareUrl);
            }
        };

        CommonShareNewDialog shareNewDialog = new CommonShareNewDialog.Builder()
                .setShareType(2)
                .setDisplayType(2)
                .setCallback(callback)
                .setListener(shareListener)
                .setScreenCapListener(new ScreenCapBitmapProvider(bmp))
                .setContent(shareContent)
                .setOptions(new ShareDialogOptions(true, null, cropSize, true, false))
                .build();
        shareNewDialog.show(((AppCompatActivity) activity).getSupportFragmentManager());

    }

    /**
     * Shows ThirdShareSingleScreenCapDialog on the top activity only when every condition holds: a
     * top activity exists and is a FragmentActivity, the bitmap is non-null, the user is logged
     * in, and both bitmap dimensions are positive. If any check fails, the method returns
     * silently, with no toast and no listener handed on.
     */
    @Override
    public void shareBitmapWithSize(Bitmap bitmap, boolean isShowToast, int cropSize, ShareListener shareListener) {
        if (AppContext.getTopActivity() != null && AppContext.getTopActivity() instanceof FragmentActivity && bitmap != null) {
            if (RouteTable.router.accountService().provider().get().isLogin()) {
                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {

                    ShareContent shareContent = ShareUtils.newShareContent();
                    shareContent.memberId = RouteTable.router.accountService().provider().get().getMemberId();
                    shareContent.memberType = getCommentSource();

                    if (isShowToast) {
                        ToastUtils.showSuccess(R.string.save_image_to_system_album_success);
                    }

                    ThirdShareSingleScreenCapDialog thirdShareSingleScreenCapDialog = ThirdShareSingleScreenCapDialog.newInstance(shareContent, cropSize);
                    thirdShareSingleScreenCapDialog.setShareListener(shareListener);
                    thirdShareSingleScreenCapDialog.setBitmap(bitmap);
                    thirdShareSingleScreenCapDialog.show(((AppCompatActivity) AppContext.getTopActivity()).getSupportFragmentManager(), "screenCapDialog");
                }
            }
        }
    }

    /**
     * The only effect is a page-tracking call for "WriteTopicPage" with a null first argument.
     */
    @Override
    public void clearCache() {
        TrackingUtils.trackPage(null, "WriteTopicPage");
    }

    @Override
    public void openCommentPage(Activity activity, String replyTo, int pageType) {
        ShareLauncher.openCommentPage(activity, replyTo, pageType);
    }

    /**
     * Shows a NewsStockDialog built from the URL list on the top activity.
     */
    @Override
    public void prefetchImages(ArrayList<String> imgUrls) {
        NewsStockDialog.newInstance(imgUrls).show(AppContext.getTopActivity());
    }

    /**
     * Forwards the id, type and callback unchanged to the manager's likeOrUnlike.
     */
    @Override
    public void submitReport(String replyTo, String type, LikeCallback callback) {
        CommunityActionManager.INSTANCE.likeOrUnlike(replyTo, type, callback);
    }

    /**
     * Blocks through the manager's blockUser. On success it shows a toast and posts a
     * BlockToggleResultWrapper on the "user_block" EventBus channel, carrying the user id and the
     * new blocked flag. On failure it does nothing.
     */
    @Override
    public void removeComment(String topicId) {
        CommunityActionManager.INSTANCE.blockUser(topicId, (user_id, success, blocked) -> {
            if (!success) {
                return;
            }
            ToastUtils.showMessage(com.melritec.libcomment.R.string.common_opt_success);
            EventBusUtils.post("user_block", new BlockToggleResultWrapper(user_id, blocked));
        });
    }

    @Override
    public void shareNews(FBaseActivity requireActivity, NewsShareEntity shareEntity, ShareContent shareContent, String source, ShareResultCallback callback) {
        ShareHelper.shareNews(requireActivity, shareEntity, shareContent, source, callback);
    }

    @Override
    public void shareToFeed(FBaseActivity requireActivity, String source, ShareContent shareContent, String tmpImgPathKey, boolean isShare2Feed, ShareResultCallback callback) {
        ShareHelper.shareToFeed(requireActivity, source, shareContent, tmpImgPathKey, isShare2Feed, callback);
    }

    @Override
    public void shareHashTagFromJs(FBaseActivity requireActivity, JsBridgeShowShareHashTag hashTagInfo, String tmpImgPathKey, ShareContent shareContent, ShareResultCallback callback) {
        ShareHelper.shareHashTag(requireActivity, hashTagInfo, tmpImgPathKey, shareContent, callback);
    }

    @Override
    public void shareWithTitle(FBaseActivity requireActivity, String first, String second, ShareContent shareContent, ShareResultCallback callback) {
        ShareHelper.shareWithTitle(requireActivity, first, second, shareContent, callback);
    }

    @Override
    public void shareText(FBaseActivity requireActivity, String shareMsg, ShareContent shareContent, ShareResultCallback callback) {

    }

    /**
     * Forwards the id, the blocked-state string and the follow status to
     * CommunityActionManager.ban.
     */
    @Override
    public void updateCommentState(String topicId, String userBlockedState, int followStatus) {
        CommunityActionManager.INSTANCE.ban(topicId, userBlockedState, followStatus);
    }

    /**
     * Shows the badge drawer in LOOK_BADGE_WALL mode and returns true when it was shown. False
     * means the top activity was missing or finishing, or an argument was null. canActivate is
     * true only when the logged-in member id equals the user's member id, for example both "m1".
     */
    @Override
    public boolean isBadgeOwnedBy(BadgeItem badgeItem, User user_info) {
        Activity activity = AppContext.getTopActivity();
        if (activity != null && !activity.isFinishing() && badgeItem != null && user_info != null) {
            String currentUserId = RouteTable.router.accountService().provider().get().getMemberId();
            boolean canActivate = TextUtils.equals(currentUserId, user_info.getMember_id());
            ProfileBadgeDialog.Companion
                    .newInstance(badgeItem, DrawerMode.LOOK_BADGE_WALL, canActivate, user_info)
                    .show(((AppCompatActivity) activity).getSupportFragmentManager());
            return true;
        }
        return false;
    }

    /**
     * Reads a JSON object with "medal" and "profile" string members, parses them as BadgeItem and
     * MemberSocialProfile, and shows the same badge drawer as isBadgeOwnedBy. It returns true only
     * when the dialog was shown. Any exception thrown while parsing or showing is swallowed and
     * yields false.
     */
    @Override
    public boolean isValidCommentId(String json) {
        try {
            Activity activity = AppContext.getTopActivity();
            if (activity != null && !activity.isFinishing()) {
                com.alibaba.fastjson.JSONObject data = JSON.parseObject(json);
                String medal = data.getString("medal");
                String profile = data.getString("profile");

                BadgeItem badge = JsonUtils.parseObject(medal, BadgeItem.class);
                MemberSocialProfile userInfo = JsonUtils.parseObject(profile, MemberSocialProfile.class);

                if (badge != null && userInfo != null) {
                    String currentUserId = RouteTable.router.accountService().provider().get().getMemberId();
                    boolean canActivate = TextUtils.equals(currentUserId, userInfo.getMember_id());

                    ProfileBadgeDialog.Companion
                            .newInstance(badge, DrawerMode.LOOK_BADGE_WALL, canActivate, userInfo)
                            .show(((AppCompatActivity) activity).getSupportFragmentManager());

                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Sends a privacy value for the topic: 0 when the article currently reports private, 1
     * otherwise. On a non-null success body, the article is converted through JsonConverter, given
     * that value and posted on "topic_update". A toast chosen by the updated object's
     * isArticlePrivate confirms the change. Failures and a null body give no feedback.
     */
    @Override
    public void shareArticle(Article article) {
        if (article == null) {
            return;
        }
        int asPrivate = article.isArticlePrivate() ? 0 : 1;
        SocialApi.service.setContentPrivate("Topic", article.getId(), asPrivate)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object o) {
                        if (o != null) {
                            // Nothing is posted or shown when the conversion yields null.
                            Article updatedArticle = JsonConverter.convert(article, Article.class);
                            if (updatedArticle != null) {
                                updatedArticle.setPrivate(asPrivate);
                                EventBusUtils.post("topic_update", updatedArticle);
                                ToastUtils.showToast(updatedArticle.isArticlePrivate() ? com.melritec.libcomment.R.string.comment_topic_transform_private_success : com.melritec.libcomment.R.string.comment_topic_transform_public_success);
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(int code, String error) {

                    }
                });
    }

    /**
     * topicId carries StockListInfo JSON here. A null parse result goes on to shareStockList,
     * which hands shareContent back unchanged.
     */
    @Override
    public void shareArticleLink(FBaseActivity requireActivity, String topicId, String mode, ShareContent shareContent, ShareResultCallback callback) {
        StockListInfo stockListInfo = JsonUtils.parseObject(topicId, StockListInfo.class);
        shareStockList(requireActivity, stockListInfo, shareContent, mode, callback);
    }

    /**
     * topicId carries Article JSON. The card dialog is shown on the top activity, not the passed
     * one, and only when that activity is a FragmentActivity and the article parsed.
     */
    @Override
    public void openCommentDialog(FBaseActivity activity, ShareContent shareContent, String topicId) {
        Article article = JsonUtils.parseObject(topicId, Article.class);
        if (AppContext.getTopActivity() != null && AppContext.getTopActivity() instanceof FragmentActivity && article != null) {
            ShareCardThirdDialog.newInstance(shareContent, article).show(((AppCompatActivity) AppContext.getTopActivity()).getSupportFragmentManager());
        }
    }

    /**
     * ticket carries MemberSocialProfileShare JSON. The profile card shows only when the JSON
     * parses, the top activity is a valid FragmentActivity, and the factory returns a dialog.
     */
    @Override
    public void openSharePanel(FBaseActivity activity, ShareContent shareContent, String ticket) {
        MemberSocialProfileShare share = JsonUtils.parseObject(ticket, MemberSocialProfileShare.class);
        if (share != null && AppContext.getTopActivity() != null && AppContext.getTopActivity() instanceof FragmentActivity && ActivityUtils.isActivityValid(AppContext.getTopActivity())) {
            CommonBaseShareDialog examDialog = ShareCardProfileDialog.newInstance(shareContent, share);
            if (examDialog != null) {
                examDialog.show(((AppCompatActivity) AppContext.getTopActivity()).getSupportFragmentManager());
            }
        }
    }

    /**
     * Uses the same mini-program flow as shareWithOptions, fixed to config key "sharelist" and a
     * StockGroupMiniShareView bound with the stock list.
     */
    @Override
    public void shareStockList(FBaseActivity requireActivity, StockListInfo stockListInfo, ShareContent shareContent, String mode, ShareResultCallback callback) {
        MiniProgramConfig config = MiniShareConfigManager.INSTANCE.getMiniShareConfig("sharelist");
        if (config == null || stockListInfo == null) {
            LogUtils.warn("MiniShareUtils", "miniShareConfig 为空");
            callback.onResult(shareContent);
            return;
        }
        // Same flow as shareWithOptions: with no config, no stock list or no rendered image, the
        // callback gets shareContent back without mini-program fields.
        StockGroupMiniShareView stockGroupMiniShareView = new StockGroupMiniShareView(requireActivity);
        stockGroupMiniShareView.bindData(stockListInfo, () -> {
            String imgPath = ShareHelper.viewToBitmapPath(stockGroupMiniShareView);
            if (TextUtils.isEmpty(imgPath)) {
                LogUtils.warn("MiniShareUtils", "viewToBitmapPath path 为空");
                callback.onResult(shareContent);
                return;
            }
            shareContent.mini_title = " ";
            shareContent.mini_text = "";
            shareContent.mini_file = new File(imgPath);
            shareContent.userName = config.getUserName();
            shareContent.miniProgramKey = "sharelist";
            // The placeholder takes the list's own id: ":id" in "list/:id" becomes "list/7" for id
            // "7". A null id leaves miniPath and webPageUrl as they were.
            String listId = stockListInfo.getId();
            if (listId != null) {
                if (config.getPath() != null) {
                    shareContent.miniPath = config.getPath().replace(":id", listId);
                }
                if (config.getWebpageUrl() != null) {
                    shareContent.webPageUrl = config.getWebpageUrl().replace(":id", listId);
                }
            }
            callback.onResult(shareContent);
        });
    }

    /**
     * Returns a Subject-typed HashTag only when memberType is exactly "Subject" and the JSON has a
     * non-empty "subject". The tag's id is memberId and its name is the subject text. Every other
     * case returns null.
     */
    private HashTag buildSubjectTag(String memberType, String memberId, JSONObject jsonObject) throws JSONException {
        if (memberType.equals("Subject") && jsonObject.has("subject")) {
            String subjectName = jsonObject.getString("subject");
            if (!TextUtils.isEmpty(subjectName)) {
                HashTag tag = new HashTag();
                tag.setId(memberId);
                tag.setName(subjectName);
                tag.setFeature_type("Subject");
                return tag;
            }
        }
        return null;
    }

    /**
     * Dispatches on the "type" member: "comment" opens the reply dialog for a topic or comment,
     * "tweet" opens the tweet or stock-list editor, and "post" opens the post editor. Any other
     * value does nothing. A "hashtag" member, if present, is parsed first and used by the tweet
     * and post branches. A JSONException from a missing required key is caught and printed.
     */
    @Override
    public void reportJsonResult(JSONObject jsonObject, ArticleAddListener addArticleListener) {
        try {
            String stage = jsonObject.getString("type");
            HashTag hashTag = null;
            if (jsonObject.has("hashtag")) {
                hashTag = JsonUtils.parseObject(jsonObject.getString("hashtag"), HashTag.class);
            }
            if (AppContext.getTopActivity() == null) {
                return;
            }

            // A "topic" member takes precedence over "comment". A topic with no author gets its
            // user as author before the dialog opens, and the manager's flag is passed straight to
            // onAdded.
            if (TextUtils.equals(stage, "comment")) {
                if (jsonObject.has("topic")) {
                    String topicStr = jsonObject.getString("topic");
                    Article article = JsonUtils.parseObject(topicStr, Article.class);
                    if (article != null && article.getAuthor() == null) {
                        article.setAuthor(article.getUser());
                    }
                    CommunityActionManager.INSTANCE.alertTopicAddedInputMsgDialog(AppContext.getTopActivity(), article, isTheImportantStock -> {
                        addArticleListener.onAdded(isTheImportantStock);
                    });
                    return;
                } else if (jsonObject.has("comment")) {
                    Comment comment = JsonUtils.parseObject(jsonObject.getString("comment"), Comment.class);
                    if (comment != null) {
                        String topicId;
                        String replayType;
                        // A parent id of "0" marks a top-level comment, which serves as its own
                        // topic. Comment "c9" with parent "0" gives topicId "c9" and reply type
                        // "0", while comment "c9" under parent "c3" gives topicId "c3" and reply
                        // type "c9".
                        if (TextUtils.equals(comment.getParent_id(), "0")) {
                            topicId = comment.getId();
                            replayType = "0";
                        } else {
                            topicId = comment.getParent_id();
                            replayType = comment.getId();
                        }
                        // The reply target is the comment author's name, or an empty string when
                        // the comment has no user. The target type passed is the literal "Topic".
                        String replyTo1 = comment.getUser() != null ? comment.getUser().getName() : "";
                        CommunityActionManager.INSTANCE.alertCommentAddedInputMsgDialog(AppContext.getTopActivity(), "Topic", comment.getTarget_id(), replyTo1, topicId, replayType, isTheImportantStock -> {
                            addArticleListener.onAdded(isTheImportantStock);
                        });
                        return;
                    }
                }
            } else if (TextUtils.equals(stage, "tweet")) {
                if (AppContext.getTopActivity() == null) {
                    return;
                }

                // The "target_id" value goes first to the launchers and "target_type" second.
                // "target_name" and "source" are optional and default to empty strings.
                String memberType = jsonObject.getString("target_id");
                String source = jsonObject.getString("target_type");
                String id = "";
                if (jsonObject.has("target_name")) {
                    id = jsonObject.getString("target_name");
                }
                String tab = "";
                if (jsonObject.has("source")) {
                    tab = jsonObject.getString("source");
                }

                // A non-empty "sharelist" member takes over: its JSON goes to
                // shareStockListInfoDirect as the list to edit, and no tweet is started.
                if (jsonObject.has("sharelist")) {
                    String sharelist = jsonObject.getString("sharelist");
                    if (!TextUtils.isEmpty(sharelist)) {
                        shareStockListInfoDirect(memberType, source, id, sharelist, addArticleListener);
                        return;
                    }
                }

                Stock stock = null;
                if (jsonObject.has("stock")) {
                    stock = JsonUtils.parseObject(jsonObject.getString("stock"), Stock.class);
                }
                // An explicit "hashtag" wins. Otherwise buildSubjectTag gets target_type as the
                // type and target_id as the id, so
                // {"target_type":"Subject","target_id":"s1","subject":"Math"} yields tag s1 named
                // Math.
                if (hashTag == null) {
                    hashTag = buildSubjectTag(source, memberType, jsonObject);
                }
                // The stock list holds zero or one entry, depending on whether "stock" was present
                // and parsed.
                ArrayList<Stock> stocks = new ArrayList<>();
                if (stock != null) {
                    stocks.add(stock);
                }
                CommunityActionManager.INSTANCE.addArticleListener = addArticleListener;
                ShareLauncher.startTweet(AppContext.getTopActivity(), memberType, source, tab, id, hashTag, "", stocks, null, null, true);
            } else if (TextUtils.equals(stage, "post")) {
                if (AppContext.getTopActivity() == null) {
                    return;
                }

                String memberType = jsonObject.getString("target_id");
                String source = jsonObject.getString("target_type");
                String id = "";
                if (jsonObject.has("target_name")) {
                    id = jsonObject.getString("target_name");
                }
                if (hashTag == null) {
                    hashTag = buildSubjectTag(source, memberType, jsonObject);
                }
                // Without comment permission the post editor does not open and the shared listener
                // is not replaced.
                if (!CommunityActionManager.INSTANCE.checkCommentPermission()) {
                    return;
                }
                CommunityActionManager.INSTANCE.addArticleListener = addArticleListener;
                ShareLauncher.startPost(AppContext.getTopActivity(), memberType, source, id, hashTag);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Login is answered by the manager's comment-permission check.
     */
    @Override
    public boolean isLoggedIn() {
        return CommunityActionManager.INSTANCE.checkCommentPermission();
    }

    @Override
    public void shareGuess(Activity activity, GuessShareInfo info) {
        ShareLauncher.shareGuess(activity, info);
    }

    @Override
    public void openWebLink(Context context, String url) {
        // Opens the manager's report dialog for the URL with the fixed type "Profile".
        CommunityActionManager.INSTANCE.alertReportDialog(context, url, "Profile");
    }

    /**
     * Requires an AppCompatActivity on top, a non-empty url and a logged-in user. The bitmap is
     * loaded from url first. If that fails, the local uri is decoded using the screen width and
     * height as bounds, and a null decode ends silently. Either bitmap goes to
     * showScreenCapShareDialog, with url as the share URL.
     */
    @Override
    public void shareUri(Uri uri, String url, boolean isShowToast, int cropSize, ShareListener shareListener) {
        Activity activity = AppContext.getTopActivity();
        if (activity instanceof AppCompatActivity && !TextUtils.isEmpty(url)) {
            if (RouteTable.router.accountService().provider().get().isLogin()) {
                CommonBaseTypes.BitmapCallback<Bitmap> bitmapCallback =
                        bitmap -> showScreenCapShareDialog(url, isShowToast, activity, shareListener, cropSize, bitmap);
                ImageLoader.loadBitmap(activity, url, new ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        bitmapCallback.callback(bitmap);
                    }

                    @Override
                    public void onFail() {
                        Bitmap src = BitmapCropUtils.decodeBitmap(AppContext.getApplication(), uri, ScreenUtils.getScreenWidth(AppContext.getApplication()), ScreenUtils.getScreenHeight(AppContext.getApplication()));
                        if (src == null) {
                            return;
                        }
                        bitmapCallback.callback(src);
                    }
                });
            }
        }
    }

    @Override
    public void updateLikeCount(String commentId, Long like_count) {
        NewsFragmentHelper.Companion.updateLikeCount(commentId, like_count);
    }

    /**
     * Starts StockChooseActivity with the reason as its title and the dialog flag passed through.
     */
    @Override
    public void showLoginHint(FBaseActivity requireActivity, String reason, boolean showAddedInputMsgDialog) {
        StockChooseActivity.startWithTitle(requireActivity, reason, showAddedInputMsgDialog);
    }

    @Override
    public void bindShareButton(View contentView, String shareUrl, View.OnClickListener clickListener, String tab, String actor) {
        ViewBinder.Companion.bindShareButton(contentView, shareUrl, clickListener, tab, actor);
    }

    /**
     * Builds a summary URL through GlobalCommentService and opens it; mode is "Post" for post
     * articles and "Topic" otherwise. With the "ai_infra_app_entrance" switch on, a question built
     * from the title (empty when the title is empty) is sent with "simple_summary". With the
     * switch off, the raw title and the localized summary description are sent with "summary" in a
     * different argument slot. A null context or article returns before any lookup.
     */
    @Override
    public void openArticle(Context context, Article article) {
        if (context == null || article == null) {
            return;
        }
        Resources res = context.getResources();
        GlobalCommentService globalCommentService = RouteTable.router.globalCommentService().provider().get();
        String title = article.getTitle();
        String mode = article.isPost() ? "Post" : "Topic";
        String description = res.getString(com.melritec.libcomment.R.string.comment_port_ai_summary);
        String action = null;
        String url;
        if (AccountManager.getInstance().isSwitchOn("ai_infra_app_entrance")) {
            String question = TextUtils.isEmpty(title)
                    ? "" : AppContext.getApplication().getString(com.melritec.libcomment.R.string.comment_chat_gpt_summary_question, title);
            url = globalCommentService.createChatGptUrl(article.getId(), mode, question, null, "simple_summary", action, null);
        } else {
            url = globalCommentService.createChatGptUrl(article.getId(), mode, title, description, null, "summary", null);
        }
        globalCommentService.openUrl(context, url);
    }

    // The CommentService contract's names for the members above.

    @Override
    public void editComment(Activity activity, String id, ArticleAddListener listener) {
        openEditor(activity, id, listener);
    }

    /**
     * Goes through fetchCommentList, so the callback's first argument is the id passed here.
     */
    @Override
    public void followUser(String id, FollowCallback callback) {
        fetchCommentList(id, callback);
    }

    @Override
    public void setFollow(String id, boolean followed) {
        setFollowState(id, followed);
    }

    /**
     * Reaches likeOrUnlike through submitReport.
     */
    @Override
    public void clickLike(String id, String type, LikeCallback callback) {
        submitReport(id, type, callback);
    }

    /**
     * Arguments map by position onto shareWithOptions: title becomes the bound share text, content
     * the path tag, and image the id substituted for ":id". waterMask selects "course" or
     * "chapter".
     */
    @Override
    public void clickCommentShare(FBaseActivity activity, String title, String content, String image, ShareContent shareContent, boolean waterMask, ShareResultCallback callback) {
        shareWithOptions(activity, title, content, image, shareContent, waterMask, callback);
    }

    @Override
    public void shareStockEntity(Activity activity, String title, String content, String image, String url, boolean waterMask, Stock stock) {
        shareStockComment(activity, title, content, image, url, waterMask, stock);
    }

    @Override
    public boolean isLogin() {
        return isLoggedIn();
    }

    @Override
    public void setDraft(String key, String value) {
        submitPair(key, value);
    }

    @Override
    public Spannable setSecondText(Context context, String str) {
        return buildMentionSpan(context, str);
    }

    @Override
    public Spannable setMstText(Context context, String str, int maxLength, String text, float marginIV, int textColor) {
        return buildHighlightSpan(context, str, maxLength, text, marginIV, textColor);
    }

    @Override
    public boolean hasBadge(BadgeItem badge, User user) {
        return isBadgeOwnedBy(badge, user);
    }

    @Override
    public void shareTo(FBaseActivity activity, ShareContent shareContent, String mediaType) {
        openCommentDialog(activity, shareContent, mediaType);
    }

    @Override
    public void dealGuess(Activity activity, GuessShareInfo shareInfo) {
        shareGuess(activity, shareInfo);
    }

    @Override
    public void shareDialog(Uri uri, String title, boolean isCancel, int shareType, ShareListener listener) {
        shareUri(uri, title, isCancel, shareType, listener);
    }

    @Override
    public void updateReplyCount(String id, Long replyCount) {
        updateLikeCount(id, replyCount);
    }

    @Override
    public void updateLikeCountUI(String id, String state, int count) {
        updateCommentState(id, state, count);
    }

    @Override
    public void openTopic(Activity activity, String id, String title, String from) {
        shareLink(activity, id, title, from);
    }

    @Override
    public void updateAssGetCommentDetail(FBaseActivity activity, String commentId, String content, ShareContent shareContent, ShareResultCallback callback) {
        shareWithTitle(activity, commentId, content, shareContent, callback);
    }

    @Override
    public void updateAssGetHashTag(Activity activity, String url, String name, String from, HashTag hashTag) {
        shareHashTag(activity, url, name, from, hashTag);
    }

    @Override
    public void updateAssGetHashTag(FBaseActivity activity, JsBridgeShowShareHashTag entity, String from, ShareContent shareContent, ShareResultCallback callback) {
        shareHashTagFromJs(activity, entity, from, shareContent, callback);
    }

    /**
     * Runs removeComment's block flow, including the "user_block" event on success.
     */
    @Override
    public void deleteComment(String id) {
        removeComment(id);
    }

    @Override
    public void swapFollow(FBaseActivity activity, NewsShareEntity newsShareEntity, ShareContent shareContent, String mediaType, ShareResultCallback callback) {
        shareNews(activity, newsShareEntity, shareContent, mediaType, callback);
    }

    @Override
    public String replyUpdateUI(String content) {
        return formatCommentText(content);
    }

    @Override
    public void loadReplyList(String id, String content, FollowCallback callback) {
        loadReplies(id, content, callback);
    }

    @Override
    public void openUser(Activity activity, Object entity) {
        openProfile(activity, entity);
    }

    @Override
    public void shareImage(Bitmap bitmap, boolean saveToSdcard, ShareListener listener) {
        shareBitmap(bitmap, saveToSdcard, listener);
    }

    @Override
    public void clickShareIcon(View view, String id, View.OnClickListener listener, String url, String imageName) {
        bindShareButton(view, id, listener, url, imageName);
    }

    @Override
    public void reportCommentDetail(JSONObject jsonObject, ArticleAddListener listener) {
        reportCommentJson(jsonObject, listener);
    }

    @Override
    public void reportComment(JSONObject jsonObject, ArticleAddListener listener) {
        reportJsonResult(jsonObject, listener);
    }

    /**
     * Returns the same "Member" string as getCommentSource.
     */
    @Override
    public String getCommentCache() {
        return getCommentSource();
    }

    @Override
    public void clearLikeSet() {
        clearCache();
    }

    /**
     * Delegates to isValidCommentId, so a true result also means the badge dialog was shown.
     */
    @Override
    public boolean articleIdNotNull(String id) {
        return isValidCommentId(id);
    }

    /**
     * This four-argument shareImage keeps the caller's crop size, whereas the three-argument form
     * fixes it at 999.
     */
    @Override
    public void shareImage(Bitmap bitmap, boolean saveToSdcard, int maxSideLength, ShareListener listener) {
        shareBitmapWithSize(bitmap, saveToSdcard, maxSideLength, listener);
    }

    @Override
    public void shareLink(FBaseActivity activity, String url, ShareContent shareContent, String mediaType, boolean isArticle, ShareResultCallback callback) {
        shareToFeed(activity, url, shareContent, mediaType, isArticle, callback);
    }

    @Override
    public void commentLinkEvent(Context context, String url) {
        openWebLink(context, url);
    }

    /**
     * Same as observeLifecycle, including clearing the shared listener when the lifecycle is
     * destroyed.
     */
    @Override
    public void getLifecycleObserver(Lifecycle lifecycle, ArticleAddListener listener) {
        observeLifecycle(lifecycle, listener);
    }

    /**
     * The comment module's screens that hold their lists in LiveData (not EventBus subscribers)
     * hear of a member's new badges on the LiveEventBus channel "badge_wear_changed", like the
     * module's other list updates ("article_like", "topic_delete").
     */
    @Override
    public void onBadgeWearChanged(com.melritec.android.mdcomment.export.event.BadgeWearChangeEvent data) {
        // A null event, or one without a member id, is dropped before posting.
        if (data == null || TextUtils.isEmpty(data.getMemberId())) {
            return;
        }
        com.jeremyliao.liveeventbus.LiveEventBus.get("badge_wear_changed", com.melritec.android.mdcomment.export.event.BadgeWearChangeEvent.class).post(data);
    }

    @Override
    public androidx.fragment.app.Fragment createStockTopicFragment(String counterId) {
        // the stock is both the talk's target (type "Security") and the counter its posts tag
        return com.melritec.libcomment.ui.fragment.TopicStockDetailFragment.Factory.create(counterId, counterId, "Security", null, null, null);
    }
}
