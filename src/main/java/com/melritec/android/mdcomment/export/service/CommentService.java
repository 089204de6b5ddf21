/*
 * Declares the comment and sharing service that other modules fetch through ARouter, since it
 * extends IProvider. It covers opening pages, sharing to various targets, following, likes,
 * reports, badges, drafts and text spans. Most members are abstract, so their behaviour lives in
 * whichever class is registered as the provider. Two default methods hold logic of their own, and
 * both need an Activity before anything opens. The Context overload of openProfile finds an
 * Activity and passes it to the abstract openProfile(Activity). openFeedback builds a feedback web
 * URL from the optional arguments it is given and routes to it.
 */
package com.melritec.android.mdcomment.export.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.entity.GuessShareInfo;
import com.melritec.android.mdcomment.export.entity.NewsShareEntity;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.entity.BadgeItem;
import com.melritec.common.global.entity.HashTag;
import com.melritec.common.global.entity.Stock;
import com.melritec.common.global.entity.StockListInfo;
import com.melritec.common.global.entity.User;
import com.melritec.common.global.entity.js.JsBridgeShowShareHashTag;
import com.melritec.common.uiLib.listener.ShareListener;

import app.share.ShareContent;

import java.util.ArrayList;
import java.util.Queue;

import org.json.JSONObject;

import callback.ArticleAddListener;
import callback.FollowCallback;
import callback.LikeCallback;
import callback.ShareResultCallback;

/**
 * Any module holding a reference typed by this interface can call every member, so changing a
 * signature here breaks each implementer and each caller together.
 */
public interface CommentService extends IProvider {

    void openCommentPage(Activity activity, String id, int type);

    void shareArticle(Article article);

    void editComment(Activity activity, String id, ArticleAddListener listener);

    void followUser(String id, FollowCallback callback);

    void setFollow(String id, boolean followed);

    void clickLike(String id, String type, LikeCallback callback);

    /**
     * The ShareContent argument and the ShareResultCallback travel together here and in most share
     * members below, so a share result is reported back through the callback the caller passed in.
     */
    void clickCommentShare(FBaseActivity activity, String title, String content, String image, ShareContent shareContent, boolean waterMask, ShareResultCallback callback);

    void shareStock(Activity activity, Stock stock, String title, String content);

    void shareStockEntity(Activity activity, String title, String content, String image, String url, boolean waterMask, Stock stock);

    boolean isLogin();

    void setDraft(String key, String value);

    void prefetchImages(ArrayList<String> paths);

    void shareText(FBaseActivity activity, String shareText, ShareContent shareContent, ShareResultCallback callback);

    Spannable setSecondText(Context context, String str);

    Spannable setMstText(Context context, String str, int maxLength, String text, float marginIV, @ColorInt int textColor);

    void showBadges(AppCompatActivity activity, Queue<BadgeItem> queue, boolean finishLevelDialog);

    boolean hasBadge(BadgeItem badge, User user);

    void showLoginHint(FBaseActivity activity, String hint, boolean isArticle);

    void openSharePanel(FBaseActivity activity, ShareContent shareContent, String mediaType);

    void shareTo(FBaseActivity activity, ShareContent shareContent, String mediaType);

    void dealGuess(Activity activity, GuessShareInfo shareInfo);

    /**
     * Unlike most share members, this one takes no Activity, only a Uri and a ShareListener.
     */
    void shareDialog(Uri uri, String title, boolean isCancel, int shareType, ShareListener listener);

    void updateReplyCount(String id, Long replyCount);

    void updateLikeCountUI(String id, String state, int count);

    void openTopic(Activity activity, String id, String title, String from);

    void updateAssGetCommentDetail(FBaseActivity activity, String commentId, String content, ShareContent shareContent, ShareResultCallback callback);

    /**
     * This overload is distinct from the one below: it takes a plain Activity and a HashTag, while
     * the other takes an FBaseActivity, a JsBridgeShowShareHashTag and a result callback.
     */
    void updateAssGetHashTag(Activity activity, String url, String name, String from, HashTag hashTag);

    void updateAssGetHashTag(FBaseActivity activity, JsBridgeShowShareHashTag entity, String from, ShareContent shareContent, ShareResultCallback callback);

    void deleteComment(String id);

    void swapFollow(FBaseActivity activity, NewsShareEntity newsShareEntity, ShareContent shareContent, String mediaType, ShareResultCallback callback);

    String replyUpdateUI(String content);

    void loadReplyList(String id, String content, FollowCallback callback);

    void openUser(Activity activity, Object entity);

    void openArticle(Context context, Article article);

    /**
     * Overloaded at shareImage with an extra maxSideLength int; this form takes no size limit.
     */
    void shareImage(Bitmap bitmap, boolean saveToSdcard, ShareListener listener);

    void clickShareIcon(View view, String id, View.OnClickListener listener, String url, String imageName);

    void reportCommentDetail(JSONObject jsonObject, ArticleAddListener listener);

    void reportComment(JSONObject jsonObject, ArticleAddListener listener);

    String getCommentCache();

    void clearLikeSet();

    boolean articleIdNotNull(String id);

    void shareImage(Bitmap bitmap, boolean saveToSdcard, int maxSideLength, ShareListener listener);

    /**
     * There is a second shareLink further down with a plain Activity and four strings. Java picks
     * between the two by the types of the arguments.
     */
    void shareLink(FBaseActivity activity, String url, ShareContent shareContent, String mediaType, boolean isArticle, ShareResultCallback callback);

    void shareArticleLink(FBaseActivity activity, String title, String url, ShareContent shareContent, ShareResultCallback callback);

    int getCommentCount();

    void commentLinkEvent(Context context, String url);

    /**
     * Despite its name it returns void; the observer is given the lifecycle and listener and
     * returns nothing to the caller.
     */
    void getLifecycleObserver(Lifecycle lifecycle, ArticleAddListener listener);

    void shareStockList(FBaseActivity activity, StockListInfo info, ShareContent shareContent, String mediaType, ShareResultCallback callback);

    // The same members under the names their callers use (observeLifecycle, isLoggedIn, openProfile,
    // formatCommentText …); CommentServiceImpl implements them, and the names above call them.

    String getCommentSource();

    /**
     * Has the same parameter types as getLifecycleObserver.
     */
    void observeLifecycle(Lifecycle lifecycle, ArticleAddListener addArticleListener);

    void loadReplies(String replyTo, String topicId, FollowCallback callback);

    void setFollowState(String topic_id, boolean subscribed);

    void fetchCommentList(String topic_id, FollowCallback callback);

    Spannable buildHighlightSpan(Context context, String content, int lineCount, String regex, float textSize, int color);

    Spannable buildMentionSpan(Context context, String value);

    String formatCommentText(String text);

    void shareLink(Activity activity, String memberId, String memberType, String url);

    void shareHashTag(Activity context, String content, String raw, String target, HashTag hashTag);

    /**
     * The default openProfile(Context, Object) below delegates here once it has an Activity.
     */
    void openProfile(Activity activity, Object profile);

    void submitPair(String first, String second);

    void shareStockComment(Activity activity, String topic_id, String symbol, String mode, String content, boolean isReport, Stock stock);

    void reportCommentJson(JSONObject jsonObject, ArticleAddListener addArticleListener);

    void shareWithOptions(FBaseActivity activity, String share, String pathTag, String id, ShareContent content, boolean mode, ShareResultCallback callback);

    void openEditor(Activity activity, String data, ArticleAddListener addArticleListener);

    void shareBitmap(Bitmap bitmap, boolean isShowToast, ShareListener shareListener);

    /**
     * Differs from shareBitmap only by the extra cropSize int.
     */
    void shareBitmapWithSize(Bitmap bitmap, boolean isShowToast, int cropSize, ShareListener shareListener);

    void clearCache();

    void submitReport(String replyTo, String type, LikeCallback callback);

    void removeComment(String topicId);

    void shareNews(FBaseActivity requireActivity, NewsShareEntity shareEntity, ShareContent shareContent, String source, ShareResultCallback callback);

    void shareToFeed(FBaseActivity requireActivity, String source, ShareContent shareContent, String tmpImgPathKey, boolean isShare2Feed, ShareResultCallback callback);

    void shareHashTagFromJs(FBaseActivity requireActivity, JsBridgeShowShareHashTag hashTagInfo, String tmpImgPathKey, ShareContent shareContent, ShareResultCallback callback);

    void shareWithTitle(FBaseActivity requireActivity, String first, String second, ShareContent shareContent, ShareResultCallback callback);

    void updateCommentState(String topicId, String userBlockedState, int followStatus);

    boolean isBadgeOwnedBy(BadgeItem badgeItem, User user_info);

    /**
     * Takes a String named json and returns a boolean, like articleIdNotNull.
     */
    boolean isValidCommentId(String json);

    void openCommentDialog(FBaseActivity activity, ShareContent shareContent, String topicId);

    void reportJsonResult(JSONObject jsonObject, ArticleAddListener addArticleListener);

    boolean isLoggedIn();

    void shareGuess(Activity activity, GuessShareInfo info);

    void openWebLink(Context context, String url);

    /**
     * Carries a Uri plus a cropSize, unlike shareDialog, which also takes a Uri but no size.
     */
    void shareUri(Uri uri, String url, boolean isShowToast, int cropSize, ShareListener shareListener);

    void updateLikeCount(String commentId, Long like_count);

    void bindShareButton(View contentView, String shareUrl, View.OnClickListener clickListener, String tab, String actor);

    /** openProfile from a non-activity context: the page opens from the activity in front. */
    default void openProfile(Context context, Object profile) {
        // An Activity context is cast and used directly. Any other context, such as the
        // application context, is swapped for AppContext.getTopActivity(). That result is handed
        // on unchecked, so a null from it reaches openProfile(Activity) as is.
        openProfile(context instanceof Activity ? (Activity) context : app.AppContext.getTopActivity(), profile);
    }

    /**
     * Opens the feedback form about a target (a counter id) of a kind (e.g. "Security"), with the
     * subject and topic the form starts with.
     */
    default void openFeedback(Activity activity, String targetId, String targetType, String subject, HashTag hashTag) {
        // Without an Activity there is nothing to navigate from, so the call silently does
        // nothing.
        if (activity == null) {
            return;
        }
        // buildUpon turns the parsed base URL plus "/feedback" into a builder, so the query values
        // appended next are URL-encoded rather than concatenated raw.
        android.net.Uri.Builder url = android.net.Uri.parse(com.melritec.common.webview.WebUrlConfig.getBaseUrl() + "/feedback").buildUpon();
        // Each argument is optional. A null one is left out entirely instead of being written as
        // the text "null". For example, targetId "123" and targetType "Security" with subject and
        // hashTag null give …/feedback?target_id=123&target_type=Security.
        if (targetId != null) url.appendQueryParameter("target_id", targetId);
        if (targetType != null) url.appendQueryParameter("target_type", targetType);
        if (subject != null) url.appendQueryParameter("subject", subject);
        // The tag parameter needs both a non-null HashTag and a non-null name; a HashTag with no
        // name adds nothing.
        if (hashTag != null && hashTag.getName() != null) url.appendQueryParameter("tag", hashTag.getName());
        // The route is resolved with the caller's Activity as the navigation context, which is why
        // the null check above comes first.
        com.melritec.common.router.RouteTable.webPage(url.build().toString()).navigation(activity);
    }

    /** A member now wears other badges (CommentEventReceiver relays the app's BadgeWearChangeEvent here). */
    void onBadgeWearChanged(com.melritec.android.mdcomment.export.event.BadgeWearChangeEvent data);

    /** The stock's community tab (its posts and talk chart), for the stock detail page's "comment" drawer tab. */
    androidx.fragment.app.Fragment createStockTopicFragment(String counterId);
}
